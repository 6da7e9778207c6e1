/*
 * Ethereal jar block entity: capacity 256, a minimum suction five above the base jar's, and items
 * that keep their contents but take the ethereal jar's form.
 */
package pelnero;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import tc4revival.content.EssentiaJarBlockEntity;

public class EtherealJarEntity extends EssentiaJarBlockEntity {

    public EtherealJarEntity(BlockPos pos, BlockState state) {
        super(PelneRo.JAR_ENTITY.get(), pos, state);
    }

    @Override public int capacity() { return 256; }
    @Override public int minimumSuction() { return super.minimumSuction() + 5; }

    @Override
    public ItemStack asItem() {
        ItemStack original = super.asItem();
        ItemStack result = new ItemStack(PelneRo.ETHEREAL_JAR.get());
        // Only the tag is carried over, as a copy, so the stored contents survive being picked up.
        if (original.m_41782_()) result.m_41751_(original.m_41783_().m_6426_());
        return result;
    }
}
