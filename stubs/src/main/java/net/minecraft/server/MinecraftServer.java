// Stand-in host: Minecraft 1.20.1's MinecraftServer with one overworld, ticked by hand.
package net.minecraft.server;

import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.server.*;
import net.minecraft.server.level.*;

/**
 * Nothing ticks here unless tick is called, and there is only the one overworld.
 */
public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, 0);

    public ServerLevel overworld() { return overworld; }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void stop() { MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this)); }
}
