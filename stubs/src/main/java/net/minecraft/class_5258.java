// Stand-in for Minecraft's LootContextPredicate (class_5258): kept as read, never tested here.
package net.minecraft;

import com.google.gson.JsonObject;

public final class class_5258 {
    private final JsonObject json;

    public class_5258(JsonObject json) {
        this.json = json;
    }

    public JsonObject json() {
        return json.deepCopy();
    }
}
