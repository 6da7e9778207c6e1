// Stand-in for Minecraft 1.20.1's Inventory: 36 main slots, the selected hotbar slot and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;
    public ItemStack offhand = ItemStack.f_41583_;
    public int selected;

    public Inventory(Player player) {
        // Armour and off hand are not container slots here, so the size is 36 rather than
        // Minecraft's 41.
        super(36);
        f_35978_ = player;
    }

    public ItemStack getSelected() { return items.get(selected); }

    public int m_36062_() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).m_41619_()) return i;
        return -1;
    }

    /** Merges into matching stacks (selected slot first), then fills empty slots; false when not all fit. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // The off hand is never merged into here, while Minecraft checks it right after the
        // selected slot.
        for (int k = -1; k < items.size() && !stack.m_41619_(); k++) {
            ItemStack in = items.get(k < 0 ? selected : k);
            int n = Math.min(stack.m_41613_(), Math.min(m_6893_(), in.getMaxStackSize()) - in.m_41613_());
            if (in.m_41619_() || !ItemStack.isSameItemSameTags(in, stack) || n <= 0) continue;
            in.grow(n);
            stack.m_41774_(n);
        }
        for (int slot = m_36062_(); slot >= 0 && !stack.m_41619_(); slot = m_36062_())
            items.set(slot, stack.split(Math.min(m_6893_(), stack.getMaxStackSize())));
        return stack.m_41619_();
    }
}
