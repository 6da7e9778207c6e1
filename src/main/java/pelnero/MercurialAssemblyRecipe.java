/*
 * Recognises one fixed crafting layout and turns it into a mercurial wand. The private cap lookup
 * is the only shape test, and matching, vis cost and assembly each rerun it on the grid, so all
 * three agree on whether the layout is valid. A layout is valid only with a mercurial rod in the
 * centre, the same cap in two opposite corners and every other slot empty. The serializer sends
 * the recipe's display definition as a JSON string and rebuilds the recipe from it through the
 * JSON constructor.
 */
package pelnero;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.ArcaneRecipe;
import tc4revival.content.WandParts;

/** Assembles a mercurial wand from a mercurial rod in the centre and two matching caps on the diagonal corners. */
public class MercurialAssemblyRecipe extends ArcaneRecipe {

    public MercurialAssemblyRecipe(ResourceLocation id, JsonObject json) { super(id, json); }

    /**
     * Returns the shared cap, or null if the grid is not 3 by 3, the centre slot 4 lacks the
     * mercurial rod, any of the other six listed slots holds an item, or slots 2 and 6 are not the
     * same cap. Slots count row by row, so 2 and 6 are the top-right and bottom-left corners.
     */
    private WandParts.Cap cap(CraftingContainer grid) {
        if (grid.m_39347_() != 3 || grid.m_39346_() != 3
                || !grid.m_8020_(4).m_150930_(PelneRo.MERCURIAL_ROD.get())) return null;
        for (int slot : new int[] { 0, 1, 3, 5, 7, 8 }) if (!grid.m_8020_(slot).m_41619_()) return null;
        WandParts.Cap left = WandbenchEntity.cap(grid.m_8020_(2));
        return left != null && left == WandbenchEntity.cap(grid.m_8020_(6)) ? left : null;
    }

    public boolean matches(CraftingContainer grid, Level level) {
        return ATConfig.enabled("mercurial_wand") && cap(grid) != null;
    }

    public boolean unlocked(CraftingContainer grid, Predicate<String> research) {
        return research.test("pelnero:MERCURIALWAND");
    }

    public Map<Aspect, Integer> visCost(CraftingContainer grid) {
        Map<Aspect, Integer> result = new LinkedHashMap<>();
        WandParts.Cap cap = cap(grid);
        // Every primal aspect costs ten plus the cap's craft cost, so a cap with craftCost 3 asks
        // 13 of each primal; an unmatched grid yields an empty map.
        if (cap != null) TCAspects.catalog().primals().forEach(a -> result.put(a, 10 + cap.craftCost));
        return result;
    }

    public ItemStack assemble(CraftingContainer grid, RegistryAccess access) {
        WandParts.Cap cap = cap(grid);
        // An unmatched grid gives the empty stack rather than null.
        return cap == null ? ItemStack.f_41583_
                : PelneRo.MERCURIAL_WAND.get().create(WandParts.Rod.require(MercurialWandItem.ROD), cap, false, false);
    }

    @Override public RecipeSerializer<?> m_7707_() { return PelneRo.WAND_ASSEMBLY.get(); }

    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }

    public static class Serializer implements RecipeSerializer<MercurialAssemblyRecipe> {
        @Override public MercurialAssemblyRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new MercurialAssemblyRecipe(id, json);
        }

        /**
         * Reads back the JSON text that the writer below sends, so both sides must keep using the
         * display definition's string form.
         */
        @Override public MercurialAssemblyRecipe m_8005_(ResourceLocation id, FriendlyByteBuf b) {
            return m_6729_(id, JsonParser.parseString(b.m_130277_()).getAsJsonObject());
        }

        @Override public void m_6178_(FriendlyByteBuf b, MercurialAssemblyRecipe r) {
            b.m_130070_(r.displayDefinition().toString());
        }
    }
}
