// Stand-in for the Thaumcraft port's InfusionOutput: only what pelnero calls.
package tc4revival.content;

import net.minecraft.world.item.*;

/** What an infusion turns its centre item into. */
@FunctionalInterface
public interface InfusionOutput {
    ItemStack apply(ItemStack input);

    /** Always a fresh copy of the given stack, whatever the input. */
    static InfusionOutput item(ItemStack stack) {
        ItemStack kept = stack.m_41777_();
        return input -> kept.m_41777_();
    }
}
