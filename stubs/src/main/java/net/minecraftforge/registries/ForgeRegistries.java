// Stand-in for Forge 47's ForgeRegistries: the registries pelnero and its host use.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Registry<>();
    public static final IForgeRegistry<Item> ITEMS = new Registry<>();
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Registry<>();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Registry<>();
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new Registry<>();
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new Registry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Registry<>();

    private static class Registry<T> implements IForgeRegistry<T> {
        private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
        private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

        @Override public ResourceLocation getKey(T value) { return keys.get(value); }
        /**
         * An unknown id gives null, unlike Forge, whose defaulted registries such as blocks and
         * items return their default entry.
         */
        @Override public T getValue(ResourceLocation id) { return values.get(id); }
        @Override public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }
        @Override public Set<ResourceLocation> getKeys() { return values.keySet(); }
        @Override public Collection<T> getValues() { return values.values(); }

        @Override public void register(ResourceLocation id, T value) {
            keys.remove(values.put(id, value));
            keys.put(value, id);
        }
    }
}
