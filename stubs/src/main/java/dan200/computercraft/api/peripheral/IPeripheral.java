// Stand-in for ComputerCraft's API: only what pelnero calls.
package dan200.computercraft.api.peripheral;

public interface IPeripheral {
    String getType();

    default Object getTarget() { return null; }

    boolean equals(IPeripheral other);
}
