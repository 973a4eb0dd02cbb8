/*
 * Holds four item stacks as a component that accepts only dynocap items or empty stacks, and
 * exposes them through the inventory methods of IDynoInventoryDIY. Every slot index is masked with
 * & 3, so reads and writes always land in slots 0–3. All writes go through method_5447, which
 * filters by item and stores a method_7972 result; copyFrom, getCopy and readFromNbt all reuse it.
 * writeToNbt turns the four stacks into a list under "list", writes that compound into a byte
 * array kept under "items", and readFromNbt reverses this after clearing.
 */
package com.jalsaria.dynocaps.components;

import jalsaria.libs.bioecs.ecs.api.Component;
import jalsaria.libs.bioecs.ecs.api.ComponentKey;
import jalsaria.libs.bioecs.ecs.api.ComponentProvider;
import jalsaria.libs.bioecs.ecs.impl.ComponentKeyImpl;

import com.jalsaria.dynocaps.registry.items.ItemEnum;

import it.unimi.dsi.fastutil.io.FastByteArrayInputStream;
import it.unimi.dsi.fastutil.io.FastByteArrayOutputStream;
import it.unimi.dsi.fastutil.objects.Object2BooleanFunction;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;

public class DynocapInventory implements IDynoInventoryDIY {

    private class_2371<class_1799> inventory = class_2371.method_10213(4, class_1799.field_8037);

    /**
     * Registers the component under "dynocap:dynoinventory" with the no-arg constructor as its
     * factory; getKey hands back this same key.
     */
    public static final ComponentKey<DynocapInventory> KEY = ComponentKeyImpl.of(DynocapInventory.class, DynocapInventory::new, "dynocap:dynoinventory");

    @Override
    public boolean method_5442() {
        // Checks the four slots one by one instead of looping, so the result is true only when all
        // four are empty.
        return inventory.get(0).method_7960() && inventory.get(1).method_7960() && inventory.get(2).method_7960() && inventory.get(3).method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Masking with & 3 maps any int to 0–3: slot 5 reads slot 1 and slot -1 reads slot 3, so
        // the index is never out of range.
        return inventory.get(slot & 3);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = this.method_5438(slot);
        int i = stack.method_7947() - amount;
        // If fewer than 1 item would stay, the whole stack leaves. Example: count 3 and amount 5
        // give i = -2, so the slot is emptied and the 3-item stack is returned.
        if (i < 1) {
            this.method_5447(slot, class_1799.field_8037);
            return stack;
        }
        // Otherwise the slot keeps i items and a new stack of amount is returned. Example: count
        // 10 and amount 4 leave 6 and return a stack of 4.
        stack.method_7939(i);
        return new class_1799(stack.method_7909(), amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = this.method_5438(slot);
        // The returned object is the one that was in the slot, and the slot is replaced by the
        // empty stack rather than having that object emptied.
        this.method_5447(slot, class_1799.field_8037);
        return stack;
    }

    // Only dynocaps or empty stacks are accepted
    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Anything else is dropped silently with no error. An accepted stack is stored as its
        // method_7972 result, not as the passed object.
        if (ItemEnum.isDynocap(stack.method_7909()) || stack.method_7960())
            this.inventory.set(slot & 3, stack.method_7972());
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Any player may use it, with no distance or owner check.
        return true;
    }

    @Override
    public void method_5448() {
        this.inventory.clear();
    }

    public void copyFrom(IDynoInventoryDIY other) {
        // Routes each source stack through method_5447, so non-dynocap items in the source are
        // skipped and those target slots keep their old content.
        for (int i = 0; i < other.method_5439(); i++) {
            method_5447(i, other.method_5438(i));
        }
    }

    @Override
    public void setHostObject(ComponentProvider componentProvider) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Component> T getCopy() {
        // Builds a fresh instance and fills it through copyFrom, so the new inventory goes through
        // the same filtering.
        DynocapInventory newInv = new DynocapInventory();
        newInv.copyFrom(this);
        return (T) newInv;
    }

    public void serialize(class_2487 tag) {
        writeToNbt(tag);
    }
    public void deserialize(class_2487 tag) {
        readFromNbt(tag);
    }



    public void readFromNbt(class_2487 tag) {
        // Clearing first means a missing or unreadable blob leaves the inventory empty instead of
        // keeping the old stacks.
        this.method_5448();
        class_2499 items = null;
        // The bytes under "items" are gunzipped and parsed with 2097152L passed to class_2505, and
        // the list is then read under "list" with type id 10.
        try (DataInputStream input = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FastByteArrayInputStream(tag.method_10547("items")))))) {
            items = class_2507.method_10625(input, new class_2505(2097152L)).method_10554("list", 10);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        if (items == null) {
            return;
        }
        for(int i = 0; i < items.size(); i++) {
            class_2487 stackTag = items.method_10602(i);
            class_1799 stack = class_1799.method_7915(stackTag);
            // Entries are placed by list index through method_5447, so an index of 4 would wrap to
            // slot 0, and entries that are not dynocaps are skipped.
            this.method_5447(i, stack);
        }
    }

    /**
     * Adapts ItemEnum.isDynocap to a fastutil function that takes an Object key.
     */
    static final Object2BooleanFunction<class_1792> isDynocap = (Object item) -> ItemEnum.isDynocap((class_1792)item);

    /**
     * Compares slot by slot: two slots match when both are empty, or when both hold dynocaps with
     * equal DynocapComponentV2 components. An empty slot against a filled one, or any non-dynocap,
     * gives false.
     */
    public boolean equals(Object obj) {
        if (obj instanceof DynocapInventory) {
            DynocapInventory that = (DynocapInventory)obj;
            for(int i = 0; i < method_5439(); i++) {
                class_1799 thisStack = this.method_5438(i);
                class_1799 thatStack = that.method_5438(i);
                if ((thisStack.method_7960() && thatStack.method_7960()) ||
                    (ItemEnum.isDynocap(thisStack.method_7909()) && ItemEnum.isDynocap(thatStack.method_7909()) &&
                        DynocapComponentV2.KEY.getComponent(thisStack).equals(DynocapComponentV2.KEY.getComponent(thatStack)))) {
                    continue;
                } else return false;
            }
            return true;
        }
        return false;
    }

    // Stored as a compressed NBT blob under "items"; nothing is written while empty
    public void writeToNbt(class_2487 tag) {
        if (!this.method_5442()) {
            class_2499 items = new class_2499();
            // All four slots are written, empties included, so each list index equals its slot
            // index when read back.
            for(class_1799 stack : inventory) {
                items.add(stack.method_7953(new class_2487()));
            }
            class_2487 compound = new class_2487();
            compound.method_10566("list", items);
            FastByteArrayOutputStream stream = new FastByteArrayOutputStream();
            try {
                class_2507.method_10634(compound, stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            tag.method_10570("items", stream.array);
        }
    }

    @Override
    public ComponentKey<?> getKey() {
        return KEY;
    }

}
