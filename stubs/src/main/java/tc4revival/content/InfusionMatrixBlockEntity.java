// Stand-in for the Thaumcraft port's InfusionMatrixBlockEntity: only what pelnero calls.
package tc4revival.content;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import thaumcraft.api.*;

/** Sits two above the centre pedestal, pillars on its diagonals; crafting is a state the host ends. */
public class InfusionMatrixBlockEntity extends BlockEntity {
    private boolean active, crafting;
    private int instability;
    private String recipe = "";

    public InfusionMatrixBlockEntity(BlockPos pos, BlockState state) { super(TCArcane.MATRIX_ENTITY, pos, state); }

    public boolean active() { return active; }
    public boolean crafting() { return crafting; }
    public int instability() { return instability; }
    public void addInstability(int delta) { instability = Math.max(0, instability + delta); m_6596_(); }
    public void activate() { active = true; m_6596_(); }

    public boolean validLocation() {
        if (f_58857_ == null || !(f_58857_.m_7702_(f_58858_.m_6625_(2)) instanceof ArcanePedestalBlockEntity)) return false;
        for (int i = 0; i < 4; i++) {
            BlockPos pillar = f_58858_.m_7918_(i < 2 ? -1 : 1, -2, i % 2 == 0 ? -1 : 1);
            if (!f_58857_.m_8055_(pillar).m_60713_(TCArcane.INFUSION_PILLAR.get())
                    || !f_58857_.m_8055_(pillar.m_7494_()).m_60713_(TCArcane.INFUSION_PILLAR_TOP.get())) return false;
        }
        return true;
    }

    private ArcanePedestalBlockEntity centre() { return (ArcanePedestalBlockEntity) f_58857_.m_7702_(f_58858_.m_6625_(2)); }

    private InfusionRecipe recipe(ItemStack input) {
        return RecipeManager.load().byClass(InfusionRecipe.class).stream()
                .filter(r -> r.acceptsCenter(input) && (recipe.isEmpty() || r.getId().toString().equals(recipe))).findFirst().orElse(null);
    }

    /** Host (the wand calls it): starts the first recipe that takes the centre item and whose research is known. */
    public boolean startCrafting(Player player) {
        if (!active || crafting || f_58857_.f_46443_ || !validLocation()) return false;
        InfusionRecipe found = recipe(centre().m_8020_(0));
        if (found == null || !found.research().isEmpty() && player != null && !player.m_150110_().f_35937_
                && !ThaumcraftApiHelper.isResearchComplete(player, found.research())) return false;
        recipe = found.getId().toString();
        instability = found.plan(centre().m_8020_(0)).instability();
        crafting = true;
        m_6596_();
        return true;
    }

    /** Host: the craft ends, and the centre item becomes the recipe's output. */
    public void finishCrafting() {
        InfusionRecipe found = crafting ? recipe(centre().m_8020_(0)) : null;
        if (found != null) centre().m_6836_(0, found.plan(centre().m_8020_(0)).output().apply(centre().m_8020_(0)));
        crafting = false;
        instability = 0;
        recipe = "";
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("active", active);
        tag.m_128379_("crafting", crafting);
        tag.m_128405_("instability", instability);
        tag.m_128359_("recipe", recipe);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        active = tag.m_128471_("active");
        crafting = tag.m_128471_("crafting");
        instability = tag.m_128451_("instability");
        recipe = tag.m_128461_("recipe");
    }
}
