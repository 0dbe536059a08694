// Stand-in for Minecraft's Text (class_2561): styled content with sibling texts, read through standin.Lang.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public interface class_2561 extends class_5348 {
    class_2583 method_10866();

    List<class_2561> method_10855();

    class_7417 method_10851();

    static class_5250 method_43470(String text) {
        return new class_5250(new class_7417.Literal(text));
    }

    static class_5250 method_43471(String key) {
        return new class_5250(new class_7417.Translatable(key, List.of()));
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_7417.Translatable(key, Arrays.asList(args.clone())));
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    @Override
    default String getString() {
        StringBuilder out = new StringBuilder(method_10851().getString());
        for (class_2561 sibling : method_10855()) out.append(sibling.getString());
        return out.toString();
    }

    default class_5250 method_27661() {
        class_5250 copy = new class_5250(method_10851());
        copy.method_10855().addAll(method_10855());
        return copy.method_27694(style -> method_10866());
    }
}
