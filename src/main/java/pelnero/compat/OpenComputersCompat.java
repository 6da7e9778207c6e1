/*
 * Registers an OpenComputers block driver that wraps a qualifying MachineEntity in a Microlith
 * environment, exposed as a component named microlith. worksWith decides which machines qualify,
 * and createEnvironment runs that check again before it wraps the entity. The Microlith callbacks
 * forward to the machine's active flag and map the machine's kind to a type string.
 */
package pelnero.compat;

import pelnero.MachineBlock;
import pelnero.MachineEntity;

import li.cil.oc.api.Driver;
import li.cil.oc.api.Network;
import li.cil.oc.api.driver.DriverBlock;
import li.cil.oc.api.machine.Arguments;
import li.cil.oc.api.machine.Callback;
import li.cil.oc.api.machine.Context;
import li.cil.oc.api.network.ManagedEnvironment;
import li.cil.oc.api.network.Visibility;
import li.cil.oc.api.prefab.AbstractManagedEnvironment;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/**
 * OpenComputers integration: exposes microlith machines as a component named "microlith".
 */
public class OpenComputersCompat {

    public static void register() {
        Driver.add(new MicrolithDriver());
    }

    public static class MicrolithDriver implements DriverBlock {

        @Override
        public boolean worksWith(Level level, BlockPos pos, Direction side) {
            // A machine qualifies only when kind().microlith() is true and its kind is not BASE,
            // LIGHTNING, FROST or EXCAVATOR; a null or non-MachineEntity result fails the pattern
            // and gives false.
            return level.m_7702_(pos) instanceof MachineEntity m
                    && (m.kind().microlith()
                    && m.kind() != MachineBlock.Kind.BASE
                    && m.kind() != MachineBlock.Kind.LIGHTNING
                    && m.kind() != MachineBlock.Kind.FROST
                    && m.kind() != MachineBlock.Kind.EXCAVATOR);
        }

        @Override
        public ManagedEnvironment createEnvironment(Level level, BlockPos pos, Direction side) {
            // Returns null when the check fails, so the cast is only reached for a MachineEntity
            // that passed worksWith.
            return worksWith(level, pos, side) ? new Microlith((MachineEntity) level.m_7702_(pos)) : null;
        }
    }

    public static class Microlith extends AbstractManagedEnvironment {
        private final MachineEntity machine;

        public Microlith(MachineEntity machine) {
            this.machine = machine;
            // The node is built once for each environment, with Network visibility and the
            // component name microlith, and the callbacks below are reached through that
            // component.
            this.setNode(Network.newNode(this, Visibility.Network).withComponent("microlith").create());
        }

        @Callback
        public Object[] toggleActive(Context context, Arguments args) {
            // There is no change once the machine is removed. Mutators return an empty result array.
            if (!this.machine.m_58901_()) this.machine.setActive(!this.machine.active());
            return new Object[0];
        }

        @Callback
        public Object[] getActive(Context context, Arguments args) {
            // This reports false once the machine is removed, whatever active() holds.
            return new Object[]{!this.machine.m_58901_() && this.machine.active()};
        }

        @Callback
        public Object[] setActive(Context context, Arguments args) {
            // args.checkBoolean(0) reads the first argument as a boolean; it is only evaluated
            // when m_58901_() is false, so otherwise the argument is never checked.
            if (!this.machine.m_58901_()) this.machine.setActive(args.checkBoolean(0));
            return new Object[0];
        }

        @Callback
        public Object[] getMicrolithType(Context context, Arguments args) {
            // Only four kinds get their own string, and any other kind maps to base, including a
            // kind that passes worksWith but is not listed here. For example, FLUX yields
            // fluxDissapator.
            String type = switch (this.machine.kind()) {
                case WATCHFUL -> "watchfull";
                case HEALING -> "healing";
                case FIRE -> "fire";
                case FLUX -> "fluxDissapator";
                default -> "base";
            };
            return new Object[]{type};
        }
    }
}
