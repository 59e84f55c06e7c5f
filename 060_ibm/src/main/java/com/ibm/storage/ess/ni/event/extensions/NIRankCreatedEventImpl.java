/*
 * Rank creation event holding one rank. The rank is either passed to the constructor, which also
 * stamps the current time, or decoded by setData from a record whose rank begins at byte 20.
 * Listener types place NIRankCreatedEventListener ahead of those of the rank event base, built
 * once per class.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRankCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIRankCreatedEventImpl extends NIRankEventImpl implements NIRankCreatedEvent
	{

	private static final long serialVersionUID = 1L;

	public NIRankCreatedEventImpl()
		{
		super();
		}
	
	public NIRankCreatedEventImpl(NIRank res)
		{
		resource = res;
		date = Calendar.getInstance().getTime();
		}

	public void setData(byte[] data)
		{
		NIByteArray nba = new NIByteArray(data);

		// Byte order comes from the flag at byte 0 and must be set before extractNIRank reads its
		// integers.
		boolean bigEndian = nba.extractBooleanZeroTrue(0);
		nba.setBigEndian(bigEndian);

		// The flag at byte 12 is passed straight through to extractNIRank.
		boolean reef = nba.extractBooleanZeroTrue(12);
		resource = extractNIRank(nba, 20, reef);
		}
	

	
	public NIRank getResourceID()
		{
		return resource;
		}

	// ------------------
	// Implementation details
	// ------------------

	private static Class [] listenerTypes = null;

	public Class[] getListenerTypes()
		{
		if(listenerTypes == null)
			buildListenerTypes();
		return listenerTypes;
		}

	private void buildListenerTypes()
		{
		Class [] parentListeners = super.getListenerTypes();
		int extensionListenersLen = parentListeners.length + 1;
		listenerTypes = new Class[extensionListenersLen];
		listenerTypes[0] = NIRankCreatedEventListener.class;
		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
		}
	
	private NIRank resource;


	}
