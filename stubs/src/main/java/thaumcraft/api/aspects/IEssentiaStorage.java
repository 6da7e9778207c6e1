// Stand-in for the Thaumcraft port's IEssentiaStorage: only what pelnero calls.
package thaumcraft.api.aspects;

import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

/** Essentia given and taken; both return how much moved (only checked when simulate). */
public interface IEssentiaStorage {
    int insert(Aspect aspect, int amount, boolean simulate);
    int extract(Aspect aspect, int amount, boolean simulate);
}
