// Stand-in for Minecraft's BlockHitResult (class_3965).
package net.minecraft;

public record class_3965(class_243 getPos, class_2350 getSide, class_2338 getBlockPos, boolean insideBlock) {
}
