// Stand-in for the host: Fabric API's dimension teleport, done at once in process.
package net.fabricmc.fabric.api.dimension.v1;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

public final class FabricDimensions {
    /**
     * A player leaves its world, takes the target's position, velocity and angles and joins the
     * destination as itself. Any other entity is copied into the destination and the original
     * removed, as the host does.
     */
    @SuppressWarnings("unchecked")
    public static <E extends class_1297> E teleport(E entity, class_3218 destination, class_5454 target) {
        if (entity instanceof class_3222 player) {
            ((class_3218) player.field_6002).method_18770(player, class_1297.class_5529.field_27002);
            place(player, destination, target);
            destination.method_18211(player);
            return entity;
        }
        E copy = (E) entity.method_5864().method_5883(destination);
        copy.method_5878(entity);
        place(copy, destination, target);
        entity.method_5650(class_1297.class_5529.field_27002);
        destination.method_18769(copy);
        return copy;
    }

    private static void place(class_1297 entity, class_3218 world, class_5454 target) {
        entity.field_6002 = world;
        entity.method_23327(target.field_25879.field_1352, target.field_25879.field_1351, target.field_25879.field_1350);
        entity.method_18799(target.field_25880);
        entity.field_6031 = target.field_25881;
        entity.field_5965 = target.field_25882;
    }
}
