/*
 * Checks the development-environment log message by attaching a capturing appender to the
 * "Biow0rks" logger before Launcher.start runs. The start must log exactly two copies of the
 * message. A later onInitialize, with fabric.development set to "false", must add nothing further.
 */
package com.jalsaria.biow0rks;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.Launcher;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;

class DevLogTest {
  @Test
  void startLogsDevelopmentEnvironment() throws Exception {
    List<String> messages = new ArrayList<>();
    // Stores each event's formatted text in arrival order. It is started before attaching so that
    // it accepts events.
    AbstractAppender appender = new AbstractAppender("capture", null, null, true, Property.EMPTY_ARRAY) {
      public void append(LogEvent event) { messages.add(event.getMessage().getFormattedMessage()); }
    };
    appender.start();
    ((Logger) LogManager.getLogger("Biow0rks")).addAppender(appender);
    Launcher.start();
    assertEquals(List.of("Biow0rks Developement Enviroment", "Biow0rks Developement Enviroment"), messages);
    System.setProperty("fabric.development", "false");
    new Bio0wrksIndevTest().onInitialize();
    // The count stays at the two messages from start, so onInitialize logs nothing when the
    // property is "false".
    assertEquals(2, messages.size());
  }
}
