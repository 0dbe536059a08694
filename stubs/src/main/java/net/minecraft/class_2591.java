// Stand-in for Minecraft's BlockEntityType (class_2591): the identity a block's ticker is checked against.
package net.minecraft;

public final class class_2591<T extends class_2586> {
}
