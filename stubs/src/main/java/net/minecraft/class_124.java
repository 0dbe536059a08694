// Stand-in for Minecraft's Formatting (class_124): the chat colours the mod uses, with their RGB values.
package net.minecraft;

public enum class_124 {
    field_1080("gray", 0xAAAAAA),
    field_1063("dark_gray", 0x555555),
    field_1060("green", 0x55FF55),
    field_1075("aqua", 0x55FFFF),
    field_1061("red", 0xFF5555),
    field_1076("light_purple", 0xFF55FF),
    field_1054("yellow", 0xFFFF55),
    field_1065("gold", 0xFFAA00),
    field_1068("white", 0xFFFFFF);

    private final String name;
    private final Integer colorValue;

    class_124(String name, Integer colorValue) {
        this.name = name;
        this.colorValue = colorValue;
    }

    public Integer getColorValue() {
        return colorValue;
    }

    public String getName() {
        return name;
    }
}
