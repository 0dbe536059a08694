// Stand-in for Minecraft's RegistryByteBuf (class_9129): the packet buffer handed to registry-aware packet codecs.
package net.minecraft;

public class class_9129 extends class_2540 {
    public class_9129() {
    }
}
