// Stand-in for OpenComputers' API: only what pelnero calls.
package li.cil.oc.api;

import li.cil.oc.api.network.*;

public final class Network {
    /**
     * Ignores host; OpenComputers ties nodes to it.
     */
    public static Builder newNode(ManagedEnvironment host, Visibility visibility) { return new Builder(visibility, null); }

    public record Builder(Visibility visibility, String component) {
        public Builder withComponent(String name) { return new Builder(visibility, name); }

        public Node create() { return new Node(visibility, component); }
    }
}
