// Stand-in for Minecraft 1.20.1's Screen: title, size, buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int width, height;
    public final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { f_96539_ = title; }

    /** Host: what setScreen and a resize do. */
    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}
    protected <T extends Button> T m_142416_(T widget) { widgets.add(widget); return widget; }
    /** Host: one client tick. */
    public void tick() {}

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only each button's label is drawn, grey when inactive; Minecraft renders the whole
        // widget.
        for (Button b : widgets) graphics.m_280614_(f_96547_, b.message, b.x + 4, b.y + 6, b.f_93623_ ? 0xFFFFFF : 0xA0A0A0, true);
    }

    /**
     * One flat fill; Minecraft uses a gradient or dirt.
     */
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, width, height, 0xC0101010); }
}
