package com.syrerio.sanmgmt.event.data;

import java.net.InetAddress;

/**
 * Helpers of the event service.
 */
public class SANEventUtil {

    /**
     * @return the SAN domain that events are published for: the system property
     *         tsnm.domainName, else this host's full name.
     */
    public static String getDomainName() {
        String name = System.getProperty("tsnm.domainName");
        if (name != null) {
            return name;
        }
        try {
            return InetAddress.getLocalHost().getCanonicalHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }
}
