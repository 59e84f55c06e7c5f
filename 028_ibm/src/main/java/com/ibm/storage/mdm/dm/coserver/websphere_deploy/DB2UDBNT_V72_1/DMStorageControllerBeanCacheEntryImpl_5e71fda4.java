/*
 * Holds one cached row of the storage-controller table as eleven typed fields, nine strings and
 * two ints. Each field has a bean-style getter and setter plus a setDataFor method named after its
 * column. Both setters for a column write the same field, so whichever runs last wins. Unlike the
 * VDISK entry in this package, it declares no foreign-key field and no getForeignKey.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStorageControllerBeanCacheEntry_5e71fda4;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * A new instance has null in every string field and 0 in the two status fields until its setters
 * run.
 */
public class DMStorageControllerBeanCacheEntryImpl_5e71fda4 extends DataCacheEntry
        implements DMStorageControllerBeanCacheEntry_5e71fda4 {
    private java.lang.String DMPRIMARYKEY_Data;
    private java.lang.String CIMOBJECTPATH_Data;
    private java.lang.String VENDOR_Data;
    /**
     * Column TYPE1 backs the type property and holds a String here, while the VDISK entry's TYPE1
     * is an int.
     */
    private java.lang.String TYPE1_Data;
    private java.lang.String MODEL_Data;
    private java.lang.String SERIAL_Data;
    /**
     * Both status fields are plain ints with no range check, so any int value is stored.
     */
    private int ENABLEDSTATUS_Data;
    private int REQUESTEDSTATUS_Data;
    /**
     * Kept as text; no address format is checked.
     */
    private java.lang.String IPADDRESS_Data;
    private java.lang.String ELEMENTNAME_Data;
    private java.lang.String CIMOM_Data;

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
        this.DMPRIMARYKEY_Data = dmPrimaryKey;
    }

    /**
     * Update the data for the DMPRIMARYKEY column.
     */

    public void setDataForDMPRIMARYKEY(java.lang.String columnData) {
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

    public java.lang.String getVendor() {
        return this.VENDOR_Data;
    }

    public void setVendor(java.lang.String vendor) {
        this.VENDOR_Data = vendor;
    }

    public void setDataForVENDOR(java.lang.String columnData) {
        this.VENDOR_Data = columnData;
    }

    /**
     * getType and setType map to the TYPE1 column field, so the property name and the column name
     * differ.
     */
    public java.lang.String getType() {
        return this.TYPE1_Data;
    }

    public void setType(java.lang.String type) {
        this.TYPE1_Data = type;
    }

    /**
     * Column-facing setter for TYPE1; it writes the same field as setType.
     */
    public void setDataForTYPE1(java.lang.String columnData) {
        this.TYPE1_Data = columnData;
    }

    public java.lang.String getModel() {
        return this.MODEL_Data;
    }

    public void setModel(java.lang.String model) {
        this.MODEL_Data = model;
    }

    public void setDataForMODEL(java.lang.String columnData) {
        this.MODEL_Data = columnData;
    }

    public java.lang.String getSerial() {
        return this.SERIAL_Data;
    }

    public void setSerial(java.lang.String serial) {
        this.SERIAL_Data = serial;
    }

    public void setDataForSERIAL(java.lang.String columnData) {
        this.SERIAL_Data = columnData;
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

    public java.lang.String getIpAddress() {
        return this.IPADDRESS_Data;
    }

    public void setIpAddress(java.lang.String ipAddress) {
        this.IPADDRESS_Data = ipAddress;
    }

    public void setDataForIPADDRESS(java.lang.String columnData) {
        this.IPADDRESS_Data = columnData;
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

    public java.lang.String getCimom() {
        return this.CIMOM_Data;
    }

    public void setCimom(java.lang.String cimom) {
        this.CIMOM_Data = cimom;
    }

    /**
     * Last column setter; like the others it overwrites the field without validation.
     */
    public void setDataForCIMOM(java.lang.String columnData) {
        this.CIMOM_Data = columnData;
    }
}
