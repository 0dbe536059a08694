// Stand-in for Minecraft's DefaultedList (class_2371): a fixed-size list whose cleared entries go back to the default.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> items;
    private final E defaultValue;

    private class_2371(List<E> items, E defaultValue) {
        this.items = items;
        this.defaultValue = defaultValue;
    }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
    }

    /** Harness: a growing list without default, as screen handlers keep their slots. */
    public static <E> class_2371<E> of() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        if (defaultValue != null) {
            throw new UnsupportedOperationException();
        }
        items.add(index, element);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void clear() {
        if (defaultValue == null) {
            items.clear();
        } else {
            Collections.fill(items, defaultValue);
        }
    }
}
