package com.jalsaria.biow0rks.mixin;

import java.util.Set;

/**
 * Gives access to a tag's value set, which TagModifier reads and replaces.
 */
public interface ExposedTag<T> {
  Set<T> getValues();
  /**
   * Replaces rather than merges, so callers pass the complete set to keep.
   */
  void setValues(Set<T> values);
}
