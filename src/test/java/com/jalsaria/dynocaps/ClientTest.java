/*
 * Tests the client side: the cap configuration screen, the filled-cap preview, item tints and
 * models, the box preview, the display block's renderer, and converting a vanilla model to a mesh.
 * The server player and the client player are separate objects. sneakUse gives the client a copy
 * of the server player's held cap and sneak-uses it. configure then clicks and types into the
 * resulting screen and reads the result back from the server player's stack. Colours and small
 * inline vertex consumers record what renderers emit, so tests can count vertices and compare
 * colours and light values.
 */
package com.jalsaria.dynocaps;

import static com.jalsaria.dynocaps.CapsuleTest.component;
import static org.junit.jupiter.api.Assertions.*;

import com.jalsaria.dynocaps.blocks.DynocapBlock;
import com.jalsaria.dynocaps.components.CapCapabilities;
import com.jalsaria.dynocaps.components.DynocapInventory;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.features.BoxRenderer;
import com.jalsaria.dynocaps.guis.DynocapFilledScreen;
import com.jalsaria.dynocaps.guis.NoPauseCottonScreen;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.jalsaria.dynocaps.util.RenderHelper;
import com.jalsaria.dynocaps.util.rendering.AgnosticRenderContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadView;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1095;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_326;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.minecraft.class_777;
import net.minecraft.class_824;
import net.minecraft.server.MinecraftServer;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {
  static MinecraftServer server;
  // the config panel, 120 by 120, centred in the 427 by 240 window
  static final int LEFT = 153, TOP = 60;

  @BeforeAll
  static void start() {
    server = TestHost.server();
  }

  /** Keeps the 0xRRGGBB colour of each vertex drawn. */
  static class Colours implements class_4588 {
    /**
     * Holds one entry per method_22915 call in call order, so the frequency of a colour counts
     * vertices.
     */
    final List<Integer> rgb = new ArrayList<>();

    @Override
    public class_4588 method_22915(float r, float g, float b, float a) {
      // Each float channel is multiplied by 256, truncated, and shifted into its byte, with red
      // highest.
      rgb.add((int) (r * 256) << 16 | (int) (g * 256) << 8 | (int) (b * 256));
      return this;
    }
  }

  /**
   * Unlike CapsuleTest.cap, sets capabilities and leaves the settings at their defaults.
   */
  static class_1799 cap(CapCapabilities caps) {
    class_1799 stack = new class_1799(ItemEnum.Dynocap);
    component(stack).setCapabilities(caps);
    return stack;
  }

  /** The client player, holding a copy of the server player's cap, sneak-uses it. */
  static class_437 sneakUse(class_3222 player) {
    class_746 client = class_310.method_1551().field_1724;
    client.method_6122(class_1268.field_5808, player.method_6047().method_7972());
    // With sneaking set, the use is expected to open a screen, which is then read from the
    // client's current-screen field.
    client.method_5660(true);
    ItemEnum.Dynocap.method_7836(client.field_6002, client, class_1268.field_5808);
    return class_310.method_1551().field_1755;
  }

  static IDynocapComponent configure(CapCapabilities caps, String typed) {
    class_3222 player = TestHost.join(server.method_30002(), cap(caps));
    class_437 screen = sneakUse(player);
    // The exact class is required: an empty cap opens the configuration screen, whereas a filled
    // cap opens DynocapFilledScreen.
    assertSame(NoPauseCottonScreen.class, screen.getClass());
    screen.method_25402(LEFT + 10, TOP + 65, 0); // top of the width slider
    screen.method_25402(LEFT + 36, TOP + 21, 0); // the colour field
    // Sends key code 259 six times and then types each character of typed into the focused colour
    // field.
    for (int i = 0; i < 6; i++) screen.method_25404(259, 0, 0);
    for (char c : typed.toCharArray()) screen.method_25400(c, 0);
    // Read from the server player's stack, so the screen's edits must have reached the server.
    return component(player.method_6047());
  }

  @Test
  void configScreenChangesHeldCapOnServer() {
    IDynocapComponent cap = configure(new CapCapabilities(10, 32, 32, false, false, true, false, false, 0), "");
    // With these capabilities, a click at the top of the slider gives width 10.
    assertEquals(10, cap.getWidth());
    assertEquals(0, cap.getColor(), "an empty colour field counts as black");
    // Typing "00ff0g0" gives 0x00FF00. The g is not kept, which leaves "00ff00".
    assertEquals(0x00FF00, configure(new CapCapabilities(10, 32, 32, false, false, true, false, false, 0), "00ff0g0").getColor());
    // With the fourth and fifth flags true, the result is width 5 and colour 0xFF7545, whatever is
    // clicked or typed.
    IDynocapComponent fixed = configure(new CapCapabilities(10, 32, 32, true, true, true, false, false, 0), "00ff00");
    assertEquals(5, fixed.getWidth());
    assertEquals(0xFF7545, fixed.getColor());

    class_746 client = class_310.method_1551().field_1724;
    // Closes the open screen, so a screen found afterwards could only come from the next use.
    class_310.method_1551().method_1507(null);
    client.method_6122(class_1268.field_5808, class_1799.field_8037);
    client.method_6122(class_1268.field_5810, cap(new CapCapabilities(10, 32, 32, false, false, true, false, false, 0)));
    // The client is still sneaking from the last configure call. An off-hand use returns
    // field_5811.
    assertEquals(class_1269.field_5811, ItemEnum.Dynocap.method_7836(client.field_6002, client, class_1268.field_5810).method_5467());
    assertNull(class_310.method_1551().field_1755, "an off-hand sneak-use opens no screen");
  }

  @Test
  void filledCapPreviewRendersAndBalancesMatrices() {
    class_3218 world = server.method_30002();
    class_3222 player = TestHost.join(world, CapsuleTest.cap(2, 2, 1, true));
    world.method_8501(new class_2338(0, 20, 0), class_2246.field_10340.method_9564());
    world.method_8501(new class_2338(1, 20, 0), class_2246.field_10382.method_9564());
    CapsuleTest.displayWithCap(world, new class_2338(0, 21, 0), CapsuleTest.cap(1, 1, 1, true));
    // The 2x2x1 capture takes stone, class_2246.field_10382 and the display at (0,21,0). The
    // preview then caches three state models and one block-entity type.
    component(player.method_6047()).captureBlocks(world, new class_2338(0, 20, 0), player, false);
    DynocapFilledScreen screen = (DynocapFilledScreen) sneakUse(player);
    // the stored stone's model is asked for its quads with the stone's own state
    List<class_2680> asked = new ArrayList<>();
    // A model placed in the cache for stone's state records each state it is asked for and draws
    // nothing.
    screen.stateToModelCache.put(class_2246.field_10340.method_9564(), new class_1095(List.of(), Map.of(), false, false, false, null, null, null) {
      @Override
      public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        asked.add(state);
        return List.of();
      }
    });
    // Rendered twice. The caches must not grow on the second frame, and the static stack must
    // return to identity, so pushes and pops balance.
    screen.method_25394(new class_4587(), 0, 0, 0);
    screen.method_25394(new class_4587(), 0, 0, 0);
    assertEquals(new Matrix4f(), DynocapFilledScreen.stack.method_23760().method_23761());
    assertEquals(3, screen.stateToModelCache.size());
    assertEquals(1, screen.BETypeToBECache.size());
    assertEquals(Set.of(class_2246.field_10340.method_9564()), new HashSet<>(asked));
    screen.method_25419();
    assertNull(class_310.method_1551().field_1755);
    // On the server, a sneak-use returns field_5811 and leaves the cap filled.
    player.method_5660(true);
    assertEquals(class_1269.field_5811, ItemEnum.Dynocap.method_7836(world, player, class_1268.field_5808).method_5467());
    assertTrue(component(player.method_6047()).isFilled(), "a sneak-use on the server releases nothing");
  }

  static List<Integer> itemQuads(class_1799 stack) {
    AgnosticRenderContext context = new AgnosticRenderContext();
    // Uses the first layer from method_22720 and no second context argument.
    context.provideContext(class_1921.method_22720().get(0), null);
    // Looks up the item's inventory model by its registry id and emits the stack's quads into the
    // context. Rendering then gives one colour per vertex.
    class_310.method_1551().method_1554().method_4742(new class_1091(class_2378.field_11142.method_10221(stack.method_7909()), "inventory")).emitItemQuads(stack, null, context);
    Colours colours = new Colours();
    context.render(layer -> colours, new class_4587(), 0, 0);
    return colours.rgb;
  }

  @Test
  void coloursModelsAndRenderers() {
    class_1799 cap = cap(new CapCapabilities(32, 32, 32, false, false, true, false, true, 0x0000FF));
    component(cap).setColor(0x00FF00);
    class_326 capColour = ColorProviderRegistry.ITEM.get(ItemEnum.Dynocap);
    // Tint index 0 stays white. Index 1 takes the cap's own colour, 0x00FF00, set over the base
    // 0x0000FF given in the capabilities.
    assertEquals(0xFFFFFFFF, capColour.method_1704(cap, 0));
    assertEquals(0x00FF00, capColour.method_1704(cap, 1));
    class_1799 capCase = new class_1799(ItemEnum.CapCase);
    DynocapInventory.KEY.getComponent(capCase).get().method_5447(2, cap);
    // The case tints index 3 with the colour of the cap held in its slot 2, and it leaves index 1
    // white.
    assertEquals(0x00FF00, ColorProviderRegistry.ITEM.get(ItemEnum.CapCase).method_1704(capCase, 3));
    assertEquals(0xFFFFFFFF, ColorProviderRegistry.ITEM.get(ItemEnum.CapCase).method_1704(capCase, 1));

    // the 3D cap: the faces from y = 0.5 up in the cap colour, the rest in the base colour
    List<Integer> quads = itemQuads(cap);
    // 20 vertices in the cap colour and 28 in the base colour make 48, which is 5 quads and 7
    // quads of 4 vertices each.
    assertEquals(20, Collections.frequency(quads, 0x00FF00));
    assertEquals(28, Collections.frequency(quads, 0x0000FF));
    // The case model gives 40 vertices, which is 10 quads.
    assertEquals(40, itemQuads(capCase).size());

    // vanilla quads drawn through the context take the light it is rendered with
    AgnosticRenderContext context = new AgnosticRenderContext();
    context.provideContext(class_1921.method_22720().get(0), null);
    // Stone's model goes through the fallback consumer. Its 24 vertices, 6 faces times 4, each
    // take the 0xF000F0 passed to render.
    context.fallbackConsumer().accept(RenderHelper.getModel(class_2246.field_10340.method_9564()));
    List<Integer> lights = new ArrayList<>();
    context.render(layer -> new class_4588() {
      @Override
      public class_4588 method_22916(int light) {
        lights.add(light);
        return this;
      }
    }, new class_4587(), 0xF000F0, 0);
    assertEquals(Collections.nCopies(24, 0xF000F0), lights);
    // gravel wrapped in the injected model breaks with its original model's particle sprite
    assertSame(RenderHelper.getModel(class_2246.field_10255.method_9564()).method_4711(), new ModInitClient.FabricGravelModel().method_4711());

    // the box preview in front of the player holding the cap: six faces in its colour
    class_3218 world = server.method_30002();
    // The server player holds a 2x1x1 cap and the client player holds the coloured cap. The box is
    // drawn in the client's cap colour, 0x00FF00.
    class_3222 player = TestHost.join(world, CapsuleTest.cap(2, 1, 1, true));
    class_310.method_1551().field_1724.method_6122(class_1268.field_5808, cap);
    class_4587 stack = new class_4587();
    Colours box = new Colours();
    // 6 faces of 4 vertices each give 24 vertices, all in the cap colour, and the pose stack is
    // left at identity.
    BoxRenderer.render(stack, box, 0, new class_243(0, 0, 0));
    assertEquals(Collections.nCopies(24, 0x00FF00), box.rgb);
    assertEquals(new Matrix4f(), stack.method_23760().method_23761());

    // the display block's renderer: the first frame builds the cache, the next draws both blocks
    world.method_8501(new class_2338(0, 40, 0), class_2246.field_10340.method_9564());
    world.method_8501(new class_2338(1, 40, 0), class_2246.field_10340.method_9564());
    // Fills the server player's 2x1x1 cap with the two stones at (0,40,0) and (1,40,0).
    component(player.method_6047()).captureBlocks(world, new class_2338(0, 40, 0), player, false);
    // Built directly rather than placed, and given the client world through method_31662.
    DynocapBlock.DynocapBlockEntity display = new DynocapBlock.DynocapBlockEntity(new class_2338(3, 4, 5), class_2246.field_10340.method_9564());
    display.method_31662(class_310.method_1551().field_1687);
    display.setDynocap(player.method_6047());
    Colours blocks = new Colours();
    class_824.field_4346.method_3550(display).method_3569(display, 0, stack, layer -> blocks, 0, 0);
    // The first frame only builds the cache and draws nothing. The second draws 48 vertices, 24
    // for each stone.
    assertEquals(0, blocks.rgb.size());
    class_824.field_4346.method_3550(display).method_3569(display, 0, stack, layer -> blocks, 0, 0);
    assertEquals(48, blocks.rgb.size());

    // another cap sent to the display is drawn in place of the first: one block
    world.method_8501(new class_2338(0, 41, 0), class_2246.field_10340.method_9564());
    class_1799 other = CapsuleTest.cap(1, 1, 1, true);
    component(other).captureBlocks(world, new class_2338(0, 41, 0), player, false);
    // fromClientTag with the other cap's stack compound replaces what is shown. Across the next
    // two frames only 24 vertices are drawn, one stone's worth.
    display.fromClientTag(other.method_7953(new class_2487()));
    blocks.rgb.clear();
    class_824.field_4346.method_3550(display).method_3569(display, 0, stack, layer -> blocks, 0, 0);
    class_824.field_4346.method_3550(display).method_3569(display, 0, stack, layer -> blocks, 0, 0);
    assertEquals(24, blocks.rgb.size());
  }

  @Test
  void meshFromModelKeepsUnculledQuadsUnculled() throws Exception {
    // The model's only quad is passed in the list, with an empty map beside it. After
    // RenderHelper.fromVanilla, the converted quad's cullFace must read null.
    class_1087 model = new class_1095(List.of(new class_777(new int[32], -1, class_2350.field_11036, null, true)), Map.of(), true, true, false, null, null, null);
    List<QuadView> quads = new ArrayList<>();
    RenderHelper.fromVanilla(model, null, RenderHelper.random, 0).forEach(quads::add);
    // the stand-in quad has no getter for its cull face
    Field cullFace = quads.get(0).getClass().getDeclaredField("cullFace");
    // The field is declared on the quad's own class, so it is read by reflection after
    // setAccessible.
    cullFace.setAccessible(true);
    assertNull(cullFace.get(quads.get(0)));
  }
}
