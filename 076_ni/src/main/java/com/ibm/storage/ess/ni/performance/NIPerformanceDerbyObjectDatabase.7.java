package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIVolumePerfQueryInterval;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeAverageSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceSampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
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
 * Reads and exports the performance sample tables of one ESS held in the Derby database. Every
 * export is written as a file under /extra/var/essni, named after the table and suffixed with the
 * ESS serial number, so each call reuses the same path for a given table and ESS.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {

	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);
	
	//F_SYSTEM_PERF_SAMPLES
	public int exportSystemPerformanceSamples(NIESSID essID) {
		//TIME_STAMP
		//INTERVAL
		//SEQUENTIAL_READ_REQUESTS
		//SEQUENTIAL_WRITE_REQUESTS
		//SEQUENTIAL_READ_HITS
		//NONSEQUENTIAL_READ_REQUESTS
		//NONSEQUENTIAL_WRITE_REQUESTS
		//NONSEQUENTIAL_READ_HITS
		//CACHE_FAST_WRITE_READ_REQUESTS
		//CACHE_FAST_WRITE_REQUESTS
		//CACHE_FAST_WRITE_READ_HITS
		//NVS_SPACE_DELAYING_DFW
		//ACCUMULATED_READ_TIME
		//ACCUMULATED_WRITE_TIME
		//BYTES_READ
		//BYTES_WRITTEN
		//ALLOCATED_REAL_CAPACITY
		//TOTAL_REAL_CAPACITY
		//POWER_USAGE
		//AVERAGE_TEMP
		//PORT_SAMPLE_INTERVAL
		//PORT_HOST_READ_OPERATIONS
		//PORT_HOST_WRITE_OPERATIONS
		//PORT_HOST_ACCUMULATED_READ_TIME
		//PORT_HOST_ACCUMULATED_WRITE_TIME
		//PORT_HOST_BYTES_READ
		//PORT_HOST_BYTES_WRITTEN
		//PORT_PPRC_SEND_OPERATIONS
		//PORT_PPRC_RECEIVE_OPERATIONS
		//PORT_PPRC_ACCUMULATED_SEND_TIME
		//PORT_PPRC_ACCUMULATED_RECEIVE_TIME
		//PORT_PPRC_BYTES_SENT
		//PORT_PPRC_BYTES_RECEIVED
		//ALLOCATED_REAL_CAPACITY_BACKUP, 
		//ALLOCATED_REAL_CAPACITY_ESE, 
		//ALLOCATED_REAL_CAPACITY_STD, 
		//ALLOCATED_REAL_CAPACITY_OVERHEAD,
		//FB_TOTAL_REAL_CAPACITY, 
		//FB_ALLOCATED_REAL_CAPACITY, 
		//FB_ALLOCATED_REAL_CAPACITY_BACKUP, 
		//FB_ALLOCATED_REAL_CAPACITY_ESE, 
		//FB_ALLOCATED_REAL_CAPACITY_STD, 
		//FB_ALLOCATED_REAL_CAPACITY_OVERHEAD,
		//CKD_TOTAL_REAL_CAPACITY, 
		//CKD_ALLOCATED_REAL_CAPACITY, 
		//CKD_ALLOCATED_REAL_CAPACITY_BACKUP, 
		//CKD_ALLOCATED_REAL_CAPACITY_ESE, 
		//CKD_ALLOCATED_REAL_CAPACITY_STD, 
		//CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD,
		//CONFIGURED_REAL_CAPACITY_ON_BACKUP,
		//CONFIGURED_REAL_CAPACITY_ON_ESE, 
		//FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP,
		//FB_CONFIGURED_REAL_CAPACITY_ON_ESE, 
		//CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP, 
		//CKD_CONFIGURED_REAL_CAPACITY_ON_ESE

		String fieldNames = "TIME_STAMP, INTERVAL, SEQUENTIAL_READ_REQUESTS, "+
				"SEQUENTIAL_WRITE_REQUESTS, SEQUENTIAL_READ_HITS, NONSEQUENTIAL_READ_REQUESTS, "+
				"NONSEQUENTIAL_WRITE_REQUESTS, NONSEQUENTIAL_READ_HITS, CACHE_FAST_WRITE_READ_REQUESTS, "+
				"CACHE_FAST_WRITE_REQUESTS, CACHE_FAST_WRITE_READ_HITS, NVS_SPACE_DELAYING_DFW, "+
				"ACCUMULATED_READ_TIME, ACCUMULATED_WRITE_TIME, BYTES_READ, BYTES_WRITTEN, "+
				"ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, POWER_USAGE, AVERAGE_TEMP, "+
				"PORT_SAMPLE_INTERVAL, PORT_HOST_READ_OPERATIONS, PORT_HOST_WRITE_OPERATIONS, "+
				"PORT_HOST_ACCUMULATED_READ_TIME, PORT_HOST_ACCUMULATED_WRITE_TIME, "+
				"PORT_HOST_BYTES_READ, PORT_HOST_BYTES_WRITTEN, PORT_PPRC_SEND_OPERATIONS, "+
				"PORT_PPRC_RECEIVE_OPERATIONS, PORT_PPRC_ACCUMULATED_SEND_TIME, "+
				"PORT_PPRC_ACCUMULATED_RECEIVE_TIME, PORT_PPRC_BYTES_SENT, PORT_PPRC_BYTES_RECEIVED, "+
				"ALLOCATED_REAL_CAPACITY_BACKUP,ALLOCATED_REAL_CAPACITY_ESE,ALLOCATED_REAL_CAPACITY_STD,ALLOCATED_REAL_CAPACITY_OVERHEAD,"+
				"FB_TOTAL_REAL_CAPACITY, FB_ALLOCATED_REAL_CAPACITY, FB_ALLOCATED_REAL_CAPACITY_BACKUP,FB_ALLOCATED_REAL_CAPACITY_ESE,"+
				"FB_ALLOCATED_REAL_CAPACITY_STD,FB_ALLOCATED_REAL_CAPACITY_OVERHEAD,"+
				"CKD_TOTAL_REAL_CAPACITY, CKD_ALLOCATED_REAL_CAPACITY, CKD_ALLOCATED_REAL_CAPACITY_BACKUP,"+
				"CKD_ALLOCATED_REAL_CAPACITY_ESE,CKD_ALLOCATED_REAL_CAPACITY_STD,CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD,"+
				"CONFIGURED_REAL_CAPACITY_ON_BACKUP,CONFIGURED_REAL_CAPACITY_ON_ESE,"+
				"FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP,FB_CONFIGURED_REAL_CAPACITY_ON_ESE,"+
				"CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP,CKD_CONFIGURED_REAL_CAPACITY_ON_ESE";
		String orderbyFieldNames = "TIME_STAMP";
		// The exported column order is the order of fieldNames. Sorting by TIME_STAMP writes the
		// samples oldest first.
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, this.getSystemTableName(essID),
									"/extra/var/essni/F_SYSTEM_PERF_SAMPLES_"+NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	//F_SYSTEM_LONG_TERM_PERF_SAMPLES
	public int exportSystemLongTermPerformanceSamples(NIESSID essID) {
		//TIME_STAMP
		//INTERVAL
		//allocated_Real_Capacity
		//total_Real_Capacity
		//ALLOCATED_REAL_CAPACITY_BACKUP
		//ALLOCATED_REAL_CAPACITY_ESE
		//ALLOCATED_REAL_CAPACITY_STD
		//ALLOCATED_REAL_CAPACITY_OVERHEAD
		//FB_Total_Real_Capacity
		//FB_Allocated_Real_Capacity
		//FB_Allocated_Real_Capacity_Backup
		//FB_Allocated_Real_Capacity_Ese
		//FB_Allocated_Real_Capacity_Std
		//FB_Allocated_Real_Capacity_Overhead
		//CKD_Total_Real_Capacity
		//CKD_Allocated_Real_Capacity
		//CKD_Allocated_Real_Capacity_Backup
		//CKD_Allocated_Real_Capacity_Ese
		//CKD_Allocated_Real_Capacity_Std
		//CKD_Allocated_Real_Capacity_Overhead
		//CONFIGURED_REAL_CAPACITY_ON_BACKUP
		//CONFIGURED_REAL_CAPACITY_ON_ESE
		//FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP
		//FB_CONFIGURED_REAL_CAPACITY_ON_ESE
		//CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP
		//CKD_CONFIGURED_REAL_CAPACITY_ON_ESE
		String fieldNames = "TIME_STAMP, INTERVAL, ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, "+
					"ALLOCATED_REAL_CAPACITY_BACKUP, ALLOCATED_REAL_CAPACITY_ESE, ALLOCATED_REAL_CAPACITY_STD, "+
					"ALLOCATED_REAL_CAPACITY_OVERHEAD, FB_TOTAL_REAL_CAPACITY, FB_ALLOCATED_REAL_CAPACITY, "+
					"FB_ALLOCATED_REAL_CAPACITY_BACKUP, FB_ALLOCATED_REAL_CAPACITY_ESE, "+
					"FB_ALLOCATED_REAL_CAPACITY_STD, FB_ALLOCATED_REAL_CAPACITY_OVERHEAD, CKD_TOTAL_REAL_CAPACITY, "+
					"CKD_ALLOCATED_REAL_CAPACITY, CKD_ALLOCATED_REAL_CAPACITY_BACKUP, "+
					"CKD_ALLOCATED_REAL_CAPACITY_ESE, CKD_ALLOCATED_REAL_CAPACITY_STD, "+
					"CKD_ALLOCATED_REAL_CAPACITY_OVERHEAD, CONFIGURED_REAL_CAPACITY_ON_BACKUP, "+
					"CONFIGURED_REAL_CAPACITY_ON_ESE, FB_CONFIGURED_REAL_CAPACITY_ON_BACKUP, "+
					"FB_CONFIGURED_REAL_CAPACITY_ON_ESE, CKD_CONFIGURED_REAL_CAPACITY_ON_BACKUP, CKD_CONFIGURED_REAL_CAPACITY_ON_ESE";
		String orderbyFieldNames = "TIME_STAMP";
		// Only the capacity columns of the long-term table are exported, ordered by time like the
		// short-term system export.
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, this.getSystemLongTermTableName(essID),
									"/extra/var/essni/F_SYSTEM_LONG_TERM_PERF_SAMPLES_"+NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	//F_POOL_PERF_SAMPLES
	public int exportPoolPerformanceSamples(NIESSID essID) {
		//TIME_STAMP
		//INTERVAL
		//POOL_NUMBER
		//BYTES_READ
		//BYTES_WRITTEN
		//READ_OPERATIONS
		//WRITE_OPERATIONS
		//READ_RESPONSE_TIME
		//WRITE_RESPONSE_TIME
		//ALLOCATED_REAL_CAPACITY
		//TOTAL_REAL_CAPACITY
		//DEFINED_VOLUME_CAPACITY
		//OVER_PROVISION_RATIO
		//ALLOCATED_REAL_CAPACITY_BACKUP, 
		//ALLOCATED_REAL_CAPACITY_ESE, 
		//ALLOCATED_REAL_CAPACITY_STD, 
		//ALLOCATED_REAL_CAPACITY_OVERHEAD,
		//EXTENT_THRESHOLD,
		//CONFIGURED_REAL_CAPACITY_BACKUP,
		//CONFIGURED_REAL_CAPACITY_ESE
		String fieldNames = "TIME_STAMP, INTERVAL, POOL_NUMBER, BYTES_READ, "+
				"BYTES_WRITTEN, READ_OPERATIONS, WRITE_OPERATIONS, READ_RESPONSE_TIME, "+
				"WRITE_RESPONSE_TIME, ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, "+
				"DEFINED_VOLUME_CAPACITY, OVER_PROVISION_RATIO, "+
				"ALLOCATED_REAL_CAPACITY_BACKUP, ALLOCATED_REAL_CAPACITY_ESE, ALLOCATED_REAL_CAPACITY_STD, ALLOCATED_REAL_CAPACITY_OVERHEAD, "+
				"EXTENT_THRESHOLD, CONFIGURED_REAL_CAPACITY_BACKUP, CONFIGURED_REAL_CAPACITY_ESE";
		// Sorting by pool first keeps each pool's samples together and in time order within the
		// file.
		String orderbyFieldNames = "POOL_NUMBER, TIME_STAMP";
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, this.getPoolTableName(essID),
									"/extra/var/essni/F_POOL_PERF_SAMPLES_"+NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	//F_POOL_LONG_TERM_PERF_SAMPLES
	public int exportPoolLongTermPerformanceSamples(NIESSID essID) {
		//TIME_STAMP
		//Interval
		//POOL_NUMBER
		//allocated_Real_Capacity
		//total_Real_Capacity		
		//OVER_PROVISION_RATIO
		//ALLOCATED_REAL_CAPACITY_BACKUP
		//ALLOCATED_REAL_CAPACITY_ESE
		//ALLOCATED_REAL_CAPACITY_STD
		//ALLOCATED_REAL_CAPACITY_OVERHEAD
		//EXTENT_THRESHOLD
		//CONFIGURED_REAL_CAPACITY_BACKUP
		//CONFIGURED_REAL_CAPACITY_ESE
		String fieldNames = "TIME_STAMP, INTERVAL, POOL_NUMBER,"+
				"ALLOCATED_REAL_CAPACITY, TOTAL_REAL_CAPACITY, OVER_PROVISION_RATIO,"+
				"ALLOCATED_REAL_CAPACITY_BACKUP,ALLOCATED_REAL_CAPACITY_ESE,"+
				"ALLOCATED_REAL_CAPACITY_STD,ALLOCATED_REAL_CAPACITY_OVERHEAD,"+
				"EXTENT_THRESHOLD,CONFIGURED_REAL_CAPACITY_BACKUP,CONFIGURED_REAL_CAPACITY_ESE";
		String orderbyFieldNames = "POOL_NUMBER, TIME_STAMP";
		// Same pool-then-time ordering as the short-term pool export, so both files group rows the
		// same way.
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, this.getPoolLongTermTableName(essID),
									"/extra/var/essni/F_POOL_LONG_TERM_PERF_SAMPLES_"+NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	//F_VOLUME_PERF_PER_HOUR
	//F_VOLUME_PERF_PER_DAY
	//F_VOLUME_PERF_PER_WEEK
	public int exportVolumePerformanceSamples(NIESSID essID, NIVolumePerfQueryInterval interval) {
		String table_name = "";
		String fileName = "";
		// Any interval other than HOUR or DAY, including null, selects the week table and the week
		// file name.
		if (interval == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR)  {
			table_name = this.getVolumePerfSamplesPerHourTableName(essID);
			fileName = "F_VOLUME_PERF_PER_HOUR_";
		} else if (interval == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY) {
			table_name = this.getVolumePerfSamplesPerDayTableName(essID);
			fileName = "F_VOLUME_PERF_PER_DAY_";
		} else {
			table_name = this.getVolumePerfSamplesPerWeekTableName(essID);
			fileName = "F_VOLUME_PERF_PER_WEEK_";
		}
		//TIME_STAMP
		//Interval
		//VOLUME_NUMBER
		//VOLUME_LSS
		//SEQUENTIAL_READ_REQUESTS
		//SEQUENTIAL_WRITE_REQUESTS
		//SEQUENTIAL_READ_HITS
		//NONSEQUENTIAL_READ_REQUESTS
		//NONSEQUENTIAL_WRITE_REQUESTS
		//NONSEQUENTIAL_READ_HITS
		//CACHE_FAST_WRITE_READ_REQUESTS
		//CACHE_FAST_WRITE_REQUESTS
		//CACHE_FAST_WRITE_READ_HITS
		//NVS_SPACE_DELAYING_DFW
		//ACCUMULATED_READ_TIME
		//ACCUMULATED_WRITE_TIME
		//BYTES_READ
		//BYTES_WRITTEN
		String fieldNames = "TIME_STAMP, INTERVAL, VOLUME_NUMBER, VOLUME_LSS, "+
				"SEQUENTIAL_READ_REQUESTS, SEQUENTIAL_WRITE_REQUESTS, SEQUENTIAL_READ_HITS, "+
				"NONSEQUENTIAL_READ_REQUESTS, NONSEQUENTIAL_WRITE_REQUESTS, NONSEQUENTIAL_READ_HITS, "+
				"CACHE_FAST_WRITE_READ_REQUESTS, CACHE_FAST_WRITE_REQUESTS, CACHE_FAST_WRITE_READ_HITS, "+
				"NVS_SPACE_DELAYING_DFW, ACCUMULATED_READ_TIME, ACCUMULATED_WRITE_TIME, BYTES_READ, BYTES_WRITTEN";
		// Rows are grouped per volume, then in time order within each volume.
		String orderbyFieldNames = "VOLUME_NUMBER, TIME_STAMP";
		return exportPerformanceSamples(fieldNames, orderbyFieldNames, table_name,
					"/extra/var/essni/"+fileName+NIPerformanceDerbyObjectDatabase.getSerialNumber(essID));
	}
	
	/**
	 * export table with filtered fields
	 * @param fieldNames
	 * @param orderbyFieldNames
	 * @param tableName
	 * @param fileName
	 * @return 0 on success, an error code if the export failed
	 */
	private int exportPerformanceSamples(String fieldNames, String orderbyFieldNames, 
								String tableName, String fileName) {
    	// Stays 0 unless the export procedure throws, so callers can test for 0 to detect success.
    	int result = 0;
        // Derby's export procedure takes the select text, the target file, the column delimiter,
        // the character delimiter and the codeset, in that order.
        String sql = "CALL SYSCS_UTIL.SYSCS_EXPORT_QUERY (?,?,?,?,?)";
        logger.debug_general(sql);
        
        PreparedStatement ps = null;
        try {
            ps = this.connection.prepareStatement(sql);
            // The whole select is built here as text and passed as the first procedure argument.
            // Field, table and order names therefore cannot be bound as parameters.
            StringBuffer querySQL = new StringBuffer("select ");
            // A null or empty field list exports every column of the table.
            if (fieldNames != null && fieldNames.length() != 0) {
            	querySQL.append(" ").append(fieldNames).append(" ");
            } else {
            	querySQL.append(" * ");
            }
            querySQL.append(" from "+tableName).append(" ");
            // With no order-by names, the row order in the file is whatever Derby returns.
            if (orderbyFieldNames != null && orderbyFieldNames.length() > 0) {
            	querySQL.append(" order by ").append(orderbyFieldNames);
            }
            ps.setString(1, querySQL.toString());
            ps.setString(2, fileName);
            // Null delimiters and codeset make Derby use its defaults: comma columns,
            // double-quoted strings and the JVM's default encoding.
            ps.setString(3, null);
            ps.setString(4, null);
            ps.setString(5, null);
            ps.execute();
        } catch (SQLException e) {
        	logger.error("Failed to export table: " + tableName);
            logger.throwable(e);
            // error code for a failed export
            result = -1099681773;
        } finally {
        	// Runs on both success and failure, so the statement is released even when the export
        	// throws.
        	this.closeStatement(ps);
        }
    	return result;
	}
    
	/**
	 * @param id
	 *            - ESS ID
	 * @param from
	 *            - from Calendar time
	 * @param to
	 *            - to Calendar time
	 * @param interval_time
	 *            - interval
	 * @return volume performance data result
	 */
	public NIVolumeAverageSampleResult queryVolumePerformanceAverageByVolumeSamples(NIESSID id, 
			Calendar from, Calendar to, NIVolumePerfQueryInterval interval_time) {
		String table_name = "";
		// Table selection matches exportVolumePerformanceSamples: anything not HOUR or DAY,
		// including null, reads the week table.
		if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_HOUR)  {
			table_name = this.getVolumePerfSamplesPerHourTableName(id);
			logger.debug_general("Table name hour is:" + table_name);
		} else if (interval_time == NIVolumePerfQueryInterval.QUERY_DATA_BY_DAY) {
			table_name = this.getVolumePerfSamplesPerDayTableName(id);
			logger.debug_general("Table name day is:" + table_name);
		} else {
			table_name = this.getVolumePerfSamplesPerWeekTableName(id);
			logger.debug_general("Table name week is:" + table_name);
		}
		if (from != null && to != null) {
			logger.debug_general("Query volume performance average from =>" + from.getTime() + " , to =>" + to.getTime()+ " on" + table_name);
		} else if (from != null) {
			logger.debug_general("Query volume performance average from =>" + from.getTime() + " on" + table_name);
		} else if (to != null) {
			logger.debug_general("Query volume performance average to =>" + to.getTime() + " on" + table_name);
		} else {
			logger.debug_general("Query all volume performance average on"+ table_name);
		}

		// This caps the rows, not the columns. Each row is one volume, so any volume groups past
		// 65000 are dropped without an error.
		int queryResultMaxColumns = 65000;
		NIVolumeAverageSampleResult result = null;
		List<NIVolumePerformanceSampleData> sampleList = new ArrayList<NIVolumePerformanceSampleData>();
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			String sql_columns = "VOLUME_NUMBER, AVG(SEQUENTIAL_READ_REQUESTS), AVG(SEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns += " AVG(SEQUENTIAL_READ_HITS), AVG(NONSEQUENTIAL_READ_REQUESTS), AVG(NONSEQUENTIAL_WRITE_REQUESTS), ";
			sql_columns += " AVG(NONSEQUENTIAL_READ_HITS), AVG(CACHE_FAST_WRITE_READ_REQUESTS), ";
			sql_columns += " AVG(CACHE_FAST_WRITE_REQUESTS), AVG(CACHE_FAST_WRITE_READ_HITS), AVG(NVS_SPACE_DELAYING_DFW), ";
			sql_columns += " AVG(ACCUMULATED_READ_TIME), AVG(ACCUMULATED_WRITE_TIME), AVG(BYTES_READ), AVG(BYTES_WRITTEN)  ";
			String sql = "";
			// With neither bound set, all samples in the table are averaged.
			if (from == null && to == null) {
				// from null and to null
				sql = "select "+sql_columns+" from " + table_name+ " group by VOLUME_NUMBER";
				logger.debug_general("sql = ["+sql+"]");
				statement = connection.prepareStatement(sql);
			} else {
				// to null
				if (to == null) {
					// A missing end time defaults to now. This only rebinds the local parameter,
					// so the caller's Calendar is left unchanged.
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
				if (from == null) {
					// With only an end time, the bound is strict and excludes a sample stamped
					// exactly at `to`. In contrast, BETWEEN below includes both ends.
					sql = "select "+sql_columns+" from " + table_name+ " where TIME_STAMP < ? group by VOLUME_NUMBER";
					logger.debug_general("sql = ["+sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select "+sql_columns+" from " + table_name+ " where TIME_STAMP between ? and ? group by VOLUME_NUMBER";
					logger.debug_general("sql = ["+sql+"]");
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			statement.setMaxRows(queryResultMaxColumns);
			rs = statement.executeQuery();
			
			long volume_number = 0;
			Timestamp time_stamp = null;
			int interval = 0;
			long sequentialReadRequests = 0;
			long sequentialWriteRequests = 0;
			long sequentialReadHits = 0;
			long nonSequentialReadRequests = 0;
			long nonSequentialWriteRequests = 0;
			long nonSequentialReadHits = 0;
			long cacheFastWriteReadRequests = 0;
			long cacheFastWriteRequests = 0;
			long cacheFastWriteReadHits = 0;
			long nvsSpaceDelayingDFW = 0;
			long accumulatedReadTime = 0;
			long accumulatedWriteTime = 0;
			long bytesRead = 0;
			long bytesWritten = 0;
			while (rs.next()) {
				// Columns are read by position, so their order must match sql_columns: volume
				// number first, then the 14 averages in the same sequence as the constructor
				// arguments.
				volume_number = rs.getLong(1);
				// An average that is SQL NULL, for example when every value in a group is null, is
				// read as 0. Any fractional part of an average is lost when it is read as a long.
				sequentialReadRequests = rs.getLong(2);
				sequentialWriteRequests = rs.getLong(3);
				sequentialReadHits = rs.getLong(4);
				nonSequentialReadRequests = rs.getLong(5);
				nonSequentialWriteRequests = rs.getLong(6);
				nonSequentialReadHits = rs.getLong(7);
				cacheFastWriteReadRequests = rs.getLong(8);
				cacheFastWriteRequests = rs.getLong(9);
				cacheFastWriteReadHits = rs.getLong(10);
				nvsSpaceDelayingDFW = rs.getLong(11);
				accumulatedReadTime = rs.getLong(12);
				accumulatedWriteTime = rs.getLong(13);
				bytesRead = rs.getLong(14);
				bytesWritten = rs.getLong(15);
				// The volume number is rendered as at least four uppercase hex digits. For
				// example, 10 becomes "000A" and 4660 becomes "1234". Values above 0xFFFF produce
				// more digits.
				NIVolumePerformanceSampleData sample = new NIVolumePerformanceSampleDataImpl(
						new NIVolumeID(id, String.format("%04X", volume_number)),
						0L,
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
			// A query that matches no rows still succeeds, with an empty list and a 0 code.
			result = new NIVolumeAverageSampleResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			// error code for a failed volume sample query
			result =  new NIVolumeAverageSampleResultImpl(id, null, false, -1099681775L);
		} finally {
			// The result set is closed before its statement, on both the success and the failure
			// path.
			this.closeResultSet(rs);
			this.closeStatement(statement);
		}
		return result;
	}
}
