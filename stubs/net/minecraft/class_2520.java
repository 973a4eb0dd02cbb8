// Stand-in for the host: Minecraft's NBT element type.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte method_10711();

    void method_10713(DataOutput out) throws IOException;

    String method_10714();

    class_2520 method_10707();

    /** Writes one payload of the given type: a nested element or a plain value. */
    static void writeValue(DataOutput out, Object value) throws IOException {
        if (value instanceof class_2520 e) e.method_10713(out);
        else if (value instanceof Byte b) out.writeByte(b);
        else if (value instanceof Short s) out.writeShort(s);
        else if (value instanceof Integer i) out.writeInt(i);
        else if (value instanceof Long l) out.writeLong(l);
        else if (value instanceof Float f) out.writeFloat(f);
        else if (value instanceof Double d) out.writeDouble(d);
        else if (value instanceof String s) out.writeUTF(s);
        else if (value instanceof byte[] a) { out.writeInt(a.length); out.write(a); }
        else if (value instanceof int[] a) { out.writeInt(a.length); for (int v : a) out.writeInt(v); }
        else if (value instanceof long[] a) { out.writeInt(a.length); for (long v : a) out.writeLong(v); }
    }

    static byte typeOf(Object value) {
        if (value instanceof class_2520 e) return e.method_10711();
        if (value instanceof Byte) return 1;
        if (value instanceof Short) return 2;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof byte[]) return 7;
        if (value instanceof String) return 8;
        if (value instanceof int[]) return 11;
        return 12;
    }

    static Object readValue(DataInput in, byte type, class_2505 tracker) throws IOException {
        // Charges a flat 8 bytes for every payload, plus the array data, whereas Minecraft's
        // charges vary by type.
        tracker.method_10623(8);
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 7: { byte[] a = new byte[in.readInt()]; tracker.method_10623(a.length); in.readFully(a); return a; }
            case 8: return in.readUTF();
            case 9: return class_2499.read(in, tracker);
            case 10: return class_2487.read(in, tracker);
            case 11: { int[] a = new int[in.readInt()]; tracker.method_10623(4L * a.length); for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return a; }
            case 12: { long[] a = new long[in.readInt()]; tracker.method_10623(8L * a.length); for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return a; }
            // Type 0 is refused here; Minecraft reads it as the end tag.
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
