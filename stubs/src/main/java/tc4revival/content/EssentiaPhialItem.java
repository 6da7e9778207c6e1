// Stand-in for the Thaumcraft port's EssentiaPhialItem: only what pelnero calls.
package tc4revival.content;

import net.minecraft.world.item.*;
import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

/** A phial: empty (no tag) or 8 of one aspect in its tag, in AspectNbt's form. */
public class EssentiaPhialItem extends Item {
    public static final int AMOUNT = 8;

    public EssentiaPhialItem() { super(new Item.Properties().m_41487_(64)); }

    public AspectAmounts storedAspects(ItemStack stack) {
        return AspectNbt.read(stack.m_41783_(), TCAspects.catalog()).amounts();
    }

    public static ItemStack filled(Aspect aspect) {
        ItemStack stack = new ItemStack(TCItems.PHIAL.get());
        AspectNbt.write(stack.m_41784_(), new AspectAmounts().add(aspect, AMOUNT));
        return stack;
    }
}
