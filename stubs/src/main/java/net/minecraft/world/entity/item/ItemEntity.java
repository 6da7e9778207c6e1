// Stand-in for Minecraft 1.20.1's ItemEntity: a stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

/**
 * This item never merges, is never picked up and never despawns, unlike Minecraft's item entity.
 */
public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.ITEM, level);
        this.stack = stack;
        m_146884_(new Vec3(x, y, z));
    }

    public ItemStack getItem() { return stack; }
}
