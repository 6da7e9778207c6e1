// Stand-in for Minecraft 1.20.1's LivingEntity: health, hands and using an item over time.
package net.minecraft.world.entity;

import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class LivingEntity extends Entity {
    private float health = 20;
    private int deathTime;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private InteractionHand using = InteractionHand.MAIN_HAND;
    private int useLeft;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public float m_21223_() { return health; }
    public float m_21233_() { return 20; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(m_21233_(), health)); }
    public void m_5634_(float amount) { if (m_6084_()) setHealth(health + amount); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /**
     * Every hit lands in full here, with no armour and none of Minecraft's invulnerable ticks
     * after a hit.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_() || amount <= 0) return false;
        setHealth(health - amount);
        return true;
    }

    @Override public void tick() {
        super.tick();
        if (health <= 0 && ++deathTime >= 20) m_146870_();
        // Nothing more happens once the count runs out, while Minecraft then completes the use and
        // lets the item finish it.
        if (useLeft > 0) m_21120_(using).m_41720_().m_5929_(m_9236_(), this, m_21120_(using), useLeft--);
    }

    /** Host: each tick after this the held item's m_5929_ gets the ticks left, till they run out or the use is released. */
    public void startUsingItem(InteractionHand hand) {
        using = hand;
        useLeft = m_21120_(hand).m_41720_().getUseDuration(m_21120_(hand));
    }
    public void releaseUsingItem() { useLeft = 0; }

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public void m_6674_(InteractionHand hand) {}

    @Override protected void saveData(CompoundTag tag) {
        super.saveData(tag);
        tag.putDouble("Health", health);
    }

    @Override public void load(CompoundTag tag) {
        super.load(tag);
        if (tag.m_128441_("Health")) health = (float) tag.getDouble("Health");
    }
}
