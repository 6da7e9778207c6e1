// Stand-in for Minecraft 1.20.1's CropBlock: age 0..7 on farmland, grown by bone meal.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Unlike vanilla, crops here survive on any block and in darkness, and never grow on their own.
 */
public class CropBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(Properties properties) {
        super(properties);
        registerDefaultState(m_49966_().m_61124_(AGE, 0));
    }

    public int getAge(BlockState state) { return state.m_61143_(AGE); }

    @Override public boolean m_7370_(Level level, BlockPos pos, BlockState state, boolean clientSide) { return getAge(state) < 7; }
    @Override public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) { return true; }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        level.m_7731_(pos, state.m_61124_(AGE, Math.min(7, getAge(state) + 2 + random.m_188503_(4))), 2);
    }
}
