/*
 * A per-plot world that holds a copy of a core inside an enclosed area. init allocates a plot,
 * sizes the area from the given box, walls it with the outline block and copies the source core
 * into this world through a translating core. Only after that does it set the translated target
 * core and the bundle, so returnPlayer and the subclass's core forwarding both depend on init
 * having run. Players enter at a free spot inside the area and are sent to the bundle's root world
 * and position when evicted.
 */
package com.jalsaria.dynocaps.dynoworld.core.world;

import com.jalsaria.dynocaps.dynoworld.core.Core;
import com.jalsaria.dynocaps.dynoworld.core.impl.WorldCore;
import com.jalsaria.dynocaps.dynoworld.plotter.Plot;
import com.jalsaria.dynocaps.dynoworld.plotter.Plotter;
import com.jalsaria.dynocaps.dynoworld.plotter.TranslationCore;
import com.jalsaria.dynocaps.registry.items.ControlPanel;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.dimension.v1.FabricDimensions;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_2791;
import net.minecraft.class_2802;
import net.minecraft.class_3218;
import net.minecraft.class_5454;
import net.minecraft.class_6756;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class CoreWorldImpl extends class_3218 implements CoreWorld {

    /**
     * Block used for the enclosing shell; setOutline replaces it and rebuilds the shell.
     */
    protected class_2680 OUTLINE_MAT = class_2246.field_10499.method_9564();
    /**
     * Null until init runs. Afterwards it is the bound that lockModification enforces.
     */
    protected class_238 area;
    /**
     * Core view of this world itself, used as the destination when init copies the source core.
     */
    public final Core worldCore;
    /**
     * Assigned at the end of init as a TranslationCore over the caller's target core, offset by
     * the plot's minimum corner; it is null before that.
     */
    protected Core targetCore;
    protected DynoWorldBundle bundle;

    /**
     * An instance field, so each world allocates its plot from its own Plotter.
     */
    protected final Plotter plotter = new Plotter(new class_2338(100,20,100), 20);
    public Plot plot;
    protected UUID owner;

    /**
     * Starts false so init can build the outline. enclose sets it true once the shell is placed.
     */
    public boolean lockModification = false;
    /**
     * When true, the server-world subclass unregisters this world after a long stretch with no
     * players.
     */
    public boolean autounload = true;
    private boolean init = false;

    public CoreWorldImpl(MinecraftServer server, Executor workerExecutor, WorldCreator.ServerWorldData data) {
        super(
            server,
            workerExecutor,
            data.session(),
            data.properties(),
            data.worldKey(),
            data.options(),
            data.worldGenerationProgressListener(),
            false,
            0,
            ImmutableList.of(),
            true
        );
        this.field_13957 = true;
        worldCore = new WorldCore(this, area);
    }

    @Override
    public UUID getOwner() {
        return this.owner;
    }

    @Override
    public void evictAll(boolean includingOwner) {
        List<Runnable> runnables = Lists.newArrayList();
        for(var entity : this.method_18456()) {
            // Skips the owner only when includingOwner is false. A null owner matches nobody, so
            // in that case everyone is evicted.
            if(entity.method_5667().equals(this.getOwner()) && !includingOwner) continue;
            runnables.add(() -> this.returnPlayer(entity));
        }
        // The returns run only after the loop over method_18456() has finished, so no teleport
        // happens while that collection is being iterated.
        runnables.forEach(Runnable::run);
    }

    @Override
    public void evict(UUID uuid) {
        // Does nothing when the lookup returns null.
        class_1297 e = this.method_14190(uuid);
        if(e != null) {
            returnPlayer(e);
        }
    }

    @Override
    public void returnPlayer(class_1297 entity) {
        // Sends the entity to the bundle's root world at its root position; bundle is set only by
        // init.
        FabricDimensions.teleport(entity, this.bundle.rootWorld(), new class_5454(this.bundle.getRootPos(), entity.method_18798(), entity.method_36454(), entity.method_36455()));
    }

    private boolean fitsPlayer(class_2338 pos) {
        // A spot fits when neither it nor the block above it passes the state's method_26212 test.
        return !this.method_8320(pos).method_26212(this, pos) && !this.method_8320(pos.method_10084()).method_26212(this, pos.method_10084());
    }

    @Nullable
    private class_2338 findEmptySpot() {
        // Sizes are the differences between the area's paired bounds, truncated to int. With
        // bounds 100 and 110 the difference is 10, so the centre offset is 5 and the inner corners
        // sit at offsets 1 and 9.
        int width = (int) (area.field_1320 - area.field_1323);
        int height = (int) (area.field_1325 - area.field_1322);
        int depth = (int) (area.field_1324 - area.field_1321);
        class_2338 base = new class_2338((int) area.field_1323, (int) (area.field_1322) + 1, (int) area.field_1321);

        // Each pass checks five spots one layer higher than the last: the centre, then the four
        // inner corners.
        for(int i = 0; i < height-2; i++) {
            var t = base.method_10069(width/2, i, depth/2);
            if(fitsPlayer(t)) return t;
            t = base.method_10069(1, i, 1);
            if(fitsPlayer(t)) return t;
            t = base.method_10069(width-1, i, 1);
            if(fitsPlayer(t)) return t;
            t = base.method_10069(1, i, depth-1);
            if(fitsPlayer(t)) return t;
            t = base.method_10069(width-1, i, depth-1);
            if(fitsPlayer(t)) return t;
        }
        return base.method_10069(1, 0, 1);
    }

    @Override
    public void addPlayer(class_1297 entity) {
        // Only class_1657 entities receive the control panel stack through method_7270; any entity
        // is then teleported.
        if(entity instanceof class_1657) {
            ((class_1657)entity).method_7270(ControlPanel.getStack(this));
        }
        class_2338 pos = findEmptySpot();
        // Teleports to the spot's block coordinates, keeping the entity's own method_36454 and
        // method_36455 values.
        FabricDimensions.teleport(entity, this, new class_5454(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()), class_243.field_1353, entity.method_36454(), entity.method_36455()));
    }

    @Override
    public class_3218 asWorld() {
        return this;
    }

    @Override public void save() {
    }

    private void enclose(class_238 box) {
        // The shell's low faces sit one block below the box's minimum bounds, while its high faces
        // reuse the maximum bounds as they are. For a box from 100 to 105 on one axis, the walls
        // are at 99 and 105.
        class_238 outer = new class_238(
            box.field_1323 - 1,
            box.field_1322 - 1,
            box.field_1321 - 1,
            box.field_1320,
            box.field_1325,
            box.field_1324
        );
        for(var pos : class_2338.method_10094(
            (int)outer.field_1323,
            (int)outer.field_1322,
            (int)outer.field_1321,
            (int)outer.field_1320,
            (int)outer.field_1325,
            (int)outer.field_1324)) {
                // Only positions on one of the six faces get the outline, and interior positions
                // are left untouched. The chain of else branches keeps a block from being set
                // twice.
                if(pos.method_10263() == outer.field_1323 || pos.method_10263() == outer.field_1320) {
                    this.method_8501(pos, OUTLINE_MAT);
                } else
                if(pos.method_10264() == outer.field_1322 || pos.method_10264() == outer.field_1325) {
                    this.method_8501(pos, OUTLINE_MAT);
                } else
                if(pos.method_10260() == outer.field_1321 || pos.method_10260() == outer.field_1324) {
                    this.method_8501(pos, OUTLINE_MAT);
                }
        }
        // Locks the area once the shell is in place, so later writes outside it are refused by the
        // server-world setters.
        this.lockModification = true;
    }

    @Override
    public void init(Core targetCore, DynoWorldBundle bundle, Core sourceCore, class_238 box) {
        // Later calls return at once, so each world is set up only once.
        if(init) return;
        init = true;
        this.plot = this.plotter.allocatePlot(targetCore);
        this.area = this.plot.plot();
        // Keeps the plot's minimum corner and adds the box's maximum corner to it. A plot starting
        // at (100, 20, 100) with a box reaching (5, 4, 5) gives an area up to (105, 24, 105).
        this.area = new class_238(this.area.field_1323, this.area.field_1322, this.area.field_1321, this.area.field_1323 + box.field_1320, this.area.field_1322 + box.field_1325, this.area.field_1321 + box.field_1324);
        // The walls are built before the copy, so the copy is written into an area that is already
        // locked.
        this.enclose(this.area);

        Core worldTranslate = new TranslationCore(new class_2338((int)plot.plot().field_1323, (int)plot.plot().field_1322, (int)plot.plot().field_1321), this.worldCore, true);
        sourceCore.copyIntoNewCore(worldTranslate, this);

        // Set last, so the subclass's ifCore forwards nothing during the setup above.
        this.targetCore = new TranslationCore(new class_2338((int)plot.plot().field_1323, (int)plot.plot().field_1322, (int)plot.plot().field_1321), targetCore,false, area);
        this.bundle = bundle;
    }

    @Override
    public boolean isInitilized() {
        return this.init;
    }

    @Override
    public void setOutline(class_2680 state) {
        // The lock is lifted while the shell is rebuilt, because the shell lies partly outside the
        // area and locked writes there would be refused.
        this.lockModification = false;
        this.OUTLINE_MAT = state;
        this.enclose(area);
        this.lockModification = true;
    }


    @Override
    public void setBiome(class_1959 biome) {

    }

    @Override
    public void toggleWeather() {

    }

    @Override
    public void setTime(long time) {

    }

    @Override
    public void toggleDayNightCycle() {

    }

    @Override
    public void setOwner(UUID uuid) {
        this.owner = uuid;
    }

    /**
     * This and the following overrides each forward to a differently named super method.
     */
    public class_2802 method_8398() {
        return super.method_14178();
    }

    public class_6756 method_8405() {
        return super.method_14179();
    }

    public class_6756 method_8397() {
        return super.method_14196();
    }

    public class_2791 method_8392(int chunkX, int chunkZ) {
        return super.method_8497(chunkX, chunkZ);
    }

    public class_269 method_8428() {
        return super.method_14170();
    }
}
