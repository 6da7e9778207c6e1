// Stand-in for Minecraft 1.20.1's DamageSource: a kind of damage and who dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public record DamageSource(String type, Entity direct, Entity causing, boolean isFire) {
}
