// Stand-in for Minecraft's SimpleInventory (class_1277): a plain list of stacks.
package net.minecraft;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;

    public class_1277(int size) {
        this.stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public boolean method_5442() {
        return stacks.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(stacks, slot, amount);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 old = stacks.set(slot, class_1799.field_8037);
        if (!old.method_7960()) {
            method_5431();
        }
        return old;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        method_5431();
    }

    /**
     * Does nothing here; Minecraft's SimpleInventory tells its registered listeners of each
     * change.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        stacks.clear();
        method_5431();
    }

    /** Merges into matching stacks, then empty slots; returns what did not fit. */
    public class_1799 method_5491(class_1799 stack) {
        class_1799 rest = stack.method_7972();
        for (int i = 0; i < stacks.size() && !rest.method_7960(); i++) {
            class_1799 slot = stacks.get(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, rest)) {
                int moved = Math.min(rest.method_7947(), slot.method_7914() - slot.method_7947());
                if (moved > 0) {
                    slot.method_7933(moved);
                    rest.method_7934(moved);
                }
            }
        }
        // Each empty slot takes up to the item's max count here; Minecraft puts the whole
        // remainder into the first empty slot.
        for (int i = 0; i < stacks.size() && !rest.method_7960(); i++) {
            if (stacks.get(i).method_7960()) {
                stacks.set(i, rest.method_7971(Math.min(rest.method_7947(), rest.method_7914())));
            }
        }
        method_5431();
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }

    public class_2499 method_7660(class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) {
                list.add(class_1262.writeStack(stack));
            }
        }
        return list;
    }

    public void method_7659(class_2499 list, class_7225.class_7874 registries) {
        method_5448();
        for (int i = 0; i < list.size(); i++) {
            method_5491(class_1262.readStack(list.method_10602(i)));
        }
    }
}
