/*
 * Splits a grouped PPRC-path-established system event into one child system event per raw record,
 * each describing a path from a source LSS to a target LSS. The source LSS and port use the
 * parent's first parameter as storage facility. The target LSS and port use the NIESSID in the
 * record. Display text comes from NISystemEventUtil and NISystemEventConverter.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The extractor to extract PPRC Path Established event.
 *
 */
public class NIPPRCPathEstablishedSeExtractor
    implements NISystemEventExtractor {
	
	/**
	 * {@inheritDoc}
	 */
	public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent) {
		List subSysEvts = new ArrayList();

		NIESSID srcESS = (NIESSID) parentEvent.getParameter(0);
		Object[] datas = (Object[]) rawData;

		for (int i = 0; i < datas.length; i++) {
			// Each record is an Object array: source and target LSS numbers as Integers at 0 and
			// 1, the target NIESSID at 2, and source and target port numbers as Integers at 3 and
			// 4.
			Object[] pprcPath = (Object[]) datas[i];

			NIESSID tgtESS = (NIESSID) pprcPath[2];
			NILSSID srcLssId = new NILSSID(srcESS, ((Integer) pprcPath[0]).intValue());
			NILSSID tgtLssId = new NILSSID(tgtESS, ((Integer) pprcPath[1]).intValue());
			NIFCPPortID srcPortId = new NIFCPPortID(srcESS, (Integer) pprcPath[3]);
			NIFCPPortID tgtPortId = new NIFCPPortID(tgtESS, (Integer) pprcPath[4]);
			
			// The target WWNN is kept raw in the object parameters and converted with fromWWPN for
			// the string parameters, so both arrays stay six long and aligned by index.
			NISystemEventImpl sysEvtImpl = new NISystemEventImpl(
					96, // PPRC path established
					1,
			        new Object[] {srcLssId, 
			                      tgtLssId, 
			                      tgtESS,
			                      srcPortId,
			                      tgtPortId,
			                      tgtESS.getWWNN()},
			        new String[] {NISystemEventUtil.getLSSIDStr(srcLssId), 
		                          NISystemEventUtil.getLSSIDStr(tgtLssId),
		                          tgtESS.toString(),
		                          NISystemEventUtil.getHostPortIDStr(srcPortId),
		                          NISystemEventUtil.getHostPortIDStr(tgtPortId),
		                          NISystemEventConverter.fromWWPN(tgtESS.getWWNN())},
		            parentEvent.getTime().getTime());
			sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(parentEvent.getID(), i + 1));
			sysEvtImpl.setESSID(parentEvent.getESSID());
			// The resource is the LSS pair, not the ports, so ports appear only as parameters.
			sysEvtImpl.setResource(new NIResourceIDPair(srcLssId, tgtLssId));
			subSysEvts.add(sysEvtImpl);
		}
		
		return subSysEvts;
	}
}
