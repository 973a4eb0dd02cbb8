/*
 * Defines the synced component that a dynocap item stack carries: its size, settings and
 * capabilities, capturing blocks into a BlockContainerV2 and releasing them, its color and name,
 * and client-side rendering. Capture and release report a Result. Result.finish shows the player
 * that result's message when its text is non-empty, and wraps a value with the matching action
 * result. fromPrefab builds a new dynocap stack from a prefab registered in
 * ResourceHandler.PREFABS.
 */
package com.jalsaria.dynocaps.components;

import jalsaria.libs.bioecs.ecs.api.SyncComponent;

import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.jalsaria.dynocaps.storage.BlockContainerV2;
import com.jalsaria.dynocaps.util.ResourceHandler;
import com.jalsaria.dynocaps.util.rendering.AgnosticRenderContext;
import com.jalsaria.dynocaps.util.rendering.DynocapRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4587;

import org.jetbrains.annotations.Nullable;

public interface IDynocapComponent extends SyncComponent
{
  public static class_1799 fromPrefab(class_2960 id)
  {
    // The stack is created and given RUSTY_CAP_DEFAULT capabilities before the id is checked; an
    // unknown id throws a RuntimeException.
    class_1799 stack = new class_1799(ItemEnum.Dynocap);
    IDynocapComponent c = DynocapComponentV2.KEY.getComponent(stack).get();
    c.setCapabilities(CapCapabilities.RUSTY_CAP_DEFAULT);
    if (ResourceHandler.PREFABS.containsKey(id))
    {
      // Fetches the component from the stack again rather than reusing c; the prefab tag is
      // applied after the capabilities were set.
      DynocapComponentV2.KEY.getComponent(stack).get().deserialize(ResourceHandler.PREFABS.get(id));
      return stack;
    }
    throw new RuntimeException("Invalid prefab id");
  }

  public static enum Result
  {
    /**
     * Each constant's text is built from its translation key; finish sends a message only when
     * that text is non-empty.
     */
    SUCCESS(""), PREVENT_OVERRIDES("dialog.dynocaps.PREVENT_OVERRIDES"), PROHIBIITED_BLOCK(
        "dialog.dynocaps.PROHIBIITED_BLOCK"), GOLM("dialog.dynocaps.golm_protection"), FLAN(
            "dialog.dynocaps.flan_protection"), MAX_HEIGHT("dialog.dynocaps.maxheight"), MIN_HEIGHT(
                "dialog.dynocaps.minheight"), ADVENTURE_MODE("dialog.dynocaps.adventure_mode");

    public class_2561 response;

    private Result(String key)
    {
      this.response = class_2561.method_43471(key);
    }

    public boolean isSuccess()
    {
      return this == SUCCESS;
    }

    /**
     * Turns a Result into a class_1271 that carries obj. The player gets the response text only
     * when it is non-empty, and the action result comes from toActionResult.
     */
    public <T> class_1271<T> finish(class_1657 player, T obj)
    {
      if (!response.getString().isEmpty())
      {
        player.method_43496(response);
      }
      return new class_1271<T>(this.toActionResult(), obj);
    }

    class_1269 toActionResult()
    {
      // Depends on SUCCESS being declared first (ordinal 0): it maps to field_5812 and every other
      // constant maps to field_5814, so reordering the constants changes the outcomes.
      return this.ordinal() == 0 ? class_1269.field_5812 : class_1269.field_5814;
    }
  }

  public CapSettings getSettings();

  public void setSettings(CapSettings settings);

  public CapCapabilities getCapabilities();

  public void setCapabilities(CapCapabilities caps);

  public boolean shouldPlaceAir();

  public void setShouldPlaceAir(boolean shouldPlaceAir);

  public int getWidth();

  public int getHeight();

  public int getDepth();

  public void setWidth(int width);

  public void setHeight(int height);

  public void setDepth(int depth);

  public boolean rotatesWithPlayer();

  public void rotateTo(class_1657 player);

  @Nullable
  public class_2350 getCaptureDirection();

  public Result captureBlocks(class_3218 world, class_2338 pos, class_1657 player, boolean shouldRotate);

  public Result unprotectedCaptureBlocks(class_3218 world, class_2338 pos, class_1657 player, boolean shouldRotate);

  public BlockContainerV2 getContainer();

  public Result releaseBlocks(class_3218 world, class_2338 pos, class_1657 player);

  public Result unprotectedReleaseBlocks(class_3218 world, class_2338 pos, class_1657 player);

  public boolean isFilled();

  public int getColor();

  public void setColor(int color);

  public String getName();

  public void setName(String name);

  @Environment(EnvType.CLIENT)
  public void render(class_4587 matrixStack, int light, float tickDelta);

  @Environment(EnvType.CLIENT)
  public void clearRenderCache();

  @Environment(EnvType.CLIENT)
  public DynocapRenderer getRenderer();

  @Environment(EnvType.CLIENT)
  public AgnosticRenderContext getCache();

  @Environment(EnvType.CLIENT)
  public default class_1920 getView()
  {
    // Client-only view built from getContainer() each time it is called.
    return this.getContainer().asBlockRenderView();
  }
}
