/*
 * Loads the mod through ModLoader, builds a server overworld holding a redstone block, an engine
 * machine and an essentia jar filled with 32 ignis, then runs 300 server ticks. Afterwards it
 * prints every key the mod owns in six Forge registries and the engine's stored energy, so one run
 * shows both what registration produced and what the engine made from the jar.
 */
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import pelnero.MachineBlock;
import pelnero.MachineEntity;
import pelnero.PelneRo;

import tc4revival.aspect.TCAspects;
import tc4revival.content.TCArcane;
import thaumcraft.api.aspects.EssentiaStorageApi;

/** Loads the mod as Forge would and runs an essentia engine fed by a jar of ignis. */
public class Example {
    public static void main(String[] args) {
        // Has to run before any RegistryObject below is resolved with get(), since the entries
        // exist only after registration.
        ModLoader.load(PelneRo.class, false);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        BlockPos engine = new BlockPos(0, 64, 0), jar = engine.m_7918_(1, 0, 0);
        level.m_46597_(engine.m_7495_(), Blocks.REDSTONE_BLOCK.m_49966_());
        // The map lookup gives the RegistryObject and the second get() resolves the registered
        // block.
        level.m_46597_(engine, PelneRo.MACHINES.get(MachineBlock.Kind.ENGINE).get().m_49966_());
        level.m_46597_(jar, TCArcane.ESSENTIA_JAR.get().m_49966_());
        // Passing false as the last argument makes the insert real rather than simulated.
        EssentiaStorageApi.atInventory(level, jar).insert(TCAspects.catalog().require("ignis"), 32, false);
        for (int tick = 0; tick < 300; tick++) server.tick();

        // Keys are kept only when m_135827_ equals MODID, and sorting by text gives a fixed print
        // order whatever order the registry iterates in.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MENU_TYPES, ForgeRegistries.RECIPE_SERIALIZERS))
            registry.getKeys().stream().filter(key -> key.m_135827_().equals(PelneRo.MODID)).sorted(Comparator.comparing(Object::toString))
                    .forEach(key -> System.out.println(key));
        // All machine kinds share one block entity type, MachineEntity, so the cast holds for the
        // engine.
        System.out.println("engine energy: " + ((MachineEntity) level.m_7702_(engine)).energy());
    }
}
