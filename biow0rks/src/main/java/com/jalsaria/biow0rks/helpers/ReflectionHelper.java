/*
 * Reflection utilities that reach fields, methods and constructors by index or name and read or
 * write field values, mostly logging and printing failures instead of throwing. Index-based
 * lookups depend on the order returned by getDeclaredFields, getFields, getMethods and
 * getDeclaredMethods, which the JDK does not specify. definallizeField works only if the static
 * block found the modifiers field; remapper is exposed for callers that translate names.
 */
package com.jalsaria.biow0rks.helpers;

import com.jalsaria.biow0rks.Biow0rks;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;

public final class ReflectionHelper {
  public static final MappingResolver remapper = FabricLoader.getInstance().getMappingResolver();
  public static Field modifiers;
  static {
    try {
      // Takes the fifth declared field of Field by position and makes it accessible; if this
      // throws, modifiers stays null.
      modifiers = Field.class.getDeclaredFields()[4];
      modifiers.setAccessible(true);
    } catch (Throwable e) {
      Biow0rks.logger.error("Failed to retrieve modifiers field in Field");
      e.printStackTrace();
    }
  }

  public static Field definallizeField(Field f)
  {
    try {
      // Clears only the FINAL bit and keeps the other modifiers; e.g. private static final (0x1A)
      // becomes 0x0A. A failure is logged, and f is returned either way.
      modifiers.setInt(f, f.getModifiers() & ~Modifier.FINAL);
    } catch (Throwable e) {
      Biow0rks.logger.error("Failed definalization on %s",f.getName());
      e.printStackTrace();
    }
    return f;
  }

  @SuppressWarnings("unchecked")
  public static <T> T usePrivateConstructor(Class<?> clazz, int constructorIndex, Object... args)
  {
    // constructorIndex selects from getDeclaredConstructors; an out-of-range index throws before
    // any logging.
    Constructor<?> constructor = clazz.getDeclaredConstructors()[constructorIndex];
    Object o = null;
    // Both branches create the instance the same way; they differ only in whether accessibility is
    // switched on first or the not-private message is logged. Construction failures are logged and
    // leave o null.
    if(!constructor.isAccessible())
    {
      constructor.setAccessible(true);
      try {
        o = constructor.newInstance(args);
      } catch(Throwable e) {
        Biow0rks.logger.error("Failed constructor access for %s",clazz.getName());
        e.printStackTrace();
      }
    } else {
      Biow0rks.logger.error("%s's constructor was not private",clazz.getName());
      try {
        o = constructor.newInstance(args);
      } catch(Throwable e) {
        Biow0rks.logger.error("Failed constructor access for %s",clazz.getName());
        e.printStackTrace();
      }
    }
    // Unchecked cast, so a mismatched T shows up as a ClassCastException at the caller.
    return (T) o;
  }

  public static Method _getPrivateMethod(Class<?> clazz, Integer index, boolean declaredMethodsOnly) {
    // index is unboxed here, so a null index throws NullPointerException.
    Method method = declaredMethodsOnly ? clazz.getDeclaredMethods()[index] : clazz.getMethods()[index];
    method.setAccessible(true);
    return method;
  }

  public static Field _getPrivateField(Class<?> clazz, String name, Integer index, boolean declarerdFieldsOnly)
  {
    Field field = null;
    // A name takes priority over index; if the name lookup fails, the exception is printed, field
    // stays null, and index is not tried.
    if(name != null) {
      try {
        field = declarerdFieldsOnly ? clazz.getDeclaredField(name) : clazz.getField(name);
      } catch(Throwable e) {
        e.printStackTrace();
      }
    } else if (index != null && field == null) {
      field = declarerdFieldsOnly ? clazz.getDeclaredFields()[index] : clazz.getFields()[index];
    } else {
      field = null;
      Biow0rks.logger.error("Null name or index...not both");
    }
    // When neither lookup produced a field, field is null at this point, so this call throws
    // NullPointerException instead of returning.
    field.setAccessible(true);
    return field;
  }

  @SuppressWarnings("unchecked")
  public static <T> T getFieldValue(Field f, Object instance) {
    try {
      // instance may be null for a static field; on failure, the field name and instance class are
      // logged and null is returned.
      return (T) f.get(instance);
    } catch(Throwable e) {
      Biow0rks.logger.error("Failed to get value from field %s with object %s",f.getName(),instance == null ? null : instance.getClass().getName());
      e.printStackTrace();
      return null;
    }
  }

  public static boolean setFieldValue(Field f, Object value, Object instance) {
    try {
      // Returns false instead of throwing, so callers must check the result.
      f.set(instance, value);
      return true;
    } catch (Throwable e) {
      Biow0rks.logger.error("Fail to set value to field %s",f.getName());
      e.printStackTrace();
      return false;
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> T getPrivateField(Class<?> clazz,Object instance, int index, boolean declaredFieldsOnly)
  {
    // Same index-ordering rule as the other index lookups; an out-of-range index throws, while a
    // failed read returns null.
    Field field = declaredFieldsOnly ? clazz.getDeclaredFields()[index] : clazz.getFields()[index];
    field.setAccessible(true);
    try
    {
      return (T) field.get(instance);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> T getPrivateField(Class<?> clazz,Object instance, String name, boolean declarerdFieldsOnly)
  {
    try {
      // Goes through _getPrivateField by name, and any failure, including the NullPointerException
      // from an unknown name, is caught and yields null.
      return (T) _getPrivateField(clazz,name,null,declarerdFieldsOnly).get(instance);
    } catch (Throwable e) {
      e.printStackTrace();
      return null;
    }
  }
}
