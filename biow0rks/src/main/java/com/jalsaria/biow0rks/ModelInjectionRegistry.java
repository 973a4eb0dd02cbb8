package com.jalsaria.biow0rks;

import net.minecraft.class_1087;
import net.minecraft.class_2680;
import net.minecraft.class_310;

/**
 * Client only. Models drawn in place of a block's own model reach the block's original model here.
 */
public final class ModelInjectionRegistry {
  /**
   * No instances; only the static lookup is used.
   */
  private ModelInjectionRegistry() {}

  /**
   * The model the game's block models hold for the state. No model is injected into the block
   * models themselves, so that is the original one.
   */
  public static class_1087 getOriginalModel(class_2680 state) {
    // Goes through the client instance, so it needs the client environment.
    return class_310.method_1551().method_1554().method_4743().method_3335(state);
  }
}
