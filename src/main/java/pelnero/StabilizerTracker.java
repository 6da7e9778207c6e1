/*
 * Limits infusion matrix instability while a craft runs. monitor stores a cap in the matrix's
 * persistent data and adds the matrix to a weakly held set. Chunk loads re-register matrices that
 * still carry the cap, so it survives unloading. At the end of each server tick, instability above
 * the cap is pushed down to it. A matrix leaves the set once it is removed, its chunk unloads, or
 * crafting ends, and in that last case the cap is erased.
 */
package pelnero;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import tc4revival.content.InfusionMatrixBlockEntity;

public class StabilizerTracker {
    private static final String KEY = "pelnero:stabilizer";
    /**
     * Weak keys let matrices that nothing else references drop out without explicit removal.
     */
    private static final Set<InfusionMatrixBlockEntity> TRACKED = Collections.newSetFromMap(new WeakHashMap<>());

    public static void monitor(InfusionMatrixBlockEntity matrix) {
        if (!matrix.crafting()) {
            return;
        }
        if (!matrix.getPersistentData().m_128441_(KEY)) {
            // The cap is written only once per craft, as three quarters of the current
            // instability. For example, 10 gives floorDiv(30, 4) = 7, and negatives give 0.
            matrix.getPersistentData().m_128405_(KEY, Math.max(0, Math.floorDiv(matrix.instability() * 3, 4)));
        }
        matrix.m_6596_();
        TRACKED.add(matrix);
    }

    @SubscribeEvent
    public static void loaded(ChunkEvent.Load event) {
        // Only the server side tracks matrices.
        if (event.getLevel().m_5776_() || !(event.getChunk() instanceof LevelChunk chunk)) {
            return;
        }
        for (BlockEntity entity : chunk.m_62954_().values()) {
            if (entity instanceof InfusionMatrixBlockEntity matrix && matrix.getPersistentData().m_128441_(KEY)) {
                TRACKED.add(matrix);
            }
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        TRACKED.removeIf(matrix -> {
            if (matrix.m_58901_() || matrix.m_58904_() == null || !matrix.m_58904_().m_46805_(matrix.m_58899_())) {
                return true;
            }
            int cap = matrix.getPersistentData().m_128451_(KEY);
            if (!matrix.crafting()) {
                matrix.getPersistentData().m_128473_(KEY);
                matrix.m_6596_();
                return true;
            }
            if (ATConfig.enabled("wand_upgrades") && matrix.instability() > cap) {
                // Adding the negative difference lowers instability exactly to the cap, for
                // example from 9 to 7 by adding -2.
                matrix.addInstability(cap - matrix.instability());
            }
            return false;
        });
    }

    @SubscribeEvent
    public static void stopped(ServerStoppedEvent event) {
        // Clearing the set stops matrices from one server session being carried into the next.
        TRACKED.clear();
    }
}
