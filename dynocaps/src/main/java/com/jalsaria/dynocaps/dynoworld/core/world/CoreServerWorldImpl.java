/*
 * Adds area locking and core forwarding to the dimension world. Once init has set a target core,
 * each block change accepted by the three overridden setters and each accepted entity is replayed
 * onto that core. While lockModification is set, block writes outside the area are refused before
 * they reach the world. Leaving players lose their ControlPanel stacks, and a world with
 * autounload on unregisters itself after more than 1200 consecutive ticks with no players. On
 * close, block entities found under the area are pushed into the target core.
 */
package com.jalsaria.dynocaps.dynoworld.core.world;

import com.jalsaria.dynocaps.dynoworld.core.Core;
import com.jalsaria.dynocaps.registry.items.ItemEnum;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_3222;
import net.minecraft.class_3536;
import net.minecraft.server.MinecraftServer;

public class CoreServerWorldImpl extends CoreWorldImpl {

    public CoreServerWorldImpl(MinecraftServer server, Executor workerExecutor,
            WorldCreator.ServerWorldData data) {
        super(server, workerExecutor, data);
    }

    /*
     * Called when the last player leaves this world.
    **/
    private void lastPlayerLeave() {
        // Reached from onPlayerLeave when at most one player remains.
        this.save();
    }

    /**
     * Runs the action only when a target core exists. Before init assigns targetCore, block and
     * entity changes are not forwarded, and that includes the outline and copied content written
     * during init.
     */
    public void ifCore(Consumer<Core> action) {
        if(this.targetCore != null) {
            action.accept(targetCore);
        }
    }

    private void onPlayerLeave(class_3222 player, class_1297.class_5529 reason) {
        // Walks every inventory slot. For each stack whose item is the ControlPanel item, it
        // passes that stack's own method_7947 value to method_7934, pairing with the panel that
        // addPlayer hands out.
        for(int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if(stack.method_7909() == ItemEnum.ControlPanel.method_8389()) {
                stack.method_7934(stack.method_7947());
            }
        }
        // Checked before super removes the player, so the leaving player is still counted.
        if(this.method_18456().size() <= 1) {
            lastPlayerLeave();
        }
    }

    @Override
    public void method_18770(class_3222 player, class_1297.class_5529 reason) {
        onPlayerLeave(player, reason);
        super.method_18770(player, reason);
    }

    /**
     * Ignores the listener and both flags and always routes to save().
     */
    public void method_14176(class_3536 progressListener, boolean flush, boolean savingDisabled) {
        save();
    }

    @Override
    public void close() throws IOException {
        Set<class_2791> chunks = Sets.newHashSet();
        class_2338.class_2339 mut = new class_2338.class_2339();
        // Steps 16 blocks at a time from the start of the minimum corner's chunk, sampling at y 10,
        // so each chunk under the area is collected once by the set.
        for(int x = (int)area.field_1323 & -16; x <= area.field_1320; x+=16) {
            for(int z = (int)area.field_1321 & -16; z <= area.field_1324; z+=16) {
                mut.method_10103(x, 10, z);
                chunks.add(this.method_22350(mut));
            }
        }
        // For each collected chunk, takes the positions from method_12021 and looks each one up as
        // a block entity in this world. Positions with none are dropped, and the rest are written
        // to the target core at their own position. This runs before super.close, while the world
        // still holds them.
        chunks.stream()
            .map(e -> e.method_12021())
            .flatMap(e -> e.stream())
            .map(e -> this.method_8321(e))
            .filter(e -> e != null)
            .forEach(e -> this.targetCore.setCoreBlockEntity(e.method_11016(), e));
        super.close();
    }

    /**
     * Counts consecutive ticks with no players; any tick that has a player resets it to 0.
     */
    private int tickWithoutPlayers = 0;

    @Override
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        if(this.method_18456().size() == 0) {
            tickWithoutPlayers++;
        } else tickWithoutPlayers = 0;

        // Unregisters on the 1201st consecutive empty tick. The rest of this tick still runs
        // through super afterwards.
        if(this.autounload && tickWithoutPlayers > 1200) {
            WorldCreator.unregister(this);
        }
        super.method_18765(shouldKeepTicking);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return super.method_8320(pos);
    }

    @Override
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        // With the lock on, a write is refused when the area's method_1006 check rejects the
        // block's integer coordinates as a point, so neither the world nor the core sees it. With
        // no area set, the lock has no effect.
        if(lockModification && area != null) {
            if(!area.method_1006(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()))) {
                return false;
            }
        }
        if(super.method_30092(pos, state, flags, maxUpdateDepth)) {
            // The core hears only about changes the world accepted, with the same position and
            // state.
            ifCore(e -> e.setCoreBlockState(pos, state));
            return true;
        } else return false;
    }

    @Override
    public boolean method_8501(class_2338 pos, class_2680 state) {
        // Same lock check and forwarding as the four-argument setter above.
        if(lockModification && area != null) {
            if(!area.method_1006(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()))) {
                return false;
            }
        }
        if(super.method_8501(pos, state)) {
            ifCore(e -> e.setCoreBlockState(pos, state));
            return true;
        } else return false;
    };

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Same lock check and forwarding again, for the three-argument form.
        if(lockModification && area != null) {
            if(!area.method_1006(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()))) {
                return false;
            }
        }
        if(super.method_8652(pos, state, flags)) {
            ifCore(e -> e.setCoreBlockState(pos, state));
            return true;
        } else return false;
    };

    @Override
    public boolean method_8649(class_1297 entity) {
        // Forwards the entity to the target core only after the world has accepted it.
        if(super.method_8649(entity)) {
            ifCore(e -> e.addCoreEntity(entity));
            return true;
        } else return false;
    }
}
