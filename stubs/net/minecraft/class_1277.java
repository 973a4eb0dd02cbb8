// Stand-in for the host: Minecraft's simple inventory (the ender chest is one).
package net.minecraft;

public class class_1277 {
    private final class_2371<class_1799> stacks;

    public class_1277(int size) {
        this.stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    public boolean method_27070(class_1799 stack) {
        return stacks.stream().anyMatch(s -> s.method_7960() || s.method_7909() == stack.method_7909() && s.method_7947() + stack.method_7947() <= s.method_7909().method_7882());
    }

    public class_1799 method_5491(class_1799 stack) {
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 s = stacks.get(i);
            if (s.method_7960()) {
                stacks.set(i, stack.method_7972());
                return class_1799.field_8037;
            }
            if (s.method_7909() == stack.method_7909() && s.method_7947() + stack.method_7947() <= s.method_7909().method_7882()) {
                s.method_7939(s.method_7947() + stack.method_7947());
                return class_1799.field_8037;
            }
        }
        return stack;
    }
}
