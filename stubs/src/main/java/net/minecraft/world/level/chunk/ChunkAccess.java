// Stand-in for Minecraft 1.20.1's ChunkAccess: a chunk by its coordinates.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
    public final int x, z;

    public ChunkAccess(int x, int z) { this.x = x; this.z = z; }
}
