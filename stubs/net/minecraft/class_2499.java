// Stand-in for the host: Minecraft's NBT list of elements of one type.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public byte method_10711() {
        return 9;
    }

    public byte method_10601() {
        // Takes the type from the first element and accepts elements of any type, where
        // Minecraft's list keeps one type and refuses others.
        return isEmpty() ? 0 : get(0).method_10711();
    }

    public void method_10713(DataOutput out) throws IOException {
        out.writeByte(method_10601());
        out.writeInt(size());
        for (class_2520 e : this) e.method_10713(out);
    }

    static class_2499 read(DataInput in, class_2505 tracker) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        class_2499 list = new class_2499();
        for (int i = 0; i < size; i++) list.add((class_2520) class_2520.readValue(in, type, tracker));
        return list;
    }

    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : this) copy.add(e.method_10707());
        return copy;
    }

    public String method_10714() {
        return toString();
    }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }
}
