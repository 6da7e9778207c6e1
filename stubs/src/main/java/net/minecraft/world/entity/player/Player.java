// Stand-in for Minecraft 1.20.1's Player: inventory, abilities, open menu, messages and using items.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.phys.*;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu f_36096_ = new AbstractContainerMenu(null, 0) {
        { for (int i = 0; i < 36; i++) m_38897_(new Slot(inventory, i, 0, 0)); }
        @Override public boolean m_6875_(Player player) { return true; }
        @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    };
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public double getBlockReach() { return abilities.f_35937_ ? 5.0 : 4.5; }
    /**
     * This stays 1.62 when crouching, while Minecraft lowers it to 1.27.
     */
    @Override protected double eyeHeight() { return 1.62; }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    /**
     * This is always true here, while Minecraft checks whether the player may build there.
     */
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return true; }

    @Override public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand;
    }
    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand = stack;
    }

    /**
     * The item gets no throw motion or pickup delay here.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean withThrower) {
        if (stack.m_41619_()) return null;
        Vec3 eye = m_146892_();
        ItemEntity entity = new ItemEntity(m_9236_(), eye.f_82479_, eye.f_82480_ - 0.3, eye.f_82481_, stack);
        m_9236_().m_7967_(entity);
        return entity;
    }

    public void lookAt(Vec3 target) {
        Vec3 d = target.m_82546_(m_146892_());
        setYRot((float) Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90);
        setXRot((float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.hypot(d.f_82479_, d.f_82481_))));
    }

    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = m_21120_(hand);
        UseOnContext context = new UseOnContext(this, hand, hit);
        if (!stack.m_41619_()) {
            InteractionResult first = stack.m_41720_().onItemUseFirst(stack, context);
            if (first != InteractionResult.PASS) return first;
        }
        boolean bypass = m_6144_() && !(m_21120_(InteractionHand.MAIN_HAND).m_41619_() && inventory.offhand.m_41619_());
        if (!bypass) {
            BlockState state = m_9236_().m_8055_(hit.m_82425_());
            InteractionResult used = state.m_60734_().m_6227_(state, m_9236_(), hit.m_82425_(), this, hand, hit);
            if (used.consumesAction()) return used;
        }
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResult result = stack.m_41720_().useOn(context);
        // Falling back to using the item in the air happens here in the same call, while in
        // Minecraft the client sends that as a separate use after a pass.
        return result == InteractionResult.PASS ? useItem(hand).getResult() : result;
    }

    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return InteractionResultHolder.m_19098_(stack);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().use(m_9236_(), this, hand);
        if (result.getObject() != stack) setItemInHand(hand, result.getObject());
        return result;
    }

    @Override public void tick() {
        super.tick();
        for (int i = 0; i < inventory.items.size(); i++) {
            ItemStack stack = inventory.items.get(i);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, m_9236_(), this, i, i == inventory.selected);
        }
        // Minecraft passes the off hand's index in its own list, 0, and also ticks the armour
        // slots, which is not done here.
        if (!inventory.offhand.m_41619_()) inventory.offhand.m_41720_().m_6883_(inventory.offhand, m_9236_(), this, 40, false);
    }
}
