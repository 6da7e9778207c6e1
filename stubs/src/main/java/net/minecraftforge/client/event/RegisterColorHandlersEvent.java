// Stand-in for Forge 47's RegisterColorHandlersEvent: keeps the registered item colours.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.ToIntBiFunction;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.eventbus.api.*;

public abstract class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        /** Item → (stack, tint index) → RGB. */
        public final Map<net.minecraft.world.item.Item, ToIntBiFunction<ItemStack, Integer>> colors = new HashMap<>();

        public void register(ToIntBiFunction<ItemStack, Integer> color, ItemLike... items) {
            for (ItemLike item : items) colors.put(item.m_5456_(), color);
        }
    }
}
