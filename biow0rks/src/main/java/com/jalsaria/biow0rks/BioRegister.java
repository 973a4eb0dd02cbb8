/*
 * Registration helpers that build an identifier from the shared MODID namespace and the given name
 * and pass it to class_2378.method_10230 along with one of three registry fields, returning what
 * that call returns. Items and block items share field_11142, blocks use field_11146, and block
 * entity types use field_11137. MODID is read at each call, so setMODID must run before any
 * registration meant for another namespace.
 */
package com.jalsaria.biow0rks;

import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;

public final class BioRegister {

  public static void setMODID(String modname)
  {
    MODID = modname;
  }

  /**
   * Defaults to biow0rks; a change affects only registrations made after it.
   */
  private static String MODID = "biow0rks";
  
  
  public static <T extends class_1792> T item(String name,T item) {
    return class_2378.method_10230(class_2378.field_11142,new class_2960(MODID,name),item);
  }

  public static <T extends class_2248> T block(String name,T block) {
    return class_2378.method_10230(class_2378.field_11146,new class_2960(MODID,name),block);
  }

  public static <T extends class_2591<?>> T blockEntity(String name, T be) {
    return class_2378.method_10230(class_2378.field_11137,new class_2960(MODID,name),be);
  }
  
  public static class_1747 blockItem(String name, class_2248 block,class_1792.class_1793 itemSettings) {
    return class_2378.method_10230(class_2378.field_11142,new class_2960(MODID,name),new class_1747(block,itemSettings));
  }

  /**
   * Builds the type from the supplier and the blocks it accepts, calls method_11034 with null,
   * then registers the result under MODID:name.
   */
  public static <T extends class_2586> class_2591<T> blockEntity(String name,Supplier<T> supplier,class_2248... supportedBlocks) {
    return class_2378.method_10230(class_2378.field_11137,new class_2960(MODID,name),class_2591.class_2592.method_20528(supplier, supportedBlocks).method_11034(null));
  }
}
