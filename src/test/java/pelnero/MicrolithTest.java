/*
 * Drives the microliths through Game. Each machine is placed with Game.machine, fed from a jar
 * beside it, switched by an empty-hand click whose newest chat key toggle returns, and then run
 * for a number of ticks. The checks cover healing with sano, a fire sentry that shoots only
 * monsters it can see and spends ignis, and chunk forcing tied to both activity and the feature
 * switch. They also cover the work-in-progress kinds and the crystal holder converting a built
 * structure.
 */
package pelnero;

import static org.junit.jupiter.api.Assertions.*;
import static pelnero.MachineBlock.Kind.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import tc4revival.content.TCArcane;
import tc4revival.content.TCItems;

class MicrolithTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own Game.
     */
    Game g = new Game();

    /**
     * After asserting the click was consumed, toggle returns the text of the newest chat message,
     * such as pelnero.active.
     */
    String toggle(BlockPos pos) {
        assertEquals(InteractionResult.CONSUME, g.click(pos, ItemStack.f_41583_));
        return g.player.messages.get(g.player.messages.size() - 1).getString();
    }

    /**
     * Reads the aspect stored inside the machine, not what is left in the jar.
     */
    int held(MachineEntity m, String aspect) {
        return m.contents().amount(Game.aspect(aspect));
    }

    Monster zombie(BlockPos pos) {
        Monster m = EntityType.ZOMBIE.create(g.level);
        m.m_146884_(pos.m_252807_().m_82520_(0, -.5, 0));
        g.level.m_7967_(m);
        return m;
    }

    @Test
    void healingMicrolithHealsANearbyHurtPlayerWithSano() {
        BlockPos pos = new BlockPos(0, 64, 3);
        MachineEntity m = g.machine(pos, HEALING);
        g.jar(pos.m_7918_(1, 0, 0), "sano", 4);
        g.player.setHealth(10);
        // While inactive for 82 ticks, the machine stores the 4 sano but heals nothing; once
        // active, 41 ticks heal 1 for 1 sano (health 10 to 11, sano 4 to 3).
        g.tick(82);
        assertEquals(10, g.player.m_21223_());
        assertEquals(4, held(m, "sano"));
        assertEquals("pelnero.active", toggle(pos));
        g.tick(41);
        assertEquals(11, g.player.m_21223_());
        assertEquals(3, held(m, "sano"));
        g.player.m_146884_(pos.m_7918_(7, 0, 0).m_252807_());
        // At the second position the player gets no healing; after switching off and moving back,
        // 82 ticks spend no sano.
        g.tick(41);
        assertEquals(11, g.player.m_21223_());
        assertEquals("pelnero.inactive", toggle(pos));
        g.player.m_146884_(pos.m_252807_());
        g.tick(82);
        assertEquals(11, g.player.m_21223_());
        assertEquals(3, held(m, "sano"));
    }

    @Test
    void burningSentryShootsVisibleMonstersAndDropsIdleCharge() {
        BlockPos pos = new BlockPos(10, 64, 10);
        MachineEntity m = g.machine(pos, FIRE);
        g.jar(pos.m_7918_(0, 0, 1), "ignis", 4);
        Monster hidden = zombie(pos.m_7918_(-4, 0, 0));
        g.place(pos.m_7918_(-2, 0, 0), Blocks.STONE);
        assertEquals("pelnero.active", toggle(pos));
        // The zombie with stone placed between it and the sentry on the same axis keeps 20 health,
        // and no ignis is spent while it is the only target.
        g.tick(60);
        assertEquals(20, hidden.m_21223_());
        assertEquals(4, held(m, "ignis"));
        Monster seen = zombie(pos.m_7918_(4, 0, 0));
        // A zombie in the open must be hurt and on fire within 15 ticks, and one ignis has been
        // spent after 100 more; after 150 idle ticks, a new target costs another unit (3 to 2).
        g.tick(15);
        assertTrue(seen.m_21223_() < 20);
        assertTrue(seen.isOnFire());
        g.tick(100);
        assertFalse(seen.m_6084_());
        assertEquals(20, hidden.m_21223_());
        assertEquals(3, held(m, "ignis"));
        g.tick(150);
        zombie(pos.m_7918_(0, 0, -4));
        g.tick(15);
        assertEquals(2, held(m, "ignis"));
    }

    @Test
    void watchfulMicrolithForcesItsChunkWhileActive() {
        BlockPos pos = new BlockPos(-1, 64, 17);
        g.machine(pos, WATCHFUL);
        assertEquals("pelnero.active", toggle(pos));
        // Block x -1, z 17 lies in chunk -1, 1, because chunk coordinates are block coordinates
        // divided by 16 and rounded down.
        assertTrue(g.level.isChunkForced(-1, 1));
        // The feature switch is checked every tick: turning it off releases the chunk and turning
        // it on forces it again, with no click needed.
        ATConfig.FEATURES.get("microlith").set(false);
        g.tick(1);
        assertFalse(g.level.isChunkForced(-1, 1));
        ATConfig.FEATURES.get("microlith").set(true);
        g.tick(1);
        assertTrue(g.level.isChunkForced(-1, 1));
        assertEquals("pelnero.inactive", toggle(pos));
        assertFalse(g.level.isChunkForced(-1, 1));
        // The machine is reactivated first, so destroying the block must both release the chunk
        // and leave an item entity of the machine's item.
        toggle(pos);
        g.level.destroyBlock(pos, true);
        assertFalse(g.level.isChunkForced(-1, 1));
        assertTrue(g.level.entities().stream().anyMatch(e -> e instanceof ItemEntity i
                && i.getItem().m_41720_() == PelneRo.MACHINES.get(WATCHFUL).get().m_5456_()));
    }

    @Test
    void unfinishedMicrolithsSayTheyAreWorkInProgress() {
        for (MachineBlock.Kind kind : new MachineBlock.Kind[] {LIGHTNING, FROST, EXCAVATOR}) {
            // Taking x from the ordinal keeps the three kinds on separate blocks.
            BlockPos pos = new BlockPos(kind.ordinal(), 64, 5);
            g.machine(pos, kind);
            assertEquals("pelnero.original_wip", toggle(pos));
        }
    }

    @Test
    void wandOnCrystalHolderBuildsTheMultiblock() {
        BlockPos h = new BlockPos(0, 70, 0);
        g.place(h, PelneRo.CRYSTAL_HOLDER.get());
        // The expressions i%3-1, i/9-4 and i/3%3-1 run over -1..1, -4..-2 and -1..1, which gives
        // 27 distinct offsets.
        for (int i = 0; i < 27; i++)
            g.place(h.m_7918_(i % 3 - 1, i / 9 - 4, i / 3 % 3 - 1), Blocks.f_50080_);
        Block stone = TCArcane.ALL.get("arcane_stone").get();
        for (Direction d : Direction.Plane.HORIZONTAL) {
            g.place(h.m_6625_(4).m_5484_(d, 2), d == Direction.NORTH ? Blocks.f_50080_ : stone);
            g.place(h.m_7495_().m_121945_(d), stone);
        }
        ItemStack wand = new ItemStack(TCItems.CASTING_WAND.get());
        // While the block placed for NORTH is not arcane stone, the click fails and changes
        // nothing; stone at offset (0,-4,-2) then completes the structure.
        assertEquals(InteractionResult.FAIL, g.click(h, wand));
        assertEquals(Blocks.f_50080_, g.level.m_8055_(h.m_6625_(3)).m_60734_());
        g.place(h.m_7918_(0, -4, -2), stone);
        assertEquals(InteractionResult.CONSUME, g.click(h, wand));
        assertEquals("pelnero.structure_wip", g.player.messages.get(0).getString());
        int multi = 0, model = 0;
        // The scan covers offsets -2..2, -4..0 and -2..2, 125 spots in all; it must find 18 + 17 =
        // 35 converted blocks while the holder itself stays.
        for (int i = 0; i < 125; i++) {
            Block b = g.level.m_8055_(h.m_7918_(i % 5 - 2, i / 25 - 4, i / 5 % 5 - 2)).m_60734_();
            multi += b == PelneRo.MICROLITH_MULTIBLOCK.get() ? 1 : 0;
            model += b == PelneRo.MICROLITH_MODEL_MULTIBLOCK.get() ? 1 : 0;
        }
        assertEquals(18, multi);
        assertEquals(17, model);
        assertEquals(PelneRo.CRYSTAL_HOLDER.get(), g.level.m_8055_(h).m_60734_());
    }
}
