/*
 * Holds one cached row of DMReference data for the WebSphere EJB persistence layer: fourteen
 * column values that the extractor fills through the setDataFor methods after it reads a result
 * row. Each column has a getter and two setters that assign the same field, so the bean-facing
 * setX and the loader-facing setDataForX are interchangeable. The last field is also the foreign
 * key to the dmcimom side. It can be read through its own getter, through getDmcimomKey, or by
 * name through getForeignKey. Nothing is validated or converted here, and fields keep Java
 * defaults (null, false, 0) until they are set.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMReferenceBeanCacheEntry_b1af4a76;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Data for the WebSphere Persistence Manager. 
 */ 
public class DMReferenceBeanCacheEntryImpl_b1af4a76 extends DataCacheEntry 
                                                     implements DMReferenceBeanCacheEntry_b1af4a76
{

   //-------------------------------------------------------------------------
   // Member variables
   //-------------------------------------------------------------------------

   private String TYPE1_Data;
   private String URL_Data;
   private String VPD_Data;
   private String IPADDRESS_Data;
   /**
    * Stored as a boolean, but the extractor derives it from a short column, so only a stored value
    * of 1 yields true.
    */
   private boolean COLLECTIONCOMPLETE_Data;
   /**
    * Kept as a raw short; its accessors are named getExtCollectionStatus and
    * setExtCollectionStatus rather than after the field.
    */
   private short EXTCOLLECTIONCOMPLETE_Data;
   private String PROFILE_Data;
   private String SUBPROFILE_Data;
   private String SMISVERSION_Data;
   private String CODELEVEL_Data;
   private String MANUFACTURER_Data;
   private String MODEL_Data;
   private String NAMESPACE_Data;
   /**
    * Holds the value of the last data column; it is the key returned for the dmcimom relationship.
    */
   private String DMCIMOM_DMPRIMARYKEY_Data;

   //-------------------------------------------------------------------------
   // Access methods.
   //-------------------------------------------------------------------------

   public String getType()
   {
      return TYPE1_Data;
   }

   public void setType(String data)
   {
      TYPE1_Data = data;
   }

   /**
    * Same assignment as setType; the extractor uses this setDataFor form when it loads a row.
    */
   public void setDataForTYPE1(String data)
   {
      TYPE1_Data = data;
   }

   public String getUrl()
   {
      return URL_Data;
   }

   public void setUrl(String data)
   {
      URL_Data = data;
   }

   public void setDataForURL(String data)
   {
      URL_Data = data;
   }

   public String getVpd()
   {
      return VPD_Data;
   }

   public void setVpd(String data)
   {
      VPD_Data = data;
   }

   public void setDataForVPD(String data)
   {
      VPD_Data = data;
   }

   public String getIpaddress()
   {
      return IPADDRESS_Data;
   }

   public void setIpaddress(String data)
   {
      IPADDRESS_Data = data;
   }

   public void setDataForIPADDRESS(String data)
   {
      IPADDRESS_Data = data;
   }

   public boolean getCollectionComplete()
   {
      return COLLECTIONCOMPLETE_Data;
   }

   public void setCollectionComplete(boolean data)
   {
      COLLECTIONCOMPLETE_Data = data;
   }

   public void setDataForCOLLECTIONCOMPLETE(boolean data)
   {
      COLLECTIONCOMPLETE_Data = data;
   }

   public short getExtCollectionStatus()
   {
      return EXTCOLLECTIONCOMPLETE_Data;
   }

   public void setExtCollectionStatus(short data)
   {
      EXTCOLLECTIONCOMPLETE_Data = data;
   }

   public void setDataForEXTCOLLECTIONCOMPLETE(short data)
   {
      EXTCOLLECTIONCOMPLETE_Data = data;
   }

   public String getProfile()
   {
      return PROFILE_Data;
   }

   public void setProfile(String data)
   {
      PROFILE_Data = data;
   }

   public void setDataForPROFILE(String data)
   {
      PROFILE_Data = data;
   }

   public String getSubprofile()
   {
      return SUBPROFILE_Data;
   }

   public void setSubprofile(String data)
   {
      SUBPROFILE_Data = data;
   }

   public void setDataForSUBPROFILE(String data)
   {
      SUBPROFILE_Data = data;
   }

   public String getSmisVersion()
   {
      return SMISVERSION_Data;
   }

   public void setSmisVersion(String data)
   {
      SMISVERSION_Data = data;
   }

   public void setDataForSMISVERSION(String data)
   {
      SMISVERSION_Data = data;
   }

   public String getCodeLevel()
   {
      return CODELEVEL_Data;
   }

   public void setCodeLevel(String data)
   {
      CODELEVEL_Data = data;
   }

   public void setDataForCODELEVEL(String data)
   {
      CODELEVEL_Data = data;
   }

   public String getManufacturer()
   {
      return MANUFACTURER_Data;
   }

   public void setManufacturer(String data)
   {
      MANUFACTURER_Data = data;
   }

   public void setDataForMANUFACTURER(String data)
   {
      MANUFACTURER_Data = data;
   }

   public String getModel()
   {
      return MODEL_Data;
   }

   public void setModel(String data)
   {
      MODEL_Data = data;
   }

   public void setDataForMODEL(String data)
   {
      MODEL_Data = data;
   }

   public String getNamespace()
   {
      return NAMESPACE_Data;
   }

   public void setNamespace(String data)
   {
      NAMESPACE_Data = data;
   }

   public void setDataForNAMESPACE(String data)
   {
      NAMESPACE_Data = data;
   }

   public String getDmcimom_dmPrimaryKey()
   {
      return DMCIMOM_DMPRIMARYKEY_Data;
   }

   public void setDmcimom_dmPrimaryKey(String data)
   {
      DMCIMOM_DMPRIMARYKEY_Data = data;
   }

   public void setDataForDMCIMOM_DMPRIMARYKEY(String data)
   {
      DMCIMOM_DMPRIMARYKEY_Data = data;
   }

   //-------------------------------------------------------------------------

   public String getDmcimomKey() {
      // Returns the same field as getDmcimom_dmPrimaryKey, so both names always give the same
      // value without extra bookkeeping.
      return DMCIMOM_DMPRIMARYKEY_Data;
   }


   //-------------------------------------------------------------------------

   public Object getForeignKey(String value) {
      // Matching is exact and case-sensitive, and a null argument throws NullPointerException
      // because equals is called on it.
      if (value.equals("dmcimom")) {
         return getDmcimomKey();
      } else {
         // Any relationship name other than dmcimom, such as DMCIMOM, gets null here instead of an
         // exception.
         return null;
      }
   }

   //-------------------------------------------------------------------------

}
