// Stand-in for the Thaumcraft port's WandInteractable: only what pelnero calls.
package tc4revival.content;

import java.util.Optional;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

/** A block that reacts to a casting wand; the wand calls these. */
public interface WandInteractable {
    InteractionResult onWandUseFirst(ItemStack wand, UseOnContext context);
    Optional<ItemStack> onWandUse(Level level, ItemStack wand, Player player);
    void onWandUseTick(ItemStack wand, Player player, int remaining);
    void onWandRelease(ItemStack wand, Level level, Player player, int remaining);
}
