// Stand-in host: a ComputerCraft computer that finds peripherals and calls their @LuaFunction methods.
package dan200.computercraft.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import dan200.computercraft.api.lua.*;
import dan200.computercraft.api.peripheral.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class HostComputer {
    private final Level level;

    public HostComputer(Level level) { this.level = level; }

    /** The first peripheral a registered provider offers for the block at pos seen from side, or null. */
    public IPeripheral peripheral(BlockPos pos, Direction side) {
        IPeripheral[] found = new IPeripheral[1];
        for (IPeripheralProvider provider : ForgeComputerCraftAPI.providers()) {
            provider.getPeripheral(level, pos, side).ifPresent(p -> found[0] = p);
            if (found[0] != null) return found[0];
        }
        return null;
    }

    /** Calls its @LuaFunction of that name; results as Lua gets them. mainThread ones run on this thread. */
    public Object[] call(IPeripheral peripheral, String name, Object... args) {
        for (Method m : peripheral.getClass().getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(LuaFunction.class)) continue;
            try {
                Object result = m.invoke(peripheral, args);
                // A returned Object[] becomes one nested value here, while ComputerCraft spreads
                // an Object[] or MethodResult into several Lua results.
                return m.getReturnType() == void.class ? new Object[0] : new Object[]{result};
            } catch (ReflectiveOperationException e) {
                Throwable cause = e instanceof InvocationTargetException t ? t.getCause() : e;
                throw cause instanceof RuntimeException r ? r : new RuntimeException(cause);
            }
        }
        throw new IllegalArgumentException("No such method " + name);
    }
}
