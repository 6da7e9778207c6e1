/*
 * Converts a finished microlith frame beneath this block into multiblock blocks when a wand is
 * used on it. structure lists 35 positions under the holder and marks which become model blocks.
 * onWandUseFirst checks every position for loading, permissions and the expected block, and only
 * if all pass does it replace them on the server and send a work-in-progress message. The holder
 * itself is not in the list and stays. The other wand callbacks do nothing.
 */
package pelnero;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.WandInteractable;

/** Using a wand on this block turns the structure below it into the microlith multiblock. */
public class CrystalHolderBlock extends Block implements WandInteractable {

    public CrystalHolderBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.5f).m_60999_());
    }

    /**
     * The 3×3×3 core spans y-4 to y-2 with its top layer flagged true; then four blocks two out
     * from the core's bottom layer and four blocks one out at y-1, all flagged true. That gives 27
     * + 4 + 4 = 35 positions, 17 true and 18 false.
     */
    public static Map<BlockPos, Boolean> structure(BlockPos holder) {
        Map<BlockPos, Boolean> positions = new LinkedHashMap<>();
        for (int x = -1; x <= 1; x++)
            for (int y = -4; y <= -2; y++)
                for (int z = -1; z <= 1; z++)
                    positions.put(holder.m_7918_(x, y, z), y == -2); // multiblock model
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            positions.put(holder.m_6625_(4).m_5484_(direction, 2), true);
            positions.put(holder.m_7495_().m_121945_(direction), true);
        }
        return positions;
    }

    @Override
    public InteractionResult onWandUseFirst(ItemStack wand, UseOnContext context) {
        if (!ATConfig.enabled("microlith")) return InteractionResult.PASS;
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        if (player == null) return InteractionResult.PASS;
        BlockPos origin = context.m_8083_();
        Map<BlockPos, Boolean> positions = structure(origin);
        if (!level.m_7966_(player, origin)) return InteractionResult.FAIL;
        for (BlockPos p : positions.keySet()) {
            if (!level.m_46805_(p) || !level.m_7966_(player, p)
                    || !player.m_36204_(p, context.m_43719_(), wand))
                return InteractionResult.FAIL;
            // Exactly the eight positions added in the direction loop count as side: only they lie
            // two out in x or z, or at y-1.
            boolean side = Math.abs(p.m_123341_() - origin.m_123341_()) == 2
                    || Math.abs(p.m_123343_() - origin.m_123343_()) == 2 || p.m_123342_() == origin.m_123342_() - 1;
            BlockState state = level.m_8055_(p);
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
            // Side positions must be one of six listed decorative blocks from a fixed namespace; a
            // block with no registry key never matches.
            boolean cosmetic = id != null && id.m_135827_().equals("thaumcraft")
                    && Set.of("obsidian_tile", "obsidian_totem", "arcane_stone", "arcane_stone_bricks",
                    "thaumium_block", "arcane_wood").contains(id.m_135815_());
            // Core positions must instead hold one specific vanilla block, and no position may
            // carry a block entity.
            if (level.m_7702_(p) == null && (side ? cosmetic : state.m_60713_(Blocks.f_50080_)))
                continue;
            return InteractionResult.FAIL;
        }
        if (!level.f_46443_) {
            positions.forEach((target, model) -> level.m_46597_(target,
                    (model ? PelneRo.MICROLITH_MODEL_MULTIBLOCK
                            : PelneRo.MICROLITH_MULTIBLOCK).get().m_49966_()));
            player.m_5661_(Component.m_237115_("pelnero.structure_wip"), false);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public Optional<ItemStack> onWandUse(Level level, ItemStack wand, Player player) {
        return Optional.empty();
    }

    @Override
    public void onWandUseTick(ItemStack wand, Player player, int remaining) {}

    @Override
    public void onWandRelease(ItemStack wand, Level level, Player player, int remaining) {}
}
