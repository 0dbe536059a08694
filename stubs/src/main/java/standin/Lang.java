// Stand-in for the game's English language table: every assets/*/lang/en_us.json on the classpath, loaded once.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class Lang {
    private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([-#+ 0,(]*\\d*(?:\\.\\d+)?)([s%])");
    private static Map<String, String> table;

    private Lang() {
    }

    public static String translate(String key) {
        return entries().getOrDefault(key, key);
    }

    /** Fills %s and %1$s with the arguments. */
    public static String format(String pattern, Object... args) {
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String conversion = m.group(3);
            String flags = m.group(2);
            String replacement;
            if (conversion.equals("%")) {
                replacement = "%";
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (index < 0 || index >= args.length) {
                    replacement = m.group();
                } else {
                    replacement = String.format(Locale.ROOT, "%" + flags.replaceAll("[^-0-9.]", "") + "s", args[index]);
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static synchronized Map<String, String> entries() {
        if (table == null) {
            Map<String, String> loaded = new HashMap<>();
            try {
                Enumeration<URL> roots = Lang.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) load(roots.nextElement(), loaded);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The table is built once for the JVM and never rebuilt, unlike the game, which
            // reloads its language table on every resource reload.
            table = loaded;
        }
        return table;
    }

    private static void load(URL root, Map<String, String> into) throws IOException {
        if (root.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) root.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                for (JarEntry entry : jar.stream().toList()) {
                    if (LANG_FILE.matcher(entry.getName()).matches()) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            read(in, into);
                        }
                    }
                }
            }
        } else if (root.getProtocol().equals("file")) {
            Path assets = Path.of(URI.create(root.toString()));
            try (Stream<Path> namespaces = Files.list(assets)) {
                for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                    try (InputStream in = Files.newInputStream(file)) {
                        read(in, into);
                    }
                }
            }
        }
    }

    private static void read(InputStream in, Map<String, String> into) {
        JsonObject object = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) into.put(entry.getKey(), entry.getValue().getAsString());
        }
    }
}
