// Stand-in for Fabric Loader's start-up and the server's data reload: loads the mod and its data/ files.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public static Path configDir = Path.of("run/config");
    /** Extra folders laid out like a data pack's data/ folder (namespace/path...), read after the classpath. */
    public static final List<Path> extraDataDirs = new ArrayList<>();

    public static final MinecraftServer SERVER = new MinecraftServer();

    private static boolean mainLoaded;
    private static boolean clientLoaded;

    private Host() {
    }

    /** Runs the entrypoints once per JVM (registries can't be filled twice), then reloads the data. */
    public static void loadMod(boolean client) {
        JsonObject entrypoints = readModJson().getAsJsonObject("entrypoints");
        if (!mainLoaded) {
            mainLoaded = true;
            for (String name : entrypoints(entrypoints, "main")) {
                ((ModInitializer) create(name)).onInitialize();
            }
        }
        if (client && !clientLoaded) {
            clientLoaded = true;
            for (String name : entrypoints(entrypoints, "client")) {
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
        }
        reloadData();
    }

    /** A player joins the server: it enters the world and Fabric's JOIN listeners are told. */
    public static class_3222 join(class_3218 world, UUID uuid, String name) {
        class_3222 player = new class_3222(world, uuid, name);
        world.method_8649(player);
        return join(player);
    }

    /** The same player joins again (its saved data kept). */
    public static class_3222 join(class_3222 player) {
        // JOIN listeners get null as their packet sender here, unlike Fabric, which passes a
        // sender for the player's connection.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, SERVER);
        return player;
    }

    public static void reloadData() {
        class_3300 manager = new class_3300(dataRoots());
        for (IdentifiableResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14190).listeners()) {
            ((class_4013) listener).method_14491(manager);
        }
        Advancements.load(manager);
    }

    private static JsonObject readModJson() {
        // Only the first fabric.mod.json the class loader finds is read, so only one mod's
        // entrypoints run, unlike Fabric Loader, which reads the metadata of every mod.
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the classpath");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<String> entrypoints(JsonObject entrypoints, String key) {
        if (entrypoints == null || !entrypoints.has(key)) return Collections.emptyList();
        List<String> names = new ArrayList<>();
        // Each entrypoint must be a plain string naming a class with a no-argument constructor;
        // Fabric also accepts objects with a value and an adapter, and references to static fields
        // or methods.
        for (JsonElement element : entrypoints.getAsJsonArray(key)) names.add(element.getAsString());
        return names;
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    /** Every data/ folder on the classpath (directories and jars), then the extra folders. */
    private static List<Path> dataRoots() {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(Host.class.getClassLoader().getResources("data"))) {
                roots.add(toPath(url.toURI()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        roots.addAll(extraDataDirs);
        return roots;
    }

    private static Path toPath(URI uri) throws IOException {
        if ("jar".equals(uri.getScheme())) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException alreadyOpen) {
                // Opened by an earlier reload: Path.of finds it.
            }
        }
        return Path.of(uri);
    }
}
