// Stand-in for Minecraft 1.20.1's Slot: one container index shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class Slot {
    public final Container container;
    /**
     * Here index is the container index; in Minecraft it is the slot's menu position.
     */
    public final int index, x, y;

    public Slot(Container container, int index, int x, int y) {
        this.container = container;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public boolean m_5857_(ItemStack stack) { return true; }
    public boolean m_8010_(Player player) { return true; }
    public ItemStack m_7993_() { return container.m_8020_(index); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack stack) { container.m_6836_(index, stack); m_6654_(); }
    public void m_6654_() { container.m_6596_(); }

    public int getMaxStackSize(ItemStack stack) { return Math.min(container.m_6893_(), stack.getMaxStackSize()); }
    public ItemStack remove(int amount) { return container.m_7407_(index, amount); }
}
