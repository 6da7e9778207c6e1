// Stand-in for the Thaumcraft port's NodeJarBlockEntity: only what pelnero calls.
package tc4revival.content;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import tc4revival.aspect.*;

/** A jar holding a captured aura node. */
public class NodeJarBlockEntity extends BlockEntity {
    private NodeJarData data = NodeJarData.empty();

    public NodeJarBlockEntity(BlockPos pos, BlockState state) { super(TCArcane.NODE_JAR_ENTITY, pos, state); }

    public NodeJarData contents() { return data; }
    public AuraNodeType nodeType() { return data.type(); }
    public AuraNodeModifier nodeModifier() { return data.modifier(); }
    public AspectAmounts base() { return data.capacity(); }

    public void configure(NodeJarData data) {
        this.data = data;
        if (f_58857_ == null) return;
        m_6596_();
        if (!f_58857_.f_46443_) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("node", data.write());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        data = NodeJarData.read(tag.m_128469_("node"));
    }

    @Override public CompoundTag m_5995_() { return m_187482_(); }
}
