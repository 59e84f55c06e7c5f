/*
 * One connection of the providers to a device's internal (NI) server, shared by all users of the
 * same address. A service or advisor is asked for by its code; the user hands the connection
 * back with release.
 */
package com.ibm.provider.ess.connection;

import com.ibm.http.TransactionThread;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;

public class NIConnection {

    /** Service codes of getNIService. */
    public static final byte DOMAIN = 3, FLASH_COPY = 6, HOST_CONFIGURATION = 7, LOGICAL_CONFIGURATION = 8,
            PERFORMANCE = 10, PHYSICAL_CONFIGURATION = 11, PPRC = 12;
    /** Advisor code of getNIAdvisor. */
    public static final byte CONFIGURATION_ADVISOR = 0;

    private final String address;
    private final NIServices services;
    private int users;

    NIConnection(String address, NIServices services) {
        this.address = address;
        this.services = services;
    }

    synchronized void acquire() {
        users++;
    }

    /** Hands the connection back. */
    public synchronized void release() {
        if (users > 0) {
            users--;
        }
    }

    NIServices getServices() {
        return services;
    }

    /** True when the connection stands, connecting it first if it does not. */
    public synchronized boolean checkNiConnection() {
        try {
            if (services.checkConnection()) {
                return true;
            }
            int rc = services.connect(NIServices.CLIENT_DSCIM, NIServices.CLIENT_DSCIM, NIServices.PORT_DEFAULT);
            return rc == NIServices.CONNECTION_SUCCESSFUL || rc == NIServices.CONNECTION_ESTABLISHED_WITH_ONE_SERVER_ONLY;
        } catch (Exception e) {
            TransactionThread.log.debugMessage("Cannot connect to internal server at " + address, e);
            return false;
        }
    }

    /** The service of the code, or null for an unknown code. */
    public Object getNIService(byte code) {
        switch (code) {
        case DOMAIN:
            return services.getDomainService();
        case FLASH_COPY:
            return services.getFlashCopyService();
        case HOST_CONFIGURATION:
            return services.getHostConfigurationService();
        case LOGICAL_CONFIGURATION:
            return services.getLogicalConfigurationService();
        case PERFORMANCE:
            return services.getPerformanceService();
        case PHYSICAL_CONFIGURATION:
            return services.getPhysicalConfigurationService();
        case PPRC:
            return services.getPPRCService();
        default:
            return null;
        }
    }

    /** The advisor of the code, or null for an unknown code or an advisor that cannot be made. */
    public Object getNIAdvisor(byte code) {
        if (code != CONFIGURATION_ADVISOR) {
            return null;
        }
        try {
            return new NIConfigurationAdvisor(services);
        } catch (Exception e) {
            TransactionThread.log.debugMessage("No configuration advisor for " + address, e);
            return null;
        }
    }
}
