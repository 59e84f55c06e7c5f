/*
 * Turns Easy Tier beacon requests (extent and volume assignment, assignment and tier queries,
 * learning and migration control) into fixed-layout command blocks and sends them to the storage
 * system. Most public methods follow the same path. They keep only resources whose LSS is locally
 * owned, or pools picked by the logical configuration agent. They create an escrow, issue an IOU
 * result that is returned at once, and register the escrow with a result builder in the
 * outstanding request table under a generated tag. Then they send one synchronous packet per item,
 * each carrying that tag and the item's index. Sending stops early once MAX_TIME_COST milliseconds
 * have passed since the loop began.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.ni.option.NICapacityUnitOption;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.beacon.NIBeaconConfigResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.beacon.NIBeaconETControlQueryResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.beacon.NIBeaconExtentDistQueryResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.beacon.NIBeaconStatusQueryResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.beacon.NIBeaconTierConfigQueryResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.beacon.NIBeaconTierDefinitionQueryResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconConfigResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconExtentDistQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconStatusQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconAssignOrderOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconExcludeTargetTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconLearningResumeControl;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconLearningResumeRetainHistory;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconMigrationSuspendControl;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconTargetTier;
import com.ibm.storage.ess.ni.services.NIBeaconService;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Vector;

public class NIBeaconServiceAgent implements NIBeaconService
{
    /**
     * Shared singletons: the interface that carries packets to the storage system, and the table
     * where pending requests are registered under their tags before their packets are sent.
     */
    private NICpssddInterface ci =                                                 NICpssddInterface.getInstance();
    private NIOutstandingRequestTable ort =                                        NIOutstandingRequestTable.getInstance();

    /**
     * Passed to every storeOutstandingRequest call as the lifetime of the table entry.
     */
    private static final int    DEFAULT_TIMEOUT =                                  180000;                             // 180 secs 
    /**
     * Upper bound, in milliseconds, on how long a send loop may run; each loop compares
     * System.currentTimeMillis() minus its start time against this value before sending the next
     * packet.
     */
    private static final int    MAX_TIME_COST =                                    180000;

    /**
     * Passed as the first argument of every NIPabsByteOS constructed here.
     */
    private static final int    CCW =                                              0xf7;
    /**
     * Passed as the third NIPabsByteOS argument by the query methods, where the config methods
     * pass the literal true; both give the constructor the same value.
     */
    private static final boolean BUFFER_SIZE =                                     true;

    /**
     * Written to byte 0 of every 18-byte query block; the 16-byte config blocks carry
     * BEACON_COMMAND_CONFIG_CCW there instead.
     */
    private static final int    ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA =            0x18;
    /**
     * Query blocks are 18 bytes long, while assign, unassign, reset, learning and migration blocks
     * are 16 bytes.
     */
    private static final int    CCW_LENGTH_FOR_QUERY =                             18;

    /**
     * Action codes handed to NIBeaconConfigResultBuilder, and for values 5 to 10 also to
     * createCCWFromDelegation to choose a block layout; they are never written into a block.
     */
    private static final int    ASSIGN_EXTENT =                                    0;
    private static final int    ASSIGN_VOLUME =                                    1;
    private static final int    UNASSIGN_EXTENT =                                  2;
    private static final int    UNASSIGN_VOLUME =                                  3;
    private static final int    RESET =                                            4;
    private static final int    SUSPEND_LEARNING =                                 5;
    private static final int    RESUME_LEARNING =                                  6;
    private static final int    RESET_LEARNING =                                   7;
    private static final int    SUSPEND_MIGRATION =                                8;
    private static final int    RESUME_MIGRATION =                                 9;
    private static final int    QUERY_FOR_ET_CONTROL =                             10;
    /**
     * Codes for NIBeaconStatusQueryResultBuilder; they share the values 0 and 1 with ASSIGN_EXTENT
     * and ASSIGN_VOLUME but go to a different builder, so the values do not clash.
     */
    private static final int    QUERY_FOR_EXTENT =                                 0;
    private static final int    QUERY_FOR_VOLUME =                                 1;

    /**
     * Subcodes written to byte 2 of the 16-byte config blocks for assignment and unassignment.
     */
    private static final int    ASSIGN_EXTENT_CCW =                                1;
    private static final int    ASSIGN_VOLUME_CCW =                                2;
    private static final int    UNASSIGN_EXTENT_CCW =                              3;
    private static final int    UNASSIGN_VOLUME_CCW =                              4;

    /**
     * Byte-2 subcodes for pool reset and for the learning and migration control blocks.
     */
    private static final int    RRESET_POOL_CCW =                                  0x10;
    private static final int    SUSPEND_LEARNING_CCW =                             0x20;
    private static final int    RESUME_LEARNING_CCW =                              0x21;
    private static final int    RESET_LEARNING_CCW =                               0x22;
    private static final int    SUSPEND_MIGRATION_CCW =                            0x23;
    private static final int    RESUME_MIGRATION_CCW =                             0x24;

    /**
     * Byte-7 subcodes of the query blocks; the volume assignment and volume tier control queries
     * both use 2, and the query type is then told apart by the builder registered for the tag.
     */
    private static final int    QUERY_EXTENT_ASSIGN_STATUS_CCW =                   1;
    private static final int    QUERY_VOLUME_ASSIGN_STATUS_CCW =                   2;
    private static final int    QUERY_TIER_DEFINITION_CCW =                        16;
    private static final int    QUERY_TIER_CONFIGURATION_CCW =                     17;
    private static final int    QUERY_TIER_DISTRIBUTION_CCW =                      18;
    /**
     * The same value is also written to byte 8 of a volume tier control query.
     */
    private static final int    QUERY_VOLUME_TIER_CONTROL_CCW =                    2;
    private static final int    QUERY_EXTENTPOOL_TIER_CONTROL_CCW =                19;


    /**
     * BEACON_COMMAND_QUERY_CCW goes to byte 6 of a query block; BEACON_COMMAND_CONFIG_CCW goes to
     * byte 0 of a config block.
     */
    private static final int    BEACON_COMMAND_QUERY_CCW =                         0x56;
    private static final int    BEACON_COMMAND_CONFIG_CCW =                        0x89;

    /**
     * NO_LEASE_DURATION is the sentinel a caller passes for no lease; the suspend builders then
     * write MAX_LEASE_DURATION (168) into bytes 12 to 15 instead.
     */
    private static final int    NO_LEASE_DURATION =                                -1;
    /**
     * Returned by getLssNum and getVolNum for a resource that is neither a pool nor a volume.
     * INVALID_VOL_NUM is also passed as the extent argument to mark a volume-level block.
     */
    private static final int    INVALID_LSS_NUM =                                  -1;
    private static final int    INVALID_VOL_NUM =                                  -1;
    private static final int    MAX_LEASE_DURATION =                               168;

    /**
     * Written to byte 3 of every learning and migration control block.
     */
    private static final int    EASY_TIER_VERSION_TWO =                            2;

    /**
     * Picks which extent pools to query for pool-level requests; it is the only collaborator
     * passed in instead of fetched as a singleton.
     */
    private NILogicalConfigurationServiceAgent logicalServiceAgent;

    /**
     * The agent must be non-null for any pool-level request, because those requests call
     * getExtentPoolsToQuery on it without checking.
     */
    public NIBeaconServiceAgent(NILogicalConfigurationServiceAgent logicalServiceAgent) 
    {
        this.logicalServiceAgent = logicalServiceAgent;
    }

    /**
     * One builder and one tag cover all extents of the volume, with one packet per extent. For
     * extents {5, 9} on a locally owned LSS, two packets go out under the same tag, with pathing
     * indexes 0 and 1. The escrow is created before the ownership check, so when the LSS is not
     * locally owned its IOU is dropped and an empty array is returned, with nothing registered or
     * sent.
     */
    public NIBeaconConfigResult[] assignExtents(NIVolumeID volume,
                                                int[] extent,
                                                NIBeaconOption[] options)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        NIEscrow escrow = 
            NIEscrowFactory.getRealIouEscrow(NIBeaconConfigResult.class);
        // The single element is the IOU returned to the caller straight away; the method does not
        // wait for replies.
        NIBeaconConfigResult[] result = new NIBeaconConfigResult[1];
        result[0] = (NIBeaconConfigResult)escrow.issueIou();
        Integer tagId;
        // The volume's LSS decides both ownership and packet addressing; every extent in the array
        // is sent to this one LSS and volume.
        int lssNum = volume.getLSS().getLSSNumber();
        if (NIAgentCache.CACHE.isLocallyOwned(lssNum))
        {
            // The builder gets the full extent array with the ASSIGN_EXTENT action, even if the
            // time limit later stops the loop before every extent is sent.
            NIBeaconConfigResultBuilder builder =
                new NIBeaconConfigResultBuilder(new NIVolumeID[]{ volume }, extent, ASSIGN_EXTENT);

            // The tag is generated and registered before the loop, so it is already in the table
            // when the first packet goes out.
            tagId = ort.getNIRequestID().generateRequestID();
            ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);

            long temp = System.currentTimeMillis();
    
            // If MAX_TIME_COST elapses, the remaining extents are not sent, but the IOU is still
            // returned.
            for (int i=0; i<extent.length && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {
                byte[] ccw = createCCWforAssignExtent(volume, extent[i], options);
                // The pathing struct's first four bytes hold the loop index, which ties each reply
                // to its position in the builder's list; the other twelve bytes stay zero.
                byte[] essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                NIPabsByteOS pabs = new NIPabsByteOS(CCW,tagId.intValue(),true);
                // The block is added with the LSS and volume numbers as its address, apart from
                // the copies inside the block itself.
                pabs.addPabiArray(ccw, 1, ccw.length, lssNum, volume.getVolNumber(), essniPathingStruct);
                // The send is synchronous, so the packets go out strictly in extent order.
                ci.sendSyncRequest(pabs.toByteArray());
                // The stream is closed only after toByteArray has produced the bytes that were
                // sent.
                pabs.closeOS();
            }                           // end for 
        }
        else 
            result = new NIBeaconConfigResult[0]; 
        return result;
    }

    /**
     * Builds the 16-byte assign-extent block. Byte 0 holds the config command, byte 2 the
     * assign-extent subcode and bytes 4 and 5 the LSS and volume. Byte 6 holds an optional target
     * tier and bytes 8 to 11 the extent number.
     */
    private static byte[] createCCWforAssignExtent(NIVolumeID volume, 
                                                   int extent,
                                                   NIBeaconOption[] options
                                                  )
    {
        byte[] ccw = new byte[16];
        NIByteArray byteArray =  new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, BEACON_COMMAND_CONFIG_CCW);
        byteArray.storeNumber(2, 1, ASSIGN_EXTENT_CCW);
        byteArray.storeNumber(4, 1, volume.getLSS().getLSSNumber());
        byteArray.storeNumber(5, 1, volume.getVolNumber());

        // An LSS whose cached type is 1 gets 64 in byte 1; any other type leaves byte 1 at zero.
        int lssType = NIAgentCache.CACHE.getLssType(volume.getLSS().getLSSNumber()); 
        if (1 == lssType)
        {
            ccw[1] = 64;
        }
        
        // Only NIBeaconTargetTier options are used here, and if several are given, each overwrites
        // byte 6, so the last one in the array wins. With none, byte 6 stays zero. A null options
        // array is not tolerated.
        for (int i=0; i<options.length; i++)
        {
            if (options[i] instanceof NIBeaconTargetTier)
            {
                byteArray.storeNumber(6, 1,
                                      ((NIBeaconTargetTier)options[i]).getTierNumber());
            }
        }
        // The extent number fills four bytes, so values beyond one byte such as 300 are kept
        // whole.
        byteArray.storeNumber(8, 4, extent);
        return ccw;
    }


    /**
     * Unlike assignExtents, the escrow is created only after filtering, so a call where no
     * volume's LSS is locally owned returns an empty array without creating an escrow. One tag and
     * one builder then cover every kept volume.
     */
    public NIBeaconConfigResult[] assignVolumes(NIVolumeID[] volumes,
                                                NIBeaconOption[] options)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // A raw Vector of kept volumes; its order sets both the builder's volume list and the
        // pathing indexes.
        Vector volList = new Vector();
        for (int i=0; i<volumes.length; i++)
        {
            int lssNum = volumes[i].getLSS().getLSSNumber();
            if (NIAgentCache.CACHE.isLocallyOwned(lssNum))
                volList.add(volumes[i]);
        }
        // Stays empty when no volume's LSS is locally owned.
        NIBeaconConfigResult[] result = new NIBeaconConfigResult[0];
        if (volList.size()>0)
        {
            NIEscrow escrow = 
                NIEscrowFactory.getRealIouEscrow(NIBeaconConfigResult.class);
            result = new NIBeaconConfigResult[1];
            result[0] = (NIBeaconConfigResult)escrow.issueIou();
        
            // The builder receives the filtered volumes and no extents, so reply positions refer
            // to the filtered list.
            NIBeaconConfigResultBuilder builder =
                new NIBeaconConfigResultBuilder((NIVolumeID[])volList.toArray(new NIVolumeID[volList.size()]), null, ASSIGN_VOLUME);

            Integer tagId = ort.getNIRequestID().generateRequestID();
            ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);

            long temp = System.currentTimeMillis();
    
            // Each kept volume gets its own packet addressed to its own LSS and volume, so volumes
            // on different LSSs can share one request.
            for (int i=0; i<volList.size() && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {
                byte[] ccw = createCCWforAssignVolume((NIVolumeID)volList.get(i), options);
                int volNum = ((NIVolumeID)volList.get(i)).getVolNumber();
                int lssNum = ((NIVolumeID)volList.get(i)).getLSS().getLSSNumber();
                // The LSS type flag is set here by the caller, because createCCWforAssignVolume
                // does not set byte 1 itself.
                int lssType = NIAgentCache.CACHE.getLssType(lssNum); 
                if (1 == lssType)
                {
                    ccw[1] = 64;
                }
        
                // The index stored is the position in the filtered list. For input [remote A,
                // local B, local C], B goes out with index 0 and C with index 1.
                byte[] essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                NIPabsByteOS pabs = new NIPabsByteOS(CCW,tagId.intValue(),true);
                pabs.addPabiArray(ccw, 1, ccw.length, lssNum, volNum, essniPathingStruct);
                ci.sendSyncRequest(pabs.toByteArray());
                pabs.closeOS();
            }                           // end for
        }
        return result;
    }

    /**
     * Builds the 16-byte assign-volume block: config command, subcode 2 in byte 2, LSS and volume
     * in bytes 4 and 5, and no extent bytes. Byte 6 takes either a target tier or an excluded
     * tier, whichever such option comes later in the array, because both write the same byte. Byte
     * 7 takes the assign order from the last NIBeaconAssignOrderOption. Other option types are
     * ignored.
     */
    private static byte[] createCCWforAssignVolume(NIVolumeID volume, 
                                                   NIBeaconOption[] options
                                                   ) 
    throws NIUnavailableServerException,
           NIServerException,
           NIUnsupportedException,
           NIUnauthorizedServerException
    {
        byte[] ccw = new byte[16];
        NIByteArray byteArray =  new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, BEACON_COMMAND_CONFIG_CCW);
        byteArray.storeNumber(2, 1, ASSIGN_VOLUME_CCW);
        byteArray.storeNumber(4, 1, volume.getLSS().getLSSNumber());
        byteArray.storeNumber(5, 1, volume.getVolNumber());
        for (int i=0; i<options.length; i++)
        {
            if (options[i] instanceof NIBeaconTargetTier)
            {
                byteArray.storeNumber(6, 1,
                                     ((NIBeaconTargetTier)options[i]).getTierNumber());
            }
            else if ((options[i] instanceof NIBeaconExcludeTargetTier))
            {
                byteArray.storeNumber(6, 1,
                                     ((NIBeaconExcludeTargetTier)options[i]).getExcludedTierNumber());
            }
            else if (options[i] instanceof NIBeaconAssignOrderOption)
            {
                byteArray.storeNumber(7, 1,
                                     ((NIBeaconAssignOrderOption)options[i]).getAssignOrder());
            }
        }
        return ccw;
    }


    /**
     * Unlike the other config methods, a new tag is generated and registered for every extent,
     * each with the same escrow and builder. Every packet therefore carries its own tag, and each
     * tag has its own table entry. When the LSS is not locally owned, the escrow's IOU is dropped
     * and an empty array is returned.
     */
    public NIBeaconConfigResult[] unassignExtents(NIVolumeID volume,  
                                                  int[] extent)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        NIEscrow escrow = 
            NIEscrowFactory.getRealIouEscrow(NIBeaconConfigResult.class);
        NIBeaconConfigResult[] result = new NIBeaconConfigResult[1];
        result[0] = (NIBeaconConfigResult)escrow.issueIou();
        
        int lssNum = volume.getLSS().getLSSNumber();
        if (NIAgentCache.CACHE.isLocallyOwned(lssNum))
        {
            // One builder holds every extent with the UNASSIGN_EXTENT action, and it is shared by
            // all the per-extent table entries.
            NIBeaconConfigResultBuilder builder =
            new NIBeaconConfigResultBuilder(new NIVolumeID[]{ volume }, extent, UNASSIGN_EXTENT);         

            long temp = System.currentTimeMillis();
    
            for (int i=0; i<extent.length && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {
                // Registration comes before the send inside each pass, so each packet's tag is in
                // the table before that packet goes out.
                Integer tagId = ort.getNIRequestID().generateRequestID();
                ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);
                // The helper leaves byte 2 at zero, so the subcode must be set right after the
                // block is built; without this line the block would carry subcode 0.
                byte[] ccw = createCCWforUnassign(volume, extent[i]);
                ccw[2] = UNASSIGN_EXTENT_CCW;

                int lssType = NIAgentCache.CACHE.getLssType(lssNum); 
                if (1 == lssType)
                {
                    ccw[1] = 64;
                }
                
                byte[] essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                NIPabsByteOS pabs = new NIPabsByteOS(CCW,tagId.intValue(),true);
                pabs.addPabiArray(ccw, 1, ccw.length, lssNum, volume.getVolNumber(), essniPathingStruct);
                ci.sendSyncRequest(pabs.toByteArray());                        
                pabs.closeOS();
            }                           // end for
        }
        else
            result = new NIBeaconConfigResult[0];
        return result;
    }

    /**
     * Keeps only volumes whose LSS is locally owned, and registers one tag and one builder for
     * them before sending one unassign-volume packet per kept volume.
     */
    public NIBeaconConfigResult[] unassignVolumes(NIVolumeID[] volumes) 
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        Vector volList = new Vector();
        for (int i=0; i<volumes.length; i++)
        {
            int lssNum = volumes[i].getLSS().getLSSNumber();
            if (NIAgentCache.CACHE.isLocallyOwned(lssNum))
                volList.add(volumes[i]);
        }
        NIBeaconConfigResult[] result = new NIBeaconConfigResult[0];
        if (volList.size()>0)
        {
            NIEscrow escrow = 
                NIEscrowFactory.getRealIouEscrow(NIBeaconConfigResult.class);
            result = new NIBeaconConfigResult[1];
            result[0] = (NIBeaconConfigResult)escrow.issueIou();

            NIBeaconConfigResultBuilder builder =
                new NIBeaconConfigResultBuilder((NIVolumeID[])volList.toArray(new NIVolumeID[volList.size()]),
                                                 null, UNASSIGN_VOLUME);
        
            Integer tagId = ort.getNIRequestID().generateRequestID();
            ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);

            long temp = System.currentTimeMillis();
    
            for (int i=0; i<volList.size() && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {
                // Passing INVALID_VOL_NUM (-1) as the extent makes createCCWforUnassign skip bytes
                // 8 to 11, giving a volume-level block.
                byte[] ccw = createCCWforUnassign((NIVolumeID)volList.get(i), INVALID_VOL_NUM);
                // Subcode 4 is set after the block is built, because the shared helper leaves byte
                // 2 for the caller.
                ccw[2] = UNASSIGN_VOLUME_CCW;

                // Each packet is addressed to its own volume's LSS, which can differ from one kept
                // volume to the next.
                int volNum = ((NIVolumeID)volList.get(i)).getVolNumber();
                int lssNum = ((NIVolumeID)volList.get(i)).getLSS().getLSSNumber();
                int lssType = NIAgentCache.CACHE.getLssType(lssNum); 
                if (1 == lssType)
                {
                    ccw[1] = 64;
                }
                byte[] essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                NIPabsByteOS pabs = new NIPabsByteOS(CCW,tagId.intValue(),true);
                pabs.addPabiArray(ccw, 1, ccw.length, lssNum, volNum, essniPathingStruct);
                ci.sendSyncRequest(pabs.toByteArray());
                pabs.closeOS();
            }                           // end for
        }
        return result;
    }


    /**
     * Shared by both unassign paths. It fills the config command and the LSS and volume bytes, and
     * leaves byte 2 and the LSS type flag to the caller.
     */
    private static byte[] createCCWforUnassign(NIVolumeID volume,
                                               int extent
                                              )
    {
        byte[] ccw = new byte[16];
        NIByteArray byteArray =  new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, BEACON_COMMAND_CONFIG_CCW);
        byteArray.storeNumber(4, 1, volume.getLSS().getLSSNumber());
        byteArray.storeNumber(5, 1, volume.getVolNumber());
        // Only a positive extent is written. For -1, and also for 0, bytes 8 to 11 stay zero, so
        // extent 0 and a volume-level request give the same bytes here.
        if (extent>0)
            byteArray.storeNumber(8, 4, extent);
        return ccw;
    }

    /**
     * The builder is created and registered before the ownership check. When the LSS is not
     * locally owned, the tag is still in the table while an empty array is returned and nothing is
     * sent. Otherwise one query packet goes out per extent, all under the same tag.
     */
    public NIBeaconStatusQueryResult[] queryExtentAssignStatus(NIVolumeID volume, int[] extents)
        throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        NIEscrow escrow = 
            NIEscrowFactory.getRealIouEscrow(NIBeaconStatusQueryResult.class);
        NIBeaconStatusQueryResult[] result = new NIBeaconStatusQueryResult[1];
        result[0] = (NIBeaconStatusQueryResult)escrow.issueIou();
        // QUERY_FOR_EXTENT tells the status builder that replies describe the given extents of
        // this one volume.
        NIBeaconStatusQueryResultBuilder builder =
            new NIBeaconStatusQueryResultBuilder(new NIVolumeID[]{volume}, extents, QUERY_FOR_EXTENT);

        Integer tagId = ort.getNIRequestID().generateRequestID();
        ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);            
        int lssNum = volume.getLSS().getLSSNumber();
        byte[] essniPathingStruct;
        // Only this check decides whether packets are sent; the escrow, builder and table entry
        // already exist at this point.
        if (NIAgentCache.CACHE.isLocallyOwned(lssNum))
        {        
            long temp = System.currentTimeMillis();
        
            for (int i=0; i < extents.length && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {
                byte[] ccw = createCCWforAssignStatusQuery(volume, extents[i]);                
                // The cache is read once per extent, although the LSS does not change between
                // passes.
                int lssType = NIAgentCache.CACHE.getLssType(lssNum); 
                if (1 == lssType)
                {
                    // Query blocks mark an LSS of type 1 with 1 in byte 2, while config blocks put
                    // 64 in byte 1; the two block layouts differ here.
                    ccw[2] = 1;
                }
                essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                // BUFFER_SIZE holds the same value that the config paths pass as the literal true.
                NIPabsByteOS pabs = new NIPabsByteOS(CCW, tagId.intValue(), BUFFER_SIZE); 
                pabs.addPabiArray(ccw, 1, ccw.length, volume.getLSS().getLSSNumber(), volume.getVolNumber(), essniPathingStruct);
                ci.sendSyncRequest(pabs.toByteArray());
                pabs.closeOS();
            }                               // for loop
        }
        else
            result = new NIBeaconStatusQueryResult[0];
        return result;
    }

    /**
     * Keeps only volumes whose LSS is both locally owned and present in the cache. It then
     * registers one status builder in volume mode and sends one volume-level status query per kept
     * volume.
     */
    public NIBeaconStatusQueryResult[] queryVolumeAssignStatus(NIVolumeID[] volumes)
        throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        Vector volList = new Vector();
        for (int i=0; i < volumes.length; i++)
        {
            int lssNum = volumes[i].getLSS().getLSSNumber();
            // This is stricter than the other volume filters, which test only ownership; an owned
            // LSS that the cache does not hold is dropped here.
            if (NIAgentCache.CACHE.isLocallyOwned(lssNum) && NIAgentCache.CACHE.exists(lssNum))
            {
                volList.add(volumes[i]);
            }
        }
        // Stays empty, with no escrow and no table entry, when every volume is filtered out.
        NIBeaconStatusQueryResult[] result = new NIBeaconStatusQueryResult[0];
        if (volList.size()>0)
        {
            NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIBeaconStatusQueryResult.class);
            result = new NIBeaconStatusQueryResult[1];
            result[0] = (NIBeaconStatusQueryResult)escrow.issueIou();
            NIBeaconStatusQueryResultBuilder builder =
                new NIBeaconStatusQueryResultBuilder((NIVolumeID[])volList.toArray(new NIVolumeID[volList.size()]), 
                                                      null, QUERY_FOR_VOLUME);
            Integer tagId = ort.getNIRequestID().generateRequestID();
            ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);
            long temp = System.currentTimeMillis();
            for (int i=0; (i < volList.size()) && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {
                NIVolumeID volume = (NIVolumeID)volList.get(i);
                // INVALID_VOL_NUM (-1) as the extent makes createCCWforAssignStatusQuery choose
                // the volume-level subcode.
                byte[] ccw = createCCWforAssignStatusQuery(volume, INVALID_VOL_NUM);                
                int lssType = NIAgentCache.CACHE.getLssType(volume.getLSS().getLSSNumber()); 
                if (1 == lssType)
                {
                    ccw[2] = 1;
                }
                byte[] essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                NIPabsByteOS pabs = new NIPabsByteOS(CCW, tagId.intValue(), BUFFER_SIZE); 
                pabs.addPabiArray(ccw, 1, ccw.length, volume.getLSS().getLSSNumber(), volume.getVolNumber(),
                                  essniPathingStruct);
                ci.sendSyncRequest(pabs.toByteArray());
                pabs.closeOS();
            }                               // for loop  
        }
        return result;
    }

    /**
     * Builds an 18-byte status query addressed by bytes 4 and 5, which are cast to a byte, so only
     * the low eight bits of the LSS and volume numbers are kept. A non-negative extent selects the
     * extent query and fills bytes 8 to 11. A negative one selects the volume query.
     */
    private static byte[] createCCWforAssignStatusQuery(NIVolumeID volume, int extent)
    {
        // The 18-byte length comes from CCW_LENGTH_FOR_QUERY and is shared by every query block
        // built here.
        byte[] ccw = new byte[CCW_LENGTH_FOR_QUERY];
        NIByteArray byteArray =  new NIByteArray(ccw);
        // Direct byte stores work here because every constant written this way fits in one byte.
        ccw[0] = ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA;
        ccw[4] = (byte)volume.getLSS().getLSSNumber();
        ccw[5] = (byte)volume.getVolNumber();
        ccw[6] = BEACON_COMMAND_QUERY_CCW;
        // Zero counts as a real extent here (extent 0 gives subcode 1 with zero in bytes 8 to 11),
        // unlike createCCWforUnassign, which writes only positive extents.
        if (extent >= 0)
        {
            ccw[7] = QUERY_EXTENT_ASSIGN_STATUS_CCW;
            byteArray.storeNumber(8, 4, extent);
        }
        else
        {
            // The volume query puts its subcode 2 in both byte 7 and byte 8.
            ccw[7] = QUERY_VOLUME_ASSIGN_STATUS_CCW;
            ccw[8] = QUERY_VOLUME_ASSIGN_STATUS_CCW;
        }
        return ccw;
    }

    /**
     * Lets the logical configuration agent pick the pools, then sends one tier-definition query
     * per pool under a single tag. A pool has no volume of its own, so every packet is addressed
     * to the first LSS in the cache and that LSS's first volume.
     */
    public NIBeaconTierDefinitionQueryResult[] queryTierDefinition(NIExtentPoolID[] extPools)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // The returned pool list, not the caller's, feeds both the builder and the send loop, so
        // pathing indexes count positions in that list.
        NIExtentPoolID[] pools = logicalServiceAgent.getExtentPoolsToQuery(extPools);
        NIBeaconTierDefinitionQueryResult[] result = new NIBeaconTierDefinitionQueryResult[0];
        // An empty pool list gives an empty result, with no escrow and no table entry.
        if (pools.length > 0 )
        {
            NIEscrow escrow =  NIEscrowFactory.getRealIouEscrow(NIBeaconTierDefinitionQueryResult.class);
            result = new NIBeaconTierDefinitionQueryResult[1];
            result[0] = (NIBeaconTierDefinitionQueryResult)escrow.issueIou();
            Integer tagId = ort.getNIRequestID().generateRequestID();
            NIBeaconTierDefinitionQueryResultBuilder builder =
                new NIBeaconTierDefinitionQueryResultBuilder(pools);
            ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);
            // The address is looked up once and used for every pool's packet.
            int lssNum = NIAgentCache.CACHE.getFirstLssNum();
            int volNum = NIAgentCache.CACHE.getFirstVolNum(lssNum);

            long temp = System.currentTimeMillis();
            // The time limit can stop the loop after some pools; the builder was still given the
            // whole list.
            for (int i=0; i < pools.length && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {                
                byte[] ccw = createCCWforTierNumQuery(pools[i]);
                // createCCWforTierNumQuery leaves bytes 4 and 5 at zero, so the address must be
                // filled in here; the cast keeps only the low eight bits.
                ccw[4] = (byte)lssNum;
                ccw[5] = (byte)volNum;
                int lssType = NIAgentCache.CACHE.getLssType(lssNum);                 
                if (1 == lssType)
                {
                    ccw[2] = 1;
                }
                byte[] essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                NIPabsByteOS pabs = new NIPabsByteOS(CCW, tagId.intValue(), BUFFER_SIZE); 
                pabs.addPabiArray(ccw, 1, ccw.length, lssNum, volNum, essniPathingStruct);
                ci.sendSyncRequest(pabs.toByteArray());
                pabs.closeOS();
            }
        }
        return result;
    }

    /**
     * Builds the tier-definition query. Bytes 4 and 5 and the LSS type byte are left to the
     * caller, and the pool number occupies the two bytes at offsets 8 and 9.
     */
    private static byte[] createCCWforTierNumQuery(NIExtentPoolID extPool)
    {
        byte[] ccw = new byte[CCW_LENGTH_FOR_QUERY];
        NIByteArray byteArray =  new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA);
        ccw[6] = BEACON_COMMAND_QUERY_CCW;
        ccw[7] = QUERY_TIER_DEFINITION_CCW;
        // A two-byte field, so pool numbers above 255 are kept.
        byteArray.storeNumber(8, 2, extPool.getExtentPoolNumber());
        return ccw;
    }

    /**
     * Handles one pool and one packet per requested tier. The pool filter is only used to test
     * whether the pool should be queried, and the builder gets the caller's pool together with the
     * tier numbers in array order. For tiers [t0, t2], two packets go out under one tag with
     * indexes 0 and 1, each naming the pool and one tier. An empty tiers array still returns an
     * IOU but sends nothing.
     */
    public NIBeaconTierConfigQueryResult[] queryTierConfiguartion(NIExtentPoolID extPool, NIBeaconTargetTier[] tiers)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // Wrapping the single pool in an array lets it go through the same selection as the
        // multi-pool requests; a non-empty answer means the pool is queried.
        NIExtentPoolID[] pools = logicalServiceAgent.getExtentPoolsToQuery(new NIExtentPoolID[] { extPool });
        NIBeaconTierConfigQueryResult[] result = new NIBeaconTierConfigQueryResult[0];
        if (pools.length > 0 )
        {
            NIEscrow escrow =  NIEscrowFactory.getRealIouEscrow(NIBeaconTierConfigQueryResult.class);
            result = new NIBeaconTierConfigQueryResult[1];
            result[0] = (NIBeaconTierConfigQueryResult)escrow.issueIou();
            Integer tagId = ort.getNIRequestID().generateRequestID();
            // The tier numbers are copied out so the builder holds plain ints in the same order as
            // the packets.
            int[] tierNum = new int[tiers.length];
            for (int i=0; i < tiers.length; i++)
                tierNum[i] = tiers[i].getTierNumber();
            NIBeaconTierConfigQueryResultBuilder builder =
                new NIBeaconTierConfigQueryResultBuilder(extPool, tierNum);
            ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);
            // As in queryTierDefinition, every packet is addressed to the first cached LSS and its
            // first volume.
            int lssNum = NIAgentCache.CACHE.getFirstLssNum();
            int volNum = NIAgentCache.CACHE.getFirstVolNum(lssNum);

            long temp = System.currentTimeMillis();
            for (int i=0; i < tiers.length && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {
                // The LSS type flag and the address bytes are set after the block is built,
                // because the helper fills only the query fields.
                byte[] ccw = createCCWforPoolDefinitionQuery(extPool, tiers[i].getTierNumber());
                int lssType = NIAgentCache.CACHE.getLssType(lssNum); 
                if (1 == lssType)
                {
                    ccw[2] = 1;
                }
                ccw[4] = (byte)lssNum;
                ccw[5] = (byte)volNum;

                byte[] essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                NIPabsByteOS pabs = new NIPabsByteOS(CCW, tagId.intValue(), BUFFER_SIZE); 
                pabs.addPabiArray(ccw, 1, ccw.length, lssNum, volNum, essniPathingStruct);
                ci.sendSyncRequest(pabs.toByteArray());
                pabs.closeOS();
            }
        }
        return result;
    }

    /**
     * Builds the tier-configuration query: subcode 17 in byte 7, the pool number in bytes 8 and 9,
     * and the tier in byte 10, which keeps only one byte of the tier number.
     */
    private static byte[] createCCWforPoolDefinitionQuery(NIExtentPoolID extPool,
                                                          int tier
                                                         )
    {
        byte[] ccw = new byte[CCW_LENGTH_FOR_QUERY];
        NIByteArray byteArray =  new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA);
        ccw[6] = BEACON_COMMAND_QUERY_CCW;
        ccw[7] = QUERY_TIER_CONFIGURATION_CCW;
        byteArray.storeNumber(8, 2, extPool.getExtentPoolNumber());
        byteArray.storeNumber(10, 1, tier);
        return ccw;
    }

    /**
     * Keeps volumes whose LSS is locally owned, then sends one tier-distribution query per kept
     * volume under a single tag, each addressed to its own volume.
     */
    public NIBeaconExtentDistQueryResult[] queryExtentDistribution(NIVolumeID[] volumes)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // Returned unchanged, with no escrow created, when no volume passes the filter.
        NIBeaconExtentDistQueryResult[] result = new NIBeaconExtentDistQueryResult[0];
        Vector volList = new Vector();
        for (int i=0; i < volumes.length; i++)
        {
            int lssNum = volumes[i].getLSS().getLSSNumber();
            if (NIAgentCache.CACHE.isLocallyOwned(lssNum))
                volList.add(volumes[i]);
        }        

        if (volList.size() > 0 )
        {
            NIEscrow escrow =  NIEscrowFactory.getRealIouEscrow(NIBeaconExtentDistQueryResult.class);
            result = new NIBeaconExtentDistQueryResult[1];
            result[0] = (NIBeaconExtentDistQueryResult)escrow.issueIou();
            Integer tagId = ort.getNIRequestID().generateRequestID();
            // The parameter is replaced by the filtered array, so the builder, the loop bound and
            // the pathing indexes all refer to the same kept volumes.
            volumes = (NIVolumeID[])volList.toArray(new NIVolumeID[volList.size()]);
            NIBeaconExtentDistQueryResultBuilder builder =
                new NIBeaconExtentDistQueryResultBuilder(volumes);
            ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);

            long temp = System.currentTimeMillis();
            for (int i=0; i < volumes.length && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {                
                byte[] ccw = createCCWforTierDistQuery(volumes[i]);
                // Set per volume, because kept volumes can sit on LSSs of different types.
                int lssType = NIAgentCache.CACHE.getLssType(volumes[i].getLSS().getLSSNumber()); 
                if (1 == lssType)
                {
                    ccw[2] = 1; 
                }
                byte[] essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                NIPabsByteOS pabs = new NIPabsByteOS(CCW, tagId.intValue(), BUFFER_SIZE); 
                pabs.addPabiArray(ccw, 1, ccw.length, volumes[i].getLSS().getLSSNumber(), volumes[i].getVolNumber(),
                                  essniPathingStruct);
                ci.sendSyncRequest(pabs.toByteArray());
                pabs.closeOS();
            }
        }
        return result;
    }

    /**
     * Builds the tier-distribution query. It carries no extent or pool field, only the query
     * header and the volume's LSS and volume bytes, each truncated to one byte.
     */
    private static byte[] createCCWforTierDistQuery(NIVolumeID volume)
    {
        byte[] ccw = new byte[CCW_LENGTH_FOR_QUERY];        
        ccw[0] = ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA;
        ccw[4] = (byte)volume.getLSS().getLSSNumber();
        ccw[5] = (byte)volume.getVolNumber();
        ccw[6] = BEACON_COMMAND_QUERY_CCW;
        ccw[7] = QUERY_TIER_DISTRIBUTION_CCW;
        return ccw;
    }

    /**
     * Resets assignment status per extent pool, with one tag for all pools. Each packet is
     * addressed to the first cached LSS and its first volume, while the pool number travels inside
     * the block.
     */
    public NIBeaconConfigResult[] resetAssignStatus(NIExtentPoolID[] extPools)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // The logical configuration agent chooses the pools; an empty answer returns an empty
        // array with nothing registered.
        NIExtentPoolID[] pools = logicalServiceAgent.getExtentPoolsToQuery(extPools);
        NIBeaconConfigResult result[] = new NIBeaconConfigResult[0];        
        if (pools.length > 0) 
        {
            NIEscrow escrow = 
                NIEscrowFactory.getRealIouEscrow(NIBeaconConfigResult.class);
            result = new NIBeaconConfigResult[1];
            result[0] = (NIBeaconConfigResult)escrow.issueIou();
            // Pools are passed as the builder's resources with the RESET action and no extents,
            // using the same builder type as assignment.
            NIBeaconConfigResultBuilder builder =
                new NIBeaconConfigResultBuilder(pools, null , RESET);
            Integer tagId = ort.getNIRequestID().generateRequestID();
            ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);

            long temp = System.currentTimeMillis();
            for (int i=0; i < pools.length && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {
                byte[] ccw = createCCWforReset(pools[i]);
                byte[] essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                NIPabsByteOS pabs = new NIPabsByteOS(CCW,tagId.intValue(),true);
                // The address is looked up again on every pass, unlike the query methods, which
                // read it once before the loop.
                int lssNum = NIAgentCache.CACHE.getFirstLssNum();
                int volNum = NIAgentCache.CACHE.getFirstVolNum(lssNum);
                pabs.addPabiArray(ccw, 1, ccw.length, lssNum, volNum, essniPathingStruct);
                ci.sendSyncRequest(pabs.toByteArray());                        
                pabs.closeOS();
            }
        }
        return result;
    }


    /**
     * Builds the pool reset block. Here bytes 4 and 5 hold the two-byte pool number, not an LSS
     * and volume, because addressing comes only from addPabiArray. No LSS type flag is set.
     */
    private static byte[] createCCWforReset(NIExtentPoolID extPool)
    {
        byte[] ccw = new byte[16];
        NIByteArray byteArray =  new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, BEACON_COMMAND_CONFIG_CCW);
        byteArray.storeNumber(2, 1, RRESET_POOL_CCW);
        byteArray.storeNumber(4, 2, extPool.getExtentPoolNumber());
        return ccw;
    }


    /**
     * Shared driver for the learning and migration controls. It filters the resources by their
     * array type, registers one config builder for the action, then builds and sends one block per
     * resource. A resource whose LSS or volume number resolves to -1 gets no packet, but the loop
     * index still advances, so later resources keep their positions in the filtered list.
     */
    private NIBeaconConfigResult[] processBeaconConfig(NIResourceID[] resourceIds,
                                                       int leaseDuration,
                                                       NIBeaconOption[] options,
                                                       int action)
    {
        // The filter decides pool or volume handling from the array's runtime type; anything else,
        // including null, becomes an empty array and an empty result.
        NIResourceID[] resources = filterPeerResource(resourceIds);
        NIBeaconConfigResult[] result = new NIBeaconConfigResult[0];
        if (resources.length > 0)
        {
            NIEscrow escrow =
                NIEscrowFactory.getRealIouEscrow(NIBeaconConfigResult.class);
            result = new NIBeaconConfigResult[1];
            result[0] = (NIBeaconConfigResult)escrow.issueIou();
            NIBeaconConfigResultBuilder builder =
                new NIBeaconConfigResultBuilder(resources, null, action);
            Integer tagId = ort.getNIRequestID().generateRequestID();
            ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);

            long temp = System.currentTimeMillis();
            // The same MAX_TIME_COST limit applies here as in the dedicated methods.
            for (int i=0; (i < resources.length) && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {
                int lssNum = getLssNum(resources[i]);
                int volNum = getVolNum(resources[i]);
                // A pool is addressed through the first cached LSS and volume; a -1 from either
                // lookup drops that resource's packet.
                if (lssNum != INVALID_LSS_NUM && volNum != INVALID_VOL_NUM)
                {
                    byte[] ccw = createCCWFromDelegation(resources[i], leaseDuration, options, action);

                    byte[] essniPathingStruct = new byte[16];
                    // The stored index is i even after a skipped resource. With resources [P0, P1]
                    // and P0 skipped, P1 still goes out with index 1.
                    NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                    NIPabsByteOS pabs = new NIPabsByteOS(CCW,tagId.intValue(),true);
                    pabs.addPabiArray(ccw, 1, ccw.length, lssNum, volNum, essniPathingStruct);
                    ci.sendSyncRequest(pabs.toByteArray());
                    pabs.closeOS();
                }
            }
        }
        return result;
    }

    /**
     * Dispatches on the array's runtime component type. An array declared as NIResourceID[] but
     * created as NIExtentPoolID[] still takes the pool branch. An array created as plain
     * NIResourceID[] matches neither branch and gives an empty result.
     */
    private NIResourceID[] filterPeerResource(NIResourceID[] resourceIds)
    {
        NIResourceID[] resources = new NIResourceID[0];

        // instanceof on a null array is false, so a null input falls through to the empty array.
        if (resourceIds instanceof NIExtentPoolID[])
        {
            resources = logicalServiceAgent.getExtentPoolsToQuery((NIExtentPoolID[])resourceIds);
        }
        else if (resourceIds instanceof NIVolumeID[])
        {
            resources = getVolumesToQuery((NIVolumeID[])resourceIds);
        }

        // Returns either the agent's pool selection or the owned volumes, never a mix of both.
        return resources;
    }

    /**
     * Keeps only volumes whose LSS is locally owned. It tolerates a null array, returning an empty
     * one, but not null elements.
     */
    private NIResourceID[] getVolumesToQuery(NIVolumeID[] volumes)
    {
        Vector volList = new Vector();
        if (volumes != null)
        {
            for (int i = 0; i < volumes.length; i++)
            {
                int lssNum = volumes[i].getLSS().getLSSNumber();
                if (NIAgentCache.CACHE.isLocallyOwned(lssNum))
                    volList.add(volumes[i]);
            }
        }
        // The array is created as NIVolumeID[], so its runtime type still reads as a volume array
        // even though the return type is NIResourceID[].
        return (NIVolumeID[])volList.toArray(new NIVolumeID[volList.size()]);
    }


    /**
     * Picks the block builder for one action code. Actions outside the six listed, such as RESET
     * or ASSIGN_EXTENT, return the 16 zero bytes made at the start.
     */
    private byte[] createCCWFromDelegation(NIResourceID resourceId,
                                           int leaseDuration,
                                           NIBeaconOption[] options, 
                                           int action)
    {
        // This zeroed array is what a caller receives when no branch matches the action.
        byte[] ccw = new byte[16];

        if (SUSPEND_LEARNING == action)
            ccw = createCCWforSuspendLearning(resourceId, leaseDuration);
        else if (RESUME_LEARNING == action)
            ccw = createCCWforResumeLearning(resourceId, options);
        else if (RESET_LEARNING == action)
            ccw = createCCWforResetLearning(resourceId);
        else if (SUSPEND_MIGRATION == action)
            ccw = createCCWforSuspendEasyTierMigration(resourceId, options, leaseDuration);
        else if (RESUME_MIGRATION == action)
            ccw = createCCWforResumeEasyTierMigration(resourceId); 
        else if (QUERY_FOR_ET_CONTROL == action)
            ccw = createCCWforETControlQuery(resourceId);

        return ccw;
    }

    /**
     * A pool has no LSS of its own, so it resolves to the first LSS in the cache; a volume
     * resolves to its own LSS. Any other resource type gives INVALID_LSS_NUM (-1).
     */
    private int getLssNum(NIResourceID resourceId)
    {
        int lssNum = INVALID_LSS_NUM;
        // The pool branch reads the cache on every call, so two pools in one request both get
        // whatever the cache reports first at that moment.
        if (resourceId instanceof NIExtentPoolID)
        {
            lssNum = NIAgentCache.CACHE.getFirstLssNum();
        }
        else if (resourceId instanceof NIVolumeID)
        {
            lssNum = ((NIVolumeID)resourceId).getLSS().getLSSNumber();
        }
        return lssNum;
    }

    /**
     * Matches getLssNum: a pool gets the first volume of the first cached LSS, a volume its own
     * number, anything else -1.
     */
    private int getVolNum(NIResourceID resourceId)
    {
        int volNum = INVALID_VOL_NUM;
        // The first LSS is fetched again rather than taken from getLssNum, so both calls must see
        // the same cache state for the address to be consistent.
        if (resourceId instanceof NIExtentPoolID)
        {
            int lssNum = NIAgentCache.CACHE.getFirstLssNum();
            volNum = NIAgentCache.CACHE.getFirstVolNum(lssNum);
        }
        else if (resourceId instanceof NIVolumeID)
        {
            volNum = ((NIVolumeID)resourceId).getVolNumber();
        }
        return volNum;
    }

    // SUSPEND POOL
    public NIBeaconConfigResult[] suspendEasyTierLearning(NIExtentPoolID[]  extPools,
                                                          NIBeaconOption[]  options,
                                                          int               leaseDuration)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // The caller's leaseDuration goes straight into the block; -1 selects the maximum lease.
        return processBeaconConfig(extPools, leaseDuration, options, SUSPEND_LEARNING);
    }

    // SUSPEND VOLUME
    public NIBeaconConfigResult[] suspendEasyTierLearning(NIVolumeID[]      volumes,
                                                         NIBeaconOption[]   options,
                                                         int                leaseDuration)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // Volumes go through the same driver; ownership filtering happens in getVolumesToQuery.
        return processBeaconConfig(volumes, leaseDuration, options, SUSPEND_LEARNING);
    }

    /**
     * Builds the suspend-learning block. Byte 4 tells a pool (32) from a volume (64). A pool puts
     * its two-byte number in bytes 6 and 7, while a volume puts its LSS in byte 6 and its volume
     * in byte 7. The lease duration fills bytes 12 to 15: a lease of 24 is written as 24, and -1
     * is written as 168.
     */
    private byte[] createCCWforSuspendLearning(NIResourceID resourceID, int leaseDuration)
    {
        byte[] ccw = new byte[16];
        NIByteArray byteArray = new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, BEACON_COMMAND_CONFIG_CCW);
        byteArray.storeNumber(2, 1, SUSPEND_LEARNING_CCW);
        // Every learning and migration block carries EASY_TIER_VERSION_TWO in byte 3.
        ccw[3] = EASY_TIER_VERSION_TWO;

        // A resource that is neither a pool nor a volume leaves bytes 4 to 7 at zero but still
        // gets the header and lease.
        if (resourceID instanceof NIExtentPoolID)
        {
            ccw[4] = 32;
            byteArray.storeNumber(6, 2,
                                  ((NIExtentPoolID)resourceID).getExtentPoolNumber());

        }
        else if (resourceID instanceof NIVolumeID)
        {
            // Only the volume branch checks the LSS type and sets byte 1; pool blocks keep byte 1
            // at zero.
            ccw[4] = 64;

            int lssNum = ((NIVolumeID)resourceID).getLSS().getLSSNumber();
            int volNum = ((NIVolumeID)resourceID).getVolNumber();
            int lssType = NIAgentCache.CACHE.getLssType(lssNum); 
            // The value 64 appears both here, in byte 1, as the LSS type flag and above, in byte
            // 4, as the volume marker; the two bytes are independent.
            if (1 == lssType)
                ccw[1] = 64;

            byteArray.storeNumber(6, 1, lssNum);

            byteArray.storeNumber(7, 1, volNum);

        }

        // Only exactly -1 is replaced; any other value, including other negatives or values above
        // 168, is written unchanged.
        if (NO_LEASE_DURATION != leaseDuration)
        {
            byteArray.storeNumber(12, 4, leaseDuration);
        }
        else
            byteArray.storeNumber(12, 4, MAX_LEASE_DURATION);
        return ccw;
    }

    // RESUME POOL
    public NIBeaconConfigResult[] resumeEasyTierLearning(NIExtentPoolID[]   extPools,
                                                         NIBeaconOption[]   options)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // Resume carries no lease, so NO_LEASE_DURATION is passed; the resume block writes no
        // lease bytes anyway.
        return processBeaconConfig(extPools, NO_LEASE_DURATION, options, RESUME_LEARNING);
    }

    // RESUME VOLUME
    public NIBeaconConfigResult[] resumeEasyTierLearning(NIVolumeID[]       volumes,
                                                         NIBeaconOption[]   options)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // The options array is forwarded so createCCWforResumeLearning can read a resume control
        // from it.
        return processBeaconConfig(volumes, NO_LEASE_DURATION, options, RESUME_LEARNING);
    }

    /**
     * Builds the resume-learning block with the same header and addressing as suspend. Byte 5
     * holds a resume control: the last NIBeaconLearningResumeControl in the options wins, and
     * without one the value of NIBeaconLearningResumeRetainHistory.option is used.
     */
    private byte[] createCCWforResumeLearning(NIResourceID resourceID, NIBeaconOption[] options)
    {
        byte[] ccw = new byte[16];
        NIByteArray byteArray = new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, BEACON_COMMAND_CONFIG_CCW);
        byteArray.storeNumber(2, 1, RESUME_LEARNING_CCW);
        ccw[3] = EASY_TIER_VERSION_TWO;

        if (resourceID instanceof NIExtentPoolID)
        {
            ccw[4] = 32;
            byteArray.storeNumber(6, 2,
                                  ((NIExtentPoolID)resourceID).getExtentPoolNumber());

        }
        else if (resourceID instanceof NIVolumeID)
        {
            int lssType = NIAgentCache.CACHE.getLssType(((NIVolumeID)resourceID).getLSS().getLSSNumber()); 
            if (1 == lssType)
                ccw[1] = 64;

            ccw[4] = 64;
            byteArray.storeNumber(6, 1,
                                  ((NIVolumeID)resourceID).getLSS().getLSSNumber());
            byteArray.storeNumber(7, 1,
                                  ((NIVolumeID)resourceID).getVolNumber());
        }

        // Tracks whether any option set byte 5, so the default is applied only when the caller
        // gave no control.
        boolean hasLearningResumeControl = false;

        if (options != null && options.length > 0)
        {
            for (int i = 0; i < options.length; i++)
            {
                // Later controls overwrite earlier ones in byte 5, so only the last one found
                // takes effect.
                if (options[i] instanceof NIBeaconLearningResumeControl)
                {
                    byteArray.storeNumber(5, 1,
                                          ((NIBeaconLearningResumeControl)options[i]).getResumeControl());
                    hasLearningResumeControl = true;
                }
            }
        }

        // This fallback also covers null and empty options arrays, so byte 5 is never left at zero
        // by omission.
        if (!hasLearningResumeControl)
        {
            byteArray.storeNumber(5, 1,
                                  NIBeaconLearningResumeRetainHistory.option.getResumeControl());
        }

        return ccw;
    }

    // RESET POOL LEARNING
    public NIBeaconConfigResult[] resetEasyTierLearning(NIExtentPoolID[] extPools)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // No options or lease apply to a learning reset, so null and -1 are passed; the reset
        // builder reads neither.
        return processBeaconConfig(extPools, NO_LEASE_DURATION, null, RESET_LEARNING);
    }

    // RESET VOLUME LEARNING
    public NIBeaconConfigResult[] resetEasyTierLearning(NIVolumeID[] volumes)
    throws
        NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException
    {
        // Volume resets filter on LSS ownership inside processBeaconConfig, like the other volume
        // controls.
        return processBeaconConfig(volumes, NO_LEASE_DURATION, null, RESET_LEARNING);
    }

    /**
     * Builds the reset-learning block: the same header and pool or volume addressing as the
     * suspend and resume blocks, but without byte 5 or any lease bytes.
     */
    private byte[] createCCWforResetLearning(NIResourceID resourceID)
    {
        byte[] ccw = new byte[16];
        NIByteArray byteArray = new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, BEACON_COMMAND_CONFIG_CCW);
        byteArray.storeNumber(2, 1, RESET_LEARNING_CCW);
        ccw[3] = EASY_TIER_VERSION_TWO;

        // Pool blocks use byte 4 = 32 and a two-byte pool number at offset 6; volume blocks use 64
        // with the LSS and volume in bytes 6 and 7.
        if (resourceID instanceof NIExtentPoolID)
        {
            ccw[4] = 32;
            byteArray.storeNumber(6, 2,
                                  ((NIExtentPoolID)resourceID).getExtentPoolNumber());

        }
        else if (resourceID instanceof NIVolumeID)
        {
            int lssType = NIAgentCache.CACHE.getLssType(((NIVolumeID)resourceID).getLSS().getLSSNumber());
            if (1 == lssType)
                ccw[1] = 64;
            ccw[4] = 64;
            byteArray.storeNumber(6, 1,
                                  ((NIVolumeID)resourceID).getLSS().getLSSNumber());
            byteArray.storeNumber(7, 1,
                                  ((NIVolumeID)resourceID).getVolNumber());

        }
        return ccw;
    }

    // SUSPEND POOL MIGRATION
    public NIBeaconConfigResult[] suspendEasyTierMigration(NIExtentPoolID[] extPools,
                                                         NIBeaconOption[] options,
                                                         int leaseDuration)
    throws
     NIUnavailableServerException,
     NIServerException,
     NIUnsupportedException,
     NIUnauthorizedServerException
    {
        // Migration control is offered only for extent pools; the lease follows the same -1 rule
        // as learning.
        return processBeaconConfig(extPools, leaseDuration, options, SUSPEND_MIGRATION);
    }

    /**
     * Builds the suspend-migration block. Unlike the learning blocks, byte 4 stays zero and only
     * pools fill bytes 6 and 7. Byte 5 takes the suspend control from the last
     * NIBeaconMigrationSuspendControl option and stays zero when there is none. The lease is
     * written as in suspend learning.
     */
    private byte[] createCCWforSuspendEasyTierMigration(NIResourceID resourceID,
                                                        NIBeaconOption[] options,
                                                        int leaseDuration)
    {
        byte[] ccw = new byte[16];
        NIByteArray byteArray = new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, BEACON_COMMAND_CONFIG_CCW);
        byteArray.storeNumber(2, 1, SUSPEND_MIGRATION_CCW);
        ccw[3] = EASY_TIER_VERSION_TWO;
        // A null options array is skipped, so byte 5 stays zero.
        if (options != null)
        {
        for (int i = 0; i < options.length; i++)
        {
            if (options[i] instanceof NIBeaconMigrationSuspendControl)
            {
                byteArray.storeNumber(5, 1,
                                      ((NIBeaconMigrationSuspendControl)options[i]).getSuspendControl());
            }
        }
        }
        // For a volume resource, bytes 6 and 7 stay zero, as no volume branch exists here.
        if (resourceID instanceof NIExtentPoolID)
        {
            byteArray.storeNumber(6, 2,
                                  ((NIExtentPoolID)resourceID).getExtentPoolNumber());
        }

        // A value of -1 becomes 168; any other value, such as 12, is written as is.
        if (NO_LEASE_DURATION != leaseDuration)
        {
            byteArray.storeNumber(12, 4, leaseDuration);
        }
        else
            byteArray.storeNumber(12, 4, MAX_LEASE_DURATION);

        return ccw;
    }

        // RESUME POOL MIGRATION
    public NIBeaconConfigResult[] resumeEasyTierMigration(NIExtentPoolID[] extPools,
                                                         NIBeaconOption[] options)
    throws
     NIUnavailableServerException,
     NIServerException,
     NIUnsupportedException,
     NIUnauthorizedServerException
    {
        // NO_LEASE_DURATION and null options are passed, because
        // createCCWforResumeEasyTierMigration reads neither.
        return processBeaconConfig(extPools, NO_LEASE_DURATION, null, RESUME_MIGRATION);
    }

    /**
     * Builds the resume-migration block: header, subcode 0x24, version byte and, for a pool, the
     * two-byte pool number in bytes 6 and 7. Nothing else is set.
     */
    private byte[] createCCWforResumeEasyTierMigration(NIResourceID resourceID)
    {
        byte[] ccw = new byte[16];
        NIByteArray byteArray = new NIByteArray(ccw);
        byteArray.storeNumber(0, 1, BEACON_COMMAND_CONFIG_CCW);
        byteArray.storeNumber(2, 1, RESUME_MIGRATION_CCW);
        ccw[3] = EASY_TIER_VERSION_TWO;
        // Non-pool resources get only the header bytes.
        if (resourceID instanceof NIExtentPoolID)
        {
            byteArray.storeNumber(6, 2,
                                  ((NIExtentPoolID)resourceID).getExtentPoolNumber());
        }
        return ccw;
    }

    // Query for ET Controls
    public NIBeaconETControlQueryResult[] queryEasyTierControl(NIExtentPoolID[] extPools)
    throws
     NIUnavailableServerException,
     NIServerException,
     NIUnsupportedException,
     NIUnauthorizedServerException
    {
        // The cast does not change the array's runtime type, so filterPeerResource still sees an
        // NIExtentPoolID[] and asks the logical agent for the pools.
        return queryEasyTierControl((NIResourceID[])extPools);
    }

    public NIBeaconETControlQueryResult[] queryEasyTierControl(NIVolumeID[] volumes)
    throws
     NIUnavailableServerException,
     NIServerException,
     NIUnsupportedException,
     NIUnauthorizedServerException
    {
        // Likewise, the runtime NIVolumeID[] type sends these volumes through the ownership
        // filter.
        return queryEasyTierControl((NIResourceID[])volumes);
    }

    /**
     * Works like processBeaconConfig but registers an ET control query builder and skips no
     * resources. The address for each packet comes from getLssNum and getVolNum, so pools are
     * queried through the first cached LSS and its first volume.
     */
    private NIBeaconETControlQueryResult[] queryEasyTierControl(NIResourceID[] resources)
    throws
     NIUnavailableServerException,
     NIServerException,
     NIUnsupportedException,
     NIUnauthorizedServerException
    {
        // The parameter is replaced by the filtered array, so the builder and the loop see the
        // same resources in the same order.
        resources = filterPeerResource(resources);
        NIBeaconETControlQueryResult[] result = new NIBeaconETControlQueryResult[0];
        if (resources.length > 0)
        {
            NIEscrow escrow =
                NIEscrowFactory.getRealIouEscrow(NIBeaconETControlQueryResult.class);
            result = new NIBeaconETControlQueryResult[1];
            result[0] = (NIBeaconETControlQueryResult)escrow.issueIou();
            NIBeaconETControlQueryResultBuilder builder =
                new NIBeaconETControlQueryResultBuilder(resources);
            Integer tagId = ort.getNIRequestID().generateRequestID();
            ort.storeOutstandingRequest(tagId, escrow, builder, DEFAULT_TIMEOUT);

            long temp = System.currentTimeMillis();
            for (int i=0; (i < resources.length) && (System.currentTimeMillis()-temp <= MAX_TIME_COST); i++)
            {
                // Goes through the shared action dispatcher with QUERY_FOR_ET_CONTROL; no lease or
                // options apply to a query.
                byte[] ccw = createCCWFromDelegation(resources[i], NO_LEASE_DURATION, null, QUERY_FOR_ET_CONTROL);

                byte[] essniPathingStruct = new byte[16];
                NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
                NIPabsByteOS pabs = new NIPabsByteOS(CCW,tagId.intValue(),true);

                // The lookups are repeated here, after the block builder already made them, so
                // both must return the same values for the block's address bytes and the packet
                // address to agree.
                pabs.addPabiArray(ccw, 1, ccw.length, getLssNum(resources[i]), getVolNum(resources[i]),
                                  essniPathingStruct);
                ci.sendSyncRequest(pabs.toByteArray());
                pabs.closeOS();
            }
        }
        return result;
    }
    /**
     * Builds an 18-byte tier control query for a pool or a volume. It marks an LSS of type 1 in
     * byte 2 and writes the address into bytes 4 and 5, truncated to one byte. A volume gets
     * subcode 2 in bytes 7 and 8, and a pool gets subcode 19 with its two-byte number in bytes 8
     * and 9.
     */
    private byte[] createCCWforETControlQuery(NIResourceID resource)
    {
        byte[] ccw = new byte[CCW_LENGTH_FOR_QUERY];
        NIByteArray byteArray = new NIByteArray(ccw);
        ccw[0] = ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA;
        int lssNum = getLssNum(resource);
        int volNum = getVolNum(resource);
        // For a pool, the type checked is that of the first cached LSS, which is the one the
        // packet is addressed to.
        int lssType = NIAgentCache.CACHE.getLssType(lssNum); 
        if (1 == lssType)
        {
            ccw[2] = 1;
        }
        // Unlike the other query builders, this one fills its own address bytes, so callers need
        // not patch bytes 4 and 5.
        ccw[4] = (byte)lssNum;
        ccw[5] = (byte)volNum;
        ccw[6] = BEACON_COMMAND_QUERY_CCW;

        // Any other resource type gets only the header and address, with bytes 7 and 8 left at
        // zero.
        if (resource instanceof NIVolumeID)
        {
            ccw[7] = QUERY_VOLUME_TIER_CONTROL_CCW;
            ccw[8] = QUERY_VOLUME_TIER_CONTROL_CCW;
        }
        else if (resource instanceof NIExtentPoolID)
        {
            // Byte 8 carries the high part of the pool number here, whereas the volume branch puts
            // the subcode again in byte 8.
            ccw[7] = QUERY_EXTENTPOOL_TIER_CONTROL_CCW;
            byteArray.storeNumber(8, 2, ((NIExtentPoolID)resource).getExtentPoolNumber());            
        }
        return ccw;
    }

    // Requests of the newer service interface that this class does not handle.

    public NIBeaconTierConfigQueryResult[] queryTierConfiguartion(NIExtentPoolID poolID, NIBeaconTargetTier[] beaconQuery, NICapacityUnitOption capacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Throws before any escrow, builder or table entry is created, so a caller gets no IOU and
        // nothing is sent.
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIBeaconExtentDistQueryResult[] queryExtentDistribution(NIVolumeID[] volumeID, NICapacityUnitOption capacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Fails immediately in the same way; the variant without a capacity unit above is the one
        // that does the work.
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
