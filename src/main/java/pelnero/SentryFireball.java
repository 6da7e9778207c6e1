/*
 * A small fireball that acts only on the server. It deals damage with fire to entities it hits and
 * removes itself on any impact.
 */
package pelnero;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class SentryFireball extends SmallFireball {
    public SentryFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    /**
     * Replaces the default block-hit handling, so the fireball only disappears and sets nothing
     * alight.
     */
    @Override
    protected void m_8060_(BlockHitResult hit) {
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        if (!this.m_9236_().f_46443_) {
            Entity target = hit.m_82443_();
            // Fire-immune targets take nothing. Fire is applied only when the damage is
            // accepted.
            if (!target.m_5825_() && target.m_6469_(this.m_269291_().m_269453_(this, this.m_19749_()), 5.0f)) {
                // Sets the target burning for 5 seconds.
                target.m_20254_(5);
            }
            // Removed whether or not the damage was accepted.
            this.m_146870_();
        }
    }
}
