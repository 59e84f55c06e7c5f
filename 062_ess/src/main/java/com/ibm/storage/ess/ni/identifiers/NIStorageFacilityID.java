package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.ni.util.NIMtmsParser;
import com.ibm.storage.ess.ni.util.NIVendorManager;

/**
 * Identifies a storage facility by type, manufacture plant, sequence and WWNN. It may be tied to
 * an offline storage plex.
 */
public class NIStorageFacilityID extends NIResourceID {

    /** Indicates an invalid/unknown WorldWide Node Name. */
    public static final long WWNN_UNKNOWN = 0;

    /** Indicates manufacturer is IBM */
    public static final String IBM_MANUFACTURER = "IBM";

    private static final long serialVersionUID = 1L;

    private String type;
    private String manufactureplant;
    private String sequence;
    private long wwnn;
    private NIStoragePlexID offlinePlexID;
    private NIESSID essID;

    public NIStorageFacilityID(String type, String manufactureplant,
    		                   String sequence, long wwnn) {
        this.type = type;
        this.manufactureplant = manufactureplant;
        this.sequence = sequence;
        this.wwnn = wwnn;
        this.offlinePlexID = null;
        // ESS image 1 is built with a reference to this object, so all fields are set before this
        // line.
        this.essID = new NIESSID(this, 1);
    }

    /**
     * Takes type, manufacture plant, sequence and WorldWide Node Name from the given ESS id.
     * @param essID
     */
    public NIStorageFacilityID(NIESSID essID){
    	this.type = essID.getType();
    	this.manufactureplant = essID.getManufacturePlant();
    	this.sequence = essID.getSequence();
    	this.wwnn = essID.getWWNN();
    	this.offlinePlexID = null;
    	this.essID = essID;
    }
    /**
     * Assume <code>mts</code> contains type, MFP and seq but does not prefix string
     */
    public NIStorageFacilityID(String mts) {
        // No WWNN is known from the string alone, so WWNN_UNKNOWN is used.
        this(mts,WWNN_UNKNOWN);
    }

    /**
     * Use the WorldWide Node Name and a minimal string to identify the storage facility.
     * @param mts Minimal string containing type, MFP and sequence.
     * @param wwnn WorldWide Node Name
     */
    public NIStorageFacilityID(String mts, long wwnn) {

        // The parser splits the string into type, plant and sequence. The string has no vendor
        // prefix.
        NIMtmsParser parser = new NIMtmsParser(mts);

        this.type = parser.getType();
        this.manufactureplant = parser.getManufacturePlant();
        this.sequence = parser.getSequence();
        this.wwnn = wwnn;
        // As above, this runs last so the ESS sees fully set fields.
        this.essID = new NIESSID(this, 1);
    }

    /**
     * To identify a storage plex instead of its formal machine or ESS, take storage plex as an argument.
     */
    public NIStorageFacilityID(String type,String manufactureplant,
    		                   String sequence, long wwnn, NIStoragePlexID storagePlex){
    	this.type = type;
        this.manufactureplant = manufactureplant;
        this.sequence = sequence;
        this.wwnn = wwnn;
        this.offlinePlexID = storagePlex;

    }

    /**
     * Use WWNN, type,MFP,sequence and storage plex to identify a ESS id with a storage plex.
     * @param essID of a ESS without storage plex.
     * @param storagePlex A storage plex.
     */
    public NIStorageFacilityID(NIESSID essID,NIStoragePlexID storagePlex){
    	this.type = essID.getType();
    	this.manufactureplant = essID.getManufacturePlant();
    	this.sequence = essID.getSequence();
    	this.wwnn = essID.getWWNN();
    	this.offlinePlexID = null;
    	this.essID = essID;
    	this.offlinePlexID = storagePlex;
    }
    /**
     *
     * @return The manufacturer acronym.
     */
    public String getManufacturer() {
        // Comes from the vendor manager, not from any field of this id.
        return NIVendorManager.getVendorMgr().getAbbreviation();
    }

    /**
     *
     * @return The machine type
     */
    public String getType(){
        return type;
    }

    /**
     *
     * @return Manufacture plant
     */
    public String getManufacturePlant(){
        return manufactureplant;
    }

    /**
     *
     * @return Machine serial number (which is sequence #)
     */
    public String getSequence(){
        return sequence;
    }

    /**
     *
     * @return The WorldWide Node Name
     */
    public long getWWNN(){
        return wwnn;
    }

    /**
     *
     * @return The offline storage plex, or null if none was given.
     */
    public NIStoragePlexID getStoragePlex(){
    	return this.offlinePlexID;
    }
    /**
     * setSequenceNum
     * @param sequenceNum
     */
    public void setSequence(String sequenceNum){
    	this.sequence = sequenceNum;
    }
    /**
     * Return the "mtms"-like of a storage facility, but the vendor abbreviation
     * is substituted as the prefix.
     */
    public String toString() {

        return new StringBuffer().append(NIVendorManager.getVendorMgr().getVendorAbbrPrefix()).append(
                this.type).append("-").append(this.manufactureplant).append(
                this.getSequence()).toString();
    }

    /**
     * @see NIResourceID#compareTo(Object)
     */
    public int compareTo(Object obj) {
        int result = -1;

        if (obj == null || this.getClass() != obj.getClass())
            return result;

        NIStorageFacilityID other = (NIStorageFacilityID) obj;

        if (this.sequence != null && other.sequence != null) {
            result = other.sequence.compareTo(this.sequence);
        } else if (this.sequence != null) {
            result = -1;
        } else if (other.sequence != null) {
            result = 1;
        }

        if (result == 0) {
            if (this.type != null && other.type != null) {
                result = other.type.compareTo(this.type);
            } else if (this.type != null) {
                result = -1;
            } else if (other.type != null) {
                result = 1;
            }
        }

        return result;
    }

    /**
     * @see NIResourceID#hashCode()
     */
    public int hashCode() {
        return this.sequence.hashCode() + this.type.hashCode()
                + this.getClass().hashCode();
    }

    public NIESSID getESS() {
        return this.essID;
    }

    /*
     * The storage facility is offline if it has an offline storage plex.
     * */
    public boolean isOffline(){
    	// Only a non-null offline plex makes the facility offline.
    	if (this.offlinePlexID != null){
    		return true;
    	}else{
    		return false;
    	}
    }
}
