// Stand-in for Minecraft 1.20.1's CompoundTag: typed values by key, deep copy, equal by value.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    /** A number or string value; the Java type keeps the tag type (Byte for booleans). */
    private record Value(Object value) implements Tag {
        @Override public Tag m_6426_() { return this; }
    }

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128359_(String key, String value) { tags.put(key, new Value(value)); }
    public void m_128379_(String key, boolean value) { tags.put(key, new Value((byte) (value ? 1 : 0))); }
    public void m_128405_(String key, int value) { tags.put(key, new Value(value)); }
    public void putDouble(String key, double value) { tags.put(key, new Value(value)); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean isEmpty() { return tags.isEmpty(); }

    private Number number(String key) { return tags.get(key) instanceof Value v && v.value instanceof Number n ? n : 0; }
    public int m_128451_(String key) { return number(key).intValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof Value v && v.value instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * Takes no element type, while Minecraft's getList also needs the list's tag type and gives an
     * empty list on a mismatch.
     */
    public ListTag getList(String key) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
