// Stand-in for Minecraft 1.20.1's Button (with AbstractWidget's active flag and tooltip).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;

public class Button {
    public boolean f_93623_ = true;
    /**
     * These are final here, where Minecraft widgets can be moved.
     */
    public final int x, y, width, height;
    public final Component message;
    public Tooltip tooltip;
    private final OnPress onPress;

    Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this.x = x; this.y = y; this.width = width; this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
    /** Host: a click; an inactive button ignores it. */
    public void onPress() { if (f_93623_) onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public Button m_253136_() { return new Button(x, y, width, height, message, onPress); }
    }
}
