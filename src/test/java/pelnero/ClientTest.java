/*
 * Checks client rendering. draw() takes the renderer factory that the mod posted through
 * RegisterRenderers for a block entity's type, renders into a BufferRecorder and returns the
 * recorded vertices. colours() and top() reduce those vertices to colours per texture and to the
 * highest y. One test drives a HEALING machine and an ethereal jar through clicks and essentia
 * inserts and compares colours, vertex counts and liquid heights, including the jar's item render.
 * The other test checks the obj loader's face layout, group filter and cache reset on reload, and
 * checks crystal item tints.
 */
package pelnero;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.*;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferRecorder;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.event.*;
import net.minecraftforge.fml.ModLoader;
import pelnero.client.*;
import thaumcraft.api.aspects.EssentiaStorageApi;

class ClientTest {
    /**
     * The raw cast is needed because the posted map does not carry the renderer's entity type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<BufferRecorder.Vertex> draw(BlockEntity e) {
        BufferRecorder b = new BufferRecorder();
        PoseStack p = new PoseStack();
        ((BlockEntityRenderer) ModLoader.posted(EntityRenderersEvent.RegisterRenderers.class).blockEntities
                .get(e.getType()).create(null)).m_6922_(e, 0, p, b, 0, 0);
        // The renderer has to leave the stack at the depth it was given, so every push must be
        // matched by a pop.
        assertEquals(1, p.depth());
        return b.vertices;
    }

    static Map<String, Set<Integer>> colours(BlockEntity e) {
        // The result maps each texture name to the set of vertex colours drawn with it.
        return draw(e).stream().collect(Collectors.groupingBy(v -> v.type().texture().toString(),
                Collectors.mapping(v -> v.color(), Collectors.toSet())));
    }

    static double top(List<BufferRecorder.Vertex> l) {
        // An empty draw gives 0.
        return l.stream().mapToDouble(v -> v.pos().y).max().orElse(0);
    }

    @Test
    void renderersDrawMicrolithSphereAndJarLiquid() {
        Game game = new Game();
        BlockPos pos = new BlockPos(0, 64, 2);
        MachineEntity lith = game.machine(pos, MachineBlock.Kind.HEALING);
        game.click(pos, ItemStack.f_41583_);
        String body = "minecraft:textures/block/obsidian.png", sphere = "minecraft:textures/block/white_concrete.png";
        // After the first click the body is drawn with colour -1 and the sphere with a single
        // colour.
        assertEquals(Map.of(body, Set.of(-1), sphere, Set.of(0xFFFF2F34)), colours(lith));
        game.click(pos, ItemStack.f_41583_);
        // After the second click the draw has 96 vertices and the sphere has a different single
        // colour.
        assertEquals(96, draw(lith).size());
        assertEquals(Set.of(0xFF7F171A), colours(lith).get(sphere));

        BlockPos at = new BlockPos(2, 64, 2);
        BlockEntity jar = game.place(at, PelneRo.ETHEREAL_JAR.get());
        // An empty jar draws no liquid at all.
        assertTrue(draw(jar).isEmpty());
        EssentiaStorageApi.atInventory(game.level, at).insert(Game.aspect("aqua"), 32, false);
        double low = top(draw(jar));
        EssentiaStorageApi.atInventory(game.level, at).insert(Game.aspect("aqua"), 96, false);
        // After 32 + 96 = 128 aqua the liquid top reaches 0.385. At 32 aqua it was strictly
        // between 0.0725 and 0.385, as checked below.
        assertEquals(0.385, top(draw(jar)), 1e-4);
        BufferRecorder b = new BufferRecorder();
        // Rendering the jar's item stack gives the same liquid height, so asItem() carries the
        // contents.
        ATBlockRenderer.items().m_108829_(((EtherealJarEntity) jar).asItem(), ItemDisplayContext.NONE, new PoseStack(), b, 0, 0);
        assertEquals(0.385, top(b.vertices), 1e-4);
        assertTrue(low > 0.0725 && low < 0.385);
    }

    static List<Integer> obj(boolean sphere) {
        BufferRecorder b = new BufferRecorder();
        OriginalObj.get(PelneRo.id("models/t.obj")).draw(new PoseStack(), b.m_6299_(null), 0, 0, 0,
                g -> g.equals("Sphere") == sphere);
        // Each position is folded into one int so that vertex order can be compared as a plain
        // list.
        return b.vertices.stream().map(v -> (int) (v.pos().x + 2 * v.pos().y + 4 * v.pos().z)).toList();
    }

    @Test
    void objFansNegativeIndicesGroupsReloadAndCrystalTints() {
        new Game();
        // The non-Sphere face comes out as three triangles fanned from vertex 0: 0,1,2 then 0,2,3
        // then 0,3,4. Each triangle is padded to four vertices by repeating its last vertex.
        assertEquals(List.of(0, 1, 2, 2, 0, 2, 3, 3, 0, 3, 4, 4), obj(false));
        assertEquals(List.of(4, 3, 2, 2), obj(true));
        OriginalObj model = OriginalObj.get(PelneRo.id("models/t.obj"));
        // The model is cached per location until resources reload, and after the reload a new
        // instance is returned.
        assertSame(model, OriginalObj.get(PelneRo.id("models/t.obj")));
        Minecraft.m_91087_().reloadResources();
        assertNotSame(model, OriginalObj.get(PelneRo.id("models/t.obj")));

        var tints = ModLoader.posted(RegisterColorHandlersEvent.Item.class).colors;
        for (var c : PelneRo.CRYSTALS.values())
            assertEquals(c.get().color, tints.get(c.get()).applyAsInt(new ItemStack(c.get()), 1));
    }
}
