// Stand-in for the Thaumcraft port's ClientAspectViews: an aspect's display name and colour.
package thaumcraft.api.client;

import net.minecraft.network.chat.*;
import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

public final class ClientAspectViews {
    public record View(Component name, int color) {}

    /** The colour mixes the tag's hash, so each aspect has one of its own. */
    public static View view(Aspect aspect) {
        int hash = aspect.tag().hashCode() * 0x9E3779B1;
        return new View(Component.m_237115_("aspect.thaumcraft." + aspect.tag()), (hash ^ hash >>> 15) & 0xFFFFFF);
    }
}
