/*
 * Holds one session's values as JSON-serializable fields for display. It is filled by one of two
 * constructors: from a master info result, or from a master-subordinate association, which sets
 * masterSubordinate and only the id fields. Getters return the stored values. toString prints
 * every field.
 */
package com.ibm.gem.logic.copyservices.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation;

import java.util.LinkedList;
import java.util.List;

public class GMSessionBean extends JSONAble implements IExport
{
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String masterId = "";
	
	@JSONSerializable
	private String sessionId = "";

	@JSONSerializable
	private String sessionState = "";
	
	/**
	 * Stays 0 for beans built by the no-argument or association constructor.
	 */
	@JSONSerializable
	private Integer numberOfSubordinates = 0;

	@JSONSerializable
	private String formattedCopyGroupSuccessRate = "";
	
	@JSONSerializable
	private String formattedLastConsistencyGroup = "";
	
	/**
	 * True only for beans built from a master-subordinate association, letting consumers tell the
	 * two kinds of rows apart.
	 */
	@JSONSerializable
	boolean masterSubordinate = false;
	
	public GMSessionBean()
	{
	}
	
	public GMSessionBean(NIAsyncPPRCMasterInfo niAsyncPPRCMasterInfo)
	{
		// A null argument leaves every field at its default: empty strings, 0 and false.
		if (niAsyncPPRCMasterInfo != null)
		{
			this.masterId = niAsyncPPRCMasterInfo.getMasterCUSequenceNum();
			// The session number is rendered as lower-case hex without padding, e.g. 255 becomes
			// "ff"; a missing session ID gives "".
			this.sessionId = (niAsyncPPRCMasterInfo.getSessionID() != null) ? Integer.toHexString(niAsyncPPRCMasterInfo.getSessionID().getSessionNumber()) : "";
			// The flags are tested in a fixed order and the first true one wins. If running and
			// paused were both reported, the state would be "running"; if none is set, it is
			// "unknown".
			if ( niAsyncPPRCMasterInfo.isAXDCRunning() )
			{
				this.sessionState = "running";
			} 
			else if (niAsyncPPRCMasterInfo.isAXDCPaused() )
			{
				this.sessionState = "paused";
			} 
			else if (niAsyncPPRCMasterInfo.isAXDCPauseInProgress() )
			{
				this.sessionState = "pause_in_progress";
			} 
			else if (niAsyncPPRCMasterInfo.isAXDCSessionPausedOnCGBoundary() )
			{
				this.sessionState = "paused_with_secondary_consistency";
			} 
			else if (niAsyncPPRCMasterInfo.isAXDCSessionPausedUnsuspendFailed() )
			{
				this.sessionState = "paused_because_resume_failed";
			} 
			else if (niAsyncPPRCMasterInfo.isAXDCFatal() )
			{
				this.sessionState = "fatal";
			} 
			else if (niAsyncPPRCMasterInfo.isAXDCSessionRecovering() )
			{
				this.sessionState = "recovering";
			} 
			else 
			{
				this.sessionState = "unknown";
			}
			
			this.numberOfSubordinates = niAsyncPPRCMasterInfo.getNumSubordinateAssociatons();
			// The success percentage is passed as an argument into the localized bundle pattern
			// rather than stored as a number.
			this.formattedCopyGroupSuccessRate =  GemBundles.getStringWithDefault(GemBundles.CopyServices, "gmsession.properties.field.formattedCopyGroupSuccessRate", niAsyncPPRCMasterInfo.getPercentageCGFormAttemptsSuccess() );
			this.formattedLastConsistencyGroup = SystemEvent.toDojoDate(niAsyncPPRCMasterInfo.getLastSuccessfulCGFormTimestamp().getTimeInMillis(), "full");
		}
	}
	
	public GMSessionBean(NIAsyncPPRCStatusMasterSubordinateAssociation niAsyncPPRCStatusMasterSubordinateAssociation)
	{
		if (niAsyncPPRCStatusMasterSubordinateAssociation != null)
		{
			// The other fields keep their defaults here: state "", zero subordinates and empty
			// rate and date text.
			this.masterSubordinate = true;
			this.masterId = niAsyncPPRCStatusMasterSubordinateAssociation.getOwningAXDCMasterSequence();
			this.sessionId = (niAsyncPPRCStatusMasterSubordinateAssociation.getSessionID() != null) ? Integer.toHexString(niAsyncPPRCStatusMasterSubordinateAssociation.getSessionID().getSessionNumber()) : "";
		}
	}
	
	public String getMasterId()
	{
		return masterId;
	}
	
	public String getSessionId()
	{
		return sessionId;
	}

	public String getSessionState()
	{
		return sessionState;
	}
	
	public Integer getNumberOfSubordinates()
	{
		return numberOfSubordinates;
	}
	
	public String getFormattedCopyGroupSuccessRate()
	{
		return formattedCopyGroupSuccessRate;
	}

	public String getFormattedLastConsistencyGroup()
	{
		return formattedLastConsistencyGroup;
	}
	
	public boolean isMasterSubordinate()
	{
		return masterSubordinate;
	}
	
	@Override
	public String toCSV() 
	{
		List<String> resource = new LinkedList<String>();
		return CSVConverter.toCSV(resource);		
	}
	
	@Override
	public String toString()
	{
		// Values are listed in declaration order, each as name=value, for logging or debugging.
		StringBuffer buffer = new StringBuffer("{");
		
		buffer.append( "masterId" + "=" + getMasterId() + ", " );
		buffer.append( "sessionId" + "=" + getSessionId() + ", " );
		buffer.append( "sessionState" + "=" + getSessionState() + ", " );
		buffer.append( "numberOfSubordinates" + "=" + getNumberOfSubordinates() + ", " );
		buffer.append( "formattedCopyGroupSuccessRate" + "=" + getFormattedCopyGroupSuccessRate() + ", " );
		buffer.append( "formattedLastConsistencyGroup" + "=" + getFormattedLastConsistencyGroup() + ", " );
		buffer.append( "masterSubordinate" + "=" + isMasterSubordinate() );
		
		buffer.append("}");
		
		return buffer.toString();
	}
}
