/*
 * Stores the five column values of one row in the form the persistence cache reads back. There are
 * two ways to set values. The Integer and boolean setters take bean-level values. The setDataFor
 * methods take raw column values as the extractor reads them: an int with a separate null flag, or
 * a short. The getters turn each stored int and its flag back into an Integer or null.
 */
package com.ibm.storage.hw.ess.xdc.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ess.xdc.websphere_deploy.AsyncMasterQueryMonitorBeanCacheEntry_4e9b7f10;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Holds one row's values in column form. Each nullable int column is kept as a value plus a null
 * flag; the running flag is the SMALLINT column read as a boolean.
 */
public class AsyncMasterQueryMonitorBeanCacheEntryImpl_4e9b7f10 extends DataCacheEntry implements AsyncMasterQueryMonitorBeanCacheEntry_4e9b7f10 { 

    private String ESSNAME_Data = null;

    private int SESSIONNUMBER_Data = 0;

    /**
     * False by default, so a new entry reports 0 for this column rather than null until a setter
     * runs.
     */
    private boolean SESSIONNUMBER_IsNull;

    private int LSSNUMBER_Data = 0;

    private boolean LSSNUMBER_IsNull;

    private int SSID_Data = 0;

    private boolean SSID_IsNull;

    private boolean QUERYISRUNNING_Data = false;

    public String getEssName() {
        return ESSNAME_Data;
    }

    public void setEssName(String PARM0) {
        this.ESSNAME_Data = PARM0;
    }

    public void setDataForESSNAME(String PARM0) {
        ESSNAME_Data = PARM0;
    }

    /**
     * Returns null whenever the flag is set, whatever the int field still holds. Setting null
     * leaves the old int in place.
     */
    public Integer getSessionNumber() {
        if (SESSIONNUMBER_IsNull)
            return null;
		return new Integer(SESSIONNUMBER_Data);
    }

    public void setSessionNumber(Integer PARM0) {
        if (PARM0 == null) {
            this.SESSIONNUMBER_IsNull = true;
        } else {
            this.SESSIONNUMBER_IsNull = false;
            this.SESSIONNUMBER_Data = PARM0.intValue();
        }
    }

    /**
     * PARM1 is the null flag, as the extractor passes it from wasNull. The int is stored even when
     * the flag is true.
     */
    public void setDataForSESSIONNUMBER(int PARM0, boolean PARM1) {
		SESSIONNUMBER_Data = PARM0;
        SESSIONNUMBER_IsNull = PARM1;
    }

    public Integer getLssNumber() {
        if (LSSNUMBER_IsNull)
            return null;
		return new Integer(LSSNUMBER_Data);
    }

    public void setLssNumber(Integer PARM0) {
        if (PARM0 == null) {
            this.LSSNUMBER_IsNull = true;
        } else {
            this.LSSNUMBER_IsNull = false;
            this.LSSNUMBER_Data = PARM0.intValue();
        }
    }

    public void setDataForLSSNUMBER(int PARM0, boolean PARM1) {
		LSSNUMBER_Data = PARM0;
        LSSNUMBER_IsNull = PARM1;
    }

    public Integer getSsid() {
        if (SSID_IsNull)
            return null;
		return new Integer(SSID_Data);
    }

    public void setSsid(Integer PARM0) {
        if (PARM0 == null) {
            this.SSID_IsNull = true;
        } else {
            this.SSID_IsNull = false;
            this.SSID_Data = PARM0.intValue();
        }
    }

    public void setDataForSSID(int PARM0, boolean PARM1) {
		SSID_Data = PARM0;
        SSID_IsNull = PARM1;
    }

    public boolean getQueryIsRunning() {
        return QUERYISRUNNING_Data;
    }

    public void setQueryIsRunning(boolean PARM0) {
        this.QUERYISRUNNING_Data = PARM0;
    }

    /**
     * Any nonzero value counts as true: 1 gives true, 2 also gives true, and 0 gives false.
     */
    public void setDataForQUERYISRUNNING(short PARM0) {
        QUERYISRUNNING_Data = PARM0 != 0;
    }
}
