// Stand-in for Minecraft 1.20.1's MutableComponent: text or key, arguments and one style.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.*;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = format;
        return this;
    }

    public String key() { return key; }
    public Object[] args() { return args; }
    public ChatFormatting style() { return style; }
    /**
     * A translatable component gives back its key here, with nothing translated or filled in.
     */
    @Override public String getString() { return key == null ? text : key; }

    @Override public String toString() { return args.length == 0 ? getString() : getString() + Arrays.toString(args); }
}
