/*
 * Tests for the Biow0rks helpers. They cover registration under a mod id, merging values into a
 * tag, a custom entity spawn packet, reading and writing blocks through WorldHelper, a wrapping
 * counter, and reflection on private members. The registration tests set the mod id themselves
 * before registering, because the expected registry keys use the "testmod" namespace. CHEST_TYPE
 * is static state shared between tests: every Chest constructor passes it to its superclass, and
 * one test assigns it before any chest is placed.
 */
package com.jalsaria.biow0rks;

import static org.junit.jupiter.api.Assertions.*;

import com.jalsaria.biow0rks.entities.EntityPacket;
import com.jalsaria.biow0rks.helpers.LoopingInt;
import com.jalsaria.biow0rks.helpers.ReflectionHelper;
import com.jalsaria.biow0rks.helpers.WorldHelper;
import com.jalsaria.biow0rks.mixin.ExposedTag;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_238;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3494;
import net.minecraft.class_4970;
import net.minecraft.class_638;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class Biow0rksTest {
  /**
   * Null until worldHelperReadsAndWritesBlocks assigns it. Each Chest built before then gets
   * whatever value it holds at that moment.
   */
  static class_2591<Chest> CHEST_TYPE;

  /**
   * A block entity that only records the compound it is asked to read, so a test can check which
   * tag object reaches it.
   */
  static class Chest extends class_2586 {
    class_2487 read;
    Chest(class_2338 pos, class_2680 state) { super(CHEST_TYPE, pos, state); }
    /**
     * Keeps the very instance passed in, because the WorldHelper test compares it by identity with
     * its own tag.
     */
    @Override public void method_11014(class_2487 nbt) { read = nbt; }
  }

  /**
   * Its factory returns a Chest, which gives setBlockStateWithEntity a block entity to build and
   * return.
   */
  static class ChestBlock extends class_2248 implements class_2343 {
    ChestBlock() { super(class_4970.class_2251.method_9637()); }
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new Chest(pos, state); }
  }

  @Test
  void registersUnderCurrentModid() {
    // Registry keys take their namespace from the mod id current at the call, so it must be set
    // before any register call.
    BioRegister.setMODID("testmod");
    class_1792 item = BioRegister.item("thing", new class_1792(new class_1792.class_1793()));
    class_2248 block = BioRegister.block("box", new ChestBlock());
    // The block item shares the path "box" with the block, yet it is looked up in a different
    // registry from the block, so both entries coexist.
    class_1747 blockItem = BioRegister.blockItem("box", block, new class_1792.class_1793());
    class_2591<Chest> type = BioRegister.blockEntity("box", () -> new Chest(null, null), block);
    // Both the two-argument form and the single "namespace:path" form of the identifier are used,
    // and each must find the same entry.
    assertSame(item, class_2378.field_11142.method_10223(new class_2960("testmod", "thing")));
    assertSame(block, class_2378.field_11146.method_10223(new class_2960("testmod:box")));
    assertSame(blockItem, class_2378.field_11142.method_10223(new class_2960("testmod:box")));
    assertSame(type, class_2378.field_11137.method_10223(new class_2960("testmod:box")));
    // Calling the registered type's factory must run the supplier given to blockEntity. That
    // supplier ignores the position and state, which are null here.
    assertInstanceOf(Chest.class, type.method_11032(null, null));
  }

  @Test
  void tagReplacesImmutableValues() {
    class_3494<String> tag = TagModifier.createTag(new class_2960("testmod:tag"));
    // Two calls must accumulate: after "a","b" and then "c", reading through the ExposedTag
    // accessor gives all three values.
    TagModifier.addToTag(tag, "a", "b");
    TagModifier.addToTag(tag, "c");
    assertEquals(Set.of("a", "b", "c"), ((ExposedTag<String>) tag).getValues());
  }

  @Test
  void spawnPacketSpawnsOnClient() {
    // Its factory is the entity's own constructor, so the client copy can be checked against this
    // exact type.
    class_1299<class_1297> type = class_2378.method_10230(class_2378.field_11145, new class_2960("testmod:mob"), new class_1299<>(class_1297::new));
    class_3218 world = new MinecraftServer().method_30002();
    class_1297 mob = type.method_5883(world);
    mob.method_23327(1.5, 64, -3);
    // field_5965 is expected to arrive unchanged at 90. field_6031 set to 270 is expected back as
    // -90, which is 270 - 360.
    mob.field_5965 = 90;
    mob.field_6031 = 270;
    // A client world must exist before the packet is handled, because the spawned entity is then
    // looked up in it by the server entity's id.
    class_310.method_1551().field_1687 = new class_638();
    class_2960 channel = new class_2960("testmod:spawn");
    // The client handler is keyed by this channel, so the spawn packet below must be built with
    // the same identifier.
    EntityPacket.client_RegisterEntityPacket(channel);
    // The packet is sent through a new server player's connection, and the next line already
    // expects the copy in the client world, so delivery completes within this call.
    new class_3222(world).field_13987.method_14364(EntityPacket.createSpawnPacket(mob, channel));
    class_1297 spawned = class_310.method_1551().field_1687.method_8469(mob.method_5628());
    assertSame(type, spawned.method_5864());
    assertEquals(mob.method_5667(), spawned.method_5667());
    assertEquals(List.of(1.5, 64.0, -3.0), List.of(spawned.method_23317(), spawned.method_23318(), spawned.method_23321()));
    assertEquals(90, spawned.field_5965);
    assertEquals(-90, spawned.field_6031);
  }

  @Test
  void worldHelperReadsAndWritesBlocks() {
    // Set again because test order is not fixed and the keys depend on the current mod id.
    BioRegister.setMODID("testmod");
    ChestBlock block = BioRegister.block("chest", new ChestBlock());
    // The supplier returns null. The Chest that comes back later is made by ChestBlock's factory,
    // whose constructor reads CHEST_TYPE, so the type must be stored first.
    CHEST_TYPE = BioRegister.blockEntity("chest", () -> null, block);
    class_3218 world = new MinecraftServer().method_30002();
    world.method_8501(new class_2338(1, 1, 1), block.method_9564());
    // The box from (0,0,0) to (1,1,1) must reach the block placed at (1,1,1). The result is a set,
    // so however many other positions are scanned, their shared default state appears once.
    assertEquals(Set.of(class_2246.field_10124.method_9564(), block.method_9564()), WorldHelper.getBlocksInBox(world, new class_238(0, 0, 0, 1, 1, 1)));
    // A box that is flat in y and z and spans x -0.5 to 0 still yields a non-empty set, but it
    // must not reach the block at (1,1,1).
    assertEquals(Set.of(class_2246.field_10124.method_9564()), WorldHelper.getBlocksInBox(world, new class_238(-0.5, 0, 0, 0, 0, 0)));
    // The round trip through serialisation must give back the identical state instance, not merely
    // an equal one.
    assertSame(block.method_9564(), WorldHelper.deserializeBlockState(WorldHelper.serializeBlockState(block.method_9564())));

    class_2487 data = new class_2487();
    data.method_10582("items", "kept");
    // Expected to place the state, hand the caller's compound to the new block entity's read
    // method, and return that entity.
    Chest chest = (Chest) WorldHelper.setBlockStateWithEntity(world, new class_2338(4, 5, 6), block.method_9564(), data);
    assertSame(data, chest.read);
    // The caller's tag is changed in place. It is stamped with x=4, y=5 and z=6 from the target
    // position, and its existing "items" key survives.
    assertEquals(List.of(4, 5, 6, "kept"), List.of(data.method_10550("x"), data.method_10550("y"), data.method_10550("z"), data.method_10558("items")));
    // Placing class_2246.field_10124's default state at the chest's position returns null instead
    // of an entity.
    assertNull(WorldHelper.setBlockStateWithEntity(world, new class_2338(4, 5, 6), class_2246.field_10124.method_9564(), new class_2487()));
  }

  @Test
  void loopingIntWrapsAndCounts() {
    // Starts at 3 with 3 as the second argument, and an increment past 3 wraps to 0. postIncrement
    // therefore returns the old 3 and leaves 0.
    LoopingInt i = LoopingInt.of(3, 3);
    assertEquals(3, i.postIncrement());
    assertEquals(0, i.get());
    // preIncrement returns the new value: 0 becomes 1.
    assertEquals(1, i.preIncrement());
    i.set(3);
    assertEquals(0, i.preIncrement());
    // Two wraps from 3 to 0 have happened, one through postIncrement and one after set(3), and the
    // expected count is 1.
    assertEquals(1, i.getLoopCount());
    // hasLooped answers true once and then false, so reading it clears the flag.
    assertTrue(i.hasLooped());
    assertFalse(i.hasLooped());
  }

  /**
   * Holds only private members, a final String, an int and a no-argument constructor, for the
   * reflection helpers to reach.
   */
  static class Holder {
    private final String secret = "s";
    private int number = 1;
    private Holder() {}
  }

  @Test
  void reflectionHelperReachesPrivateMembers() {
    Holder holder = ReflectionHelper.usePrivateConstructor(Holder.class, 0);
    // Fields are found by name here and by position below, where index 1 must resolve to number.
    assertEquals("s", ReflectionHelper.getPrivateField(Holder.class, holder, "secret", true));
    // setFieldValue reports success as true when an int is written into the int field.
    assertTrue(ReflectionHelper.setFieldValue(ReflectionHelper._getPrivateField(Holder.class, "number", null, true), 7, holder));
    assertEquals(7, (int) ReflectionHelper.getPrivateField(Holder.class, holder, 1, true));
    // A String for the int field is reported as false rather than thrown.
    assertFalse(ReflectionHelper.setFieldValue(ReflectionHelper._getPrivateField(Holder.class, "number", null, true), "x", holder));
  }
}
