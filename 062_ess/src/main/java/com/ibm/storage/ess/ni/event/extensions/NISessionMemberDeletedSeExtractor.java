/*
 * Expands a grouped "session member deleted" system event into one system event, code 278, for
 * each volume bit set in the raw bitmap. It uses the same bit-to-volume mapping as the added
 * extractor. Unlike that extractor it has no try/catch, so a bad cast, a missing parameter or a
 * failing helper call propagates to the caller and no partial list is returned.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIInternalSessionID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventUtil;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.List;

public class NISessionMemberDeletedSeExtractor implements NISystemEventExtractor {
	public NISessionMemberDeletedSeExtractor(){};
	@Override
	@SuppressWarnings("unchecked")
	public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent) {
		List subSysEvts = new ArrayList();
		NISessionID sessionID = (NISessionID)parentEvent.getParameter(0);
		NILSSID lssID = (NILSSID)parentEvent.getParameter(1);
		byte[] bitmap = (byte[]) rawData;
		NIByteArray byteArray = new NIByteArray(bitmap);
		int firstVal, secondVal = 0;
		// each set bit in the bitmap marks one volume of the LSS
		for (int i = 0; i < bitmap.length; i++ ) {
			// Byte 0 gives volumes 0x00 to 0x07 and byte 1 gives 0x08 to 0x0f. Byte 2 resets
			// secondVal to 0 and, with firstVal 1, starts at 0x10.
			firstVal = i/2;
			if (secondVal >= 16)
				secondVal = 0;
			for (int j = 0; j < 8; j ++) {
				if (byteArray.bitIsSet(i, j)) {
					//construct the volID string out of volID's byte array repr.
					String volumeNumStr = Integer.toHexString(firstVal) + Integer.toHexString(secondVal);
					NIVolumeID volumeID = new NIVolumeID(lssID, Integer.valueOf(volumeNumStr, 16).intValue());
					NISystemEventImpl sysEvtImpl = new NISystemEventImpl(278, 
							1, 
							new Object[]{
						sessionID,
						lssID,
						volumeID
					}, 
					new String[] {
							String.valueOf(sessionID.getSessionNumber()),
							NISystemEventUtil.getLSSIDStr(lssID),
							NISystemEventUtil.getVolIDStr(volumeID),
					},
					parentEvent.getTime().getTime());
					// The ID index is the running count of sub-events, so each volume gets its own index.
					sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(
							parentEvent.getID(), 
							subSysEvts.size()+1));
					sysEvtImpl.setESSID(parentEvent.getESSID());
					sysEvtImpl.setResource(new NIInternalSessionID(sessionID, lssID));
					subSysEvts.add(sysEvtImpl);
				}
				secondVal ++;
			}
		}
		// An empty bitmap gives an empty list.
		return subSysEvts;
	}

}
