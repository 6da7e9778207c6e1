// Stand-in host: a MultiBufferSource keeping every finished vertex, for tests to read.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.vertex.*;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferRecorder implements MultiBufferSource {
    /** Position after the pose, ARGB colour, uv, packed light. */
    public record Vertex(RenderType type, Vector3f pos, int color, float u, float v, int light) {}

    public final List<Vertex> vertices = new ArrayList<>();

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        return new VertexConsumer() {
            private final Vector3f pos = new Vector3f();
            private float u, v;
            // Colour, uv and light carry over to later vertices unless set again, and colour
            // starts as opaque white.
            private int color = -1, light;

            public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { pose.transformPosition(x, y, z, pos); return this; }
            public VertexConsumer m_6122_(int r, int g, int b, int a) { color = a << 24 | r << 16 | g << 8 | b; return this; }
            public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
            // Overlay and normal are not recorded.
            public VertexConsumer m_86008_(int overlay) { return this; }
            public VertexConsumer m_85969_(int light) { this.light = light; return this; }
            public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
            public void m_5752_() { vertices.add(new Vertex(type, new Vector3f(pos), color, u, v, light)); }
        };
    }
}
