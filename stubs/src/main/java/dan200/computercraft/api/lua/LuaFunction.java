// Stand-in for ComputerCraft's API: only what pelnero calls.
package dan200.computercraft.api.lua;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LuaFunction {
    /**
     * This is the only element here; ComputerCraft's annotation also has value and unsafe.
     */
    boolean mainThread() default false;
}
