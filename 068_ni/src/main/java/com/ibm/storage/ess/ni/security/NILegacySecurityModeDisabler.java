/*
 * Lazily created singleton that reads the storage plex's security mode through the domain service
 * agent and, when it equals the legacy value 1, asks that agent to disable it, logging the
 * outcome. Failures are logged rather than thrown, so callers get no result back.
 */
package com.ibm.storage.ess.ni.security;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NILegacySecurityModeDisabler {

    private static final Logger logger = NILoggerFactory.getLogger(NILegacySecurityModeDisabler.class);
    private static NILegacySecurityModeDisabler instance = null;
    private static final int ESSNI_LEGACY_SECURITY_MODE = 1;

    private NILegacySecurityModeDisabler() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static NILegacySecurityModeDisabler getInstance() {
        if (instance == null) {
            instance = new NILegacySecurityModeDisabler();
        }
        return instance;
    }

    public void modifyESSNISecurityMode() {
        NIDomainServiceAgent dsa = NIDomainServiceAgent.getInstance();
        boolean success = false;

            NIConfigQueryResult queryResult;
            try {
                queryResult = dsa.getStoragePlex();
                // Returns early with an error log when the query failed or returned no resources,
                // because index 0 is read next.
                if (!queryResult.isSuccessful() || queryResult.getResourceList() == null || queryResult.getResourceList().isEmpty()) {
                    logger.error("Cannot get Storage Plex data while trying to check ESSNI security mode current state");
                    return;
                }
                // Only the first resource is examined, and the cast expects it to be a storage
                // plex.
                NIStoragePlex storagePlex = (NIStoragePlex) queryResult.getResourceList().get(0);
                int essniSecurityMode = storagePlex.getSecurityMode(3);
                // Any mode other than 1 leaves the settings unchanged and logs nothing.
                if (essniSecurityMode == ESSNI_LEGACY_SECURITY_MODE) {
                    logger.debug_general("ESSNI legacy security mode (port 1750) is enabled, this mode is not supported anymore, disabling...");
                    success = dsa.disableESSNILegacySecurityModeOnRASSide();
                    if (success) {
                        logger.debug_general("ESSNI legacy security mode sucessfully disabled");
                    } else {
                        logger.error("ESSNI legacy security mode still enabled, request failed");
                    }
                }
            } catch (NIServerException e) {
                // Query or disable failures end here: the exception is logged and printed, not
                // rethrown.
                logger.throwable(e);
                e.printStackTrace();
            }

        }
}
