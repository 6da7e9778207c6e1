// Stand-in for OpenComputers' API: only what pelnero calls.
package li.cil.oc.api.driver;

import li.cil.oc.api.network.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;

public interface DriverBlock {
    boolean worksWith(Level level, BlockPos pos, Direction side);

    ManagedEnvironment createEnvironment(Level level, BlockPos pos, Direction side);
}
