// Stand-in for the Thaumcraft port's NodeJarData: only what pelnero calls.
package tc4revival.content;

import net.minecraft.nbt.*;
import tc4revival.aspect.*;

/**
 * An aura node's data: current aspects, type, modifier (null for none), id and capacity (the
 * base amounts it regenerates to). Immutable: the amounts are copied in and out.
 */
public record NodeJarData(AspectAmounts aspects, AuraNodeType type, AuraNodeModifier modifier, String id,
        AspectAmounts capacity) {
    public NodeJarData {
        aspects = aspects.copy();
        capacity = capacity.copy();
        id = id == null ? "" : id;
    }

    /** Capacity equal to the given aspects. */
    public NodeJarData(AspectAmounts aspects, AuraNodeType type, AuraNodeModifier modifier, String id) {
        this(aspects, type, modifier, id, aspects);
    }

    @Override public AspectAmounts aspects() { return aspects.copy(); }
    @Override public AspectAmounts capacity() { return capacity.copy(); }

    public CompoundTag write() {
        CompoundTag tag = new CompoundTag(), current = new CompoundTag(), base = new CompoundTag();
        AspectNbt.write(current, aspects);
        AspectNbt.write(base, capacity);
        tag.m_128365_("aspects", current);
        tag.m_128365_("base", base);
        tag.m_128359_("type", type.name());
        if (modifier != null) tag.m_128359_("modifier", modifier.name());
        tag.m_128359_("id", id);
        return tag;
    }

    public static NodeJarData read(CompoundTag tag) {
        String type = tag.m_128461_("type"), modifier = tag.m_128461_("modifier");
        return new NodeJarData(AspectNbt.read(tag.m_128469_("aspects"), TCAspects.catalog()).amounts(),
                type.isEmpty() ? AuraNodeType.NORMAL : AuraNodeType.valueOf(type),
                modifier.isEmpty() ? null : AuraNodeModifier.valueOf(modifier), tag.m_128461_("id"),
                AspectNbt.read(tag.m_128469_("base"), TCAspects.catalog()).amounts());
    }

    static NodeJarData empty() { return new NodeJarData(new AspectAmounts(), AuraNodeType.NORMAL, null, ""); }
}
