// Stand-in for Minecraft 1.20.1's Shapes: the empty and the full-block shape.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.*;

public class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape m_83040_() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }
}
