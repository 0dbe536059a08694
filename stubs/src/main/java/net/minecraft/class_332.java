// Stand-in for Minecraft's DrawContext (class_332): records, in order, what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Nothing is rendered: each call adds a text line to ops where the game would draw pixels, so
 * tests check the order and contents of ops.
 */
public class class_332 {
    /** One line per draw, e.g. {@code text "Foo" 10,20 #FFFFFF}; positions are screen pixels. */
    public final List<String> ops = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private final int width;
    private final int height;

    public class_332(int scaledWidth, int scaledHeight) {
        this.width = scaledWidth;
        this.height = scaledHeight;
    }

    public List<String> texts() {
        return texts;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill " + rect(x1, y1, x2, y2) + " " + argb(color));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        record("gradient " + rect(x1, y1, x2, y2) + " " + argb(colorStart) + " " + argb(colorEnd));
    }

    /** The menu blur, which the game allows once per frame. */
    public void blur() {
        if (ops.contains("blur")) {
            throw new IllegalStateException("Can only blur once per frame");
        }
        record("blur");
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int w, int h,
                             int textureWidth, int textureHeight) {
        record("texture " + texture + " " + pos(x, y) + " " + w + "x" + h
                + " from " + (int) u + "," + (int) v + " of " + textureWidth + "x" + textureHeight);
    }

    /**
     * The shadow flag is ignored here and in the overload below, while the game draws a darker,
     * offset copy of the text when it is true.
     */
    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return drawString(renderer, text.getString(), x, y, colorOf(text, color));
    }

    public int method_51430(class_327 renderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return drawString(renderer, text.getString(), x, y, color);
    }

    /**
     * The game's centered variant always draws a shadow, and nothing here records one.
     */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        drawString(renderer, s, centerX - renderer.width(s) / 2, y, colorOf(text, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) {
            return;
        }
        record("item " + class_7923.field_41178.method_10221(stack.method_7909())
                + " x" + stack.method_7947() + " " + pos(x, y));
    }

    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        if (lines.isEmpty()) {
            return;
        }
        List<String> quoted = new ArrayList<>();
        for (class_2561 line : lines) {
            quoted.add("\"" + line.getString() + "\"");
        }
        record("tooltip [" + String.join(",", quoted) + "] " + pos(x, y));
    }

    private int drawString(class_327 renderer, String s, int x, int y, int color) {
        texts.add(s);
        record("text \"" + s + "\" " + pos(x, y) + " " + String.format("#%06X", color & 0xFFFFFF));
        return x + renderer.width(s);
    }

    private static int colorOf(class_2561 text, int color) {
        class_2583 style = text.method_10866();
        class_124 formatting = style == null ? null : style.getColor();
        Integer rgb = formatting == null ? null : formatting.getColorValue();
        return rgb == null ? color : rgb;
    }

    private void record(String op) {
        float scale = matrices.scale();
        ops.add(scale == 1.0F ? op : op + String.format(Locale.ROOT, " @%.2f", scale));
    }

    private String pos(int x, int y) {
        return matrices.screenX(x) + "," + matrices.screenY(y);
    }

    private String rect(int x1, int y1, int x2, int y2) {
        return pos(x1, y1) + " " + pos(x2, y2);
    }

    private static String argb(int color) {
        return String.format("#%08X", color);
    }
}
