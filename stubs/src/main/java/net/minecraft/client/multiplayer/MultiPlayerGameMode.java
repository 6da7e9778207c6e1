// Stand-in for Minecraft 1.20.1's MultiPlayerGameMode: menu button clicks reach the server menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.*;
import net.minecraft.server.level.*;

public class MultiPlayerGameMode {
    public void m_105208_(int containerId, int buttonId) {
        ServerPlayer player = Minecraft.m_91087_().player;
        // Runs the server menu directly; Minecraft sends a packet.
        if (player != null && player.f_36096_.f_38840_ == containerId && player.f_36096_.m_6366_(player, buttonId))
            player.f_36096_.m_38946_();
    }
}
