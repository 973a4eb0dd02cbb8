/*
 * A class_2487 that stays empty: its key queries answer false, its writers ignore their arguments,
 * its size is 0, method_33133 is true and its text form is "{}". EMPTY is one shared instance, and
 * because writes are dropped, nothing written by one user reaches another. DynoCore passes it as
 * the tag of newly added block entries, and the method_33133 answer makes constructBlockEntity
 * treat them as having no block entity. Many getters simply defer to the superclass.
 */
package com.jalsaria.dynocaps.util;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_5627;

public class EmptyNbtCompound extends class_2487 {
    public static final class_2487 EMPTY = new EmptyNbtCompound();
    @Override
    public boolean method_10545(String key) {
        return false;
    }

    public boolean method_10573(String key, int type) {
        return false;
    }

    public boolean method_25928(String key) {
        return false;
    }

    /**
     * Copying returns this same instance, so the copy is also empty and identical by reference.
     */
    public class_2487 method_10553() {
        return this;
    }

    @Override
    public class_2487 method_10543(class_2487 source) {
        // Returns the result of merging source into a fresh class_2487 and leaves this instance
        // untouched, so callers must keep the returned tag.
        return new class_2487().method_10543(source);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public class_2520 method_10580(String key) {
        return super.method_10580(key);
    }

    @Override
    public boolean method_10577(String key) {
        return super.method_10577(key);
    }

    @Override
    public byte method_10571(String key) {
        return super.method_10571(key);
    }

    @Override
    public byte[] method_10547(String key) {
        return super.method_10547(key);
    }

    @Override
    public class_2487 method_10562(String key) {
        return super.method_10562(key);
    }

    @Override
    public double method_10574(String key) {
        return super.method_10574(key);
    }

    @Override
    public float method_10583(String key) {
        return super.method_10583(key);
    }

    @Override
    public int method_10550(String key) {
        return super.method_10550(key);
    }

    @Override
    public int[] method_10561(String key) {
        return super.method_10561(key);
    }

    public Set<String> method_10541() {
        return Collections.emptySet();
    }

    @Override
    public class_2499 method_10554(String key, int type) {
        return super.method_10554(key, type);
    }

    @Override
    public long method_10537(String key) {
        return super.method_10537(key);
    }

    @Override
    public long[] method_10565(String key) {
        return super.method_10565(key);
    }

    @Override
    public short method_10568(String key) {
        return super.method_10568(key);
    }

    @Override
    public int method_10546() {
        return 0;
    }

    @Override
    public String method_10558(String key) {
        return super.method_10558(key);
    }

    @Override
    public byte method_10711() {
        return super.method_10711();
    }

    public byte method_10540(String key) {
        return 0;
    }

    @Override
    public UUID method_25926(String key) {
        return super.method_25926(key);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean method_33133() {
        // This true answer is what makes DynoCore return an empty Optional for entries carrying
        // this tag.
        return true;
    }

    @Override
    public class_2520 method_10566(String key, class_2520 tag) {
        // Nothing is stored and null comes back.
        return null;
    }

    @Override
    public void method_10556(String key, boolean value) {}

    @Override
    public void method_10567(String key, byte value) {}

    @Override
    public void method_10570(String key, byte[] value) {}

    public void method_10549(String key, double value) {}

    public void method_10548(String key, float value) {}

    @Override
    public void method_10569(String key, int value) {}

    @Override
    public void method_10539(String key, int[] value) {}

    public void method_10572(String key, List<Integer> value) {}

    public void method_10544(String key, long value) {}

    @Override
    public void method_10564(String key, long[] value) {}

    public void method_10538(String key, List<Long> value) {}

    public void method_10575(String key, short value) {}

    @Override
    public void method_10582(String key, String value) {}

    @Override
    public void method_25927(String key, UUID value) {}

    public void method_10551(String key) {}

    /**
     * Reports an empty map whatever the superclass holds.
     */
    protected Map<String, class_2520> method_29143() {
        return Collections.emptyMap();
    }

    @Override
    public String toString() {
        // Routed through method_10714 so both string forms give "{}".
        return method_10714();
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        super.method_10713(output);
    }

    @Override
    public String method_10714() {
        return "{}";
    }

    public void method_32289(class_5627 visitor) {}

    public void method_36110(String key, List<Byte> toByteList) {
        
    }

    /**
     * Returns this same instance by way of method_10553.
     */
    public class_2520 method_10707() {
        return method_10553();
    }

}
