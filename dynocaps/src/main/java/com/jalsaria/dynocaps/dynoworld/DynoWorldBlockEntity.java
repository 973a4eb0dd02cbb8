/*
 * Block entity that holds one dynocap stack, an owner UUID and a random pocket-world id. Using it
 * with a filled dynocap whose capabilities allow a dyno world stores the stack and generates the
 * id; using it again drops the stack and clears that state. Stepping on it sends the entity into
 * the pocket world through WorldCreator. Stack, id and owner are saved to NBT only while a stack
 * is held.
 */
package com.jalsaria.dynocaps.dynoworld;

import com.jalsaria.dynocaps.components.DynocapComponentV2;
import com.jalsaria.dynocaps.components.IDynocapComponent;
import com.jalsaria.dynocaps.dynoworld.core.world.CoreWorld;
import com.jalsaria.dynocaps.dynoworld.core.world.WorldCreator;
import com.jalsaria.dynocaps.registry.blocks.BlockRegistry;
import com.jalsaria.dynocaps.registry.items.ItemEnum;

import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

public class DynoWorldBlockEntity extends class_2586 {
    /**
     * Alphabet for dim_id; getPocketWorldId uses dim_id as a class_2960 path, so each character
     * must be valid there.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz1234567890_.-";

    /**
     * Null means no dynocap is held; hasComponent checks only this field.
     */
    class_1799 component;

    private String dim_id = "";
    private UUID owner;

    public IDynocapComponent getComponent(){
        // Returns null when no stack is held.
        if(hasComponent()){
                return DynocapComponentV2.KEY.getComponent(component).get();
        }
        return null;
    }

    public DynoWorldBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockRegistry.DYNOWORLD_BE, pos, state);
    }

    public void onSteppedOn(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        if (hasComponent())
        {
            // Non-player entities only enter a pocket world that is already loaded
            if(!(entity instanceof class_1657)) {
                if(!WorldCreator.isWorldLoaded(dim_id)) {
                    return;
                }

            }
            // Only the server side moves the entity, and the owner is set on the returned world on
            // every entry.
            if (!this.field_11863.field_9236)
            {
                CoreWorld w = WorldCreator.enterWorld(this.getComponent(), dim_id, (class_3218)world, this.field_11867, entity);
                w.setOwner(owner);
            }
        }
    }

    public class_2960 getPocketWorldId() {
        return new class_2960("dynocaps", dim_id);
    }

    public void setComponent(class_1657 player, class_1799 stack) {
        if( stack == null) {
            // For a null stack the owner is cleared, then replaced below by the player's UUID, so
            // player must not be null.
            this.owner = null;
            // Unregisters before dim_id is reset, so the id still names the old world.
            WorldCreator.unregister(getPocketWorldId());
            this.dim_id = "";
        }
        this.component = stack;
        this.owner = player.method_5667();
        // Marks the entity changed so the new state gets saved.
        this.method_5431();
    }

    public void onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit, class_1799 stack) {
        if(world.field_9236) {
            return;
        }
        // While a stack is held, anyone other than the owner is refused unless they have
        // permission level 2.
        if(hasComponent() && !this.owner.equals(player.method_5667()) && !player.method_5687(2)) {
            player.method_7353(class_2561.method_30163("Only this owner can interact with this."), false);
            return;
        }

        if(!hasComponent()) {
            if(ItemEnum.isDynocap(stack)) {
                IDynocapComponent component = DynocapComponentV2.KEY.getComponent(stack).get();
                // Only a filled dynocap whose capabilities allow a dyno world is taken; otherwise
                // nothing changes and the player keeps the stack.
                if(!component.getCapabilities().canMakeDynoWorld()) {
                    return;
                }
                if(!component.isFilled()) {
                    return;
                }
                // Empties the hand and keeps the same stack object.
                player.method_6122(hand, class_1799.field_8037);
                this.setComponent(player, stack);
                // Builds a 10-character id with each character picked from the 39 in CHARS; it is
                // assigned after setComponent stores the stack.
                Random random = new Random();
                StringBuilder builder = new StringBuilder(10);
                for(int i = 0; i < 10; i++) {
                    builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
                }
                dim_id = builder.toString();
            }
        }
        else {
            // Drops the held stack at the block's corner coordinates, then clears through
            // setComponent(player, null), which also unregisters the pocket world.
            world.method_8649(new class_1542(world, this.field_11867.method_10263(), this.field_11867.method_10264(), this.field_11867.method_10260(), this.component));
            setComponent(player, null);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        // Fields are read only when "stack" exists, so a tag without it leaves no stack, an empty
        // id and an unchanged owner.
        if (nbt.method_10545("stack")) {
            this.component = class_1799.method_7915(nbt.method_10562("stack"));
            this.dim_id = nbt.method_10558("dim_id");
            this.owner = nbt.method_25926("owner");
        }
        super.method_11014(nbt);
    }

    public boolean hasComponent() {
        return this.component != null;
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        // Writes nothing of its own while empty, matching method_11014, which skips reading when
        // "stack" is absent.
        if (hasComponent()) {
            nbt.method_10566("stack", this.component.method_7953(new class_2487()));
            nbt.method_10582("dim_id", dim_id);
            nbt.method_25927("owner", owner);
        }
        super.method_11007(nbt);
    }
}
