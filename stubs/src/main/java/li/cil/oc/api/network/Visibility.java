// Stand-in for OpenComputers' API: only what pelnero calls.
package li.cil.oc.api.network;

public enum Visibility { None, Neighbors, Network }
