/*
 * Marker interface with no methods. APIFactory.getAPI casts whatever the implementation returns to
 * this type, and the service interfaces extend it so each can come back through that one method.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      CoreServicesAPI.java                                          */
/*                                                                    */
/**********************************************************************/
public interface CoreServicesAPI  {

  static final String copyright = "(c) Copyright Example Vendor 1999";

} // CoreServicesAPI
