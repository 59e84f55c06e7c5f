/*
 * Wraps a single resource string used as the ID of a list entry, and orders beans by that string.
 * compareTo handles null arguments and null resources first, then hands two non-null resources to
 * compare for ordinary String ordering.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.io.Serializable;

public class LogsGeneralIDBean implements Serializable, Comparable {
	private String resource;

	public LogsGeneralIDBean(String resource) {
		super();
		setResource(resource);
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResource() {
		return resource;
	}
	
	/**
	 * Casts and calls String.compareTo directly, so it throws if either resource is null or the
	 * argument is another type; compareTo screens those cases before calling it.
	 */
	public int compare (Object o) {
		LogsGeneralIDBean td = (LogsGeneralIDBean) o;
		return getResource().compareTo(td.getResource());
	}
	
	public int compareTo( Object arg0 ) {

		LogUtilities.logEntry(this,"compareTo", "");

		// Stays -1 for a null argument and for any argument that is not a LogsGeneralIDBean, so
		// this bean ranks before both.
		int result = -1;

		/** Check for null */
		if( null == arg0 ) {
			LogUtilities.logError(
					this,
					"compareTo( Object arg0 )",
					new ConsoleException(
							ConsoleConstants.FATAL_ERROR, 
							"Received NULL parameter"
					)
			);
			return( result );
		}

		/** check if it's a LogsGeneralIDBean */
		if( arg0 instanceof LogsGeneralIDBean ) {
			LogsGeneralIDBean uBean = (LogsGeneralIDBean) arg0;
			// A null resource ranks first: null against "X" gives -1, "X" against null gives 1,
			// and null against null gives 0.
			if( null == getResource() ) {
				if( null == uBean.getResource() )
					result = 0;
				else 
					result = -1;
			}
			else { // resource not null
				if( null == uBean.getResource() ) {
					result = 1;
				} 
				else { // uBean resource not null
					result = compare( arg0 );
				}
			}
		}
		LogUtilities.logExit(this,"compareTo", "result: " + result);
		return( result );
	}


	public String toString() {
        return  "[" 
              + "getResource(  ) = " + getResource() 
              + "]"
			;
    }
	
	
}
