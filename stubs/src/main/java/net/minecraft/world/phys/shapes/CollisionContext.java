// Stand-in for Minecraft 1.20.1's CollisionContext: who asks for a shape (unused here).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext empty() { return EMPTY; }
}
