// Stand-in for Minecraft 1.20.1's BlockBehaviour: the block properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.world.level.block.*;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float destroyTime;
        public boolean hasCollision = true, replaceable;
        public ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        /**
         * Resistance is dropped here, while vanilla keeps it as explosion resistance.
         */
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; return this; }
        public Properties m_60955_() { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_60910_() { hasCollision = false; return this; }
        /**
         * Ignored here, while vanilla records the sound.
         */
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties replaceable() { replaceable = true; return this; }
    }
}
