/*
 * Splits a grouped FlashCopy-withdrawn system event into one child system event per raw record,
 * each naming only the source and target volume on the parent's storage facility.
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
 * The extractor to extract FlashCopy Relationship Withdrawn
 * event.
 *
 */
public class NIFlashCopyRelationshipWithdrawnSeExtractor
    implements NISystemEventExtractor {
	/**
	 * {@inheritDoc}
	 */
	public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent) {
		List subSysEvts = new ArrayList();

		NIESSID ess = (NIESSID) parentEvent.getParameter(0);
		// rawData must be an array of Object arrays whose first two elements are byte arrays; an
		// empty array returns an empty list.
		Object[] datas = (Object[]) rawData;

		for (int i = 0; i < datas.length; i++) {
			Object[] flashcopy = (Object[]) datas[i];

			NIVolumeID srcVolId = new NIVolumeID(ess, NIByteArray.toHexString((byte[])flashcopy[0]));
			NIVolumeID tgtVolId = new NIVolumeID(ess, NIByteArray.toHexString((byte[])flashcopy[1]));

		    NISystemEventImpl sysEvtImpl = new NISystemEventImpl(
		    		31, // FlashCopy relationship withdrawn
		    		1,
			        new Object[] {srcVolId, tgtVolId},
			        new String[] {srcVolId.toString(), tgtVolId.toString()},
			        parentEvent.getTime().getTime());
			// The 1-based position i + 1 keeps child IDs counting from one in record order, and
			// each child reuses the parent's storage facility and time.
			sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(parentEvent.getID(), i + 1));
			sysEvtImpl.setESSID(parentEvent.getESSID());
			sysEvtImpl.setResource(new NIResourceIDPair(srcVolId, tgtVolId));
			subSysEvts.add(sysEvtImpl);
		}
		return subSysEvts;
	}
}
