// Stand-in for Minecraft 1.20.1's Block: only what pelnero calls.
package net.minecraft.world.level.block;

import java.io.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.*;
import net.minecraftforge.registries.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour implements ItemLike {
    private BlockState defaultState = new BlockState(this, Map.of());

    public Block(BlockBehaviour.Properties properties) { super(properties); }

    public BlockState m_49966_() { return defaultState; }
    protected final void registerDefaultState(BlockState state) { defaultState = state; }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }

    /**
     * A block with no item gets whatever Item.BY_BLOCK.get yields, with no fallback to air as in
     * vanilla.
     */
    @Override public Item m_5456_() { return Item.BY_BLOCK.get(this); }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** The level itself removes the old block entity after this runs. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {}

    public int m_6782_(BlockState state, Level level, BlockPos pos) { return 0; }

    /** Host: the items named by data/<ns>/loot_tables/blocks/<path>.json on the class path; no table, no drop. */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        List<ItemStack> drops = new ArrayList<>();
        try (InputStream in = id == null ? null : Block.class.getClassLoader()
                .getResourceAsStream("data/" + id.m_135827_() + "/loot_tables/blocks/" + id.m_135815_() + ".json")) {
            // Every entry of every pool gives one item, once, and rolls, conditions, functions,
            // counts and the params builder are ignored here, unlike vanilla, which evaluates the
            // loot table.
            if (in != null)
                for (JsonElement pool : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("pools"))
                    for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) drops.add(new ItemStack(
                            ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.getAsJsonObject().get("name").getAsString()))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return drops;
    }

    public boolean canSurvive(BlockState state, Level level, BlockPos pos) { return true; }
    public boolean isSignalSource() { return false; }
}
