/*
 * Represents a volume's pending join to a session and tells event dispatch which listener
 * interfaces should receive it. getListenerTypes builds, on its first call for this class, an
 * array that puts the join-pending listener ahead of the types inherited from NISessionEventImpl.
 * convertTo2107 re-expresses the event as a generic NISessionMemberEventImpl.
 */
package com.ibm.storage.ess.ni.event;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NISessionMemberJoinPendingEvent;
import com.ibm.storage.ess.ni.application.event.NISessionMemberJoinPendingListener;
import com.ibm.storage.ess.ni.event.extensions.NISessionMemberEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.util.Date;

public class NISessionMemberJoinPendingEventImpl
	extends NISessionEventImpl
	implements NISessionMemberJoinPendingEvent, Serializable
{

	/**
	 * Shared by every instance of this class, and null until the first getListenerTypes call fills
	 * it.
	 */
	private static Class[] listenerTypes = null;
	
	private static final long serialVersionUID = 1L;

	public NISessionMemberJoinPendingEventImpl()
	{
		super();
	}
	
	public NISessionMemberJoinPendingEventImpl(Date eventDate,NIVolumeID volume,NISessionID session)
	{
		super(eventDate,volume,session);
	}

	/**
	 * Returns the cached array itself rather than a copy, so every caller sees the same elements.
	 */
	public Class[] getListenerTypes()
	{
		Class[] retVal;

		if (listenerTypes == null)
		{
			buildListenerTypes();
		}
		retVal = listenerTypes;

		return retVal;
	}
		
	private void buildListenerTypes()
	{
		// Our type goes at index 0 and the parent's types follow in their own order. For example,
		// two parent types give a three-element array with the parent's types at indexes 1 and 2.
		Class[] parentListeners = super.getListenerTypes();

		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NISessionMemberJoinPendingListener.class;
		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
	}

	/**
	 * Carries over the date, session and volume, and tags the result with code 3, which
	 * distinguishes it from the code 5 and code 6 conversions in the sibling session-member
	 * classes.
	 */
	public NIEvent convertTo2107()
	{
	    return new NISessionMemberEventImpl(date,getSession(),getVolume(),3);
	}
}
