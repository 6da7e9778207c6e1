// Stand-in for Minecraft 1.20.1's ChunkSource: gives the loaded chunks of a level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.*;

public class ChunkSource {
    private final Level level;

    public ChunkSource(Level level) { this.level = level; }

    public LevelChunk m_7131_(int x, int z) { return level.isChunkLoaded(x, z) ? new LevelChunk(level, x, z) : null; }
}
