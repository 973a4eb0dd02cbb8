// Stand-in for the host: Minecraft's simple inventory (the ender chest is one).
package net.minecraft;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;

    public class_1277(int size) {
        this.stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    public int method_5439() {
        return stacks.size();
    }

    public boolean method_5442() {
        return stacks.stream().allMatch(class_1799::method_7960);
    }

    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = stacks.get(slot);
        class_1799 taken = stack.method_7972();
        taken.method_7939(Math.min(amount, stack.method_7947()));
        stack.method_7934(taken.method_7947());
        return taken;
    }

    public class_1799 method_5441(int slot) {
        class_1799 stack = stacks.get(slot);
        stacks.set(slot, class_1799.field_8037);
        return stack;
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        method_5431();
    }

    /**
     * Empty here, so a change is never passed on; Minecraft's simple inventory tells each of its
     * registered listeners.
     */
    public void method_5431() {
    }

    public boolean method_5443(class_1657 player) {
        return true;
    }

    public void method_5448() {
        stacks.clear();
    }

    public boolean method_27070(class_1799 stack) {
        return stacks.stream().anyMatch(s -> s.method_7960() || s.method_7909() == stack.method_7909() && s.method_7947() + stack.method_7947() <= s.method_7909().method_7882());
    }

    /**
     * Here the stack goes whole into the first slot that is empty or holds room for all of it, or
     * comes back unchanged; Minecraft's simple inventory also splits it over several slots and
     * gives back only the rest.
     */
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
