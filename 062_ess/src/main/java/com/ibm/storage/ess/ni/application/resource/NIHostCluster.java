/*
 * Host cluster resource with a name, a state that adds a degraded value to online and offline, a
 * volume count, its member hosts as a raw List, and an NIHostVolumeMap holding its volume-to-LUN
 * mapping.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.List;

public interface NIHostCluster extends NIResource
{   
    public static final int STATE_OFFLINE = 0;
    public static final int STATE_ONLINE = 1;
    public static final int STATE_DEGRADED = 2;
    
    @Override
    public NIResourceID getID();
    
    public String getName();
    
    public void setName(String displayName);
    
    public int getNumVols();
    
    public NIHostVolumeMap getVolumeMap();
  
    public int getState();
    
    public List getHosts();
}
