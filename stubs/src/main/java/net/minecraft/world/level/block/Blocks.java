// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks pelnero and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.phys.shapes.*;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(p().m_60910_().replaceable()) {
        @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83040_(); }
    });
    /**
     * Apart from obsidian, these keep destroy time 0 and plain Block behaviour, where vanilla
     * gives stone, dirt and glass a break time.
     */
    public static final Block STONE = register("stone", new Block(p()));
    public static final Block f_50080_ = register("obsidian", new Block(p().m_60978_(50f)));
    public static final Block DIRT = register("dirt", new Block(p()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(p()));
    public static final Block FARMLAND = register("farmland", new FarmBlock(p()));
    public static final Block WHEAT = register("wheat", new CropBlock(p().m_60910_()));
    public static final Block POPPY = register("poppy", new FlowerBlock(p().m_60910_()));
    public static final Block GLASS = register("glass", new Block(p()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(p()) {
        @Override public boolean isSignalSource() { return true; }
    });

    private static Properties p() { return Properties.m_284310_(); }

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
