// Stand-in host for Minecraft 1.20.1's RecipeManager: loads data/<ns>/recipes/*.json from the class path.
package net.minecraft.world.item.crafting;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraftforge.registries.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import com.google.gson.*;

public class RecipeManager {
    private static final Pattern FILE = Pattern.compile("data/([^/]+)/recipes/(.+)\\.json");
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public static RecipeManager load() {
        RecipeManager manager = new RecipeManager();
        try {
            for (URL root : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (var entry : Collections.list(jar.entries())) manager.read(entry.getName(), jar.getInputStream(entry));
                    continue;
                }
                Path base = Paths.get(root.toURI()).getParent();
                try (Stream<Path> files = Files.walk(base.resolve("data"))) {
                    for (Path file : files.filter(Files::isRegularFile).toList())
                        manager.read(base.relativize(file).toString().replace('\\', '/'), Files.newInputStream(file));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return manager;
    }

    private void read(String name, InputStream in) throws IOException {
        try (in) {
            Matcher file = FILE.matcher(name);
            if (!file.matches()) return;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            ResourceLocation id = new ResourceLocation(file.group(1), file.group(2));
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            // Unknown types are skipped silently; Minecraft logs a parsing error for them.
            if (serializer != null) recipes.put(id, serializer.m_6729_(id, json));
        }
    }

    /**
     * Gives null for an unknown id, where Minecraft's lookup gives an Optional.
     */
    public Recipe<?> byId(ResourceLocation id) { return recipes.get(id); }
    public Collection<Recipe<?>> all() { return recipes.values(); }

    public <R> List<R> byClass(Class<R> type) {
        List<R> found = new ArrayList<>();
        for (Recipe<?> recipe : recipes.values()) if (type.isInstance(recipe)) found.add(type.cast(recipe));
        return found;
    }
}
