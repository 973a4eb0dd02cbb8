// Stand-in for the host: Fabric API's old packet context.
package net.fabricmc.fabric.api.network;

import java.util.concurrent.Executor;

public interface PacketContext {
    Executor getTaskQueue();
}
