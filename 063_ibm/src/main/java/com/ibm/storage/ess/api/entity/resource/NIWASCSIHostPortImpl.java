/*
 * Records the attributes of one SCSI host port together with a growable set of I/O port IDs. The
 * short constructor fills the WWNN, login type and path count with -1 and supplies an empty set.
 * The full constructor ensures the set is never null, so addPortID and getPortIDSet work without
 * checks. The set is shared, not copied: additions through addPortID, and changes made by anyone
 * holding the returned set, all affect this port.
 */
package com.ibm.storage.ess.api.entity.resource;

import com.ibm.storage.ess.api.application.resource.NIWASCSIHostPort;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

import java.util.LinkedHashSet;
import java.util.Set;

public class NIWASCSIHostPortImpl extends NIResourceImpl implements NIWASCSIHostPort {

	protected NIWASCSIHostPortID id;

	protected long wwpn;

	protected String hostType;

	protected int logicalBlockSize;

	protected int addressDiscovery;

	protected int status;

	protected NISCSIHostID hostid;

	protected String hostName;
	
	private long wwnn;

	/**
	 * When created in this class it is a LinkedHashSet, which keeps insertion order and ignores a
	 * repeated add; a set supplied by the caller keeps its own behavior.
	 */
	private Set<NIIOPortID> portIdSet;
	
	private int logicalPathsEstablished;

	private int loginType;

	public NIWASCSIHostPortImpl(NIWASCSIHostPortID id, long wwpn, String hostType, int logicalBlockSize,
			int addressDiscovery, int status, NISCSIHostID hostid, String hostName) {
		// Delegates with -1 for the WWNN, logical path count and login type and a new empty set,
		// so ports built this way return -1 from those three getters.
		this(id, wwpn, hostType, logicalBlockSize, addressDiscovery, status, hostid, hostName, -1, new LinkedHashSet<NIIOPortID>(), -1, -1);
	}

	public NIWASCSIHostPortImpl(NIWASCSIHostPortID id, long wwpn, String hostType, int logicalBlockSize,
			int addressDiscovery, int status, NISCSIHostID hostid,
			String hostName, long wwnn, Set<NIIOPortID> portIdSet, int logicalPathsEstablished, int loginType) {
		this.id = id;
		this.wwpn = wwpn;
		this.hostType = hostType;
		this.logicalBlockSize = logicalBlockSize;
		this.addressDiscovery = addressDiscovery;
		this.status = status;
		this.hostid = hostid;
		this.hostName = hostName;
		this.wwnn = wwnn;
		// The caller's set is kept by reference, so later changes made through either the caller's
		// reference or this object are visible to both.
		this.portIdSet = portIdSet;
		// A null set is replaced with an empty LinkedHashSet, so addPortID never adds to null.
		if (this.portIdSet == null) {
			this.portIdSet = new LinkedHashSet<NIIOPortID>();
		}
		this.logicalPathsEstablished = logicalPathsEstablished;
		this.loginType = loginType;
	}

	@Override
	public NIResourceID getID() {
		return id;
	}

	@Override
	public String getHostType() {
		return hostType;
	}

	@Override
	public int getAddressDiscovery() {
		return addressDiscovery;
	}

	@Override
	public long getWWPN() {
		return wwpn;
	}

	@Override
	public int getStatus() {
		return status;
	}

	@Override
	public NIHostID getHost() {
		// Returns the stored SCSI host identifier through the more general host ID type.
		return hostid;
	}

	@Override
	public String getHostName() {
		return hostName;
	}

	@Override
	public int getLogicalBlockSize() {
		return logicalBlockSize;
	}

	@Override
	public long getWWNN() {
		return wwnn;
	}

	/**
	 * Returns the live set, so a caller that modifies it changes this port's state directly.
	 */
	@Override
	public Set<NIIOPortID> getPortIDSet() {
		return portIdSet;
	}
	
	/**
	 * Adds to the same set that getPortIDSet returns; adding an ID the set already holds leaves it
	 * unchanged.
	 */
	public void addPortID(NIIOPortID id) {
		portIdSet.add(id);
	}

	@Override
	public int getLoginType() {
		return loginType;
	}

	@Override
	public int getNumLogicalPathsEstablished() {
		return logicalPathsEstablished;
	}
}
