// Stand-in for Minecraft's LocalDifficulty (class_1266); no difficulty is modelled.
package net.minecraft;

public final class class_1266 {
}
