/*
 * A component that reports through shouldSync whether it should be synced.
 */
package jalsaria.libs.bioecs.ecs.api;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.AvailableSince("0.1.4")
public interface SyncComponent extends Component {
    boolean shouldSync();
}
