package com.jalsaria.dynocaps.util.client;

/**
 * A value that runs from min up to max and back down again, over and over, one step at a time.
 */
public class FadingInt {
    private final int min;
    private final int max;
    private int value;
    private boolean rising = true;

    /**
     * Starts at min and rising, so the first next(step) returns min + step, capped at max.
     */
    public FadingInt(int min, int max) {
        this.min = min;
        this.max = max;
        this.value = min;
    }

    /**
     * Moves the value by step and returns it. Reaching max turns it downward and reaching min turns
     * it upward; the value never leaves min to max. With 0x99 to 0xE5 and step 40 it goes 0xC1,
     * 0xE5, 0xBD, 0x99, 0xC1.
     */
    public int next(int step) {
        // A step larger than max - min lands on a bound each call, so the value alternates min,
        // max. A step of 0 keeps it at min.
        value += rising ? step : -step;
        if (value >= max) {
            value = max;
            rising = false;
        } else if (value <= min) {
            value = min;
            rising = true;
        }
        return value;
    }
}
