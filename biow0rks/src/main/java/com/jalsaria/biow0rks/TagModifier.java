/*
 * Creates tags and appends values to them through the ExposedTag accessor, which gives direct
 * access to a tag's backing value set.
 */
package com.jalsaria.biow0rks;

import com.jalsaria.biow0rks.mixin.ExposedTag;
import com.google.common.collect.Sets;

import net.minecraft.class_2960;
import net.minecraft.class_3494;

public final class TagModifier {
  public static <T> class_3494<T> createTag(class_2960 id)
  {
    return new class_3494<>(id);
  }

  @SuppressWarnings("unchecked")
  public static <T> void addToTag(class_3494<T> victum, T... objects)
  {
    // First tries adding in place; if the backing set rejects adds with
    // UnsupportedOperationException, it is replaced by a mutable HashSet copy and every object is
    // added again.
    try {
      for(T obj : objects)
      {
        ((ExposedTag<T>)victum).getValues().add(obj);
      }
    } catch (UnsupportedOperationException e) {
      ExposedTag<T> eTag = (ExposedTag<T>)victum;
      // The copy keeps the existing values, and because the replacement is a set, any object added
      // both before and after the exception is held only once.
      eTag.setValues(Sets.newHashSet(eTag.getValues()));
      for(T obj : objects)
      {
        ((ExposedTag<T>)victum).getValues().add(obj);
      }
    }
  }
  
}
