// Stand-in for the host: Minecraft's block render view.
package net.minecraft;

public interface class_1920 {
    class_2680 method_8320(class_2338 pos);

    class_3610 method_8316(class_2338 pos);

    class_2586 method_8321(class_2338 pos);

    float method_24852(class_2350 direction, boolean shaded);

    class_3568 method_22336();

    int method_23752(class_2338 pos, class_6539 colorResolver);

    int method_31605();

    int method_31607();
}
