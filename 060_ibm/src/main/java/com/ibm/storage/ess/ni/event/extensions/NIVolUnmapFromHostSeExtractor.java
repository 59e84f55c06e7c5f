/*
 * Splits a grouped host-unmap event into one system event per volume named in the raw data, which
 * holds a byte array of volume IDs and a parallel array of names. The host ID and its formatted
 * name come from the parent's first parameter. The ESS used to build each volume ID is taken from
 * that host ID rather than from the raw data.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIGroupedSystemEvent;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.List;

public class NIVolUnmapFromHostSeExtractor implements
        NISystemEventExtractor {
    
    public List extractEvents(Object rawData, NIGroupedSystemEvent parentEvent) {
        List subSysEvts = new ArrayList();
        NIHostID hostid = (NIHostID)parentEvent.getParameter(0);
        String hostname = parentEvent.getFormattedParam(0);
        NIESSID ess = hostid.getESS();
        Object[] datas = (Object[])rawData;
        byte[] volidBytes = (byte[])datas[0];
        String[] volNames = (String[])datas[1];
        NIByteArray volidBa = new NIByteArray(volidBytes);
        // With an empty names array the loop never runs and an empty list is returned.
        for (int i = 0;i < volNames.length; i++) {
            // Volume i's ID is the hex text of the bytes addressed by 2*i and 2*i+1.
            NIVolumeID volid = new NIVolumeID(ess,
                    NIByteArray.toHexString(volidBa.getBytes(2*i, 2*i+1)));
            NISystemEventImpl sysEvtImpl = new NISystemEventImpl(
                    149,
                    1,
                    new Object[]{volid, hostid},
                    new String[]{NIConfigurationAdvisor.decorateVolumeName(volNames[i], volid), hostname},
                    parentEvent.getTime().getTime());
            // Passing i+1 makes sub-event indexes 1-based under the parent's ID.
            sysEvtImpl.setID(NISystemEventExtractorUtil.calculateSubEvtID(parentEvent.getID(), i+1));
            sysEvtImpl.setESSID(parentEvent.getESSID());
            subSysEvts.add(sysEvtImpl);
        }
        return subSysEvts;
    }
}
