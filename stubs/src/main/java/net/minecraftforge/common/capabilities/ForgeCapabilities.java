// Stand-in for Forge 47's ForgeCapabilities: only what pelnero uses.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.energy.*;

public class ForgeCapabilities {
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>("energy");
}
