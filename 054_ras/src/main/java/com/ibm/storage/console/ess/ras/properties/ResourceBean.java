/*
 * Wraps a resource string so that it can serve as a sortable, serializable list id. compareTo
 * orders beans by that string and puts a null resource ahead of any non-null one.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.io.Serializable;

/**
 * Simple value object for ras properties filter combo resource box
 *
 */
public class ResourceBean implements Serializable, Comparable {
    
    public ResourceBean(String resourceStr, boolean fony ) {
        super();
        setResource(resourceStr);
    }
    
    
    public ResourceBean( String _resourceStr ) {
		super();
		setResource(_resourceStr);
    }
    
    
    public void setResource(String resourceStr) {
        this.resource = resourceStr;
    }
    
    public String getResource() {
    	return this.resource;
    }
   
	/**
	 * This is the implementation of Comparable class.
	 */
	public int compareTo( Object arg0 ) {
		LogUtilities.logEntry(this, "compareTo", "");
        // This -1 is the answer for any argument that is not a ResourceBean, because only the
        // ResourceBean branch below reassigns it.
        int result = -1; // We need a default value
        // Check valid param first
		if ( null == arg0 ) {
			LogUtilities.logError(this, "compareTo( Object arg0 )",
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));	
			// A null argument is logged as an error and still gets an answer, -1, instead of
			// causing an exception.
			return result;
		}	
		if ( arg0 instanceof ResourceBean ) {
			ResourceBean uBean = (ResourceBean)arg0;

		    // Check null situations.
			if (null == getResource() ) {
				if (null == uBean.getResource() ) {
					result = 0;
				} else {
					result = -1;
				}
			} else {
				if (null == uBean.getResource() ) {
					result = 1;
				} else {
					// With both resources non-null, the order is plain String ordering, which is
					// case-sensitive.
					result = ((getResource().compareTo(uBean.getResource()))) ;
				}
			}
		}
		LogUtilities.logExit(this, "compareTo", "result: " + result);
		return result; // default..
	} 

	/**
	 * For debug...
	 */
	public String toString() {
		return "Resource : " + getResource() + "\n";
	}
    
    private String resource;
    private boolean fony;


}
