// Stand-in for the Thaumcraft port's NodeApi: only what pelnero calls.
package thaumcraft.api.nodes;

import tc4revival.content.*;
import thaumcraft.api.aspects.*;

public final class NodeApi {
    /** Takes all of amount from the node, or nothing (false). */
    public static boolean take(AuraNodeBlockEntity node, Aspect aspect, int amount) {
        return node.take(aspect.handle(), amount);
    }
}
