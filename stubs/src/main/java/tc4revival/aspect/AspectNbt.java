// Stand-in for the Thaumcraft port's AspectNbt: only what pelnero calls.
package tc4revival.aspect;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.*;

/** Aspect amounts in a tag: list "Aspects" of {key: tag, amount: n}, in order. */
public final class AspectNbt {
    /** unknown: tags the catalog does not know (skipped). */
    public record Decoded(AspectAmounts amounts, List<String> unknown) {}

    public static void write(CompoundTag tag, AspectAmounts amounts) {
        ListTag list = new ListTag();
        for (Aspect aspect : amounts.aspects()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("key", aspect.tag());
            entry.m_128405_("amount", amounts.amount(aspect));
            list.add(entry);
        }
        tag.m_128365_("Aspects", list);
    }

    /** A null tag reads as empty. */
    public static Decoded read(CompoundTag tag, AspectCatalog catalog) {
        Decoded read = new Decoded(new AspectAmounts(), new ArrayList<>());
        ListTag list = tag == null ? new ListTag() : tag.getList("Aspects");
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = (CompoundTag) list.get(i);
            String key = entry.m_128461_("key");
            catalog.find(key).ifPresentOrElse(a -> read.amounts().add(a, Math.max(0, entry.m_128451_("amount"))),
                    () -> read.unknown().add(key));
        }
        return read;
    }
}
