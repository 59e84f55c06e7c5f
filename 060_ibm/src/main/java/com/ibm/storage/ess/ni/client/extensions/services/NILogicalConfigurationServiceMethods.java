package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.agent.common.NIFilteredQueryAgent;
import com.ibm.storage.ess.ni.application.results.NIFilter;
import com.ibm.storage.ess.ni.application.results.NIFilteredQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

/**
 * Extension methods for the logical configuration service which fall back
 * to a client-side query when the service call is refused.
 */
public class NILogicalConfigurationServiceMethods {

  private final NILogicalConfigurationService service;
  
  public NILogicalConfigurationServiceMethods(NILogicalConfigurationService service) {
    this.service = service;
  }
  
  /**
   * Filter query the requested LUNs.
   * 
   * If this throws an exception other than what is listed below, or returns null, the service call was not completed.
   * 
   * @param lssList The identifiers of the LSSIDs to be queried.
   * @param filter The filter to select the volumes to be retrieved.
   * @return The volumes selected by the filter.
   * @throws NIUnavailableServerException If the request could not be sent to the server.
   * @throws NIServerException This is thrown if an unexpected exception is received from the server.
   * @throws NIUnsupportedException If this is issued to a server that doesn't support it.
   * @throws NIUnauthorizedServerException If the user is not authorized at the server. 
   */
  public NIFilteredQueryResult filterQueryVolumes(NILSSID[] lssList,
                                                  NIFilter filter)
    throws NIUnavailableServerException,
           NIServerException, 
           NIUnsupportedException,
           NIUnauthorizedServerException {
    return filterQueryVolumes(lssList, filter, null);
  }

  /**
   * Filter query the requested LUNs.
   * 
   * If this throws an exception other than what is listed below, or returns null, the service call was not completed.
   * 
   * @param lssList The identifiers of the LSSIDs to be queried.
   * @param filter The filter to select the volumes to be retrieved.
   * @param volumeGroupID Identifier of the volume group to query (pass null to indicate that all should be queried).
   * @return The volumes selected by the filter.
   * @throws NIUnavailableServerException If the request could not be sent to the server.
   * @throws NIServerException This is thrown if an unexpected exception is received from the server.
   * @throws NIUnsupportedException If this is issued to a server that doesn't support it.
   * @throws NIUnauthorizedServerException If the user is not authorized at the server. 
   */
  public NIFilteredQueryResult filterQueryVolumes(NILSSID[] lssList, NIFilter filter, NIVolumeGroupID volumeGroupID)
    throws NIUnavailableServerException, 
           NIServerException, 
           NIUnsupportedException,
           NIUnauthorizedServerException {
    try {
      return service.filterQueryVolumes(lssList, filter, volumeGroupID);
    } catch (NIUnsupportedException nie) {
      // The server does not support this service; run the query from the client.
      return NIFilteredQueryAgent.filterQueryVolumes(service, lssList, filter, volumeGroupID);
    } catch (NIUnauthorizedServerException nie) {
      // Run the query from the client.
      return NIFilteredQueryAgent.filterQueryVolumes(service, lssList, filter, volumeGroupID);
    }
    
  }
}
