// Stand-in for Forge 47's RegistryObject: a registry entry looked up by id when asked.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.*;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<?> registry;

    private RegistryObject(ResourceLocation id, IForgeRegistry<?> registry) {
        this.id = id;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) {
        return new RegistryObject<>(id, registry);
    }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        // Looked up on each call, whereas Forge holds the value and updates it when registries
        // change.
        T value = (T) registry.getValue(id);
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public ResourceLocation getId() { return id; }
    public boolean isPresent() { return registry.containsKey(id); }
    @Override public String toString() { return id.toString(); }
}
