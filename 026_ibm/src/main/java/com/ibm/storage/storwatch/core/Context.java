/*
 * Per-request view handed to RequestProcessor, StatusDisplayHelper, TaskSummaryHelper and the
 * Context-taking SchedulingAPI methods. It exposes who the user is and what they may do, two sets
 * of key/value accessors, URL encoding, and mapping of paths to real filesystem locations.
 */
package com.ibm.storage.storwatch.core;

import java.util.Locale;

/**********************************************************************/
/*                                                                    */
/*      Context.java                                                  */
/*                                                                    */
/**********************************************************************/
public interface Context  {

  static final String copyright = "(c) Copyright Example Vendor 1999";

  public String     encodeRedirectUrl(String url);
  public String     encodeUrl(String url);
  public Object     getAttr(String key);
  public Locale     getBUILocale();
  public String     getRealPath(String path);
  public Object     getSessionValue(String key);
  public User       getUser();
  public String     getUserid();
  public String     getURLBase();
  public boolean    isaccessibility();
  /**
   * Takes an authority name as a string; isAdministrator and isAnonymous cover two fixed cases
   * without one.
   */
  public boolean    hasAuth(String authority);
  public boolean    isAdministrator();
  public boolean    isAnonymous();
  public void       setAttr(String key, Object value);
  public void       setSessionValue(String key, Object value);

} // Context
