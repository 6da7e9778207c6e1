// Stand-in for the Thaumcraft port's AuraNodeType: only what pelnero calls.
package tc4revival.content;

public enum AuraNodeType { NORMAL, UNSTABLE, DARK, TAINTED, HUNGRY, PURE }
