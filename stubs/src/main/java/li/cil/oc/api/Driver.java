// Stand-in for OpenComputers' API: only what pelnero calls.
package li.cil.oc.api;

import java.util.ArrayList;
import java.util.List;
import li.cil.oc.api.driver.*;

public final class Driver {
    private static final List<DriverBlock> BLOCKS = new ArrayList<>();

    public static void add(DriverBlock driver) { BLOCKS.add(driver); }

    public static List<DriverBlock> blocks() { return List.copyOf(BLOCKS); }
}
