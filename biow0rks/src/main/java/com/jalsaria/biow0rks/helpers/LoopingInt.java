/*
 * Counter that wraps to 0 once incremented past an inclusive maximum and records that a wrap
 * happened.
 */
package com.jalsaria.biow0rks.helpers;

public class LoopingInt {
  int value;
  int max;
  boolean looped;
  int loopcount;

  public LoopingInt(int initial,int maxInclusive) {
    this.value = initial;
    this.max = maxInclusive;
  }

  public static LoopingInt of(int initial,int maxInclusive) {
    return new LoopingInt(initial, maxInclusive);
  }

  public int preIncrement() {
    // With max 3, a value of 3 becomes 4, wraps to 0, and 0 is returned; postIncrement would
    // return 3 in the same case.
    if(++value > max)
      loop();
    return value;
  }

  public int postIncrement() {
    int previous = value;
    if(++value > max)
      loop();
    return previous;
  }

  public int get() {
    return this.value;
  }

  public void set(int newValue) {
    this.value = newValue;
  }

  private void loop() {
    this.value = 0;
    // The first wrap only raises the flag; loopcount rises on later wraps while the flag is still
    // set, so it counts the wraps that happen while no hasLooped call has cleared the flag.
    if(this.looped) {
      loopcount++;
    }
    this.looped = true;
  }

  /**
   * Reading clears the flag, so a second call returns false until the next wrap.
   */
  public boolean hasLooped() {
    if (this.looped) {
      this.looped = false;
      return true;
    }
    return false;
  }

  public int getLoopCount() {
    return loopcount;
  }
}
