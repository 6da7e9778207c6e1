/*
 * Shows one button per node operation and a status line for the node modifier menu. Buttons are
 * rebuilt on every init. Each tick enables only the operations that the menu's entity lists as
 * available, and only while the entity is not active. A click sends the operation's ordinal to the
 * server as a menu button id, so the declaration order of NodeOperation defines those ids.
 */
package pelnero.client;

import pelnero.NodeModifierMenu;
import pelnero.NodeOperation;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import tc4revival.aspect.TCAspects;

import thaumcraft.api.client.ClientAspectViews;

public class NodeModifierScreen extends AbstractContainerScreen<NodeModifierMenu> {
    /**
     * The EnumMap keeps one button per operation, in declaration order, for the tick update.
     */
    private final Map<NodeOperation, Button> buttons = new EnumMap<>(NodeOperation.class);

    public NodeModifierScreen(NodeModifierMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The panel is a fixed 256 by 222; the background and label positions assume this size.
        f_97726_ = 256;
        f_97727_ = 222;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Init runs again when the screen is resized, so the map is emptied before the fresh
        // buttons are added.
        buttons.clear();
        for (NodeOperation op : NodeOperation.values()) {
            // Buttons form two columns 122 pixels apart, with rows 23 apart. For example, ordinal
            // 3 sits in column 1 of row 1, 130 right of and 50 below the panel corner.
            Button b = Button.m_253074_(Component.m_237115_(op.key()),
                            btn -> f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, op.ordinal()))
                    .m_252987_(f_97735_ + 8 + op.ordinal() % 2 * 122, f_97736_ + 27 + op.ordinal() / 2 * 23,
                            118, 20)
                    .m_253136_();
            // The tooltip gives the essentia cost and the essence cost; an empty essence tag shows
            // "*" in place of an aspect name.
            b.m_257544_(Tooltip.m_257550_(Component.m_237110_("pelnero.node.cost",
                    op.amount, aspectName(op.essentia), op.essences,
                    op.essence.isEmpty() ? Component.m_237113_("*") : aspectName(op.essence))));
            buttons.put(op, m_142416_(b));
        }
    }

    /**
     * Resolves the tag through the aspect catalog and returns that aspect's client display name.
     */
    private static Component aspectName(String tag) {
        return ClientAspectViews.view(TCAspects.catalog().require(tag)).name();
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        List<NodeOperation> available = f_97732_.entity.available();
        // This runs every tick, so the buttons follow the entity's active flag and availability
        // list without reopening the screen.
        buttons.forEach((op, b) -> b.f_93623_ = !f_97732_.entity.active() && available.contains(op));
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Draws a light border, then an inner panel inset 3 pixels on every side.
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFD4C9AB);
        graphics.m_280509_(f_97735_ + 3, f_97736_ + 3, f_97735_ + f_97726_ - 3,
                f_97736_ + f_97727_ - 3, 0xFFEEE2C5);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, 8, 10, 0x403028, false);
        // The status text switches between the progress and ready keys, and both receive the
        // remaining essentia and essences.
        graphics.m_280614_(f_96547_, Component.m_237110_(f_97732_.entity.active()
                        ? "pelnero.node.progress" : "pelnero.node.ready",
                f_97732_.entity.remainingEssentia(), f_97732_.entity.remainingEssences()),
                8, 197, 0x403028, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
