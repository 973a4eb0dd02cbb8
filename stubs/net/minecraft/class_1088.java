// Stand-in for the host: Minecraft's model loader. A model is read from the resources on the
// classpath (assets/<namespace>/models/<path>.json), or, for a model identifier, first asked of the
// Fabric variant providers; it is baked on first use. A model found nowhere is the missing cube.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.model.ModelLoadingRegistry;
import net.fabricmc.fabric.api.client.model.ModelVariantProvider;

public class class_1088 {
    private static final class_2960 GENERATED = new class_2960("item/generated");
    private static final String MISSING = "{\"textures\": {\"particle\": \"missingno\"}, \"elements\": [{\"from\": [0, 0, 0], \"to\": [16, 16, 16], \"faces\": {"
            + "\"down\": {\"texture\": \"#particle\", \"cullface\": \"down\"}, \"up\": {\"texture\": \"#particle\", \"cullface\": \"up\"},"
            + "\"north\": {\"texture\": \"#particle\", \"cullface\": \"north\"}, \"south\": {\"texture\": \"#particle\", \"cullface\": \"south\"},"
            + "\"west\": {\"texture\": \"#particle\", \"cullface\": \"west\"}, \"east\": {\"texture\": \"#particle\", \"cullface\": \"east\"}}}]}";

    private final class_3300 resources = id -> Optional.ofNullable(class_1088.class.getClassLoader()
            .getResource("assets/" + id.method_12836() + "/" + id.method_12832())).map(class_3298::new);
    private final Function<class_2960, class_1059> atlases;
    private final Map<class_2960, class_1100> unbaked = new HashMap<>();
    private final Map<class_2960, class_1087> baked = new HashMap<>();
    private List<ModelVariantProvider> variantProviders;

    class_1088(Function<class_2960, class_1059> atlases) {
        this.atlases = atlases;
    }

    class_3300 resources() {
        return resources;
    }

    class_1100 load(class_2960 id) {
        class_1100 model = unbaked.get(id);
        if (model != null) {
            return model;
        }
        if (variantProviders == null) {
            variantProviders = ModelLoadingRegistry.INSTANCE.variantProviders.stream().map(p -> p.apply(resources)).collect(Collectors.toList());
        }
        if (id instanceof class_1091 modelId) {
            for (ModelVariantProvider provider : variantProviders) {
                if ((model = provider.loadModelVariant(modelId, this::load)) != null) {
                    break;
                }
            }
        }
        if (model == null) {
            model = id.equals(GENERATED) ? new class_793(null, Map.of(), List.of()) : readJson(id);
        }
        unbaked.put(id, model);
        model.method_45785(this::load);
        return model;
    }

    private class_793 readJson(class_2960 id) {
        // A model identifier whose variant is not "inventory" reads models/block/<path>.json here,
        // and its variant plays no part; Minecraft's model loader instead reads the blockstate
        // file for that path and takes the model the variant names.
        String path = id instanceof class_1091 modelId
                ? (modelId.variant.equals("inventory") ? "item/" : "block/") + id.method_12832()
                : id.method_12832();
        Optional<class_3298> resource = resources.method_14486(new class_2960(id.method_12836(), "models/" + path + ".json"));
        try (Reader reader = resource.isPresent() ? new InputStreamReader(resource.get().method_14482(), StandardCharsets.UTF_8) : new StringReader(MISSING)) {
            return class_793.method_3437(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    class_1087 bake(class_2960 id, class_3665 settings) {
        class_1087 model = baked.get(id);
        if (model == null) {
            Function<class_4730, class_1058> textureGetter = sprite -> atlases.apply(sprite.atlas).method_4608(sprite.texture);
            class_1100 unbakedModel = load(id);
            if (unbakedModel instanceof class_793 json && GENERATED.equals(json.parentId)) {
                unbakedModel = new class_801().method_3479(textureGetter, json);
            }
            model = unbakedModel.method_4753(this::bake, textureGetter, settings, id);
            baked.put(id, model);
        }
        return model;
    }
}
