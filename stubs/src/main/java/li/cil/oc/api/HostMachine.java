// Stand-in host: an OpenComputers machine that connects block components and calls their @Callback methods.
package li.cil.oc.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import li.cil.oc.api.driver.*;
import li.cil.oc.api.machine.*;
import li.cil.oc.api.network.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class HostMachine implements Context {
    private final Level level;

    public HostMachine(Level level) { this.level = level; }

    /** The environment of the first registered driver that works with the block, or null. */
    public ManagedEnvironment environment(BlockPos pos, Direction side) {
        for (DriverBlock driver : Driver.blocks())
            if (driver.worksWith(level, pos, side)) return driver.createEnvironment(level, pos, side);
        return null;
    }

    /** The component name scripts see, read from the environment's node (null when none). */
    public static String component(ManagedEnvironment env) {
        return env == null || env.node() == null ? null : env.node().name();
    }

    /** Calls the environment's @Callback method of that name with the given values as its Arguments. */
    public Object[] call(ManagedEnvironment env, String name, Object... args) {
        for (Method m : env.getClass().getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(Callback.class)) continue;
            try {
                // Every callback runs at once on the calling thread, while OpenComputers queues
                // non-direct ones for the server thread and limits direct calls per tick.
                return (Object[]) m.invoke(env, this, new Arguments(args));
            } catch (ReflectiveOperationException e) {
                Throwable cause = e instanceof InvocationTargetException t ? t.getCause() : e;
                throw cause instanceof RuntimeException r ? r : new RuntimeException(cause);
            }
        }
        throw new IllegalArgumentException("no such method " + name);
    }
}
