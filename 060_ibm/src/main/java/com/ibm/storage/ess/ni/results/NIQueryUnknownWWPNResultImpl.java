/*
 * Carries the reply to a query for unknown WWPN logins: an array of login descriptors plus the
 * start index, count and no-more-entries flag passed in, on top of the base success flag and code.
 * The getters return the stored values as given, and toString appends them to the base result
 * text.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;

import java.io.Serializable;

/**
 * Implementation class for 
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult}
 * interface.
 *
 */
public class NIQueryUnknownWWPNResultImpl extends NIResultImpl implements
        NIQueryUnknownWWPNResult, Serializable {
    /**
     * UID
     */
    private static final long serialVersionUID = 1;
    
    protected NILoginDescriptor[] loginDescriptors;
    protected int startIndex;
    protected int count;
    protected boolean noMoreEnteries;


    /**
     * Constructor
     */
    public NIQueryUnknownWWPNResultImpl(int startIndex, int count, 
            boolean noMoreEnteries, NILoginDescriptor[] loginDescriptors, 
            boolean success, int errorCode) {
        super(success, errorCode);
        this.startIndex = startIndex;
        this.count = count;
        this.noMoreEnteries = noMoreEnteries;
        this.loginDescriptors = loginDescriptors;
    }

    /**
     * Returns the login descriptors.
     */
    public NILoginDescriptor[] getLoginDescriptors() {
        return loginDescriptors;
    }

    /**
     * Returns the start index.
     */
    public int getStartIndex() {
        return startIndex;
    }

    /**
     * Returns the count.
     */
    public int getCount() {
        return count;
    }


    /**
     * Returns the no-more-entries flag.
     */
    public boolean noMoreEnteries() {
        return noMoreEnteries;
    }
    
    public String toString() {
    	// descriptors stays null for a null array, so the output then ends with "Descriptors:
    	// null"; an empty array skips both appends and gives "[]".
    	String descriptors = null;
    	if (loginDescriptors != null) {
    		descriptors = "[";
    		// The loop stops before the last element so that element can be appended without a
    		// trailing separator. Three descriptors a, b and c give "a, b, " from the loop, then
    		// "c", making "[a, b, c]".
    		for (int i=0; i < loginDescriptors.length-1; i++) {
    			descriptors += loginDescriptors[i] + ", ";
    		}
    		if (loginDescriptors.length != 0) {
    			descriptors += loginDescriptors[loginDescriptors.length-1];
    		}
    		descriptors += "]";
    	}
    	return super.toString() + "; Start index: " + startIndex + "; "
    		+ "Count: " + count + "; No more entries: " + noMoreEnteries + "; "
    		+ "Descriptors: " + descriptors;
    }
    

}
