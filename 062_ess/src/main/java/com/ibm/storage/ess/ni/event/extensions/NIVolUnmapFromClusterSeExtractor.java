/*
 * Splits a grouped volume-unmap-from-cluster event into one sub-event per volume, each with code
 * 248. It reads only the packed volume ID bytes and the names from the raw data and carries no
 * LUN. Each sub-event's parameters are just the volume and the cluster.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.List;

public class NIVolUnmapFromClusterSeExtractor implements NISystemEventExtractor
{
	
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

		//break up into subs by volume id
		NIByteArray volidBa = new NIByteArray(volidBytes);
		 
		// The names array sets the count, so the ID bytes must hold two bytes per name, in
		// LSS-then-volume order.
		for(int i=0; i < volNames.length; i++)
		{
			//create objects
			NIVolumeID volid = new NIVolumeID(ess, NIByteArray.toHexString(volidBa.getBytes(i*2, i*2+1)));
			
			// The formatted strings match the object parameters by position: the decorated volume
			// name first, then the cluster's formatted name.
			NISystemEventImpl sysEvtImpl = 
				new NISystemEventImpl(248,
									  1,
									  new Object[] { volid, clusterid },
									  new String[] { NIConfigurationAdvisor.decorateVolumeName(volNames[i], volid), clustername},
									  parentEvent.getTime().getTime());
			// The first sub-event's ID is derived from parent+1, because the position passed is
			// one-based.
			sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(parentEvent.getID(), i+1));
			// The storage ID is copied from the parent event rather than taken from the cluster
			// ID.
			sysEvtImpl.setESSID( parentEvent.getESSID() );
			subSysEvts.add(sysEvtImpl);
		}
		
		return subSysEvts;
	}

}
