package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortState;

/**
 * NIFibreChannelPortImpl is the implementation of the NIFibreChannelPort, an
 * IOPort with additional information about the WWPN (World Wide Port Name).
 * 
 * @see NIFibreChannelPort
 * 
 */
public class NIFibreChannelPortImpl extends NIIOPortImpl implements NIFibreChannelPort {

	private static final long serialVersionUID = 1L;

	/**
	 * Fields a constructor does not take stay at Java defaults. The first constructor leaves wwpn
	 * at 0 and topology null. The second and third leave destinationID at 0.
	 */
	protected int destinationID;
	protected long wwpn;

	protected NIVolumeGroupID anonymousFICONVolumeGroup;
	protected int anonymousFICONPortGroup;
	protected boolean anonymousFICONEnabled;
	protected NIFabricTopology topology;
	/**
	 * Private, unlike the other fields, so subclasses must go through isAnonymousSCSIAccess and
	 * setAnonymousSCSIAccess.
	 */
	private boolean anonymousSCSIAccess;
	protected int portSecurityLinkAuth;
	protected String logicalName;

	/**
	 * Creates an NIFibreChannelPortImpl with the specified <b>id</b>,
	 * <b>location</b>, <b>portType</b>, <b>portSpeed</b>, <b>destinationID</b>,
	 * and <b>anonymousFICONVolumeGroup</b>.
	 * 
	 * @param id
	 *            - a globally unique identifier for a resource.
	 * @param location
	 *            - textual location information for a resource.
	 * @param portType
	 *            - What type of ESS port.
	 * @param portSpeed
	 *            - port speed.
	 * @param state
	 *            - state of the port from the application layer.
	 * @param portMaskBitIndex
	 *            - The Bit index for the port mask.
	 * @param destinationID
	 *            - The destination ID for the port.
	 * @param anonymousFICONVolumeGroup
	 *            - The anonymous volume group for FICON.
	 * @param requestedState
	 *            - The state requested for port configuration.
	 */

	public NIFibreChannelPortImpl(
			NIIOPortID id,
			String location,
			int portType,
			int portSpeed,
			int state,
			NIRequestedPortState requestedState,
			int destinationID,
			NIVolumeGroupID anonymousFICONVolumeGroup,
			int portMaskBitIndex) {
		super(id, location, portType, portSpeed, state, requestedState, portMaskBitIndex);

		this.destinationID = destinationID;
		this.anonymousFICONVolumeGroup = anonymousFICONVolumeGroup;
		// Starts at -1 when the caller supplies no value. The third constructor takes it from the
		// caller, and the no-arg constructor leaves it at 0.
		portSecurityLinkAuth = -1;
	}


	/**
	 * Creates an NIFibreChannelPortImpl with the specified parameters.
	 * 
	 * @param id
	 *            - a globally unique identifier for a resource.
	 * @param location
	 *            - textual location information for a resource.
	 * @param portType
	 *            - What type of ESS port.
	 * @param portSpeed
	 *            - port speed.
	 * @param wwpn
	 *            - The port world wide name.
	 * @param state
	 *            - state of the port from the application layer.
	 * @param anonymousFICONPortGroup
	 *            - The anonymous port group for FICON.
	 * @param anonymousFICONVolumeGroup
	 *            - The anonymous volume group for FICON.
	 * @param portMaskBitIndex
	 *            - bit index for portMask.
	 * @param topology
	 *            - The fabric topology of the port.
	 * @param interfaceId
	 *            - The interface id.
	 */
	public NIFibreChannelPortImpl(
			NIIOPortID id,
			String location,
			int portType,
			int portSpeed,
			long wwpn,
			int state,
			int anonymousFICONPortGroup,
			NIVolumeGroupID anonymousFICONVolumeGroup,
			int portMaskBitIndex,
			NIFabricTopology topology,
			int interfaceId) {
		super(id, location, portType, portSpeed, state, portMaskBitIndex, interfaceId);
		this.wwpn = wwpn;
		this.anonymousFICONPortGroup = anonymousFICONPortGroup;
		this.anonymousFICONVolumeGroup = anonymousFICONVolumeGroup;
		this.topology = topology;
		portSecurityLinkAuth = -1;
	}


	/**
	 * Creates an NIFibreChannelPortImpl with the specified <b>id</b>,
	 * <b>location</b>, <b>portType</b>, <b>portSpeed</b>, <b>wwpn</b>,
	 * <b>portSecurityLinkAuth</b>, <b>anonymousFICONPortGroup</b>,
	 * <b>anonymousFICONVolumeGroup</b>, and <b>topology</b>.
	 * 
	 * @param id
	 * @param location
	 * @param portType
	 * @param portSpeed
	 * @param wwpn
	 * @param state
	 * @param portSecurityLinkAuth
	 * @param anonymousFICONPortGroup
	 * @param anonymousFICONVolumeGroup
	 * @param portMaskBitIndex
	 * @param topology
	 * @param interfaceId
	 */
	public NIFibreChannelPortImpl(
			NIIOPortID id,
			String location,
			int portType,
			int portSpeed,
			long wwpn,
			int state,
			int portSecurityLinkAuth,
			int anonymousFICONPortGroup,
			NIVolumeGroupID anonymousFICONVolumeGroup,
			int portMaskBitIndex,
			NIFabricTopology topology,
			int interfaceId) {
		super(id, location, portType, portSpeed, state, portMaskBitIndex, interfaceId);
		this.wwpn = wwpn;
		this.anonymousFICONPortGroup = anonymousFICONPortGroup;
		this.anonymousFICONVolumeGroup = anonymousFICONVolumeGroup;
		this.topology = topology;
		this.portSecurityLinkAuth = portSecurityLinkAuth;
	}


	/**
	 * All fields keep Java defaults here, including portSecurityLinkAuth at 0 rather than -1.
	 */
	public NIFibreChannelPortImpl() {
		super();
	}

	/**
	 * Returns a globally unique identifier for the resource.
	 * 
	 * @return an id for this resource
	 */
	public NIResourceID getID() {
		return id;
	}

	/**
	 * Returns textual location information for a resource.
	 * 
	 * @return text string for this resource
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Returns the WWPN (Worldwide Port Name) for this port.
	 * 
	 * @return long - worldwide port name for port if there is one, 0
	 *         otherwise.
	 */
	public long getWWPN() {
		return wwpn;
	}

	/**
	 * Sets the WWPN attribute of the NIFibreChannelPortImpl object.
	 * 
	 * @param wwpn
	 *            The new wWPN value
	 */
	public void setWWPN(long wwpn) {
		// Records the setter name before the field changes. The other tracked setters follow the
		// same order.
		addChangedMethod("setWWPN");
		this.wwpn = wwpn;
	}

	/**
	 * Returns the destination ID for this port.
	 * 
	 * @return int
	 */
	public int getDestinationID() {
		return destinationID;
	}

	/**
	 * Sets the destination id for this port.
	 * 
	 * @param destinationID
	 */
	public void setDestinationID(int destinationID) {
		addChangedMethod("setDestinationID");
		this.destinationID = destinationID;
	}


	/**
	 * Returns which bit to use in the port-mask.
	 * 
	 * @return portMaskBitIndex
	 */
	public int getPortMaskBitIndex() {
		// portMaskBitIndex is inherited from NIIOPortImpl and set through the superclass
		// constructor.
		return portMaskBitIndex;
	}


	/**
	 * Sets which bit to use in the port-mask.
	 * 
	 * @param portMaskBitIndex
	 */
	public void setPortMaskBitIndex(int portMaskBitIndex) {
		addChangedMethod("setPortMaskBitIndex");
		this.portMaskBitIndex = portMaskBitIndex;

	}

	/**
	 * Not recorded with addChangedMethod, unlike setTopology or setWWPN.
	 */
	public void setLogicalName(String name) {
		this.logicalName = name;
	}

	public String getLogicalName() {
		return logicalName;
	}

	/**
	 * Returns the fabric topology for this port.
	 * 
	 * @return topology
	 */
	public NIFabricTopology getTopology() {
		return topology;
	}


	/**
	 * Sets the fabric topology for this port.
	 * 
	 * @param topology
	 */
	public void setTopology(NIFabricTopology topology) {
		addChangedMethod("setTopology");
		this.topology = topology;
	}


	/**
	 * True if the fcport allows anonymous SCSI access.
	 * 
	 * @return
	 */
	public boolean isAnonymousSCSIAccess() {
		return this.anonymousSCSIAccess;
	}

	/**
	 * Like setLogicalName, this change is not recorded with addChangedMethod.
	 */
	public void setAnonymousSCSIAccess(boolean SCSIAccess) {
		this.anonymousSCSIAccess = SCSIAccess;

	}

	/**
	 * True if anonymous FICON access is enabled for the port.
	 * 
	 * @return
	 */
	public boolean isAnonymousFICONEnabled() {
		return anonymousFICONEnabled;
	}

	/**
	 * Returns the anonymous port group if anonymous access is enabled for the
	 * port.
	 * 
	 * @return
	 */
	public int getAnonymousFICONPortGroup() {
		return anonymousFICONPortGroup;
	}

	public void setAnonymousFICONPortGroup(int portID) {
		addChangedMethod("setAnonymousFICONPortGroup");
		anonymousFICONPortGroup = portID;
	}


	/**
	 * Returns the anonymous volume group if anonymous access is enabled for the
	 * port.
	 * 
	 * @return
	 */
	public NIVolumeGroupID getAnonymousFICONVolumeGroup() {
		return anonymousFICONVolumeGroup;
	}

	public void setPortSecurityLinkAuth(int portSecurityLinkAuth) {
		addChangedMethod("setPortSecurityLinkAuth");
		this.portSecurityLinkAuth = portSecurityLinkAuth;
	}

	public int getPortSecurityLinkAuth() {
		return portSecurityLinkAuth;
	}

	/**
	 * Returns the string representation of the NIFibreChannelPortImpl.
	 * 
	 * @returns String - string representation of the NIFibreChannelPortImpl
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("NIFibreChannelPort: [");
		buffer.append(super.toString());
		buffer.append("destinationID = " + destinationID + ", ");
		buffer.append("anonymousFICONVolumeGroup = " + anonymousFICONVolumeGroup + ", ");
		buffer.append("topology = " + topology + ", ");
		buffer.append("portSecurityLinkAuth = " + portSecurityLinkAuth + ", ");
		// Printed as unpadded hex, so a wwpn of 255 shows as 0xff. Long.toHexString treats a
		// negative value as unsigned and prints 16 hex digits.
		buffer.append("wwpn = 0x" + Long.toHexString(wwpn) + ", ");
		buffer.append("portMaskBitIndex = " + portMaskBitIndex + ", ");
		buffer.append("anonymousFICONPortGroup = " + anonymousFICONPortGroup + "]");

		return buffer.toString();
	}

	/**
	 * Checks for equality with another NIFibreChannelPort.
	 * 
	 * @param obj
	 *            - object to check.
	 * @return boolean - true if the other object is the same. false if it's not
	 *         the same.
	 */
	public boolean equals(Object obj) {
		// Equality rests on the resource ID alone, so ports with the same ID but different WWPN or
		// topology are equal. Any NIFibreChannelPort implementation can match. A null argument
		// fails the instanceof test and gives false.
		boolean isEqual = false;

		/* if the object is an NIFibreChannelPort then it is comparable. */
		if ((obj instanceof NIFibreChannelPort) && (obj != null)) {
			/* cast it as an NIFibreChannelPort. */
			NIFibreChannelPort other = (NIFibreChannelPort) obj;

			/* check for equality. */
			isEqual = getID().equals(other.getID());
		}

		return isEqual;
	}
}
