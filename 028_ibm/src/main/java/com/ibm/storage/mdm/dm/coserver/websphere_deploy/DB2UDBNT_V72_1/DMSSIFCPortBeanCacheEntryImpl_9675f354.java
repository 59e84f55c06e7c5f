/*
 * Holds one row of DMSSIFCPort data as a cache entry: nine string values and one int value, each
 * held in its own field. Each field has two setters, the bean-style setX and setDataForX. The
 * extractor fills the entry through the setDataForX family. getForeignKey picks one of the two
 * foreign key values by role name.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMSSIFCPortBeanCacheEntryImpl_9675f354 extends com.ibm.ws.ejbpersistence.cache.DataCacheEntry
        implements com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIFCPortBeanCacheEntry_9675f354 {

    /**
     * Primary key value, read from the same column the extractor uses to build the key object.
     */
    private java.lang.String DMPRIMARYKEY_Data;

    private java.lang.String CIMOBJECTPATH_Data;

    /**
     * Primitive int, so it reads 0 until a setter runs, and it cannot hold a null column value.
     */
    private int PORTTYPE_Data;

    private java.lang.String PERMANENTADDRESS_Data;

    private java.lang.String DEVICEID_Data;

    private java.lang.String STATUS_Data;

    private java.lang.String NAME_Data;

    private java.lang.String SYSTEMNAME_Data;

    /**
     * Foreign key value for the dmStorageController role; getForeignKey and two getters read it.
     */
    private java.lang.String DMSTORAGECONTROLLER_DMPRIMAR11_Data;

    /**
     * Foreign key value for the dmssistorageprocessorsystem role.
     */
    private java.lang.String DMSSISTORAGEPROCESSORSYSTEM_13_Data;

    public java.lang.String getDmPrimaryKey() {
        return DMPRIMARYKEY_Data;
    }

    public void setDmPrimaryKey(java.lang.String value) {
        DMPRIMARYKEY_Data = value;
    }

    /**
     * Writes the same field as setDmPrimaryKey; the extractor calls this family when it copies a
     * result row into a new entry.
     */
    public void setDataForDMPRIMARYKEY(java.lang.String value) {
        DMPRIMARYKEY_Data = value;
    }

    public java.lang.String getCimObjectPath() {
        return CIMOBJECTPATH_Data;
    }

    public void setCimObjectPath(java.lang.String value) {
        CIMOBJECTPATH_Data = value;
    }

    public void setDataForCIMOBJECTPATH(java.lang.String value) {
        CIMOBJECTPATH_Data = value;
    }

    public int getPortType() {
        return PORTTYPE_Data;
    }

    public void setPortType(int value) {
        PORTTYPE_Data = value;
    }

    public void setDataForPORTTYPE(int value) {
        PORTTYPE_Data = value;
    }

    public java.lang.String getPermanentAddress() {
        return PERMANENTADDRESS_Data;
    }

    public void setPermanentAddress(java.lang.String value) {
        PERMANENTADDRESS_Data = value;
    }

    public void setDataForPERMANENTADDRESS(java.lang.String value) {
        PERMANENTADDRESS_Data = value;
    }

    public java.lang.String getDeviceID() {
        return DEVICEID_Data;
    }

    public void setDeviceID(java.lang.String value) {
        DEVICEID_Data = value;
    }

    public void setDataForDEVICEID(java.lang.String value) {
        DEVICEID_Data = value;
    }

    public java.lang.String getStatus() {
        return STATUS_Data;
    }

    public void setStatus(java.lang.String value) {
        STATUS_Data = value;
    }

    public void setDataForSTATUS(java.lang.String value) {
        STATUS_Data = value;
    }

    public java.lang.String getName() {
        return NAME_Data;
    }

    public void setName(java.lang.String value) {
        NAME_Data = value;
    }

    public void setDataForNAME(java.lang.String value) {
        NAME_Data = value;
    }

    public java.lang.String getSystemName() {
        return SYSTEMNAME_Data;
    }

    public void setSystemName(java.lang.String value) {
        SYSTEMNAME_Data = value;
    }

    public void setDataForSYSTEMNAME(java.lang.String value) {
        SYSTEMNAME_Data = value;
    }

    /**
     * Returns the same field as getDmStorageControllerKey, so both getters always agree.
     */
    public java.lang.String getDmStorageController_dmPrimaryKey() {
        return DMSTORAGECONTROLLER_DMPRIMAR11_Data;
    }

    public void setDmStorageController_dmPrimaryKey(java.lang.String value) {
        DMSTORAGECONTROLLER_DMPRIMAR11_Data = value;
    }

    public void setDataForDMSTORAGECONTROLLER_DMPRIMAR11(java.lang.String value) {
        DMSTORAGECONTROLLER_DMPRIMAR11_Data = value;
    }

    public java.lang.String getDmssistorageprocessorsystem_dmPrimaryKey() {
        return DMSSISTORAGEPROCESSORSYSTEM_13_Data;
    }

    public void setDmssistorageprocessorsystem_dmPrimaryKey(java.lang.String value) {
        DMSSISTORAGEPROCESSORSYSTEM_13_Data = value;
    }

    public void setDataForDMSSISTORAGEPROCESSORSYSTEM_13(java.lang.String value) {
        DMSSISTORAGEPROCESSORSYSTEM_13_Data = value;
    }

    /**
     * Alias used by getForeignKey for the dmStorageController role.
     */
    public java.lang.String getDmStorageControllerKey() {
        return DMSTORAGECONTROLLER_DMPRIMAR11_Data;
    }

    public java.lang.String getDmssistorageprocessorsystemKey() {
        return DMSSISTORAGEPROCESSORSYSTEM_13_Data;
    }

    /**
     * Compares role to the two role names exactly and case-sensitively; a null role throws
     * NullPointerException, because equals is called on it.
     */
    public java.lang.Object getForeignKey(java.lang.String role) {
        if (role.equals("dmStorageController")) {
            return getDmStorageControllerKey();
        }
        if (role.equals("dmssistorageprocessorsystem")) {
            return getDmssistorageprocessorsystemKey();
        }
        // Any other role name, for example "DMStorageController" with different case, gets null
        // rather than an exception.
        return null;
    }
}
