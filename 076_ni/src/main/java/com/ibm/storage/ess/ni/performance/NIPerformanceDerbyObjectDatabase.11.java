package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIPoolLongTermSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPoolLongTermSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIPoolSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPoolSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIPortSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIPortSamplesResultImpl;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Reads stored pool, long-term pool and I/O port performance samples from per-ESS tables through
 * the inherited connection. Each method returns results in the same order as the given ids.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {
    private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);

    /**
     * Returns one result per pool id, in input order, with samples newest first. Null bounds mean
     * open ends: both null returns all rows, and a null end means now. An empty id array gives an
     * empty array.
     */
    public NIPoolSamplesResult[] queryPoolPerformanceSamples(NIExtentPoolID[] poolIDs, Calendar poolStartTime, Calendar poolEndTime) {
        // These branches only pick the log text and do not affect the query.
        if (poolStartTime != null && poolEndTime != null) {
            logger.debug_general("Query pool performance samples from =>" + poolStartTime.getTime() + " , to =>" + poolEndTime.getTime());
        } else if (poolStartTime != null) {
            logger.debug_general("Query pool performance samples from =>" + poolStartTime.getTime());
        } else if (poolEndTime != null) {
            logger.debug_general("Query pool performance samples to =>" + poolEndTime.getTime());
        } else {
            logger.debug_general("Query all pool performance samples");
        }

        List<NIPoolSamplesResult> poolSamplesList = new ArrayList<NIPoolSamplesResult>();
        // Query per pool
        for (NIExtentPoolID id : poolIDs) {
            PreparedStatement statement = null;
            ResultSet rs = null;
            try {
                List<NIPoolSampleData> samplesList = new ArrayList<NIPoolSampleData>();

                NIESSID essId = id.getESS();
                String query = "";
                // The table name is concatenated into the SQL, while the pool number and times are
                // bound as parameters.
                if (poolStartTime == null && poolEndTime == null) {
                    // Query all samples
                    query = "select * from " + getPoolTableName(essId) + " where POOL_NUMBER = ? order by TIME_STAMP desc";
                    statement = connection.prepareStatement(query);
                    statement.setInt(1, id.getExtentPoolNumber());
                } else {
                    if (poolEndTime == null) {
                        // poolEndTime = NULL, Query until now
                        poolEndTime = Calendar.getInstance();
                        poolEndTime.setTime(new Date());
                    }
                    if (poolStartTime == null) {
                        // Query from te epoch until poolEndTime
                        query = "select * from " + getPoolTableName(essId) + " where POOL_NUMBER = ? and TIME_STAMP < ? order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getExtentPoolNumber());
                        statement.setTimestamp(2, new Timestamp(poolEndTime.getTime().getTime()));
                    } else {
                        // Query from poolStartTime until poolEndTime
                        query = "select * from " + getPoolTableName(essId) + " where POOL_NUMBER = ? and TIME_STAMP between ? and ? order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getExtentPoolNumber());
                        statement.setTimestamp(2, new Timestamp(poolStartTime.getTime().getTime()));
                        statement.setTimestamp(3, new Timestamp(poolEndTime.getTime().getTime()));
                    }
                }

                // Sets the limit for all the resultSets generated by this Statement
                // object to the specified number. If the limit is exceeded, the excess
                // rows are "silently dropped".
                statement.setMaxRows(10080);

                rs = statement.executeQuery();

                int rowCount = 0;
                Timestamp timeStamp = null;
                int sampleFrequency = 0;
                int poolNumber = 0;

                long readDataTransferBytes = 0;
                long writeDataTransferBytes = 0;
                long readIOCount = 0;
                long writeIOCount = 0;
                long readResponseTime = 0;
                long writeResponseTime = 0;
                long PoolUsedRealCapacityPage = 0;
                long PoolTotalRealCapacityPage = 0;
                long PoolVolumeCapacityPage = 0;
                int OverAllocationRatioPercent = 0;
                int poolType = 0;
                long numAllocatedRealExtsOnBackup = 0;
                long numAllocatedRealExtsOnESE = 0;
                long numAllocatedRealExtsOnNLSE = 0;
                long numAllocatedRealExtsOnOver = 0;
                float tierExtThreshold = 0;
                long numConfiguredRealExtsOnBackup = 0;
                long numConfiguredRealExtsOnESE = 0;
                // The locals are declared outside the loop, but every column is reassigned on each
                // row, so no value carries over from an earlier row.
                while (rs.next()) {

                    // "select *" is read by position, so these indexes depend on the table's
                    // column order. Adding or reordering columns shifts every value read here.
                    timeStamp = rs.getTimestamp(1);
                    sampleFrequency = rs.getInt(2);
                    poolNumber = rs.getInt(3);

                    readDataTransferBytes = rs.getLong(4);
                    writeDataTransferBytes = rs.getLong(5);
                    readIOCount = rs.getLong(6);
                    writeIOCount = rs.getLong(7);
                    readResponseTime = rs.getLong(8);
                    writeResponseTime = rs.getLong(9);
                    PoolUsedRealCapacityPage = rs.getLong(10);
                    PoolTotalRealCapacityPage = rs.getLong(11);
                    PoolVolumeCapacityPage = rs.getLong(12);
                    OverAllocationRatioPercent = rs.getInt(13);
                    poolType = rs.getInt(14);
                    numAllocatedRealExtsOnBackup = rs.getLong(15);
                    numAllocatedRealExtsOnESE = rs.getLong(16);
                    numAllocatedRealExtsOnNLSE = rs.getLong(17);
                    numAllocatedRealExtsOnOver = rs.getLong(18);
                    tierExtThreshold = rs.getFloat(19);
                    numConfiguredRealExtsOnBackup = rs.getLong(20);
                    numConfiguredRealExtsOnESE = rs.getLong(21);

                    // A row with a null timestamp is skipped and not counted in rowCount. Every
                    // other row becomes one sample.
                    if (timeStamp != null) {
                        // The pool comes from the requested ESS and the row's pool number. The
                        // row's pool number matches id because of the POOL_NUMBER filter.
                        NIExtentPoolID poolId = new NIExtentPoolID(essId, poolNumber);
                        NIPoolSampleData sample = new NIPoolSampleDataImpl(poolId, timeStamp.getTime(), sampleFrequency, readDataTransferBytes, writeDataTransferBytes,
                                readIOCount, writeIOCount, readResponseTime, writeResponseTime,
                                PoolUsedRealCapacityPage, PoolTotalRealCapacityPage,
                                PoolVolumeCapacityPage, OverAllocationRatioPercent,
                                true, 0L,
                                poolType, numAllocatedRealExtsOnBackup, numAllocatedRealExtsOnESE, numAllocatedRealExtsOnNLSE, numAllocatedRealExtsOnOver,
                                tierExtThreshold, numConfiguredRealExtsOnBackup, numConfiguredRealExtsOnESE);
                        samplesList.add(sample);
                        // increment row count
                        rowCount++;
                    }
                }

                logger.debug_general("Queried " + rowCount + " samples for pool ID " + id);
                // A pool with no matching rows still gets a successful result with an empty list.
                NIPoolSamplesResult poolSamples = new NIPoolSamplesResultImpl(id, samplesList, true, 0L);
                poolSamplesList.add(poolSamples);

            } catch (SQLException e) {
                logger.error("Failed to query pool samples table");
                logger.throwable(e);
                // An SQL failure for one pool gives a failed result with null samples and this
                // code, and the loop goes on with the next pool. Any other exception stops the
                // whole call.
                NIPoolSamplesResult poolSamples = new NIPoolSamplesResultImpl(id, null, false, -1099681775L);
                poolSamplesList.add(poolSamples);
            } finally {
                // The result set is closed before its statement. Either may still be null if the
                // failure came before it was created.
                closeResultSet(rs);
                closeStatement(statement);
            }
        }

        return poolSamplesList.toArray(new NIPoolSamplesResult[poolSamplesList.size()]);
    }

    /**
     * Returns one long-term result per pool id, in input order, with samples newest first.
     * poolType 0 or 1 restricts rows to that type. Null time bounds work as in
     * queryPoolPerformanceSamples.
     */
    public NIPoolLongTermSamplesResult[] queryPoolLongTermPerformanceSamples(NIExtentPoolID[] poolIDs, Calendar poolStartTime, Calendar poolEndTime, int poolType) {
        String poolTypeQuery = "";
        // Only 0 and 1 add a pool type filter; any other value returns all types. The filter is
        // literal text with no placeholder, so the parameter indexes below stay the same.
        if (poolType == 1) {
            poolTypeQuery = " and POOL_TYPE = 1 ";
        } else if (poolType == 0) {
            poolTypeQuery = " and POOL_TYPE = 0 ";
        }

        if (poolStartTime != null && poolEndTime != null) {
            logger.debug_general("Query pool long term performance samples from =>" + poolStartTime.getTime() + " , to =>" + poolEndTime.getTime());
        } else if (poolStartTime != null) {
            logger.debug_general("Query pool long term performance samples from =>" + poolStartTime.getTime());
        } else if (poolEndTime != null) {
            logger.debug_general("Query pool long term performance samples to =>" + poolEndTime.getTime());
        } else {
            logger.debug_general("Query all long term pool performance samples");
        }

        List<NIPoolLongTermSamplesResult> poolSamplesList = new ArrayList<NIPoolLongTermSamplesResult>();
        // Query per pool
        for (NIExtentPoolID id : poolIDs) {
            PreparedStatement statement = null;
            ResultSet rs = null;
            try {
                List<NIPoolLongTermSampleData> samplesList = new ArrayList<NIPoolLongTermSampleData>();

                NIESSID essId = id.getESS();
                String query = "";
                if (poolStartTime == null && poolEndTime == null) {
                    // Query all samples
                    query = "select * from " + getPoolLongTermTableName(essId) + " where POOL_NUMBER = ? " + poolTypeQuery + " order by TIME_STAMP desc";
                    statement = connection.prepareStatement(query);
                    statement.setInt(1, id.getExtentPoolNumber());
                } else {
                    if (poolEndTime == null) {
                        // poolEndTime = NULL, Query until now
                        poolEndTime = Calendar.getInstance();
                        poolEndTime.setTime(new Date());
                    }
                    if (poolStartTime == null) {
                        // Query from te epoch until poolEndTime
                        query = "select * from " + getPoolLongTermTableName(essId) + " where POOL_NUMBER = ? and TIME_STAMP < ? " + poolTypeQuery + " order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getExtentPoolNumber());
                        statement.setTimestamp(2, new Timestamp(poolEndTime.getTime().getTime()));
                    } else {
                        // Query from poolStartTime until poolEndTime
                        query = "select * from " + getPoolLongTermTableName(essId) + " where POOL_NUMBER = ? and TIME_STAMP between ? and ? " + poolTypeQuery + " order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getExtentPoolNumber());
                        statement.setTimestamp(2, new Timestamp(poolStartTime.getTime().getTime()));
                        statement.setTimestamp(3, new Timestamp(poolEndTime.getTime().getTime()));
                    }
                }

                // Sets the limit for all the resultSets generated by this Statement
                // object to the specified number. If the limit is exceeded, the excess
                // rows are "silently dropped".
                statement.setMaxRows(10080);

                rs = statement.executeQuery();

                int rowCount = 0;
                Timestamp timeStamp = null;
                int sampleFrequency = 0;
                int poolNumber = 0;

                long PoolUsedRealCapacityPage = 0;
                long PoolTotalRealCapacityPage = 0;
                int OverAllocationRatioPercent = 0;
                // This is a separate name so it does not overwrite the poolType parameter that
                // chose the filter.
                int poolType1 = 0;
                long PoolVolumeCapacityPage = 0;
                long numAllocatedRealExtsOnBackup = 0;
                long numAllocatedRealExtsOnESE = 0;
                long numAllocatedRealExtsOnNLSE = 0;
                long numAllocatedRealExtsOnOver = 0;
                float tierExtThreshold = 0;
                long numConfiguredRealExtsOnBackup = 0;
                long numConfiguredRealExtsOnESE = 0;
                while (rs.next()) {
                    // "select *" is read by position. In this table column 4 is the pool type,
                    // unlike the short-term table, where metrics start at column 4.
                    timeStamp = rs.getTimestamp(1);
                    sampleFrequency = rs.getInt(2);
                    poolNumber = rs.getInt(3);

                    poolType1 = rs.getInt(4);
                    PoolUsedRealCapacityPage = rs.getLong(5);
                    PoolTotalRealCapacityPage = rs.getLong(6);
                    PoolVolumeCapacityPage = rs.getLong(7);
                    OverAllocationRatioPercent = rs.getInt(8);
                    numAllocatedRealExtsOnBackup = rs.getLong(9);
                    numAllocatedRealExtsOnESE = rs.getLong(10);
                    numAllocatedRealExtsOnNLSE = rs.getLong(11);
                    numAllocatedRealExtsOnOver = rs.getLong(12);
                    tierExtThreshold = rs.getFloat(13);
                    numConfiguredRealExtsOnBackup = rs.getLong(14);
                    numConfiguredRealExtsOnESE = rs.getLong(15);

                    // A row with a null timestamp is skipped and not counted in rowCount. Every
                    // other row becomes one sample.
                    if (timeStamp != null) {
                        NIExtentPoolID poolId = new NIExtentPoolID(essId, poolNumber);
                        NIPoolLongTermSampleData sample = new NIPoolLongTermSampleDataImpl(poolId, timeStamp.getTime(), sampleFrequency,
                                PoolUsedRealCapacityPage, PoolTotalRealCapacityPage, PoolVolumeCapacityPage, OverAllocationRatioPercent,
                                poolType1, numAllocatedRealExtsOnBackup, numAllocatedRealExtsOnESE, numAllocatedRealExtsOnNLSE, numAllocatedRealExtsOnOver,
                                tierExtThreshold, numConfiguredRealExtsOnBackup, numConfiguredRealExtsOnESE, true, 0L);
                        // Each sample is logged at debug level, so one call can write up to 10080
                        // lines per pool.
                        logger.debug_general(sample.toString());
                        samplesList.add(sample);
                        // increment row count
                        rowCount++;
                    }
                }

                logger.debug_general("Queried " + rowCount + " samples for pool ID " + id);
                NIPoolLongTermSamplesResult poolSamples = new NIPoolLongTermSamplesResultImpl(id, samplesList, true, 0L);
                poolSamplesList.add(poolSamples);

            } catch (SQLException e) {
                logger.error("Failed to query pool long term samples table");
                logger.throwable(e);
                // An SQL failure for one pool gives a failed result with null samples and this
                // code, and the loop goes on with the next pool. Any other exception stops the
                // whole call.
                NIPoolLongTermSamplesResult poolSamples = new NIPoolLongTermSamplesResultImpl(id, null, false, -1099681775L);
                poolSamplesList.add(poolSamples);
            } finally {
                closeResultSet(rs);
                closeStatement(statement);
            }
        }

        return poolSamplesList.toArray(new NIPoolLongTermSamplesResult[poolSamplesList.size()]);
    }

    /**
     * Returns one result per port id, in input order, with samples newest first. Ports are matched
     * on their interface identifier. Null time bounds work as in queryPoolPerformanceSamples.
     */
    public NIPortSamplesResult[] queryPortPerformanceSamples(NIIOPortID[] portIDs, Calendar portStartTime, Calendar portEndTime) {
        if (portStartTime != null && portEndTime != null) {
            logger.debug_general("Query I/O port performance samples from =>" + portStartTime.getTime() + " , to =>" + portEndTime.getTime());
        } else if (portStartTime != null) {
            logger.debug_general("Query I/O port performance samples from =>" + portStartTime.getTime());
        } else if (portEndTime != null) {
            logger.debug_general("Query I/O port performance samples to =>" + portEndTime.getTime());
        } else {
            logger.debug_general("Query all I/O port performance samples");
        }

        List<NIPortSamplesResult> portSamplesList = new ArrayList<NIPortSamplesResult>();
        // Query per port
        for (NIIOPortID id : portIDs) {
            // The list is created before try, but the failure path below does not use it and
            // passes null instead.
            List<NIPortSampleData> samplesList = new ArrayList<NIPortSampleData>();
            PreparedStatement statement = null;
            ResultSet rs = null;
            try {
                NIESSID essId = id.getESS();
                String query = "";
                if (portStartTime == null && portEndTime == null) {
                    // Query all samples
                    query = "select * from " + getPortTableName(essId) + " where INTERFACE_ID = ? order by TIME_STAMP desc";
                    statement = connection.prepareStatement(query);
                    statement.setInt(1, id.getInterfaceIdentifier());
                } else {
                    if (portEndTime == null) {
                        // portEndTime = NULL, Query until now
                        portEndTime = Calendar.getInstance();
                        portEndTime.setTime(new Date());
                    }
                    if (portStartTime == null) {
                        // Query from te epoch until portEndTime
                        query = "select * from " + getPortTableName(essId) + " where INTERFACE_ID = ? and TIME_STAMP < ? order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getInterfaceIdentifier());
                        statement.setTimestamp(2, new Timestamp(portEndTime.getTime().getTime()));
                    } else {
                        // Query from portStartTime until portEndTime
                        query = "select * from " + getPortTableName(essId) + " where INTERFACE_ID = ? and TIME_STAMP between ? and ? order by TIME_STAMP desc";
                        statement = connection.prepareStatement(query);
                        statement.setInt(1, id.getInterfaceIdentifier());
                        statement.setTimestamp(2, new Timestamp(portStartTime.getTime().getTime()));
                        statement.setTimestamp(3, new Timestamp(portEndTime.getTime().getTime()));
                    }
                }

                // Sets the limit for all the resultSets generated by this Statement
                // object to the specified number. If the limit is exceeded, the excess
                // rows are "silently dropped".
                statement.setMaxRows(10080);

                rs = statement.executeQuery();

                int rowCount = 0;
                Timestamp timeStamp = null;
                int sampleFrequency = 0;
                long HostReadDPPage = 0;
                long HostWriteDPPage = 0;
                long HostReadResponseTime = 0;
                long HostWriteResponseTime = 0;
                long HostReadIOCount = 0;
                long HostWriteIOCount = 0;
                long pprcRDbytes = 0;
                long pprcWrbytes = 0;
                long pprcRDResponseTime = 0;
                long pprcWrResponseTime = 0;
                long pprcRDOPCount = 0;
                long pprcWrOPCount = 0;
                long fcLinkFailureErrorCount = 0;
                long lossSynchronizationErrorCount = 0;
                long lossSignalErrorCount = 0;
                long primSeqProtocolErrorCount = 0;
                long invalidTransmissionWordCount = 0;
                long crcErrorCount = 0;
                long linkRecoverySequenceTXCount = 0;
                long linkRecoverySequenceRXCount = 0;
                long illegalFrameCount = 0;
                long outOfOrderDataFrames = 0;
                long outOfOrderACKFrames = 0;
                long duplicateFrameCount = 0;
                long invalidRelativeOffsetCount = 0;
                long sequenceTimeoutCount = 0;
                long numUncorrectBadBlocksOnPort = 0;
                long numCorrectBadBlocksOnPort = 0;
                long TransportModeCmdRetries = 0;

                while (rs.next()) {
                    // Column 3 is never read. The sample takes its port from the requested id, and
                    // columns 4 to 32 are read by position from "select *".
                    timeStamp = rs.getTimestamp(1);
                    sampleFrequency = rs.getInt(2);
                    HostReadDPPage = rs.getLong(4);
                    HostWriteDPPage = rs.getLong(5);
                    HostReadResponseTime = rs.getLong(6);
                    HostWriteResponseTime = rs.getLong(7);
                    HostReadIOCount = rs.getLong(8);
                    HostWriteIOCount = rs.getLong(9);
                    pprcRDbytes = rs.getLong(10);
                    pprcWrbytes = rs.getLong(11);
                    pprcRDResponseTime = rs.getLong(12);
                    pprcWrResponseTime = rs.getLong(13);
                    pprcRDOPCount = rs.getLong(14);
                    pprcWrOPCount = rs.getLong(15);
                    fcLinkFailureErrorCount = rs.getLong(16);
                    lossSynchronizationErrorCount = rs.getLong(17);
                    lossSignalErrorCount = rs.getLong(18);
                    primSeqProtocolErrorCount = rs.getLong(19);
                    invalidTransmissionWordCount = rs.getLong(20);
                    crcErrorCount = rs.getLong(21);
                    linkRecoverySequenceTXCount = rs.getLong(22);
                    linkRecoverySequenceRXCount = rs.getLong(23);
                    illegalFrameCount = rs.getLong(24);
                    outOfOrderDataFrames = rs.getLong(25);
                    outOfOrderACKFrames = rs.getLong(26);
                    duplicateFrameCount = rs.getLong(27);
                    invalidRelativeOffsetCount = rs.getLong(28);
                    sequenceTimeoutCount = rs.getLong(29);
                    numUncorrectBadBlocksOnPort = rs.getLong(30);
                    numCorrectBadBlocksOnPort = rs.getLong(31);
                    TransportModeCmdRetries = rs.getLong(32);

                    // A row with a null timestamp is skipped and not counted in rowCount. Every
                    // other row becomes one sample.
                    if (timeStamp != null) {
                        NIPortSampleData sample = new NIPortSampleDataImpl(id, timeStamp.getTime(), sampleFrequency,
                                HostReadDPPage, HostWriteDPPage, HostReadResponseTime, HostWriteResponseTime,
                                HostReadIOCount, HostWriteIOCount, pprcRDbytes, pprcWrbytes,
                                pprcRDResponseTime, pprcWrResponseTime, pprcRDOPCount, pprcWrOPCount,
                                fcLinkFailureErrorCount, lossSynchronizationErrorCount, lossSignalErrorCount,
                                primSeqProtocolErrorCount, invalidTransmissionWordCount, crcErrorCount,
                                linkRecoverySequenceTXCount, linkRecoverySequenceRXCount, illegalFrameCount,
                                outOfOrderDataFrames, outOfOrderACKFrames, duplicateFrameCount, invalidRelativeOffsetCount,
                                sequenceTimeoutCount, numUncorrectBadBlocksOnPort, numCorrectBadBlocksOnPort, TransportModeCmdRetries);
                        samplesList.add(sample);
                        // increment row count
                        rowCount++;
                    }
                }

                logger.debug_general("Queried " + rowCount + " samples for port ID " + id);
                // A port with no matching rows still gets a successful result with an empty list.
                NIPortSamplesResult portSamples = new NIPortSamplesResultImpl(id, samplesList, true, 0L);
                portSamplesList.add(portSamples);

            } catch (SQLException e) {
                logger.error("Failed to query port samples table");
                logger.throwable(e);
                // An SQL failure for one port gives a failed result with null samples and this
                // code, and the loop goes on with the next port. Any other exception stops the
                // whole call.
                NIPortSamplesResult portSamples = new NIPortSamplesResultImpl(id, null, false, -1099681775L);
                portSamplesList.add(portSamples);
            } finally {
                closeResultSet(rs);
                closeStatement(statement);
            }
        }

        return portSamplesList.toArray(new NIPortSamplesResult[portSamplesList.size()]);
    }

}
