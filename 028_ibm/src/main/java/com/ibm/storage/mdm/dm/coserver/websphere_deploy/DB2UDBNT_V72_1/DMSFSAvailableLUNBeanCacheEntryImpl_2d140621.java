/*
 * Holds one cached row of DMSFSAvailableLUN data: twenty column values of mixed types (strings, a
 * float, ints, a boolean and a long) filled by the matching extractor after it reads a result row.
 * Every column has a getter and two setters that assign the same field; the setDataFor form is the
 * one the extractor calls. The last two fields hold keys of related records. getForeignKey returns
 * one of them by relationship name, and getDmstoragepoolKey and getDmsfsKey are shorter aliases.
 * No value is checked or converted here, and unset fields keep Java defaults such as null, 0 and
 * false.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSFSAvailableLUNBeanCacheEntry_2d140621;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Data for the WebSphere Persistence Manager. 
 */ 
public class DMSFSAvailableLUNBeanCacheEntryImpl_2d140621 extends DataCacheEntry 
                                                     implements DMSFSAvailableLUNBeanCacheEntry_2d140621
{

   //-------------------------------------------------------------------------
   // Member variables
   //-------------------------------------------------------------------------

   private String DMPRIMARYKEY_Data;
   /**
    * Filled from column 2 of the row; the field above it holds column 1, which is also the
    * extractor's key column.
    */
   private String CIMOBJECTPATH_Data;
   /**
    * Held as a float, which keeps about seven significant digits; the unit it is measured in is
    * stored separately in the units field below.
    */
   private float CAPACITY_Data;
   private String UNITS_Data;
   /**
    * Kept as a plain int with no range enforced, so any value the column holds is accepted.
    */
   private int ENABLEDSTATUS_Data;
   private int REQUESTEDSTATUS_Data;
   private int PACKAGEREDUNDANCY_Data;
   private int DATAREDUNDANCY_Data;
   /**
    * Derived by the extractor from a short column compared with 1, so only a stored 1 becomes
    * true.
    */
   private boolean ISASSIGNED_Data;
   private int NAMEFORMAT_Data;
   private String NAME_Data;
   private String ELEMENTNAME_Data;
   private String LUNID_Data;
   private String NODEWWN_Data;
   private String PORTWWN_Data;
   private String VENDOR_Data;
   private String PRODUCT_Data;
   /**
    * The only long-valued column; its accessors are getState and setState, while the loader setter
    * is setDataForSTATE1.
    */
   private long STATE1_Data;
   /**
    * Key of the related storage pool record, returned for the dmstoragepool relationship.
    */
   private String DMSTORAGEPOOL_DMPRIMARYKEY_Data;
   /**
    * Key of the related dmsfs record, returned for the dmsfs relationship.
    */
   private String DMSFS_DMPRIMARYKEY_Data;

   //-------------------------------------------------------------------------
   // Access methods.
   //-------------------------------------------------------------------------

   public String getDmPrimaryKey()
   {
      return DMPRIMARYKEY_Data;
   }

   public void setDmPrimaryKey(String data)
   {
      DMPRIMARYKEY_Data = data;
   }

   /**
    * Has the same effect as setDmPrimaryKey; every field in this class has both setter forms.
    */
   public void setDataForDMPRIMARYKEY(String data)
   {
      DMPRIMARYKEY_Data = data;
   }

   public String getCimObjectPath()
   {
      return CIMOBJECTPATH_Data;
   }

   public void setCimObjectPath(String data)
   {
      CIMOBJECTPATH_Data = data;
   }

   public void setDataForCIMOBJECTPATH(String data)
   {
      CIMOBJECTPATH_Data = data;
   }

   public float getCapacity()
   {
      return CAPACITY_Data;
   }

   public void setCapacity(float data)
   {
      CAPACITY_Data = data;
   }

   public void setDataForCAPACITY(float data)
   {
      CAPACITY_Data = data;
   }

   public String getUnits()
   {
      return UNITS_Data;
   }

   public void setUnits(String data)
   {
      UNITS_Data = data;
   }

   public void setDataForUNITS(String data)
   {
      UNITS_Data = data;
   }

   public int getEnabledStatus()
   {
      return ENABLEDSTATUS_Data;
   }

   public void setEnabledStatus(int data)
   {
      ENABLEDSTATUS_Data = data;
   }

   public void setDataForENABLEDSTATUS(int data)
   {
      ENABLEDSTATUS_Data = data;
   }

   public int getRequestedStatus()
   {
      return REQUESTEDSTATUS_Data;
   }

   public void setRequestedStatus(int data)
   {
      REQUESTEDSTATUS_Data = data;
   }

   public void setDataForREQUESTEDSTATUS(int data)
   {
      REQUESTEDSTATUS_Data = data;
   }

   public int getPackageRedundancy()
   {
      return PACKAGEREDUNDANCY_Data;
   }

   public void setPackageRedundancy(int data)
   {
      PACKAGEREDUNDANCY_Data = data;
   }

   public void setDataForPACKAGEREDUNDANCY(int data)
   {
      PACKAGEREDUNDANCY_Data = data;
   }

   public int getDataRedundancy()
   {
      return DATAREDUNDANCY_Data;
   }

   public void setDataRedundancy(int data)
   {
      DATAREDUNDANCY_Data = data;
   }

   public void setDataForDATAREDUNDANCY(int data)
   {
      DATAREDUNDANCY_Data = data;
   }

   public boolean getIsAssigned()
   {
      return ISASSIGNED_Data;
   }

   public void setIsAssigned(boolean data)
   {
      ISASSIGNED_Data = data;
   }

   public void setDataForISASSIGNED(boolean data)
   {
      ISASSIGNED_Data = data;
   }

   public int getNameFormat()
   {
      return NAMEFORMAT_Data;
   }

   public void setNameFormat(int data)
   {
      NAMEFORMAT_Data = data;
   }

   public void setDataForNAMEFORMAT(int data)
   {
      NAMEFORMAT_Data = data;
   }

   public String getName()
   {
      return NAME_Data;
   }

   public void setName(String data)
   {
      NAME_Data = data;
   }

   public void setDataForNAME(String data)
   {
      NAME_Data = data;
   }

   public String getElementName()
   {
      return ELEMENTNAME_Data;
   }

   public void setElementName(String data)
   {
      ELEMENTNAME_Data = data;
   }

   public void setDataForELEMENTNAME(String data)
   {
      ELEMENTNAME_Data = data;
   }

   public String getLunID()
   {
      return LUNID_Data;
   }

   public void setLunID(String data)
   {
      LUNID_Data = data;
   }

   public void setDataForLUNID(String data)
   {
      LUNID_Data = data;
   }

   public String getNodeWWN()
   {
      return NODEWWN_Data;
   }

   public void setNodeWWN(String data)
   {
      NODEWWN_Data = data;
   }

   public void setDataForNODEWWN(String data)
   {
      NODEWWN_Data = data;
   }

   public String getPortWWN()
   {
      return PORTWWN_Data;
   }

   public void setPortWWN(String data)
   {
      PORTWWN_Data = data;
   }

   public void setDataForPORTWWN(String data)
   {
      PORTWWN_Data = data;
   }

   public String getVendor()
   {
      return VENDOR_Data;
   }

   public void setVendor(String data)
   {
      VENDOR_Data = data;
   }

   public void setDataForVENDOR(String data)
   {
      VENDOR_Data = data;
   }

   public String getProduct()
   {
      return PRODUCT_Data;
   }

   public void setProduct(String data)
   {
      PRODUCT_Data = data;
   }

   public void setDataForPRODUCT(String data)
   {
      PRODUCT_Data = data;
   }

   public long getState()
   {
      return STATE1_Data;
   }

   public void setState(long data)
   {
      STATE1_Data = data;
   }

   public void setDataForSTATE1(long data)
   {
      STATE1_Data = data;
   }

   public String getDmstoragepool_dmPrimaryKey()
   {
      return DMSTORAGEPOOL_DMPRIMARYKEY_Data;
   }

   public void setDmstoragepool_dmPrimaryKey(String data)
   {
      DMSTORAGEPOOL_DMPRIMARYKEY_Data = data;
   }

   public void setDataForDMSTORAGEPOOL_DMPRIMARYKEY(String data)
   {
      DMSTORAGEPOOL_DMPRIMARYKEY_Data = data;
   }

   public String getDmsfs_dmPrimaryKey()
   {
      return DMSFS_DMPRIMARYKEY_Data;
   }

   public void setDmsfs_dmPrimaryKey(String data)
   {
      DMSFS_DMPRIMARYKEY_Data = data;
   }

   public void setDataForDMSFS_DMPRIMARYKEY(String data)
   {
      DMSFS_DMPRIMARYKEY_Data = data;
   }

   //-------------------------------------------------------------------------

   public String getDmstoragepoolKey() {
      // Alias of getDmstoragepool_dmPrimaryKey that reads the same field.
      return DMSTORAGEPOOL_DMPRIMARYKEY_Data;
   }


   //-------------------------------------------------------------------------

   public String getDmsfsKey() {
      // Alias of getDmsfs_dmPrimaryKey that reads the same field.
      return DMSFS_DMPRIMARYKEY_Data;
   }


   //-------------------------------------------------------------------------

   public Object getForeignKey(String value) {
      // Names are compared exactly and case-sensitively; passing null throws NullPointerException
      // from the equals call.
      if (value.equals("dmstoragepool")) {
         return getDmstoragepoolKey();
      } else {
         // Checked only after dmstoragepool fails to match. For example, getForeignKey("dmsfs")
         // skips the first branch and returns the dmsfs key field.
         if (value.equals("dmsfs")) {
            return getDmsfsKey();
         } else {
            // Unknown names such as DMSFS or storagepool fall through to null rather than an
            // exception.
            return null;
         }
      }
   }

   //-------------------------------------------------------------------------

}
