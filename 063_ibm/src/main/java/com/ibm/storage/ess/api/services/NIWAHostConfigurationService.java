/*
 * Declares a host configuration service that adds a lookup of SCSI host ports by their WWPNs to
 * the inherited operations.
 */
package com.ibm.storage.ess.api.services;

import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;

/**
 * Host configuration service that can also query SCSI host ports by their WWPNs.
 */
public interface NIWAHostConfigurationService extends NIHostConfigurationService {

    /**
     * Each element of wwpns is one port's WWPN given as a raw long, and failures come back as one
     * of the four checked server exceptions.
     */
    public NIConfigQueryResult getSCSIHostPorts(long[] wwpns) throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

}
