// Stand-in for Minecraft's TagKey (class_6862): here a fixed set of ids, given by a rule on the id.
package net.minecraft;

import java.util.function.Predicate;

public final class class_6862<T> {
    private final class_2960 id;
    private final Predicate<class_2960> members;

    public class_6862(class_2960 id, Predicate<class_2960> members) {
        this.id = id;
        this.members = members;
    }

    public boolean contains(class_2960 entry) {
        return entry != null && members.test(entry);
    }
}
