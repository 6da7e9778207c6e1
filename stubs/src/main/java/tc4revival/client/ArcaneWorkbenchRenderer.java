// Stand-in for the Thaumcraft port's ArcaneWorkbenchRenderer: its item renderer marks one vertex of its texture.
package tc4revival.client;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class ArcaneWorkbenchRenderer {
    private static final BlockEntityWithoutLevelRenderer ITEM = new BlockEntityWithoutLevelRenderer(null, null) {
        @Override
        public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers,
                int light, int overlay) {
            buffers.m_6299_(RenderType.m_110458_(new ResourceLocation("thaumcraft", "textures/block/arcane_workbench.png")))
                    .m_252986_(pose.m_85850_().m_252922_(), 0.5F, 0.75F, 0.5F).m_85969_(light).m_5752_();
        }
    };

    public static BlockEntityWithoutLevelRenderer itemRenderer() { return ITEM; }
}
