// Stand-in for the Thaumcraft port's EssentiaJarBlock: only what pelnero calls.
package tc4revival.content;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;

/** The essentia jar; it drops as an item keeping its contents. */
public class EssentiaJarBlock extends BaseEntityBlock {
    public EssentiaJarBlock() { super(BlockBehaviour.Properties.m_284310_().m_60978_(0.3F).m_60955_()); }

    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new EssentiaJarBlockEntity(pos, state); }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, TCArcane.JAR_ENTITY, (l, p, s, jar) -> jar.tick());
    }

    @Override public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        return params.m_287159_(LootContextParams.f_81462_) instanceof EssentiaJarBlockEntity jar
                ? List.of(jar.asItem()) : super.m_49635_(state, params);
    }
}
