// Stand-in for the Thaumcraft port's AuraNodeModifier: only what pelnero calls.
package tc4revival.content;

public enum AuraNodeModifier { BRIGHT, PALE, FADING }
