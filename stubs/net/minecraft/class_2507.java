// Stand-in for the host: Minecraft's NBT reader and writer, gzip where compressed.
package net.minecraft;

import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    public static void method_10634(class_2487 tag, OutputStream stream) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)))) {
            method_10628(tag, out);
        }
    }

    public static class_2487 method_10629(InputStream stream) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(stream))) {
            return method_10625(in, new class_2505(Long.MAX_VALUE));
        }
    }

    public static void method_10628(class_2487 tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.method_10713(out);
    }

    public static class_2487 method_10625(DataInput in, class_2505 tracker) throws IOException {
        if (in.readByte() != 10) {
            throw new IOException("Root tag must be a named compound tag");
        }
        in.readUTF();
        return class_2487.read(in, tracker);
    }
}
