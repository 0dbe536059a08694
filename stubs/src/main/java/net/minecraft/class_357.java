// Stand-in for Minecraft's SliderWidget (class_357): a 0..1 value set by clicking or dragging over its width.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void onClick(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (!field_22763 || !field_22764 || button != 0) {
            return false;
        }
        setValueFromMouse(mouseX);
        return true;
    }

    private void setValueFromMouse(double mouseX) {
        double old = field_22753;
        // The full width maps to 0..1 here, while the game leaves 4 px at each end, using width
        // minus 8.
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - left()) / width()));
        if (field_22753 != old) {
            method_25344();
        }
        method_25346();
    }
}
