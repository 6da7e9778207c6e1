// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: values read back in the order written.
package net.minecraft.network;

import java.util.*;
import net.minecraft.core.*;

/**
 * Values are queued as objects rather than encoded to bytes, so reading them in a different order
 * or type than they were written throws ClassCastException here.
 */
public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        values.add(pos);
        return this;
    }

    public BlockPos m_130135_() { return (BlockPos) values.remove(); }

    public FriendlyByteBuf m_130070_(String text) {
        values.add(text);
        return this;
    }

    public String m_130277_() { return (String) values.remove(); }
}
