/*
 * Draws the mod's blocks both in the world and as items, through one shared routine that picks a
 * drawing from the block alone. That routine either hands off to the arcane workbench, node or
 * block renderers, or loads an OBJ model through OriginalObj and draws it with a fixed texture.
 * The block-entity renderer passes in the entity's block. The item renderer passes in the item's
 * block with no entity, so anything that reads entity state falls back to its default there.
 * Essentia jars get their own renderer, which draws the glass through a zero-amount view and then
 * adds a coloured liquid box whose height follows the stored amount.
 */
package pelnero.client;

import pelnero.PelneRo;
import pelnero.EtherealJarEntity;
import pelnero.MachineBlock;
import pelnero.MachineEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.client.ArcaneWorkbenchRenderer;
import tc4revival.client.EssentiaJarRenderer;
import tc4revival.client.NodeJarRenderer;
import tc4revival.client.TCRenderTypes;
import tc4revival.content.AuraNodeModifier;
import tc4revival.content.AuraNodeType;
import tc4revival.content.EssentiaJarBlockEntity;
import tc4revival.content.NodeJarData;

import thaumcraft.api.client.ClientAspectViews;

/**
 * Custom renderers for machine and node blocks. Their models are loaded at runtime from OBJ files
 * by {@link OriginalObj}.
 */
public class ATBlockRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    /**
     * The provider context is not kept, because all drawing state comes from static helpers and
     * the game instance.
     */
    public ATBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // Dispatch goes by the block of the entity's current state, so one renderer instance
        // serves every block-entity type registered with it.
        draw(entity.m_58900_().m_60734_(), entity, pose, buffers, light, overlay);
    }

    /**
     * entity is null when an item is drawn, and only the sphere dimming reads it. A block that
     * matches no branch draws nothing.
     */
    private static void draw(Block block, BlockEntity entity, PoseStack pose,
            MultiBufferSource buffers, int light, int overlay) {
        if (block == PelneRo.WANDBENCH.get()) {
            // The workbench reuses the shared arcane workbench item renderer with an empty stack.
            // Every buffer request is sent to a single render type with this mod's workbench
            // texture, whatever type that renderer asks for.
            ArcaneWorkbenchRenderer.itemRenderer().m_108829_(ItemStack.f_41583_,
                    ItemDisplayContext.NONE, pose,
                    type -> buffers.m_6299_(RenderType.m_110458_(
                    PelneRo.id("textures/blocks/wandbench.png"))), light, overlay);
        } else if (block == PelneRo.CREATIVE_NODE.get()) {
            // The creative node always shows 100 of every primal aspect as a pure bright node,
            // centred in the block. The push and pop keep the translation from leaking into later
            // draws.
            AspectAmounts values = new AspectAmounts();
            TCAspects.catalog().primals().forEach(aspect -> values.add(aspect, 100));
            pose.m_85836_();
            pose.m_85837_(0.5, 0.5, 0.5);
            NodeJarRenderer.itemNode(new NodeJarData(values, AuraNodeType.PURE,
                    AuraNodeModifier.BRIGHT, ""), pose, buffers);
            pose.m_85849_();
        } else if (block == PelneRo.ETHEREAL_JAR.get()) {
            // The ethereal jar is drawn as its default block state; only the item path below adds
            // its stored contents.
            Minecraft.m_91087_().m_91289_().m_110912_(block.m_49966_(), pose, buffers, light, overlay);
        } else {
            boolean micro = false;
            MachineBlock.Kind kind = null;
            String model;
            String texture;
            if (block instanceof MachineBlock machine) {
                kind = machine.kind;
                micro = kind.microlith();
                // Every microlith kind shares the minilith model, ENGINE gets the engine model and
                // all other kinds get the sprinkler model. Only FERTILIZER uses the sprinkler
                // texture; every other kind, ENGINE included, is textured with vanilla obsidian.
                model = micro ? "minilith" : kind == MachineBlock.Kind.ENGINE ? "thaum_engine" : "thaum_sprinkler";
                texture = kind == MachineBlock.Kind.FERTILIZER
                        ? "pelnero:textures/models/thaum_sprinkler_tex.png"
                        : "minecraft:textures/block/obsidian.png";
            } else if (block == PelneRo.NODE_MODIFIER.get()) {
                model = "thaum_node_modifier_2";
                texture = "pelnero:textures/models/thaum_node_modifier_tex.png";
            } else {
                // This return comes before the pose push, so the pose stack stays balanced.
                return;
            }

            // Each model is parsed once per path and then cached; for example "minilith" resolves
            // to models/minilith.obj in this mod's namespace.
            OriginalObj obj = OriginalObj.get(PelneRo.id("models/" + model + ".obj"));
            pose.m_85836_();
            // Models are centred horizontally but rest on the block floor, and are drawn at half
            // size.
            pose.m_85837_(0.5, 0.0, 0.5);
            pose.m_85841_(0.5F, 0.5F, 0.5F);
            // The body is every group except "Sphere". The sphere is drawn separately below so it
            // can take its own tint and light.
            obj.draw(pose, buffers.m_6299_(RenderType.m_110458_(
                    ResourceLocation.parse(texture))), light, overlay, 0xFFFFFF, group ->
                    !group.equals("Sphere"));
            // Only microlith kinds other than BASE and EXCAVATOR show a sphere. kind is non-null
            // here because micro can only be true for a MachineBlock.
            if (micro && kind != MachineBlock.Kind.BASE && kind != MachineBlock.Kind.EXCAVATOR) {
                int colour = switch (kind) {
                    case FLUX -> 0x800080;
                    case WATCHFUL -> 0x2255FF;
                    case HEALING -> 0xFF2F34;
                    case FIRE -> 0xFF5A01;
                    case LIGHTNING -> 0xFFFF7E;
                    case FROST -> 0xE1FFFF;
                    default -> 0xFFFFFF;
                };
                // Inactive machines other than flux show the sphere at half brightness.
                if (entity instanceof MachineEntity machineEntity && !machineEntity.active()
                        && kind != MachineBlock.Kind.FLUX) {
                    // The right shift halves each channel, and the mask clears the bit that slid
                    // in from the channel above. For example, 0xFF2F34 becomes 0x7F171A.
                    colour = colour >> 1 & 0x7F7F7F;
                }
                // The sphere bobs with game time. sin(time / 16) repeats about every 100 ticks,
                // and the 0.05 offset lies in the half-scaled space, so the sphere moves at most
                // 0.025 of a block. With no level loaded, time is 0 and the sphere stays at rest.
                pose.m_85837_(0.0, Math.sin((Minecraft.m_91087_().f_91073_ == null ? 0L :
                        Minecraft.m_91087_().f_91073_.m_46467_()) / 16.0) * 0.05, 0.0);
                // The sphere uses a plain white texture tinted by colour and a fixed light value,
                // so its brightness does not follow the block's surroundings.
                obj.draw(pose, buffers.m_6299_(RenderType.m_110473_(
                        ResourceLocation.parse("minecraft:textures/block/white_concrete.png"))),
                        15728880, overlay, colour, group -> group.equals("Sphere"));
            }
            pose.m_85849_();
        }
    }

    /** Item renderer for the mod's blocks; the ethereal jar also draws its stored contents. */
    private static class Holder {
        /**
         * Built on the first call to items(), since the nested class is only initialised then.
         * This defers creation until the game instance can supply both constructor arguments.
         */
        static final BlockEntityWithoutLevelRenderer RENDERER = new BlockEntityWithoutLevelRenderer(
                Minecraft.m_91087_().m_167982_(),
                Minecraft.m_91087_().m_167973_()) {
            @Override
            public void m_108829_(ItemStack stack,
                    ItemDisplayContext context, PoseStack pose,
                    MultiBufferSource buffers, int light, int overlay) {
                // Only block items are drawn; any other stack renders nothing. The null entity
                // means machine spheres always show at full colour here.
                if (stack.m_41720_() instanceof BlockItem item) {
                    draw(item.m_40614_(), null, pose, buffers, light, overlay);
                    if (item.m_40614_() == PelneRo.ETHEREAL_JAR.get()) {
                        // A throwaway jar entity at the origin is filled from the stack's stored
                        // data, so the shared contents routine can draw the liquid the item holds.
                        EtherealJarEntity jar = new EtherealJarEntity(BlockPos.f_121853_,
                                item.m_40614_().m_49966_());
                        jar.readItem(stack);
                        JarRenderer.contents(jar, pose, buffers, light);
                    }
                }
            }
        };
    }

    public static BlockEntityWithoutLevelRenderer items() {
        return Holder.RENDERER;
    }

    /** A plain essentia jar plus its liquid; shared renderer lives in tc4revival. */
    public static class JarRenderer extends EssentiaJarRenderer {
        public JarRenderer(BlockEntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        public void render(EssentiaJarBlockEntity jar, float partialTick, PoseStack pose,
                MultiBufferSource buffers, int light, int overlay) {
            // The block-entity path draws only through contents, which covers both the glass and
            // the liquid.
            contents(jar, pose, buffers, light);
        }

        /**
         * Draws the jar and its liquid into the current pose. Both the jar block-entity renderer
         * and the ethereal jar item use it.
         */
        static void contents(EssentiaJarBlockEntity jar, PoseStack pose,
                MultiBufferSource buffers, int light) {
            // The jar itself is drawn through a view that reports no contents; the liquid is drawn below.
            EssentiaJarBlockEntity view = new EssentiaJarBlockEntity(
                    BlockPos.f_121853_, jar.m_58900_()) {
                @Override public int amount() { return 0; }
                @Override public Aspect aspect() { return jar.aspect(); }
                @Override public Aspect filter() { return jar.filter(); }
                @Override public Direction facing() { return jar.facing(); }
            };
            new EssentiaJarRenderer(null).render(view, 0, pose, buffers, light, 0);
            // A jar with no aspect or no amount shows only the glass.
            if (jar.aspect() == null || jar.amount() <= 0) {
                return;
            }

            TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_)
                    .apply(ResourceLocation.parse("thaumcraft:block/animatedglow"));
            VertexConsumer out = TCRenderTypes.buffer(buffers, TCRenderTypes.ESSENTIA_LIQUID);
            int color = ClientAspectViews.view(jar.aspect()).color();
            float low = 0.0725F;
            // Fill height is linear in the amount up to 256. For example, 64 gives high = 0.0725 +
            // 0.25 × 0.625 = 0.22875, and any amount of 256 or more tops out at 0.6975.
            float high = low + Math.min(256, jar.amount()) / 256.0F * 0.625F;
            // These are the eight corners of the liquid box, inset a quarter block on each
            // horizontal side. The first four lie at the bottom and the last four at the top.
            float[][] vertices = {
                    {0.25F, low, 0.25F}, {0.75F, low, 0.25F}, {0.75F, low, 0.75F}, {0.25F, low, 0.75F},
                    {0.25F, high, 0.25F}, {0.75F, high, 0.25F}, {0.75F, high, 0.75F}, {0.25F, high, 0.75F}};
            // There are six faces of four corner indices each: bottom, top, the two faces at
            // constant z, then the two at constant x.
            int[][] faces = {{0, 1, 2, 3}, {7, 6, 5, 4}, {1, 0, 4, 5}, {3, 2, 6, 7}, {0, 3, 7, 4}, {2, 1, 5, 6}};
            for (int faceIndex = 0; faceIndex < faces.length; faceIndex++) {
                for (int pointIndex : faces[faceIndex]) {
                    float[] point = vertices[pointIndex];
                    // The first four faces map u from x and the constant-x faces map u from z.
                    // Bottom and top take v from z, while the sides take it from height, flipped
                    // and offset by 0.01.
                    float u = faceIndex < 4 ? point[0] : point[2];
                    float v = faceIndex < 2 ? point[2] : 1.0F - (point[1] - 0.01F);
                    // Sprite coordinates expect a 0 to 16 range, hence the ×16. Light is raised to
                    // at least 200 and alpha is always fully opaque.
                    out.m_252986_(pose.m_85850_().m_252922_(), point[0], point[1], point[2])
                            .m_6122_(color >> 16 & 255, color >> 8 & 255, color & 255, 255)
                            .m_7421_(sprite.m_118367_(u * 16.0F), sprite.m_118393_(v * 16.0F))
                            .m_85969_(Math.max(200, light))
                            .m_5752_();
                }
            }
        }

        /**
         * Bridges the generic render callback to render; any entity that is not an essentia jar
         * entity throws ClassCastException.
         */
        public void m_6922_(BlockEntity entity, float partialTick, PoseStack pose, MultiBufferSource buffers,
                int light, int overlay) {
            render((EssentiaJarBlockEntity) entity, partialTick, pose, buffers, light, overlay);
        }
    }
}
