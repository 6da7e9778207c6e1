// Stand-in for Minecraft 1.20.1's GuiGraphics: keeps what is drawn, in screen coordinates.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import org.joml.Vector3f;

public class GuiGraphics {
    /** texture for blits, text for strings, neither for fills; w/h the size. */
    public record Drawn(int x, int y, int w, int h, int color, ResourceLocation texture, Component text) {}

    private final PoseStack pose = new PoseStack();
    public final List<Drawn> drawn = new ArrayList<>();

    public PoseStack pose() { return pose; }

    /**
     * x2<x1 gives negative width; Minecraft swaps corners.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { add(x1, y1, x2 - x1, y2 - y1, argb, null, null); }
    /**
     * Ignores u and v, which Minecraft samples from.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) { add(x, y, w, h, -1, texture, null); }

    public int m_280614_(Font font, Component text, int x, int y, int rgb, boolean shadow) {
        add(x, y, font.width(text), 9, rgb, null, text);
        return x + font.width(text);
    }

    private void add(int x, int y, int w, int h, int color, ResourceLocation texture, Component text) {
        Vector3f at = pose.m_85850_().m_252922_().transformPosition(x, y, 0, new Vector3f());
        drawn.add(new Drawn(Math.round(at.x), Math.round(at.y), w, h, color, texture, text));
    }
}
