package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSPhysicalPackageBeanCacheEntry_7a7cc093;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Cache entry holding one row of values for the physical package bean. Each field has a plain
 * setter and a setDataFor setter; the extractor uses the setDataFor form. Both write the same
 * field without checks, so null strings are stored as given.
 */
public class DMESSPhysicalPackageBeanCacheEntryImpl_7a7cc093 extends DataCacheEntry implements DMESSPhysicalPackageBeanCacheEntry_7a7cc093{

	/**
	* The instance variables for the bean's fields.
	*/
	private  String DMPRIMARYKEY_Data;
	private  String CIMOBJECTPATH_Data;
	/**
	 * Primitive fields start as 0, false or 0.0f when never set. A reader cannot tell an unset
	 * value from a stored zero or false.
	 */
	private  int REMOVALCONDITIONS_Data;
	/**
	 * The extractor fills each boolean field from a short column in which only 1 means true.
	 * Values such as 0, 2 or -1 are all stored as false.
	 */
	private  boolean REMOVABLE_Data;
	private  boolean REPLACEABLE_Data;
	private  boolean HOTSWAPPABLE_Data;
	private  float HEIGHT_Data;
	private  float WIDTH_Data;
	private  float WEIGHT_Data;
	private  String TAG_Data;
	private  String ELEMENTNAME_Data;
	private  String MANUFACTURER_Data;
	private  String MODEL_Data;
	private  String OTHERIDENTIFYINGINFO_Data;
	private  boolean POWEREDON_Data;
	private  String NAME_Data;
	private  float DEPTH_Data;
	private  boolean CANBEFRUED_Data;
	private  String LOCATION_Data;
	private  float DDMCAP_Data;
	private  String DDMSPEED_Data;
	private  String RANKID_Data;
	// foreign keys
	private  String DMSTORAGECONTROLLERPK_Data;

	/**
	* Returns the value of the dmPrimaryKey field.
	*/
	public  String getDmPrimaryKey() 
	{
		return DMPRIMARYKEY_Data;
			
	}

	/**
	* Set the value of the dmPrimaryKey field.
	*/
	public  void setDmPrimaryKey(final String value)
	{
		DMPRIMARYKEY_Data= value;
	}

	public  void setDataForDMPRIMARYKEY(String value)
	{
		DMPRIMARYKEY_Data= value;
	}

	/**
	* Returns the value of the cimObjectPath field.
	*/
	public  String getCimObjectPath() 
	{
		return CIMOBJECTPATH_Data;
			
	}

	/**
	* Set the value of the cimObjectPath field.
	*/
	public  void setCimObjectPath(final String value)
	{
		CIMOBJECTPATH_Data= value;
	}

	public  void setDataForCIMOBJECTPATH(String value)
	{
		CIMOBJECTPATH_Data= value;
	}

	/**
	* Returns the value of the removalConditions field.
	*/
	public  int getRemovalConditions() 
	{
		return REMOVALCONDITIONS_Data;
			
	}

	/**
	* Set the value of the removalConditions field.
	*/
	public  void setRemovalConditions(final int value)
	{
		REMOVALCONDITIONS_Data= value;
	}

	public  void setDataForREMOVALCONDITIONS(int value)
	{
		REMOVALCONDITIONS_Data= value;
	}

	/**
	* Returns the value of the removable field.
	*/
	public  boolean getRemovable() 
	{
		return REMOVABLE_Data;
			
	}

	/**
	* Set the value of the removable field.
	*/
	public  void setRemovable(final boolean value)
	{
		REMOVABLE_Data= value;
	}

	public  void setDataForREMOVABLE(boolean value)
	{
		REMOVABLE_Data= value;
	}

	/**
	* Returns the value of the replaceable field.
	*/
	public  boolean getReplaceable() 
	{
		return REPLACEABLE_Data;
			
	}

	/**
	* Set the value of the replaceable field.
	*/
	public  void setReplaceable(final boolean value)
	{
		REPLACEABLE_Data= value;
	}

	public  void setDataForREPLACEABLE(boolean value)
	{
		REPLACEABLE_Data= value;
	}

	/**
	* Returns the value of the hotSwappable field.
	*/
	public  boolean getHotSwappable() 
	{
		return HOTSWAPPABLE_Data;
			
	}

	/**
	* Set the value of the hotSwappable field.
	*/
	public  void setHotSwappable(final boolean value)
	{
		HOTSWAPPABLE_Data= value;
	}

	public  void setDataForHOTSWAPPABLE(boolean value)
	{
		HOTSWAPPABLE_Data= value;
	}

	/**
	* Returns the value of the height field.
	*/
	public  float getHeight() 
	{
		return HEIGHT_Data;
			
	}

	/**
	* Set the value of the height field.
	*/
	public  void setHeight(final float value)
	{
		HEIGHT_Data= value;
	}

	public  void setDataForHEIGHT(float value)
	{
		HEIGHT_Data= value;
	}

	/**
	* Returns the value of the width field.
	*/
	public  float getWidth() 
	{
		return WIDTH_Data;
			
	}

	/**
	* Set the value of the width field.
	*/
	public  void setWidth(final float value)
	{
		WIDTH_Data= value;
	}

	public  void setDataForWIDTH(float value)
	{
		WIDTH_Data= value;
	}

	/**
	* Returns the value of the weight field.
	*/
	public  float getWeight() 
	{
		return WEIGHT_Data;
			
	}

	/**
	* Set the value of the weight field.
	*/
	public  void setWeight(final float value)
	{
		WEIGHT_Data= value;
	}

	public  void setDataForWEIGHT(float value)
	{
		WEIGHT_Data= value;
	}

	/**
	* Returns the value of the tag field.
	*/
	public  String getTag() 
	{
		return TAG_Data;
			
	}

	/**
	* Set the value of the tag field.
	*/
	public  void setTag(final String value)
	{
		TAG_Data= value;
	}

	public  void setDataForTAG(String value)
	{
		TAG_Data= value;
	}

	/**
	* Returns the value of the elementName field.
	*/
	public  String getElementName() 
	{
		return ELEMENTNAME_Data;
			
	}

	/**
	* Set the value of the elementName field.
	*/
	public  void setElementName(final String value)
	{
		ELEMENTNAME_Data= value;
	}

	public  void setDataForELEMENTNAME(String value)
	{
		ELEMENTNAME_Data= value;
	}

	/**
	* Returns the value of the manufacturer field.
	*/
	public  String getManufacturer() 
	{
		return MANUFACTURER_Data;
			
	}

	/**
	* Set the value of the manufacturer field.
	*/
	public  void setManufacturer(final String value)
	{
		MANUFACTURER_Data= value;
	}

	public  void setDataForMANUFACTURER(String value)
	{
		MANUFACTURER_Data= value;
	}

	/**
	* Returns the value of the model field.
	*/
	public  String getModel() 
	{
		return MODEL_Data;
			
	}

	/**
	* Set the value of the model field.
	*/
	public  void setModel(final String value)
	{
		MODEL_Data= value;
	}

	public  void setDataForMODEL(String value)
	{
		MODEL_Data= value;
	}

	/**
	* Returns the value of the otherIdentifyingInfo field.
	*/
	public  String getOtherIdentifyingInfo() 
	{
		return OTHERIDENTIFYINGINFO_Data;
			
	}

	/**
	* Set the value of the otherIdentifyingInfo field.
	*/
	public  void setOtherIdentifyingInfo(final String value)
	{
		OTHERIDENTIFYINGINFO_Data= value;
	}

	public  void setDataForOTHERIDENTIFYINGINFO(String value)
	{
		OTHERIDENTIFYINGINFO_Data= value;
	}

	/**
	* Returns the value of the poweredOn field.
	*/
	public  boolean getPoweredOn() 
	{
		return POWEREDON_Data;
			
	}

	/**
	* Set the value of the poweredOn field.
	*/
	public  void setPoweredOn(final boolean value)
	{
		POWEREDON_Data= value;
	}

	public  void setDataForPOWEREDON(boolean value)
	{
		POWEREDON_Data= value;
	}

	/**
	* Returns the value of the name field.
	*/
	public  String getName() 
	{
		return NAME_Data;
			
	}

	/**
	* Set the value of the name field.
	*/
	public  void setName(final String value)
	{
		NAME_Data= value;
	}

	public  void setDataForNAME(String value)
	{
		NAME_Data= value;
	}

	/**
	* Returns the value of the depth field.
	*/
	public  float getDepth() 
	{
		return DEPTH_Data;
			
	}

	/**
	* Set the value of the depth field.
	*/
	public  void setDepth(final float value)
	{
		DEPTH_Data= value;
	}

	public  void setDataForDEPTH(float value)
	{
		DEPTH_Data= value;
	}

	/**
	* Returns the value of the canBeFRUed field.
	*/
	public  boolean getCanBeFRUed() 
	{
		return CANBEFRUED_Data;
			
	}

	/**
	* Set the value of the canBeFRUed field.
	*/
	public  void setCanBeFRUed(final boolean value)
	{
		CANBEFRUED_Data= value;
	}

	public  void setDataForCANBEFRUED(boolean value)
	{
		CANBEFRUED_Data= value;
	}

	/**
	* Returns the value of the dmStorageControllerPK field.
	*/
	public  String getDmStorageControllerPK() 
	{
		return DMSTORAGECONTROLLERPK_Data;
			
	}

	/**
	* Set the value of the dmStorageControllerPK field.
	*/
	public  void setDmStorageControllerPK(final String value)
	{
		DMSTORAGECONTROLLERPK_Data= value;
	}

	/**
	* Returns the value of the location field.
	*/
	public  String getLocation() 
	{
		return LOCATION_Data;
			
	}

	/**
	* Set the value of the location field.
	*/
	public  void setLocation(final String value)
	{
		LOCATION_Data= value;
	}

	public  void setDataForLOCATION(String value)
	{
		LOCATION_Data= value;
	}

	/**
	* Returns the value of the ddmCap field.
	*/
	public  float getDdmCap() 
	{
		return DDMCAP_Data;
			
	}

	/**
	* Set the value of the ddmCap field.
	*/
	public  void setDdmCap(final float value)
	{
		DDMCAP_Data= value;
	}

	public  void setDataForDDMCAP(float value)
	{
		DDMCAP_Data= value;
	}

	/**
	* Returns the value of the ddmSpeed field.
	*/
	public  String getDdmSpeed() 
	{
		return DDMSPEED_Data;
			
	}

	/**
	* Set the value of the ddmSpeed field.
	*/
	public  void setDdmSpeed(final String value)
	{
		DDMSPEED_Data= value;
	}

	public  void setDataForDDMSPEED(String value)
	{
		DDMSPEED_Data= value;
	}

	/**
	* Returns the value of the rankID field.
	*/
	public  String getRankID() 
	{
		return RANKID_Data;
			
	}

	/**
	* Set the value of the rankID field.
	*/
	public  void setRankID(final String value)
	{
		RANKID_Data= value;
	}

	public  void setDataForRANKID(String value)
	{
		RANKID_Data= value;
	}

	/**
	* Returns the dmPrimaryKey of the related dmstoragecontroller.
	*/
	public  String getDmstoragecontroller_dmPrimaryKey() 
	{
		return DMSTORAGECONTROLLERPK_Data;
			
	}

	/**
	* Set the dmPrimaryKey of the related dmstoragecontroller.
	*/
	public  void setDmstoragecontroller_dmPrimaryKey(final String value)
	{
		DMSTORAGECONTROLLERPK_Data= value;
	}

	public  void setDataForDMSTORAGECONTROLLERPK(String value)
	{
		DMSTORAGECONTROLLERPK_Data= value;
	}

	public  String getDmstoragecontrollerKey() {
		return DMSTORAGECONTROLLERPK_Data;
	}

	/**
	 * Only the exact, case-sensitive name "dmstoragecontroller" yields a key. A null
	 * foreignKeyType throws NullPointerException, because equals is called on it.
	 */
	public  Object getForeignKey(String foreignKeyType) {
		if ((foreignKeyType.equals("dmstoragecontroller"))){
			return getDmstoragecontrollerKey();
		}else{
			// The same null comes back for an unknown relationship name and for a stored null key,
			// so callers cannot tell the two apart.
			return null;
		}
	}

}
