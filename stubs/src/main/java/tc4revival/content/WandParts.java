// Stand-in for the Thaumcraft port's WandParts: only what pelnero calls.
package tc4revival.content;

import java.util.LinkedHashMap;
import java.util.Map;

/** Wand rods (capacity in raw vis, hundredths) and caps (vis cost modifier). */
public final class WandParts {
    public static final class Rod {
        private static final Map<String, Rod> ALL = new LinkedHashMap<>();
        public static final Rod WOOD = register("wood", null, 1, 2_500);
        public static final Rod GREATWOOD = register("greatwood", null, 3, 5_000);
        public static final Rod SILVERWOOD = register("silverwood", null, 6, 10_000);

        /** item: the part's item id for addon rods; null for the host's (thaumcraft:<rodPath>). */
        public final String tag, item;
        public final int craftCost, capacity;

        private Rod(String tag, String item, int craftCost, int capacity) {
            this.tag = tag;
            this.item = item;
            this.craftCost = craftCost;
            this.capacity = capacity;
        }

        /** Registering a tag again replaces the earlier rod. */
        public static synchronized Rod register(String tag, String item, int craftCost, int capacity) {
            Rod rod = new Rod(tag, item, craftCost, capacity);
            ALL.put(tag, rod);
            return rod;
        }

        public static synchronized Rod[] values() { return ALL.values().toArray(new Rod[0]); }

        public static synchronized Rod require(String tag) {
            Rod rod = ALL.get(tag);
            if (rod == null) throw new IllegalArgumentException("Unknown wand rod: " + tag);
            return rod;
        }
    }

    public enum Cap {
        IRON("iron", 1, 1.1F), GOLD("gold", 3, 1.0F), THAUMIUM("thaumium", 6, 0.9F);

        public final String tag;
        /** Always null: every cap item is the host's, thaumcraft:<capPath>. */
        public final String item = null;
        public final int craftCost;
        public final float modifier;

        Cap(String tag, int craftCost, float modifier) {
            this.tag = tag;
            this.craftCost = craftCost;
            this.modifier = modifier;
        }

        /** IRON for a missing or unknown tag. */
        public static Cap byTag(String tag) {
            for (Cap cap : values()) if (cap.tag.equals(tag)) return cap;
            return IRON;
        }
    }
}
