// Stand-in for OpenComputers' API: only what pelnero calls.
package li.cil.oc.api.network;

public interface ManagedEnvironment {
    Node node();
}
