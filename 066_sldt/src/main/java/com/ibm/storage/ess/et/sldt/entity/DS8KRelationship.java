package com.ibm.storage.ess.et.sldt.entity;

import com.ibm.storage.ess.et.sldt.DS8KDataXfer;

import java.util.ArrayList;
import java.util.List;

/**
*
* DS8KRelationship is a DS8K PPRC pair. A DS8K PPRC pair may have 
* several DS8KVolumeMapping that represents volume pairs of source and target system.
* 
 *
 */
public class DS8KRelationship extends SLDTDaemonRelationship{
	
	//--------------------------------------------------------------------------------
	// the volume mapping list between source and target
	//--------------------------------------------------------------------------------
	private List<DS8KVolumeMapping> volMappingList = new ArrayList<DS8KVolumeMapping>();
	private CopyType type;
	private DS8KXferResult xferResult;
	private DS8KDataXfer dataXfer;
	private State state;
	public enum CopyType {MM,GM,MGM,GC,UNKNOWN};
	public enum State {active,inactive,disconnected};
	
	/**
	 * constructor
	 */
	public DS8KRelationship() {
		super();
	}
   /**
    *  constructor
    * @param srcId  the source device id
    * @param targetId the target device id
    */
	public DS8KRelationship(String srcId,String targetId) {
		super(srcId,targetId);
	}
	  /**
	    *  constructor
	    * @param srcId  the source device id
	    * @param targetId the target device id
	    * @param type the copy type
	    */
		public DS8KRelationship(String srcId,String targetId, CopyType type) {
			super(srcId,targetId);
			this.type = type;
		}	

	public List<DS8KVolumeMapping> getVolMappingList() {
		return volMappingList;
	}

	/**
	 * Keeps the given list itself, so later calls to addVolMapping add to the caller's list.
	 */
	public void setVolMappingList(List<DS8KVolumeMapping> volMappingList) {
		this.volMappingList = volMappingList;
	}

	public CopyType getType() {
		return type;
	}

	public void setType(CopyType type) {
		this.type = type;
	}
	/**
	 * Null and any name other than MM, GM, MGM or GC become UNKNOWN.
	 */
	public void setType(String strType) {
		if(strType != null && (strType.equalsIgnoreCase("MM") || strType.equalsIgnoreCase("GM") || strType.equalsIgnoreCase("MGM") || strType.equalsIgnoreCase("GC"))){			
		   this.setType(CopyType.valueOf(strType.toUpperCase()));
		}else{
		   this.setType(CopyType.UNKNOWN);	
		}
	}

	public DS8KXferResult getXferResult() {
		// Created on first read and seeded with the ids current at that moment; later id changes
		// are not copied into an existing result.
		if(xferResult == null){
			xferResult = new DS8KXferResult();
			xferResult.setScrId(this.getSrcId());
			xferResult.setTarId(this.getTargetId());
		}
		return xferResult;
	}

	public void setXferResult(DS8KXferResult xferResult) {
		this.xferResult = xferResult;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}
	public void setState(String strState) {
		// Only "active", in any case, gives active; null or any other text gives inactive, so this
		// overload never sets disconnected.
		if(strState != null && strState.equalsIgnoreCase("active")){			
		   this.setState(State.active);
		}else{
		   this.setState(State.inactive);	
		}
	}
	//--------------------------------------------------------------------------------
	// override the hash code and equals method
	//--------------------------------------------------------------------------------
	@Override
	public int hashCode() {
		final int prime = 31;
		// Uses only the superclass hash, which keeps it in line with equals, since equals adds
		// nothing but a type check.
		int result = super.hashCode();
		return result;
	}

	/**
	 * Equality comes from the superclass plus the type check; copy type, state, transfer result
	 * and volume mappings are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof DS8KRelationship))
			return false;
		return true;
	}
	public void addVolMapping(DS8KVolumeMapping volMapping){
	  volMappingList.add(volMapping);	
	}
}
