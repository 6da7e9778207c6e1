// Stand-in for Minecraft 1.20.1's ProjectileUtil: the nearest entity on a segment.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class ProjectileUtil {
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistSqr) {
        EntityHitResult best = null;
        for (Entity entity : shooter.m_9236_().m_45976_(Entity.class, box)) {
            // Boxes are not grown by the pick radius here, unlike Minecraft.
            BlockHitResult hit = entity == shooter || !filter.test(entity) ? null : entity.m_20191_().hit(from, to, BlockPos.f_121853_);
            Vec3 at = hit == null ? null : hit.isInside() ? from : hit.m_82450_();
            if (at != null && from.m_82557_(at) < maxDistSqr) {
                best = new EntityHitResult(entity, at);
                maxDistSqr = from.m_82557_(at);
            }
        }
        return best;
    }
}
