/*
 * Builds one Forge common config spec in a static block, with a "features" section holding a
 * boolean per feature, all on by default, and an "engine" section with the engine's output,
 * storage, energy per fuel value, fuel source and fuel list. PelneRo registers SPEC. The static
 * getters read the live value on every call, so a set() on any value takes effect at the next
 * read, and the tests rely on this when they change values part-way through.
 */
package pelnero;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/** The mod's common config: one switch per feature, and the essentia engine's numbers. */
public class ATConfig {
    /**
     * Keeps the features in the order listed below; enabled() accepts only those ten names,
     * because any other name finds no entry and get() is then called on null.
     */
    public static final Map<String, ForgeConfigSpec.BooleanValue> FEATURES = new LinkedHashMap<>();
    public static final ForgeConfigSpec.IntValue OUTPUT, STORAGE, ENERGY_PER_VALUE;
    public static final ForgeConfigSpec.BooleanValue TUBES;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> FUELS;
    public static final ForgeConfigSpec SPEC;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Every push must be matched by the pop below it, or the following keys would nest under
        // the wrong section.
        builder.push("features");
        for (String feature : List.of("microlith", "fertilizer", "engine", "node_modifier", "wand_upgrades",
                "mercurial_wand", "wandbench", "altar_deployer", "creative_node", "focus_void_cage"))
            FEATURES.put(feature, builder.define(feature, true));
        builder.pop();
        builder.push("engine");
        OUTPUT = builder.comment("Forge Energy pushed to the block above per tick, at most")
                .defineInRange("output", 80, 0, Integer.MAX_VALUE);
        STORAGE = builder.comment("Forge Energy the engine holds")
                .defineInRange("storage", 10_000, 0, Integer.MAX_VALUE);
        ENERGY_PER_VALUE = builder.comment("Forge Energy per point of fuel value")
                .defineInRange("energyPerValue", 200, 0, Integer.MAX_VALUE);
        TUBES = builder.comment("true: fuel comes from adjacent tubes and jars; false: from jars within 20 blocks")
                .define("tubes", false);
        // The default list is MachineEntity.FUELS sorted by aspect name, written as
        // "aspect=value". The validator accepts only lowercase letters or underscores, one '=',
        // then digits, which is the shape fuels() splits on.
        FUELS = builder.comment("Fuel aspects as aspect=value")
                .defineList("fuels", MachineEntity.FUELS.entrySet().stream().sorted(Map.Entry.comparingByKey())
                        .map(e -> e.getKey() + "=" + e.getValue()).toList(),
                        entry -> entry instanceof String s && s.matches("[a-z_]+=\\d+"));
        builder.pop();
        SPEC = builder.build();
    }

    public static boolean enabled(String feature) { return FEATURES.get(feature).get(); }
    public static int output() { return OUTPUT.get(); }
    public static int storage() { return STORAGE.get(); }
    public static int energyPerValue() { return ENERGY_PER_VALUE.get(); }
    public static boolean tubes() { return TUBES.get(); }

    /**
     * Rebuilds the map on every call, in list order. For a duplicate aspect the later entry wins
     * through put, and "ignis=0" gives {ignis=0}. A digit string too long for an int passes the
     * validator, but parseInt throws NumberFormatException on it.
     */
    public static Map<String, Integer> fuels() {
        Map<String, Integer> fuels = new LinkedHashMap<>();
        for (String entry : FUELS.get()) {
            String[] parts = entry.split("=");
            fuels.put(parts[0], Integer.parseInt(parts[1]));
        }
        return fuels;
    }
}
