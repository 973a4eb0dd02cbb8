// Stand-in for the host: Minecraft's vertex consumer provider and its immediate form.
package net.minecraft;

import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    static class_4598 method_22992(Map<class_1921, class_287> layerBuffers, class_287 fallbackBuffer) {
        return new class_4598(fallbackBuffer, layerBuffers);
    }

    class class_4598 implements class_4597 {
        private final class_287 fallbackBuffer;
        private final Map<class_1921, class_287> layerBuffers;

        protected class_4598(class_287 fallbackBuffer, Map<class_1921, class_287> layerBuffers) {
            this.fallbackBuffer = fallbackBuffer;
            this.layerBuffers = layerBuffers;
        }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return layerBuffers.getOrDefault(layer, fallbackBuffer);
        }

        /**
         * Draws what was buffered, which here is nothing.
         */
        public void method_22993() {
        }
    }
}
