package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortWWPN;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortWWPN;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;

/**
 * NISCSIHostPortImpl implements the NISCSIHostPort interface and is
 * used by the NI APIs
 **/
public class NISCSIHostPortImpl extends NIResourceImpl implements NISCSIHostPort {

  private static final long serialVersionUID = 1L;

  /**
   * The status value specifies the operational status of the host port
   **/
  protected int status;
  /**
   * The ID of the host port
   **/
  protected NISCSIHostPortID iD;
  /**
   * The WWPN identifier of the host port
   **/
  protected NIHostPortWWPN scsiHostPortWWPN;
  /**
   * The user-assigned host system name
   **/
  protected String userHostName;
  /**
   * The user-assigned host system description
   **/
  protected String userHostDesc;
  /**
   * The port WWPN
   **/
  protected long wwpn;
  /**
   * The volume group that is assigned to the host (or host port).
   **/
  protected NIVolumeGroupID volumeGroup;
  /**
   *  The port profile
   **/
  protected String portProfile;
  /**
   *  The fabric topology of the attaching port
   **/
  protected NIFabricTopology attachingPortTopology;
  /**
   * The port group
   **/
  protected int portGroup;
  /**
   *  The port mask
   **/
  protected NIPortMask portMask;
  /**
   * The host type
   **/
  protected String hostType;
  /**
   * The logical block size
   **/
  protected int logicalBlockSize;
  /**
   * The address discovery method
   **/
  protected int addressDiscovery;
  /**
   * The port speed
   **/
  protected String portSpeedStr = "Unknown";
  /**
   * The host ID
   **/
  protected NISCSIHostID hostid;
  /**
   * An array of logged in remote ports to which the local port is connected by way of the fabric.
   **/
  protected NILoginDescriptor[] loginDescriptors;

  public static final String METHOD_SET_HOST = "setHost";

  /**
   * Null host name and description are stored as empty strings. iD must be non-null, because its
   * ESS is combined with wwpn to build the WWPN identifier. hostid stays null and status starts at
   * 0.
   */
  public NISCSIHostPortImpl(NISCSIHostPortID iD, long wwpn, NIVolumeGroupID volumeGroupID, String portProfile, String userHostName, String userHostDescription, String hostType, int logicalBlockSize, int addressDiscovery, NIFabricTopology attachingPortTopology, int portGroup, NIPortMask portMask) {
    this.wwpn = wwpn;
    this.volumeGroup = volumeGroupID;
    this.portProfile = portProfile;
    this.userHostName = (userHostName == null ? "" : userHostName);
    this.userHostDesc = (userHostDescription == null ? "" : userHostDescription);
    this.hostType = hostType;
    this.logicalBlockSize = logicalBlockSize;
    this.addressDiscovery = addressDiscovery;
    this.iD = iD;
    this.attachingPortTopology = attachingPortTopology;
    this.portGroup = portGroup;
    this.portMask = portMask;
    this.status = 0;
    this.portSpeedStr = "Unknown";
    scsiHostPortWWPN = new NISCSIHostPortWWPN(iD.getESS(), wwpn);
  }

  /**
   * Runs the twelve-argument constructor first, then overrides the port speed; a null or empty
   * speed becomes Unknown.
   */
  public NISCSIHostPortImpl(NISCSIHostPortID iD, long wwpn, NIVolumeGroupID volumeGroupID, String portProfile, String userHostName, String userHostDescription, String hostType, int logicalBlockSize, int addressDiscovery, NIFabricTopology attachingPortTopology, int portGroup, NIPortMask portMask, String portSpeedStr, NISCSIHostID hostid) {
    this(iD, wwpn, volumeGroupID, portProfile, userHostName, userHostDescription, hostType, logicalBlockSize, addressDiscovery, attachingPortTopology, portGroup, portMask);
    if ((portSpeedStr == null) || (portSpeedStr.equals(""))) {
      this.portSpeedStr = "Unknown";
    } else {
      this.portSpeedStr = portSpeedStr;
    }
    this.hostid = hostid;
  }

  /**
   * Creates a port known only by host and WWPN. The port ID is built from the host's ESS and -1.
   * Name, description, volume group and the remaining fields keep their Java defaults, so
   * getUserHostName returns null here rather than an empty string.
   */
  public NISCSIHostPortImpl(NISCSIHostID hostid, long wwpn) {
    this.iD = new NISCSIHostPortID(hostid.getESS(), -1);
    this.hostid = hostid;
    this.wwpn = wwpn;
    this.status = 0;
    this.portSpeedStr = "Unknown";
    this.scsiHostPortWWPN = new NISCSIHostPortWWPN(hostid.getESS(), wwpn);
  }

  /**
   * All references stay null and all numbers 0, except portSpeedStr, which the field initializer
   * sets to Unknown.
   */
  public NISCSIHostPortImpl() {
  }

  /**
   * Gets the ID for the SCSI host port.
   * @see NISCSIHostPort#getID
   * @return The ID for the SCSI host port
   */
  public NIResourceID getID() {
    return iD;
  }

  /**
   * Gets the WWPN for the SCSI host port.
   * @see NISCSIHostPort#getHostPortWWPN
   * @return The WWPN for the SCSI host port
   */
  public NIHostPortWWPN getHostPortWWPN() {
    return scsiHostPortWWPN;
  }

  /**
   * Gets the wwpn for the SCSI host port.
   * @see NISCSIHostPort#getWWPN
   * @return The wwpn for the SCSI host port
   */
  public long getWWPN() {
    return wwpn;
  }

  /**
   * Gets the user name for the SCSI host port.
   * @see NISCSIHostPort#getUserHostName
   * @return The user name for the SCSI host port
   */
  public String getUserHostName() {
    return userHostName;
  }

  /**
   * Gets the user description for the SCSI host port.
   * @see NISCSIHostPort#getUserHostDescription
   * @return The user description for the SCSI host port
   */
  public String getUserHostDescription() {
    return userHostDesc;
  }

  /**
   * Gets the host type for the SCSI host port.
   * @see NISCSIHostPort#getHostType
   * @return The host type for the SCSI host port
   */
  public String getHostType() {
    return hostType;
  }

  /**
   * Gets the logical block size for the SCSI host port.
   * @see NISCSIHostPort#getLogicalBlockSize
   * @return The logical block size for the SCSI host port
   */
  public int getLogicalBlockSize() {
    return logicalBlockSize;
  }

  /**
   * Gets the address discovery method for the SCSI host port.
   * @see NISCSIHostPort#getAddressDiscovery
   * @return The address discovery method for the SCSI host port
   */
  public int getAddressDiscovery() {
    return addressDiscovery;
  }

  /**
   * Gets the volume group associated the host port
   * @see NISCSIHostPort#getVolumeGroup
   * @return the volume group associated the host port
   */
  public NIVolumeGroupID getVolumeGroup() {
    return volumeGroup;
  }

  /**
   * Gets the port profile for the host port
   * @see NISCSIHostPort#getPortProfile
   * @return the port profile for the host port
   */
  public String getPortProfile() {
    return portProfile;
  }

  /**
   * Gets the attaching port topology for the host port
   * @see NISCSIHostPort#getAttachingPortTopology
   * @return the attaching port topology for the host port
   */
  public NIFabricTopology getAttachingPortTopology() {
    return attachingPortTopology;
  }

  /**
   * Gets the port group for the host port
   * @see NISCSIHostPort#getPortGroup
   * @return the port group for the host port
   */
  public int getPortGroup() {
    return portGroup;
  }

  /**
   * Gets the port mask for the host port
   * @see NISCSIHostPort#getPortMask
   * @return the port mask for the host port
   */
  public NIPortMask getPortMask() {
    return portMask;
  }

  /**
   * Sets the port mask for the host port
   * @see NISCSIHostPort#setPortMask
   * @param portMask
   */
  public void setPortMask(NIPortMask portMask) {
    this.portMask = portMask;
  }

  /**
   * Sets the volume group for the SCSI host port
   * @see NISCSIHostPort#setVolumeGroup
   * @param volGroup
   */
  public void setVolumeGroup(NIVolumeGroupID volGroup) {
    this.volumeGroup = volGroup;
  }

  /**
   * Sets the port profile for the SCSI host port
   * @see NISCSIHostPort#setPortProfile
   * @param portProfile
   */
  public void setPortProfile(String portProfile) {
    this.portProfile = portProfile;
  }

  /**
   * Sets the port group for the SCSI host port
   * @see NISCSIHostPort#setPortGroup
   * @param group
   */
  public void setPortGroup(int group) {
    this.portGroup = group;
  }

  /**
   * Sets the ID for the SCSI host port
   * @param iD
   */
  public void setID(NIResourceID iD) {
    // Throws ClassCastException unless iD is a NISCSIHostPortID or null. The WWPN identifier
    // returned by getHostPortWWPN is not rebuilt from the new ID.
    this.iD = (NISCSIHostPortID) iD;
  }

  /**
   * Sets the WWPN for the SCSI host port
   * @param wwpn
   */
  public void setWWPN(long wwpn) {
    // Only the raw value changes; getHostPortWWPN still returns the identifier built at
    // construction.
    this.wwpn = wwpn;
  }

  /**
   * Sets the attaching port topology for the SCSI host port
   * @see NISCSIHostPort#setAttachingPortTopology
   * @param attachingPortTopology
   */
  public void setAttachingPortTopology(NIFabricTopology attachingPortTopology) {
    this.attachingPortTopology = attachingPortTopology;
  }

  /**
   * Sets the user name for the SCSI host port
   * @see NISCSIHostPort#setUserHostName
   * @param hostName
   */
  public void setUserHostName(String hostName) {
    // Stored as given, so a null name stays null, unlike in the first two constructors.
    this.userHostName = hostName;
  }

  /**
   *Set the user defined description of the host
   * @see NISCSIHostPort#setUserHostDescription
   * @param desc
   */
  public void setUserHostDescription(String desc) {
    // Stored as given; null is not turned into an empty string here.
    this.userHostDesc = desc;
  }

  /**
   * @see NISCSIHostPort#setHostType
   * @param hostType
   */
  public void setHostType(String hostType) {
    this.hostType = hostType;
  }

  /**
   * @see NISCSIHostPort#setLogicalBlockSize
   * @param blockSize
   */
  public void setLogicalBlockSize(int blockSize) {
    this.logicalBlockSize = blockSize;
  }

  /**
   * @see NISCSIHostPort#setAddressDiscovery
   * @param discoveryMethod
   */
  public void setAddressDiscovery(int discoveryMethod) {
    this.addressDiscovery = discoveryMethod;
  }

  /**
   * @see NISCSIHostPort#getStatus
   * @return int status
   */
  public int getStatus() {
    return status;
  }

  /**
   * Records no change, unlike setHost.
   */
  public void setStatus(int i) {
    status = i;
  }

  /**
   * Gets the port speed for the host port.
   * @see NISCSIHostPort#getPortSpeedString
   */
  public String getPortSpeedString() {
    // A null or empty value is replaced by Unknown and written back, so later reads, equals and
    // hashCode see the replaced value.
    if ((this.portSpeedStr == null) || (this.portSpeedStr.equals(""))) {
      portSpeedStr = "Unknown";
    }
    return portSpeedStr;
  }

  /**
   * Sets the portSpeedStr for this object.
   * @see NISCSIHostPort#setPortSpeedString
   */
  public void setPortSpeedString(String portSpeed) {
    // A null or empty speed is stored as Unknown, so the getter never returns null or empty after
    // this call.
    if ((portSpeed == null) || (portSpeed.equals(""))) {
      this.portSpeedStr = "Unknown";
    } else {
      this.portSpeedStr = portSpeed;
    }
  }

  /**
   * Gets the host which is using the host port
   * @see NISCSIHostPort#getHost
   * @return the ID of the host
   */
  public NIHostID getHost() {
    return hostid;
  }

  /**
   * Sets the host for this host port
   * @see NISCSIHostPort#setHost
   * @param hostid
   */
  public void setHost(NIHostID hostid) {
    // Only null or a NISCSIHostID is accepted; any other NIHostID is ignored and no change is
    // recorded. The change is recorded before the field is assigned.
    if ((hostid == null) || hostid instanceof NISCSIHostID) {
      addChangedMethod(METHOD_SET_HOST);
      this.hostid = (NISCSIHostID) hostid;
    }
  }

  /**
   * Takes the concrete ID type, so unlike setID no cast can fail.
   */
  public void setPortID(NISCSIHostPortID id) {
    this.iD = id;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISCSIHostPort#getLoginDescriptors()
   */
  public NILoginDescriptor[] getLoginDescriptors() {
    return loginDescriptors;
  }

  /**
   * @param loginDescriptors the loginDescriptors to set
   */
  public void setLoginDescriptors(NILoginDescriptor[] loginDescriptors) {
    // The array is kept by reference, and getLoginDescriptors returns that same array.
    this.loginDescriptors = loginDescriptors;
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer("NISCSIHostPort: [");
    buffer.append("status = " + status + ", ");
    buffer.append("iD = " + iD + ", ");
    buffer.append("userHostName = " + userHostName + ", ");
    buffer.append("userHostDesc = " + userHostDesc + ", ");
    // Printed as upper-case hex without leading zeros: 255 gives 0xFF, and a negative value shows
    // all 64 bits, -1 giving 0xFFFFFFFFFFFFFFFF.
    buffer.append("wwpn = 0x" + Long.toHexString(wwpn).toUpperCase() + ", ");
    buffer.append("volumeGroup = " + volumeGroup + ", ");
    buffer.append("portProfile = " + portProfile + ", ");
    buffer.append("attachingPortTopology = " + attachingPortTopology + ", ");
    buffer.append("portGroup = " + portGroup + ", ");
    buffer.append("portMask = " + portMask + ", ");
    buffer.append("hostType = " + hostType + ", ");
    buffer.append("logicalBlockSize = " + logicalBlockSize + ", ");
    buffer.append("addressDiscovery = " + addressDiscovery + ", ");
    // Goes through the getter, so printing can replace a null or empty speed with Unknown.
    buffer.append("portSpeedStr = " + getPortSpeedString() + ", ");
    buffer.append("hostid = " + hostid + "]");
    return buffer.toString();
  }

  @Override
  public int hashCode() {
    // scsiHostPortWWPN and loginDescriptors take no part here or in equals.
    final int prime = 31;
    int result = 1;
    result = prime * result + addressDiscovery;
    // Only the topology's class name counts, matching equals, which compares topologies by class
    // alone.
    result = prime * result + ((attachingPortTopology == null) ? 0 : attachingPortTopology.getClass().toString().hashCode());
    result = prime * result + ((hostType == null) ? 0 : hostType.hashCode());
    result = prime * result + ((hostid == null) ? 0 : hostid.hashCode());
    result = prime * result + ((iD == null) ? 0 : iD.hashCode());
    result = prime * result + logicalBlockSize;
    result = prime * result + portGroup;
    result = prime * result + ((portMask == null) ? 0 : portMask.hashCode());
    result = prime * result + ((portProfile == null) ? 0 : portProfile.hashCode());
    result = prime * result + ((portSpeedStr == null) ? 0 : portSpeedStr.hashCode());
    result = prime * result + status;
    result = prime * result + ((userHostDesc == null) ? 0 : userHostDesc.hashCode());
    result = prime * result + ((userHostName == null) ? 0 : userHostName.hashCode());
    result = prime * result + ((volumeGroup == null) ? 0 : volumeGroup.hashCode());
    // Folds the 64-bit wwpn into 32 bits by XOR of its two halves, as Long.hashCode does.
    result = prime * result + (int) (wwpn ^ (wwpn >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // instanceof lets a subclass instance equal this one when every compared field matches.
    if(!(obj instanceof NISCSIHostPortImpl))
      return false;
    NISCSIHostPortImpl other = (NISCSIHostPortImpl) obj;
    if (attachingPortTopology == null) {
      if (other.attachingPortTopology != null)
        return false;
    } else if (other.attachingPortTopology == null) {
      return false;
    } else if (!attachingPortTopology.getClass().equals(other.attachingPortTopology.getClass())) {
      return false;
    }
    if (addressDiscovery != other.addressDiscovery)
      return false;
    if (hostType == null) {
      if (other.hostType != null)
        return false;
    } else if (!hostType.equals(other.hostType))
      return false;
    if (hostid == null) {
      if (other.hostid != null)
        return false;
    } else if (other.hostid == null) {
      return false;
    } else if (!hostid.toString().equals(other.hostid.toString())) {
      return false;
    }
    if (iD == null) {
      if (other.iD != null)
        return false;
    } else if (other.iD == null) {
      return false;
    } else if (!iD.toString().equals(other.iD.toString())) {
      return false;
    }
    if (logicalBlockSize != other.logicalBlockSize)
      return false;
    if (portGroup != other.portGroup)
      return false;
    if (portMask == null) {
      if (other.portMask != null)
        return false;
    } else if (other.portMask == null) {
      return false;
    } else if (!portMask.toString().equals(other.portMask.toString())) {
      return false;
    }
    if (portProfile == null) {
      if (other.portProfile != null)
        return false;
    } else if (!portProfile.equals(other.portProfile))
      return false;
    if (portSpeedStr == null) {
      if (other.portSpeedStr != null)
        return false;
    } else if (!portSpeedStr.equals(other.portSpeedStr))
      return false;
    if (status != other.status)
      return false;
    if (userHostDesc == null) {
      if (other.userHostDesc != null)
        return false;
    } else if (!userHostDesc.equals(other.userHostDesc))
      return false;
    if (userHostName == null) {
      if (other.userHostName != null)
        return false;
    } else if (!userHostName.equals(other.userHostName))
      return false;
    if (volumeGroup == null) {
      if (other.volumeGroup != null)
        return false;
    } else if (other.volumeGroup == null) {
      return false;
    } else if (!volumeGroup.toString().equals(other.volumeGroup.toString())) {
      return false;
    }
    if (wwpn != other.wwpn)
      return false;
    return true;
  }

}
