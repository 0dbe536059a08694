// Stand-in for Minecraft's MatrixStack (class_4587): a stack of 2D translate and scale entries.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[]{0.0F, 0.0F, 1.0F, 1.0F});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    /**
     * The z factor is dropped and only 2D x and y scaling is kept, unlike the game's 4x4 matrices.
     */
    public void method_22905(float x, float y, float z) {
        float[] top = stack.peek();
        top[2] *= x;
        top[3] *= y;
    }

    public void method_22909() {
        stack.pop();
    }

    public void translate(float x, float y) {
        float[] top = stack.peek();
        top[0] += x * top[2];
        top[1] += y * top[3];
    }

    public int screenX(double x) {
        float[] top = stack.peek();
        return (int) Math.round(top[0] + x * top[2]);
    }

    public int screenY(double y) {
        float[] top = stack.peek();
        return (int) Math.round(top[1] + y * top[3]);
    }

    public float scale() {
        return stack.peek()[2];
    }
}
