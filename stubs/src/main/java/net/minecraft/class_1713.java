// Stand-in for Minecraft's SlotActionType (class_1713): the kinds of slot click the screens send.
package net.minecraft;

public enum class_1713 {
    /** PICKUP: a plain click takes, puts, merges or swaps the cursor stack. */
    field_7790,
    /** QUICK_MOVE: a shift-click. */
    field_7794
}
