/*
 * Extends the base casting wand with a fixed mercurial rod and with behaviour switched on by
 * crystal upgrades on the stack: a vis discount, extra focus potency, doubled primal charging,
 * compound-aspect storage, passive recharge, draining aura nodes and stabilising infusions. addVis
 * is the hub. The recharge tick calls it with commit on, and node draining first calls it as dry
 * runs without commit to size a transfer, then with commit to store it. It returns the part of the
 * request it did not take.
 */
package pelnero;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectCatalog;
import tc4revival.aspect.TCAspects;
import tc4revival.content.AuraNodeBlockEntity;
import tc4revival.content.CastingWandItem;
import tc4revival.content.InfusionMatrixBlockEntity;
import tc4revival.content.WandParts;
import tc4revival.network.FocusEffectPacket;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;

import thaumcraft.api.nodes.NodeApi;

/** Wand with a fixed mercurial rod whose behaviour is extended by installed crystal upgrades. */
public class MercurialWandItem extends CastingWandItem {
    public static final String ROD = "pelnero:mercurial";

    @Override public Rarity m_41460_(ItemStack stack) { return Rarity.EPIC; }
    @Override public WandParts.Rod rod(ItemStack stack) { return WandParts.Rod.require(ROD); }

    @Override public float consumptionModifier(ItemStack stack, Player player, Aspect aspect, boolean craft) {
        // The discount lowers the base modifier by 0.10 and clamps at zero, so 0.9 becomes 0.8 and
        // 0.05 becomes 0.
        return Math.max(0F, super.consumptionModifier(stack, player, aspect, craft)
                - (CrystalItem.enabled(stack, CrystalItem.Upgrade.DISCOUNT) ? 0.10F : 0F));
    }

    @Override public float focusPotency(ItemStack stack, Player player) {
        return super.focusPotency(stack, player) + (CrystalItem.enabled(stack, CrystalItem.Upgrade.POTENCY) ? 2 : 0);
    }

    @Override public int addVis(ItemStack stack, Aspect aspect, int amount, boolean allowOverfill, boolean commit) {
        if (amount < 0) throw new IllegalArgumentException("Negative vis transfer");
        // The return value is the leftover that was not accepted, so a zero amount or a wand that
        // cannot recharge hands back the whole request.
        if (!rechargeable(stack) || amount == 0) return amount;
        int multiplier = CrystalItem.enabled(stack, CrystalItem.Upgrade.MULTIPLIER) ? 2 : 1;
        if (aspect.isPrimal()) {
            // With overfill each accepted unit counts as 100 stored points, otherwise 1, and the
            // multiplier upgrade doubles that. Accepted rounds up, so the last unit may fill the
            // wand only partly. Example: free 250, overfill, multiplier 2 gives a step of 200,
            // accepted = min(amount, (250+199)/200) = 2 and stored = min(250, 400) = 250.
            long unit = allowOverfill ? 100L : 1L, free = capacity(stack) - vis(stack, aspect);
            int accepted = (int) Math.min(amount, (free + unit * multiplier - 1) / (unit * multiplier));
            int stored = (int) Math.min(free, accepted * unit * multiplier);
            // The amount is already scaled to stored points, so overfill is passed as false here.
            if (commit && stored > 0) super.addVis(stack, aspect, stored, false, true);
            return amount - accepted;
        }
        // Non-primal aspects are refused outright unless the compound upgrade is installed.
        if (!CrystalItem.enabled(stack, CrystalItem.Upgrade.COMPOUND)) return amount;
        AspectAmounts decomposed = TCAspects.catalog().toPrimals(
                new AspectAmounts().add(aspect, 1), AspectCatalog.Reduction.SUM);
        long unit = allowOverfill ? 100L : 1L;
        int accepted = amount;
        // One unit of the aspect is split into primals, and the accepted count is capped by the
        // part with the least room for its share; with unit 1, a part needing 2 per unit with 7
        // free allows only 3. The multiplier is not applied on this path.
        for (Aspect part : decomposed.aspects())
            accepted = (int) Math.min(accepted, (capacity(stack) - vis(stack, part)) / (unit * decomposed.amount(part)));
        if (commit && accepted > 0) for (Aspect part : decomposed.aspects())
            super.addVis(stack, part, accepted * decomposed.amount(part), allowOverfill, true);
        return amount - accepted;
    }

    @Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean held) {
        super.m_6883_(stack, level, entity, slot, held);
        // Runs on the server every 30 ticks of the holder's age. A primal counts as depleted below
        // 15% of capacity minus one, e.g. under 59 for capacity 400, and one random depleted
        // primal gets one unit with overfill on.
        if (!level.f_46443_
                && CrystalItem.enabled(stack, CrystalItem.Upgrade.RECHARGE) && entity.f_19797_ % 30 == 0) {
            List<Aspect> depleted = TCAspects.catalog().primals().stream()
                    .filter(a -> vis(stack, a) < capacity(stack) * 0.15 - 1).toList();
            if (!depleted.isEmpty()) addVis(stack, depleted.get(level.f_46441_.m_188503_(depleted.size())), 1, true, true);
        }
    }

    @Override public void m_5929_(Level level, LivingEntity user, ItemStack stack, int timeLeft) {
        // The base behaviour runs unless the compound upgrade is installed, a player is the user
        // and the block in reach is an aura node. In that case the node is drained instead, on the
        // server only and on every fifth remaining-use value.
        if (!CrystalItem.enabled(stack, CrystalItem.Upgrade.COMPOUND) || !(user instanceof Player player)) {
            super.m_5929_(level, user, stack, timeLeft);
            return;
        }
        HitResult hit = player.m_19907_(player.getBlockReach(), 1F, false);
        if (!(hit instanceof BlockHitResult blockHit) || hit.m_6662_() != HitResult.Type.BLOCK
                || !(level.m_7702_(blockHit.m_82425_()) instanceof AuraNodeBlockEntity node)) {
            super.m_5929_(level, user, stack, timeLeft);
            return;
        }
        if (level.f_46443_ || timeLeft % 5 != 0 || !(player instanceof ServerPlayer server)) return;
        Set<String> markers = KnowledgeSavedData.get(server.m_20194_()).snapshot(player.m_20148_())
                .map(PlayerKnowledge::researchMarkers).orElse(Set.of());
        // The draw per pulse is 1 plus one for each node-tapper marker in the player's research,
        // so 1 to 3.
        int tapper = 1 + (markers.contains("NODETAPPER1") ? 1 : 0)
                + (markers.contains("NODETAPPER2") ? 1 : 0);
        // Preservation keeps one of each aspect in the node unless the player is sneaking.
        boolean preserve = !player.m_6144_() && markers.contains("NODEPRESERVE");
        // Candidates need stock above the kept reserve and a dry-run addVis that takes one unit
        // entirely, so the random pick can store at least one unit.
        List<Aspect> candidates = node.aspects().aspects().stream()
                .filter(a -> node.aspects().amount(a) > (preserve ? 1 : 0)
                        && addVis(stack, a, 1, true, false) == 0).toList();
        if (candidates.isEmpty()) return;
        Aspect aspect = candidates.get(level.f_46441_.m_188503_(candidates.size()));
        int want = Math.min(tapper, node.aspects().amount(aspect) - (preserve ? 1 : 0));
        // The dry run trims the request to what the wand will take. Vis is committed and the zap
        // effect sent only if the node take succeeds, so a failed take leaves the wand unchanged.
        int accepted = want - addVis(stack, aspect, want, true, false);
        if (accepted > 0
                && NodeApi.take(node, thaumcraft.api.aspects.Aspect.wrap(aspect), accepted)) {
            addVis(stack, aspect, accepted, true, true);
            FocusEffectPacket.nodeZap(level, node.m_58899_().m_252807_(), player.m_146892_());
        }
    }

    @Override public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        // The infusion state is captured before the base use, so the stabilizer tracker only gets
        // a matrix whose crafting this use has just started, not one that was already running.
        boolean wasInfusing = context.m_43725_().m_7702_(context.m_8083_())
                instanceof InfusionMatrixBlockEntity old && old.crafting();
        InteractionResult result = super.onItemUseFirst(stack, context);
        if (!context.m_43725_().f_46443_ && !wasInfusing && ATConfig.enabled("wand_upgrades")
                && CrystalItem.enabled(stack, CrystalItem.Upgrade.STABILIZER)
                && context.m_43725_().m_7702_(context.m_8083_()) instanceof InfusionMatrixBlockEntity matrix
                && matrix.crafting()) StabilizerTracker.monitor(matrix);
        return result;
    }

    @Override public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flags) {
        super.m_7373_(stack, level, lines, flags);
        // Adds one purple line per upgrade the stack has, keyed by the upgrade's lower-case enum
        // name, e.g. pelnero.upgrade.discount.
        for (CrystalItem.Upgrade upgrade : CrystalItem.Upgrade.values())
            if (CrystalItem.has(stack, upgrade)) lines.add(Component
                    .m_237115_("pelnero.upgrade." + upgrade.name().toLowerCase(Locale.ROOT))
                    .m_130940_(ChatFormatting.LIGHT_PURPLE));
    }
}
