// Stand-in for Minecraft 1.20.1's EntityModelSet: only passed along here.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
