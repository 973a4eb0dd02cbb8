// Stand-in for the host: Minecraft's player inventory.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public int method_5439() {
        return field_7547.size();
    }

    public boolean method_5442() {
        return field_7547.stream().allMatch(class_1799::method_7960);
    }

    public class_1799 method_5438(int slot) {
        return field_7547.get(slot);
    }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = field_7547.get(slot);
        class_1799 taken = stack.method_7972();
        taken.method_7939(Math.min(amount, stack.method_7947()));
        stack.method_7934(taken.method_7947());
        return taken;
    }

    public class_1799 method_5441(int slot) {
        class_1799 stack = field_7547.get(slot);
        field_7547.set(slot, class_1799.field_8037);
        return stack;
    }

    public void method_5447(int slot, class_1799 stack) {
        field_7547.set(slot, stack);
    }

    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }

    public void method_5431() {
    }

    public boolean method_5443(class_1657 player) {
        return player == field_7546;
    }

    public void method_5448() {
        field_7547.clear();
    }
}
