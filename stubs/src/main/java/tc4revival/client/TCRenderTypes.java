// Stand-in for the Thaumcraft port's TCRenderTypes.
package tc4revival.client;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.*;

public final class TCRenderTypes {
    public static final RenderType ESSENTIA_LIQUID = new RenderType("essentia_liquid", TextureAtlas.f_118259_);

    public static VertexConsumer buffer(MultiBufferSource buffers, RenderType type) { return buffers.m_6299_(type); }
}
