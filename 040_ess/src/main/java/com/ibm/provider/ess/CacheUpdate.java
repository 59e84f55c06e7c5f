/*
 * Remembers, per device address, that its command cache was cleared since the last look.
 */
package com.ibm.provider.ess;

import java.util.HashSet;
import java.util.Set;

class CacheUpdate {

    private static final Set cleared = new HashSet();

    static synchronized void setClear(String ipAddress) {
        cleared.add(ipAddress);
    }
}
