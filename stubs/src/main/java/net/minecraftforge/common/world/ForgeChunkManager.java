// Stand-in for Forge 47's ForgeChunkManager: tickets kept on the ServerLevel.
package net.minecraftforge.common.world;

import net.minecraft.core.*;
import net.minecraft.server.level.*;

public class ForgeChunkManager {
    public static boolean forceChunk(ServerLevel level, String modId, BlockPos owner, int cx, int cz, boolean add, boolean ticking) {
        level.setTicket(modId, owner, cx, cz, add, ticking);
        // This always returns true, unlike Forge, which reports whether the ticket state actually
        // changed.
        return true;
    }
}
