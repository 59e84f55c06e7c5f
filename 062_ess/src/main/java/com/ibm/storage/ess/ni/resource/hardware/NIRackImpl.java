package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRack;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIRackID;

import java.util.Hashtable;

/**
 * provide all information of rack
 * 
 */
public class NIRackImpl extends NIAbstractHardwareResource implements NIRack {
	private static final long serialVersionUID = 1L;
	private int rackType;
	private int rackNum;
	private String rackModelNum;
	private static final String KEY_WORD_INDICATE_BLUE_HAWK_RANK = "AF2";
	
	public NIRackImpl(NIStorageFacilityID sfID, NIHardwareResource parent, 
				boolean isContianer, String displayID, Hashtable attrs, 
				String[] childrenIds, boolean getServiceableEvt)
	{
		super(sfID, parent, isContianer, displayID, attrs, childrenIds, getServiceableEvt);
		
	}
	
	@Override
	protected void buildID() {
		this.rsrcID = new NIRackID(this.sfID, this.displayID);;
	}

	@Override
	public void setSpecialAttrs(Hashtable attrs) {
		setCommonAttrs(attrs);
		
		/*
		 * A rack whose model number (MTMS characters 5-8) is AF2 is a Blue Hawk rack;
		 * otherwise the rack number is taken from the display ID
		 */
		if(this.mtms == null || (this.mtms.length() < 8) || 
									!KEY_WORD_INDICATE_BLUE_HAWK_RANK.equalsIgnoreCase(this.mtms.substring(5, 8))) {
			// The display ID must contain '-' and its second segment must hold a digit at index 1,
			// e.g. "R2" gives 2; otherwise split or parseInt throws.
			String[] tmp = this.displayID.split("-");
			String tmpStr = tmp[1];
			String rackNumStr = tmpStr.substring(1, 2);
			this.rackNum = Integer.parseInt(rackNumStr);
			//only rank higher than 3 will be degraded as rank 3
			this.rackType = (this.rackNum <= 3 ? this.rackNum : 3);
		} else {
			// Rack number is not set on this branch and keeps its previous value, 0 on first load.
			this.rackType = 4;
		}
		
		// Model number is left unchanged when mtms is null or shorter than 8 characters.
		if(this.mtms != null && (this.mtms.length() >= 8)) {
			this.rackModelNum = this.mtms.substring(5, 8);
		}
	}

	@Override
	public int getRackType() {
		return this.rackType;
	}
	
	@Override
	public int getRackNum() {
		return this.rackNum;
	}

	@Override
	public String getRackModelNum() {
		return this.rackModelNum;
	}
}
