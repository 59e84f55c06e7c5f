/*
 * Holds the cached column values of one LSS row, one private field per column, with getters and
 * setters for bean access and setDataFor methods for loading from a result row. Nullable numeric
 * columns keep a primitive value plus an _IsNull flag. Their getters return null when the flag is
 * set, their setters set the flag on a null argument, and their setDataFor methods take both value
 * and flag from the caller. Primitive columns without a flag cannot record a null. getForeignKey
 * exposes the storage-controller key by role name.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMESSLSSBeanCacheEntryImpl_3b322f32
extends com.ibm.ws.ejbpersistence.cache.DataCacheEntry
implements com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMESSLSSBeanCacheEntry_3b322f32
{

	private java.lang.String DMPRIMARYKEY_Data;
	private java.lang.String CIMOBJECTPATH_Data;
	/**
	 * Meaningful only while TOTALMANAGEDSPACE_IsNull is false; otherwise the getter hides it.
	 */
	private long TOTALMANAGEDSPACE_Data;
	/**
	 * Starts false, so a new entry reports a total managed space of 0 rather than null until a
	 * setter or setDataForTOTALMANAGEDSPACE changes it.
	 */
	private boolean TOTALMANAGEDSPACE_IsNull;
	private java.lang.String POOLID_Data;
	/**
	 * No null flag; the extractor turns the stored short into this boolean.
	 */
	private boolean PRIMORDIAL_Data;
	/**
	 * No null flag, unlike the total, so the remaining space can never be read back as null.
	 */
	private long REMAININGMANAGEDSPACE_Data;
	private java.lang.String STATUS_Data;
	private java.lang.String ELEMENTNAME_Data;
	private java.lang.String CAPELEMENTNAME_Data;
	/**
	 * Like every int field below with a matching _IsNull boolean, this pairs a value with a null
	 * flag in the same way as the total managed space.
	 */
	private int ELEMENTTYPE_Data;
	private boolean ELEMENTTYPE_IsNull;
	private int DELTARESDEF_Data;
	private boolean DELTARESDEF_IsNull;
	private int DELTARESMAX_Data;
	private boolean DELTARESMAX_IsNull;
	private int DELTARESMIN_Data;
	private boolean DELTARESMIN_IsNull;
	private int PACKREDUNDANCYDEF_Data;
	private boolean PACKREDUNDANCYDEF_IsNull;
	private int PACKREDUNDANCYMAX_Data;
	private boolean PACKREDUNDANCYMAX_IsNull;
	private int PACKREDUNDANCYMIN_Data;
	private boolean PACKREDUNDANCYMIN_IsNull;
	private int DATAREDUNDANCYDEF_Data;
	private boolean DATAREDUNDANCYDEF_IsNull;
	private int DATAREDUNDANCYMAX_Data;
	private boolean DATAREDUNDANCYMAX_IsNull;
	private int DATAREDUNDANCYMIN_Data;
	private boolean DATAREDUNDANCYMIN_IsNull;
	private java.lang.String REDUNDANCY_Data;
	/**
	 * Capacity and free space are plain floats with no null flag, so they default to 0.0 on a new
	 * entry.
	 */
	private float CAPACITY_Data;
	private float FREE1_Data;
	private java.lang.String ID_Data;
	private int VOLUMES1_Data;
	private java.lang.String RANKID_Data;
	private java.lang.String LSS_Data;
	private java.lang.String BASEDON_Data;
	private java.lang.String STORAGETYPE_Data;
	/**
	 * Foreign key to the storage controller, read by two getters and by getForeignKey.
	 */
	private java.lang.String DMSTORAGECONTROLLER_DMPRIMAR16_Data;

	public java.lang.String getDmPrimaryKey() { return DMPRIMARYKEY_Data; }
	public void setDmPrimaryKey(java.lang.String value) { DMPRIMARYKEY_Data = value; }

	/**
	 * Loading goes through setDataFor methods; for fields without a null flag they only assign,
	 * exactly as the matching setter does.
	 */
	public void setDataForDMPRIMARYKEY(java.lang.String data) { DMPRIMARYKEY_Data = data; }

	public java.lang.String getCimObjectPath() { return CIMOBJECTPATH_Data; }
	public void setCimObjectPath(java.lang.String value) { CIMOBJECTPATH_Data = value; }

	public void setDataForCIMOBJECTPATH(java.lang.String data) { CIMOBJECTPATH_Data = data; }

	/**
	 * The Long is built from the primitive on each call. For example, data 500 with the flag false
	 * returns 500, while the flag true returns null whatever data holds.
	 */
	public java.lang.Long getTotalManagedSpace()
	{
		if (TOTALMANAGEDSPACE_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Long(TOTALMANAGEDSPACE_Data);
		}
	}
	public void setTotalManagedSpace(java.lang.Long value)
	{
		// A null argument only raises the flag; the old numeric value stays in the field but is
		// hidden by the getter.
		if (value == null)
		{
			TOTALMANAGEDSPACE_IsNull = true;
		}
		else
		{
			TOTALMANAGEDSPACE_IsNull = false;
			// Unboxing a non-null Long stores its primitive value, which the getter reboxes on the
			// next read.
			TOTALMANAGEDSPACE_Data = (value).longValue();
		}
	}

	/**
	 * Both parts are taken as given with no cross-check, so data 7 with isNull true makes the
	 * getter return null.
	 */
	public void setDataForTOTALMANAGEDSPACE(long data, boolean isNull)
	{
		TOTALMANAGEDSPACE_Data = data;
		TOTALMANAGEDSPACE_IsNull = isNull;
	}

	public java.lang.String getPoolID() { return POOLID_Data; }
	public void setPoolID(java.lang.String value) { POOLID_Data = value; }

	public void setDataForPOOLID(java.lang.String data) { POOLID_Data = data; }

	/**
	 * Returns the stored boolean directly, false on a new entry.
	 */
	public boolean getPrimordial() { return PRIMORDIAL_Data; }
	public void setPrimordial(boolean value) { PRIMORDIAL_Data = value; }

	public void setDataForPRIMORDIAL(boolean data) { PRIMORDIAL_Data = data; }

	/**
	 * A new entry returns 0, since nothing marks this value as unset.
	 */
	public long getRemainingManagedSpace() { return REMAININGMANAGEDSPACE_Data; }
	public void setRemainingManagedSpace(long value) { REMAININGMANAGEDSPACE_Data = value; }

	public void setDataForREMAININGMANAGEDSPACE(long data) { REMAININGMANAGEDSPACE_Data = data; }

	public java.lang.String getStatus() { return STATUS_Data; }
	public void setStatus(java.lang.String value) { STATUS_Data = value; }

	public void setDataForSTATUS(java.lang.String data) { STATUS_Data = data; }

	public java.lang.String getElementName() { return ELEMENTNAME_Data; }
	public void setElementName(java.lang.String value) { ELEMENTNAME_Data = value; }

	public void setDataForELEMENTNAME(java.lang.String data) { ELEMENTNAME_Data = data; }

	public java.lang.String getCapabilitiesElementName() { return CAPELEMENTNAME_Data; }
	public void setCapabilitiesElementName(java.lang.String value) { CAPELEMENTNAME_Data = value; }

	public void setDataForCAPELEMENTNAME(java.lang.String data) { CAPELEMENTNAME_Data = data; }

	/**
	 * Same scheme as getTotalManagedSpace, but boxed as Integer: the flag true gives null,
	 * otherwise a new Integer holding ELEMENTTYPE_Data.
	 */
	public java.lang.Integer getElementType()
	{
		if (ELEMENTTYPE_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Integer(ELEMENTTYPE_Data);
		}
	}
	public void setElementType(java.lang.Integer value)
	{
		// Setting null keeps the previous int in ELEMENTTYPE_Data; only the flag decides what the
		// getter reports.
		if (value == null)
		{
			ELEMENTTYPE_IsNull = true;
		}
		else
		{
			ELEMENTTYPE_IsNull = false;
			ELEMENTTYPE_Data = (value).intValue();
		}
	}

	/**
	 * The extractor passes the read value and the row's null indicator here together.
	 */
	public void setDataForELEMENTTYPE(int data, boolean isNull)
	{
		ELEMENTTYPE_Data = data;
		ELEMENTTYPE_IsNull = isNull;
	}

	/**
	 * Uses the same null-flag scheme as getElementType, with its own value and flag fields.
	 */
	public java.lang.Integer getDeltaResDefault()
	{
		if (DELTARESDEF_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Integer(DELTARESDEF_Data);
		}
	}
	public void setDeltaResDefault(java.lang.Integer value)
	{
		if (value == null)
		{
			DELTARESDEF_IsNull = true;
		}
		else
		{
			DELTARESDEF_IsNull = false;
			DELTARESDEF_Data = (value).intValue();
		}
	}

	public void setDataForDELTARESDEF(int data, boolean isNull)
	{
		DELTARESDEF_Data = data;
		DELTARESDEF_IsNull = isNull;
	}

	public java.lang.Integer getDeltaResMax()
	{
		if (DELTARESMAX_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Integer(DELTARESMAX_Data);
		}
	}
	public void setDeltaResMax(java.lang.Integer value)
	{
		if (value == null)
		{
			DELTARESMAX_IsNull = true;
		}
		else
		{
			DELTARESMAX_IsNull = false;
			DELTARESMAX_Data = (value).intValue();
		}
	}

	public void setDataForDELTARESMAX(int data, boolean isNull)
	{
		DELTARESMAX_Data = data;
		DELTARESMAX_IsNull = isNull;
	}

	public java.lang.Integer getDeltaResMin()
	{
		if (DELTARESMIN_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Integer(DELTARESMIN_Data);
		}
	}
	public void setDeltaResMin(java.lang.Integer value)
	{
		if (value == null)
		{
			DELTARESMIN_IsNull = true;
		}
		else
		{
			DELTARESMIN_IsNull = false;
			DELTARESMIN_Data = (value).intValue();
		}
	}

	public void setDataForDELTARESMIN(int data, boolean isNull)
	{
		DELTARESMIN_Data = data;
		DELTARESMIN_IsNull = isNull;
	}

	/**
	 * Uses the same null-flag scheme; the six getters from here to getDataRedMin differ only in
	 * which field pair they read.
	 */
	public java.lang.Integer getPackageRedDefault()
	{
		if (PACKREDUNDANCYDEF_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Integer(PACKREDUNDANCYDEF_Data);
		}
	}
	public void setPackageRedDefault(java.lang.Integer value)
	{
		if (value == null)
		{
			PACKREDUNDANCYDEF_IsNull = true;
		}
		else
		{
			PACKREDUNDANCYDEF_IsNull = false;
			PACKREDUNDANCYDEF_Data = (value).intValue();
		}
	}

	public void setDataForPACKREDUNDANCYDEF(int data, boolean isNull)
	{
		PACKREDUNDANCYDEF_Data = data;
		PACKREDUNDANCYDEF_IsNull = isNull;
	}

	public java.lang.Integer getPackageRedMax()
	{
		if (PACKREDUNDANCYMAX_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Integer(PACKREDUNDANCYMAX_Data);
		}
	}
	public void setPackageRedMax(java.lang.Integer value)
	{
		if (value == null)
		{
			PACKREDUNDANCYMAX_IsNull = true;
		}
		else
		{
			PACKREDUNDANCYMAX_IsNull = false;
			PACKREDUNDANCYMAX_Data = (value).intValue();
		}
	}

	public void setDataForPACKREDUNDANCYMAX(int data, boolean isNull)
	{
		PACKREDUNDANCYMAX_Data = data;
		PACKREDUNDANCYMAX_IsNull = isNull;
	}

	public java.lang.Integer getPackageRedMin()
	{
		if (PACKREDUNDANCYMIN_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Integer(PACKREDUNDANCYMIN_Data);
		}
	}
	public void setPackageRedMin(java.lang.Integer value)
	{
		if (value == null)
		{
			PACKREDUNDANCYMIN_IsNull = true;
		}
		else
		{
			PACKREDUNDANCYMIN_IsNull = false;
			PACKREDUNDANCYMIN_Data = (value).intValue();
		}
	}

	public void setDataForPACKREDUNDANCYMIN(int data, boolean isNull)
	{
		PACKREDUNDANCYMIN_Data = data;
		PACKREDUNDANCYMIN_IsNull = isNull;
	}

	public java.lang.Integer getDataRedDefault()
	{
		if (DATAREDUNDANCYDEF_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Integer(DATAREDUNDANCYDEF_Data);
		}
	}
	public void setDataRedDefault(java.lang.Integer value)
	{
		if (value == null)
		{
			DATAREDUNDANCYDEF_IsNull = true;
		}
		else
		{
			DATAREDUNDANCYDEF_IsNull = false;
			DATAREDUNDANCYDEF_Data = (value).intValue();
		}
	}

	/**
	 * As with the other flagged columns, the caller must pass a matching value and flag; nothing
	 * here reconciles them.
	 */
	public void setDataForDATAREDUNDANCYDEF(int data, boolean isNull)
	{
		DATAREDUNDANCYDEF_Data = data;
		DATAREDUNDANCYDEF_IsNull = isNull;
	}

	public java.lang.Integer getDataRedMax()
	{
		if (DATAREDUNDANCYMAX_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Integer(DATAREDUNDANCYMAX_Data);
		}
	}
	public void setDataRedMax(java.lang.Integer value)
	{
		if (value == null)
		{
			DATAREDUNDANCYMAX_IsNull = true;
		}
		else
		{
			DATAREDUNDANCYMAX_IsNull = false;
			DATAREDUNDANCYMAX_Data = (value).intValue();
		}
	}

	public void setDataForDATAREDUNDANCYMAX(int data, boolean isNull)
	{
		DATAREDUNDANCYMAX_Data = data;
		DATAREDUNDANCYMAX_IsNull = isNull;
	}

	public java.lang.Integer getDataRedMin()
	{
		if (DATAREDUNDANCYMIN_IsNull)
		{
			return null;
		}
		else
		{
			return new java.lang.Integer(DATAREDUNDANCYMIN_Data);
		}
	}
	public void setDataRedMin(java.lang.Integer value)
	{
		if (value == null)
		{
			DATAREDUNDANCYMIN_IsNull = true;
		}
		else
		{
			DATAREDUNDANCYMIN_IsNull = false;
			DATAREDUNDANCYMIN_Data = (value).intValue();
		}
	}

	public void setDataForDATAREDUNDANCYMIN(int data, boolean isNull)
	{
		DATAREDUNDANCYMIN_Data = data;
		DATAREDUNDANCYMIN_IsNull = isNull;
	}

	/**
	 * A plain String field; null is kept as is, with no separate flag.
	 */
	public java.lang.String getRedundancy() { return REDUNDANCY_Data; }
	public void setRedundancy(java.lang.String value) { REDUNDANCY_Data = value; }

	public void setDataForREDUNDANCY(java.lang.String data) { REDUNDANCY_Data = data; }

	public float getCapacity() { return CAPACITY_Data; }
	public void setCapacity(float value) { CAPACITY_Data = value; }

	public void setDataForCAPACITY(float data) { CAPACITY_Data = data; }

	/**
	 * Reads FREE1_Data, the field loaded by setDataForFREE1.
	 */
	public float getFree() { return FREE1_Data; }
	public void setFree(float value) { FREE1_Data = value; }

	public void setDataForFREE1(float data) { FREE1_Data = data; }

	public java.lang.String getId() { return ID_Data; }
	public void setId(java.lang.String value) { ID_Data = value; }

	public void setDataForID(java.lang.String data) { ID_Data = data; }

	/**
	 * Reads VOLUMES1_Data, a plain int that defaults to 0.
	 */
	public int getVolumes() { return VOLUMES1_Data; }
	public void setVolumes(int value) { VOLUMES1_Data = value; }

	public void setDataForVOLUMES1(int data) { VOLUMES1_Data = data; }

	public java.lang.String getRankID() { return RANKID_Data; }
	public void setRankID(java.lang.String value) { RANKID_Data = value; }

	public void setDataForRANKID(java.lang.String data) { RANKID_Data = data; }

	public java.lang.String getLss() { return LSS_Data; }
	public void setLss(java.lang.String value) { LSS_Data = value; }

	public void setDataForLSS(java.lang.String data) { LSS_Data = data; }

	public java.lang.String getBasedon() { return BASEDON_Data; }
	public void setBasedon(java.lang.String value) { BASEDON_Data = value; }

	public void setDataForBASEDON(java.lang.String data) { BASEDON_Data = data; }

	public java.lang.String getStoragetype() { return STORAGETYPE_Data; }
	public void setStoragetype(java.lang.String value) { STORAGETYPE_Data = value; }

	public void setDataForSTORAGETYPE(java.lang.String data) { STORAGETYPE_Data = data; }

	/**
	 * This getter and getDmstoragecontrollerKey both return DMSTORAGECONTROLLER_DMPRIMAR16_Data,
	 * so a change through either setter is seen by both.
	 */
	public java.lang.String getDmstoragecontroller_dmPrimaryKey() { return DMSTORAGECONTROLLER_DMPRIMAR16_Data; }
	public void setDmstoragecontroller_dmPrimaryKey(java.lang.String value) { DMSTORAGECONTROLLER_DMPRIMAR16_Data = value; }

	public void setDataForDMSTORAGECONTROLLER_DMPRIMAR16(java.lang.String data) { DMSTORAGECONTROLLER_DMPRIMAR16_Data = data; }

	public java.lang.String getDmstoragecontrollerKey() { return DMSTORAGECONTROLLER_DMPRIMAR16_Data; }

	/**
	 * Only the role string "dmstoragecontroller" yields a key; any other role yields null. A null
	 * role throws NullPointerException, because equals is called on it.
	 */
	public java.lang.Object getForeignKey(java.lang.String role)
	{
		if (role.equals("dmstoragecontroller")) return getDmstoragecontrollerKey();
		return null;
	}

}
