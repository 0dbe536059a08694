// Stand-in for Minecraft's NbtElement (class_2520): any NBT value, with its type id.
package net.minecraft;

public interface class_2520 {
    byte field_33260 = 10;

    byte getType();
}
