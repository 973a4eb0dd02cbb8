// Stand-in for the host: Minecraft's dimension type.
package net.minecraft;

public class class_2874 {
    private final boolean ultrawarm;

    public class_2874(boolean ultrawarm) {
        this.ultrawarm = ultrawarm;
    }

    public boolean method_27999() {
        return ultrawarm;
    }
}
