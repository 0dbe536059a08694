// Stand-in for Minecraft's ResourceManager (class_3300): finds data files under data/<namespace>/ folders.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only loose folders on disk are read here, unlike the game's resource manager, which reads
 * through resource packs, including zipped ones.
 */
public class class_3300 {
    private static final Logger LOGGER = LoggerFactory.getLogger("standin.ResourceManager");
    private final List<Path> dataRoots;

    /** Harness: each root is laid out like a data pack's data/ folder (namespace/path...); later roots win. */
    public class_3300(List<Path> dataRoots) {
        this.dataRoots = List.copyOf(dataRoots);
    }

    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        try {
            for (Path root : dataRoots) {
                if (!Files.isDirectory(root)) continue;
                try (Stream<Path> namespaces = Files.list(root)) {
                    for (Path namespaceDir : namespaces.filter(Files::isDirectory).sorted().toList()) {
                        collect(namespaceDir, startingPath, allowedPathPredicate, found);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    private static void collect(Path namespaceDir, String startingPath, Predicate<class_2960> allowed,
                                Map<class_2960, class_3298> found) throws IOException {
        Path start = namespaceDir.resolve(startingPath);
        if (!Files.isDirectory(start)) return;
        String namespace = trimSlash(namespaceDir.getFileName().toString());
        try (Stream<Path> files = Files.walk(start)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                String path = namespaceDir.relativize(file).toString().replace('\\', '/');
                class_2960 id = class_2960.method_12829(namespace + ":" + path);
                if (id == null) {
                    LOGGER.warn("Invalid path in data pack: {}:{}, ignoring", namespace, path);
                } else if (allowed.test(id)) {
                    found.put(id, new class_3298(file));
                }
            }
        }
    }

    private static String trimSlash(String name) {
        return name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
    }
}
