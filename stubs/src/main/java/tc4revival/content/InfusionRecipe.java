// Stand-in for the Thaumcraft port's InfusionRecipe: only what pelnero calls.
package tc4revival.content;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;
import tc4revival.aspect.*;

/**
 * Read from JSON: "research", "center" (item id; any item when missing), "components" (item
 * ids), "aspects" ({tag: amount}), "instability", "xp", "enchanting". Output: the centre item.
 */
public abstract class InfusionRecipe implements Recipe<Container> {
    public record Plan(List<ItemStack> components, AspectAmounts aspects, int instability, int xp, boolean enchanting,
            InfusionOutput output) {}

    /** Slot 0 the centre item, then the components. */
    public static class Input extends SimpleContainer {
        public Input(ItemStack center, List<ItemStack> components) {
            super(1 + components.size());
            m_6836_(0, center);
            for (int i = 0; i < components.size(); i++) m_6836_(i + 1, components.get(i));
        }
    }

    private final ResourceLocation id;
    private final JsonObject json;

    protected InfusionRecipe(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json.deepCopy();
    }

    public ResourceLocation getId() { return id; }
    public JsonObject displayDefinition() { return json.deepCopy(); }
    public String research() { return json.has("research") ? json.get("research").getAsString() : ""; }
    private int number(String key) { return json.has(key) ? json.get(key).getAsInt() : 0; }

    public boolean acceptsCenter(ItemStack stack) {
        return !stack.m_41619_() && (!json.has("center")
                || json.get("center").getAsString().equals(String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))));
    }

    public Plan plan(ItemStack input) {
        List<ItemStack> components = new ArrayList<>();
        if (json.has("components")) for (JsonElement item : json.getAsJsonArray("components"))
            components.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item.getAsString()))));
        return new Plan(components, aspects(json), number("instability"), number("xp"),
                json.has("enchanting") && json.get("enchanting").getAsBoolean(), InfusionOutput.item(input.m_255036_(1)));
    }

    @Override public boolean m_5818_(Container container, Level level) { return acceptsCenter(container.m_8020_(0)); }
    @Override public ItemStack m_5874_(Container container, RegistryAccess access) {
        return plan(container.m_8020_(0)).output().apply(container.m_8020_(0));
    }
    @Override public ItemStack m_8043_(RegistryAccess access) { return ItemStack.f_41583_; }

    static AspectAmounts aspects(JsonObject json) {
        AspectAmounts amounts = new AspectAmounts();
        if (json.has("aspects")) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("aspects").entrySet())
            amounts.add(TCAspects.catalog().require(e.getKey()), e.getValue().getAsInt());
        return amounts;
    }
}
