// Stand-in for Minecraft 1.20.1's Entity: position, motion, looks, life and saving.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;
import net.minecraftforge.registries.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Entity {
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    public int f_19797_;
    private final EntityType<?> type;
    private final Level level;
    private Vec3 position = Vec3.f_82478_, motion = Vec3.f_82478_;
    private float yRot, xRot;
    private UUID uuid = UUID.randomUUID();
    private boolean removed, shiftKeyDown;
    private int fireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level.getServer(); }
    public UUID m_20148_() { return uuid; }

    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.containing(position.f_82479_, position.f_82480_, position.f_82481_); }
    public void m_146884_(Vec3 pos) { position = pos; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        position = new Vec3(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }
    public AABB m_20191_() {
        double w = type.width / 2;
        return new AABB(position.f_82479_ - w, position.f_82480_, position.f_82481_ - w,
                position.f_82479_ + w, position.f_82480_ + type.height, position.f_82481_ + w);
    }
    public double m_20238_(Vec3 pos) { return position.m_82557_(pos); }
    protected double eyeHeight() { return type.height * 0.85; }
    public Vec3 m_146892_() { return position.m_82520_(0, eyeHeight(), 0); }

    public float m_146908_() { return yRot; }
    /**
     * Any value is taken here, including NaN and infinity, which Minecraft's entity refuses.
     */
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 m_20154_() {
        double y = Math.toRadians(yRot), x = Math.toRadians(xRot);
        return new Vec3(-Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x));
    }
    public Vec3 getDeltaMovement() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }

    public HitResult m_19907_(double range, float partialTick, boolean fluids) {
        Vec3 eye = m_146892_();
        return level.m_45547_(new ClipContext(eye, eye.m_82549_(m_20154_().m_82490_(range)), ClipContext.Block.OUTLINE,
                fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean m_20159_() { return false; }
    public boolean m_20160_() { return false; }

    public boolean m_6084_() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void m_146870_() { removed = true; }
    public boolean m_5825_() { return false; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public DamageSources m_269291_() { return DAMAGE_SOURCES; }
    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public boolean isOnFire() { return fireTicks > 0; }

    /**
     * Burning only counts down here, while Minecraft's entity also takes 1 fire damage every 20
     * ticks while it burns.
     */
    public void tick() {
        f_19797_++;
        if (fireTicks > 0) fireTicks--;
    }

    public boolean m_20223_(CompoundTag tag) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (removed || id == null || this instanceof Player) return false;
        tag.m_128359_("id", id.toString());
        saveData(tag);
        return true;
    }

    /**
     * Position is saved as X, Y, Z doubles and the UUID as a string, while Minecraft uses a Pos
     * list and an int-array UUID, so tags from one do not load in the other.
     */
    protected void saveData(CompoundTag tag) {
        tag.putDouble("X", position.f_82479_);
        tag.putDouble("Y", position.f_82480_);
        tag.putDouble("Z", position.f_82481_);
        tag.m_128359_("UUID", uuid.toString());
    }

    public void load(CompoundTag tag) {
        position = new Vec3(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        if (tag.m_128441_("UUID")) uuid = UUID.fromString(tag.m_128461_("UUID"));
    }
}
