// Stand-in for Minecraft 1.20.1's RegistryAccess: only a token the recipes receive.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
