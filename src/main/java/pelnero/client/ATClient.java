/*
 * Registers the mod's client-only hooks on the mod event bus: menu screens, block-entity and
 * entity renderers, crystal item tints, and a reload hook that empties the OBJ model cache.
 */
package pelnero.client;

import pelnero.PelneRo;
import pelnero.CrystalItem;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "pelnero", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ATClient {
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent e) {
        // Screen registration goes through enqueueWork so it runs on the main thread rather than
        // during parallel mod setup.
        e.enqueueWork(() -> {
            MenuScreens.m_96206_(PelneRo.NODE_MENU.get(),
                    (menu, inv, title) -> new NodeModifierScreen(menu, inv, title));
            MenuScreens.m_96206_(PelneRo.BENCH_MENU.get(),
                    (menu, inv, title) -> new WandbenchScreen(menu, inv, title));
        });
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
        // Four block-entity types share one renderer that picks its drawing from the block. Each
        // of these blocks must therefore be handled in its draw dispatch, or it renders nothing.
        e.registerBlockEntityRenderer(PelneRo.MACHINE_ENTITY.get(), ATBlockRenderer::new);
        e.registerBlockEntityRenderer(PelneRo.NODE_ENTITY.get(), ATBlockRenderer::new);
        e.registerBlockEntityRenderer(PelneRo.BENCH_ENTITY.get(), ATBlockRenderer::new);
        e.registerBlockEntityRenderer(PelneRo.CREATIVE_ENTITY.get(), ATBlockRenderer::new);
        // Jars use the dedicated jar renderer, and the sentry fireball is drawn as a flat thrown
        // item.
        e.registerBlockEntityRenderer(PelneRo.JAR_ENTITY.get(), ATBlockRenderer.JarRenderer::new);
        e.registerEntityRenderer(PelneRo.SENTRY_FIREBALL.get(), ThrownItemRenderer::new);
    }

    @SubscribeEvent
    public static void colors(RegisterColorHandlersEvent.Item e) {
        for (RegistryObject<CrystalItem> crystal : PelneRo.CRYSTALS.values()) {
            // Every tint index of a crystal gets the same colour, read from the crystal item on
            // each call.
            e.register((stack, tint) -> crystal.get().color, crystal.get());
        }
    }

    @SubscribeEvent
    public static void reload(RegisterClientReloadListenersEvent e) {
        // Dropping the cached models on every resource reload makes the next draw reparse the OBJ
        // files from the new resources.
        e.registerReloadListener((ResourceManagerReloadListener) manager -> OriginalObj.clear());
    }
}
