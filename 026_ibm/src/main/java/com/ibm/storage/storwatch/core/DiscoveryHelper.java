/*
 * Callback registered per service type through RegistrationAPI.addDiscoveryHelper and returned by
 * getDiscoveryHelpers. It takes schedule-bound before and after hooks, a report of each found
 * service, and two change notifications that carry no arguments.
 */
package com.ibm.storage.storwatch.core;

import com.ibm.storage.net.HTMLMetaTags;

import java.net.InetAddress;

/**********************************************************************/
/*                                                                    */
/*      DiscoveryHelper.java                                          */
/*                                                                    */
/**********************************************************************/
public interface DiscoveryHelper {

  static final String copyright =
    "(c) Copyright Example Vendor 1999";

  /**
   * Codes for the protocolCode argument of foundService: 1 for HTTP, 2 for HTTPS.
   */
  public static final int HTTP_PROTOCOL = 1;
  public static final int HTTPS_PROTOCOL = 2;

  void postDiscovery(Schedule schedule);
  void preDiscovery(Schedule schedule);
  /**
   * Reports one service by address, port and protocol code, with the page's HTML meta tags, a
   * parameter string and the schedule in effect.
   */
  void foundService(InetAddress addr, int port, int protocolCode,
    HTMLMetaTags tags, String parms, Schedule schedule);
  void managementScopeChange();
  void nodeGroupChange();

} // DiscoveryHelper
