// Stand-in for the host: Minecraft's screen handler.
package net.minecraft;

public abstract class class_1703 {
    public final int field_7763;
    private final class_3917<?> type;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }
}
