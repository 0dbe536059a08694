// Stand-in for Minecraft's TextContent (class_7417): a literal string or a translation key with arguments.
package net.minecraft;

import java.util.List;

import standin.Lang;

public interface class_7417 {
    /** The content alone, resolved to English. */
    String getString();

    record Literal(String text) implements class_7417 {
        @Override
        public String getString() {
            return text;
        }
    }

    record Translatable(String key, List<Object> args) implements class_7417 {
        @Override
        public String getString() {
            return Lang.format(Lang.translate(key), args.stream()
                    .map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray());
        }
    }
}
