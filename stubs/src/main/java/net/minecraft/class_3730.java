// Stand-in for Minecraft's SpawnReason (class_3730): SPAWNER, plus a natural spawn for the harness.
package net.minecraft;

public enum class_3730 {
    field_16469, NATURAL
}
