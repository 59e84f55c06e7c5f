package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      UserAssistanceAPI.java                                        */
/*                                                                    */
/**********************************************************************/
/**
 * Registers an application's user assistance (help) properties files.
 */
public interface UserAssistanceAPI extends CoreServicesAPI {

  /**
   * Adds the user assistance items of the application with that short name.
   */
  public void addUserAssistanceItems(String appShortName) throws Exception;
}
