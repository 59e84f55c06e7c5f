/*
 * Identifies a serviceable event by the storage facility it belongs to and an event number string.
 * It resolves its ESS identifier by delegating to the facility ID. It does not extend
 * NIHardwareResourceID, so it has none of that class's equality or hashing.
 */
package com.ibm.storage.ess.ni.identifiers.hardware;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class NIServiceableEventID extends NIResourceID
{

    private static final long serialVersionUID = 1L;
    private NIStorageFacilityID sfID;
    private String seNum;

    public NIServiceableEventID(NIStorageFacilityID sfID, String seNum) {
        this.seNum = seNum;
        this.sfID = sfID;
    }

    public NIStorageFacilityID getSFID() {
        return sfID;
    }

    public String getEventNum() {
        return seNum;
    }

    @Override
    public int compareTo(Object obj) {
        return 0;
    }

    @Override
    public NIESSID getESS()
    {
        return sfID.getESS();
    }

}
