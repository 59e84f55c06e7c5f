/*
 * Models one SCSI host: the constructors hand name and type data to NIHostImpl and keep the host
 * ID, volume group, port group and optional cluster phantom ID here, building the host name from
 * the ID's ESS plus the host name string. The volume map and host port list are attached later
 * through setters. The volume group, port mask and port group setters record their change through
 * addChangedMethod under the constants beside them, while the other setters only assign. toString
 * and compareTo read the ID, name and host type data set at construction.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterPhantomID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.util.List;

public class NISCSIHostImpl extends NIHostImpl implements NISCSIHost
{

  private static final long serialVersionUID = 1L;
  private NISCSIHostID id;
  private NIHostName scsiHostName;
  private NIVolumeGroupID volgrp;
  private String portMaskStr;
  private int portGroup;
  private NIHostVolumeMap volumeMap;
  private List hostPortList;
  private NISCSIHostClusterPhantomID clusterPhantomID;

  /**
   * Delegates to the full constructor with a null phantom ID, so getClusterPhantomID returns null
   * until setClusterPhantomID is called.
   */
  public NISCSIHostImpl(NISCSIHostID id, String hostname, NIVolumeGroupID volgrp, String type, String desc, String profile, int addrDiscovery, int logicalBlockSize, int portGroup) {
    this(id, hostname, volgrp, type, desc, profile, addrDiscovery, logicalBlockSize, portGroup, null);
  }

  public NISCSIHostImpl(NISCSIHostID id, String hostname,
      NIVolumeGroupID volgrp, String type, String desc, String profile,
      int addrDiscovery, int logicalBlockSize, int portGroup, 
      NISCSIHostClusterPhantomID clusterPhantomID)
  {
    super(hostname, type, desc, profile, addrDiscovery, logicalBlockSize);
    this.id = id;
    this.clusterPhantomID = clusterPhantomID;
    this.volgrp = volgrp;
    this.portGroup = portGroup;
    // id must be non-null, because id.getESS() is called here; a null id throws
    // NullPointerException from the constructor.
    this.scsiHostName = new NISCSIHostName(id.getESS(), hostname);
  }
  
  public NISCSIHostImpl(NISCSIHostID id, String hostname,
      NIVolumeGroupID volgrp, String hosttype,
      int portGroup,
      NISCSIHostClusterPhantomID phantomHostClusterID)
  {
    // Only name and type reach the base class, unlike the longer constructor, which also passes
    // description, profile, address discovery and logical block size.
    super(hostname, hosttype);
    this.id = id;
    this.clusterPhantomID = phantomHostClusterID;
    this.volgrp = volgrp;
    this.portGroup = portGroup;
    this.scsiHostName = new NISCSIHostName(id.getESS(), hostname);
    
  }

  @Deprecated
  public NISCSIHostImpl(NISCSIHostID id, String hostname,
      NIVolumeGroupID volgrp, String hosttype, int portGroup)
  {
    // Same as the six-argument constructor with no cluster phantom ID.
    this(id, hostname, volgrp, hosttype, portGroup, null);
  }

  public NISCSIHostClusterPhantomID getClusterPhantomID()
  {
    return this.clusterPhantomID;
  }

  public void setClusterPhantomID(NISCSIHostClusterPhantomID clusterPhantomID)
  {
    this.clusterPhantomID = clusterPhantomID;
  }

  public NIResourceID getID()
  {
    return this.id;
  }

  public NIHostName getHostName()
  {
    return this.scsiHostName;
  }

  public NIVolumeGroupID getVolGroup()
  {
    return this.volgrp;
  }

  public static final String METHOD_SET_VOLGRP = "setVolGroup";

  public void setVolGroup(NIVolumeGroupID oid)
  {
    // Records the change and then assigns; setPortMaskStr and setPortGroup follow the same order
    // with their own constants.
    addChangedMethod(METHOD_SET_VOLGRP);
    this.volgrp = oid;
  }

  public void setHostID(NISCSIHostID id)
  {
    // Only the ID is replaced; scsiHostName is not rebuilt, so getHostName keeps the ESS and name
    // taken at construction.
    this.id = id;
  }

  public String getPortMaskStr()
  {
    return this.portMaskStr;
  }

  public static final String METHOD_SET_PORT_MASK = "setPortMask";

  public void setPortMaskStr(String portMaskStr)
  {
    addChangedMethod(METHOD_SET_PORT_MASK);
    this.portMaskStr = portMaskStr;
  }

  public static final String METHOD_SET_PORT_GROUP = "setPortGroup";

  public void setPortGroup(int portGroup)
  {
    addChangedMethod(METHOD_SET_PORT_GROUP);
    this.portGroup = portGroup;
  }

  public int getPortGroup()
  {
    return this.portGroup;
  }

  public NIHostVolumeMap getVolumeMap()
  {
    return this.volumeMap;
  }

  public void setVolumeMap(NIHostVolumeMap volumeMap)
  {
    this.volumeMap = volumeMap;
  }

  public List getHostPorts()
  {
    return this.hostPortList;
  }

  public void setHostPorts(List hostPortList)
  {
    this.hostPortList = hostPortList;
  }

  public String toString()
  {
    StringBuffer buffer = new StringBuffer("NISCSIHost: [");
    buffer.append("id = " + this.id + ", ");
    // Reads the inherited name and hosttype fields directly; hosttype is dereferenced for five
    // entries, and getCluster comes from the base class.
    buffer.append("hostname = " + this.name + ", ");
    buffer.append("volgrp = " + this.volgrp + ", ");
    buffer.append("type = " + this.hosttype.getHostType() + ", ");
    buffer.append("desc = " + this.hosttype.getHostTypeDescription() + ", ");
    buffer.append("profile = " + this.hosttype.getPortProfile() + ", ");
    buffer.append("logicalBlockSize = " + this.hosttype.getLogicalSize() + ", ");
    buffer.append("addressDiscovery = " + this.hosttype.getAddressDiscovery() + ", ");
    buffer.append("state= " + getState() +", ");
    buffer.append("numVols = " + getNumVols() +", ");
    buffer.append("portGroup= " + getPortGroup() +", ");
    buffer.append("cluster= " + getCluster() + "]");
    return buffer.toString();
  }

  public int compareTo(Object o)
  {
    int result = -1;
    // A null or different-class argument gives -1; two NISCSIHostImpl objects are ordered by their
    // NISCSIHostID's own compareTo.
    if ((o != null) && (getClass() == o.getClass()))
    {
      NISCSIHostImpl scsiHost = (NISCSIHostImpl) o;
      result = this.id.compareTo(scsiHost.id);
    }
    return result;
  }
}
