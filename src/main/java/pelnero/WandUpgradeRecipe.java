/*
 * An infusion recipe whose output is the centre wand with one crystal upgrade applied, where the
 * upgrade comes from the JSON "upgrade" field. The serializer builds recipes from JSON directly,
 * or from a string read out of a buffer that goes through the same constructor. It writes the
 * recipe's displayDefinition as that string.
 */
package pelnero;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;

import tc4revival.content.InfusionOutput;
import tc4revival.content.InfusionRecipe;
import tc4revival.content.WandParts;

/**
 * The infusion recipe that applies a crystal upgrade to the mercurial wand in the centre; the output is that wand
 * with the upgrade added.
 */
public class WandUpgradeRecipe extends InfusionRecipe {
  private final CrystalItem.Upgrade upgrade;

  public WandUpgradeRecipe(ResourceLocation id, JsonObject json) {
    super(id, json);
    // The value is upper-cased with the root locale before valueOf, so a lower-case name matches
    // its constant on any system locale. An unknown name throws, and so does a missing field,
    // because get returns null.
    upgrade = CrystalItem.Upgrade.valueOf(json.get("upgrade").getAsString().toUpperCase(Locale.ROOT));
  }

  @Override
  public boolean acceptsCenter(ItemStack stack) {
    // A wand that already carries this upgrade is refused, so the same upgrade cannot be applied
    // twice.
    return ATConfig.enabled("wand_upgrades")
        && stack.m_41720_() instanceof MercurialWandItem
        && !CrystalItem.has(stack, upgrade)
        && super.acceptsCenter(stack);
  }

  @Override
  public Plan plan(ItemStack input) {
    // The base plan's components, aspects, instability, xp and enchanting stay as the JSON defines
    // them. Only the output is replaced with the upgraded copy of the input.
    Plan base = super.plan(input);
    ItemStack wand = input.m_255036_(1);
    CrystalItem.apply(wand, upgrade);
    return new Plan(base.components(), base.aspects(), base.instability(), base.xp(), base.enchanting(),
        InfusionOutput.item(wand));
  }

  public ItemStack assemble(InfusionRecipe.Input input, RegistryAccess access) {
    // Slot 0 holds the centre wand: it is both planned from and passed to the output.
    return plan(input.m_8020_(0)).output().apply(input.m_8020_(0));
  }

  public ItemStack m_8043_(RegistryAccess access) {
    // Builds a fresh mercurial-rod wand with thaumium caps and this upgrade, independent of any
    // input.
    ItemStack wand = PelneRo.MERCURIAL_WAND.get()
        .create(WandParts.Rod.require(MercurialWandItem.ROD), WandParts.Cap.THAUMIUM, false, false);
    CrystalItem.apply(wand, upgrade);
    return wand;
  }

  @Override
  public RecipeSerializer<?> m_7707_() {
    return PelneRo.WAND_UPGRADE.get();
  }

  @SuppressWarnings("deprecation")
  @Override
  public ItemStack m_5874_(Container container, RegistryAccess access) {
    // The cast assumes the container is an InfusionRecipe.Input; any other container throws
    // ClassCastException.
    return assemble((InfusionRecipe.Input) container, access);
  }

  public static class Serializer implements RecipeSerializer<WandUpgradeRecipe> {
    @Override
    public WandUpgradeRecipe m_6729_(ResourceLocation id, JsonObject json) {
      return new WandUpgradeRecipe(id, json);
    }

    @Override
    public WandUpgradeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
      // Rebuilding through the JSON constructor means a recipe read from the buffer parses its
      // upgrade exactly as a JSON-loaded one does.
      return new WandUpgradeRecipe(id, JsonParser.parseString(buffer.m_130277_()).getAsJsonObject());
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, WandUpgradeRecipe recipe) {
      buffer.m_130070_(recipe.displayDefinition().toString());
    }
  }
}
