/*
 * Checks the ComputerCraft and OpenComputers bridges through HostComputer and HostMachine. Game
 * loads both mod ids, so setup has registered the compat parts. The first test shows that only the
 * WATCHFUL kind gets a "microlith" peripheral, and that its methods set, read and toggle the
 * machine's active flag. It also checks that the provider's LazyOptional lapses once the block is
 * destroyed. The second test places every kind and expects a component on exactly four of them,
 * with FLUX accepting setActive but staying inactive.
 */
package pelnero;

import static net.minecraft.core.Direction.UP;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraftforge.common.util.LazyOptional;

import dan200.computercraft.api.*;
import dan200.computercraft.api.peripheral.IPeripheral;
import li.cil.oc.api.HostMachine;
import li.cil.oc.api.network.ManagedEnvironment;
import pelnero.MachineBlock.Kind;

class CompatTest {
    @Test
    void computerCraftPeripheralOnWatchfulOnly() {
        Game g = new Game();
        HostComputer pc = new HostComputer(g.level);
        BlockPos h = new BlockPos(3, 64, 0), p = new BlockPos(0, 64, 0);
        g.machine(h, Kind.HEALING);
        // HEALING gets no peripheral, even though it is a machine block.
        assertNull(pc.peripheral(h, UP));
        MachineEntity m = g.machine(p, Kind.WATCHFUL);
        IPeripheral per = pc.peripheral(p, UP);
        assertEquals("microlith", per.getType());
        pc.call(per, "setActive", true);
        assertTrue(m.active());
        assertEquals(true, pc.call(per, "getActive")[0]);
        pc.call(per, "toggleActive");
        assertFalse(m.active());
        assertEquals(false, pc.call(per, "getActive")[0]);
        assertEquals("watchfull", pc.call(per, "getMicrolithType")[0]);
        // This toggles the machine back on, so the false read after destruction comes from the
        // removed block and not from the last toggle.
        pc.call(per, "toggleActive");
        LazyOptional<IPeripheral> opt = ForgeComputerCraftAPI.providers().get(0).getPeripheral(g.level, p, UP);
        assertTrue(opt.isPresent());
        g.level.destroyBlock(p, false);
        assertFalse(opt.isPresent());
        // A peripheral held from before the block was destroyed still answers and reports false.
        assertEquals(false, pc.call(per, "getActive")[0]);
        assertNull(pc.peripheral(p, UP));
    }

    @Test
    void openComputersComponentOnFourMicroliths() {
        Game g = new Game();
        HostMachine oc = new HostMachine(g.level);
        for (Kind k : Kind.values()) {
            BlockPos p = new BlockPos(k.ordinal() * 2, 64, 4);
            MachineEntity m = g.machine(p, k);
            ManagedEnvironment e = oc.environment(p, UP);
            String type = switch (k) {
                case FLUX -> "fluxDissapator";
                case WATCHFUL -> "watchfull";
                case HEALING -> "healing";
                case FIRE -> "fire";
                default -> null;
            };
            // Kinds outside the switch expect no component at all. k.id is only the failure
            // message.
            assertEquals(type == null ? null : "microlith", HostMachine.component(e), k.id);
            if (e == null) continue;
            assertEquals(type, oc.call(e, "getMicrolithType")[0]);
            // Calling setActive with no argument has to throw IllegalArgumentException.
            assertThrows(IllegalArgumentException.class, () -> oc.call(e, "setActive"));
            oc.call(e, "setActive", true);
            // setActive(true) leaves FLUX inactive, while the other three kinds turn on.
            assertEquals(k != Kind.FLUX, oc.call(e, "getActive")[0]);
            assertEquals(k != Kind.FLUX, m.active());
        }
    }
}
