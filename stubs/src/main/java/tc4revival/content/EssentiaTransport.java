// Stand-in for the Thaumcraft port's EssentiaTransport: only what pelnero calls.
package tc4revival.content;

import net.minecraft.core.*;
import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

/** A block entity that tubes and neighbours can take essentia from, by side. */
public interface EssentiaTransport {
    boolean canOutput(Direction side);
    Aspect essentiaType(Direction side);
    int essentiaAmount(Direction side);
    int takeEssentia(Aspect aspect, int count, Direction side);
}
