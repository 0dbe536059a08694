// Stand-in for Minecraft's NbtList (class_2499): an ordered list of NBT values.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    public class_2487 method_10602(int index) {
        return index >= 0 && index < items.size() && items.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    /** The type id of the elements, 0 while empty. */
    public byte getElementType() {
        return items.isEmpty() ? 0 : items.get(0).getType();
    }

    @Override
    public class_2520 get(int index) {
        return items.get(index);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        // Takes any element, while Minecraft's list throws when its type differs from the elements
        // already held.
        items.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return items.remove(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public byte getType() {
        return 9;
    }
}
