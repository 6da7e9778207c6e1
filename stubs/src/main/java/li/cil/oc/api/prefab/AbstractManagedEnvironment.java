// Stand-in for OpenComputers' API: only what pelnero calls.
package li.cil.oc.api.prefab;

import li.cil.oc.api.network.*;

public abstract class AbstractManagedEnvironment implements ManagedEnvironment {
    private Node node;

    @Override
    public Node node() { return node; }

    protected void setNode(Node node) { this.node = node; }
}
