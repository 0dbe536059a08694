// Stand-in for Minecraft's EntityPredicate (class_2048): the codec of a player condition, any JSON object.
package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_2048 {
    public static final Codec<class_5258> field_47250 = Codec.ofJson(
            json -> json.isJsonObject()
                    ? DataResult.success(new class_5258(json.getAsJsonObject()))
                    : DataResult.error(() -> "Not an entity predicate: " + json),
            predicate -> predicate.json());

    private class_2048() {
    }
}
