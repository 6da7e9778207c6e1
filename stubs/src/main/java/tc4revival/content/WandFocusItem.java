// Stand-in for the Thaumcraft port's WandFocusItem: only what pelnero calls.
package tc4revival.content;

import java.util.List;
import java.util.Map;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

/** A wand focus; the attached focus lives in the wand's tag under "focus". */
public class WandFocusItem extends Item {
    private static final String KEY = "focus";

    public WandFocusItem() { super(new Item.Properties().m_41487_(1)); }

    public int color(ItemStack stack) { return 0xFFFFFF; }
    public String sortingPrefix() { return ""; }
    public int cooldownMillis(ItemStack stack) { return 0; }
    public Map<Aspect, Integer> costs(ItemStack stack) { return Map.of(); }
    public List<FocusUpgrade> upgradesForRank(ItemStack stack, int rank) { return List.of(); }

    /** block: the block looked at, or null. */
    public InteractionResultHolder<ItemStack> cast(ItemStack wand, Level level, Player player, InteractionHand hand,
            BlockHitResult block) {
        return InteractionResultHolder.m_19098_(wand);
    }

    public static ItemStack attached(ItemStack wand) {
        NonNullList<ItemStack> one = NonNullList.m_122780_(1, ItemStack.f_41583_);
        if (wand.m_41782_() && wand.m_41783_().m_128441_(KEY)) ContainerHelper.m_18980_(wand.m_41783_().m_128469_(KEY), one);
        return one.get(0);
    }

    /** EMPTY removes the focus. */
    public static void attach(ItemStack wand, ItemStack focus) {
        if (focus.m_41619_()) {
            if (wand.m_41782_()) wand.m_41783_().m_128473_(KEY);
            return;
        }
        NonNullList<ItemStack> one = NonNullList.m_122780_(1, ItemStack.f_41583_);
        one.set(0, focus.m_41777_());
        CompoundTag tag = new CompoundTag();
        ContainerHelper.m_18973_(tag, one);
        wand.m_41784_().m_128365_(KEY, tag);
    }
}
