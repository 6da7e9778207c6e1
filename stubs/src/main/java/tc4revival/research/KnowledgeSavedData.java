// Stand-in for the Thaumcraft port's KnowledgeSavedData: only what pelnero calls.
package tc4revival.research;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import net.minecraft.server.*;

/** Research known per player, one store per server. */
public final class KnowledgeSavedData {
    private static final Map<MinecraftServer, KnowledgeSavedData> BY_SERVER = new WeakHashMap<>();
    private final Map<UUID, Set<String>> known = new HashMap<>();

    public static KnowledgeSavedData get(MinecraftServer server) {
        return BY_SERVER.computeIfAbsent(server, s -> new KnowledgeSavedData());
    }

    /** Empty for a player never granted anything. */
    public Optional<PlayerKnowledge> snapshot(UUID player) {
        return Optional.ofNullable(known.get(player)).map(PlayerKnowledge::new);
    }

    /** Host: the player learns a research key or marker; false when already known. */
    public boolean grant(UUID player, String key) {
        return known.computeIfAbsent(player, p -> new HashSet<>()).add(key);
    }
}
