// Stand-in for the Thaumcraft port's InfusionMatrixBlockEntity: only what pelnero calls.
package tc4revival.content;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import thaumcraft.api.*;

/** Sits two above the centre pedestal, pillars on its diagonals; its ticks take the components and end the craft. */
public class InfusionMatrixBlockEntity extends BlockEntity {
    private boolean active, crafting;
    private int instability, taken;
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

    /** The recipe being crafted, or else the first that takes the input and finds its components on the pedestals. */
    private InfusionRecipe recipe(ItemStack input) {
        return RecipeManager.load().byClass(InfusionRecipe.class).stream().filter(r -> r.acceptsCenter(input)
                && (recipe.isEmpty() ? holding(r.plan(input).components()) != null : r.getId().toString().equals(recipe)))
                .findFirst().orElse(null);
    }

    /** A distinct pedestal at the centre's height, within 8 of it, holding each component; null if one is missing. */
    private List<ArcanePedestalBlockEntity> holding(List<ItemStack> components) {
        List<ArcanePedestalBlockEntity> free = new ArrayList<>(), found = new ArrayList<>();
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++)
                if ((x != 0 || z != 0)
                        && f_58857_.m_7702_(f_58858_.m_7918_(x, -2, z)) instanceof ArcanePedestalBlockEntity p) free.add(p);
        for (ItemStack component : components) {
            ArcanePedestalBlockEntity on = free.stream()
                    .filter(p -> p.m_8020_(0).m_150930_(component.m_41720_())).findFirst().orElse(null);
            if (!free.remove(on)) return null;
            found.add(on);
        }
        return found;
    }

    /** Host: while crafting, takes the next component from its pedestal each tick; a tick with none left ends the craft. */
    public void tick() {
        InfusionRecipe found = crafting ? recipe(centre().m_8020_(0)) : null;
        List<ItemStack> components = found == null ? List.of() : found.plan(centre().m_8020_(0)).components();
        if (taken < components.size()) {
            List<ArcanePedestalBlockEntity> on = holding(components.subList(taken, taken + 1));
            if (on == null) return;
            on.get(0).m_7407_(0, 1);
            taken++;
            m_6596_();
        } else if (crafting) finishCrafting(found);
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

    /** The craft ends, and the centre item becomes the output of the recipe tick found, if it still takes it. */
    private void finishCrafting(InfusionRecipe found) {
        if (found != null) centre().m_6836_(0, found.plan(centre().m_8020_(0)).output().apply(centre().m_8020_(0)));
        crafting = false;
        instability = taken = 0;
        recipe = "";
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("active", active);
        tag.m_128379_("crafting", crafting);
        tag.m_128405_("instability", instability);
        tag.m_128405_("taken", taken);
        tag.m_128359_("recipe", recipe);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        active = tag.m_128471_("active");
        crafting = tag.m_128471_("crafting");
        instability = tag.m_128451_("instability");
        taken = tag.m_128451_("taken");
        recipe = tag.m_128461_("recipe");
    }
}
