/*
 * Splits one grouped volume-to-host mapping event into one sub event per volume. The raw data is
 * the three-part array made by the helper store methods: volume ID bytes, volume names and LUN
 * bytes. Each sub event takes the parent's host, time and ESS ID, and gets an ID derived from the
 * parent's by the sub-event helper.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The class which processes raw data and transforms it
 * to one or multiple <code>NISystemEventImpl</code>.
 */
public class NIVolMapToHostSeExtractor implements NISystemEventExtractor
{

	private static final int BASE_LUN_ID = 0x40004000;

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.event.extensions.NISystemEventExtractor#extractEvents()
	 */
	public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent)
	{
		List subSysEvts = new ArrayList();
		NIHostID hostid = (NIHostID)parentEvent.getParameter(0);
		String hostname = parentEvent.getFormattedParam(0);
		
		NIESSID ess = hostid.getESS();
		Object[] datas = (Object[])rawData;
		byte[] volidBytes = (byte[])datas[0];
		String[] volNames = (String[])datas[1];
		byte[] lunidBytes = (byte[])datas[2];
		
		NIByteArray volidBa = new NIByteArray(volidBytes);
		
		// The name count drives the loop, so the ID array must hold two bytes per name and any LUN
		// array one byte per name.
		for(int i=0; i<volNames.length; i++)
		{
			NIVolumeID volid = new NIVolumeID(ess, NIByteArray.toHexString(volidBa.getBytes(i*2, (i*2)+1)));
			int lunid;
			// An empty LUN array is what the LUN helper returns when the group is not a SCSI map.
			// The LUN is then built from the volume ID; for example, LSS 0x12 and volume 0x34 give
			// 0x40004000 | 0x120000 | 0x34 = 0x40124034.
			if(lunidBytes.length==0)
			{
				lunid = BASE_LUN_ID | (volid.getLSS().getLSSNumber()<<16)
						| volid.getVolNumber();
			}
			else
			{
				// Adding 256 and taking the remainder turns the signed byte into the range 0..255,
				// so -1 becomes 255.
				lunid = (lunidBytes[i]+256)%256;
			}
			
			NISystemEventImpl sysEvtImpl = new NISystemEventImpl(138, 1,
				new Object[]{volid, hostid, new Integer(lunid)},
				new String[]{NIConfigurationAdvisor.decorateVolumeName(volNames[i], volid), hostname, NISystemEventConverter.toHexString(lunid, 2)},
				parentEvent.getTime().getTime());
			
			// creates the sub event ID from the parent event ID
			sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(parentEvent.getID(), i+1));
			sysEvtImpl.setESSID(parentEvent.getESSID());
			
			subSysEvts.add(sysEvtImpl);
		}
		
		return subSysEvts;
	}

}
