package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeType;

import java.io.Serializable;

/**
 * Immutable-by-reference holder for one volume and the values shown for it. Fields are set once in
 * the constructor and have no setters. Serializable, so every field type must be serializable too.
 */
public class NIVolumeClientData implements Serializable
{
    /**
    * The serialVersionUID
    */
    private static final long serialVersionUID = 1L;

    /*------------------------ Instance Attributes ---------------------------*/
    /**
    * The NIVolume object
    */
    private NIVolume     vol;

    /**
     * The volume ID
     */
    private NIVolumeID   volId;

    /**
     * The capacity in gigabytes of the volume in binary algorithm
     */
    private double binaryCapacityGB;

    /**
     * The capacity in gigabytes of the volume in decimal algorithm
     */
    private double decimalCapacityGB;

    /**
    * The capacity of the volume in blocks
    */
    private long   capacity;

    /**
    * The algorithm used to determine the capacity of the volume
    */
    private NIVolumeSizeType sizeType;

    /**
    * The raid types of the volume
    */
    private NIRaidType [] raidTypes;

    /**
    * The extent pool of the volume
    */
    private NIExtentPool  extentPool;

    /**
    * The volume groups of the volume
    */
    private NIVolumeGroup []  volumeGroups;

    /**
    * The CKD volume type
    */
    private NICKDVolumeType ckdVolumeType;

    /**
    * The number of host attachments of the volume
    */
    private int numberOfHostAttachments;

    /*
    * The CKD Volume Serial Number
    */
    private String ckdSerialNumber;

    /*
    * The encryption group ID
    */

    private int encryptionGroupID;
    
    
    /**
     * Creates a new instance of NIVolumeClientData.
     * @param vol          NIVolume
     * @param binaryCapacityGB    The capacity in gigabytes of the volume in binary algorithm
     * @param decimalCapacityGB   The capacity in gigabytes of the volume in decimal algorithm
     * @param sizeType     The algorithm used to determine the capacity of the volume
     * @param capacity     The capacity of the volume in blocks
     * @param raidTypes    The raid types of the volume
     * @param extentPool   The extent pool of the volume
     * @param volumeGroups The volume groups of the volume
     * @param ckdVolumeType The CKD volume type
     * @param numberOfHostAttachments The number of host attachments of the volume
     * @param ckdSerialNumber The CKD volume serial number
     * @param encryptionGroupID The encryption group ID
     */
    protected NIVolumeClientData(NIVolume            vol,
    							 double              binaryCapacityGB,
    							 double              decimalCapacityGB,
                                 NIVolumeSizeType    sizeType,
				                 long                capacity,
				                 NIRaidType []       raidTypes,
				                 NIExtentPool        extentPool,
				                 NIVolumeGroup []    volumeGroups,
				                 NICKDVolumeType     ckdVolumeType,
				                 int                 numberOfHostAttachments,
				                 String              ckdSerialNumber,
                                 int                 encryptionGroupID)
    {
        // vol must not be null: the next line dereferences it. Its ID must be an NIVolumeID or the
        // cast throws ClassCastException.
        this.vol           = vol;
        // The ID is captured once here. Later changes to the volume's ID are not reflected by
        // getVolumeID().
        this.volId         = (NIVolumeID)vol.getID();
        // Both capacity views are taken as given and are not checked against capacity or sizeType.
        // The caller must supply values that agree.
        this.binaryCapacityGB = binaryCapacityGB;
        this.decimalCapacityGB = decimalCapacityGB;
        this.sizeType      = sizeType;
        this.capacity      = capacity;
        // The arrays are stored by reference, not copied. Changes the caller makes later show
        // through getRaidTypes() and getVolumeGroups().
        this.raidTypes     = raidTypes;
        this.extentPool    = extentPool;
        this.volumeGroups  = volumeGroups;
        this.ckdVolumeType = ckdVolumeType;
        this.numberOfHostAttachments = numberOfHostAttachments;
        // May be null or empty; it is stored without checks.
        this.ckdSerialNumber  = ckdSerialNumber;
        this.encryptionGroupID  = encryptionGroupID;
    }

    /**
     * Returns the NIVolume
     * @return the NIVolume object
     */
    public NIVolume getVolume() {
        return this.vol;
    }

    /**
     * Returns the volume ID
     * @return the volume ID
     */
    public NIVolumeID getVolumeID() {
        return this.volId;
    }

    /**
     * Returns the capacity of the volume in gigabytes for binary algorithm
     * @return the capacity of the volume in gigabytes
     */
    public double getBinaryCapacityGB() {
        return this.binaryCapacityGB;
    }

    /**
     * Returns the capacity of the volume in gigabytes for decimal algorithm
     * @return the capacity of the volume in gigabytes
     */
    public double getDecimalCapacityGB() {
        return this.decimalCapacityGB;
    }

    /**
     * Returns the algorithm used to determine the capacity of the volume
     * @return NIVolumeSizeType the algorithm used to determine the capacity of the volume
     */
    public NIVolumeSizeType getVolumeSizeAlgorithm() {
        return this.sizeType;
    }

    /**
     * Returns the raid types of the volume
     * @return an array of the raid types of the volume
     */
    public NIRaidType [] getRaidTypes() {
        // Returns the stored array itself, so writes by the caller change this object's state.
        return this.raidTypes;
    }

    /**
     * Returns the extent pool of the volume
     * @return the extent pool of the volume
     */
    public NIExtentPool getExtentPool() {
        return this.extentPool;
    }

    /**
     * Returns the volume groups of the volume
     * @return an array of the volume groups of the volume
     */
    public NIVolumeGroup [] getVolumeGroups() {
        // Returns the stored array itself, so writes by the caller change this object's state.
        return this.volumeGroups;
    }

    /**
     * Returns the CKD volume type
     * @return The CKD volume type
     */
    public NICKDVolumeType getCKDVolumeType()
    {
        return this.ckdVolumeType;
    }

    /**
     * Returns the number of host attachments of the volume
     * @return The number of host attachments of the volume
     */
    public int getNumberOfHostAttachments()
    {
        return this.numberOfHostAttachments;
    }


    /**
     * Returns the capacity of the volume in blocks
     * @return the capacity of the volume in blocks
     */
    public long getCapacity() {
        return this.capacity;
    }

      /**
       * Returns the CKD volume serial number exactly as passed to the constructor.
       */
      public String getCkdSerialNumber()
      {
          return this.ckdSerialNumber;
      }
      
      /**
       * Returns the encryption group ID exactly as passed to the constructor.
       */
      public int getEncryptionGroupID()
      {
    	  return this.encryptionGroupID;
      }

	public String toString()
	{
		StringBuffer b = new StringBuffer();
		
		return b.toString();
	}

}
