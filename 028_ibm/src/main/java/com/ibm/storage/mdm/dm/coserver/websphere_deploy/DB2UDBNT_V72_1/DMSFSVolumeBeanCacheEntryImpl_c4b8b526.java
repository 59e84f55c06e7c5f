package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSVolumeBeanCacheEntry_c4b8b526;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Holds one DMSFSVolume row as built by the extractor. Each column has one field, and its setter
 * and its setDataFor method both write that same field. Primitive fields read as 0 or false until
 * they are set.
 */
public class DMSFSVolumeBeanCacheEntryImpl_c4b8b526
    extends DataCacheEntry
    implements DMSFSVolumeBeanCacheEntry_c4b8b526
{
    
    /**
     * DMPRIMARYKEY is the row's primary key. The extractor also reads this column separately
     * through extractPrimaryKey.
     */
    private String DMPRIMARYKEY_Data;
    
    public String getDmPrimaryKey() {
        return DMPRIMARYKEY_Data;
    }
    
    public void setDmPrimaryKey(String value) {
        DMPRIMARYKEY_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForDMPRIMARYKEY(String value) {
        DMPRIMARYKEY_Data = value;
    }
    
    private String CIMOBJECTPATH_Data;
    
    public String getCimObjectPath() {
        return CIMOBJECTPATH_Data;
    }
    
    public void setCimObjectPath(String value) {
        CIMOBJECTPATH_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForCIMOBJECTPATH(String value) {
        CIMOBJECTPATH_Data = value;
    }
    
    private float CAPACITY_Data;
    
    public float getCapacity() {
        return CAPACITY_Data;
    }
    
    public void setCapacity(float value) {
        CAPACITY_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForCAPACITY(float value) {
        CAPACITY_Data = value;
    }
    
    private String UNITS_Data;
    
    public String getUnits() {
        return UNITS_Data;
    }
    
    public void setUnits(String value) {
        UNITS_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForUNITS(String value) {
        UNITS_Data = value;
    }
    
    private int ENABLEDSTATUS_Data;
    
    public int getEnabledStatus() {
        return ENABLEDSTATUS_Data;
    }
    
    public void setEnabledStatus(int value) {
        ENABLEDSTATUS_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForENABLEDSTATUS(int value) {
        ENABLEDSTATUS_Data = value;
    }
    
    private int REQUESTEDSTATUS_Data;
    
    public int getRequestedStatus() {
        return REQUESTEDSTATUS_Data;
    }
    
    public void setRequestedStatus(int value) {
        REQUESTEDSTATUS_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForREQUESTEDSTATUS(int value) {
        REQUESTEDSTATUS_Data = value;
    }
    
    private int PACKAGEREDUNDANCY_Data;
    
    public int getPackageRedundancy() {
        return PACKAGEREDUNDANCY_Data;
    }
    
    public void setPackageRedundancy(int value) {
        PACKAGEREDUNDANCY_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForPACKAGEREDUNDANCY(int value) {
        PACKAGEREDUNDANCY_Data = value;
    }
    
    private int DATAREDUNDANCY_Data;
    
    public int getDataRedundancy() {
        return DATAREDUNDANCY_Data;
    }
    
    public void setDataRedundancy(int value) {
        DATAREDUNDANCY_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForDATAREDUNDANCY(int value) {
        DATAREDUNDANCY_Data = value;
    }
    
    /**
     * True only when the stored column holds exactly 1. The extractor maps 0, 2 and every other
     * value to false.
     */
    private boolean ISASSIGNED_Data;
    
    public boolean getIsAssigned() {
        return ISASSIGNED_Data;
    }
    
    public void setIsAssigned(boolean value) {
        ISASSIGNED_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForISASSIGNED(boolean value) {
        ISASSIGNED_Data = value;
    }
    
    private int NAMEFORMAT_Data;
    
    public int getNameFormat() {
        return NAMEFORMAT_Data;
    }
    
    public void setNameFormat(int value) {
        NAMEFORMAT_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForNAMEFORMAT(int value) {
        NAMEFORMAT_Data = value;
    }
    
    private String NAME_Data;
    
    public String getName() {
        return NAME_Data;
    }
    
    public void setName(String value) {
        NAME_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForNAME(String value) {
        NAME_Data = value;
    }
    
    private String ELEMENTNAME_Data;
    
    public String getElementName() {
        return ELEMENTNAME_Data;
    }
    
    public void setElementName(String value) {
        ELEMENTNAME_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForELEMENTNAME(String value) {
        ELEMENTNAME_Data = value;
    }
    
    private float SIZEALLOCATED_Data;
    
    public float getSizeAllocated() {
        return SIZEALLOCATED_Data;
    }
    
    public void setSizeAllocated(float value) {
        SIZEALLOCATED_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForSIZEALLOCATED(float value) {
        SIZEALLOCATED_Data = value;
    }
    
    /**
     * STATE1 backs getState and setState. The numbered suffix appears only in the field name and
     * in setDataForSTATE1.
     */
    private long STATE1_Data;
    
    public long getState() {
        return STATE1_Data;
    }
    
    public void setState(long value) {
        STATE1_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForSTATE1(long value) {
        STATE1_Data = value;
    }
    
    /**
     * Foreign key column for dmstoragepool. getDmstoragepoolKey returns this same field, so the
     * two getters always agree.
     */
    private String DMSTORAGEPOOL_DMPRIMARYKEY_Data;
    
    public String getDmstoragepool_dmPrimaryKey() {
        return DMSTORAGEPOOL_DMPRIMARYKEY_Data;
    }
    
    public void setDmstoragepool_dmPrimaryKey(String value) {
        DMSTORAGEPOOL_DMPRIMARYKEY_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForDMSTORAGEPOOL_DMPRIMARYKEY(String value) {
        DMSTORAGEPOOL_DMPRIMARYKEY_Data = value;
    }
    
    /**
     * DMSFS_DMPRIMARYKEY5 backs getDmsfs_dmPrimaryKey and getDmsfsKey. The suffix does not appear
     * in either accessor name.
     */
    private String DMSFS_DMPRIMARYKEY5_Data;
    
    public String getDmsfs_dmPrimaryKey() {
        return DMSFS_DMPRIMARYKEY5_Data;
    }
    
    public void setDmsfs_dmPrimaryKey(String value) {
        DMSFS_DMPRIMARYKEY5_Data = value;
    }
    
    // This method is used by the extractor class to set data.
    public void setDataForDMSFS_DMPRIMARYKEY5(String value) {
        DMSFS_DMPRIMARYKEY5_Data = value;
    }
    
    // This method returns a Foreign Key object for getDmstoragepoolKey in this object.
    public String getDmstoragepoolKey() {
        return DMSTORAGEPOOL_DMPRIMARYKEY_Data;
    }
    // This method returns a Foreign Key object for getDmsfsKey in this object.
    public String getDmsfsKey() {
        return DMSFS_DMPRIMARYKEY5_Data;
    }
    // This method returns a Foreign Key object for the given name.
    public Object getForeignKey(String name) {
        if (name.equals("dmstoragepool"))
            return getDmstoragepoolKey();
        if (name.equals("dmsfs"))
            return getDmsfsKey();
        return null;
    }
}
