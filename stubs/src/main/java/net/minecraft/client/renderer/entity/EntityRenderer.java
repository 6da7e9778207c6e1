// Stand-in for Minecraft 1.20.1's EntityRenderer: draws nothing here.
package net.minecraft.client.renderer.entity;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {}
