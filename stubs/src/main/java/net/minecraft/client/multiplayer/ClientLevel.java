// Stand-in for Minecraft 1.20.1's ClientLevel: a client-side level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.*;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true, 0L);
    }
}
