// Stand-in for Minecraft 1.20.1's AbstractHurtingProjectile: flies straight, speeding up by its power.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    @Override public void tick() {
        super.tick();
        if (!m_9236_().m_46805_(m_20183_())) {
            m_146870_();
            return;
        }
        Vec3 from = m_20182_(), motion = getDeltaMovement(), to = from.m_82549_(motion);
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        EntityHitResult entity = ProjectileUtil.m_37287_(this, from, to, m_20191_().m_82369_(motion).m_82400_(1),
                e -> e instanceof LivingEntity && e.m_6084_() && e != m_19749_(), Double.MAX_VALUE);
        if (entity != null) hit = entity;
        if (hit.m_6662_() != HitResult.Type.MISS) onHit(hit);
        if (isRemoved()) return;
        m_146884_(from.m_82549_(motion));
        // Drag here is always 0.95, while Minecraft uses 0.8 when the projectile is in water.
        m_20256_(motion.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(0.95));
    }
}
