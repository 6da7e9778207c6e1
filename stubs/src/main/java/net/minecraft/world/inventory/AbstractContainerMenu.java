// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: slots, the carried stack and clicks that move stacks.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> type;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int id) {
        this.type = type;
        this.f_38840_ = id;
    }

    public MenuType<?> getType() { return type; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);
    public boolean m_6366_(Player player, int id) { return false; }
    public void m_38946_() {}
    public void m_142503_(ItemStack stack) { carried = stack; }
    public ItemStack m_142621_() { return carried; }

    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // Every out-of-range id is ignored, including the click outside the window, where
        // Minecraft drops the carried stack.
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) return;
            for (ItemStack moved = m_7648_(player, slotId); !moved.m_41619_() && moved.m_41720_() == slot.m_7993_().m_41720_();
                 moved = m_7648_(player, slotId)) { }
            return;
        }
        // SWAP, THROW and any other click type do nothing in this stub, unlike Minecraft.
        if (type != ClickType.PICKUP) return;
        ItemStack stack = slot.m_7993_();
        if (stack.m_41619_()) {
            if (!carried.m_41619_() && slot.m_5857_(carried)) {
                int n = Math.min(button == 0 ? carried.m_41613_() : 1, slot.getMaxStackSize(carried));
                slot.m_5852_(carried.split(n));
            }
        } else if (slot.m_8010_(player)) {
            if (carried.m_41619_()) {
                carried = slot.remove(button == 0 ? stack.m_41613_() : (stack.m_41613_() + 1) / 2);
            } else if (slot.m_5857_(carried)) {
                if (ItemStack.isSameItemSameTags(stack, carried)) {
                    int n = Math.min(button == 0 ? carried.m_41613_() : 1, slot.getMaxStackSize(stack) - stack.m_41613_());
                    if (n > 0) {
                        stack.grow(n);
                        carried.m_41774_(n);
                        slot.m_5852_(stack);
                    }
                } else if (carried.m_41613_() <= slot.getMaxStackSize(carried)) {
                    slot.m_5852_(carried);
                    carried = stack;
                }
            }
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int k = 0; k < end - start && !stack.m_41619_() && stack.getMaxStackSize() > 1; k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            ItemStack in = slot.m_7993_();
            int room = slot.getMaxStackSize(stack) - in.m_41613_();
            if (in.m_41619_() || !ItemStack.isSameItemSameTags(stack, in) || room <= 0) continue;
            int n = Math.min(room, stack.m_41613_());
            in.grow(n);
            stack.m_41774_(n);
            slot.m_6654_();
            moved = true;
        }
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            if (slot.m_6657_() || !slot.m_5857_(stack)) continue;
            slot.m_5852_(stack.split(Math.min(stack.m_41613_(), slot.getMaxStackSize(stack))));
            return true;
        }
        return moved;
    }
}
