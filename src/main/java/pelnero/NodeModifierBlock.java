/*
 * Block that hosts a node modifier block entity, which draws it as an animated entity. The entity
 * ticks on the server only, and the block opens the entity's menu when a permitted player uses it.
 */
package pelnero;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import tc4revival.content.TCItems;

public class NodeModifierBlock extends BaseEntityBlock {

    public NodeModifierBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60955_().m_60999_());
    }

    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new NodeModifierEntity(pos, state); }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker on the client. On the server the ticker applies only when the type is
        // the node entity type, and it forwards each tick to the entity.
        return level.f_46443_ ? null : m_152132_(type, PelneRo.NODE_ENTITY.get(),
                (l, p, s, e) -> e.tick());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // A node jar in hand with empty space above passes, leaving the use to the jar.
        if (player.m_21120_(hand).m_150930_(TCItems.NODE_JAR.get())
                && level.m_46859_(pos.m_7494_())) return InteractionResult.PASS;
        // Players who may not interact here, or may not use the held item on the clicked face, get
        // FAIL before any menu opens.
        if (!level.m_7966_(player, pos) || !player.m_36204_(pos, hit.m_82434_(), player.m_21120_(hand)))
            return InteractionResult.FAIL;
        if (player instanceof ServerPlayer server && level.m_7702_(pos) instanceof NodeModifierEntity modifier)
            NetworkHooks.openScreen(server, modifier, pos);
        // Returns success on the client side and consume on the server side.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
