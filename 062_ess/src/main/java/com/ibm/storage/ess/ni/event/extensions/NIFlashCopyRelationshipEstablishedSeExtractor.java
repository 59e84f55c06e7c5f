/*
 * Turns the raw records of a grouped FlashCopy-established system event into one child system
 * event per record. Source and target volume IDs are built from each record's hex-encoded volume
 * bytes on the storage facility in the parent's first parameter. Four Boolean flags are copied
 * from the record, and each child takes the parent's time and storage facility.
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
 * The extractor to extract FlashCopy RelationshipEstablished event.
 *
 */
public class NIFlashCopyRelationshipEstablishedSeExtractor
    implements NISystemEventExtractor {
	/**
	 * {@inheritDoc}
	 */
	public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent) {
		List subSysEvts = new ArrayList();

		NIESSID ess = (NIESSID) parentEvent.getParameter(0);
		// rawData must be an array of Object arrays holding byte arrays at 0 and 1 and Booleans at
		// 2 to 5; any other shape throws ClassCastException, and an empty array yields an empty
		// list.
		Object[] datas = (Object[]) rawData;

		for (int i = 0; i < datas.length; i++) {
			Object[] flashcopy = (Object[]) datas[i];

			NIVolumeID srcVolId = new NIVolumeID(ess, NIByteArray.toHexString((byte[])flashcopy[0]));
			NIVolumeID tgtVolId = new NIVolumeID(ess, NIByteArray.toHexString((byte[])flashcopy[1]));

            //Write inhibition Enable Information of target volume
			Boolean isTargetWriteInhibited = (Boolean) flashcopy[2];

            //Change Recording Enable Information between source & target volume
  			Boolean isChangeRecordingEnabled = (Boolean) flashcopy[3];

            //Persistent Or Non-Persistent FlashCopy
  			Boolean isPersistent = (Boolean) flashcopy[4];

            //isBackGroundCopyActive
  			Boolean isBackGroundCopyActive = (Boolean) flashcopy[5];

			// The sixth object parameter negates the raw background-copy flag, and its text
			// follows the negated value: raw true gives false and "Disable", raw false gives true
			// and "Enabled". A null flag throws NullPointerException on unboxing.
			NISystemEventImpl sysEvtImpl = new NISystemEventImpl(
	        		29, // FlashCopy relationship established
	        		1,
	        		new Object[] {
	        			srcVolId, 
	        			tgtVolId,
			            isTargetWriteInhibited,
						isChangeRecordingEnabled, isPersistent, !isBackGroundCopyActive
					},
	 				new String[] {
						srcVolId.toString(), tgtVolId.toString(),
			            isTargetWriteInhibited.booleanValue() ? "Enabled" : "Disabled",
			            isChangeRecordingEnabled.booleanValue() ? "Enabled" : "Disabled",
			            isPersistent.booleanValue() ? "Enabled" : "Disabled",
			            isBackGroundCopyActive.booleanValue() ? "Disable" : "Enabled",
	 				},
			        parentEvent.getTime().getTime());
			// Positions are passed 1-based, so the first record becomes sub-event 1.
			sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(parentEvent.getID(), i + 1));
			sysEvtImpl.setESSID(parentEvent.getESSID());
			sysEvtImpl.setResource(new NIResourceIDPair(srcVolId, tgtVolId));
			subSysEvts.add(sysEvtImpl);
		}
		
		return subSysEvts;
	}
}
