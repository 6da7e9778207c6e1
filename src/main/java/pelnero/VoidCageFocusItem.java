/*
 * A wand focus that switches between two casts depending on whether its tag holds "CagedEntity".
 * With nothing stored, it traces up to 32 blocks along the player's view, picks an entity in front
 * of the first solid block through ProjectileUtil, pays the ordo and perditio costs, stores the
 * entity's data on the focus and removes the entity. With data stored, it rebuilds the entity at a
 * position beside the clicked block and clears the stored data. The focus stack taken with
 * attached is edited and then written back with attach at the shared tail.
 */
package pelnero;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.CastingWandItem;
import tc4revival.content.FocusUpgrade;
import tc4revival.content.WandFocusItem;

/** Wand focus that captures a nearby mob, or releases a captured mob on a block. */
public class VoidCageFocusItem extends WandFocusItem {
  @Override public int color(ItemStack stack) { return 0xFF00FF; }
  @Override public String sortingPrefix() { return "ADV_VOIDCAGE"; }
  @Override public int cooldownMillis(ItemStack stack) { return 500; }

  /**
   * Each primal costs 5,000, and it is charged only on capture; the release branch spends nothing.
   */
  @Override
  public Map<Aspect, Integer> costs(ItemStack stack) {
    return Map.of(TCAspects.catalog().require("ordo"), 5_000,
        TCAspects.catalog().require("perditio"), 5_000);
  }

  /**
   * Every rank offers only the frugal upgrade, whatever rank is passed.
   */
  @Override
  public List<FocusUpgrade> upgradesForRank(ItemStack stack, int rank) {
    return List.of(FocusUpgrade.FRUGAL);
  }

  @Override
  public InteractionResultHolder<ItemStack>
  cast(ItemStack wandStack, Level level, Player player, InteractionHand hand, BlockHitResult block) {
    // A disabled config key ends the cast before the focus is read.
    if (!ATConfig.enabled("focus_void_cage")) {
      return InteractionResultHolder.m_19100_(wandStack);
    }
    if (level.f_46443_) {
      return InteractionResultHolder.m_19090_(wandStack);
    }
    // Edits go to the focus stack taken from the wand, and attach stores it back on the wand at
    // the end.
    ItemStack focus = attached(wandStack);
    CompoundTag tag = focus.m_41784_();
    CastingWandItem wand = (CastingWandItem) wandStack.m_41720_();

    if (tag.m_128441_("CagedEntity")) {
      // Release needs a block hit, so a null or non-block result returns with the entity still
      // stored.
      if (block == null || block.m_6662_() != HitResult.Type.BLOCK) {
        return InteractionResultHolder.m_19098_(wandStack);
      }
      BlockPos release = block.m_82425_().m_121945_(block.m_82434_());
      // All three checks on the release position must pass, and any failure leaves the stored data
      // untouched.
      if (!level.m_46805_(release)
          || !level.m_7966_(player, release)
          || !player.m_36204_(release, block.m_82434_(), wandStack)) {
        return InteractionResultHolder.m_19100_(wandStack);
      }
      // The entity is built from the stored data without its "UUID" entry, so it does not reuse
      // the old identifier.
      CompoundTag saved = tag.m_128469_("CagedEntity").m_6426_();
      saved.m_128473_("UUID");
      Entity entity = EntityType.m_20642_(saved, level).orElse(null);
      // Only living, non-player entities are released, and anything else fails with the stored
      // data kept.
      if (!(entity instanceof LivingEntity) || entity instanceof Player) {
        return InteractionResultHolder.m_19100_(wandStack);
      }
      // Adding 0.5 to x and z centres the entity in the release block: block (10, 64, -3) gives
      // (10.5, 64, -2.5).
      entity.m_7678_(release.m_123341_() + 0.5, release.m_123342_(), release.m_123343_() + 0.5, player.m_146908_(), 0f);
      entity.m_20256_(Vec3.f_82478_);
      // Both checks must pass before the data is cleared, so a refused spawn leaves the mob in the
      // focus.
      if (!level.m_45786_(entity) || !level.m_7967_(entity)) {
        return InteractionResultHolder.m_19100_(wandStack);
      }
      // The data is cleared only after a successful spawn, so one stored mob cannot be released
      // twice.
      tag.m_128473_("CagedEntity");
    } else {
      Vec3 eye = player.m_146892_();
      // The end point is the eye position plus the look vector scaled by 32.
      Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(32));
      BlockHitResult blockResult = level.m_45547_(new ClipContext(
          eye, end, ClipContext.Block.COLLIDER,
          ClipContext.Fluid.NONE, player));
      // The squared distance to the first block hit limits the entity search, so an entity behind
      // that block is not chosen.
      double maxRangeSq = eye.m_82557_(blockResult.m_82450_());
      // The search box covers the traced path and is grown by 1. The predicate admits only living,
      // non-player entities that also pass three more state checks.
      EntityHitResult hit = ProjectileUtil.m_37287_(player, eye, end,
          player.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1), candidate ->
              candidate instanceof LivingEntity && !(candidate instanceof Player) && candidate.m_6084_()
                  && !candidate.m_20159_() && !candidate.m_20160_(), maxRangeSq);
      if (hit == null || !level.m_7966_(player, hit.m_82443_().m_20183_())) {
        return InteractionResultHolder.m_19098_(wandStack);
      }
      Entity entity = hit.m_82443_();
      CompoundTag caged = new CompoundTag();
      // The entity is written before the payment is attempted. If either step fails, the entity
      // stays in the world and nothing is stored.
      if (!entity.m_20223_(caged)
          || !wand.consumeForPlayer(wandStack, player, costs(focus), false, false, true)) {
        return InteractionResultHolder.m_19100_(wandStack);
      }
      // The entity is removed only once its data is stored and the cost is paid.
      tag.m_128365_("CagedEntity", caged);
      entity.m_146870_();
    }

    // Both branches reach this point only after changing the tag, so the edited focus is written
    // back onto the wand.
    attach(wandStack, focus);
    player.m_6674_(hand);
    return InteractionResultHolder.m_19090_(wandStack);
  }
}
