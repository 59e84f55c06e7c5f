/*
 * Pairs a source volume ID with a target volume ID and keeps a valid or invalid state for the
 * pair. The state can be set directly, parsed from its name, or derived from a PPRC pair state,
 * which is also kept.
 */
package com.ibm.storage.ess.et.sldt.entity;

import com.ibm.storage.ess.ni.application.results.NIPPRCState;

public class DS8KVolumeMapping {
	private String srcVolumeID;
	private String targetVolumeID;
	private State state;
	private NIPPRCState niPPRCState;
	
	public NIPPRCState getNiPPRCState() {
		return niPPRCState;
	}

	public enum State {valid,invalid};
	
	public String getSrcVolumeID() {
		return srcVolumeID;
	}
	public void setSrcVolumeID(String srcVolumeID) {
		this.srcVolumeID = srcVolumeID;
	}
	public String getTargetVolumeID() {
		return targetVolumeID;
	}
	public void setTargetVolumeID(String targetVolumeID) {
		this.targetVolumeID = targetVolumeID;
	}
	public State getState() {
		return state;
	}
	/**
	 * A null or empty name counts as valid. Any other text goes to State.valueOf, which matches
	 * case-sensitively, so "VALID" or "ok" throws IllegalArgumentException.
	 */
	public void setState(String state) {
		if(state == null || state.equals("")){
		   setState(State.valid);		  
		}else{
		   setState(State.valueOf(state));	
		}	
	}
	public void setState(State state) {
		this.state = state;
	}
	public void setState(NIPPRCState volPairState) {
		niPPRCState = volPairState;
		if(volPairState == null){
			throw new NullPointerException();
		}
		// A pair counts as valid if it is full duplex or copy pending on either the primary or the
		// secondary side. Every other PPRC state maps to invalid.
		if(volPairState.isFullDuplex() || volPairState.isCopyPending() || volPairState.isSecondaryFullDuplex()|| volPairState.isSecondaryCopyPending()){
			this.setState(State.valid);
		}else{
			this.setState(State.invalid);
		}
	}
	
}
