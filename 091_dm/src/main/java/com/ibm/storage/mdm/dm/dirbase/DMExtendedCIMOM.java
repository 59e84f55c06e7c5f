package com.ibm.storage.mdm.dm.dirbase;

import com.ibm.cim.CIMNameSpace;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;

import java.util.Vector;

/**
 * The DMExtendedCIMOM class represents a physical CIMOM.
*/
public class DMExtendedCIMOM extends DMCIMOM {
	// Used for secure communications
	private String truststoreLocation = "../classes/mdm/dm/config/truststore";
	private String truststorePasswd = "CHANGE_ME";
	
	private String[] namespaces = null;
	private boolean isActive = false;
		

	private String http = null;
	private Vector cimSystemClasses = null;
	private String system = null;
	private CIMNameSpace cimNameSpace = null;
	
	/**
	 * Creates an instance of this class.
	 * @param primary the primary key of the CIMOM, in the form ipAddress[:port].
	 * @param namespace the namespace under which CIMOM is discovered.
     * @param truststoreLocation Address and name of trust store for secure communications
	 */
	public DMExtendedCIMOM (String primary, String namespace, String truststoreLocation)
					throws Exception {
		// Both primary and namespace are required, otherwise the constructor throws.
		// truststoreLocation replaces the default path even when it is null.
		if (primary != null && namespace != null) {
			setPrimaryKey(primary);
			setNameSpace(namespace);
			this.truststoreLocation = truststoreLocation;
			int portIndex = primary.indexOf(':');
			if (portIndex != -1) {
				setIpAddress(primary.substring(0, portIndex));
				try {
					setPort(new Integer(primary.substring(portIndex + 1, primary.length())));
				} catch (Exception e) {e.printStackTrace();}
			}
			else
				setIpAddress(primary);
			return;
		}
		throw new Exception("Invalid CIMOM constructor parameters");
	}

	/**
	 * Creates an instance of this class from a primary key.
	 * @param primary A unique identifier for the service associated with this component. For CIMOMs it is the IP address.
	 */
	public DMExtendedCIMOM(String primary) {
		// primary is normally the ip address of the CIMOM
    	// but in this case it is <protocol>://ipAddress[:port]
    	
    	setPrimaryKey(primary);
    	
    	int protIndex = primary.indexOf("://");
        if (protIndex > -1)
        	setProtocol(primary.substring(0, protIndex));
        
    	int index = primary.indexOf('/');
        if (index != -1) {
        	String ipportString = primary.substring(index+2, primary.length());
        	int portIndex = ipportString.indexOf(':');
        	if (portIndex != -1) {
        		setIpAddress(ipportString.substring(0, portIndex));
        		try {
        			setPort(new Integer(ipportString.substring(portIndex + 1, ipportString.length())));
        		} catch (Exception e) {e.printStackTrace();}
        	}
        	else
        		setIpAddress(ipportString);
        }
        else
        	setIpAddress(primary);
        
	}
	
	/**
	 * Creates an instance of this class with null parameters.
	 */
	public DMExtendedCIMOM(){
		
	}

    public String getTruststoreLocation() {
		return truststoreLocation;
	}
    
    public String getTruststorePasswd() {
		return truststorePasswd;
	}

	/**
	 * Get the CIMOM service name (unique identifier).
	 * @return the service name.
	 */
	public String getServiceName() {
		// The primary key must be a String here, or the cast throws ClassCastException.
		return((String) getPrimaryKey());
	}

	/**
	 * Set the CIMOM service name (unique identifier).
	 * @param serviceName
	 */
	public void setServiceName(String serviceName) {
		setPrimaryKey(serviceName);
	}

	/**
	 * Set the trust store directory. 
	 * @param truststoreLocation The trust store directory.
	 */
	public void setTruststoreLocation(String truststoreLocation) {
		this.truststoreLocation = truststoreLocation;
	}
	
	/**
	 * Set the truststore password.
	 * @param truststorePasswd The truststore password.
	 */
	public void setTruststorePasswd(String truststorePasswd) {
		this.truststorePasswd = truststorePasswd;
	}
	
    public boolean isActive() {
		return isActive;
	}

	public String[] getNamespaces() {
		return namespaces;
	}

	/**
	 * Sets the CIMOM Active status
	 * @param active true if CIMOM is Active, false otherwise.
	 */
	public void setIsActive(boolean active) {
		isActive = active;
	}

	public void setNamespaces(String[] namespaces) {
		this.namespaces = namespaces;
	}

	public String getHttp() {
		return http;
	}

	public void setHttp(String http) {
		this.http = http;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public Vector getCimSystemClasses() {
		return cimSystemClasses;
	}

	public void setCimSystemClasses(Vector cimSystemClasses) {
		this.cimSystemClasses = cimSystemClasses;
	}

	public CIMNameSpace getCimNameSpace() {
		return cimNameSpace;
	}
	
	public void setCimNameSpace(CIMNameSpace cimNameSpace) {
		this.cimNameSpace = cimNameSpace;
	}
	/**
	 * Ports are compared with ==. IP addresses must be equal, or both null. Protocol, namespace
	 * and primary key are not compared. theCimom must not be null.
	 */
	public boolean equalsPortIP(DMCIMOM theCimom){
    	if (this.getPort() == theCimom.getPort()){
    		if ( this.getIpAddress() != null ) {
	    		if ( theCimom.getIpAddress() != null )
	                return this.getIpAddress().equals(theCimom.getIpAddress());
                return false;
    		}
    		else
	            return theCimom.getIpAddress() == null;
    	}
     	return false;
    }
}
