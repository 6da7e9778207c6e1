// Stand-in for Minecraft 1.20.1's ClickType: the kinds of slot click.
package net.minecraft.world.inventory;

/**
 * Lacks CLONE, QUICK_CRAFT and PICKUP_ALL.
 */
public enum ClickType { PICKUP, QUICK_MOVE, SWAP, THROW }
