// Stand-in for ComputerCraft's API: only what pelnero calls.
package dan200.computercraft.api;

import java.util.ArrayList;
import java.util.List;
import dan200.computercraft.api.peripheral.*;

public final class ForgeComputerCraftAPI {
    private static final List<IPeripheralProvider> PROVIDERS = new ArrayList<>();

    public static void registerPeripheralProvider(IPeripheralProvider provider) { PROVIDERS.add(provider); }

    /**
     * ComputerCraft's real class has no such listing method.
     */
    public static List<IPeripheralProvider> providers() { return List.copyOf(PROVIDERS); }
}
