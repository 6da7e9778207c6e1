// Stand-in for ComputerCraft's API: only what pelnero calls.
package dan200.computercraft.api.peripheral;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.util.*;

@FunctionalInterface
public interface IPeripheralProvider {
    LazyOptional<IPeripheral> getPeripheral(Level level, BlockPos pos, Direction side);
}
