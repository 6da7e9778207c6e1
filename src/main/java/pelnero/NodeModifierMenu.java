/*
 * A slotless menu through which a client picks an operation by button id, and the server starts it
 * on the linked NodeModifierEntity.
 */
package pelnero;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class NodeModifierMenu extends AbstractContainerMenu {
    public final NodeModifierEntity entity;

    public NodeModifierMenu(int id, Inventory inventory, FriendlyByteBuf data) {
        // The client-side constructor reads the block position from the buffer and looks the
        // entity up in the player's level.
        this(id, inventory, (NodeModifierEntity) inventory.f_35978_.m_9236_().m_7702_(data.m_130135_()));
    }

    public NodeModifierMenu(int id, Inventory inventory, NodeModifierEntity entity) {
        super(PelneRo.NODE_MENU.get(), id);
        this.entity = entity;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Squared distance 64 allows up to 8 blocks from the block's center.
        return entity != null && !entity.m_58901_() && player.m_9236_() == entity.m_58904_()
                && player.m_20238_(entity.m_58899_().m_252807_()) <= 64;
    }

    @Override
    public boolean m_6366_(Player player, int id) {
        // Runs on the server only. The button id is the NodeOperation ordinal.
        if (!m_6875_(player) || player.m_9236_().f_46443_) {
            return false;
        }
        return NodeOperation.byId(id).map(op -> entity.start(op, player)).orElse(false);
    }

    @Override
    public ItemStack m_7648_(Player player, int slot) {
        // No slots, so shift-clicking moves nothing.
        return ItemStack.f_41583_;
    }
}
