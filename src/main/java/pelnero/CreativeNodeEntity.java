/*
 * Block entity for a creative aura node that reports a fixed stock of every primal aspect and
 * never loses any.
 */
package pelnero;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.content.AuraNodeBlockEntity;
import tc4revival.content.AuraNodeModifier;
import tc4revival.content.AuraNodeType;

/**
 * Aura node with every primal aspect that never drains: taking only checks the
 * stored amount and nothing is removed.
 */
public class CreativeNodeEntity extends AuraNodeBlockEntity {

    public CreativeNodeEntity(BlockPos pos, BlockState state) {
        super(PelneRo.CREATIVE_ENTITY.get(), pos, state);
        AspectAmounts aspects = new AspectAmounts();
        // Each primal starts at 100, so a request of 101 for one primal is refused.
        TCAspects.catalog().primals().forEach(primal -> aspects.add(primal, 100));
        configure(aspects, AuraNodeType.PURE, AuraNodeModifier.BRIGHT, "pelnero-creative", false);
    }

    @Override
    public boolean take(Aspect aspect, int amount) {
        // Negative amounts are refused, and a disabled creative_node feature refuses everything.
        return ATConfig.enabled("creative_node") && amount >= 0 && aspects().amount(aspect) >= amount;
    }

    /**
     * The empty tick replaces the inherited one, so the stored amounts never change.
     */
    @Override
    public void tick() {}
}
