/*
 * Holds one extent type for a list entry, or acts as an empty placeholder entry when built with
 * null, and compares equal (0) only to another non-placeholder bean whose extent type is equal.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.storage.ess.ni.option.config.NIExtentType;

import java.io.Serializable;

/**
 * A class representing a specific segment type value. 
 * 
 */
public class SegmentTypeBean  implements Comparable, Serializable{

    private NIExtentType segmentType;
    private boolean dummyObject;
 
	public SegmentTypeBean( NIExtentType segType  ){	   
		// A null type marks the bean as a placeholder and leaves segmentType null.
		if ( null == segType) {
			setDummyObject( true );
		}
		else
			setSegmentType( segType );				
	}
	
	public void setDummyObject( boolean dummyObject ) {
		this.dummyObject = dummyObject;
	}	
    public boolean isDummyObject() {		
		return  this.dummyObject;
	}
	
	public void setSegmentType( NIExtentType segmentType ){
		this.segmentType = segmentType;
	}
	public NIExtentType getSegmentType(){
		return this.segmentType;
	}
	
	public int compareTo(Object object){
		int result = -1;
		
		if ( object instanceof SegmentTypeBean ) {
			SegmentTypeBean segTypeBean =  (SegmentTypeBean)object;
			// Checking the placeholder flags first avoids calling equals on a null type, so two
			// placeholders still return -1.
			if ( !isDummyObject() && !segTypeBean.isDummyObject() && getSegmentType().equals( segTypeBean.getSegmentType() ) )  
				result = 0;
		}
		return result;
	}
	
}
