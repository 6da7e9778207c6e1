// Stand-in for the Thaumcraft port's API Aspect: only what pelnero calls.
package thaumcraft.api.aspects;

/** The API's view of a port aspect. */
public record Aspect(tc4revival.aspect.Aspect handle) {
    public static Aspect wrap(tc4revival.aspect.Aspect aspect) { return new Aspect(aspect); }
}
