// Stand-in for Minecraft 1.20.1's BlockGetter: block lookup and ray clipping.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);
    BlockEntity m_7702_(BlockPos pos);

    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
        int[] cell = new int[3], step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(o[a]);
            step[a] = d[a] > 0 ? 1 : d[a] < 0 ? -1 : 0;
            delta[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / d[a]);
            next[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : ((step[a] > 0 ? cell[a] + 1 : cell[a]) - o[a]) / d[a];
        }
        while (true) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            BlockHitResult best = null;
            for (AABB box : ctx.m_45694_(m_8055_(pos), this, pos).boxes()) {
                BlockHitResult hit = box.move(cell[0], cell[1], cell[2]).hit(from, to, pos);
                if (hit != null && (best == null || hit.m_82450_().m_82557_(from) < best.m_82450_().m_82557_(from)))
                    best = hit;
            }
            if (best != null)
                return best;
            int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            // A miss faces along the travel direction here, while Minecraft's faces back toward
            // the start.
            if (next[a] > 1)
                return BlockHitResult.miss(to, Direction.nearest(d[0], d[1], d[2]), BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
            cell[a] += step[a];
            next[a] += delta[a];
        }
    }
}
