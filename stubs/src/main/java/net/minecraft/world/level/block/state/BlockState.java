// Stand-in for Minecraft 1.20.1's BlockState: a block with property values, equal by value.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.block.*;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean isAir() { return block == Blocks.f_50016_; }
    public boolean m_247087_() { return block.properties.replaceable; }
    public boolean m_60710_(Level level, BlockPos pos) { return block.canSurvive(this, level, pos); }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        // A property the state lacks throws NullPointerException here, where vanilla throws
        // IllegalArgumentException.
        return property.type.cast(Objects.requireNonNull(values.get(property), property.name));
    }

    public <T extends Comparable<T>> BlockState m_61124_(Property<T> property, T value) {
        if (!property.isValid(value))
            throw new IllegalArgumentException(value + " is not a valid " + property.name);
        // Any property is accepted and added, while vanilla rejects one the block does not
        // declare.
        Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
        next.put(property, value);
        return new BlockState(block, next);
    }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return System.identityHashCode(block) * 31 + values.hashCode(); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
