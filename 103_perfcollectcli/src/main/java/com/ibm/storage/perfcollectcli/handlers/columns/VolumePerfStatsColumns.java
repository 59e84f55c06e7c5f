/*
 * Defines the fixed, ordered set of column headings for a volume performance statistics row, each
 * a PerfStatsColumn constant holding its title and a zero-based position. The constants are built
 * during class initialization by addColumn, which gives each the next value of a shared counter
 * and appends it to a shared Vector, so the textual order of the declarations is the column order.
 * The single instance from getInstance exposes the count and a read-only view of that Vector
 * through PerfStatsColumns.
 */
package com.ibm.storage.perfcollectcli.handlers.columns;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Description:
 * <p/>
 * This class keeps info about the names of the columns that may
 * appear in a Volume Perf Stats data row.
 */
public class VolumePerfStatsColumns implements PerfStatsColumns {
    //Singleton implementation
    private static VolumePerfStatsColumns myInstance = new VolumePerfStatsColumns();
    //Vector of various columns
    private static Vector myColumns = new Vector();
    //next index to assign to a column
    private static int maxIndex = 0;

    /**
     * Private so the object held in myInstance is the only one; it touches no state, so building
     * myInstance before myColumns is initialized is harmless.
     */
    private VolumePerfStatsColumns() {
    }

    public static VolumePerfStatsColumns getInstance() {
        return myInstance;
    }

    /**
     * Once the class is initialized this is 51, one per constant below, from VOLUME_ID at index 0
     * to INTERVAL_LENGTH at index 50.
     */
    public int getNumberColumns() {
        return myColumns.size();
    }

    /**
     * Returns a read-only view backed by the shared Vector, not a copy; add or remove through it
     * throws UnsupportedOperationException, and each list position equals that column's assigned
     * index.
     */
    public List getColumns() {
        return Collections.unmodifiableList(myColumns);
    }

    /**
     * Called only from the static field initializers below, so it depends on myColumns and
     * maxIndex being declared above the constants: moved below them, myColumns would still be null
     * and class initialization would fail, and a later maxIndex = 0 would reset the counter and
     * repeat indexes.
     */
    private static PerfStatsColumn addColumn(String title) {
        // Post-increment hands out the current value and then advances it, so the first call gets
        // 0 and Vector position matches the index.
        PerfStatsColumn col = new PerfStatsColumn(title, maxIndex++);
        myColumns.addElement(col);
        return col;
    }

    //column headings for this entity, in column order
    public static final PerfStatsColumn VOLUME_ID = addColumn("Volume ID");
    /**
     * Index 1, after VOLUME_ID at 0; each following declaration takes the next number.
     */
    public static final PerfStatsColumn IO_RATE = addColumn("I/O Rate");
    public static final PerfStatsColumn DATA_RATE = addColumn("Data Rate");
    public static final PerfStatsColumn AVG_XFER_SIZE = addColumn("Avg Xfer Size");
    public static final PerfStatsColumn AVG_RESP_TIME = addColumn("Avg Resp Time");
    public static final PerfStatsColumn DELAYED_IO_PERC = addColumn("Delayed I/O Perc");
    public static final PerfStatsColumn TOTAL_HIT_PERC = addColumn("Total Hit Perc");
    public static final PerfStatsColumn READ_HIT_PERC = addColumn("Read Hit Perc");
    public static final PerfStatsColumn WRITE_HIT_PERC = addColumn("Write Hit Perc");
    public static final PerfStatsColumn NON_SEQ_READ_OPS = addColumn("Non-seq Read I/Os");
    public static final PerfStatsColumn NON_SEQ_WRITE_OPS = addColumn("Non-seq Write I/Os");
    public static final PerfStatsColumn SEQ_READ_OPS = addColumn("Seq Read I/Os");
    public static final PerfStatsColumn SEQ_WRITE_OPS = addColumn("Seq Write I/Os");
    public static final PerfStatsColumn NON_SEQ_READ_HITS = addColumn("Non-seq Read Hits");
    public static final PerfStatsColumn NON_SEQ_WRITE_HITS = addColumn("Non-seq Write Hits");
    public static final PerfStatsColumn SEQ_READ_HITS = addColumn("Seq Read Hits");
    public static final PerfStatsColumn SEQ_WRITE_HITS = addColumn("Seq Write Hits");
    public static final PerfStatsColumn KILOBYTES_READ = addColumn("KBs Read");
    public static final PerfStatsColumn KILOBYTES_WRITTEN = addColumn("KBs Written");
    public static final PerfStatsColumn ACCUM_READ_TIME = addColumn("Accum Read Time");
    public static final PerfStatsColumn ACCUM_WRITE_TIME = addColumn("Accum Write Time");
    public static final PerfStatsColumn NON_SEQ_DISK2CACHE_OPS = addColumn("Non-seq Disk->Cache Ops");
    public static final PerfStatsColumn SEQ_DISK2CACHE_OPS = addColumn("Seq Disk->Cache Ops");
    public static final PerfStatsColumn CACHE2DISK_OPS = addColumn("Cache->Disk Ops");
    public static final PerfStatsColumn NVS_ALLOCS = addColumn("NVS Allocs");
    public static final PerfStatsColumn NON_SEQ_DFW_OPS = addColumn("Non-seq DFW I/Os");
    public static final PerfStatsColumn SEQ_DFW_OPS = addColumn("Seq DFW I/Os");
    public static final PerfStatsColumn NVS_DELAYED_DFW_OPS = addColumn("NVS Delayed DFW I/Os");
    public static final PerfStatsColumn CACHE_DELAYED_OPS = addColumn("Cache Delayed I/Os");
    public static final PerfStatsColumn RECORD_MODE_READ_OPS = addColumn("Rec Mode Read I/Os");
    public static final PerfStatsColumn RECORD_MODE_READ_HITS = addColumn("Rec Mode Read Hits");
    public static final PerfStatsColumn CCXRC_TRACKS_READ = addColumn("CC/XRC Trks Read");
    public static final PerfStatsColumn CCXRC_CONTAMINATED_WRITES = addColumn("CC/XRC Contam Writes");
    public static final PerfStatsColumn PPRC_TRACK_XFERS = addColumn("PPRC Trk Xfers");
    public static final PerfStatsColumn QUICK_WRITE_PROMOTES = addColumn("Quick Write Prom");
    public static final PerfStatsColumn CFW_READ_OPS = addColumn("CFW Read I/Os");
    public static final PerfStatsColumn CFW_WRITE_OPS = addColumn("CFW Write I/Os");
    public static final PerfStatsColumn CFW_READ_HITS = addColumn("CFW Read Hits");
    public static final PerfStatsColumn CFW_WRITE_HITS = addColumn("CFW Write Hits");
    public static final PerfStatsColumn IRREGULAR_TRACK_ACCESSES = addColumn("Irreg Trk Acc");
    public static final PerfStatsColumn IRREGULAR_TRACK_ACCESS_HITS = addColumn("Irreg Trk Acc Hits");

    /**
     * Index 41, continuing after IRREGULAR_TRACK_ACCESS_HITS at 40; blank lines between groups do
     * not affect numbering.
     */
    public static final PerfStatsColumn BACKEND_READ_OPS = addColumn("Backend Read Ops");
    public static final PerfStatsColumn BACKEND_WRITE_OPS = addColumn("Backend Write Ops");
    public static final PerfStatsColumn BACKEND_KILOBYTES_READ = addColumn("Backend KBs Read");
    public static final PerfStatsColumn BACKEND_KILOBYTES_WRITTEN = addColumn("Backend KBs Written");
    public static final PerfStatsColumn BACKEND_ACCUM_READ_TIME = addColumn("Backend Accum Read Time");
    public static final PerfStatsColumn BACKEND_ACCUM_WRITE_TIME = addColumn("Backend Accum Write Time");
    public static final PerfStatsColumn ICL_READ_OPS = addColumn("ICL Read I/Os");

    public static final PerfStatsColumn CACHE_BYPASS_WRITE_OPS = addColumn("Cache Bypass Write I/Os");

    /**
     * Index 49; INTERVAL_LENGTH, declared next, is last at 50. Adding a column after it keeps
     * existing indexes, while inserting one earlier shifts every later index by one.
     */
    public static final PerfStatsColumn BACKEND_DATA_XFER_TIME = addColumn("Backend Data Xfer Time");

    //The Interval length from the returned perf stats
    public static final PerfStatsColumn INTERVAL_LENGTH = addColumn("Interval Length");

}
