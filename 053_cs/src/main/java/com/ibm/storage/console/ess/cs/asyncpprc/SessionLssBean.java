package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * This class helps sorting out the Session sorted by SessionId while keeping the SessionId and NIAsyncPPRCMasterInfo both
 * For each Session, there is a SessionLssBean.
 */
public class SessionLssBean implements Comparable
{

	private NIAsyncPPRCMasterInfo masterInfo;

	private NISessionID sessionId;
	
	public SessionLssBean(NIAsyncPPRCMasterInfo masterInfo, NISessionID sessionId)
	{
		this.masterInfo = masterInfo;
		this.sessionId = sessionId;
	}

	/**
	 * @return Returns the masterInfo.
	 */
	public NIAsyncPPRCMasterInfo getMasterInfo()
	{
		return masterInfo;
	}

	/**
	 * @return Returns the sessionId.
	 */
	public NISessionID getSessionId()
	{
		return sessionId;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object sessionBeanObj)
	{
		// The order follows NISessionID.compareTo alone and ignores masterInfo, so beans with
		// equal session IDs compare as 0. The result is normalized to -1, 0 or 1. Any other
		// argument type throws ClassCastException.
		SessionLssBean sessionBean = (SessionLssBean) sessionBeanObj;
		if (this.getSessionId().compareTo(sessionBean.getSessionId()) < 0)
			return -1;
		else 
		if (this.getSessionId().compareTo(sessionBean.getSessionId()) > 0)
			return 1;
		
		return 0;
	}
}
