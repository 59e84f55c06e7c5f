/*
 * Holds the cached column values of one storage pool row, with one private field per column.
 * String columns and the two primitive columns that cannot be null are stored as they are. Each
 * nullable numeric column is kept as a primitive plus an IsNull flag, so its getter can return
 * null. Two setter families write the same fields: set<Property> takes wrapper objects and derives
 * the flag from a null check, and setDataFor<COLUMN> takes the primitive and the flag separately,
 * which is the form DMSSIStoragePoolBeanExtractor_737c11aa uses when it builds an entry from a
 * result row.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStoragePoolBeanCacheEntry_737c11aa;

/**
 * Fields are read and written directly with no locking, so an entry shared across threads gets no
 * protection from this class.
 */
public class DMSSIStoragePoolBeanCacheEntryImpl_737c11aa extends com.ibm.ws.ejbpersistence.cache.DataCacheEntry  implements DMSSIStoragePoolBeanCacheEntry_737c11aa
{
    private String DMPRIMARYKEY_Data;
    private String CIMOBJECTPATH_Data;
    /**
     * TOTALMANAGEDSPACE_Data counts only while TOTALMANAGEDSPACE_IsNull is false. Both start at
     * their defaults, so a new entry reports a total of 0, not null, until a setter raises the
     * flag.
     */
    private long TOTALMANAGEDSPACE_Data;
    private boolean TOTALMANAGEDSPACE_IsNull;
    private String POOLID_Data;
    /**
     * PRIMORDIAL and REMAININGMANAGEDSPACE have no null flag, so a new entry reads false and 0,
     * and their getters can never return null.
     */
    private boolean PRIMORDIAL_Data;
    private long REMAININGMANAGEDSPACE_Data;
    private String STATUS_Data;
    private String ELEMENTNAME_Data;
    private String CAPELEMENTNAME_Data;
    /**
     * Every int column from ELEMENTTYPE through DATAREDUNDANCYMIN uses the same value-plus-IsNull
     * pairing as TOTALMANAGEDSPACE.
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
     * Holds the storage controller's primary key; getDmstoragecontroller_dmPrimaryKey,
     * getDmstoragecontrollerKey and getForeignKey all read this one field.
     */
    private String DMSTORAGECONTROLLER_DMPRIMAR16_Data;

    public String getDmPrimaryKey()
    {
        return DMPRIMARYKEY_Data;
    }                

    public void setDmPrimaryKey(String value)
    {
        DMPRIMARYKEY_Data = value;
    }


    /**
     * Same effect as setDmPrimaryKey; whichever of the two is called last decides the stored key.
     */
    public void setDataForDMPRIMARYKEY(String value)
    {
        DMPRIMARYKEY_Data = value;
    }

    public String getCimObjectPath()
    {
        return CIMOBJECTPATH_Data;
    }                

    public void setCimObjectPath(String value)
    {
        CIMOBJECTPATH_Data = value;
    }


    public void setDataForCIMOBJECTPATH(String value)
    {
        CIMOBJECTPATH_Data = value;
    }

    public Long getTotalManagedSpace()
    {
        // Builds a new Long from the stored primitive on each call, so two calls return equal but
        // distinct objects.
        if (TOTALMANAGEDSPACE_IsNull)
            return null;
        else
            return new Long(TOTALMANAGEDSPACE_Data);
    }                

    /**
     * A null argument only raises the flag and leaves the old number in TOTALMANAGEDSPACE_Data.
     * For example, after setTotalManagedSpace(100L) and then setTotalManagedSpace(null), the field
     * still holds 100, but the getter returns null because it checks the flag first.
     */
    public void setTotalManagedSpace(Long value)
    {
        if (value == null){
            TOTALMANAGEDSPACE_IsNull = true;
        }
        else{
            TOTALMANAGEDSPACE_IsNull = false;
            TOTALMANAGEDSPACE_Data = value.longValue();
        }
    }


    /**
     * Stores value even when isNull is true, so the caller decides what number sits behind a null;
     * the getter ignores it while the flag is set.
     */
    public void setDataForTOTALMANAGEDSPACE(long value,boolean isNull)
    {
        TOTALMANAGEDSPACE_Data = value;
        TOTALMANAGEDSPACE_IsNull = isNull;
    }

    public String getPoolID()
    {
        return POOLID_Data;
    }                

    public void setPoolID(String value)
    {
        POOLID_Data = value;
    }


    public void setDataForPOOLID(String value)
    {
        POOLID_Data = value;
    }

    public boolean getPrimordial()
    {
        return PRIMORDIAL_Data;
    }                

    public void setPrimordial(boolean value)
    {
        PRIMORDIAL_Data = value;
    }


    public void setDataForPRIMORDIAL(boolean value)
    {
        PRIMORDIAL_Data = value;
    }

    public long getRemainingManagedSpace()
    {
        return REMAININGMANAGEDSPACE_Data;
    }                

    public void setRemainingManagedSpace(long value)
    {
        REMAININGMANAGEDSPACE_Data = value;
    }


    public void setDataForREMAININGMANAGEDSPACE(long value)
    {
        REMAININGMANAGEDSPACE_Data = value;
    }

    public String getStatus()
    {
        return STATUS_Data;
    }                

    public void setStatus(String value)
    {
        STATUS_Data = value;
    }


    public void setDataForSTATUS(String value)
    {
        STATUS_Data = value;
    }

    public String getElementName()
    {
        return ELEMENTNAME_Data;
    }                

    public void setElementName(String value)
    {
        ELEMENTNAME_Data = value;
    }


    public void setDataForELEMENTNAME(String value)
    {
        ELEMENTNAME_Data = value;
    }

    public String getCapabilitiesElementName()
    {
        return CAPELEMENTNAME_Data;
    }                

    public void setCapabilitiesElementName(String value)
    {
        CAPELEMENTNAME_Data = value;
    }


    public void setDataForCAPELEMENTNAME(String value)
    {
        CAPELEMENTNAME_Data = value;
    }

    /**
     * Returns null while ELEMENTTYPE_IsNull is set, and a new Integer otherwise; a new entry
     * yields 0 because the flag starts false.
     */
    public Integer getElementType()
    {
        if (ELEMENTTYPE_IsNull)
            return null;
        else
            return new Integer(ELEMENTTYPE_Data);
    }                

    /**
     * Same null handling as setTotalManagedSpace: null sets only the flag and keeps the previous
     * int.
     */
    public void setElementType(Integer value)
    {
        if (value == null){
            ELEMENTTYPE_IsNull = true;
        }
        else{
            ELEMENTTYPE_IsNull = false;
            ELEMENTTYPE_Data = value.intValue();
        }
    }


    /**
     * Writes value and flag together, so a load with isNull false also clears a null set earlier
     * by setElementType(null).
     */
    public void setDataForELEMENTTYPE(int value,boolean isNull)
    {
        ELEMENTTYPE_Data = value;
        ELEMENTTYPE_IsNull = isNull;
    }

    /**
     * The DELTARES, PACKREDUNDANCY and DATAREDUNDANCY accessors that follow differ from this one
     * only in the field pair they use.
     */
    public Integer getDeltaResDefault()
    {
        if (DELTARESDEF_IsNull)
            return null;
        else
            return new Integer(DELTARESDEF_Data);
    }                

    public void setDeltaResDefault(Integer value)
    {
        if (value == null){
            DELTARESDEF_IsNull = true;
        }
        else{
            DELTARESDEF_IsNull = false;
            DELTARESDEF_Data = value.intValue();
        }
    }


    public void setDataForDELTARESDEF(int value,boolean isNull)
    {
        DELTARESDEF_Data = value;
        DELTARESDEF_IsNull = isNull;
    }

    public Integer getDeltaResMax()
    {
        if (DELTARESMAX_IsNull)
            return null;
        else
            return new Integer(DELTARESMAX_Data);
    }                

    public void setDeltaResMax(Integer value)
    {
        if (value == null){
            DELTARESMAX_IsNull = true;
        }
        else{
            DELTARESMAX_IsNull = false;
            DELTARESMAX_Data = value.intValue();
        }
    }


    public void setDataForDELTARESMAX(int value,boolean isNull)
    {
        DELTARESMAX_Data = value;
        DELTARESMAX_IsNull = isNull;
    }

    public Integer getDeltaResMin()
    {
        if (DELTARESMIN_IsNull)
            return null;
        else
            return new Integer(DELTARESMIN_Data);
    }                

    public void setDeltaResMin(Integer value)
    {
        if (value == null){
            DELTARESMIN_IsNull = true;
        }
        else{
            DELTARESMIN_IsNull = false;
            DELTARESMIN_Data = value.intValue();
        }
    }


    public void setDataForDELTARESMIN(int value,boolean isNull)
    {
        DELTARESMIN_Data = value;
        DELTARESMIN_IsNull = isNull;
    }

    public Integer getPackageRedDefault()
    {
        if (PACKREDUNDANCYDEF_IsNull)
            return null;
        else
            return new Integer(PACKREDUNDANCYDEF_Data);
    }                

    public void setPackageRedDefault(Integer value)
    {
        if (value == null){
            PACKREDUNDANCYDEF_IsNull = true;
        }
        else{
            PACKREDUNDANCYDEF_IsNull = false;
            PACKREDUNDANCYDEF_Data = value.intValue();
        }
    }


    public void setDataForPACKREDUNDANCYDEF(int value,boolean isNull)
    {
        PACKREDUNDANCYDEF_Data = value;
        PACKREDUNDANCYDEF_IsNull = isNull;
    }

    public Integer getPackageRedMax()
    {
        if (PACKREDUNDANCYMAX_IsNull)
            return null;
        else
            return new Integer(PACKREDUNDANCYMAX_Data);
    }                

    public void setPackageRedMax(Integer value)
    {
        if (value == null){
            PACKREDUNDANCYMAX_IsNull = true;
        }
        else{
            PACKREDUNDANCYMAX_IsNull = false;
            PACKREDUNDANCYMAX_Data = value.intValue();
        }
    }


    public void setDataForPACKREDUNDANCYMAX(int value,boolean isNull)
    {
        PACKREDUNDANCYMAX_Data = value;
        PACKREDUNDANCYMAX_IsNull = isNull;
    }

    public Integer getPackageRedMin()
    {
        if (PACKREDUNDANCYMIN_IsNull)
            return null;
        else
            return new Integer(PACKREDUNDANCYMIN_Data);
    }                

    public void setPackageRedMin(Integer value)
    {
        if (value == null){
            PACKREDUNDANCYMIN_IsNull = true;
        }
        else{
            PACKREDUNDANCYMIN_IsNull = false;
            PACKREDUNDANCYMIN_Data = value.intValue();
        }
    }


    public void setDataForPACKREDUNDANCYMIN(int value,boolean isNull)
    {
        PACKREDUNDANCYMIN_Data = value;
        PACKREDUNDANCYMIN_IsNull = isNull;
    }

    public Integer getDataRedDefault()
    {
        if (DATAREDUNDANCYDEF_IsNull)
            return null;
        else
            return new Integer(DATAREDUNDANCYDEF_Data);
    }                

    public void setDataRedDefault(Integer value)
    {
        if (value == null){
            DATAREDUNDANCYDEF_IsNull = true;
        }
        else{
            DATAREDUNDANCYDEF_IsNull = false;
            DATAREDUNDANCYDEF_Data = value.intValue();
        }
    }


    public void setDataForDATAREDUNDANCYDEF(int value,boolean isNull)
    {
        DATAREDUNDANCYDEF_Data = value;
        DATAREDUNDANCYDEF_IsNull = isNull;
    }

    public Integer getDataRedMax()
    {
        if (DATAREDUNDANCYMAX_IsNull)
            return null;
        else
            return new Integer(DATAREDUNDANCYMAX_Data);
    }                

    public void setDataRedMax(Integer value)
    {
        if (value == null){
            DATAREDUNDANCYMAX_IsNull = true;
        }
        else{
            DATAREDUNDANCYMAX_IsNull = false;
            DATAREDUNDANCYMAX_Data = value.intValue();
        }
    }


    public void setDataForDATAREDUNDANCYMAX(int value,boolean isNull)
    {
        DATAREDUNDANCYMAX_Data = value;
        DATAREDUNDANCYMAX_IsNull = isNull;
    }

    public Integer getDataRedMin()
    {
        if (DATAREDUNDANCYMIN_IsNull)
            return null;
        else
            return new Integer(DATAREDUNDANCYMIN_Data);
    }                

    public void setDataRedMin(Integer value)
    {
        if (value == null){
            DATAREDUNDANCYMIN_IsNull = true;
        }
        else{
            DATAREDUNDANCYMIN_IsNull = false;
            DATAREDUNDANCYMIN_Data = value.intValue();
        }
    }


    public void setDataForDATAREDUNDANCYMIN(int value,boolean isNull)
    {
        DATAREDUNDANCYMIN_Data = value;
        DATAREDUNDANCYMIN_IsNull = isNull;
    }

    /**
     * REDUNDANCY is a String column, so null is kept directly in the field, with no separate flag.
     */
    public String getRedundancy()
    {
        return REDUNDANCY_Data;
    }                

    public void setRedundancy(String value)
    {
        REDUNDANCY_Data = value;
    }


    public void setDataForREDUNDANCY(String value)
    {
        REDUNDANCY_Data = value;
    }

    /**
     * Reads the same field as getDmstoragecontrollerKey, so a change made through
     * setDmstoragecontroller_dmPrimaryKey shows up in both.
     */
    public String getDmstoragecontroller_dmPrimaryKey()
    {
        return DMSTORAGECONTROLLER_DMPRIMAR16_Data;
    }                

    public void setDmstoragecontroller_dmPrimaryKey(String value)
    {
        DMSTORAGECONTROLLER_DMPRIMAR16_Data = value;
    }


    /**
     * The extractor path for the controller key; it writes the same field as
     * setDmstoragecontroller_dmPrimaryKey.
     */
    public void setDataForDMSTORAGECONTROLLER_DMPRIMAR16(String value)
    {
        DMSTORAGECONTROLLER_DMPRIMAR16_Data = value;
    }

    public String getDmstoragecontrollerKey()
    {
        return DMSTORAGECONTROLLER_DMPRIMAR16_Data;
    }                

    /**
     * Only the name "dmstoragecontroller" yields a key: getForeignKey("dmstoragecontroller")
     * returns the stored controller key, which may be null, and any other name returns null. A
     * null name throws NullPointerException from equals.
     */
    public Object getForeignKey(String relationship)
    {
        if (relationship.equals("dmstoragecontroller"))
            return getDmstoragecontrollerKey();
        return null;
    }
}
