/*
 * Holds one session row in the persistence cache, with one field per table column. Copy rules and
 * pool criteria are kept as serialized bytes. Their typed getters and setters run the stream
 * converter on every call, and their setDataFor methods store raw column bytes unchanged. For the
 * other seven columns, the typed setter and the setDataFor setter assign the same field in the
 * same way. The boolean and int fields read false and 0 until set.
 */
package com.ibm.storage.rm.ejb.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.ejb.websphere_deploy.SessionBeanCacheEntry_490a8113;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

import java.util.Hashtable;

public class SessionBeanCacheEntryImpl_490a8113 extends DataCacheEntry implements SessionBeanCacheEntry_490a8113 {
	
	private String SESSIONNAME_Data;
 	
 	public String getSessionName() {
 		return SESSIONNAME_Data;
	}

	public void setSessionName(String toSet) {
		SESSIONNAME_Data = toSet;
	}
 	public void setDataForSESSIONNAME(String toSet) {
 		SESSIONNAME_Data = toSet;
 	}
 
 	// Serialized form of the copy rules.
 	private byte[] COPYRULES_Data;
 
 	public CopyRules getCopyRules() {
 		Object copyRulesObject = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom(COPYRULES_Data);
 		// Returns null when no bytes are held. Otherwise the converted object is cast to
 		// CopyRules, which throws ClassCastException if the bytes hold another type.
 		return COPYRULES_Data==null ? null : (CopyRules)copyRulesObject;
 	}
 
 	public void setCopyRules(CopyRules value) {
 		// Stores whatever the converter produces for the value, cast to byte[]; each later get
 		// converts these bytes again.
 		COPYRULES_Data = (byte[])VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(value);
 	}
 	/**
 	 * Takes the bytes as read from the column, with no conversion.
 	 */
 	public void setDataForCOPYRULES(byte[] toSet) {
 		COPYRULES_Data = toSet;
 	}
 
 	private String CMDBEINGPROCESSED_Data;
 	
 	public String getCmdBeingProcessed() {
 		return CMDBEINGPROCESSED_Data;
	}

	public void setCmdBeingProcessed(String toSet) {
		CMDBEINGPROCESSED_Data = toSet;
	}
 	public void setDataForCMDBEINGPROCESSED(String toSet) {
 		CMDBEINGPROCESSED_Data = toSet;
 	}
 
 	private String DESCRIPTION_Data;
 	
 	public String getDescription() {
 		return DESCRIPTION_Data;
	}

	public void setDescription(String toSet) {
		DESCRIPTION_Data = toSet;
	}
 	public void setDataForDESCRIPTION(String toSet) {
 		DESCRIPTION_Data = toSet;
 	}
 
 	// Serialized form of the pool criteria table.
 	private byte[] POOLCRITERIA_Data;
 
 	public Hashtable getPoolCriteria() {
 		Object poolCriteriaObject = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom(POOLCRITERIA_Data);
 		// The same null rule as getCopyRules applies here, with a cast to Hashtable.
 		return POOLCRITERIA_Data==null ? null : (Hashtable)poolCriteriaObject;
 	}
 
 	public void setPoolCriteria(Hashtable value) {
 		POOLCRITERIA_Data = (byte[])VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(value);
 	}
 	/**
 	 * Raw column bytes, stored without conversion, as setDataForCOPYRULES does.
 	 */
 	public void setDataForPOOLCRITERIA(byte[] toSet) {
 		POOLCRITERIA_Data = toSet;
 	}
 
 	private boolean APPROVEGENERATEDCOPYSETS_Data;
 	
 	public boolean getApproveGeneratedCopysets() {
 		return APPROVEGENERATEDCOPYSETS_Data;
	}

	public void setApproveGeneratedCopysets(boolean toSet) {
		APPROVEGENERATEDCOPYSETS_Data = toSet;
	}
 	public void setDataForAPPROVEGENERATEDCOPYSETS(boolean toSet) {
 		APPROVEGENERATEDCOPYSETS_Data = toSet;
 	}
 
 	/**
 	 * A primitive int, so it reads 0 until a setter runs.
 	 */
 	private int NUMACTIVEDRIVERS_Data;
 	
 	public int getNumActiveDrivers() {
 		return NUMACTIVEDRIVERS_Data;
	}

	public void setNumActiveDrivers(int toSet) {
		NUMACTIVEDRIVERS_Data = toSet;
	}
 	public void setDataForNUMACTIVEDRIVERS(int toSet) {
 		NUMACTIVEDRIVERS_Data = toSet;
 	}
 
 	private boolean INUSE_Data;
 	
 	public boolean getInUse() {
 		return INUSE_Data;
	}

	public void setInUse(boolean toSet) {
		INUSE_Data = toSet;
	}
 	public void setDataForINUSE(boolean toSet) {
 		INUSE_Data = toSet;
 	}
 
 	private String INGENERATE_Data;
 	
 	public String getInGenerate() {
 		return INGENERATE_Data;
	}

	public void setInGenerate(String toSet) {
		INGENERATE_Data = toSet;
	}
 	public void setDataForINGENERATE(String toSet) {
 		INGENERATE_Data = toSet;
 	}
 
}
