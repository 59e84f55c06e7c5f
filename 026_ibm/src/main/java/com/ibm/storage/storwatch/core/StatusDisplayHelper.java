/*
 * Component registered through RegistrationAPI.addStatusDisplayHelper and returned in the array
 * from getStatusDisplayHelpers.
 */
package com.ibm.storage.storwatch.core;

import java.io.PrintWriter;

/**********************************************************************/
/*                                                                    */
/*      StatusDisplayHelper.java                                      */
/*                                                                    */
/**********************************************************************/
public interface StatusDisplayHelper  {

  //*** class information ***
  static final String copyright =
    "(c) Copyright Example Vendor 1999";

  /**
   * Writes its status output to the PrintWriter it is given, using the Context for the request.
   */
  public void addStatusInfo(Context req,PrintWriter out);

} // StatusDisplayHelper
