/*
 * Registers a ComputerCraft peripheral provider that offers a Microlith peripheral for a
 * MachineEntity of kind WATCHFUL at the queried position, and an empty optional for anything else.
 * Each optional it offers is handed to the machine through addPeripheralInvalidation, so the
 * machine can invalidate it later. Microlith wraps that machine and forwards Lua calls that read
 * or set its active flag.
 */
package pelnero.compat;

import pelnero.MachineBlock;
import pelnero.MachineEntity;

import dan200.computercraft.api.ForgeComputerCraftAPI;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.IPeripheral;

import net.minecraftforge.common.util.LazyOptional;

/** ComputerCraft integration: the watchful microlith is exposed as a peripheral. */
public class ComputerCraftCompat {

    public static void register() {
        ForgeComputerCraftAPI.registerPeripheralProvider((level, pos, side) -> {
            // The pattern binds m only when the object from level.m_7702_(pos) is a MachineEntity,
            // so a null or non-machine result falls through to the empty optional.
            if (level.m_7702_(pos) instanceof MachineEntity m && m.kind() == MachineBlock.Kind.WATCHFUL) {
                LazyOptional<IPeripheral> cap = LazyOptional.of(() -> new Microlith(m));
                // Registering invalidate lets the machine withdraw this peripheral;
                // LazyOptional.of builds the Microlith only when the optional is first resolved.
                m.addPeripheralInvalidation(cap::invalidate);
                return cap;
            }
            return LazyOptional.empty();
        });
    }

    public static class Microlith implements IPeripheral {
        private final MachineEntity machine;

        public Microlith(MachineEntity machine) { this.machine = machine; }

        @Override public String getType() { return "microlith"; }
        @Override public Object getTarget() { return this.machine; }
        @Override public boolean equals(IPeripheral other) {
            // Two peripherals are equal when they wrap the same machine instance, compared by
            // reference rather than by equals.
            return other instanceof Microlith m && m.machine == this.machine;
        }

        /**
         * mainThread = true runs these calls on the server thread because they read or change
         * machine state. They have no effect once the machine is removed.
         */
        @LuaFunction(mainThread = true)
        public void toggleActive() { if (!machine.m_58901_()) machine.setActive(!machine.active()); }

        @LuaFunction(mainThread = true)
        public boolean getActive() { return !machine.m_58901_() && machine.active(); }

        @LuaFunction(mainThread = true)
        public void setActive(boolean active) { if (!machine.m_58901_()) machine.setActive(active); }

        /**
         * This returns a fixed string and reads no machine state, so unlike the calls above it is
         * not marked mainThread.
         */
        @LuaFunction
        public String getMicrolithType() { return "watchfull"; }
    }
}
