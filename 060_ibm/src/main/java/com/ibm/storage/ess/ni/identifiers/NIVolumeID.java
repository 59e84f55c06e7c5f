package com.ibm.storage.ess.ni.identifiers;

public class NIVolumeID extends NIResourceID {

	public static final int MIN_VOL_NUMBER = 0x00;

	public static final int MAX_VOL_NUMBER = 0xFF;
	
	private static final long serialVersionUID = 1L;

	private NILSSID lss;
	
	private int volumeNumber;

	/**
	 * -1 means no base volume. Only the three-argument constructor sets another value.
	 */
	private int baseVolumeNumber;

	public NIVolumeID(NILSSID lss, int volumeNumber) {
		this.lss = lss;
		this.volumeNumber = volumeNumber;
		this.baseVolumeNumber = -1;
	}

	/**
	 * The first two hex digits are the LSS and the rest the volume, e.g. "1A05" gives LSS 0x1A and
	 * volume 0x05. Fewer than three digits, or non-hex text, throws.
	 */
	public NIVolumeID(NIESSID ess, String volumeIdAsHexString) {
		// construct volume number from the digits after the first two of the volume ID
		String volumeNumberAsHexString = new String(volumeIdAsHexString.substring(2));
		int volumeNumber = Integer.parseInt(volumeNumberAsHexString, 16);

		// Construct the LSS ID from the first two digits of the volume ID
		String lssNumberAsHexString = new String(volumeIdAsHexString.substring(0, 2));
		// construct LSS number from first two digits of volume ID
		int lssNumber = Integer.parseInt(lssNumberAsHexString, 16);
		this.lss = new NILSSID(ess, lssNumber);
		this.volumeNumber = volumeNumber;
		this.baseVolumeNumber = -1;
	}

	public NIVolumeID(NILSSID lss, int volumeNumber, int baseVolumeNumber) {
		this.lss = lss;
		this.volumeNumber = volumeNumber;
		this.baseVolumeNumber = baseVolumeNumber;
	}

	public NILSSID getLSS() {
		return this.lss;
	}

	public int getVolNumber() {
		return this.volumeNumber;
	}

	public int getBaseVolumeNum() {
		return this.baseVolumeNumber;
	}
	
	
    /**
     * Compares this object with another. Returns a negative integer, 
     * zero, or a positive integer as this object is less than, equal to, 
     * or greater than the specified object.  
     * @return a negative integer, zero, or a positive integer as this object 
     * is less than, equal to, or greater than the specified object.
     */
    
    public int compareTo(Object o)
    {
        int result = -1;
        if (o != null && this.getClass() == (o.getClass()) ){
            NIVolumeID  id = (NIVolumeID) o;
            // Ordering and hashing use the LSS and volume number only, and baseVolumeNumber is
            // ignored.
            result = this.lss.compareTo(id.lss);
            if( result == 0 )
                result = this.volumeNumber - id.volumeNumber;
            return result;
        }
        else return result;
    }

	
	
    /**
     * Returns a hash code value for the object. 
     * @return a hash code value for the object.
     */
	public int hashCode() {
		return this.lss.hashCode() + this.volumeNumber + this.getClass().hashCode();
	}
			  
    /**
     * @see com.ibm.storage.ess.ni.identifiers.NIResourceID
     */
    public boolean isValid()
    {
        // Valid only when the volume number is non-negative and the LSS itself is valid.
        if( this.volumeNumber >=0 && this.lss.isValid() == true)
            return true;
        else return false;
    }
    
    public String toString() {
	    String volumeNumberStr = Integer.toHexString( this.volumeNumber);
	    // Pads to two lowercase hex digits so the volume follows the LSS text, e.g. 5 becomes 05
	    // and 0x1F becomes 1f.
	    int pad = (int) (2-volumeNumberStr.length());
	    for (int i=0; i<pad; i++) volumeNumberStr = '0' + volumeNumberStr;
		return this.lss.toString() + volumeNumberStr;
	}
    
	public NIESSID getESS() {
		return this.lss.getESS();
	}
}
