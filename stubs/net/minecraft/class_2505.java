// Stand-in for the host: Minecraft's NBT size tracker, refusing reads past its byte limit.
package net.minecraft;

public class class_2505 {
    private final long maxBytes;
    private long allocatedBytes;

    public class_2505(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    public void method_10623(long bytes) {
        this.allocatedBytes += bytes;
        if (this.allocatedBytes > this.maxBytes) {
            throw new RuntimeException("Tried to read NBT tag that was too big; tried to allocate: " + this.allocatedBytes + " bytes where max allowed: " + this.maxBytes);
        }
    }
}
