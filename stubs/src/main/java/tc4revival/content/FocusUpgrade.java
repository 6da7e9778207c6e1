// Stand-in for the Thaumcraft port's FocusUpgrade: only what pelnero calls.
package tc4revival.content;

public enum FocusUpgrade { FRUGAL, POTENCY }
