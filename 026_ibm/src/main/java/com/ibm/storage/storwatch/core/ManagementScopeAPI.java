package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      ManagementScopeAPI.java                                       */
/*                                                                    */
/**********************************************************************/
/**
 * Registers the services (agent types) a management scope can hold. The arguments name a
 * resource bundle and, in it, the keys of four parallel string arrays.
 */
public interface ManagementScopeAPI extends CoreServicesAPI {

  public void addServices(String bundleName, String typeCodesKey, String defaultPortsKey,
      String metaTagsKey, String buiLabelsKey) throws RegistrationException;
}
