package com.ibm.storage.rm.ejb;

import java.io.Serializable;

/**
 * Primary key of the Driver bean: driver name plus session name. The public field names correspond
 * to the bean's key fields.
 */
public class DriverKey implements Serializable
{
	public String sessionName;
	public String driverName;
	
	/**
	 * Default constructor
	 */
	public DriverKey() {}
	/**
	 * Class constructor with parameters
	 */
	public DriverKey( String driverName, String sessionName )
	{
		this.driverName = driverName;
		this.sessionName = sessionName;
	}
	
	 /**
	  * A required method of entity bean key class.
	  * @param otherKey - some other driverkey to compare object to
	  * @return bool - true if key's are equal, false otherwise
	  */
	public boolean equals( Object otherKey ) 
	{
		if( otherKey instanceof DriverKey ) 
		{
			DriverKey o =(DriverKey)otherKey;

			// Both fields must be non-null, or this throws NullPointerException. The default
			// constructor leaves both fields null.
			return (	driverName.equals( o.driverName ) && 
						sessionName.equals( o.sessionName ));
		}
		return false;
	}
	
    /**
     * A required method of entity bean key class.
     * @return int -  driverKey.hashCode()
     */
    public int hashCode() 
    { 
      // Sums the two field hashes, so keys that are equal always hash alike.
      return driverName.hashCode() + sessionName.hashCode();  
    }
    
    static final long serialVersionUID = 3206093459760846163L;

	/**
	 * Returns the sessionName
	 * @return the sessionName.
	 */
	public String getSessionName() {
		return sessionName;
	}

	/**
	 * Sets the sessionName.
	 * @param sessionName The sessionName to set.
	 */
	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

}
