package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIBeanCacheEntry_f6b62738;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Implementation of a cache entry that contains in memory cached
 * values for the instance variables of the enterprise
 * Bean instances.  Each instance variable is a separate data
 * attribute with a setter and getter and an internal data field.
 */ 
public class DMSSIBeanCacheEntryImpl_f6b62738
   extends DataCacheEntry
   implements DMSSIBeanCacheEntry_f6b62738
{
    /*
     * Cache value for the following column:
     *    DMPRIMARYKEY
     */
    private String DMPRIMARYKEY_Data;
    /*
     * Cache value for the following column:
     *    CIMOBJECTPATH
     */
    private String CIMOBJECTPATH_Data;
    /*
     * Cache value for the following column:
     *    VENDOR
     */
    private String VENDOR_Data;
    /*
     * Cache value for the following column:
     *    TYPE1
     */
    private String TYPE1_Data;
    /*
     * Cache value for the following column:
     *    MODEL
     */
    private String MODEL_Data;
    /*
     * Cache value for the following column:
     *    SERIAL
     */
    private String SERIAL_Data;
    /*
     * Cache value for the following column as Java primitive:
     *    ENABLEDSTATUS
     */
    private int ENABLEDSTATUS_Data;
    /*
     * Cache value for the following column as Java primitive:
     *    REQUESTEDSTATUS
     */
    private int REQUESTEDSTATUS_Data;
    /*
     * Cache value for the following column:
     *    IPADDRESS
     */
    private String IPADDRESS_Data;
    /*
     * Cache value for the following column:
     *    ELEMENTNAME
     */
    private String ELEMENTNAME_Data;
    /*
     * Cache value for the following column:
     *    CIMOM
     */
    private String CIMOM_Data;
    /*
     * Cache value for the following column:
     *    WWN2
     */
    private String WWN2_Data;

    /**
     * Constructs a new DMSSIBeanCacheEntryImpl_f6b62738.
     */
    public DMSSIBeanCacheEntryImpl_f6b62738()
    {
        // All twelve fields start unset: Strings are null and the two status ints are 0. That
        // gives twelve cached values, matching the twelve data positions the extractor reads.
        super();
    }

    /**
     * Gets the value of the dmPrimaryKey
     */
    public String getDmPrimaryKey()
    {
        // Bean-facing getters use field names while the backing fields use column names. For
        // example, getType reads TYPE1 and getWwn reads WWN2.
        return DMPRIMARYKEY_Data;
    }
    /**
     * Sets the value of the dmPrimaryKey
     */
    public void setDmPrimaryKey(String value)
    {
        DMPRIMARYKEY_Data = value;
    }
    /**
     * Sets the value of the DMPRIMARYKEY
     */
    public void setDataForDMPRIMARYKEY(String value)
    {
        // Two setters write each field: the bean-named setter and this column-named one. Both
        // assign the same field with no conversion, so either may be used.
        DMPRIMARYKEY_Data = value;
    }
    /**
     * Gets the value of the cimObjectPath
     */
    public String getCimObjectPath()
    {
        // CIMOBJECTPATH is not a column of the DMSSI table itself. It is filled from the
        // BaseEntity side of the view but is cached here like the other fields.
        return CIMOBJECTPATH_Data;
    }
    /**
     * Sets the value of the cimObjectPath
     */
    public void setCimObjectPath(String value)
    {
        CIMOBJECTPATH_Data = value;
    }
    /**
     * Sets the value of the CIMOBJECTPATH
     */
    public void setDataForCIMOBJECTPATH(String value)
    {
        CIMOBJECTPATH_Data = value;
    }
    /**
     * Gets the value of the vendor
     */
    public String getVendor()
    {
        return VENDOR_Data;
    }
    /**
     * Sets the value of the vendor
     */
    public void setVendor(String value)
    {
        VENDOR_Data = value;
    }
    /**
     * Sets the value of the VENDOR
     */
    public void setDataForVENDOR(String value)
    {
        VENDOR_Data = value;
    }
    /**
     * Gets the value of the type
     */
    public String getType()
    {
        // The property is named type but is stored under the column name TYPE1.
        return TYPE1_Data;
    }
    /**
     * Sets the value of the type
     */
    public void setType(String value)
    {
        TYPE1_Data = value;
    }
    /**
     * Sets the value of the TYPE1
     */
    public void setDataForTYPE1(String value)
    {
        TYPE1_Data = value;
    }
    /**
     * Gets the value of the model
     */
    public String getModel()
    {
        return MODEL_Data;
    }
    /**
     * Sets the value of the model
     */
    public void setModel(String value)
    {
        MODEL_Data = value;
    }
    /**
     * Sets the value of the MODEL
     */
    public void setDataForMODEL(String value)
    {
        MODEL_Data = value;
    }
    /**
     * Gets the value of the serial
     */
    public String getSerial()
    {
        return SERIAL_Data;
    }
    /**
     * Sets the value of the serial
     */
    public void setSerial(String value)
    {
        SERIAL_Data = value;
    }
    /**
     * Sets the value of the SERIAL
     */
    public void setDataForSERIAL(String value)
    {
        SERIAL_Data = value;
    }
    /**
     * Gets the value of the enabledStatus
     */
    public int getEnabledStatus()
    {
        // This is a primitive int, so it reads 0 until set and can never hold null, unlike the
        // String fields, which start as null.
        return ENABLEDSTATUS_Data;
    }
    /**
     * Sets the value of the enabledStatus
     */
    public void setEnabledStatus(int value)
    {
        ENABLEDSTATUS_Data = value;
    }
    /**
     * Sets the value of the ENABLEDSTATUS
     */
    public void setDataForENABLEDSTATUS(int value)
    {
        ENABLEDSTATUS_Data = value;
    }
    /**
     * Gets the value of the requestedStatus
     */
    public int getRequestedStatus()
    {
        // Like enabledStatus, this starts at 0 and cannot represent a missing value.
        return REQUESTEDSTATUS_Data;
    }
    /**
     * Sets the value of the requestedStatus
     */
    public void setRequestedStatus(int value)
    {
        REQUESTEDSTATUS_Data = value;
    }
    /**
     * Sets the value of the REQUESTEDSTATUS
     */
    public void setDataForREQUESTEDSTATUS(int value)
    {
        REQUESTEDSTATUS_Data = value;
    }
    /**
     * Gets the value of the ipAddress
     */
    public String getIpAddress()
    {
        return IPADDRESS_Data;
    }
    /**
     * Sets the value of the ipAddress
     */
    public void setIpAddress(String value)
    {
        IPADDRESS_Data = value;
    }
    /**
     * Sets the value of the IPADDRESS
     */
    public void setDataForIPADDRESS(String value)
    {
        IPADDRESS_Data = value;
    }
    /**
     * Gets the value of the elementName
     */
    public String getElementName()
    {
        return ELEMENTNAME_Data;
    }
    /**
     * Sets the value of the elementName
     */
    public void setElementName(String value)
    {
        ELEMENTNAME_Data = value;
    }
    /**
     * Sets the value of the ELEMENTNAME
     */
    public void setDataForELEMENTNAME(String value)
    {
        ELEMENTNAME_Data = value;
    }
    /**
     * Gets the value of the cimom
     */
    public String getCimom()
    {
        return CIMOM_Data;
    }
    /**
     * Sets the value of the cimom
     */
    public void setCimom(String value)
    {
        CIMOM_Data = value;
    }
    /**
     * Sets the value of the CIMOM
     */
    public void setDataForCIMOM(String value)
    {
        CIMOM_Data = value;
    }
    /**
     * Gets the value of the wwn
     */
    public String getWwn()
    {
        // The property is named wwn but is stored under the column name WWN2.
        return WWN2_Data;
    }
    /**
     * Sets the value of the wwn
     */
    public void setWwn(String value)
    {
        WWN2_Data = value;
    }
    /**
     * Sets the value of the WWN2
     */
    public void setDataForWWN2(String value)
    {
        // This writes the same field as setWwn.
        WWN2_Data = value;
    }
}
