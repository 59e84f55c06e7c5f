/*
 * Models a PCIe card that adds no attributes beyond the common ones. Its combine step works on the
 * parent enclosure rather than on itself: it gathers the parent's SPCN children, merges their
 * state with the parent's state and writes the result back into the parent.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOEnclosurePCIECard;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class is the implementation of the
 * com.ibm.storage.ess.ni.application.resource.hardware.NIIOEnclosurePCIECard interface
 */
public class NIIOEnclosurePCIECardImpl extends NIAbstractHardwareResource
        implements NIIOEnclosurePCIECard
{
    private static final long serialVersionUID = 1L;

    public NIIOEnclosurePCIECardImpl(NIStorageFacilityID sfID,
            NIHardwareResource parent, boolean isContainer, String displayID,
            Hashtable attrs, String[] childrenIds, boolean getServiceableEvt)
    {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds,
                getServiceableEvt);
    }

    public void setSpecialAttrs(Hashtable attrs)
    {
        setCommonAttrs(attrs);
    }
    
    /**
     * Returns null when there is no parent, otherwise a one-element array holding the parent. The
     * card's own state is neither read nor changed, and the parent must be an
     * NIAbstractHardwareResource for the casts to succeed.
     */
    public NIHardwareResource[] getCombinedHardwareResource()
    {
        String objExp = "^\\w+-R\\d+\\wBY\\d+\\wSPCN$";
        ArrayList childList = new ArrayList();
        NIHardwareResource[] combinedObjects = null;
        NIHardwareResource parentObj = getParent();
        if (parentObj != null)
        {
            int state = parentObj.getState();
            NIHardwareStateCombineUtil.queryChildrenListByChildExp(childList, objExp, parentObj);
            int childState = NIHardwareStateCombineUtil.combinePcieState(childList);
            int combinedState = NIHardwareStateCombineUtil.combineRelatedToIOEnclosureState(state, childState);
            ((NIAbstractHardwareResource) parentObj).setState(combinedState);
            ((NIAbstractHardwareResource) parentObj).setCombined(true);
            combinedObjects = new NIHardwareResource[1];
            combinedObjects[0] = parentObj;
        }
        return combinedObjects;
    }
}
