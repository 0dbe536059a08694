// Stand-in for Minecraft's HandledScreen (class_465): a screen over a screen handler, drawing its slots and labels.
package net.minecraft;

import java.util.List;

import standin.client.ClientHost;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected final T field_2797;
    protected final class_2561 field_29347;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
    }

    public T handler() {
        return field_2797;
    }

    /** Harness: where the panel's top left corner is drawn. */
    public int left() {
        return field_2776;
    }

    public int top() {
        return field_2800;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().translate(field_2776, field_2800);
        for (class_1735 slot : field_2797.field_7761) {
            method_2385(context, slot);
        }
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, 8, 6, 0x404040, false);
        context.method_51439(field_22793, field_29347, 8, field_2779 - 94, 0x404040, false);
    }

    protected void method_2385(class_332 context, class_1735 slot) {
        context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot == null || slot.method_7677().method_7960()) {
            return;
        }
        List<class_2561> lines = slot.method_7677().method_7950(
                class_1792.class_9635.field_51353, field_22787.field_1724, class_1836.field_41070);
        context.method_51434(field_22793, lines, mouseX, mouseY);
    }

    private class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            int sx = field_2776 + slot.field_7873;
            int sy = field_2800 + slot.field_7872;
            // The hit area is exactly 16x16 here, while the game widens it by 1 px on each side.
            if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) {
                return slot;
            }
        }
        return null;
    }

    /** Widgets first; a left click on a slot goes to the server as a slot click (a quick move with shift held). */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        class_1735 slot = slotAt(mouseX, mouseY);
        // Only left clicks on a slot reach the server here, while the game also handles right and
        // middle clicks, drags and clicks outside the panel.
        if (slot == null || button != 0) {
            return false;
        }
        field_22787.field_1761.method_2906(field_2797.field_7763, slot.field_7874, button,
                ClientHost.shiftDown() ? class_1713.field_7794 : class_1713.field_7790, field_22787.field_1724);
        return true;
    }

    @Override
    public void method_25419() {
        class_746 player = field_22787.field_1724;
        if (player != null && player.server != null && player.server.field_7512 != null) {
            player.server.method_7346();
        } else {
            ClientHost.closeScreen();
        }
    }
}
