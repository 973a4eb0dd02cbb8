package com.jalsaria.dynocaps;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the host once and joins a player: a server player in the world, connected in process to a
 * client player in a client world.
 */
final class TestHost {
  /**
   * Checked exceptions from the launch are rethrown unchecked.
   */
  static MinecraftServer server() {
    try {
      return Launcher.start();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  static class_3222 join(class_3218 world, class_1799 held) {
    // Each join replaces the client world and player, so only the latest joined player has a
    // client side.
    class_310.method_1551().field_1687 = new class_638();
    class_310.method_1551().field_1724 = new class_746(class_310.method_1551().field_1687);
    class_3222 player = new class_3222(world);
    world.method_18211(player);
    player.method_23327(0.5, 64, 0.5);
    player.method_6122(class_1268.field_5808, held);
    return player;
  }
}
