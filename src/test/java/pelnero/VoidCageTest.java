/*
 * Tests the void cage focus on a gold-capped silverwood wand. Capturing the pig the player looks
 * at needs a clear view and a charged wand. Clicking a block then releases the pig beside it with
 * its health kept.
 */
package pelnero;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import tc4revival.content.*;

class VoidCageTest {
    static ItemStack wand(boolean full) {
        ItemStack w = ((CastingWandItem) TCItems.CASTING_WAND.get()).create(WandParts.Rod.SILVERWOOD, WandParts.Cap.GOLD, false, full);
        WandFocusItem.attach(w, new ItemStack(PelneRo.FOCUS_VOID_CAGE.get()));
        return w;
    }

    static boolean caged(ItemStack w) {
        // The caught mob is kept under CagedEntity in the focus stack's tag.
        return WandFocusItem.attached(w).m_41784_().m_128441_("CagedEntity");
    }

    @Test
    void focusCapturesTheMobLookedAtAndReleasesItOnABlock() {
        Game g = new Game();
        var p = g.player;
        LivingEntity pig = EntityType.PIG.create(g.level);
        pig.m_7678_(0.5, 64, 10.5, 0, 0);
        pig.setHealth(7);
        g.level.m_7967_(pig);
        BlockPos wall = new BlockPos(0, 65, 3);
        g.level.m_46597_(wall, Blocks.f_50080_.m_49966_());
        ItemStack full = wand(true), empty = wand(false);
        // The tries go full, empty, full, with the wall cleared after each one: the wall blocks
        // the first, the empty wand fails the second, and only the third captures.
        ItemStack[] ws = {full, empty, full};
        for (int i = 0; i < 3; i++) {
            p.lookAt(new Vec3(0.5, 64.5, 10.5));
            p.setItemInHand(InteractionHand.MAIN_HAND, ws[i]);
            p.useItem(InteractionHand.MAIN_HAND);
            assertEquals(i == 2, pig.isRemoved());
            assertEquals(i == 2, caged(ws[i]));
            g.level.m_46597_(wall, Blocks.f_50016_.m_49966_());
        }
        CastingWandItem item = (CastingWandItem) full.m_41720_();
        // After the capture, the full wand holds 5000 ordo, 5000 perditio and 10000 aer.
        assertEquals(5000, item.vis(full, Game.aspect("ordo")));
        assertEquals(5000, item.vis(full, Game.aspect("perditio")));
        assertEquals(10000, item.vis(full, Game.aspect("aer")));

        g.level.m_46597_(wall, Blocks.f_50080_.m_49966_());
        // The released pig must be at (0,65,2), next to the wall block at (0,65,3), still with
        // health 7.
        p.lookAt(wall.m_252807_());
        g.click(wall, full);
        assertFalse(caged(full));
        LivingEntity back = (LivingEntity) g.level.entities().stream()
                .filter(e -> e.getType() == EntityType.PIG && !e.isRemoved()).findFirst().get();
        assertEquals(new BlockPos(0, 65, 2), back.m_20183_());
        assertEquals(7, back.m_21223_());
    }
}
