/*
 * Splits a grouped volume-to-cluster mapping event into one sub-event per volume. The cluster
 * comes from the parent's first parameter. The raw data is an Object array of packed volume ID
 * bytes (LSS number then volume number, two bytes each), volume names and LUN bytes. Each
 * sub-event gets code 247, the parent's time and storage ID, and an ID derived from the parent ID
 * and its one-based position.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.List;

public class NIVolMapToClusterSeExtractor implements NISystemEventExtractor
{
	/**
	 * This base is used only when no LUN bytes were supplied; the volume's LSS and number are ORed
	 * into it.
	 */
	private static final int BASE_LUN_ID = 0x40004000;
	
	@Override
	public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent)
	{
		List subSysEvts = new ArrayList();
		
		//get rawData
		NIHostClusterID clusterid = (NIHostClusterID)parentEvent.getParameter(0);
		String clustername = parentEvent.getFormattedParam(0); 
		NIESSID ess = clusterid.getESS();
		Object[] datas = (Object[])rawData;
		byte[] volidBytes = (byte[])datas[0];
		String[] volNames = (String[])datas[1];
		byte[] lunidBytes = (byte[])datas[2];

		//break up into subs by volume id
		NIByteArray volidBa = new NIByteArray(volidBytes);
		 
		// The names array sets the count, so the ID bytes must hold two bytes per name and any LUN
		// bytes one per name.
		for(int i=0; i < volNames.length; i++)
		{
			//create objects
			NIVolumeID volid = new NIVolumeID(ess, NIByteArray.toHexString(volidBa.getBytes(i*2, i*2+1)));
			
			int lunid;
			// storeLunIDs returns an empty array when the volume group is not a SCSI map. In that
			// case the LUN is built from the volume ID instead.
			if( lunidBytes.length == 0 )
			{
				// For example, LSS 0x12 and volume 0x34 give 0x40004000 | 0x00120034 = 0x40124034.
				lunid = BASE_LUN_ID | (((volid.getLSS().getLSSNumber())<<16 | (volid.getVolNumber())));
			}
			else
			{
				// Adding 256 and taking the remainder turns the signed byte into the range 0..255;
				// for example, byte -1 becomes 255.
				lunid = ((int)lunidBytes[i] + 256) % 256;
			}
			
			NISystemEventImpl sysEvtImpl = 
				new NISystemEventImpl(247,
									  1,
									  new Object[] { volid, clusterid,
									  		         new Integer(lunid) },
									  new String[] { NIConfigurationAdvisor.decorateVolumeName(volNames[i], volid), clustername, NISystemEventConverter.toHexString(lunid, 2)},
									  parentEvent.getTime().getTime());
			// The position is i+1, so the first sub-event gets an ID derived from parent+1 rather
			// than the parent's own number.
			sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(parentEvent.getID(), i+1));
			sysEvtImpl.setESSID( parentEvent.getESSID() );
			subSysEvts.add(sysEvtImpl);
		}
		
		return subSysEvts;
	}

}
