/*
 * Collects per-rank performance counters from a storage server and turns each pair of successive
 * samples into one row of rates, transfer sizes and response times. getStatistics must run first:
 * it queries the performance service and keeps the result array, which outputStatistics then
 * sorts, converts and compares against the raw counters kept from the previous pass.
 * convertResultInfo builds one raw row per rank, using the logical configuration service for RAID
 * type, array count and rank group, and prev_ranks for the earlier sample. The prev_ranks table
 * and prev_iteration_time carry state from one collection pass to the next.
 */
package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.perfcollectcli.ArrayVector;
import com.ibm.storage.perfcollectcli.Comparators;
import com.ibm.storage.perfcollectcli.Delta4Byte;
import com.ibm.storage.perfcollectcli.Globals;
import com.ibm.storage.perfcollectcli.Log;
import com.ibm.storage.perfcollectcli.OutputModule;
import com.ibm.storage.perfcollectcli.handlers.columns.RankPerfStatsColumns;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class RankPerfStatsHandler extends PerfStatsHandler {

	private static final String LOG_ID = "RankPerfStatsHandler: ";

	private static final int DDMS_PER_ARRAY = 8;

	private static final java.text.DateFormat date_format = java.text.DateFormat
			.getDateInstance(java.text.DateFormat.SHORT);
	private static final java.text.DateFormat time_format = java.text.DateFormat
			.getTimeInstance(java.text.DateFormat.SHORT);

	/**
	 * Maps each NIRankID to a RankContainer holding its last raw row and sample time; entries are
	 * replaced every pass and dropped for ranks not processed in the current pass.
	 */
	private Hashtable prev_ranks = new Hashtable();

	/**
	 * Latest query result, set by getStatistics and read by outputStatistics; null or empty means
	 * there is nothing to output.
	 */
	private NIRankPerformanceResult[] ranks = null;
	private Comparator rank_comparator = Comparators
			.getNIRankPerformanceResultComparator();

	/**
	 * Start time for the next header block; it begins at the epoch and is replaced by each pass's
	 * collection time after the header is written.
	 */
	private java.util.Date prev_iteration_time = new java.util.Date(0);

	/** the column headers for this class */
	private static final Vector headers = new Vector(
			RankPerfStatsColumns.getInstance().getColumns());

	/**
	 * Gather the rank performance statistics from the CLI and keep them
	 * for the next output.
	 */
	public void getStatistics(NIServices conn, String ess, Date cliDate)
			throws HandlerException {

		// Resets ranks before the query so that a failed or empty query leaves nothing from an
		// earlier pass for outputStatistics to emit.
		Log.debug(LOG_ID + "getStatistics()");

		NIESSID ess_id = getESSID(ess);

		NIPerformanceService performance = conn.getPerformanceService();
		ranks = null;

		try {
			Log.info("Rank.queryingData", new Object[] { ess_id });
			ranks = performance.queryRankPerformance(ess_id);
			if (ranks != null) {
				Log.debug(LOG_ID + ": rank performance query found "
						+ ranks.length + " ranks");
			}
		} catch (NIUnavailableServerException e) {
			throw new HandlerException("Rank.NIUnavailableServerException", e,
					null);
		} catch (NIUnsupportedException e) {
			throw new HandlerException("Rank.NIUnsupportedException", e,
					new Object[] { "NIPerformanceService.queryRankPerformance()" });
		} catch (NIUnauthorizedServerException e) {
			throw new HandlerException(
					"Rank.NIUnauthorizedServerException", e, null);
		} catch (NIServerException e) {
			throw new HandlerException("Rank.NIServerException", e,
					new Object[] { "NIPerformanceService.queryRankPerformance()" });
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new HandlerException(
					"Rank.ArrayIndexOutOfBoundsException",
					e, new Object[] { "NIPerformanceService.queryRankPerformance()" });
		}

		// An empty or null result only logs a warning; outputStatistics then returns null.
		if( ranks == null || ranks.length == 0 ) {
			Log.warn("Rank.noRankData");
			return;
		}
		
	}

	/**
	 * Builds and outputs one delta row per rank that also has a stored previous sample, then
	 * stores the current raw rows as the baseline for the next pass. Returns the emitted rows, an
	 * empty Vector on a first pass, or null when getStatistics found no ranks.
	 */
	public Vector outputStatistics(NIServices service, String ess,
			Date collection_time) throws HandlerException {
		
		if( ranks == null || ranks.length == 0 )
			return null;

		Vector rankPerf = new Vector();

		// determine whether or not we output headers.
		// they have to be output if there is any rank
		// for which there was a previous collection.
		// if headers are going to be output,  then they have to
		// be output before any data.
		boolean output = false;
		// Headers must come before any data row, so this pre-scan only looks for a rank that
		// already has a stored sample; an unsuccessful rank is logged and the scan goes on.
		if (prev_ranks.size() > 0){
			for (int i = 0; i < ranks.length; i++){
				try {
					NIRankPerformanceResult rank = ranks[i];
										
					if( !rank.isSuccessful()){
						throw new HandlerException("Rank.notSuccessful",
								new Object[] { new Integer(i), Integer.toHexString(rank.getCode()), rank });
					}
					
					NIRankID rank_id = rank.getRank();
					
					// if we have collected previous stats for this rank
					if( rank_id != null && prev_ranks.containsKey(rank_id)) {
						output = true;
						break;
					}
				} catch (HandlerException e) {
					Log.error(e.getCode(), e, true);
				}
			}
		}
		if (output){
			Log.info("Rank.outputtingHeaders");
			OutputModule.outputPerfStatsHeader(prev_iteration_time,
					collection_time, headers, "Rank Level Statistics");
		}
		
		// Updated only after the header is written, so that the header spans from the previous
		// collection time to this one.
		prev_iteration_time = collection_time;
		Hashtable current_ranks = new Hashtable();
		Log.info("Rank.processingRankData");
		// Sorts the stored array in place, which fixes the order of the output rows.
		Arrays.sort(ranks, rank_comparator);
		for (int i = 0; i < ranks.length; i++) {
			// Failures are caught per rank, so one bad rank does not stop the others; such a rank
			// is also left out of current_ranks and so loses its stored baseline below.
			try {
				NIRankPerformanceResult rank = ranks[i];

				if (rank == null)
					throw new HandlerException("Rank.rankNull",
							new Object[] { new Integer(i) });

				if( !rank.isSuccessful()){
					throw new HandlerException("Rank.notSuccessful",
							new Object[] { new Integer(i), Integer.toHexString(rank.getCode()), rank });
				}
				
				NIRankID rank_id = rank.getRank();
				if (rank_id == null)
					throw new HandlerException("Rank.rankIDNull",
							new Object[] { new Integer(i) });

				// Must run before prev_ranks.put at the end of this iteration, because
				// convertResultInfo reads the stored previous sample to compute rates and sample
				// time.
				Vector curr_raw = convertResultInfo(rank, service);
				Log.debug(LOG_ID + "Raw: " + curr_raw);
				if (prev_ranks.containsKey(rank_id)) {
					// calculate the deltas and output
					Vector delta = delta(curr_raw, ((RankContainer) prev_ranks
							.get(rank_id)).getRawData());

					Log.debug(LOG_ID + "Delta: " + delta);

					// Scale factor applied to the byte counters and byte-based averages: 128 *
					// 1024 / 1000 = 131.072, so a delta of 10 becomes 1310.72.
					double KB_per_128KiB = (128 * 1024) / 1000.;
					Log.debug(LOG_ID + "[byte_multiplier = " + KB_per_128KiB
							+ "][time_multiplier = " + 16
							+ "]");

					// multiply the stats with the new byte counter by
					// the byte_multiplier, which is reported in bytes
					Long bytes_read = (Long) delta
							.get(RankPerfStatsColumns.KILOBYTES_READ.getIndex());
					Long bytes_written = (Long) delta
							.get(RankPerfStatsColumns.KILOBYTES_WRITTEN
									.getIndex());
					delta.set(RankPerfStatsColumns.KILOBYTES_READ.getIndex(),
							new Double(bytes_read.doubleValue()
									* KB_per_128KiB));
					delta.set(RankPerfStatsColumns.KILOBYTES_WRITTEN
							.getIndex(),
							new Double(bytes_written.doubleValue()
									* KB_per_128KiB));
					Double read_rate = (Double) delta
							.get(RankPerfStatsColumns.AVERAGE_READ_RATE_KBPS
									.getIndex());
					Double write_rate = (Double) delta
							.get(RankPerfStatsColumns.AVERAGE_WRITE_RATE_KBPS
									.getIndex());
					delta.set(
							RankPerfStatsColumns.AVERAGE_READ_RATE_KBPS
									.getIndex(),
							new Double(read_rate.doubleValue()
									* KB_per_128KiB));
					delta.set(
							RankPerfStatsColumns.AVERAGE_WRITE_RATE_KBPS
									.getIndex(),
							new Double(write_rate.doubleValue()
									* KB_per_128KiB));
					Double read_xfr_size = (Double) delta
							.get(RankPerfStatsColumns.AVERAGE_READ_XFR_SIZE
									.getIndex());
					Double write_xfr_size = (Double) delta
							.get(RankPerfStatsColumns.AVERAGE_WRITE_XFR_SIZE
									.getIndex());
					delta.set(RankPerfStatsColumns.AVERAGE_READ_XFR_SIZE
							.getIndex(),
							new Double(read_xfr_size.doubleValue()
									* KB_per_128KiB));
					delta.set(RankPerfStatsColumns.AVERAGE_WRITE_XFR_SIZE
							.getIndex(),
							new Double(write_xfr_size.doubleValue()
									* KB_per_128KiB));

					// multiply the response time stats by the appropriate unit
					// of time
					Double average_read_time = (Double) delta
							.get(RankPerfStatsColumns.AVERAGE_READ_RESPONSE_TIME
									.getIndex());
					Double average_write_time = (Double) delta
							.get(RankPerfStatsColumns.AVERAGE_WRITE_RESPONSE_TIME
									.getIndex());
					delta.set(
							RankPerfStatsColumns.AVERAGE_READ_RESPONSE_TIME
									.getIndex(),
							new Double(average_read_time.doubleValue()
									* 16.0));
					delta.set(
							RankPerfStatsColumns.AVERAGE_WRITE_RESPONSE_TIME
									.getIndex(),
							new Double(average_write_time.doubleValue()
									* 16.0));

					// multiply the total time by the appropriate unit of time
					Long read_time = (Long) delta
							.get(RankPerfStatsColumns.READ_TOTAL_TIME_MS
									.getIndex());
					Long write_time = (Long) delta
							.get(RankPerfStatsColumns.WRITE_TOTAL_TIME_MS
									.getIndex());
					delta.set(RankPerfStatsColumns.READ_TOTAL_TIME_MS
							.getIndex(), new Long(read_time.longValue()
							* 16L));
					delta.set(RankPerfStatsColumns.WRITE_TOTAL_TIME_MS
							.getIndex(), new Long(write_time.longValue()
							* 16L));

					// Only ranks with a stored previous sample reach this point, so a rank's first
					// sighting writes nothing and only seeds the baseline.
					OutputModule.outputStats(delta);

					rankPerf.addElement(delta);
				}

				// Stored whether or not a row was output, with the rank's own sample time so that
				// the next pass can compute the elapsed seconds.
				prev_ranks.put(rank_id, new RankContainer(curr_raw, ranks[i]
						.getTime()));
				// Only presence in current_ranks matters; the value is never read.
				current_ranks.put(rank_id, "");
			} catch (HandlerException e) {
				Log.error(e.getCode(), e, true);
			}
		}

		// remove all of the stale ranks from the prev_ranks structure
		Enumeration rank_keys = prev_ranks.keys();
		while (rank_keys.hasMoreElements()) {
			NIRankID rank_id = (NIRankID) rank_keys.nextElement();
			if (!current_ranks.containsKey(rank_id)) {
				prev_ranks.remove(rank_id);
			}
		}

		return rankPerf;
	}

	/**
	 * Returns null; outputStatistics calls the two-argument overload, which needs the service for
	 * the configuration lookup.
	 */
	protected Vector convertResultInfo(NIResult stats) throws HandlerException {
		return null;
	}

	/**
	 * Produces the raw row for one rank: current counters wrapped as Delta4Byte, configuration
	 * details, and rates derived against the previous stored sample when one exists. The counter
	 * columns of this row are read back as the previous data on the next pass, so their column
	 * positions and types must stay stable.
	 */
	protected Vector convertResultInfo(NIResult stats, NIServices service)
			throws HandlerException {

		NIRankPerformanceResult rank = (NIRankPerformanceResult) stats;

		Vector values = new ArrayVector(RankPerfStatsColumns.getInstance()
				.getNumberColumns());

		NIRankID rank_id = rank.getRank();
		rank_id.getESS();

		long bytes_read = rank.getBytesRead();
		long bytes_written = rank.getBytesWritten();
		long read_response_time = rank.getRankReadResponseTime();
		long write_response_time = rank.getRankWriteResponseTime();
		long read_operations = rank.getReadOperations();
		long write_operations = rank.getWriteOperations();

		Log.info("Rank.processingData", new Object[] { rank_id });
		Log.debug(LOG_ID + "Rank " + rank_id + ": [bytes_read = " + bytes_read
				+ "][bytes_written = " + bytes_written
				+ "][read_response_time = " + read_response_time
				+ "][write_response_time = " + write_response_time
				+ "][read_operations = " + read_operations
				+ "][write_operations = " + write_operations + "]");

		Log.info("Rank.retrievingConfig", new Object[] { rank_id });
		NILogicalConfigurationService logical = service
				.getLogicalConfigurationService();
		NIRank rank_obj = null;
		try {
			// Looks up only this rank's configuration; an empty resource list raises
			// IndexOutOfBoundsException at get(0), reported as Rank.noRankConfiguration.
			NIConfigQueryResult ranks_result = logical
					.getRanks(new NIRankID[] { rank_id });
			if (ranks_result == null)
				throw new HandlerException("Rank.nullRanks", null,
						new Object[] { rank_id });

			List ranks_list = ranks_result.getResourceList();
			rank_obj = (NIRank) ranks_list.get(0);

			if (rank_obj == null)
				throw new HandlerException("Rank.nullRankObject", null,
						new Object[] { rank_id });
		} catch (NIUnavailableServerException e) {
			throw new HandlerException("Rank.NIUnavailableServerException", e,
					null);
		} catch (NIUnsupportedException e) {
			throw new HandlerException("Rank.NIUnsupportedException", e,
					new Object[] { "NILogicalConfigurationService.getRanks" });
		} catch (NIUnauthorizedServerException e) {
			throw new HandlerException("Rank.NIUnauthorizedServerException", e,
					null);
		} catch (NIServerException e) {
			throw new HandlerException("Rank.NIServerException", e,
					new Object[] { "NILogicalConfigurationService.getRanks" });
		} catch (IndexOutOfBoundsException e) {
			throw new HandlerException("Rank.noRankConfiguration", e,
					new Object[] { rank_id });
		}

		Log.info("Rank.determiningRaidType", new Object[] { rank_id });

		// Any RAID type other than the two recognised classes leaves the column as an empty
		// string.
		String raid_type = "";
		NIRaidType raid = rank_obj.getRAIDType();
		if (raid instanceof NIRaidType10) {
			raid_type = "RAID-10";
		} else if (raid instanceof NIRaidType5) {
			raid_type = "RAID-5";
		}

		Log.debug(LOG_ID + "Rank " + rank_id + ": [raid_type = " + raid_type
				+ "]");

		Log.info("Rank.determiningNumArrays", new Object[] { rank_id });
		NIArrayID[] arrays = rank_obj.getArrayIDs();
		Long num_arrays = new Long(arrays.length);

		Log.debug(LOG_ID + "Rank " + rank_id + ": [num_arrays = " + num_arrays
				+ "]");

		int rankGroup = rank_obj.getRankGroup();

		// Get previous data
		Vector prev_data = null;
		Calendar prev_cal = null;
		// Reads the baseline stored by outputStatistics on the previous pass; it is absent on a
		// rank's first pass.
		if (prev_ranks.containsKey(rank_id)) {
			RankContainer rc = (RankContainer) prev_ranks.get(rank_id);
			prev_data = rc.getRawData();
			prev_cal = rc.getCalendar();
		}
		if (prev_data != null && prev_cal != null) {
			Log.info("Rank.previousData", new Object[] { rank_id });
			Log.debug(LOG_ID + "Rank " + rank_id + ": [prev_data = "
					+ prev_data + "][prev_cal = " + prev_cal + "]");
		}

		Log.info("Rank.calculatingUtilization", new Object[] { rank_id });

		Calendar curr_cal = rank.getTime();
		if (curr_cal == null) {
			Log.warn("Rank.calendarUndefined");
		}

		// Stays zero when either timestamp is missing; every rate below then falls back to
		// Globals.ZERO_D instead of dividing by zero.
		Double sample_time = Globals.ZERO_D;
		if (curr_cal != null && prev_cal != null) {
			// Elapsed seconds between samples, e.g. a gap of 60000 ms gives 60.0.
			long total_time = curr_cal.getTimeInMillis()
					- prev_cal.getTimeInMillis();
			sample_time = new Double(((double) total_time / 1000.));
		}

		Log.debug(LOG_ID + "Rank " + rank_id + ": [sample_time = "
				+ sample_time + "]");

		Log.info("Rank.calculatingIO", new Object[] { rank_id });

		// Without previous data these derived columns stay as empty strings in the raw row.
		Object read_ops_ps = "";
		Object write_ops_ps = "";
		Object read_rate = "";
		Object write_rate = "";
		Object read_xfr_size = "";
		Object write_xfr_size = "";
		Object avg_read_response = "";
		Object avg_write_response = "";

		if (prev_data != null) {
			// The previous counters come back from the Delta4Byte objects this method stored in
			// the raw row on the last pass.
			Delta4Byte prev_bytes_read = (Delta4Byte) prev_data
					.get(RankPerfStatsColumns.KILOBYTES_READ.getIndex());
			Delta4Byte prev_bytes_written = (Delta4Byte) prev_data
					.get(RankPerfStatsColumns.KILOBYTES_WRITTEN.getIndex());
			Delta4Byte prev_read_operations = (Delta4Byte) prev_data
					.get(RankPerfStatsColumns.READ_OPERATIONS.getIndex());
			Delta4Byte prev_write_operations = (Delta4Byte) prev_data
					.get(RankPerfStatsColumns.WRITE_OPERATIONS.getIndex());
			Delta4Byte prev_read_response_time = (Delta4Byte) prev_data
					.get(RankPerfStatsColumns.READ_TOTAL_TIME_MS.getIndex());
			Delta4Byte prev_write_response_time = (Delta4Byte) prev_data
					.get(RankPerfStatsColumns.WRITE_TOTAL_TIME_MS.getIndex());

			// Each counter delta comes from the delta4byte helper applied to the current value and
			// the stored previous value.
			long read_ops_delta = delta4byte(read_operations,
					prev_read_operations.longValue());
			long write_ops_delta = delta4byte(write_operations,
					prev_write_operations.longValue());
			Log.debug(LOG_ID + "Rank " + rank_id + ": [read_ops_delta = "
					+ read_ops_delta + "][write_ops_delta = "
					+ write_ops_delta + "]");

			long read_kb_delta = delta4byte(bytes_read, prev_bytes_read
					.longValue());
			long write_kb_delta = delta4byte(bytes_written, prev_bytes_written
					.longValue());
			Log.debug(LOG_ID + "Rank " + rank_id + ": [read_kb_delta = "
					+ read_kb_delta + "][write_kb_delta = " + write_kb_delta
					+ "]");

			long read_time_delta = delta4byte(read_response_time,
					prev_read_response_time.longValue());
			long write_time_delta = delta4byte(write_response_time,
					prev_write_response_time.longValue());
			Log.debug(LOG_ID + "Rank " + rank_id + ": [read_time_delta = "
					+ read_time_delta + "][write_time_delta = "
					+ write_time_delta + "]");

			// Per-second rates divide the counter deltas by sample_time; for example 1200 read
			// operations over 60.0 s gives 20.0.
			read_ops_ps = sample_time.doubleValue() != 0 ? new Double(
					read_ops_delta / sample_time.doubleValue())
					: Globals.ZERO_D;
			write_ops_ps = sample_time.doubleValue() != 0 ? new Double(
					write_ops_delta / sample_time.doubleValue())
					: Globals.ZERO_D;
			read_rate = sample_time.doubleValue() != 0 ? new Double(
					read_kb_delta / sample_time.doubleValue()) : Globals.ZERO_D;
			write_rate = sample_time.doubleValue() != 0 ? new Double(
					write_kb_delta / sample_time.doubleValue())
					: Globals.ZERO_D;
			// Per-operation averages divide by the operation delta and are zero when no operations
			// occurred; 2400 read units over 1200 operations gives 2.0 before outputStatistics
			// scales it.
			read_xfr_size = read_ops_delta != 0 ? new Double(read_kb_delta
					/ (double) read_ops_delta) : Globals.ZERO_D;
			write_xfr_size = write_ops_delta != 0 ? new Double(write_kb_delta
					/ (double) write_ops_delta) : Globals.ZERO_D;
			avg_read_response = read_ops_delta != 0 ? new Double(
					read_time_delta / (double) read_ops_delta)
					: Globals.ZERO_D;
			avg_write_response = write_ops_delta != 0 ? new Double(
					write_time_delta / (double) write_ops_delta)
					: Globals.ZERO_D;
		}

		Log.debug(LOG_ID + "Rank " + rank_id + ": [read_ops_ps = "
				+ read_ops_ps + "][write_ops_ps = " + write_ops_ps
				+ "][read_rate = " + read_rate + "][write_rate = " + write_rate
				+ "][read_xfr_size = " + read_xfr_size + "][write_xfr_size = "
				+ write_xfr_size + "][avg_read_response = " + avg_read_response
				+ "][avg_write_response = " + avg_write_response + "]");

		Log.info("Rank.populatingVector", new Object[] { rank_id });
		try {
			// The rank number is written as hex with a 0x prefix, so rank 26 becomes "0x1a".
			values.set(RankPerfStatsColumns.RANK_ID.getIndex(), "0x"
					+ Integer.toHexString(rank_id.getRankNumber()));
			values
					.set(RankPerfStatsColumns.RAID_TYPE.getIndex(), raid_type);
			values.set(RankPerfStatsColumns.NUMBER_OF_ARRAYS.getIndex(),
					num_arrays);
			values.set(RankPerfStatsColumns.AVERAGE_READ_RATE_OPS.getIndex(),
					read_ops_ps);
			values.set(RankPerfStatsColumns.AVERAGE_WRITE_RATE_OPS.getIndex(),
					write_ops_ps);
			values.set(RankPerfStatsColumns.AVERAGE_READ_RATE_KBPS.getIndex(),
					read_rate);
			values.set(RankPerfStatsColumns.AVERAGE_WRITE_RATE_KBPS.getIndex(),
					write_rate);
			values.set(RankPerfStatsColumns.AVERAGE_READ_XFR_SIZE.getIndex(),
					read_xfr_size);
			values.set(RankPerfStatsColumns.AVERAGE_WRITE_XFR_SIZE.getIndex(),
					write_xfr_size);
			values.set(RankPerfStatsColumns.AVERAGE_READ_RESPONSE_TIME
					.getIndex(), avg_read_response);
			values.set(RankPerfStatsColumns.AVERAGE_WRITE_RESPONSE_TIME
					.getIndex(), avg_write_response);
			// Raw counters are kept as Delta4Byte so that the next pass can compute deltas from
			// them.
			values.set(RankPerfStatsColumns.READ_OPERATIONS.getIndex(),
					new Delta4Byte(read_operations));
			values.set(RankPerfStatsColumns.WRITE_OPERATIONS.getIndex(),
					new Delta4Byte(write_operations));
			values.set(RankPerfStatsColumns.KILOBYTES_READ.getIndex(),
					new Delta4Byte(bytes_read));
			values.set(RankPerfStatsColumns.KILOBYTES_WRITTEN.getIndex(),
					new Delta4Byte(bytes_written));
			// The average response time can be recomputed as
			// {READ,WRITE}_TOTAL_TIME_MS delta / {READ,WRITE}_OPERATIONS delta
			values.set(RankPerfStatsColumns.READ_TOTAL_TIME_MS.getIndex(),
					new Delta4Byte(read_response_time));
			values.set(RankPerfStatsColumns.WRITE_TOTAL_TIME_MS.getIndex(),
					new Delta4Byte(write_response_time));
			// Sample time of zero marks a row with no previous sample or a missing timestamp.
			values.set(RankPerfStatsColumns.SAMPLE_TIME.getIndex(), sample_time);
			values.set(RankPerfStatsColumns.RANK_GROUP.getIndex(), new Integer(
					rankGroup));
		} catch (NumberFormatException e) {
			throw new HandlerException("Rank.NumberFormatException", e, null);
		}

		return values;
	}

	/**
	 * Pairs a rank's raw row with the sample time it was taken at; this is the value type stored
	 * in prev_ranks.
	 */
	private class RankContainer {
		private Vector raw_data = null;
		private Calendar calendar = null;

		public RankContainer(Vector raw_data, Calendar calendar) {
			this.raw_data = raw_data;
			this.calendar = calendar;
		}

		public Vector getRawData() {
			return this.raw_data;
		}

		public Calendar getCalendar() {
			return this.calendar;
		}

		/**
		 * Two containers are equal only when both the raw rows and the calendars are equal.
		 */
		public boolean equals(Object o) {
			RankContainer rc = (RankContainer) o;
			return raw_data.equals(rc.getRawData())
					&& calendar.equals(rc.getCalendar());
		}
	}
}
