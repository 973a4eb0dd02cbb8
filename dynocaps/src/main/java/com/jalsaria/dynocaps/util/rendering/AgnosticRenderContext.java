/*
 * Implements Fabric's RenderContext by gathering quads into one mesh builder per render layer,
 * then drawing them later through any vertex consumer provider. Callers set the layer and block
 * state with provideContext, and may pin the layer with lockRenderLayer. They then feed quads
 * through meshConsumer or fallbackConsumer; each quad passes the active transform stack before it
 * is emitted into the current layer's builder. The first render call builds these builders into
 * cached meshes. Each later render transforms their vertices by the matrix stack and writes them
 * with color, alpha and light. clear() empties everything so one instance can be refilled.
 */
package com.jalsaria.dynocaps.util.rendering;

import com.jalsaria.dynocaps.ModInitClient;
import com.jalsaria.dynocaps.util.RenderHelper;
import com.jalsaria.dynocaps.util.client.ClientHelper;
import com.jalsaria.dynocaps.util.client.FadingInt;
import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.mesh.Mesh;
import net.fabricmc.fabric.api.renderer.v1.mesh.MeshBuilder;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.impl.client.indigo.renderer.IndigoRenderer;
import net.fabricmc.fabric.impl.client.indigo.renderer.RenderMaterialImpl;
import net.minecraft.class_1087;
import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_287;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5819;
import net.minecraft.class_777;

import org.apache.logging.log4j.core.util.Assert;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class AgnosticRenderContext implements RenderContext {
    /**
     * 1 when Indigo is the active renderer, else 0. It serves both as a flag and as the index into
     * the two-slot consumer array in render, so per-material blend-mode buffers are used only
     * under Indigo.
     */
    static final int FRAPI = RendererAccess.INSTANCE.getRenderer() instanceof IndigoRenderer ? 1 : 0;

    /**
     * Shared buffer source holding one 65535-capacity buffer for each layer in
     * class_1921.method_22720(), four more layers added by hand, and a separate fallback buffer;
     * the linked map keeps insertion order.
     */
    public static final class_4597.class_4598 IMMEDIATE = class_4597.method_22992(class_156.method_656(() -> {
        Map<class_1921, class_287> builders = Maps.newLinkedHashMapWithExpectedSize(class_1921.method_22720().size());
        for(class_1921 layer : class_1921.method_22720())
        {
            builders.put(layer, new class_287(65535));
        }
        builders.put(class_1921.method_29706(), new class_287(65535));
        builders.put(class_1921.method_29707(), new class_287(65535));
        builders.put(class_1921.method_27948(), new class_287(65535));
        builders.put(class_1921.method_27949(), new class_287(65535));
        return builders;
    }), new class_287(65535));
    
    Map<class_1921, MeshBuilder> meshBuilderMap;
    /**
     * Filled from the builders on the first render and reused after that; quads added once it is
     * non-empty are not drawn until clear() runs.
     */
    Map<class_1921, Mesh> meshMap;
    
    /**
     * Resets and enables reuse of AgnosticRenderContext
     */
    public void clear()
    {
        meshMap.clear();
        meshBuilderMap.clear();
        this.currentLayer = null;
        this.lockedLayer = false;
        this.state = null;
        
    }
    
    public boolean isEmpty()
    {
        // Counts as empty only when nothing has been built and no builder has been started.
        return this.meshMap.size() == 0 & this.meshBuilderMap.size() == 0;
    }
    
    private void AssertNotNull(String msg,Object o)
    {
        if(o == null)
        {
            throw new AssertionError(msg);
        }
    }
    
    public AgnosticRenderContext()
    {
        this.meshBuilderMap = Maps.newHashMap();
        // A linked map, so render walks layers in build order, which follows
        // class_1921.method_22720().
        this.meshMap = Maps.newLinkedHashMapWithExpectedSize(class_1921.method_22720().size());
    }

    public void render(class_4597 vertexConsumerProvider,class_4587 stack,int light, int overlay)
    {
        render(vertexConsumerProvider, stack, light, overlay, false);
    }

    /**
     * Supplies the alpha used when fadingAlpha is set; it is advanced once per render call.
     */
    public FadingInt fader = new FadingInt(0x99, 0xE5);

    public void render(class_4597 vertexConsumerProvider,class_4587 stack,int light, int overlay, boolean fadingAlpha)
    {
        // The global switch turns every render into a no-op, but the collected meshes are kept.
        if(!ModInitClient.doRendering) return;

        // Scratch objects reused for every vertex of every quad in this call.
        Vector3f normal = new Vector3f();
        Vector3f vertexPos = new Vector3f();
        Vector4f position = new Vector4f();
        float[] colors = new float[4];
        
        if(meshMap.isEmpty())
        {
            // Only layers listed by class_1921.method_22720() are built, so a builder stored under
            // any other layer key is never drawn.
            for(class_1921 layer : class_1921.method_22720())
            {
                MeshBuilder builder = meshBuilderMap.get(layer);
                if(builder!=null)
                {
                    meshMap.put(layer, builder.build());
                }
            }
        }
        
        // The fader is stepped by three times method_1488, truncated to int, so the fade speed
        // scales with that value.
        int alpha = this.fader.next((int) (ClientHelper.client.method_1488()*3));

        for(Map.Entry<class_1921, Mesh> entry : meshMap.entrySet())
        {
            
            // Slot 0 is the entry's own layer buffer; slot 1 is set per quad only under Indigo,
            // and vc[FRAPI] picks between them.
            class_4588[] vc = {vertexConsumerProvider.getBuffer(entry.getKey()),null};
            
            entry.getValue().forEach((view) -> {

                if(FRAPI == 1)
                {
                    // DEFAULT blend mode keeps the entry's layer; any other mode writes into that
                    // blend mode's own block render layer.
                    vc[1] = vertexConsumerProvider.getBuffer(
                        ((RenderMaterialImpl)view.material()).blendMode(0) == BlendMode.DEFAULT
                    ? entry.getKey()
                    : ((RenderMaterialImpl)view.material()).blendMode(0).blockRenderLayer );
                }
                
                RenderHelper.unpackRGBA_F(view.colorIndex(), colors);

                for(int i = 0; i < 4; i++)
                {
                    // A quad with color index -1 is drawn with packed color -1 (all bits set)
                    // instead of its sprite color.
                    int tcolor = view.colorIndex() != -1 ? view.spriteColor(i,0) : -1;
                    if(fadingAlpha)
                    {
                        // 0x18 is a 24-bit shift, which selects the top byte of the packed color.
                        tcolor = RenderHelper.replaceByte(tcolor, alpha, 0x18); // set alpha
                    }


                    RenderHelper.unpackRGBA_F(tcolor, colors);
                    view.copyPos(i, vertexPos);
                    if(view.hasNormal(i))
                    {
                        view.copyNormal(i, normal);
                    }
                    else
                    {
                        // Vertices without a stored normal get (1,1,1).
                        normal.set(1,1,1);
                    }
                    // w is set to 1 so the pose matrix's translation applies to the vertex.
                    position.set(vertexPos.x,vertexPos.y,vertexPos.z,1f);
                    position.mul(stack.method_23760().method_23761());

                    vc[FRAPI].method_23919(position.x,
                    position.y,
                    position.z,
                    colors[0],
                    colors[1],
                    colors[2],
                    colors[3],
                    view.spriteU(i, 0),
                    view.spriteV(i, 0),
                    overlay,
                    // The quad's lightmap is its least brightness; each half takes the brighter
                    // of it and the given light.
                    Math.max(light & 0xFFFF, view.lightmap(i) & 0xFFFF) | Math.max(light >>> 16, view.lightmap(i) >>> 16) << 16,
                    normal.x,
                    normal.y,
                    normal.z);
                }
            });
        }
        
        
    }
    
    private MeshBuilder getOrInit(class_1921 layer)
    {
        Assert.isNonEmpty(layer);
        MeshBuilder builder = this.meshBuilderMap.get(layer);
        if(builder == null)
        {
            // A builder is created on first use for each layer, from the renderer that
            // ModInitClient returns.
            this.meshBuilderMap.put(layer, builder = ModInitClient.getRenderer().meshBuilder());
        }
        return builder;
    }

    /**
     * random and state are passed to the model's quad lookup in fallbackConsumer.
     */
    protected class_5819 random = class_5819.method_43047();
    protected class_2680 state;
    protected class_1921 currentLayer;
    public void provideContext(class_1921 layer, class_2680 state)
    {
        // Null arguments keep the previous values; once lockRenderLayer has run, the layer stays
        // fixed until clear().
        if (layer != null && !lockedLayer) currentLayer = layer;
        if (state != null)  this.state = state;
    }

    
    boolean lockedLayer = false;
    Consumer<Mesh> meshConsumer = new Consumer<Mesh>() {
        @Override
        public void accept(Mesh mesh) {
            QuadEmitter emitter = getEmitter();
            mesh.forEach((quad) -> {
                quad.copyTo(emitter);
                // A transform that returns false skips emit, so that quad is not added to the
                // mesh.
                if(!activeTransform.transform(emitter)) return;
                emitter.emit();
            });
        };
    };

    public Consumer<Mesh> meshConsumer() {
        return meshConsumer;
    }


    /**
     * All directions plus a trailing null, so fallbackConsumer also requests the model's quads
     * that have no cull face.
     */
    static final class_2350[] QUAD_DIRECTIONS = class_156.method_656(() ->{
        int size = class_2350.values().length;
        class_2350[] QUAD_DIR = Arrays.copyOf(class_2350.values(), size + 1);
        QUAD_DIR[size] = null;
        return QUAD_DIR;
    });

    Consumer<class_1087> fallbackConsumer = new Consumer<class_1087>() {

        @Override
        public void accept(class_1087 model) {
            QuadEmitter emitter = getEmitter();
            for (class_2350 dir : QUAD_DIRECTIONS)
            {
                // state stays null until provideContext supplies one.
                emitQuads(model.method_4707(state, dir, random), emitter, dir);
            }
        }
      
        private void emitQuads(List<class_777> quads,QuadEmitter emitter,class_2350 dir)
        {
            for(class_777 quad : quads)
            {
                emitter.fromVanilla(quad.method_3357(),0, false);

                // Tinted quads get color index 0 and untinted ones -1, which render later treats
                // as the cue to ignore the sprite color.
                if (quad.method_3360())
                {
                    emitter.colorIndex(0);
                }
                else {
                    emitter.colorIndex(-1);
                }
                // The cull face is the direction the quads were requested under, or null for the
                // general list.
                emitter.cullFace(dir);
    
                if(!activeTransform.transform(emitter)) continue;
                emitter.emit();
            }
        }
    };

    @Override
    public Consumer<class_1087> fallbackConsumer()
    {
        return fallbackConsumer;
    }


    public QuadEmitter getEmitter()
    {
        // Throws AssertionError if provideContext has never supplied a layer.
        AssertNotNull("AgnosticRenderContext attempted to load quads without providing RenderLayer",this.currentLayer);

        return getOrInit(this.currentLayer).getEmitter();
    }

    /*
     * QuadTransform logic
     */
    ObjectArrayList<net.fabricmc.fabric.api.renderer.v1.render.RenderContext.QuadTransform> transforms = new ObjectArrayList<>();
    final net.fabricmc.fabric.api.renderer.v1.render.RenderContext.QuadTransform ITERATE_TRANSFORM = (quadView) -> {
        // Transforms run newest first, and the first one to return false stops the rest and drops
        // the quad.
        for(int i = transforms.size() - 1; i >= 0; i--)
        {
            if (!transforms.get(i).transform(quadView)) return false;
        }
        return true;
    };
    /**
     * Keeps every quad; it is active whenever the stack is empty.
     */
    final net.fabricmc.fabric.api.renderer.v1.render.RenderContext.QuadTransform EMPTY = (quadview) -> {return true;};
    net.fabricmc.fabric.api.renderer.v1.render.RenderContext.QuadTransform activeTransform = EMPTY;

    @Override
    public void pushTransform(final net.fabricmc.fabric.api.renderer.v1.render.RenderContext.QuadTransform transform)
    {
        this.transforms.push(transform);
        // A single transform is called directly, while two or more go through the iterating
        // wrapper.
        if(this.transforms.size() == 1)
        {
            this.activeTransform = transform;
        }
        else if( this.transforms.size() > 1)
        {
            this.activeTransform = this.ITERATE_TRANSFORM;
        }
    }

    @Override
    public void popTransform()
    {
        this.transforms.pop();
        // Only an empty stack resets to EMPTY; popping from two down to one leaves
        // ITERATE_TRANSFORM active, and it still runs the remaining transform.
        if(this.transforms.size() == 0)
        {
            this.activeTransform = this.EMPTY;
        }
    }


    public void lockRenderLayer()
    {
        AssertNotNull("AgnosticRenderContext attempted to lock render layer without providing a RenderLayer",this.currentLayer);
        // After this, provideContext can no longer change the layer until clear().
        this.lockedLayer = true;
    }

}
