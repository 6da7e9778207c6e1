// Stand-in for the Thaumcraft port's AspectCatalog: only what pelnero calls.
package tc4revival.aspect;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** Every known aspect by tag, primals first. */
public final class AspectCatalog {
    /** SUM: a compound counts as one of each of its parts, down to the primals. */
    public enum Reduction { SUM }

    private final Map<String, Aspect> byTag = new LinkedHashMap<>();

    /** A primal (no parts) or a compound of two aspects defined before. */
    void define(String tag, String... parts) {
        byTag.put(tag, new Aspect(tag, Arrays.stream(parts).map(this::require).toList()));
    }

    public Optional<Aspect> find(String tag) { return Optional.ofNullable(byTag.get(tag)); }

    public Aspect require(String tag) {
        return find(tag).orElseThrow(() -> new IllegalArgumentException("Unknown aspect: " + tag));
    }

    public List<Aspect> primals() { return byTag.values().stream().filter(Aspect::isPrimal).toList(); }

    public AspectAmounts toPrimals(AspectAmounts amounts, Reduction reduction) {
        AspectAmounts result = new AspectAmounts();
        for (Aspect aspect : amounts.aspects()) add(result, aspect, amounts.amount(aspect));
        return result;
    }

    private static void add(AspectAmounts result, Aspect aspect, int amount) {
        if (aspect.isPrimal()) result.add(aspect, amount);
        else aspect.components().forEach(part -> add(result, part, amount));
    }
}
