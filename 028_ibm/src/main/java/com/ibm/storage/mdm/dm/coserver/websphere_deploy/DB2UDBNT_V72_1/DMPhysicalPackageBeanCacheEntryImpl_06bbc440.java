/*
 * Holds one cached row of physical-package data as private fields, each reached by a getter, a
 * setter and a setDataFor method that all read or write that one field. The extractor in this
 * package creates an entry and fills it through the setDataFor methods, and callers then read it
 * through the getters. The storage-controller key field is reached through three getters and three
 * setters, and getForeignKey returns it for the relationship name dmstoragecontroller. Until a
 * field is set it keeps its Java default: null for strings, 0 for the int, false for the booleans
 * and 0.0f for the floats.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMPhysicalPackageBeanCacheEntry_06bbc440;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class DMPhysicalPackageBeanCacheEntryImpl_06bbc440 extends DataCacheEntry
                               implements DMPhysicalPackageBeanCacheEntry_06bbc440
{
   public String getDmPrimaryKey()
   {
      return DMPRIMARYKEY_Data;
   }

   public void setDmPrimaryKey(String value)
   {
      this.DMPRIMARYKEY_Data = value;
   }

   /**
    * Has the same effect as setDmPrimaryKey; the extractor uses this form when it loads a row, and
    * the same setX and setDataForX pairing repeats for every field below.
    */
   public void setDataForDMPRIMARYKEY(String value)
   {
      this.DMPRIMARYKEY_Data = value;
   }

   public String getCimObjectPath()
   {
      return CIMOBJECTPATH_Data;
   }

   public void setCimObjectPath(String value)
   {
      this.CIMOBJECTPATH_Data = value;
   }

   public void setDataForCIMOBJECTPATH(String value)
   {
      this.CIMOBJECTPATH_Data = value;
   }

   /**
    * Kept as a raw int; the extractor reads it with getInt and no range check is applied.
    */
   public int getRemovalConditions()
   {
      return REMOVALCONDITIONS_Data;
   }

   public void setRemovalConditions(int value)
   {
      this.REMOVALCONDITIONS_Data = value;
   }

   public void setDataForREMOVALCONDITIONS(int value)
   {
      this.REMOVALCONDITIONS_Data = value;
   }

   /**
    * The extractor loads each boolean here from a short column, and only the value 1 becomes true.
    */
   public boolean getRemovable()
   {
      return REMOVABLE_Data;
   }

   public void setRemovable(boolean value)
   {
      this.REMOVABLE_Data = value;
   }

   public void setDataForREMOVABLE(boolean value)
   {
      this.REMOVABLE_Data = value;
   }

   public boolean getReplaceable()
   {
      return REPLACEABLE_Data;
   }

   public void setReplaceable(boolean value)
   {
      this.REPLACEABLE_Data = value;
   }

   public void setDataForREPLACEABLE(boolean value)
   {
      this.REPLACEABLE_Data = value;
   }

   public boolean getHotSwappable()
   {
      return HOTSWAPPABLE_Data;
   }

   public void setHotSwappable(boolean value)
   {
      this.HOTSWAPPABLE_Data = value;
   }

   public void setDataForHOTSWAPPABLE(boolean value)
   {
      this.HOTSWAPPABLE_Data = value;
   }

   /**
    * Height, width, weight and depth are stored as the float that getFloat returned, with no unit
    * conversion or range check.
    */
   public float getHeight()
   {
      return HEIGHT_Data;
   }

   public void setHeight(float value)
   {
      this.HEIGHT_Data = value;
   }

   public void setDataForHEIGHT(float value)
   {
      this.HEIGHT_Data = value;
   }

   public float getWidth()
   {
      return WIDTH_Data;
   }

   public void setWidth(float value)
   {
      this.WIDTH_Data = value;
   }

   public void setDataForWIDTH(float value)
   {
      this.WIDTH_Data = value;
   }

   public float getWeight()
   {
      return WEIGHT_Data;
   }

   public void setWeight(float value)
   {
      this.WEIGHT_Data = value;
   }

   public void setDataForWEIGHT(float value)
   {
      this.WEIGHT_Data = value;
   }

   public String getTag()
   {
      return TAG_Data;
   }

   public void setTag(String value)
   {
      this.TAG_Data = value;
   }

   public void setDataForTAG(String value)
   {
      this.TAG_Data = value;
   }

   public String getElementName()
   {
      return ELEMENTNAME_Data;
   }

   public void setElementName(String value)
   {
      this.ELEMENTNAME_Data = value;
   }

   public void setDataForELEMENTNAME(String value)
   {
      this.ELEMENTNAME_Data = value;
   }

   public String getManufacturer()
   {
      return MANUFACTURER_Data;
   }

   public void setManufacturer(String value)
   {
      this.MANUFACTURER_Data = value;
   }

   public void setDataForMANUFACTURER(String value)
   {
      this.MANUFACTURER_Data = value;
   }

   public String getModel()
   {
      return MODEL_Data;
   }

   public void setModel(String value)
   {
      this.MODEL_Data = value;
   }

   public void setDataForMODEL(String value)
   {
      this.MODEL_Data = value;
   }

   public String getOtherIdentifyingInfo()
   {
      return OTHERIDENTIFYINGINFO_Data;
   }

   public void setOtherIdentifyingInfo(String value)
   {
      this.OTHERIDENTIFYINGINFO_Data = value;
   }

   public void setDataForOTHERIDENTIFYINGINFO(String value)
   {
      this.OTHERIDENTIFYINGINFO_Data = value;
   }

   public boolean getPoweredOn()
   {
      return POWEREDON_Data;
   }

   public void setPoweredOn(boolean value)
   {
      this.POWEREDON_Data = value;
   }

   public void setDataForPOWEREDON(boolean value)
   {
      this.POWEREDON_Data = value;
   }

   public String getName()
   {
      return NAME_Data;
   }

   public void setName(String value)
   {
      this.NAME_Data = value;
   }

   public void setDataForNAME(String value)
   {
      this.NAME_Data = value;
   }

   public float getDepth()
   {
      return DEPTH_Data;
   }

   public void setDepth(float value)
   {
      this.DEPTH_Data = value;
   }

   public void setDataForDEPTH(float value)
   {
      this.DEPTH_Data = value;
   }

   public boolean getCanBeFRUed()
   {
      return CANBEFRUED_Data;
   }

   public void setCanBeFRUed(boolean value)
   {
      this.CANBEFRUED_Data = value;
   }

   public void setDataForCANBEFRUED(boolean value)
   {
      this.CANBEFRUED_Data = value;
   }

   public String getDmStorageControllerPK()
   {
      return DMSTORAGECONTROLLERPK_Data;
   }

   public void setDmStorageControllerPK(String value)
   {
      this.DMSTORAGECONTROLLERPK_Data = value;
   }

   public void setDataForDMSTORAGECONTROLLERPK(String value)
   {
      this.DMSTORAGECONTROLLERPK_Data = value;
   }

   /**
    * This is a second getter on the same field as getDmStorageControllerPK, so a change made
    * through any of its setters shows in all three getters.
    */
   public String getDmstoragecontroller_dmPrimaryKey()
   {
      return DMSTORAGECONTROLLERPK_Data;
   }

   public void setDmstoragecontroller_dmPrimaryKey(String value)
   {
      this.DMSTORAGECONTROLLERPK_Data = value;
   }

   /**
    * Read-only alias for the same storage-controller key; getForeignKey reaches the key through
    * this method.
    */
   public String getDmstoragecontrollerKey()
   {
      return DMSTORAGECONTROLLERPK_Data;
   }

   /**
    * Maps a relationship name to its key. Exactly dmstoragecontroller returns the
    * storage-controller key, which is null if it was never set. Any other name, including the same
    * name in a different case, returns null, and a null name throws NullPointerException from
    * equals.
    */
   public Object getForeignKey(String cmrName)
   {
      if (cmrName.equals("dmstoragecontroller"))
         return this.getDmstoragecontrollerKey();
      else
         return null;
   }

   /**
    * Backing storage for the accessors above; the fields are private, so only this class's methods
    * write them.
    */
   private String DMPRIMARYKEY_Data;
   private String CIMOBJECTPATH_Data;
   private int REMOVALCONDITIONS_Data;
   private boolean REMOVABLE_Data;
   private boolean REPLACEABLE_Data;
   private boolean HOTSWAPPABLE_Data;
   private float HEIGHT_Data;
   private float WIDTH_Data;
   private float WEIGHT_Data;
   private String TAG_Data;
   private String ELEMENTNAME_Data;
   private String MANUFACTURER_Data;
   private String MODEL_Data;
   private String OTHERIDENTIFYINGINFO_Data;
   private boolean POWEREDON_Data;
   private String NAME_Data;
   private float DEPTH_Data;
   private boolean CANBEFRUED_Data;
   /**
    * Shared by getDmStorageControllerPK, getDmstoragecontroller_dmPrimaryKey and
    * getDmstoragecontrollerKey, and written by setDmStorageControllerPK,
    * setDmstoragecontroller_dmPrimaryKey and setDataForDMSTORAGECONTROLLERPK.
    */
   private String DMSTORAGECONTROLLERPK_Data;
}
