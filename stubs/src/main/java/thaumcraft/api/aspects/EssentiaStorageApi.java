// Stand-in for the Thaumcraft port's EssentiaStorageApi: only what pelnero calls.
package thaumcraft.api.aspects;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

public final class EssentiaStorageApi {
    private static final IEssentiaStorage NONE = new IEssentiaStorage() {
        @Override public int insert(Aspect aspect, int amount, boolean simulate) { return 0; }
        @Override public int extract(Aspect aspect, int amount, boolean simulate) { return 0; }
    };

    /** The storage at the position, or one that moves nothing. */
    public static IEssentiaStorage atInventory(Level level, BlockPos pos) {
        return level.m_7702_(pos) instanceof IEssentiaStorage storage ? storage : NONE;
    }
}
