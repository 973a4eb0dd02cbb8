// Stand-in for the host: Minecraft's lootable container block entity.
package net.minecraft;

public abstract class class_2621 extends class_2586 {
    protected class_2960 field_12037;

    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public void method_11289(class_2960 lootTable) {
        this.field_12037 = lootTable;
    }
}
