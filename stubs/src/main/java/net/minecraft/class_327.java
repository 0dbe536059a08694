// Stand-in for Minecraft's TextRenderer (class_327): fixed metrics, 6 px per character, 9 px lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * The width of a string is its character count times 6 here, unlike the game, whose font gives
 * each glyph its own width.
 */
public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public final int field_2000 = 9;

    public int method_27525(class_5348 text) {
        return width(text.getString());
    }

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> out = new ArrayList<>();
        for (String line : wrap(text.getString(), width)) {
            out.add(ordered(line));
        }
        return out;
    }

    private List<String> wrap(String text, int width) {
        int maxChars = Math.max(1, width / CHAR_WIDTH);
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            int before = lines.size();
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (word.isEmpty()) {
                    continue;
                }
                while (word.length() > maxChars) {
                    if (line.length() > 0) {
                        lines.add(line.toString());
                        line.setLength(0);
                    }
                    lines.add(word.substring(0, maxChars));
                    word = word.substring(maxChars);
                }
                if (line.length() > 0 && line.length() + 1 + word.length() > maxChars) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            if (line.length() > 0 || lines.size() == before) {
                lines.add(line.toString());
            }
        }
        return lines;
    }

    /**
     * The wrapped line keeps only plain text, so any formatting on the input is dropped, unlike
     * the game, whose wrapped lines keep their styles.
     */
    private static class_5481 ordered(String line) {
        return new class_5481() {
            @Override
            public String getString() {
                return line;
            }
        };
    }
}
