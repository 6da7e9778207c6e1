/*
 * Exercises the engine, fertilizer and flux dissipator machines by ticking a server and comparing
 * jar amounts, machine contents, phial results and energy. receiver() places an anonymous block
 * whose block entity exposes an energy capability that counts everything offered to it, so the
 * energy the engine pushes can be measured. The expected numbers follow from the default config
 * that Game restores. Tests also set ATConfig values part-way through to switch the fuel source,
 * output, energy rate, fuel list and feature flag.
 */
package pelnero;

import static org.junit.jupiter.api.Assertions.*;
import static pelnero.MachineBlock.Kind.*;
import static net.minecraftforge.common.capabilities.ForgeCapabilities.ENERGY;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import tc4revival.aspect.Aspect;
import tc4revival.content.EssentiaJarBlockEntity;
import tc4revival.content.EssentiaPhialItem;
import tc4revival.content.TCArcane;
import tc4revival.content.TCItems;

class EssentiaMachinesTest {
    /**
     * JUnit makes a new instance for each test method by default, so every test gets its own Game.
     */
    final Game g = new Game();
    final BlockPos o = new BlockPos(0, 64, 0);
    final Aspect ignis = Game.aspect("ignis"), vitium = Game.aspect("vitium");

    int[] receiver(BlockPos p) {
        int[] got = {0};
        IEnergyStorage r = new IEnergyStorage() {
            // Accepts every amount and adds n whether or not s (simulate) is set.
            public int receiveEnergy(int n, boolean s) { got[0] += n; return n; }
            public int extractEnergy(int n, boolean s) { return 0; }
            public int getEnergyStored() { return 0; }
            public int getMaxEnergyStored() { return 0; }
            public boolean canExtract() { return false; }
            public boolean canReceive() { return true; }
        };
        g.place(p, new BaseEntityBlock(BlockBehaviour.Properties.m_284310_()) {
            public BlockEntity m_142194_(BlockPos q, BlockState s) {
                return new BlockEntity(null, q, s) {
                    public <T> LazyOptional<T> getCapability(Capability<T> c, Direction d) {
                        // Only ENERGY is exposed here, and it is exposed on every side.
                        return c == ENERGY ? LazyOptional.of(() -> r).cast() : super.getCapability(c, d);
                    }
                };
            }
        });
        return got;
    }

    ItemStack hand() {
        return g.player.m_21120_(InteractionHand.MAIN_HAND);
    }

    Block at(BlockPos p) {
        return g.level.m_8055_(p).m_60734_();
    }

    @Test
    void engineBurnsJarEssentiaAndPushesUpUnderSignal() {
        MachineEntity m = g.machine(o, ENGINE);
        int[] got = receiver(o.m_7494_());
        BlockPos near = o.m_7918_(20, 2, -20);
        EssentiaJarBlockEntity jar = g.jar(near, "ignis", 3), far = g.jar(o.m_7918_(21, 0, 0), "ignis", 5);
        g.tick(40);
        assertEquals(0, jar.amount());
        assertEquals(5, far.amount());
        // With tubes off, the jar named near is emptied and far keeps its 5. Three ignis give 2400
        // at the default 200 per value, which is 4 value per ignis.
        assertEquals(2400, m.energy());
        // Nothing is pushed before a redstone block is placed.
        assertEquals(0, got[0]);
        g.place(o.m_7918_(-1, 0, 0), Blocks.REDSTONE_BLOCK);
        g.tick(10);
        // Ten ticks at the default output of 80 give 800, which leaves 2400 - 800 = 1600 stored.
        assertEquals(800, got[0]);
        assertEquals(1600, m.energy());

        ATConfig.TUBES.set(true);
        g.jar(near, "ignis", 4);
        EssentiaJarBlockEntity side = g.jar(o.m_7918_(1, 0, 0), "ignis", 2);
        g.tick(40);
        assertEquals(0, side.amount());
        // With tubes on, the adjacent jar is drained while the refilled jar at near keeps its 4.
        assertEquals(4, jar.amount());
    }

    @Test
    void engineGivesOnlyWhatItMayAndBurnsOnlyFuel() {
        MachineEntity m = g.machine(o, ENGINE);
        // Energy is offered only on the UP side.
        assertFalse(m.getCapability(ENERGY, Direction.NORTH).isPresent());
        IEnergyStorage cap = m.getCapability(ENERGY, Direction.UP).resolve().get();
        ATConfig.ENERGY_PER_VALUE.set(5);
        g.jar(o.m_7918_(1, 0, 0), "ignis", 1);
        g.tick(10);
        ATConfig.OUTPUT.set(15);
        // A negative request gives 0.
        assertEquals(0, cap.extractEnergy(-1, false));
        assertEquals(15, cap.extractEnergy(100, true));
        // The simulated call took nothing, so the real call takes a full 15 and the next one takes
        // the 5 left. One ignis gives 4 × 5 = 20.
        assertEquals(15, cap.extractEnergy(100, false));
        assertEquals(5, cap.extractEnergy(100, false));
        assertEquals(0, m.energy());

        ATConfig.FUELS.set(List.of("ignis=0"));
        g.jar(o.m_7918_(1, 0, 0), "ignis", 3);
        g.tick(10);
        // With ignis valued 0, burning it adds no energy.
        assertEquals(0, m.energy());
        ATConfig.FUELS.set(ATConfig.FUELS.getDefault());
        ATConfig.FEATURES.get("engine").set(false);
        g.tick(10);
        assertEquals(0, m.energy());
        ATConfig.FEATURES.get("engine").set(true);
        g.tick(1);
        // Re-enabled with the rate still at 5, one tick gives 20, which is one ignis at value 4.
        assertEquals(20, m.energy());
    }

    @Test
    void phialPoursEightOnlyWhenAllFit() {
        MachineEntity m = g.machine(o, ENGINE);
        assertEquals(InteractionResult.CONSUME, g.click(o, EssentiaPhialItem.filled(ignis)));
        assertEquals(8, m.contents().amount(ignis));
        assertSame(TCItems.EMPTY_PHIAL.get(), hand().m_41720_());
        assertTrue(hand().m_41783_() == null || hand().m_41783_().isEmpty());
        ItemStack aqua = EssentiaPhialItem.filled(Game.aspect("aqua"));
        // Aqua is refused and the stack keeps its count of 1.
        assertFalse(g.click(o, aqua).consumesAction());
        assertEquals(1, aqua.m_41613_());
        m.insert(ignis, 52, false);
        // The machine holds 52 + 8 = 60. A phial pours only when all 8 fit, so 60 + 8 is past
        // capacity and this click is refused.
        assertFalse(g.click(o, EssentiaPhialItem.filled(ignis)).consumesAction());
        assertEquals(60, m.contents().amount(ignis));
        assertEquals(1, m.contents().size());
    }

    @Test
    void fertilizerWatersAndGrowsTwoStepsAHerba() {
        MachineEntity m = g.machine(o, FERTILIZER);
        EssentiaJarBlockEntity a = g.jar(o.m_7918_(16, 2, 0), "aqua", 64), b = g.jar(o.m_7918_(0, -2, -16), "aqua", 6),
                herba = g.jar(o.m_7918_(-16, 0, 16), "herba", 1);
        BlockPos farm = o.m_7918_(-8, 0, 8), flower = o.m_7918_(2, 0, -3);
        g.place(farm, Blocks.FARMLAND);
        for (int z = 0; z < 3; z++) g.place(o.m_7918_(-5, 0, z), Blocks.WHEAT);
        g.tick(578);
        assertEquals(1, g.level.m_8055_(farm).m_61143_(FarmBlock.f_53243_));
        assertEquals(0, herba.amount());
        assertEquals(5, a.amount() + b.amount()); // one aqua spent on the farmland, then drawn again
        assertEquals(64, m.contents().amount(Game.aspect("aqua")));
        int grown = 0;
        for (int z = 0; z < 3; z++) if (g.level.m_8055_(o.m_7918_(-5, 0, z)).m_61143_(CropBlock.AGE) > 0) grown++;
        assertEquals(2, grown);
        g.place(flower, Blocks.POPPY);
        // i / 3 gives 0 or 1 and i % 3 - 1 gives -1, 0 or 1, so dirt goes in a 2 × 3 patch.
        for (int i = 0; i < 6; i++) g.place(flower.m_7918_(i / 3, -1, i % 3 - 1), Blocks.DIRT);
        g.jar(o.m_7918_(-16, 0, 16), "herba", 10);
        g.tick(578 * 12);
        grown = 0;
        for (int i = 0; i < 6; i++) if (at(flower.m_7918_(i / 3, 0, i % 3 - 1)) == Blocks.POPPY) grown++;
        assertTrue(grown > 1);
        // The column at x offset -1 got no dirt from the loop above.
        assertTrue(g.level.m_46859_(flower.m_7918_(-1, 0, 0)));
    }

    @Test
    void fluxDissipatorClearsFluxAndFillsPhials() {
        MachineEntity m = g.machine(o, FLUX);
        BlockPos goo = o.m_7918_(-12, 0, 0);
        g.place(goo, TCArcane.FLUX_GOO.get());
        // Goo turns to gas at tick 20, and that gas is gone 40 ticks later.
        g.tick(19);
        assertSame(TCArcane.FLUX_GOO.get(), at(goo));
        g.tick(1);
        assertSame(TCArcane.FLUX_GAS.get(), at(goo));
        g.tick(39);
        assertSame(TCArcane.FLUX_GAS.get(), at(goo));
        g.tick(1);
        assertTrue(g.level.m_46859_(goo));
        // These 90 gas blocks lie in five rows of 20 at x -10 to 9, with z 1 to 5, and the last
        // row holds 10.
        for (int i = 0; i < 90; i++) g.place(o.m_7918_(i % 20 - 10, 5, i / 20 + 1), TCArcane.FLUX_GAS.get());
        g.tick(90 * 60);
        int v = m.contents().amount(vitium);
        assertTrue(v >= 8 && v < 16, "vitium " + v);
        assertEquals(0, m.insert(vitium, 1, false));
        assertFalse(g.click(o, EssentiaPhialItem.filled(vitium)).consumesAction());
        assertEquals(InteractionResult.CONSUME, g.click(o, new ItemStack(TCItems.EMPTY_PHIAL.get())));
        assertEquals(8, ((EssentiaPhialItem) hand().m_41720_()).storedAspects(hand()).amount(vitium));
        // Because v < 16, fewer than 8 remain after the first phial, so a second empty phial is
        // refused.
        assertFalse(g.click(o, new ItemStack(TCItems.EMPTY_PHIAL.get())).consumesAction());
        assertEquals(v - 8, m.contents().amount(vitium));
    }
}
