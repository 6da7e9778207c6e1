// Stand-in for Minecraft 1.20.1's LevelChunk: a loaded chunk of a level.
package net.minecraft.world.level.chunk;

import java.util.Map;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, int x, int z) { super(x, z); this.level = level; }

    public Map<BlockPos, BlockEntity> m_62954_() { return level.blockEntities(x, z); }
}
