/*
 * Models an I/O enclosure whose serial is cut from its location code and whose state is merged
 * with the states of its SPCN children. setSpecialAttrs applies the common attributes before it
 * reads locationCode. getCombinedHardwareResource then replaces this enclosure's state with the
 * combined value and returns only this object.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIIOEnclosureID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class is the implementation of the
 * com.ibm.storage.ess.ni.application.resource.hardware.NIIOEnclosure interface
 */
public class NIIOEnclosureImpl extends NIAbstractHardwareResource implements
        NIIOEnclosure
{
    private static final long serialVersionUID = 1L;

    public NIIOEnclosureImpl(NIStorageFacilityID sfID,
            NIHardwareResource parent, boolean isContainer, String displayID,
            Hashtable attrs, String[] childrenIds, boolean getServiceableEvt)
    {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds,
                getServiceableEvt);
    }

    protected void buildID()
    {
        rsrcID = new NIIOEnclosureID(sfID, displayID);
    }

    public void setSpecialAttrs(Hashtable attrs)
    {
        setCommonAttrs(attrs);
        if (null != locationCode && !"".equals(locationCode))
        {
            // Takes the text after the last dot, so U1.P1.SN42 gives SN42. A code ending in a dot
            // gives an empty serial, and a code with no dot leaves serial unchanged.
            int idx = locationCode.lastIndexOf(".");
            if (-1 != idx)
            {
                serial = locationCode.substring(idx + 1);
            }
        }
    }
    
    public NIHardwareResource[] getCombinedHardwareResource()
    {
        String objExp = "^\\w+-R\\d+\\wBY\\d+\\wSPCN$";
        int state = getState();
        ArrayList childList = new ArrayList();
        // childList starts empty and is filled with this enclosure's children that match the SPCN
        // pattern before combinePcieState reads it.
        NIHardwareStateCombineUtil.queryChildrenListByChildExp(childList, objExp, this);
        int childState = NIHardwareStateCombineUtil.combinePcieState(childList);
        int combinedState = NIHardwareStateCombineUtil.combineRelatedToIOEnclosureState(state, childState);
        setState(combinedState);
        setCombined(true);
        NIHardwareResource[] combinedObjects = new NIHardwareResource[1];
        combinedObjects[0] = this;
        return combinedObjects;
    }
}
