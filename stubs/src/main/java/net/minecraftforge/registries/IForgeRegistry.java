// Stand-in for Forge 47's IForgeRegistry: values by id and ids by value.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;

public interface IForgeRegistry<T> {
    ResourceLocation getKey(T value);
    T getValue(ResourceLocation id);
    boolean containsKey(ResourceLocation id);
    Set<ResourceLocation> getKeys();
    Collection<T> getValues();
    void register(ResourceLocation id, T value);
}
