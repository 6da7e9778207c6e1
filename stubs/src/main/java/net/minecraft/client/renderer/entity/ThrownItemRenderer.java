// Stand-in for Minecraft 1.20.1's ThrownItemRenderer: draws nothing here.
package net.minecraft.client.renderer.entity;

public class ThrownItemRenderer<T extends net.minecraft.world.entity.Entity> extends EntityRenderer<T> {
    public ThrownItemRenderer(EntityRendererProvider.Context context) {}
}
