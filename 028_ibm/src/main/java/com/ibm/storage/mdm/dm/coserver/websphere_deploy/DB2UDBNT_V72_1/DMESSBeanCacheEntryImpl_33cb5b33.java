package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSBeanCacheEntry_33cb5b33;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

// Class DMESSBeanCacheEntryImpl for bean: DMESSBean
public class DMESSBeanCacheEntryImpl_33cb5b33
    extends DataCacheEntry
    implements DMESSBeanCacheEntry_33cb5b33
{

  /**
   * Values of one row. Extractor data positions 1 to 16 fill these fields top to bottom, starting
   * with DMPRIMARYKEY, which is also read as the key. Each field has two setters that store the
   * same value: setX uses the bean-style name, and setDataForX uses the column name and is what
   * the extractor calls.
   */
  private String DMPRIMARYKEY_Data;
  private String CIMOBJECTPATH_Data;
  
  private String VENDOR_Data;
  /**
   * Exposed as getType and setType. The trailing 1 appears only in the field name and in
   * setDataForTYPE1.
   */
  private String TYPE1_Data;
  private String MODEL_Data;
  private String SERIAL_Data;
  /**
   * ENABLEDSTATUS and REQUESTEDSTATUS are primitives, so an entry whose setters were never called
   * holds 0 here. An unset String field holds null instead.
   */
  private int ENABLEDSTATUS_Data;
  private int REQUESTEDSTATUS_Data;

  private String IPADDRESS_Data;
  private String ELEMENTNAME_Data;
  private String CIMOM_Data;
  private String CODELEVEL_Data;
  /**
   * Exposed as getCache and setCache. Only setDataForCACHE1 keeps the 1 of the field name.
   */
  private String CACHE1_Data;
  private String NVS_Data;
  private String WWN_Data;
  private String MTMS_Data;


    /**
     * Get the DMPRIMARYKEY field
     */
    public String getDmPrimaryKey()
    { return DMPRIMARYKEY_Data; }
    
    /**
     * Set the DMPRIMARYKEY field
     */
    public void setDmPrimaryKey(String newm)
    { DMPRIMARYKEY_Data = newm; }
    
    /**
     * Set the DMPRIMARYKEY field
     */
    public void setDataForDMPRIMARYKEY(String newm)
    { DMPRIMARYKEY_Data = newm; }

    /**
     * Get the CIMOBJECTPATH field
     */
    public String getCimObjectPath()
    { return CIMOBJECTPATH_Data; }
    
    /**
     * Set the CIMOBJECTPATH field
     */
    public void setCimObjectPath(String newm)
    { CIMOBJECTPATH_Data = newm; }
    
    /**
     * Set the CIMOBJECTPATH field
     */
    public void setDataForCIMOBJECTPATH(String newm)
    { CIMOBJECTPATH_Data = newm; }

    /**
     * Get the VENDOR field
     */
    public String getVendor()
    { return VENDOR_Data; }
    
    /**
     * Set the VENDOR field
     */
    public void setVendor(String newm)
    { VENDOR_Data = newm; }
    
    /**
     * Set the VENDOR field
     */
    public void setDataForVENDOR(String newm)
    { VENDOR_Data = newm; }

    /**
     * Get the TYPE field
     */
    public String getType()
    { return TYPE1_Data; }
    
    /**
     * Set the TYPE field
     */
    public void setType(String newm)
    { TYPE1_Data = newm; }
    
    /**
     * Set the TYPE field
     */
    public void setDataForTYPE1(String newm)
    { TYPE1_Data = newm; }

    /**
     * Get the MODEL field
     */
    public String getModel()
    { return MODEL_Data; }
    
    /**
     * Set the MODEL field
     */
    public void setModel(String newm)
    { MODEL_Data = newm; }
    
    /**
     * Set the MODEL field
     */
    public void setDataForMODEL(String newm)
    { MODEL_Data = newm; }

    /**
     * Get the SERIAL field
     */
    public String getSerial()
    { return SERIAL_Data; }
    
    /**
     * Set the SERIAL field
     */
    public void setSerial(String newm)
    { SERIAL_Data = newm; }
    
    /**
     * Set the SERIAL field
     */
    public void setDataForSERIAL(String newm)
    { SERIAL_Data = newm; }

    /**
     * Get the ENABLEDSTATUS field
     */
    public int getEnabledStatus()
    { return ENABLEDSTATUS_Data; }
    
    /**
     * Set the ENABLEDSTATUS field
     */
    public void setEnabledStatus(int newm)
    { ENABLEDSTATUS_Data = newm; }
    
    /**
     * Set the ENABLEDSTATUS field
     */
    public void setDataForENABLEDSTATUS(int newm)
    { ENABLEDSTATUS_Data = newm; }

    /**
     * Get the REQUESTEDSTATUS field
     */
    public int getRequestedStatus()
    { return REQUESTEDSTATUS_Data; }
    
    /**
     * Set the REQUESTEDSTATUS field
     */
    public void setRequestedStatus(int newm)
    { REQUESTEDSTATUS_Data = newm; }
    
    /**
     * Set the REQUESTEDSTATUS field
     */
    public void setDataForREQUESTEDSTATUS(int newm)
    { REQUESTEDSTATUS_Data = newm; }

    /**
     * Get the IPADDRESS field
     */
    public String getIpAddress()
    { return IPADDRESS_Data; }
    
    /**
     * Set the IPADDRESS field
     */
    public void setIpAddress(String newm)
    { IPADDRESS_Data = newm; }
    
    /**
     * Set the IPADDRESS field
     */
    public void setDataForIPADDRESS(String newm)
    { IPADDRESS_Data = newm; }

    /**
     * Get the ELEMENTNAME field
     */
    public String getElementName()
    { return ELEMENTNAME_Data; }
    
    /**
     * Set the ELEMENTNAME field
     */
    public void setElementName(String newm)
    { ELEMENTNAME_Data = newm; }
    
    /**
     * Set the ELEMENTNAME field
     */
    public void setDataForELEMENTNAME(String newm)
    { ELEMENTNAME_Data = newm; }

    /**
     * Get the CIMOM field
     */
    public String getCimom()
    { return CIMOM_Data; }
    
    /**
     * Set the CIMOM field
     */
    public void setCimom(String newm)
    { CIMOM_Data = newm; }
    
    /**
     * Set the CIMOM field
     */
    public void setDataForCIMOM(String newm)
    { CIMOM_Data = newm; }

    /**
     * Get the CODELEVEL field
     */
    public String getCodeLevel()
    { return CODELEVEL_Data; }
    
    /**
     * Set the CODELEVEL field
     */
    public void setCodeLevel(String newm)
    { CODELEVEL_Data = newm; }
    
    /**
     * Set the CODELEVEL field
     */
    public void setDataForCODELEVEL(String newm)
    { CODELEVEL_Data = newm; }


    /**
     * Get the CACHE field
     */
    public String getCache()
    { return CACHE1_Data; }
    
    /**
     * Set the CACHE field
     */
    public void setCache(String newm)
    { CACHE1_Data = newm; }
    
    /**
     * Set the CACHE field
     */
    public void setDataForCACHE1(String newm)
    { CACHE1_Data = newm; }

    /**
     * Get the NVS field
     */
    public String getNvs()
    { return NVS_Data; }
    
    /**
     * Set the NVS field
     */
    public void setNvs(String newm)
    { NVS_Data = newm; }
    
    /**
     * Set the NVS field
     */
    public void setDataForNVS(String newm)
    { NVS_Data = newm; }

    /**
     * Get the WWN field
     */
    public String getWwn()
    { return WWN_Data; }
    
    /**
     * Set the WWN field
     */
    public void setWwn(String newm)
    { WWN_Data = newm; }
    
    /**
     * Set the WWN field
     */
    public void setDataForWWN(String newm)
    { WWN_Data = newm; }

    /**
     * Get the MTMS field
     */
    public String getMtms()
    { return MTMS_Data; }
    
    /**
     * Set the MTMS field
     */
    public void setMtms(String newm)
    { MTMS_Data = newm; }
    
    /**
     * Set the MTMS field
     */
    public void setDataForMTMS(String newm)
    { MTMS_Data = newm; }

}
