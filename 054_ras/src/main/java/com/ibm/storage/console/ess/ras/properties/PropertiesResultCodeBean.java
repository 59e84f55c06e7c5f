/*
 * Holds a success flag and a code string that travel together as one result; both are set at
 * construction and can be replaced later through the setters.
 */
package com.ibm.storage.console.ess.ras.properties;

import java.io.Serializable;

/**
 * Simple value object for ras properties filter combo box resultcode
 *
 */
public class PropertiesResultCodeBean implements Serializable {

	/**
	 * The code is stored as given, so null is kept, and getCode then returns null.
	 */
	public PropertiesResultCodeBean(boolean _success, String _code) {
		super();
		this.success = _success;
		this.code = _code;
	
	}


	public void setCode(String _code) {
		this.code = _code;
	}

	public String getCode() {
	    return this.code;	
	}
	
	public void setSuccess(boolean _success) {
		this.success = _success;
	}
	

	public boolean getSuccess() {
		return this.success;
	}

    private String code;
    private boolean success;


}
