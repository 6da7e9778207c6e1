// Stand-in for Minecraft 1.20.1's Minecraft client: a headless singleton.
package net.minecraft.client;

import java.util.function.Function;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.fml.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public ClientLevel f_91073_;
    /** Host: the local player (the server's own, no network here). */
    public ServerPlayer player;
    public Screen screen;
    public final Font font = new Font();
    private final ResourceManager resources = new ResourceManager() {};

    public static Minecraft m_91087_() { return INSTANCE; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Always sized 427×240; Minecraft uses the scaled window size.
        if (screen != null) screen.init(this, 427, 240);
    }

    /** Host: runs the reload listeners registered in the last mod load. */
    public void reloadResources() {
        RegisterClientReloadListenersEvent event = ModLoader.posted(RegisterClientReloadListenersEvent.class);
        if (event != null) event.listeners.forEach(listener -> listener.onResourceManagerReload(resources));
    }

    public ResourceManager m_91098_() { return resources; }
    /**
     * A new dispatcher comes back on each call, where Minecraft keeps one instance.
     */
    public BlockRenderDispatcher m_91289_() { return new BlockRenderDispatcher(); }
    public BlockEntityRenderDispatcher m_167982_() { return new BlockEntityRenderDispatcher(); }
    public EntityModelSet m_167973_() { return new EntityModelSet(); }

    /** A sprite takes the 1/32 cell of the atlas picked by its name's hash. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return name -> {
            // No atlas lookup happens here; cell 33 gives u and v both 1/32..2/32.
            int cell = name.hashCode() & 1023;
            return new TextureAtlasSprite(cell % 32 / 32F, (cell % 32 + 1) / 32F, cell / 32 / 32F, (cell / 32 + 1) / 32F);
        };
    }
}
