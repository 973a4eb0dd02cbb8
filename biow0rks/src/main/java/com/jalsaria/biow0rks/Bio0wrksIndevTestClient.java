/*
 * Client counterpart of the development check: on client initialization it logs the same
 * error-level marker only when running in a development environment.
 */
package com.jalsaria.biow0rks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class Bio0wrksIndevTestClient implements ClientModInitializer{

  @Override
  public void onInitializeClient() {
    if(!FabricLoader.getInstance().isDevelopmentEnvironment())
      return;
   
    Biow0rks.logger.error("Biow0rks Developement Enviroment");
  }
  
}
