package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMFCPortBeanCacheEntry_3efd00be;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * This class implements the instance data cache for the entity EJB DMFCPort.
 */
public class DMFCPortBeanCacheEntryImpl_3efd00be extends DataCacheEntry
     implements DMFCPortBeanCacheEntry_3efd00be
{


	/**
  * DMFCPort class. The cached entity EJB instance data for CMP field dmPrimaryKey.
	 */
	private String DMPRIMARYKEY_Data;

	/**
  * DMFCPort class. The cached entity EJB instance data for CMP field cimObjectPath.
	 */
	private String CIMOBJECTPATH_Data;

	/**
  * DMFCPort class. The cached entity EJB instance data for CMP field portType.
	 */
	private int PORTTYPE_Data;

	/**
  * DMFCPort class. The cached entity EJB instance data for CMP field permanentAddress.
	 */
	private String PERMANENTADDRESS_Data;

	/**
  * DMFCPort class. The cached entity EJB instance data for CMP field deviceID.
	 */
	private String DEVICEID_Data;

	/**
  * DMFCPort class. The cached entity EJB instance data for CMP field status.
	 */
	private String STATUS_Data;

	/**
  * DMFCPort class. The cached entity EJB instance data for CMP field name.
	 */
	private String NAME_Data;

	/**
  * DMFCPort class. The cached entity EJB instance data for CMP field systemName.
	 */
	private String SYSTEMNAME_Data;

	/**
	 * Internal cache key field for foreign key to relationship role dmStorageController .
	 */
	private  String DMSTORAGECONTROLLER_DMPRIMAR11_Data;
	/**
	 * Internal cache key field for foreign key to relationship role dmssistorageprocessorsystem .
	 */
	private  String DMSSISTORAGEPROCESSORSYSTEM_13_Data;


  /**
   * Constructor
   */

  public DMFCPortBeanCacheEntryImpl_3efd00be () {
    // Until the extractor or a setter fills them, every String field is null and portType is 0.
    super();
  }

  /**
   * The get method for the CMP field dmPrimaryKey of DMFCPort.
   */
  public String getDmPrimaryKey () {
    // Returns null when the loaded column was null or nothing has been set yet.
    return DMPRIMARYKEY_Data;
  }

  /**
   * The set method for the CMP field dmPrimaryKey of DMFCPort.
   */
  public void setDmPrimaryKey (String data) {
    // This writes the same field as setDataForDMPRIMARYKEY, so whichever of the two is called last
    // wins.
    DMPRIMARYKEY_Data = data;
  }

  /**
   * The set method for the CMP field dmPrimaryKey of DMFCPort.
   */
  public void setDataForDMPRIMARYKEY (String data) {
    // The extractor uses the setDataFor form when it loads a row. The CMP setter above writes the
    // same field.
    DMPRIMARYKEY_Data = data;
  }

  /**
   * The get method for the CMP field cimObjectPath of DMFCPort.
   */
  public String getCimObjectPath () {
    return CIMOBJECTPATH_Data;
  }

  /**
   * The set method for the CMP field cimObjectPath of DMFCPort.
   */
  public void setCimObjectPath (String data) {
    CIMOBJECTPATH_Data = data;
  }

  /**
   * The set method for the CMP field cimObjectPath of DMFCPort.
   */
  public void setDataForCIMOBJECTPATH (String data) {
    CIMOBJECTPATH_Data = data;
  }

  /**
   * The get method for the CMP field portType of DMFCPort.
   */
  public int getPortType () {
    // This is a primitive, so a null column cannot be held here. A fresh entry reads 0.
    return PORTTYPE_Data;
  }

  /**
   * The set method for the CMP field portType of DMFCPort.
   */
  public void setPortType (int data) {
    // This shares its field with setDataForPORTTYPE.
    PORTTYPE_Data = data;
  }

  /**
   * The set method for the CMP field portType of DMFCPort.
   */
  public void setDataForPORTTYPE (int data) {
    PORTTYPE_Data = data;
  }

  /**
   * The get method for the CMP field permanentAddress of DMFCPort.
   */
  public String getPermanentAddress () {
    return PERMANENTADDRESS_Data;
  }

  /**
   * The set method for the CMP field permanentAddress of DMFCPort.
   */
  public void setPermanentAddress (String data) {
    PERMANENTADDRESS_Data = data;
  }

  /**
   * The set method for the CMP field permanentAddress of DMFCPort.
   */
  public void setDataForPERMANENTADDRESS (String data) {
    PERMANENTADDRESS_Data = data;
  }

  /**
   * The get method for the CMP field deviceID of DMFCPort.
   */
  public String getDeviceID () {
    return DEVICEID_Data;
  }

  /**
   * The set method for the CMP field deviceID of DMFCPort.
   */
  public void setDeviceID (String data) {
    DEVICEID_Data = data;
  }

  /**
   * The set method for the CMP field deviceID of DMFCPort.
   */
  public void setDataForDEVICEID (String data) {
    DEVICEID_Data = data;
  }

  /**
   * The get method for the CMP field status of DMFCPort.
   */
  public String getStatus () {
    return STATUS_Data;
  }

  /**
   * The set method for the CMP field status of DMFCPort.
   */
  public void setStatus (String data) {
    STATUS_Data = data;
  }

  /**
   * The set method for the CMP field status of DMFCPort.
   */
  public void setDataForSTATUS (String data) {
    STATUS_Data = data;
  }

  /**
   * The get method for the CMP field name of DMFCPort.
   */
  public String getName () {
    return NAME_Data;
  }

  /**
   * The set method for the CMP field name of DMFCPort.
   */
  public void setName (String data) {
    NAME_Data = data;
  }

  /**
   * The set method for the CMP field name of DMFCPort.
   */
  public void setDataForNAME (String data) {
    NAME_Data = data;
  }

  /**
   * The get method for the CMP field systemName of DMFCPort.
   */
  public String getSystemName () {
    return SYSTEMNAME_Data;
  }

  /**
   * The set method for the CMP field systemName of DMFCPort.
   */
  public void setSystemName (String data) {
    SYSTEMNAME_Data = data;
  }

  /**
   * The set method for the CMP field systemName of DMFCPort.
   */
  public void setDataForSYSTEMNAME (String data) {
    SYSTEMNAME_Data = data;
  }

  /**
   * The get method for the foreign key field DMSTORAGECONTROLLER_DMPRIMAR11 of relationship dmStorageController.
   * The name of this field represents the role the foreign key represents.
   */
  public String getDmStorageController_dmPrimaryKey () {
    // This reads the same field as getDmStorageControllerKey, so the two getters always return the
    // same value.
    return DMSTORAGECONTROLLER_DMPRIMAR11_Data;
  }

  /**
   * The set method for the cache key DMSTORAGECONTROLLER_DMPRIMAR11 of relationship dmStorageController.
   * The name of this field represents the role the foreign key represents.
   */
  public void setDmStorageController_dmPrimaryKey (String data) {
    // Changing this also changes what getForeignKey("dmStorageController") returns.
    DMSTORAGECONTROLLER_DMPRIMAR11_Data = data;
  }

  /**
   * The set method for the field DMSTORAGECONTROLLER_DMPRIMAR11 of relationship role dmStorageController.
   */
  public void setDataForDMSTORAGECONTROLLER_DMPRIMAR11 (String data) {
    DMSTORAGECONTROLLER_DMPRIMAR11_Data = data;
  }

  /**
   * The get method for the foreign key field DMSSISTORAGEPROCESSORSYSTEM_13 of relationship dmssistorageprocessorsystem.
   * The name of this field represents the role the foreign key represents.
   */
  public String getDmssistorageprocessorsystem_dmPrimaryKey () {
    // This reads the same field as getDmssistorageprocessorsystemKey.
    return DMSSISTORAGEPROCESSORSYSTEM_13_Data;
  }

  /**
   * The set method for the cache key DMSSISTORAGEPROCESSORSYSTEM_13 of relationship dmssistorageprocessorsystem.
   * The name of this field represents the role the foreign key represents.
   */
  public void setDmssistorageprocessorsystem_dmPrimaryKey (String data) {
    // Changing this also changes what getForeignKey("dmssistorageprocessorsystem") returns.
    DMSSISTORAGEPROCESSORSYSTEM_13_Data = data;
  }

  /**
   * The set method for the field DMSSISTORAGEPROCESSORSYSTEM_13 of relationship role dmssistorageprocessorsystem.
   */
  public void setDataForDMSSISTORAGEPROCESSORSYSTEM_13 (String data) {
    DMSSISTORAGEPROCESSORSYSTEM_13_Data = data;
  }

  /**
   * The get method for the persistent foreign key fields of relationship role dmStorageController of DMFCPort.
	 *
	 * @return The cached foreign key value, possibly null.
 	 */
  public String getDmStorageControllerKey ()
  {
    // The injector writes this value into record position 8.
    return DMSTORAGECONTROLLER_DMPRIMAR11_Data;
  }

  /**
   * The get method for the persistent foreign key fields of relationship role dmssistorageprocessorsystem of DMFCPort.
	 *
	 * @return The cached foreign key value, possibly null.
 	 */
  public String getDmssistorageprocessorsystemKey ()
  {
    // The injector writes this value into record position 9.
    return DMSSISTORAGEPROCESSORSYSTEM_13_Data;
  }

	/**
	 * Get a cache entry foreign key for a specified foreign key name. The foreign key name is the
   * relationship role name, e.g. "dmStorageController".
	 * @return The cached foreign key value or null if the name is not a known relationship role.
	 */
	public Object getForeignKey(String string)
  {
		// The role name must match exactly, including case. A null name throws
		// NullPointerException, because equals is called on it.
		if (string.equals("dmStorageController")) {
			return getDmStorageControllerKey ();
		} else if (string.equals("dmssistorageprocessorsystem")) {
			return getDmssistorageprocessorsystemKey ();
		} else {
			// An unknown role name returns null, just as a known role whose key is null does, so
			// callers cannot tell the two apart.
			return null;
		}
	}

}
