// Stand-in for the host: Minecraft's packet buffer over a netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            buf.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    /**
     * No five-byte limit is kept here, unlike Minecraft, which throws on a longer VarInt.
     */
    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return value;
    }

    public class_2540 method_10797(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    public class_2540 method_10794(class_2487 tag) {
        try {
            class_2507.method_10628(tag, new ByteBufOutputStream(buf));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * A leading zero byte is not read as a null compound here, and a null tag is not written as
     * one zero byte, as Minecraft does for both.
     */
    public class_2487 method_10798() {
        try {
            return class_2507.method_10625(new ByteBufInputStream(buf), new class_2505(2097152L));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ByteBuf writeInt(int value) {
        return buf.writeInt(value);
    }

    public int readInt() {
        return buf.readInt();
    }

    public ByteBuf writeDouble(double value) {
        return buf.writeDouble(value);
    }

    public double readDouble() {
        return buf.readDouble();
    }

    public ByteBuf writeBoolean(boolean value) {
        return buf.writeBoolean(value);
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public ByteBuf writeByte(int value) {
        return buf.writeByte(value);
    }

    public byte readByte() {
        return buf.readByte();
    }
}
