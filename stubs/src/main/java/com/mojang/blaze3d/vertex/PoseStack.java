// Stand-in for Minecraft 1.20.1's PoseStack: a stack of transforms on joml matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f(), new Matrix3f())));

    public void m_85836_() { stack.addLast(new Pose(new Matrix4f(m_85850_().pose), new Matrix3f(m_85850_().normal))); }
    public void m_85849_() { stack.removeLast(); }
    public void m_85837_(double x, double y, double z) { m_85850_().pose.translate((float) x, (float) y, (float) z); }
    /**
     * Unlike Minecraft, a uniform negative scale leaves the normals unflipped here, and
     * non-uniform scales skip Minecraft's cube-root renormalising.
     */
    public void m_85841_(float x, float y, float z) {
        m_85850_().pose.scale(x, y, z);
        if (x != y || y != z) m_85850_().normal.scale(1 / x, 1 / y, 1 / z);
    }
    public Pose m_85850_() { return stack.getLast(); }
    /** Host: 1 when pushes and pops balance. */
    public int depth() { return stack.size(); }

    public record Pose(Matrix4f pose, Matrix3f normal) {
        public Matrix4f m_252922_() { return pose; }
        public Matrix3f m_252943_() { return normal; }
    }
}
