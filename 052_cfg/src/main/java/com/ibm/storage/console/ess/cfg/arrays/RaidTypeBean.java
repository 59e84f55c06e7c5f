package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.io.Serializable;

/**
 * A class representing a specific RAID type value.  
 * 
 */
public class RaidTypeBean implements Comparable, Serializable{

    private NIRaidType raidType;

	/**
	 * A null RAID type is accepted and makes every comparison return -1.
	 */
	public RaidTypeBean(NIRaidType raidType){
		setRaidType(raidType);		
	}
	
	public void setRaidType(NIRaidType raidType){
		this.raidType = raidType;
	}
	
	public NIRaidType getRaidType(){
		return this.raidType;
	}
	
	/**
	 * Returns 0 when the RAID types are of the same class, -1 otherwise
	 */
	public int compareTo(Object object){
		LogUtilities.logEntry( this, "compareTo", "");
		int result = -1;
		
		if(object == null)
			return -1;
		if(getRaidType() == null)
			return -1;
		// Only the runtime classes are compared, so any two RAID types of the same class count as
		// equal.
		if(object instanceof RaidTypeBean){
			if(getRaidType().getClass().equals(((RaidTypeBean)object).getRaidType().getClass()))
				result = 0;
		}
		// A plain NIRaidType is compared directly
		else if(object instanceof NIRaidType){
			if(getRaidType().getClass().equals(((NIRaidType)object).getClass()))
				result = 0;
		}
		
		LogUtilities.logExit( this, "compareTo", "");
		return result;
	}
}
