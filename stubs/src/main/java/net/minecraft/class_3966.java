// Stand-in for Minecraft's EntityHitResult (class_3966).
package net.minecraft;

public record class_3966(class_1297 getEntity) {
}
