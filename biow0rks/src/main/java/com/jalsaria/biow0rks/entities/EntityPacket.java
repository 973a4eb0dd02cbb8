/*
 * Carries entity spawns over a custom packet channel. The server side serializes an entity into a
 * packet under a given identifier, and the client side registers a handler under the same
 * identifier that reads the fields back and adds a new entity to the client world. The write order
 * in createSpawnPacket and the read order in the handler must match exactly: varint type id, UUID,
 * varint entity id, x, y and z doubles, then pitch and yaw bytes. client_RegisterEntityPacket must
 * run on the client before such packets arrive.
 */
package com.jalsaria.biow0rks.entities;

import com.jalsaria.biow0rks.Biow0rks;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.network.ClientSidePacketRegistry;
import net.fabricmc.fabric.api.network.ServerSidePacketRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;

public final class EntityPacket
{
  private EntityPacket(){}

  public static class_2596<?> createSpawnPacket(class_1297 e,class_2960 packetID) {
    class_2540 pbb = new class_2540(Unpooled.buffer());
    pbb.method_10804(class_2378.field_11145.method_10249(e.method_5864()));
    pbb.method_10797(e.method_5667());
    pbb.method_10804(e.method_5628());
    pbb.writeDouble(e.method_23317());
    pbb.writeDouble(e.method_23318());
    pbb.writeDouble(e.method_23321());
    // Angles are packed into one byte at 256 steps per full turn, floored; e.g. a pitch of 45
    // gives 32. Results above 127 are written as their low eight bits.
    pbb.writeByte(class_3532.method_15375(e.field_5965 * 256.0F / 360.0F));
    pbb.writeByte(class_3532.method_15375(e.field_6031 * 256.0F / 360.0F));
    return ServerSidePacketRegistry.INSTANCE.toPacket(packetID,pbb);
  }

  @Environment(EnvType.CLIENT)
  public static void client_RegisterEntityPacket(class_2960 packetID)
  {
    Biow0rks.logger.debug("Registered Spawn Packet %s",packetID);
    ClientSidePacketRegistry.INSTANCE.register(packetID,
    (context,pbb) -> {
      class_1299<?> et = class_2378.field_11145.method_10200(pbb.method_10816());
      UUID uuid =  pbb.method_10790();
      int entityId =  pbb.method_10816();
      double x = pbb.readDouble();
      double y = pbb.readDouble();
      double z = pbb.readDouble();
      // Reverses the packing, but readByte is signed: 32 comes back as 45.0, while a yaw of 270
      // sent as 192 reads as -64, i.e. -90 degrees, which is the same direction.
      float pitch = pbb.readByte() * 360 / 256.0F;
      float yaw = pbb.readByte() * 360 / 256.0F;
      // All fields are read into locals first, so the deferred task does not touch the buffer; the
      // task queue runs the world changes later.
      context.getTaskQueue().execute(() -> {
        class_638 world = class_310.method_1551().field_1687;
        class_1297 e = et.method_5883(world);
        e.method_18003(x,y,z);
        e.method_23327(x,y,z);
        e.field_5965 = pitch;
        e.field_6031 = yaw;
        // The server's entity id and UUID replace the ones the new entity was created with, so
        // both sides use the same id and UUID.
        e.method_5838(entityId);
        e.method_5826(uuid);
        world.method_2942(entityId, e);
      });
    });
  }
}
