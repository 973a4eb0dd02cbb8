// Stand-in for the host: Minecraft's queryable tick scheduler; nothing is scheduled here.
package net.minecraft;

public interface class_6756<T> {
}
