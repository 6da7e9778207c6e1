// Stand-in for the Thaumcraft port's EssentiaJarRenderer: the jar glass is not drawn here.
package tc4revival.client;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.world.level.block.entity.*;
import tc4revival.content.*;

public class EssentiaJarRenderer implements BlockEntityRenderer<BlockEntity> {
    public EssentiaJarRenderer(BlockEntityRendererProvider.Context context) {}

    public void render(EssentiaJarBlockEntity jar, float partialTick, PoseStack pose, MultiBufferSource buffers,
            int light, int overlay) {}

    @Override
    public void m_6922_(BlockEntity entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light,
            int overlay) {
        render((EssentiaJarBlockEntity) entity, partialTick, pose, buffers, light, overlay);
    }
}
