package com.jalsaria.biow0rks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds the logger shared by the helpers.
 */
public final class Biow0rks {
  /**
   * Formatter logger, so messages take %s placeholders.
   */
  public static final Logger logger = LogManager.getFormatterLogger("Biow0rks");
}
