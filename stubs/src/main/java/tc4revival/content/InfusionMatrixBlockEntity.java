// Stand-in for the Thaumcraft port's InfusionMatrixBlockEntity: only what pelnero calls.
package tc4revival.content;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraftforge.registries.*;
import tc4revival.aspect.*;
import thaumcraft.api.*;




/**
 * Sits two above the centre pedestal, pillars on its diagonals. Crafting takes, one per 5 ticks,
 * the essentia from jars within 12, then the components from the ring pedestals, then turns
 * the centre item into the recipe's output.
 */
public class InfusionMatrixBlockEntity extends BlockEntity {
    private boolean active, crafting;
    private int instability, ticks;
    private String recipe = "";
    private AspectAmounts essentia = new AspectAmounts();
    private final List<Item> components = new ArrayList<>();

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

    /** Loaded block entities within ±r sideways and dy in y0..y1. */
    private List<BlockEntity> around(int r, int y0, int y1) {
        List<BlockEntity> found = new ArrayList<>();
        int x = f_58858_.m_123341_(), y = f_58858_.m_123342_(), z = f_58858_.m_123343_();
        for (int cx = x - r >> 4; cx <= x + r >> 4; cx++)
            for (int cz = z - r >> 4; cz <= z + r >> 4; cz++) {
                LevelChunk chunk = f_58857_.m_7726_().m_7131_(cx, cz);
                if (chunk != null) for (Map.Entry<BlockPos, BlockEntity> e : chunk.m_62954_().entrySet()) {
                    BlockPos p = e.getKey();
                    if (Math.abs(p.m_123341_() - x) <= r && Math.abs(p.m_123343_() - z) <= r
                            && p.m_123342_() - y >= y0 && p.m_123342_() - y <= y1) found.add(e.getValue());
                }
            }
        return found;
    }

    /** The other pedestals within 8 sideways, 1 to 4 below. */
    private List<ArcanePedestalBlockEntity> ring() {
        List<ArcanePedestalBlockEntity> ring = new ArrayList<>();
        for (BlockEntity be : around(8, -4, -1))
            if (be instanceof ArcanePedestalBlockEntity p && !p.m_58899_().equals(f_58858_.m_6625_(2))) ring.add(p);
        return ring;
    }

    private List<InfusionRecipe> recipes() { return RecipeManager.load().byClass(InfusionRecipe.class); }

    /** Host (the wand calls it): starts the first recipe whose centre, research and components fit. */
    public boolean startCrafting(Player player) {
        if (!active || crafting || f_58857_.f_46443_ || !validLocation() || centre().m_8020_(0).m_41619_()) return false;
        ItemStack input = centre().m_8020_(0);
        for (InfusionRecipe candidate : recipes()) {
            if (!candidate.acceptsCenter(input) || !candidate.research().isEmpty() && player != null
                    && !player.m_150110_().f_35937_ && !ThaumcraftApiHelper.isResearchComplete(player, candidate.research()))
                continue;
            InfusionRecipe.Plan plan = candidate.plan(input);
            List<Item> left = new ArrayList<>(ring().stream().map(p -> p.m_8020_(0).m_41720_()).toList());
            if (!plan.components().stream().allMatch(c -> left.remove(c.m_41720_()))) continue;
            recipe = candidate.getId().toString();
            essentia = plan.aspects();
            components.clear();
            plan.components().forEach(c -> components.add(c.m_41720_()));
            instability = plan.instability();
            crafting = true;
            m_6596_();
            return true;
        }
        return false;
    }

    public void tick() {
        if (!crafting || f_58857_.f_46443_ || ++ticks % 5 != 0) return;
        if (!validLocation()) stop();
        else if (!essentia.isEmpty()) {
            for (BlockEntity be : around(12, -12, 12))
                if (be instanceof EssentiaJarBlockEntity jar && jar.extract(essentia.aspects().get(0), 1, false) == 1) {
                    essentia.remove(essentia.aspects().get(0), 1);
                    break;
                }
        } else if (!components.isEmpty()) {
            for (ArcanePedestalBlockEntity p : ring())
                if (p.m_8020_(0).m_150930_(components.get(0))) {
                    p.m_7407_(0, 1);
                    components.remove(0);
                    break;
                }
        } else {
            ItemStack input = centre().m_8020_(0);
            recipes().stream().filter(r -> r.getId().toString().equals(recipe) && r.acceptsCenter(input)).findFirst()
                    .ifPresent(r -> centre().m_6836_(0, r.m_5874_(new InfusionRecipe.Input(input, List.of()), RegistryAccess.EMPTY)));
            stop();
        }
        m_6596_();
    }

    private void stop() {
        crafting = false;
        instability = 0;
        essentia = new AspectAmounts();
        components.clear();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("active", active);
        tag.m_128379_("crafting", crafting);
        tag.m_128405_("instability", instability);
        tag.m_128359_("recipe", recipe);
        AspectNbt.write(tag, essentia);
        tag.m_128359_("components", String.join(" ", components.stream().map(i -> ForgeRegistries.ITEMS.getKey(i).toString()).toList()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        active = tag.m_128471_("active");
        crafting = tag.m_128471_("crafting");
        instability = tag.m_128451_("instability");
        recipe = tag.m_128461_("recipe");
        essentia = AspectNbt.read(tag, TCAspects.catalog()).amounts();
        components.clear();
        Arrays.stream(tag.m_128461_("components").split(" ")).filter(s -> !s.isEmpty())
                .forEach(id -> components.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id))));
    }
}
