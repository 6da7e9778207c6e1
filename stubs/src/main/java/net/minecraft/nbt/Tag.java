// Stand-in for Minecraft 1.20.1's Tag: an NBT value that copies itself.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
