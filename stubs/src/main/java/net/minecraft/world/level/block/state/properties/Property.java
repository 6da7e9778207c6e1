// Stand-in for Minecraft 1.20.1's Property: a named block state property.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    public final String name;
    public final Class<T> type;

    protected Property(String name, Class<T> type) { this.name = name; this.type = type; }

    public abstract boolean isValid(T value);

    @Override public String toString() { return name; }
}
