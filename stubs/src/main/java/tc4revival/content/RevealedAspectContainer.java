// Stand-in for the Thaumcraft port's RevealedAspectContainer: only what pelnero calls.
package tc4revival.content;

import tc4revival.aspect.*;

/** Shows its aspects to goggles. */
public interface RevealedAspectContainer {
    AspectAmounts revealedAspects();
}
