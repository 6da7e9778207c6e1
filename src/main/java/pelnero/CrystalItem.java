/*
 * Wand upgrade modules: each crystal item carries a color and one Upgrade, and the static helpers
 * read and set that upgrade as a boolean flag in the wand's tag.
 */
package pelnero;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Upgrade modules for the Mercurial Wand. */
public class CrystalItem extends Item {

    public final int color;
    public final Upgrade upgrade;

    /**
     * NONE marks a crystal with no upgrade: it is never installed and adds no tooltip line.
     */
    public enum Upgrade { NONE, RECHARGE, COMPOUND, MULTIPLIER, STABILIZER, DISCOUNT, POTENCY }

    public CrystalItem(int color, Upgrade upgrade) {
        super(new Item.Properties());
        this.color = color;
        this.upgrade = upgrade;
    }

    /**
     * NONE never counts as installed. The stack needs a tag, and the flag sits under the
     * "pelnero" compound, e.g. RECHARGE as "recharge".
     */
    public static boolean has(ItemStack wand, Upgrade upgrade) {
        return upgrade != Upgrade.NONE && wand.m_41782_()
                && wand.m_41783_().m_128469_("pelnero").m_128471_(upgrade.name().toLowerCase(Locale.ROOT));
    }
    /**
     * Unlike has, this also requires the wand_upgrades feature, so flags stay on the wand while
     * the feature is off but this returns false.
     */
    public static boolean enabled(ItemStack wand, Upgrade upgrade) {
        return ATConfig.enabled("wand_upgrades") && has(wand, upgrade);
    }

    /**
     * Leaves the stack unchanged and returns false for a non-Mercurial wand, for NONE or for a
     * flag already set, so repeated applies return true once.
     */
    public static boolean apply(ItemStack wand, Upgrade upgrade) {
        if (!(wand.m_41720_() instanceof MercurialWandItem) || upgrade == Upgrade.NONE || has(wand, upgrade)) return false;
        wand.m_41698_("pelnero").m_128379_(upgrade.name().toLowerCase(Locale.ROOT), true);
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
        if (upgrade != Upgrade.NONE)
            lines.add(Component.m_237115_("pelnero.upgrade." + upgrade.name().toLowerCase(Locale.ROOT))
                    .m_130940_(ChatFormatting.GRAY));
    }
}
