/*
 * Holds one cached row of volume data as thirteen column values. Each value has a getter and two
 * setters that write the same field. The extractor in this document builds a new instance for each
 * result row and fills it only through the setDataFor methods, in column order from the primary
 * key to the storage pool key. The pool key can be read through two getters, and getForeignKey
 * returns it under the name dmstoragepool.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMVolumeBeanCacheEntry_4999cf8f;

/**
 * Fields keep Java defaults (null, 0, 0.0f, false) until a setter runs, so an entry built with the
 * no-argument constructor and never filled reports those values.
 */
public class DMVolumeBeanCacheEntryImpl_4999cf8f
	extends com.ibm.ws.ejbpersistence.cache.DataCacheEntry
	implements DMVolumeBeanCacheEntry_4999cf8f
{	
	private String DMPRIMARYKEY_Data;
	private String CIMOBJECTPATH_Data;
	/**
	 * Kept as a float; the extractor fills it with getFloat from the third data column.
	 */
	private float CAPACITY_Data;
	private String UNITS_Data;
	private int ENABLEDSTATUS_Data;
	private int REQUESTEDSTATUS_Data;
	private int PACKAGEREDUNDANCY_Data;
	private int DATAREDUNDANCY_Data;
	/**
	 * The extractor derives this from a short column: only the value 1 gives true, so 0, 2 or any
	 * other number is stored as false.
	 */
	private boolean ISASSIGNED_Data;
	private int NAMEFORMAT_Data;
	private String NAME_Data;
	private String ELEMENTNAME_Data;
	// Primary key of the associated storage pool bean
	private String DMSTORAGEPOOL_DMPRIMARYKEY_Data;
	
	public DMVolumeBeanCacheEntryImpl_4999cf8f() {
	}
	
	public String getDmPrimaryKey() {
		return DMPRIMARYKEY_Data;
	}
		
	public void setDmPrimaryKey(String valueDMPRIMARYKEY) {
		DMPRIMARYKEY_Data = valueDMPRIMARYKEY;
	}

	/**
	 * Has the same effect as setDmPrimaryKey. The setDataFor variants are the ones the extractor
	 * calls when loading a row, and the same pairing holds for every field below.
	 */
	public void setDataForDMPRIMARYKEY (String valueDMPRIMARYKEY) {
		DMPRIMARYKEY_Data = valueDMPRIMARYKEY;
	}
	
	public String getCimObjectPath() {
		return CIMOBJECTPATH_Data;
	}
		
	public void setCimObjectPath(String valueCIMOBJECTPATH) {
		CIMOBJECTPATH_Data = valueCIMOBJECTPATH;
	}

	public void setDataForCIMOBJECTPATH (String valueCIMOBJECTPATH) {
		CIMOBJECTPATH_Data = valueCIMOBJECTPATH;
	}
	
	public float getCapacity() {
		return CAPACITY_Data;
	}
		
	public void setCapacity(float valueCAPACITY) {
		CAPACITY_Data = valueCAPACITY;
	}

	public void setDataForCAPACITY (float valueCAPACITY) {
		CAPACITY_Data = valueCAPACITY;
	}
	
	public String getUnits() {
		return UNITS_Data;
	}
		
	public void setUnits(String valueUNITS) {
		UNITS_Data = valueUNITS;
	}

	public void setDataForUNITS (String valueUNITS) {
		UNITS_Data = valueUNITS;
	}
	
	public int getEnabledStatus() {
		return ENABLEDSTATUS_Data;
	}
		
	public void setEnabledStatus(int valueENABLEDSTATUS) {
		ENABLEDSTATUS_Data = valueENABLEDSTATUS;
	}

	public void setDataForENABLEDSTATUS (int valueENABLEDSTATUS) {
		ENABLEDSTATUS_Data = valueENABLEDSTATUS;
	}
	
	public int getRequestedStatus() {
		return REQUESTEDSTATUS_Data;
	}
		
	public void setRequestedStatus(int valueREQUESTEDSTATUS) {
		REQUESTEDSTATUS_Data = valueREQUESTEDSTATUS;
	}

	public void setDataForREQUESTEDSTATUS (int valueREQUESTEDSTATUS) {
		REQUESTEDSTATUS_Data = valueREQUESTEDSTATUS;
	}
	
	public int getPackageRedundancy() {
		return PACKAGEREDUNDANCY_Data;
	}
		
	public void setPackageRedundancy(int valuePACKAGEREDUNDANCY) {
		PACKAGEREDUNDANCY_Data = valuePACKAGEREDUNDANCY;
	}

	public void setDataForPACKAGEREDUNDANCY (int valuePACKAGEREDUNDANCY) {
		PACKAGEREDUNDANCY_Data = valuePACKAGEREDUNDANCY;
	}
	
	public int getDataRedundancy() {
		return DATAREDUNDANCY_Data;
	}
		
	public void setDataRedundancy(int valueDATAREDUNDANCY) {
		DATAREDUNDANCY_Data = valueDATAREDUNDANCY;
	}

	public void setDataForDATAREDUNDANCY (int valueDATAREDUNDANCY) {
		DATAREDUNDANCY_Data = valueDATAREDUNDANCY;
	}
	
	public boolean getIsAssigned() {
		return ISASSIGNED_Data;
	}
		
	public void setIsAssigned(boolean valueISASSIGNED) {
		ISASSIGNED_Data = valueISASSIGNED;
	}

	public void setDataForISASSIGNED (boolean valueISASSIGNED) {
		ISASSIGNED_Data = valueISASSIGNED;
	}
	
	public int getNameFormat() {
		return NAMEFORMAT_Data;
	}
		
	public void setNameFormat(int valueNAMEFORMAT) {
		NAMEFORMAT_Data = valueNAMEFORMAT;
	}

	public void setDataForNAMEFORMAT (int valueNAMEFORMAT) {
		NAMEFORMAT_Data = valueNAMEFORMAT;
	}
	
	public String getName() {
		return NAME_Data;
	}
		
	public void setName(String valueNAME) {
		NAME_Data = valueNAME;
	}

	public void setDataForNAME (String valueNAME) {
		NAME_Data = valueNAME;
	}
	
	public String getElementName() {
		return ELEMENTNAME_Data;
	}
		
	public void setElementName(String valueELEMENTNAME) {
		ELEMENTNAME_Data = valueELEMENTNAME;
	}

	public void setDataForELEMENTNAME (String valueELEMENTNAME) {
		ELEMENTNAME_Data = valueELEMENTNAME;
	}
	
	/**
	 * Reads the same field as getDmstoragepoolKey below, so the two always agree.
	 */
	public String getDmstoragepool_dmPrimaryKey() {
		return DMSTORAGEPOOL_DMPRIMARYKEY_Data;
	}

	public void setDmstoragepool_dmPrimaryKey(String valueDMSTORAGEPOOL_DMPRIMARYKEY) {
		DMSTORAGEPOOL_DMPRIMARYKEY_Data = valueDMSTORAGEPOOL_DMPRIMARYKEY;
	}
	
	public void setDataForDMSTORAGEPOOL_DMPRIMARYKEY (String valueDMSTORAGEPOOL_DMPRIMARYKEY) {
		DMSTORAGEPOOL_DMPRIMARYKEY_Data = valueDMSTORAGEPOOL_DMPRIMARYKEY;
	}
	
	/**
	 * The injector in this document writes this value into workspace slot 12 on create and store.
	 */
	public String getDmstoragepoolKey() {
		return DMSTORAGEPOOL_DMPRIMARYKEY_Data;
	}

	/**
	 * Only the exact, case-sensitive name dmstoragepool maps to a key, and any other name returns
	 * null. A null fieldName throws NullPointerException from equals. For example,
	 * getForeignKey("dmstoragepool") returns the pool key, while getForeignKey("DMStoragePool")
	 * returns null.
	 */
	public Object getForeignKey(String fieldName) {
		if (fieldName.equals("dmstoragepool")) {
			return getDmstoragepoolKey();
		}
		return null;
	}
}
