/*
 * Holds one ESSPath row as a data cache entry. The extractor fills it through the setDataFor
 * methods with raw column values, while the bean-facing getters and setters convert on the way in
 * and out. PATHTYPE and PATHSTATE are kept as an int plus a separate null flag, so a SQL NULL
 * stays distinct from 0. The two port arrays are stored as bytes and pass through
 * VapBinaryStreamToSerializableObjectConverter on every get and set.
 */
package com.ibm.storage.hw.pathmgt.ess.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.pathmgt.ess.websphere_deploy.ESSPathBeanCacheEntry_68804ce1;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class ESSPathBeanCacheEntryImpl_68804ce1 extends DataCacheEntry implements ESSPathBeanCacheEntry_68804ce1 { 
    private String PATHID_Data = null;
    private int PATHTYPE_Data = 0;
    /**
     * Defaults to false. A fresh entry therefore returns Integer 0 from getPathType until a null
     * is set.
     */
    private boolean PATHTYPE_IsNull;
    private String SERVERLOCATION_Data = null;
    private int PATHSTATE_Data = 0;
    private boolean PATHSTATE_IsNull;
    private byte[] SOURCEPORTS_Data = null;
    private byte[] TARGETPORTS_Data = null;

    public String getPathID() {
        return PATHID_Data;
    }

    public void setPathID(String PARM0) {
        this.PATHID_Data = PARM0;
    }

    public void setDataForPATHID(String PARM0) {
        PATHID_Data = PARM0;
    }

    public Integer getPathType() {
        // The null flag takes precedence over the int, which may still hold an earlier value.
        if (PATHTYPE_IsNull)
            return null;
		return new Integer(PATHTYPE_Data);
    }

    public void setPathType(Integer PARM0) {
        // A null argument only raises the flag and leaves the previous int in place.
        if (PARM0 == null) {
            this.PATHTYPE_IsNull = true;
        } else {
            this.PATHTYPE_IsNull = false;
            this.PATHTYPE_Data = PARM0.intValue();
        }
    }

    /**
     * PARM1 is the result of wasNull read right after this column's getInt in the extractor.
     */
    public void setDataForPATHTYPE(int PARM0, boolean PARM1) {
		PATHTYPE_Data = PARM0;
        PATHTYPE_IsNull = PARM1;
    }

    public String getServerLocation() {
        return SERVERLOCATION_Data;
    }

    public void setServerLocation(String PARM0) {
        this.SERVERLOCATION_Data = PARM0;
    }

    public void setDataForSERVERLOCATION(String PARM0) {
        SERVERLOCATION_Data = PARM0;
    }

    public Integer getPathState() {
        if (PATHSTATE_IsNull)
            return null;
		return new Integer(PATHSTATE_Data);
    }

    public void setPathState(Integer PARM0) {
        if (PARM0 == null) {
			this.PATHSTATE_IsNull = true;
        } else {
            this.PATHSTATE_IsNull = false;
            this.PATHSTATE_Data = PARM0.intValue();
		}
    }

    public void setDataForPATHSTATE(int PARM0, boolean PARM1) {
		PATHSTATE_Data = PARM0;
        PATHSTATE_IsNull = PARM1;
    }

    public String[] getSourcePorts() {
		// The converter runs before the null check. When the stored bytes are null, the getter
		// returns null whatever the converter produced.
		java.lang.Object obj1 = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom(SOURCEPORTS_Data);
		return (SOURCEPORTS_Data == null ? null : (String[])obj1);
    }
    
    public void setSourcePorts(java.lang.String[] PARM0) {
    	this.SOURCEPORTS_Data  = (byte[])VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(PARM0);
    }

    /**
     * Stores the BLOB bytes unchanged; deserialization happens only when getSourcePorts is called.
     */
    public void setDataForSOURCEPORTS(byte[] PARM0) {
        this.SOURCEPORTS_Data = PARM0;
    }

    public String[] getTargetPorts() {
		java.lang.Object obj1 = VapBinaryStreamToSerializableObjectConverter.singleton().objectFrom(TARGETPORTS_Data);
		return (TARGETPORTS_Data == null ? null : (String[])obj1);
    }
    
    public void setTargetPorts(java.lang.String[] PARM0) {
    	this.TARGETPORTS_Data  = (byte[])VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(PARM0);
    }

    public void setDataForTARGETPORTS(byte[] PARM0) {
        this.TARGETPORTS_Data = PARM0;
    }
}
