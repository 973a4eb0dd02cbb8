// Stand-in for the host: Minecraft's item model generator. Each layerN texture becomes a thin box,
// its front and back faces tinted with index N.
package net.minecraft;

import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class class_801 {
    public class_793 method_3479(Function<class_4730, class_1058> textureGetter, class_793 model) {
        Map<String, String> textures = new HashMap<>();
        List<JsonObject> elements = new ArrayList<>();
        for (int layer = 0; model.texture("layer" + layer) != null; layer++) {
            textures.put("layer" + layer, model.texture("layer" + layer));
            // Only front and back faces; Minecraft also adds edge faces from sprite pixels.
            elements.add(JsonParser.parseString("{\"from\": [0, 0, 7.5], \"to\": [16, 16, 8.5], \"faces\": {"
                    + "\"north\": {\"texture\": \"#layer" + layer + "\", \"tintindex\": " + layer + "},"
                    + "\"south\": {\"texture\": \"#layer" + layer + "\", \"tintindex\": " + layer + "}}}").getAsJsonObject());
        }
        if (model.texture("particle") != null) {
            textures.put("particle", model.texture("particle"));
        }
        return new class_793(null, textures, elements);
    }
}
