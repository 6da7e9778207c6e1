// Stand-in for the Thaumcraft port's EssentiaJarBlockEntity: only what pelnero calls.
package tc4revival.content;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import tc4revival.aspect.*;
import thaumcraft.api.aspects.*;
import tc4revival.aspect.Aspect;

/** Holds up to capacity() of one aspect; a labelled jar ("filter" in its tag) only that aspect. */
public class EssentiaJarBlockEntity extends BlockEntity implements EssentiaTransport, IEssentiaStorage {
    private Aspect aspect, filter;
    private int amount;

    public EssentiaJarBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public EssentiaJarBlockEntity(BlockPos pos, BlockState state) { this(TCArcane.JAR_ENTITY, pos, state); }

    public int capacity() { return 64; }
    public int minimumSuction() { return filter != null ? 64 : 32; }
    public int amount() { return amount; }
    public Aspect aspect() { return amount > 0 ? aspect : null; }
    public Aspect filter() { return filter; }
    public Direction facing() { return Direction.NORTH; }
    public AspectAmounts contents() { return amount > 0 ? new AspectAmounts().add(aspect, amount) : new AspectAmounts(); }

    @Override
    public int insert(Aspect aspect, int count, boolean simulate) {
        if (count < 0) throw new IllegalArgumentException("Negative essentia");
        if (aspect == null || filter != null && filter != aspect || amount > 0 && this.aspect != aspect) return 0;
        int added = Math.max(0, Math.min(count, capacity() - amount));
        if (!simulate && added > 0) {
            this.aspect = aspect;
            amount += added;
            m_6596_();
        }
        return added;
    }

    @Override
    public int extract(Aspect aspect, int count, boolean simulate) {
        if (count < 0) throw new IllegalArgumentException("Negative essentia");
        int taken = aspect != null && aspect == aspect() ? Math.min(count, amount) : 0;
        if (!simulate && taken > 0) {
            amount -= taken;
            m_6596_();
        }
        return taken;
    }

    @Override public boolean canOutput(Direction side) { return true; }
    @Override public Aspect essentiaType(Direction side) { return aspect(); }
    @Override public int essentiaAmount(Direction side) { return amount; }
    @Override public int takeEssentia(Aspect aspect, int count, Direction side) { return extract(aspect, count, false); }

    /** Every 5 ticks one unit from a tube (any transport but a jar) above. */
    public void tick() {
        if (f_58857_.m_46467_() % 5 == 0 && f_58857_.m_7702_(f_58858_.m_7494_()) instanceof EssentiaTransport tube
                && !(tube instanceof EssentiaJarBlockEntity) && tube.canOutput(Direction.DOWN)) {
            Aspect offered = tube.essentiaType(Direction.DOWN);
            if (offered != null && insert(offered, 1, true) == 1 && tube.takeEssentia(offered, 1, Direction.DOWN) == 1)
                insert(offered, 1, false);
        }
    }

    /** The jar's own item, carrying the contents in AspectNbt's form (no tag when empty). */
    public ItemStack asItem() {
        ItemStack stack = new ItemStack(m_58900_().m_60734_());
        if (amount > 0) AspectNbt.write(stack.m_41784_(), contents());
        return stack;
    }

    public void readItem(ItemStack stack) {
        load(AspectNbt.read(stack.m_41783_(), TCAspects.catalog()).amounts());
        m_6596_();
    }

    private void load(AspectAmounts contents) {
        aspect = contents.isEmpty() ? null : contents.aspects().get(0);
        amount = aspect == null ? 0 : Math.min(capacity(), contents.amount(aspect));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        AspectNbt.write(tag, contents());
        if (filter != null) tag.m_128359_("filter", filter.tag());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        load(AspectNbt.read(tag, TCAspects.catalog()).amounts());
        filter = TCAspects.catalog().find(tag.m_128461_("filter")).orElse(null);
    }
}
