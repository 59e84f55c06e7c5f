/*
 * Battery service module resource whose combined view reports a UPS rather than the module itself.
 * From this module's display ID it derives the ID of the matching UPS, the IDs of the three
 * sibling modules and the IDs of two RPC cards, then fetches each one through
 * NIHardwareStateCombineUtil. The three states are merged into one value, which is written into
 * the fetched UPS object, and that object is returned. The result is null when the ID does not
 * match the expected shape or the UPS cannot be found.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIBatteryServiceModule;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIBatteryServiceModuleID;
import com.ibm.storage.ess.ni.util.NIHardwareStateCombineUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NIBatteryServiceModuleImpl extends NIAbstractHardwareResource implements NIBatteryServiceModule {

    private static final long serialVersionUID = 1L;

    public NIBatteryServiceModuleImpl(NIStorageFacilityID sfID, NIHardwareResource parent, boolean isContainer,
            String displayID, Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
        super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);

    }

    /**
     * The base constructor calls this, so it runs before any subclass field initializer.
     */
    protected void buildID() {
        this.rsrcID = new NIBatteryServiceModuleID(sfID, this.displayID);
    }

    public void setSpecialAttrs(Hashtable attrs) {
        setCommonAttrs(attrs);
    }

    public NIHardwareResource[] getCombinedHardwareResource() {
        // Word characters, a dash, "R" plus digits, "FB", then exactly two digits: the first is
        // taken as the UPS number and the second as the module number.
        String objExp = "^\\w+-R\\d+FB\\d{2}$";
        NIHardwareResource relatedObj = null;
        NIHardwareResource upsObj = null;

        int upsState = -1;
        int combinedBSMState = -1;
        int combinedRPCState = -1;

        NIHardwareResource[] combinedObjects = null;

        String bsmId = this.getDisplayID();

        Pattern objPattern = Pattern.compile(objExp);
        Matcher objM = objPattern.matcher(bsmId);
        if (objM.matches()) {
            // For "ABC-R1FB12", index is 6, upsNum is "1" and upsId becomes "ABC-R1RUPS1".
            int index = bsmId.indexOf("FB");
            String upsNum = bsmId.substring(index + 2, index + 3);
            String upsId = bsmId.substring(0, index).concat("RUPS").concat(upsNum);

            upsObj = NIHardwareStateCombineUtil.fetchHardwareObjById(this.getSFID(), upsId);
            if (upsObj != null) {
                upsState = upsObj.getState();

                ArrayList bsmList = new ArrayList();

                // Drops the last digit, so "ABC-R1FB12" yields "ABC-R1FB11" through "ABC-R1FB13",
                // which includes this module itself; IDs that are not found are skipped.
                String bsmIdHeader = bsmId.substring(0, bsmId.length() - 1);
                for (int i = 1; i <= 3; i++) {
                    String bsmDisplayId = bsmIdHeader.concat(String.valueOf(i));
                    relatedObj = NIHardwareStateCombineUtil.fetchHardwareObjById(this.getSFID(), bsmDisplayId);
                    if (relatedObj != null) {
                        NIHardwareStateCombineUtil.addObjectToList(bsmList, relatedObj);
                    }
                }
                combinedBSMState = NIHardwareStateCombineUtil.combineBsmState(bsmList);

                // deal with the RPC objects
                NIHardwareResource rpcObj0 = null;
                NIHardwareResource rpcObj1 = null;
                index = bsmId.indexOf("-");
                // The RPC IDs always use frame R1, whatever frame number appears in this module's
                // ID.
                String rpc0Id = bsmId.substring(0, index).concat("-R1RPC0");
                String rpc1Id = bsmId.substring(0, index).concat("-R1RPC1");

                rpcObj0 = NIHardwareStateCombineUtil.fetchHardwareObjById(this.getSFID(), rpc0Id);
                rpcObj1 = NIHardwareStateCombineUtil.fetchHardwareObjById(this.getSFID(), rpc1Id);

                // Either RPC object may be null here when its lookup found nothing.
                combinedRPCState = NIHardwareStateCombineUtil.combineRpcState(rpcObj0, rpcObj1);

                // The result is stored on the shared UPS object, so other holders of that object
                // see the changed state and the combined flag.
                int combinedState = NIHardwareStateCombineUtil.combineRelatedToUPSState(upsState, combinedBSMState,
                        combinedRPCState);

                ((NIAbstractHardwareResource) upsObj).setState(combinedState);
                ((NIAbstractHardwareResource) upsObj).setCombined(true);

                combinedObjects = new NIHardwareResource[1];
                combinedObjects[0] = upsObj;
            }
        }

        return combinedObjects;

    }

}
