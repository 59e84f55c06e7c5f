package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
import com.ibm.storage.ess.ni.util.NICADeepCloneable;

import java.io.Serializable;
import java.util.Vector;

/**
 * One I/O port as seen from an image, with its capability flags and the host ports attached
 * through it. Every flag starts false and changes only through the protected setters.
 */
public class NIImageIOPort implements Serializable, NICADeepCloneable {

	private static final long serialVersionUID = 1L;

	public static final int NO_ACTION = 1;
	public static final int MODIFY = 3;

	/** Speed text of a port whose speed is not known, as the port itself reports it. */
	public static final String PORT_SPEED_UNKNOWN = NIIOPort.PORT_SPEED_UNKNOWN;

	private int iPortType;
	private String strPortLocation;
	private NIIOPort port;
	private NIFabricTopology fabricTopology;
	private boolean zAnonymousAccessEnabled;
	private boolean zAttached;
	private boolean zAvailable;
	private boolean zESCONEnabled;
	private boolean zFICONEnabled;
	private boolean zSCSIEnabled;
	private boolean zRecommended;
	private int iAction;

	// list of NIImageHostPort objects attached to this NIIOPort
	private Vector vecHostPorts;

	/**
	 * Constructs <code>NIImageIOPort</code> with the given NIIOPort.
	 * 
	 * @param port the NIIOPort instance to construct a NIImageIOPort with.
	 */
	protected NIImageIOPort(NIIOPort port, String strPortLocation, NIFabricTopology fabricTopology, int iPortType, int iAction) {
		// A null topology is stored as the unknown option, here and in setFabricTopology, so
		// getFabricTopology never returns null.
		this.port = port;
		this.strPortLocation = strPortLocation;
		if(fabricTopology != null)
			this.fabricTopology = fabricTopology;
		else
			this.fabricTopology = NIFabricTopologyUnknown.Option;
		this.iAction = iAction;
		this.iPortType = iPortType;

		this.zAvailable = false;
		this.zRecommended = false;
		this.zAttached = false;
		this.zSCSIEnabled = false;
		this.zFICONEnabled = false;
		this.zESCONEnabled = false;
		this.zAnonymousAccessEnabled = false;

		vecHostPorts = new Vector();
	}

	/**
	 * Indicates whether or not anonymous access is enabled.
	 * 
	 * @return true if anonymous access is enabled, otherwise false.
	 */
	public boolean isAnonymousAccessEnabled() { return zAnonymousAccessEnabled; }

	/**
	 * Indicates whether or not this IOPort is in use.
	 * 
	 * @return true if this IOPort is in use, otherwise false.
	 */
	public boolean isAttached() { return zAttached; }

	/**
	 * Indicates whether or not this IOPort can be used.
	 * 
	 * @return true if this IOPort can be used, otherwise false.
	 */
	public boolean isAvailable() { return zAvailable; }

	/**
	 * Indicates whether or not ESCON is enabled.
	 * 
	 * @return true if ESCON is enabled, otherwise false.
	 */
	public boolean isESCONEnabled() { return zESCONEnabled; }

	/**
	 * Indicates whether or not FICON is enabled.
	 * 
	 * @return true if FICON is enabled, otherwise false.
	 */
	public boolean isFICONEnabled() { return zFICONEnabled; }

	/**
	 * Returns the fabric topology of this IOPort.
	 * 
	 * @return the fabric topology.
	 */
	public NIFabricTopology getFabricTopology() { return fabricTopology; }

	/**
	 * Indicates the number of Host Port Groups attached to this IOPort.
	 * 
	 * @return count of the Host Port Groups attached to this IOPort.
	 */
	public int getHostAttachmentCount() {
		// Counts distinct groups, not host ports. For example, three live host ports owned by two
		// live groups give 2.
		return getHostAttachments().size();
	}

	/**
	 * Retrieves the Host Port Groups attached to this IOPort.
	 * 
	 * @return the Host Port Groups attached to this IOPort.
	 */
	public Vector getHostAttachments() {
		// Builds a new list on each call. A host port is skipped if it or its owning group is
		// marked DELETE. Groups are kept in first-seen order, and repeats are detected with
		// NIImageHostPortGroup.equals.
		Vector vec = new Vector();
		for (int i = 0; i < vecHostPorts.size(); i++) {
			NIImageHostPort image = (NIImageHostPort) vecHostPorts.get(i);
			// skip any entries that are flagged for deletion
			if(image.getAction() != NIImageHostPort.DELETE) {
				NIImageHostPortGroup hostPortGroup = image.getOwner();
				if(hostPortGroup.getAction() != NIImageHostPortGroup.DELETE) {
					if(!vec.contains(hostPortGroup)) {
						vec.add(hostPortGroup);
					}
				}
			}
		}
		return vec;
	}

	/**
	 * Returns the NIIOPort instance from this NIImageIOPort instance.
	 *
	 * @return the NIIOPort instance
	 */
	public NIIOPort getIOPort() {
		return port;
	}

	/**
	 * Returns the location code of this NIImageIOPort instance.
	 *
	 * @return the location code of this NIImageIOPort instance
	 */
	public String getLocation() {
		return strPortLocation;
	}

	/**
	 * Indicates whether or not this IOPort is recommended.
	 * 
	 * @return true if this IOPort is recommended, otherwise false.
	 */
	public boolean isRecommended() { return zRecommended; }

	/**
	 * Indicates whether or not SCSI is used
	 * 
	 * @return true if SCSI is used, otherwise false.
	 */
	public boolean isSCSIEnabled() { return zSCSIEnabled; }

	/**
	 * Returns a copy of this NIImageIOPort instance
	 * @return the cloned copy of this NIImageIOPort instance
	 */
	public synchronized Object clone() {
		// The host port list is copied, but its entries, the I/O port and the topology stay shared
		// with this instance. Returns null if super.clone throws.
		NIImageIOPort iPort = null;
		try {
			iPort = (NIImageIOPort)super.clone();
			iPort.vecHostPorts = (Vector)this.vecHostPorts.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace(System.err);
		}
		return iPort;
	}

	/**
	 * Returns true if the specified NIImageIOPort equals to the current NIImageIOPort instance.
	 *
	 * @param iPort The NIImageIOPort instance to compare with
	 * @return true if and only if specified NIImageIOPort is the same as this NIImageIOPort
	 */
	public boolean equals(Object iPort) {
		
		// Matches on the I/O port and the location string only; action, flags, topology and
		// attached host ports are ignored. The location must be non-null. The argument must be an
		// NIImageIOPort.
		if(this.getIOPort().equals(((NIImageIOPort)iPort).getIOPort()) &&
				this.getLocation().equals(((NIImageIOPort)iPort).getLocation())) {
			return true;
		}
		return false;
	}

	/**
	 * Returns a String that represents the <code>NIImageIOPort</code> class.
	 *
	 * @return the specified <code>NIImageIOPort</code> in String format.
	 */
	public java.lang.String toString() {
		StringBuffer sb = new StringBuffer();

		// The port's ID must be an NIIOPortID.
		sb.append(" Port: " + ((NIIOPortID)port.getID()).toString());
		sb.append(" Location: " + strPortLocation);

		sb.append(" PortType: " + iPortType);
		sb.append(" FabricToplogy: " + fabricTopology);
		sb.append(" Action: " + iAction);

		return sb.toString();
	}

	protected void setAction(int i) {
		iAction = i;
	}

	protected int getAction() {
		return iAction;
	}

	protected void setAnonymousAccessEnabled(boolean b) {
		zAnonymousAccessEnabled = b;
	}

	protected void setAttached(boolean b) {
		zAttached = b;
	}

	protected void setAvailable(boolean b) {
		zAvailable = b;
	}

	protected void setESCONEnabled(boolean b) {
		zESCONEnabled = b;
	}

	protected void setFICONEnabled(boolean b) {
		zFICONEnabled = b;
	}

	protected void setFabricTopology(NIFabricTopology topo) {
		if(topo != null)
			fabricTopology = topo;
		else
			fabricTopology = NIFabricTopologyUnknown.Option;
	}

	/**
	 * Live list; changes made through it bypass the duplicate check in addHostPorts.
	 */
	protected Vector getHostPorts() {
		return vecHostPorts;
	}

	protected int getIOPortType() {
		return iPortType;
	}

	protected void setRecommended(boolean b) {
		zRecommended = b;
	}

	protected void setSCSIEnabled(boolean b) {
		zSCSIEnabled = b;
	}

	/**
	 * Adds only ports not already present by equals. Overlapping vectors, or repeats inside one
	 * vector, therefore store each port once.
	 */
	protected void addHostPorts(Vector vec) {
		int size = vec.size();
		for (int i = 0; i < size; i++) {
			NIImageHostPort hostport = (NIImageHostPort)vec.elementAt(
					i);
			if (!vecHostPorts.contains(hostport)) {
				vecHostPorts.add(hostport);
			}
		}
	}

	/**
	 * Removes the first element equal to the port. An absent port leaves the list unchanged.
	 */
	protected void removeHostPorts(NIImageHostPort p) {
		if (vecHostPorts.contains(p)) {
			vecHostPorts.remove(p);
		}

	}

}
