/*
 * Tests capturing blocks into a cap and releasing them at another position, through
 * IDynocapComponent and the Dynocap item. Helpers build a cap stack with a given width, height and
 * depth, colour 0x123456 and a place-air flag. Another helper places a display block that holds a
 * second cap, so tests can check that block entities travel with a capture. The capture hooks in
 * OnBlockCapture and ModInit.config are static, so reset restores them after every test. Outcomes
 * are read from the Result codes of captureBlocks and releaseBlocks and from the blocks left in
 * the world.
 */
package com.jalsaria.dynocaps;

import static org.junit.jupiter.api.Assertions.*;

import com.jalsaria.dynocaps.api.OnBlockCapture;
import com.jalsaria.dynocaps.api.UnBookBan;
import com.jalsaria.dynocaps.blocks.DynocapBlock;
import com.jalsaria.dynocaps.components.CapSettings;
import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.DynocapInventory;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.components.IDynocapComponent.Result;
import com.jalsaria.dynocaps.registry.blocks.BlockRegistry;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.jalsaria.dynocaps.util.ResourceHandler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CapsuleTest {
  /**
   * Built once before all tests and used by each of them.
   */
  static MinecraftServer server;
  static class_2248 STONE = class_2246.field_10340;

  @BeforeAll
  static void start() {
    server = TestHost.server();
  }

  @AfterEach
  void reset() {
    // The cache is cleared along with the hooks, because a cached entry lets a capture skip its
    // check, as the caching test shows.
    OnBlockCapture.API.clear();
    OnBlockCapture.$CACHED_ACTIONS.clear();
    // Restores the default config after the test that loads one from a properties file.
    ModInit.config = new ModInit.Config();
  }

  /**
   * Every cap built here passes false as the last CapSettings argument. Its colour 0x123456 is
   * read back in capSurvivesCopyAndNbt.
   */
  static class_1799 cap(int w, int h, int d, boolean placeAir) {
    class_1799 stack = new class_1799(ItemEnum.Dynocap);
    DynocapComponentV2.KEY.getComponent(stack).get().setSettings(new CapSettings(w, h, d, 0x123456, placeAir, false));
    return stack;
  }

  static IDynocapComponent component(class_1799 stack) {
    return DynocapComponentV2.KEY.getComponent(stack).get();
  }

  /**
   * Returns the same stack it stores, so the caller can compare it with what a capture later
   * carries.
   */
  static class_1799 displayWithCap(class_3218 world, class_2338 pos, class_1799 stored) {
    world.method_8501(pos, BlockRegistry.DYNOCAP_DISPLAY.method_9564());
    ((DynocapBlock.DynocapBlockEntity) world.method_8321(pos)).setDynocap(stored);
    return stored;
  }

  /** The player stands at (0,64,0) facing south, so a 3x2x3 cap's box spans x -1..1, y 64..65, z 2..4. */
  @Test
  void captureTakesBoxInFrontOfPlayer() {
    class_3218 world = server.method_30002();
    class_1799 held = cap(3, 2, 3, true);
    class_3222 player = TestHost.join(world, held);
    // Stone goes at one corner of the box and a class_2246.field_9987 block at the opposite
    // corner, so both ends of the box are exercised.
    world.method_8501(new class_2338(-1, 64, 2), STONE.method_9564());
    world.method_8501(new class_2338(1, 65, 4), class_2246.field_9987.method_9564());
    class_1799 inner = cap(1, 1, 1, true);
    displayWithCap(world, new class_2338(0, 64, 3), inner);
    List<class_2338> actions = new ArrayList<>();
    // The check always passes and the action records each position it sees. Only the display at
    // (0,64,3) is expected, so the stone does not reach it.
    OnBlockCapture.API.put((w, p, b, s, e) -> true, (w, p, b, s, e) -> actions.add(p));

    // Using the item captures the box in front of the player instead of at a passed position.
    assertEquals(class_1269.field_5812, ItemEnum.Dynocap.method_7836(world, player, class_1268.field_5808).method_5467());
    assertTrue(component(held).isFilled());
    assertEquals(List.of(new class_2338(0, 64, 3)), actions);
    assertTrue(world.method_8320(new class_2338(-1, 64, 2)).method_26215());
    // The display's block entity no longer exists after the capture.
    assertNull(world.method_8321(new class_2338(0, 64, 3)));
    assertSame(class_2246.field_9987, world.method_8320(new class_2338(1, 65, 4)).method_26204(), "prevent-copy blocks stay");

    world.method_8501(new class_2338(1, 65, 4), class_2246.field_10124.method_9564());
    // The box corner (-1,64,2) lands on (10,64,10), an offset of (+11,0,+8). The display at
    // (0,64,3) therefore reaches (11,64,11), and the corner (1,65,4) reaches (12,65,12).
    assertEquals(Result.SUCCESS, component(held).releaseBlocks(world, new class_2338(10, 64, 10), player));
    assertSame(STONE, world.method_8320(new class_2338(10, 64, 10)).method_26204());
    assertTrue(world.method_8320(new class_2338(12, 65, 12)).method_26215(), "a prevent-copy block is stored as air");
    DynocapBlock.DynocapBlockEntity display = (DynocapBlock.DynocapBlockEntity) world.method_8321(new class_2338(11, 64, 11));
    assertSame(ItemEnum.Dynocap, display.getDynocap().method_7909());
    // A successful release empties the cap.
    assertFalse(component(held).isFilled());
  }

  @Test
  void protectedCaptureRefusesAdventureModeAndHeightLimits() {
    class_3218 world = server.method_30002();
    class_1799 held = cap(1, 4, 1, true);
    class_3222 player = TestHost.join(world, held);
    world.method_8501(new class_2338(0, 0, 0), STONE.method_9564());
    // The cap is 1 wide and 4 tall. At y -65 the box starts below the lowest build height, and at
    // y 317 its top, 317 + 3 = 320, is above the highest, so each case gets its own Result.
    assertEquals(Result.MIN_HEIGHT, component(held).captureBlocks(world, new class_2338(0, -65, 0), player, false));
    assertEquals(Result.MAX_HEIGHT, component(held).captureBlocks(world, new class_2338(0, 317, 0), player, false));
    // Clearing field_7476 in field_7503 makes the next capture answer ADVENTURE_MODE, and the
    // stone stays where it is.
    player.field_7503.field_7476 = false;
    assertEquals(Result.ADVENTURE_MODE, component(held).captureBlocks(world, new class_2338(0, 0, 0), player, false));
    assertFalse(component(held).isFilled());
    assertSame(STONE, world.method_8320(new class_2338(0, 0, 0)).method_26204());
  }

  @Test
  void releaseKeepsOrRefusesExistingBlocks(@TempDir Path config) throws Exception {
    class_3218 world = server.method_30002();
    // Place-air is off. The cap is 2 wide: stone is captured at (0,10,0), and the second column at
    // (1,10,0) has nothing placed in it.
    class_1799 held = cap(2, 1, 1, false);
    class_3222 player = TestHost.join(world, held);
    world.method_8501(new class_2338(0, 10, 0), STONE.method_9564());
    component(held).captureBlocks(world, new class_2338(0, 10, 0), player, false);

    world.method_8501(new class_2338(21, 10, 0), class_2246.field_10340.method_9564());
    // The target (20,10,0) has stone captured into it. The second column, (21,10,0), already holds
    // stone, and that stone must survive.
    assertEquals(Result.SUCCESS, component(held).releaseBlocks(world, new class_2338(20, 10, 0), player));
    assertSame(STONE, world.method_8320(new class_2338(21, 10, 0)).method_26204(), "place-air off keeps what stands");

    component(held).captureBlocks(world, new class_2338(20, 10, 0), player, false);
    world.method_8501(new class_2338(30, 10, 0), class_2246.field_9987.method_9564());
    // Recaptured at (20,10,0). A class_2246.field_9987 block standing where the release would
    // place stone refuses the whole release with PROHIBIITED_BLOCK, and that block stays.
    assertEquals(Result.PROHIBIITED_BLOCK, component(held).releaseBlocks(world, new class_2338(30, 10, 0), player));
    assertSame(class_2246.field_9987, world.method_8320(new class_2338(30, 10, 0)).method_26204());

    component(held).captureBlocks(world, new class_2338(30, 10, 0), player, false);
    // The config is read from a properties file in a temporary directory. With
    // requireEmptyArea=true, stone at the second column (41,10,0) refuses the release with
    // PREVENT_OVERRIDES even though place-air is off.
    Files.writeString(config.resolve("dynocaps.properties"), "requireEmptyArea=true\n");
    ModInit.config = ModInit.Config.read(config.resolve("dynocaps.properties"));
    world.method_8501(new class_2338(41, 10, 0), STONE.method_9564());
    assertEquals(Result.PREVENT_OVERRIDES, component(held).releaseBlocks(world, new class_2338(40, 10, 0), player));
    // A refused release keeps the contents in the cap.
    assertTrue(component(held).isFilled());
  }

  @Test
  void waterEvaporatesInUltrawarmDimension() {
    class_3218 world = server.method_30002();
    class_1799 held = cap(1, 1, 1, true);
    class_3222 player = TestHost.join(world, held);
    world.method_8501(new class_2338(0, 5, 0), class_2246.field_10382.method_9564());
    component(held).captureBlocks(world, new class_2338(0, 5, 0), player, false);
    // The second world is built on a class_2874 given true. Releasing the captured
    // class_2246.field_10382 there must leave (0,5,0) empty.
    class_3218 nether = new class_3218(server, new class_2874(true));
    assertEquals(Result.SUCCESS, component(held).releaseBlocks(nether, new class_2338(0, 5, 0), player));
    assertTrue(nether.method_8320(new class_2338(0, 5, 0)).method_26215());
  }

  @Test
  void capSurvivesCopyAndNbt() {
    class_3218 world = server.method_30002();
    class_1799 held = cap(1, 2, 1, true);
    class_3222 player = TestHost.join(world, held);
    world.method_8501(new class_2338(0, 7, 0), STONE.method_9564());
    // The display sits above the stone, so the 1x2x1 capture also carries a block entity.
    displayWithCap(world, new class_2338(0, 8, 0), cap(1, 1, 1, true));
    component(held).captureBlocks(world, new class_2338(0, 7, 0), player, false);

    // The stack is copied and then written to a compound and read back, so the component must
    // survive both steps.
    class_1799 copy = class_1799.method_7915(held.method_7972().method_7953(new class_2487()));
    assertEquals(component(held), component(copy));
    assertEquals(0x123456, component(copy).getColor());
    assertEquals(Result.SUCCESS, component(copy).releaseBlocks(world, new class_2338(5, 7, 5), player));
    assertSame(STONE, world.method_8320(new class_2338(5, 7, 5)).method_26204());
    // The release puts stone at (5,7,5) and rebuilds the display's block entity one block above
    // it.
    assertInstanceOf(DynocapBlock.DynocapBlockEntity.class, world.method_8321(new class_2338(5, 8, 5)));
    assertTrue(component(held).isFilled(), "releasing the copy leaves the original filled");

    // Copied while filled. After the original is released, this copy must still release stone at
    // (15,7,15), so each stack owns its own contents.
    class_1799 plain = held.method_7972();
    assertEquals(Result.SUCCESS, component(held).releaseBlocks(world, new class_2338(10, 7, 10), player));
    assertEquals(Result.SUCCESS, component(plain).releaseBlocks(world, new class_2338(15, 7, 15), player));
    assertSame(STONE, world.method_8320(new class_2338(15, 7, 15)).method_26204(), "releasing the original leaves the copy filled");

    // a version 0 tag (no version byte) loads, and loads again
    class_2499 list = new class_2499();
    // A single BlockStorage written with its own toTag forms the list of a tag that has no version
    // byte.
    list.add(new BlockStorage(STONE.method_9564(), class_2338.field_10980, null).toTag(new class_2487()));
    class_2487 old = new class_2487();
    old.method_10566(DynocapComponentV2.LIST, list);
    DynocapComponentV2 loaded = new DynocapComponentV2();
    loaded.fromTag(old);
    // A second load from the same tag must still work and leave the component filled.
    loaded.fromTag(old);
    assertTrue(loaded.isFilled());
  }

  @Test
  void prefabsLoadByIdOnly() {
    class_1799 source = cap(2, 3, 4, true);
    class_2487 tag = new class_2487();
    component(source).serialize(tag);
    // The capabilities key is removed, yet the loaded prefab reports isRusty. A prefab without
    // that key must therefore get capabilities with isRusty true.
    tag.method_10551(DynocapComponentV2.CAPABILITIES);
    ResourceHandler.PREFABS.put(new class_2960("dynocaps:test"), tag);
    // fromPrefab looks the identifier up in ResourceHandler.PREFABS and restores width 2, height 3
    // and depth 4.
    class_1799 prefab = IDynocapComponent.fromPrefab(new class_2960("dynocaps:test"));
    assertEquals(List.of(2, 3, 4), List.of(component(prefab).getWidth(), component(prefab).getHeight(), component(prefab).getDepth()));
    assertTrue(component(prefab).getCapabilities().isRusty());
    // An identifier with no prefab throws rather than yielding a cap.
    assertThrows(RuntimeException.class, () -> IDynocapComponent.fromPrefab(new class_2960("dynocaps:none")));
  }

  @Test
  void captureActionsAreCachedPerTypeAndFalseAborts() {
    class_3218 world = server.method_30002();
    class_3222 player = TestHost.join(world, class_1799.field_8037);
    int[] checks = {0};
    boolean[] allow = {true};
    // The check counts its calls and always passes. The action returns the allow flag, and a false
    // return aborts the capture.
    OnBlockCapture.API.put((w, p, b, s, e) -> ++checks[0] > 0, (w, p, b, s, e) -> allow[0]);
    class_1799 first = cap(1, 1, 1, true);
    displayWithCap(world, new class_2338(0, 30, 0), cap(1, 1, 1, true));
    // The first capture of a display runs the check once, and with allow true it succeeds.
    assertEquals(Result.SUCCESS, component(first).captureBlocks(world, new class_2338(0, 30, 0), player, false));

    allow[0] = false;
    class_1799 second = cap(1, 1, 1, true);
    displayWithCap(world, new class_2338(0, 31, 0), cap(1, 1, 1, true));
    // The second capture of the same block type reuses the cached check, so checks stays at 1. The
    // action's false still turns the capture into PROHIBIITED_BLOCK.
    assertEquals(Result.PROHIBIITED_BLOCK, component(second).captureBlocks(world, new class_2338(0, 31, 0), player, false));
    assertEquals(1, checks[0], "the check runs on the first capture of a type only");
    assertFalse(component(second).isFilled());
    // The abort happens before anything is taken: the display at (0,31,0) keeps its block entity.
    assertNotNull(world.method_8321(new class_2338(0, 31, 0)), "an aborted capture removes nothing");
  }

  @Test
  void capCaseOverflowGoesToEnderChest() {
    class_3218 world = server.method_30002();
    class_3222 player = TestHost.join(world, class_1799.field_8037);
    // Every slot below method_5439() is filled, leaving no room in the player's inventory.
    for (int i = 0; i < player.method_31548().method_5439(); i++) {
      player.method_31548().method_5447(i, new class_1799(ItemEnum.ControlPanel));
    }
    class_1799 capCase = new class_1799(ItemEnum.CapCase);
    DynocapInventory inventory = DynocapInventory.KEY.getComponent(capCase).get();
    inventory.method_5447(0, cap(1, 1, 1, true));
    // The case's fix, given slot 3, takes the cap out of the case. With no free slot, the cap ends
    // up in slot 0 of method_7274().
    UnBookBan.get(ItemEnum.CapCase).fix(player, 3, player.method_31548(), capCase);
    assertTrue(inventory.method_5438(0).method_7960());
    assertSame(ItemEnum.Dynocap, player.method_7274().method_5438(0).method_7909());
    // An item with no registered fix gets UnBookBan.DEFAULT.
    assertSame(UnBookBan.DEFAULT, UnBookBan.get(ItemEnum.Dynocap));
  }
}
