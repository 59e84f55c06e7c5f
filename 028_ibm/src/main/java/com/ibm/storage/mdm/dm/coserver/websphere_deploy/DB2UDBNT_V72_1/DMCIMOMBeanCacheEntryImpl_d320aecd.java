/*
 * Holds one row of persistent bean data in memory, with two write paths per field: the setDataFor
 * methods, which the extractor calls with values read from a result row, and the plain setters
 * used through the bean interface. The two port columns are each kept as a primitive int plus a
 * null flag, so their getters either rebuild an Integer or return null based on the flag. Only the
 * SLP attributes field goes through the converter singleton on get and set, while its setDataFor
 * method stores the raw column text unchanged.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMCIMOMBeanCacheEntry_d320aecd;
import com.ibm.vap.converters.VapAbstractConverter;
import com.ibm.vap.converters.VapTrimStringConverter;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Cache entry holding the persistent field data of EJB DMCIMOMBean.
 * Nullable integer columns keep a separate null flag.
 */
public class DMCIMOMBeanCacheEntryImpl_d320aecd
     extends DataCacheEntry
     implements DMCIMOMBeanCacheEntry_d320aecd
{
    private String DMPRIMARYKEY_Data;
    private String CIMOBJECTPATH_Data;
    /**
     * Each number is meaningful only while its matching IsNull flag is false, because setting null
     * leaves the old number in place.
     */
    private int PORT_Data, INDICATIONPORT_Data;
    /**
     * Both flags default to false, so a fresh entry reports port 0 rather than null until a setter
     * runs.
     */
    private boolean PORT_IsNull, INDICATIONPORT_IsNull;
    private String NAMESPACE_Data, IPADDRESS_Data, SLPATTRIBUTES_Data, USERNAME_Data, PASSWORD_Data, PROTOCOL_Data, SOFTWARELEVEL_Data;

    public String getDmPrimaryKey()
    {
        return DMPRIMARYKEY_Data;        
    }

    public void setDmPrimaryKey(String value)
    {
        DMPRIMARYKEY_Data = value;
    }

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

    /**
     * Checks the flag first, so a stored 0 with the flag set yields null rather than 0; otherwise
     * it wraps the stored int in a new Integer.
     */
    public Integer getPort()
    {
        if (PORT_IsNull)
        {
            return null;
        }
        return new Integer (PORT_Data);        
    }

    /**
     * A null value only raises the flag and leaves PORT_Data as it was: setPort(8080) followed by
     * setPort(null) makes getPort() return null while PORT_Data still holds 8080.
     */
    public void setPort(Integer value)
    {
        if (value == null)
        {
            PORT_IsNull = true;
        }
        else
        {
            PORT_IsNull = false;
            PORT_Data = value.intValue();
        }
    }

    /**
     * Copies both arguments without checking them, so the caller must pass the null indicator read
     * for this same column.
     */
    public void setDataForPORT(int dbData, boolean nullData)
    {
        PORT_Data = dbData;
        PORT_IsNull = nullData;
    }

    public String getNamespace()
    {
        return NAMESPACE_Data;        
    }

    public void setNamespace(String value)
    {
        NAMESPACE_Data = value;
    }

    public void setDataForNAMESPACE(String value)
    {
        NAMESPACE_Data = value;
    }

    public String getIpAddress()
    {
        return IPADDRESS_Data;        
    }

    public void setIpAddress(String value)
    {
        IPADDRESS_Data = value;
    }

    public void setDataForIPADDRESS(String value)
    {
        IPADDRESS_Data = value;
    }

    /**
     * Returns whatever the converter's objectFrom yields for the stored text, so the result can
     * differ from the raw column value that setDataForSLPATTRIBUTES stored.
     */
    public String getSlpAttributes()
    {
        return (String) VapTrimStringConverter.singleton().objectFrom(SLPATTRIBUTES_Data);        
    }

    public void setSlpAttributes(String value)
    {
        // Stores the converter's dataFrom result rather than the argument itself, so both reads
        // and bean-side writes go through the same converter.
        SLPATTRIBUTES_Data = (String) ((VapAbstractConverter) VapTrimStringConverter.singleton()).dataFrom(value);
    }

    /**
     * Bypasses the converter, so the column text is kept exactly as read from the row.
     */
    public void setDataForSLPATTRIBUTES(String value)
    {
        SLPATTRIBUTES_Data = value;
    }

    public Integer getIndicationPort()
    {
        if (INDICATIONPORT_IsNull)
        {
            return null;
        }
        return new Integer (INDICATIONPORT_Data);        
    }

    /**
     * Follows the same rule as setPort: null sets only the flag and keeps the previous number.
     */
    public void setIndicationPort(Integer value)
    {
        if (value == null)
        {
            INDICATIONPORT_IsNull = true;
        }
        else
        {
            INDICATIONPORT_IsNull = false;
            INDICATIONPORT_Data = value.intValue();
        }
    }

    public void setDataForINDICATIONPORT(int dbData, boolean nullData)
    {
        INDICATIONPORT_Data = dbData;
        INDICATIONPORT_IsNull = nullData;
    }

    public String getUsername()
    {
        return USERNAME_Data;        
    }

    public void setUsername(String value)
    {
        USERNAME_Data = value;
    }

    public void setDataForUSERNAME(String value)
    {
        USERNAME_Data = value;
    }

    public String getPassword()
    {
        return PASSWORD_Data;        
    }

    public void setPassword(String value)
    {
        PASSWORD_Data = value;
    }

    public void setDataForPASSWORD(String value)
    {
        PASSWORD_Data = value;
    }

    public String getProtocol()
    {
        return PROTOCOL_Data;        
    }

    public void setProtocol(String value)
    {
        PROTOCOL_Data = value;
    }

    public void setDataForPROTOCOL(String value)
    {
        PROTOCOL_Data = value;
    }

    public String getSoftwareLevel()
    {
        return SOFTWARELEVEL_Data;        
    }

    public void setSoftwareLevel(String value)
    {
        SOFTWARELEVEL_Data = value;
    }

    public void setDataForSOFTWARELEVEL(String value)
    {
        SOFTWARELEVEL_Data = value;
    }

}
