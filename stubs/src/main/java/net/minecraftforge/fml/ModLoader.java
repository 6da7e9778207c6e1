// Stand-in host: loads a mod as Forge does (content holders, mod list, mod class, subscribers, registry and setup events).
package net.minecraftforge.fml;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.registries.*;

public class ModLoader {
    private static final List<String> HOLDERS = List.of("net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType", "tc4revival.content.TCArcane",
            "tc4revival.content.TCItems", "tc4revival.content.TCSounds");
    private static EventBus modBus = new EventBus(true);

    public static void load(Class<?> modClass, boolean client, String... otherLoadedMods) {
        ClassLoader loader = modClass.getClassLoader();
        for (String holder : HOLDERS) {
            try {
                Class.forName(holder, true, loader);
            } catch (ClassNotFoundException ignored) { }
        }
        Set<String> mods = new HashSet<>(List.of(otherLoadedMods));
        // The mod's own id and thaumcraft are always marked loaded, unlike Forge, whose list holds
        // only the mods actually found.
        mods.addAll(List.of(modClass.getAnnotation(Mod.class).value(), "minecraft", "forge", "thaumcraft"));
        ModList.get().setLoaded(mods);
        modBus = new EventBus(true);
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        String prefix = modClass.getPackageName().replace('.', '/') + "/";
        Path root;
        try {
            modClass.getDeclaredConstructor().newInstance();
            root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            // Subscribers are found beside the mod class, in its directory or jar.
            try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root);
                 Stream<Path> files = Files.walk(jar == null ? root : (root = jar.getPath("/")))) {
                for (Path file : files.toList()) {
                    String name = root.relativize(file).toString().replace('\\', '/');
                    if (!name.startsWith(prefix) || !name.endsWith(".class")) continue;
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // Only classes under the mod class's package are scanned, and modid is
                    // ignored, unlike Forge, which scans the whole mod file.
                    if (subscriber != null && List.of(subscriber.value()).contains(dist))
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new IllegalStateException("Could not load " + modClass.getName(), e);
        }
        // RegisterEvent fires only for these six registries, one after another, unlike Forge,
        // which fires it for every registry.
        for (IForgeRegistry<?> registry : List.<IForgeRegistry<?>>of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MENU_TYPES,
                ForgeRegistries.RECIPE_SERIALIZERS))
            modBus.post(new RegisterEvent(registry));
        modBus.post(new FMLCommonSetupEvent());
        if (client) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterColorHandlersEvent.Item());
            modBus.post(new RegisterClientReloadListenersEvent());
        }
    }

    public static List<Event> posted() { return modBus.posted; }

    public static <E extends Event> E posted(Class<E> type) {
        E last = null;
        for (Event event : modBus.posted) if (type.isInstance(event)) last = type.cast(event);
        return last;
    }
}
