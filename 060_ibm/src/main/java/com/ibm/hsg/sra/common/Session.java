/*
 * Wraps a storage session number, optionally paired with the session details the storage interface
 * library returns, and turns those details into Lun objects and a status code. A session built
 * from a number alone can still produce an identifier through getNISessionID. getLuns and
 * getSessionStatus need the details and throw an SRAException with code 9999 without them.
 * setNiXDCSessionInfo can attach details later.
 */
package com.ibm.hsg.sra.common;

import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class Session {
	public static final int XDC_CG_IN_PROGRESS = 2;
	public static final int XDC_INCR_PENDING = 1;
	public static final int XDC_NORMAL_STATE = 0;
	
  /**
   * Error code used when no session details are attached.
   */
  public static final int NO_FOUND_SESSION_NUMBER = 9999;
  
  private static final Logger log = new Logger(Session.class.getSimpleName());
  
  	private int sessionId;
	private NIXDCSessionInfo niXDCSessionInfo;

	public Session(int sessionId) {
		this.sessionId = sessionId; 
	}
	
	public Session(NIXDCSessionInfo niXDCSessionInfo) {
		this.niXDCSessionInfo = niXDCSessionInfo;
		// Takes the number from the details so the two agree at construction; setSessionId later
		// changes only the number.
		this.sessionId = niXDCSessionInfo.getSessionID().getSessionNumber();	
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}
	
	/**
	 * Returns null after logging if the library rejects the arguments, so callers must check.
	 */
	public NISessionID getNISessionID() {
		NISessionID niSessionID = null;
		try {
			niSessionID = new NISessionID(64,sessionId);
		} catch (NIParameterInvalidServerException e) {
			log.printError(e.getMessage());
		}
		return niSessionID;	
	}
	
  public List<Lun> getLuns() throws SRAException {

    if (niXDCSessionInfo == null) {
      throw new SRAException("No NiXDCSessionInfo",NO_FOUND_SESSION_NUMBER);
    }
    
    List<Lun> luns = new ArrayList<Lun>();
    Enumeration<NIXDCSessionVolumeInfo> sessionVolumes = niXDCSessionInfo.getXDCSessionVolumeInfoEnumeration();
    while (sessionVolumes.hasMoreElements()) {
      NIXDCSessionVolumeInfo sessionVolume = sessionVolumes.nextElement();
      // One Lun per volume, in enumeration order, with slashes turned into hyphens, e.g. "A/B"
      // becomes "A-B"; a session with no volumes gives an empty list.
      Lun lun = new Lun(sessionVolume.getVolume().toString().replaceAll("/", "-"));
      luns.add(lun);
    }
    return luns;
  }
  
  public int getSessionStatus() throws SRAException {
    if (niXDCSessionInfo == null) {
      throw new SRAException("No NiXDCSessionInfo",NO_FOUND_SESSION_NUMBER);
    }
    int sessionStatus = niXDCSessionInfo.getSessionStatus();
    return sessionStatus;
}

	public NIXDCSessionInfo getNiXDCSessionInfo() {
		return niXDCSessionInfo;
	}

	public void setNiXDCSessionInfo(NIXDCSessionInfo niXDCSessionInfo) {
		this.niXDCSessionInfo = niXDCSessionInfo;
	}
	
	
}
