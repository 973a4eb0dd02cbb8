// Stand-in for the host: Minecraft's block position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10081(class_2382 v) {
        return method_10069(v.method_10263(), v.method_10264(), v.method_10260());
    }

    public class_2338 method_10059(class_2382 v) {
        return method_10069(-v.method_10263(), -v.method_10264(), -v.method_10260());
    }

    public class_2338 method_23226(class_2350 direction, int distance) {
        return method_10069(direction.offsetX * distance, direction.offsetY * distance, direction.offsetZ * distance);
    }

    public boolean method_19771(class_2382 v, double distance) {
        double dx = x - v.method_10263(), dy = y - v.method_10264(), dz = z - v.method_10260();
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    /**
     * Always a new copy here; Minecraft's immutable positions return themselves.
     */
    public class_2338 method_10062() {
        return new class_2338(x, y, z);
    }

    public class_2339 method_25503() {
        return new class_2339(x, y, z);
    }

    public long method_10063() {
        return method_10064(x, y, z);
    }

    public static long method_10064(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
    }

    public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        return method_10094(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z), Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }

    /**
     * Builds a list of separate positions up front; Minecraft iterates lazily, reusing one mutable
     * position that callers must copy.
     */
    public static Iterable<class_2338> method_10094(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<class_2338> list = new ArrayList<>();
        for (int y = y1; y <= y2; y++) {
            for (int z = z1; z <= z2; z++) {
                for (int x = x1; x <= x2; x++) {
                    list.add(new class_2338(x, y, z));
                }
            }
        }
        return list;
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
