/*
 * Checked exception that carries only an optional message. Both constructors pass straight through
 * to Exception and add no state of their own.
 */
package com.ibm.storage.ess.ni.communication.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIClientUnavailableException extends Exception {

  private static final long serialVersionUID = 1L;

  private static final Logger logger = NILoggerFactory.getLogger(NIClientUnavailableException.class);

  public NIClientUnavailableException(String message) {
    super(message);
  }

  public NIClientUnavailableException() {
    super();
  }

}
