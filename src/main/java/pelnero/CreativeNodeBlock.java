/*
 * Block for the creative aura node: it cannot be mined, has no collision or occlusion, glows at
 * light level 12, renders as a normal model and creates a CreativeNodeEntity to hold the node.
 */
package pelnero;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Unbreakable, light-emitting block holding a creative aura node. */
public class CreativeNodeBlock extends BaseEntityBlock {

    public CreativeNodeBlock() {
        // A hardness of -1 makes it unbreakable by mining.
        super(BlockBehaviour.Properties.m_284310_().m_60913_(-1f, 3_600_000f).m_60910_().m_60955_()
                .m_60953_(state -> 12));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CreativeNodeEntity(pos, state);
    }
}
