// Stand-in for OpenComputers' API: only what pelnero calls.
package li.cil.oc.api.network;

/** A network node; name() is its component name (null when it is no component). */
public record Node(Visibility reachability, String name) {}
