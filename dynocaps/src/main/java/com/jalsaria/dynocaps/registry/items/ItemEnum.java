package com.jalsaria.dynocaps.registry.items;

import com.jalsaria.biow0rks.BioRegister;
import com.jalsaria.dynocaps.items.CapCaseItem;
import com.jalsaria.dynocaps.items.DynocapItem;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * The mod's items. They are registered under BioRegister's current MODID when this class is first
 * used, so ModInit sets that id before touching it.
 */
public final class ItemEnum {
    public static final class_1792 Dynocap = BioRegister.item("dynocap", new DynocapItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 CapCase = BioRegister.item("cap_case", new CapCaseItem(new class_1792.class_1793().method_7889(1)));
    /**
     * ControlPanel.getStack reads this field, so stacks can be made only after this class
     * initializes.
     */
    public static final class_1792 ControlPanel = BioRegister.item("control_panel", new ControlPanel(new class_1792.class_1793().method_7889(1)));

    /**
     * Every item that is a dynocap.
     */
    public static final Set<class_1792> DYNOCAPS = ImmutableSet.of(Dynocap);

    /**
     * The set holds only Dynocap, so this is true for that item alone.
     */
    public static boolean isDynocap(class_1792 item) {
        return DYNOCAPS.contains(item);
    }

    /**
     * Only the stack's item is compared; its count and data play no part.
     */
    public static boolean isDynocap(class_1799 stack) {
        return isDynocap(stack.method_7909());
    }
}
