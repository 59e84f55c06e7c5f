/*
 * Checked exception whose only state is the optional message it hands to Exception; the
 * no-argument constructor leaves that message null.
 */
package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIClientUnavailableException extends Exception
{
  private static final Logger logger = NILoggerFactory.getLogger(NIClientUnavailableException.class);
  
  public NIClientUnavailableException(String msg)
  {
    super(msg);
  }
  public NIClientUnavailableException() {}
  private static final long serialVersionUID = 1L;

}
