package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIVolumeAverageSampleResultImpl;
import com.ibm.storage.ess.ni.results.NIVolumePerformanceSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIVolumeSamplesResultImpl;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {

	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);

	/**
	 * Returns one result per volume that has rows, in ascending VOLUME_NUMBER order. A null or
	 * empty volume array gives a single failed result. If no rows match, it gives a single
	 * successful result with a null volume ID and a null sample list.
	 */
	public NIVolumeSamplesResult[] queryVolumePerformanceSamples(NIESSID id, Calendar from,
			Calendar to,
			NIVolumeID[] volumes,
			NIVolumePerfQueryInterval interval_time) {

		List<NIVolumeSamplesResult> resultList = new ArrayList();
		
		NIVolumeSamplesResult result = null;
		if (volumes==null || volumes.length ==0) {
			logger.error("No volumes were passed, returning error!");
			// This error code is used for every failure in this class, both empty input and SQL
			// errors.
			result = new NIVolumeSamplesResultImpl(null, null, false, -1099681775L);
			resultList.add(result);
			return (NIVolumeSamplesResult[])resultList.toArray(new NIVolumeSamplesResult[resultList.size()]); 
		}
		
		String table_name="";
		// Any interval other than hour or day, including null, reads the per-week table.
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR)  table_name = getVolumePerfSamplesPerHourTableName(id);
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY)  table_name = getVolumePerfSamplesPerDayTableName(id);
		else  table_name = getVolumePerfSamplesPerWeekTableName(id);

		
		
		if (from != null && to != null) {
			logger.debug_general("Query volume performance samples from =>" 
					+ from.getTime() + " ,"+ " to =>" + to.getTime()+ " on "+ table_name );
		} else if (from != null) {
			logger.debug_general("Query volume performance samples from =>" 
					+ from.getTime() +" on "+ table_name);
		} else if (to != null) {
			logger.debug_general("Query volume performance samples to =>" 
					+ to.getTime() +" on "+ table_name);
		} else {
			logger.debug_general("Query all volume performance samples");
		}

		List<NIVolumePerformanceSampleData> sampleList = new ArrayList();
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			
			String sql_volumes = "VOLUME_NUMBER IN ( ";
			int i;
			// A comma follows every non-null entry except the one at the last index. Null entries
			// add nothing, so null entries at the end leave a ",)" that the replace below removes.
			for (i=0; i< volumes.length; i++){
				if (volumes[i] == null) continue;
				// Volume addresses are placed into the SQL text itself; only the timestamps are
				// bound as parameters.
				sql_volumes +=getVolumeAddress(volumes[i]);
				if (i < (volumes.length-1))  sql_volumes +=",";
			}
			sql_volumes +=") ";
			// drop a trailing comma left when the last entries are null
			sql_volumes = sql_volumes.replace(",)", ")");
			
			String sql = "";	
			if (from == null && to == null) {
				// Rows must come sorted by VOLUME_NUMBER so that all rows of one volume are
				// contiguous. The grouping loop below starts a new result whenever the number
				// changes, so unsorted rows would split one volume across several results.
				sql = "select * from " + table_name  + " where "+ sql_volumes + " order by VOLUME_NUMBER, TIME_STAMP";
				logger.debug_general("sql = [" + sql+"]");
				statement = connection.prepareStatement(sql);
			} else {
				// With only a start time given, the range ends at the current time.
				if (to == null) {			
					to = Calendar.getInstance();
					to.setTime(new java.util.Date());
				}

				if (from == null) {
					// With only an end time, rows strictly before it are returned. The two-bound
					// form below uses BETWEEN, which includes both ends.
					sql = "select * from " + table_name  + " where "+ sql_volumes + " and TIME_STAMP < ? order by VOLUME_NUMBER, TIME_STAMP";
					logger.debug_general("sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select * from " + table_name  + " where "+ sql_volumes + " and TIME_STAMP between ? and ? order by VOLUME_NUMBER, TIME_STAMP";
					logger.debug_general(":sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			// Caps the result at 45000 rows across all volumes. Rows past the cap are dropped
			// without error, so the last volume returned may be incomplete.
			statement.setMaxRows(45000);
			rs = statement.executeQuery();

			// constructing volume performance statistics list	
			Timestamp time_stamp = null;	
			int interval=0;
			int volumeNumber = 0;
			int lss=0;
			long sequentialReadRequests=0;
			long sequentialWriteRequests=0;
			long sequentialReadHits=0;
			long nonSequentialReadRequests=0;
			long nonSequentialWriteRequests=0;
			long nonSequentialReadHits=0;
			long cacheFastWriteReadRequests=0;
			long cacheFastWriteRequests=0;
			long cacheFastWriteReadHits=0;
			long nvsSpaceDelayingDFW=0;
			long accumulatedReadTime=0;
			long accumulatedWriteTime=0;
			long bytesRead=0;
			long bytesWritten=0; 			
			// -1 marks that no volume group has been started yet, so the first row opens a group
			// without flushing an empty one.
			int listVolumeNumber = -1;
			while (rs.next()) {
				// Columns are read by position from "select *", so the table layout must be
				// TIME_STAMP, INTERVAL, VOLUME_NUMBER, LSS and then the sixteen counters in this
				// order.
				time_stamp = rs.getTimestamp(1);
				interval = rs.getInt(2);
				volumeNumber = rs.getInt(3);
				lss = rs.getInt(4);
				sequentialReadRequests = rs.getLong(5);
				sequentialWriteRequests = rs.getLong(6);
				sequentialReadHits= rs.getLong(7);
				nonSequentialReadRequests= rs.getLong(8);
				nonSequentialWriteRequests = rs.getLong(9);
				nonSequentialReadHits = rs.getLong(10);
				cacheFastWriteReadRequests = rs.getLong(11);
				cacheFastWriteRequests = rs.getLong(12);
				cacheFastWriteReadHits = rs.getLong(13);
				nvsSpaceDelayingDFW = rs.getLong(14);
				accumulatedReadTime= rs.getLong(15);
				accumulatedWriteTime= rs.getLong(16);
				bytesRead= rs.getLong(17);
				bytesWritten = rs.getLong(18);
				
				
				// A change of volume number closes the previous group. The list is copied before
				// clear(), because the result keeps the copy and sampleList is reused for the next
				// volume.
				if (listVolumeNumber != volumeNumber){
					if (listVolumeNumber != -1){
						result = new NIVolumeSamplesResultImpl(sampleList.get(0).getVolumeID(), new ArrayList(sampleList), true, 0L);
						resultList.add(result);
						sampleList.clear();
					}
					listVolumeNumber = volumeNumber ;					
				}
				// Create perf sample instances, add to list
				if (time_stamp != null) {
					// The volume ID is rebuilt from the stored number as four upper-case hex
					// digits, e.g. volume number 258 becomes "0102".
					NIVolumeID NIVolumeID1 =new NIVolumeID( id, String.format("%04X", volumeNumber));
					NIVolumePerformanceSampleData sample = new NIVolumePerformanceSampleDataImpl(
							NIVolumeID1,
							time_stamp.getTime(),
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
			}
			NIVolumeID volumeID = null;
			// The last volume group is never flushed inside the loop and is added here. With no
			// rows at all, a successful result with null ID and null samples is still returned.
			if (sampleList.size() > 0){
				volumeID = sampleList.get(0).getVolumeID();
				result = new NIVolumeSamplesResultImpl(volumeID, new ArrayList(sampleList), true, 0L);
			}
			else 
				result = new NIVolumeSamplesResultImpl(volumeID, null, true, 0L);
			resultList.add(result);			
			
	
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			// Results already added for earlier volumes stay in the list, so on failure the array
			// holds any completed volumes followed by one failed entry.
			result = new NIVolumeSamplesResultImpl(null, null, false, -1099681775L);
			resultList.add(result);			
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}		
		NIVolumeSamplesResult[] arr = (NIVolumeSamplesResult[])resultList.toArray(new NIVolumeSamplesResult[resultList.size()]); 
		return arr;
	}
	
	/**
	 * Averages each counter across the requested volumes for every TIME_STAMP and INTERVAL pair.
	 * It returns one result whose samples carry no volume ID. Null or empty volumes, or an SQL
	 * error, give a failed result with code -1099681775.
	 */
	public NIVolumeAverageSampleResult queryVolumePerformanceAverageSamples(NIESSID id,
			Calendar from,
			Calendar to,
			NIVolumeID[] volumes,
			NIVolumePerfQueryInterval interval_time) {


		NIVolumeAverageSampleResult result = null;
		if (volumes==null || volumes.length ==0) {
			logger.error("No volumes were passed, returning error!");
			result = new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775L);
			return result;
		}

		String table_name="";
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR)  table_name = getVolumePerfSamplesPerHourTableName(id);
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY)  table_name = getVolumePerfSamplesPerDayTableName(id);
		else  table_name = getVolumePerfSamplesPerWeekTableName(id);
		
		if (from != null && to != null) {
			logger.debug_general("Query volume performance average from =>" 
					+ from.getTime() + " ,"+ " to =>" + to.getTime()+"for " + volumes.length+ " on"+ table_name);
		} else if (from != null) {
			logger.debug_general("Query volume performance average from =>" 
					+ from.getTime() +  "for " + volumes.length + " on"+ table_name );
		} else if (to != null) {
			logger.debug_general("Query volume performance average to =>" 
					+ to.getTime() + "for " + volumes.length + " on"+ table_name);
		} else {
			logger.debug_general("Query all volume performance average for " + volumes.length + " on"+ table_name);
		}

		List<NIVolumePerformanceSampleData> sampleList = new ArrayList();
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			String sql_columns = "TIME_STAMP, INTERVAL, AVG(SEQUENTIAL_READ_REQUESTS), AVG(SEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns +=" AVG(SEQUENTIAL_READ_HITS), AVG(NONSEQUENTIAL_READ_REQUESTS), AVG(NONSEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns +=" AVG(NONSEQUENTIAL_READ_HITS), AVG(CACHE_FAST_WRITE_READ_REQUESTS), ";
			sql_columns +=" AVG(CACHE_FAST_WRITE_REQUESTS), AVG(CACHE_FAST_WRITE_READ_HITS), AVG(NVS_SPACE_DELAYING_DFW), ";
			sql_columns +=" AVG(ACCUMULATED_READ_TIME), AVG(ACCUMULATED_WRITE_TIME), AVG(BYTES_READ), AVG(BYTES_WRITTEN)  ";
			
			String sql_volumes = "VOLUME_NUMBER IN ( ";
			int i;
			for (i=0; i< volumes.length; i++){
				if (volumes[i] == null) continue;
				sql_volumes +=getVolumeAddress(volumes[i]);
				if (i < (volumes.length-1))  sql_volumes +=",";
			}
			sql_volumes +=") ";
			// drop a trailing comma left when the last entries are null
			sql_volumes = sql_volumes.replace(",)", ")");
			
			String sql = "";	
			if (from == null && to == null) {
				// No ORDER BY is given, so the groups come back in whatever order the database
				// returns them.
				sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" group by TIME_STAMP,INTERVAL";
				logger.debug_general(" sql = [" + sql+"]");
				statement = connection.prepareStatement(sql);
			} else {
				if (to == null) {			
					to = Calendar.getInstance();
					to.setTime(new java.util.Date());
				}

				if (from == null) {
					sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" and TIME_STAMP < ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" and TIME_STAMP between ? and ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			// Caps the number of aggregated time groups at 10080, and extra groups are dropped
			// silently.
			statement.setMaxRows(10080);
			rs = statement.executeQuery();	

			// constructing volume performance statistics list	
			Timestamp time_stamp = null;	
			int interval=0;
			long sequentialReadRequests=0;
			long sequentialWriteRequests=0;
			long sequentialReadHits=0;
			long nonSequentialReadRequests=0;
			long nonSequentialWriteRequests=0;
			long nonSequentialReadHits=0;
			long cacheFastWriteReadRequests=0;
			long cacheFastWriteRequests=0;
			long cacheFastWriteReadHits=0;
			long nvsSpaceDelayingDFW=0;
			long accumulatedReadTime=0;
			long accumulatedWriteTime=0;
			long bytesRead=0;
			long bytesWritten=0; 

			while (rs.next()) {
				// Aggregated columns start at position 3 here, since only TIME_STAMP and INTERVAL
				// precede them in the select list.
				time_stamp = rs.getTimestamp(1);
				interval = rs.getInt(2);
				sequentialReadRequests = rs.getLong(3);
				sequentialWriteRequests = rs.getLong(4);
				sequentialReadHits= rs.getLong(5);
				nonSequentialReadRequests= rs.getLong(6);
				nonSequentialWriteRequests = rs.getLong(7);
				nonSequentialReadHits = rs.getLong(8);
				cacheFastWriteReadRequests = rs.getLong(9);
				cacheFastWriteRequests = rs.getLong(10);
				cacheFastWriteReadHits = rs.getLong(11);
				nvsSpaceDelayingDFW = rs.getLong(12);
				accumulatedReadTime= rs.getLong(13);
				accumulatedWriteTime= rs.getLong(14);
				bytesRead= rs.getLong(15);
				bytesWritten = rs.getLong(16);

				// Create perf sample instances, add to list
				NIVolumePerformanceSampleData sample = new NIVolumePerformanceSampleDataImpl(
						null,
						time_stamp.getTime(),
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
			// sampleList is handed to the result directly rather than copied; it is not used again
			// in this method.
			result = new NIVolumeAverageSampleResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			result = new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775L);

		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}		

		return result;
	}

	/**
	 * Same flow as the average query but with SUM per TIME_STAMP and INTERVAL. It uses the same
	 * result type, and its debug messages still say "average".
	 */
	public NIVolumeAverageSampleResult queryVolumePerformanceSumSamples(NIESSID id,
			Calendar from,
			Calendar to,
			NIVolumeID[] volumes,
			NIVolumePerfQueryInterval interval_time) {


		NIVolumeAverageSampleResult result = null;
		if (volumes==null || volumes.length ==0) {
			logger.error("No volumes were passed, returning error!");
			result = new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775L);
			return result;
		}

		String table_name="";
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR)  table_name = getVolumePerfSamplesPerHourTableName(id);
		else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY)  table_name = getVolumePerfSamplesPerDayTableName(id);
		else  table_name = getVolumePerfSamplesPerWeekTableName(id);
		
		if (from != null && to != null) {
			logger.debug_general("Query volume performance average from =>" 
					+ from.getTime() + " ,"+ " to =>" + to.getTime()+"for " + volumes.length+ " on"+ table_name);
		} else if (from != null) {
			logger.debug_general("Query volume performance average from =>" 
					+ from.getTime() +  "for " + volumes.length + " on"+ table_name );
		} else if (to != null) {
			logger.debug_general("Query volume performance average to =>" 
					+ to.getTime() + "for " + volumes.length + " on"+ table_name);
		} else {
			logger.debug_general("Query all volume performance average for " + volumes.length + " on"+ table_name);
		}

		List<NIVolumePerformanceSampleData> sampleList = new ArrayList();
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			// Column order must match the positional reads below: TIME_STAMP, INTERVAL, then the
			// fourteen sums.
			String sql_columns = "TIME_STAMP, INTERVAL, SUM(SEQUENTIAL_READ_REQUESTS), SUM(SEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns +=" SUM(SEQUENTIAL_READ_HITS), SUM(NONSEQUENTIAL_READ_REQUESTS), SUM(NONSEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns +=" SUM(NONSEQUENTIAL_READ_HITS), SUM(CACHE_FAST_WRITE_READ_REQUESTS), ";
			sql_columns +=" SUM(CACHE_FAST_WRITE_REQUESTS), SUM(CACHE_FAST_WRITE_READ_HITS), SUM(NVS_SPACE_DELAYING_DFW), ";
			sql_columns +=" SUM(ACCUMULATED_READ_TIME), SUM(ACCUMULATED_WRITE_TIME), SUM(BYTES_READ), SUM(BYTES_WRITTEN)  ";
			
			String sql_volumes = "VOLUME_NUMBER IN ( ";
			int i;
			for (i=0; i< volumes.length; i++){
				if (volumes[i] == null) continue;
				sql_volumes +=getVolumeAddress(volumes[i]);
				if (i < (volumes.length-1))  sql_volumes +=",";
			}
			sql_volumes +=") ";
			// drop a trailing comma left when the last entries are null
			sql_volumes = sql_volumes.replace(",)", ")");
			
			String sql = "";	
			if (from == null && to == null) {
				sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" group by TIME_STAMP,INTERVAL";
				logger.debug_general(" sql = [" + sql+"]");
				statement = connection.prepareStatement(sql);
			} else {
				if (to == null) {			
					to = Calendar.getInstance();
					to.setTime(new java.util.Date());
				}

				if (from == null) {
					sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" and TIME_STAMP < ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select "+ sql_columns + " from " + table_name  + " where "+ sql_volumes +" and TIME_STAMP between ? and ? group by TIME_STAMP,INTERVAL";
					logger.debug_general(" sql = [" + sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			// The same 10080 group cap as the average query applies here.
			statement.setMaxRows(10080);
			rs = statement.executeQuery();	

			// constructing volume performance statistics list	
			Timestamp time_stamp = null;	
			int interval=0;
			long sequentialReadRequests=0;
			long sequentialWriteRequests=0;
			long sequentialReadHits=0;
			long nonSequentialReadRequests=0;
			long nonSequentialWriteRequests=0;
			long nonSequentialReadHits=0;
			long cacheFastWriteReadRequests=0;
			long cacheFastWriteRequests=0;
			long cacheFastWriteReadHits=0;
			long nvsSpaceDelayingDFW=0;
			long accumulatedReadTime=0;
			long accumulatedWriteTime=0;
			long bytesRead=0;
			long bytesWritten=0; 

			while (rs.next()) {
				// Sums are read as long values starting at position 3.
				time_stamp = rs.getTimestamp(1);
				interval = rs.getInt(2);
				sequentialReadRequests = rs.getLong(3);
				sequentialWriteRequests = rs.getLong(4);
				sequentialReadHits= rs.getLong(5);
				nonSequentialReadRequests= rs.getLong(6);
				nonSequentialWriteRequests = rs.getLong(7);
				nonSequentialReadHits = rs.getLong(8);
				cacheFastWriteReadRequests = rs.getLong(9);
				cacheFastWriteRequests = rs.getLong(10);
				cacheFastWriteReadHits = rs.getLong(11);
				nvsSpaceDelayingDFW = rs.getLong(12);
				accumulatedReadTime= rs.getLong(13);
				accumulatedWriteTime= rs.getLong(14);
				bytesRead= rs.getLong(15);
				bytesWritten = rs.getLong(16);

				// Create perf sample instances, add to list
				NIVolumePerformanceSampleData sample = new NIVolumePerformanceSampleDataImpl(
						null,
						time_stamp.getTime(),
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
			// The list is passed without copying, in the order the database returned the groups.
			result = new NIVolumeAverageSampleResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			result = new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775L);

		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}		

		return result;
	}

}
