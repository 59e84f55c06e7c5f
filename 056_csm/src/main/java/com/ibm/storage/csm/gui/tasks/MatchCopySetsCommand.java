/*
 * Finds possible copy sets for a session from user-chosen ids and fills a cached AddCopySetTable
 * stored under a key. getSubsystemsToMatch turns the input into rows of ids. In box-level mode it
 * makes one source/target pair per source subsystem; otherwise it makes one row ordered by the
 * session's roles. doWork queries the EC manager for each row, adds the matching copy sets to the
 * table, records the most severe result and outputs an XML stub naming the key. A table already
 * cached under the key is reused, so its rows are added to it.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.hw.ec.ECConstants;
import com.ibm.csm.common.hw.ec.ess.ESSECConstants;
import com.ibm.csm.common.hw.ec.svc.SVCECConstants;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.query.CopySetMatches;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDeviceHandler;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.gui.servlet.table.AddCopySetTable;
import com.ibm.storage.csm.gui.servlet.table.CachedTableManager;
import com.ibm.storage.csm.gui.servlet.table.Row;
import com.ibm.storage.csm.gui.util.ElementIdUtils;
import com.ibm.storage.csm.system.Session;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Handles the discovery of possible copy sets for the specified subsystems.
 */
public class MatchCopySetsCommand extends Query {

    /**
     * Index of the source entry in the input ids and in each box-level row.
     */
    private static final int H1 = 0;
    /**
     * Index of the target entry in the input ids and in each box-level row.
     */
    private static final int H2 = 1;
    /**
     * Maps an input position to its role name; position i of the input ids is filed under the name
     * at index i.
     */
    private static final String[] LSS_INDEX_ROLENAMES = {"H1","H2","H3","T1","T2","T3","J1","J2","J3"};

    /* Instance variables */
    private Session mSession = null;
    /**
     * Ids from the caller: source and target device ids for box-level matching, or one subsystem
     * or volume id per role position, with null for roles not supplied.
     */
    private String[] mSubsystems = null;
    /**
     * Session role names; their order sets the column order of the non-box-level row and the width
     * of a newly created table.
     */
    private String[] mRoleNames = null;
    private ClientProcessor mCp = null;
    private String tableKey = null;

    /* Constructors */

    public MatchCopySetsCommand(Session session, String[] subsystems, ClientProcessor cp, String key) {
        mCp = cp;
        mRoleNames = session.getRoles();

        mSubsystems = subsystems;
        StringBuffer sb = new StringBuffer("subsystems = { ");
        for (int i = 0; i < subsystems.length; ++i) {
            if (i != 0) {
              sb.append(", ");
            }
            sb.append(i).append("=").append(subsystems[i]);
        }
        
        logger.debug("<init>", sb.toString());
        mSession = session;
        tableKey = key;
    }

    /**
     * @see com.ibm.storage.csm.gui.tasks.Command#doWork()
     */
    public void doWork() {
        logger.entry("doWork");

        CSMClient client = getClient();
        // No output is set when there is no client, so the caller gets only the exception.
        if (client == null) {
            addException(new IllegalArgumentException("client is null"));
            return;
        }
        
        try {
            // Format the list of subsystems for matching
            String[][] subsystemsList = getSubsystemsToMatch();
            // Null means the input was rejected: either an error result was already recorded, or,
            // for a missing role, the problem was only logged.
            if ( subsystemsList == null ) {
                // Error Occurred
                logger.exit("doWork", "Exiting due to null subsystemsToMatch matrix", null);
                return;
            }
            CachedTableManager cache = CachedTableManager.getInstance();

            logger.debug("doWork", "Attempting to match " +
                    subsystemsList.length + " subsystems...");

            String result = null;
            // Slots are indexed by result type and chosen below as info (0), warning (1) and error
            // (2). Only the first result of each type is kept; for example, rows returning types
            // 0, 1, 0 keep row 0 in slot 0 and row 1 in slot 1, so the warning is reported.
            CmdResult[] addResultsList = new CmdResult[3];
            long matchCount = 0;
            AddCopySetTable ast = null;

            // Reuse the cached table for this key, or create and cache a new one
            if (cache.getCachedTable(tableKey) != null) {
                ast = (AddCopySetTable) cache.getCachedTable(tableKey);
            } else {
                // A new table starts with no rows and one column per session role, and is cached
                // at once so later runs with the same key find it.
                ast = new AddCopySetTable(0, mSession.getRoles().length);
                cache.insertCachedTable(tableKey, ast);
            }

            // Holding the table's lock for the whole fill keeps other code that synchronizes on
            // the cached table from seeing it half built.
            synchronized (ast) {
                for ( int i = 0; i < subsystemsList.length; i++ ) {
                    logger.debug("doWork", "Attempting to find match for host " +
                            "1 subsystem: " + subsystemsList[i][0]);

                    StringBuffer strBuf = new StringBuffer("subsystems { ");
                    for ( int j = 0; j < subsystemsList[i].length; j++ ) {
                        if (j != 0) {
                            strBuf.append(", ");
                        }
                        strBuf.append(subsystemsList[i][j]);
                    }
                    strBuf.append(" }");
                    logger.debug("doWork", strBuf.toString()); 

                    // Get all copysets that match the subsystems and protocol
                    CopySetMatches matches = client.getECMgr().getCopySetMatches(
                            mSession.getSessionName(), subsystemsList[i]);
                    logger.debug("doWork", "matches[" + i + "] = " +
                            matches.toString(MessageProvider.getProviderName(
                                    matches.getMsgKey())));

                    // Store results appropriately
                    if (addResultsList[matches.getResultType()] == null) {
                        addResultsList[matches.getResultType()] = matches;
                    }

                    CopySet[] copySets = matches.getCopySets();
                    logger.debug("doWork", "copyset count = " + copySets.length);
                    for (int j = 0; j < copySets.length; ++j) {
                        Row row = ast.createRow(copySets[j]);
                        // The table creates the row and the session fills it. A null row is not
                        // added, but a valid copy set still counts toward matchCount.
                        row = mSession.copySetToAddCopySetRow(copySets[j], row, mCp);
                        if (row != null) {
                            ast.addRow(row);
                        }
                        // Count valid copy sets
                        if (copySets[j].isValid()) {
                            ++matchCount;
                        }
                    }
                    // The table is re-sorted after each id row's copy sets are added, so it is in
                    // order when the loop ends.
                    ast.sort(1, 0, 1);
                }
            }

            // Determine if the resultset is set to "OK" - then we return accordingly
            if (addResultsList[2] != null) {
                // Provider in our case would be MessageProvider
                logger.debug("doWork", "setting error as " +
                        addResultsList[2].
                        toString(MessageProvider.getProviderName(
                                addResultsList[2])));
                addResult(addResultsList[2]);
            } else if (addResultsList[1] != null) {
                // Provider in our case would be MessageProvider
                logger.debug("doWork", "setting warning as " +
                        addResultsList[1].
                        toString(MessageProvider.getProviderName(
                                addResultsList[1])));
                addResult(addResultsList[1]);
            } else {
                logger.debug("doWork", "setting info as " +
                        addResultsList[0]);
                addResult(addResultsList[0]);
            }             

            // The output carries only the table key; the rows themselves are read from the table
            // cache under that key.
            StringBuffer sb = new StringBuffer();
            sb.append("<result id=\"matchCopySets\" key=\"").
            append(tableKey).
            append("\" ></result>");
            result = sb.toString();

            setOutput(result);
        } catch (CSMException ex) {
            logger.error("doWork", "CSM Client error occurred.", ex);
            addException(ex);
        } catch (Exception ex) {
            logger.error("doWork", "An error occurred while matching", ex);
            addException(ex);
        }

        logger.exit("doWork");
    }

    /**
     * Determines which subsystems need to be matched together based on
     * the passed parameters.
     * @return A multi-dimensional array containing subsystems that need to be
     * matched together.  Null on error.
     */
    private String[][] getSubsystemsToMatch( ) {
        logger.entry("getSubsystemsToMatch");
        String[][] subsystemsToMatch = null;

        // The second colon-separated field of the first id decides the mode, so the first entry
        // must always be present.
        if (isBoxLevelMatching(mSubsystems[0])) {
            // Box level matching
            // Verify target ids
            if ( ElementIdUtils.isDeviceId( mSubsystems[0] ) == false ||
                    ElementIdUtils.isDeviceId( mSubsystems[1] ) == false ) {
                addResult( new GUIXMLResult( "IWNG3501E", null ) );
                return null;
            }
            // Translate ids to source subsystem and target box names
            StorageDevice sourceDevice =
                csmSystem.getStorageDevice(mSubsystems[H1]);
            String targetDevice = mSubsystems[H2];
            // Get subsystem names
            HWQueryResult result = StorageDeviceHandler.getSubsystems( sourceDevice );
            if ( result.getResultType( ) != 0 ) {
                logger.error("getSubsystemsToMatch",
                "Query for devices failed!");
                addResult( result );
                return null;
            } else {
                String[] subsystems = result.getElementIDs();
                int skipIndex = subsystems.length;
                if (mSubsystems[H1].startsWith(SVCECConstants.deviceTypeConstant())) {
                    skipIndex--;
                }
                // Each row pairs one source subsystem with a target id derived from it; for
                // example, a source with three subsystems gives three [source, target] rows, all
                // aimed at the same target device.
                subsystemsToMatch = new String[subsystems.length][2];
                for ( int i = 0; i < subsystems.length; i++ ) {
                    subsystemsToMatch[i][H1] = subsystems[i];
                    subsystemsToMatch[i][H2] =
                        createTargetId( targetDevice, subsystems[i] );
                }
            }

        } else {
            // Hash roles to their parameters
            Hashtable rolesList = new Hashtable();

            // The first entry's kind sets the mode: every non-null entry must be a volume id when
            // the first is one, and a subsystem id otherwise.
            boolean volumeMatching = ElementIdUtils.isVolumeId(mSubsystems[H1]);
            for (int i = 0; i < mSubsystems.length; i++) {
                if (mSubsystems[i] != null) {
                    if (! volumeMatching && !(ElementIdUtils.isSubsystemId(mSubsystems[i])) ||
                            volumeMatching && !(ElementIdUtils.isVolumeId(mSubsystems[i]))) {
                        logger.error("getSubsystemsToMatch", mSubsystems[i] +
                        " is not a subsystem id.");
                        addResult( new GUIXMLResult(
                                "IWNG3501E", new String[] {}) );
                        // Invalid role parameter
                        return null;
                    }
                    // Null entries are skipped, so only the supplied roles are keyed, by the name
                    // at their position.
                    rolesList.put(LSS_INDEX_ROLENAMES[i], mSubsystems[i]);
                }
            }

            // Create a 2-D array of the subsystems/volumns ordered by the roles retrieved from the backend
            subsystemsToMatch = new String[1][rolesList.size()];
            for ( int i = 0; i < subsystemsToMatch[0].length; i++ ) {
                subsystemsToMatch[0][i] = (String) rolesList.get(mRoleNames[i]);
                if(subsystemsToMatch[0][i] == null) { // if we don't have a subsystem or volume ID, something is wrong - error.
                    logger.error("getSubsystemsToMatch", "Not all roles " +
                            "expected were supplied! - did not find " +
                            mRoleNames[i] );
                    // Unlike the checks above, this path only logs and records no result.
                    return null;
                }
            }
        }

        logger.exit("getSubsystemsToMatch");
        return subsystemsToMatch;
    }

    /**
     * Splits the id on colons and compares its second field with the box constant; an id with
     * fewer than two fields makes nextToken throw.
     */
    private boolean isBoxLevelMatching( String subsystemName ) {
        StringTokenizer st = new StringTokenizer(
                subsystemName, ":");
        // Advance past device name
        st.nextToken( );
        return st.nextToken().equalsIgnoreCase(
                ECConstants.deviceBoxConstant() );
    }

    /**
     * Creates a target device id based on the provided subsystem id and target
     * device id.
     * @param targetDeviceId The target device id to use in creating the
     * target subsystem id.
     * @param srcSubsystemId The source subsystem id to use in creating the
     * target subsystem id.
     * @return The generated target subsystem id.
     */
    private String createTargetId(
            String targetDeviceId, String srcSubsystemId ) {
        // Builds the target subsystem id from fields of the target device id plus the fourth field
        // (index 3) of the source subsystem id. In both branches the target's second field is not
        // used.
        StringBuffer result = new StringBuffer( );
        String[] targetDeviceData = targetDeviceId.split( ":" );
        String[] srcSubsystemData = srcSubsystemId.split( ":" );

        int first =
            srcSubsystemId.lastIndexOf( ECConstants.stringSeparator( ) );
        int second = srcSubsystemId.lastIndexOf(ECConstants.stringSeparator(),
                first - 1 );

        if ( targetDeviceData.length != 3 ) {
            logger.error( "createTargetId", "targetDeviceId (" +
                    targetDeviceId + ") is invalid!" );
        }

        // Build the machine type, model and serial number
        if (targetDeviceId.startsWith(SVCECConstants.deviceTypeConstant())) {
            result.append(SVCECConstants.deviceTypeConstant());
            result.append(ECConstants.stringSeparator());
            result.append(SVCECConstants.ioGroupConstant());
            result.append(ECConstants.stringSeparator());
            result.append(targetDeviceData[2]); // target serial number
            result.append(ECConstants.stringSeparator());
            result.append(srcSubsystemData[3]); // match index from subsystem number
        } else {
            result.append( targetDeviceData[0] );
            result.append( ECConstants.stringSeparator( ) );
            result.append( targetDeviceData[2] );
            result.append( ECConstants.stringSeparator( ) );
            result.append( ESSECConstants.lssConstant( ) );
            result.append( ECConstants.stringSeparator( ) );
            result.append( srcSubsystemData[3] );
        }

        logger.debug( "createTargetId", "srcSubsystemId = " + srcSubsystemId +
                ", targetDeviceId = " + targetDeviceId +
        ", result = " + result.toString() );

        return result.toString( );
    }
}
