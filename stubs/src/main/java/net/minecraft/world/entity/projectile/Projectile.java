// Stand-in for Minecraft 1.20.1's Projectile: hit callbacks; the mod's fireballs have no owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    /**
     * Always null in this stub; Minecraft returns the owner.
     */
    public Entity m_19749_() { return null; }

    protected void onHit(HitResult hit) {
        if (hit instanceof EntityHitResult entity) m_5790_(entity);
        else if (hit instanceof BlockHitResult block && hit.m_6662_() == HitResult.Type.BLOCK) m_8060_(block);
    }

    protected void m_5790_(EntityHitResult hit) {}
    protected void m_8060_(BlockHitResult hit) {}
}
