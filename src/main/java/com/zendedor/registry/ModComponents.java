/*
 * Registers one data component type for bounty data, giving it the codec of BountyData for storage
 * and its packet codec for the network; BOUNTY stays null until register() runs.
 */
package com.zendedor.registry;

import com.zendedor.ZendeDor;
import com.zendedor.bounty.BountyData;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public final class ModComponents {

    public static class_9331<BountyData> BOUNTY;

    private ModComponents() {
    }

    public static void register() {
        BOUNTY = class_2378.method_10230(class_7923.field_49658,
                ZendeDor.id("bounty"),
                class_9331.<BountyData>method_57873()
                        .method_57881(BountyData.CODEC)
                        .method_57882(BountyData.PACKET_CODEC)
                        .method_57880());
    }
}
