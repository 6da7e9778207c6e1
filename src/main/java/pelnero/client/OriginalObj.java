/*
 * Loads Wavefront OBJ models from the resource manager and draws them, optionally limited to named
 * groups. Parsing keeps vertex positions and texture coordinates, and splits every face into
 * triangles tagged with the current group. Each triangle also gets a precomputed flat normal.
 * get() parses a model on first request, and the instance stays cached by location until clear()
 * is called.
 */
package pelnero.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.slf4j.LoggerFactory;

/** Minimal OBJ loader that keeps group names so parts of a model can be drawn separately. */
public class OriginalObj {
    /**
     * Holds a position plus texture coordinates, with v already flipped.
     */
    record Vertex(Vec3 pos, float u, float v) {}
    /**
     * normal is the unit face normal, and group is the last g or o name seen before the face, or
     * empty.
     */
    record Triangle(Vertex a, Vertex b, Vertex c, Vec3 normal, String group) {}

    /**
     * Keyed by resource location. An entry stays until clear(), even if its load failed.
     */
    private static final Map<ResourceLocation, OriginalObj> CACHE = new HashMap<>();
    private final List<Triangle> triangles = new ArrayList<>();

    public static void clear() { CACHE.clear(); }
    public static OriginalObj get(ResourceLocation path) { return CACHE.computeIfAbsent(path, OriginalObj::new); }

    private OriginalObj(ResourceLocation path) {
        List<Vec3> vertices = new ArrayList<>();
        List<float[]> coords = new ArrayList<>();
        // Faces that come before any g or o line get the empty group name.
        String group = "";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Minecraft.m_91087_().m_91098_().m_215595_(path), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null;) {
                String[] words = line.trim().split("\\s+");
                // Blank and single-word lines are skipped, and unrecognised keywords fall to the
                // empty default branch.
                if (words.length < 2) continue;
                switch (words[0]) {
                    case "v" -> vertices.add(new Vec3(Double.parseDouble(words[1]),
                            Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                    // OBJ texture v counts up from the bottom, so it is stored as 1 - v.
                    case "vt" -> coords.add(new float[]{Float.parseFloat(words[1]), 1 - Float.parseFloat(words[2])});
                    case "g", "o" -> group = words[1];
                    case "f" -> {
                        Vertex a = vertex(words[1], vertices, coords);
                        // A face of n corners becomes n - 2 triangles that share the first corner;
                        // a quad a,b,c,d yields abc and acd.
                        for (int i = 2; i < words.length - 1; i++) {
                            Vertex b = vertex(words[i], vertices, coords);
                            Vertex c = vertex(words[i + 1], vertices, coords);
                            // The normal is the normalised cross product (b - a) × (c - a), so its
                            // direction depends on the corner order.
                            triangles.add(new Triangle(a, b, c, b.pos.m_82546_(a.pos).m_82537_(c.pos.m_82546_(a.pos)).m_82541_(), group));
                        }
                    }
                    default -> {
                    }
                }
            }
        } catch (IOException | RuntimeException exception) {
            // A missing file or a malformed line stops parsing and keeps the triangles read so
            // far. Since the instance is still cached, the load is not retried until the cache is
            // cleared.
            LoggerFactory.getLogger("PelneRo").error("Cannot load external model {}", path, exception);
        }
    }

    private static int index(String token, int count) {
        int value = Integer.parseInt(token);
        // OBJ indices are 1-based, and negative ones count back from the latest entry. With 10
        // entries, "3" gives 2 and "-1" gives 9.
        return value > 0 ? value - 1 : count + value;
    }

    private static Vertex vertex(String ref, List<Vec3> vertices, List<float[]> coords) {
        String[] parts = ref.split("/");
        // Accepts v, v/vt, v/vt/vn and v//vn forms. Any normal index is ignored, and a missing
        // texture index gives (0, 0), as in "5//2".
        float[] uv = parts.length > 1 && !parts[1].isEmpty() ? coords.get(index(parts[1], coords.size())) : new float[]{0, 0};
        return new Vertex(vertices.get(index(parts[0], vertices.size())), uv[0], uv[1]);
    }

    public void draw(PoseStack pose, VertexConsumer buffer, int light, int overlay, int rgb, Predicate<String> group) {
        for (Triangle t : triangles) {
            // The predicate decides per triangle by group name, so callers can draw one model in
            // parts with different colours and light.
            if (!group.test(t.group)) continue;
            emit(t.a, t.normal, pose, buffer, light, overlay, rgb);
            emit(t.b, t.normal, pose, buffer, light, overlay, rgb);
            emit(t.c, t.normal, pose, buffer, light, overlay, rgb);
            // The last vertex is repeated so each triangle fills a quad.
            emit(t.c, t.normal, pose, buffer, light, overlay, rgb);
        }
    }

    private static void emit(Vertex vertex, Vec3 normal, PoseStack pose, VertexConsumer buffer, int light, int overlay, int rgb) {
        // The position goes through the pose matrix and the normal through its normal matrix, so
        // transforms pushed by the caller apply to both.
        buffer.m_252986_(pose.m_85850_().m_252922_(), (float) vertex.pos.f_82479_, (float) vertex.pos.f_82480_, (float) vertex.pos.f_82481_)
                .m_6122_(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, 255)
                .m_7421_(vertex.u, vertex.v).m_86008_(overlay).m_85969_(light)
                .m_252939_(pose.m_85850_().m_252943_(), (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_)
                .m_5752_();
    }
}
