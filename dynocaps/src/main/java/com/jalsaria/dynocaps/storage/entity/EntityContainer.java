/*
 * Holds copies of entities whose positions are made relative to a reference position, and moves
 * them between worlds, NBT and client rendering. add and addAll copy each entity through _add and
 * call method_5650 on the original, while spawn places the copies around a new reference position
 * and empties the list. fromTag only keeps the list tag in unbakedEntities because creating
 * entities needs a world; tryBake turns it into entities on the next render or spawn, and toTag
 * writes it back unchanged while it is pending. Most list access runs inside borrow, which holds
 * LOCK.
 */
package com.jalsaria.dynocaps.storage.entity;

import com.jalsaria.dynocaps.util.client.ClientHelper;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1530;
import net.minecraft.class_1534;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class EntityContainer {
    private List<class_1297> entities = Lists.newArrayList();

    /**
     * Used for postponing creation of entities
     */
    private class_2499 unbakedEntities = null;
    private ReentrantLock LOCK = new ReentrantLock();

    private void borrow(Runnable r) {
        LOCK.lock();
        r.run();
        LOCK.unlock();
    }

    public Collection<class_1297> getEntities() {
        return entities;
    }

    /**
     * If the type's method_5883 returns null, nothing is stored and e is left alone. Otherwise the
     * copy takes e's data and a position relative to ref, centred on x and z, and only then is e
     * passed to method_5650.
     */
    private void _add(class_1297 e, class_2338 ref, class_1937 world) {
        class_2338 pos = e.method_24515().method_10059(ref);
        class_1297 copy = e.method_5864().method_5883(world);
        if (copy != null) {
            copy.method_5878(e);
            copy.method_23327(Math.floor(pos.method_10263()) + 0.5d, Math.floor(pos.method_10264()), Math.floor(pos.method_10260()) + 0.5d);
            // Lowered by one when method_6891() / 16 is not 1: a result of 16 keeps the height,
            // while 32 gives 2 and lowers it.
            if (e instanceof class_1534 && ((class_1534) e).method_6891() / 16 != 1) {
                copy.method_23327(copy.method_23317(), copy.method_23318() - 1, copy.method_23321());
            }
            // This runs on the original after its data was copied, so the stored copy keeps what
            // it held.
            if (e instanceof class_1263) {
                ((class_1263) e).method_5448();
            }
            e.method_5650(class_1297.class_5529.field_26999);
            entities.add(copy);
        }
    }

    public void addToWorld(class_1297 e) {
        borrow(() -> entities.add(e));
    }

    /**
     * @param ref BlockPos that will be used as (0,0,0) to determine relative spacial positioning.
     */
    public void add(class_1297 e, class_2338 ref, class_1937 world) {
        borrow(() -> _add(e, ref, world));
    }

    public final void addAll(Iterator<class_1297> es, class_2338 ref, class_1937 world) {
        borrow(() -> {
            while (es.hasNext()) {
                _add(es.next(), ref, world);
            }
        });
    }

    public void clear() {
        borrow(() -> entities.clear());
    }

    @Environment(EnvType.CLIENT)
    public final void render(float delta, class_4587 stack, class_4597 vertexConsumers, int light) {
        tryBake(ClientHelper.world.get());
        borrow(() -> entities.forEach(e -> {
            class_243 pos = e.method_19538();
            class_243 tpos = ClientHelper.player.get().method_19538();
            // the entity is moved above the player while it is drawn at its stored position, then moved back
            e.method_23327(tpos.field_1352, 250d, tpos.field_1350);
            ClientHelper.entityRenderDispatcher.method_3954(e, pos.field_1352, pos.field_1351, pos.field_1350, e.method_5705(ClientHelper.tickDelta.get()), 0, stack, vertexConsumers, 15728880);
            e.method_23327(pos.field_1352,pos.field_1351,pos.field_1350);
        }));
    }

    public void spawn(class_1937 world, class_2338 refPos) {
        // Pending tags are baked first so entities loaded by fromTag spawn too.
        tryBake(world);
        borrow(() -> entities.forEach(e -> {
            // Stored positions are relative, so they are shifted by refPos and centred on the block
            // again before spawning; the list is emptied afterwards, so each entity spawns once.
            class_2338 pos = refPos.method_10081(e.method_24515());
            e.method_30634(pos.method_10263() + 0.5d, pos.method_10264(), pos.method_10260() + 0.5d);
            e.method_22862();

            world.method_8649(e);
        }));
        this.clear();
    }

    public void toTag(class_2487 tag) {
        borrow(() -> {
            // Still-pending tags are written back as they came, so saving before any render or
            // spawn loses nothing.
            if (unbakedEntities != null) {
                tag.method_10566("entities", unbakedEntities);
                return;
            }
            class_2499 lt = new class_2499();
            for (class_1297 e : entities) {
                class_2487 ct = new class_2487();
                e.method_5786(ct);
                // The cast to int truncates toward zero, so -0.7 becomes 0 and 3.9 becomes 3.
                if (e instanceof class_1530) {
                    ct.method_10569("TileX", (int) e.method_19538().field_1352);
                    ct.method_10569("TileY", (int) e.method_19538().field_1351);
                    ct.method_10569("TileZ", (int) e.method_19538().field_1350);
                }
                lt.add(ct);
            }
            tag.method_10566("entities", lt);
        });
    }

    public void fromTag(class_2487 tag) {
        // Held copies are dropped; the new entities appear only once tryBake runs.
        this.clear();
        this.unbakedEntities = (class_2499) tag.method_10580("entities");
    }

    private void tryBake(class_1937 world) {
        if (unbakedEntities != null) {
            unbakedEntities.stream()
            .map(ct -> {
                // Compounds with an empty type lookup are dropped. If method_5883 returns null,
                // method_5651 throws, the catch swallows it and the null is filtered out; other
                // load failures still add the entity in whatever state it reached.
                Optional<class_1299<?>> et = class_1299.method_17684((class_2487) ct);
                
                if (et.isPresent()) {
                    class_1297 e = et.get().method_5883(world);
                    try {
                        e.method_5651((class_2487) ct);
                    } catch (Throwable ex) {
                        // load failures are ignored
                    }
                    return e;
                } else {
                    return null;
                }
            })
            .filter(e -> e != null)
            .forEach(e -> entities.add(e));
            // Cleared so baking happens once; later calls do nothing until fromTag supplies a new
            // list.
            unbakedEntities = null;
        }
    }
}
