package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMStoragePoolBeanCacheEntry_fdfae9c2;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Cache entry holding the data of a DMStoragePool bean.
 */
public class DMStoragePoolBeanCacheEntryImpl_fdfae9c2 extends DataCacheEntry implements DMStoragePoolBeanCacheEntry_fdfae9c2 {

    /**
     * String columns keep null directly in their field. Each primitive column that may be null
     * pairs a _Data value with an _IsNull flag, because a primitive field cannot hold null.
     */
    private String DMPRIMARYKEY_Data;

    private String CIMOBJECTPATH_Data;

    /**
     * When TOTALMANAGEDSPACE_IsNull is true, this value is kept but ignored by
     * getTotalManagedSpace.
     */
    private long TOTALMANAGEDSPACE_Data;
    private boolean TOTALMANAGEDSPACE_IsNull;

    private String POOLID_Data;

    /**
     * There is no null flag here. The extractor stores true only for a stored value of exactly 1,
     * so 0, 2 or anything else arrives as false.
     */
    private boolean PRIMORDIAL_Data;

    /**
     * Unlike TOTALMANAGEDSPACE this column has no null flag, so its getter returns a plain long
     * and cannot report an absent value.
     */
    private long REMAININGMANAGEDSPACE_Data;

    private String STATUS_Data;

    private String ELEMENTNAME_Data;

    private String CAPELEMENTNAME_Data;

    /**
     * ELEMENTTYPE and every int column below it use the same _Data/_IsNull pairing as
     * TOTALMANAGEDSPACE.
     */
    private int ELEMENTTYPE_Data;
    private boolean ELEMENTTYPE_IsNull;

    private int DELTARESDEF_Data;
    private boolean DELTARESDEF_IsNull;

    private int DELTARESMAX_Data;
    private boolean DELTARESMAX_IsNull;

    private int DELTARESMIN_Data;
    private boolean DELTARESMIN_IsNull;

    private int PACKREDUNDANCYDEF_Data;
    private boolean PACKREDUNDANCYDEF_IsNull;

    private int PACKREDUNDANCYMAX_Data;
    private boolean PACKREDUNDANCYMAX_IsNull;

    private int PACKREDUNDANCYMIN_Data;
    private boolean PACKREDUNDANCYMIN_IsNull;

    private int DATAREDUNDANCYDEF_Data;
    private boolean DATAREDUNDANCYDEF_IsNull;

    private int DATAREDUNDANCYMAX_Data;
    private boolean DATAREDUNDANCYMAX_IsNull;

    private int DATAREDUNDANCYMIN_Data;
    private boolean DATAREDUNDANCYMIN_IsNull;

    private String REDUNDANCY_Data;

    /**
     * This holds the key of the owning storage controller. Three getters return it:
     * getDmstoragecontroller_dmPrimaryKey, getDmstoragecontrollerKey and
     * getForeignKey("dmstoragecontroller").
     */
    private String DMSTORAGECONTROLLER_DMPRIMAR16_Data;

    /**
     * Constructs an DMStoragePoolBeanCacheEntryImpl_fdfae9c2
     */
    public DMStoragePoolBeanCacheEntryImpl_fdfae9c2() {
        super();
    }

    // Attribute accessors

    /**
     * Getter method for attribute.
     * 
     */
    public String getDmPrimaryKey() {

        return DMPRIMARYKEY_Data;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDmPrimaryKey(String value) {
        // Two setters write this field. This one is the bean-facing attribute setter.
        // setDataForDMPRIMARYKEY is the one the extractor calls while loading a row. Neither one
        // checks or converts the value.
        DMPRIMARYKEY_Data = value;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForDMPRIMARYKEY(String value) {
        DMPRIMARYKEY_Data = value;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public String getCimObjectPath() {

        return CIMOBJECTPATH_Data;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setCimObjectPath(String value) {
        CIMOBJECTPATH_Data = value;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForCIMOBJECTPATH(String value) {
        CIMOBJECTPATH_Data = value;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Long getTotalManagedSpace() {

        // Each call builds a new Long, so two calls never return the same object. Callers must
        // compare with equals, not ==.
        if (TOTALMANAGEDSPACE_IsNull == true) {
            return null;

        } else {
            return new Long(TOTALMANAGEDSPACE_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setTotalManagedSpace(Long value) {
        // A null argument only raises the flag. The previous number stays in
        // TOTALMANAGEDSPACE_Data, hidden from the getter until a non-null value clears the flag.
        if (value == null) {
            TOTALMANAGEDSPACE_IsNull =true;
        } else {
            TOTALMANAGEDSPACE_IsNull =false;
            // The Long is unboxed into the primitive field. This branch is reached only when value
            // is non-null, so unboxing cannot throw here.
            TOTALMANAGEDSPACE_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForTOTALMANAGEDSPACE(long value, boolean isNull) {
        // The value is stored even when isNull is true, and the getter then ignores it. The two
        // arguments must describe the same column read. For example, (0, true) makes
        // getTotalManagedSpace return null, while (0, false) makes it return 0.
        TOTALMANAGEDSPACE_Data = value;
        TOTALMANAGEDSPACE_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public String getPoolID() {

        return POOLID_Data;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setPoolID(String value) {
        POOLID_Data = value;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForPOOLID(String value) {
        POOLID_Data = value;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public boolean getPrimordial() {

        // This is a primitive boolean, so it never returns null. A missing value shows as false.
        return PRIMORDIAL_Data;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setPrimordial(boolean value) {
        PRIMORDIAL_Data = value;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForPRIMORDIAL(boolean value) {
        PRIMORDIAL_Data = value;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public long getRemainingManagedSpace() {

        // This always returns the stored long. It is 0 if nothing was ever set, because there is
        // no flag to tell it apart from an absent value.
        return REMAININGMANAGEDSPACE_Data;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setRemainingManagedSpace(long value) {
        REMAININGMANAGEDSPACE_Data = value;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForREMAININGMANAGEDSPACE(long value) {
        REMAININGMANAGEDSPACE_Data = value;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public String getStatus() {

        return STATUS_Data;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setStatus(String value) {
        STATUS_Data = value;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForSTATUS(String value) {
        STATUS_Data = value;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public String getElementName() {

        return ELEMENTNAME_Data;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setElementName(String value) {
        ELEMENTNAME_Data = value;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForELEMENTNAME(String value) {
        ELEMENTNAME_Data = value;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public String getCapabilitiesElementName() {

        return CAPELEMENTNAME_Data;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setCapabilitiesElementName(String value) {
        CAPELEMENTNAME_Data = value;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForCAPELEMENTNAME(String value) {
        CAPELEMENTNAME_Data = value;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Integer getElementType() {

        // This and the other Integer getters below follow the getTotalManagedSpace pattern. They
        // return null while the flag is set, and otherwise a new Integer each call.
        if (ELEMENTTYPE_IsNull == true) {
            return null;

        } else {
            return new Integer(ELEMENTTYPE_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setElementType(Integer value) {
        // As in setTotalManagedSpace, a null argument leaves the old int in place and only hides
        // it behind the flag.
        if (value == null) {
            ELEMENTTYPE_IsNull =true;
        } else {
            ELEMENTTYPE_IsNull =false;
            ELEMENTTYPE_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForELEMENTTYPE(int value, boolean isNull) {
        // The extractor passes getInt's result together with wasNull(). When isNull is true, the
        // int is kept but never returned.
        ELEMENTTYPE_Data = value;
        ELEMENTTYPE_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Integer getDeltaResDefault() {

        if (DELTARESDEF_IsNull == true) {
            return null;

        } else {
            return new Integer(DELTARESDEF_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDeltaResDefault(Integer value) {
        if (value == null) {
            DELTARESDEF_IsNull =true;
        } else {
            DELTARESDEF_IsNull =false;
            DELTARESDEF_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForDELTARESDEF(int value, boolean isNull) {
        DELTARESDEF_Data = value;
        DELTARESDEF_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Integer getDeltaResMax() {

        if (DELTARESMAX_IsNull == true) {
            return null;

        } else {
            return new Integer(DELTARESMAX_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDeltaResMax(Integer value) {
        if (value == null) {
            DELTARESMAX_IsNull =true;
        } else {
            DELTARESMAX_IsNull =false;
            DELTARESMAX_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForDELTARESMAX(int value, boolean isNull) {
        DELTARESMAX_Data = value;
        DELTARESMAX_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Integer getDeltaResMin() {

        if (DELTARESMIN_IsNull == true) {
            return null;

        } else {
            return new Integer(DELTARESMIN_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDeltaResMin(Integer value) {
        if (value == null) {
            DELTARESMIN_IsNull =true;
        } else {
            DELTARESMIN_IsNull =false;
            DELTARESMIN_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForDELTARESMIN(int value, boolean isNull) {
        DELTARESMIN_Data = value;
        DELTARESMIN_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Integer getPackageRedDefault() {

        if (PACKREDUNDANCYDEF_IsNull == true) {
            return null;

        } else {
            return new Integer(PACKREDUNDANCYDEF_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setPackageRedDefault(Integer value) {
        if (value == null) {
            PACKREDUNDANCYDEF_IsNull =true;
        } else {
            PACKREDUNDANCYDEF_IsNull =false;
            PACKREDUNDANCYDEF_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForPACKREDUNDANCYDEF(int value, boolean isNull) {
        PACKREDUNDANCYDEF_Data = value;
        PACKREDUNDANCYDEF_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Integer getPackageRedMax() {

        if (PACKREDUNDANCYMAX_IsNull == true) {
            return null;

        } else {
            return new Integer(PACKREDUNDANCYMAX_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setPackageRedMax(Integer value) {
        if (value == null) {
            PACKREDUNDANCYMAX_IsNull =true;
        } else {
            PACKREDUNDANCYMAX_IsNull =false;
            PACKREDUNDANCYMAX_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForPACKREDUNDANCYMAX(int value, boolean isNull) {
        PACKREDUNDANCYMAX_Data = value;
        PACKREDUNDANCYMAX_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Integer getPackageRedMin() {

        if (PACKREDUNDANCYMIN_IsNull == true) {
            return null;

        } else {
            return new Integer(PACKREDUNDANCYMIN_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setPackageRedMin(Integer value) {
        if (value == null) {
            PACKREDUNDANCYMIN_IsNull =true;
        } else {
            PACKREDUNDANCYMIN_IsNull =false;
            PACKREDUNDANCYMIN_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForPACKREDUNDANCYMIN(int value, boolean isNull) {
        PACKREDUNDANCYMIN_Data = value;
        PACKREDUNDANCYMIN_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Integer getDataRedDefault() {

        if (DATAREDUNDANCYDEF_IsNull == true) {
            return null;

        } else {
            return new Integer(DATAREDUNDANCYDEF_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataRedDefault(Integer value) {
        if (value == null) {
            DATAREDUNDANCYDEF_IsNull =true;
        } else {
            DATAREDUNDANCYDEF_IsNull =false;
            DATAREDUNDANCYDEF_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForDATAREDUNDANCYDEF(int value, boolean isNull) {
        DATAREDUNDANCYDEF_Data = value;
        DATAREDUNDANCYDEF_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Integer getDataRedMax() {

        if (DATAREDUNDANCYMAX_IsNull == true) {
            return null;

        } else {
            return new Integer(DATAREDUNDANCYMAX_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataRedMax(Integer value) {
        if (value == null) {
            DATAREDUNDANCYMAX_IsNull =true;
        } else {
            DATAREDUNDANCYMAX_IsNull =false;
            DATAREDUNDANCYMAX_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForDATAREDUNDANCYMAX(int value, boolean isNull) {
        DATAREDUNDANCYMAX_Data = value;
        DATAREDUNDANCYMAX_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public Integer getDataRedMin() {

        if (DATAREDUNDANCYMIN_IsNull == true) {
            return null;

        } else {
            return new Integer(DATAREDUNDANCYMIN_Data);
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataRedMin(Integer value) {
        if (value == null) {
            DATAREDUNDANCYMIN_IsNull =true;
        } else {
            DATAREDUNDANCYMIN_IsNull =false;
            DATAREDUNDANCYMIN_Data = value;
        }
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForDATAREDUNDANCYMIN(int value, boolean isNull) {
        DATAREDUNDANCYMIN_Data = value;
        DATAREDUNDANCYMIN_IsNull = isNull;
    }

    /**
     * Getter method for attribute.
     * 
     */
    public String getRedundancy() {

        return REDUNDANCY_Data;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setRedundancy(String value) {
        REDUNDANCY_Data = value;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForREDUNDANCY(String value) {
        REDUNDANCY_Data = value;
    }

    // raw foreign key attribute to the owning storage controller

    /**
     * Getter method for attribute.
     * 
     */
    public String getDmstoragecontroller_dmPrimaryKey() {

        // This returns the same field as getDmstoragecontrollerKey, so the raw attribute and the
        // parent key can never differ.
        return DMSTORAGECONTROLLER_DMPRIMAR16_Data;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDmstoragecontroller_dmPrimaryKey(String value) {
        DMSTORAGECONTROLLER_DMPRIMAR16_Data = value;
    }

    /**
     * Setter method for attribute.
     * 
     * @param value    attribute to set
     */
    public void setDataForDMSTORAGECONTROLLER_DMPRIMAR16(String value) {
        DMSTORAGECONTROLLER_DMPRIMAR16_Data = value;
    }

    /**
     * Getter method for parent key.
     * 
     * @return The parent key.
     */
    public String getDmstoragecontrollerKey() {
        // The parent key is the raw foreign key column itself, with no conversion. It is null when
        // the column was null.
        return DMSTORAGECONTROLLER_DMPRIMAR16_Data;
    }

    /**
     * Accessor for a key value designated by logical name.
     * @return foreign key value; null if none found
     * @param logicalName name assigned in deployment descriptor
     */
    @Override
    public Object getForeignKey(String logicalName) {
        // The name is matched exactly and case-sensitively. Any other name returns null, the same
        // result as a pool whose controller key is null. A null logicalName throws
        // NullPointerException here.
        if (logicalName.equals("dmstoragecontroller")) {
            return getDmstoragecontrollerKey();
        } else {
            return null;
        }
    }

} // class DMStoragePoolBeanCacheEntryImpl_fdfae9c2
