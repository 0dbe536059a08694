// Stand-in for Minecraft's ScreenHandler (class_1703): slots, synced properties, slot clicks and shift-click insertion.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.client.ClientHost;

public abstract class class_1703 {
    private final class_3917<?> type;
    public final int field_7763;
    public final class_2371<class_1735> field_7761 = class_2371.of();
    private final List<class_3915> properties = new ArrayList<>();
    /** The server player this handler was opened for (set by class_3222); null on the client. */
    class_3222 owner;
    private class_1799 cursor = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> getType() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected class_3915 method_17362(class_3915 property) {
        properties.add(property);
        return property;
    }

    protected void method_17360(class_3913 delegate) {
        for (int i = 0; i < delegate.method_17389(); i++) {
            int index = i;
            method_17362(new class_3915() {
                @Override
                public int method_17407() {
                    return delegate.method_17390(index);
                }

                @Override
                public void method_17404(int value) {
                    delegate.method_17391(index, value);
                }
            });
        }
    }

    public void method_7606(int id, int value) {
        properties.get(id).method_17404(value);
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    /** Copies property values and slot stacks to its own player's client handler with the same sync id, if one is open. */
    public void method_7623() {
        if (owner == null || !ClientHost.isLinked(owner)) {
            return;
        }
        class_1703 peer = class_310.method_1551().field_1724.field_7512;
        if (peer == null || peer.field_7763 != field_7763 || peer.getClass() != getClass()) {
            return;
        }
        for (int i = 0; i < properties.size() && i < peer.properties.size(); i++) {
            peer.method_7606(i, properties.get(i).method_17407());
        }
        for (int i = 0; i < field_7761.size() && i < peer.field_7761.size(); i++) {
            class_1735 slot = peer.field_7761.get(i);
            slot.field_7871.method_5447(slot.index(), field_7761.get(i).method_7677().method_7972());
        }
    }

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /** A left click on a slot: PICKUP takes, puts, merges or swaps the cursor stack; QUICK_MOVE repeats method_7601 as the game does. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // The button is ignored here, so every PICKUP acts as a left click, and every action type
        // but QUICK_MOVE is handled as PICKUP; Minecraft takes half on a right click and handles
        // the other types on their own. A slot index outside the list throws here, where Minecraft
        // treats -999 as a click outside the screen.
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.field_7794) {
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909()) {
                moved = method_7601(player, slotIndex);
            }
            return;
        }
        class_1799 there = slot.method_7677();
        if (cursor.method_7960()) {
            if (!there.method_7960()) {
                // Takes the stack without the slot's take checks or onTakeItem, which Minecraft's
                // pickup runs.
                cursor = there;
                slot.method_7673(class_1799.field_8037);
            }
        } else if (slot.method_7680(cursor)) {
            int max = Math.min(slot.method_7675(), cursor.method_7914());
            if (there.method_7960()) {
                slot.method_7673(cursor.method_7971(Math.min(cursor.method_7947(), max)));
            } else if (class_1799.method_31577(there, cursor)) {
                int put = Math.max(0, Math.min(cursor.method_7947(), max - there.method_7947()));
                there.method_7933(put);
                cursor.method_7934(put);
                slot.method_7668();
            } else if (cursor.method_7947() <= max) {
                slot.method_7673(cursor);
                cursor = there;
            }
        }
    }

    /** Closing: the cursor stack goes back to the player's inventory, or drops. */
    public void method_7595(class_1657 player) {
        // Runs for any player here; Minecraft does this only for server players and drops the
        // stack instead for a dead or disconnected one.
        if (!cursor.method_7960()) {
            player.method_31548().method_7398(cursor);
            cursor = class_1799.field_8037;
        }
    }

    public void method_7609(class_1263 inventory) {
        method_7623();
    }

    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        return context.get((world, pos) -> world.method_8320(pos).method_26204() == block
                && player.method_5707(class_243.method_24953(pos)) <= 64.0, true);
    }

    /** Moves the stack into slots start..end-1: first onto equal stacks, then into empty slots that accept it. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 there = slot.method_7677();
                int max = Math.min(slot.method_7675(), stack.method_7914());
                if (pass == 0 && !there.method_7960() && class_1799.method_31577(there, stack) && there.method_7947() < max) {
                    int put = Math.min(stack.method_7947(), max - there.method_7947());
                    there.method_7933(put);
                    stack.method_7934(put);
                    slot.method_7668();
                    moved = true;
                } else if (pass == 1 && there.method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), max)));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
