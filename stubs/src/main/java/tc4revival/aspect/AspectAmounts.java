// Stand-in for the Thaumcraft port's AspectAmounts: only what pelnero calls.
package tc4revival.aspect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Amounts per aspect in insertion order; an aspect whose amount reaches 0 is dropped. */
public final class AspectAmounts {
    private final Map<Aspect, Integer> amounts = new LinkedHashMap<>();

    public AspectAmounts add(Aspect aspect, int amount) {
        if (amount < 0) throw new IllegalArgumentException("Negative amount: " + amount);
        if (amount > 0) amounts.merge(aspect, amount, Integer::sum);
        return this;
    }

    /** False, changing nothing, when fewer than amount are held. */
    public boolean remove(Aspect aspect, int amount) {
        int held = amount(aspect);
        if (amount < 0 || held < amount) return false;
        if (held == amount) amounts.remove(aspect);
        else amounts.put(aspect, held - amount);
        return true;
    }

    public int amount(Aspect aspect) { return amounts.getOrDefault(aspect, 0); }
    public List<Aspect> aspects() { return List.copyOf(amounts.keySet()); }
    public int size() { return amounts.size(); }
    public boolean isEmpty() { return amounts.isEmpty(); }

    public AspectAmounts copy() {
        AspectAmounts copy = new AspectAmounts();
        copy.amounts.putAll(amounts);
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof AspectAmounts a && a.amounts.equals(amounts); }
    @Override public int hashCode() { return amounts.hashCode(); }
    @Override public String toString() { return amounts.toString(); }
}
