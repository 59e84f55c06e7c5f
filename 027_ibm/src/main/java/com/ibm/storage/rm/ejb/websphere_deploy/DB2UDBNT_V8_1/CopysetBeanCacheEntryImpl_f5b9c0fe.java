package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.ejb.websphere_deploy.CopysetBeanCacheEntry_f5b9c0fe;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
* Implementation class for VAP type CopysetBean
*
* @see com.ibm.storage.rm.ejb.websphere_deploy.CopysetBeanCacheEntry_f5b9c0fe
*
*/
public class CopysetBeanCacheEntryImpl_f5b9c0fe extends DataCacheEntry implements CopysetBeanCacheEntry_f5b9c0fe{

	// Member Data
	private String COPYSETID_Data;
	/**
	 * Holds the row's CONSISTENCYLEVEL column value as read from the database; every field here is
	 * written both by its public setter and by the matching setDataFor method.
	 */
	private String CONSISTENCYLEVEL_Data;
	private String SESSIONNAME_Data;
	private boolean INGAME_Data;
	private boolean ISVALID_Data;
	/**
	 * Kept as the raw blob bytes rather than as a CmdResult, because setDataForLASTRESULT receives
	 * the column value directly from the extractor; conversion to and from CmdResult happens only
	 * in getLastResult and setLastResult.
	 */
	private byte[] LASTRESULT_Data;
	private boolean ISVERIFIED_Data;

	// Setters / Getters
	/**
	* @return An object of type: java.lang.String
	*/
	public String getCopysetID() {
		return this.COPYSETID_Data;
	}
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setCopysetID(String v) {
		this.COPYSETID_Data = v;
	}
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setDataForCOPYSETID(String v) {
		this.COPYSETID_Data = v;
	}
	/**
	* @return An object of type: java.lang.String
	*/
	public String getConsistencyLevel() {
		return this.CONSISTENCYLEVEL_Data;
	}
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setConsistencyLevel(String v) {
		this.CONSISTENCYLEVEL_Data = v;
	}
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setDataForCONSISTENCYLEVEL(String v) {
		this.CONSISTENCYLEVEL_Data = v;
	}
	/**
	* @return An object of type: java.lang.String
	*/
	public String getSessionName() {
		return this.SESSIONNAME_Data;
	}
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setSessionName(String v) {
		this.SESSIONNAME_Data = v;
	}
	/**
	* @param v An object of type: java.lang.String
	*/
	public void setDataForSESSIONNAME(String v) {
		this.SESSIONNAME_Data = v;
	}
	/**
	* @return An object of type: boolean
	*/
	public boolean getInGame() {
		return this.INGAME_Data;
	}
	/**
	* @param v An object of type: boolean
	*/
	public void setInGame(boolean v) {
		this.INGAME_Data = v;
	}
	/**
	* @param v An object of type: boolean
	*/
	public void setDataForINGAME(boolean v) {
		this.INGAME_Data = v;
	}
	/**
	* @return An object of type: boolean
	*/
	public boolean getIsValid() {
		return this.ISVALID_Data;
	}
	/**
	* @param v An object of type: boolean
	*/
	public void setIsValid(boolean v) {
		this.ISVALID_Data = v;
	}
	/**
	* @param v An object of type: boolean
	*/
	public void setDataForISVALID(boolean v) {
		this.ISVALID_Data = v;
	}
	/**
	* @return An object of type: com.ibm.storage.mdrm.base.CmdResult
	*/
	public CmdResult getLastResult() {
		// The converter runs on every call, including when the stored bytes are null.
		Object massagedObject = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom(this.LASTRESULT_Data);
		// The null test decides the result, so a null blob always yields null whatever the
		// converter returned.
		return (this.LASTRESULT_Data==null)? (CmdResult)null : (CmdResult)massagedObject ;
	}
	/**
	* @param v An object of type: com.ibm.storage.mdrm.base.CmdResult
	*/
	public void setLastResult(CmdResult v) {
		// Stores the serialized form, so this field stays in the same byte layout that
		// setDataForLASTRESULT loads from the blob column.
		Object massagedObject = VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(v);
		this.LASTRESULT_Data = (byte[])massagedObject;
	}
	/**
	* @param v An object of type: byte[]
	*/
	public void setDataForLASTRESULT(byte[] v) {
		// Takes the blob bytes unchanged; no deserialization happens until getLastResult is
		// called.
		this.LASTRESULT_Data = v;
	}
	/**
	* @return An object of type: boolean
	*/
	public boolean getIsVerified() {
		return this.ISVERIFIED_Data;
	}
	/**
	* @param v An object of type: boolean
	*/
	public void setIsVerified(boolean v) {
		this.ISVERIFIED_Data = v;
	}
	/**
	* @param v An object of type: boolean
	*/
	public void setDataForISVERIFIED(boolean v) {
		this.ISVERIFIED_Data = v;
	}
}
