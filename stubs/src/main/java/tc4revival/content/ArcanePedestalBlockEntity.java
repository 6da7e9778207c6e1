// Stand-in for the Thaumcraft port's ArcanePedestalBlockEntity: only what pelnero calls.
package tc4revival.content;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

/** A pedestal holding one item (slot 0). */
public class ArcanePedestalBlockEntity extends BlockEntity implements Container {
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(1, ItemStack.f_41583_);

    public ArcanePedestalBlockEntity(BlockPos pos, BlockState state) { super(TCArcane.PEDESTAL_ENTITY, pos, state); }

    @Override public int m_6643_() { return 1; }
    @Override public int m_6893_() { return 1; }
    @Override public boolean m_7983_() { return items.get(0).m_41619_(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    @Override public boolean m_6542_(Player player) { return !m_58901_(); }

    @Override public ItemStack m_7407_(int slot, int amount) {
        ItemStack taken = ContainerHelper.m_18969_(items, slot, amount);
        if (!taken.m_41619_()) m_6596_();
        return taken;
    }

    @Override public ItemStack m_8016_(int slot) {
        ItemStack taken = ContainerHelper.m_18966_(items, slot);
        m_6596_();
        return taken;
    }

    @Override public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        m_6596_();
    }

    @Override public void m_6211_() {
        items.clear();
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        items.clear();
        ContainerHelper.m_18980_(tag, items);
    }
}
