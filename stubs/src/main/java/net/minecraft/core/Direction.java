// Stand-in for Minecraft 1.20.1's Direction: only what pelnero calls.
package net.minecraft.core;

import java.util.*;
import net.minecraft.util.*;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    /** Host: the direction closest to the vector (dx, dy, dz). */
    public static Direction nearest(double dx, double dy, double dz) {
        return Arrays.stream(values()).max(Comparator.comparingDouble(d -> d.x * dx + d.y * dy + d.z * dz)).get();
    }

    public enum Plane implements Iterable<Direction> {
        /**
         * Only HORIZONTAL here; Minecraft also has a VERTICAL plane.
         */
        HORIZONTAL(NORTH, EAST, SOUTH, WEST);

        private final List<Direction> faces;

        Plane(Direction... faces) { this.faces = List.of(faces); }

        public Direction m_235690_(RandomSource random) { return faces.get(random.m_188503_(faces.size())); }
        @Override public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
