/*
 * Holds one cached row of the DMSVCVDISK table as twenty-four typed fields, one per column, so the
 * persistence layer can keep bean state in memory. The extractor in this package builds one
 * instance per result row and fills it through the setDataFor methods in column order, from
 * DMPRIMARYKEY to DMSTORAGEPOOL_DMPRIMARYKEY. Each field also has a bean-style getter and setter
 * that read and write that same field. The last column holds the key of the related storage pool,
 * which getForeignKey returns for the name "dmstoragepool". Nothing is synchronized, and no setter
 * checks its value.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCVDISKBeanCacheEntry_baad80d5;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Implements the package's cache entry interface on top of the framework's DataCacheEntry; a fresh
 * instance has null strings, zero numbers and false for ISASSIGNED until its setters run.
 */
public class DMSVCVDISKBeanCacheEntryImpl_baad80d5 extends DataCacheEntry
        implements DMSVCVDISKBeanCacheEntry_baad80d5 {
    /**
     * Primary key column; the extractor reads this column twice, once as the entry's key and once
     * as data, because primary-key column 1 and dataColumns[0] are both column 1.
     */
    private java.lang.String DMPRIMARYKEY_Data;
    private java.lang.String CIMOBJECTPATH_Data;
    /**
     * Filled from column 3 with getFloat; the injector writes the bean's capacity as a Float to
     * record slot 2, the same position in the field order.
     */
    private float CAPACITY_Data;
    private java.lang.String UNITS_Data;
    private int ENABLEDSTATUS_Data;
    private int REQUESTEDSTATUS_Data;
    private int PACKAGEREDUNDANCY_Data;
    private int DATAREDUNDANCY_Data;
    /**
     * The extractor stores true only when the column's short value is exactly 1, so 0, 2 or -1 all
     * become false; the injector writes the bean's flag back as a Boolean.
     */
    private boolean ISASSIGNED_Data;
    private int NAMEFORMAT_Data;
    private java.lang.String NAME_Data;
    private java.lang.String ELEMENTNAME_Data;
    private long BLOCKSIZE_Data;
    private long CONSUMABLEBLOCKS_Data;
    private java.lang.String GROUPNAME_Data;
    private java.lang.String GROUPID_Data;
    private int NATIVESTATUS_Data;
    private long NUMBEROFBLOCKS_Data;
    private java.lang.String POOLID_Data;
    private long THROTTLE_Data;
    /**
     * Column TYPE1 backs the type property: getType and setType read and write this field, while
     * the column-facing setter keeps the column name.
     */
    private int TYPE1_Data;
    private java.lang.String SYSTEMNAME_Data;
    private java.lang.String DEVICEID_Data;
    /**
     * Key of the related storage pool, read from column 24, the last data column;
     * getDmstoragepool_dmPrimaryKey and getDmstoragepoolKey both return it.
     */
    private java.lang.String DMSTORAGEPOOL_DMPRIMARYKEY_Data;

    /**
     * Gets the primary key attribute.
     *
     * @return The primary key attribute
     */

    public java.lang.String getDmPrimaryKey() {
        return this.DMPRIMARYKEY_Data;
    }

    /**
     * Update the primary key.
     */

    public void setDmPrimaryKey(java.lang.String dmPrimaryKey) {
        // Writes the same field as setDataForDMPRIMARYKEY, so a later call to either one replaces
        // the key; nothing here keeps the key fixed once the entry is cached.
        this.DMPRIMARYKEY_Data = dmPrimaryKey;
    }

    /**
     * Update the data for the DMPRIMARYKEY column.
     */

    public void setDataForDMPRIMARYKEY(java.lang.String columnData) {
        // The extractor calls this with the string it reads from column 1.
        this.DMPRIMARYKEY_Data = columnData;
    }

    public java.lang.String getCimObjectPath() {
        return this.CIMOBJECTPATH_Data;
    }

    public void setCimObjectPath(java.lang.String cimObjectPath) {
        this.CIMOBJECTPATH_Data = cimObjectPath;
    }

    public void setDataForCIMOBJECTPATH(java.lang.String columnData) {
        this.CIMOBJECTPATH_Data = columnData;
    }

    public float getCapacity() {
        return this.CAPACITY_Data;
    }

    public void setCapacity(float capacity) {
        this.CAPACITY_Data = capacity;
    }

    /**
     * Receives the float read from column 3 and stores it as read, with no unit conversion; the
     * unit is kept separately in UNITS_Data.
     */
    public void setDataForCAPACITY(float columnData) {
        this.CAPACITY_Data = columnData;
    }

    public java.lang.String getUnits() {
        return this.UNITS_Data;
    }

    public void setUnits(java.lang.String units) {
        this.UNITS_Data = units;
    }

    public void setDataForUNITS(java.lang.String columnData) {
        this.UNITS_Data = columnData;
    }

    public int getEnabledStatus() {
        return this.ENABLEDSTATUS_Data;
    }

    public void setEnabledStatus(int enabledStatus) {
        this.ENABLEDSTATUS_Data = enabledStatus;
    }

    public void setDataForENABLEDSTATUS(int columnData) {
        this.ENABLEDSTATUS_Data = columnData;
    }

    public int getRequestedStatus() {
        return this.REQUESTEDSTATUS_Data;
    }

    public void setRequestedStatus(int requestedStatus) {
        this.REQUESTEDSTATUS_Data = requestedStatus;
    }

    public void setDataForREQUESTEDSTATUS(int columnData) {
        this.REQUESTEDSTATUS_Data = columnData;
    }

    public int getPackageRedundancy() {
        return this.PACKAGEREDUNDANCY_Data;
    }

    public void setPackageRedundancy(int packageRedundancy) {
        this.PACKAGEREDUNDANCY_Data = packageRedundancy;
    }

    public void setDataForPACKAGEREDUNDANCY(int columnData) {
        this.PACKAGEREDUNDANCY_Data = columnData;
    }

    public int getDataRedundancy() {
        return this.DATAREDUNDANCY_Data;
    }

    public void setDataRedundancy(int dataRedundancy) {
        this.DATAREDUNDANCY_Data = dataRedundancy;
    }

    public void setDataForDATAREDUNDANCY(int columnData) {
        this.DATAREDUNDANCY_Data = columnData;
    }

    public boolean getIsAssigned() {
        return this.ISASSIGNED_Data;
    }

    public void setIsAssigned(boolean isAssigned) {
        this.ISASSIGNED_Data = isAssigned;
    }

    /**
     * Takes the already converted flag; the short-to-boolean step happens in the extractor, not
     * here.
     */
    public void setDataForISASSIGNED(boolean columnData) {
        this.ISASSIGNED_Data = columnData;
    }

    public int getNameFormat() {
        return this.NAMEFORMAT_Data;
    }

    public void setNameFormat(int nameFormat) {
        this.NAMEFORMAT_Data = nameFormat;
    }

    public void setDataForNAMEFORMAT(int columnData) {
        this.NAMEFORMAT_Data = columnData;
    }

    public java.lang.String getName() {
        return this.NAME_Data;
    }

    public void setName(java.lang.String name) {
        this.NAME_Data = name;
    }

    public void setDataForNAME(java.lang.String columnData) {
        this.NAME_Data = columnData;
    }

    public java.lang.String getElementName() {
        return this.ELEMENTNAME_Data;
    }

    public void setElementName(java.lang.String elementName) {
        this.ELEMENTNAME_Data = elementName;
    }

    public void setDataForELEMENTNAME(java.lang.String columnData) {
        this.ELEMENTNAME_Data = columnData;
    }

    public long getBlockSize() {
        return this.BLOCKSIZE_Data;
    }

    public void setBlockSize(long blockSize) {
        this.BLOCKSIZE_Data = blockSize;
    }

    public void setDataForBLOCKSIZE(long columnData) {
        this.BLOCKSIZE_Data = columnData;
    }

    public long getConsumableBlocks() {
        return this.CONSUMABLEBLOCKS_Data;
    }

    public void setConsumableBlocks(long consumableBlocks) {
        this.CONSUMABLEBLOCKS_Data = consumableBlocks;
    }

    public void setDataForCONSUMABLEBLOCKS(long columnData) {
        this.CONSUMABLEBLOCKS_Data = columnData;
    }

    public java.lang.String getGroupName() {
        return this.GROUPNAME_Data;
    }

    public void setGroupName(java.lang.String groupName) {
        this.GROUPNAME_Data = groupName;
    }

    public void setDataForGROUPNAME(java.lang.String columnData) {
        this.GROUPNAME_Data = columnData;
    }

    public java.lang.String getGroupID() {
        return this.GROUPID_Data;
    }

    public void setGroupID(java.lang.String groupID) {
        this.GROUPID_Data = groupID;
    }

    public void setDataForGROUPID(java.lang.String columnData) {
        this.GROUPID_Data = columnData;
    }

    public int getNativeStatus() {
        return this.NATIVESTATUS_Data;
    }

    public void setNativeStatus(int nativeStatus) {
        this.NATIVESTATUS_Data = nativeStatus;
    }

    public void setDataForNATIVESTATUS(int columnData) {
        this.NATIVESTATUS_Data = columnData;
    }

    public long getNumberOfBlocks() {
        return this.NUMBEROFBLOCKS_Data;
    }

    public void setNumberOfBlocks(long numberOfBlocks) {
        this.NUMBEROFBLOCKS_Data = numberOfBlocks;
    }

    public void setDataForNUMBEROFBLOCKS(long columnData) {
        this.NUMBEROFBLOCKS_Data = columnData;
    }

    public java.lang.String getPoolID() {
        return this.POOLID_Data;
    }

    public void setPoolID(java.lang.String poolID) {
        this.POOLID_Data = poolID;
    }

    public void setDataForPOOLID(java.lang.String columnData) {
        this.POOLID_Data = columnData;
    }

    public long getThrottle() {
        return this.THROTTLE_Data;
    }

    public void setThrottle(long throttle) {
        this.THROTTLE_Data = throttle;
    }

    public void setDataForTHROTTLE(long columnData) {
        this.THROTTLE_Data = columnData;
    }

    public int getType() {
        return this.TYPE1_Data;
    }

    public void setType(int type) {
        this.TYPE1_Data = type;
    }

    /**
     * Named for the TYPE1 column, unlike setType, but writes the same field; the extractor fills
     * it from column 21 with getInt.
     */
    public void setDataForTYPE1(int columnData) {
        this.TYPE1_Data = columnData;
    }

    public java.lang.String getSystemName() {
        return this.SYSTEMNAME_Data;
    }

    public void setSystemName(java.lang.String systemName) {
        this.SYSTEMNAME_Data = systemName;
    }

    public void setDataForSYSTEMNAME(java.lang.String columnData) {
        this.SYSTEMNAME_Data = columnData;
    }

    public java.lang.String getDeviceID() {
        return this.DEVICEID_Data;
    }

    public void setDeviceID(java.lang.String deviceID) {
        this.DEVICEID_Data = deviceID;
    }

    public void setDataForDEVICEID(java.lang.String columnData) {
        this.DEVICEID_Data = columnData;
    }

    /**
     * Returns the same field as getDmstoragepoolKey.
     */
    public java.lang.String getDmstoragepool_dmPrimaryKey() {
        return this.DMSTORAGEPOOL_DMPRIMARYKEY_Data;
    }

    public void setDmstoragepool_dmPrimaryKey(java.lang.String dmPrimaryKey) {
        this.DMSTORAGEPOOL_DMPRIMARYKEY_Data = dmPrimaryKey;
    }

    public void setDataForDMSTORAGEPOOL_DMPRIMARYKEY(java.lang.String columnData) {
        this.DMSTORAGEPOOL_DMPRIMARYKEY_Data = columnData;
    }

    /**
     * getForeignKey goes through this accessor for the storage-pool relation.
     */
    public java.lang.String getDmstoragepoolKey() {
        return this.DMSTORAGEPOOL_DMPRIMARYKEY_Data;
    }

    /**
     * Looks up a related key by relation name. "dmstoragepool" gives the storage-pool key, which
     * stays null until one of its setters runs. Any other name gives null. A null name throws
     * NullPointerException, because equals is called on the argument.
     */
    public Object getForeignKey(String sfid) {
        if (sfid.equals("dmstoragepool")) {
            return getDmstoragepoolKey();
        }
        // Names are matched exactly and case-sensitively, so "DMSTORAGEPOOL" also ends up here.
        return null;
    }
}
