/*
 * Rank change event holding the rank before and after the change, both decoded from one record by
 * setData. When saturation rises from 0 to 1, it also builds a single SNMP trap, which
 * getSnmpTraps returns.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIRankChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap224;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;
import java.util.Vector;

public class NIRankChangedEventImpl extends NIRankEventImpl implements NIRankChangedEvent, NIEventExtractionConstants
	{

	private static final long serialVersionUID = 1L;

	public NIRankChangedEventImpl()
		{
		super();
		}
	
	/**
	 * Stamps the event with the current time. No trap is built on this path, so getSnmpTraps
	 * returns null.
	 */
	public NIRankChangedEventImpl(NIRank oldRank, NIRank newRank)
		{
		oldResource = oldRank;
		newResource = newRank;
		date = Calendar.getInstance().getTime();
		}

	public void setData(byte[] data)
		{
		NIByteArray nba = new NIByteArray(data);

		// The flag at byte 0 sets the byte order for the rank fields decoded below, so it must be
		// applied before they are read.
		boolean bigEndian = nba.extractBooleanZeroTrue(0);
		nba.setBigEndian(bigEndian);

		// The old rank starts at byte 20 and the new one directly after it. For example, a first
		// size of 161 places the new rank at 181.
		int sizeOfFirstResource = nba.extractInt(4, true);

		nba.extractInt(8, true);//totalResourceSize
		boolean reef = nba.extractBooleanZeroTrue(12);
		oldResource = extractNIRank(nba, 20, reef);
		newResource = extractNIRank(nba, 20 + sizeOfFirstResource, reef);
		
		// Only the 0 to 1 transition builds a trap. The MTMS passed is the 18-character string at
		// the start of the new rank record, the same text extractNIRank reads as that rank's
		// server ID.
		if ((oldResource.getRankSaturation() == 0) && (newResource.getRankSaturation() == 1))
			{
			String mtms = nba.extractString(20 + sizeOfFirstResource, 18);
			NISnmpTrap trap = new NISnmpTrap224(oldResource, mtms);
			trapVector = new Vector<NISnmpTrap>();
			trapVector.add(trap);
			}
		}
	

	
	public NIRank getOldResource()
		{
		return oldResource;
		}

	public NIRank getNewResource()
		{
		return newResource;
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
		listenerTypes[0] = NIRankChangedEventListener.class;
		System.arraycopy(parentListeners,0,listenerTypes,1,parentListeners.length);
		}
	
	private NIRank oldResource;
	private NIRank newResource;
	private Vector<NISnmpTrap> trapVector = null;
	
	/**
	 * Returns null rather than an empty vector when no trap was built.
	 */
	@Override
	public Vector getSnmpTraps()
		{
		return trapVector;
		}

	}
