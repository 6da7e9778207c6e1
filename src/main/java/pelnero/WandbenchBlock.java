/*
 * A block backed by a WandbenchEntity that opens a WandbenchMenu when used, provided the player
 * passes two permission checks and the "wandbench" config key is on. It spills the bench's
 * contents when it is replaced by a different block.
 */
package pelnero;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/** The wand workbench: rearranges wand parts around a chosen wand, with a casting-wand power source for the costs. */
public class WandbenchBlock extends BaseEntityBlock {
  public WandbenchBlock() {
    super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5f).m_60918_(SoundType.f_56736_).m_60955_());
  }

  @Override
  public RenderShape m_7514_(BlockState state) {
    return RenderShape.MODEL;
  }

  @Override
  public BlockEntity m_142194_(BlockPos pos, BlockState state) {
    return new WandbenchEntity(pos, state);
  }

  @Override
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                               InteractionHand hand, BlockHitResult hit) {
    // Both permission checks run before the config check, and any failure returns FAIL without
    // opening anything.
    if (!level.m_7966_(player, pos)
        || !player.m_36204_(pos, hit.m_82434_(), player.m_21120_(hand))) {
      return InteractionResult.FAIL;
    }
    if (!ATConfig.enabled("wandbench")) return InteractionResult.FAIL;
    // Only a ServerPlayer opens the screen. The position passed to NetworkHooks is sent along, and
    // the buffer constructor of WandbenchMenu reads it to find the bench.
    if (player instanceof ServerPlayer serverPlayer
        && level.m_7702_(pos) instanceof WandbenchEntity bench) {
      NetworkHooks.openScreen(serverPlayer,
          new SimpleMenuProvider((id, inventory, any) -> new WandbenchMenu(id, inventory, bench),
              Component.m_237115_("block.pelnero.wandbench")), pos);
    }
    // The result depends on the f_46443_ flag, so each side reports its own outcome for the same
    // click.
    return InteractionResult.m_19078_(level.f_46443_);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
    // Items drop only when the new state's block differs from this one. A state change on the same
    // block keeps the contents.
    if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof WandbenchEntity bench) {
      Containers.m_19002_(level, pos, bench);
    }
    // The super call comes after the drop, so the bench entity can still be read while its items
    // are spilled.
    super.m_6810_(state, level, pos, newState, moving);
  }
}
