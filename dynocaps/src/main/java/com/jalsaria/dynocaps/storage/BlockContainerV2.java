package com.jalsaria.dynocaps.storage;

import com.jalsaria.dynocaps.BlockStorage;
import com.jalsaria.dynocaps.storage.entity.EntityContainer;
import com.jalsaria.dynocaps.util.EmptyNbtCompound;
import com.jalsaria.dynocaps.util.client.ClientHelper;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1920;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3568;
import net.minecraft.class_3610;
import net.minecraft.class_6539;

/**
 * Captured blocks kept as parallel arrays: packed relative positions, states and block entity tags
 * (EmptyNbtCompound.EMPTY where there is no block entity). Entries keep the order they were added
 * in, and only the first length() slots of each array are in use.
 */
public class BlockContainerV2 implements Iterable<BlockStorage> {
    /**
     * Slots from length() on hold only defaults: 0 for positions, and null for states and tags.
     */
    private long[] poses;
    private class_2680[] states;
    private class_2487[] beTags;
    private int length;
    private final EntityContainer entityContainer = new EntityContainer();
    /**
     * Held while the arrays are swapped or written, so borrow can keep them still for its caller.
     */
    private final ReentrantLock LOCK = new ReentrantLock();

    public BlockContainerV2(int capacity) {
        this.reinit(capacity);
    }

    /**
     * Refills container with the entries of an older storage map, in the map's order.
     */
    public static BlockContainerV2 from(Long2ObjectMap<BlockStorage> storage, BlockContainerV2 container) {
        // The arrays are sized to the map up front, so the adds below never grow them.
        container.reinit(storage.size());
        for (BlockStorage store : storage.values()) {
            container.add(store.state, class_2338.field_10980, store.relativePos, store.entityTag);
        }
        return container;
    }

    /**
     * The lock is reentrant, so action may call borrowing methods on this same container.
     */
    public void borrow(Consumer<BlockContainerV2> action) {
        LOCK.lock();
        try {
            action.accept(this);
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * length(), the array getters and the iterator take no lock. Read inside borrow to see one
     * consistent set of arrays.
     */
    public int length() {
        return this.length;
    }

    /**
     * This is the live array, usually longer than length(). reinit, trim and growth replace it, so
     * a held reference can go stale.
     */
    public long[] poses() {
        return this.poses;
    }

    public class_2680[] states() {
        return this.states;
    }

    public class_2487[] beTags() {
        return this.beTags;
    }

    public EntityContainer getEntityContanier() {
        return this.entityContainer;
    }

    public boolean isEmpty() {
        return this.length == 0;
    }

    /**
     * Drops every block entry and makes room for capacity new ones; stored entities are kept.
     */
    public void reinit(int capacity) {
        // capacity may be 0, in which case the first add grows the arrays to 16.
        borrow(c -> {
            this.poses = new long[capacity];
            this.states = new class_2680[capacity];
            this.beTags = new class_2487[capacity];
            this.length = 0;
        });
    }

    public void clear() {
        this.reinit(0);
        this.entityContainer.clear();
    }

    /**
     * Shrinks the arrays to the entries in use.
     */
    public void trim() {
        borrow(c -> {
            this.poses = Arrays.copyOf(this.poses, this.length);
            this.states = Arrays.copyOf(this.states, this.length);
            this.beTags = Arrays.copyOf(this.beTags, this.length);
        });
    }

    /**
     * Appends an entry as given: pos is already relative and beTag must not be null.
     */
    public void _rawAdd(class_2680 state, class_2338 pos, class_2487 beTag) {
        borrow(c -> {
            if (this.length == this.poses.length) {
                // The arrays double in size with a floor of 16, so empty ones can grow: 0 to 16,
                // 16 to 32, 20 to 40.
                int size = Math.max(16, this.length * 2);
                this.poses = Arrays.copyOf(this.poses, size);
                this.states = Arrays.copyOf(this.states, size);
                this.beTags = Arrays.copyOf(this.beTags, size);
            }
            this.poses[this.length] = pos.method_10063();
            this.states[this.length] = state;
            this.beTags[this.length] = beTag;
            this.length++;
        });
    }

    /**
     * Stores state at pos relative to origin; a null beTag means no block entity.
     */
    public void add(class_2680 state, class_2338 origin, class_2338 pos, class_2487 beTag) {
        // A null beTag becomes EmptyNbtCompound.EMPTY, so no slot in use holds a null tag.
        // getHashCode, copy and toTag call methods on every tag.
        this._rawAdd(state, pos.method_10059(origin), beTag == null ? EmptyNbtCompound.EMPTY : beTag);
    }

    /**
     * Stores the block at pos as it is in world, with its block entity data, relative to origin.
     */
    public void add(class_1937 world, class_2338 origin, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        this.add(world.method_8320(pos), origin, pos, be == null ? null : be.method_38242());
    }

    private BlockStorage entry(int i) {
        // Every call builds a new BlockStorage. Changing it has no effect unless it is written
        // back, as modifyEntry does.
        return new BlockStorage(this.states[i], class_2338.method_10092(this.poses[i]), this.beTags[i]);
    }

    /**
     * Hands entry i to action and writes back what action left in it.
     */
    public void modifyEntry(int i, Consumer<BlockStorage> action) {
        borrow(c -> {
            BlockStorage entry = this.entry(i);
            action.accept(entry);
            this.poses[i] = entry.relativePos.method_10063();
            this.states[i] = entry.state;
            // A null entityTag is written back as EMPTY, which keeps the rule that tags are never
            // null.
            this.beTags[i] = entry.entityTag == null ? EmptyNbtCompound.EMPTY : entry.entityTag;
        });
    }

    /**
     * Visits the entries from the last added to the first.
     */
    public void forEachReversed(Consumer<BlockStorage> action) {
        for (int i = this.length - 1; i >= 0; i--) {
            action.accept(this.entry(i));
        }
    }

    /**
     * Visits the entries in the order they were added.
     */
    @Override
    public Iterator<BlockStorage> iterator() {
        return new Iterator<BlockStorage>() {
            int i = 0;

            @Override
            public boolean hasNext() {
                // length is read on every step, so entries added while iterating are visited too.
                return this.i < BlockContainerV2.this.length;
            }

            @Override
            public BlockStorage next() {
                return BlockContainerV2.this.entry(this.i++);
            }
        };
    }

    /**
     * Turns the entries a quarter turn clockwise (seen from above) turns times inside a box of
     * width along x and depth along z, keeping them in that box's turned bounds from 0.
     */
    public void rotate(int turns, int width, int depth) {
        borrow(c -> {
            for (int i = 0; i < this.length; i++) {
                class_2338 pos = class_2338.method_10092(this.poses[i]);
                int x = pos.method_10263();
                int z = pos.method_10260();
                int w = width;
                int d = depth;
                // One turn takes (x, z) in a w by d box to (d - 1 - z, x) in a d by w box.
                for (int t = 0; t < (turns & 3); t++) {
                    int nx = d - 1 - z;
                    z = x;
                    x = nx;
                    int nw = d;
                    d = w;
                    w = nw;
                }
                this.poses[i] = class_2338.method_10064(x, pos.method_10264(), z);
                // The state turns by the same turns & 3 index, so positions and states stay in
                // step.
                this.states[i] = this.states[i].method_26186(class_2470.values()[turns & 3]);
            }
        });
    }

    public int getHashCode() {
        // The hash is seeded with length and is order-sensitive: the same entries in another order
        // hash differently. Entities are left out.
        int hash = this.length;
        for (int i = 0; i < this.length; i++) {
            hash = 31 * hash + Long.hashCode(this.poses[i]);
            hash = 31 * hash + this.states[i].hashCode();
            hash = 31 * hash + this.beTags[i].hashCode();
        }
        return hash;
    }

    /**
     * A container with the same entries and entities and its own copies of the block entity tags.
     */
    public BlockContainerV2 copy() {
        // The copy starts empty and is then given trimmed copies of the arrays under this
        // container's lock.
        BlockContainerV2 copy = new BlockContainerV2(0);
        borrow(c -> {
            copy.poses = Arrays.copyOf(this.poses, this.length);
            copy.states = Arrays.copyOf(this.states, this.length);
            copy.beTags = new class_2487[this.length];
            for (int i = 0; i < this.length; i++) {
                copy.beTags[i] = this.beTags[i].method_10553();
            }
            copy.length = this.length;
        });
        // Entities are copied through a tag round trip, after the lock is released.
        class_2487 entities = new class_2487();
        this.entityContainer.toTag(entities);
        copy.entityContainer.fromTag(entities);
        return copy;
    }

    /**
     * Each distinct state is written once under "i" ("g" state, "h" index); the entries under "c"
     * hold "a" packed position, "b" state index and "d" block entity tag. Entities go under
     * "entities".
     */
    public class_2487 toTag(class_2487 tag) {
        borrow(c -> {
            Object2IntMap<class_2680> compressionMap = new Object2IntOpenHashMap<>();
            class_2499 storageList = new class_2499();
            for (int i = 0; i < this.length; i++) {
                // -1 marks a state not seen yet. Indices are assigned 0, 1, 2 in first-seen order.
                int index = compressionMap.getOrDefault(this.states[i], -1);
                if (index == -1) {
                    index = compressionMap.size();
                    compressionMap.put(this.states[i], index);
                }
                class_2487 ct = new class_2487();
                ct.method_10544("a", this.poses[i]);
                ct.method_10569("b", index);
                ct.method_10566("d", this.beTags[i]);
                storageList.add(ct);
            }
            class_2499 compressionList = new class_2499();
            // This loop follows hash order, not index order, so each element carries its index
            // under "h".
            for (Object2IntMap.Entry<class_2680> entry : compressionMap.object2IntEntrySet()) {
                class_2487 ct = new class_2487();
                ct.method_10566("g", BlockStorage.serializeBlockState(entry.getKey()));
                ct.method_10569("h", entry.getIntValue());
                compressionList.add(ct);
            }
            tag.method_10566("c", storageList);
            tag.method_10566("i", compressionList);
        });
        this.entityContainer.toTag(tag);
        return tag;
    }

    /**
     * Replaces the entries and entities with those of a tag written by toTag.
     */
    public void fromTag(class_2487 tag) {
        Int2ObjectMap<class_2680> compressionMap = new Int2ObjectOpenHashMap<>();
        tag.method_10554("i", 10).forEach(compressionTag -> {
            compressionMap.put(((class_2487) compressionTag).method_10550("h"), BlockStorage.deserializeBlockState(((class_2487) compressionTag).method_10580("g")));
        });
        class_2499 storageList = tag.method_10554("c", 10);
        // The arrays are sized to the stored count, so the adds below never grow them.
        this.reinit(storageList.size());
        for (int i = 0; i < storageList.size(); i++) {
            class_2487 ct = storageList.method_10602(i);
            class_2487 beTag = ct.method_10562("d");
            // A "b" index missing from "i" yields a null state, since the map returns null for
            // absent keys. Tags that test empty become the shared EMPTY.
            this._rawAdd(compressionMap.get(ct.method_10550("b")), class_2338.method_10092(ct.method_10537("a")), beTag.method_33133() ? EmptyNbtCompound.EMPTY : beTag);
        }
        // Entities are read from the same tag, after the blocks.
        this.entityContainer.fromTag(tag);
    }

    /**
     * A read-only view of the entries at their relative positions, lit and coloured like the
     * client world.
     */
    @Environment(EnvType.CLIENT)
    public class_1920 asBlockRenderView() {
        // Each call builds a new DynoCore and indexes every entry again. States are read live, but
        // positions added after the call are not found.
        return new ContainerView(new DynoCore(ClientHelper.world.get(), this));
    }

    @Environment(EnvType.CLIENT)
    private static record ContainerView(DynoCore core) implements class_1920 {
        @Override
        public class_2680 method_8320(class_2338 pos) {
            // Reads go through DynoCore, so positions with no entry get its fallback state and no
            // block entity.
            return this.core.getCoreBlockState(pos);
        }

        @Override
        public class_3610 method_8316(class_2338 pos) {
            return this.core.getCoreFluidState(pos);
        }

        @Override
        public class_2586 method_8321(class_2338 pos) {
            return this.core.getCoreBlockEntity(pos);
        }

        @Override
        public float method_24852(class_2350 direction, boolean shaded) {
            // Everything except blocks, fluids and block entities comes from the world passed to
            // DynoCore.
            return this.core.world().method_24852(direction, shaded);
        }

        @Override
        public class_3568 method_22336() {
            return this.core.world().method_22336();
        }

        @Override
        public int method_23752(class_2338 pos, class_6539 colorResolver) {
            return this.core.world().method_23752(pos, colorResolver);
        }

        @Override
        public int method_31605() {
            return this.core.world().method_31605();
        }

        @Override
        public int method_31607() {
            return this.core.world().method_31607();
        }
    }
}
