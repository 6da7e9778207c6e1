/*
 * Tests the wandbench menu. put carries a stack onto a slot with a click, slot 0 is the result,
 * and entity slots are read afterwards. Each entity slot is one below its menu slot, so menu slot
 * 4 is entity slot 3. Menu slot 1 takes the wand, 2 a crystal, 4 the new caps, and 5 a full wand
 * that pays the vis.
 */
package pelnero;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.resources.ResourceLocation;
import tc4revival.aspect.TCAspects;
import tc4revival.content.*;
import tc4revival.content.WandParts.*;

class WandbenchTest {
    static final BlockPos B = new BlockPos(2, 64, 0);
    static final CastingWandItem W = (CastingWandItem) TCItems.CASTING_WAND.get();
    Game g = new Game();
    WandbenchMenu m;

    void open(BlockPos b) {
        g.place(b, PelneRo.WANDBENCH.get());
        g.click(b, ItemStack.f_41583_);
        // Keeps the menu that the click opened; a later open replaces it.
        m = (WandbenchMenu) g.player.f_36096_;
    }

    void put(int slot, ItemStack s) {
        // The stack is placed by a PICKUP click, not written into the slot directly.
        m.m_142503_(s);
        m.m_150399_(slot, 0, ClickType.PICKUP, g.player);
    }

    ItemStack caps(int n) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumcraft:wand_cap_gold")), n);
    }

    ItemStack out() {
        return m.f_38839_.get(0).m_7993_();
    }

    ItemStack take() {
        // Returns m_142621_ after a PICKUP click on the result; an empty stack means nothing could
        // be taken.
        m.m_150399_(0, 0, ClickType.PICKUP, g.player);
        return m.m_142621_();
    }

    @Test
    void newCapsArePaidFromThePayerAndTheRestDrops() {
        open(B);
        put(1, W.create(Rod.WOOD, Cap.THAUMIUM, false, false));
        put(5, W.create(Rod.GREATWOOD, Cap.GOLD, false, true));
        put(4, caps(3));
        assertEquals(Cap.GOLD, W.cap(out()));
        GuiGraphics gg = new GuiGraphics();
        Minecraft.m_91087_().screen.m_88315_(gg, 0, 0, 0);
        assertTrue(gg.drawn.stream().anyMatch(d -> d.text() instanceof MutableComponent c
                && "pelnero.bench.cost".equals(c.key()) && c.args()[0].equals(3)));
        // Taking the result spends two of the three caps, leaving entity slot 3 with 1. It leaves
        // 4700 of each primal on the payer and empties the wand slot.
        ItemStack wand = take();
        assertEquals(Cap.GOLD, W.cap(wand));
        for (var p : TCAspects.catalog().primals()) assertEquals(4700, W.vis(m.entity.m_8020_(4), p));
        assertEquals(1, m.entity.m_8020_(3).m_41613_());
        assertTrue(m.entity.m_8020_(0).m_41619_());
        g.level.destroyBlock(B, true);
        // The three drops are the bench itself plus what its slots still hold: the spare cap and
        // the payer.
        var drops = g.level.entities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem().m_41720_()).toList();
        assertEquals(3, drops.size());
        assertTrue(drops.contains(PelneRo.WANDBENCH.get().m_5456_()));
    }

    @Test
    void capsVisAndCrystalRules() {
        open(B);
        put(1, W.create(Rod.WOOD, Cap.THAUMIUM, false, false));
        put(5, W.create(Rod.WOOD, Cap.GOLD, false, false));
        put(4, caps(2));
        assertTrue(out().m_41619_());
        // An empty payer gives no result, and taking keeps both caps. A full payer gives a result,
        // and picking up half the caps (2 to 1) clears it, so two caps are needed.
        assertTrue(take().m_41619_());
        assertEquals(2, m.entity.m_8020_(3).m_41613_());
        m.m_150399_(5, 0, ClickType.PICKUP, g.player);
        put(5, W.create(Rod.WOOD, Cap.GOLD, false, true));
        assertFalse(out().m_41619_());
        m.m_150399_(4, 1, ClickType.PICKUP, g.player);
        assertTrue(out().m_41619_());

        open(B.m_6630_(2));
        put(1, W.create(Rod.WOOD, Cap.GOLD, false, false));
        put(2, new ItemStack(PelneRo.CRYSTALS.get(CrystalItem.Upgrade.DISCOUNT).get()));
        put(5, W.create(Rod.GREATWOOD, Cap.GOLD, false, true));
        // A crystal with a plain casting wand gives no result; the mercurial wand is needed.
        assertTrue(out().m_41619_());
        m.m_150399_(1, 0, ClickType.PICKUP, g.player);
        put(1, new ItemStack(PelneRo.MERCURIAL_WAND.get()));
        ATConfig.FEATURES.get("wand_upgrades").set(false);
        // The wand_upgrades switch is read when m_38946_ re-evaluates the slots.
        m.m_38946_();
        assertTrue(out().m_41619_());
        ATConfig.FEATURES.get("wand_upgrades").set(true);
        m.m_38946_();
        // Shift-clicking the result moves the upgraded wand into the player's first inventory
        // slot, uses up the crystal and leaves 800 of the first primal on the payer.
        m.m_150399_(0, 0, ClickType.QUICK_MOVE, g.player);
        assertTrue(CrystalItem.has(g.player.m_150109_().m_8020_(0), CrystalItem.Upgrade.DISCOUNT));
        assertTrue(m.entity.m_8020_(1).m_41619_());
        assertEquals(800, W.vis(m.entity.m_8020_(4), TCAspects.catalog().primals().get(0)));
    }
}
