/*
 * Exposes the inherited class_1291 constructor publicly, passing the type and color straight
 * through.
 */
package com.jalsaria.biow0rks;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class BaseStatusEffect extends class_1291 {

  public BaseStatusEffect(class_4081 type, int color) {
    super(type, color);
  }
  
}
