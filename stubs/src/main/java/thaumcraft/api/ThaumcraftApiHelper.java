// Stand-in for the Thaumcraft port's ThaumcraftApiHelper: only what pelnero calls.
package thaumcraft.api;

import net.minecraft.world.entity.player.*;
import tc4revival.research.*;

public final class ThaumcraftApiHelper {
    public static boolean isResearchComplete(Player player, String key) {
        return player.m_20194_() != null && KnowledgeSavedData.get(player.m_20194_()).snapshot(player.m_20148_())
                .map(k -> k.researchMarkers().contains(key)).orElse(false);
    }
}
