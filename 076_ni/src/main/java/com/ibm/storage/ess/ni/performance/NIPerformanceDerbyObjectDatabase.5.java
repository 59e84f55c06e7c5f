package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPortSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceSampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;

/**
 * Writes performance samples into per-ESSID tables through the inherited Derby connection. Every
 * insert method is synchronized on this instance, so one call at a time uses the shared
 * connection's transaction and the cached prepared statements. Each call commits all of its rows
 * together or rolls them back, and returns 0 or -1099681776.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase
{

	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);

	// A map that keeps a prepared statement for inserting volume performance samples per day for each ESSID.
	private Map<NIESSID, PreparedStatement> insertVolumePerfSamplePerDayStatements;

	// A map that keeps a prepared statement for inserting volume performance samples per week for each ESSID.
	private Map<NIESSID, PreparedStatement> insertVolumePerfSamplePerWeekStatements;
	
	// A map that keeps a prepared statement for inserting system long term samples for each ESSID.
	private Map<NIESSID, PreparedStatement> insertSystemLongTermSampleStatements;

	// A map that keeps a prepared statement for inserting pool samples for each ESSID.
	private Map<NIESSID, PreparedStatement> insertPoolSampleStatements;
	
	// A map that keeps a prepared statement for inserting port samples for each ESSID.
	private Map<NIESSID, PreparedStatement> insertPortSampleStatements;
	
	// A map that keeps a prepared statement for inserting pool long term samples for each ESSID.
	private Map<NIESSID, PreparedStatement> insertPoolLongTermSampleStatements;
	
	/**
	 * These flags are one-shot. After the next successful commit of the matching sample type,
	 * extra full-week samples are generated once and the flag is cleared. The pool flag is read by
	 * both insertPoolSamples and insertPoolSamplesLongTerm, so whichever of them commits first
	 * consumes it.
	 */
	private boolean generateFullWeekPoolSampleData = false;
	private boolean generateFullWeekPortSampleData = false;
	private boolean generateFullWeekSystemSampleData = false;
	
	/**
	 * Adds the volume samples to the per-day volume samples table of the given ESSID.
	 * 
	 * @param essID - the ESSID for which volume samples are to be inserted
	 * @param volumeSamples - the sampled volume data
	 * @param timeInMillis - the time stamped on every inserted sample
	 * @param interval - the sample interval
	 * @return 0 on success, -1099681776 if the database insert failed
	 */
	public synchronized int insertVolumeSamplesPerDay(NIESSID essID, NIVolumePerformanceSampleData[] volumeSamples, long timeInMillis, int interval)
	{
		// The result stays 0 when volumeSamples is null or empty; nothing is written or committed
		// then.
		int success = 0;

		try
		{
			if (volumeSamples != null && volumeSamples.length > 0)
			{
				// A statement must already be held for essID. Otherwise get returns null, and the
				// set calls below fail with a NullPointerException rather than the SQLException
				// handled here. Array elements must also be non-null.
				PreparedStatement psInsertVolumeSample = insertVolumePerfSamplePerDayStatements.get(essID);
				NIVolumePerformanceSampleData volumeSample = null;

				for (int i = 0; i < volumeSamples.length; i++)
				{					
					volumeSample = volumeSamples[i];
					
					// All rows of one call carry the same time, so rows differ only by volume
					// address and LSS number.
					Timestamp time = new Timestamp(timeInMillis);

					// Only the first sample's IDs are logged, which keeps debug output to three
					// lines per call whatever the array size.
					if (i == 0)
					{
						logger.debug_general("Volume ID is: " + volumeSample.getVolumeID().toString());
						logger.debug_general("Volume ID int: " + getIntegerVolumeAddress(volumeSample.getVolumeID()));
						logger.debug_general("Volume ID LSS: " + volumeSample.getVolumeID().getLSS().getLSSNumber());
					}
					
					// Indexes 1 to 18 must follow the column order of the statement held for this
					// ESSID. The volume address and LSS number are bound as ints.
					psInsertVolumeSample.setTimestamp(1, time);
					psInsertVolumeSample.setInt(2, interval);
					psInsertVolumeSample.setInt(3, getIntegerVolumeAddress(volumeSample.getVolumeID()));
					psInsertVolumeSample.setInt(4, volumeSample.getVolumeID().getLSS().getLSSNumber());					
					psInsertVolumeSample.setLong(5, volumeSample.getSequentialReadRequests());
					psInsertVolumeSample.setLong(6, volumeSample.getSequentialWriteRequests());
					psInsertVolumeSample.setLong(7, volumeSample.getSequentialReadHits());
					psInsertVolumeSample.setLong(8, volumeSample.getNonSequentialReadRequests());
					psInsertVolumeSample.setLong(9, volumeSample.getNonSequentialWriteRequests());
					psInsertVolumeSample.setLong(10, volumeSample.getNonSequentialReadHits());
					psInsertVolumeSample.setLong(11, volumeSample.getCacheFastWriteReadRequests());
					psInsertVolumeSample.setLong(12, volumeSample.getCacheFastWriteRequests());
					psInsertVolumeSample.setLong(13, volumeSample.getCacheFastWriteReadHits());
					psInsertVolumeSample.setLong(14, volumeSample.getNVSSpaceDelayingDFW());
					psInsertVolumeSample.setLong(15, volumeSample.getAccumulatedReadTime());
					psInsertVolumeSample.setLong(16, volumeSample.getAccumulatedWriteTime());
					psInsertVolumeSample.setLong(17, volumeSample.getBytesRead());
					psInsertVolumeSample.setLong(18, volumeSample.getBytesWritten());
					
					// Rows are queued rather than executed, so the whole array reaches the
					// database in one executeBatch.
					psInsertVolumeSample.addBatch();
				}

				if (volumeSamples.length > 0)
				{
					psInsertVolumeSample.executeBatch();
					// The commit makes the whole batch visible at once. Until then, a failure can
					// still be undone by the rollback below.
					connection.commit();
					logger.debug_general("Committed " + volumeSamples.length + " system sample inserts on " + getVolumePerfSamplesPerDayTableName(essID));

				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			// The rollback discards any rows of this call that reached the database before the
			// failure. If the rollback itself fails, that is only logged, and the caller still
			// gets the failure code.
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			// This failure code is shared by every insert method in this class. Callers see only
			// this value, not the exception.
			success = -1099681776;
		}

		return success;
	}	
	
	/**
	 * Adds the volume samples to the per-week volume samples table of the given ESSID.
	 * 
	 * @param essID - the ESSID for which volume samples are to be inserted
	 * @param volumeSamples - the sampled volume data
	 * @param timeInMillis - the time stamped on every inserted sample
	 * @param interval - the sample interval
	 * @return 0 on success, -1099681776 if the database insert failed
	 */
	public synchronized int insertVolumeSamplesPerWeek(NIESSID essID, NIVolumePerformanceSampleData[] volumeSamples, long timeInMillis, int interval)
	{
		// Same rules as the per-day insert, but rows go through
		// insertVolumePerfSamplePerWeekStatements, and no first-sample debug lines are logged.
		int success = 0;

		try
		{
			if (volumeSamples != null && volumeSamples.length > 0)
			{
				PreparedStatement psInsertVolumeSample = insertVolumePerfSamplePerWeekStatements.get(essID);
				NIVolumePerformanceSampleData volumeSample = null;

				for (int i = 0; i < volumeSamples.length; i++)
				{					
					volumeSample = volumeSamples[i];
					
					Timestamp time = new Timestamp(timeInMillis);
					
					// Indexes 1 to 18 must follow the column order of the per-week statement for
					// this ESSID.
					psInsertVolumeSample.setTimestamp(1, time);
					psInsertVolumeSample.setInt(2, interval);
					psInsertVolumeSample.setInt(3, getIntegerVolumeAddress(volumeSample.getVolumeID()));
					psInsertVolumeSample.setInt(4, volumeSample.getVolumeID().getLSS().getLSSNumber());					
					psInsertVolumeSample.setLong(5, volumeSample.getSequentialReadRequests());
					psInsertVolumeSample.setLong(6, volumeSample.getSequentialWriteRequests());
					psInsertVolumeSample.setLong(7, volumeSample.getSequentialReadHits());
					psInsertVolumeSample.setLong(8, volumeSample.getNonSequentialReadRequests());
					psInsertVolumeSample.setLong(9, volumeSample.getNonSequentialWriteRequests());
					psInsertVolumeSample.setLong(10, volumeSample.getNonSequentialReadHits());
					psInsertVolumeSample.setLong(11, volumeSample.getCacheFastWriteReadRequests());
					psInsertVolumeSample.setLong(12, volumeSample.getCacheFastWriteRequests());
					psInsertVolumeSample.setLong(13, volumeSample.getCacheFastWriteReadHits());
					psInsertVolumeSample.setLong(14, volumeSample.getNVSSpaceDelayingDFW());
					psInsertVolumeSample.setLong(15, volumeSample.getAccumulatedReadTime());
					psInsertVolumeSample.setLong(16, volumeSample.getAccumulatedWriteTime());
					psInsertVolumeSample.setLong(17, volumeSample.getBytesRead());
					psInsertVolumeSample.setLong(18, volumeSample.getBytesWritten());
					
					psInsertVolumeSample.addBatch();
				}

				if (volumeSamples.length > 0)
				{
					psInsertVolumeSample.executeBatch();
					connection.commit();
					logger.debug_general("Committed " + volumeSamples.length + " system sample inserts on " + getVolumePerfSamplesPerWeekTableName(essID));
				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}

		return success;
	}	
	

	
	/**
	 * Inserts the samples for storage pools in an ESSID to the database
	 * 
	 * @param essID - the ESSID whose pool performance metric data-set is updated
	 * @param poolSamples - a NIPoolSampleData[] array of samples a stored to the database
	 */
	public synchronized int insertPoolSamples(NIESSID essID, NIPoolSampleData[] poolSamples)
	{
		// Returns 0 on success or -1099681776 on SQLException. Null or empty input returns 0
		// without touching the database, and a statement must already be held for essID.
		int success = 0;

		try
		{
			if (poolSamples != null && poolSamples.length > 0)
			{
				PreparedStatement psInsertPoolSample = insertPoolSampleStatements.get(essID);
				NIPoolSampleData poolSample = null;

				for (int i = 0; i < poolSamples.length; i++)
				{					
					poolSample = poolSamples[i];
					
					// The time comes from each sample, so rows of one call may carry different
					// timestamps.
					Timestamp time = new Timestamp(poolSample.getTime());
					
					// Indexes 1 to 21 must follow the column order of the pool statement. The last
					// three values are bound as floats.
					psInsertPoolSample.setTimestamp(1, time);
					psInsertPoolSample.setInt(2, poolSample.getSampleInterval());
					psInsertPoolSample.setInt(3, poolSample.getPoolNumber());
					psInsertPoolSample.setLong(4, poolSample.getBytesRead());
					psInsertPoolSample.setLong(5, poolSample.getBytesWritten());
					psInsertPoolSample.setLong(6, poolSample.getReadOperations());
					psInsertPoolSample.setLong(7, poolSample.getWriteOperations());
					psInsertPoolSample.setLong(8, poolSample.getReadResponseTime());
					psInsertPoolSample.setLong(9, poolSample.getWriteResponseTime());
					psInsertPoolSample.setLong(10, poolSample.getAllocatedRealCapacity());
					psInsertPoolSample.setLong(11, poolSample.getTotalRealCapacity());
					psInsertPoolSample.setLong(12, poolSample.getDefinedVolumeCapacity());
					psInsertPoolSample.setLong(13, poolSample.getOverProvisionRatio());
					psInsertPoolSample.setInt(14, poolSample.getType());
					psInsertPoolSample.setLong(15, poolSample.getAllocatedRealExtsOnBackup());
					psInsertPoolSample.setLong(16, poolSample.getAllocatedRealExtsOnESE());
					psInsertPoolSample.setLong(17, poolSample.getAllocatedRealExtsOnSTD());
					psInsertPoolSample.setLong(18, poolSample.getAllocatedRealExtsOnOverhead());
					psInsertPoolSample.setFloat(19, poolSample.getExtentThreshold());
					psInsertPoolSample.setFloat(20, poolSample.getConfiguredExtsOnBackup());
					psInsertPoolSample.setFloat(21, poolSample.getConfiguredExtsOnESE());

					
					// Each row is executed at once but left uncommitted. The single commit after
					// the loop makes the call all-or-nothing.
					psInsertPoolSample.executeUpdate();
				}

				if (poolSamples.length > 0)
				{
					logger.debug_general("Committing " + poolSamples.length + " pool sample inserts on " + getPoolTableName(essID));
					connection.commit();
					
					// Generation runs only after the commit. If it throws, the samples above stay
					// committed, the method still returns the failure code, and the flag stays
					// set, so generation is tried again on the next call.
					if(generateFullWeekPoolSampleData == true)
					{
						int extraSamplesCount = 0;
						for (int i = 0; i < poolSamples.length; i++)
						{
							// One generation call is made per sample, keyed by its pool number,
							// and the returned counts are summed for the log. For example, three
							// samples yielding 10 extra rows each log a total of 30.
							extraSamplesCount = extraSamplesCount + generateFullWeekPoolSamples(essID, poolSamples[i].getPoolNumber());						
						}
						
						logger.debug_general("Generated total of " + extraSamplesCount + " extra pool sample inserts");		
						// Clearing the flag here limits generation to one run per time the flag is
						// set.
						generateFullWeekPoolSampleData = false;
					}					
				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}

		return success;
				
	}
	
	/**
	 * Inserts system long-term samples
	 * 
	 * @param essID - the ESSID whose system performance metric data-set is updated
	 * @param systemSamples - a NISystemLongTermSampleData array of samples a stored to the database
	 */
	public synchronized int insertSystemSamplesLongTerm(NIESSID essID, NISystemLongTermSampleData[] systemSamples)
	{
		// Returns 0 on success or -1099681776 on SQLException. Null or empty input returns 0, and
		// a statement must already be held for essID.
		int success = 0;

		try
		{
			if (systemSamples != null && systemSamples.length > 0)
			{
				PreparedStatement psInsertSystemLongTermSample = insertSystemLongTermSampleStatements.get(essID);
				NISystemLongTermSampleData systemSample = null;

				for (int i = 0; i < systemSamples.length; i++)
				{					
					systemSample = systemSamples[i];
					
					Timestamp time = new Timestamp(systemSample.getTime());		
														
					// Indexes 1 to 26 must follow the column order of the system long-term
					// statement: overall values first, then FB, then CKD, then configured extents.
					psInsertSystemLongTermSample.setTimestamp(1, time);
					psInsertSystemLongTermSample.setInt(2, systemSample.getSampleInterval());
					psInsertSystemLongTermSample.setLong(3, systemSample.getAllocatedRealCapacity());
					psInsertSystemLongTermSample.setLong(4, systemSample.getTotalRealCapacity());
					psInsertSystemLongTermSample.setLong(5, systemSample.getAllocatedRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(6, systemSample.getAllocatedRealExtsOnESE());
					psInsertSystemLongTermSample.setLong(7, systemSample.getAllocatedRealExtsOnSTD());
					psInsertSystemLongTermSample.setLong(8, systemSample.getAllocatedRealExtsOnOverhead());
					psInsertSystemLongTermSample.setLong(9, systemSample.getFBTotalRealCapacity());
					psInsertSystemLongTermSample.setLong(10, systemSample.getFBAllocatedRealCapacity());
					psInsertSystemLongTermSample.setLong(11, systemSample.getFBAllocatedRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(12, systemSample.getFBAllocatedRealExtsOnESE());
					psInsertSystemLongTermSample.setLong(13, systemSample.getFBAllocatedRealExtsOnSTD());
					psInsertSystemLongTermSample.setLong(14, systemSample.getFBAllocatedRealExtsOnOverhead());
					psInsertSystemLongTermSample.setLong(15, systemSample.getCKDTotalRealCapacity());
					psInsertSystemLongTermSample.setLong(16, systemSample.getCKDAllocatedRealCapacity());
					psInsertSystemLongTermSample.setLong(17, systemSample.getCKDAllocatedRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(18, systemSample.getCKDAllocatedRealExtsOnESE());
					psInsertSystemLongTermSample.setLong(19, systemSample.getCKDAllocatedRealExtsOnSTD());
					psInsertSystemLongTermSample.setLong(20, systemSample.getCKDAllocatedRealExtsOnOverhead());
					psInsertSystemLongTermSample.setLong(21, systemSample.getConfiguredRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(22, systemSample.getConfiguredRealExtsOnESE());
					psInsertSystemLongTermSample.setLong(23, systemSample.getFBConfiguredRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(24, systemSample.getFBConfiguredRealExtsOnESE());
					psInsertSystemLongTermSample.setLong(25, systemSample.getCKDConfiguredRealExtsOnBackup());
					psInsertSystemLongTermSample.setLong(26, systemSample.getCKDConfiguredRealExtsOnESE());
										
					// Rows are executed one by one and stay uncommitted until the single commit
					// below.
					psInsertSystemLongTermSample.executeUpdate();
				}

				if (systemSamples.length > 0)
				{
					logger.debug_general("Committing " + systemSamples.length + " system long term sample inserts on " + getSystemLongTermTableName(essID));
					
					connection.commit();
					
					// Same one-shot rule as the pool flag. generateFullWeekSystemSamples takes
					// only essID, so every iteration passes the same argument.
					if(generateFullWeekSystemSampleData == true)
					{
						int extraSamplesCount = 0;
						for (int i = 0; i < systemSamples.length; i++)
						{
							extraSamplesCount = extraSamplesCount + generateFullWeekSystemSamples(essID);						
						}
						
						logger.debug_general("Generated total of " + extraSamplesCount + " extra system long term sample inserts");		
						generateFullWeekSystemSampleData = false;
					}	
				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}

		return success;

	}
	
	/**
	 * Inserts long-term pool metric samples to the database
	 * 
	 * @param essID - the ESSID whose pool performance metric data-set is updated
	 * @param poolSamples - a NIPoolLongTermSampleData array of samples a stored to the database
	 */
	public synchronized int insertPoolSamplesLongTerm(NIESSID essID, NIPoolLongTermSampleData[] poolSamples)
	{
		// Returns 0 on success or -1099681776 on SQLException. Null or empty input returns 0, and
		// a statement must already be held for essID. This method shares
		// generateFullWeekPoolSampleData with insertPoolSamples.
		int success = 0;

		try
		{
			if (poolSamples != null && poolSamples.length > 0)
			{
				PreparedStatement psInsertPoolSample = insertPoolLongTermSampleStatements.get(essID);
				for (NIPoolLongTermSampleData poolSample : poolSamples)
				{									
					Timestamp time = new Timestamp(poolSample.getTime());
					
					// Indexes 1 to 15 must follow the column order of the pool long-term
					// statement.
					psInsertPoolSample.setTimestamp(1, time);
					psInsertPoolSample.setInt(2, poolSample.getSampleInterval());
					psInsertPoolSample.setInt(3, poolSample.getPoolNumber());				
					psInsertPoolSample.setInt(4, poolSample.getType());
					psInsertPoolSample.setLong(5, poolSample.getAllocatedRealCapacity());
					psInsertPoolSample.setLong(6, poolSample.getTotalRealCapacity());
					psInsertPoolSample.setLong(7, poolSample.getDefinedVolumeCapacity());
					psInsertPoolSample.setLong(8, poolSample.getOverProvisionRatio());
					psInsertPoolSample.setLong(9, poolSample.getAllocatedRealExtsOnBackup());
					psInsertPoolSample.setLong(10, poolSample.getAllocatedRealExtsOnESE());
					psInsertPoolSample.setLong(11, poolSample.getAllocatedRealExtsOnSTD());
					psInsertPoolSample.setLong(12, poolSample.getAllocatedRealExtsOnOverhead());
					psInsertPoolSample.setFloat(13, poolSample.getExtentThreshold());
					psInsertPoolSample.setLong(14, poolSample.getConfiguredExtsOnBackup());
					psInsertPoolSample.setLong(15, poolSample.getConfiguredExtsOnESE());

					psInsertPoolSample.executeUpdate();
				}

				if (poolSamples.length > 0)
				{
					logger.debug_general("Committing " + poolSamples.length + " pool sample inserts");
					
					connection.commit();
					
					// A generation failure here leaves the committed samples in place and the flag
					// set, as in insertPoolSamples.
					if(generateFullWeekPoolSampleData == true)
					{
						int extraSamplesCount = 0;
						for (int i = 0; i < poolSamples.length; i++)
						{
							extraSamplesCount = extraSamplesCount + generateFullWeekPoolSamples(essID, poolSamples[i].getPoolNumber());						
						}
						
						logger.debug_general("Generated total of " + extraSamplesCount + " extra pool sample inserts");		
						generateFullWeekPoolSampleData = false;
					}					
				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}	
			
			success = -1099681776;
		}

		return success;		
	}
	
	/**
	 * Inserts the samples for the ports of an ESSID to the database
	 * 
	 * @param essID - the ESSID whose port performance metric data-set is updated
	 * @param portSamples - a NIPortSampleData[] array of samples a stored to the database
	 */
	public synchronized int insertPortSamples(NIESSID essID, NIPortSampleData[] portSamples)
	{
		// Returns 0 on success or -1099681776 on SQLException. Null or empty input returns 0, and
		// a statement must already be held for essID.
		int success = 0;

		try
		{
			if (portSamples != null && portSamples.length > 0)
			{
				PreparedStatement psInsertPortSample = insertPortSampleStatements.get(essID);
				NIPortSampleData portSample = null;

				for (int i = 0; i < portSamples.length; i++)
				{					
					portSample = portSamples[i];
					
					Timestamp time = new Timestamp(portSample.getTime());
					// Indexes 1 to 32 must follow the column order of the port statement: host
					// counters, then PPRC counters, then FC error counts.
					psInsertPortSample.setTimestamp(1, time);
					psInsertPortSample.setInt(2, portSample.getSampleInterval());
					psInsertPortSample.setInt(3, portSample.getInterfaceIdentifier());
					psInsertPortSample.setLong(4,portSample.getHostBytesRead());		
					psInsertPortSample.setLong(5,portSample.getHostBytesWritten());		
					psInsertPortSample.setLong(6,portSample.getHostAccumulatedReadTime());		
					psInsertPortSample.setLong(7,portSample.getHostAccumulatedWriteTime());
					psInsertPortSample.setLong(8,portSample.getHostReadOperations());
					psInsertPortSample.setLong(9,portSample.getHostWriteOperations());												
					psInsertPortSample.setLong(10, portSample.getPPRCBytesSent());
					psInsertPortSample.setLong(11, portSample.getPPRCBytesReceived());			
					psInsertPortSample.setLong(12, portSample.getPPRCAccumulatedSendTime());
					psInsertPortSample.setLong(13, portSample.getPPRCAccumulatedReceiveTime());		
					psInsertPortSample.setLong(14, portSample.getPPRCSendOperations());	
					psInsertPortSample.setLong(15, portSample.getPPRCReceiveOperations());
					psInsertPortSample.setLong(16, portSample.getFCLinkFailureErrorCount());	
					psInsertPortSample.setLong(17, portSample.getFCLossSynErrorCount());
					psInsertPortSample.setLong(18, portSample.getFCLossSignalErrorCount());
					psInsertPortSample.setLong(19, portSample.getFCPrimSequenceErrorCount());
					psInsertPortSample.setLong(20, portSample.getFCInvalidTransWordCount());
					psInsertPortSample.setLong(21, portSample.getFCCRCErrorCount());
					psInsertPortSample.setLong(22, portSample.getFCLRSentCount());
					psInsertPortSample.setLong(23, portSample.getFCLRReceivedCount());
					psInsertPortSample.setLong(24, portSample.getFCIllegalFrameCount());
					psInsertPortSample.setLong(25, portSample.getFCOutOfOrderDataCount());
					psInsertPortSample.setLong(26, portSample.getFCOutOfOrderACKCount());
					psInsertPortSample.setLong(27, portSample.getFCDupFrameCount());
					psInsertPortSample.setLong(28, portSample.getFCInvalidRelativeOffCount());
					psInsertPortSample.setLong(29, portSample.getFCSequenceTimeoutCount());
					psInsertPortSample.setLong(30, portSample.getFCUncorrectBadBlocksNum());
					psInsertPortSample.setLong(31, portSample.getFCCorrectBadBlocksNum());
					psInsertPortSample.setLong(32, portSample.getTransportModeCmdRetries());	
										
					// Each row is executed now and committed with the rest after the loop, so a
					// failure on any row rolls back all rows of this call.
					psInsertPortSample.executeUpdate();
				}

				if (portSamples.length > 0)
				{
					logger.debug_general("Committing " + portSamples.length + " port sample inserts");
					
					connection.commit();
					
					if(generateFullWeekPortSampleData == true)
					{
						int extraSamplesCount = 0;
						for (int i = 0; i < portSamples.length; i++)
						{
							// Extra samples are generated per port, keyed by its interface
							// identifier.
							extraSamplesCount = extraSamplesCount + generateFullWeekPortSamples(essID, portSamples[i].getInterfaceIdentifier());						
						}
						
						logger.debug_general("Generated total of " + extraSamplesCount + " extra port sample inserts");		
						// Cleared only after every port has been generated, so a failure part-way
						// leaves the flag set for the next call.
						generateFullWeekPortSampleData = false;
					}					
				}
			}
		}
		catch (SQLException e)
		{
			logger.error("Failed to insert record.");
			logger.throwable(e);
			
			if (connection != null)
			{
				try
				{
					connection.rollback();
				}
				catch (SQLException e1)
				{
					logger.error("Failed to rollback record.");
					logger.throwable(e1);
				}
			}
			success = -1099681776;
		}

		return success;
		
		
	}
	

	
}
