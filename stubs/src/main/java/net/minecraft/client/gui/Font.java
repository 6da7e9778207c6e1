// Stand-in for Minecraft 1.20.1's Font: 6 px per character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.*;

public class Font {
    /**
     * Fixed 6 per character; Minecraft measures each glyph.
     */
    public int width(Component text) { return text.getString().length() * 6; }
}
