/*
 * Resolves message-router addresses for copy-services calls from the ESS part of a resource ID,
 * with no default address to fall back on. A resource ID with an ESS maps to process ID 1 and that
 * ESS's name; one without an ESS is rejected.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

public class NICSServiceInvocationHandler extends NIServiceInvocationHandler implements NIESSNIConstants {
  /**
   * Constructor which sets the communications client.
   * 
   * @param rcc the communications client
   */
  public NICSServiceInvocationHandler(NIReliableCommunicationsClient rcc) {
      super(rcc);
  }

  /**
   * The initial -1 and "HMC" are never returned, because a missing ESS throws instead of falling
   * through.
   */
  @Override
  protected NIMessageRouterAddress findAddress(NIResourceID resourceID) throws NIParameterInvalidServerException {
    int processID = -1;
    NIESSID ess = resourceID.getESS();
    String serverName = "HMC";
      // The name comes from ess.getESS(), so it is the inner ESS value's string form.
      if ( ess != null) {
          processID = 1;
          serverName = ess.getESS().toString();
      }
      else {
          throw new NIParameterInvalidServerException( 2, resourceID);
      }

      return new NIMessageRouterAddress( processID, serverName);
  }

    /**
     * Returns null in every case instead of throwing, so callers asking for a default get no
     * address.
     */
    @Override
    protected NIMessageRouterAddress getDefaultAddress() throws NIParameterInvalidServerException {
        // We never use a default address for the Copy Services Interface
        return null;
    }
}
