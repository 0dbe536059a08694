package com.zendedor.bounty;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.class_3542;

/** What a contract asks for. Written in lower case in data ("kill", "mine", "deliver"). */
public enum ContractType implements class_3542 {
    KILL,
    MINE,
    DELIVER;

    public static final Codec<ContractType> CODEC = class_3542.method_28140(ContractType::values);

    @Override
    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }
}
