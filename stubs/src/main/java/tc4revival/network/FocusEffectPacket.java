// Stand-in for the Thaumcraft port's FocusEffectPacket: a visual effect, nothing is sent here.
package tc4revival.network;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public final class FocusEffectPacket {
    /** The zap drawn from one point to another (vis or essentia moving). */
    public static void nodeZap(Level level, Vec3 from, Vec3 to) {}
}
