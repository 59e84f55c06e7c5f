/*
 * Turns a raw performance-sample CSV into a readable CSV with display titles, column headers and
 * derived metrics. format reads the raw file line by line. A line equal to a section title in
 * NIPerformanceConstants.TITLE_COLUMN_NAME_PERF starts a section and emits its header; every other
 * line goes, with the current title, to convertRawPerfDataByRT, which maps raw cells to output
 * columns by section type. Pool sections call getPoolName, which queries extent pools through the
 * internal message router and caches number-to-name pairs in the instance. format sets the essID
 * field and resets the retry counter before any conversion runs.
 */
package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIPerformanceServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIExportSamplesResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.constants.NIPerformanceConstants;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIInternalMessageRouterSender;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.results.NIExportSamplesResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls sharing one instance share essID, the retry counter and the pool cache, and the pool cache
 * persists from one format call to the next on the same instance.
 */
public class NIPerformanceExportFormatter {
	
	private static final Logger logger = NILoggerFactory.getLogger(NIPerformanceExportFormatter.class);
	
	/**
	 * Target system of the current format call. Conversion writes it into system rows and builds
	 * volume and LSS IDs from it. getPoolName sends it as the query argument and uses its text in
	 * command addresses.
	 */
	private NIESSID essID = null;
	/**
	 * Cap on failed pool queries per format call; once it is reached, getPoolName returns null
	 * without querying, so pool rows fall back to the raw pool number.
	 */
	private static final int POOL_MAP_MAX_RETRIES = 3;
	/**
	 * Counts pool queries whose send failed; it is reset to 0 at the start of each format call,
	 * not for each pool lookup.
	 */
	private int poolMapRetriesCounter = 0;
	/**
	 * Pool number to user name, null until the first query gets past the send; each later query
	 * replaces it, and format never clears it.
	 */
	private Map<Integer, String> poolMap = null;
	
	// convert raw csv to human readable csv
	public NIExportSamplesResult format(NIESSID essID, String absoluteRawDataPath) throws NIUnavailableServerException, NIServerException,
		NIUnsupportedException, NIUnauthorizedServerException {
		
		// Stored so the private conversion and pool-lookup methods, which take no ESS parameter,
		// work on the same system.
		this.essID = essID;
		
		File rawDataFile = new File(absoluteRawDataPath);
		String essSN = NIPerformanceServiceAgent.getSerialNumber(essID);
		// The output path depends only on the serial number, so a new export for the same system
		// replaces the previous file.
		File formattedDataFile = new File("/extra/var/essni/FORMATTED_PERF_SAMPLES_" + essSN + ".csv");

		// first delete the old human readable perf file if it exists
		if (formattedDataFile.exists()) {

			// If the delete fails, the method stops with a failure result (null path, false, 2L)
			// instead of writing over the existing file.
			boolean isDeleted = formattedDataFile.delete();
			
			if (!isDeleted) {
				logger.error("Fail to delete " + formattedDataFile.getName());
				return new NIExportSamplesResultImpl(null, false, 2L);
			}
			
		}

		// create the file
		try {
			
			// createNewFile returns false if a file already exists at the path; that case and an
			// IOException give the same failure result as a failed delete.
			boolean isCreated = formattedDataFile.createNewFile();
			
			if (!isCreated) {
				logger.error("Fail to create " + formattedDataFile.getName());
				return new NIExportSamplesResultImpl(null, false, 2L);
			}
			
		} catch (IOException e) {
			logger.throwable(e);
			return new NIExportSamplesResultImpl(null, false, 2L);
		}

		BufferedReader reader = null;
		BufferedWriter writer = null;
		
		String line; 
		// Raw title of the section being read; null until the first title line, then carried to
		// every following data line.
		String title = null;
		boolean isContent = false;
		// Resetting here gives each export its own three failed pool queries, while a poolMap
		// cached by an earlier call still answers hits.
		poolMapRetriesCounter = 0;
		
		try {
			
			// FileReader and FileWriter use the platform default charset, and FileWriter truncates
			// the file just created.
			reader = new BufferedReader(new FileReader(rawDataFile));
			writer = new BufferedWriter(new FileWriter(formattedDataFile));
			
			while((line = reader.readLine()) != null) {
				
				// Trimming lets a title line with surrounding whitespace still match the table
				// exactly, and strips spaces before the first and after the last cell.
				line = line.trim();
				// One output record is built per input line and written in a single write.
				StringBuffer csvLine = new StringBuffer();				
				// Set for every line and cleared only on a title match, so each line becomes
				// either a header or a data row, never both.
				isContent = true;
				
				// Table rows are searched in order. Element 0 of a row is the raw title, element 1
				// the display title and element 2 the column-name array, and the first exact match
				// ends the search.
				OUTER:
				for (int i = 0; i < NIPerformanceConstants.TITLE_COLUMN_NAME_PERF.length; i++) {
					
					if (line.equals(NIPerformanceConstants.TITLE_COLUMN_NAME_PERF[i][0])) {
						
						if (title != null) {
							
							// A blank separator line comes before a section only when its title
							// differs from the previous one; a repeated title emits its header
							// again with no gap. Example: titles A, A, B give header A, header A,
							// blank line, header B.
							if (!title.equals(line)) {
								csvLine.append("\r\n");
							}
							
						}
						
						// Remembered so the following data lines are converted with this section's
						// layout.
						title = line;
						isContent = false;
						// The display title sits on its own line ending in CRLF. The quoted,
						// comma-separated column names follow in the same buffer and form the
						// header line that writer.newLine ends.
						csvLine.append("\"").append(NIPerformanceConstants.TITLE_COLUMN_NAME_PERF[i][1]).append("\"").append("\r\n");

						String[] columns = (String[]) NIPerformanceConstants.TITLE_COLUMN_NAME_PERF[i][2];

						for (int j = 0; j < columns.length; j++) {

							// Column names are quoted as they stand, with no doubling of inner
							// quotes as is done for data cells.
							csvLine.append("\"").append(columns[j]).append("\"");
							
							if (j != columns.length - 1) {
								csvLine.append(",");
							}
							
						}

						break OUTER;
						
					}
					
				}
				
				if (isContent) {
							
					try {
						
						// Data lines are converted using the most recent title. An
						// NIServerException, such as one from the pool lookup, aborts the whole
						// export with the failure result.
						String[] cells = convertRawPerfDataByRT(line, title);
						
						for (int k = 0; k < cells.length; k++) {
							
							// Every cell is quoted, embedded quotes are doubled, and a null cell
							// becomes empty quotes. Example: a"b is written as "a""b", and a
							// column no branch assigned is written as "".
							csvLine.append("\"").append(cells[k] == null ? "" : cells[k].replaceAll("\"", "\"\"")).append("\"");
							
							if (k != cells.length - 1) {
								csvLine.append(",");
							} 
							
						}
						
					} catch (NIServerException e) {
						
						logger.throwable(e);
						return new NIExportSamplesResultImpl(null, false, 2L);
					}
					
				}
				
				// Each record is flushed at once, so the file keeps every completed line even if a
				// later line aborts the export.
				writer.write(csvLine.toString());
				writer.newLine();
				writer.flush();
				
			}
			
			// Success returns the formatted file's absolute path with code 0L, and the finally
			// block closes the writer before the caller gets the result.
			return new NIExportSamplesResultImpl(formattedDataFile.getAbsolutePath(), true, 0L);
			
		} catch (FileNotFoundException e) {
			// Raised when the raw file cannot be opened for reading or the output file cannot be
			// opened for writing.
			logger.error("Failed to get file with error: " + e.getMessage());
			return new NIExportSamplesResultImpl(null, false, 2L);
		} catch (IOException e) {
			// Any other read or write error during the loop also lands here and yields the failure
			// result.
			logger.error("Failed to init writer with error: " + e.getMessage());
			return new NIExportSamplesResultImpl(null, false, 2L);
		} finally {

			// Both streams are closed on every exit path, including the early return inside the
			// loop. Close failures are swallowed, so they cannot replace the result being
			// returned.
			if (writer != null) {
				
				try {
					writer.close();
				} catch (IOException e) {
					writer = null;
				}
				
			}
			
			if (reader != null) {
				
				try {
					reader.close();
				} catch (IOException e) {
					reader = null;
				}
				
			}
			
		}

	}
	
	/**
	 * Splits a data line on commas and returns its cells in the column order of its section, with
	 * the array sized from the table's column-name array for rawTitle. In every branch, column 0
	 * is raw cell 0 and column 1 is raw cell 1 divided by 1000. Rate and bandwidth columns pass
	 * counts and the raw interval to NIPerformanceUtil; response-time and transfer-size columns
	 * pass counts and totals; the remaining columns copy or sum raw cells. Columns a branch does
	 * not assign stay null, so a table title with no branch yields all-null cells.
	 */
	private String[] convertRawPerfDataByRT(String line, String rawTitle) throws NIServerException {
		
		// String.split ignores quoting and drops trailing empty strings, so a line ending in
		// commas yields fewer cells.
		String[] rawCells = line.split(",");
		String[] convertedCells = null;
		
		// Only the column count comes from the table; raw cells beyond those a branch maps are
		// ignored.
		for (int i = 0; i < NIPerformanceConstants.TITLE_COLUMN_NAME_PERF.length; i++) {
			
			if (rawTitle.equals(NIPerformanceConstants.TITLE_COLUMN_NAME_PERF[i][0])) {
				
				String[] columns = (String[]) NIPerformanceConstants.TITLE_COLUMN_NAME_PERF[i][2];
				convertedCells = new String[columns.length];
				
			}
			
		}
		
		if (rawCells != null && rawCells.length > 0) {
			
	    	String interval = rawCells[1];
	    	// Example: a raw interval of 300000 is written as 300.0, while the metric helpers
	    	// receive the unformatted integer.
	    	String interval2Sec = new DecimalFormat("0.0").format(Integer.valueOf(interval) / 1000.0);
	    	
	    	int interval2Int = Integer.valueOf(interval);
	    	
	    	// These start at -1 and are assigned only in the branches that use them.
	    	long combinedReadRequests = -1;
	    	long combinedWriteRequests = -1;
	    	long accumulatedReadTime = -1;
	    	long accumulatedWriteTime = -1;
	    	long bytesRead = -1;
	    	long bytesWritten = -1;
	    	long readOperations = -1;
	    	long writeOperations = -1;
	    	long readResponseTime = -1;
	    	long writeResponseTime = -1;
	    			
	    	if ("system_performance_samples".equals(rawTitle)) {
	    		
        		convertedCells[0] = rawCells[0];
	    		convertedCells[1] = interval2Sec;
	    		convertedCells[2] = essID.toString();

	    		// Read requests are the sum of raw cells 5, 2 and 8, and write requests below are
	    		// the sum of 6, 3 and 9. These two totals feed the rate, response-time and
	    		// transfer-size columns.
	    		combinedReadRequests = Long.valueOf(rawCells[5]) + Long.valueOf(rawCells[2]) + Long.valueOf(rawCells[8]);
	    		convertedCells[3] = String.valueOf(NIPerformanceUtil.calculateKIOPS(combinedReadRequests, interval2Int));
	    		
	    		combinedWriteRequests = Long.valueOf(rawCells[6]) + Long.valueOf(rawCells[3]) + Long.valueOf(rawCells[9]);
	    		convertedCells[4] = String.valueOf(NIPerformanceUtil.calculateKIOPS(combinedWriteRequests, interval2Int));
	    		
	    		convertedCells[5] = String.valueOf(NIPerformanceUtil.calculateKIOPS(combinedReadRequests + combinedWriteRequests, interval2Int));
	    		
	    		// The read share is computed from the already formatted rate strings, so it
	    		// carries their rounding. It is empty unless both rates are positive; for example,
	    		// read 3.0 and total 4.0 give 0.75.
	    		float readIOPS = Float.valueOf(convertedCells[3]);
	    		float totalIOPS = Float.valueOf(convertedCells[5]);
	    		
	            convertedCells[6] = (readIOPS > 0 && totalIOPS > 0) ? new DecimalFormat("0.00").format(readIOPS/totalIOPS) : "";
	            
	    		accumulatedReadTime = Long.valueOf(rawCells[12]);
	    		convertedCells[7] = String.valueOf(NIPerformanceUtil.calculateResponseTime(combinedReadRequests, accumulatedReadTime));
	    		
	    		accumulatedWriteTime = Long.valueOf(rawCells[13]);
	    		convertedCells[8] = String.valueOf(NIPerformanceUtil.calculateResponseTime(combinedWriteRequests, accumulatedWriteTime));
	    		
	    		// The total divides summed times by summed counts rather than averaging the
	    		// separate read and write results.
	    		convertedCells[9] = String.valueOf(NIPerformanceUtil.calculateResponseTime(combinedReadRequests + combinedWriteRequests, accumulatedReadTime + accumulatedWriteTime));
	    		
	    		bytesRead = Long.valueOf(rawCells[14]);
	    		convertedCells[10] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesRead, combinedReadRequests));
	    		
	    		bytesWritten = Long.valueOf(rawCells[15]);
	    		convertedCells[11] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesWritten, combinedWriteRequests));
	    		
	    		convertedCells[12] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesRead + bytesWritten, combinedReadRequests + combinedWriteRequests));
	    		
	    		convertedCells[13] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesRead, interval2Int));
	    		convertedCells[14] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesWritten, interval2Int));
	    		convertedCells[15] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesRead + bytesWritten, interval2Int));
	    		
	    		long readHits = Long.valueOf(rawCells[4]) + Long.valueOf(rawCells[7]) + Long.valueOf(rawCells[10]);
	    		long readRequests = combinedReadRequests;
	    		long cacheReadHits = 0;
	    		
	    		// Example: 45 read hits out of 60 read requests gives round(4500 / 60) = 75; with
	    		// no hits or no requests the column stays 0.
	    		if (readHits > 0 && readRequests > 0) {
	    			cacheReadHits = Math.round((double)readHits * 100 / readRequests);
	    		}
	    		
	    		convertedCells[16] = String.valueOf(cacheReadHits);
		    		
	    		long delays = Long.valueOf(rawCells[11]);
	    		long requests = combinedReadRequests + combinedWriteRequests;
	    		long cacheWriteDelays = 0;
	    		
	    		// Delays are taken as a percentage of all requests, reads included. Example: 3
	    		// delays over 200 requests gives round(1.5) = 2.
	    		if (delays > 0 && requests > 0) {
	    			cacheWriteDelays = Math.round((double)delays * 100 / requests);
	    		}
	    		
	    		convertedCells[17] = String.valueOf(cacheWriteDelays);

	    		// From here, raw cells are copied as they are, except for groups of four in which
	    		// the first column is the sum of the next three.
	    		convertedCells[18] = rawCells[16];
	    		convertedCells[19] = rawCells[17];
	    		convertedCells[20] = rawCells[33];
	    		convertedCells[21] = rawCells[34];
	    		convertedCells[22] = rawCells[35];
	    		convertedCells[23] = rawCells[36];
	    		convertedCells[24] = rawCells[37];
	    		convertedCells[25] = rawCells[38];
	    		convertedCells[26] = rawCells[39];
	    		convertedCells[27] = rawCells[40];
	    		convertedCells[28] = rawCells[41];
	    		convertedCells[29] = rawCells[42];
	    		convertedCells[30] = rawCells[43];
	    		convertedCells[31] = rawCells[44];
	    		convertedCells[32] = rawCells[45];
	    		convertedCells[33] = rawCells[46];
	    		convertedCells[34] = rawCells[47];
	    		convertedCells[35] = rawCells[48];
	    		// Example: raw cells 49, 50 and 35 holding 10, 20 and 5 give 35 here, followed by
	    		// 10, 20 and 5 in columns 37 to 39. Raw cell 35 therefore appears both in column
	    		// 22 and again in this group.
	    		convertedCells[36] = String.valueOf(Long.valueOf(rawCells[49]) + Long.valueOf(rawCells[50]) + Long.valueOf(rawCells[35]));
	    		convertedCells[37] = rawCells[49];
	    		convertedCells[38] = rawCells[50];
	    		convertedCells[39] = rawCells[35];
	    		convertedCells[40] = String.valueOf(Long.valueOf(rawCells[51]) + Long.valueOf(rawCells[52]) + Long.valueOf(rawCells[41]));
	    		convertedCells[41] = rawCells[51];
	    		convertedCells[42] = rawCells[52];
	    		convertedCells[43] = rawCells[41];
	    		convertedCells[44] = String.valueOf(Long.valueOf(rawCells[53]) + Long.valueOf(rawCells[54]) + Long.valueOf(rawCells[47]));
	    		convertedCells[45] = rawCells[53];
	    		convertedCells[46] = rawCells[54];
	    		convertedCells[47] = rawCells[47];
	    		convertedCells[48] = rawCells[18];
	    		convertedCells[49] = rawCells[19];
	    		
	    	} else if ("system_performance_long_term_samples".equals(rawTitle)) {
	    		
	    		// Long-term rows only reorder and sum raw cells, with no rate helpers. Columns 9
	    		// and 10 take raw 9 and 8, and columns 15 and 16 take raw 15 and 14, in swapped
	    		// order.
	    		convertedCells[0] = rawCells[0];
	    		convertedCells[1] = interval2Sec;
	    		convertedCells[2] = essID.toString();
	    		convertedCells[3] = rawCells[2];
	    		convertedCells[4] = rawCells[3];
	    		convertedCells[5] = rawCells[4];
	    		convertedCells[6] = rawCells[5];
	    		convertedCells[7] = rawCells[6];
	    		convertedCells[8] = rawCells[7];
	    		convertedCells[9] = rawCells[9];
	    		convertedCells[10] = rawCells[8];
	    		convertedCells[11] = rawCells[10];
	    		convertedCells[12] = rawCells[11];
	    		convertedCells[13] = rawCells[12];
	    		convertedCells[14] = rawCells[13];
	    		convertedCells[15] = rawCells[15];
	    		convertedCells[16] = rawCells[14];
	    		convertedCells[17] = rawCells[16];
	    		convertedCells[18] = rawCells[17];
	    		convertedCells[19] = rawCells[18];
	    		convertedCells[20] = rawCells[19];
	    		// The same total-then-parts pattern as the short-term system row, here over raw
	    		// 20, 21 and 6.
	    		convertedCells[21] = String.valueOf(Long.valueOf(rawCells[20]) + Long.valueOf(rawCells[21]) + Long.valueOf(rawCells[6]));
	    		convertedCells[22] = rawCells[20];
	    		convertedCells[23] = rawCells[21];
	    		convertedCells[24] = rawCells[6];
	    		convertedCells[25] = String.valueOf(Long.valueOf(rawCells[22]) + Long.valueOf(rawCells[23]) + Long.valueOf(rawCells[12]));
	    		convertedCells[26] = rawCells[22];
	    		convertedCells[27] = rawCells[23];
	    		convertedCells[28] = rawCells[12];
	    		convertedCells[29] = String.valueOf(Long.valueOf(rawCells[24]) + Long.valueOf(rawCells[25]) + Long.valueOf(rawCells[18]));
	    		convertedCells[30] = rawCells[24];
	    		convertedCells[31] = rawCells[25];
	    		convertedCells[32] = rawCells[18];
	    		
	    	} else if ("rank_performance_samples".equals(rawTitle)) {
	    		
	    		convertedCells[0] = rawCells[0];
	    		convertedCells[1] = interval2Sec;
	    		// The rank column is the raw number with the fixed prefix MA; for example, raw 7
	    		// becomes MA7.
	    		convertedCells[2] = "MA" + rawCells[3];
	    		
	    		// Rank and pool rows use single raw operation counts, without the three-cell sums
	    		// done for system and volume rows.
	    		readOperations = Long.valueOf(rawCells[6]);
	    		convertedCells[3] = String.valueOf(NIPerformanceUtil.calculateKIOPS(readOperations, interval2Int));
	    		
	    		writeOperations = Long.valueOf(rawCells[7]);
	    		convertedCells[4] = String.valueOf(NIPerformanceUtil.calculateKIOPS(writeOperations, interval2Int));
	    		
	    		convertedCells[5] = String.valueOf(NIPerformanceUtil.calculateKIOPS(readOperations + writeOperations, interval2Int));
	    		
	    		readResponseTime = Long.valueOf(rawCells[8]);
	    		convertedCells[6] = String.valueOf(NIPerformanceUtil.calculateResponseTime(readOperations, readResponseTime));
	    		
	    		writeResponseTime = Long.valueOf(rawCells[9]);
	    		convertedCells[7] = String.valueOf(NIPerformanceUtil.calculateResponseTime(writeOperations, writeResponseTime));
	    		
	    		convertedCells[8] = String.valueOf(NIPerformanceUtil.calculateResponseTime(readOperations + writeOperations, readResponseTime + writeResponseTime));
	    		
	    		bytesRead = Long.valueOf(rawCells[4]);
	    		convertedCells[9] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesRead, readOperations));
	    		
	    		bytesWritten = Long.valueOf(rawCells[5]);
	    		convertedCells[10] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesWritten, writeOperations));
	    		
	    		convertedCells[11] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesRead + bytesWritten, readOperations + writeOperations));
	    		
	    		convertedCells[12] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesRead, interval2Int));
	    		convertedCells[13] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesWritten, interval2Int));
	    		convertedCells[14] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesRead + bytesWritten, interval2Int));
	    		
	    	} else if ("pool_performance_samples".equals(rawTitle)) {
	    		
	    		convertedCells[0] = rawCells[0];
	    		convertedCells[1] = interval2Sec;
	    		
	    		String poolName = rawCells[2];
	    		
	    		try {
	    			// Raw cell 2 is a pool number. A non-numeric value prints a stack trace and is
	    			// kept as it is. A null from getPoolName (send failed, retries used up, or
	    			// number unknown) also falls back to the raw text. An NIServerException from
	    			// the lookup is not caught here and ends the export.
	    			poolName = getPoolName(Integer.valueOf(poolName));
	    		} catch (NumberFormatException e) {
	    			e.printStackTrace();
	    		}
	    		
	    		if (poolName == null) {
	    			poolName = rawCells[2];
	    		}
	    		
	    		convertedCells[2] = poolName;
	    		
	    		readOperations = Long.valueOf(rawCells[5]);
	    		convertedCells[3] = String.valueOf(NIPerformanceUtil.calculateKIOPS(readOperations, interval2Int));
	    		
	    		writeOperations = Long.valueOf(rawCells[6]);
	    		convertedCells[4] = String.valueOf(NIPerformanceUtil.calculateKIOPS(writeOperations, interval2Int));
	    		
	    		convertedCells[5] = String.valueOf(NIPerformanceUtil.calculateKIOPS(readOperations + writeOperations, interval2Int));
	    		
	    		readResponseTime = Long.valueOf(rawCells[7]);
	    		convertedCells[6] = String.valueOf(NIPerformanceUtil.calculateResponseTime(readOperations, readResponseTime));
	    		
	    		writeResponseTime = Long.valueOf(rawCells[8]);
	    		convertedCells[7] = String.valueOf(NIPerformanceUtil.calculateResponseTime(writeOperations, writeResponseTime));
	    		
	    		convertedCells[8] = String.valueOf(NIPerformanceUtil.calculateResponseTime(readOperations + writeOperations, readResponseTime + writeResponseTime));
	    		
	    		bytesRead = Long.valueOf(rawCells[3]);
	    		convertedCells[9] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesRead, readOperations));
	    		
	    		bytesWritten = Long.valueOf(rawCells[4]);
	    		convertedCells[10] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesWritten, writeOperations));
	    		
	    		convertedCells[11] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesRead + bytesWritten, readOperations + writeOperations));
	    		
	    		convertedCells[12] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesRead, interval2Int));
	    		convertedCells[13] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesWritten, interval2Int));
	    		convertedCells[14] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesRead + bytesWritten, interval2Int));

	    		// Columns 16 and 17 take raw 11 and 10 in swapped order; the other copied columns
	    		// keep raw order.
	    		convertedCells[15] = rawCells[9];
	    		convertedCells[16] = rawCells[11];
	    		convertedCells[17] = rawCells[10];
	    		convertedCells[18] = rawCells[12];
	    		convertedCells[19] = rawCells[13];
	    		convertedCells[20] = rawCells[14];
	    		convertedCells[21] = rawCells[15];
	    		convertedCells[22] = rawCells[16];
	    		convertedCells[23] = rawCells[17];
	    		// Total of raw 18, 19 and 15, followed by those three values, as in the system
	    		// rows.
	    		convertedCells[24] = String.valueOf(Long.valueOf(rawCells[18]) + Long.valueOf(rawCells[19]) + Long.valueOf(rawCells[15]));
	    		convertedCells[25] = rawCells[18];
	    		convertedCells[26] = rawCells[19];
	    		convertedCells[27] = rawCells[15];
	    		
	    	} else if ("pool_performance_long_term_samples".equals(rawTitle)) {
	    		
	    		convertedCells[0] = rawCells[0];
	    		convertedCells[1] = interval2Sec;

	    		String poolName = rawCells[2];
	    		
	    		try {
	    			// Same pool-name resolution and fallback as in the short-term pool branch.
	    			poolName = getPoolName(Integer.valueOf(poolName));
	    		} catch (NumberFormatException e) {
	    			e.printStackTrace();
	    		}
	    		
	    		if (poolName == null) {
	    			poolName = rawCells[2];
	    		}
	    		
	    		convertedCells[2] = poolName;
	    		
	    		convertedCells[3] = rawCells[3];
	    		convertedCells[4] = rawCells[4];
	    		convertedCells[5] = rawCells[5];
	    		convertedCells[6] = rawCells[6];
	    		convertedCells[7] = rawCells[7];
	    		convertedCells[8] = rawCells[8];
	    		convertedCells[9] = rawCells[9];
	    		convertedCells[10] = rawCells[10];
	    		// Total of raw 11, 12 and 8, followed by the three parts.
	    		convertedCells[11] = String.valueOf(Long.valueOf(rawCells[11]) + Long.valueOf(rawCells[12]) + Long.valueOf(rawCells[8]));
	    		convertedCells[12] = rawCells[11];
	    		convertedCells[13] = rawCells[12];
	    		convertedCells[14] = rawCells[8];
	    		
	    	} else if ("port_performance_samples".equals(rawTitle)) {
	    		
	    		convertedCells[0] = rawCells[0];
	    		convertedCells[1] = interval2Sec;
	    		// The numeric port ID is turned into text by NIPerformanceUtil.getIOPortIDText.
	    		convertedCells[2] = NIPerformanceUtil.getIOPortIDText(Integer.valueOf(rawCells[2]));

	    		// Port metrics pair host reads with pprc sends and host writes with pprc receives,
	    		// so the read, write and total columns each cover both host and pprc traffic.
	    		long hostReadOperations = Long.valueOf(rawCells[7]);
	    		long pprcSendOperations = Long.valueOf(rawCells[13]);
	    		convertedCells[3] = String.valueOf(NIPerformanceUtil.calculateKIOPS(hostReadOperations + pprcSendOperations, interval2Int));
	    		
	    		long hostWriteOperations = Long.valueOf(rawCells[8]);
	    		long pprcReceiveOperations = Long.valueOf(rawCells[14]);
	    		convertedCells[4] = String.valueOf(NIPerformanceUtil.calculateKIOPS(hostWriteOperations + pprcReceiveOperations, interval2Int));
	    		
	    		convertedCells[5] = String.valueOf(NIPerformanceUtil.calculateKIOPS(hostReadOperations + hostWriteOperations + pprcSendOperations + pprcReceiveOperations, interval2Int));
	    		
	    		long hostAccumulatedReadTime = Long.valueOf(rawCells[5]);
	    		long pprcAccumulatedSendTime = Long.valueOf(rawCells[11]);
	    		convertedCells[6] = String.valueOf(NIPerformanceUtil.calculateResponseTime(hostReadOperations + pprcSendOperations, hostAccumulatedReadTime + pprcAccumulatedSendTime));
	    		
	    		long hostAccumulatedWriteTime = Long.valueOf(rawCells[6]);
	    		long pprcAccumulatedReceiveTime = Long.valueOf(rawCells[12]);
	    		convertedCells[7] = String.valueOf(NIPerformanceUtil.calculateResponseTime(hostWriteOperations + pprcReceiveOperations, hostAccumulatedWriteTime + pprcAccumulatedReceiveTime));
	    		
	    		// The total divides the sum of all four accumulated times by the sum of all four
	    		// operation counts.
	    		convertedCells[8] = String.valueOf(NIPerformanceUtil.calculateResponseTime(hostReadOperations + pprcSendOperations + hostWriteOperations + pprcReceiveOperations, 
	    				hostAccumulatedReadTime + pprcAccumulatedSendTime + hostAccumulatedWriteTime + pprcAccumulatedReceiveTime));

	    		long hostBytesRead = Long.valueOf(rawCells[3]);
	    		long pprcBytesSent = Long.valueOf(rawCells[9]);
	    		convertedCells[9] = String.valueOf(NIPerformanceUtil.calculateTransferSize(hostBytesRead + pprcBytesSent, hostReadOperations + pprcSendOperations));
	    		
	    		long hostBytesWritten = Long.valueOf(rawCells[4]);
	    		long pprcBytesReceived = Long.valueOf(rawCells[10]);
	    		convertedCells[10] = String.valueOf(NIPerformanceUtil.calculateTransferSize(hostBytesWritten + pprcBytesReceived, hostWriteOperations + pprcReceiveOperations));
	    				
	    		convertedCells[11] = String.valueOf(NIPerformanceUtil.calculateTransferSize(hostBytesRead + pprcBytesSent + hostBytesWritten + pprcBytesReceived, 
	    				hostReadOperations + pprcSendOperations + hostWriteOperations + pprcReceiveOperations));
	    		
	    		convertedCells[12] = String.valueOf(NIPerformanceUtil.calculateBandwidth(hostBytesRead + pprcBytesSent, interval2Int));
	    		convertedCells[13] = String.valueOf(NIPerformanceUtil.calculateBandwidth(hostBytesWritten + pprcBytesReceived, interval2Int));
	    		convertedCells[14] = String.valueOf(NIPerformanceUtil.calculateBandwidth(hostBytesRead + pprcBytesSent + hostBytesWritten + pprcBytesReceived, interval2Int));
	    		
	    		// Adds the 17 cells from raw 15 to 31 as ints. Columns 16 to 32 then list those
	    		// same 17 cells, each once, in a different order starting with raw 23.
	    		convertedCells[15] = String.valueOf(Integer.valueOf(rawCells[15]) + Integer.valueOf(rawCells[16]) + 
	    				Integer.valueOf(rawCells[17]) + Integer.valueOf(rawCells[18]) + 
	    				Integer.valueOf(rawCells[19]) + Integer.valueOf(rawCells[20]) +
	    				Integer.valueOf(rawCells[21]) + Integer.valueOf(rawCells[22]) + 
	    				Integer.valueOf(rawCells[23]) + Integer.valueOf(rawCells[24]) + 
	    				Integer.valueOf(rawCells[25]) + Integer.valueOf(rawCells[26]) + 
	    				Integer.valueOf(rawCells[27]) + Integer.valueOf(rawCells[28]) + 
	    				Integer.valueOf(rawCells[29]) + Integer.valueOf(rawCells[30]) + 
	    				Integer.valueOf(rawCells[31]));
	    		
	    		convertedCells[16] = rawCells[23];
	    		convertedCells[17] = rawCells[15];
	    		convertedCells[18] = rawCells[16];
	    		convertedCells[19] = rawCells[17];
	    		convertedCells[20] = rawCells[20];
	    		convertedCells[21] = rawCells[18];
	    		convertedCells[22] = rawCells[19];
	    		convertedCells[23] = rawCells[21];
	    		convertedCells[24] = rawCells[22];
	    		convertedCells[25] = rawCells[24];
	    		convertedCells[26] = rawCells[25];
	    		convertedCells[27] = rawCells[26];
	    		convertedCells[28] = rawCells[27];
	    		convertedCells[29] = rawCells[28];
	    		convertedCells[30] = rawCells[29];
	    		convertedCells[31] = rawCells[30];
	    		convertedCells[32] = rawCells[31];
	    		
	    	} else if ("volume_performance_samples_per_hour".equals(rawTitle) || 
	    			"volume_performance_samples_per_day".equals(rawTitle) ||
		    			"volume_performance_samples_per_week".equals(rawTitle)) {
	    		
	    		// The LSS ID comes from raw cell 3 read as a decimal. The volume ID comes from raw
	    		// cell 2 as four upper-case hex digits; for example, 4660 becomes 1234.
	    		NILSSID lssID = new NILSSID(essID, Integer.parseInt(rawCells[3]));
	    		NIVolumeID volumeID = new NIVolumeID(essID, String.format("%04X", Integer.parseInt(rawCells[2])));
	    		
	    		convertedCells[0] = rawCells[0];
	    		convertedCells[1] = interval2Sec;
	    		convertedCells[2] = volumeID.toString();
	    		convertedCells[3] = lssID.toString();
	    		
	    		// The same read and write request sums as the system row, shifted two cells right:
	    		// raw 7, 4 and 10 for reads, and 8, 5 and 11 for writes.
	    		combinedReadRequests = Long.valueOf(rawCells[7]) + Long.valueOf(rawCells[4]) + Long.valueOf(rawCells[10]);	    				
	    		convertedCells[4] = String.valueOf(NIPerformanceUtil.calculateKIOPS(combinedReadRequests, interval2Int));
	    		
	    		combinedWriteRequests = Long.valueOf(rawCells[8]) + Long.valueOf(rawCells[5]) + Long.valueOf(rawCells[11]);
	    		convertedCells[5] = String.valueOf(NIPerformanceUtil.calculateKIOPS(combinedWriteRequests, interval2Int));
	    		
	    		convertedCells[6] = String.valueOf(NIPerformanceUtil.calculateKIOPS(combinedReadRequests + combinedWriteRequests, interval2Int));
	    		
	    		float readIOPS = Float.valueOf(convertedCells[4]);
	    		float totalIOPS = Float.valueOf(convertedCells[6]);
	    		
	            // Empty unless both rates are positive, as in the system row.
	            convertedCells[7] = (readIOPS > 0 && totalIOPS > 0) ? new DecimalFormat("0.00").format(readIOPS/totalIOPS) : "";
	            
	            accumulatedReadTime = Long.valueOf(rawCells[14]);
	    		convertedCells[8] = String.valueOf(NIPerformanceUtil.calculateResponseTime(combinedReadRequests, accumulatedReadTime));
	    		
	    		accumulatedWriteTime = Long.valueOf(rawCells[15]);
	    		convertedCells[9] = String.valueOf(NIPerformanceUtil.calculateResponseTime(combinedWriteRequests, accumulatedWriteTime));
	    		
	    		convertedCells[10] = String.valueOf(NIPerformanceUtil.calculateResponseTime(combinedReadRequests + combinedWriteRequests, 
	    				accumulatedReadTime + accumulatedWriteTime));
	    		
	    		bytesRead = Long.valueOf(rawCells[16]);
	    		convertedCells[11] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesRead, combinedReadRequests));
	    		
	    		bytesWritten = Long.valueOf(rawCells[17]);
	    		convertedCells[12] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesWritten, combinedWriteRequests));
	    		
	    		convertedCells[13] = String.valueOf(NIPerformanceUtil.calculateTransferSize(bytesRead + bytesWritten, 
	    				combinedReadRequests + combinedWriteRequests));
	    		
	    		convertedCells[14] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesRead, interval2Int));
	    		convertedCells[15] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesWritten, interval2Int));
	    		convertedCells[16] = String.valueOf(NIPerformanceUtil.calculateBandwidth(bytesRead + bytesWritten, interval2Int));
		    		
	    		
	    	}
	    	
		}
		
	    return convertedCells;
	    
	}
	

	/**
	 * Returns the user name of extent pool poolID, or null if it cannot be resolved. A cached
	 * entry answers without a query. Otherwise, unless POOL_MAP_MAX_RETRIES failed sends have been
	 * counted since format last reset the counter, it queries the extent pools, rebuilds poolMap
	 * from the responses and looks the number up. Every number missing from the map triggers a
	 * full new query, and errors reported inside a response are thrown rather than counted.
	 */
	private String getPoolName(int poolID) throws NIServerException {
        
        if (poolMap != null && poolMap.containsKey(poolID)) {
            return poolMap.get(poolID);   
        }
        
        if (poolMapRetriesCounter >= POOL_MAP_MAX_RETRIES) {
            logger.debug_general("Could not get pool name from LPARs, return pool number: " + poolID);
            return null;        
        }    
        
        // Two commands are built, one per destination, and each is addressed with the ESS text
        // followed by index 0 or 1.
        NICommand[] commands = new NICommand[2];
        Method method = null;
        
        try {
        	
			// The command carries the service method, found by reflection, with the ESS ID as its
			// only argument; a failed lookup is reported as NIServerException code 2.
			method = NILogicalConfigurationService.class.getMethod("getExtentPools", NIESSID.class);
			
		} catch (Exception e) {
			
	        logger.throwable(e);
	        throw new NIServerException(2, e.getMessage());
	        
		}

        // create command for all LPARs
        for (int i = 0; i < commands.length; i++) {
        	
        	commands[i] = new NICommand(method, new Object[] {essID});
    
            NIMessageRouterAddress address = new NIMessageRouterAddress(1, essID.toString() + i);
            commands[i].getAddress().setDestinationAddress(address);
    
            // Each command gets its own new ID.
            NICommandID commandID = new NICommandID();
            commands[i].setID(commandID);
            
        }

        NICommand[] responses = null;
        
    	// wait for all responses (60 seconds)
        try {
            responses = NIInternalMessageRouterSender.getInstance().send(commands, 60L * 1000);
		} catch (Exception e) {
			logger.throwable(e);
			
	        // When send throws, responses is still null. The failure counts toward the retry cap,
	        // this lookup yields null, and the previous map is left as it was.
	        if (responses == null) {
            	poolMapRetriesCounter ++;
                logger.error("There are no responses for " + method.getName() + ", returning null");
                return null;
	        }
		}
        
        // The old map is replaced before the responses are read, so if a response throws below,
        // the map keeps only the pools added before that point.
        poolMap = new HashMap<Integer, String>();
        List<NIExtentPool> poolList;
        
        for (int i = 0; (responses != null) && (i < responses.length); i++) {
        	
            // Null response slots are skipped.
            if (responses[i] != null) {
            	
            	try {
					// An exception carried by a response aborts the lookup: an NIServerException
					// is rethrown as it is, and anything else is wrapped with code 2.
					responses[i].checkException();
				} catch (Exception e) {
					
					logger.throwable(e);
					
					if (e instanceof NIServerException) {
						throw (NIServerException)e;
					}
					
			        throw new NIServerException(2, e.getMessage());
					
				}
            	
                Object response = responses[i].retrieveResponseData();
                
                if (response != null) {
                	
                    // Null response data is skipped. Non-null data is cast to NIConfigQueryResult,
                    // and an unsuccessful result throws after its code is logged.
                    NIConfigQueryResult result = (NIConfigQueryResult)response;
                    
                    if (!result.isSuccessful()) {
                    	
                        logger.error("Failed to get extent pools with error: " + result.getCode());
                        throw new NIServerException(2);
                        
                    }
                    
                    poolList = (List<NIExtentPool>) result.getResourceList();
                    
                    for (NIExtentPool pool: poolList) {
                    	
                        NIExtentPoolID poolID2 = (NIExtentPoolID) pool.getID();
                        // Keyed by pool number; if both destinations report the same number, the
                        // later response's name wins.
                        poolMap.put(poolID2.getExtentPoolNumber(), pool.getUserName());
                        
                    }
                    
                }
                
            }
            
        }
        
        // Null when no response listed poolID; that miss does not count toward the retry cap.
        return poolMap.get(poolID);
        
	}
	
}
