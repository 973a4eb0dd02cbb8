// Stand-in for the host: Minecraft's player inventory: 36 main slots, then 4 armour slots, then the
// off hand at 40.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public int method_5439() {
        return 41;
    }

    public boolean method_5442() {
        return combined.stream().allMatch(list -> list.stream().allMatch(class_1799::method_7960));
    }

    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        class_1799 taken = stack.method_7972();
        taken.method_7939(Math.min(amount, stack.method_7947()));
        stack.method_7934(taken.method_7947());
        return taken;
    }

    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /**
     * Moves the whole stack into the first empty main slot and zeroes it; Minecraft also merges
     * into matching stacks and keeps to the item's max count.
     */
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

    /**
     * Only identity is compared here; Minecraft instead checks distance to the inventory's owner.
     */
    public boolean method_5443(class_1657 player) {
        return player == field_7546;
    }

    public void method_5448() {
        combined.forEach(class_2371::clear);
    }
}
