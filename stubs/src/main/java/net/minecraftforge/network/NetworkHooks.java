// Stand-in for Forge 47's NetworkHooks: opens a menu on the server and its screen on the headless client.
package net.minecraftforge.network;

import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;

public class NetworkHooks {
    private static int nextId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int id = nextId = nextId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        // The previous menu is not closed and no open event is posted, unlike Forge.
        player.f_36096_ = menu;
        Minecraft.m_91087_().player = player;
        var screen = MenuScreens.get(menu.getType());
        if (screen == null) return;
        // The client menu is built from the position alone, as the game's packet carries it.
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeBlockPos(pos);
        Minecraft.m_91087_().setScreen(screen.create(menu.getType().create(id, player.m_150109_(), buffer),
                player.m_150109_(), provider.m_5446_()));
    }
}
