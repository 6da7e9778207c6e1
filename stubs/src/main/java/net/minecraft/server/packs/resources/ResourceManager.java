// Stand-in for Minecraft 1.20.1's ResourceManager: resources read from the class path.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.resources.*;

public interface ResourceManager {
    default InputStream m_215595_(ResourceLocation id) throws IOException {
        String path = "assets/" + id.m_135827_() + "/" + id.m_135815_();
        // Only the class path under assets is searched, not the packs that Minecraft's resource
        // manager looks through.
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(path);
        return in;
    }
}
