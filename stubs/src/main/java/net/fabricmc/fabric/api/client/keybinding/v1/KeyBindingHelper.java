// Stand-in for Fabric API's KeyBindingHelper: remembers the mod's key bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        // This stub has no duplicate check, while Fabric API throws when a second binding with the
        // same translation key is registered.
        BINDINGS.add(binding);
        return binding;
    }

    public static List<class_304> registered() {
        return List.copyOf(BINDINGS);
    }
}
