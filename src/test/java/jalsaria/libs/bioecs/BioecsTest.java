/*
 * Checks the component library against a real server. A component key is registered on a test item
 * before the server starts. The tests then check which stacks get the component, that registering
 * twice fails, that copies keep the value they had when copied, that the value is written to NBT,
 * and that a slot update reaches the client inventory.
 */
package jalsaria.libs.bioecs;

import static org.junit.jupiter.api.Assertions.*;

import jalsaria.libs.bioecs.ecs.impl.ComponentLookupImpl;
import jalsaria.libs.bioecs.ecs.impl.ComponentRegistry;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BioecsTest {
  static class_1792 ITEM = class_2378.method_10230(class_2378.field_11142, new class_2960("testmod:carrier"), new class_1792(new class_1792.class_1793()));
  static MinecraftServer server;

  @BeforeAll
  static void start() throws Exception {
    // Registration happens before the server starts. Registering the same pair again throws
    // IllegalStateException.
    ComponentRegistry.register(ITEM, SomeComponent.KEY);
    server = Launcher.start();
  }

  @Test
  void registeredKeysReachEveryStack() {
    // A registered item's stack starts with value 0. An item with no registered key gives an empty
    // Optional.
    assertEquals(0, SomeComponent.KEY.getComponent(new class_1799(ITEM)).get().value);
    assertTrue(SomeComponent.KEY.getComponent(new class_1799(new class_1792(new class_1792.class_1793()))).isEmpty());
    assertThrows(IllegalStateException.class, () -> ComponentRegistry.register(ITEM, SomeComponent.KEY));
  }

  @Test
  void devSampleSitsOnItsItem() {
    // This key is attached to this vanilla item outside this class, so no registration is needed
    // here.
    assertTrue(SomeComponent.KEY.getComponent(new class_1799(class_1802.field_8378)).isPresent());
  }

  @Test
  void lookupCopiesKeepCopyTimeValueAndPersist() {
    class_1799 stack = new class_1799(ITEM);
    // Each copy snapshots the value: the copy keeps 5 after the source is set to 7, and the copy
    // of the copy keeps 5 after the copy is set to 9.
    SomeComponent.KEY.getComponent(stack).get().value = 5;
    class_1799 copy = stack.method_7972();
    class_1799 copyOfCopy = copy.method_7972();
    SomeComponent.KEY.getComponent(stack).get().value = 7;
    assertEquals(5, SomeComponent.KEY.getComponent(copy).get().value);
    SomeComponent.KEY.getComponent(copy).get().value = 9;
    assertEquals(5, SomeComponent.KEY.getComponent(copyOfCopy).get().value);
    assertNotEquals(stack.getComponentLookup(), copy.getComponentLookup());

    // The value is written under the ComponentLookupImpl.KEY compound, in an entry named by the
    // component id.
    class_2487 nbt = copy.method_7953(new class_2487());
    assertEquals(9, nbt.method_10562(ComponentLookupImpl.KEY).method_10562("bioecs:some_component").method_10550("value"));
    class_1799 read = class_1799.method_7915(nbt);
    assertEquals(copy.getComponentLookup(), read.getComponentLookup());
    assertEquals(ComponentLookupImpl.EMPTY, read.getComponentLookup());
  }

  @Test
  void slotUpdateReachesClientInventory() {
    class_638 clientWorld = new class_638();
    class_310.method_1551().field_1724 = new class_746(clientWorld);
    class_1799 stack = new class_1799(ITEM, 3);
    SomeComponent.KEY.getComponent(stack).get().value = 4;
    // The stack goes to slot 5 of the client player's inventory, and both its count of 3 and its
    // component value of 4 must arrive.
    LibInit.sendSlotUpdate(new class_3222(server.method_30002()), 5, stack);
    class_1799 got = class_310.method_1551().field_1724.method_31548().method_5438(5);
    assertEquals(3, got.method_7947());
    assertEquals(4, SomeComponent.KEY.getComponent(got).get().value);
  }
}
