/*
 * Static client-side helpers for drawing block models, hand-built box faces and meshes, plus
 * packing and unpacking of 0xAARRGGBB colors. The model-drawing methods forward to the renderers
 * and managers held in ClientHelper, and several of them share the one seeded random below
 * together with a fixed seed literal. The box methods take coordinates in units of scale, turn
 * them into per-face corners, divide each by scale and write four vertices per face through
 * vertex. The mesh methods each reuse one static MeshBuilder, so a call must finish building
 * before the next call on the same builder begins. Color channels are split out by shifts and
 * masks and divided by 256f.
 */
package com.jalsaria.dynocaps.util;

import com.jalsaria.dynocaps.util.client.ClientHelper;

import java.util.Arrays;
import java.util.Set;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.mesh.Mesh;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_156;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5819;
import net.minecraft.class_777;

@Environment(EnvType.CLIENT)
public final class RenderHelper {

    private RenderHelper() {}

    /**
     * Nothing masks the inputs: sky 15 and block 15 give 0xF00000 | 0xF0 = 0xF000F0, and a block
     * level of 65536 or more would reach the sky bits at shift 20.
     */
    public static int packLight(int skylevel, int blocklevel) {
        return skylevel << 20 | blocklevel << 4;
    }

    /**
     * Passes every argument unchanged to method_3374 on the object returned by
     * blockRenderManager.method_3350() and returns its boolean. state carries the local Nullable
     * marker declared at the end of this class.
     */
    public static boolean renderBlock(class_1920 view, class_1087 model,
                                      @Nullable class_2680 state, class_2338 pos, class_4587 matrix,
                                      class_4588 vertexConsumer, boolean cull, class_5819 random, long seed,
                                      int overlay) {
        return ClientHelper.blockRenderManager.method_3350()
                                        .method_3374(view, model, state, pos, matrix, vertexConsumer, cull, random,
                                                seed, overlay);
    }

    /**
     * Shared by every caller that uses this field and never reseeded here; the renderModel*
     * methods below pair it with the same literal as an explicit seed argument.
     */
    public static final class_5819 random = class_5819.method_43049(4269420666L);

    /**
     * The third argument to method_3367 is always null in both overloads of this method.
     */
    public static void renderModel(class_4587.class_4665 entry, class_4588 consumer,
                                   class_1087 bakedModel,
                                   float r, float g, float b, int overlay,
                                   int light) {
        // method_3367 takes light before overlay, so the call order is the reverse of this
        // method's parameters.
        ClientHelper.blockModelRenderer.method_3367(entry, consumer, null, bakedModel, r, g, b,
                light, overlay);
    }

    @Deprecated
    public static void renderBox(float x, float y, float z, float width, float depth, float height, int scale, class_1058 sprite, class_4588 vc, class_4587 matrix, int light, int color) {
        // Each face call is given coordinates that it mirrors again inside. Top face: with y 0,
        // height 4 and scale 16 it passes 12, and yFace maps that to 16 - 12 = 4, giving 0.25
        // after the division by scale.
        yFace(x, -y + (scale - height), -z + (scale - depth), width, depth, true, sprite, vc, matrix, light, color, scale);
        xFace(x, y, z, width, height, true, sprite, vc, matrix, light, color, scale);

        // Passing -x + (scale - width) to a face that mirrors x puts this face at x + width. The z
        // argument scale - z - depth is the near edge of the box, whose far edge the south face
        // places at scale - z.
        xFace(-x + (scale - width), y, -z + (scale - depth), width, height, false, sprite, vc, matrix, light, color, scale);
        zFace(-x + (scale - width), y, -z + (scale - depth), depth, height, true, sprite, vc, matrix, light, color, scale);

        zFace(x, y, z, depth, height, false, sprite, vc, matrix, light, color, scale);
        yFace(-x + (scale - width), y, -z + (scale - depth), width, depth, false, sprite, vc, matrix, light, color, scale);
    }

    /**
     * The packed int is split with intToRgb_F, so 0xFF8000 becomes about 0.996, 0.5 and 0 for red,
     * green and blue.
     */
    public static void renderModel(class_4587.class_4665 entry, class_4588 consumer,
                                   class_1087 bakedModel,
                                   int color, int overlay,
                                   int light) {
        float[] colors = intToRgb_F(color);
        ClientHelper.blockModelRenderer.method_3367(entry, consumer, null, bakedModel, colors[0], colors[1], colors[2],
                light, overlay);
    }

    /**
     * Uses the world from ClientHelper.world.get() as the view, the shared random, the fixed seed
     * and class_4608.field_21444 as overlay. Only the method called on blockModelRenderer differs
     * between this one and the next two.
     */
    public static void renderModelDynamicLight(class_1087 model, class_2680 state, class_2338 pos, class_4587 stack, class_4588 vc, boolean cull) {
        ClientHelper.blockModelRenderer.method_3374(
            ClientHelper.world.get(), 
            model, 
            state, 
            pos, 
            stack, 
            vc, 
            cull, 
            random, 
            4269420666L, 
            class_4608.field_21444
        );
    }

    /**
     * Same arguments as renderModelDynamicLight, routed to method_3361.
     */
    public static void renderModelAO(class_1087 model, class_2680 state, class_2338 pos, class_4587 stack, class_4588 vc, boolean cull) {
        ClientHelper.blockModelRenderer.method_3361(
            ClientHelper.world.get(), 
            model, 
            state, 
            pos, 
            stack, 
            vc, 
            cull, 
            random, 
            4269420666L, 
            class_4608.field_21444
        );
    }

    /**
     * Same arguments as renderModelDynamicLight, routed to method_3373.
     */
    public static void renderModelFlat(class_1087 model, class_2680 state, class_2338 pos, class_4587 stack, class_4588 vc, boolean cull) {
        ClientHelper.blockModelRenderer.method_3373(
            ClientHelper.world.get(),
            model, 
            state, 
            pos, 
            stack, 
            vc, 
            cull, 
            random,
            4269420666L, 
            class_4608.field_21444
        );
    }


    public static class_1087 getModel(class_2680 state) {
        return ClientHelper.bakedModelManager.method_4743().method_3335(state);
    }

    public static class_1087 getModel(class_1091 modelId) {
        return ClientHelper.bakedModelManager.method_4742(modelId);
    }

    /**
     * Goes through the block's method_9564 state, so the result is the state overload's model for
     * that state.
     */
    public static class_1087 getModel(class_2248 block) {
        return getModel(block.method_9564());
    }

    /**
     * Same lookup as getSprite, fixed to ClientHelper.BLOCK_ATLAS.
     */
    public static class_1058 getBlockSprite(class_2960 id) {
        return ClientHelper.getTextureAtlas(ClientHelper.BLOCK_ATLAS).method_4608(id);
    }

    public static class_1058 getSprite(class_2960 atlasTexture, class_2960 id) {
        return ClientHelper.getTextureAtlas(atlasTexture).method_4608(id);
    }

    /**
     * The same id selects both the sprite in the block atlas and, through layerFactory, the layer
     * whose buffer is handed to that sprite's method_24108.
     */
    public static class_4588 getVertexConsumer(class_2960 id, class_4597 vertexConsumers, Function<class_2960, class_1921> layerFactory) {
        return getBlockSprite(id)
            .method_24108(vertexConsumers.getBuffer(layerFactory.apply(id)));
    }

    /**
     * Uses the same coordinate mapping as renderBox, but each of the six faces is drawn only if
     * its class_2350 value is in dirs, so an empty set draws nothing. The set must not be null,
     * since contains is called on it unconditionally.
     */
    public static void renderBoxCulled(float x, float y, float z, float width, float depth, float height, int scale, class_1058 sprite, class_4588 vc, class_4587 matrix, int light, int color, Set<class_2350> dirs) {
        if(dirs.contains(class_2350.field_11036)) {
            yFace(x, -y + (scale - height), -z + (scale - depth), width, depth, true, sprite, vc, matrix, light, color, scale);
        }
        if(dirs.contains(class_2350.field_11035)) {
            xFace(x, y, z, width, height, true, sprite, vc, matrix, light, color, scale);
        }

        if(dirs.contains(class_2350.field_11043)) {
            xFace(-x + (scale - width), y, -z + (scale - depth), width, height, false, sprite, vc, matrix, light, color, scale);
        }
        if(dirs.contains(class_2350.field_11034)) {
            zFace(-x + (scale - width), y, -z + (scale - depth), depth, height, true, sprite, vc, matrix, light, color, scale);
        }

        if(dirs.contains(class_2350.field_11039)) {
            zFace(x, y, z, depth, height, false, sprite, vc, matrix, light, color, scale);
        }
        if(dirs.contains(class_2350.field_11033)) {
            yFace(-x + (scale - width), y, -z + (scale - depth), width, depth, false, sprite, vc, matrix, light, color, scale);
        }
    }

    /**
     * Draws a face in a plane of fixed x, spanning z by width and y by height.
     */
    public static void zFace(float x, float y, float z, float width, float height, boolean east, class_1058 sprite, class_4588 vc, class_4587 stack, int light, int color, float scale) {
        if(east) {
            // Mirrors x against scale: renderBox passes scale - x - width here, which becomes x +
            // width, so the face sits on the far x side of the box.
            x = scale - x;
        } else {
            // Negating width with z mirrored reverses the z direction of the quad, so the corners
            // run the opposite way round from the east case.
            width = -width;
            z = scale - z;
        }
        // per-vertex normals, all fixed at 1
        int nx0 = 1, ny0 = 1, nz0 = 1, nx1 = 1, ny1 = 1, nz1 = 1, nx2 = 1, ny2 = 1, nz2 = 1, nx3 = 1, ny3 = 1, nz3 = 1;

        float[] rgb = intToRgb_F(color);

        // Corners go bottom-near, top-near, top-far and bottom-far. Each corner takes one of two u
        // values and one of two v values from the sprite, and every coordinate is divided by
        // scale, so 8 of 16 gives 0.5.
        vertex(vc, stack,
                x/scale, y/scale, z/scale,
                sprite.method_4594(), sprite.method_4593(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx0, ny0, nz0);
        vertex(vc, stack,
                x/scale, (y + height)/scale, z/scale,
                sprite.method_4594(), sprite.method_4575(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx1, ny1, nz1);
        vertex(vc, stack,
                x/scale, (y + height)/scale, (z + width)/scale,
                sprite.method_4577(), sprite.method_4575(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx2, ny2, nz2);
        vertex(vc, stack,
                x/scale, y/scale, (z + width)/scale,
                sprite.method_4577(), sprite.method_4593(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx3, ny3, nz3);
    }

    /**
     * Draws a face in a plane of fixed y, spanning x by width and z by height.
     */
    public static void yFace(float x, float y, float z, float width, float height, boolean top, class_1058 sprite, class_4588 vc, class_4587 stack, int light, int color, float scale) {
        if(top) {
            // With top set, renderBox passes scale - y - height, which becomes y + height here.
            y = scale - y;
        } else {
            // For the bottom face renderBox passes scale - x - width, which becomes x + width
            // here. With width negated, the quad runs from x + width back to x.
            width = -width;
            x = scale - x;
        }

        // per-vertex normals, all fixed at 1
        int nx0 = 1, ny0 = 1, nz0 = 1, nx1 = 1, ny1 = 1, nz1 = 1, nx2 = 1, ny2 = 1, nz2 = 1, nx3 = 1, ny3 = 1, nz3 = 1;

        float[] rgb = intToRgb_F(color);

        vertex(vc, stack,
                x/scale, y/scale, z/scale,
                sprite.method_4594(), sprite.method_4575(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx0, ny0, nz0);
        vertex(vc, stack,
                x/scale, y/scale, (z + height)/scale,
                sprite.method_4594(), sprite.method_4593(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx1, ny1, nz1);
        vertex(vc, stack,
                (x + width)/scale, y/scale, (z + height)/scale,
                sprite.method_4577(), sprite.method_4593(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx2, ny2, nz2);
        vertex(vc, stack,
                (x + width)/scale, y/scale, z/scale,
                sprite.method_4577(), sprite.method_4575(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx3, ny3, nz3);
    }

    // all directions plus null, so unculled quads are included too
    static class_2350[] QUAD_DIRECTIONS = class_156.method_656(() -> {
        int size = class_2350.values().length;
        // Arrays.copyOf already fills the extra slot with null; the next line sets it explicitly.
        class_2350[] QUAD_DIR = Arrays.copyOf(class_2350.values(), size +1);
        QUAD_DIR[size] = null;
        return QUAD_DIR;
    });

    /**
     * Shared by every call to fromVanilla, so its calls must not overlap.
     */
    static MeshBuilder fromVanillaBuilder = RendererAccess.INSTANCE.getRenderer().meshBuilder();
    /**
     * Copies the model's vanilla quads into a mesh, giving tinted quads the given color.
     */
    public static Mesh fromVanilla(class_1087 model, class_2680 state, class_5819 random, int color) {
        QuadEmitter emitter = fromVanillaBuilder.getEmitter();
        for(class_2350 dir : QUAD_DIRECTIONS) for (class_777 quad : model.method_4707(state, dir, random)) {
            // The copy is done first because it replaces the quad's data, and the color set after
            // it must not be overwritten.
            emitter.fromVanilla(quad.method_3357(), 0, false);
            if(quad.method_3360()) { // tinted quads take the given color
                emitter.colorIndex(0);
                emitter.spriteColor(0, color, color, color, color);
            } 
            // Untinted quads keep the color copied from the vanilla data. Every quad keeps the cull
            // face it was listed under (none for unculled quads), so the mesh culls the same faces
            // as the model.
            emitter.cullFace(dir);
            emitter.emit();
        }
        // The returned mesh holds the quads emitted since the builder's last build.
        return fromVanillaBuilder.build();
    }

    /**
     * Shared by every call to buildCube, so its calls must not overlap.
     */
    static MeshBuilder buildCubebuilder = RendererAccess.INSTANCE.getRenderer().meshBuilder();
    /**
     * 
     * @param height 0-1 for cube y size;
     * @param culls Dir should enabled for rendering 
     * {DOWN,UP,NORTH,SOUTH,WEST,EAST}
     * i.e. {true,false,false,false,false,false} only render bottom
     * @param dummy UNUSED
     */
    public static Mesh buildCube(int color, class_1058 sprite, float height, boolean[] culls, boolean dummy) {
        // culls must have at least six entries, because every index from 0 to 5 is read. Each
        // enabled face is one square of the sprite, tinted with color through color index 0.
        QuadEmitter emitter = buildCubebuilder.getEmitter();
        // The top square is set in by 1 - height, so with height 0.25 it sits 0.75 below the top
        // of the block, level with the tops of the sides.
        if(culls[1]) emitter.square(class_2350.field_11036, 0,0,1,1,1-height).colorIndex(0).spriteColor(0, color, color, color, color).spriteBake(0, sprite, 0b100).emit();
        // Side squares reach from the bottom up to height. The array index for each face follows
        // the order in the doc comment, not the order of these lines.
        if(culls[3]) emitter.square(class_2350.field_11035, 0,0,1,height,0).colorIndex(0).spriteColor(0, color, color, color, color).spriteBake(0, sprite, 0b100).emit();
        if(culls[2]) emitter.square(class_2350.field_11043, 0,0,1,height,0).colorIndex(0).spriteColor(0, color, color, color, color).spriteBake(0, sprite, 0b100).emit();
        if(culls[5]) emitter.square(class_2350.field_11034, 0,0,1,height,0).colorIndex(0).spriteColor(0, color, color, color, color).spriteBake(0, sprite, 0b100).emit();
        if(culls[4]) emitter.square(class_2350.field_11039, 0,0,1,height,0).colorIndex(0).spriteColor(0, color, color, color, color).spriteBake(0, sprite, 0b100).emit();
        if(culls[0]) emitter.square(class_2350.field_11033, 0,0,1,1,0).colorIndex(0).spriteColor(0, color, color, color, color).spriteBake(0, sprite, 0b100).emit();
        return buildCubebuilder.build();
        
    }

    /**
     * Draws a face in a plane of fixed z, spanning x by width and y by height.
     */
    public static void xFace(float x, float y, float z, float width, float height, boolean south, class_1058 sprite, class_4588 vc, class_4587 stack, int light, int color, float scale) {
        // per-vertex normals, all fixed at 1
        int nx0 = 1, ny0 = 1, nz0 = 1, nx1 = 1, ny1 = 1, nz1 = 1, nx2 = 1, ny2 = 1, nz2 = 1, nx3 = 1, ny3 = 1, nz3 = 1;
        // renderBox passes z unchanged for the south face, so z 0 with scale 16 becomes 16, or
        // 1.0. For the north face it passes scale - x - width for x, which the else branch turns
        // into x + width before negating width.
        if(south) {
            z = scale - z;
        } else {
            width = -width;
            x = scale - x;
        }

        float[] rgb = intToRgb_F(color);

        vertex(vc, stack,
                x/scale, y/scale, z/scale,
                sprite.method_4594(), sprite.method_4593(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx0, ny0, nz0);
        vertex(vc, stack,
                (x + width)/scale, y/scale, z/scale,
                sprite.method_4577(), sprite.method_4593(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx1, ny1, nz1);
        vertex(vc, stack,
                (x + width)/scale, (y + height)/scale, z/scale,
                sprite.method_4577(), sprite.method_4575(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx2, ny2, nz2);
        vertex(vc, stack,
                x/scale, (y + height)/scale, z/scale,
                sprite.method_4594(), sprite.method_4575(),
                rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444,
                light, nx3, ny3, nz3);
    }

    /**
     * Chains, in this order, the position transformed by the matrix of the stack's top entry, the
     * color, u and v, the overlay, the light and the normal transformed by the entry's other
     * matrix, then ends with method_1344.
     */
    public static void vertex(class_4588 vc, class_4587 stack, float x, float y, float z, float u, float v, float r, float g, float b, float a, int overlayuv, int lightuv, float nx, float ny, float nz) {
        vc.method_22918(stack.method_23760().method_23761(), x, y, z)
            .method_22915(r, g, b, a)
            .method_22913(u, v)
            .method_22922(overlayuv)
            .method_22916(lightuv)
            .method_23763(stack.method_23760().method_23762(), nx, ny, nz)
            .method_1344();
    }

    /**
     * Fills in opaque white, so the sprite's own colors show unchanged.
     */
    public static void vertex(class_4588 vc, class_4587 stack, float x, float y, float z, float u, float v, int overlayuv, int lightuv, float nx, float ny, float nz) {
        vertex(vc, stack, x, y, z, u, v, 1.0f, 1.0f, 1.0f, 1.0f, overlayuv, lightuv, nx, ny, nz);
    }

    /**
     * Adds class_4608.field_21444 as the overlay, the same value the face methods pass.
     */
    public static void vertex(class_4588 vc, class_4587 stack, float x, float y, float z, float u, float v, int lightuv, float nx, float ny, float nz) {
        vertex(vc, stack, x, y, z, u, v, class_4608.field_21444, lightuv, nx, ny, nz);
    }

    /**
     * The low byte comes first: 0x112233 gives {0x33, 0x22, 0x11}, the reverse of the channel
     * order in intToRgb_F.
     */
    public static int[] intToRgb_I(int i) {
        return new int[]{i >> 0 & 0xFF, i >> 8 & 0xFF, i >> 16 & 0xFF};
    }

    /**
     * Red comes from bits 16 to 23 and blue from the low byte. Dividing by 256f makes 0xFF about
     * 0.996 and 0x80 exactly 0.5.
     */
    public static float[] intToRgb_F(int i) {
        return new float[]{
                (i >> 16 & 0xFF) / 256f,
                (i >> 8 & 0xFF) / 256f,
                (i >> 0 & 0xFF) / 256f
        };
    }

    /**
     * A buffer of three or more slots is filled in place and null is returned. Callers must then
     * read their own array, while a null or short buffer gets a fresh array instead.
     */
    public static float[] intToRgb_F(int i, float[] colors) {
        if(colors != null && colors.length >= 3) {
            colors[0] = (i >> 16 & 0xFF) / 256f;
            colors[1] = (i >> 8 & 0xFF) / 256f;
            colors[2] = (i >> 0 & 0xFF) / 256f;
            return null;
        }
        return new float[]{
                (i >> 16 & 0xFF) / 256f,
                (i >> 8 & 0xFF) / 256f,
                (i >> 0 & 0xFF) / 256f
        };
    }

    /**
     * Unpacks 0xAARRGGBB into colors as red, green, blue, alpha, in the layout of intToRGBA_F.
     */
    public static void unpackRGBA_F(int i, float[] colors) {
        intToRGBA_F(i, colors);
    }

    /**
     * Puts the low byte of b at bit shift of i; a shift of 0x18 sets the alpha of 0xAARRGGBB.
     */
    public static int replaceByte(int i, int b, int shift) {
        // The mask clears just the one byte: replaceByte(0x11223344, 0xAB, 8) gives 0x1122AB44.
        // Only the low byte of b is kept, and Java uses the shift modulo 32.
        return (i & ~(0xFF << shift)) | ((b & 0xFF) << shift);
    }

    /**
     * Same channel layout as intToRgb_F, with alpha taken from the top byte and stored last. A
     * buffer of four or more slots is filled and returned, so the result can be the caller's own
     * array.
     */
    public static float[] intToRGBA_F(int i, float[] colors) {
        // The mask after the shift by 24 discards the sign bits, so 0x80FF0000 gives alpha 0.5 and
        // red about 0.996. With a null or short buffer, unpackRGBA_F leaves its colors untouched,
        // because the fresh array is discarded.
        if(colors != null && colors.length >= 4) {
            colors[0] = (i >> 16 & 0xFF) / 256f;
            colors[1] = (i >> 8 & 0xFF) / 256f;
            colors[2] = (i >> 0 & 0xFF) / 256f;
            colors[3] = (i >> 24 & 0xFF) / 256f;
            return colors;
        }
        return new float[]{
                (i >> 16 & 0xFF) / 256f,
                (i >> 8 & 0xFF) / 256f,
                (i >> 0 & 0xFF) / 256f,
                (i >> 24 & 0xFF) / 256f
        };
    }

    /**
     * @return argb int
     */
    public static int floatToRGB_I(float red, float green, float blue) {
        // Alpha is forced to 0xFF and each channel is truncated, so 0.5 becomes 127, or 0x7F.
        // Nothing clamps, so inputs outside 0-1 spill into the neighboring bytes.
        return 0xFF000000 | ((int) (red * 255) << 16) | (((int) (green * 255)) << 8) | (int) (blue * 255);
    }

    /**
     * @return 0xAARRGGBB
     */
    public static int intToRGB_I(final int red, final int green, final int blue, final int alpha) {
        // No channel is masked, so each must be 0-255 to stay in its own byte: (255, 128, 0, 255)
        // gives 0xFFFF8000.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * A marker with no members, used here only on renderBlock's state parameter; nothing in this
     * class reads it.
     */
    public @interface Nullable {}

}
