// Stand-in for the Thaumcraft port's WispEssenceItem: only what pelnero calls.
package tc4revival.content;

import net.minecraft.world.item.*;
import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

/** A wisp essence carrying its aspects in its tag, in AspectNbt's form. */
public class WispEssenceItem extends Item {
    public WispEssenceItem() { super(new Item.Properties().m_41487_(64)); }

    public AspectAmounts storedAspects(ItemStack stack) {
        return AspectNbt.read(stack.m_41783_(), TCAspects.catalog()).amounts();
    }

    /** Host: one essence of the aspect. */
    public static ItemStack of(Aspect aspect) {
        ItemStack stack = new ItemStack(TCItems.WISP_ESSENCE.get());
        AspectNbt.write(stack.m_41784_(), new AspectAmounts().add(aspect, 1));
        return stack;
    }
}
