/*
 * Runs the same filtered copy set query as the XML variant, but fills a cached table of rows
 * instead of building XML. The constructor creates a RemoveCopySetsTable and registers it with
 * CachedTableManager under the processor task id before any query runs. doWork resolves the filter
 * into device and subsystem pairs and queries each pair, or the whole session, through
 * StorageDeviceHandler. Each copy set becomes a row via the session and is added while the table's
 * lock is held. On success the output is a short result element carrying the table's key rather
 * than the rows themselves.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.hw.ec.ECConstants;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDeviceHandler;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.gui.servlet.table.CachedTable;
import com.ibm.storage.csm.gui.servlet.table.CachedTableManager;
import com.ibm.storage.csm.gui.servlet.table.RemoveCopySetsTable;
import com.ibm.storage.csm.gui.servlet.table.Row;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.Session;

public class QueryCopySetsTableCommand extends Query {
    private Session mSession    = null;
    private String  mFilter     = null;
    private CachedTable mTable = null;

    public QueryCopySetsTableCommand(Session session, String filter, ClientProcessor clientProcessor, String processorTaskId) {
        super();
        this.mSession = session;
        this.mFilter = filter;
        CachedTableManager manager = CachedTableManager.getInstance();
        // The table is sized with 0 and the session's role count, and it is registered here rather
        // than in doWork, so it can be found under processorTaskId while it is still empty.
        mTable = new RemoveCopySetsTable(0, session.getRoles().length);
        manager.insertCachedTable(processorTaskId, mTable);
        
    }
    
    public void doWork() {
        logger.entry("doWork");

        // A null array selects the whole-session branch; getDeviceFilterInfo returns null for a
        // null filter, for "*", for an unknown device, and for a filter that is no known id kind.
        String[][] deviceAndSubsystems = getDeviceFilterInfo(mFilter);

        CopysetInfo result = null;
        

        try {
            // Rows are created and added, and the output is set, while the table's monitor is
            // held, so other code synchronizing on the same table never sees this query half done.
            synchronized (mTable) {

                StringBuffer xml = new StringBuffer();
                if (deviceAndSubsystems != null) {
                    for (int i = 0; i < deviceAndSubsystems.length; i++) {

                        boolean filterIsVolume = ElementIdUtils.isVolumeId(mFilter);

                        logger.debug("doWork", "Querying for copysets in device: "
                                + deviceAndSubsystems[i][0] + ", SUBSYSTEM = "
                                + deviceAndSubsystems[i][1]);

                        result = StorageDeviceHandler.getCopySets(mSession
                                .getSessionName(), deviceAndSubsystems[i][0],
                                deviceAndSubsystems[i][1]);

                        // A non-zero result type is recorded and stops the loop; rows added from
                        // earlier pairs stay in the table, but no output is set.
                        if (result.getResultType() != 0) {
                            addResult(result);

                            break;
                        }

                        addResult(result);
                        

                        logger.debug("doWork", "Found " + result.getCopysets().length + " copysets.");
                        CopySet[] copysets = result.getCopysets();
                        for (int j = 0; j < copysets.length; j++) {
                            
                            if (filterIsVolume) {
                                // With a volume filter, only the copy set whose id equals the
                                // filter, ignoring case, becomes a row.
                                if(copysets[j].getCopySetID().equalsIgnoreCase(mFilter)){
                                    Row row1 = mTable.createRow();
                                    // copySetToRow fills the freshly created row; a null return
                                    // leaves that copy set out of the table.
                                    Row row2 = mSession.copySetToRow(copysets[j],row1);
                                    if(row2 != null){
                                        mTable.addRow(row2);
                                    }
                                    
                                    
                                }
                            }

                            else {
                                Row row1 = mTable.createRow();
                                Row row2 = mSession.copySetToRow(copysets[j],row1);
                                if(row2 != null){
                                    mTable.addRow(row2);
                                }
                                
                            }
                        }

                    }
                    // An empty pair array leaves result null, which still produces the key element
                    // for an empty table.
                    if (result == null || result.getResultType() == 0) {
                        StringBuffer r = new StringBuffer();
                        // The output names the table only by key; a key of 7 gives <result
                        // id="getCopySets" key="7" ></result>.
                        r.append("<result id=\"getCopySets\" key=\"" + mTable.getKey() + "\" ></result>");
                        setOutput(r.toString());
                    }
                } else {

                    logger.debug("doWork",
                            "Querying for all copysets in the session: " + mSession);

                    result = StorageDeviceHandler.getCopySets(mSession
                            .getSessionName(), null, null);

                    addResult(result);
                    // In the whole-session branch nothing is output unless the result type is 0.
                    if (result.getResultType() == 0) {
                        CopySet[] copysets = result.getCopysets();
                        for (int i = 0; i < copysets.length; i++) {
                            Row row1 = mTable.createRow();
                            Row row2 = mSession.copySetToRow(copysets[i],row1);
                            if(row2 != null){
                                mTable.addRow(row2);
                            }
                            
                            
                        }
                        
                        if (mTable != null) {
                            StringBuffer r = new StringBuffer();
                            r.append("<result id=\"getCopySets\" key=\"" + mTable.getKey() + "\" ></result>");
                            setOutput(r.toString());
                        } else {
                            setOutput(xml.toString());
                        }
                        
                        
                        
                    }
                }
            }
                
        }
        catch (Exception e) {

            // Exceptions are logged and passed to addException; rows already added stay in the
            // registered table.
            logger.error("doWork", e.getMessage(),e);            
            addException(e);
        }
        logger.exit("doWork");
    }

    /**
     * Return a null if the filter is *, otherwise, return an array of device
     * ids and subsystems that match the filter, or simply the device.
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
            // session, each pairing the device's element id with a subsystem id.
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

            // A subsystem filter gives one row: the device id derived from the filter, and the
            // filter itself as the subsystem.
            results = new String[1][2];
            results[0][0] = ElementIdUtils.getDeviceId(filter);
            results[0][1] = filter;

        }

        else if (ElementIdUtils.isVolumeId(filter)) {
            logger.debug("getDeviceFilterInfo", "Filter "
                            + filter + " is a volume.");

            // A volume filter gives one row with the volume's device and subsystem ids; doWork
            // narrows the copy sets to the volume afterwards.
            results = new String[1][2];
            results[0][0] = ElementIdUtils.getDeviceId(filter);
            results[0][1] = ElementIdUtils.getSubsystemIdFromVolumeId(filter);
        }

        logger.exit("getDeviceFilterInfo", results == null ? "no match for filter: " + filter
                : "results[0] = " + results[0][0] + ", results[1] = " + results[0][1], null);
        
        return results;
    }
}
