/*
 * Holds the parsed result for one XDC session: the session ID, a numeric status code and a table
 * of per-volume info keyed by volume ID, along with the success flag and code kept by
 * NIResultImpl. Each status predicate tests the status against one fixed value, so at most one of
 * them is true, and a value other than 0, 1 or 2 makes all three false. toString walks the volume
 * table and appends each entry's own text.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class NIXDCSessionInfoImpl extends NIResultImpl implements NIXDCSessionInfo, Serializable {
    private static final Logger logger =
        NILoggerFactory.getLogger(NIXDCSessionInfoImpl.class);

    private static final long serialVersionUID = 1L;

    private int status;
    private NISessionID sessionID;
    private Hashtable volumeInfoTable;
    
    public NIXDCSessionInfoImpl(boolean isQuerySuccessful, long code,
        NISessionID sessionID, int status, Hashtable volumeInfoTable) {
        super(isQuerySuccessful, code);
        this.sessionID = sessionID;
        this.status = status;
        // The table is stored as passed in, not copied; NIXDCSessionStatusImpl builds a fresh one
        // for each session and hands it over here. A null table makes getNumVolumes and the
        // enumeration throw NullPointerException.
        this.volumeInfoTable = volumeInfoTable;
    }

    public NISessionID getSessionID() {
        return sessionID;
    }

    public boolean isXDCNormal() {
        return (0 == status);
    }

    public boolean isXDCIncrementPending() {
        return (1 == status);
    }

    public boolean isXDCInProgress() {
        return (2 == status);
    }

    public int getNumVolumes() {
        return volumeInfoTable.size();
    }
    /**
     * Counts every entry in the volume table as active, whatever its copy state or status bits.
     */
    public boolean hasNoActiveVolumes() {
        return (0 == getNumVolumes());
    }
    public Enumeration getXDCSessionVolumeInfoEnumeration() {
        return volumeInfoTable.elements();
    }

    public NIXDCSessionVolumeInfo getXDCSessionVolumeInfo(
        NIVolumeID volumeID) {

        NIXDCSessionVolumeInfo volumeInfo = null;
        // Hashtable rejects a null key, so a null volumeID throws NullPointerException here; an ID
        // not in the table gives null.
        if (volumeInfoTable.containsKey(volumeID)) {
            volumeInfo = 
                (NIXDCSessionVolumeInfo)volumeInfoTable.get(volumeID);
        }
        return volumeInfo;
    }


    /**
     * This method returns the status of the XDC session:
     * 0 for normal, 1 for increment pending, 2 for in progress.
     *
     * @return int  It returns the status of session in int format.
     */
    public int getSessionStatus() {
        return status;
    }

    
    /*------------------------------------------------
      toString Method
      ------------------------------------------------*/
    
    
    /**
     *  This method writes all 'get' values of this instance to
     *  a String and returns that String.
     */
    public String toString() {
        try {
            StringBuffer sessionInfo = new StringBuffer();
            
            sessionInfo.append(
                "XDC Session and Device Info: " + "\n");
            
            sessionInfo.append(
                super.toString() + "\n");
            
            sessionInfo.append(sessionID + "\n");
            
            // Only the low 16 bits are shown, so a status of 2 prints as 0x2 and -1 prints as
            // 0xffff.
            sessionInfo.append(
                "Session Status: 0x" +
                Integer.toHexString(status & 0x0000ffff) + "\n");
            
            sessionInfo.append(
                "Number of Volumes " +
                "in the Session: " + getNumVolumes() + "\n\n");


            Enumeration sessionVolumeInfoEnum = 
                getXDCSessionVolumeInfoEnumeration();

            if (sessionVolumeInfoEnum != null) {
                while(sessionVolumeInfoEnum.hasMoreElements()) {
                    NIXDCSessionVolumeInfoImpl volumeInfo =
                        (NIXDCSessionVolumeInfoImpl)
                        sessionVolumeInfoEnum.nextElement();
                    
                    NIVolumeID volumeID = volumeInfo.getVolume();
                    
                    // Each value is looked up again by its own volume ID, so the text appended is
                    // that of the entry stored under that key; the casts throw for any other
                    // NIXDCSessionVolumeInfo implementation, and the catch below turns that into
                    // ERROR.
                    NIXDCSessionVolumeInfoImpl deviceInfo =
                        (NIXDCSessionVolumeInfoImpl)getXDCSessionVolumeInfo(volumeID);
                                  
                    sessionInfo.append(deviceInfo + "\n");
                }
            }
            return sessionInfo.toString();
        } catch (Exception e) {
            logger.throwable(e);
            return "ERROR";
        }
    }
}
