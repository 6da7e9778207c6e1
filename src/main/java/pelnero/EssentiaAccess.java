/*
 * Pulls one point of an aspect from the nearest jar around an origin that can supply it. take
 * keeps a distance-sorted list of jar positions, rebuilt when 100 game ticks have passed or the
 * list is empty. It then tries each jar in that order and sends a zap effect from the jar that
 * gave.
 */
package pelnero;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

import tc4revival.aspect.Aspect;
import tc4revival.content.EssentiaJarBlockEntity;
import tc4revival.network.FocusEffectPacket;

import thaumcraft.api.aspects.EssentiaStorageApi;

/** Takes essentia one point at a time from nearby jars, rescanning for jars every 100 ticks. */
public class EssentiaAccess {

    private final List<BlockPos> jars = new ArrayList<>();
    private long refreshAt;

    public int take(ServerLevel level, BlockPos origin, Aspect aspect, int radius, int height) {
        // An empty list rescans on every call, and the cached list keeps the origin, radius and
        // height of the last scan.
        if (level.m_46467_() >= refreshAt || jars.isEmpty()) {
            jars.clear();
            refreshAt = level.m_46467_() + 100;
            // Subtraction binds tighter than the shift, so these are chunk indices: x = 100 with
            // radius 20 gives chunks 80 >> 4 = 5 through 120 >> 4 = 7.
            int cx0 = origin.m_123341_() - radius >> 4, cx1 = origin.m_123341_() + radius >> 4;
            int cz0 = origin.m_123343_() - radius >> 4, cz1 = origin.m_123343_() + radius >> 4;
            for (int cx = cx0; cx <= cx1; cx++)
                for (int cz = cz0; cz <= cz1; cz++) {
                    // Chunks not already loaded are skipped rather than loaded.
                    LevelChunk chunk = level.m_7726_().m_7131_(cx, cz);
                    if (chunk == null) continue;
                    for (Map.Entry<BlockPos, BlockEntity> e : chunk.m_62954_().entrySet()) {
                        BlockPos p = e.getKey();
                        if (e.getValue() instanceof EssentiaJarBlockEntity
                                && Math.abs(p.m_123341_() - origin.m_123341_()) <= radius
                                && Math.abs(p.m_123343_() - origin.m_123343_()) <= radius
                                && Math.abs(p.m_123342_() - origin.m_123342_()) <= height)
                            jars.add(p.m_7949_());
                    }
                }
            jars.sort(Comparator.comparingDouble(origin::m_123331_));
        }
        for (BlockPos pos : jars) {
            if (!level.m_46805_(pos) || !(level.m_7702_(pos) instanceof EssentiaJarBlockEntity)) continue;
            int taken = EssentiaStorageApi.atInventory(level, pos).extract(aspect, 1, false);
            if (taken == 1) {
                FocusEffectPacket.nodeZap(level, pos.m_252807_(), origin.m_252807_());
                return 1;
            }
        }
        return 0;
    }
}
