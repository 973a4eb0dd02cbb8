// Stand-in for the host: Minecraft's NBT compound, a map of named values.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public byte method_10711() {
        return 10;
    }

    public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            out.writeByte(class_2520.typeOf(e.getValue()));
            out.writeUTF(e.getKey());
            class_2520.writeValue(out, e.getValue());
        }
        out.writeByte(0);
    }

    /**
     * No depth limit or size charge for the compound itself; Minecraft rejects nesting deeper than
     * 512.
     */
    static class_2487 read(DataInput in, class_2505 tracker) throws IOException {
        class_2487 tag = new class_2487();
        byte type;
        while ((type = in.readByte()) != 0) {
            String key = in.readUTF();
            tag.entries.put(key, class_2520.readValue(in, type, tracker));
        }
        return tag;
    }

    /**
     * Only values that are tags are copied; raw arrays stay shared between both compounds, while
     * Minecraft copies array tags too.
     */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v instanceof class_2520 e ? e.method_10707() : v));
        return copy;
    }

    public class_2520 method_10707() {
        return method_10553();
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public boolean method_10573(String key, int type) {
        Object value = entries.get(key);
        return value != null && (class_2520.typeOf(value) == type || type == 99 && class_2520.typeOf(value) <= 6);
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        entries.put(key, element);
        return element;
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void method_10567(String key, byte value) {
        entries.put(key, value);
    }

    public void method_10544(String key, long value) {
        entries.put(key, value);
    }

    public void method_10549(String key, double value) {
        entries.put(key, value);
    }

    public void method_10548(String key, float value) {
        entries.put(key, value);
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10570(String key, byte[] value) {
        entries.put(key, value);
    }

    public void method_10539(String key, int[] value) {
        entries.put(key, value);
    }

    public void method_25927(String key, UUID uuid) {
        entries.put(key, new int[] {(int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(), (int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()});
    }

    /**
     * Numbers, strings and arrays are stored raw here, so they give null; Minecraft returns a tag
     * for every key present.
     */
    public class_2520 method_10580(String key) {
        Object value = entries.get(key);
        return value instanceof class_2520 e ? e : null;
    }

    private Number number(String key) {
        return entries.get(key) instanceof Number n ? n : 0;
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public long method_10537(String key) {
        return number(key).longValue();
    }

    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    public float method_10583(String key) {
        return number(key).floatValue();
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String s ? s : "";
    }

    public byte[] method_10547(String key) {
        return entries.get(key) instanceof byte[] a ? a : new byte[0];
    }

    public int[] method_10561(String key) {
        return entries.get(key) instanceof int[] a ? a : new int[0];
    }

    public UUID method_25926(String key) {
        int[] a = method_10561(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type) ? l : new class_2499();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_2487 that) || !entries.keySet().equals(that.entries.keySet())) return false;
        for (String key : entries.keySet()) {
            if (!Objects.deepEquals(entries.get(key), that.entries.get(key))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Map.Entry<String, Object> e : entries.entrySet()) {
            h += e.getKey().hashCode() ^ Arrays.deepHashCode(new Object[] {e.getValue()});
        }
        return h;
    }

    public int method_10546() {
        return entries.size();
    }

    /**
     * Nested compounds are replaced wholesale; Minecraft merges them key by key into an existing
     * compound.
     */
    public class_2487 method_10543(class_2487 source) {
        source.entries.forEach((k, v) -> entries.put(k, v instanceof class_2520 e ? e.method_10707() : v));
        return this;
    }

    public void method_10575(String key, short value) {
        entries.put(key, value);
    }

    public void method_10564(String key, long[] value) {
        entries.put(key, value);
    }

    public short method_10568(String key) {
        return number(key).shortValue();
    }

    public long[] method_10565(String key) {
        return entries.get(key) instanceof long[] a ? a : new long[0];
    }

    public boolean isEmpty() {
        return method_33133();
    }

    public String method_10714() {
        return toString();
    }

    /**
     * Values print raw, without the quotes and type suffixes of Minecraft's text form.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v instanceof byte[] a ? Arrays.toString(a) : v instanceof int[] a ? Arrays.toString(a) : v));
        return sb.append('}').toString();
    }
}
