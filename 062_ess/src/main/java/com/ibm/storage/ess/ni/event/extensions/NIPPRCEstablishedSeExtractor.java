/*
 * Splits a grouped PPRC-pair-established system event into one child system event per raw record.
 * Unlike the FlashCopy extractors, the target volume lives on the storage facility carried in the
 * record itself. The source volume uses the parent's first parameter.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The extractor to extract PPRC relationship established event.
 *
 */
public class NIPPRCEstablishedSeExtractor
    implements NISystemEventExtractor {
	/**
	 * {@inheritDoc}
	 */
	public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent) {
		List subSysEvts = new ArrayList();

		NIESSID ess = (NIESSID) parentEvent.getParameter(0);
		// Each record is an Object array holding source volume bytes, target volume bytes, the
		// target NIESSID and a Boolean for extended distance; an empty array returns an empty
		// list.
		Object[] datas = (Object[]) rawData;

		for (int i = 0; i < datas.length; i++) {
			Object[] pprc = (Object[]) datas[i];

			NIVolumeID srcVolId = new NIVolumeID(ess, NIByteArray.toHexString((byte[])pprc[0]));
			String targetVolumeNum = NIByteArray.toHexString((byte[])pprc[1]);
			NIESSID targetEss = (NIESSID) pprc[2];
			NIVolumeID tgtVolId = new NIVolumeID(targetEss, targetVolumeNum);

			//Is PPRC pair extended distance?
  			Boolean isExtendedDistance = (Boolean) pprc[3];

		    // The extended-distance flag picks the mode text: true gives "global copy", false
		    // gives "metro mirror", and the same string fills both arrays. A null flag throws
		    // NullPointerException.
		    NISystemEventImpl sysEvtImpl = new NISystemEventImpl(
		    		99, // PPRC relationship pair established
		    		1,
			        new Object[] {
			        	srcVolId, 
			        	tgtVolId,
		                targetEss,
		                isExtendedDistance.booleanValue() ? "global copy" : "metro mirror"
		    		},
			        new String[] {
						srcVolId.toString(), tgtVolId.toString(),
		                targetEss.toString(),
		                isExtendedDistance.booleanValue() ? "global copy" : "metro mirror"
					},
					parentEvent.getTime().getTime());
			sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(parentEvent.getID(), i + 1));
			sysEvtImpl.setESSID(parentEvent.getESSID());
			// The resource is the volume pair, whose target side can sit on a different storage
			// facility than the event's own, which is copied from the parent.
			sysEvtImpl.setResource(new NIResourceIDPair(srcVolId, tgtVolId));
			subSysEvts.add(sysEvtImpl);
		}
		
		return subSysEvts;
	}
}
