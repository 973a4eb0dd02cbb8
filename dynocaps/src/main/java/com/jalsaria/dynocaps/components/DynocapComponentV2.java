/*
 * Moves a box of blocks between a server world and a BlockContainerV2, and is stored on an item
 * stack under KEY. captureBlocks and releaseBlocks run checkProtection first, then the unprotected
 * variants. Capture reads every position before it removes any; release places the stored states
 * at pos plus each relative position and then empties the container. Between the two, rotateTo
 * turns the stored blocks when a capture direction is set. serialize goes to toTag, which writes
 * only version 3, and deserialize goes to fromTag, which reads versions 0 to 3. Client drawing
 * state is built lazily from the same data.
 */
package com.jalsaria.dynocaps.components;

import com.jalsaria.dynocaps.BlockStorage;
import com.jalsaria.dynocaps.ModInit;
import com.jalsaria.dynocaps.api.OnBlockCapture;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.jalsaria.dynocaps.storage.BlockContainerV2;
import com.jalsaria.dynocaps.util.rendering.AgnosticRenderContext;
import com.jalsaria.dynocaps.util.rendering.DynocapRenderer;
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
import java.util.List;
import java.util.Set;

import jalsaria.libs.bioecs.ecs.api.Component;
import jalsaria.libs.bioecs.ecs.api.ComponentKey;
import jalsaria.libs.bioecs.ecs.api.ComponentProvider;
import jalsaria.libs.bioecs.ecs.impl.ComponentKeyImpl;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4587;
import net.minecraft.class_4608;

/**
 * Holds a captured box of blocks together with its size, colour, name and place-air flag, the
 * capabilities of the cap and the direction it was captured facing. Equality rests only on
 * hashcode.
 */
public class DynocapComponentV2 implements IDynocapComponent {

    /**
     * Uses the constructor as factory under the id "dynocaps:dynocap". DynocapBlockEntityRenderer
     * reads the component from a stack through this key.
     */
    public static final ComponentKey<DynocapComponentV2> KEY = ComponentKeyImpl.of(DynocapComponentV2.class, DynocapComponentV2::new, "dynocaps:dynocap");
    
    /**
     * The container is copied, so the two components never share blocks. The hashcode is taken
     * from other, so equals then treats the two as equal.
     */
    public void copyFrom(IDynocapComponent other) {
        this.width = other.getWidth();
        this.height = other.getHeight();
        this.depth = other.getDepth();
        this.container = other.getContainer().copy();
        this.color = other.getColor();
        this.name = other.getName();
        this.hashcode = other.hashCode();
        this.shouldPlaceAir = other.shouldPlaceAir();
        // Capabilities, the rotation flag and the capture direction are carried over as well, so
        // the copy turns the same way on release.
        this.capabilities = other.getCapabilities();
        this.rotatesWithPlayer = other.rotatesWithPlayer();
        this.captureDirection = other.getCaptureDirection();
    }

    protected int width=1,depth=1,height=1;
    /**
     * Filled only by the version 0 and 1 readers. fromTag moves its entries into container and
     * then empties it.
     */
    @Deprecated
    protected Long2ObjectOpenHashMap<BlockStorage> storage;
    protected BlockContainerV2 container;
    /**
     * Serves as the content identity. It comes from identityHashCode at construction, and from
     * container.getHashCode() after capture, release, rotation or load.
     */
    protected int hashcode = -1;
    protected int color;
    protected boolean shouldPlaceAir;
    protected String name;
    /**
     * Starts as CapCapabilities.DYNOCAP_DEFAULT and is saved under CAPABILITIES. A load from a tag
     * without that key keeps the current value.
     */
    protected CapCapabilities capabilities;
    /**
     * Set through setSettings and saved under ROTATES.
     */
    protected boolean rotatesWithPlayer;
    /**
     * The horizontal direction the player faced when capturing with rotation; null otherwise.
     */
    protected class_2350 captureDirection;

    /**
     * Keys shared with DynocapComponent's layout, plus three for capabilities, rotation and
     * direction. Saved tags are read by these strings, so changing one stops older tags from
     * matching.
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
                               COMPRESSIONMAP = "i",
                               CAPABILITIES = "j",
                               ROTATES = "k",
                               DIRECTION = "l"
                               ;

    /**
     * Written as the "version" byte by toTagVersion3 and matched by the version 3 branch of
     * fromTag.
     */
    static final int version = 3;

    /**
     * The horizontal directions in clockwise order seen from above.
     */
    static final List<class_2350> HORIZONTALS = List.of(class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034);

    /**
     * A fresh component is a 5x5x5 box with place-air on, default capabilities, rotation off and
     * no capture direction. Its hashcode comes from identityHashCode until a capture or a load
     * replaces it.
     */
    public DynocapComponentV2() {
        container = new BlockContainerV2(0);
        storage = new Long2ObjectOpenHashMap<>();
        this.width = 5;
        this.depth = 5;
        this.height = 5;
        this.color  = 0xFF7545;
        this.name = class_2561.method_43471(ItemEnum.Dynocap.method_8389().method_7876()).getString();
        this.capabilities = CapCapabilities.DYNOCAP_DEFAULT;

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

    /**
     * Refuses players that may not change blocks (adventure mode), then boxes reaching below the
     * world's bottom or above its top.
     */
    private Result checkProtection(class_1937 world, class_2338 bottomLeft, class_1657 pe) {
        if (!pe.method_7294()) {
            return Result.ADVENTURE_MODE;
        }
        // Only the bottom y is tested against the floor. x and z are not checked.
        if (bottomLeft.method_10264() < world.method_31607()) {
            return Result.MIN_HEIGHT;
        }
        // The top test compares bottom y plus height with method_31607 + method_31605. For
        // example, if those give -64 and 384, a 5-high box at y 316 reaches 321 > 320 and is
        // refused, while one at y 315 reaches 320 and passes.
        if (bottomLeft.method_10264() + this.height > world.method_31607() + world.method_31605()) {
            return Result.MAX_HEIGHT;
        }
        return Result.SUCCESS;
    }

    @Override
    public Result captureBlocks(class_3218 world, class_2338 bottomLeft, class_1657 pe, boolean shouldRotate) {
        Result result = this.checkProtection(world, bottomLeft, pe);
        // A failed check returns its Result without touching the world or the container.
        return result.isSuccess() ? this.unprotectedCaptureBlocks(world, bottomLeft, pe, shouldRotate) : result;
    }

    @Override
    public Result unprotectedCaptureBlocks(class_3218 world, class_2338 bottomLeft,class_1657 pe,boolean shouldRotate) {
        // Passes the box volume to reinit before the first add, for example 125 for 5x5x5.
        container.reinit(width*height*depth);
        class_2338.class_2339 pos = bottomLeft.method_25503();
        // Visits the top layer first, then x, then z. The removal loop below repeats the same
        // order.
        for(int y = this.getHeight()-1; y >= 0;y--)
        {
            for (int x = 0; x < width; x++) {
                for (int z = 0; z < depth; z++) {
                    pos.method_10103(bottomLeft.method_10263()+x, bottomLeft.method_10264()+y, bottomLeft.method_10260()+z);
                    // A block in ModInit.preventCopyBlocks is stored as field_10124's default
                    // state with no entity tag and is never removed from the world.
                    if (ModInit.preventCopyBlocks.contains(world.method_8320(pos).method_26204())) {
                        container.add(class_2246.field_10124.method_9564(), bottomLeft, pos, null);
                    }
                    else {
                        container.add(world, bottomLeft, pos);
                        // The block entity is looked up after container.add has been given the
                        // position, and OnBlockCapture runs only when there is one.
                        class_2586 be = world.method_8321(pos);
                        // The capture actions run once the data is read, e.g. emptying a chest so
                        // that removing it drops nothing. A false result aborts the whole capture:
                        // the block entities read so far get their data back and nothing is
                        // removed.
                        if (be != null && !OnBlockCapture.interact(world, pos.method_10062(), be, world.method_8320(pos), pe)) {
                            restoreBlockEntities(world, bottomLeft);
                            // After the restore the container is emptied and the hashcode follows
                            // it, so the cap is unfilled after a refused capture.
                            container.clear();
                            this.hashcode = container.getHashCode();
                            return Result.PROHIBIITED_BLOCK;
                        }
                    }
                }
            }
        }
        // Removal starts once every block is read and allowed, in the same order.
        for(int y = this.getHeight()-1; y >= 0;y--)
        {
            for (int x = 0; x < width; x++) {
                for (int z = 0; z < depth; z++) {
                    pos.method_10103(bottomLeft.method_10263()+x, bottomLeft.method_10264()+y, bottomLeft.method_10260()+z);
                    class_2680 block = world.method_8320(pos);
                    // The skip test is made again against the world's current state, since the
                    // first pass keeps no list of skipped positions.
                    if (ModInit.preventCopyBlocks.contains(block.method_26204())) {
                        continue;
                    }
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 55);
                    try {
                        // method_9576 receives the state read just before the replacement. Any
                        // Throwable it raises is caught, and removal goes on.
                        block.method_26204().method_9576(world, pos, block, pe);
                    } catch (Throwable e) {}
                }
            }
        }
        // trim runs once after every add, and the hashcode is then taken from the finished
        // container.
        container.trim();
        this.hashcode = container.getHashCode();
        // A direction is recorded only when shouldRotate is set. Otherwise it is null, and
        // rotateTo leaves the cap unturned.
        this.captureDirection = shouldRotate ? pe.method_5735() : null;
        return Result.SUCCESS;
    }

    /**
     * Loads the captured data back into the block entities read so far, undoing what the capture
     * actions changed in them.
     */
    private void restoreBlockEntities(class_1937 world, class_2338 bottomLeft) {
        // Each stored block entity tag is loaded into the block entity at bottomLeft plus its
        // relative position. This runs before anything is removed, so those positions still hold
        // the entities that were read.
        for (BlockStorage store : container) {
            if (store.isBlockEntity()) {
                world.method_8321(bottomLeft.method_10081(store.relativePos)).method_11014(store.entityTag);
            }
        }
    }

    @Override
    public BlockContainerV2 getContainer() {
        return container;
    }
    /**
     * Collects the distinct states at every integer position from field_1322 to field_1325 on y,
     * field_1323 to field_1320 on x and field_1321 to field_1324 on z, both ends included. Repeats
     * collapse in the HashSet.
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
    public Result releaseBlocks(class_3218 world, class_2338 pos, class_1657 player) {
        // The release origin is checked as the box's bottom corner, with the same player and
        // height rules as capture.
        Result result = this.checkProtection(world, pos, player);
        return result.isSuccess() ? this.unprotectedReleaseBlocks(world, pos, player) : result;
    }

    @Override
    public Result unprotectedReleaseBlocks(class_3218 world, class_2338 pos, class_1657 player) {
        // Stays SUCCESS unless a position is skipped for preventOverrideBlocks. A skip does not
        // stop later placements.
        Result result = Result.SUCCESS;
        Iterator<BlockStorage> iter = container.iterator();
        class_238 box = new class_238(pos,pos.method_10081(new class_2382(this.width-1, this.height-1, this.depth-1)));
        // With requireEmptyArea set, any state in the box for which method_26215 is false ends the
        // release before anything is placed, and the container stays full.
        if(ModInit.config.requireEmptyArea && getBlocksInBox(world, box).stream().anyMatch(blockstate -> !blockstate.method_26215())) {
            return Result.PREVENT_OVERRIDES;
        }
        while (iter.hasNext()) {
            BlockStorage store = iter.next();
            // With place-air off, stored states for which method_26215 is true are skipped, so the
            // world blocks at those spots remain.
            if(!this.shouldPlaceAir && store.state.method_26215()) {continue;}
            // The target is pos plus relativePos. For example, pos (10,64,10) with relativePos
            // (1,0,2) gives (11,64,12).
            class_2338 copy = class_2338.method_10092(pos.method_10063()).method_10081(store.relativePos);
            
            // The world block is kept and the stored one for this spot is dropped, since the
            // container is cleared at the end whatever the result.
            if(ModInit.preventOverrideBlocks.contains(world.method_8320(copy).method_26204())) {
                result = Result.PROHIBIITED_BLOCK;
                continue;
            }
            // When world.method_8597().method_27999() is true, a stored field_10382 block is
            // replaced by field_10124's default state, with a sound at pos and eight particles at
            // random points inside the block.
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
                // Rotation has already turned the stored positions, so
                // we only need to change the coordinates of any
                // BlockEntity we place
                store.entityTag.method_10569("x", copy.method_10263());
                store.entityTag.method_10569("y", copy.method_10264());
                store.entityTag.method_10569("z", copy.method_10260());

                // The block entity is looked up after the state is placed at copy. It loads the
                // stored tag, which has been changed in place to carry the new coordinates.
                class_2586 be = world.method_8321(copy);
                be.method_11014(store.entityTag);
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
        
        // The container is emptied whatever the result, so skipped blocks are lost from the cap.
        // The hashcode then follows the empty container.
        container.clear();
        this.hashcode = container.getHashCode();
        return result;
    }
    /**
     * With even odds this spawns either one field_11236 particle or five field_11203 particles at
     * the block's coordinates, passing four random values in [-0.5, 0.5). The world must be a
     * class_3218, or the cast throws.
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
     * Size setters store the value without range checks. The capture loops, checkProtection and
     * the release box use it directly.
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

    @Override
    public boolean rotatesWithPlayer() {
        return this.rotatesWithPlayer;
    }

    @Override
    public class_2350 getCaptureDirection() {
        return this.captureDirection;
    }

    /**
     * Turns the stored blocks from the direction they were captured facing to the one the player
     * faces now; width and depth swap on a quarter turn. A cap captured without a direction is left
     * as it is.
     */
    @Override
    public void rotateTo(class_1657 player) {
        if (this.captureDirection == null) {
            return;
        }
        class_2350 facing = player.method_5735();
        // The & 3 keeps the quarter-turn count in 0..3 even when the difference is negative.
        // Captured at index 0 and now facing index 3 gives 3 turns; captured at index 2 and facing
        // index 1 gives -1 & 3 = 3.
        int turns = (HORIZONTALS.indexOf(facing) - HORIZONTALS.indexOf(this.captureDirection)) & 3;
        // container.rotate receives the width and depth from before the turn, so the swap below
        // has to come after it.
        this.container.rotate(turns, this.width, this.depth);
        // An odd count swaps the sizes, so a box 3 wide and 7 deep becomes 7 wide and 3 deep; 0 or
        // 2 turns keep them as they are.
        if ((turns & 1) == 1) {
            int newWidth = this.depth;
            this.depth = this.width;
            this.width = newWidth;
        }
        // Recording the new facing means a second call from the same facing computes 0 turns.
        this.captureDirection = facing;
        this.hashcode = container.getHashCode();
    }

    @Override
    public CapCapabilities getCapabilities() {
        return this.capabilities;
    }

    @Override
    public void setCapabilities(CapCapabilities caps) {
        this.capabilities = caps;
    }

    /**
     * Bundles size, colour, place-air and the rotation flag. Name, capabilities and capture
     * direction are not included.
     */
    @Override
    public CapSettings getSettings() {
        return new CapSettings(this.width, this.height, this.depth, this.color, this.shouldPlaceAir, this.rotatesWithPlayer);
    }

    /**
     * Leaves the container, captureDirection and hashcode as they are, so resizing a filled cap
     * does not change its stored blocks.
     */
    @Override
    public void setSettings(CapSettings settings) {
        this.width = settings.width();
        this.height = settings.height();
        this.depth = settings.depth();
        this.color = settings.color();
        this.shouldPlaceAir = settings.placeAir();
        this.rotatesWithPlayer = settings.rotatesWithPlayer();
    }

    /**
     * Writes the version 1 layout from storage, not container. Each entry stores its packed
     * position under "a", its entity tag under "d" (an empty compound for none) and an index under
     * "b". Indices are assigned in first-seen order, so states A, B, A get 0, 1, 0.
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
        // The state list follows map iteration order. Each entry carries its own index under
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
    public class_2487 toTag(class_2487 tag) {
        try {
            return toTagVersion3(tag);
        } catch (NullPointerException e) {
            e.printStackTrace();
            System.out.println("helph");
            throw new RuntimeException("message");
        }
    }

    public void fromTag(class_2487 tag) {
        // Versions are tested one after another. A version that matches no branch leaves every
        // field as it was.
        if (tag.method_10571("version") == 0) {fromTagVersion0(tag);}
        else if (tag.method_10571("version") == 1) {fromTagVersion1(tag);}
        else if (tag.method_10571("version") == 2) {
            // Version 2 holds a version 1 compound serialized into the byte array "v2" and read by
            // fromTagVersion1. An IOException is printed, and the load ends without the version 1
            // reader having run.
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
            container = BlockContainerV2.from(storage, container);
            container.trim();
            storage.clear();
        }

        
    }

    /**
     * Component entry points; serialize delegates to toTag and deserialize to fromTag.
     */
    @Override
    public void serialize(class_2487 tag) {
        toTag(tag);
    }

    @Override
    public void deserialize(class_2487 tag) {
        fromTag(tag);
    }

    /**
     * Writes the header fields under their own keys and the whole container as one serialized
     * compound in the byte array "v3".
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
        tag.method_10566(CAPABILITIES, this.capabilities.toTag(new class_2487()));
        tag.method_10556(ROTATES, this.rotatesWithPlayer);
        // No DIRECTION is written for a cap captured without one.
        if (this.captureDirection != null) {
            // The direction is saved as its ordinal, and fromTagVersion3 indexes
            // class_2350.values() with it, so the saved byte depends on the enum's declaration
            // order.
            tag.method_10567(DIRECTION, (byte) this.captureDirection.ordinal());
        }

        FastByteArrayOutputStream stream = new FastByteArrayOutputStream();
        
        try {
            class_2507.method_10634(container.toTag(new class_2487()), stream);
        } catch (IOException | NullPointerException e) {
            throw new RuntimeException(e);
        }
        // stream.array is fastutil's backing buffer, so its length is the buffer capacity rather
        // than the count of bytes written. method_10629 reads one compound from its start.
        tag.method_10570("v3", stream.array);

        return tag;
    }

    /**
     * Reads the header, then fills the existing container in place from "v3". An IOException
     * becomes a RuntimeException after the header fields are already set. cache and renderer are
     * not reset here.
     */
    public void fromTagVersion3(class_2487 tag) {
        this.width                  = tag.method_10568(X);
        this.height                 = tag.method_10568(Y);
        this.depth                  = tag.method_10568(Z);
        this.hashcode               = tag.method_10550(HASH);
        this.color                  = tag.method_10550(COLOR);
        this.shouldPlaceAir         = tag.method_10577(PLACE_AIR);
        this.name                   = tag.method_10558(NAME);
        // A tag without capabilities, such as a prefab's, keeps the capabilities already set.
        if (tag.method_10545(CAPABILITIES)) {
            this.capabilities       = CapCapabilities.fromTag(tag.method_10562(CAPABILITIES));
        }
        this.rotatesWithPlayer      = tag.method_10577(ROTATES);
        // Without DIRECTION the cap has no capture direction, and rotateTo leaves it unturned.
        this.captureDirection       = tag.method_10545(DIRECTION) ? class_2350.values()[tag.method_10571(DIRECTION)] : null;

        FastByteArrayInputStream stream = new FastByteArrayInputStream(tag.method_10547("v3"));
        try {
            this.container.fromTag(class_2507.method_10629(stream));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the shared header without a "version" byte, then each storage entry through that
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
     * Table from index to state, filled by fromTagVersion1 from COMPRESSIONMAP and cleared at the
     * start of each such read.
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
        // storage and the drawing state are reset before entries are read, so the getters below
        // build fresh ones for the new content.
        this.storage.clear();
        this.cache = null;
        this.renderer = null;

        // populate compressmap
        compressionList.forEach(compressionTag -> {
            // Each index comes from the entry's MAPINT, not its list position.
            instanceCompressionMap.put(((class_2487)compressionTag).method_10550(MAPINT), BlockStorage.deserializeBlockState(((class_2487)compressionTag).method_10580(MAPSTATE)));
        });

        storageList.forEach(storageTag -> {
            BlockStorage store = new BlockStorage();
            class_2487 storageCompound = ((class_2487)storageTag);
            // The long under "a" becomes the position and, packed again, the storage key, so
            // entries sharing a position keep only the last.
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
     * so duplicates keep the last.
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
     * Any IDynocapComponent with an equal hashCode counts as equal, whatever its class. Name,
     * colour, size and capabilities are not compared.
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
    public boolean getPlaceAir() {
        return this.shouldPlaceAir;
    }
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
     * The cap's data goes to the client with its stack.
     */
    @Override
    public boolean shouldSync() {
        return true;
    }

    /**
     * The host object is not stored.
     */
    @Override
    public void setHostObject(ComponentProvider hostObject) {
    }

    /**
     * A fresh component takes this one's data through copyFrom. It gets copy() of this container
     * and the same hashcode, so it equals this component.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends Component> T getCopy() {
        DynocapComponentV2 copy = new DynocapComponentV2();
        copy.copyFrom(this);
        return (T) copy;
    }

    @Override
    public ComponentKey<?> getKey() {
        return KEY;
    }

    /**
     * Client-side drawing state, created lazily by getRenderer and getCache and reset by the
     * version 0 and 1 readers and by clearRenderCache.
     */
    @Environment(EnvType.CLIENT)
    DynocapRenderer renderer;
    @Environment(EnvType.CLIENT)
    AgnosticRenderContext cache;
    @Override
    @Environment(EnvType.CLIENT)
    public DynocapRenderer getRenderer() {
        // Created lazily on first use. The version 0 and 1 readers and clearRenderCache reset it
        // to null so it is rebuilt.
        if(renderer == null) {
            renderer = new DynocapRenderer();
        }
        return renderer;
    }
    @Override
    @Environment(EnvType.CLIENT)
    public AgnosticRenderContext getCache() {
        // Created empty on first use. render fills it only while it is empty.
        if(cache == null) {
            cache = new AgnosticRenderContext();
        }
        return cache;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void clearRenderCache() {
        // After both are nulled, the next render call starts from a new renderer and an empty
        // cache.
        this.cache = null;
        this.renderer = null;
    }

    /**
     * Draws the stored blocks with the box origin at the matrix origin. The quads are built on the
     * first call, and again after clearRenderCache.
     */
    @Override
    @Environment(EnvType.CLIENT)
    public void render(class_4587 matrixStack, int light, float tickDelta) {
        if (this.getCache().isEmpty()) {
            this.getRenderer().fillQuadCache(this, this.getCache());
        }
        // Block entities are drawn first, then the cached quads, both through the shared
        // AgnosticRenderContext.IMMEDIATE. method_22993 is called on it once after both draws.
        this.getRenderer().renderBlockEntities(tickDelta, matrixStack, AgnosticRenderContext.IMMEDIATE, light);
        this.getCache().render(AgnosticRenderContext.IMMEDIATE, matrixStack, light, class_4608.field_21444);
        AgnosticRenderContext.IMMEDIATE.method_22993();
    }
}
