// Stand-in for Minecraft 1.20.1's DamageSources: only the fireball source.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public class DamageSources {
    public DamageSource m_269453_(Entity fireball, Entity owner) {
        return new DamageSource(owner == null ? "onFire" : "fireball", fireball, owner, true);
    }
}
