/*
 * Holds one cached row of a backend-controller record for the EJB persistence cache. The extractor
 * builds an entry and fills each field through its setDataFor method, reading the values from data
 * columns 1 to 14 in field order. The get methods then serve those values. Each plain setter
 * writes the same field as its setDataFor counterpart. getForeignKey exposes the last field as the
 * key of the related dmsvc record.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSVCBackendControllerBeanCacheEntry_0bfa5c5f;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Extends DataCacheEntry so the persistence layer can hold it, and implements the bean-specific
 * cache-entry interface that callers read through.
 */
public class DMSVCBackendControllerBeanCacheEntryImpl_0bfa5c5f extends DataCacheEntry implements DMSVCBackendControllerBeanCacheEntry_0bfa5c5f 
{

   /**
    * Filled from data column 1, the same column the extractor reads as the primary key, so this
    * field and the entry's key hold one value.
    */
   private String DMPRIMARYKEY_Data;
   private String CIMOBJECTPATH_Data;
   private String NAME_Data;
   private String STATUS_Data;
   private String SYSTEMNAME_Data;
   private String DEVICEID_Data;
   private String WWNN_Data;
   private String WWPN_Data;
   private String WWPNPATHCOUNT_Data;
   /**
    * Primitive int, so an entry whose setter was never called reports 0 rather than null; the
    * extractor fills it with getInt from data column 10.
    */
   private int ENABLEDSTATUS_Data;
   /**
    * Also primitive and filled with getInt, from data column 11; unset it reads as 0.
    */
   private int REQUESTEDSTATUS_Data;
   private String SERIAL_Data;
   private String VENDOR_Data;
   /**
    * Filled last, from data column 14; it is the value that getDmsvcKey and getForeignKey return.
    */
   private String DMSVC_DMPRIMARYKEY_Data;

   public String getDmPrimaryKey()
   {
      return DMPRIMARYKEY_Data;
   }


   /**
    * Writes the same field as setDataForDMPRIMARYKEY, so either one replaces whatever the other
    * stored.
    */
   public void setDmPrimaryKey(String val)
   {
      this.DMPRIMARYKEY_Data = val;
   }

   // called by extractor
   public void setDataForDMPRIMARYKEY(String val)
   {
      DMPRIMARYKEY_Data= val;
   }

   public String getCimObjectPath()
   {
      return CIMOBJECTPATH_Data;
   }


   public void setCimObjectPath(String val)
   {
      this.CIMOBJECTPATH_Data = val;
   }

   // called by extractor
   public void setDataForCIMOBJECTPATH(String val)
   {
      CIMOBJECTPATH_Data= val;
   }

   public String getName()
   {
      return NAME_Data;
   }


   public void setName(String val)
   {
      this.NAME_Data = val;
   }

   // called by extractor
   public void setDataForNAME(String val)
   {
      NAME_Data= val;
   }

   public String getStatus()
   {
      return STATUS_Data;
   }


   public void setStatus(String val)
   {
      this.STATUS_Data = val;
   }

   // called by extractor
   public void setDataForSTATUS(String val)
   {
      STATUS_Data= val;
   }

   public String getSystemName()
   {
      return SYSTEMNAME_Data;
   }


   public void setSystemName(String val)
   {
      this.SYSTEMNAME_Data = val;
   }

   // called by extractor
   public void setDataForSYSTEMNAME(String val)
   {
      SYSTEMNAME_Data= val;
   }

   public String getDeviceID()
   {
      return DEVICEID_Data;
   }


   public void setDeviceID(String val)
   {
      this.DEVICEID_Data = val;
   }

   // called by extractor
   public void setDataForDEVICEID(String val)
   {
      DEVICEID_Data= val;
   }

   public String getWwnn()
   {
      return WWNN_Data;
   }


   public void setWwnn(String val)
   {
      this.WWNN_Data = val;
   }

   // called by extractor
   public void setDataForWWNN(String val)
   {
      WWNN_Data= val;
   }

   public String getWwpn()
   {
      return WWPN_Data;
   }


   public void setWwpn(String val)
   {
      this.WWPN_Data = val;
   }

   // called by extractor
   public void setDataForWWPN(String val)
   {
      WWPN_Data= val;
   }

   public String getWwpnPathCount()
   {
      return WWPNPATHCOUNT_Data;
   }


   public void setWwpnPathCount(String val)
   {
      this.WWPNPATHCOUNT_Data = val;
   }

   // called by extractor
   public void setDataForWWPNPATHCOUNT(String val)
   {
      WWPNPATHCOUNT_Data= val;
   }

   public int getEnabledStatus()
   {
      return ENABLEDSTATUS_Data;
   }


   public void setEnabledStatus(int val)
   {
      this.ENABLEDSTATUS_Data = val;
   }

   // called by extractor
   public void setDataForENABLEDSTATUS(int val)
   {
      ENABLEDSTATUS_Data= val;
   }

   public int getRequestedStatus()
   {
      return REQUESTEDSTATUS_Data;
   }


   public void setRequestedStatus(int val)
   {
      this.REQUESTEDSTATUS_Data = val;
   }

   // called by extractor
   public void setDataForREQUESTEDSTATUS(int val)
   {
      REQUESTEDSTATUS_Data= val;
   }

   public String getSerial()
   {
      return SERIAL_Data;
   }


   public void setSerial(String val)
   {
      this.SERIAL_Data = val;
   }

   // called by extractor
   public void setDataForSERIAL(String val)
   {
      SERIAL_Data= val;
   }

   public String getVendor()
   {
      return VENDOR_Data;
   }


   public void setVendor(String val)
   {
      this.VENDOR_Data = val;
   }

   // called by extractor
   public void setDataForVENDOR(String val)
   {
      VENDOR_Data= val;
   }

   public String getDmsvc_dmPrimaryKey()
   {
      return DMSVC_DMPRIMARYKEY_Data;
   }


   public void setDmsvc_dmPrimaryKey(String val)
   {
      this.DMSVC_DMPRIMARYKEY_Data = val;
   }

   // called by extractor
   public void setDataForDMSVC_DMPRIMARYKEY(String val)
   {
      DMSVC_DMPRIMARYKEY_Data= val;
   }

   /**
    * Returns the same field as getDmsvc_dmPrimaryKey; getForeignKey uses this name.
    */
   public String getDmsvcKey()
   {
      return DMSVC_DMPRIMARYKEY_Data;
   }

	/**
	 * Calls equals on the argument, so a null key throws NullPointerException. For example,
	 * "dmsvc" returns the stored dmsvc key, while "other" returns null.
	 */
	public Object getForeignKey(String accessIntentKeyValue) {
		if (accessIntentKeyValue.equals("dmsvc")){
			return getDmsvcKey();
		}
		return null;
	}

}
