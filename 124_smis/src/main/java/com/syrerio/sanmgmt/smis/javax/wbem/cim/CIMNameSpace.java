package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;

/**
 * CIM name space.
 * CIM name space can be local or remote in format.
 */
public class CIMNameSpace implements Serializable 
{
    /**
     * Both fields stay null until set; nothing here fills in a default.
     */
    private String host;
    private String ns;
    
    /**
	 * Construct a default instance of CIMNameSpace.
	 * 
	 */
    public CIMNameSpace() {
        
    }
    
    /**
	 * Construct a default instance of CIMNameSpace.
	 * 
	 * @param host host URL.
	 */
    public CIMNameSpace(String host) {
        this.host = host;
    }
    
    /**
	 * Construct a default instance of CIMNameSpace.
	 *
	 * @param host host URL.
	 * @param ns name space.
	 */
	public CIMNameSpace(String host, String ns) {
        this.host = host;
        this.ns = ns;
    }
    
    /**
	 * Return a String representation of this CIMNameSpace.
	 * 
	 * @return the String representation of this CIMNameSpace.
	 */
	public String toString() {
		// Joins host and name space with no separator, e.g. host "h" and name space "/root" give
		// "h/root"; an unset part prints as "null".
		return getHost() + getNameSpace();
    }
    
    /**
	 * Return the host URL of this CIM name space.
	 * 
	 * @return the host URL.
	 */
    public String getHost() {
        return this.host;
    }
    
    /**
	 * Return the host URL of this CIM name space.
	 * 
	 * @return the host URL.
	 */
	public String getHostURL() {
		// Returns the same field as getHost.
		return this.host;
	}
    
    /**
	 * Return the name space part of this CIM name space.
	 * 
	 * @return the name space part.
	 */
	public String getNameSpace() {
        return this.ns;
    }
    
    /**
	 * Does nothing; the host and name space are left unchanged.
	 * 
	 * @param spec the name space string.
	 */
    public void parse(String spec) {
    }

	/**
	 * Set the host URL of this CIM name space.
	 * 
	 * @param host the host URL.
	 */		
    public void setHost(String host) {
        this.host = host;
    }
	
	/**
	 * Set the name space of this CIM name space.
	 * 
	 * @param ns the name space part.
	 */	
    public void setNameSpace(String ns) {
        this.ns = ns;
    }
}
