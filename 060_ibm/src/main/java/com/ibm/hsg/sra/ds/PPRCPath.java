/*
 * Holds one logical PPRC path between two LSSes and builds it from an NILogicalPPRCPath result.
 * getPPRCPath copies the primary and secondary port of each path data entry into two vectors kept
 * in the same order. It takes the state from the first entry and the primary and secondary LSS ids
 * from the resource pair's source and target, reading each array id from its LSS id. The raw
 * result is kept alongside, and the factory leaves remoteWWN unset.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

import java.util.Vector;

public class PPRCPath {
	private NIESSID primaryArrayId;
	private NIESSID secondArrayId;
	private NILSSID primaryLssId;
	private NILSSID secondaryLssId;
	/**
	 * A given index in primaryPorts and secondaryPorts refers to the same data entry, so the two
	 * vectors form port pairs; for example, index 1 holds both ports of the second entry.
	 */
	private Vector<NIHostPortID> primaryPorts;
	private Vector<NIHostPortID> secondaryPorts;
	private String remoteWWN;
	private NILogicalPPRCPath niLogicalPPRCPath;
	/** Path state as given by the path status of the first path data */
	private int state;

	public NIESSID getPrimaryArrayId() {
		return primaryArrayId;
	}

	public void setPrimaryArrayId(NIESSID localArrayId) {
		this.primaryArrayId = localArrayId;
	}

	public NIESSID getSecondaryArrayId() {
		return secondArrayId;
	}

	public void setSecondaryArrayId(NIESSID remoteArrayId) {
		this.secondArrayId = remoteArrayId;
	}

	public NILSSID getPrimaryLssId() {
		return primaryLssId;
	}

	public void setPrimaryLssId(NILSSID primaryLssId) {
		this.primaryLssId = primaryLssId;
	}

	public NILSSID getSecondaryLssId() {
		return secondaryLssId;
	}

	public void setSecondaryLssId(NILSSID secondaryLssId) {
		this.secondaryLssId = secondaryLssId;
	}

	public Vector<NIHostPortID> getPrimaryPorts() {
		return primaryPorts;
	}

	public void setPrimaryPorts(Vector<NIHostPortID> primaryPorts) {
		this.primaryPorts = primaryPorts;
	}

	public Vector<NIHostPortID> getSecondaryPorts() {
		return secondaryPorts;
	}

	public void setSecondaryPorts(Vector<NIHostPortID> secondaryPorts) {
		this.secondaryPorts = secondaryPorts;
	}

	public String getRemoteWWN() {
		return remoteWWN;
	}

	public void setRemoteWWN(String remoteWWN) {
		this.remoteWWN = remoteWWN;
	}

	public NILogicalPPRCPath getNiLogicalPPRCPath() {
		return niLogicalPPRCPath;
	}

	public void setNiLogicalPPRCPath(NILogicalPPRCPath niLogicalPPRCPath) {
		this.niLogicalPPRCPath = niLogicalPPRCPath;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * NILogicalPPRCPathData is 1 pair of ports of 1 path.
	 * 
	 * @param niLogicalPPRCPath
	 * @return
	 */
	public static PPRCPath getPPRCPath(NILogicalPPRCPath
			niLogicalPPRCPath) {
		// get the NILogicalPPRCPathData
		NILogicalPPRCPathData[] data = niLogicalPPRCPath.getPPRCPathData();
		PPRCPath pp = new PPRCPath();
		// The path must carry at least one data entry. data[0] is read for the state, so an empty
		// array throws ArrayIndexOutOfBoundsException before anything is stored.
		pp.setState(data[0].getPPRCPathStatus().getPathState());
		Vector<NIHostPortID> pPorts = new Vector<NIHostPortID>();
		Vector<NIHostPortID> sPorts = new Vector<NIHostPortID>();
		// Invoke the method NILogicalPPRCPathData#getPrimaryPortID() and get
		// primary port id and secondary port id.
		for (int i = 0; i < data.length; i++) {
			pPorts.add(data[i].getPrimaryPortID());
			// Casting through Object lets the secondary port id go into an NIHostPortID vector
			// whatever its declared type is. At run time the object must be an NIHostPortID, or a
			// ClassCastException is thrown.
			sPorts.add((NIHostPortID) (Object) data[i].getSecondaryPortID());
		}
		pp.setPrimaryPorts(pPorts);
		pp.setSecondaryPorts(sPorts);
		pp.setNiLogicalPPRCPath(niLogicalPPRCPath);
		// invoke the method NILogicalPPRCPath#getResourcePair(), and get
		// primary lssid and secondary lssid.
		final NIResourceIDPair rcidp = niLogicalPPRCPath.getResourcePair();
		// The pair's source is taken as the primary LSS and its target as the secondary. Both must
		// be NILSSID instances for the casts to succeed.
		final NILSSID slssid = (NILSSID) rcidp.getSource();
		final NILSSID tlssid = (NILSSID) rcidp.getTarget();
		pp.setPrimaryLssId(slssid);
		pp.setSecondaryLssId(tlssid);
		pp.setPrimaryArrayId(slssid.getESS());
		pp.setSecondaryArrayId(tlssid.getESS());
		return pp;
	}

}
