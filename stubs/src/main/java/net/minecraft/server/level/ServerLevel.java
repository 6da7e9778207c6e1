// Stand-in for Minecraft 1.20.1's ServerLevel: a server-side level with chunk tickets.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    /** (mod id, owner, chunk x, chunk z, ticking) */
    private final Set<List<Object>> tickets = new HashSet<>();

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }
    public Entity m_8791_(UUID id) { return getEntity(id); }

    /**
     * Nothing is sent and 0 is always returned, while Minecraft's level returns how many players
     * were sent the particles.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return 0;
    }

    public void setTicket(String modId, BlockPos owner, int cx, int cz, boolean add, boolean ticking) {
        List<Object> ticket = List.of(modId, owner, cx, cz, ticking);
        if (add) tickets.add(ticket);
        else tickets.remove(ticket);
    }

    public boolean isChunkForced(int cx, int cz) {
        return tickets.stream().anyMatch(t -> t.get(2).equals(cx) && t.get(3).equals(cz));
    }
}
