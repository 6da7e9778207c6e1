// Stand-in for Minecraft 1.20.1's EntityType: a factory with a size, rebuilding saved entities by id.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

public class EntityType<T extends Entity> {
    public static final EntityType<Monster> ZOMBIE = register("zombie", new EntityType<>(Monster::new, 0.6f, 1.95f));
    public static final EntityType<LivingEntity> PIG = register("pig", new EntityType<>(LivingEntity::new, 0.9f, 0.9f));
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6f, 1.8f);
    /**
     * Items have no factory and no registration here, so they are never created by type or saved,
     * while Minecraft's item type does both.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(null, 0.25f, 0.25f);
    private final EntityFactory<T> factory;
    public float width, height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    public T create(Level level) { return factory == null ? null : factory.create(this, level); }

    public static Optional<Entity> m_20642_(CompoundTag tag, Level level) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        Optional<Entity> entity = Optional.ofNullable(type == null ? null : type.create(level));
        entity.ifPresent(e -> e.load(tag));
        return entity;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityType<T> type;

        private Builder(EntityType<T> type) { this.type = type; }

        /**
         * The category is ignored here, while Minecraft's builder keeps it.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(new EntityType<>(factory, 0.6f, 1.8f));
        }

        public Builder<T> m_20699_(float width, float height) {
            type.width = width;
            type.height = height;
            return this;
        }

        /**
         * The id is ignored here.
         */
        public EntityType<T> m_20712_(String id) { return type; }
    }
}
