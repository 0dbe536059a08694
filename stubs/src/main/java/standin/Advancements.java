// Stand-in for Minecraft's server advancement loader and per-player progress: data/<ns>/advancement/*.json.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.minecraft.class_174;
import net.minecraft.class_179;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Advancements {
    private static final Logger LOGGER = LoggerFactory.getLogger("standin.Advancements");
    private static final String DIRECTORY = "advancement/";
    private static final String EXTENSION = ".json";

    private record Criterion(class_179<?> trigger, Object conditions) {
    }

    private static final Map<class_2960, Map<String, Criterion>> LOADED = new TreeMap<>();
    private static final Map<UUID, Set<class_2960>> GRANTED = new HashMap<>();
    private static final Map<UUID, Map<class_2960, Set<String>>> MET = new HashMap<>();

    private Advancements() {
    }

    public static Set<class_2960> granted(UUID player) {
        return Set.copyOf(GRANTED.getOrDefault(player, Set.of()));
    }

    public static Collection<class_2960> loaded() {
        return Collections.unmodifiableSet(LOADED.keySet());
    }

    /**
     * Progress lives in memory only, with nothing saved per player as the game does, and the
     * rewards, parent and display data in each JSON file are not read.
     */
    static void load(class_3300 manager) {
        LOADED.clear();
        Map<class_2960, class_3298> files = manager.method_14488("advancement",
                id -> id.method_12832().endsWith(EXTENSION));
        for (Map.Entry<class_2960, class_3298> file : files.entrySet()) {
            String path = file.getKey().method_12832();
            class_2960 id = class_2960.method_60655(file.getKey().method_12836(),
                    path.substring(DIRECTORY.length(), path.length() - EXTENSION.length()));
            try (InputStream in = file.getValue().method_14482();
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Map<String, Criterion> criteria = readCriteria(id, JsonParser.parseReader(reader).getAsJsonObject());
                if (criteria != null) LOADED.put(id, criteria);
            } catch (Exception e) {
                LOGGER.error("Couldn't load advancement {}", id, e);
            }
        }
        LOGGER.info("Loaded {} advancement(s)", LOADED.size());
    }

    private static Map<String, Criterion> readCriteria(class_2960 id, JsonObject json) {
        Map<String, Criterion> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject criterion = entry.getValue().getAsJsonObject();
            String triggerId = criterion.get("trigger").getAsString();
            class_179<?> trigger = class_174.get(triggerId);
            if (trigger == null) {
                LOGGER.error("Advancement {}: unknown trigger {}", id, triggerId);
                return null;
            }
            JsonElement conditionsJson = criterion.has("conditions") ? criterion.get("conditions") : new JsonObject();
            DataResult<?> decoded = trigger.method_54937().parse(JsonOps.INSTANCE, conditionsJson);
            Optional<?> conditions = decoded.result();
            if (conditions.isEmpty()) {
                decoded.resultOrPartial(message ->
                        LOGGER.error("Advancement {}: criterion {} is invalid: {}", id, entry.getKey(), message));
                return null;
            }
            criteria.put(entry.getKey(), new Criterion(trigger, conditions.get()));
        }
        return criteria;
    }

    /** Called by class_4558: meets every matching criterion; an advancement is granted once all of its are met. */
    @SuppressWarnings("unchecked")
    public static <T> void trigger(class_179<?> trigger, UUID player, Predicate<T> predicate) {
        Set<class_2960> granted = GRANTED.computeIfAbsent(player, p -> new HashSet<>());
        Map<class_2960, Set<String>> met = MET.computeIfAbsent(player, p -> new HashMap<>());
        for (Map.Entry<class_2960, Map<String, Criterion>> advancement : LOADED.entrySet()) {
            class_2960 id = advancement.getKey();
            if (granted.contains(id)) continue;
            Set<String> done = met.computeIfAbsent(id, a -> new HashSet<>());
            for (Map.Entry<String, Criterion> criterion : advancement.getValue().entrySet()) {
                Criterion c = criterion.getValue();
                if (c.trigger() == trigger && !done.contains(criterion.getKey())
                        && predicate.test((T) c.conditions())) {
                    done.add(criterion.getKey());
                }
            }
            // All criteria are needed here; the game follows the advancement's requirements lists,
            // which can make criteria alternatives.
            if (done.containsAll(advancement.getValue().keySet())) {
                granted.add(id);
                LOGGER.info("Advancement {} granted to {}", id, player);
            }
        }
    }
}
