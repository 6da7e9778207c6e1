// Stand-in for the Thaumcraft port's PlayerKnowledge: only what pelnero calls.
package tc4revival.research;

import java.util.Set;

/** What one player knows: research keys (e.g. "pelnero:NODEMODIFIER") and markers (e.g. "NODETAPPER1"). */
public record PlayerKnowledge(Set<String> researchMarkers) {
    public PlayerKnowledge { researchMarkers = Set.copyOf(researchMarkers); }
}
