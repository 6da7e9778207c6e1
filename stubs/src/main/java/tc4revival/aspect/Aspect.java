// Stand-in for the Thaumcraft port's Aspect: only what pelnero calls.
package tc4revival.aspect;

import java.util.List;

/** A primal has no components, a compound exactly two. One instance per tag (see AspectCatalog). */
public record Aspect(String tag, List<Aspect> components) {
    public boolean isPrimal() { return components.isEmpty(); }
    @Override public boolean equals(Object o) { return this == o; }
    @Override public int hashCode() { return tag.hashCode(); }
    @Override public String toString() { return tag; }
}
