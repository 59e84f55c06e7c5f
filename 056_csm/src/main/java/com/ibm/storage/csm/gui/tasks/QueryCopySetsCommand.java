/*
 * Builds an XML listing of a session's copy sets, narrowed by a filter string. doWork first turns
 * the filter into pairs of device id and subsystem id through getDeviceFilterInfo. It then asks
 * StorageDeviceHandler for the copy sets of each pair and appends each copy set's XML, rendered by
 * the session. A null array from getDeviceFilterInfo switches to a single whole-session query
 * instead. Every query result goes to addResult, and the XML becomes the output only when the last
 * result's type is 0 or no query ran.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.hw.ec.ECConstants;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDeviceHandler;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.Session;

public class QueryCopySetsCommand extends Query {
    private Session mSession = null;
    private String  mFilter  = null;

    public QueryCopySetsCommand(Session session, String filter) {
        super();
        this.mSession = session;
        this.mFilter = filter;
    }
    
    public void doWork() {
        logger.entry("doWork");

        // A null array selects the whole-session branch below; that happens for a null filter, for
        // "*", for a device id with no known device, and for a filter that is none of device,
        // subsystem or volume id. This call sits before the try, so anything it throws is not
        // caught here.
        String[][] deviceAndSubsystems = getDeviceFilterInfo(mFilter);

        CopysetInfo result = null;

        try {
            
            StringBuffer xml = new StringBuffer();
            if (deviceAndSubsystems != null) {
                for (int i = 0; i < deviceAndSubsystems.length; i++) {
                    
                    // When the filter is a volume id, only copy sets whose id equals the filter,
                    // ignoring case, are kept from that volume's subsystem.
                    boolean filterIsVolume = ElementIdUtils.isVolumeId(mFilter);
                    
                    logger.debug("doWork", "Querying for copysets in device: "
                            + deviceAndSubsystems[i][0] + ", SUBSYSTEM = "
                            + deviceAndSubsystems[i][1]);

                    result = StorageDeviceHandler.getCopySets(mSession
                            .getSessionName(), deviceAndSubsystems[i][0],
                            deviceAndSubsystems[i][1]);

                    // A non-zero result type is recorded and ends the loop, so later pairs are not
                    // queried and the check after the loop sets no output.
                    if (result.getResultType() != 0) {
                        addResult(result);

                        break;
                    }

                    addResult(result);


                    logger.debug("doWork", "Found " + result.getCopysets().length + " copysets.");
                    CopySet[] copysets = result.getCopysets();
                    for (int j = 0; j < copysets.length; j++) {
                        if (filterIsVolume) {
                            if(copysets[j].getCopySetID().equalsIgnoreCase(mFilter)){
                                xml.append(mSession.copySetToXML(copysets[j], getUser()));
                            }
                        }

                        else {
                            xml.append(mSession.copySetToXML(copysets[j], getUser()));
                        }
                    }

                }
                // result is still null only when the pair array was empty, and then the output is
                // an empty string.
                if (result == null || result.getResultType() == 0) {
                    setOutput(xml.toString());
                }
            } else {
                //filter is a session -- get everything.
                logger.debug("doWork",
                        "Querying for all copysets in the session: " + mSession);

                result = StorageDeviceHandler.getCopySets(mSession
                        .getSessionName(), null, null);

                addResult(result);
                // In the whole-session branch nothing is output unless the result type is 0.
                if (result.getResultType() == 0) {
                    CopySet[] copysets = result.getCopysets();
                    for (int i = 0; i < copysets.length; i++) {
                        xml.append(mSession.copySetToXML(copysets[i],getUser()));
                    }
                    setOutput(xml.toString());
                }
            }

        }
        catch (Exception e) {
            // Exceptions are logged and handed to addException; results already added stay
            // recorded, but no output has been set.
            logger.error("doWork", e.getMessage(),e);            
            addException(e);
        }
        
        logger.exit("doWork");
    }

    /**
     * Return a null if the filter is *, otherwise, return an array of device ids and subsystems that match the filter, or simply the device.
     * @param filter
     * @return String[][]
     */
    private String[][] getDeviceFilterInfo(String filter) {

        logger.entry("getDeviceFilterInfo - filter = " + filter);

        if (filter == null) {
            return null;
        }

        String[][] results = null;

        ECConstants.stringSeparator();
        if(filter.equalsIgnoreCase("*")){
            return null;
        }
        else if (ElementIdUtils.isDeviceId(filter)) {

            logger.debug("getDeviceFilterInfo", "the filter is at the ESS level");
            // A device filter expands to one row per subsystem reported for that device in this
            // session, each pairing the device's element id with a subsystem id; a device with
            // three subsystems gives a 3x2 array.
            StorageDevice storageDevice = csmSystem
                    .getStorageDevice(filter);

            // An unknown device yields null, which doWork treats as a whole-session query.
            if (storageDevice == null) {
                logger.exit("getDeviceFilterInfo", "warning! Device is invalid: "
                                + filter, null);
                return null;
            }
            HWQueryResult result = StorageDeviceHandler.getSubsystems(storageDevice, mSession.getSessionName());
            
            String[][] r = new String[result.getElementIDs().length][2];

            for(int i = 0; i < result.getElementIDs().length; i++){
                r[i][0] = storageDevice.getElementID();
                r[i][1] = result.getElementIDs()[i];
            }
            

            logger.exit("getDeviceFilterInfo", "multiple results being returned", null);            
            return r;
        }

        else if (ElementIdUtils.isSubsystemId(filter)) {
            logger.debug("getDeviceFilterInfo", "Filter "
                            + filter + " is a subsystem.");

            // A subsystem filter gives one row: the device id derived from it, and the filter
            // itself as the subsystem.
            results = new String[1][2];
            results[0][0] = ElementIdUtils.getDeviceId(filter);
            results[0][1] = filter;

        }

        else if (ElementIdUtils.isVolumeId(filter)) {
            logger.debug("getDeviceFilterInfo", "Filter "
                            + filter + " is a volume.");

            // A volume filter gives one row holding the volume's device and subsystem ids; doWork
            // later narrows the copy sets to the volume itself.
            results = new String[1][2];
            results[0][0] = ElementIdUtils.getDeviceId(filter);
            results[0][1] = ElementIdUtils.getSubsystemIdFromVolumeId(filter);
        }

        logger.exit("getDeviceFilterInfo", results == null ? "no match for filter " + filter
                : "results[0] = " + results[0][0] + ", results[1] = " + results[0][1], null);
        
        return results;
    }
}
