// Stand-in for the host: LibGui's background painter.
package io.github.cottonmc.cotton.gui.client;

import io.github.cottonmc.cotton.gui.widget.WWidget;

import net.minecraft.class_4587;

@FunctionalInterface
public interface BackgroundPainter {
    void paintBackground(class_4587 matrices, int left, int top, WWidget panel);
}
