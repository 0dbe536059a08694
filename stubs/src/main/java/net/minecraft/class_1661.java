// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 hotbar), 4 armor, 1 off hand.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public final class_1657 field_7546;
    /** Harness: the selected hotbar slot. */
    public int selectedSlot;
    private final List<class_2371<class_1799>> lists = List.of(field_7547, field_7548, field_7544);

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** Merges into stacks of the same item first, then the first empty main slot. */
    public boolean method_7394(class_1799 stack) {
        return method_7367(-1, stack);
    }

    public boolean method_7367(int slot, class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        if (slot >= 0) {
            if (!method_5438(slot).method_7960()) {
                return false;
            }
            method_5447(slot, stack.method_7971(stack.method_7947()));
            return true;
        }
        // Merging checks main slots in index order here; Minecraft first tries the selected hotbar
        // stack, then the off hand.
        for (class_1799 own : field_7547) {
            if (!own.method_7960() && class_1799.method_31577(own, stack)) {
                int moved = Math.min(stack.method_7947(), own.method_7914() - own.method_7947());
                own.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7971(Math.min(stack.method_7947(), stack.method_7914())));
            }
        }
        return stack.method_7947() < before;
    }

    /** Inserts what fits; the rest drops at the player's feet. */
    public void method_7398(class_1799 stack) {
        method_7394(stack);
        if (!stack.method_7960()) {
            class_1264.method_5449(field_7546.method_37908(), field_7546.method_23317(), field_7546.method_23318(),
                    field_7546.method_23321(), stack);
            stack.method_7939(0);
        }
    }

    /** Harness: makes this inventory hold copies of the other's stacks. */
    public void copyFrom(class_1661 other) {
        for (int l = 0; l < lists.size(); l++) {
            for (int i = 0; i < lists.get(l).size(); i++) {
                lists.get(l).set(i, other.lists.get(l).get(i).method_7972());
            }
        }
        selectedSlot = other.selectedSlot;
    }

    /** Harness: how many of the item the main inventory and off hand hold. */
    public int count(class_1792 item) {
        int total = 0;
        for (class_1799 stack : field_7547) total += stack.method_31574(item) ? stack.method_7947() : 0;
        for (class_1799 stack : field_7544) total += stack.method_31574(item) ? stack.method_7947() : 0;
        return total;
    }

    private class_2371<class_1799> listFor(int slot) {
        return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544;
    }

    private int indexIn(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    @Override
    public int method_5439() {
        return 41;
    }

    @Override
    public boolean method_5442() {
        return lists.stream().allMatch(list -> list.stream().allMatch(class_1799::method_7960));
    }

    @Override
    public class_1799 method_5438(int slot) {
        // A slot above 40 throws here; Minecraft's getStack gives the empty stack.
        return listFor(slot).get(indexIn(slot));
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(listFor(slot), indexIn(slot), amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(listFor(slot), indexIn(slot));
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        listFor(slot).set(indexIn(slot), stack);
    }

    /**
     * Does nothing here; Minecraft's PlayerInventory counts each change.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Only the owner passes here; Minecraft lets any player close enough to the owner use it.
        return player == field_7546;
    }

    @Override
    public void method_5448() {
        lists.forEach(class_2371::clear);
    }
}
