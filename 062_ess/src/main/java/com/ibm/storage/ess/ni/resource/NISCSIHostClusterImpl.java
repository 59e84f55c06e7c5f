/*
 * Holds one SCSI host cluster: the base class keeps the ID, while this class adds a phantom ID,
 * volume group, address discovery and logical size set at construction, plus a volume map and host
 * list attached later through setters. Only setVolumeGroupID records its change through
 * addChangedMethod; the other setters just assign. compareTo orders clusters of the same runtime
 * class by ID.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostCluster;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterPhantomID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.util.List;

public class NISCSIHostClusterImpl 
    extends NIHostClusterImpl 
    implements NISCSIHostCluster
{
  public static int BLOCK_SIZE_UNKNOWN = -1;
  public static int ADDRESS_DISCOVERY_UNKNOWN = -1;
  
  private static final long serialVersionUID = 1L;
  private NISCSIHostClusterPhantomID clusterPhantomID = null;
  /**
   * The constructor does not set volumeMap or hosts, so both stay null and their getters return
   * null until setVolumeMap or setHosts is called.
   */
  private NIHostVolumeMap volumeMap = null;
  private NIVolumeGroupID volumeGroupID = null;
  private int addressDiscovery = 0;
  private int logicalSize = 0;
  private List hosts = null;

  public NISCSIHostClusterImpl(NIHostClusterID id,
                               NISCSIHostClusterPhantomID clusterPhantomID,
                               NIVolumeGroupID volumeGroupID,
                               int addressDiscovery,
                               int logicalSize)
  {
    super(id);
    this.clusterPhantomID = clusterPhantomID;
    this.volumeGroupID = volumeGroupID;
    this.addressDiscovery = addressDiscovery;
    this.logicalSize = logicalSize;
  }

  public NIHostVolumeMap getVolumeMap()
  {
    return this.volumeMap;
  }

  public void setVolumeMap(NIHostVolumeMap volumeMap)
  {
    this.volumeMap = volumeMap;
  }

  public NIVolumeGroupID getVolumeGroupID()
  {
    return this.volumeGroupID;
  }

  public static final String METHOD_SET_VOLGRP = "setVolumeGroupID";

  public void setVolumeGroupID(NIVolumeGroupID volumeGroupID)
  {
    // The change is recorded before the field is replaced, so only a volume group change is
    // reported through addChangedMethod.
    addChangedMethod(METHOD_SET_VOLGRP);

    this.volumeGroupID = volumeGroupID;
  }

  public int getAddressDiscovery()
  {
    return this.addressDiscovery;
  }

  public void setAddressDiscovery(int addressDiscovery)
  {
    this.addressDiscovery = addressDiscovery;
  }

  public int getLogicalSize()
  {
    return this.logicalSize;
  }

  public void setLogicalSize(int logicalSize)
  {
    this.logicalSize = logicalSize;
  }

  public List getHosts()
  {
    return this.hosts;
  }

  public void setHosts(List hosts)
  {
    this.hosts = hosts;
  }

  public NISCSIHostClusterPhantomID getClusterPhantomID()
  {
    return this.clusterPhantomID;
  }

  /**
   * Shows only inherited ID, name, state and volume count; the phantom ID, volume group, discovery
   * and size are left out.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer("NISCSIHostClusterImpl: [");
    buffer.append("id = " + getID() + ", ");
    buffer.append("name = " + getName() + ", ");
    buffer.append("state = " + getState() + ", ");
    buffer.append("numVols = " + getNumVols() + "]");
    return buffer.toString();
  }

  public int compareTo(Object o)
  {
    int result = -1;
    // Null or any other runtime class, even another NIHostClusterImpl subclass, gives -1, so
    // a.compareTo(null) is -1 rather than an exception.
    if ((o != null) && (getClass() == o.getClass()))
    {
      NIHostClusterImpl cluster = (NIHostClusterImpl)o;
      result = getID().compareTo(cluster.getID());
    }
    return result;
  }
  
}
