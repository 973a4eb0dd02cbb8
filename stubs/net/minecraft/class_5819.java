// Stand-in for the host: Minecraft's random source; the code only passes it on.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        return new class_5819() {
        };
    }

    /**
     * The seed is ignored, unlike Minecraft, which seeds a random.
     */
    static class_5819 method_43049(long seed) {
        return new class_5819() {
        };
    }
}
