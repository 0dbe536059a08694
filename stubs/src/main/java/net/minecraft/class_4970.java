// Stand-in for Minecraft's AbstractBlock (class_4970) with its Settings (class_2251) and AbstractBlockState (class_4971).
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_26204() instanceof class_2343 && newState.method_26204() != state.method_26204()) {
            world.removeBlockEntity(pos);
        }
    }

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    public class_1792 method_8389() {
        class_1792 item = class_1747.BLOCK_ITEMS.get((class_2248) this);
        return item != null ? item : class_1802.field_8162;
    }

    public static class class_2251 {
        float strength;
        class_2498 sounds = class_2498.field_11544;
        ToIntFunction<class_2680> luminance = state -> 0;
        /** Harness: the id of the item this block drops, when it is not its own item. */
        class_2960 drop;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /**
         * Keeps one value; the game's Settings.strength(float) sets both hardness and blast
         * resistance from it.
         */
        public class_2251 method_9632(float strength) {
            this.strength = strength;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            this.sounds = sounds;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 drops(class_2960 item) {
            this.drop = item;
            return this;
        }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            super(block, values);
        }

        public class_2248 method_26204() {
            return owner;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return tag.contains(class_7923.field_41175.method_10221(owner));
        }

        /**
         * Only class_2246.field_10124 counts as air in this stub; in the game, any block whose
         * settings mark it as air does, including cave air and void air.
         */
        public boolean method_26215() {
            return owner == class_2246.field_10124;
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return owner.method_9558((class_2680) this, world, pos);
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return owner.method_55766((class_2680) this, world, hit.getBlockPos(), player, hit);
        }

        public void method_26197(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            owner.method_9536((class_2680) this, world, pos, newState, moved);
        }

        /** Harness: the light level this state gives, from the block's settings. */
        public int getLuminance() {
            return owner.settings.luminance.applyAsInt((class_2680) this);
        }
    }
}
