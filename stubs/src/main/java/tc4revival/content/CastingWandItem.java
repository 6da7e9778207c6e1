// Stand-in for the Thaumcraft port's CastingWandItem: only what pelnero calls.
package tc4revival.content;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

/** Its tag holds "rod", "cap", "sceptre" and each primal's vis under the aspect's tag, in hundredths. */
public class CastingWandItem extends Item {
    public CastingWandItem() { super(new Item.Properties().m_41487_(1)); }

    public ItemStack create(WandParts.Rod rod, WandParts.Cap cap, boolean sceptre, boolean full) {
        ItemStack stack = new ItemStack(this);
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("rod", rod.tag);
        tag.m_128359_("cap", cap.tag);
        tag.m_128379_("sceptre", sceptre);
        if (full) for (Aspect primal : TCAspects.catalog().primals()) tag.m_128405_(primal.tag(), capacity(stack));
        return stack;
    }

    private static String text(ItemStack stack, String key) {
        return stack.m_41782_() ? stack.m_41783_().m_128461_(key) : "";
    }

    public WandParts.Rod rod(ItemStack stack) {
        String tag = text(stack, "rod");
        return tag.isEmpty() ? WandParts.Rod.WOOD : WandParts.Rod.require(tag);
    }

    public WandParts.Cap cap(ItemStack stack) { return WandParts.Cap.byTag(text(stack, "cap")); }
    public boolean isSceptre(ItemStack stack) { return stack.m_41782_() && stack.m_41783_().m_128471_("sceptre"); }
    public int capacity(ItemStack stack) { return (int) (rod(stack).capacity * (isSceptre(stack) ? 1.5 : 1.0)); }
    public int vis(ItemStack stack, Aspect aspect) { return stack.m_41782_() ? stack.m_41783_().m_128451_(aspect.tag()) : 0; }
    public boolean rechargeable(ItemStack stack) { return true; }
    public float consumptionModifier(ItemStack stack, Player player, Aspect aspect, boolean craft) { return cap(stack).modifier; }
    public float focusPotency(ItemStack stack, Player player) { return 0F; }

    /** A unit is 100 raw with allowOverfill, else 1; never past capacity. Returns the units refused. */
    public int addVis(ItemStack stack, Aspect aspect, int amount, boolean allowOverfill, boolean commit) {
        if (amount < 0) throw new IllegalArgumentException("Negative vis transfer");
        if (!aspect.isPrimal() || !rechargeable(stack)) return amount;
        long unit = allowOverfill ? 100 : 1, free = Math.max(0, capacity(stack) - vis(stack, aspect));
        int accepted = (int) Math.min(amount, (free + unit - 1) / unit);
        if (commit && accepted > 0)
            stack.m_41784_().m_128405_(aspect.tag(), (int) (vis(stack, aspect) + Math.min(free, accepted * unit)));
        return amount - accepted;
    }

    /** Checks every cost (× 100 when wholeVis, × the modifier) first; takes them only when drain is set. */
    public boolean consumeForPlayer(ItemStack stack, Player player, Map<Aspect, Integer> costs, boolean craft,
            boolean wholeVis, boolean drain) {
        Map<Aspect, Integer> due = new LinkedHashMap<>();
        for (Map.Entry<Aspect, Integer> cost : costs.entrySet()) {
            int amount = (int) (cost.getValue() * (wholeVis ? 100L : 1L)
                    * (double) consumptionModifier(stack, player, cost.getKey(), craft));
            if (amount > 0 && vis(stack, cost.getKey()) < amount) return false;
            due.put(cost.getKey(), Math.max(0, amount));
        }
        if (drain) due.forEach((aspect, amount) -> stack.m_41784_().m_128405_(aspect.tag(), vis(stack, aspect) - amount));
        return true;
    }

    /** A WandInteractable block gets the use; a matrix is activated, or starts crafting once active. */
    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (level.m_8055_(pos).m_60734_() instanceof WandInteractable block) return block.onWandUseFirst(stack, context);
        if (!(level.m_7702_(pos) instanceof InfusionMatrixBlockEntity matrix)) return InteractionResult.PASS;
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!matrix.active()) {
            if (!matrix.validLocation()) return InteractionResult.PASS;
            matrix.activate();
            return InteractionResult.CONSUME;
        }
        return matrix.startCrafting(context.m_43723_()) ? InteractionResult.CONSUME : InteractionResult.PASS;
    }

    @Override public int getUseDuration(ItemStack stack) { return 72000; }

    /** The WandInteractable block looked at may take the use; else the wand is used over time and the focus is cast. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        HitResult hit = player.m_19907_(player.getBlockReach(), 1F, false);
        BlockHitResult block = hit instanceof BlockHitResult b && hit.m_6662_() == HitResult.Type.BLOCK ? b : null;
        if (block != null && level.m_8055_(block.m_82425_()).m_60734_() instanceof WandInteractable target) {
            Optional<ItemStack> result = target.onWandUse(level, stack, player);
            if (result.isPresent()) return InteractionResultHolder.m_19090_(result.get());
        }
        player.startUsingItem(hand);
        ItemStack focus = WandFocusItem.attached(stack);
        return focus.m_41720_() instanceof WandFocusItem item ? item.cast(stack, level, player, hand, block)
                : InteractionResultHolder.m_19098_(stack);
    }
}
