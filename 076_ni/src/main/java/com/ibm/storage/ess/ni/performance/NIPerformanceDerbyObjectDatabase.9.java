package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.application.results.performance.NILSSAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NILSSPerformanceSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NILSSSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceSampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NILSSAverageSampleResultImpl;
import com.ibm.storage.ess.ni.results.NILSSPerformanceSampleDataImpl;
import com.ibm.storage.ess.ni.results.NILSSSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NIVolumeAverageSampleResultImpl;
import com.ibm.storage.ess.ni.results.NIVolumePerformanceSampleDataImpl;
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
 * This class is an embedded derby database wrapper.
 * It is used to store the ESS volume performance samples using Derby
 *
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase
{	
	// ----- member variables -----
	private static Logger 	logger 	 = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);

////////////////////////////////////////////////////////////////////////////////
//	Start of LSS performance sample functions
////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Function queries volume performance samples series, summed per LSS, based on the passed parameters.
	 * 
	 * @param id NIESSID - essID
	 * @param from Calendar - start date to query performance for, can be null for no lower bound
	 * @param to Calendar - end date to query performance for, can be null, would default to now (datetime) when from is set
	 * @param lssIDs NILSSID[] - the LSSs to query
	 * @param interval_time NIVolumePerfQueryInterval - selects the hourly, daily or weekly samples table
	 * 
	 * @return NILSSSamplesResult[] - one result per LSS found, or a single error result
	 */
	public NILSSSamplesResult[] queryVolumePerformanceSamplesByLSS(NIESSID id, Calendar from, Calendar to,
														 NILSSID[] lssIDs, NIVolumePerfQueryInterval interval_time)
	{		
		// The returned array is never empty: there is one entry per LSS group read, or one error
		// entry, or one success entry with no samples when nothing matched.
		List<NILSSSamplesResult> resultList = new ArrayList<NILSSSamplesResult>();
		NILSSSamplesResult result = null;
		
		// A null or empty LSS array is rejected before any SQL is built, because the IN list below
		// would otherwise be empty.
		if ((lssIDs == null) || (lssIDs.length == 0)){
			logger.error("No lss were passed, returning error!");
			// The error result carries no LSS and no samples, and its success flag is false.
			result = new NILSSSamplesResultImpl(null, null, false, -1099681775);
			resultList.add(result);
			return resultList.toArray(new NILSSSamplesResult[resultList.size()]);
		}
		
		String table_name = "";
		
		// Any interval other than hour or day, including null, selects the weekly table.
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR){
			table_name = getVolumePerfSamplesPerHourTableName(id);	
		}
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY){
			table_name = getVolumePerfSamplesPerDayTableName(id);			
		}
		else{
			table_name = getVolumePerfSamplesPerWeekTableName(id);
		}
		
		if ((from != null) && (to != null))
			logger.debug_general("Query lss performance samples from =>" + from.getTime() + " , to =>" + to.getTime() +
												   " on " + table_name);
		else if (from != null)
			logger.debug_general("Query lss performance samples from =>" + from.getTime() + " on " + table_name);
		else if (to != null)
			logger.debug_general("Query lss performance samples to =>" + to.getTime() + " on " + table_name);
		else
			logger.debug_general("Query lss volume performance samples");
		
		String sql_columns = "TIME_STAMP, VOLUME_LSS, INTERVAL, SUM(SEQUENTIAL_READ_REQUESTS), SUM(SEQUENTIAL_WRITE_REQUESTS), ";
		sql_columns += " SUM(SEQUENTIAL_READ_HITS), SUM(NONSEQUENTIAL_READ_REQUESTS), SUM(NONSEQUENTIAL_WRITE_REQUESTS), ";
		sql_columns += " SUM(NONSEQUENTIAL_READ_HITS), SUM(CACHE_FAST_WRITE_READ_REQUESTS), ";
		sql_columns += " SUM(CACHE_FAST_WRITE_REQUESTS), SUM(CACHE_FAST_WRITE_READ_HITS), SUM(NVS_SPACE_DELAYING_DFW), ";
		sql_columns += " SUM(ACCUMULATED_READ_TIME), SUM(ACCUMULATED_WRITE_TIME), SUM(BYTES_READ), SUM(BYTES_WRITTEN)  ";	
		
		List<NILSSPerformanceSampleData> sampleList = new ArrayList<NILSSPerformanceSampleData>();

		PreparedStatement statement = null;
		ResultSet         rs = null;
		try
		{
			// LSS numbers are put into the SQL text as literals, while only the time bounds are
			// bound as parameters. Null entries are skipped.
			String sql_lss = "VOLUME_LSS IN ( ";
			for (int i = 0; i < lssIDs.length; i++)
			{
				if (lssIDs[i] != null)
				{
					sql_lss += lssIDs[i].getLSSNumber();
					// A comma follows every non-null entry except the one at the last array index.
					// When the last entries are null, this leaves a trailing comma, e.g. [5, 7,
					// null] gives "5,7,".
					if (i < (lssIDs.length - 1))
					{
						sql_lss += ",";
					}
				}
			}
			sql_lss += ") ";
			// This removes that trailing comma, so "5,7,) " becomes "5,7) ".
			sql_lss = sql_lss.replace(",)", ")");
			
			String sql = "";
			
			if ((from == null) && (to == null)){
				// With no bounds, every stored row for these LSSs is read. Each output row sums
				// all rows of one LSS at one time stamp and interval.
				sql = "select " + sql_columns + " from " + table_name + " where " + sql_lss + " group by VOLUME_LSS, TIME_STAMP, INTERVAL";
				logger.debug_general(" sql = [" + sql + "]");
				statement = connection.prepareStatement(sql);
			}
			else{
				// Only the local reference is replaced, so the caller's Calendar is left
				// unchanged.
				if (to == null){
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
				
				if (from == null){
					// With only an upper bound, the bound itself is excluded. The "between" form
					// below includes both ends.
					sql = "select " + sql_columns + " from " + table_name + " where " + sql_lss + " and TIME_STAMP < ? group by VOLUME_LSS, TIME_STAMP, INTERVAL";
					logger.debug_general(" sql = [" + sql + "]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));	
				}
				else{
					sql = "select " + sql_columns + " from " + table_name + " where " + sql_lss + " and TIME_STAMP between ? and ? group by VOLUME_LSS, TIME_STAMP, INTERVAL";
					logger.debug_general(" sql = [" + sql + "]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));	
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));		
				}
			}
			
			// Rows past this limit are dropped without an error. The query has no ORDER BY, so
			// which rows are dropped is not fixed.
			statement.setMaxRows(45000);
			
			rs = statement.executeQuery();
			Timestamp 	time_stamp  = null;
			int 		interval 	= 0;
			int 		lss			= 0;
			long		sequentialReadRequests			= 0;
			long		sequentialWriteRequests			= 0;
			long		sequentialReadHits				= 0;
			long		nonSequentialReadRequests		= 0;
			long		nonSequentialWriteRequests	 	= 0;
			long		nonSequentialReadHits			= 0;
			long		cacheFastWriteReadRequests	 	= 0;					
			long		cacheFastWriteRequests			= 0;	
			long		cacheFastWriteReadHits			= 0;
			long		nvsSpaceDelayingDFW				= 0;
			long		accumulatedReadTime				= 0;
			long		accumulatedWriteTime	 		= 0;
			long		bytesRead						= 0;
			long		bytesWritten					= 0;
			
			// a new result is started each time the LSS number changes between rows
			int listLSSNumber = -1;
			while(rs.next()) 
			{
				time_stamp 					= rs.getTimestamp(1);
				lss 						= rs.getInt(2);
				interval 					= rs.getInt(3);
				sequentialReadRequests		= rs.getLong(4);
				sequentialWriteRequests		= rs.getLong(5);
				sequentialReadHits			= rs.getLong(6);
				nonSequentialReadRequests  	= rs.getLong(7);
				nonSequentialWriteRequests 	= rs.getLong(8);
				nonSequentialReadHits	  	= rs.getLong(9);
				cacheFastWriteReadRequests 	= rs.getLong(10);					
				cacheFastWriteRequests     	= rs.getLong(11);	
				cacheFastWriteReadHits	   	= rs.getLong(12);
				nvsSpaceDelayingDFW		   	= rs.getLong(13);
				accumulatedReadTime			= rs.getLong(14);
				accumulatedWriteTime 		= rs.getLong(15);
				bytesRead	 		   	    = rs.getLong(16);
				bytesWritten			    = rs.getLong(17);
				
				if (listLSSNumber != lss){
					if (listLSSNumber != -1){
						// A copy is stored because sampleList is cleared and reused for the next
						// LSS.
						result = new NILSSSamplesResultImpl(sampleList.get(0).getLSSID(), new ArrayList<NILSSPerformanceSampleData>(sampleList), true, 0); 
						resultList.add(result);
						sampleList.clear();
					}
						
					listLSSNumber = lss;
				}
				
				// A row with a null time stamp still starts or continues its LSS group, but it
				// adds no sample.
				if (time_stamp != null){			
 					NILSSPerformanceSampleData sample = new NILSSPerformanceSampleDataImpl(time_stamp.getTime(), 
																								   interval,
																								   new NILSSID(id, lss),
																								   sequentialReadRequests,
																								   sequentialWriteRequests,
																								   sequentialReadHits,
																								   nonSequentialReadRequests,
																								   nonSequentialWriteRequests,
																								   nonSequentialReadHits,
																								   cacheFastWriteReadRequests,
																								   cacheFastWriteRequests,
																								   cacheFastWriteReadHits,
																								   nvsSpaceDelayingDFW,
																								   accumulatedReadTime,
																								   accumulatedWriteTime,
																								   bytesRead,
																								   bytesWritten);
					sampleList.add(sample);
				}
			}
			

			NILSSID lssID = null;
			
			// The loop only flushes a group when the next LSS begins, so the last group is added
			// here.
			if (sampleList.size() > 0){
				lssID = sampleList.get(0).getLSSID();
				result = new NILSSSamplesResultImpl(lssID, new ArrayList<NILSSPerformanceSampleData>(sampleList), true, 0); 			
			}
			else{
				// No matching rows still counts as success, with a null LSS and null samples.
				result = new NILSSSamplesResultImpl(lssID, null, true, 0); 		
			}
			resultList.add(result);
		}
		catch (SQLException e)
		{
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			
			// Results built before the failure stay in the list, and the error entry is appended
			// after them.
			result = new NILSSSamplesResultImpl(null, null, false, -1099681775);
			resultList.add(result);
		}
		finally 
		{
			closeResultSet(rs);
			closeStatement(statement);
		}

		return (NILSSSamplesResult[])resultList.toArray(new NILSSSamplesResult[resultList.size()]);
	}
	
	/**
	 * Function queries volume performance samples series average over the passed LSSs.
	 * 
	 * @param id NIESSID - essID
	 * @param from Calendar - start date to query performance for, can be null for no lower bound
	 * @param to Calendar - end date to query performance for, can be null, would default to now (datetime) when from is set
	 * @param lssIDs NILSSID[] - the LSSs to average over
	 * @param interval_time NIVolumePerfQueryInterval - selects the hourly, daily or weekly samples table
	 * 
	 * @return NILSSAverageSampleResult - averaged samples per time stamp and interval
	 */
	public NILSSAverageSampleResult queryVolumePerformanceAverageSamplesByLSS(NIESSID id, Calendar from, Calendar to,
												NILSSID[] lssIDs, NIVolumePerfQueryInterval interval_time)
	{		
		// Unlike the per-LSS query, this returns one result for all requested LSSs together.
		NILSSAverageSampleResult result = null;
		
		if ((lssIDs == null) || (lssIDs.length == 0)){
			logger.error("No lss were passed, returning error!");
			// The ESS id is kept in the error result, but the sample list is null.
			result = new NILSSAverageSampleResultImpl(id, null, false, -1099681775);
			return result;
		}
		
		String table_name = "";
		
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR){
			table_name = getVolumePerfSamplesPerHourTableName(id);	
		}
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY){
			table_name = getVolumePerfSamplesPerDayTableName(id);			
		}
		else{
			table_name = getVolumePerfSamplesPerWeekTableName(id);
		}
		
		if ((from != null) && (to != null))
			logger.debug_general("Query LSS performance average from =>" + from.getTime() + " , to =>" + to.getTime() + 
																		"for " + lssIDs.length + " on" + table_name);
		else if (from != null)
			logger.debug_general("Query LSS performance average from =>" + from.getTime() + "for " + lssIDs.length + " on" + table_name);
		else if (to != null)
			logger.debug_general("Query LSS performance average to =>" + to.getTime() + "for " + lssIDs.length + " on" + table_name);
		else
			logger.debug_general("Query all LSS performance average for " + lssIDs.length + " on" + table_name);
		
		List<NILSSPerformanceSampleData> sampleList = new ArrayList<NILSSPerformanceSampleData>();

		PreparedStatement statement = null;
		ResultSet         rs = null;
		try
		{
			// AVG runs over every matching row at one time stamp and interval, not over per-LSS
			// sums. For example, three rows with 10, 20 and 60 read requests give 30, no matter
			// which LSSs they belong to.
			String sql_columns = "TIME_STAMP, INTERVAL, AVG(SEQUENTIAL_READ_REQUESTS), AVG(SEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns += " AVG(SEQUENTIAL_READ_HITS), AVG(NONSEQUENTIAL_READ_REQUESTS), AVG(NONSEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns += " AVG(NONSEQUENTIAL_READ_HITS), AVG(CACHE_FAST_WRITE_READ_REQUESTS), ";
			sql_columns += " AVG(CACHE_FAST_WRITE_REQUESTS), AVG(CACHE_FAST_WRITE_READ_HITS), AVG(NVS_SPACE_DELAYING_DFW), ";
			sql_columns += " AVG(ACCUMULATED_READ_TIME), AVG(ACCUMULATED_WRITE_TIME), AVG(BYTES_READ), AVG(BYTES_WRITTEN)  ";
			
			String sql_lssIDs = "VOLUME_LSS IN ( ";
			
			for (int i = 0; i < lssIDs.length; i++)
			{
				if (lssIDs[i] != null)
				{
					sql_lssIDs += lssIDs[i].getLSSNumber();
					if (i < (lssIDs.length - 1))
					{
						sql_lssIDs += ",";
					}
				}
			}
			sql_lssIDs += ") ";
			// This is the same trailing-comma cleanup as in the per-LSS query.
			sql_lssIDs = sql_lssIDs.replace(",)", ")");
			
			String sql = "";
			
			if ((from == null) && (to == null)){
				sql = "select " + sql_columns + " from " + table_name + " where " + sql_lssIDs + " group by TIME_STAMP,INTERVAL";
				logger.debug_general(" sql = [" + sql + "]");
				statement = connection.prepareStatement(sql);
			}
			else{
				if (to == null){
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
				
				if (from == null){
					// As above, only the upper bound is exclusive here.
					sql = "select " + sql_columns + " from " + table_name + " where " + sql_lssIDs + " and TIME_STAMP < ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql + "]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));	
				}
				else{
					sql = "select " + sql_columns + " from " + table_name + " where " + sql_lssIDs + " and TIME_STAMP between ? and ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql + "]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));	
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));		
				}
			}
			
			// Output is one row per time stamp and interval. Rows past this cap are dropped
			// without an error.
			statement.setMaxRows(10080);
			
			rs = statement.executeQuery();
			Timestamp 	time_stamp  = null;
			int 		interval 	= 0;
			long		sequentialReadRequests			= 0;
			long		sequentialWriteRequests			= 0;
			long		sequentialReadHits				= 0;
			long		nonSequentialReadRequests		= 0;
			long		nonSequentialWriteRequests	 	= 0;
			long		nonSequentialReadHits			= 0;
			long		cacheFastWriteReadRequests	 	= 0;					
			long		cacheFastWriteRequests			= 0;	
			long		cacheFastWriteReadHits			= 0;
			long		nvsSpaceDelayingDFW				= 0;
			long		accumulatedReadTime				= 0;
			long		accumulatedWriteTime	 		= 0;
			long		bytesRead						= 0;
			long		bytesWritten					= 0;
			
			while(rs.next()) 
			{
				time_stamp 					= rs.getTimestamp(1);
				interval 					= rs.getInt(2);
				sequentialReadRequests		= rs.getLong(3);
				sequentialWriteRequests		= rs.getLong(4);
				sequentialReadHits			= rs.getLong(5);
				nonSequentialReadRequests  	= rs.getLong(6);
				nonSequentialWriteRequests 	= rs.getLong(7);
				nonSequentialReadHits	  	= rs.getLong(8);
				cacheFastWriteReadRequests 	= rs.getLong(9);					
				cacheFastWriteRequests     	= rs.getLong(10);	
				cacheFastWriteReadHits	   	= rs.getLong(11);
				nvsSpaceDelayingDFW		   	= rs.getLong(12);
				accumulatedReadTime			= rs.getLong(13);
				accumulatedWriteTime 		= rs.getLong(14);
				bytesRead	 		   	    = rs.getLong(15);
				bytesWritten			    = rs.getLong(16);

				// The LSS id is null because each sample mixes all requested LSSs.
				NILSSPerformanceSampleData sample = new NILSSPerformanceSampleDataImpl(time_stamp.getTime(), 
																								   interval,
																								   null,
																								   sequentialReadRequests,
																								   sequentialWriteRequests,
																								   sequentialReadHits,
																								   nonSequentialReadRequests,
																								   nonSequentialWriteRequests,
																								   nonSequentialReadHits,
																								   cacheFastWriteReadRequests,
																								   cacheFastWriteRequests,
																								   cacheFastWriteReadHits,
																								   nvsSpaceDelayingDFW,
																								   accumulatedReadTime,
																								   accumulatedWriteTime,
																								   bytesRead,
																								   bytesWritten);
				sampleList.add(sample);
			}
			
			logger.debug_general("Queried " + sampleList.size() + " volume samples");

			// An empty query still succeeds, here with an empty list rather than null.
			result = new NILSSAverageSampleResultImpl(id, sampleList,  true, 0); 
		}
		catch (SQLException e)
		{
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			
			// On failure the sample list is null and the success flag is false.
			result = new NILSSAverageSampleResultImpl(id, null, false, -1099681775);
		}
		finally 
		{
			closeResultSet(rs);
			closeStatement(statement);
		}

		return result;
	}


	/**
	 * Function queries volume performance samples series of the selected table.
	 * Only gets timestamp and interval in the result sample, all counters are zero.
	 * 
	 * @param id NIESSID - essID
	 * @param interval_time NIVolumePerfQueryInterval - selects the hourly, daily or weekly samples table
	 * 
	 * @return NIVolumeAverageSampleResult - includes only TIME_STAMP & INTERVAL fields
	 */
	public NIVolumeAverageSampleResult dummyVolumePerformanceSamples(NIESSID id, NIVolumePerfQueryInterval interval_time)
	{		
		// The table choice matches the other queries: hour, day, and weekly for any other value,
		// including null.
		String table_name = "";
		
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR){
			table_name = getVolumePerfSamplesPerHourTableName(id);	
		}
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY){
			table_name = getVolumePerfSamplesPerDayTableName(id);			
		}
		else{
			table_name = getVolumePerfSamplesPerWeekTableName(id);
		}
		
		NIVolumeAverageSampleResult result = null;
		List<NIVolumePerformanceSampleData> sampleList  = new ArrayList<NIVolumePerformanceSampleData>();

		PreparedStatement statement = null;
		ResultSet         rs = null;
		try
		{
			
			String sql = "";
			// Grouping keeps each distinct time stamp and interval pair once, however many rows
			// share it. Ordering by time stamp means the row cap below keeps the earliest pairs.
			sql = "select TIME_STAMP, interval from " + table_name + " group by TIME_STAMP,INTERVAL order by TIME_STAMP";
			
			statement = connection.prepareStatement(sql);
			
			statement.setMaxRows(10080);
			
			rs = statement.executeQuery();
			Timestamp 	time_stamp  = null;
			int 		interval 	= 0;
			// These counters are never reassigned, so every sample reports zero for all of them.
			long		sequentialReadRequests		= 0;
			long		sequentialWriteRequests	 	= 0;
			long		sequentialReadHits		 	= 0;
			long		nonSequentialReadRequests  	= 0;
			long		nonSequentialWriteRequests 	= 0;
			long		nonSequentialReadHits	  	= 0;
			long		cacheFastWriteReadRequests 	= 0;					
			long		cacheFastWriteRequests     	= 0;	
			long		cacheFastWriteReadHits	   	= 0;
			long		nvsSpaceDelayingDFW		   	= 0;
			long		accumulatedReadTime		   	= 0;
			long		accumulatedWriteTime 	   	= 0;
			long		bytesRead	 		   	    = 0;
			long		bytesWritten			    = 0;
			
			while(rs.next()) 
			{
				time_stamp 	= rs.getTimestamp(1);
				interval 	= rs.getInt(2);
				
				// The volume id is null because a sample stands for a time slot, not for a volume.
				NIVolumePerformanceSampleData sample = new NIVolumePerformanceSampleDataImpl(null, time_stamp.getTime(), 
																								interval,
																								sequentialReadRequests,
																								sequentialWriteRequests,
																								sequentialReadHits,
																								nonSequentialReadRequests,
																								nonSequentialWriteRequests,
																								nonSequentialReadHits,
																								cacheFastWriteReadRequests,
																								cacheFastWriteRequests,
																								cacheFastWriteReadHits,
																								nvsSpaceDelayingDFW,
																								accumulatedReadTime,
																								accumulatedWriteTime,
																								bytesRead,
																								bytesWritten);
				
				sampleList.add(sample);
			}
			
			logger.debug_general("Queried " + sampleList.size() + " volume samples");
	
			// An empty table gives a successful result with an empty list.
			result = new NIVolumeAverageSampleResultImpl(id, sampleList,  true, 0);
			
		}
		catch (SQLException e)
		{
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			
			// On failure the list is null and the success flag is false, using the same error code
			// as the other queries.
			result = new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775);
		}
		finally 
		{
			closeResultSet(rs);
			closeStatement(statement);
		}

		return result;
	}
	
}
