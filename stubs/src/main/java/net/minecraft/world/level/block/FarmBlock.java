// Stand-in for Minecraft 1.20.1's FarmBlock: farmland with moisture 0..7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

/**
 * Moisture never changes here, unlike vanilla farmland.
 */
public class FarmBlock extends Block {
    public static final IntegerProperty f_53243_ = IntegerProperty.create("moisture", 0, 7);

    public FarmBlock(Properties properties) {
        super(properties);
        registerDefaultState(m_49966_().m_61124_(f_53243_, 0));
    }
}
