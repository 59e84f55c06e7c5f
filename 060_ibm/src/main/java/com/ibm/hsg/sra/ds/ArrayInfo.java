/*
 * Plain holder of one array's identity, model, vendor and replication software details, plus the
 * IDs of its peer arrays. Setters and getters only store and return values. Peer IDs build up in a
 * Vector through addPeerArrayId with no duplicate check, and the getter hands back that same live
 * Vector.
 */
package com.ibm.hsg.sra.ds;

import java.util.Vector;

public class ArrayInfo {
	/**
	 * Public, so it can be set directly as well as through setArrayId.
	 */
	public String arrayId;
	private String modelName;
	private String modelVendor;
	private String name;
	private String vendor;
	private String replicatoinSWName;
	private String replicationSWVersion;
	/**
	 * Starts empty, so getPeerArrayIds never returns null even when no peer has been added.
	 */
	private Vector<String> peerArrayIds = new Vector<String>();
	
	public String getArrayId() {
		return arrayId;
	}
	public void setArrayId(String arrayId) {
		this.arrayId = arrayId;
	}
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String model) {
		this.modelName = model;
	}
	public String getModelVendor() {
		return modelVendor;
	}
	public void setModelVendor(String vendor) {
		this.modelVendor = vendor;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getVendor() {
		return vendor;
	}
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	public String getReplicatoinSWName() {
		return replicatoinSWName;
	}
	public void setReplicatoinSWName(String replicatoinSWName) {
		this.replicatoinSWName = replicatoinSWName;
	}
	public String getReplicationSWVersion() {
		return replicationSWVersion;
	}
	public void setReplicationSWVersion(String replicationSWVersion) {
		this.replicationSWVersion = replicationSWVersion;
	}
	/**
	 * Returns the internal Vector itself, so changes made through it change this object's peer
	 * list.
	 */
	public Vector<String> getPeerArrayIds() {
		return peerArrayIds;
	}
	/**
	 * Adding the same ID twice stores it twice.
	 */
	public void addPeerArrayId(String peerArrayId) {		
		peerArrayIds.add(peerArrayId);
	}
}
