/*
 * Read-only consistency group attributes of one LSS: a validity flag and several timeout values
 * held as longs.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NILSSID;

public interface NIConsistencyGroupAttribute
{
    public NILSSID getLSS();

    public long getTimeOut();

    public boolean isValid();

    public long getConsistencyGroupTimeOut();

    public long getConcurrentCopySessionTimeOut();

    public long getXRCSessionTimeOut();
}
