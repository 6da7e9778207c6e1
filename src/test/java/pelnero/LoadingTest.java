/*
 * Checks that building a Game loads the mod fully. Every machine kind and named block, item, block
 * entity, entity, menu and recipe serializer must be in the Forge registries under PelneRo.id
 * names, and both compat mods must have received something. It then runs two hooks in a live
 * world. A stabilizer tag on an infusion matrix must survive a chunk reload and still hold
 * instability down. Values set on ATConfig must change the wandbench switch and the engine's fuel,
 * storage and output at once.
 */
package pelnero;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import dan200.computercraft.api.ForgeComputerCraftAPI;
import li.cil.oc.api.Driver;
import tc4revival.content.ArcanePedestalBlockEntity;
import tc4revival.content.InfusionMatrixBlockEntity;
import tc4revival.content.TCItems;
import tc4revival.content.WandParts;

class LoadingTest {
    /**
     * Each name is checked under the mod's namespace, and the bare name is the failure message, so
     * a report says which entry is missing.
     */
    private static void registered(IForgeRegistry<?> registry, String... names) {
        for (String name : names) assertTrue(registry.containsKey(PelneRo.id(name)), name);
    }

    @Test
    void loadingRegistersEverythingAndHooksTheBuses() {
        Game game = new Game();
        // Each kind needs a block and an item named by its id, and Game.machine must build an
        // entity of that kind; x is ordinal times two (ordinal 3 gives x 6), so every machine gets
        // its own spot.
        for (MachineBlock.Kind kind : MachineBlock.Kind.values()) {
            registered(ForgeRegistries.BLOCKS, kind.id);
            registered(ForgeRegistries.ITEMS, kind.id);
            assertEquals(kind, game.machine(new BlockPos(kind.ordinal() * 2, 64, 9), kind).kind());
        }
        String[] blocks = {"node_modifier", "wandbench", "creative_node", "ethereal_jar", "altar_deployer", "crystal_holder",
                "microlith_multiblock", "microlith_model_multiblock"};
        registered(ForgeRegistries.BLOCKS, blocks);
        registered(ForgeRegistries.ITEMS, blocks);
        registered(ForgeRegistries.ITEMS, "mercurial_rod", "mercurial_wand", "focus_void_cage");
        assertInstanceOf(EtherealJarBlock.JarItem.class, ForgeRegistries.ITEMS.getValue(PelneRo.id("ethereal_jar")));
        // The item id is crystal_ plus the lower-cased upgrade name (POTENCY gives
        // crystal_potency), and that item's upgrade field must name the same upgrade.
        for (CrystalItem.Upgrade upgrade : CrystalItem.Upgrade.values())
            assertEquals(upgrade, ((CrystalItem) ForgeRegistries.ITEMS.getValue(
                    PelneRo.id("crystal_" + upgrade.name().toLowerCase()))).upgrade);
        // The count of distinct colours must equal the upgrade count, which means no two crystals
        // share a colour.
        assertEquals(CrystalItem.Upgrade.values().length, PelneRo.CRYSTALS.values().stream().map(c -> c.get().color).distinct().count());
        registered(ForgeRegistries.BLOCK_ENTITY_TYPES, "machine", "node_modifier", "wandbench", "creative_node", "ethereal_jar");
        registered(ForgeRegistries.ENTITY_TYPES, "sentry_fireball");
        registered(ForgeRegistries.MENU_TYPES, "node_modifier", "wandbench");
        registered(ForgeRegistries.RECIPE_SERIALIZERS, "wand_upgrade", "wand_assembly");
        assertEquals(new ResourceLocation("pelnero:mercurial_rod").toString(), WandParts.Rod.require(MercurialWandItem.ROD).item);
        // Both compat mods count as loaded here, so each registered its provider or driver.
        assertFalse(ForgeComputerCraftAPI.providers().isEmpty());
        assertFalse(Driver.blocks().isEmpty());

        // StabilizerTracker hears the Forge bus: a crafting matrix that carries a cap is picked up again when its
        // chunk loads, and the server tick holds its instability at the cap.
        BlockPos centre = new BlockPos(0, 64, 0);
        game.place(centre, PelneRo.ALTAR_DEPLOYER.get());
        game.player.m_150110_().f_35937_ = true;
        // The deployer click must return CONSUME, and the pedestals and matrix read next only
        // exist once it has built the altar.
        assertEquals(InteractionResult.CONSUME, game.click(centre, new ItemStack(TCItems.CASTING_WAND.get())));
        ((ArcanePedestalBlockEntity) game.level.m_7702_(centre)).m_6836_(0, new ItemStack(PelneRo.MERCURIAL_WAND.get()));
        ((ArcanePedestalBlockEntity) game.level.m_7702_(centre.m_7918_(4, 0, 1))).m_6836_(0,
                new ItemStack(PelneRo.CRYSTALS.get(CrystalItem.Upgrade.POTENCY).get()));
        // With the mercurial wand at the centre and a potency crystal on a ring pedestal, a wand
        // click on the matrix starts the infusion.
        game.click(centre.m_6630_(2), new ItemStack(TCItems.CASTING_WAND.get()));
        InfusionMatrixBlockEntity matrix = (InfusionMatrixBlockEntity) game.level.m_7702_(centre.m_6630_(2));
        assertTrue(matrix.crafting());
        matrix.getPersistentData().m_128405_("pelnero:stabilizer", 1);
        // After the reload the matrix is looked up again; adding 10 instability and ticking once
        // must then leave 1, the value stored in the tag.
        game.level.unloadChunk(0, 0);
        game.level.loadChunk(0, 0);
        matrix = (InfusionMatrixBlockEntity) game.level.m_7702_(centre.m_6630_(2));
        matrix.addInstability(10);
        game.tick(1);
        assertEquals(1, matrix.instability());
    }

    @Test
    void featureSwitchesAndEngineNumbersComeFromTheConfig() {
        Game game = new Game();
        BlockPos bench = new BlockPos(3, 64, 0);
        game.place(bench, PelneRo.WANDBENCH.get());
        // The switch is read on every click: while it is off, the empty-hand click opens no
        // WandbenchMenu; once it is on again, the next click opens one without a reload.
        ATConfig.FEATURES.get("wandbench").set(false);
        game.click(bench, ItemStack.f_41583_);
        assertFalse(game.player.f_36096_ instanceof WandbenchMenu);
        ATConfig.FEATURES.get("wandbench").set(true);
        game.click(bench, ItemStack.f_41583_);
        assertInstanceOf(WandbenchMenu.class, game.player.f_36096_);

        ATConfig.OUTPUT.set(7);
        ATConfig.STORAGE.set(50);
        ATConfig.ENERGY_PER_VALUE.set(3);
        ATConfig.FUELS.set(List.of("aqua=5"));
        BlockPos engine = new BlockPos(0, 64, 6);
        MachineEntity machine = game.machine(engine, MachineBlock.Kind.ENGINE);
        game.jar(engine.m_7918_(1, 0, 0), "ignis", 8);
        game.jar(engine.m_7918_(-1, 0, 0), "aqua", 8);
        // Four aqua units would give 60, more than the 50 storage, so after 100 ticks energy must
        // sit exactly at the cap and not above it.
        game.tick(100);
        // aqua burns at 5 × 3 = 15 a unit; ignis is no fuel any more and stays in its jar.
        assertEquals(50, machine.energy());
        assertEquals(8, game.jar(engine.m_7918_(1, 0, 0), "ignis", 0).amount());
        // A request for 100 is cut to the configured output of 7 in a single call.
        assertEquals(7, machine.getCapability(ForgeCapabilities.ENERGY, null).resolve().get().extractEnergy(100, false));
    }
}
