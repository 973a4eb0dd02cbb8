package com.jalsaria.dynocaps.util.rendering;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.minecraft.class_1087;
import net.minecraft.class_1100;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_777;

/**
 * A model that is both its unbaked and its baked form. It needs no other model to bake, gives no
 * vanilla quads and draws only through the FabricBakedModel emit methods of its subclass, which
 * also bakes it and gives its sprite, transformation and overrides.
 */
public abstract class AbstractAmbiguousModel implements class_1100, class_1087, FabricBakedModel {

    /**
     * No dependencies, so the loader has nothing to load or resolve for it.
     */
    @Override
    public Collection<class_2960> method_4755() {
        return Collections.emptyList();
    }

    @Override
    public void method_45785(Function<class_2960, class_1100> modelLoader) {
    }

    /**
     * Empty for every face and state, so any caller that reads vanilla quads sees nothing.
     */
    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        return Collections.emptyList();
    }

    @Override
    public boolean method_4708() {
        return false;
    }

    @Override
    public boolean method_4712() {
        return false;
    }

    @Override
    public boolean method_24304() {
        return false;
    }

    @Override
    public boolean method_4713() {
        return false;
    }

    @Override
    public boolean isVanillaAdapter() {
        // False sends rendering through emitBlockQuads and emitItemQuads.
        return false;
    }
}
