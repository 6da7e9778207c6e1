/*
 * A five-slot container behind the wand workbench: slot 0 holds the wand to change, 1 a crystal, 2
 * a rod, 3 caps, and 4 a casting wand that pays the vis. plan builds the changed wand on a copy of
 * slot 0 and records how many items to take from each slot. preview checks the payer without
 * draining it. craft re-plans, drains the payer, then shrinks each slot by the recorded counts and
 * syncs.
 */
package pelnero;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.CastingWandItem;
import tc4revival.content.TCItems;
import tc4revival.content.WandComponent;
import tc4revival.content.WandParts;

/** Holds the wand, crystal, rod, caps and vis-paying wand for the wand workbench. */
public class WandbenchEntity extends SyncedEntity implements Container {
  private final NonNullList<ItemStack> items = NonNullList.m_122780_(5, ItemStack.f_41583_);

  public WandbenchEntity(BlockPos pos, BlockState state) {
    super(PelneRo.BENCH_ENTITY.get(), pos, state);
  }

  /**
   * used holds the count to take from each of the five slots, indexed like items.
   */
  public record Plan(ItemStack result, int cost, int[] used) {}

  /** The rod a part item is, or null. */
  public static WandParts.Rod rod(ItemStack stack) {
    // The mercurial rod item maps straight to the MercurialWandItem.ROD rod, before the general
    // lookup.
    if (stack.m_150930_(PelneRo.MERCURIAL_ROD.get())) {
      return WandParts.Rod.require(MercurialWandItem.ROD);
    }
    // Rods are tried in declaration order and the first match wins. A rod matches on its own item
    // id if it has one, a stick for WOOD, or otherwise a thaumcraft id built from its rod path; a
    // rod whose tag contains a colon matches nothing.
    return Arrays.stream(WandParts.Rod.values())
        .filter(candidate -> matches(stack, candidate.item != null ? candidate.item
            : candidate == WandParts.Rod.WOOD ? "minecraft:stick"
            : candidate.tag.contains(":") ? null : "thaumcraft:" + WandComponent.rodPath(candidate), -1))
        .findFirst().orElse(null);
  }

  /** The cap a part item is, or null. */
  public static WandParts.Cap cap(ItemStack stack) {
    // Same declaration order and first-match rule as rod, without the stick case.
    return Arrays.stream(WandParts.Cap.values())
        .filter(candidate -> matches(stack, candidate.item != null ? candidate.item
                : candidate.tag.contains(":") ? null : "thaumcraft:" + WandComponent.capPath(candidate), -1))
        .findFirst().orElse(null);
  }

  private static boolean matches(ItemStack stack, String id, int metadata) {
    // An empty stack, a null id or a different registry id fails. Metadata -1, which both callers
    // pass, skips the tag check; any other value needs an equal "tc4_metadata" tag value.
    return !stack.m_41619_() && id != null && id.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString())
        && (metadata < 0 || stack.m_41782_() && stack.m_41783_().m_128451_("tc4_metadata") == metadata);
  }

  // The full combination plan, side-effect free, or null when nothing changes or a part is invalid.
  public Plan plan() {
    if (!ATConfig.enabled("wandbench")
        || !(items.get(0).m_41720_() instanceof CastingWandItem original)) return null;
    // All changes go on this copy, which keeps plan free of side effects on the slots.
    ItemStack result = items.get(0).m_255036_(1);
    int[] used = new int[]{1, 0, 0, 0, 0};
    int cost = 0;
    boolean changed = false;
    if (!items.get(2).m_41619_()) {
      WandParts.Rod rod = rod(items.get(2));
      if (rod == null) return null;
      // A rod equal to the current one is no change and costs nothing. A new rod copies the tag
      // into a new stack of the matching wand item, either mercurial or the plain casting wand.
      if (!rod.tag.equals(original.rod(result).tag)) {
        CompoundTag tag = result.m_41784_().m_6426_();
        tag.m_128359_("rod", rod.tag);
        result = new ItemStack(rod.tag.equals(MercurialWandItem.ROD) ? PelneRo.MERCURIAL_WAND.get()
            : TCItems.CASTING_WAND.get());
        result.m_41751_(tag);
        used[2] = 1;
        changed = true;
        // The cost is the new rod's craftCost times the cap's craftCost read from the new stack:
        // rod 3 with cap 2 gives 6 per primal.
        cost = rod.craftCost * original.cap(result).craftCost;
      }
    }
    // wand is read after the rod step so it matches the item that result has become.
    CastingWandItem wand = (CastingWandItem) result.m_41720_();
    if (!items.get(3).m_41619_()) {
      WandParts.Cap cap = cap(items.get(3));
      // Caps need at least two items and take two. A single cap makes the whole plan null, even
      // when the rod alone would change.
      if (cap == null || items.get(3).m_41613_() < 2) return null;
      if (!cap.tag.equals(wand.cap(result).tag)) {
        result.m_41784_().m_128359_("cap", cap.tag);
        used[3] = 2;
        // A cap change replaces any rod cost rather than adding to it, using the new cap and the
        // result's rod: rod 3 with new cap 5 gives 15.
        cost = cap.craftCost * wand.rod(result).craftCost;
        changed = true;
      }
    }
    if (!items.get(1).m_41619_()) {
      // The whole plan is refused when upgrades are disabled, the item is not a CrystalItem, or
      // apply reports false. Otherwise 42 is added to the cost.
      if (!ATConfig.enabled("wand_upgrades") || !(items.get(1).m_41720_() instanceof CrystalItem crystal)
          || !CrystalItem.apply(result, crystal.upgrade)) return null;
      used[1] = 1;
      cost += 42;
      changed = true;
    }
    if (!changed) return null;
    // Stored primal amounts above the new wand's capacity are lowered to it: 300 with capacity 250
    // becomes 250.
    for (Aspect aspect : TCAspects.catalog().primals()) {
      if (result.m_41784_().m_128451_(aspect.tag()) > wand.capacity(result)) {
        result.m_41784_().m_128405_(aspect.tag(), wand.capacity(result));
      }
    }
    // The value is rod craftCost times cap craftCost, times 1.5 for a sceptre, then truncated: 3 ×
    // 5 × 1.5 = 22.5 is stored as 22.
    result.m_41784_().m_128405_("tc4_metadata", (int) (wand.rod(result).craftCost * wand.cap(result).craftCost
        * (wand.isSceptre(result) ? 1.5f : 1.0f)));
    return new Plan(result, cost, used);
  }

  private boolean pay(Plan plan, Player player, boolean drain) {
    // A zero cost passes without needing a payer wand in slot 4.
    if (plan.cost() == 0) return true;
    if (items.get(4).m_41720_() instanceof CastingWandItem payer) {
      Map<Aspect, Integer> costs = new LinkedHashMap<>();
      // Every primal is charged the full plan cost, so a cost of 15 asks 15 of each primal.
      TCAspects.catalog().primals().forEach(primal -> costs.put(primal, plan.cost()));
      return payer.consumeForPlayer(items.get(4), player, costs, true, true, drain);
    }
    return false;
  }

  public ItemStack preview(Player player) {
    Plan plan = plan();
    // The preview is empty unless the payer can cover the cost. Passing drain false keeps the
    // check from spending vis.
    return plan == null || !pay(plan, player, false) ? ItemStack.f_41583_ : plan.result();
  }

  /** Pays the vis and consumes the parts; the caller inserts the returned wand. */
  public ItemStack craft(Player player) {
    // Crafting happens only when the level exists, its f_46443_ flag is false, and the player may
    // still use the bench.
    if (f_58857_ == null || f_58857_.f_46443_ || !m_6542_(player)) return ItemStack.f_41583_;
    // The plan is rebuilt at click time rather than taken from the preview, so it reflects the
    // current slots.
    Plan plan = plan();
    if (plan == null || !pay(plan, player, true)) return ItemStack.f_41583_;
    // Each slot shrinks by its used count. A rod-and-cap change takes the wand, one rod and two
    // caps, and a slot with count 0 is left alone.
    for (int slot = 0; slot < items.size(); slot++) items.get(slot).m_41774_(plan.used()[slot]);
    sync();
    return plan.result();
  }

  @Override public int m_6643_() { return items.size(); }
  @Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
  @Override public ItemStack m_8020_(int slot) { return items.get(slot); }

  @Override
  public ItemStack m_7407_(int slot, int amount) {
    ItemStack removed = ContainerHelper.m_18969_(items, slot, amount);
    // sync runs only when something was actually removed.
    if (!removed.m_41619_()) sync();
    return removed;
  }

  @Override
  public ItemStack m_8016_(int slot) {
    return ContainerHelper.m_18966_(items, slot);
  }

  @Override
  public void m_6836_(int slot, ItemStack stack) {
    items.set(slot, stack);
    // The stored stack is clamped to m_6893_() after it is placed.
    stack.m_41764_(Math.min(stack.m_41613_(), m_6893_()));
    sync();
  }

  @Override
  public boolean m_6542_(Player player) {
    // The player must be in this level and within a squared distance of 64, which is 8 blocks,
    // from the block centre.
    return !m_58901_() && player.m_9236_() == f_58857_ && player.m_20238_(f_58858_.m_252807_()) <= 64.0;
  }

  @Override public void m_6211_() { items.clear(); sync(); }

  @Override
  public boolean m_7013_(int slot, ItemStack stack) {
    return switch (slot) {
      case 0, 4 -> stack.m_41720_() instanceof CastingWandItem;
      // Slot 1 refuses crystals whose upgrade is NONE. The rod and cap slots accept only items
      // that the rod and cap lookups recognise.
      case 1 -> stack.m_41720_() instanceof CrystalItem crystal && crystal.upgrade != CrystalItem.Upgrade.NONE;
      case 2 -> rod(stack) != null;
      case 3 -> cap(stack) != null;
      default -> false;
    };
  }

  @Override
  protected void m_183515_(CompoundTag tag) {
    super.m_183515_(tag);
    ContainerHelper.m_18973_(tag, items);
  }

  @Override
  public void m_142466_(CompoundTag tag) {
    super.m_142466_(tag);
    // Clearing first stops slots that are absent from the saved tag from keeping their old items.
    items.clear();
    ContainerHelper.m_18980_(tag, items);
  }
}
