/*
 * Runs one node-altering operation on the node jar directly above this block. start checks the
 * choice and the wisp essences on nearby pedestals, then snapshots the jar contents. tick draws
 * the operation's essentia from supply, then takes essences from pedestals one at a time, then
 * rewrites the jar's node data and returns to idle through cancel. If the jar goes away, its
 * contents stop matching the snapshot, or the feature is switched off, the run is cancelled. State
 * is saved to NBT and pushed to clients by sync, and NodeModifierMenu calls start.
 */
package pelnero;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.content.ArcanePedestalBlockEntity;
import tc4revival.content.AuraNodeModifier;
import tc4revival.content.AuraNodeType;
import tc4revival.content.NodeJarBlockEntity;
import tc4revival.content.NodeJarData;
import tc4revival.content.RevealedAspectContainer;
import tc4revival.content.TCSounds;
import tc4revival.content.WispEssenceItem;
import tc4revival.network.FocusEffectPacket;

import thaumcraft.api.ThaumcraftApiHelper;

public class NodeModifierEntity extends SyncedEntity implements MenuProvider, RevealedAspectContainer {
    /**
     * The essentia source for the first phase. A take that returns anything above zero counts as
     * one unit.
     */
    private final EssentiaAccess supply = new EssentiaAccess();
    /**
     * Null while idle. active() and revealedAspects() both depend on it.
     */
    private NodeOperation operation;
    private int remainingEssentia;
    private int remainingEssences;
    /**
     * Reset at each phase change. It paces essentia and particles every 20 ticks and makes each
     * essence wait 200 ticks.
     */
    private int ticks;
    /**
     * The essence tag the pedestals must hold, where empty accepts any single-aspect essence. For
     * ADD_ASPECT it is also the aspect to add.
     */
    private String selected = "";
    /**
     * Jar contents written at start. tick cancels as soon as the live contents differ, so any
     * outside change to the node aborts the run.
     */
    private CompoundTag target = new CompoundTag();

    public NodeModifierEntity(BlockPos pos, BlockState state) {
        super(PelneRo.NODE_ENTITY.get(), pos, state);
    }

    public boolean active() {
        return operation != null;
    }

    public NodeOperation operation() {
        return operation;
    }

    public int remainingEssentia() {
        return remainingEssentia;
    }

    public int remainingEssences() {
        return remainingEssences;
    }

    /**
     * The jar directly above, or null when there is no level or the block entity there is of
     * another kind.
     */
    public NodeJarBlockEntity jar() {
        return f_58857_ != null && f_58857_.m_7702_(f_58858_.m_7494_()) instanceof NodeJarBlockEntity jar ? jar : null;
    }

    public List<NodeOperation> available() {
        NodeJarBlockEntity jar = jar();
        if (jar == null) {
            return List.of();
        }
        // The second filter sees only operations that passed the first. INCREASE_ASPECT passes the
        // first only when the node has at least one aspect, so get(0) never meets an empty list.
        return Arrays.stream(NodeOperation.values()).filter(op -> op.available(
                        jar.nodeType().name(), jar.nodeModifier() == null ? "" : jar.nodeModifier().name(), jar.base().size()))
                .filter(op -> op != NodeOperation.INCREASE_ASPECT || jar.base().amount(jar.base().aspects().get(0)) < 1_000_000).toList();
    }

    /**
     * Checks offsets -4 to 3 on both horizontal axes, 64 positions on this layer; positions
     * in unloaded chunks are skipped before the block entity lookup.
     */
    private List<ArcanePedestalBlockEntity> pedestals() {
        ArrayList<ArcanePedestalBlockEntity> list = new ArrayList<>();
        for (int x = -4; x < 4; x++) {
            for (int z = -4; z < 4; z++) {
                BlockPos p = f_58858_.m_7918_(x, 0, z);
                if (f_58857_.m_46805_(p) && f_58857_.m_7702_(p) instanceof ArcanePedestalBlockEntity pedestal) {
                    list.add(pedestal);
                }
            }
        }
        return list;
    }

    /**
     * Gives a tag only for a wisp essence holding exactly one aspect. Empty or multi-aspect
     * essences and other items give null.
     */
    private static String essence(ItemStack stack) {
        if (stack.m_41720_() instanceof WispEssenceItem item) {
            AspectAmounts aspects = item.storedAspects(stack);
            return aspects.size() == 1 ? aspects.aspects().get(0).tag() : null;
        }
        return null;
    }

    public boolean start(NodeOperation op, Player player) {
        if (!(f_58857_ instanceof ServerLevel) || active() || !ATConfig.enabled("node_modifier") || !available().contains(op)) {
            return false;
        }
        // A non-ServerPlayer caller, or one in creative mode, skips the research
        // requirement.
        if (player instanceof ServerPlayer server && !player.m_150110_().f_35937_
                && !ThaumcraftApiHelper.isResearchComplete(server, "pelnero:NODEMODIFIER")) {
            return false;
        }

        List<ArcanePedestalBlockEntity> pedestals = pedestals();
        String selected = op.essence;
        // ADD_ASPECT takes its aspect from the pedestals. For example, two ignis and one aqua
        // essence give two values and fail. The node must not already have that aspect.
        if (op == NodeOperation.ADD_ASPECT) {
            HashSet<String> values = new HashSet<>();
            for (ArcanePedestalBlockEntity pedestal : pedestals) {
                String tag = essence(pedestal.m_8020_(0));
                if (tag != null) {
                    values.add(tag);
                }
            }
            if (values.size() != 1) {
                return false;
            }
            selected = values.iterator().next();
            if (jar().base().amount(TCAspects.catalog().require(selected)) > 0) {
                return false;
            }
        }

        // A copy is needed because selected is reassigned above and the lambda needs an
        // effectively final value.
        String expected = selected;
        long count = pedestals.stream().filter(pedestal -> {
            String a = essence(pedestal.m_8020_(0));
            return a != null && (expected.isEmpty() || expected.equals(a));
        }).count();
        // Counts pedestals, each using only slot 0. For example, REMOVE_TAINTED needs four
        // pedestals holding any single-aspect essence.
        if (count < op.essences) {
            return false;
        }

        operation = op;
        this.selected = selected;
        remainingEssentia = op.amount;
        remainingEssences = op.essences;
        ticks = 0;
        target = jar().contents().write();
        sync();
        f_58857_.m_5594_(null, f_58858_, TCSounds.CRAFT_START.get(), SoundSource.BLOCKS, 0.5f, 1f);
        return true;
    }

    public void cancel() {
        // Sets every field to the same idle values that loading an empty tag produces.
        operation = null;
        ticks = 0;
        remainingEssences = 0;
        remainingEssentia = 0;
        selected = "";
        target = new CompoundTag();
        sync();
    }

    public void tick() {
        if (!(f_58857_ instanceof ServerLevel server) || !active()) {
            return;
        }
        NodeJarBlockEntity jar = jar();
        if (jar == null || !jar.contents().write().equals(target) || !ATConfig.enabled("node_modifier")) {
            cancel();
            return;
        }
        ticks++;
        if (ticks % 20 == 0) {
            server.m_8767_(ParticleTypes.f_123809_, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.3,
                    f_58858_.m_123343_() + 0.5, 4, 0.3, 0.2, 0.3, 0.02);
        }
        if (remainingEssentia > 0) {
            // A take that fails simply waits for the next 20-tick mark. So 64 units need at least
            // 64 × 20 = 1280 ticks.
            if (ticks % 20 == 0 && supply.take(server, f_58858_, TCAspects.catalog().require(operation.essentia), 16, 8) > 0) {
                remainingEssentia--;
                sync();
                if (remainingEssentia == 0) {
                    // Restarting the counter makes the first essence wait the full 200 ticks.
                    ticks = 0;
                }
            }
            return;
        }
        if (remainingEssences > 0) {
            // If no pedestal matches after the wait, ticks keeps rising and the scan repeats every
            // tick.
            if (ticks < 200) {
                return;
            }
            for (ArcanePedestalBlockEntity pedestal : pedestals()) {
                String tag = essence(pedestal.m_8020_(0));
                if (tag != null && (selected.isEmpty() || selected.equals(tag))) {
                    // The break limits this to one essence per tick.
                    pedestal.m_7407_(0, 1);
                    remainingEssences--;
                    ticks = 0;
                    sync();
                    FocusEffectPacket.nodeZap(f_58857_, pedestal.m_58899_().m_252807_(), f_58858_.m_7494_().m_252807_());
                    break;
                }
            }
            return;
        }

        NodeJarData data = jar.contents();
        AspectAmounts base = data.capacity();
        AspectAmounts charge = data.aspects();
        AuraNodeType type = data.type();
        AuraNodeModifier quality = data.modifier();
        switch (operation) {
            case REMOVE_TAINTED, REMOVE_SINISTER, REMOVE_UNSTABLE, REMOVE_HUNGRY -> type = AuraNodeType.NORMAL;
            case ADD_HUNGRY -> type = AuraNodeType.HUNGRY;
            case ADD_TAINTED -> type = AuraNodeType.TAINTED;
            case ADD_SINISTER -> type = AuraNodeType.DARK;
            case ADD_PURE -> type = AuraNodeType.PURE;
            case ADD_BRIGHT -> quality = AuraNodeModifier.BRIGHT;
            case REMOVE_PALE -> quality = null;
            // Fading only steps up to pale. A later REMOVE_PALE clears the modifier.
            case REMOVE_FADING -> quality = AuraNodeModifier.PALE;
            case ADD_ASPECT -> {
                Aspect a = TCAspects.catalog().require(selected);
                // The new aspect enters both capacity and current charge at 1.
                base.add(a, 1);
                charge.add(a, 1);
            }
            case INCREASE_ASPECT -> {
                Aspect a = base.aspects().get(0);
                // Checked again because the capacity may have reached the limit since start.
                if (base.amount(a) < 1_000_000) {
                    base.add(a, 1);
                }
            }
        }
        // Keeps the node id. The cancel below stops the next tick from comparing the new contents
        // against the old snapshot.
        jar.configure(new NodeJarData(charge, type, quality, data.id(), base));
        f_58857_.m_5594_(null, f_58858_, TCSounds.ZAP.get(), SoundSource.BLOCKS, 0.3f, 1f);
        cancel();
    }

    @Override
    public AspectAmounts revealedAspects() {
        // Reports the essentia still owed as a single aspect amount, or nothing while idle.
        return operation == null ? new AspectAmounts() : new AspectAmounts().add(TCAspects.catalog().require(operation.essentia), remainingEssentia);
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        // Stored by ordinal with -1 for idle, so reordering NodeOperation constants changes what
        // saved data means.
        nbt.m_128405_("operation", operation == null ? -1 : operation.ordinal());
        nbt.m_128405_("remainingEssentia", remainingEssentia);
        nbt.m_128405_("remainingEssences", remainingEssences);
        nbt.m_128405_("ticks", ticks);
        nbt.m_128359_("selected", selected);
        nbt.m_128365_("target", target.m_6426_());
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // A missing key or an out-of-range id loads as idle, and negative counters are clamped to
        // 0.
        operation = NodeOperation.byId(nbt.m_128441_("operation") ? nbt.m_128451_("operation") : -1).orElse(null);
        remainingEssentia = Math.max(0, nbt.m_128451_("remainingEssentia"));
        remainingEssences = Math.max(0, nbt.m_128451_("remainingEssences"));
        ticks = Math.max(0, nbt.m_128451_("ticks"));
        selected = nbt.m_128461_("selected");
        target = nbt.m_128469_("target").m_6426_();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.pelnero.node_modifier");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new NodeModifierMenu(id, inventory, this);
    }
}
