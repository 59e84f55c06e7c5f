/*
 * Supplies fixed names for exporting performance samples: file-name prefixes, content names for
 * four sample kinds (rank, pool, system and port), a display name and CSV column headers for each
 * kind, and the delimiters for CSV text. TITLE_FILE_NAME_PERF links each file prefix to its
 * content name, and TITLE_COLUMN_NAME_PERF links each content name to a display name and a header
 * list. The content name is therefore the key the two tables share. The header lists differ in
 * length: 22 columns for the storage system, 19 for pools, 15 for arrays and 33 for I/O ports, and
 * each list starts with Time, Interval and Name/ID.
 */
package com.ibm.storage.ess.ni.constants;

import java.io.Serializable;

/**
 * This class is used for managing those constants used by performance.
 */
public class NIPerformanceConstants implements Serializable {

    /**
     * Only static constants are declared, so serializing an instance writes none of these tables.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Title file-name prefixes for the four sample kinds; TITLE_FILE_NAME_PERF pairs each prefix
     * with the matching content name declared below.
     */
    public static final String TITLE_FILE_NAME_RANK_PERF = "TF_RANK_PERF_SAMPLES_";
    public static final String TITLE_FILE_NAME_POOL_PERF = "TF_POOL_PERF_SAMPLES_";
    public static final String TITLE_FILE_NAME_SYSTEM_PERF = "TF_SYSTEM_PERF_SAMPLES_";
    public static final String TITLE_FILE_NAME_PORT_PERF = "TF_PORT_PERF_SAMPLES_";
    /**
     * Content names for the four sample kinds; they are the keys that tie TITLE_FILE_NAME_PERF
     * rows to TITLE_COLUMN_NAME_PERF entries, so changing one here changes the key in both tables
     * at once.
     */
    public static final String TITLE_CONTENT_RANK_PERF = "rank_performance_samples";
    public static final String TITLE_CONTENT_POOL_PERF = "pool_performance_samples";
    public static final String TITLE_CONTENT_SYSTEM_PERF = "system_performance_samples";
    public static final String TITLE_CONTENT_PORT_PERF = "port_performance_samples";

    /**
     * Each row is {file prefix, content name}, in the order rank, pool, system, port.
     * TITLE_COLUMN_NAME_PERF lists the same kinds in the order system, pool, rank, port, so a row
     * here and the entry at the same position there describe different kinds and must be matched
     * by content name. For example, row 0 here (rank) pairs with entry 2 there.
     */
    public static final String[][] TITLE_FILE_NAME_PERF =
        {
            {TITLE_FILE_NAME_RANK_PERF, TITLE_CONTENT_RANK_PERF},
            {TITLE_FILE_NAME_POOL_PERF, TITLE_CONTENT_POOL_PERF},
            {TITLE_FILE_NAME_SYSTEM_PERF, TITLE_CONTENT_SYSTEM_PERF},
            {TITLE_FILE_NAME_PORT_PERF, TITLE_CONTENT_PORT_PERF}
        };

    // Each entry: [0] the sample content name
    //             [1] the component display name
    //             [2] the column names
    public static final Object[][] TITLE_COLUMN_NAME_PERF =
    {
        {
            TITLE_CONTENT_SYSTEM_PERF,
            "Storage System",
            new String[]
            {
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
                "Power (watts) Total",
                "Temperature (Celsius) Inlet"
            }
        },
        {
            TITLE_CONTENT_POOL_PERF,
            "Pool",
            new String[]
            {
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
                "Over-provisioning (ratio) Total"
            }
        },
        {
            TITLE_CONTENT_RANK_PERF,
            "Array",
            new String[]
            {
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
        {
            TITLE_CONTENT_PORT_PERF,
            "I/O Port",
            new String[]
            {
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
        }
    };

    // Prefix of the performance samples CSV file name.
    public static final String CSV_FILE_NAME = "PERF_SAMPLES_";

    // Prefix of the formatted performance samples CSV file name.
    public static final String FORMATTED_CSV_FILE_NAME = "FORMATTED_PERF_SAMPLES_";

    // Script that merges exported performance samples.
    public static final String SCRIPT_FOR_MERGE_EXPORT_SAMPLES = "/opt/essni/bin/niMergeExportPerfSamples.sh";

    // DELIMITER
    public static final String COMMA = ",";
    /**
     * ESCAPE_DQUOTE is two DOUBLE_QUOTE characters, which is the usual CSV form of a quote inside
     * a quoted field; under that rule the value a"b is written as "a""b".
     */
    public static final String DOUBLE_QUOTE = "\"";
    public static final String ESCAPE_DQUOTE = "\"\"";
    /**
     * Line ends are CR LF rather than a bare LF, the record terminator the CSV standard uses, and
     * this constant does not change with the platform the code runs on.
     */
    public static final String NEW_LINE = "\r\n";
}  // NIPerformanceConstants
