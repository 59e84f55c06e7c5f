package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIHostPortType;

import java.io.Serializable;
import java.util.Vector;

/**
 * A simple container class of the CA that groups the SCSI host ports and
 * volume groups of a host at a single fabric attachment point.  It does not
 * contact the ESS when it is instantiated.
 */
public class NIImageHostAttachment implements Serializable {
	
	/** Serialization version */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Hint String value to indicate the Machine uses Fc_Al to attach to the Host.
	 */
	protected final static String FC_AL = "Fc_Al";

	/**
	 * Hint String value to indicate the Machine uses Fc_Sf to attach to the Host.
	 */
	protected final static String FC_SF = "Fc_Sf";

	/**
	 * Hint String value to indicate the Machine uses an unknown topology.
	 */
	protected final static String Unknown = "Unknown";

	/**
	 * The name of the Host that the SCSI ports represent.
	 */
	private String hostName;
	
	/**
	 * A vendor specific String port profile capabilities to be used to reflect 
	 * vendor names such as "Generic" or advanced vendor profiles such as
	 * "Linux", "AIX", or "Windows".
	 */
	private String portProfile;
	
	/**
	 * The String version of the host type that is being configured at 
	 * a single point of fabric attachment to the ESS.
	 */
	private String hostTypeString;

	/**
	 * The maximum logical block size supported.
	 */
	private int logicalBlockSize;
	
	/**
	 * The address discovery policy supported.
	 */
	private int addressDiscovery;
	
	/**
	 * The Topology of the Fabric attachment point.
	 */
	private NIFabricTopology attachingPortTopology;
	
	/**
	 * The NIHostType object associated with this attachment.
	 */
	private NIHostType hostType;	
	
	/**
	 * A Host Adapter Port type reflecting the type of attachment point
	 * for this island of logical block devices. ex. SCSI-FCP etc...
	 */
	private NIHostPortType portType;	
		
	/**
	 * The id of the port group to which these SCSIHostPorts belong.
	 */
	private int portGroupNumber;
	
	/**
	 * The list of NISCSIHostPort objects managed as a collection through
	 * this object.
	 */ 
	private Vector vecSCSIHostPorts;

	/**
	 * The list of volume group ids that this host attachment has access to.
	 */
	private Vector volumeGroups;
	
	/**
	 * Protected constructor.  Don't allow outsiders to create this object.  It must be
	 * managed by the CA
	 */
	protected NIImageHostAttachment(
			String hostName,
			String portProfile,
			String hostTypeString,			
			int logicalBlockSize,
			int addressDiscovery,
			NIFabricTopology attachingPortTopology,
			NIHostType hostType,
			NIHostPortType portType,
			int portGroupNumber) {
		// Host ports and volume groups start empty. They are filled only through the add and set
		// methods.
		this.hostName = hostName;
		this.portProfile = portProfile;
		this.hostTypeString = hostTypeString;
		this.logicalBlockSize = logicalBlockSize;
		this.addressDiscovery = addressDiscovery;
		this.attachingPortTopology = attachingPortTopology;
		this.hostType = hostType;
		this.portType = portType;
		this.portGroupNumber = portGroupNumber;
		volumeGroups = new Vector();
		vecSCSIHostPorts = new Vector();
	}
	
	/**
	 * Get the name of the host that these SCSI ports represent.
	 * @return    String  The name of the host that these SCSI ports represent.
	 */
	public String getHostName() {
		return hostName;
	}
	
	/**
	 * Get the vendor specific String port profile capabilities of the ports to be managed at
	 * the host attachment point.
	 * @return    String  The port profile capabilities from the host type.
	 */
	public String getPortProfile() {
		return portProfile;
	}
	
	/**
	 * Get the String version of the host type that is being configured at 
	 * a single point of fabric attachment to the ESS.
	 * @return    String  The typeString
	 */
	public String getHostTypeString() {
		return hostTypeString;
	}
	
	/**
	 * Get the maximum logical block size supported.
	 * @return    int  The logicalBlockSize.
	 */
	public int getLogicalBlockSize() {
		return logicalBlockSize;
	}
	
	/**
	 * Get the address discovery policy supported.
	 * @return    int  The addressDiscovery.
	 */
	public int getAddressDiscovery() {
		return addressDiscovery;
	}
		
	/**
	 * Get the Topology of the Fabric attachment point associated with the port
	 * represented by this object.
	 * @return      NIFabricTopology  The topology of the wired fabric attachment point.
	 */
	public NIFabricTopology getAttachingPortTopology() {
		return attachingPortTopology;
	}
	
	/**
	 * Get the NIHostType object associated with this NIImageHostAttachment.
	 * @return      NIHostType  The host type object supplied at creation.
	 */
	public NIHostType getHostType() {
		return hostType;
	}
	
	/**
	 * Get the NIHostPortType object that indicates that type of fabric protocol
	 * this image-host-attachement rides over.
	 * @return      NIHostPortType  The NIHostPortType.
	 */
	public NIHostPortType getHostPortType() {
		return portType;
	}
	
	/**
	 * Get the port group id to which these SCSI ports belong.
	 * @return      int  The port group to which these SCSI ports belong.
	 */
	public int getPortGroupNumber() {
		return portGroupNumber;
	}
	
	/**
	 * Get the first volume group id that the SCSI ports represented
	 * by this object can access.
	 * @return      NIVolumeGroupID  The first volume group id, or null if
	 *                                  there is none.
	 */
	public NIVolumeGroupID getVolumeGroup() {
		// Index 0 holds the "first" volume group, which is the slot setVolumeGroup replaces.
		if (volumeGroups.size() > 0) {
			return (NIVolumeGroupID)(volumeGroups.get(0));
		}
		else {
			return null;
		}
	}
	
	/**
	 * Get the Vector of volume group ids that the SCSI ports represented
	 * by this object can access.
	 * @return      Vector  A Vector of NIVolumeGroupID objects.  This Vector
	 *                      may be empty.
	 */
	public Vector getVolumeGroups() {
		// Returns the live Vector, so a caller's changes alter this attachment.
		return volumeGroups;
	}
		
	/**
	 * Set the first volume group of this image host attachment and apply it
	 * to all of its host ports.
	 * @param volGroup    NIVolumeGroupID  The volume group id to set.
	 */
	public void setVolumeGroup(NIVolumeGroupID volGroup) {
		// Only slot 0 is replaced and any other groups stay. There is no duplicate check here, so
		// the same ID can end up at index 0 and at a later index.
		if (volumeGroups.isEmpty()) {
			volumeGroups.add(volGroup);
		}
		else {
			volumeGroups.setElementAt(volGroup, 0);
		}
		
		// Propagate the volume group to every host port
		int numHostPorts = vecSCSIHostPorts.size();
		// Only ports already added receive the group. Ports added afterwards keep whatever group
		// they had.
		for (int i=0; i < numHostPorts; i++) {
			NISCSIHostPort hostPort = (NISCSIHostPort)vecSCSIHostPorts.get(i);
			hostPort.setVolumeGroup(volGroup);
		}
	}
	
	/**
	 * Add a volume group id that this host attachment has access to, if it
	 * is not already present.
	 * @param volGroup    NIVolumeGroupID  The volume group id to add.
	 */
	protected void addVolumeGroup(NIVolumeGroupID volGroup) {
		// Duplicates are detected through NIVolumeGroupID.equals, via Vector.contains.
		if (!volumeGroups.contains(volGroup)) {
			volumeGroups.add(volGroup);
		}
	}
	
	/**
	 * Constructs an identifier packing a number of disparate opaque
	 * values that can be used to identify this host attachment.
	 */
	public String getIdentifier() {
		
		// Format is as follows:
		// <Host name>|<typeTitle>|<attaching topology>(<number of unique wwpns>)_<portGroup>
		
		String topology = "";
		// The topology part of the identifier is Fc_Sf for SCSI-FCP, Fc_Al for arbitrated loop,
		// and Unknown for anything else, including null.
		if (attachingPortTopology instanceof NIFabricTopologyScsiFcp) {
			topology = FC_SF;
		}
		else if (attachingPortTopology instanceof NIFabricTopologyFCArbitratedLoop) {
			topology = FC_AL;
		}
		else {
			topology = Unknown;
		}
		
		// Obtain the number of unique fabric attachment points
		Vector vecWWPNs = new Vector();
		// Example: host "h1", host type "X", SCSI-FCP, ports with WWPNs 0x1A, 0x1A and 0x2B, and
		// port group 0 give "h1|X|Fc_Sf(2)_0".
		for (int wwpnIndex = 0; wwpnIndex < vecSCSIHostPorts.size(); wwpnIndex++) {
			NISCSIHostPort hostPort = (NISCSIHostPort)vecSCSIHostPorts.elementAt(wwpnIndex);
			// Padding every WWPN to 16 hex digits makes equal WWPNs produce equal strings, so
			// ports that share a WWPN are counted once.
			String strWWPN = hexStringFromLong(hostPort.getWWPN(), 16);
			if (!vecWWPNs.contains(strWWPN)) {
				vecWWPNs.add(strWWPN);
			}
		}
		
		// Pack the ID
		String identifier = hostName + "|" + hostType.getHostType() + "|" + topology + "(" + vecWWPNs.size() + ")" + "_" + portGroupNumber;
		
		// Return this value
		return identifier;
		
	}
	
	/**
	 * output a long value as hex and pad it with 
	 * leading zeros if needed to the minimumm size.
	 * @param	number		a long integer to be converted
	 * @param	minCharacters
	 * 						min number of characters to include.
	 */
	public static String hexStringFromLong(long number, int minCharacters) {

		// Long.toHexString gives lowercase digits with no leading zeros, and a negative value
		// comes out as 16 two's-complement digits. For example, 0x1A with a minimum of 16 becomes
		// "000000000000001a". Longer strings are never truncated.
		String id = Long.toHexString(number);
		int i = 0;
		
		while (id.length() < minCharacters) {
			id = "0" + id;
			i++;
		}
		
		return id;
	}	
	
	/**
	 * Get the Vector of NISCSIHostPort objects that this host attachment 
	 * represents.  These port objects were created by the caller and
	 * added to this class.
	 * @return    Vector  the collection of NISCSIHostPort objects.
	 */
	public Vector getSCSIHostPorts() {
		// Returns the live Vector of ports added by the caller, not a copy.
		return vecSCSIHostPorts;
	}
		
	/**
	 * Add an NISCSIHostPort object to this container. 
	 * @param    port    NISCSIHostPort  The host port to add.
	 */
	protected void addSCSIHostPort(NISCSIHostPort port) {
		// Ports are appended without a duplicate check. Ports sharing a WWPN are still counted
		// once by getIdentifier.
		vecSCSIHostPorts.add(port);
	}
	
	/**
	 * toString
	 * 
	 * Obtain a string representation of this class.
	 * 
	 * @return	String  String representation of this class.
	 */
	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();
		
		b.append(" HostName: " + this.hostName);
		b.append(" PortProfile: " + this.portProfile);
		b.append(" HostTypeString: " + this.hostTypeString);
		b.append(" LogicalBlockSize: " + this.logicalBlockSize);
		b.append(" AddressDiscovery: " + this.addressDiscovery);		
		b.append(" AttachingPortTopology: " + this.attachingPortTopology);
		b.append(" PortType: " + this.portType);
		b.append(" PortGroup: " + this.portGroupNumber);
		b.append(" VolumeGroups: " + this.volumeGroups);
		
		return b.toString();
	}
}
