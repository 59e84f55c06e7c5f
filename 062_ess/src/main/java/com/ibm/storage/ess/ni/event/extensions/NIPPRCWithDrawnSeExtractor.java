/*
 * Splits a grouped PPRC-pair-withdrawn system event into one child system event per raw record. It
 * reads records exactly as the PPRC-established extractor does and differs only in the event code,
 * so a change to the record layout has to be made in both.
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
 * The extractor to extract PPRC relationship withDrawn event.
 *
 */
public class NIPPRCWithDrawnSeExtractor
    implements NISystemEventExtractor {
	/**
	 * {@inheritDoc}
	 */
	public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent) {
		List subSysEvts = new ArrayList();

		NIESSID ess = (NIESSID) parentEvent.getParameter(0);
		Object[] datas = (Object[]) rawData;

		for (int i = 0; i < datas.length; i++) {
			Object[] pprc = (Object[]) datas[i];

			NIVolumeID srcVolId = new NIVolumeID(ess, NIByteArray.toHexString((byte[])pprc[0]));
			String targetVolumeNum = NIByteArray.toHexString((byte[])pprc[1]);
			NIESSID targetEss = (NIESSID) pprc[2];
			// The target volume takes its storage facility from the record, so a pair can span two
			// storage facilities while the source uses the parent's.
			NIVolumeID tgtVolId = new NIVolumeID(targetEss, targetVolumeNum);

			//Is PPRC pair extended distance?
  			Boolean isExtendedDistance = (Boolean) pprc[3];

		    // Mode text is "global copy" when extended distance is true and "metro mirror"
		    // otherwise; a null flag fails on unboxing.
		    NISystemEventImpl sysEvtImpl = new NISystemEventImpl(
		    		101, // PPRC relationship pair withdrawn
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
			// Each child copies the parent's storage facility and time, and numbering from i + 1
			// makes the first record sub-event 1.
			sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(parentEvent.getID(), i + 1));
			sysEvtImpl.setESSID(parentEvent.getESSID());
			sysEvtImpl.setResource(new NIResourceIDPair(srcVolId, tgtVolId));
			subSysEvts.add(sysEvtImpl);
		}
		
		// Returns one event per record in input order; an empty rawData array gives an empty list.
		return subSysEvts;
	}
}
