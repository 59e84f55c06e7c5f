package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * Copy pair carrying the replication state and flags that getRemoteCopy reads from a storage
 * relationship.
 */
public class RemoteCopy extends CopyPair {

	// possible states for the replication
	private int state;
	private long outOfSyncTracks;
	private boolean isSuspended;
	private boolean isFullDuplex;
	private boolean firstPass;	
	
	// whether the current object is a reversed relationship with rw
	private boolean isReversedRemoteCopyWithRW = false;
	
	/**
	 * Two RemoteCopy objects are equal exactly when compareTo returns 0; null and other types are
	 * never equal.
	 */
	public boolean equals(Object o) {
		if (o != null && o instanceof RemoteCopy) {
			RemoteCopy rc = (RemoteCopy)o;
			if (compareTo(rc) == 0) return true;
			else 
				return false;
		} else {
			return false;
		} 
		
	}
	
	public int getState(){
		return state;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public void setOutOfSyncTracks(long outOfSyncTracks){
		this.outOfSyncTracks = outOfSyncTracks;
	}
	
	public long getOutOfSyncTracks(){
		return outOfSyncTracks;
	}

	public boolean isSuspended() {
		return isSuspended;
	}

	public void setSuspended(boolean isSuspended) {
		this.isSuspended = isSuspended;
	}		

	public boolean isFullDuplex() {
		return isFullDuplex;
	}

	public void setFullDuplex(boolean isFullDuplex) {
		this.isFullDuplex = isFullDuplex;
	}

	public boolean isFirstPass() {
		return firstPass;
	}

	public void setFirstPass(boolean firstPass) {
		this.firstPass = firstPass;
	}

	public boolean isReversedRemoteCopyWithRW() {
		return isReversedRemoteCopyWithRW;
	}

	public void setReversedRemoteCopyWithRW(boolean isReversedRemoteCopyWithRW) {
		this.isReversedRemoteCopyWithRW = isReversedRemoteCopyWithRW;
	}

	/**
	 * Given a NIRelationship object, build a RemoteCopy object using the passed
	 * EssniService object.
	 * 
	 * @param niRelationship
	 * @param essniService
	 * @return the remote copy, or null if niRelationship is null
	 */
	public static RemoteCopy getRemoteCopy(NIRelationship niRelationship,
			EssniService essniService) {

		if (niRelationship == null)
			return null;

		// The attributes must be an NIPPRCAttribute, otherwise the cast throws ClassCastException.
		NIPPRCAttribute rcAttr = (NIPPRCAttribute) niRelationship
				.getAttributes();

		// get the pair ID
		NIResourceIDPair ridPair = niRelationship.getResourcePair();

		// determine if the relationship is asynchronous
		boolean isAsync = rcAttr.isExtendedDistance();

		// create the RemoteCopy object
		RemoteCopy rc = new RemoteCopy();

		// Set the source LUN
		Lun srcLun = new Lun(ridPair.getSource().toString().replaceAll("/","-"));
		srcLun.setNiVolumeID((NIVolumeID) ridPair.getSource());
		rc.setSourceLun(srcLun);

		// Set the target LUN
		Lun tgtLun = new Lun(ridPair.getTarget().toString().replaceAll("/","-"));
		tgtLun.setNiVolumeID((NIVolumeID) ridPair.getTarget());
		rc.setTargetLun(tgtLun);

		// build the WWN for LUNs that are on this array
		if (srcLun.getArrayId().equalsIgnoreCase(essniService.getESSID().toString())) {
			srcLun.setWWN(essniService.getLunWwnPrefix() + srcLun.getId());
		}
		if (tgtLun.getArrayId().equalsIgnoreCase(essniService.getESSID().toString())) {
			tgtLun.setWWN(essniService.getLunWwnPrefix() + tgtLun.getId());
		}

		// determine the copy type
		// 0 - Synchronous
		// 1 - Asynchronous
		if (isAsync) {
			// Both LUNs and the copy type are set before these calls, which receive rc itself and
			// whose return values are not used.
			rc.setCopyType(1);
			// for async, populate the source and target session ID
			essniService.getSessionId(rc);
			essniService.getPeerSessionId(rc);
		} else {
			rc.setCopyType(0);
		}

		NIPPRCState pprcState = rcAttr.getState();

		// set the remote copy state and flags
		if ((pprcState.isCopyPending()) && (!pprcState.isSuspended())) {
			// set normal copying
			rc.setInvalid(false);
		} else {
			rc.setInvalid(true);
		}


		rc.setState(pprcState.getStateValue());
		rc.setSuspended(pprcState.isSuspended());
		rc.setFullDuplex(pprcState.isFullDuplex());
		
		int firstPassState = rcAttr.getFirstPassState();
		// Any non-zero first-pass state counts as first pass.
		if (firstPassState == 0) { 
			rc.setFirstPass(false);
		} else {
			rc.setFirstPass(true);
		}

		return rc;
	}
}
