// Stand-in for Minecraft's OrderedText (class_5481): a line of text ready to draw, read as a plain string.
package net.minecraft;

public interface class_5481 {
    String getString();
}
