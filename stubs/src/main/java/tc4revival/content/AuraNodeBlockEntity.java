// Stand-in for the Thaumcraft port's AuraNodeBlockEntity: only what pelnero calls.
package tc4revival.content;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

/** An aura node in the world: vis is tapped with take(); a regenerating node refills 1 per 100 ticks. */
public class AuraNodeBlockEntity extends BlockEntity {
    private NodeJarData data = NodeJarData.empty();
    private boolean regenerates = true;

    public AuraNodeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public AuraNodeBlockEntity(BlockPos pos, BlockState state) { this(TCArcane.AURA_NODE_ENTITY, pos, state); }

    /** The given aspects become both the current amounts and the capacity. */
    public void configure(AspectAmounts aspects, AuraNodeType type, AuraNodeModifier modifier, String id, boolean regenerates) {
        this.regenerates = regenerates;
        set(new NodeJarData(aspects, type, modifier, id));
    }

    public NodeJarData contents() { return data; }
    public AspectAmounts aspects() { return data.aspects(); }

    /** All of amount or nothing. */
    public boolean take(Aspect aspect, int amount) {
        AspectAmounts current = data.aspects();
        if (amount < 0 || !current.remove(aspect, amount)) return false;
        set(new NodeJarData(current, data.type(), data.modifier(), data.id(), data.capacity()));
        return true;
    }

    public void tick() {
        if (!regenerates || f_58857_ == null || f_58857_.f_46443_ || f_58857_.m_46467_() % 100 != 0) return;
        AspectAmounts current = data.aspects(), base = data.capacity();
        for (Aspect aspect : base.aspects())
            if (current.amount(aspect) < base.amount(aspect)) {
                set(new NodeJarData(current.add(aspect, 1), data.type(), data.modifier(), data.id(), base));
                return;
            }
    }

    private void set(NodeJarData data) {
        this.data = data;
        if (f_58857_ != null) m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("node", data.write());
        tag.m_128379_("regenerates", regenerates);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        data = NodeJarData.read(tag.m_128469_("node"));
        regenerates = tag.m_128471_("regenerates");
    }
}
