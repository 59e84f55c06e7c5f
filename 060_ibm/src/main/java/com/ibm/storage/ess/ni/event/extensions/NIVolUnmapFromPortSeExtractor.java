/*
 * Splits a grouped unmap-from-port event into one system event per volume. It follows the same
 * steps as the port-mapping extractor and differs only in the event code passed to each sub-event.
 * Raw data is the ESS ID, a byte array of volume IDs and a parallel name array. The WWPN in the
 * parent's first parameter is attached to every sub-event both as a raw value and as display text.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.List;

public class NIVolUnmapFromPortSeExtractor implements
        NISystemEventExtractor {
    
    public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent) {
        List subSysEvts = new ArrayList();
        Long wwpn = (Long)parentEvent.getParameter(0);
        
        // The casts throw ClassCastException unless rawData is an Object array in the order ESS
        // ID, ID bytes, names.
        Object[] datas = (Object[])rawData;
        NIESSID ess = (NIESSID)datas[0];
        byte[] volidBytes = (byte[])datas[1];
        String[] volNames = (String[])datas[2];
        NIByteArray volidBa = new NIByteArray(volidBytes);
        // The names array sets the count, so the ID bytes must hold an entry at 2*i for each name.
        for (int i = 0;i < volNames.length; i++) {
            NIVolumeID volid = new NIVolumeID(ess,
                    NIByteArray.toHexString(volidBa.getBytes(2*i, 2*i+1)));
            NISystemEventImpl sysEvtImpl = new NISystemEventImpl(
                    150,
                    1,
                    new Object[]{volid, wwpn},
                    new String[]{
                        NIConfigurationAdvisor.decorateVolumeName(volNames[i], volid),
                        NISystemEventConverter.fromWWPN(wwpn.longValue())},
                    parentEvent.getTime().getTime());
            // Passing i+1 keeps sub-indexes 1-based, so the first volume gets 1.
            sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(
                    parentEvent.getID(), i+1));
            sysEvtImpl.setESSID(parentEvent.getESSID());
            subSysEvts.add(sysEvtImpl);
        }
        return subSysEvts;
    }
}
