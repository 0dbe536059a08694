// Stand-in for Minecraft's block state Property (class_2769): a name and its possible values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) {
        this.name = name;
    }

    /** Harness: the allowed values, the first being the default. */
    public abstract List<T> values();

    @Override
    public String toString() {
        return name;
    }
}
