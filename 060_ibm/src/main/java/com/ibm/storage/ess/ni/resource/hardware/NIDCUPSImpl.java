/*
 * Models a DC UPS resource. Its identifier is built from the facility ID and display ID, and its
 * extended PLD code is read from the attribute table. getCombinedHardwareResource derives the
 * display IDs of related FB and RPC resources from this UPS's own ID and fetches them through
 * NIHardwareStateCombineUtil. It merges their states with this object's state and then overwrites
 * this object's state with the result.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIDCUPS;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIDCUPSID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is the implementation of the
 * com.ibm.storage.ess.ni.application.resource.hardware.NIDCUPS interface
 */
public class NIDCUPSImpl extends NIAbstractHardwareResource implements
        NIDCUPS
{
    private static final long serialVersionUID = 1L;

    /**
     * Numeric extended PLD code taken from the attribute text; it stays 0 when the attribute never
     * arrives.
     */
    private int ePLDState;

    private static final String SF_ATTR_EPLD_STATE = "Extended PLD";
    private static final String SF_CONSTANT_EPLD_STATE_5S = "5s";
    private static final String SF_CONSTANT_EPLD_STATE_50S = "50s";
    private static final String SF_CONSTANT_EPLD_STATE_240S = "240s";

    /**
     * Registers the three extended PLD texts under codes 15, 60 and 250 in the inherited strToInt
     * table. That table is static and shared with every subclass that registers into it, so a key
     * reused elsewhere with another code would keep whichever put ran last.
     */
    static
    {
        strToInt.put(SF_CONSTANT_EPLD_STATE_5S, new Integer(15));
        strToInt.put(SF_CONSTANT_EPLD_STATE_50S, new Integer(60));
        strToInt.put(SF_CONSTANT_EPLD_STATE_240S, new Integer(250));
    }

    public NIDCUPSImpl(NIStorageFacilityID sfID, NIHardwareResource parent,
            boolean isContainer, String displayID, Hashtable attrs,
            String[] childrenIds, boolean getServiceableEvt)
    {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds,
                getServiceableEvt);
    }

    protected void buildID()
    {
        rsrcID = new NIDCUPSID(sfID, displayID);
    }

    public void setSpecialAttrs(Hashtable attrs)
    {
        setCommonAttrs(attrs);

        // extended pld state
        if (attrs.containsKey(SF_ATTR_EPLD_STATE))
        {
            // Only overwritten when the key is present, so a later call without it keeps the
            // earlier code.
            ePLDState = getEnumVal(getAttrVal(attrs, SF_ATTR_EPLD_STATE));
        }
    }

    public int getEPLDState()
    {
        return ePLDState;
    }

    /**
     * Returns a one-element array holding only this object, after replacing its state with the
     * combined one and marking it combined.
     */
    public NIHardwareResource[] getCombinedHardwareResource()
    {
        String objExp = "^\\w+-R\\d+\\wUPS\\d+$";
        NIHardwareResource relatedObj = null;
        int state = getState();
        // Both partial states stay -1 when the display ID does not fit the pattern, and they are
        // passed on to combineRelatedToUPSState in that form.
        int combinedRPCState = -1;
        int combinedBSMState = -1;
        String dcupsId = getDisplayID();
        Pattern objPattern = Pattern.compile(objExp);
        Matcher objM = objPattern.matcher(dcupsId);
        ArrayList childList = new ArrayList();
        if (objM.matches())
        {
            ArrayList list = new ArrayList();
            int index = dcupsId.indexOf("UPS");
            String upsNum = dcupsId.substring(index + 3);
            // For ABC-R1AUPS2, index is 7 and upsNum is 2. Dropping the character before UPS gives
            // ABC-R1, so the header becomes ABC-R1FB2.
            String bsmIdHeader = dcupsId.substring(0, index - 1).concat(
                    "FB")
                    .concat(upsNum);
            // Probes ABC-R1FB21 through ABC-R1FB23; IDs that fetch null are skipped, so childList
            // holds zero to three entries.
            for (int i = 1; i <= 3; i++)
            {
                String bsmDisplayId = bsmIdHeader.concat(String.valueOf(i));
                relatedObj = NIHardwareStateCombineUtil.fetchHardwareObjById(
                        getSFID(), bsmDisplayId);
                if (relatedObj != null)
                {
                    NIHardwareStateCombineUtil.addObjectToList(childList,
                            relatedObj);
                }
            }
            combinedBSMState = NIHardwareStateCombineUtil
                    .combineBsmState(childList);

            NIHardwareResource rpcObj0 = null;
            NIHardwareResource rpcObj1 = null;
            // Only the text before the first dash is kept, so ABC-R1AUPS2 yields ABC-R1RPC0 and
            // ABC-R1RPC1; a null fetch is passed on as is.
            index = dcupsId.indexOf("-");
            String rpc0Id = dcupsId.substring(0, index).concat(
                    "-R1RPC0");
            String rpc1Id = dcupsId.substring(0, index).concat(
                    "-R1RPC1");
            rpcObj0 = NIHardwareStateCombineUtil.fetchHardwareObjById(getSFID(),
                    rpc0Id);
            rpcObj1 = NIHardwareStateCombineUtil.fetchHardwareObjById(getSFID(),
                    rpc1Id);
            combinedRPCState = NIHardwareStateCombineUtil.combineRpcState(
                    rpcObj0, rpcObj1);
        }
        int combinedState = NIHardwareStateCombineUtil
                .combineRelatedToUPSState(state, combinedBSMState,
                        combinedRPCState);
        // Because getState is read first, a second call combines from the already combined value.
        setState(combinedState);
        setCombined(true);
        NIHardwareResource[] combinedObjects = new NIHardwareResource[1];
        combinedObjects[0] = this;
        return combinedObjects;
    }
}
