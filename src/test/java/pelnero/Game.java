/*
 * Shared fixture for the tests. The static block loads the mod once per class load, passing the
 * ids computercraft and opencomputers. Each instance builds a new server, overworld and player and
 * resets every ATConfig value to its default. The reset matters because config values are static,
 * so a value set by one test would otherwise carry into the next. Helpers place blocks and return
 * their block entities, place machines and filled jars, advance server ticks, and right-click a
 * block's top face with a given main-hand stack.
 */
package pelnero;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaJarBlockEntity;
import tc4revival.content.TCArcane;
import thaumcraft.api.aspects.EssentiaStorageApi;

/** Test helper: the mod loaded once as Forge loads it, and a new server, level and player per test. */
public class Game {
    static {
        ModLoader.load(PelneRo.class, true, "computercraft", "opencomputers");
    }

    /**
     * Field initializers run before the constructor body, so the level exists when the reset and
     * player setup run.
     */
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player = new ServerPlayer(level);

    public Game() {
        // Every test starts from the default config.
        for (ForgeConfigSpec.ConfigValue<?> value : ATConfig.FEATURES.values()) reset(value);
        // This list has to name every non-feature value in ATConfig, because any value left out
        // keeps whatever the previous test set.
        for (ForgeConfigSpec.ConfigValue<?> value : new ForgeConfigSpec.ConfigValue<?>[] {ATConfig.OUTPUT, ATConfig.STORAGE,
                ATConfig.ENERGY_PER_VALUE, ATConfig.TUBES, ATConfig.FUELS}) reset(value);
        player.m_146884_(new BlockPos(0, 64, 0).m_252807_());
        level.m_7967_(player);
    }

    /**
     * The generic parameter captures the wildcard, so set() accepts getDefault() of the same T. A
     * ConfigValue<?> alone would not compile here.
     */
    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    public static Aspect aspect(String tag) {
        return TCAspects.catalog().require(tag);
    }

    /** Places the block and gives its block entity, if any. */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> T place(BlockPos pos, Block block) {
        level.m_46597_(pos, block.m_49966_());
        // The cast is erased, so a wrong T surfaces as a ClassCastException where the caller
        // assigns the result.
        return (T) level.m_7702_(pos);
    }

    public MachineEntity machine(BlockPos pos, MachineBlock.Kind kind) {
        return place(pos, PelneRo.MACHINES.get(kind).get());
    }

    public EssentiaJarBlockEntity jar(BlockPos pos, String aspect, int amount) {
        EssentiaJarBlockEntity jar = place(pos, TCArcane.ESSENTIA_JAR.get());
        // The insert is real (false), into the jar that was just placed.
        EssentiaStorageApi.atInventory(level, pos).insert(aspect(aspect), amount, false);
        return jar;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /** A right click with the main hand on the top face of the block, holding the stack. */
    public InteractionResult click(BlockPos pos, ItemStack held) {
        // The stack is put in the hand, so the click may change or replace it. Callers read the
        // outcome from the player's hand or from the same stack object.
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(pos.m_252807_(), Direction.UP, pos, false));
    }
}
