/*
 * Keeps the attributes of one DCUPS unit: extended PLD text, device state and UPS type, read from
 * the attribute table passed to setSpecialAttrs. The extended PLD text is stored as given and also
 * as a number looked up in the shared localStrToInt table. When combined,
 * getCombinedHardwareResource builds the display IDs of up to three BSM resources and two RPC
 * resources from this unit's display ID. It fetches them through NIHardwareStateCombineUtil and
 * merges their states into this unit's own state. It then marks itself combined and returns itself
 * as the only element.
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

public class NIDCUPSImpl extends NIAbstractHardwareResource
    implements NIDCUPS
{

    private static final long serialVersionUID = 1L;
    /**
     * Number from localStrToInt for the extended PLD text, or -1 when that text is null or not a
     * key; it stays 0 until a table containing the key is applied.
     */
    private int ePLDState;
    /**
     * Becomes "" rather than null once the key is present, and stays null if no table has carried
     * the key.
     */
    private String ePLDStateString;

    private String deviceState;
    private String upsType;


    // Constant string that is used to query the storage facility
    private static final String SF_ATTR_EPLD_STATE           = "Extended PLD";
    private static final String SF_ATTR_DEVICE_STATE         = "Device State";
    private static final String SF_ATTR_UPS_TYPE             = "UPS Type";

    private static final String SF_CONSTANT_EPLD_STATE_5S   = "5s";
    private static final String SF_CONSTANT_EPLD_STATE_50S  = "50s";
    private static final String SF_CONSTANT_EPLD_STATE_240S = "240s";


    /**
     * Keys are lower-case because getLocalEnumVal lower-cases its input before lookup; the table
     * is public and static, so all instances share it.
     */
    public static Hashtable localStrToInt = new Hashtable();

    static
    {
        // EPLD string to int mapping
        localStrToInt.put(SF_CONSTANT_EPLD_STATE_5S, new Integer(15));
        localStrToInt.put(SF_CONSTANT_EPLD_STATE_50S, new Integer(60));
        localStrToInt.put(SF_CONSTANT_EPLD_STATE_240S, new Integer(250));
    }

    public NIDCUPSImpl(NIStorageFacilityID sfID,
                       NIHardwareResource parent,
                       boolean isContainer,
                       String displayID,
                       Hashtable attrs,
                       String[] childrenIds,
                       boolean getServiceableEvt)
    {
        super(sfID,
              parent,
              isContainer,
              displayID,
              attrs,
              childrenIds,
              getServiceableEvt);

    }

    protected void buildID() {
        rsrcID = new NIDCUPSID(sfID, displayID);
    }


    /**
     * Each of the three keys is applied only when present, so a later table that omits a key keeps
     * the earlier value for that field.
     */
    public void setSpecialAttrs(Hashtable attrs)
    {
        setCommonAttrs(attrs);

        // For the extended PLD
        if (attrs.containsKey(SF_ATTR_EPLD_STATE))
        {
            // getLocalEnumVal returns -1 for a null value, so no separate null check is needed
            // here.
            ePLDState = getLocalEnumVal(getAttrVal(attrs, SF_ATTR_EPLD_STATE));

            ePLDStateString = getAttrVal(attrs,SF_ATTR_EPLD_STATE);
            if(null == ePLDStateString) ePLDStateString = "";
        }

        // For the device state
        if (attrs.containsKey(SF_ATTR_DEVICE_STATE))
        {
            deviceState = getAttrVal(attrs, SF_ATTR_DEVICE_STATE);
        }

        // For the UPS Type
        if (attrs.containsKey(SF_ATTR_UPS_TYPE))
        {
            upsType = getAttrVal(attrs, SF_ATTR_UPS_TYPE);
        }

    }

    public String getEPLDStateString()
    {
        return ePLDStateString;
    }

    public int getEPLDState()
    {
        return ePLDState;
    }

    /* when this dcups object is combined, need to get its own state + battery(BSM) final state
     * + RPC final state
     * combinedState = NIHardwareStateCombineUtil.combineRelatedToUPSState(dcupsState, bsmFinalState,rpcFinalState);
     * the way to get its related bsm and rpc objects is to know the dcups displayID, build avaiable bsm and rpc objects ids and query.
    */
    public NIHardwareResource[] getCombinedHardwareResource()
    {
        // Accepts IDs such as "DUMMY-R1SUPS2": a word prefix, "-R", digits, exactly one word
        // character, "UPS", then digits; any other ID skips all lookups and leaves both related
        // states at -1.
        String objExp ="^\\w+-R\\d+\\wUPS\\d+$";
        NIHardwareResource relatedObj = null;
        int state = getState();
        int combinedRPCState = -1;
        int combinedBSMState = -1;
        String dcupsId =  getDisplayID();
        Pattern objPattern = Pattern.compile(objExp);
        Matcher objM = objPattern.matcher(dcupsId);
        ArrayList childList = new ArrayList();

        // build the related BSM ids from the UPS display id
        if(objM.matches())
        {
            new ArrayList();
            // For "DUMMY-R1SUPS2", "UPS" is at index 9, so upsNum is "2"; cutting at index - 1
            // drops the one character before "UPS" and gives the header "DUMMY-R1FB2".
            int index = dcupsId.indexOf("UPS");
            String upsNum = dcupsId.substring(index + 3); //DUMMY-R1SUPS2- 2
            String bsmIdHeader = dcupsId.substring(0, index - 1).concat("FB").concat(upsNum);
            // Tries suffixes 1 to 3, e.g. "DUMMY-R1FB21" to "DUMMY-R1FB23"; IDs that fetch returns
            // null for are skipped, so the list may hold fewer than three entries or none.
            for(int i = 1; i <=3; i++)
            {
                String bsmDisplayId = bsmIdHeader.concat(String.valueOf(i));
                relatedObj = NIHardwareStateCombineUtil.fetchHardwareObjById(getSFID(), bsmDisplayId);
                if(relatedObj != null)
                  NIHardwareStateCombineUtil.addObjectToList(childList, relatedObj);
            }
           combinedBSMState = NIHardwareStateCombineUtil.combineBsmState(childList);

           // get its related 2 RPC
           NIHardwareResource rpcObj0 = null;
           NIHardwareResource rpcObj1 = null;
           // The prefix is everything before the first "-", so "DUMMY" gives "DUMMY-R1RPC0" and
           // "DUMMY-R1RPC1"; the rack part is always R1, whatever rack the UPS ID names.
           index = dcupsId.indexOf("-");
           String rpc0Id = dcupsId.substring(0, index).concat("-R1RPC0");
           String rpc1Id = dcupsId.substring(0, index).concat("-R1RPC1");
           rpcObj0 = NIHardwareStateCombineUtil.fetchHardwareObjById(getSFID(), rpc0Id);
           rpcObj1 = NIHardwareStateCombineUtil.fetchHardwareObjById(getSFID(), rpc1Id);
           combinedRPCState = NIHardwareStateCombineUtil.combineRpcState(rpcObj0, rpcObj1);
       }

       // Also runs when the ID did not match, and then receives -1 for both the BSM and RPC
       // states.
       int combinedState = NIHardwareStateCombineUtil.combineRelatedToUPSState(state, combinedBSMState,combinedRPCState);

        // Overwrites this resource's own state with the merged value, so callers of getState see
        // the combined result.
        setState(combinedState);
        setCombined(true);
        NIHardwareResource[] combinedObjects = new NIHardwareResource[1];
        combinedObjects[0] = this;
        return combinedObjects;

    }

    /**
     * get it deviceState
     */
    public String getDeviceState()
    {
        return deviceState;
    }

    /**
     * get its upsType
     */
    public String getUPSType()
    {
        return upsType;
    }

    protected int getLocalEnumVal(String val)
    {
        int ret = -1;
        if (val != null && localStrToInt.containsKey(val.toLowerCase()))
        {
            // Lower-cases before lookup, so "240S" becomes "240s" and yields 250.
            ret = ((Integer)localStrToInt.get(val.toLowerCase())).intValue();
        }

        return ret;
    }
}
