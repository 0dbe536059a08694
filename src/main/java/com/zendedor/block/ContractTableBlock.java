package com.zendedor.block;

import com.zendedor.screen.ContractTableScreenHandler;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** The contract table: claims bounties and sells machine plans. Also the bounty hunter's job site. */
public class ContractTableBlock extends class_2248 {

    public ContractTableBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // open() does nothing on the client.
        ContractTableScreenHandler.open(player, world, pos);
        return class_1269.field_5812;
    }
}
