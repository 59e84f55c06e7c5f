package com.ibm.storage.hw.ess.xdc;

import java.io.Serializable;

/**
 * Primary key of the AsyncMasterQueryMonitorBean.
 */
public class AsyncMasterQueryMonitorKey implements Serializable 
{

    /**
     * The fixed value keeps serialized keys compatible across recompiles.
     */
    static final long serialVersionUID = 3206093459760846163L;
    /**
     * The fields are public and named after the bean's key fields, as a compound key class
     * requires.
     */
    public String essName;
	public Integer sessionNumber;
	public Integer lssNumber;

	/**
	 * Default Constructor
	 */
	public AsyncMasterQueryMonitorKey() 
	{
		
	}

	/**
	 * Constructor
	 * 
	 * @param essName the master ESS name
     * @param sessionNumber the session number
     * @param lssNumber the master LSS number
	 */
	public AsyncMasterQueryMonitorKey(String essName,
	                                  Integer sessionNumber,
	                                  Integer lssNumber) 
    {
		this.essName = essName;
		this.sessionNumber = sessionNumber;
		this.lssNumber = lssNumber;
	}

	/**
	 * AsyncMasterQueryMonitorKey.equals
	 * 
	 * Compare against another object.
	 * 
     * @param otherKey Object
     * @return boolean
	 */
	public boolean equals(Object otherKey) {
		if (otherKey instanceof AsyncMasterQueryMonitorKey) {
			AsyncMasterQueryMonitorKey o = 
			    (AsyncMasterQueryMonitorKey) otherKey;
            // All three fields of this key must be non-null, or a NullPointerException is thrown.
            // A null field in the other key makes that comparison false.
            return (essName.equals(o.essName) 
			            && sessionNumber.equals(o.sessionNumber)
                        && lssNumber.equals(o.lssNumber));
		} else {
			return false;
		}
	}

	/**
	 * AsyncMasterQueryMonitorKey.hashCode
	 * 
	 * Return a hashcode for the object. Add up the ESS name, session number and
	 * LSS number. This is because the primary key contains all 3 elements.
	 * 
     * @return int
	 */
	public int hashCode() {
		// This is a plain sum, so keys with swapped numbers collide. For example, ("A",1,2) and
		// ("A",2,1) hash the same, and only equals separates them.
		return (essName.hashCode() + this.sessionNumber.hashCode()
                     + lssNumber.hashCode());
	}
	
    /**
     * Get the essName.
     * 
     * @return String
     */
    public String getEssName() 
    {      
        return essName;
    }
    
    /**
     * Set the essName.
     *
     * @param newEssName String
     */
    public void setEssName(String newEssName)
    {         
        // Changing a field after the key is stored in a hashed collection changes its hash, and
        // the entry can no longer be found.
        essName = newEssName;
    }

	/**
	 * Get the sessionNumber.
	 * 
	 * @return Integer
	 */
	public Integer getSessionNumber() {		
		return sessionNumber;
	}
    
	/**
	 * Set the sessionNumber.
	 * 
	 * @param newSessionNumber Integer
	 */
	public void setSessionNumber(Integer newSessionNumber)
    {         
	    sessionNumber = newSessionNumber;
	}
	
    /**
     * Get the lssNumber.
     * 
     * @return Integer
     */
    public Integer getLssNumber() 
    {       
        return lssNumber;
    }
    
    /**
     * Set the lssNumber.
     *
     * @param newLssNumber Integer
     */
    public void setLssNumber(Integer newLssNumber)
    {         
        lssNumber = newLssNumber;
    }
}
