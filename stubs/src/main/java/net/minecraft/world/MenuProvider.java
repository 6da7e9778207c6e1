// Stand-in for Minecraft 1.20.1's MenuProvider: a titled menu factory.
package net.minecraft.world;

import net.minecraft.network.chat.*;
import net.minecraft.world.inventory.*;

public interface MenuProvider extends MenuConstructor {
    Component m_5446_();
}
