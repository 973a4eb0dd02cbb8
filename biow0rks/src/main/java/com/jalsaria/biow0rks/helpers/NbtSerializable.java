/*
 * Contract for writing an object into a class_2487 and reading a T back from one.
 */
package com.jalsaria.biow0rks.helpers;

import net.minecraft.class_2487;

public interface NbtSerializable<T> {
  class_2487 toTag(class_2487 tag);
  T fromTag(class_2487 tag);
}
