// Stand-in for the host: Minecraft's JSON model: parent, textures and box elements, each face baked
// to one quad of its texture's sprite.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class class_793 implements class_1100 {
    final class_2960 parentId;
    final Map<String, String> textures;
    final List<JsonObject> elements;
    private class_793 parent;

    class_793(class_2960 parentId, Map<String, String> textures, List<JsonObject> elements) {
        this.parentId = parentId;
        this.textures = textures;
        this.elements = elements;
    }

    /**
     * Reads only parent, textures and elements. Minecraft's parser also reads display transforms,
     * ambient occlusion, GUI light and overrides.
     */
    public static class_793 method_3437(Reader reader) {
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        Map<String, String> textures = new HashMap<>();
        if (json.has("textures")) {
            json.getAsJsonObject("textures").entrySet().forEach(e -> textures.put(e.getKey(), e.getValue().getAsString()));
        }
        List<JsonObject> elements = new ArrayList<>();
        if (json.has("elements")) {
            json.getAsJsonArray("elements").forEach(e -> elements.add(e.getAsJsonObject()));
        }
        return new class_793(json.has("parent") ? new class_2960(json.get("parent").getAsString()) : null, textures, elements);
    }

    @Override
    public Collection<class_2960> method_4755() {
        return parentId == null ? List.of() : List.of(parentId);
    }

    @Override
    public void method_45785(Function<class_2960, class_1100> modelLoader) {
        if (parentId != null && modelLoader.apply(parentId) instanceof class_793 model) {
            parent = model;
        }
    }

    String texture(String key) {
        String value = textures.get(key);
        if (value == null) {
            return parent == null ? null : parent.texture(key);
        }
        return value.startsWith("#") ? texture(value.substring(1)) : value;
    }

    List<JsonObject> elements() {
        return elements.isEmpty() && parent != null ? parent.elements() : elements;
    }

    @Override
    public class_1087 method_4753(class_7775 baker, Function<class_4730, class_1058> textureGetter, class_3665 settings, class_2960 modelId) {
        Function<String, class_1058> sprite = key -> {
            String id = key == null ? null : texture(key.startsWith("#") ? key.substring(1) : key);
            return textureGetter.apply(new class_4730(class_1059.field_5275, new class_2960(id == null ? "missingno" : id)));
        };
        List<class_777> quads = new ArrayList<>();
        Map<class_2350, List<class_777>> faceQuads = new EnumMap<>(class_2350.class);
        for (JsonObject element : elements()) {
            float[] from = vector(element, "from");
            float[] to = vector(element, "to");
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject("faces").entrySet()) {
                class_2350 face = direction(entry.getKey());
                JsonObject json = entry.getValue().getAsJsonObject();
                class_1058 faceSprite = sprite.apply(json.get("texture").getAsString());
                // Element rotation and each face's uv and rotation are ignored, so every face maps
                // the whole sprite. Minecraft uses the face's uv box, or one derived from the
                // element's bounds.
                class_777 quad = new class_777(vertices(face, from, to, faceSprite), json.has("tintindex") ? json.get("tintindex").getAsInt() : -1, face, faceSprite, true);
                if (json.has("cullface")) {
                    faceQuads.computeIfAbsent(direction(json.get("cullface").getAsString()), d -> new ArrayList<>()).add(quad);
                } else {
                    quads.add(quad);
                }
            }
        }
        // Falls back to layer0 when no particle texture resolves. Minecraft's bake reads only
        // particle; its item model generator is what copies layer0 into particle.
        class_1058 particle = sprite.apply(texture("particle") != null ? "particle" : "layer0");
        // Uses fixed flags, transformation and override list, where Minecraft takes these from the
        // model.
        return new class_1095(quads, faceQuads, true, true, false, particle, class_809.field_4301, class_806.field_4292);
    }

    private static float[] vector(JsonObject element, String key) {
        float[] v = new float[3];
        for (int i = 0; i < 3; i++) {
            v[i] = element.getAsJsonArray(key).get(i).getAsFloat() / 16f;
        }
        return v;
    }

    private static class_2350 direction(String name) {
        switch (name) {
            case "down": return class_2350.field_11033;
            case "up": return class_2350.field_11036;
            case "north": return class_2350.field_11043;
            case "south": return class_2350.field_11035;
            case "west": return class_2350.field_11039;
            default: return class_2350.field_11034;
        }
    }

    /**
     * The four corners of the face, from its top left going anticlockwise as seen from outside.
     */
    private static int[] vertices(class_2350 face, float[] f, float[] t, class_1058 sprite) {
        float[][] corners;
        switch (face) {
            case field_11033: corners = new float[][] {{f[0], f[1], t[2]}, {f[0], f[1], f[2]}, {t[0], f[1], f[2]}, {t[0], f[1], t[2]}}; break;
            case field_11036: corners = new float[][] {{f[0], t[1], f[2]}, {f[0], t[1], t[2]}, {t[0], t[1], t[2]}, {t[0], t[1], f[2]}}; break;
            case field_11043: corners = new float[][] {{t[0], t[1], f[2]}, {t[0], f[1], f[2]}, {f[0], f[1], f[2]}, {f[0], t[1], f[2]}}; break;
            case field_11035: corners = new float[][] {{f[0], t[1], t[2]}, {f[0], f[1], t[2]}, {t[0], f[1], t[2]}, {t[0], t[1], t[2]}}; break;
            case field_11039: corners = new float[][] {{f[0], t[1], f[2]}, {f[0], f[1], f[2]}, {f[0], f[1], t[2]}, {f[0], t[1], t[2]}}; break;
            default: corners = new float[][] {{t[0], t[1], t[2]}, {t[0], f[1], t[2]}, {t[0], f[1], f[2]}, {t[0], t[1], f[2]}}; break;
        }
        float[][] uv = {{sprite.method_4594(), sprite.method_4593()}, {sprite.method_4594(), sprite.method_4575()}, {sprite.method_4577(), sprite.method_4575()}, {sprite.method_4577(), sprite.method_4593()}};
        int[] data = new int[32];
        for (int i = 0; i < 4; i++) {
            data[i * 8] = Float.floatToRawIntBits(corners[i][0]);
            data[i * 8 + 1] = Float.floatToRawIntBits(corners[i][1]);
            data[i * 8 + 2] = Float.floatToRawIntBits(corners[i][2]);
            data[i * 8 + 3] = -1;
            data[i * 8 + 4] = Float.floatToRawIntBits(uv[i][0]);
            data[i * 8 + 5] = Float.floatToRawIntBits(uv[i][1]);
        }
        return data;
    }
}
