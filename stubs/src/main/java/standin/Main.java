// Stand-in for the game's start: loads the mod as Fabric Loader would and prints what it registered and loaded.
package standin;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_174;
import net.minecraft.class_3929;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class Main {
    private static final String MOD_ID = "zendedor";

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // Runs both entrypoint sets and the server data reload in one step with no world started,
        // unlike the game, which loads server data only when a world starts.
        Host.loadMod(true);
        print("Blocks", class_7923.field_41175);
        print("Items", class_7923.field_41178);
        print("Block entity types", class_7923.field_41181);
        print("Screen handler types", class_7923.field_41187);
        print("Villager professions", class_7923.field_41195);
        class_2960 groupId = class_2960.method_60655(MOD_ID, "general");
        List<class_2960> entries = ItemGroupEvents.collectEntries(class_5321.method_29179(class_7924.field_44688, groupId))
                .stream().map(stack -> class_7923.field_41178.method_10221(stack.method_7909())).toList();
        System.out.println("Item group " + groupId + ": " + entries);
        System.out.println("Criteria: " + class_174.ids());
        System.out.println("Plans loaded: " + loadedBy("com.zendedor.plan.PlanLoader"));
        System.out.println("Contracts loaded: " + loadedBy("com.zendedor.bounty.ContractLoader"));
        System.out.println("Advancements loaded: " + Advancements.loaded());
        System.out.println("Points of interest: " + class_7923.POINT_OF_INTEREST_TYPE.ids());
        System.out.println("Client screens for: " + class_7923.field_41187.ids().stream()
                .filter(id -> class_3929.has(class_7923.field_41187.method_10223(id))).toList());
        System.out.println("Key bindings: " + KeyBindingHelper.registered().stream().map(k -> k.translationKey).toList());
    }

    private static void print(String title, class_2378<?> registry) {
        List<class_2960> ids = registry.ids().stream().filter(id -> id.method_12836().equals(MOD_ID)).sorted().toList();
        System.out.println(title + " (" + ids.size() + "): " + ids);
    }

    // The stand-in is built before the mod, so the mod's loaders are reached by name.
    private static int loadedBy(String loaderClass) throws ReflectiveOperationException {
        return ((Map<?, ?>) Class.forName(loaderClass).getMethod("all").invoke(null)).size();
    }
}
