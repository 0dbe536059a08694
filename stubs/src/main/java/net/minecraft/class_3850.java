// Stand-in for Minecraft's VillagerData (class_3850): only the profession.
package net.minecraft;

public record class_3850(class_3852 method_16924) {
    public class_3850 method_16921(class_3852 profession) {
        return new class_3850(profession);
    }
}
