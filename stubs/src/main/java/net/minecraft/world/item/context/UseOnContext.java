// Stand-in for Minecraft 1.20.1's UseOnContext: who used an item on which block face.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final BlockHitResult hit;

    /**
     * The hand is ignored here; Minecraft keeps it and the held stack.
     */
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.level = player.m_9236_(); this.player = player; this.hit = hit;
    }

    public Level m_43725_() { return level; }
    public Player m_43723_() { return player; }
    public BlockPos m_8083_() { return hit.m_82425_(); }
    public Direction m_43719_() { return hit.m_82434_(); }
}
