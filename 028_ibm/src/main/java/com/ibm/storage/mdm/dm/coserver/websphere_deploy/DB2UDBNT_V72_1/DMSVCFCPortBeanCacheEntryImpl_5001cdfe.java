/*
 * Holds one cached row's column values, one private field per column, each settable through a
 * bean-style setter or a setDataFor<COLUMN> setter that write the same field. PORTTYPE is kept as
 * an int and every other column as a String, with no checking or conversion on any setter. The two
 * relationship columns are readable three ways: their own getter, a get...Key alias and
 * getForeignKey, which picks one of them by relationship field name.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCFCPortBeanCacheEntry_5001cdfe;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class DMSVCFCPortBeanCacheEntryImpl_5001cdfe extends DataCacheEntry implements DMSVCFCPortBeanCacheEntry_5001cdfe
{
  /**
   * Every String field reads null and PORTTYPE_Data reads 0 until a setter runs, so a getter
   * cannot tell an unset column from a stored null or zero.
   */
  private java.lang.String DMPRIMARYKEY_Data;
  private java.lang.String CIMOBJECTPATH_Data;
  private int PORTTYPE_Data;
  private java.lang.String PERMANENTADDRESS_Data;
  private java.lang.String DEVICEID_Data;
  private java.lang.String STATUS_Data;
  private java.lang.String NAME_Data;
  private java.lang.String SYSTEMNAME_Data;
  /**
   * These two fields back the relationship keys read by getForeignKey, so renaming a field means
   * updating both its getters.
   */
  private java.lang.String DMSTORAGECONTROLLER_DMPRIMAR11_Data;
  private java.lang.String DMSSISTORAGEPROCESSORSYSTEM_13_Data;


  public java.lang.String getDmPrimaryKey(){ return DMPRIMARYKEY_Data; }
  public void setDmPrimaryKey(java.lang.String value){ DMPRIMARYKEY_Data = value; }
  
  /**
   * Writes the same field as setDmPrimaryKey; either setter style may be used and the last call
   * wins.
   */
  public void setDataForDMPRIMARYKEY(java.lang.String value){ DMPRIMARYKEY_Data = value; }

  public java.lang.String getCimObjectPath(){ return CIMOBJECTPATH_Data; }
  public void setCimObjectPath(java.lang.String value){ CIMOBJECTPATH_Data = value; }
  
  public void setDataForCIMOBJECTPATH(java.lang.String value){ CIMOBJECTPATH_Data = value; }

  public int getPortType(){ return PORTTYPE_Data; }
  public void setPortType(int value){ PORTTYPE_Data = value; }
  
  public void setDataForPORTTYPE(int value){ PORTTYPE_Data = value; }

  public java.lang.String getPermanentAddress(){ return PERMANENTADDRESS_Data; }
  public void setPermanentAddress(java.lang.String value){ PERMANENTADDRESS_Data = value; }
  
  public void setDataForPERMANENTADDRESS(java.lang.String value){ PERMANENTADDRESS_Data = value; }

  public java.lang.String getDeviceID(){ return DEVICEID_Data; }
  public void setDeviceID(java.lang.String value){ DEVICEID_Data = value; }
  
  public void setDataForDEVICEID(java.lang.String value){ DEVICEID_Data = value; }

  public java.lang.String getStatus(){ return STATUS_Data; }
  public void setStatus(java.lang.String value){ STATUS_Data = value; }
  
  public void setDataForSTATUS(java.lang.String value){ STATUS_Data = value; }

  public java.lang.String getName(){ return NAME_Data; }
  public void setName(java.lang.String value){ NAME_Data = value; }
  
  public void setDataForNAME(java.lang.String value){ NAME_Data = value; }

  public java.lang.String getSystemName(){ return SYSTEMNAME_Data; }
  public void setSystemName(java.lang.String value){ SYSTEMNAME_Data = value; }
  
  public void setDataForSYSTEMNAME(java.lang.String value){ SYSTEMNAME_Data = value; }

  public java.lang.String getDmStorageController_dmPrimaryKey(){ return DMSTORAGECONTROLLER_DMPRIMAR11_Data; }
  public void setDmStorageController_dmPrimaryKey(java.lang.String value){ DMSTORAGECONTROLLER_DMPRIMAR11_Data = value; }
  
  public void setDataForDMSTORAGECONTROLLER_DMPRIMAR11(java.lang.String value){ DMSTORAGECONTROLLER_DMPRIMAR11_Data = value; }

  public java.lang.String getDmssistorageprocessorsystem_dmPrimaryKey(){ return DMSSISTORAGEPROCESSORSYSTEM_13_Data; }
  public void setDmssistorageprocessorsystem_dmPrimaryKey(java.lang.String value){ DMSSISTORAGEPROCESSORSYSTEM_13_Data = value; }
  
  public void setDataForDMSSISTORAGEPROCESSORSYSTEM_13(java.lang.String value){ DMSSISTORAGEPROCESSORSYSTEM_13_Data = value; }

  /**
   * Alias of getDmStorageController_dmPrimaryKey, returning the identical field.
   */
  public java.lang.String getDmStorageControllerKey(){ return DMSTORAGECONTROLLER_DMPRIMAR11_Data;}

  public java.lang.String getDmssistorageprocessorsystemKey(){ return DMSSISTORAGEPROCESSORSYSTEM_13_Data;}
  /**
   * Matches fieldName exactly and case-sensitively, so "dmStorageController" returns the
   * controller key and "DMStorageController" falls through to null. Any unknown name also yields
   * null, the same as a known relationship whose key is unset. A null fieldName throws
   * NullPointerException because equals is called on it.
   */
  public Object getForeignKey(java.lang.String fieldName) {
    if (fieldName.equals("dmStorageController"))
      return getDmStorageControllerKey();
    else 
      if (fieldName.equals("dmssistorageprocessorsystem"))
        return getDmssistorageprocessorsystemKey();
      else return null;
  }
}
