/*
 * Helpers that collect the block states in a world region, convert block states to and from tags,
 * and place a block state together with its block entity data.
 */
package com.jalsaria.biow0rks.helpers;

import com.google.common.collect.Sets;
import com.mojang.datafixers.Dynamic;

import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Various helpers for minecraft worlds
 */
public final class WorldHelper 
{
  /**
   * Create a set of all states within a Bounding Box
   * @param world world to query
   * @param box Bounding box
   * @return  set of all states within box
   */
  public static final Set<class_2680> getBlocksInBox(class_1937 world,class_238 box)
  {
    Set<class_2680> set = Sets.newHashSet();
    // Bounds are truncated by the int cast and both ends are included, so y from 0.5 to 2.0 covers
    // 0, 1 and 2, and a minimum of -0.5 starts at 0. The result is a set, holding each distinct
    // state once rather than one per position.
    for(int y = (int) box.field_1322; y <= box.field_1325;y++)
    {
      for(int x = (int) box.field_1323; x <= box.field_1320;x++)
      {
        for(int z = (int) box.field_1321; z <= box.field_1324;z++)
        {
          set.add(world.method_8320(new class_2338(x,y,z)));
        }
      }
    }
    return set;
  }

  public static class_2520 serializeBlockState(class_2680 state)
  {
    // Uses the same ops field, class_2509.field_11560, as deserializeBlockState, so the output of
    // one can be fed to the other.
    return class_2680.method_16550(class_2509.field_11560,state).getValue();
  }

  public static class_2680 deserializeBlockState(class_2520 tag)
  {
    return class_2680.method_11633(new Dynamic<class_2520>(class_2509.field_11560,tag));
  }

  public static class_2586 setBlockStateWithEntity(class_1937 world,class_2338 pos,class_2680 state,class_2487 beTag)
  {
    // Because the state is set first, method_8321 looks up whatever block entity exists at pos
    // after the change.
    world.method_8501(pos,state);
    class_2586 be;
    if((be = world.method_8321(pos)) != null)
    {
      // beTag is modified in place: x, y and z are overwritten with pos before loading, so
      // coordinates already in the tag are not used.
      beTag.method_10569("x",pos.method_10263());
      beTag.method_10569("y",pos.method_10264());
      beTag.method_10569("z",pos.method_10260());
      be.method_11014(beTag);
    }
    // The result is null when no block entity exists at pos, and in that case beTag is left
    // unchanged.
    return be; 
  }
}
