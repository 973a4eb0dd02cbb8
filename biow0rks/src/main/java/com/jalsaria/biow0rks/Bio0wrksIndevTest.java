/*
 * Common entry point that logs a marker message at error level, but only when Fabric reports a
 * development environment.
 */
package com.jalsaria.biow0rks;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class Bio0wrksIndevTest implements ModInitializer {

  @Override
  public void onInitialize() {
    if(!FabricLoader.getInstance().isDevelopmentEnvironment())
      return;

    Biow0rks.logger.error("Biow0rks Developement Enviroment");
  }
}
