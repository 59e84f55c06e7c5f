package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.util.NICADeepCloneable;

import java.io.Serializable;

/**
 * Pairs one host port with the action pending for it inside a host port group. The WWPN is read
 * once at construction and then changes only through setWWPN.
 */
public class NIImageHostPort implements Serializable, NICADeepCloneable {

	private static final long serialVersionUID = 1L;

	// Action definitions
	public static final int NO_ACTION = 1;
	public static final int CREATE = 2;
	public static final int MODIFY = 3;
	public static final int REPLACE = 4;
	public static final int DELETE = 5; // internal use only

	private boolean replacePort;
	private long WWPN;
	private com.ibm.storage.ess.ni.identifiers.NIHostPortID hostPortID;
	private com.ibm.storage.ess.ni.application.resource.NIHostPort hostPort;

	private com.ibm.storage.ess.ni.ca.NIImageHostPortGroup hostPortGroup;

	private int iAction;

	/**
	 * The port must be non-null and an NISCSIHostPort, or the cast throws ClassCastException. The
	 * ID is read from the port once, here.
	 */
	protected NIImageHostPort(NIImageHostPortGroup g, NIHostPort p, int iAction) {
		hostPortGroup = g;
		hostPort = p;
		hostPortID = (NIHostPortID)hostPort.getID();
		this.iAction = iAction;

		// Only NISCSIHostPort is handled here
		WWPN = ((NISCSIHostPort)hostPort).getWWPN();
	}

	/**
	 * Returns a copy of this <code>NIImageHostPort</code> instance.
	 *
	 * @return the cloned copy of this <code>NIImageHostPort</code> instance
	 */
	public synchronized Object clone() {
		// Shallow copy: the clone shares the host port, its ID and the owning group with this
		// instance. Returns null if super.clone throws.
		NIImageHostPort iHostPort = null;
		try {
			iHostPort = (NIImageHostPort)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace(System.err);
		}
		return iHostPort;
	}

	/**
	 * Returns true if the specified Host Port is the same as this Host Port.
	 *
	 * @return <code>true</code> if and only if the specified Host Port is the same
	 * as this Host Port.
	 * @param iHostPort the iHostPort to check with.
	 */
	public boolean equals(Object iHostPort) {
		// Matches when the host ports are equal and the cached WWPNs are the same. The argument
		// must be an NIImageHostPort.
		if(this.getHostPort().equals(((NIImageHostPort)iHostPort).getHostPort()) &&
				this.getWWPN() == ((NIImageHostPort)iHostPort).getWWPN()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns a String that represents the NIImageHostPort.
	 *
	 * @return the NIImageHostPort in String format
	 */
	public java.lang.String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append(" WWPN: " + WWPN);
		sb.append(" Action: " + iAction);

		return sb.toString();
	}

	protected void setAction(int i) {
		iAction = i;
	}

	protected int getAction() {
		return iAction;
	}

	public NIImageHostPortGroup getOwner() {
		return hostPortGroup;
	}

	/**
	 * While the action is MODIFY, each call returns a new NISCSIHostPortImpl built from the held
	 * port's fields and the stored ID. Setting fields on that new object does not alter the held
	 * port. For any other action the held port itself is returned.
	 */
	public NIHostPort getHostPort() {
		// if user wants to change a SCSI-FCP host-port, 
		// then create a copy of this host-port.
		if(iAction == MODIFY) {
			NISCSIHostPort h = (NISCSIHostPort)hostPort;
			NIHostPort newHostPort = new NISCSIHostPortImpl((NISCSIHostPortID)hostPortID,
					h.getWWPN(), h.getVolumeGroup(),
					h.getPortProfile(), h.getUserHostName(), h.getUserHostDescription(), h.getHostType(),
					h.getLogicalBlockSize(), h.getAddressDiscovery(),
					h.getAttachingPortTopology(), h.getPortGroup(), h.getPortMask());
			return newHostPort;
		}
		return hostPort;
	}

	public NIHostPortID getID() {
		return hostPortID;
	}

	/**
	 * Only a CREATE entry takes the new ID and moves to MODIFY. For any other action, both the ID
	 * and the action stay as they are.
	 */
	public void setCreated(NIHostPortID id) {
		if(this.getAction() == CREATE) {
			hostPortID = id;
			this.setAction(MODIFY);
		}
	}

	/**
	 * The cached WWPN is updated whatever the action is.
	 */
	protected void setWWPN(long newWWPN) {
		this.WWPN = newWWPN;

		if(this.getAction() == REPLACE) {
			// Build a host port carrying the new WWPN

			NISCSIHostPort h = (NISCSIHostPort)this.hostPort;
			NIESSID e = hostPortID.getESS();
			NIHostPortID id = new NISCSIHostPortID(e, 0);
			NISCSIHostPort hp = new NISCSIHostPortImpl(
					(NISCSIHostPortID)id, this.WWPN,
					h.getVolumeGroup(), h.getPortProfile(),
					h.getUserHostName(), h.getUserHostDescription(), h.getHostType(),
					h.getLogicalBlockSize(), h.getAddressDiscovery(),
					h.getAttachingPortTopology(), h.getPortGroup(), h.getPortMask());
			this.hostPort = h;
		}
	}

	protected long getWWPN() {
		return this.WWPN;
	}

	/**
	 * Returns the WWPN of the host port as it was read from the server, before any replacement
	 * WWPN set through setWWPN.
	 */
	protected long getOriginalWWPN() {
		return ((NISCSIHostPort)this.hostPort).getWWPN();
	}
}
