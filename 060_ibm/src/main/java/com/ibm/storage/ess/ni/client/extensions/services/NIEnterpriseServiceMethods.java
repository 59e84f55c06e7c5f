package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.application.NIOfflineServices;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

/**
 * The enterprise service methods answered on the client: the services of an offline storage
 * plex run over this client's connection to the management console node.
 */
public class NIEnterpriseServiceMethods {

    private NIServicesInfo servicesInfo;

    private NIReliableCommunicationsClient rcc;

    public NIEnterpriseServiceMethods(NIServicesInfo servicesInfo, NIReliableCommunicationsClient rcc) {
        this.servicesInfo = servicesInfo;
        this.rcc = rcc;
    }

    /**
     * @return the services of the plex, for the given user.
     */
    public NIServices getServices(NIOfflineStoragePlex plex, NIAuthenticationInfo authInfo) {
        return new NIOfflineServices(servicesInfo, authInfo, plex, rcc);
    }
}
