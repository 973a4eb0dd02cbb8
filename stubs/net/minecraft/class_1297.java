// Stand-in for the host: Minecraft's entity.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final class_1299<?> type;
    public class_1937 field_6002;
    private int id = CURRENT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private double trackedX;
    private double trackedY;
    private double trackedZ;
    private class_243 velocity = class_243.field_1353;
    public float field_5965;
    public float field_6031;
    private boolean sneaking;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.field_6002 = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /**
     * The tick delta is ignored here and the current yaw comes back; Minecraft's entity blends the
     * previous and current yaw by it.
     */
    public float method_5705(float tickDelta) {
        return field_6031;
    }

    public void method_22862() {
    }

    public void method_5650(class_5529 reason) {
        if (field_6002 != null) field_6002.entities.remove(id);
    }

    public float method_36454() {
        return field_6031;
    }

    public float method_36455() {
        return field_5965;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public class_2350 method_5735() {
        int quarter = Math.floorMod(Math.round(field_6031 / 90.0F), 4);
        return new class_2350[] {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034}[quarter];
    }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_30634(double x, double y, double z) {
        method_23327(x, y, z);
    }

    public void method_18003(double x, double y, double z) {
        this.trackedX = x;
        this.trackedY = y;
        this.trackedZ = z;
    }

    /**
     * Empty here, so a tick moves or changes nothing; Minecraft's entity runs its base tick from
     * it.
     */
    public void method_5773() {
    }

    /**
     * Only the id, UUID and X, Y and Z doubles are written here; Minecraft's entity stores its
     * position as a "Pos" list beside motion, rotation and more.
     */
    public boolean method_5786(class_2487 nbt) {
        class_2960 typeId = class_2378.field_11145.method_10221(type);
        if (typeId == null) return false;
        nbt.method_10582("id", typeId.toString());
        nbt.method_25927("UUID", uuid);
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        return true;
    }

    public void method_5651(class_2487 nbt) {
        uuid = nbt.method_25926("UUID");
        method_23327(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
    }

    public void method_5878(class_1297 original) {
        class_2487 nbt = new class_2487();
        original.method_5786(nbt);
        method_5651(nbt);
    }

    public enum class_5529 {
        field_26998, field_26999, field_27000, field_27001, field_27002
    }
}
