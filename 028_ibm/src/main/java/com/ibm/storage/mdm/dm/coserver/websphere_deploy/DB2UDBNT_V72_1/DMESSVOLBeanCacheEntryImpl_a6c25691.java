/*
 * Holds one row of the DMESSVOL table as plain fields, one per column, each with a getter, a
 * bean-style setter and a setDataFor setter that write the same field. The extractor in this
 * document builds an entry by calling the setDataFor methods in column order, so both setter paths
 * leave the same state. getForeignKey exposes the storage-pool key column under the element name
 * "dmstoragepool" so the cache can follow that relationship. Nothing is checked or converted here:
 * nulls and any numeric values are stored exactly as passed.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

/**
 * Extends the framework's DataCacheEntry, so instances are what extractData returns to the
 * persistence layer for caching.
 */
public class DMESSVOLBeanCacheEntryImpl_a6c25691
    extends com.ibm.ws.ejbpersistence.cache.DataCacheEntry implements com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSVOLBeanCacheEntry_a6c25691 {
   /**
    * Filled from data column 1, the same column the extractor also returns separately as the
    * primary key.
    */
   private String DMPRIMARYKEY_Data;
   private String CIMOBJECTPATH_Data;
   /**
    * Read with row.getFloat, so the column value arrives as a float.
    */
   private float CAPACITY_Data;
   private String UNITS_Data;
   private int ENABLEDSTATUS_Data;
   private int REQUESTEDSTATUS_Data;
   private int PACKAGEREDUNDANCY_Data;
   private int DATAREDUNDANCY_Data;
   /**
    * Derived by the extractor from a short column compared with 1: a stored 1 gives true, while 0,
    * 2 or -1 all give false.
    */
   private boolean ISASSIGNED_Data;
   private int NAMEFORMAT_Data;
   private String NAME_Data;
   private String ELEMENTNAME_Data;
   private String ID_Data;
   private String VS_Data;
   private String LSS_Data;
   private int VOLNUMBER_Data;
   /**
    * The only foreign key column; getDmstoragepool_dmPrimaryKey, getDmstoragepoolKey and
    * getForeignKey all return this one field.
    */
   private String DMSTORAGEPOOL_DMPRIMARYKEY_Data;

   public String getDmPrimaryKey(){
      return this.DMPRIMARYKEY_Data;
   }

   public void setDmPrimaryKey(String value) {
      this.DMPRIMARYKEY_Data = value;
   }

   /**
    * The setDataFor form is the one the extractor calls when loading a row; it has the same effect
    * as setDmPrimaryKey.
    */
   public void setDataForDMPRIMARYKEY(String value) {
      this.DMPRIMARYKEY_Data = value;
   }

   public String getCimObjectPath(){
      return this.CIMOBJECTPATH_Data;
   }

   public void setCimObjectPath(String value) {
      this.CIMOBJECTPATH_Data = value;
   }

   public void setDataForCIMOBJECTPATH(String value) {
      this.CIMOBJECTPATH_Data = value;
   }

   public float getCapacity(){
      return this.CAPACITY_Data;
   }

   public void setCapacity(float value) {
      this.CAPACITY_Data = value;
   }

   public void setDataForCAPACITY(float value) {
      this.CAPACITY_Data = value;
   }

   public String getUnits(){
      return this.UNITS_Data;
   }

   public void setUnits(String value) {
      this.UNITS_Data = value;
   }

   public void setDataForUNITS(String value) {
      this.UNITS_Data = value;
   }

   public int getEnabledStatus(){
      return this.ENABLEDSTATUS_Data;
   }

   public void setEnabledStatus(int value) {
      this.ENABLEDSTATUS_Data = value;
   }

   public void setDataForENABLEDSTATUS(int value) {
      this.ENABLEDSTATUS_Data = value;
   }

   public int getRequestedStatus(){
      return this.REQUESTEDSTATUS_Data;
   }

   public void setRequestedStatus(int value) {
      this.REQUESTEDSTATUS_Data = value;
   }

   public void setDataForREQUESTEDSTATUS(int value) {
      this.REQUESTEDSTATUS_Data = value;
   }

   public int getPackageRedundancy(){
      return this.PACKAGEREDUNDANCY_Data;
   }

   public void setPackageRedundancy(int value) {
      this.PACKAGEREDUNDANCY_Data = value;
   }

   public void setDataForPACKAGEREDUNDANCY(int value) {
      this.PACKAGEREDUNDANCY_Data = value;
   }

   public int getDataRedundancy(){
      return this.DATAREDUNDANCY_Data;
   }

   public void setDataRedundancy(int value) {
      this.DATAREDUNDANCY_Data = value;
   }

   public void setDataForDATAREDUNDANCY(int value) {
      this.DATAREDUNDANCY_Data = value;
   }

   public boolean getIsAssigned(){
      return this.ISASSIGNED_Data;
   }

   public void setIsAssigned(boolean value) {
      this.ISASSIGNED_Data = value;
   }

   public void setDataForISASSIGNED(boolean value) {
      this.ISASSIGNED_Data = value;
   }

   public int getNameFormat(){
      return this.NAMEFORMAT_Data;
   }

   public void setNameFormat(int value) {
      this.NAMEFORMAT_Data = value;
   }

   public void setDataForNAMEFORMAT(int value) {
      this.NAMEFORMAT_Data = value;
   }

   public String getName(){
      return this.NAME_Data;
   }

   public void setName(String value) {
      this.NAME_Data = value;
   }

   public void setDataForNAME(String value) {
      this.NAME_Data = value;
   }

   public String getElementName(){
      return this.ELEMENTNAME_Data;
   }

   public void setElementName(String value) {
      this.ELEMENTNAME_Data = value;
   }

   public void setDataForELEMENTNAME(String value) {
      this.ELEMENTNAME_Data = value;
   }

   public String getId(){
      return this.ID_Data;
   }

   public void setId(String value) {
      this.ID_Data = value;
   }

   public void setDataForID(String value) {
      this.ID_Data = value;
   }

   public String getVs(){
      return this.VS_Data;
   }

   public void setVs(String value) {
      this.VS_Data = value;
   }

   public void setDataForVS(String value) {
      this.VS_Data = value;
   }

   public String getLss(){
      return this.LSS_Data;
   }

   public void setLss(String value) {
      this.LSS_Data = value;
   }

   public void setDataForLSS(String value) {
      this.LSS_Data = value;
   }

   public int getVolnumber(){
      return this.VOLNUMBER_Data;
   }

   public void setVolnumber(int value) {
      this.VOLNUMBER_Data = value;
   }

   public void setDataForVOLNUMBER(int value) {
      this.VOLNUMBER_Data = value;
   }

   public String getDmstoragepool_dmPrimaryKey(){
      return this.DMSTORAGEPOOL_DMPRIMARYKEY_Data;
   }

   public void setDmstoragepool_dmPrimaryKey(String value) {
      this.DMSTORAGEPOOL_DMPRIMARYKEY_Data = value;
   }

   /**
    * Called last by the extractor, with data column 17.
    */
   public void setDataForDMSTORAGEPOOL_DMPRIMARYKEY(String value) {
      this.DMSTORAGEPOOL_DMPRIMARYKEY_Data = value;
   }

   /**
    * Returns the same field as getDmstoragepool_dmPrimaryKey; the injector uses this form to fill
    * slot 16 of the create and store records.
    */
   public String getDmstoragepoolKey(){
      return this.DMSTORAGEPOOL_DMPRIMARYKEY_Data;
   }

   /**
    * Only the exact name "dmstoragepool" gives a key; any other name gives null, and a null
    * element throws NullPointerException because equals is called on it.
    */
   public java.lang.Object getForeignKey(String element) {
      if (element.equals("dmstoragepool"))
         return getDmstoragepoolKey();
      return null;
   }

}
