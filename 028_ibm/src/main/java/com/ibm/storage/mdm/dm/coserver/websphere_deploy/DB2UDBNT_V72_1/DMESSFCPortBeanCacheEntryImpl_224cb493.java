package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSFCPortBeanCacheEntry_224cb493;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Cached copy of one DMESSFCPort row, with one field per column of the view's select list,
 * including CIMOBJECTPATH from the base entity. Each column has a bean-style setter and a
 * setDataFor setter, and both write the same field.
 */
public class DMESSFCPortBeanCacheEntryImpl_224cb493 extends DataCacheEntry implements DMESSFCPortBeanCacheEntry_224cb493 {

	private String DMPRIMARYKEY_Data;
	private String CIMOBJECTPATH_Data;
	/**
	 * An int, unlike the other fields, so it cannot hold null; an entry whose port type was never
	 * set reads 0.
	 */
	private int PORTTYPE_Data;
	private String PERMANENTADDRESS_Data;
	private String DEVICEID_Data;
	private String STATUS_Data;
	private String NAME_Data;
	private String SYSTEMNAME_Data;
	/**
	 * Holds the controller's primary key, not the controller itself; the binding's view resolves
	 * it to the controller row through a subselect.
	 */
	private String DMSTORAGECONTROLLER_DMPRIMAR11_Data;
	private String DMSSISTORAGEPROCESSORSYSTEM_13_Data;

	/**
	 * Return nullable data from the db column backing method getDmPrimaryKey
	 * @return String
	 */
	public String getDmPrimaryKey(){
		return this.DMPRIMARYKEY_Data;
	}

	/**
	 * Assign nullable data to the db column backing method setDmPrimaryKey.
	 * @param value
	 */
	public void setDmPrimaryKey(String value){
		this.DMPRIMARYKEY_Data = value;
	}

	/**
	 * Assign nullable data to the db column backing method getDmPrimaryKey.
	 * @param value
	 */
	public void setDataForDMPRIMARYKEY(String value){
		this.DMPRIMARYKEY_Data = value;
	}

	/**
	 * Return nullable data from the db column backing method getCimObjectPath
	 * @return String
	 */
	public String getCimObjectPath(){
		return this.CIMOBJECTPATH_Data;
	}

	/**
	 * Assign nullable data to the db column backing method setCimObjectPath.
	 * @param value
	 */
	public void setCimObjectPath(String value){
		this.CIMOBJECTPATH_Data = value;
	}

	/**
	 * Assign nullable data to the db column backing method getCimObjectPath.
	 * @param value
	 */
	public void setDataForCIMOBJECTPATH(String value){
		this.CIMOBJECTPATH_Data = value;
	}

	/**
	 * Return data from the db column backing method getPortType
	 * @return int
	 */
	public int getPortType(){
		return this.PORTTYPE_Data;
	}

	/**
	 * Assign data to the db column backing method setPortType.
	 * @param value
	 */
	public void setPortType(int value){
		this.PORTTYPE_Data = value;
	}

	/**
	 * Assign data to the db column backing method getPortType.
	 * @param value
	 */
	public void setDataForPORTTYPE(int value){
		this.PORTTYPE_Data = value;
	}

	/**
	 * Return nullable data from the db column backing method getPermanentAddress
	 * @return String
	 */
	public String getPermanentAddress(){
		return this.PERMANENTADDRESS_Data;
	}

	/**
	 * Assign nullable data to the db column backing method setPermanentAddress.
	 * @param value
	 */
	public void setPermanentAddress(String value){
		this.PERMANENTADDRESS_Data = value;
	}

	/**
	 * Assign nullable data to the db column backing method getPermanentAddress.
	 * @param value
	 */
	public void setDataForPERMANENTADDRESS(String value){
		this.PERMANENTADDRESS_Data = value;
	}

	/**
	 * Return nullable data from the db column backing method getDeviceID
	 * @return String
	 */
	public String getDeviceID(){
		return this.DEVICEID_Data;
	}

	/**
	 * Assign nullable data to the db column backing method setDeviceID.
	 * @param value
	 */
	public void setDeviceID(String value){
		this.DEVICEID_Data = value;
	}

	/**
	 * Assign nullable data to the db column backing method getDeviceID.
	 * @param value
	 */
	public void setDataForDEVICEID(String value){
		this.DEVICEID_Data = value;
	}

	/**
	 * Return nullable data from the db column backing method getStatus
	 * @return String
	 */
	public String getStatus(){
		return this.STATUS_Data;
	}

	/**
	 * Assign nullable data to the db column backing method setStatus.
	 * @param value
	 */
	public void setStatus(String value){
		this.STATUS_Data = value;
	}

	/**
	 * Assign nullable data to the db column backing method getStatus.
	 * @param value
	 */
	public void setDataForSTATUS(String value){
		this.STATUS_Data = value;
	}

	/**
	 * Return nullable data from the db column backing method getName
	 * @return String
	 */
	public String getName(){
		return this.NAME_Data;
	}

	/**
	 * Assign nullable data to the db column backing method setName.
	 * @param value
	 */
	public void setName(String value){
		this.NAME_Data = value;
	}

	/**
	 * Assign nullable data to the db column backing method getName.
	 * @param value
	 */
	public void setDataForNAME(String value){
		this.NAME_Data = value;
	}

	/**
	 * Return nullable data from the db column backing method getSystemName
	 * @return String
	 */
	public String getSystemName(){
		return this.SYSTEMNAME_Data;
	}

	/**
	 * Assign nullable data to the db column backing method setSystemName.
	 * @param value
	 */
	public void setSystemName(String value){
		this.SYSTEMNAME_Data = value;
	}

	/**
	 * Assign nullable data to the db column backing method getSystemName.
	 * @param value
	 */
	public void setDataForSYSTEMNAME(String value){
		this.SYSTEMNAME_Data = value;
	}

	/**
	 * Return nullable data from the db column backing method getDmStorageController_dmPrimaryKey
	 * @return String
	 */
	public String getDmStorageController_dmPrimaryKey(){
		return this.DMSTORAGECONTROLLER_DMPRIMAR11_Data;
	}

	/**
	 * Assign nullable data to the db column backing method setDmStorageController_dmPrimaryKey.
	 * @param value
	 */
	public void setDmStorageController_dmPrimaryKey(String value){
		this.DMSTORAGECONTROLLER_DMPRIMAR11_Data = value;
	}

	/**
	 * Assign nullable data to the db column backing method getDmStorageController_dmPrimaryKey.
	 * @param value
	 */
	public void setDataForDMSTORAGECONTROLLER_DMPRIMAR11(String value){
		this.DMSTORAGECONTROLLER_DMPRIMAR11_Data = value;
	}

	/**
	 * Return nullable data from the db column backing method getDmssistorageprocessorsystem_dmPrimaryKey
	 * @return String
	 */
	public String getDmssistorageprocessorsystem_dmPrimaryKey(){
		return this.DMSSISTORAGEPROCESSORSYSTEM_13_Data;
	}

	/**
	 * Assign nullable data to the db column backing method setDmssistorageprocessorsystem_dmPrimaryKey.
	 * @param value
	 */
	public void setDmssistorageprocessorsystem_dmPrimaryKey(String value){
		this.DMSSISTORAGEPROCESSORSYSTEM_13_Data = value;
	}

	/**
	 * Assign nullable data to the db column backing method getDmssistorageprocessorsystem_dmPrimaryKey.
	 * @param value
	 */
	public void setDataForDMSSISTORAGEPROCESSORSYSTEM_13(String value){
		this.DMSSISTORAGEPROCESSORSYSTEM_13_Data = value;
	}

	/**
	 * Returns the same field as getDmStorageController_dmPrimaryKey; getForeignKey looks up keys
	 * through this name.
	 */
	public String getDmStorageControllerKey(){
		return this.DMSTORAGECONTROLLER_DMPRIMAR11_Data;
	}

	public String getDmssistorageprocessorsystemKey(){
		return this.DMSSISTORAGEPROCESSORSYSTEM_13_Data;
	}

	/**
	 * The role strings must match the roles named in the binding's association lists, and matching
	 * is case-sensitive. A null role throws NullPointerException. An unknown role returns null,
	 * just as a known role whose key is unset does, so a caller cannot tell the two apart.
	 */
	public Object getForeignKey(String role) {
		if(role.equals("dmStorageController")) return getDmStorageControllerKey();
		if(role.equals("dmssistorageprocessorsystem")) return getDmssistorageprocessorsystemKey();
		return null;
	}
}
