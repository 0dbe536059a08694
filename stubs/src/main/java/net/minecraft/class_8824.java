// Stand-in for Minecraft's TextCodecs (class_8824): Text as JSON, for packet codecs.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class class_8824 {
    public static final class_9139<class_9129, class_2561> field_49668 = new class_9139<>() {
        @Override
        public class_2561 decode(class_9129 buf) {
            return fromJson(JsonParser.parseString(buf.readString()));
        }

        @Override
        public void encode(class_9129 buf, class_2561 text) {
            // Text goes on the buffer as a JSON string here; the game's registry packet codec for
            // text writes it as NBT.
            buf.writeString(toJson(text).toString());
        }
    };

    private class_8824() {
    }

    private static JsonElement toJson(class_2561 text) {
        JsonObject json = new JsonObject();
        if (text.method_10851() instanceof class_7417.Translatable t) {
            json.addProperty("translate", t.key());
            if (!t.args().isEmpty()) {
                JsonArray with = new JsonArray();
                for (Object arg : t.args()) {
                    if (arg instanceof class_2561 argText) with.add(toJson(argText));
                    else if (arg instanceof Number n) with.add(n);
                    else if (arg instanceof Boolean b) with.add(b);
                    else with.add(String.valueOf(arg));
                }
                json.add("with", with);
            }
        } else {
            json.addProperty("text", text.method_10851().getString());
        }
        // Only color and italic are written; the game's text codec writes every style property,
        // such as bold or click events.
        class_2583 style = text.method_10866();
        if (style.getColor() != null) json.addProperty("color", style.getColor().getName());
        if (style.getItalic() != null) json.addProperty("italic", style.getItalic());
        if (!text.method_10855().isEmpty()) {
            JsonArray extra = new JsonArray();
            for (class_2561 sibling : text.method_10855()) extra.add(toJson(sibling));
            json.add("extra", extra);
        }
        return json;
    }

    private static class_2561 fromJson(JsonElement element) {
        if (element.isJsonPrimitive()) return class_2561.method_43470(element.getAsString());
        JsonObject json = element.getAsJsonObject();
        class_5250 text;
        if (json.has("translate")) {
            List<Object> args = new ArrayList<>();
            if (json.has("with")) {
                for (JsonElement arg : json.getAsJsonArray("with")) args.add(argFromJson(arg));
            }
            text = class_2561.method_43469(json.get("translate").getAsString(), args.toArray());
        } else {
            text = class_2561.method_43470(json.get("text").getAsString());
        }
        if (json.has("extra")) {
            for (JsonElement sibling : json.getAsJsonArray("extra")) text.method_10852(fromJson(sibling));
        }
        return text;
    }

    private static Object argFromJson(JsonElement arg) {
        if (!arg.isJsonPrimitive()) return fromJson(arg);
        JsonPrimitive p = arg.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (!p.isNumber()) return p.getAsString();
        BigDecimal n = p.getAsBigDecimal();
        if (n.scale() > 0 || n.toString().contains("E")) return n.doubleValue();
        long l = n.longValueExact();
        return l == (int) l ? (Object) (int) l : (Object) l;
    }
}
