/*
 * Holds one DevCredCmp row in the persistence cache, with one field per table column: six strings
 * and two int ports. The extractor fills a new entry through the setDataFor methods, one value per
 * data column. Each field also has a getter and setter from the cache-entry interface, and both
 * setters assign the field directly with no checks or conversion.
 */
package com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.mdm.pm.advisor.websphere_deploy.DevCredCmpBeanCacheEntry_87a72624;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * The DevCredCmpBeanCacheEntryImpl class extends DataCacheEntry and implements DevCredCmpBeanCacheEntry.
 * Instances of this class represent the contents of the cache.  The getters and setters for
 * the user's instance fields are implemented here.
 */
public class DevCredCmpBeanCacheEntryImpl_87a72624 extends DataCacheEntry implements DevCredCmpBeanCacheEntry_87a72624
{

   //  Instance variables (1 for each CMP Field)
   private String DEVICEID_Data;
   /**
    * Until they are set, the string fields are null and the two int port fields are 0.
    */
   private String DEVICETYPE_Data;
   private String PRIMADDR_Data;
   private String SECADDR_Data;
   private int PRIMPORT_Data;
   private int SECPORT_Data;
   private String USERNAME_Data;
   private String PASSWORD_Data;


   // getters and setters for instance fields (1x number of CMP fields)
   public String getDeviceId()
   {
      return DEVICEID_Data;
   }
   public void setDeviceId(String value)
   {
      DEVICEID_Data = value;
   }
   /**
    * The extractor calls this setter when building the entry from a result row. It has the same
    * effect as setDeviceId, and the same pairing holds for every other field.
    */
   public void setDataForDEVICEID(String value)
   {
      DEVICEID_Data = value;
   }
   public String getDeviceType()
   {
      return DEVICETYPE_Data;
   }
   public void setDeviceType(String value)
   {
      DEVICETYPE_Data = value;
   }
   public void setDataForDEVICETYPE(String value)
   {
      DEVICETYPE_Data = value;
   }
   public String getPrimAddr()
   {
      return PRIMADDR_Data;
   }
   public void setPrimAddr(String value)
   {
      PRIMADDR_Data = value;
   }
   public void setDataForPRIMADDR(String value)
   {
      PRIMADDR_Data = value;
   }
   public String getSecAddr()
   {
      return SECADDR_Data;
   }
   public void setSecAddr(String value)
   {
      SECADDR_Data = value;
   }
   public void setDataForSECADDR(String value)
   {
      SECADDR_Data = value;
   }
   public int getPrimPort()
   {
      return PRIMPORT_Data;
   }
   public void setPrimPort(int value)
   {
      PRIMPORT_Data = value;
   }
   /**
    * The value arrives from the extractor's getInt on the row's fifth data column.
    */
   public void setDataForPRIMPORT(int value)
   {
      PRIMPORT_Data = value;
   }
   public int getSecPort()
   {
      return SECPORT_Data;
   }
   public void setSecPort(int value)
   {
      SECPORT_Data = value;
   }
   public void setDataForSECPORT(int value)
   {
      SECPORT_Data = value;
   }
   public String getUserName()
   {
      return USERNAME_Data;
   }
   public void setUserName(String value)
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

}
