/*
 * Screen for the wandbench menu. It draws a textured 176 by 166 panel, the title and the cost of
 * the entity's current plan when there is one, then the tooltip for the hovered slot.
 */
package pelnero.client;

import pelnero.PelneRo;
import pelnero.WandbenchEntity;
import pelnero.WandbenchMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class WandbenchScreen extends AbstractContainerScreen<WandbenchMenu> {
    public WandbenchScreen(WandbenchMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        f_97726_ = 176;
        f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // The whole panel is one blit from the top-left of the GUI texture, at the panel's size.
        graphics.m_280218_(PelneRo.id("textures/gui/wandbench.png"), f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, 8, 4, 0x404040, false);
        WandbenchEntity.Plan plan = f_97732_.entity.plan();
        // The cost line is left out while the entity has no plan.
        if (plan != null) graphics.m_280614_(f_96547_, Component.m_237110_("pelnero.bench.cost", plan.cost()), 8, 68, 0x404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Background dimming comes first, then the menu, then tooltips last so they draw over
        // everything else.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }
}
