package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIUsageDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVolumeMapQueryResult;

import java.io.Serializable;

/**
 * An implementation of an NIVolumeMapQueryResult 
 */
public class NIVolumeMapQueryResultImpl extends NIResultImpl implements NIVolumeMapQueryResult, Serializable {
    
	private static final long serialVersionUID = 1L;
	/**
	 * Held as passed in. It may be null, which toString prints as "null".
	 */
	protected NIUsageDescriptor[] usageDescriptors = null;

    /**
     * Constructor
     * @param usageDescriptors
     * @param success
     * @param code
     */
    public NIVolumeMapQueryResultImpl(
            NIUsageDescriptor[] usageDescriptors,
            boolean success, int code) {
        super(success, code);
        this.usageDescriptors = usageDescriptors;
    }

    /**
     * Get the usage descriptors
     * @return usage descriptors
     */
    public NIUsageDescriptor[] getUsageDescriptors() {
        // Returns the stored array itself, not a copy, so changes made by the caller show up in
        // this result.
        return this.usageDescriptors;
    }
    
    /**
     * return a string representing this object
     * @return the object string
     */
    public String toString(){
		String descriptors = null;
		if (this.usageDescriptors!=null) {
			descriptors="[";
			// Stops one short of the end so every element except the last gets a trailing comma.
			// Three elements give "[a, b, c]".
			for (int i=0;i<this.usageDescriptors.length - 1;i++) {
				descriptors += this.usageDescriptors[i] + ", ";
			}
			// Guards the read of the last element, because an empty array would index -1. An empty
			// array prints as "[]".
			if (this.usageDescriptors.length!=0) {
				descriptors += this.usageDescriptors[this.usageDescriptors.length - 1];
			}
			descriptors += "]";
		}
		
        return super.toString() + "; Usage descriptors: " + descriptors;
    }

}
