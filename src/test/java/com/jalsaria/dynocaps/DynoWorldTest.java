/*
 * Runs the pocket-world feature against one server that TestHost starts before any test. The first
 * two tests capture blocks into a cap and insert it into a dynoworld block. The player then steps
 * into a pocket dimension whose plot holds those blocks inside a wall of barriers, and edits made
 * there are written back into the cap's container. Closing or breaking the block writes the plot
 * back, unloads the dimension and gives the cap back. The last two tests check, on their own, that
 * a pocket world saves when its last player leaves and how MirrorCore and TranslationCore route
 * writes.
 */
package com.jalsaria.dynocaps;

import static org.junit.jupiter.api.Assertions.*;

import com.jalsaria.dynocaps.components.CapSettings;
import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.dynoworld.DynoWorldBlockEntity;
import com.jalsaria.dynocaps.dynoworld.core.impl.MirrorCore;
import com.jalsaria.dynocaps.dynoworld.core.impl.WorldCore;
import com.jalsaria.dynocaps.dynoworld.core.world.CoreServerWorldImpl;
import com.jalsaria.dynocaps.dynoworld.core.world.WorldCreator;
import com.jalsaria.dynocaps.dynoworld.plotter.TranslationCore;
import com.jalsaria.dynocaps.registry.blocks.BlockRegistry;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.jalsaria.dynocaps.storage.BlockContainerV2;
import com.jalsaria.dynocaps.storage.DynoCore;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5363;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DynoWorldTest {
  static MinecraftServer server;
  /**
   * Blocks are single registered instances, so the tests compare them with assertSame.
   */
  static class_2248 STONE = class_2246.field_10340, SNOW = class_2246.field_10477, BARRIER = class_2246.field_10499;

  @BeforeAll
  static void start() {
    server = TestHost.server();
  }

  /**
   * Returns only the block at the coordinates, so assertions ignore any other state properties.
   */
  static class_2248 at(class_3218 world, int x, int y, int z) {
    return world.method_8320(new class_2338(x, y, z)).method_26204();
  }

  /** A 2x2x2 cap with stone at (0,0,0) and snow at (1,1,1) makes a pocket world; edits inside go back into it. */
  @Test
  void dynoWorldBlockMakesPocketWorldAndMirrorsEditsIntoCap() {
    class_3218 world = server.method_30002();
    class_1799 cap = new class_1799(ItemEnum.Dynocap);
    IDynocapComponent component = DynocapComponentV2.KEY.getComponent(cap).get();
    component.setSettings(new CapSettings(2, 2, 2, 0x123456, true, false));
    class_3222 player = TestHost.join(world, cap);
    world.method_8501(new class_2338(0, 64, 2), STONE.method_9564());
    world.method_8501(new class_2338(1, 65, 3), SNOW.method_9564());
    // The capture origin is (0,64,2). Stone at (0,64,2) becomes cap-local (0,0,0) and snow at
    // (1,65,3) becomes (1,1,1).
    component.captureBlocks(world, new class_2338(0, 64, 2), player, false);

    class_2338 p = new class_2338(5, 64, 5);
    world.method_8501(p, BlockRegistry.DYNOWORLD.method_9564());
    class_2680 st = world.method_8320(p);
    // Using the block with the cap in the main hand moves the cap into the block entity, which
    // leaves the hand empty.
    BlockRegistry.DYNOWORLD.method_9534(st, world, p, player, class_1268.field_5808, null);
    DynoWorldBlockEntity be = (DynoWorldBlockEntity) world.method_8321(p);
    assertTrue(be.hasComponent());
    assertTrue(player.method_5998(class_1268.field_5808).method_7960());
    // The dimension id is read now so the test can still check, after the break, that the
    // dimension was unloaded.
    String dimId = be.getPocketWorldId().method_12832();

    // Stepping on the block moves the player into the pocket world, so player.field_6002 then
    // refers to that world.
    BlockRegistry.DYNOWORLD.method_9591(world, p, st, player);
    CoreServerWorldImpl pocket = assertInstanceOf(CoreServerWorldImpl.class, player.field_6002);
    assertTrue(WorldCreator.isWorldLoaded(dimId));
    assertSame(pocket, server.method_3847(pocket.method_27983()));
    // The plot's minimum corner is where cap-local (0,0,0) lands, so stone sits at (x,y,z) and
    // snow at (x+1,y+1,z+1).
    int x = (int) pocket.plot.plot().field_1323, y = (int) pocket.plot.plot().field_1322, z = (int) pocket.plot.plot().field_1321;
    assertSame(STONE, at(pocket, x, y, z));
    assertSame(SNOW, at(pocket, x + 1, y + 1, z + 1));
    // Barriers sit just outside the 2-wide area on both sides: at x-1, and at x+2 one past the far
    // edge.
    assertSame(BARRIER, at(pocket, x - 1, y, z));
    assertSame(BARRIER, at(pocket, x + 2, y + 1, z + 1));
    // A write at x+2 is refused and leaves the barrier there. While inside, the player holds a
    // control panel in place of the cap.
    assertFalse(pocket.method_8501(new class_2338(x + 2, y, z), STONE.method_9564()), "outside the locked area");
    assertSame(BARRIER, at(pocket, x + 2, y, z));
    assertSame(ItemEnum.ControlPanel, player.method_5998(class_1268.field_5808).method_7909());

    // (x+1,y,z) minus the plot origin is cap-local (1,0,0). The snow placed there must appear at
    // that position in the cap's container.
    assertTrue(pocket.method_8501(new class_2338(x + 1, y, z), SNOW.method_9564()));
    assertSame(SNOW, new DynoCore(world, component.getContainer()).getCoreBlockState(new class_2338(1, 0, 0)).method_26204());

    // Using the control panel sends the player back to the overworld, one block above the
    // dynoworld block at (5,64,5).
    ItemEnum.ControlPanel.method_7836(pocket, player, class_1268.field_5808);
    assertSame(world, player.field_6002);
    assertEquals(new class_2338(5, 65, 5), player.method_24515());
    assertTrue(player.method_5998(class_1268.field_5808).method_7960(), "control panel emptied on leaving");

    // Breaking the block with an empty tool unloads the pocket dimension, removes it from the
    // server and drops the cap.
    BlockRegistry.DYNOWORLD.method_9556(world, player, p, st, be, class_1799.field_8037);
    assertFalse(WorldCreator.isWorldLoaded(dimId));
    assertNull(server.method_3847(pocket.method_27983()));
    // The dropped item entity in the 1x1x1 box at the block must hold the very same stack instance
    // as the cap.
    assertSame(cap, world.method_8390(class_1542.class, new class_238(5, 64, 5, 6, 65, 6), e -> true).get(0).method_6983());
  }

  /** A 13x4x2 cap whose first layer is filled at every entry spot: inserting it marks the block entity for saving,
   * the player enters on top of that layer, and closing keeps block entities in the plot's second chunk. */
  @Test
  void insertMarksDirtyEntryClimbsAndCloseCoversEveryChunk() {
    class_3218 world = server.method_30002();
    class_1799 cap = new class_1799(ItemEnum.Dynocap);
    IDynocapComponent component = DynocapComponentV2.KEY.getComponent(cap).get();
    // The cap is 13x4x2. With capture origin (20,64,20), the stones at x 21, 26 and 32 become
    // cap-local (1,1,1), (6,1,1) and (12,1,1).
    component.setSettings(new CapSettings(13, 4, 2, 0x123456, true, false));
    class_3222 player = TestHost.join(world, cap);
    for (int sx : new int[] {21, 26, 32}) world.method_8501(new class_2338(sx, 65, 21), STONE.method_9564());
    component.captureBlocks(world, new class_2338(20, 64, 20), player, false);

    boolean[] dirty = {false};
    class_2338 p = new class_2338(25, 64, 25);
    // The anonymous subclass records the dirty call in a one-element array, because the inner
    // class can only capture an effectively final local.
    DynoWorldBlockEntity be = new DynoWorldBlockEntity(p, BlockRegistry.DYNOWORLD.method_9564()) {
      @Override public void method_5431() { dirty[0] = true; }
    };
    // This block entity is never placed in the world, so it is given the world before onUse needs
    // it.
    be.method_31662(world);
    // Using it with the cap as the held stack inserts the cap. No state or hit result is passed,
    // because these calls use neither.
    be.onUse(null, world, p, player, class_1268.field_5808, null, cap);
    assertTrue(dirty[0], "inserting the cap marks the block entity for saving");

    be.onSteppedOn(world, p, null, player);
    CoreServerWorldImpl pocket = (CoreServerWorldImpl) player.field_6002;
    int x = (int) pocket.plot.plot().field_1323, y = (int) pocket.plot.plot().field_1322, z = (int) pocket.plot.plot().field_1321;
    // Entry stands at cap-local (6,2,1), one block above the stone at (6,1,1), rather than inside
    // that stone.
    assertEquals(new class_2338(x + 6, y + 2, z + 1), player.method_24515(), "on the filled layer, not inside it");
    // Cap-local x 12 is the far end of the 13-wide area.
    assertTrue(pocket.method_8501(new class_2338(x + 12, y, z), BlockRegistry.SIFTER.method_9564()));
    // Using the block with an empty hand closes the pocket world. The container must then hold the
    // sifter's block entity at (12,0,0).
    be.onUse(null, world, p, player, class_1268.field_5808, null, class_1799.field_8037);
    assertNotNull(new DynoCore(world, component.getContainer()).getCoreBlockEntity(new class_2338(12, 0, 0)));
  }

  @Test
  void lastPlayerLeavingSaves() {
    class_3218 world = server.method_30002();
    int[] saves = {0};
    // The world is built with only the parts the leave path needs, and save is overridden to count
    // its calls.
    CoreServerWorldImpl pocket = new CoreServerWorldImpl(server, null, new WorldCreator.ServerWorldData(null, null, class_1937.field_25179,
        new class_5363(world.method_40134(), world.method_14178().method_12129()), null)) {
      @Override public void save() { saves[0]++; }
    };
    class_3222 player = TestHost.join(pocket, class_1799.field_8037);
    // Removing the only player must trigger exactly one save.
    pocket.method_18770(player, class_1297.class_5529.field_26999);
    assertEquals(1, saves[0]);
  }

  @Test
  void mirrorAfterLoadAndTranslationWithinArea() {
    class_3218 a = new class_3218(server, new class_2874(false)), b = new class_3218(server, new class_2874(false));
    // Writes to the mirror go to a and are repeated in b.
    MirrorCore mirror = new MirrorCore(new WorldCore(a, null), new WorldCore(b, null));
    mirror.finishCoreLoad();
    BlockContainerV2 container = new BlockContainerV2(1);
    container.add(STONE.method_9564(), class_2338.field_10980, new class_2338(1, 2, 3), null);
    // The bulk copy writes into a only, so b stays air at (1,2,3). A single write through the
    // mirror afterwards does reach b.
    new DynoCore(a, container).copyIntoNewCore(mirror, a);
    assertSame(STONE, at(a, 1, 2, 3));
    assertTrue(b.method_8320(new class_2338(1, 2, 3)).method_26215(), "the bulk copy is not mirrored");
    mirror.setCoreBlockState(new class_2338(4, 4, 4), SNOW.method_9564());
    assertSame(SNOW, at(b, 4, 4, 4));

    class_2338 offset = new class_2338(100, 20, 100);
    // With true, the offset is added: local (1,2,3) goes to world (101,22,103), and reads are
    // translated the same way.
    TranslationCore in = new TranslationCore(offset, new WorldCore(a, null), true);
    assertTrue(in.setCoreBlockState(new class_2338(1, 2, 3), SNOW.method_9564()));
    assertSame(SNOW, at(a, 101, 22, 103));
    assertSame(SNOW, in.getCoreBlockState(new class_2338(1, 2, 3)).method_26204());
    // The block entity made at the origin is stored at the offset, and its own position is changed
    // to that offset.
    in.setCoreBlockEntity(class_2338.field_10980, BlockRegistry.DYNOCAP_DISPLAY.method_10123(class_2338.field_10980, BlockRegistry.DYNOCAP_DISPLAY.method_9564()));
    assertEquals(offset, a.method_8321(offset).method_11016());

    // With false, the offset is subtracted, so (101,21,101) goes to (1,1,1). Writes are accepted
    // only inside the area from (100,20,100) to (102,22,102).
    TranslationCore out = new TranslationCore(offset, new WorldCore(a, null), false, new class_238(100, 20, 100, 102, 22, 102));
    assertTrue(out.setCoreBlockState(new class_2338(101, 21, 101), SNOW.method_9564()));
    assertSame(SNOW, at(a, 1, 1, 1));
    // x 102 equals the area's maximum, so the write is refused and nothing is written at (2,1,1).
    assertFalse(out.setCoreBlockState(new class_2338(102, 21, 101), SNOW.method_9564()), "the area's maximum is exclusive");
    assertTrue(a.method_8320(new class_2338(2, 1, 1)).method_26215());
  }
}
