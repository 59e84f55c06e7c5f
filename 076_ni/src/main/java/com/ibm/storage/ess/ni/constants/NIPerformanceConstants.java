/*
 * Holds the fixed names and header texts for performance-sample export files. TITLE_FILE_NAME_PERF
 * pairs each file-name prefix with a content key, and TITLE_COLUMN_NAME_PERF maps the same content
 * keys to a display title and an ordered array of column headers. A caller can therefore go from a
 * prefix to its headers through the shared key. The CSV constants at the end give the field
 * separator, the quoting characters and the line ending. Every member is a static final constant,
 * and nothing is computed at run time.
 */
package com.ibm.storage.ess.ni.constants;

import java.io.Serializable;

/**
 * Has no instance fields or methods, so it is Serializable only as a type; static members are
 * never part of a serialized form.
 */
public class NIPerformanceConstants implements Serializable {    	
	/**
	 * Fixed at 1L so deserialization does not fail on a mismatch between computed UIDs after the
	 * class is edited.
	 */
	private static final long serialVersionUID = 1L;	
	/**
	 * Each TITLE_FILE_NAME_* prefix ends in an underscore, so text appended to it stays separated;
	 * appending "X" to this one gives "TF_RANK_PERF_SAMPLES_X".
	 */
	public static final String TITLE_FILE_NAME_RANK_PERF = "TF_RANK_PERF_SAMPLES_"; 
	public static final String TITLE_FILE_NAME_POOL_PERF = "TF_POOL_PERF_SAMPLES_";
	public static final String TITLE_FILE_NAME_POOL_LONG_TERM_PERF = "TF_POOL_LONG_TERM_PERF_SAMPLES_";
	public static final String TITLE_FILE_NAME_SYSTEM_PERF = "TF_SYSTEM_PERF_SAMPLES_";
	public static final String TITLE_FILE_NAME_SYSTEM_LONG_TERM_PERF = "TF_SYSTEM_LONG_TERM_PERF_SAMPLES_";
	public static final String TITLE_FILE_NAME_PORT_PERF = "TF_PORT_PERF_SAMPLES_";
	/**
	 * The three volume prefixes differ only in timeframe (hour, day, week), and each is paired
	 * with the content key of the same timeframe.
	 */
	public static final String TITLE_FILE_NAME_VOLUME_PERF_PER_HOUR = "TF_VOLUME_PERF_PER_HOUR_";
	public static final String TITLE_FILE_NAME_VOLUME_PERF_PER_DAY = "TF_VOLUME_PERF_PER_DAY_";
	public static final String TITLE_FILE_NAME_VOLUME_PERF_PER_WEEK = "TF_VOLUME_PERF_PER_WEEK_";

	/**
	 * The TITLE_CONTENT_* values are the keys that join the two tables; each appears once in
	 * TITLE_FILE_NAME_PERF and once as the first element of a row in TITLE_COLUMN_NAME_PERF. The
	 * rank row has 15 headers: Time, Interval, Name/ID and 12 back-end metrics, the same as the
	 * first 15 of the pool row.
	 */
	public static final String TITLE_CONTENT_RANK_PERF = "rank_performance_samples";
	public static final String TITLE_CONTENT_POOL_PERF = "pool_performance_samples";
	/**
	 * Its header row is the pool row without the back-end IOPS, latency, transfer-size and
	 * bandwidth columns and without "Capacity (GiB) Volume capacity".
	 */
	public static final String TITLE_CONTENT_POOL_LONG_TERM_PERF = "pool_performance_long_term_samples";
	/**
	 * Its header row is the widest in the table, combining front-end IOPS, latency, transfer size,
	 * bandwidth and caching with capacity, provisioned capacity, power and inlet temperature.
	 */
	public static final String TITLE_CONTENT_SYSTEM_PERF = "system_performance_samples";
	/**
	 * Its header row keeps only the capacity and provisioned-capacity columns of the system row,
	 * dropping the I/O metrics, caching, power and temperature.
	 */
	public static final String TITLE_CONTENT_SYSTEM_LONG_TERM_PERF = "system_performance_long_term_samples";
	/**
	 * Its header row repeats the front-end I/O metrics and then lists the error counters, starting
	 * with "Errors (count) Total" and followed by the individual error kinds.
	 */
	public static final String TITLE_CONTENT_PORT_PERF = "port_performance_samples";
	/**
	 * The hour, day and week volume rows carry identical header lists and differ only in their
	 * display titles.
	 */
	public static final String TITLE_CONTENT_VOLUME_PERF_PER_HOUR = "volume_performance_samples_per_hour";
	public static final String TITLE_CONTENT_VOLUME_PERF_PER_DAY = "volume_performance_samples_per_day";
	public static final String TITLE_CONTENT_VOLUME_PERF_PER_WEEK = "volume_performance_samples_per_week";

    /**
     * Each row is {file-name prefix, content key}. The rows run rank, pool, pool long-term,
     * system, system long-term, port, then the volume timeframes, which differs from the order of
     * TITLE_COLUMN_NAME_PERF. Matching between the two tables must therefore use the key, not the
     * row index.
     */
    public static final String[][] TITLE_FILE_NAME_PERF = {
            {TITLE_FILE_NAME_RANK_PERF,	TITLE_CONTENT_RANK_PERF},
            {TITLE_FILE_NAME_POOL_PERF,	TITLE_CONTENT_POOL_PERF},
            {TITLE_FILE_NAME_POOL_LONG_TERM_PERF, TITLE_CONTENT_POOL_LONG_TERM_PERF},
            {TITLE_FILE_NAME_SYSTEM_PERF, TITLE_CONTENT_SYSTEM_PERF},
            {TITLE_FILE_NAME_SYSTEM_LONG_TERM_PERF, TITLE_CONTENT_SYSTEM_LONG_TERM_PERF},
            {TITLE_FILE_NAME_PORT_PERF, TITLE_CONTENT_PORT_PERF},
            {TITLE_FILE_NAME_VOLUME_PERF_PER_HOUR, TITLE_CONTENT_VOLUME_PERF_PER_HOUR},
            {TITLE_FILE_NAME_VOLUME_PERF_PER_DAY, TITLE_CONTENT_VOLUME_PERF_PER_DAY},
            {TITLE_FILE_NAME_VOLUME_PERF_PER_WEEK, TITLE_CONTENT_VOLUME_PERF_PER_WEEK}};

    /**
     * Each row is {content key, display title, String[] headers}, typed Object[][] because the
     * three elements have different types, so callers cast the element they read. Every header
     * list starts with "Time" and "Interval (seconds)". System, pool, rank and port rows then have
     * one identifier column, "Name/ID", so their metrics start at index 3. Volume rows have two
     * identifier columns, "Volume number" and "LSS number", so their metrics start at index 4.
     */
    public static final Object[][] TITLE_COLUMN_NAME_PERF = {
			
		{TITLE_CONTENT_SYSTEM_PERF, "Storage System", new String[]{
					"Time", 
					"Interval (seconds)", 
					"Name/ID", 
					"IOPS (IOPS) Read", 
					"IOPS (IOPS) Write", 
					"IOPS (IOPS) Total", 
					"Reads (%) of Total IOPS", 
					"Latency (ms) Read", 
					"Latency (ms) Write", 
					"Latency (ms) Average", 
					"Transfer size (KB/IO) Read", 
					"Transfer size (KB/IO) Write", 
					"Transfer size (KB/IO) Average", 
					"Bandwidth (MBps) Read", 
					"Bandwidth (MBps) Write", 
					"Bandwidth (MBps) Total", 
					"Caching Hits (%) Read",
					"Caching Write Delays (%)", 
					"Capacity (GiB) Allocated",
					"Capacity (GiB) Total",
					"Capacity (GiB) Allocated for Safeguarded Volumes",	
					"Capacity (GiB) Allocated for ESE Volumes",
					"Capacity (GiB) Allocated for STD Volumes",
					"Capacity (GiB) Allocated for Overhead on Volumes",
					"Capacity (GiB) Allocated for FB Volumes",	
					"Capacity (GiB) Total for FB Volumes",
					"Capacity (GiB) Allocated for FB Safeguarded Volumes",
					"Capacity (GiB) Allocated for FB ESE Volumes",
					"Capacity (GiB) Allocated for FB STD Volumes",
					"Capacity (GiB) Allocated for FB Overhead on Volumes",
					"Capacity (GiB) Allocated for CKD Volumes",
					"Capacity (GiB) Total for CKD Volumes",						
					"Capacity (GiB) Allocated for CKD Safeguarded Volumes",
					"Capacity (GiB) Allocated for CKD ESE Volumes",
					"Capacity (GiB) Allocated for CKD STD Volumes",
					"Capacity (GiB) Allocated for CKD Overhead on Volumes",
					"Provisioned Capacity (GiB)",
					"Provisioned Safeguarded Capacity (GiB)",
					"Provisioned ESE Capacity (GiB)",
					"Provisioned STD Capacity (GiB)",
					"FB Provisioned Capacity (GiB)",
					"FB Provisioned Safeguarded Capacity (GiB)",
					"FB Provisioned ESE Capacity (GiB)",		
					"FB Provisioned STD Capacity (GiB)",
					"CKD Provisioned Capacity (GiB)",
					"CKD Provisioned Safeguarded Capacity (GiB)",	
					"CKD Provisioned ESE Capacity (GiB)",
					"CKD Provisioned STD Capacity (GiB)",
					"Power (watts) Total",
					"Temperature (Celsius) Inlet"
					}
		},
							
		{TITLE_CONTENT_SYSTEM_LONG_TERM_PERF, "Storage System Capacity", new String[]{
					"Time", 
					"Interval (seconds)", 
					"Name/ID", 
					"Capacity (GiB) Allocated",
					"Capacity (GiB) Total",
					"Capacity (GiB) Allocated for Safeguarded Volumes",	
					"Capacity (GiB) Allocated for ESE Volumes",
					"Capacity (GiB) Allocated for STD Volumes",
					"Capacity (GiB) Allocated for Overhead on Volumes",
					"Capacity (GiB) Allocated for FB Volumes",	
					"Capacity (GiB) Total for FB Volumes",
					"Capacity (GiB) Allocated for FB Safeguarded Volumes",
					"Capacity (GiB) Allocated for FB ESE Volumes",
					"Capacity (GiB) Allocated for FB STD Volumes",
					"Capacity (GiB) Allocated for FB Overhead on Volumes",
					"Capacity (GiB) Allocated for CKD Volumes",
					"Capacity (GiB) Total for CKD Volumes",						
					"Capacity (GiB) Allocated for CKD Safeguarded Volumes",
					"Capacity (GiB) Allocated for CKD ESE Volumes",
					"Capacity (GiB) Allocated for CKD STD Volumes",
					"Capacity (GiB) Allocated for CKD Overhead on Volumes",
					"Provisioned Capacity (GiB)",
					"Provisioned Safeguarded Capacity (GiB)",
					"Provisioned ESE Capacity (GiB)",
					"Provisioned STD Capacity (GiB)",
					"FB Provisioned Capacity (GiB)",
					"FB Provisioned Safeguarded Capacity (GiB)",
					"FB Provisioned ESE Capacity (GiB)",		
					"FB Provisioned STD Capacity (GiB)",
					"CKD Provisioned Capacity (GiB)",
					"CKD Provisioned Safeguarded Capacity (GiB)",	
					"CKD Provisioned ESE Capacity (GiB)",
					"CKD Provisioned STD Capacity (GiB)"
					}
		},
		
		{TITLE_CONTENT_POOL_PERF, "Pool", new String[]{
					"Time", 
					"Interval (seconds)", 
					"Name/ID", 
					"Back-end IOPS (KIOPS) Read", 
					"Back-end IOPS (KIOPS) Write", 
					"Back-end IOPS (KIOPS) Total", 
					"Back-end Latency (ms) Read", 
					"Back-end Latency (ms) Write", 
					"Back-end Latency (ms) Average", 
					"Back-end Transfer size (KB/IO) Read", 
					"Back-end Transfer size (KB/IO) Write", 
					"Back-end Transfer size (KB/IO) Average", 
					"Back-end Bandwidth (MBps) Read", 
					"Back-end Bandwidth (MBps) Write", 
					"Back-end Bandwidth (MBps) Total",
					"Capacity (GiB) Allocated",
					"Capacity (GiB) Volume capacity",
					"Capacity (GiB) Total",
					"Over-provisioning (ratio) Total",
					"Capacity (GiB) Allocated for Safeguarded",	
					"Capacity (GiB) Allocated for ESE",
					"Capacity (GiB) Allocated for STD",
					"Capacity (GiB) Allocated for Overhead",
					"Extent Threshold",
					"Provisioned Capacity (GiB)",
					"Provisioned Capacity (GiB) for Safeguarded",
					"Provisioned Capacity (GiB) for ESE",
					"Provisioned Capacity (GiB) for STD"
					}
		},

		{TITLE_CONTENT_POOL_LONG_TERM_PERF, "Pool Capacity", new String[]{
					"Time", 
					"Interval (seconds)", 
					"Name/ID", 
					"Capacity (GiB) Allocated",
					"Capacity (GiB) Total",
					"Over-provisioning (ratio) Total",
					"Capacity (GiB) Allocated for Safeguarded",	
					"Capacity (GiB) Allocated for ESE",
					"Capacity (GiB) Allocated for STD",
					"Capacity (GiB) Allocated for Overhead",
					"Extent Treshold",
					"Provisioned Capacity (GiB)",
					"Provisioned Capacity (GiB) for Safeguarded",
					"Provisioned Capacity (GiB) for ESE",
					"Provisioned Capacity (GiB) for STD"
				}
		},
							
		{TITLE_CONTENT_RANK_PERF, "Array", new String[]{
					"Time", 
					"Interval (seconds)", 
					"Name/ID", 
					"Back-end IOPS (KIOPS) Read", 
					"Back-end IOPS (KIOPS) Write", 
					"Back-end IOPS (KIOPS) Total", 
					"Back-end Latency (ms) Read", 
					"Back-end Latency (ms) Write", 
					"Back-end Latency (ms) Average", 
					"Back-end Transfer size (KB/IO) Read", 
					"Back-end Transfer size (KB/IO) Write", 
					"Back-end Transfer size (KB/IO) Average", 
					"Back-end Bandwidth (MBps) Read", 
					"Back-end Bandwidth (MBps) Write", 
					"Back-end Bandwidth (MBps) Total"
					}
		},

		{TITLE_CONTENT_PORT_PERF, "I/O Port", new String[]{
					"Time", 
					"Interval (seconds)", 
					"Name/ID", 
					"IOPS (IOPS) Read",
					"IOPS (IOPS) Write",
					"IOPS (IOPS) Total",		
					"Latency (ms) Read",		
					"Latency (ms) Write",		
					"Latency (ms) Average",	
					"Transfer size (KB/IO) Read",		
					"Transfer size (KB/IO) Write",	
					"Transfer size (KB/IO) Average",	
					"Bandwidth (MBps) Read",	
					"Bandwidth (MBps) Write",	
					"Bandwidth (MBps) Total",
					"Errors (count) Total",
					"Errors (count) Frame Errors",	
					"Errors (count) Link Failure",	
					"Errors (count) Loss of Sync",	
					"Errors (count) Loss of Signal",	
					"Errors (count) CRC Error",	
					"Errors (count) Primitive Sequence Protocol Error",	
					"Errors (count) Invalid Transmission Word",	
					"Errors (count) Link Reset Transmitted",	
					"Errors (count) Link Reset Received",	
					"Errors (count) Out of Order Data",	
					"Errors (count) Out of Order ACK",	
					"Errors (count) Duplicate Frame",	
					"Errors (count) Invalid Relative Offset",
					"Errors (count) Sequence Timeout",	
					"Errors (count) Uncorrectable Bad Blocks",	
					"Errors (count) Correctable Bad Blocks",	
					"Errors (count) Transport Mode Write Retries"
					}
		},

		{TITLE_CONTENT_VOLUME_PERF_PER_HOUR, "Volume Performance (1 hour timeframe)", new String[]{
					"Time", 
					"Interval (seconds)", 
					"Volume number", 
					"LSS number", 
					"IOPS (IOPS) Read", 
					"IOPS (IOPS) Write", 
					"IOPS (IOPS) Total", 
					"Reads (%) of Total IOPS", 
					"Latency (ms) Read",
					"Latency (ms) Write",
					"Latency (ms) Average",
					"Transfer size (KB/IO) Read", 
					"Transfer size (KB/IO) Write", 
					"Transfer size (KB/IO) Average", 
					"Bandwidth (MBps) Read", 
					"Bandwidth (MBps) Write", 
					"Bandwidth (MBps) Total"
					}
		},

		{TITLE_CONTENT_VOLUME_PERF_PER_DAY, "Volume Performance (1 day timeframe)", new String[]{
					"Time", 
					"Interval (seconds)", 
					"Volume number", 
					"LSS number", 
					"IOPS (IOPS) Read", 
					"IOPS (IOPS) Write", 
					"IOPS (IOPS) Total", 
					"Reads (%) of Total IOPS", 
					"Latency (ms) Read",
					"Latency (ms) Write",
					"Latency (ms) Average",
					"Transfer size (KB/IO) Read", 
					"Transfer size (KB/IO) Write", 
					"Transfer size (KB/IO) Average", 
					"Bandwidth (MBps) Read", 
					"Bandwidth (MBps) Write", 
					"Bandwidth (MBps) Total"
					}
		},

		{TITLE_CONTENT_VOLUME_PERF_PER_WEEK, "Volume Performance (1 week timeframe)", new String[]{
					"Time", 
					"Interval (seconds)", 
					"Volume number", 
					"LSS number", 
					"IOPS (IOPS) Read", 
					"IOPS (IOPS) Write", 
					"IOPS (IOPS) Total", 
					"Reads (%) of Total IOPS", 
					"Latency (ms) Read",		
					"Latency (ms) Write",		
					"Latency (ms) Average",	
					"Transfer size (KB/IO) Read", 
					"Transfer size (KB/IO) Write", 
					"Transfer size (KB/IO) Average", 
					"Bandwidth (MBps) Read", 
					"Bandwidth (MBps) Write", 
					"Bandwidth (MBps) Total"
					}
		}
		
	};
	
	/**
	 * These prefixes also end in an underscore, like the title-file prefixes, so whatever is
	 * appended stays visibly separate.
	 */
	public static final String CSV_FILE_NAME = "PERF_SAMPLES_";	
	public static final String FORMATTED_CSV_FILE_NAME = "FORMATTED_PERF_SAMPLES_";
	/**
	 * An absolute path, so it resolves the same from any working directory but requires the script
	 * at exactly this location on the host.
	 */
	public static final String SCRIPT_FOR_MERGE_EXPORT_SAMPLES = "/opt/essni/bin/niMergeExportPerfSamples.sh";
	public static final String COMMA = ",";
	/**
	 * Wraps a field value when it is written quoted.
	 */
	public static final String DOUBLE_QUOTE = "\"";
	/**
	 * Two quote characters: inside a quoted CSV field a literal quote is written twice, so the
	 * value a"b is written as "a""b".
	 */
	public static final String ESCAPE_DQUOTE = "\"\"";
	/**
	 * A fixed CRLF rather than the platform line separator, so output line endings do not depend
	 * on the host operating system.
	 */
	public static final String NEW_LINE = "\r\n";	
}
