// Stand-in for Minecraft 1.20.1's FlowerBlock: stays on dirt, grass or farmland.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class FlowerBlock extends Block {
    public FlowerBlock(Properties properties) { super(properties); }

    @Override
    public boolean canSurvive(BlockState state, Level level, BlockPos pos) {
        Block below = level.m_8055_(pos.m_7495_()).m_60734_();
        // Vanilla also accepts other dirt-tag blocks such as podzol.
        return below == Blocks.DIRT || below == Blocks.GRASS_BLOCK || below == Blocks.FARMLAND;
    }
}
