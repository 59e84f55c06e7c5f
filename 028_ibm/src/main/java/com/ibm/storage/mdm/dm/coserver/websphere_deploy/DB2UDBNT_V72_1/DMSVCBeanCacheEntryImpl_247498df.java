/*
 * Holds one cached row of DMSVC column values as seventeen private fields: eleven Strings, two
 * ints and four longs, on top of the DataCacheEntry base. Each field has a getter, a bean-style
 * setter and a setDataFor setter, and both setters assign the same field directly. The extractor
 * in this document builds a new entry per result row and fills every field through the setDataFor
 * methods, in column order. Readers then see the values through the getters.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBeanCacheEntry_247498df;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class DMSVCBeanCacheEntryImpl_247498df
    extends DataCacheEntry
    implements DMSVCBeanCacheEntry_247498df
{
    // data fields for data columns in table DMSVC for bean DMSVC

    private String    DMPRIMARYKEY_Data;
    /**
     * String fields start as null and keep whatever the setters pass, including null or empty
     * values, since no setter checks its input.
     */
    private String    CIMOBJECTPATH_Data;
    private String    VENDOR_Data;
    /**
     * The field name ends in TYPE1 but its accessors are getType and setType; only setDataForTYPE1
     * uses the column-style name.
     */
    private String    TYPE1_Data;
    private String    MODEL_Data;
    private String    SERIAL_Data;
    /**
     * The int and long fields are primitives, so until a setter runs they read as 0 rather than
     * null.
     */
    private int       ENABLEDSTATUS_Data;
    private int       REQUESTEDSTATUS_Data;
    private String    IPADDRESS_Data;
    private String    ELEMENTNAME_Data;
    private String    CIMOM_Data;
    /**
     * The four capacity values are held as long; nothing here checks their sign or how they relate
     * to each other.
     */
    private long      ALLOCATEDCAPACITY_Data;
    private long      AVAILABLECAPACITY_Data;
    private long      BACKENDSTORAGECAPACITY_Data;
    private long      POOLCAPACITY_Data;
    private String    NAME_Data;
    private String    TIMEZONE_Data;

    // accessors for data fields for data columns in table DMSVC for bean DMSVC


    public String getDmPrimaryKey()
    {
        return DMPRIMARYKEY_Data;
    }


    /**
     * This writes the same field as setDataForDMPRIMARYKEY, so whichever of the two runs last
     * decides the stored key.
     */
    public void setDmPrimaryKey(String val)
    {
        DMPRIMARYKEY_Data = val;
    }


    /**
     * This setter is the one the extractor calls when it builds the entry from a result row.
     */
    public void setDataForDMPRIMARYKEY(String val)
    {
        DMPRIMARYKEY_Data = val;
    }


    public String getCimObjectPath()
    {
        return CIMOBJECTPATH_Data;
    }


    public void setCimObjectPath(String val)
    {
        CIMOBJECTPATH_Data = val;
    }


    public void setDataForCIMOBJECTPATH(String val)
    {
        CIMOBJECTPATH_Data = val;
    }


    public String getVendor()
    {
        return VENDOR_Data;
    }


    public void setVendor(String val)
    {
        VENDOR_Data = val;
    }


    public void setDataForVENDOR(String val)
    {
        VENDOR_Data = val;
    }


    public String getType()
    {
        return TYPE1_Data;
    }


    /**
     * This writes the same field as setDataForTYPE1.
     */
    public void setType(String val)
    {
        TYPE1_Data = val;
    }


    public void setDataForTYPE1(String val)
    {
        TYPE1_Data = val;
    }


    public String getModel()
    {
        return MODEL_Data;
    }


    public void setModel(String val)
    {
        MODEL_Data = val;
    }


    public void setDataForMODEL(String val)
    {
        MODEL_Data = val;
    }


    public String getSerial()
    {
        return SERIAL_Data;
    }


    public void setSerial(String val)
    {
        SERIAL_Data = val;
    }


    public void setDataForSERIAL(String val)
    {
        SERIAL_Data = val;
    }


    public int getEnabledStatus()
    {
        return ENABLEDSTATUS_Data;
    }


    /**
     * Any int is accepted; no range of status codes is enforced here.
     */
    public void setEnabledStatus(int val)
    {
        ENABLEDSTATUS_Data = val;
    }


    public void setDataForENABLEDSTATUS(int val)
    {
        ENABLEDSTATUS_Data = val;
    }


    public int getRequestedStatus()
    {
        return REQUESTEDSTATUS_Data;
    }


    public void setRequestedStatus(int val)
    {
        REQUESTEDSTATUS_Data = val;
    }


    public void setDataForREQUESTEDSTATUS(int val)
    {
        REQUESTEDSTATUS_Data = val;
    }


    public String getIpAddress()
    {
        return IPADDRESS_Data;
    }


    public void setIpAddress(String val)
    {
        IPADDRESS_Data = val;
    }


    public void setDataForIPADDRESS(String val)
    {
        IPADDRESS_Data = val;
    }


    public String getElementName()
    {
        return ELEMENTNAME_Data;
    }


    public void setElementName(String val)
    {
        ELEMENTNAME_Data = val;
    }


    public void setDataForELEMENTNAME(String val)
    {
        ELEMENTNAME_Data = val;
    }


    public String getCimom()
    {
        return CIMOM_Data;
    }


    public void setCimom(String val)
    {
        CIMOM_Data = val;
    }


    public void setDataForCIMOM(String val)
    {
        CIMOM_Data = val;
    }


    /**
     * The value comes back exactly as it was stored; no unit conversion happens here.
     */
    public long getAllocatedCapacity()
    {
        return ALLOCATEDCAPACITY_Data;
    }


    public void setAllocatedCapacity(long val)
    {
        ALLOCATEDCAPACITY_Data = val;
    }


    public void setDataForALLOCATEDCAPACITY(long val)
    {
        ALLOCATEDCAPACITY_Data = val;
    }


    public long getAvailableCapacity()
    {
        return AVAILABLECAPACITY_Data;
    }


    public void setAvailableCapacity(long val)
    {
        AVAILABLECAPACITY_Data = val;
    }


    public void setDataForAVAILABLECAPACITY(long val)
    {
        AVAILABLECAPACITY_Data = val;
    }


    public long getBackendStorageCapacity()
    {
        return BACKENDSTORAGECAPACITY_Data;
    }


    public void setBackendStorageCapacity(long val)
    {
        BACKENDSTORAGECAPACITY_Data = val;
    }


    public void setDataForBACKENDSTORAGECAPACITY(long val)
    {
        BACKENDSTORAGECAPACITY_Data = val;
    }


    public long getPoolCapacity()
    {
        return POOLCAPACITY_Data;
    }


    public void setPoolCapacity(long val)
    {
        POOLCAPACITY_Data = val;
    }


    public void setDataForPOOLCAPACITY(long val)
    {
        POOLCAPACITY_Data = val;
    }


    /**
     * Returns NAME_Data, which is separate from ELEMENTNAME_Data; the two columns are never
     * linked.
     */
    public String getName()
    {
        return NAME_Data;
    }


    public void setName(String val)
    {
        NAME_Data = val;
    }


    public void setDataForNAME(String val)
    {
        NAME_Data = val;
    }


    /**
     * The time zone is kept as the raw String from its column and is not parsed.
     */
    public String getTimeZone()
    {
        return TIMEZONE_Data;
    }


    public void setTimeZone(String val)
    {
        TIMEZONE_Data = val;
    }


    /**
     * This is the last of the seventeen setDataFor setters the extractor calls, and it fills the
     * value from the seventeenth data position.
     */
    public void setDataForTIMEZONE(String val)
    {
        TIMEZONE_Data = val;
    }

}
