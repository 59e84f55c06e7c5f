package com.ibm.storage.ess.ni.identifiers;

public class NISystemEventID extends NIResourceID implements Comparable {

    private static final long serialVersionUID = 1L;

	// Default minimum ID smaller than all valid IDs
    public static final NISystemEventID MIN_ID = new NISystemEventID(-1);
    
    private int eventNumber;

	public NISystemEventID(int eventNumber) {
		super();
		this.eventNumber = eventNumber;
	}
	
	public int getEventNumber() {
		return eventNumber;
	}
	
	/**
	 * Returns NIESSID for which the factory value is valid.
	 * Subclasses that do not have an applicable ESS return <code>null</code>.
	 * @return NIESSID
	 */
	public NIESSID getESS() {
		return null;
	}
    
    /**
     * Return a String containing a summary of the 
     * present object's data.
     * @return String 
     */
    public String toString()  {
        // Hex with an SE prefix, e.g. event 26 prints SE1a.
        String value = "SE" + Integer.toHexString(eventNumber);
        return value;
    }

	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + eventNumber;
		return result;
	}

	/**
	 * Equality uses only eventNumber, matching hashCode and compareTo.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof NISystemEventID))
			return false;
		NISystemEventID other = (NISystemEventID) obj;
		if (eventNumber != other.eventNumber)
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.identifiers.NIResourceID#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {
		// There is no null or class check here: another type throws ClassCastException and null
		// throws NullPointerException.
		NISystemEventID id = (NISystemEventID)o;
		int result = this.eventNumber - id.eventNumber;
		return result;
	}
    
}
