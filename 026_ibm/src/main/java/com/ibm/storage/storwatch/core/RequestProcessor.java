/*
 * Handler registered under a calling-processor name through RegistrationAPI.addRequestProc and
 * looked up with getRequestProcessor.
 */
package com.ibm.storage.storwatch.core;

import java.util.Properties;

/**********************************************************************/
/*                                                                    */
/*      RequestProcessor.java                                         */
/*                                                                    */
/**********************************************************************/
public interface RequestProcessor {

  //*** class information ***
  static final String copyright =
    "(c) Copyright Example Vendor 1999";

  /**
   * Takes the request Context and input Properties and returns its results as a Properties object.
   */
  public Properties serviceRequest(Context req,Properties props);

} // RequestProcessor
