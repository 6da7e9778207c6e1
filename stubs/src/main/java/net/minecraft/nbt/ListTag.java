// Stand-in for Minecraft 1.20.1's ListTag: a list of tags, copied deeply.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Elements of any tag type may be mixed here, while Minecraft's list keeps a single element type.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }

    /** Host: the compound at index i, or an empty one. */
    public CompoundTag getCompound(int i) {
        return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
