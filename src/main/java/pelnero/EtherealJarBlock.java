/*
 * A larger essentia jar block whose block entity holds up to 256 essentia. It ticks its entity
 * only on the server, reports fill level to comparators and drops itself as an item carrying the
 * jar's contents. Its item stacks to four when empty but to one when tagged, and its tooltip lists
 * the stored aspects.
 */
package pelnero;

import pelnero.client.ATBlockRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaJarBlock;

public class EtherealJarBlock extends EssentiaJarBlock {

    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new EtherealJarEntity(pos, state); }
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // On the client no ticker is made; on the server one is made only for the jar entity type.
        return level.f_46443_ ? null : m_152132_(type, PelneRo.JAR_ENTITY.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> tickEntity.tick());
    }
    @Override public int m_6782_(BlockState state, Level level, BlockPos pos) {
        // Empty gives 0 and any content at least 1: with capacity 256, 1 point gives 0 + 1 = 1,
        // 128 gives 7 + 1 = 8 and 256 gives 14 + 1 = 15.
        return level.m_7702_(pos) instanceof EtherealJarEntity jar ? (jar.amount() * 14 / jar.capacity() + (jar.amount() > 0 ? 1 : 0)) : 0;
    }
    @Override public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        // Without a block entity in the loot parameters the drop is a plain, untagged jar.
        return List.of(params.m_287159_(LootContextParams.f_81462_) instanceof EtherealJarEntity jar
                ? jar.asItem() : new ItemStack(this));
    }

    public static class JarItem extends BlockItem {
        public JarItem(EtherealJarBlock block) { super(block, new Item.Properties().m_41487_(4)); }
        /**
         * Tagged stacks hold contents and are limited to one.
         */
        @Override public int getMaxStackSize(ItemStack stack) { return stack.m_41782_() ? 1 : 4; }
        @Override public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            consumer.accept(new IClientItemExtensions() {
                @Override public BlockEntityWithoutLevelRenderer getCustomRenderer() { return ATBlockRenderer.items(); }
            });
        }
        @Override public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
            if (!stack.m_41782_()) return;
            AspectAmounts aspects = AspectNbt.read(stack.m_41783_(), TCAspects.catalog()).amounts();
            for (Aspect a : aspects.aspects())
                lines.add(Component.m_237113_(a.tag() + ": " + aspects.amount(a) + " / 256"));
        }
    }
}
