// Stand-in host: the Thaumcraft port's sounds (they play nothing here).
package tc4revival.content;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraftforge.registries.*;

public final class TCSounds {
    public static final RegistryObject<SoundEvent> CRAFT_START = sound("craft_start");
    public static final RegistryObject<SoundEvent> ZAP = sound("zap");

    private static RegistryObject<SoundEvent> sound(String name) {
        ResourceLocation id = new ResourceLocation("thaumcraft", name);
        ForgeRegistries.SOUND_EVENTS.register(id, new SoundEvent(id));
        return RegistryObject.create(id, ForgeRegistries.SOUND_EVENTS);
    }
}
