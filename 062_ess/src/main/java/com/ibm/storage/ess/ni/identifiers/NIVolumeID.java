/*
 * Identifies a volume by its LSS and volume number, optionally with a base volume number and a
 * backup type. Constructors accept either an LSS and a number, or an ESS with a hex id string
 * whose first two characters give the LSS and the rest the volume. Ordering and hashing use only
 * the LSS and volume number. toString rebuilds a hex form by appending a two-digit volume to the
 * LSS string.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;

public class NIVolumeID extends NIResourceID{

    /**
     * MIN_VOL_NUMBER and MAX_VOL_NUMBER indicate the lower and upper value of the volume number.
     */
	public static final int MIN_VOL_NUMBER = 0;
    public static final int MAX_VOL_NUMBER = 255;

	private static final long serialVersionUID = 1L;


	/** The LSS in which this volume is placed. */
    private NILSSID lss;

    /** The number of this LUN. */
    private int volumeNumber;

    /**
     * Set to -1 when no base volume number is given.
     */
    private int baseVolumeNumber;
    
    private NIVolumeBackupType backupType;

    public NIVolumeID(NILSSID lss, int volumeNumber) {
        this.lss = lss;
        this.volumeNumber = volumeNumber;
        this.baseVolumeNumber = -1;
        this.backupType = NIVolumeBackupType.REGULAR;
    }
    public NIVolumeID(NIESSID ess, String volumeIdAsHexString) {
    	// Example: "1A05" gives LSS 0x1A (26) and volume 0x05 (5); a string shorter than two
    	// characters throws StringIndexOutOfBoundsException, and non-hex characters throw
    	// NumberFormatException.
    	String volumeNumberAsHexString = new String(volumeIdAsHexString.substring(2));
    	int volumeNumber = Integer.parseInt(volumeNumberAsHexString, 16);
    	String lssNumberAsHexString = new String(volumeIdAsHexString.substring(0, 2));
    	int lssNumber = Integer.parseInt(lssNumberAsHexString, 16);
    	this.lss = new NILSSID(ess, lssNumber);
        this.volumeNumber = volumeNumber;
        this.baseVolumeNumber = -1;
        this.backupType = NIVolumeBackupType.REGULAR;
    }
    /**
     * Parses the same way as the two-argument form, but keeps the given backup type instead of
     * REGULAR.
     */
    public NIVolumeID(NIESSID ess, String volumeIdAsHexString, NIVolumeBackupType backupType) {
    	String volumeNumberAsHexString = new String(volumeIdAsHexString.substring(2));
    	int volumeNumber = Integer.parseInt(volumeNumberAsHexString, 16);
    	String lssNumberAsHexString = new String(volumeIdAsHexString.substring(0, 2));
    	int lssNumber = Integer.parseInt(lssNumberAsHexString, 16);
    	this.lss = new NILSSID(ess, lssNumber);
        this.volumeNumber = volumeNumber;
        this.baseVolumeNumber = -1;
        this.backupType = backupType;
    }
    public NIVolumeID(NILSSID lss, int volumeNumber, int baseVolumeNumber){
    	this.lss = lss;
        this.volumeNumber = volumeNumber;
        this.baseVolumeNumber = baseVolumeNumber;
        this.backupType = NIVolumeBackupType.REGULAR;
        
    }
    public NIVolumeID(NILSSID lss, int volumeNumber, int baseVolumeNumber, NIVolumeBackupType backupType){
    	this.lss = lss;
        this.volumeNumber = volumeNumber;
        this.baseVolumeNumber = baseVolumeNumber;
        this.backupType = backupType;
        
    }
    public NIVolumeID(NILSSID lss, int volumeNumber, NIVolumeBackupType backupType){
    	this.lss = lss;
        this.volumeNumber = volumeNumber;
        this.baseVolumeNumber = -1;
        this.backupType = backupType;
        
    }
    public NILSSID getLSS() {
        return this.lss;
    }

    public int getVolNumber() {
        return this.volumeNumber;
    }

    public int getBaseVolumeNum(){
    	return this.baseVolumeNumber;
    }
    /**
     *
     * @param backup the backup type of this volume
     */
    public void setVolumeBackupType(NIVolumeBackupType backup){
    	this.backupType = backup;
    }
    /**
     * Maps REGULAR to 0 and BACKUP to 1; any other value, including null, also gives 0.
     */
    public int getIntegerVolumeBackupType(){
    	int type=0;
    	if(this.backupType == NIVolumeBackupType.REGULAR){
    		type = 0;
    	}else if(this.backupType == NIVolumeBackupType.BACKUP){
    		type = 1;
    	}
    	return type;
    }
    public NIVolumeBackupType getVolumeBackupType(){
    	return this.backupType;
    }
    /**
     * @see NIResourceID#compareTo(Object)
     */
    public int compareTo(Object obj) {
        int result = -1;

        if (obj == null || this.getClass() != obj.getClass())
            return result;

        NIVolumeID other = (NIVolumeID) obj;

        // Orders by LSS, then by the difference of volume numbers; null or another class gives -1.
        result = this.lss.compareTo(other.lss);

        if (result == 0) {
            result = this.volumeNumber - other.volumeNumber;
        }

        return result;
    }

    /**
     * @see NIResourceID#hashCode()
     */
    public int hashCode() {
        // Uses the same two fields as compareTo; lss must be non-null.
        return this.lss.hashCode() + this.volumeNumber
                + this.getClass().hashCode();
    }

    /**
     * Verify if the variables contained in this object are all initialized properly
     *
     * @return true if valid, false otherwise
     */
    public boolean isValid()
    {
        if ((this.volumeNumber < 0) || (this.lss.isValid() == false))
            return false;
        return true;
    }

    public String toString() {

        // toHexString gives lowercase digits with no padding: 5 becomes "5" and then "05" after
        // the loop, while 300 stays "12c" because the loop pads only up to two characters.
        String volumeNumberStr =  Integer.toHexString(this.volumeNumber);

        /**
         * If the string representation is less than 2 characters we fill in
         * with 0s
         */
        for (int i = 0, pad = 2 - volumeNumberStr.length(); i < pad; i++) {
            volumeNumberStr = "0" + volumeNumberStr;
        }
        // The volume digits are appended to the LSS string with no separator.
        return this.lss.toString() + volumeNumberStr;
    }

    public NIESSID getESS() {
        return this.lss.getESS();
    }
}
