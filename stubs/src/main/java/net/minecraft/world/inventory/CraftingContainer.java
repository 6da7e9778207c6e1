// Stand-in for Minecraft 1.20.1's CraftingContainer: a width × height grid of stacks.
package net.minecraft.world.inventory;

import net.minecraft.world.*;

public class CraftingContainer extends SimpleContainer {
    private final int width, height;

    public CraftingContainer(int width, int height) {
        super(width * height);
        this.width = width;
        this.height = height;
    }

    public int m_39346_() { return width; }
    public int m_39347_() { return height; }
}
