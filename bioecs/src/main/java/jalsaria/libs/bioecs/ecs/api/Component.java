/*
 * Contract for a component: it saves and loads state through a class_2487, makes copies via
 * getCopy, reports its ComponentKey and accepts its host ComponentProvider.
 */
package jalsaria.libs.bioecs.ecs.api;

import net.minecraft.class_2487;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.AvailableSince("0.1.0")
public interface Component {
    void serialize(class_2487 tag);
    void deserialize(class_2487 tag);
    <T extends Component> T getCopy();
    ComponentKey<?> getKey();
    void setHostObject(ComponentProvider hostObject);
    boolean equals(Object obj);
}
