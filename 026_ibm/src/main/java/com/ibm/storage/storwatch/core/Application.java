/*
 * Lifecycle contract for a pluggable application: initialize and terminate hooks, and info, which
 * returns text describing the application for a caller's locale.
 */
package com.ibm.storage.storwatch.core;

import java.util.Locale;

/**********************************************************************/
/*                                                                    */
/*      Application.java                                              */
/*                                                                    */
/**********************************************************************/
public interface Application  {

  static final String copyright = "(c) Copyright Example Vendor 1999";

  public void initialize();
  public void terminate();
  /**
   * The locale is passed in per call, so one application instance can answer in different
   * languages.
   */
  public String info(Locale locale);

} // Application
