// Stand-in for the Thaumcraft port's WandComponent: only what pelnero calls.
package tc4revival.content;

/** Registry paths (under thaumcraft:) of the host's rod and cap items. */
public final class WandComponent {
    public static String rodPath(WandParts.Rod rod) { return "wand_rod_" + rod.tag; }
    public static String capPath(WandParts.Cap cap) { return "wand_cap_" + cap.tag; }
}
