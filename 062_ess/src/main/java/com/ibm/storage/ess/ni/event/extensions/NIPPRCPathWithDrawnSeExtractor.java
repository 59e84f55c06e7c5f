/*
 * Splits a grouped PPRC-path-withdrawn system event into one child system event per raw record.
 * Each child names the source LSS on the parent's storage facility and the target LSS on the
 * storage facility given in the record. It builds the same LSS pair as the path-established
 * extractor but carries no port IDs.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The extractor to extract PPRC Path WithDrawn event.
 *
 */
public class NIPPRCPathWithDrawnSeExtractor
    implements NISystemEventExtractor {
	/**
	 * {@inheritDoc}
	 */
	public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent) {
		List subSysEvts = new ArrayList();

		NIESSID srcESS = (NIESSID) parentEvent.getParameter(0);
		Object[] datas = (Object[]) rawData;

		for (int i = 0; i < datas.length; i++) {
			// Each record needs LSS numbers as Integers at 0 and 1 and the target NIESSID at 2;
			// other elements are not read.
			Object[] pprcPath = (Object[]) datas[i];

			NIESSID tgtESS = (NIESSID) pprcPath[2];
			NILSSID srcLssId = new NILSSID(srcESS, ((Integer) pprcPath[0]).intValue());
			NILSSID tgtLssId = new NILSSID(tgtESS, ((Integer) pprcPath[1]).intValue());

			// The object and string parameters align by index: the target WWNN appears raw in the
			// first and as converted text in the second.
			NISystemEventImpl sysEvtImpl = new NISystemEventImpl(
					97, // PPRC path withdrawn
					1,
					new Object[] {
						srcLssId, tgtLssId, tgtESS, tgtESS.getWWNN() },
			        new String[] {
						NISystemEventUtil.getLSSIDStr(srcLssId), 
			            NISystemEventUtil.getLSSIDStr(tgtLssId),
			            tgtESS.toString(),
			            NISystemEventConverter.fromWWPN(tgtESS.getWWNN()) },
		            parentEvent.getTime().getTime());
			// The 1-based position keeps child IDs counting from one in record order.
			sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(parentEvent.getID(), i + 1));
			sysEvtImpl.setESSID(parentEvent.getESSID());
			sysEvtImpl.setResource(new NIResourceIDPair(srcLssId, tgtLssId));
			subSysEvts.add(sysEvtImpl);
		}
		
		return subSysEvts;
	}
}
