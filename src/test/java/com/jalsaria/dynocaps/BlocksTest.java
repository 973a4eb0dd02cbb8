/*
 * Tests the cap display, the cap case and the sifter. Each test takes a world from the shared
 * server, joins a player holding a chosen stack through TestHost, and triggers block use through
 * the use helper. It then checks both the server-side block entity and its client-side counterpart
 * or screen. Caps are built with CapsuleTest.cap, and components are compared with
 * CapsuleTest.component, so equality here is that component's equality.
 */
package com.jalsaria.dynocaps;

import static com.jalsaria.dynocaps.CapsuleTest.cap;
import static com.jalsaria.dynocaps.CapsuleTest.component;
import static org.junit.jupiter.api.Assertions.*;

import com.jalsaria.dynocaps.blocks.DynoSifter.DynoSifterBE;
import com.jalsaria.dynocaps.blocks.DynocapBlock.DynocapBlockEntity;
import com.jalsaria.dynocaps.components.DynocapInventory;
import com.jalsaria.dynocaps.guis.CapCaseController;
import com.jalsaria.dynocaps.guis.CapCaseGui;
import com.jalsaria.dynocaps.guis.sifter.SifterController;
import com.jalsaria.dynocaps.guis.sifter.SifterGui;
import com.jalsaria.dynocaps.registry.blocks.BlockRegistry;
import com.jalsaria.dynocaps.registry.items.ItemEnum;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlocksTest {
  /**
   * Built once before all tests and then used by each of them.
   */
  static MinecraftServer server;

  @BeforeAll
  static void start() {
    server = TestHost.server();
  }

  static class_1269 use(class_3218 world, class_2338 pos, class_3222 player) {
    // Calls the block's use handler with the state found at pos and the main hand, and returns its
    // action result. The final argument is passed as null.
    return world.method_8320(pos).method_26204().method_9534(world.method_8320(pos), world, pos, player, class_1268.field_5808, null);
  }

  @Test
  void displayStoresHeldCapHandsItBackAndKeepsIt() {
    class_3218 world = server.method_30002();
    class_3222 player = TestHost.join(world, cap(1, 1, 1, true));
    class_2338 pos = new class_2338(3, 40, 3);
    world.method_8501(pos, BlockRegistry.DYNOCAP_DISPLAY.method_9564());
    // The same state is placed in the client world so that a client block entity exists to receive
    // what the server sends.
    class_310.method_1551().field_1687.method_8501(pos, BlockRegistry.DYNOCAP_DISPLAY.method_9564());
    DynocapBlockEntity be = (DynocapBlockEntity) world.method_8321(pos);
    DynocapBlockEntity client = (DynocapBlockEntity) class_310.method_1551().field_1687.method_8321(pos);
    // A cap with nothing captured yet is refused with field_5811.
    assertEquals(class_1269.field_5811, use(world, pos, player), "an empty cap is refused");
    world.method_8501(new class_2338(0, 40, 0), class_2246.field_10340.method_9564());
    class_1799 held = player.method_6047();
    // Fills the held 1x1x1 cap with the stone just placed at (0,40,0).
    component(held).captureBlocks(world, new class_2338(0, 40, 0), player, false);
    // A copy is taken before the use, since the use empties the held stack. Later equality checks
    // compare against this copy.
    class_1799 spare = held.method_7972();

    assertEquals(class_1269.field_21466, use(world, pos, player));
    assertTrue(held.method_7960(), "the held cap goes into the display");
    // The display keeps its own stack instance, and its component still equals the held cap's.
    assertNotSame(held, be.getDynocap());
    assertEquals(component(spare), component(be.getDynocap()));
    // A fresh entity reads the display's save compound, checking that the stored cap survives a
    // write and a read.
    DynocapBlockEntity loaded = new DynocapBlockEntity(pos, be.method_11010());
    loaded.method_11014(be.method_38242());
    assertEquals(component(spare), component(loaded.getDynocap()));
    assertEquals(component(spare), component(client.getDynocap()), "the client is sent the stored cap");

    // handing it back takes a free slot, whatever the hand holds
    for (int i = 0; i < 36; i++) player.method_31548().method_5447(i, new class_1799(ItemEnum.ControlPanel));
    // With all 36 main slots full, the use still returns field_5812, but the cap stays in the
    // display.
    assertEquals(class_1269.field_5812, use(world, pos, player));
    assertEquals(component(spare), component(be.getDynocap()), "a full inventory leaves the cap stored");
    // Freeing slot 1 lets the next use put the cap there, even though the hand still holds a
    // control panel.
    player.method_31548().method_5447(1, class_1799.field_8037);
    assertEquals(class_1269.field_5812, use(world, pos, player));
    assertTrue(be.getDynocap().method_7960());
    // The emptying must also reach the client entity, not only the server one.
    assertTrue(client.getDynocap().method_7960(), "the client is sent the emptied display");
    assertEquals(component(spare), component(player.method_31548().method_5438(1)));
  }

  @Test
  void capCaseTakesOnlyCapsAndOpensFromTheItem() {
    class_3218 world = server.method_30002();
    class_3222 player = TestHost.join(world, class_1799.field_8037);
    class_746 clientPlayer = class_310.method_1551().field_1724;
    class_1799 capCase = new class_1799(ItemEnum.CapCase);
    // Both players select slot 3. The controller's validity check follows the case in that slot,
    // as the last lines show.
    player.method_31548().field_7545 = clientPlayer.method_31548().field_7545 = 3;
    player.method_6122(class_1268.field_5808, capCase);
    // The client gets its own copy, so the server and client stacks are separate objects.
    clientPlayer.method_6122(class_1268.field_5808, capCase.method_7972());

    // One use on the server opens the controller there and also a CapCaseGui screen on the client.
    ItemEnum.CapCase.method_7836(world, player, class_1268.field_5808);
    CapCaseController controller = assertInstanceOf(CapCaseController.class, player.field_7512);
    assertInstanceOf(CapCaseGui.class, class_310.method_1551().field_1755);
    // The client controller can only be valid for the client player if the selected slot byte was
    // sent across.
    assertTrue(assertInstanceOf(CapCaseController.class, clientPlayer.field_7512).method_7597(clientPlayer), "the slot byte reaches the client");
    DynocapInventory inventory = DynocapInventory.KEY.getComponent(capCase).get();
    // A control panel offered to slot 0 is not stored, while a cap offered to slot 1 is stored in
    // the case's inventory.
    controller.field_7761.get(0).method_7673(new class_1799(ItemEnum.ControlPanel));
    controller.field_7761.get(1).method_7673(cap(2, 1, 1, true));
    assertTrue(inventory.method_5438(0).method_7960());
    assertSame(ItemEnum.Dynocap, inventory.method_5438(1).method_7909());
    // Writing the case to a compound and rebuilding it must give an inventory component equal to
    // the live one.
    assertEquals(inventory, DynocapInventory.KEY.getComponent(class_1799.method_7915(capCase.method_7953(new class_2487()))).get());
    // Emptying slot 1 through the controller empties the case's inventory too, so the slots write
    // straight into it.
    controller.field_7761.get(1).method_7673(class_1799.field_8037);
    assertTrue(inventory.method_5442());

    // Valid while the case sits in selected slot 3. Clearing that slot makes method_7597 answer
    // false.
    assertTrue(controller.method_7597(player));
    player.method_31548().method_5447(3, class_1799.field_8037);
    assertFalse(controller.method_7597(player));
  }

  @Test
  void sifterHoldsCapAndOpensItsScreen() {
    class_3218 world = server.method_30002();
    class_3222 player = TestHost.join(world, class_1799.field_8037);
    class_2338 pos = new class_2338(0, 64, 2);
    world.method_8501(pos, BlockRegistry.SIFTER.method_9564());
    DynoSifterBE be = (DynoSifterBE) world.method_8321(pos);
    class_1799 cap = cap(1, 1, 1, true);
    // setDynocap answers false for anything but a cap and true for a cap.
    assertFalse(be.setDynocap(new class_1799(ItemEnum.ControlPanel)));
    assertTrue(be.setDynocap(cap));
    assertEquals(component(cap), component(be.removeDynocap()));
    // Once the cap is removed, getDynocap returns null rather than an empty stack.
    assertNull(be.getDynocap());

    // Using the sifter gives field_5812, with a SifterGui as the server's open handler and a
    // SifterController as the client screen.
    assertEquals(class_1269.field_5812, use(world, pos, player));
    SifterGui gui = assertInstanceOf(SifterGui.class, player.field_7512);
    assertInstanceOf(SifterController.class, class_310.method_1551().field_1755);
    // Unlike the cap case, slot 0 takes a control panel. Slot 1 holds the exact cap instance
    // given, and both land in the block entity's slots.
    gui.field_7761.get(0).method_7673(new class_1799(ItemEnum.ControlPanel));
    gui.field_7761.get(1).method_7673(cap);
    assertSame(ItemEnum.ControlPanel, be.method_5438(0).method_7909());
    assertSame(cap, be.method_5438(1));
    SifterGui clientGui = assertInstanceOf(SifterGui.class, class_310.method_1551().field_1724.field_7512);
    // The client handler's slots must keep the stack they are given.
    clientGui.field_7761.get(1).method_7673(cap);
    assertSame(cap, clientGui.field_7761.get(1).method_7677(), "the client's slots hold items");

    // The held cap is set again, so that the save below carries it together with both slots.
    be.setDynocap(cap);
    DynoSifterBE loaded = new DynoSifterBE(pos, be.method_11010());
    loaded.method_11014(be.method_38242());
    assertSame(ItemEnum.ControlPanel, loaded.method_5438(0).method_7909());
    assertEquals(component(cap), component(loaded.method_5438(1)));
    assertEquals(component(cap), component(loaded.getDynocap()), "the held cap is saved");
    // Clearing the original and reloading into the same loaded entity must overwrite its earlier
    // slots with empties rather than keep them.
    be.method_5448();
    loaded.method_11014(be.method_38242());
    assertTrue(loaded.method_5442(), "empty slots load as empty");
  }
}
