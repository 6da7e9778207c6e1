// Stand-in for Minecraft 1.20.1's IntegerProperty: an int property within min..max.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    public final int min, max;

    private IntegerProperty(String name, int min, int max) { super(name, Integer.class); this.min = min; this.max = max; }

    /**
     * Unlike vanilla, any min and max are accepted.
     */
    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }

    @Override public boolean isValid(Integer value) { return value != null && value >= min && value <= max; }
}
