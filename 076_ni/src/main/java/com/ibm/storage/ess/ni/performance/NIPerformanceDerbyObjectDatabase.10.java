package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemLongTermSamplesResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NISystemSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NISystemLongTermSampleDataImpl;
import com.ibm.storage.ess.ni.results.NISystemLongTermSamplesResultImpl;
import com.ibm.storage.ess.ni.results.NISystemSampleDataImpl;
import com.ibm.storage.ess.ni.results.NISystemSamplesResultImpl;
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
 * Reads per-ESS system performance samples from Derby tables through the inherited connection.
 * Each query returns rows newest first and caps them at 10080.
 */
public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase {

	/**
	 * The logger.
	 */
	private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDerbyObjectDatabase.class);

	/**
	 * Query system performance samples
	 * @param id ESS id
	 * @param from from time
	 * @param to to time
	 * @return NISystemSamplesResult containing a list of NISystemSampleData
	 */
	public NISystemSamplesResult querySystemPerformanceSamples(NIESSID id, Calendar from, Calendar to) {
		if (from != null && to != null) {
			logger.debug_general("Query system performance samples from =>" + from.getTime() + " , to =>" + to.getTime());
		} else if (from != null) {
			logger.debug_general("Query system performance samples from =>" + from.getTime());
		} else if (to != null) {
			logger.debug_general("Query system performance samples to =>" + to.getTime());
		} else {
			logger.debug_general("Query all system performance samples");
		}
		NISystemSamplesResult result = null;
		List<NISystemSampleData> sampleList = new ArrayList<NISystemSampleData>();
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			String sql = "";
			if (from == null && to == null) {
				// The table name is built into the SQL text because JDBC parameters can bind
				// values only, not identifiers. The timestamps are the only bound parameters.
				sql = "select * from " + getSystemTableName(id) + " order by TIME_STAMP desc";
				statement = connection.prepareStatement(sql);
			} else {
				// A missing upper bound defaults to the current time. The new Calendar is assigned
				// to the local parameter only, so the caller's argument is never changed.
				if (to == null) {
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
				if (from == null) {
					// With no lower bound the upper limit is strict (<). In the other branch
					// BETWEEN includes both ends. A row exactly at the to time is therefore
					// returned only when from is also given.
					sql = "select * from " + getSystemTableName(id) + " where TIME_STAMP < ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					// If from is later than to, BETWEEN matches nothing and the result is a
					// successful empty list.
					sql = "select * from " + getSystemTableName(id) + " where TIME_STAMP between ? and ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			// Because of the descending order, the cap keeps the newest 10080 rows and drops older
			// ones in the range.
			statement.setMaxRows(10080); // 7 x 24 x 60 = 10080
			rs = statement.executeQuery();
			// These locals are overwritten on every row because all 55 columns are read each
			// iteration, so no value carries over from an earlier row.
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
			long allocatedRealCapacity = 0;
			long totalRealCapacity = 0;
			int powerUsage = 0;
			int averageTemperature = 0;
			int portSampleInterval = 0;
			long portHostReadOperations = 0;
			long portHostWriteOperations = 0;
			long portHostAccumulatedReadTime = 0;
			long portHostAccumulatedWriteTime = 0;
			long portHostBytesRead = 0;
			long portHostBytesWritten = 0;
			long portPPRCSendOperations = 0;
			long portPPRCReceiveOperations = 0;
			long portPPRCAccumulatedSendTime = 0;
			long portPPRCAccumulatedReceiveTime = 0;
			long portPPRCBytesSent = 0;
			long portPPRCBytesReceived = 0;
			long allocatedRealCapacityOnBackup = 0;
			long allocatedRealCapacityOnESE = 0;
			long allocatedRealCapacityOnSTD = 0;
			long allocatedRealCapacityOnOverhead = 0;
			long fbAllocatedRealCapacity = 0;
			long fbTotalRealCapacity = 0;
			long fbAllocatedRealCapacityOnBackup = 0;
			long fbAllocatedRealCapacityOnESE = 0;
			long fbAllocatedRealCapacityOnSTD = 0;
			long fbAllocatedRealCapacityOnOverhead = 0;
			long ckdAllocatedRealCapacity = 0;
			long ckdTotalRealCapacity = 0;
			long ckdAllocatedRealCapacityOnBackup = 0;
			long ckdAllocatedRealCapacityOnESE = 0;
			long ckdAllocatedRealCapacityOnSTD = 0;
			long ckdAllocatedRealCapacityOnOverhead = 0;
			long configuredRealCapacityOnBackup = 0;
			long configuredRealCapacityOnESE = 0;
			long fbConfiguredRealCapacityOnBackup = 0;
			long fbConfiguredRealCapacityOnESE = 0;
			long ckdConfiguredRealCapacityOnBackup = 0;
			long ckdConfiguredRealCapacityOnESE = 0;

			while (rs.next()) {
				// Columns are read by position, so this numbering must match the table's column
				// order exactly. A reordered or inserted column would shift values into the wrong
				// fields without any error. Under JDBC, a SQL NULL in a numeric column reads as 0.
				time_stamp = rs.getTimestamp(1);
				interval = rs.getInt(2);
				sequentialReadRequests = rs.getLong(3);
				sequentialWriteRequests = rs.getLong(4);
				sequentialReadHits = rs.getLong(5);
				nonSequentialReadRequests = rs.getLong(6);
				nonSequentialWriteRequests = rs.getLong(7);
				nonSequentialReadHits = rs.getLong(8);
				cacheFastWriteReadRequests = rs.getLong(9);
				cacheFastWriteRequests = rs.getLong(10);
				cacheFastWriteReadHits = rs.getLong(11);
				nvsSpaceDelayingDFW = rs.getLong(12);
				accumulatedReadTime = rs.getLong(13);
				accumulatedWriteTime = rs.getLong(14);
				bytesRead = rs.getLong(15);
				bytesWritten = rs.getLong(16);
				allocatedRealCapacity = rs.getLong(17);
				totalRealCapacity = rs.getLong(18);
				powerUsage = rs.getInt(19);
				averageTemperature = rs.getInt(20);
				portSampleInterval = rs.getInt(21);
				portHostReadOperations = rs.getLong(22);
				portHostWriteOperations = rs.getLong(23);
				portHostAccumulatedReadTime = rs.getLong(24);
				portHostAccumulatedWriteTime = rs.getLong(25);
				portHostBytesRead = rs.getLong(26);
				portHostBytesWritten = rs.getLong(27);
				portPPRCSendOperations = rs.getLong(28);
				portPPRCReceiveOperations = rs.getLong(29);
				portPPRCAccumulatedSendTime = rs.getLong(30);
				portPPRCAccumulatedReceiveTime = rs.getLong(31);
				portPPRCBytesSent = rs.getLong(32);
				portPPRCBytesReceived = rs.getLong(33);
				allocatedRealCapacityOnBackup = rs.getLong(34);
				allocatedRealCapacityOnESE = rs.getLong(35);
				allocatedRealCapacityOnSTD = rs.getLong(36);
				allocatedRealCapacityOnOverhead = rs.getLong(37);
				// The column order here is total then allocated. The constructor below takes
				// allocated then total, so the two orders must not be aligned by position.
				fbTotalRealCapacity = rs.getLong(38);
				fbAllocatedRealCapacity = rs.getLong(39);
				fbAllocatedRealCapacityOnBackup = rs.getLong(40);
				fbAllocatedRealCapacityOnESE = rs.getLong(41);
				fbAllocatedRealCapacityOnSTD = rs.getLong(42);
				fbAllocatedRealCapacityOnOverhead = rs.getLong(43);
				ckdTotalRealCapacity = rs.getLong(44);
				ckdAllocatedRealCapacity = rs.getLong(45);
				ckdAllocatedRealCapacityOnBackup = rs.getLong(46);
				ckdAllocatedRealCapacityOnESE = rs.getLong(47);
				ckdAllocatedRealCapacityOnSTD = rs.getLong(48);
				ckdAllocatedRealCapacityOnOverhead = rs.getLong(49);
				configuredRealCapacityOnBackup = rs.getLong(50);
				configuredRealCapacityOnESE = rs.getLong(51);
				fbConfiguredRealCapacityOnBackup = rs.getLong(52);
				fbConfiguredRealCapacityOnESE = rs.getLong(53);
				ckdConfiguredRealCapacityOnBackup = rs.getLong(54);
				ckdConfiguredRealCapacityOnESE = rs.getLong(55);

				// Rows without a timestamp are skipped rather than reported with a zero time.
				if (time_stamp != null) {
					// The constructor argument order differs from the column order. For example,
					// totalRealCapacity (column 18) is passed after the four
					// allocatedRealCapacityOn* values (columns 34 to 37).
					NISystemSampleData sample = new NISystemSampleDataImpl(id, time_stamp.getTime(), interval,
							sequentialReadRequests, sequentialWriteRequests, sequentialReadHits,
							nonSequentialReadRequests, nonSequentialWriteRequests, nonSequentialReadHits,
							cacheFastWriteReadRequests, cacheFastWriteRequests, cacheFastWriteReadHits,
							nvsSpaceDelayingDFW, accumulatedReadTime, accumulatedWriteTime,
							bytesRead, bytesWritten, allocatedRealCapacity, allocatedRealCapacityOnBackup,
							allocatedRealCapacityOnESE, allocatedRealCapacityOnSTD, allocatedRealCapacityOnOverhead,
							totalRealCapacity, powerUsage, averageTemperature, portSampleInterval,
							portHostReadOperations, portHostWriteOperations,
							portHostAccumulatedReadTime, portHostAccumulatedWriteTime,
							portHostBytesRead, portHostBytesWritten,
							portPPRCSendOperations, portPPRCReceiveOperations,
							portPPRCAccumulatedSendTime, portPPRCAccumulatedReceiveTime,
							portPPRCBytesSent, portPPRCBytesReceived,
							fbTotalRealCapacity, fbAllocatedRealCapacity, fbAllocatedRealCapacityOnBackup,
							fbAllocatedRealCapacityOnESE, fbAllocatedRealCapacityOnSTD, fbAllocatedRealCapacityOnOverhead,
							ckdTotalRealCapacity, ckdAllocatedRealCapacity, ckdAllocatedRealCapacityOnBackup,
							ckdAllocatedRealCapacityOnESE, ckdAllocatedRealCapacityOnSTD, ckdAllocatedRealCapacityOnOverhead,
							configuredRealCapacityOnBackup, configuredRealCapacityOnESE,
							fbConfiguredRealCapacityOnBackup, fbConfiguredRealCapacityOnESE,
							ckdConfiguredRealCapacityOnBackup, ckdConfiguredRealCapacityOnESE);
					sampleList.add(sample);
				}
			}
			logger.debug_general("Queried " + sampleList.size() + " system samples");
			// An empty range still counts as success, with an empty list and code 0.
			result = new NISystemSamplesResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query volume samples table");
			logger.throwable(e);
			// On failure the list is null, not empty, so callers must check the success flag
			// before using it.
			result = new NISystemSamplesResultImpl(id, null, false, -1099681775L);
		} finally {
			// Either handle may still be null here if prepareStatement or executeQuery threw. The
			// result set is closed before the statement that produced it.
			closeResultSet(rs);
			closeStatement(statement);
		}
		return result;
	}

	/**
	 * Query system long term performance samples
	 * @param id ESS id
	 * @param from from time
	 * @param to to time
	 * @return NISystemLongTermSamplesResult containing a list of NISystemLongTermSampleData
	 */
	public NISystemLongTermSamplesResult querySystemLongTermPerformanceSamples(NIESSID id, Calendar from, Calendar to) {
		if (from != null && to != null) {
			logger.debug_general("Query system long term performance samples from =>" + from.getTime() + " , to =>" + to.getTime());
		} else if (from != null) {
			logger.debug_general("Query system long term performance samples from =>" + from.getTime());
		} else if (to != null) {
			logger.debug_general("Query system long term performance samples to =>" + to.getTime());
		} else {
			logger.debug_general("Query all system long term performance samples");
		}
		NISystemLongTermSamplesResult result = null;
		List<NISystemLongTermSampleData> sampleList = new ArrayList<NISystemLongTermSampleData>();
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			String sql = "";
			if (from == null && to == null) {
				sql = "select * from " + getSystemLongTermTableName(id) + " order by TIME_STAMP desc";
				statement = connection.prepareStatement(sql);
			} else {
				// A missing upper bound defaults to now. As above, only the local reference is
				// replaced.
				if (to == null) {
					to = Calendar.getInstance();
					to.setTime(new Date());
				}
				if (from == null) {
					// The upper bound is strict here, while the BETWEEN branch below includes both
					// ends.
					sql = "select * from " + getSystemLongTermTableName(id) + " where TIME_STAMP < ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(to.getTime().getTime()));
				} else {
					sql = "select * from " + getSystemLongTermTableName(id)
							+ " where TIME_STAMP between ? and ? order by TIME_STAMP desc";
					statement = connection.prepareStatement(sql);
					statement.setTimestamp(1, new Timestamp(from.getTime().getTime()));
					statement.setTimestamp(2, new Timestamp(to.getTime().getTime()));
				}
			}
			// The cap keeps only the newest 10080 rows because of the descending order.
			statement.setMaxRows(10080); // 7 x 24 x 60 = 10080
			rs = statement.executeQuery();
			Timestamp time_stamp = null;
			int interval = 0;
			long allocatedRealCapacity = 0;
			long totalRealCapacity = 0;
			long allocatedRealCapacityOnBackup = 0;
			long allocatedRealCapacityOnESE = 0;
			long allocatedRealCapacityOnSTD = 0;
			long allocatedRealCapacityOnOverhead = 0;
			long fbAllocatedRealCapacity = 0;
			long fbTotalRealCapacity = 0;
			long fbAllocatedRealCapacityOnBackup = 0;
			long fbAllocatedRealCapacityOnESE = 0;
			long fbAllocatedRealCapacityOnSTD = 0;
			long fbAllocatedRealCapacityOnOverhead = 0;
			long ckdAllocatedRealCapacity = 0;
			long ckdTotalRealCapacity = 0;
			long ckdAllocatedRealCapacityOnBackup = 0;
			long ckdAllocatedRealCapacityOnESE = 0;
			long ckdAllocatedRealCapacityOnSTD = 0;
			long ckdAllocatedRealCapacityOnOverhead = 0;
			long configuredRealCapacityOnBackup = 0;
			long configuredRealCapacityOnESE = 0;
			long fbConfiguredRealCapacityOnBackup = 0;
			long fbConfiguredRealCapacityOnESE = 0;
			long ckdConfiguredRealCapacityOnBackup = 0;
			long ckdConfiguredRealCapacityOnESE = 0;

			while (rs.next()) {
				// Positional reads must track the long-term table's column order. Total is read
				// before allocated for both fb and ckd, which differs from the constructor's
				// argument order.
				time_stamp = rs.getTimestamp(1);
				interval = rs.getInt(2);
				allocatedRealCapacity = rs.getLong(3);
				totalRealCapacity = rs.getLong(4);
				allocatedRealCapacityOnBackup = rs.getLong(5);
				allocatedRealCapacityOnESE = rs.getLong(6);
				allocatedRealCapacityOnSTD = rs.getLong(7);
				allocatedRealCapacityOnOverhead = rs.getLong(8);
				fbTotalRealCapacity = rs.getLong(9);
				fbAllocatedRealCapacity = rs.getLong(10);
				fbAllocatedRealCapacityOnBackup = rs.getLong(11);
				fbAllocatedRealCapacityOnESE = rs.getLong(12);
				fbAllocatedRealCapacityOnSTD = rs.getLong(13);
				fbAllocatedRealCapacityOnOverhead = rs.getLong(14);
				ckdTotalRealCapacity = rs.getLong(15);
				ckdAllocatedRealCapacity = rs.getLong(16);
				ckdAllocatedRealCapacityOnBackup = rs.getLong(17);
				ckdAllocatedRealCapacityOnESE = rs.getLong(18);
				ckdAllocatedRealCapacityOnSTD = rs.getLong(19);
				ckdAllocatedRealCapacityOnOverhead = rs.getLong(20);
				configuredRealCapacityOnBackup = rs.getLong(21);
				configuredRealCapacityOnESE = rs.getLong(22);
				fbConfiguredRealCapacityOnBackup = rs.getLong(23);
				fbConfiguredRealCapacityOnESE = rs.getLong(24);
				ckdConfiguredRealCapacityOnBackup = rs.getLong(25);
				ckdConfiguredRealCapacityOnESE = rs.getLong(26);

				// Rows with a null timestamp are dropped.
				if (time_stamp != null) {
					NISystemLongTermSampleData sample = new NISystemLongTermSampleDataImpl(id, time_stamp.getTime(), interval,
							allocatedRealCapacity, allocatedRealCapacityOnBackup, allocatedRealCapacityOnESE,
							allocatedRealCapacityOnSTD, allocatedRealCapacityOnOverhead, totalRealCapacity,
							fbTotalRealCapacity, fbAllocatedRealCapacity, fbAllocatedRealCapacityOnBackup,
							fbAllocatedRealCapacityOnESE, fbAllocatedRealCapacityOnSTD, fbAllocatedRealCapacityOnOverhead,
							ckdTotalRealCapacity, ckdAllocatedRealCapacity, ckdAllocatedRealCapacityOnBackup,
							ckdAllocatedRealCapacityOnESE, ckdAllocatedRealCapacityOnSTD, ckdAllocatedRealCapacityOnOverhead,
							configuredRealCapacityOnBackup, configuredRealCapacityOnESE,
							fbConfiguredRealCapacityOnBackup, fbConfiguredRealCapacityOnESE,
							ckdConfiguredRealCapacityOnBackup, ckdConfiguredRealCapacityOnESE);
					sampleList.add(sample);
				}
			}
			logger.debug_general("Queried " + sampleList.size() + " system long term samples");
			result = new NISystemLongTermSamplesResultImpl(id, sampleList, true, 0L);
		} catch (SQLException e) {
			logger.error("Failed to query system long term samples table");
			logger.throwable(e);
			// A failed query returns a null list with the same error code as the short-term query.
			result = new NISystemLongTermSamplesResultImpl(id, null, false, -1099681775L);
		} finally {
			closeResultSet(rs);
			closeStatement(statement);
		}
		return result;
	}

}
