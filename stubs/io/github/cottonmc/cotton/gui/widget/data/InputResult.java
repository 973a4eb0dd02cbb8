// Stand-in for the host: LibGui's input result.
package io.github.cottonmc.cotton.gui.widget.data;

public enum InputResult {
    PROCESSED,
    IGNORED
}
