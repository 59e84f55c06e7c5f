/*
 * Host resource exposing its type codes, display name, online or offline state, volume count and
 * the host cluster it belongs to. The block size and address discovery codes are each plain ints
 * with the values 0 and 1.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;

public interface NIHost extends NIResource
{
    public static final int BLOCK_SIZE_512 = 0;
    public static final int BLOCK_SIZE_520 = 1;
    
    public static final int ADDRESS_DISCOVERY_REPORT_LUNS = 0;
    public static final int ADDRESS_DISCOVERY_LUN_POLLING = 1;
    
    public static final int STATE_OFFLINE = 0;
    public static final int STATE_ONLINE = 1;
    
    public int getType();
   
    public NIHostType getHostType();
    
    public String getName();
    
    public void setName(String displayName);
    
    public int getState();
    
    public int getNumVols();
    
    /**
     * The cluster is set and read back by its identifier, not as a cluster object.
     */
    public void setCluster(NIHostClusterID clusterID);
    
    public NIHostClusterID getCluster();
}
