// Stand-in for Minecraft 1.20.1's BlockEntity (with Forge's additions): only what pelnero calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.protocol.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;

public class BlockEntity {
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private final BlockEntityType<?> type;
    private BlockState state;
    private boolean removed;
    private CompoundTag persistentData = new CompoundTag();

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.state = state;
    }

    public BlockState m_58900_() { return state; }
    public BlockPos m_58899_() { return f_58858_; }
    public Level m_58904_() { return f_58857_; }
    public boolean m_58901_() { return removed; }
    public BlockEntityType<?> getType() { return type; }
    /**
     * Does nothing here, while vanilla marks the chunk unsaved and updates neighbouring
     * comparators.
     */
    public void m_6596_() {}

    protected void m_183515_(CompoundTag tag) {}
    public void m_142466_(CompoundTag tag) {}

    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        if (!persistentData.isEmpty())
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }
    public Packet m_58483_() { return null; }

    public void onLoad() {}
    public void invalidateCaps() {}
    public void reviveCaps() {}
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }

    public CompoundTag getPersistentData() { return persistentData; }

    /** Host: loads saved data (from m_187482_), Forge's persistent data included. */
    public void loadSaved(CompoundTag tag) {
        m_142466_(tag);
        persistentData = tag.m_128469_("ForgeData").m_6426_();
    }

    public void setLevel(Level level) { f_58857_ = level; }
    public void setBlockState(BlockState state) { this.state = state; }
    public void setRemoved() { removed = true; invalidateCaps(); }
}
