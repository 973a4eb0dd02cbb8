/*
 * Moves a box of blocks between a world and a BlockContainer, along with its width, height, depth,
 * colour, name and place-air flag. captureBlocks reads the box top layer first into the container
 * and can clear each position as it goes. releaseBlocks writes the container back at a new origin
 * and then empties it. hashcode serves as content identity: equals compares only hashCode values,
 * and the value is refreshed from the container after each capture and release. toTag writes only
 * version 3, while fromTag reads versions 0 to 3 and moves the older storage-map formats into the
 * container.
 */
package com.jalsaria.dynocaps.components;

import com.jalsaria.dynocaps.ItemEnum;
import com.jalsaria.dynocaps.ModInit;
import com.jalsaria.dynocaps.rendering.AgnosticRenderContext;
import com.jalsaria.dynocaps.rendering.DynocapRenderer;
import com.jalsaria.dynocaps.util.BlockContainer;
import com.jalsaria.dynocaps.util.BlockInstance;
import com.jalsaria.dynocaps.util.BlockStorage;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.io.FastByteArrayInputStream;
import it.unimi.dsi.fastutil.io.FastByteArrayOutputStream;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import nerdhub.cardinal.components.api.component.Component;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2586;
import net.minecraft.class_2588;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3829;

public class DynocapComponent implements IDynocapComponent {
    
    /**
     * The hashcode is taken from other, so equals then treats the two as equal. The container is
     * whatever other.getContainer() returns, with no copy made here, and cache and renderer are
     * not touched.
     */
    @Override
    public void copyFrom(IDynocapComponent other) {
        this.width = other.getWidth();
        this.height = other.getHeight();
        this.depth = other.getDepth();
        this.container = other.getContainer();
        this.color = other.getColor();
        this.name = other.getName();
        this.hashcode = other.hashCode();
        this.shouldPlaceAir = other.shouldPlaceAir();
    }

    /**
     * Box size in blocks along x, y and z. releaseBlocks uses these only for the empty-area box;
     * each placed position comes from a stored relativePos.
     */
    protected int width=1,depth=1,height=1;
    /**
     * Filled only by the version 0 and 1 readers. fromTag moves its entries into container and
     * then empties it.
     */
    @Deprecated
    protected Long2ObjectOpenHashMap<BlockStorage> storage;
    protected BlockContainer container;
    /**
     * Content identity for hashCode and equals. It holds identityHashCode at construction,
     * container.getHashCode() after a capture or release, and the stored HASH value after a load.
     */
    protected int hashcode = -1;
    protected int color;
    protected boolean shouldPlaceAir;
    protected String name;

    /**
     * Short keys shared by the readers and writers of every version. Saved tags are looked up by
     * these same strings, so changing one stops older tags from matching.
     */
    public static final String HASH = "a",
                               LIST = "c",
                               X    = "x",
                               Y    = "y",
                               Z    = "z",
                               COLOR = "d",
                               PLACE_AIR = "e",
                               NAME = "f",
                               MAPSTATE = "g",
                               MAPINT = "h",
                               COMPRESSIONMAP = "i"
                               ;

    /**
     * Written as the "version" byte by toTagVersion3 and matched by the version 3 branch in
     * fromTag.
     */
    static final int version = 3;

    /**
     * A new component is a 5x5x5 box with place-air on and an empty container. Its hashcode comes
     * from identityHashCode until a capture or a load replaces it.
     */
    public DynocapComponent() {
        container = new BlockContainer(0);
        storage = new Long2ObjectOpenHashMap<>();
        this.width = 5;
        this.depth = 5;
        this.height = 5;
        this.color  = 0xFF7545;
        this.name = new class_2588(ItemEnum.Dynocap.method_8389().method_7876()).method_10851();

        shouldPlaceAir = true;
        hashcode = System.identityHashCode(this);
    }
    @Override
    public int hashCode() {
        return hashcode;
    }
    @Override
    public int getWidth() {
        return this.width;
    }
    @Override
    public int getHeight() {
        return this.height;
    }
    @Override
    public int getDepth() {
        return this.depth;
    }

    @Override
    public void captureBlocks(class_1937 world, class_2338 bottomLeft,class_1657 pe,boolean destroy) {
        // Passes the box volume to reinit before any block is added, for example 5*5*5 = 125 for
        // the default size.
        container.reinit(width*height*depth);
        class_2338.class_2339 pos = bottomLeft.method_25503();
        // Visits the top layer first (y from height-1 down to 0), then x, then z. Blocks reach the
        // container in this order.
        for(int y = this.getHeight()-1; y >= 0;y--)
        {
            for (int x = 0; x < width; x++) {
                for (int z = 0; z < depth; z++) {
                    pos.method_10103(bottomLeft.method_10263()+x, bottomLeft.method_10264()+y, bottomLeft.method_10260()+z);
                    // A block in ModInit.preventCopyBlocks is stored as field_10124's default
                    // state with a null entity tag. It stays in the world even when destroy is
                    // set.
                    if (ModInit.preventCopyBlocks.contains(world.method_8320(pos).method_26204())) {
                        container.add(class_2246.field_10124.method_9564(), bottomLeft, pos, null);
                    }
                    else {
                        container.add(world, bottomLeft, pos);
                        // Destroying happens in the same pass as reading, so each position goes to
                        // container.add before it is replaced.
                        if (destroy) {
                            class_2586 be = world.method_8321(pos);
                            // method_11289(null) and method_5448 run on the block entity before
                            // method_8652 replaces the block.
                            if(be instanceof class_2621) ((class_2621) be).method_11289(null);
                            if(be instanceof class_3829) ((class_3829)be).method_5448();
                            class_2680 block = world.method_8320(pos);
                            world.method_8652(pos, class_2246.field_10124.method_9564(), 55);
                            try {
                                // method_9576 receives the state read before the replacement. Any
                                // Throwable it raises is caught, and the loop moves on to the next
                                // position.
                                block.method_26204().method_9576(world, pos, block, pe);
                            } catch (Throwable e) {}
                        }
                    }
                }
            }
        }
        // trim runs once after all adds. The hashcode is then taken from the finished container,
        // so equals follows the captured content.
        container.trim();
        this.hashcode = container.getHashCode();
    }
    @Override
    public BlockContainer getContainer() {
        return container;
    }
    /**
     * Collects the distinct states at every integer position from field_1322 to field_1325 on y,
     * field_1323 to field_1320 on x and field_1321 to field_1324 on z, both ends included.
     * Repeated states collapse into one entry in the HashSet.
     */
    public static final Set<class_2680> getBlocksInBox(class_1937 world, class_238 box) {
        Set<class_2680> set = Sets.newHashSet();
        for(int y = (int)box.field_1322; y <= box.field_1325; y++)
            for(int x = (int)box.field_1323; x <= box.field_1320; x++)
                for(int z = (int)box.field_1321; z <= box.field_1324; z++)
                    set.add(world.method_8320(new class_2338(x,y,z)));
        return set;
    }

    @Override
    public Result releaseBlocks(class_1937 world, class_2338 pos) {
        // Stays SUCCESS unless some position is skipped for preventOverrideBlocks. A skip does not
        // stop the positions after it from being placed.
        Result result = Result.SUCCESS;
        Iterator<BlockInstance> iter = container.iterator();
        class_238 box = new class_238(pos,pos.method_10081(new class_2382(this.width-1, this.height-1, this.depth-1)));
        // With requireEmptyArea set, any state in the box for which method_26215 is false ends the
        // release before anything is placed, and the container is left full.
        if(ModInit.config.requireEmptyArea && getBlocksInBox(world, box).stream().anyMatch(blockstate -> !blockstate.method_26215())) {
            return Result.PREVENT_OVERRIDES;
        }
        while (iter.hasNext()) {
            BlockInstance store = iter.next();
            // With place-air off, stored states for which method_26215 is true are skipped, so the
            // world blocks at those spots stay as they are.
            if(!this.shouldPlaceAir && store.state.method_26215()) {continue;}
            // The target is pos plus relativePos. For example, pos (10,64,10) with relativePos
            // (1,0,2) gives (11,64,12).
            class_2338 copy = class_2338.method_10092(pos.method_10063()).method_10081(store.relativePos);
            
            // The world block is kept and the stored block for this spot is dropped, since the
            // container is cleared at the end whatever happens.
            if(ModInit.preventOverrideBlocks.contains(world.method_8320(copy).method_26204())) {
                result = Result.PROHIBIITED_BLOCK;
                continue;
            }
            // When world.method_8597().method_27999() is true, a stored field_10382 block is not
            // placed. field_10124's default state goes there instead, with a sound at pos and
            // eight particles at random points inside that block.
            if(world.method_8597().method_27999() && store.state.method_26204() == class_2246.field_10382) {
                world.method_8501(copy, class_2246.field_10124.method_9564());
                // The pitch is 2.6 plus 0.8 times the difference of two nextFloat values, so it
                // falls between 1.8 and 3.4.
                world.method_8396(null, pos
                , class_3417.field_15102
                , class_3419.field_15245
                , 0.5F
                , 2.6F + (world.field_9229.nextFloat() - world.field_9229.nextFloat()) * 0.8F);
                for(int l = 0; l < 8; ++l)
                {
                    world.method_8406(class_2398.field_11237
                    , copy.method_10263() + Math.random()
                    , copy.method_10264() + Math.random()
                    , copy.method_10260() + Math.random(),0.0D, 0.0D, 0.0D);
                }
            } else world.method_8501(copy, store.state);
            // Particles are spawned only for placed states for which method_26215 is false.
            if(!store.state.method_26215()) {
                spawnParticles(world, copy);
            }
            if(store.isBlockEntity()) {
                // Remember Dynocaps can not be rotated/flipped
                // We only need to change the coordinates of any
                // BlockEntity we place
                store.entityTag.method_10569("x", copy.method_10263());
                store.entityTag.method_10569("y", copy.method_10264());
                store.entityTag.method_10569("z", copy.method_10260());

                // The block entity is looked up only after the state is placed at copy. It then
                // loads the stored tag with its coordinates already rewritten; the tag object in
                // the container is changed in place.
                class_2586 be = world.method_8321(copy);
                be.method_11014(store.state,store.entityTag);
            }
        }
        // The closing sound plays only when no position was skipped.
        if(result == Result.SUCCESS) {
            world.method_8396(
                null,
                pos,
                class_3417.field_15152,
                class_3419.field_15245,
                4F,
                0F);
        }
        
        // The container is emptied whatever the result, so blocks skipped for
        // preventOverrideBlocks are lost from the cap. The hashcode then follows the empty
        // container.
        container.clear();
        this.hashcode = container.getHashCode();
        return result;
    }
    /**
     * With even odds this spawns either one field_11236 particle or five field_11203 particles at
     * the block's coordinates. Four random values in [-0.5, 0.5) fill the remaining arguments. The
     * world must be a class_3218, or the cast throws.
     */
    private void spawnParticles(class_1937 world, class_2338 copy) {
        if (world.field_9229.nextInt(2) == 0) {
            ((class_3218) world).method_14199(
                class_2398.field_11236,
                copy.method_10263(),
                copy.method_10264(),
                copy.method_10260(),
                1,
                world.field_9229.nextFloat() - 0.5F,
                world.field_9229.nextFloat() - 0.5F,
                world.field_9229.nextFloat() - 0.5F,
                world.field_9229.nextFloat() - 0.5F
            );
        } else {
            ((class_3218) world).method_14199(
                class_2398.field_11203,
                copy.method_10263(),
                copy.method_10264(),
                copy.method_10260(),
                5,
                world.field_9229.nextFloat() - 0.5F,
                world.field_9229.nextFloat() - 0.5F,
                world.field_9229.nextFloat() - 0.5F,
                world.field_9229.nextFloat() - 0.5F
                );
        }
    }
    /**
     * Size setters store the value without range checks. captureBlocks and releaseBlocks use it
     * directly for their loops and box.
     */
    @Override
    public void setWidth(int newWidth) {
        width = newWidth;
    }
    @Override
    public void setHeight(int newHeight) {
        height = newHeight;
    }
    @Override
    public void setDepth(int newDepth) {
        depth = newDepth;
    }

    /**
     * Writes the version 1 layout from storage, not from container. Each entry stores its position
     * packed as a long under "a", its entity tag under "d" (an empty compound when there is none)
     * and an index under "b" into a list of distinct states.
     */
    public class_2487 toTagVersion1(class_2487 tag) {
        tag.method_10567("version", (byte)1);
        Object2IntMap<class_2680> compressionMap = new Object2IntOpenHashMap<>();
        int index = 0;
        tag.method_10556(PLACE_AIR, this.shouldPlaceAir);
        tag.method_10569(COLOR, this.getColor());
        tag.method_10575(X, (short) this.getWidth());
        tag.method_10575(Y, (short) this.getHeight());
        tag.method_10575(Z, (short) this.getDepth());
        tag.method_10569(HASH, this.hashcode);
        tag.method_10582(NAME, this.name);
        class_2499 storageList = new class_2499();
        for(BlockStorage store : this.storage.values())
        {
            class_2487 ct = new class_2487();
            ct.method_10544("a", class_2338.method_10064(store.relativePos.method_10263(), store.relativePos.method_10264(), store.relativePos.method_10260()));
            ct.method_10566("d", store.entityTag == null ? new class_2487() : store.entityTag);
            // -1 marks a state not yet seen, since real indices start at 0. Indices are assigned
            // in first-seen order, so states A, B, A get 0, 1, 0.
            int thisIndex = compressionMap.getOrDefault(store.state, -1);
            if (thisIndex == -1)
            {
                compressionMap.put(store.state, index);
                thisIndex = index;
                index++;
            }
            ct.method_10569("b", thisIndex);
            storageList.add(ct);
        }
        // The state list follows the map's iteration order. Each entry carries its own index under
        // MAPINT, and the reader uses that index rather than the list position.
        class_2499 compressionList = new class_2499();
        ObjectIterator<Object2IntMap.Entry<class_2680>> iterator = compressionMap.object2IntEntrySet().iterator();
        while (iterator.hasNext())
        {
            Object2IntMap.Entry<class_2680> entry = iterator.next();
            class_2487 ct = new class_2487();
            ct.method_10566(MAPSTATE, BlockStorage.serializeBlockState(entry.getKey()));
            ct.method_10569(MAPINT, entry.getIntValue());
            compressionList.add(ct);
        }
        tag.method_10566(LIST, storageList);
        tag.method_10566(COMPRESSIONMAP, compressionList);
        return tag;
    }

    /**
     * Writes only version 3. A NullPointerException from the writer is printed and rethrown as a
     * RuntimeException.
     */
    @Override
    public class_2487 toTag(class_2487 tag) {
        try {
            return toTagVersion3(tag);
        } catch (NullPointerException e) {
            e.printStackTrace();
            System.out.println("helph");
            throw new RuntimeException("message");
        }
    }

    @Override
    public void fromTag(class_2487 tag) {
        // Versions are tested one after another. A version that matches no branch leaves every
        // field as it was.
        if (tag.method_10571("version") == 0) {fromTagVersion0(tag);}
        else if (tag.method_10571("version") == 1) {fromTagVersion1(tag);}
        else if (tag.method_10571("version") == 2) {
            // Version 2 holds a version 1 compound serialized into the byte array "v2". It is
            // parsed with class_2507.method_10629 and given to fromTagVersion1. An IOException is
            // printed, and the load then ends without the version 1 reader having run.
            FastByteArrayInputStream stream = new FastByteArrayInputStream(tag.method_10547("v2"));
            try {
                fromTagVersion1(class_2507.method_10629(stream));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (tag.method_10571("version") == 3) {fromTagVersion3(tag);}  

        // Only the version 0 and 1 readers fill storage. Its entries are converted into container,
        // then storage is emptied for the next load.
        if(storage.size() > 0) {
            container = BlockContainer.from(storage, container);
            container.trim();
            storage.clear();
        }

        
    }

    /**
     * Writes the header fields under their own keys and the whole container as one serialized
     * compound, stored as the byte array "v3".
     */
    public class_2487 toTagVersion3(class_2487 tag) {
        tag.method_10567("version", (byte) version);
        tag.method_10556(PLACE_AIR, this.shouldPlaceAir);
        tag.method_10569(COLOR, this.getColor());
        tag.method_10575(X, (short) this.getWidth());
        tag.method_10575(Y, (short) this.getHeight());
        tag.method_10575(Z, (short) this.getDepth());
        tag.method_10569(HASH, this.hashcode);
        tag.method_10582(NAME, this.name);

        FastByteArrayOutputStream stream = new FastByteArrayOutputStream();
        
        try {
            class_2507.method_10634(container.toTag(new class_2487()), stream);
        } catch (IOException | NullPointerException e) {
            throw new RuntimeException(e);
        }
        // stream.array is fastutil's backing buffer, so its length is the buffer capacity, not the
        // count of bytes written. method_10629 reads one compound from its start.
        tag.method_10570("v3", stream.array);

        return tag;
    }

    /**
     * Reads the header, then fills the existing container in place from the "v3" bytes. An
     * IOException becomes a RuntimeException after the header fields have already been
     * overwritten. Unlike the version 0 and 1 readers, it leaves cache and renderer as they are.
     */
    public void fromTagVersion3(class_2487 tag) {
        this.width                  = tag.method_10568(X);
        this.height                 = tag.method_10568(Y);
        this.depth                  = tag.method_10568(Z);
        this.hashcode               = tag.method_10550(HASH);
        this.color                  = tag.method_10550(COLOR);
        this.shouldPlaceAir         = tag.method_10577(PLACE_AIR);
        this.name                   = tag.method_10558(NAME);

        FastByteArrayInputStream stream = new FastByteArrayInputStream(tag.method_10547("v3"));
        try {
            this.container.fromTag(class_2507.method_10629(stream));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the same header without a "version" byte, then each storage entry through that
     * entry's own toTag under LIST.
     */
    public class_2487 toTagVersion0(class_2487 tag) {
        tag.method_10556(PLACE_AIR, this.shouldPlaceAir);
        tag.method_10569(COLOR, this.getColor());
        tag.method_10575(X, (short) this.getWidth());
        tag.method_10575(Y, (short) this.getHeight());
        tag.method_10575(Z, (short) this.getDepth());
        tag.method_10569(HASH, this.hashcode);
        tag.method_10582(NAME, this.name);
        class_2499 storageList = new class_2499();
        for(BlockStorage store : this.storage.values())
        {
            storageList.add(store.toTag(new class_2487()));
        }
        tag.method_10566(LIST, storageList);
        return tag;
    }
    /**
     * Table from index to state, filled by fromTagVersion1 from the COMPRESSIONMAP list. It is
     * cleared at the start of each such read and otherwise kept between reads.
     */
    Int2ObjectMap<class_2680> instanceCompressionMap = new Int2ObjectOpenHashMap<>();

    /***
     * 
     * <pre>
     * | version
     * * HASH (hashcode)
     * * list
     * * --- x
     * * --- y
     * * --- z
     * * --- block (from compressionMap)
     * * --- nbt
     * *
     * * compressionMap
     * * --- blockstate
     * * --- id
     * </pre>
     * 
     */
    private void fromTagVersion1(class_2487 tag) {
        this.instanceCompressionMap.clear();
        this.width                  = tag.method_10568(X);
        this.height                 = tag.method_10568(Y);
        this.depth                  = tag.method_10568(Z);
        this.hashcode               = tag.method_10550(HASH);
        this.color                  = tag.method_10550(COLOR);
        this.shouldPlaceAir         = tag.method_10577(PLACE_AIR);
        this.name                   = tag.method_10558(NAME);
        class_2499 storageList = (class_2499)tag.method_10580(LIST);
        if(storageList == null) storageList = new class_2499();
        class_2499 compressionList = (class_2499)tag.method_10580(COMPRESSIONMAP);
        if(compressionList == null) compressionList = new class_2499();
        // storage is cleared and the drawing state dropped before entries are read, so the getters
        // below create fresh ones for the new content.
        this.storage.clear();
        this.cache = null;
        this.renderer = null;

        // populate compressmap
        compressionList.forEach(compressionTag -> {
            // Each index comes from the entry's MAPINT, not its list position, so the order in
            // which toTagVersion1 wrote the list does not matter.
            instanceCompressionMap.put(((class_2487)compressionTag).method_10550(MAPINT), BlockStorage.deserializeBlockState(((class_2487)compressionTag).method_10580(MAPSTATE)));
        });

        storageList.forEach(storageTag -> {
            BlockStorage store = new BlockStorage();
            class_2487 storageCompound = ((class_2487)storageTag);
            // The long under "a" becomes the position and, packed again, the storage key, so two
            // entries with the same position keep only the last.
            store.relativePos = class_2338.method_10092(storageCompound.method_10537("a"));
            // An empty compound under "d" means no entity tag and becomes null.
            store.entityTag = storageCompound.method_10562("d").isEmpty() ? null:storageCompound.method_10562("d");
            // An index missing from the table falls back to field_9987's default state, and an
            // error is logged.
            store.state = instanceCompressionMap.getOrDefault(storageCompound.method_10550("b"), class_2246.field_9987.method_9564());
            if(store.state == class_2246.field_9987.method_9564()) {ModInit.logger.error("Oh fuck. :ohno: :concern:");}
            this.storage.put(store.relativePos.method_10063(), store);
        });
    }
    /**
     * Each LIST entry is read by BlockStorage.fromTag and keyed by its packed relative position,
     * so entries sharing a position keep only the last.
     */
    public void fromTagVersion0(class_2487 tag) {
        this.width                  = tag.method_10568(X);
        this.height                 = tag.method_10568(Y);
        this.depth                  = tag.method_10568(Z);
        this.hashcode               = tag.method_10550(HASH);
        this.color                  = tag.method_10550(COLOR);
        this.shouldPlaceAir         = tag.method_10577(PLACE_AIR);
        this.name                   = tag.method_10558(NAME);
        class_2499 storageList = (class_2499)tag.method_10580(LIST);
        if(storageList == null) storageList = new class_2499();
        this.storage.clear();
        this.cache = null;
        this.renderer = null;
        storageList.forEach((rawtag) -> {
            BlockStorage store = new BlockStorage().fromTag((class_2487)rawtag);
            this.storage.put(store.relativePos.method_10063(), store);
        });

    }
    /**
     * Depends only on the container holding something; the size fields play no part.
     */
    @Override
    public boolean isFilled() {
        return !container.isEmpty();
    }

    public boolean isComponentEqual(Component other) {
        return equals(other);
    }

    /**
     * Any IDynocapComponent with the same hashCode counts as equal, whatever its class. Name,
     * colour and size are not compared.
     */
    @Override
    public boolean equals(Object other)
    {
        return (other instanceof IDynocapComponent) && other.hashCode() == this.hashCode();
    }

    @Override
    public int getColor() {
        return this.color;
    }
    @Override
    public void setColor(int newColor) {
        color = newColor;
    }
    /**
     * getPlaceAir and shouldPlaceAir read the same field, and setPlaceAir and setShouldPlaceAir
     * write it.
     */
    @Override
    public boolean getPlaceAir() {
        return this.shouldPlaceAir;
    }
    @Override
    public void setPlaceAir(boolean placeAir) {
        this.shouldPlaceAir = placeAir;
    }
    @Override
    public String getName() {
        return this.name;
    }
    @Override
    public void setName(String newName) {
        this.name = newName;
    }
    @Override
    public boolean shouldPlaceAir() {
        return this.shouldPlaceAir;
    }
    @Override
    public void setShouldPlaceAir(boolean placeAir) {
        this.shouldPlaceAir = placeAir;
    }

    /**
     * Client-side drawing state. The getters below create it lazily, and the version 0 and 1
     * readers set it back to null.
     */
    @Environment(EnvType.CLIENT)
    DynocapRenderer renderer;
    @Environment(EnvType.CLIENT)
    AgnosticRenderContext cache;
    @Override
    @Environment(EnvType.CLIENT)
    public DynocapRenderer getRenderer() {
        if(renderer == null) {
            renderer = new DynocapRenderer();
        }
        return renderer;
    }
    @Override
    @Environment(EnvType.CLIENT)
    public AgnosticRenderContext getCache() {
        if(cache == null) {
            cache = new AgnosticRenderContext();
        }
        return cache;
    }
}
