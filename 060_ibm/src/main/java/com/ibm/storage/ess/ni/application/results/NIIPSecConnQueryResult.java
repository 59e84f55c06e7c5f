package com.ibm.storage.ess.ni.application.results;

import java.util.List;

/**
 *  This object holds the return IPSec connection results, an invalid list or an emtpy list
 */
public interface NIIPSecConnQueryResult extends NIResult
{
    public int getSize();

    public List getIPSecConnections();

    public boolean isIPSecDaemonStarted();
}
