// Stand-in for the Thaumcraft port's ArcaneRecipe: only what pelnero calls.
package tc4revival.content;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

/** Read from JSON: "research" and "aspects" ({tag: vis}); the grid and result are the subclass's. */
public abstract class ArcaneRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final JsonObject json;

    protected ArcaneRecipe(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json.deepCopy();
    }

    public ResourceLocation getId() { return id; }
    public JsonObject displayDefinition() { return json.deepCopy(); }
    public String research() { return json.has("research") ? json.get("research").getAsString() : ""; }
    public boolean matches(CraftingContainer grid, Level level) { return false; }
    public ItemStack assemble(CraftingContainer grid, RegistryAccess access) { return ItemStack.f_41583_; }

    public boolean unlocked(CraftingContainer grid, Predicate<String> research) {
        return research().isEmpty() || research.test(research());
    }

    public Map<Aspect, Integer> visCost(CraftingContainer grid) {
        AspectAmounts amounts = InfusionRecipe.aspects(json);
        Map<Aspect, Integer> cost = new LinkedHashMap<>();
        amounts.aspects().forEach(a -> cost.put(a, amounts.amount(a)));
        return cost;
    }

    @Override public boolean m_5818_(Container container, Level level) { return matches((CraftingContainer) container, level); }
    @Override public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }
    @Override public ItemStack m_8043_(RegistryAccess access) { return ItemStack.f_41583_; }
}
