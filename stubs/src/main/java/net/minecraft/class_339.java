// Stand-in for Minecraft's ClickableWidget (class_339): a box with a message that takes left clicks.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private final int left;
    private final int top;
    private int width;
    private final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.left = x;
        this.top = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public class_2561 message() {
        return message;
    }

    public int left() {
        return left;
    }

    public int top() {
        return top;
    }

    public int width() {
        return width;
    }

    public boolean contains(double mouseX, double mouseY) {
        return mouseX >= left && mouseX < left + width && mouseY >= top && mouseY < top + height;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) {
            return;
        }
        // The button is recorded as a plain filled box, while the game draws a textured button
        // sprite.
        context.method_25294(left, top, left + width, top + height, field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
        class_327 renderer = class_310.method_1551().field_1772;
        context.method_27534(renderer, message, left + width / 2, top + (height - 8) / 2,
                field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !field_22764 || button != 0 || !contains(mouseX, mouseY)) {
            return false;
        }
        // No sound plays here, while the game's widget plays the button click sound before running
        // onClick.
        onClick(mouseX, mouseY);
        return true;
    }

    protected abstract void onClick(double mouseX, double mouseY);
}
