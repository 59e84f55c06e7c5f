/*
 * Holds one cached row of a primordial-pool bean as typed fields. The extractor fills the row
 * through the setDataFor methods, and the bean reads or changes it through the paired getters and
 * setters. Nullable numeric columns are kept as a primitive plus a boolean IsNull flag: getters
 * turn that pair into a boxed value or null, and setters turn a boxed value back into the pair.
 * String columns are stored directly, so null simply means null. The storage-controller key field
 * is exposed under two getters and as the foreign key for the edge named dmstoragecontroller.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSPrimordialPoolBeanCacheEntry_127a125d;

public class DMESSPrimordialPoolBeanCacheEntryImpl_127a125d
  extends com.ibm.ws.ejbpersistence.cache.DataCacheEntry
  implements DMESSPrimordialPoolBeanCacheEntry_127a125d {
  
  /**
   * Each column has one field named COLUMN_Data; no field is final, so any setter can overwrite a
   * value after extraction.
   */
  private String  DMPRIMARYKEY_Data;
  private String  CIMOBJECTPATH_Data;
  /**
   * While TOTALMANAGEDSPACE_IsNull is true, the getter ignores whatever number this field holds.
   */
  private long    TOTALMANAGEDSPACE_Data;
  private boolean TOTALMANAGEDSPACE_IsNull;
  private String  POOLID_Data;
  /**
   * The primitive boolean and the remaining-space long have no IsNull partner, so they always read
   * back as a plain value.
   */
  private boolean PRIMORDIAL_Data;
  private long    REMAININGMANAGEDSPACE_Data;
  private String  STATUS_Data;
  private String  ELEMENTNAME_Data;
  private String  CAPELEMENTNAME_Data;
  private int     ELEMENTTYPE_Data;
  private boolean ELEMENTTYPE_IsNull;
  private int     DELTARESDEF_Data;
  private boolean DELTARESDEF_IsNull;
  private int     DELTARESMAX_Data;
  private boolean DELTARESMAX_IsNull;
  private int     DELTARESMIN_Data;
  private boolean DELTARESMIN_IsNull;
  private int     PACKREDUNDANCYDEF_Data;
  private boolean PACKREDUNDANCYDEF_IsNull;
  private int     PACKREDUNDANCYMAX_Data;
  private boolean PACKREDUNDANCYMAX_IsNull;
  private int     PACKREDUNDANCYMIN_Data;
  private boolean PACKREDUNDANCYMIN_IsNull;
  private int     DATAREDUNDANCYDEF_Data;
  private boolean DATAREDUNDANCYDEF_IsNull;
  private int     DATAREDUNDANCYMAX_Data;
  private boolean DATAREDUNDANCYMAX_IsNull;
  private int     DATAREDUNDANCYMIN_Data;
  private boolean DATAREDUNDANCYMIN_IsNull;
  private String  REDUNDANCY_Data;
  /**
   * Holds the key of the related storage controller; getDmstoragecontroller_dmPrimaryKey and
   * getDmstoragecontrollerKey both return this same field.
   */
  private String  DMSTORAGECONTROLLER_DMPRIMAR16_Data;

    // getter and setter methods
  
  public String getDmPrimaryKey() {
    return DMPRIMARYKEY_Data;
  }
  
  public void setDmPrimaryKey(String x) {
    DMPRIMARYKEY_Data = x;
  }
  
  /**
   * The setDataFor methods are the extractor's entry point; for string columns they write the same
   * field as the matching public setter.
   */
  public void setDataForDMPRIMARYKEY(String data) {
    this.DMPRIMARYKEY_Data = data;
  }
  
  
  public String getCimObjectPath() {
    return CIMOBJECTPATH_Data;
  }
  
  public void setCimObjectPath(String x) {
    CIMOBJECTPATH_Data = x;
  }
  
  public void setDataForCIMOBJECTPATH(String data) {
    this.CIMOBJECTPATH_Data = data;
  }
  
  
  /**
   * Builds a new Long from the stored number on each call, or returns null when the flag is set;
   * callers comparing results must use equals, since two calls give distinct objects.
   */
  public Long getTotalManagedSpace() {
    if (TOTALMANAGEDSPACE_IsNull)
      return null;
    else
      return new Long(TOTALMANAGEDSPACE_Data);
  }
  
  /**
   * A null argument only raises the flag and leaves the old number in place. For example, after
   * setTotalManagedSpace(500L) and then setTotalManagedSpace(null), the field still holds 500 but
   * the getter returns null; a later non-null call clears the flag and overwrites the number.
   */
  public void setTotalManagedSpace(Long x) {
    if (x==null) 
      TOTALMANAGEDSPACE_IsNull = true;
    else {
      TOTALMANAGEDSPACE_IsNull=false;
      TOTALMANAGEDSPACE_Data = x.longValue();
    }
  }
  
  /**
   * Stores the extractor's raw value and null flag together without checking one against the
   * other, so a true flag hides whatever number arrives with it.
   */
  public void setDataForTOTALMANAGEDSPACE(long data, boolean isNull) {
    this.TOTALMANAGEDSPACE_Data = data;
    this.TOTALMANAGEDSPACE_IsNull = isNull;
  }
  
  
  public String getPoolID() {
    return POOLID_Data;
  }
  
  public void setPoolID(String x) {
    POOLID_Data = x;
  }
  
  public void setDataForPOOLID(String data) {
    this.POOLID_Data = data;
  }
  
  
  /**
   * Returns the primitive flag; the extractor stores true only when the column reads as 1.
   */
  public boolean getPrimordial() {
    return PRIMORDIAL_Data;
  }
  
  public void setPrimordial(boolean x) {
	    PRIMORDIAL_Data = x;
	  }
	  
	  public void setDataForPRIMORDIAL(boolean data) {
		    this.PRIMORDIAL_Data = data;
		  }
	  
  
  /**
   * Returns a plain long; with no null flag, this accessor cannot report a missing value.
   */
  public long getRemainingManagedSpace() {
    return REMAININGMANAGEDSPACE_Data;
  }
  
  public void setRemainingManagedSpace(long x) {
    REMAININGMANAGEDSPACE_Data = x;
  }
  
  public void setDataForREMAININGMANAGEDSPACE(long data) {
    this.REMAININGMANAGEDSPACE_Data = data;
  }
  
  
  public String getStatus() {
    return STATUS_Data;
  }
  
  public void setStatus(String x) {
    STATUS_Data = x;
  }
  
  public void setDataForSTATUS(String data) {
    this.STATUS_Data = data;
  }
  
  
  public String getElementName() {
    return ELEMENTNAME_Data;
  }
  
  public void setElementName(String x) {
    ELEMENTNAME_Data = x;
  }
  
  public void setDataForELEMENTNAME(String data) {
    this.ELEMENTNAME_Data = data;
  }
  
  
  public String getCapabilitiesElementName() {
    return CAPELEMENTNAME_Data;
  }
  
  public void setCapabilitiesElementName(String x) {
    CAPELEMENTNAME_Data = x;
  }
  
  public void setDataForCAPELEMENTNAME(String data) {
    this.CAPELEMENTNAME_Data = data;
  }
  
  
  /**
   * Uses the same flag-and-value scheme as total managed space, with Integer in place of Long;
   * each delta-reservation and redundancy field below repeats it.
   */
  public Integer getElementType() {
    if (ELEMENTTYPE_IsNull)
      return null;
    else
      return new Integer(ELEMENTTYPE_Data);
  }
  
  /**
   * Setting null keeps the previous int, e.g. a stored 2 stays in ELEMENTTYPE_Data while
   * getElementType returns null.
   */
  public void setElementType(Integer x) {
    if (x==null) 
      ELEMENTTYPE_IsNull = true;
    else {
      ELEMENTTYPE_IsNull=false;
      ELEMENTTYPE_Data = x.intValue();
    }
  }
  
  public void setDataForELEMENTTYPE(int data, boolean isNull) {
    this.ELEMENTTYPE_Data = data;
    this.ELEMENTTYPE_IsNull = isNull;
  }
  
  
  public Integer getDeltaResDefault() {
    if (DELTARESDEF_IsNull)
      return null;
    else
      return new Integer(DELTARESDEF_Data);
  }
  
  public void setDeltaResDefault(Integer x) {
    if (x==null) 
      DELTARESDEF_IsNull = true;
    else {
      DELTARESDEF_IsNull=false;
      DELTARESDEF_Data = x.intValue();
    }
  }
  
  public void setDataForDELTARESDEF(int data, boolean isNull) {
    this.DELTARESDEF_Data = data;
    this.DELTARESDEF_IsNull = isNull;
  }
  
  
  public Integer getDeltaResMax() {
    if (DELTARESMAX_IsNull)
      return null;
    else
      return new Integer(DELTARESMAX_Data);
  }
  
  public void setDeltaResMax(Integer x) {
    if (x==null) 
      DELTARESMAX_IsNull = true;
    else {
      DELTARESMAX_IsNull=false;
      DELTARESMAX_Data = x.intValue();
    }
  }
  
  public void setDataForDELTARESMAX(int data, boolean isNull) {
    this.DELTARESMAX_Data = data;
    this.DELTARESMAX_IsNull = isNull;
  }
  
  
  public Integer getDeltaResMin() {
    if (DELTARESMIN_IsNull)
      return null;
    else
      return new Integer(DELTARESMIN_Data);
  }
  
  public void setDeltaResMin(Integer x) {
    if (x==null) 
      DELTARESMIN_IsNull = true;
    else {
      DELTARESMIN_IsNull=false;
      DELTARESMIN_Data = x.intValue();
    }
  }
  
  public void setDataForDELTARESMIN(int data, boolean isNull) {
    this.DELTARESMIN_Data = data;
    this.DELTARESMIN_IsNull = isNull;
  }
  
  
  public Integer getPackageRedDefault() {
    if (PACKREDUNDANCYDEF_IsNull)
      return null;
    else
      return new Integer(PACKREDUNDANCYDEF_Data);
  }
  
  public void setPackageRedDefault(Integer x) {
    if (x==null) 
      PACKREDUNDANCYDEF_IsNull = true;
    else {
      PACKREDUNDANCYDEF_IsNull=false;
      PACKREDUNDANCYDEF_Data = x.intValue();
    }
  }
  
  public void setDataForPACKREDUNDANCYDEF(int data, boolean isNull) {
    this.PACKREDUNDANCYDEF_Data = data;
    this.PACKREDUNDANCYDEF_IsNull = isNull;
  }
  
  
  public Integer getPackageRedMax() {
    if (PACKREDUNDANCYMAX_IsNull)
      return null;
    else
      return new Integer(PACKREDUNDANCYMAX_Data);
  }
  
  public void setPackageRedMax(Integer x) {
    if (x==null) 
      PACKREDUNDANCYMAX_IsNull = true;
    else {
      PACKREDUNDANCYMAX_IsNull=false;
      PACKREDUNDANCYMAX_Data = x.intValue();
    }
  }
  
  public void setDataForPACKREDUNDANCYMAX(int data, boolean isNull) {
    this.PACKREDUNDANCYMAX_Data = data;
    this.PACKREDUNDANCYMAX_IsNull = isNull;
  }
  
  
  public Integer getPackageRedMin() {
    if (PACKREDUNDANCYMIN_IsNull)
      return null;
    else
      return new Integer(PACKREDUNDANCYMIN_Data);
  }
  
  public void setPackageRedMin(Integer x) {
    if (x==null) 
      PACKREDUNDANCYMIN_IsNull = true;
    else {
      PACKREDUNDANCYMIN_IsNull=false;
      PACKREDUNDANCYMIN_Data = x.intValue();
    }
  }
  
  public void setDataForPACKREDUNDANCYMIN(int data, boolean isNull) {
    this.PACKREDUNDANCYMIN_Data = data;
    this.PACKREDUNDANCYMIN_IsNull = isNull;
  }
  
  
  public Integer getDataRedDefault() {
    if (DATAREDUNDANCYDEF_IsNull)
      return null;
    else
      return new Integer(DATAREDUNDANCYDEF_Data);
  }
  
  public void setDataRedDefault(Integer x) {
    if (x==null) 
      DATAREDUNDANCYDEF_IsNull = true;
    else {
      DATAREDUNDANCYDEF_IsNull=false;
      DATAREDUNDANCYDEF_Data = x.intValue();
    }
  }
  
  public void setDataForDATAREDUNDANCYDEF(int data, boolean isNull) {
    this.DATAREDUNDANCYDEF_Data = data;
    this.DATAREDUNDANCYDEF_IsNull = isNull;
  }
  
  
  public Integer getDataRedMax() {
    if (DATAREDUNDANCYMAX_IsNull)
      return null;
    else
      return new Integer(DATAREDUNDANCYMAX_Data);
  }
  
  public void setDataRedMax(Integer x) {
    if (x==null) 
      DATAREDUNDANCYMAX_IsNull = true;
    else {
      DATAREDUNDANCYMAX_IsNull=false;
      DATAREDUNDANCYMAX_Data = x.intValue();
    }
  }
  
  public void setDataForDATAREDUNDANCYMAX(int data, boolean isNull) {
    this.DATAREDUNDANCYMAX_Data = data;
    this.DATAREDUNDANCYMAX_IsNull = isNull;
  }
  
  
  public Integer getDataRedMin() {
    if (DATAREDUNDANCYMIN_IsNull)
      return null;
    else
      return new Integer(DATAREDUNDANCYMIN_Data);
  }
  
  public void setDataRedMin(Integer x) {
    if (x==null) 
      DATAREDUNDANCYMIN_IsNull = true;
    else {
      DATAREDUNDANCYMIN_IsNull=false;
      DATAREDUNDANCYMIN_Data = x.intValue();
    }
  }
  
  public void setDataForDATAREDUNDANCYMIN(int data, boolean isNull) {
    this.DATAREDUNDANCYMIN_Data = data;
    this.DATAREDUNDANCYMIN_IsNull = isNull;
  }
  
  
  public String getRedundancy() {
    return REDUNDANCY_Data;
  }
  
  public void setRedundancy(String x) {
    REDUNDANCY_Data = x;
  }
  
  public void setDataForREDUNDANCY(String data) {
    this.REDUNDANCY_Data = data;
  }
  
  
  public String getDmstoragecontroller_dmPrimaryKey() {
    return DMSTORAGECONTROLLER_DMPRIMAR16_Data;
  }
  
  public void setDmstoragecontroller_dmPrimaryKey(String x) {
    DMSTORAGECONTROLLER_DMPRIMAR16_Data = x;
  }
  
  public void setDataForDMSTORAGECONTROLLER_DMPRIMAR16(String data) {
    this.DMSTORAGECONTROLLER_DMPRIMAR16_Data = data;
  }
    // foreign key getter method
  
  public String getDmstoragecontrollerKey() {
    // Returns the same field as getDmstoragecontroller_dmPrimaryKey; getForeignKey calls this one.
    return DMSTORAGECONTROLLER_DMPRIMAR16_Data;
  }
  
  /**
   * Maps an edge name to the key of the related bean; only the exact, case-sensitive name
   * dmstoragecontroller matches.
   */
  public Object getForeignKey( String edgeName ){
    // Calls equals on the argument, so a null edgeName throws NullPointerException.
    if (edgeName.equals("dmstoragecontroller"))
      return getDmstoragecontrollerKey();

    // Any other edge name gives null, the same result as a storage-controller key that is itself
    // null.
    return null;
  }
  
};
