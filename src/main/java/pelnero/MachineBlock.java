/*
 * One block class serves every machine kind; the Kind enum names each kind and whether it is a
 * microlith. Shape, ticking and interaction read that kind, while a MachineEntity holds
 * per-machine state. Using the block checks permissions, lets the entity handle a phial, then with
 * an empty hand toggles or reports by kind. Replacing it with a different block releases the
 * entity's ticket before the block entity goes.
 */
package pelnero;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Shared block for the fertilizer, the essentia engine and all microlith kinds. */
public class MachineBlock extends BaseEntityBlock {

    public final Kind kind;

    public MachineBlock(Kind kind) {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0f).m_60955_().m_60999_());
        this.kind = kind;
    }

    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Microliths take a 12×12 footprint (2 to 14), other kinds 14×14 (1 to 15), both full
        // height.
        return kind.microlith()
                ? m_49796_(2.0, 0.0, 2.0, 14.0, 16.0, 14.0)
                : m_49796_(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);
    }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new MachineEntity(pos, state); }
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Machines tick only on the server.
        return level.f_46443_ ? null : m_152132_(type, PelneRo.MACHINE_ENTITY.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> tickEntity.tick());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (!level.m_7966_(player, pos) || !player.m_36204_(pos, hit.m_82434_(), player.m_21120_(hand)))
            return InteractionResult.FAIL;
        if (!(level.m_7702_(pos) instanceof MachineEntity entity)) return InteractionResult.PASS;
        // The phial interaction comes before the empty-hand check, so it works with an item in
        // hand.
        if (entity.phial(player, hand)) return InteractionResult.m_19078_(level.f_46443_);
        if (!player.m_21120_(hand).m_41619_()) return InteractionResult.PASS;
        // Only these three kinds toggle; the flip and message happen on the server, with the
        // message in the action bar.
        if (kind == Kind.WATCHFUL || kind == Kind.HEALING || kind == Kind.FIRE) {
            if (!level.f_46443_) {
                entity.setActive(!entity.active());
                player.m_5661_(Component.m_237115_(entity.active() ? "pelnero.active"
                        : "pelnero.inactive"), true);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        // These kinds only report a work-in-progress message.
        if (kind == Kind.LIGHTNING || kind == Kind.FROST || kind == Kind.EXCAVATOR) {
            if (!level.f_46443_) player.m_5661_(Component.m_237115_("pelnero.original_wip"), true);
            return InteractionResult.m_19078_(level.f_46443_);
        }
        // Fertilizer, engine, base and flux kinds do nothing with an empty hand.
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {
        // Only a change to a different block releases the ticket, not a state change of the same
        // block; it runs before super so the block entity is still present.
        if (!state.m_60713_(next.m_60734_()) && level.m_7702_(pos) instanceof MachineEntity machine)
            machine.releaseTicket();
        super.m_6810_(state, level, pos, next, moving);
    }

    public enum Kind {
        FERTILIZER("thaumic_fertilizer", "fertilizer"),
        ENGINE("essentia_engine", "engine"),
        BASE("microlith_base", "microlith"),
        FLUX("flux_dissipator", "microlith"),
        WATCHFUL("watchful_microlith", "microlith"),
        HEALING("healing_microlith", "microlith"),
        FIRE("burning_sentry", "microlith"),
        LIGHTNING("lightning_microlith", "microlith"),
        FROST("frost_microlith", "microlith"),
        EXCAVATOR("excavator_microlith", "microlith");

        public final String id, feature;
        Kind(String id, String feature) { this.id = id; this.feature = feature; }
        /**
         * Depends on declaration order: BASE and every constant after it count as microliths, so a
         * new non-microlith kind must go before BASE.
         */
        public boolean microlith() { return ordinal() >= BASE.ordinal(); }
    }
}
