/*
 * Tests the node modifier at M, set up with a node jar from jar, essence pedestals from essence
 * and an auram jar near it. Operations start either from a screen button or from a menu button
 * click carrying the operation's ordinal. Starting one needs the research that grant gives.
 */
package pelnero;

import static org.junit.jupiter.api.Assertions.*;
import static pelnero.Game.aspect;
import static pelnero.NodeOperation.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import pelnero.client.NodeModifierScreen;
import tc4revival.aspect.AspectAmounts;
import tc4revival.content.*;
import tc4revival.research.KnowledgeSavedData;

class NodeModifierTest {
    static final BlockPos M = new BlockPos(2, 64, 0);
    Game g = new Game();

    NodeJarBlockEntity jar(String aspect, int n) {
        // Each call places a fresh jar at the same spot: a normal node holding n of one aspect,
        // with no modifier.
        NodeJarBlockEntity jar = g.place(M.m_7494_(), TCArcane.NODE_JAR.get());
        jar.configure(new NodeJarData(new AspectAmounts().add(aspect(aspect), n), AuraNodeType.NORMAL, null, "n"));
        return jar;
    }

    void essence(int i, String aspect) {
        // For i from 0 to 7 the first offset i-4 runs from -4 to 3, giving one pedestal each, each
        // holding one wisp essence.
        ArcanePedestalBlockEntity p = g.place(M.m_7918_(i - 4, 0, 2), TCArcane.ARCANE_PEDESTAL.get());
        p.m_6836_(0, WispEssenceItem.of(aspect(aspect)));
    }

    boolean start(String a, String b) {
        for (int i = 0; i < 8; i++) essence(i, i < 4 ? a : b);
        // Four pedestals get a and four get b; then ADD_ASPECT's ordinal goes to the open menu's
        // m_6366_, whose result is returned.
        return g.player.f_36096_.m_6366_(g.player, ADD_ASPECT.ordinal());
    }

    NodeModifierEntity e() {
        return (NodeModifierEntity) g.level.m_7702_(M);
    }

    void grant() {
        KnowledgeSavedData.get(g.server).grant(g.player.m_20148_(), "pelnero:NODEMODIFIER");
    }

    @Test
    void screenButtonStartsAnOperationThatRewritesTheJar() {
        grant();
        g.place(M, PelneRo.NODE_MODIFIER.get());
        NodeJarBlockEntity jar = jar("aer", 10);
        var auram = g.jar(M.m_7918_(-3, 0, -3), "auram", 64);
        essence(0, "auram");
        g.click(M, ItemStack.f_41583_);
        NodeModifierScreen s = (NodeModifierScreen) Minecraft.m_91087_().screen;
        s.tick();
        // Widgets are indexed by operation ordinal; with one auram essence set out, ADD_BRIGHT
        // must be enabled and REMOVE_TAINTED must not.
        assertTrue(s.widgets.get(ADD_BRIGHT.ordinal()).f_93623_);
        assertFalse(s.widgets.get(REMOVE_TAINTED.ordinal()).f_93623_);
        s.widgets.get(ADD_BRIGHT.ordinal()).onPress();
        assertEquals(ADD_BRIGHT, e().operation());
        g.tick(100);
        s.tick();
        // After 100 ticks of running, the button is disabled and the progress text must carry 59
        // and 1.
        assertFalse(s.widgets.get(ADD_BRIGHT.ordinal()).f_93623_);
        GuiGraphics gg = new GuiGraphics();
        s.m_88315_(gg, 0, 0, 0);
        assertTrue(gg.drawn.stream().anyMatch(d -> d.text() instanceof MutableComponent c
                && "pelnero.node.progress".equals(c.key()) && c.args()[0].equals(59) && c.args()[1].equals(1)));
        g.tick(1400);
        // 1400 more ticks finish the operation: the node is BRIGHT, the 64 auram are spent and the
        // essence pedestal is empty.
        assertEquals(AuraNodeModifier.BRIGHT, jar.nodeModifier());
        assertEquals(0, auram.amount());
        assertTrue(((ArcanePedestalBlockEntity) g.level.m_7702_(M.m_7918_(-4, 0, 2))).m_7983_());
    }

    @Test
    void researchAspectRulesCancelAndSaving() {
        g.place(M, PelneRo.NODE_MODIFIER.get());
        jar("aer", 10);
        g.jar(M.m_7918_(3, 0, 3), "auram", 64);
        g.click(M, ItemStack.f_41583_);
        // Before the grant, even four plus four ignis is refused; after it, mixed ignis and aqua
        // is refused, and so is aer, which the node already holds.
        assertFalse(start("ignis", "ignis"));
        grant();
        assertFalse(start("ignis", "aqua"));
        assertFalse(start("aer", "aer"));
        assertTrue(start("ignis", "ignis"));
        // Replacing the jar ends the running operation by the next tick.
        jar("aer", 11);
        g.tick(1);
        assertFalse(e().active());
        assertTrue(start("ignis", "ignis"));
        g.tick(30);
        // A reload 30 ticks into the restarted run must keep ADD_ASPECT and 31 remaining essentia.
        g.level.unloadChunk(0, 0);
        g.level.loadChunk(0, 0);
        assertEquals(ADD_ASPECT, e().operation());
        assertEquals(31, e().remainingEssentia());
        g.tick(1500);
        NodeJarBlockEntity jar = (NodeJarBlockEntity) g.level.m_7702_(M.m_7494_());
        // At the end the node holds one ignis, both in its base and in its current aspects.
        assertEquals(1, jar.base().amount(aspect("ignis")));
        assertEquals(1, jar.contents().aspects().amount(aspect("ignis")));
    }
}
