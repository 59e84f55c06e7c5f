package com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ess.mapping.websphere_deploy.ESSServerMappingBeanCacheEntry_9cf23f82;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Cache entry holding one row's column values; the essInformation array is kept in serialized byte
 * form.
 */
public class ESSServerMappingBeanCacheEntryImpl_9cf23f82 extends DataCacheEntry implements ESSServerMappingBeanCacheEntry_9cf23f82 {
   // essName field.
   private String ESSNAME_Data;
   // serverLocation field.
   private String SERVERLOCATION_Data;
   // essInformation field.
   private byte [] ESSINFORMATION_Data;
   // serverLocation for FK field for relationship serverlocationmapping
   private String SERVERLOCATIONMAPPING_SERVERL2_Data;
   
   /**
    * @return      String the essName field.
    */
   public String getEssName() {
      String returnString = ESSNAME_Data;

      return returnString; 
   }

   /**
    * @param essName String the essName field.
    */
   public void setEssName(String essName) {
      ESSNAME_Data = essName;
   }

   public void setDataForESSNAME(String essName) {
      ESSNAME_Data = essName; 
   }

   /**
    * @return      String the serverLocation field.
    */
   public String getServerLocation() {
      String returnString = SERVERLOCATION_Data;

      return returnString; 
   }

   /**
    * @param serverLocation String the serverLocation field.
    */
   public void setServerLocation(String serverLocation) {
      SERVERLOCATION_Data = serverLocation;
   }

   public void setDataForSERVERLOCATION(String serverLocation) {
      SERVERLOCATION_Data = serverLocation; 
   }

   /**
    * @return      String[] the essInformation field.
    */
   public String[] getEssInformation() {
      // Conversion runs even when the stored bytes are null; the result is then discarded and null
      // returned.
      Object myObject = VapBinaryStreamToSerializableObjectConverter.singleton()
         .objectFrom(ESSINFORMATION_Data);

      String[] returnString = (ESSINFORMATION_Data == null) ? null : ( String[]) myObject;

      return returnString; 
   }

   /**
    * @param essInformation String[] the essInformation field.
    */
   public void setEssInformation(String[] essInformation) {
      // Serializes the array to bytes; getEssInformation reverses this on read.
      ESSINFORMATION_Data = (byte[]) VapBinaryStreamToSerializableObjectConverter.singleton()
         .dataFrom(essInformation);
   }

   /**
    * Takes the blob bytes as read from the row, without conversion.
    */
   public void setDataForESSINFORMATION(byte[] essInformation) {
      ESSINFORMATION_Data = essInformation; 
   }

   /**
    * @return the serverLocation field from serverlocationmapping
    */
   public String getServerlocationmapping_serverLocation() {
      return SERVERLOCATIONMAPPING_SERVERL2_Data;
   }

   /**
    * @param serverLocation the value for the serverLocation field from serverlocationmapping
    */
   public void setServerlocationmapping_serverLocation(String serverLocation) {
      SERVERLOCATIONMAPPING_SERVERL2_Data = serverLocation;
   }

   public void setDataForSERVERLOCATIONMAPPING_SERVERL2(String serverLocation) {
      SERVERLOCATIONMAPPING_SERVERL2_Data = serverLocation; 
   }

   /**
    * @return      String key for relation field serverlocationmapping
    */
   public String getServerlocationmappingKey() {
      // The relationship key is the foreign-key column value itself; null when the row has none.
      String returnString = SERVERLOCATIONMAPPING_SERVERL2_Data;  

      return returnString; 
   }
   
   /**
    * Returns the foreign key for the named relationship, or null if unknown.
    */
   public Object getForeignKey(String relationshipName) {
      // Match is exact and case-sensitive; a null name throws NullPointerException, any other name
      // yields null.
      if (relationshipName.equals("serverlocationmapping")) { //$NON-NLS-1$
         return this.getServerlocationmappingKey(); 
      } 

      return null;
   }

}
