/*
 * Stores a block-by-block copy of a box in the world inside an item component, and places that
 * copy back somewhere else. getBoxContents fills the storage list with one BlockStorage per
 * position, each holding a position relative to the box corner, and can clear the source blocks.
 * releaseBlocks walks that list, places each entry relative to a target position, and removes each
 * entry it places. The list also backs an inventory view that accepts nothing and exposes one
 * stack per stored block. The cached stack list and the stored hash must be refreshed or reset by
 * every method that changes the list.
 */
package com.jalsaria.dynocaps.components;

import com.jalsaria.biow0rks.helpers.WorldHelper;
import com.jalsaria.dynocaps.BlockStorage;
import com.jalsaria.dynocaps.LazyLoaded;
import com.jalsaria.dynocaps.ModCompat;
import com.jalsaria.dynocaps.ModInit;
import com.google.common.collect.Lists;

import draylar.goml.block.ClaimAnchorBlock;

import io.github.cottonmc.component.api.ActionType;
import io.github.cottonmc.component.item.impl.SimpleInventoryComponent;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import nerdhub.cardinal.components.api.component.Component;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2588;
import net.minecraft.class_2591;
import net.minecraft.class_2621;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3829;

public class DynocapComponent extends SimpleInventoryComponent implements IDynocapComponent {
    protected int width = 1;
    protected int depth = 1;
    protected int height = 1;
    protected List<BlockStorage> storage = Lists.newArrayList();
    protected int hashcode = -1;
    protected int color = 0xFF7545;
    protected boolean shouldPlaceAir = true;
    protected String name = new class_2588(ModInit.DynoCap.method_7876(), new Object[0]).method_10863();

    /**
     * The base class is built with zero slots and its stacks are dropped, because slot reads go to
     * storage instead. The 5×5×5 size set here replaces the field defaults of 1.
     */
    public DynocapComponent() {
        super(0);
        this.stacks = null;
        this.storage = Lists.newArrayList();
        this.width = 5;
        this.depth = 5;
        this.height = 5;
        this.hashcode = -1;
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
    public List<BlockStorage> getBoxContents(class_1937 world, class_238 box, boolean destroy, class_1657 player) {

        // If the world, box or player is missing, the current storage comes back untouched and
        // nothing is read or cleared.
        if (world == null || box == null || player == null) {
            return this.storage;
        }

        // Blocks are read top layer first, and each one is appended after whatever storage already
        // holds. The list is then reversed, so for a 2×2×2 box the first entry ends up at relative
        // (1,0,1) and the last at (0,1,0).
        for (int y = this.getHeight() - 1; y >= 0; y--) {
            for (int x = 0; x < this.getWidth(); x++) {
                for (int z = 0; z < this.getDepth(); z++) {
                    class_2338 pos = new class_2338(box.field_1323 + x, box.field_1322 + y, box.field_1321 + z);
                    // Blocks that may not be copied are stored as air
                    if (ModInit.preventCopyBlocks.contains(world.method_8320(pos).method_11614())) {
                        BlockStorage bs = new BlockStorage();
                        bs.entityTag = null;
                        bs.relativePos = new class_2338(x, y, z);
                        bs.state = class_2246.field_10124.method_9564();
                        this.storage.add(bs);
                        continue;
                    }

                    this.storage.add(BlockStorage.newBlockStorage(world, pos, new class_2338(x, y, z)));
                    // When destroy is set, each copied block is replaced by air right after it is
                    // stored. Block entities of the two checked types are reset first.
                    if (destroy) {
                        class_2586 be;
                        if ((be = world.method_8321(pos)) != null) {
                            if (be instanceof class_2621) {
                                ((class_2621)be).method_11289(null);
                            }
                            if (be instanceof class_3829) {
                                ((class_3829)be).method_5448();
                            }
                        }
                        world.method_8652(pos, class_2246.field_10124.method_9564(), 3 | 16 | 32 | 4);
                        if (ModCompat.hasGOML && world.method_8320(pos).method_11614() instanceof ClaimAnchorBlock) {
                            world.method_8320(pos).method_11614().method_9576(world, pos, world.method_8320(pos), player);
                        }
                    }
                }
            }
        }

        Collections.reverse(this.storage);
        // The list's hash is taken once here and used by isComponentEqual. It stays as is until
        // clearStorage or fromTag changes it.
        this.hashcode = this.storage.hashCode();
        this.syntheticStacks = null;
        return this.storage;
    }

    @Override
    public Result releaseBlocks(class_1937 world, class_2338 pos) {

        IDynocapComponent.Result result = IDynocapComponent.Result.SUCCESS;
        Iterator<BlockStorage> iter = this.storage.iterator();

        // The target box spans width by height by depth blocks, with pos as its minimum corner.
        class_238 box = new class_238(pos, pos.method_10081(new class_2382(this.width - 1, this.height - 1, this.depth - 1)));

        // With the config flag set, any non-air block in the target box stops the release before
        // anything is placed, and storage is left unchanged.
        if (ModInit.config.requireEmptyArea
        && WorldHelper.getBlocksInBox(world, box).stream().anyMatch(
                (blockstate) -> !blockstate.method_11588()
            )) {
            return IDynocapComponent.Result.PREVENT_OVERRIDES;
        }

        while (iter.hasNext()) {
            BlockStorage store = iter.next();
            // When placing air is off, air entries are dropped from storage without touching the
            // world.
            if (!this.shouldPlaceAir && store.state.method_11588()) {
                iter.remove();
                continue;
            }

            // The target position is pos, round-tripped through its packed long form, plus the
            // entry's relative offset.
            class_2338 copy = class_2338.method_10092(pos.method_10063()).method_10081(store.relativePos);

            // A protected block at the target marks the result, but the loop carries on. The entry
            // is skipped without being removed, so it stays in storage and the component still
            // counts as filled.
            if (ModInit.preventOverrideBlocks.contains(world.method_8320(copy).method_11614())) {
                result = IDynocapComponent.Result.PROHIBIITED_BLOCK;
                continue;
            }

            // In a world whose dimension flag is set, this one state is placed as air instead,
            // with a sound at pos and eight particles at the target.
            if (world.method_8597().method_12465() && store.state.method_11614() == class_2246.field_10382) {
                world.method_8501(copy, class_2246.field_10124.method_9564());
                world.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.5F, 2.6F + (world.field_9229.nextFloat() - world.field_9229.nextFloat()) * 0.8F);
                for (int l = 0; l < 8; ++l) {
                    world.method_8406(class_2398.field_11237, copy.method_10263() + Math.random(), copy.method_10264() + Math.random(), copy.method_10260() + Math.random(), 0.0D, 0.0D, 0.0D);
                }
            } else {
                world.method_8501(copy, store.state);
            }
            this.spawnParticles(world, copy);

            if (store.isBlockEntity()) {
                // For this type the saved tag is not loaded; the placed entry still leaves storage.
                if (world.method_8321(copy).method_11017() == class_2591.field_11897) {
                    iter.remove();
                    continue;
                }
                // The saved tag's coordinates are changed to the absolute target position before
                // it is loaded into the block entity placed there.
                store.entityTag.method_10569("x", copy.method_10263());
                store.entityTag.method_10569("y", copy.method_10264());
                store.entityTag.method_10569("z", copy.method_10260());

                world.method_8321(copy).method_11014(store.entityTag);
            }

            iter.remove();
        } 
        this.syntheticStacks = null;

        // The closing sound plays only when every entry was placed. No sound plays for a
        // prohibited block.
        if (result == IDynocapComponent.Result.SUCCESS) {
            world.method_8396(null, pos, class_3417.field_15152, class_3419.field_15245, 4.0f, 0.0f);
        }

        return result;
    }

    /**
     * Half of the calls emit one particle of one kind and the other half emit five of another
     * kind. Each uses random offsets and speed. The world must be of the cast type, or the cast
     * throws.
     */
    private void spawnParticles(class_1937 world, class_2338 copy) {

        if(world.field_9229.nextInt(2) == 0) {
            ((class_3218)world).method_14199(class_2398.field_11236, copy.method_10263(), copy.method_10264(), copy.method_10260(), 1,
                world.field_9229.nextFloat()-0.5F, world.field_9229.nextFloat()-0.5F, world.field_9229.nextFloat()-0.5F, world.field_9229.nextFloat()-0.5);
        } else {
            ((class_3218)world).method_14199(class_2398.field_11203, copy.method_10263(), copy.method_10264(), copy.method_10260(), 5,
                world.field_9229.nextFloat()-0.5F, world.field_9229.nextFloat()-0.5F, world.field_9229.nextFloat()-0.5F, world.field_9229.nextFloat()-0.5);
        }
    }

    @Override
    public void setWidth(int value) {
        this.width = value;
    }

    @Override
    public void setHeight(int value) {
        this.height = value;
    }

    @Override
    public void setDepth(int value) {
        this.depth = value;
    }

    /**
     * The dimensions are written as shorts, so values outside the short range are truncated on the
     * next read. Each stored block becomes one compound in the list.
     */
    public class_2487 toTag(class_2487 tag) {
        tag.method_10556(PLACE_AIR, this.shouldPlaceAir);
        tag.method_10569(COLOR, this.getColor());
        tag.method_10575(X, (short) this.getWidth());
        tag.method_10575(Y, (short) this.getHeight());
        tag.method_10575(Z, (short) this.getDepth());
        tag.method_10569(HASH, this.hashcode);
        tag.method_10582(NAME, this.name);

        class_2499 tagList = new class_2499();
        for (BlockStorage storage : this.storage) {
            tagList.add(storage.toTag(new class_2487()));
        }
        tag.method_10566(LIST, tagList);

        return tag;
    }

    public static final String HASH = "a";
    public static final String LIST = "c";
    public static final String X    = "x";
    public static final String Y    = "y";
    public static final String Z    = "z";
    public static final String COLOR = "d";
    public static final String PLACE_AIR = "e";
    public static final String NAME = "f";

    /**
     * Every field is replaced from the tag. A missing list entry gives empty storage. The cached
     * stacks are reset so they are rebuilt from the loaded entries.
     */
    public void fromTag(class_2487 tag) {
        this.width = tag.method_10568(X);
        this.height = tag.method_10568(Y);
        this.depth = tag.method_10568(Z);
        this.hashcode = tag.method_10550(HASH);
        this.storage = Lists.newArrayList();
        this.syntheticStacks = null;
        this.color = tag.method_10550(COLOR);
        this.shouldPlaceAir = tag.method_10577(PLACE_AIR);
        this.name = tag.method_10558(NAME);

        class_2499 tagList = (class_2499) tag.method_10580(LIST);
        if (tagList == null) {
            tagList = new class_2499();
        }

        this.storage.clear();
        tagList.forEach(rawtag -> {
            this.storage.add(new BlockStorage().fromTag((class_2487) rawtag));
        });
    }

    @Override
    public boolean isFilled() {
        return this.storage.size() > 0;
    }

    @Override
    public void clearStorage() {
        this.hashcode = -1;
        this.storage.clear();
        this.syntheticStacks = null;
    }

    /**
     * Two components match when their storage sizes and stored hashes are equal. For example, two
     * freshly constructed components (both size 0, hash -1) match. Contents changed after capture
     * without a new hash are not compared.
     */
    public boolean isComponentEqual(Component other) {
        if (other instanceof DynocapComponent) {
            DynocapComponent o = (DynocapComponent) other;
            if (this.storage.size() == o.storage.size()) {
                return this.hashcode == o.hashcode;
            }
        }
        return false;
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public void setColor(int value) {
        this.color = value;
    }

    @Override
    public boolean getPlaceAir() {
        return this.shouldPlaceAir;
    }

    @Override
    public void setPlaceAir(boolean value) {
        this.shouldPlaceAir = value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String value) {
        this.name = value;
    }

    public int getSize() {
        return this.storage.size();
    }

    public class_2371<class_1799> getMutableStacks() {
        // Always a fresh single empty slot; the stored blocks are not real stacks
        return class_2371.method_10213(1, class_1799.field_8037);
    }

    @LazyLoaded List<class_1799> syntheticStacks = null;

    /**
     * Built on first call from storage and reused until storage changes.
     */
    public List<class_1799> getStacks() {
        // Entries whose block gives no item, or the excluded item constant, are filtered out.
        // Because of that, indexes in this list can differ from storage indexes used by getStack
        // and takeStack.
        if(this.syntheticStacks == null)
            syntheticStacks = this.storage.stream()
                .map(store -> new class_1799(store.state.method_11614().method_8389()))
                .filter(stack -> stack.method_7909() != null && stack.method_7909() != class_1802.field_8162)
                .collect(Collectors.toList());
        return syntheticStacks;
    }

    /**
     * The view is read-only for insertion. Inserts hand the stack back unchanged, and setStack
     * ignores its input.
     */
    public boolean canInsert(int slot) {
        return false;
    }

    public void setStack(int slot, class_1799 stack) {
    }

    public class_1799 insertStack(class_1799 stack, ActionType action) {
        return stack;
    }

    public class_1799 insertStack(int slot, class_1799 stack, ActionType action) {
        return stack;
    }

    /**
     * The slot indexes storage directly, so a slot past its size throws. Blocks without a usable
     * item read as the empty stack.
     */
    public class_1799 getStack(int slot) {
        BlockStorage blockStorage = this.storage.get(slot);
        if(blockStorage != null) {
            class_1792 item = blockStorage.state.method_11614().method_8389();
            if(item != null && item != class_1802.field_8162) {
                return new class_1799(item);
            }
        }
        return class_1799.field_8037;
    }

    /**
     * The amount is ignored: the whole entry is removed and the listeners are notified.
     * removeStack below does the same removal without notifying them.
     */
    public class_1799 takeStack(int slot, int amount, ActionType action) {
        class_1799 stack = this.getStackFromStorage(slot);
        if(action.shouldPerform()) {
            this.storage.remove(slot);
            this.syntheticStacks = null;
            this.onChanged();
        }
        return stack;
    }

    public class_1799 removeStack(int slot, ActionType action) {
        class_1799 stack = this.getStackFromStorage(slot);
        if(action.shouldPerform()) {
            this.storage.remove(slot);
            this.syntheticStacks = null;
        }
        return stack;
    }

    /**
     * Unlike getStack, this builds the stack without filtering out item-less blocks.
     */
    private class_1799 getStackFromStorage(int slot) {
        return new class_1799(this.storage.get(slot).state.method_11614().method_8389());
    }

    @Override
    public List<BlockStorage> getStorage() {
        return this.storage;
    }

}
