/*
 * Builds a complete infusion altar around the clicked block in one use, for a creative-mode player
 * holding a casting wand while the altar_deployer feature is on. The use method gathers every
 * target position and block state into one ordered map and checks all of them before changing
 * anything. Then, on the server only, it places the whole map and activates the matrix if the
 * matrix reports a valid location, so either every block is placed or none is.
 */
package pelnero;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import tc4revival.content.CastingWandItem;
import tc4revival.content.InfusionMatrixBlockEntity;
import tc4revival.content.TCArcane;

/** Places a pedestal ring, four pillar shafts, the matrix, and a candle floor, then activates the matrix. */
public class AltarDeployerBlock extends Block {

    public AltarDeployerBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // Creative mode is read from the player's instant-build ability; any other player, item or
        // a disabled feature passes the interaction on.
        if (!player.m_150110_().f_35937_ || !(player.m_21120_(hand).m_41720_() instanceof CastingWandItem)
                || !ATConfig.enabled("altar_deployer")) return InteractionResult.PASS;
        // Insertion order is placement order: centre pedestal, outer ring, pillars, matrix, candle
        // floor. No two entries share a position, so nothing is overwritten: 1 + 12 + 8 + 1 + 289
        // = 311 blocks.
        Map<BlockPos, BlockState> structure = new LinkedHashMap<>();
        structure.put(pos, TCArcane.ARCANE_PEDESTAL.get().m_49966_());
        for (int[] p : new int[][]{{-4, -1}, {-4, 1}, {4, -1}, {4, 1}, {-1, 4}, {1, 4}, {-1, -4}, {1, -4},
                {3, -3}, {3, 3}, {-3, -3}, {-3, 3}}) {
            structure.put(pos.m_7918_(p[0], 0, p[1]), TCArcane.ARCANE_PEDESTAL.get().m_49966_());
        }
        for (int x : new int[]{-1, 1})
            for (int z : new int[]{-1, 1}) {
                structure.put(pos.m_7918_(x, 0, z), TCArcane.INFUSION_PILLAR.get().m_49966_());
                structure.put(pos.m_7918_(x, 1, z), TCArcane.INFUSION_PILLAR_TOP.get().m_49966_());
            }
        structure.put(pos.m_6630_(2), TCArcane.INFUSION_MATRIX.get().m_49966_());
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++)
                structure.put(pos.m_7918_(x, -2, z), TCArcane.candle(0).m_49966_());
        // The clicked position is exempt from the replaceable test because the centre pedestal
        // replaces this deployer block; every other position must be loaded, usable by the player,
        // replaceable and free of a block entity, or nothing is built.
        for (BlockPos p : structure.keySet())
            if (!level.m_46805_(p) || !level.m_7966_(player, p)
                    || !player.m_36204_(p, hit.m_82434_(), player.m_21120_(hand))
                    || !(p.equals(pos) || level.m_8055_(p).m_247087_() && level.m_7702_(p) == null))
                return InteractionResult.FAIL;
        if (!level.f_46443_) {
            structure.forEach((structPos, blockState) -> level.m_46597_(structPos, blockState));
            if (level.m_7702_(pos.m_6630_(2)) instanceof InfusionMatrixBlockEntity matrix && matrix.validLocation())
                matrix.activate();
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
