// Stand-in for OpenComputers' API: only what pelnero calls.
package li.cil.oc.api.machine;

/** The calling machine; pelnero's callbacks never use it. */
public interface Context {}
