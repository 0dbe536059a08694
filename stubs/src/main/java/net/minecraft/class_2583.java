// Stand-in for Minecraft's Style (class_2583): an immutable text colour and italic flag.
package net.minecraft;

import java.util.Objects;

/**
 * Holds only a colour and an italic flag, unlike Minecraft's Style, which has more fields and
 * whose getColor returns a TextColor.
 */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null);

    private final class_124 color;
    private final Boolean italic;

    private class_2583(class_124 color, Boolean italic) {
        this.color = color;
        this.italic = italic;
    }

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, italic);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, italic);
    }

    public class_124 getColor() {
        return color;
    }

    public Boolean getItalic() {
        return italic;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && s.color == color && Objects.equals(s.italic, italic);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, italic);
    }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? null : color.getName()) + ", italic=" + italic + "}";
    }
}
