/*
 * Checks three blocks. It covers the ethereal jar's 256 limit, its m_6782_ signal and its contents
 * being kept in the dropped item. It covers the creative node's primal pool, which never shrinks,
 * and the altar deployer building a full altar on a wand click. A second deployer whose area
 * already holds a block builds nothing. The wand click is refused until f_35937_ is set on the
 * player's m_150110_().
 */
package pelnero;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

import tc4revival.aspect.*;
import tc4revival.content.*;
import thaumcraft.api.aspects.EssentiaStorageApi;

class JarNodeAltarTest {
    static final BlockPos P = new BlockPos(0, 64, 0);

    @Test
    void etherealJarHolds256AndKeepsItWhenBroken() {
        Game g = new Game();
        EtherealJarBlock b = PelneRo.ETHEREAL_JAR.get();
        g.place(P, b);
        // Fills add up to 1, 128 and 328. The signal reads 1, 8 and 15, and the amount is capped
        // at 256.
        int[] fill = {1, 127, 200}, out = {1, 8, 15};
        for (int i = 0; i < 3; i++) {
            EssentiaStorageApi.atInventory(g.level, P).insert(Game.aspect("aqua"), fill[i], false);
            assertEquals(out[i], b.m_6782_(g.level.m_8055_(P), g.level, P));
        }
        assertEquals(256, ((EtherealJarEntity) g.level.m_7702_(P)).amount());
        g.level.destroyBlock(P, true);
        List<ItemStack> drops = g.level.entities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).toList();
        assertEquals(1, drops.size());
        ItemStack s = drops.get(0);
        assertSame(PelneRo.ETHEREAL_JAR_ITEM.get(), s.m_41720_());
        assertEquals(1, s.getMaxStackSize());
        List<Component> lines = new ArrayList<>();
        s.m_41720_().m_7373_(s, g.level, lines, TooltipFlag.NORMAL);
        // The dropped single-stack item keeps the contents, and its first tooltip line shows them
        // against the 256 capacity.
        assertEquals("aqua: 256 / 256", lines.get(0).getString());
        EtherealJarEntity j = g.place(P, b);
        // readItem restores the full 256 into a newly placed jar.
        j.readItem(s);
        assertEquals(256, j.amount());
    }

    @Test
    void creativeNodeNeverDrains() {
        CreativeNodeEntity n = new Game().place(P, PelneRo.CREATIVE_NODE.get());
        List<Aspect> primals = TCAspects.catalog().primals();
        for (Aspect a : primals) {
            // Up to 100 can be taken any number of times, and the pool stays at 100.
            for (int i = 0; i < 3; i++) assertTrue(n.take(a, 100));
            // A request over 100 fails.
            assertFalse(n.take(a, 101));
            assertEquals(100, n.aspects().amount(a));
        }
        ATConfig.FEATURES.get("creative_node").set(false);
        // With the feature off, every take fails.
        assertFalse(n.take(primals.get(0), 1));
    }

    @Test
    void altarDeployerBuildsWholeAltarOrNothing() {
        Game g = new Game();
        BlockPos q = new BlockPos(40, 64, 0);
        g.place(P, PelneRo.ALTAR_DEPLOYER.get());
        g.place(q, PelneRo.ALTAR_DEPLOYER.get());
        // This block sits inside q's build area, so q's deployer must refuse to build.
        g.place(q.m_7918_(8, -2, 8), Blocks.f_50080_);
        assertEquals(InteractionResult.PASS, wand(g, P));
        g.player.m_150110_().f_35937_ = true;
        assertEquals(InteractionResult.CONSUME, wand(g, P));
        assertTrue(((InfusionMatrixBlockEntity) g.level.m_7702_(P.m_6630_(2))).active());
        int ped = 0, candles = 0;
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++) {
                if (is(g, P.m_7918_(x, 0, z), TCArcane.ARCANE_PEDESTAL.get())) ped++;
                if (is(g, P.m_7918_(x, -2, z), TCArcane.candle(0))) candles++;
            }
        assertEquals(13, ped);
        // 289 is 17 × 17, so the whole candle layer two below is filled.
        assertEquals(289, candles);
        wand(g, q);
        assertTrue(is(g, q, PelneRo.ALTAR_DEPLOYER.get()));
        assertTrue(g.level.m_46859_(q.m_6630_(2)));
        // q builds nothing: its deployer stays, and the spots at q.m_6630_(2) and at the corner
        // offset hold no built blocks.
        assertTrue(g.level.m_46859_(q.m_7918_(-8, -2, -8)));
    }

    static InteractionResult wand(Game g, BlockPos p) {
        return g.click(p, new ItemStack(TCItems.CASTING_WAND.get()));
    }

    static boolean is(Game g, BlockPos p, Block b) {
        return g.level.m_8055_(p).m_60713_(b);
    }
}
