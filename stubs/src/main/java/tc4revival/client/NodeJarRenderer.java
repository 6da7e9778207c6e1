// Stand-in for the Thaumcraft port's NodeJarRenderer: one vertex per aspect of the node, in its colour.
package tc4revival.client;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import tc4revival.aspect.*;
import tc4revival.content.*;
import thaumcraft.api.client.*;
import tc4revival.aspect.Aspect;

public final class NodeJarRenderer {
    public static void itemNode(NodeJarData data, PoseStack pose, MultiBufferSource buffers) {
        var out = buffers.m_6299_(RenderType.m_110473_(new ResourceLocation("thaumcraft", "textures/misc/nodes.png")));
        for (Aspect aspect : data.aspects().aspects()) {
            int rgb = ClientAspectViews.view(aspect).color();
            out.m_252986_(pose.m_85850_().m_252922_(), 0, 0, 0).m_6122_(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, 255).m_5752_();
        }
    }
}
