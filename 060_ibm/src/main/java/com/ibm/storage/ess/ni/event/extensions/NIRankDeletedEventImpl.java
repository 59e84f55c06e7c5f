/*
 * Rank deletion event holding the removed rank. The rank is either handed to the constructor,
 * which also records the current time, or decoded by setData from the rank record at byte 20.
 * NIRankDeletedEventListener precedes the rank event base's listener types in a list shared by all
 * instances.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRankDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;

public class NIRankDeletedEventImpl extends NIRankEventImpl implements NIRankDeletedEvent
	{

	private static final long serialVersionUID = 1L;

	public NIRankDeletedEventImpl()
		{
		super();
		}
	
	public NIRankDeletedEventImpl(NIRank res)
		{
		resource = res;
		date = Calendar.getInstance().getTime();
		}

	public void setData(byte[] data)
		{
		NIByteArray nba = new NIByteArray(data);

		// The flag at byte 0 decides big or little endian for every integer extractNIRank reads
		// afterwards.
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
		listenerTypes[0] = NIRankDeletedEventListener.class;
		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
		}
	
	private NIRank resource;

	}
