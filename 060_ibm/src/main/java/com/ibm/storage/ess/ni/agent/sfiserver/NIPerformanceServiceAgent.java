/*
 * Answers performance queries for volumes, I/O ports, ranks and extent pools by encoding each
 * request as a 12-byte PSF channel command word (CCW), sending it through the CPSSDD interface,
 * and returning an IOU rather than finished results. Each supported query first obtains an escrow
 * and a request ID. It registers both, with a result builder and a two-minute timeout, in the
 * outstanding request table, then packs CCWs into an NIPabsByteOS stream stamped with that ID,
 * sends the bytes, closes the stream and returns the escrow's IOU in a one-element array. Port,
 * rank and pool queries need a configured first LSS from NIAgentCache; without one they send
 * nothing and return failure results built locally. Volume lists go out in batches of up to 32
 * CCWs per send, while LSS-wide and ESS-wide queries use a single CCW, and the remaining service
 * methods throw NIUnsupportedException.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import java.util.Calendar;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIHostName;
import com.ibm.storage.ess.ni.application.results.performance.NIHostPortInfoResult;
import com.ibm.storage.ess.ni.application.results.performance.NIHostVolPerfAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIHostVolPerfSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NILSSAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NILSSSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NILinkDiagnosticParameterSetResult;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerClassReportResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResourceReportResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeAverageSampleResult;
import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceForSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSamplesResult;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.performance.NIExtentPoolResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.performance.NIIOPortResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.performance.NIMultiVolumeResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.performance.NIRankResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.performance.NIVolumeResultBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.results.performance.NIExtentPoolPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIExtentPoolPerformanceResultImpl;
import com.ibm.storage.ess.ni.results.NIPortPerformanceResultImpl;
import com.ibm.storage.ess.ni.results.NIRankPerformanceResultImpl;
import com.ibm.storage.ess.ni.services.NIPerformanceService;

/**
 * Keeps no per-query state in fields; every query works on local variables plus the CPSSDD
 * interface and request table obtained once through getInstance, so concurrent queries are told
 * apart only by the request IDs the table hands out.
 */
public class NIPerformanceServiceAgent implements NIPerformanceService
{
    /**
     * Timeout passed with every stored request; read as milliseconds, 120000 gives the two minutes
     * noted, after which the table may treat the request as expired.
     */
    private static final long DEFAULT_TIMEOUT = 120000; // 2 minutes
    // CCW Values
    private static final int CCW_TYPE_PSF = 0xf7;
    /**
     * Size of every CCW built here: createGeneralPerformanceCCW allocates this many bytes and each
     * query passes the same value to addPabiArray as the CCW length, so the buffer and the
     * declared length must change together.
     */
    private static final int CCW_LENGTH = 12; // bytes
    // CCW Indexes
    private static final int CCW_ORDER_INDEX = 0;
    /**
     * Byte positions inside the 12-byte CCW; positions 1 to 3 and 9 are never written here and
     * stay zero, and the two-byte ID field starting at index 10 ends at index 11, the last byte.
     */
    private static final int CCW_LSS_INDEX = 4;
    private static final int CCW_VOLUME_INDEX = 5;
    private static final int CCW_SUB_ORDER_INDEX = 6;
    private static final int CCW_SUB_SUB_ORDER_INDEX = 7;
    private static final int CCW_FIELD_LENGTH_INDEX = 8;
    private static final int CCW_ID_FIELD_INDEX = 10;
    
    // CCW Contents
    private static final byte CCW_RSSD_96_BYTE_LENGTH = 0;
    /**
     * Field-length codes written at index 8: volume and LSS queries ask for the 192-byte form (1),
     * while port, rank and pool queries ask for the 96-byte form (0).
     */
    private static final byte CCW_RSSD_192_BYTE_LENGTH = 1;
    
    /**
     * Sub-order written at index 6 of every CCW by createGeneralPerformanceCCW, so no query sets
     * it itself.
     */
    private static final byte CCW_SUB_ORDER = 0x01;
    /**
     * Sub-sub-order values for index 7 select the statistic set: the first set for one volume,
     * link statistics for ports, rank statistics, extent pool statistics, or all per-volume
     * statistics of an LSS.
     */
    private static final byte CCW_SUB_SUB_ORDER_FIRST_SET = 0x0;
    private static final byte CCW_SUB_SUB_ORDER_LINK_STATS = 0x1;
    private static final byte CCW_SUB_SUB_ORDER_RANK_STATS = 0x2;
    private static final byte CCW_SUB_SUB_ORDER_EXTENT_POOL_STATS = 0x3;
    private static final byte CCW_SUB_SUB_ORDER_TPF_PER_DEVICE_STATS = 0x1f;
    /**
     * The byte cast is required because 0xFF is the int 255, outside the byte range; it is stored
     * as -1, the same bit pattern.
     */
    private static final byte CCW_SUB_SUB_ORDER_ALL_PER_LSS_STATS = (byte)0xFF;
    
    // General Constants
    private static final int ONE_BYTE_LENGTH = 8; // bits;
    private static final int TWO_BYTES = 2;
    /**
     * Maximum number of CCWs one stream carries in queryLogicalVolumePerformance(NIVolumeID[])
     * before it is sent; that method and its log message also use the literal 32 directly, so
     * those places must change with this value.
     */
    private static final int CCW_32_AT_A_TIME = 32;
    /**
     * Order byte placed at index 0 of every performance CCW.
     */
    private static final byte ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA = 0x18;
    /**
     * Value of NIAgentCache.CACHE.getFirstLssNum() meaning no LSS is configured; port, rank and
     * pool queries test for it before drawing a request ID, because their CCWs are addressed
     * through that first LSS.
     */
    private static final int CONFIGURED_LSS_NOT_FOUND = -1;
    private static final int NUMBER_OF_VOLUMES_PER_LSS = 256;
    
    /**
     * Static, so one logger serves all instances; queries log at debug level when they send and at
     * error level when no LSS is available.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIPerformanceServiceAgent.class);
    
    /** Our interface to the CPSSDD component */
    private NICpssddInterface ci = NICpssddInterface.getInstance();
    
    /**
     * Every supported query draws a fresh request ID from this table and stores its escrow, result
     * builder and timeout under that ID before any CCW is sent.
     */
    private NIOutstandingRequestTable ort = NIOutstandingRequestTable.getInstance();
    
    /**
     * Retrieves {@link NIVolumePerformanceResult} objects for each {@link NIVolumeID}
     * given in <code> ids[] </code>
     * 
     * @param ids array of {@link NIVolumeID}s to be processed
     * 
     * @throws NIUnavailableServerException server is currently busy, try again later
     * @throws NIServerException for a base server failure
     * @throws NIUnsupportedException for any operation that is not supported
     * @throws NIUnauthorizedServerException for any operation that is not given appropriate security authorizations
     * 
     * @return a one-element array holding the IOU for the {@link NIVolumePerformanceResult}s
     */
    public NIVolumePerformanceResult[] queryLogicalVolumePerformance(NIVolumeID[] ids) throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        // Escrow for the volume result type; its IOU, not the statistics themselves, is what the
        // caller receives at the end.
        NIEscrow realIouEscrow = NIEscrowFactory.getRealIouEscrow(NIVolumePerformanceResult.class); 
        // Generate Request ID
        Integer requestID = ort.getNIRequestID().generateRequestID();
        // The predicted call count is a ceiling division by 32: 70 volumes give (70 + 31) / 32 = 3
        // sends of 32, 32 and 6 CCWs, and an empty array gives 0.
        logger.debug_general("PERF >>> Recieved Query for Logical Volume Performance Stats with " +
                           ids.length + " volumes. This will result in " + ((ids.length + 31) / 32) + " CPSSDD Interface calls.");
        // Insert request into ORT
        ort.storeOutstandingRequest(requestID, realIouEscrow, new NIVolumeResultBuilder(ids), DEFAULT_TIMEOUT);
        
        int ccwLength = CCW_LENGTH;
        int lssNumber;
        int volumeNumber = 0;
        int internalID = 0;
        Object internalObjectID = null;
        // Counts batches already sent, so loopCounter * 32 is the index in ids of the first volume
        // of the current batch.
        int loopCounter = 0;
        // Position of the next volume within the current batch; it restarts at 0 after each send
        // and drives the countdown passed to addPabiArray.
        int requestIDIndex = 0;
        // One stream per batch, each stamped with the same request ID so that every batch belongs
        // to the single entry stored in the table above.
        NIPabsByteOS pabiOS = new NIPabsByteOS(CCW_TYPE_PSF, requestID.intValue());
        // Size of the current batch; it stays 32 until fewer than 32 volumes remain, then drops to
        // the remainder.
        int numberOfIDs = CCW_32_AT_A_TIME;
        
        // With an empty ids array the loop never runs, so nothing is sent, yet the request is
        // already stored and an IOU is still returned.
        for (int i = 0; i < ids.length; i++)
        {
            // The CCW keeps only the low eight bits of the LSS and volume numbers, while the same
            // two numbers are passed to addPabiArray as full ints.
            byte[] ccw = createCCWforLogicalVolumePeformance(ids[i]);
            lssNumber = ids[i].getLSS().getLSSNumber();
            volumeNumber = ids[i].getVolNumber();
            // Sixteen-byte internal ID whose first four bytes hold i, the volume's position in
            // ids, the same array handed to NIVolumeResultBuilder; the other twelve bytes stay
            // zero.
            byte[] internalIdBytes = new byte[16];
            NIByteArrayServices.storeNumberIntoCCW(internalIdBytes, 0, 4, i);
            
            // The last batch may hold fewer than 32 volumes
            if ((ids.length - (loopCounter * 32)) < 32)
                numberOfIDs = (ids.length - (loopCounter * 32));
            
            //CHECKSTYLE:OFF 
            pabiOS.addPabiArray(ccw, numberOfIDs - requestIDIndex, ccwLength, lssNumber,volumeNumber, internalIdBytes);
            //CHECKSTYLE:ON
            requestIDIndex++;
            
            // Check to see if we need to call down to CPSSDD
            if ((((i+1) % 32) == 0 && (i != 0)) || (i+1) == ids.length)
            {
                // Send request to the CPSSDD 
                ci.sendRequest(pabiOS.toByteArray());
                // Reached after the 32nd entry of a batch or after the last volume; the entries
                // added since the previous send carried counts numberOfIDs - requestIDIndex
                // counting down to 1. For 40 volumes the first stream counts 32 down to 1, and the
                // second, with numberOfIDs then 40 - 32 = 8, counts 8 down to 1. The stream is
                // closed only after toByteArray has produced the bytes given to sendRequest.
                pabiOS.closeOS(); // close the OS
                // The replacement stream keeps the same request ID; the incremented loopCounter
                // lets the remaining-count test see, for example, 8 volumes left after the first
                // 32 of 40, and resetting requestIDIndex restarts the countdown.
                pabiOS = new NIPabsByteOS(CCW_TYPE_PSF, requestID.intValue());
                loopCounter++;
                requestIDIndex = 0;
            }
        }

        // One IOU stands for every batch sent above, so the returned array always has exactly one
        // element whatever ids.length is.
        NIVolumePerformanceResult[] performanceResults = new NIVolumePerformanceResult[]{(NIVolumePerformanceResult)realIouEscrow.issueIou()};
        return performanceResults;
    }


    /**
     * Helper method for queryLogicalVolumePerformance(NIVolumeID[])
     * This method will create the CCW for a NIVolumeID.
     */
    private byte[] createCCWforLogicalVolumePeformance(NIVolumeID id)
    {
        byte[] ccw = createGeneralPerformanceCCW();
        // Both numbers are narrowed to a byte, so only their low eight bits are kept: volume 200
        // is stored as the byte -56, the bit pattern 0xC8.
        ccw[CCW_VOLUME_INDEX] = (byte)id.getVolNumber();
        ccw[CCW_LSS_INDEX] = (byte)id.getLSS().getLSSNumber();
        // Sub-sub-order 0 asks for the first statistic set of this single volume, in the 192-byte
        // form set on the next line.
        ccw[CCW_SUB_SUB_ORDER_INDEX] = CCW_SUB_SUB_ORDER_FIRST_SET;
        ccw[CCW_FIELD_LENGTH_INDEX] = CCW_RSSD_192_BYTE_LENGTH;
        
        return ccw;
    }


    /**
     * Queries every volume of one LSS with a single CCW and a single send; the
     * NIMultiVolumeResultBuilder receives the LSS ID instead of a volume list. The stream is built
     * with the extra true argument that every single-CCW query here passes, and its only entry
     * carries count 1 and no internal ID.
     */
    public NIVolumePerformanceResult[] queryLogicalVolumePerformance(NILSSID nilssid) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        NIEscrow realIouEscrow = NIEscrowFactory.getRealIouEscrow(NIVolumePerformanceResult.class); 
        // Generate Request ID
        Integer requestID = ort.getNIRequestID().generateRequestID();
        // Insert request into ORT
        ort.storeOutstandingRequest(requestID, realIouEscrow, new NIMultiVolumeResultBuilder(nilssid), DEFAULT_TIMEOUT);
        logger.debug_general("PERF >>> Recieved Query for Logical Volume Performance Stats with LSS " + 
                            nilssid.getLSSNumber() + ". This will result in " +
                            "one CPSSDD Interface call.");
        
        int ccwLength = CCW_LENGTH;
        // Passed to addPabiArray as an int while the CCW holds it as a byte; the volume number
        // stays 0 because the CCW addresses the whole LSS rather than one volume.
        int lssNumber = nilssid.getLSSNumber();
        int volumeNumber = 0;
        NIPabsByteOS pabiOS = new NIPabsByteOS(CCW_TYPE_PSF, requestID.intValue(), true);
    
        pabiOS.addPabiArray(createCCWforLogicalVolumePeformance(nilssid), 1, ccwLength, lssNumber,volumeNumber, null);
            
        // Send request to the CPSSDD 
        ci.sendRequest(pabiOS.toByteArray());
        
        // Closed only after toByteArray has produced the bytes for sendRequest; the IOU below is
        // issued whether or not a reply has come back.
        pabiOS.closeOS(); // close the OS

        NIVolumePerformanceResult[] performanceResults = new NIVolumePerformanceResult[]{(NIVolumePerformanceResult)realIouEscrow.issueIou()};
        return performanceResults;
    }


    /**
     * Creates the CCW for an entire NILSSID.  
     */
    private byte[] createCCWforLogicalVolumePeformance(NILSSID nilssid)
    {
        byte[] ccw = createGeneralPerformanceCCW();
        // Volume byte 0 together with sub-sub-order 0xFF asks for the statistics of all volumes in
        // the LSS, in the 192-byte form.
        ccw[CCW_VOLUME_INDEX] = (byte)0;
        ccw[CCW_LSS_INDEX] = (byte)nilssid.getLSSNumber();
        ccw[CCW_SUB_SUB_ORDER_INDEX] = CCW_SUB_SUB_ORDER_ALL_PER_LSS_STATS;
        ccw[CCW_FIELD_LENGTH_INDEX] = CCW_RSSD_192_BYTE_LENGTH;
        
        return ccw;
    }


    /**
     * Sends one link-statistics CCW carrying only the lowest interface identifier among ids, while
     * the NIIOPortResultBuilder receives the whole array. When a first LSS is configured, ids must
     * hold at least one element because ids[0] seeds the search. When none is configured, no
     * request ID is drawn, nothing is sent, and each id gets a failure result built locally.
     */
    public NIPortPerformanceResult[] queryIOPortPerformance(NIIOPortID[] ids) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        if (NIAgentCache.CACHE.getFirstLssNum() != CONFIGURED_LSS_NOT_FOUND)
        {  
            // Linear search for the smallest interface identifier; the strict comparison keeps the
            // earliest id on ties, so identifiers 0x0130, 0x0003 and 0x0102 select the second id.
            int lowestNumInArray = ids[0].getInterfaceIdentifier();
            NIIOPortID  lowestId = ids[0];
            for (int i = 1; i < ids.length; i++)
            {
                if (ids[i].getInterfaceIdentifier() < lowestNumInArray)
                {
                    lowestNumInArray = ids[i].getInterfaceIdentifier();
                    lowestId = ids[i];
                }
            }
            
            NIEscrow realIouEscrow = NIEscrowFactory.getRealIouEscrow(NIPortPerformanceResult.class); 
            // Generate Request ID
            Integer requestID = ort.getNIRequestID().generateRequestID();
            logger.debug_general("PERF >>> Recieved Query for IO Port/Link Performance Stats with  " +
                               ids.length + " IO ports. This will result in " +
                               "one CPSSDD Interface call with the smallest ioPort being " + lowestNumInArray + ".");
            // Insert request into ORT
            ort.storeOutstandingRequest(requestID, realIouEscrow, new NIIOPortResultBuilder(ids), DEFAULT_TIMEOUT);
            
            int ccwLength = CCW_LENGTH;
            // The port CCW is addressed through the first configured LSS from the cache, not
            // through anything in ids; createCCWforIOPortPeformance reads the same cache value
            // again for the CCW's LSS byte.
            int lssNumber = NIAgentCache.CACHE.getFirstLssNum();
            int volumeNumber = 0;
            NIPabsByteOS pabiOS = new NIPabsByteOS(CCW_TYPE_PSF, requestID.intValue(), true);
            
            pabiOS.addPabiArray(createCCWforIOPortPeformance(lowestId), 1, ccwLength, lssNumber, volumeNumber, null);
                        
            // Send request to the CPSSDD 
            ci.sendRequest(pabiOS.toByteArray());
            
            pabiOS.closeOS(); // close the OS

            NIPortPerformanceResult[] performanceResults = new NIPortPerformanceResult[]{(NIPortPerformanceResult)realIouEscrow.issueIou()};
            return performanceResults;
        }
        
        logger.error("PERF >>> Recieved Query for IO Port/Link Performance Stats with  " +
                           ids.length + " IO ports. Could not find a valid LSS resulting in zero calls to the CPSSDD Interface.");
        
        // Failure results are returned directly rather than through an escrow, and no entry was
        // stored in the request table on this path.
        return createFailedIOPortPerformanceResult(ids);
    }


    /**
     * Builds a 96-byte link-statistics CCW: the LSS byte comes from the cache's first LSS, the
     * volume byte is 0, and the interface identifier is written into the two bytes at indexes 10
     * and 11, so it must fit in two bytes.
     */
    private byte[] createCCWforIOPortPeformance(NIIOPortID id) throws NIServerException
    {
        byte[] ccw = createGeneralPerformanceCCW();
        ccw[CCW_VOLUME_INDEX] = (byte)0;
        ccw[CCW_LSS_INDEX] = (byte)NIAgentCache.CACHE.getFirstLssNum();
        ccw[CCW_SUB_SUB_ORDER_INDEX] = CCW_SUB_SUB_ORDER_LINK_STATS;
        ccw[CCW_FIELD_LENGTH_INDEX] = CCW_RSSD_96_BYTE_LENGTH;
        NIByteArrayServices.storeNumberIntoCCW(ccw, CCW_ID_FIELD_INDEX, TWO_BYTES, id.getInterfaceIdentifier());
        
        return ccw;
    }


    /**
     * ESS-wide port query: a single send like the array form, but the CCW carries interface
     * identifier 0 from a throwaway NIIOPortID and the builder receives the ESS ID. With no
     * configured LSS it returns a single failure result whose ID is null.
     */
    public NIPortPerformanceResult[] queryIOPortPerformance(NIESSID niessid) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {   
        NIPortPerformanceResult[] performanceResults;
        if (NIAgentCache.CACHE.getFirstLssNum() != CONFIGURED_LSS_NOT_FOUND)
        {
            
            NIEscrow realIouEscrow = NIEscrowFactory.getRealIouEscrow(NIPortPerformanceResult.class); 
            // Generate Request ID
            Integer requestID = ort.getNIRequestID().generateRequestID();
            logger.debug_general("PERF >>> Recieved Query for IO Port/Link Performance Stats with ESS Image number " +
                               niessid.getImageNumber() + ". This will result in " +
                               "one CPSSDD Interface call.");
            // Insert request into ORT
            ort.storeOutstandingRequest(requestID, realIouEscrow, new NIIOPortResultBuilder(niessid), DEFAULT_TIMEOUT);
            
            int ccwLength = CCW_LENGTH;
            int lssNumber = NIAgentCache.CACHE.getFirstLssNum();
            int volumeNumber = 0;
            NIPabsByteOS pabiOS = new NIPabsByteOS(CCW_TYPE_PSF, requestID.intValue(), true);
            
            // The NIIOPortID built here only supplies identifier 0 to the CCW's ID field; it is
            // not given to the result builder.
            pabiOS.addPabiArray(createCCWforIOPortPeformance(new NIIOPortID(niessid, 0)), 1, ccwLength, lssNumber, volumeNumber, null);
            
            // Send request to the CPSSDD 
            ci.sendRequest(pabiOS.toByteArray());
            
            pabiOS.closeOS(); // close the OS
        
            performanceResults = new NIPortPerformanceResult[]{(NIPortPerformanceResult)realIouEscrow.issueIou()};
        }
        else
        {
            logger.error("PERF >>> Recieved Query for IO Port/Link Performance Stats with ESS Image number " +
                            niessid.getImageNumber() + ". This will result in " +
                            "zero CPSSDD Interface calls. A valid LSS was not found.");
            // Passing null yields a one-element failure array with a null ID, since there is no
            // port list whose length it could mirror.
            performanceResults = createFailedIOPortPerformanceResult(null);
        }


        return performanceResults;
    }


    
    /**
     * Rank queries follow the port pattern: the CCW carries only the lowest rank number among ids,
     * the NIRankResultBuilder gets the full array, and ids must be non-empty when a first LSS is
     * configured because ids[0] seeds the search.
     */
    public NIRankPerformanceResult[] queryRankPerformance(NIRankID[] ids) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {   
        if (NIAgentCache.CACHE.getFirstLssNum() != CONFIGURED_LSS_NOT_FOUND)
        {
            // Ties keep the earliest id; ranks 5, 2 and 9 send rank 2 in the CCW.
            int lowestNumInArray = ids[0].getRankNumber();
            NIRankID lowestId = ids[0];
            for (int i = 1; i < ids.length; i++)
            {
                if (ids[i].getRankNumber() < lowestNumInArray)
                {
                    lowestNumInArray = ids[i].getRankNumber();
                    lowestId = ids[i];
                }
            }
            
            NIEscrow realIouEscrow = NIEscrowFactory.getRealIouEscrow(NIRankPerformanceResult.class); 
            // Generate Request ID
            Integer requestID = ort.getNIRequestID().generateRequestID();
            logger.debug_general("PERF >>> Recieved Query for Rank Performance Stats with  " +
                               ids.length + " ranks. This will result in " +
                               "one CPSSDD Interface call with the smallest rank being " + lowestNumInArray + ".");
            // Insert request into ORT
            ort.storeOutstandingRequest(requestID, realIouEscrow, new NIRankResultBuilder(ids), DEFAULT_TIMEOUT);
            
            int ccwLength = CCW_LENGTH;
            int lssNumber = NIAgentCache.CACHE.getFirstLssNum();
            int volumeNumber = 0;
            NIPabsByteOS pabiOS = new NIPabsByteOS(CCW_TYPE_PSF, requestID.intValue(), true);
            
            pabiOS.addPabiArray(createCCWforRankPeformance(lowestId), 1, ccwLength, lssNumber, volumeNumber, null);
                        
            // Send request to the CPSSDD 
            ci.sendRequest(pabiOS.toByteArray());
            
            pabiOS.closeOS(); // close the OS
            
            NIRankPerformanceResult[] performanceResults = new NIRankPerformanceResult[]{(NIRankPerformanceResult)realIouEscrow.issueIou()};
            return performanceResults;
        }
        
        logger.error("PERF >>> Recieved Query for Rank Performance Stats with  " +
                           ids.length + " ranks. This will result in " +
                           "zero CPSSDD Interface calls. A valid LSS was not found. ");    
        // One failure result per rank id, built without drawing a request ID or storing anything
        // in the table.
        return createFailedRankPerformanceResult(ids);
    }


    /**
     * Builds a 96-byte rank-statistics CCW addressed through the cache's first LSS, with the rank
     * number in the two bytes at indexes 10 and 11.
     */
    private byte[] createCCWforRankPeformance(NIRankID id) throws NIServerException
    {
        byte[] ccw = createGeneralPerformanceCCW();
        ccw[CCW_VOLUME_INDEX] = (byte)0;
        ccw[CCW_LSS_INDEX] = (byte)NIAgentCache.CACHE.getFirstLssNum();
        ccw[CCW_SUB_SUB_ORDER_INDEX] = CCW_SUB_SUB_ORDER_RANK_STATS;
        ccw[CCW_FIELD_LENGTH_INDEX] = CCW_RSSD_96_BYTE_LENGTH;
        NIByteArrayServices.storeNumberIntoCCW(ccw, CCW_ID_FIELD_INDEX, TWO_BYTES, id.getRankNumber());
        
        return ccw;
    }


    /**
     * ESS-wide rank query: the CCW carries rank number 0, the builder receives the ESS ID, and a
     * missing LSS yields a single failure result with a null ID.
     */
    public NIRankPerformanceResult[] queryRankPerformance(NIESSID niessid) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        NIRankPerformanceResult[] performanceResults;
        if (NIAgentCache.CACHE.getFirstLssNum() != CONFIGURED_LSS_NOT_FOUND)
        {    
            NIEscrow realIouEscrow = NIEscrowFactory.getRealIouEscrow(NIRankPerformanceResult.class); 
            // Generate Request ID
            Integer requestID = ort.getNIRequestID().generateRequestID();
            logger.debug_general("PERF >>> Recieved Query for Rank Performance Stats with  ESS Image number " +
                               niessid.getImageNumber() + ". This will result in one CPSSDD Interface call.");
            // Insert request into ORT
            ort.storeOutstandingRequest(requestID, realIouEscrow, new NIRankResultBuilder(niessid), DEFAULT_TIMEOUT);
            
            int ccwLength = CCW_LENGTH;
            int lssNumber = NIAgentCache.CACHE.getFirstLssNum();
            int volumeNumber = 0;
            NIPabsByteOS pabiOS = new NIPabsByteOS(CCW_TYPE_PSF, requestID.intValue(), true);
            
            // This NIRankID only supplies rank number 0 to the CCW; the result builder received
            // the ESS ID instead.
            pabiOS.addPabiArray(createCCWforRankPeformance(new NIRankID(niessid, 0)), 1, ccwLength, lssNumber, volumeNumber, null);
                        
            // Send request to the CPSSDD 
            ci.sendRequest(pabiOS.toByteArray());
            
            pabiOS.closeOS(); // close the OS
            
            performanceResults = new NIRankPerformanceResult[]{(NIRankPerformanceResult)realIouEscrow.issueIou()};
        }
        else
        {
            logger.error("PERF >>> Recieved Query for Rank Performance Stats with  ESS Image number " +
                            niessid.getImageNumber() + ". This will result in " +
                            "zero CPSSDD Interface call. A valid LSS was not found.");
            performanceResults = createFailedRankPerformanceResult(null);
        }
            
        return performanceResults;
    }

    /**
     * Extent pool queries follow the same pattern: one CCW with the lowest pool number, the full
     * array for the NIExtentPoolResultBuilder, and a non-empty ids array required whenever a first
     * LSS is configured.
     */
    public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(NIExtentPoolID[] ids) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {   
        if (NIAgentCache.CACHE.getFirstLssNum() != CONFIGURED_LSS_NOT_FOUND)
        {
            
            // Ties keep the earliest id; pools 3, 1 and 1 send the first id numbered 1.
            int lowestNumInArray = ids[0].getExtentPoolNumber();
            NIExtentPoolID lowestId = ids[0];
            for (int i = 1; i < ids.length; i++)
            {
                if (ids[i].getExtentPoolNumber() < lowestNumInArray)
                {
                    lowestNumInArray = ids[i].getExtentPoolNumber();
                    lowestId = ids[i];
                }
            }

            
            NIEscrow realIouEscrow = NIEscrowFactory.getRealIouEscrow(NIExtentPoolPerformanceResult.class); 
            // Generate Request ID
            Integer requestID = ort.getNIRequestID().generateRequestID();
            logger.debug_general("PERF >>> Recieved Query for Extent Pool Performance Stats with  " +
                               ids.length + " extent pools. This will result in " +
                               "one CPSSDD Interface call with the smallest extent pool being " + lowestNumInArray + ".");
            // Insert request into ORT
            ort.storeOutstandingRequest(requestID, realIouEscrow, new NIExtentPoolResultBuilder(ids), DEFAULT_TIMEOUT);
            
            int ccwLength = CCW_LENGTH;
            int lssNumber = NIAgentCache.CACHE.getFirstLssNum();
            int volumeNumber = 0;
            NIPabsByteOS pabiOS = new NIPabsByteOS(CCW_TYPE_PSF, requestID.intValue(), true);
            
            pabiOS.addPabiArray(createCCWforExtentPoolPeformance(lowestId), 1, ccwLength, lssNumber, volumeNumber, null);
                        
            // Send request to the CPSSDD 
            ci.sendRequest(pabiOS.toByteArray());
            
            pabiOS.closeOS(); // close the OS
            
            NIExtentPoolPerformanceResult[] returnItem = new NIExtentPoolPerformanceResult[]{(NIExtentPoolPerformanceResult)realIouEscrow.issueIou()};
            return returnItem;
        }
        
        logger.error("PERF >>> Recieved Query for Extent Pool Performance Stats with  " +
                           ids.length + " extent pools. This will result in " +
                           "zero CPSSDD Interface calls. A valid LSS was not found.");
        // One failure result per pool id, returned without any send or stored request.
        return createFailedExtentPerformanceResult(ids);
    }
    


    /**
     * Builds a 96-byte extent-pool-statistics CCW; the literal width 2 matches TWO_BYTES used by
     * the port and rank builders, so the pool number lands in indexes 10 and 11.
     */
    private byte[] createCCWforExtentPoolPeformance(NIExtentPoolID id) throws NIServerException
    {
        byte[] ccw = createGeneralPerformanceCCW();
        ccw[CCW_VOLUME_INDEX] = (byte)0;
        ccw[CCW_LSS_INDEX] = (byte)NIAgentCache.CACHE.getFirstLssNum();
        ccw[CCW_SUB_SUB_ORDER_INDEX] = CCW_SUB_SUB_ORDER_EXTENT_POOL_STATS;
        ccw[CCW_FIELD_LENGTH_INDEX] = CCW_RSSD_96_BYTE_LENGTH;
        NIByteArrayServices.storeNumberIntoCCW(ccw, CCW_ID_FIELD_INDEX, 2, id.getExtentPoolNumber());
        
        return ccw;
    }


    /**
     * ESS-wide pool query: one CCW with pool number 0, the builder given the ESS ID, and a single
     * null-ID failure result when no LSS is configured.
     */
    public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(NIESSID niessid) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        NIExtentPoolPerformanceResult[] extentPoolPerformances;
        if (NIAgentCache.CACHE.getFirstLssNum() != CONFIGURED_LSS_NOT_FOUND)
        {
            NIEscrow realIouEscrow = NIEscrowFactory.getRealIouEscrow(NIExtentPoolPerformanceResult.class); 
            // Generate Request ID
            Integer requestID = ort.getNIRequestID().generateRequestID();
            logger.debug_general("PERF >>> Recieved Query for Extent Pool Performance Stats with  ESS Image Number " +
                               niessid.getImageNumber() + ". This will result in one CPSSDD Interface call");
            // Insert request into ORT
            ort.storeOutstandingRequest(requestID, realIouEscrow, new NIExtentPoolResultBuilder(niessid), DEFAULT_TIMEOUT);
            
            int ccwLength = CCW_LENGTH;
            int lssNumber = NIAgentCache.CACHE.getFirstLssNum();
            int volumeNumber = 0;
            NIPabsByteOS pabiOS = new NIPabsByteOS(CCW_TYPE_PSF, requestID.intValue(), true);
            
            // This NIExtentPoolID has a null ESS, but createCCWforExtentPoolPeformance reads only
            // its pool number, so the CCW gets pool 0.
            pabiOS.addPabiArray(createCCWforExtentPoolPeformance(new NIExtentPoolID(null, 0)), 1, ccwLength, lssNumber, volumeNumber, null);
                        
            // Send request to the CPSSDD 
            ci.sendRequest(pabiOS.toByteArray());
            
            pabiOS.closeOS(); // close the OS
            
            extentPoolPerformances = new NIExtentPoolPerformanceResult[]{(NIExtentPoolPerformanceResult)realIouEscrow.issueIou()};
        }
        else
        {
            logger.error("PERF >>> Recieved Query for Extent Pool Performance Stats with  ESS Image Number " +
                            niessid.getImageNumber() + ". This will result in zero CPSSDD Interface calls." +
                            " A valid LSS was not found.");
            extentPoolPerformances = createFailedExtentPerformanceResult(null);
        }

        return extentPoolPerformances;
    }


    /**
     * Creates the portion of the CCW that remains constant for all perfromance queries.
     * 
     */
    private byte[] createGeneralPerformanceCCW()
    {
        // A new Java byte array starts all zero, so every CCW field a caller does not set stays
        // zero.
        byte[] ccw = new byte[CCW_LENGTH];
        ccw[CCW_ORDER_INDEX] = ORDER_PREPARE_FOR_READ_SUBSYSTEM_DATA;
        ccw[CCW_SUB_ORDER_INDEX] = CCW_SUB_ORDER;
        return ccw;
    }

    /**
     * Returns an array of NIPortPerformanceResultImpl, one per given NIIOPortID,
     * each carrying the code -1099890944L. If ids is null, a single result
     * without an ID is returned.
     * @param ids array of NIIOPortID, may be null
     * @return array of NIPortPerformanceResultImpl
     */
    private NIPortPerformanceResult[] createFailedIOPortPerformanceResult(NIIOPortID[] ids)
    {
        NIPortPerformanceResultImpl[] returnItem;
        // The result count matches ids.length, so an empty ids array yields an empty array rather
        // than the single entry used for null.
        if (ids != null)
        {
            returnItem = new NIPortPerformanceResultImpl[ids.length];
            for (int i = 0; i < returnItem.length; i++)
            {
                returnItem[i] = new NIPortPerformanceResultImpl(-1099890944L, ids[i]);
            }
            return returnItem;
        }
        
        // With no port list, a single result with a null ID stands for the whole ESS-wide query.
        returnItem = new NIPortPerformanceResultImpl[1];
        returnItem[0] = new NIPortPerformanceResultImpl(-1099890944L, null);
        return returnItem;
    }

    /**
     * Returns an array of NIRankPerformanceResultImpl, one per given NIRankID,
     * each carrying the code -1099890944L. If ids is null, a single result
     * without an ID is returned.
     * @param ids array of NIRankID, may be null
     * @return array of NIRankPerformanceResultImpl
     */
    private NIRankPerformanceResult[] createFailedRankPerformanceResult(NIRankID[] ids)
    {
        NIRankPerformanceResultImpl[] returnItem;
        // Same shape as the port helper: one result per rank id, in the same order as ids.
        if (ids != null)
        {
            returnItem = new NIRankPerformanceResultImpl[ids.length];
            for (int i = 0; i < returnItem.length; i++)
            {
                returnItem[i] = new NIRankPerformanceResultImpl(-1099890944L, ids[i]);
            }
            return returnItem;
        }
        
        // The null case, used by the ESS-wide rank query, gives one result with a null ID.
        returnItem = new NIRankPerformanceResultImpl[1];
        returnItem[0] = new NIRankPerformanceResultImpl(-1099890944L, null);
        return returnItem;
    }

    /**
     * Returns an array of NIExtentPoolPerformanceResultImpl, one per given
     * NIExtentPoolID, each carrying the code -1099890944L. If ids is null, a
     * single result without an ID is returned.
     * @param ids array of NIExtentPoolID, may be null
     * @return array of NIExtentPoolPerformanceResultImpl
     */
    private NIExtentPoolPerformanceResult[] createFailedExtentPerformanceResult(NIExtentPoolID[] ids)
    {
        NIExtentPoolPerformanceResultImpl[] returnItem;
        // One result per pool id in ids order; an empty array gives an empty result.
        if (ids != null)
        {
            returnItem = new NIExtentPoolPerformanceResultImpl[ids.length];
            for (int i = 0; i < returnItem.length; i++)
            {
                returnItem[i] = new NIExtentPoolPerformanceResultImpl(-1099890944L, ids[i]);
            }
            return returnItem;
        }
        
        // The null case, used by the ESS-wide pool query, gives one result with a null ID.
        returnItem = new NIExtentPoolPerformanceResultImpl[1];
        returnItem[0] = new NIExtentPoolPerformanceResultImpl(-1099890944L, null);
        return returnItem;
    }

    // Requests of the newer service interface that this class does not handle.

    public NIVolumePerformanceForSampleResult[] queryLogicalVolumePerformanceForSamples(final NIESSID ioESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // From here on each method throws at once, so the caller gets NIUnsupportedException with
        // no request ID drawn, no escrow created and nothing sent.
        throw new NIUnsupportedException("Command not yet supported.");
    }

    /**
     * Host port information is not served through this agent; the ESS ID is never examined.
     */
    public NIHostPortInfoResult[] queryHostPortInfo(final NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NILinkDiagnosticParameterSetResult[] queryLinkDiagnosticParameters(final NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    /**
     * Throws before any of the report-time arguments is examined, so their values cannot change
     * the outcome.
     */
    public NISledRunnerClassReportResult[] getSledRunnerClassReports(final NIResourceID resourceID, final NIPerformanceGroupID performanceGroupID, final int lastReportTime, final int lastReportMins, final int lastReportTime24, final int lastReport24MaxHrs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NISledRunnerResourceReportResult[] getSledRunnerResourceReports(final NIResourceID resourceID, final NIPerformanceGroupID performanceGroupID, final int lastReportTime, final int lastReportMins, final int reportInterval24, final int lastReport24MaxHrs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    /**
     * The date range, volume list and interval are not examined; every sample query below behaves
     * the same way.
     */
    public NIVolumeSamplesResult[] getVolumePerformanceSamples(final NIESSID essID, final Calendar startDate, final Calendar endDate, final NIVolumeID[] volumeIDs, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIVolumeAverageSampleResult getVolumePerformanceAverageSamples(final NIESSID essID, final Calendar startDate, final Calendar endDate, final NIVolumeID[] volumeIDs, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NILSSSamplesResult[] getVolumePerformanceSamplesByLSS(final NIESSID essID, final Calendar startDate, final Calendar endDate, final NILSSID[] lssIDs, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIHostVolPerfAverageSampleResult getVolumePerformanceAverageSamplesByHost(final NIESSID essID, final Calendar startDate, final Calendar endDate, final NIHostName[] hostNames, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NILSSAverageSampleResult getVolumePerformanceAverageSamplesByLSS(final NIESSID essID, final Calendar startDate, final Calendar endDate, final NILSSID[] lssIDs, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIHostVolPerfSamplesResult[] getVolumePerformanceSamplesByHost(final NIESSID essID, final Calendar startDate, final Calendar endDate, final NIHostName[] hostNames, NIVolumePerfQueryInterval interval) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    /**
     * System-wide sample queries throw just like the per-resource ones, whatever dates are passed.
     */
    public NISystemSamplesResult getSystemPerformanceSamples(final NIESSID essID, final Calendar startDate, final Calendar endDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NISystemLongTermSamplesResult getSystemLongTermPerformanceSamples(final NIESSID essID, final Calendar startDate, final Calendar endDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIPoolSamplesResult[] getPoolPerformanceSamples(final NIExtentPoolID[] poolIDs, final Calendar startDate, final Calendar endDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    /**
     * The poolLocation argument makes no difference; the call always throws.
     */
    public NIPoolLongTermSamplesResult[] getPoolLongTermPerformanceSamples(final NIExtentPoolID[] poolIDs, final Calendar startDate, final Calendar endDate, final int poolLocation) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIPortSamplesResult[] getIOPortPerformanceSamples(final NIIOPortID[] ioportIDs, final Calendar startDate, final Calendar endDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIRankSamplesResult[] getRankPerformanceSamples(final NIResourceID[] resourceIDs, final Calendar startDate, final Calendar endDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    /**
     * Pool workload, migration and tier capacity queries all throw, each before reading its pool
     * or volume IDs.
     */
    public NIConfigQueryResult getPoolWorkLoadCategorySamples(final NIExtentPoolID poolId, final Calendar startDate, final Calendar endDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getPoolMigrationSamples(final NIExtentPoolID poolId, final Calendar startDate, final Calendar endDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getVolumeTierCapacitySamples(final NIVolumeID[] volumeIDs, final Calendar startDate, final Calendar endDate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    public NIConfigQueryResult getPoolMigrationTime(final NIExtentPoolID poolId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }

    /**
     * This port-list overload throws just like queryLinkDiagnosticParameters(NIESSID).
     */
    public NILinkDiagnosticParameterSetResult[] queryLinkDiagnosticParameters(final NIIOPortID[] ioPortIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Command not yet supported.");
    }
}
