/*
 * Exercises the mercurial wand and its crystal upgrades. The helpers build a gold-capped mercurial
 * wand with upgrades applied through CrystalItem.apply, and list which upgrades a stack carries.
 * The tests check what each upgrade does to cost, potency, vis gain, node drain, recharge and
 * infusion instability. They also check that assembly needs the rod between exactly two equal
 * caps, and that each upgrade recipe adds one upgrade, also after a serializer round trip.
 */
package pelnero;

import static org.junit.jupiter.api.Assertions.*;
import static pelnero.CrystalItem.Upgrade.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.*;
import tc4revival.content.*;

class MercurialWandTest {
    static ItemStack wand(boolean full, CrystalItem.Upgrade... ups) {
        ItemStack w = PelneRo.MERCURIAL_WAND.get().create(WandParts.Rod.require(MercurialWandItem.ROD), WandParts.Cap.GOLD, false, full);
        // Upgrades go onto the freshly created stack in the given order, so the wand carries
        // exactly the ones listed.
        for (var u : ups) CrystalItem.apply(w, u);
        return w;
    }

    static List<CrystalItem.Upgrade> ups(ItemStack w) {
        // The list is filtered from Upgrade.values(), so it follows enum order, not the order in
        // which the upgrades were applied.
        return Arrays.stream(CrystalItem.Upgrade.values()).filter(u -> CrystalItem.has(w, u)).toList();
    }

    static ItemStack cap(String c) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumcraft:wand_cap_" + c)));
    }

    @Test
    void upgradesChangeHowTheWandWorks() {
        Game g = new Game();
        var p = g.player;
        MercurialWandItem w = PelneRo.MERCURIAL_WAND.get();
        Aspect ignis = Game.aspect("ignis"), aer = Game.aspect("aer"), lux = Game.aspect("lux");
        // DISCOUNT drops the modifier from 1 to 0.9, and POTENCY raises focus potency to 2.
        assertEquals(0.9, w.consumptionModifier(wand(false, DISCOUNT), p, ignis, false), 1e-6);
        assertEquals(1, w.consumptionModifier(wand(false), p, ignis, false));
        assertEquals(2, w.focusPotency(wand(false, POTENCY), p));
        ItemStack s = wand(false, MULTIPLIER);
        // With MULTIPLIER, offering 3 ignis returns 0 and stores 6, so each point counts twice; a
        // plain wand offered 1 lux returns the whole 1.
        assertEquals(0, w.addVis(s, ignis, 3, false, true));
        assertEquals(6, w.vis(s, ignis));
        assertEquals(1, w.addVis(wand(false), lux, 1, false, true));
        List<Component> lines = new ArrayList<>();
        w.m_7373_(s, g.level, lines, null);
        assertEquals("pelnero.upgrade.multiplier", lines.get(0).getString());

        BlockPos n = new BlockPos(0, 64, 3);
        AuraNodeBlockEntity node = g.place(n, TCArcane.AURA_NODE.get());
        node.configure(new AspectAmounts().add(lux, 5), AuraNodeType.NORMAL, AuraNodeModifier.BRIGHT, "n", false);
        p.lookAt(n.m_252807_());
        s = wand(false, COMPOUND);
        p.setItemInHand(InteractionHand.MAIN_HAND, s);
        // One tick of use on the 5-lux node with a COMPOUND wand takes one lux (5 to 4), yet it
        // credits the wand with 100 aer and 100 ignis.
        p.useItem(InteractionHand.MAIN_HAND);
        g.tick(1);
        p.releaseUsingItem();
        assertEquals(4, node.aspects().amount(lux));
        assertEquals(List.of(100, 100), List.of(w.vis(s, aer), w.vis(s, ignis)));

        s = wand(true, RECHARGE);
        s.m_41783_().m_128405_("ignis", 2248);
        s.m_41783_().m_128405_("aqua", 2249);
        p.setItemInHand(InteractionHand.MAIN_HAND, s);
        // Held for 30 ticks, the full RECHARGE wand must go from 2248 to 2348 ignis, while aqua,
        // set one higher at 2249, stays unchanged.
        g.tick(30);
        assertEquals(2348, w.vis(s, ignis));
        assertEquals(2249, w.vis(s, Game.aspect("aqua")));

        BlockPos c = new BlockPos(0, 64, 12), m = c.m_6630_(2);
        g.place(c, PelneRo.ALTAR_DEPLOYER.get());
        p.m_150110_().f_35937_ = true;
        ItemStack plain = new ItemStack(TCItems.CASTING_WAND.get());
        g.click(c, plain);
        var centre = (ArcanePedestalBlockEntity) g.level.m_7702_(c);
        var ring = (ArcanePedestalBlockEntity) g.level.m_7702_(c.m_7918_(4, 0, 1));
        InfusionMatrixBlockEntity mx = (InfusionMatrixBlockEntity) g.level.m_7702_(m);
        // Of two crystals only the one on a pedestal is infused; the first loaded recipe is compound's.
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(PelneRo.CRYSTALS.get(COMPOUND).get()));
        // Only the first matrix click differs between runs. After a plain casting wand, 10 added
        // instability reads 13 one tick later; after a STABILIZER wand it reads 2. Runs one and
        // three match, so a finished run leaves nothing that changes the next one.
        for (int cap : new int[] {13, 2, 13}) {
            centre.m_6836_(0, wand(false));
            ring.m_6836_(0, new ItemStack(PelneRo.CRYSTALS.get(POTENCY).get()));
            g.click(m, cap == 2 ? wand(false, STABILIZER) : plain);
            g.click(m, wand(false, STABILIZER));
            assertTrue(mx.crafting());
            mx.addInstability(10);
            g.tick(1);
            assertEquals(cap, mx.instability());
            // The following tick completes the infusion: the ring pedestal is emptied and the
            // centre wand carries POTENCY alone.
            g.tick(1);
            assertTrue(ring.m_7983_());
            assertEquals(List.of(POTENCY), ups(centre.m_8020_(0)));
        }
    }

    @Test
    void assemblyNeedsTheRodAndTwoEqualCaps() {
        new Game();
        var r = (MercurialAssemblyRecipe) RecipeManager.load().byId(PelneRo.id("mercurial_wand"));
        CraftingContainer grid = new CraftingContainer(3, 3);
        grid.m_6836_(4, new ItemStack(PelneRo.MERCURIAL_ROD.get()));
        grid.m_6836_(2, cap("gold"));
        grid.m_6836_(6, cap("gold"));
        // The rod in centre slot 4 with gold caps in corner slots 2 and 6 must match, cost six
        // aspects at 13 each and yield a gold-capped wand.
        assertTrue(r.m_5818_(grid, null));
        assertEquals(Collections.nCopies(6, 13), List.copyOf(r.visCost(grid).values()));
        assertEquals(WandParts.Cap.GOLD, PelneRo.MERCURIAL_WAND.get().cap(r.m_5874_(grid, null)));
        // unlocked takes a predicate over research keys and must pass when pelnero:MERCURIALWAND
        // is accepted.
        assertTrue(r.unlocked(grid, "pelnero:MERCURIALWAND"::equals));
        // An iron cap against a gold one fails, and so does a third gold cap in slot 0, so exactly
        // two equal caps are needed.
        grid.m_6836_(6, cap("iron"));
        assertFalse(r.m_5818_(grid, null));
        grid.m_6836_(6, cap("gold"));
        grid.m_6836_(0, cap("gold"));
        assertFalse(r.m_5818_(grid, null));
    }

    @Test
    void upgradeRecipesAddTheirUpgradeOnce() {
        new Game();
        Set<CrystalItem.Upgrade> seen = EnumSet.noneOf(CrystalItem.Upgrade.class);
        // Every loaded upgrade recipe, applied to a bare wand, must add exactly one upgrade; seen
        // must reach 6, so the recipes cover six distinct upgrades.
        for (WandUpgradeRecipe r : RecipeManager.load().byClass(WandUpgradeRecipe.class)) {
            ItemStack w = wand(false), out = r.plan(w).output().apply(w);
            assertEquals(1, ups(out).size());
            seen.add(ups(out).get(0));
            var s = (WandUpgradeRecipe.Serializer) r.m_7707_();
            FriendlyByteBuf b = new FriendlyByteBuf();
            // The recipe is written with its own serializer and read back. Both the original and
            // the copy must accept the bare wand as centre and refuse the upgraded one, so the
            // same upgrade cannot be added twice.
            s.m_6178_(b, r);
            for (WandUpgradeRecipe x : List.of(r, s.m_8005_(r.getId(), b))) {
                assertTrue(x.acceptsCenter(w));
                assertFalse(x.acceptsCenter(out));
            }
        }
        assertEquals(6, seen.size());
    }
}
