package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.perfcollectcli.ArrayVector;
import com.ibm.storage.perfcollectcli.Comparators;
import com.ibm.storage.perfcollectcli.Delta4Byte;
import com.ibm.storage.perfcollectcli.Globals;
import com.ibm.storage.perfcollectcli.Log;
import com.ibm.storage.perfcollectcli.OutputModule;
import com.ibm.storage.perfcollectcli.handlers.columns.VolumePerfStatsColumns;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <p/>
 * This is the VolumePerfStatsHandler class.  It is used to keep track of all variables and
 * information associated with volume level statistics.
 * <p/>
 */
public class VolumePerfStatsHandler extends PerfStatsHandler {

    /**
     * This prefix is added to every debug message from this handler.
     */
    private static final String LOG_ID = "VolumePerfStatsHandler: ";

    //Hold all of the columns for a Volume Level Statistics Collection
    private VolumePerfStatsColumns myColumns = VolumePerfStatsColumns.getInstance();

    //Hold the current ESS ID.
    private NIESSID myESS = null;

    //A Vector of all ColumnObjects
    private Vector myHeaderStrings;

    //Results that were retrieved from the latest run of getStatistics
    private Hashtable myCurResults = new Hashtable(10000);

    //Raw data and sample time per volume, kept from the previous outputStatistics() run
    private Hashtable myPrevResults = new Hashtable();

    //Comparator used to compare volumes
    private Comparator volume_comparator = Comparators.getNIVolumePerformanceResultComparator();

    private static final DateFormat DATE_FORMAT =
            DateFormat.getDateInstance(DateFormat.SHORT);
    private static final DateFormat TIME_FORMAT =
            DateFormat.getTimeInstance(DateFormat.SHORT);

    private int myUID = 0;
    private int byteInc = 1;
    private int timeInc = 1;

    /**
     * This is set to the CLI date at the end of each run that has data, and it is passed to the
     * header as the start of the reported interval.
     */
    private Date previousCollectionEndTime = null;

    public VolumePerfStatsHandler() {
        // The header is taken from the column list once, at construction.
        myHeaderStrings = new Vector(myColumns.getColumns());
    }

    /**
     * This method updates the persistent data storage of the handler with the new performance
     * counters retrieved from the ESS's NI Performance Service.
     *
     * @param conn    - The NIServices class.
     * @param ESS     - The ESS ID to retrieve stats from.
     * @param cliDate
     */
    public void getStatistics(NIServices conn, String ESS, Date cliDate) throws HandlerException {
        // The elapsed time is measured only for the debug message at the end.
        long startTime = System.currentTimeMillis();
        int numVolumes = 0;

        //Clear myCurResults -- It's either a fresh start or outputStatistics() already called
        myCurResults.clear();

        //parse in the ESS number/WWN
        myESS = PerfStatsHandler.getESSID(ESS);

        /*
      Set the Logical and performance configuration services
     */
        setLogicalConfigService(conn);
        // Both services must be set before the queries below. getAllLSSs uses
        // myLogicalConfigService and getVolumesInLSS uses myPerfService.
        setPerfService(conn);
        if (myLogicalConfigService == null || myPerfService == null) {
            throw new HandlerException("Volume.NIUnavailableServerException", null, null);
        }

        // Get the list of all logical subsystems for our given ESS.
        // given ESS number and obtain collection of all LSSs that currently are defined
        // for that ESS
        Log.info("Volume.queryingData", new Object[]{myESS});

        // For each LSS in the array we obtain performance data for all
        // the logical volumes associated with each LSS in the collection.
        List LSSs = getAllLSSs();
        Iterator iter = LSSs.iterator();
        while (iter.hasNext()) {
            NILSS lss = (NILSS) iter.next();
            NILSSID lssID = (NILSSID) lss.getID();
            Log.debug(LOG_ID + "LSS " + lssID + " has " + lss.getConfiguredDevices() + " volumes");
            // check number of configured devices
            if (lss.getConfiguredDevices() > 0) {
                Log.debug(LOG_ID +
                        "checking volume performance info for LSS: " + lssID);
                // Get the performance data for the associated volume.
                // store results in the class member variable storing current results
                NIVolumePerformanceResult[] result = getVolumesInLSS(lssID);
                //add to the number of Volumes that have been found
                numVolumes += result.length;
                //store the result array in a hash table indexed by the LSSID
                myCurResults.put(lssID, result);
            } else {
                // Warning message is always printed.
                Log.warn("Volume.LSSnoConfiguredDevices",
                        new Object[]{lssID});
            }
        } // end while loop for each LSS

        long endTime = System.currentTimeMillis();

        //Final debug message with the total number of volumes and time to complete the retrieval
        Log.debug(LOG_ID + "Found a total of " + numVolumes +
                " volumes when retrieving statistics.");

        Log.debug(LOG_ID +
                "Retrieval of all volume performance information took: " +
                (endTime - startTime) + " ms.");
    }


    /**
     * This method uses the previous collection of statistics and the current collection of
     * stats to determine if we have any thing to output to the console/logs.  This routine
     * is usually invoked after a call to getStatistics() has been make.  A vector of Vectors is
     * returned, where each element of the vector array is a volume performance record.
     *
     * @param conn    - All of the NI Interfaces
     * @param ESS     - The ESS number/WWN.
     * @param cliDate
     * @return A Vector containing all volume performance records that have data for the previous
     * collection sample.
     */
    public Vector outputStatistics(NIServices conn, String ESS, Date cliDate) throws HandlerException {
        //Vector to hold all of the volume performance Vecotrs
        Vector volPerf = new Vector();

        //The ESS has reported data -- update our internal data with the newly retrieved data
        if (myCurResults.size() > 0) {

            // A volume is written only once it has a baseline from an earlier run. On the first
            // run, and for newly seen volumes, nothing is output and only myPrevResults is primed.
            // The header is written just before the first volume that is output, so a run that
            // outputs nothing writes no header.
            boolean writeHeader = true;

            //Initialize the currentVolumes Set to a HashSet
            HashSet currentVolumes = new HashSet();

            NILSSID[] sorted_lssids = new NILSSID[myCurResults.size()];
            sorted_lssids = (NILSSID[]) myCurResults.keySet().toArray(sorted_lssids);
            // Sorting gives a stable LSS output order between runs. Arrays.sort on an object array
            // requires NILSSID to be Comparable.
            Arrays.sort(sorted_lssids);
            // For each LSS contained in current collection results
            for (int lss_index = 0; lss_index < sorted_lssids.length; lss_index++) {
                NILSSID lss = sorted_lssids[lss_index];
                Log.debug(LOG_ID + "In outputStatistics looking at LSS: " + lss.toString());
                NIVolumePerformanceResult[] perfInfoArray = (NIVolumePerformanceResult[]) myCurResults.get(lss);
                // The array is sorted in place, so the one held in myCurResults is reordered as
                // well.
                Arrays.sort(perfInfoArray, volume_comparator);
                // For each volume contained in the LSS, retrieve the performance stats and convert
                // them into useable output.
                for (int i = 0; i < perfInfoArray.length; i++) {
                    //Check to make sure we have good data to work with -- an unsuccessful query
                    //can leave you with incomplete or zero'ed data
                    if (!perfInfoArray[i].isSuccessful()) {
                        // A failed result is logged but is not added to currentVolumes. Its old
                        // baseline is therefore removed below, and the volume's next successful
                        // sample is not output.
                        Log.error("Volume.ErrorQueryingLSS",
                                new HandlerException("Volume.ErrorQueryingLSS", new String[]{lss.toString()}),
                                false);
                    }
                    // Found a vaild performance stats record, process it.
                    else {
                        NIVolumeID volID = perfInfoArray[i].getVolume();
                        // A null volume ID aborts the whole run. In that case
                        // previousCollectionEndTime is not updated, and stale volumes are not
                        // pruned.
                        if (volID == null) {
                            throw new HandlerException("Volume.InvalidVolumeID", new String[]{"null"});
                        }
                        // Convert the raw result info into an array format...
                        Vector rawData = convertResultInfo(perfInfoArray[i]);
                        // 	Make sure we have previous info to compare against
                        // but only output if we have collected data about a volume before.  If not, we don't
                        // have valid data to process
                        if (myPrevResults.containsKey(volID)) {
                            //compute the delta between our current interval and previous
                            //interval of statistics collection.
                            Vector deltaData = PerfStatsHandler.delta(rawData, ((VolumeContainer) myPrevResults.get(volID)).getRawData());

                            //Debugging only...
                            Log.debug(LOG_ID + "Delta: " + deltaData);

                            //get the Byte and Time Multipliers
                            double byteMultiplier = 1.024 * perfInfoArray[i].getByteIncrement();
                            long timeMultiplier = perfInfoArray[i].getTimeIncrement();

                            Log.debug(LOG_ID + "[byte_multiplier = " + byteMultiplier + "][time_multiplier = " + timeMultiplier + "]");

                            //Update the Data Rate
                            Double dataRate = (Double) deltaData.get(VolumePerfStatsColumns.DATA_RATE.getIndex());
                            // DATA_RATE, AVG_XFER_SIZE and the four kilobyte columns are all
                            // multiplied by the byte multiplier. The kilobyte columns come out of
                            // delta as Long and are written back as Double.
                            deltaData.set(VolumePerfStatsColumns.DATA_RATE.getIndex(), new Double(dataRate.doubleValue() * byteMultiplier));

                            //Update the Average Transfer Size
                            Double avgXferSize = (Double) deltaData.get(VolumePerfStatsColumns.AVG_XFER_SIZE.getIndex());
                            deltaData.set(VolumePerfStatsColumns.AVG_XFER_SIZE.getIndex(), new Double(avgXferSize.doubleValue() * byteMultiplier));

                            //Update the Total KBs Read and Written values
                            Long kBsRead = (Long) deltaData.get(VolumePerfStatsColumns.KILOBYTES_READ.getIndex());
                            Long kBsWritten = (Long) deltaData.get(VolumePerfStatsColumns.KILOBYTES_WRITTEN.getIndex());
                            deltaData.set(VolumePerfStatsColumns.KILOBYTES_READ.getIndex(), new Double(kBsRead.doubleValue() * byteMultiplier));
                            deltaData.set(VolumePerfStatsColumns.KILOBYTES_WRITTEN.getIndex(), new Double(kBsWritten.doubleValue() * byteMultiplier));

                            //Update the total backend KBs Read and backend KBs Written
                            Long backendKBsRead = (Long) deltaData.get(VolumePerfStatsColumns.BACKEND_KILOBYTES_READ.getIndex());
                            Long backendKBsWritten = (Long) deltaData.get(VolumePerfStatsColumns.BACKEND_KILOBYTES_WRITTEN.getIndex());
                            deltaData.set(VolumePerfStatsColumns.BACKEND_KILOBYTES_READ.getIndex(), new Double(backendKBsRead.doubleValue() * byteMultiplier));
                            deltaData.set(VolumePerfStatsColumns.BACKEND_KILOBYTES_WRITTEN.getIndex(), new Double(backendKBsWritten.doubleValue() * byteMultiplier));

                            //Update the Average Response Time
                            Double avgRespTime = (Double) deltaData.get(VolumePerfStatsColumns.AVG_RESP_TIME.getIndex());
                            // The time multiplier scales the average response time, the front-end
                            // accumulated times and the backend accumulated times. The accumulated
                            // times stay Long because both factors are long.
                            deltaData.set(VolumePerfStatsColumns.AVG_RESP_TIME.getIndex(), new Double(avgRespTime.doubleValue() * timeMultiplier));

                            //Update the Accumulated Read and Write Transfer Times
                            Long accumReadTime = (Long) deltaData.get(VolumePerfStatsColumns.ACCUM_READ_TIME.getIndex());
                            Long accumWriteTime = (Long) deltaData.get(VolumePerfStatsColumns.ACCUM_WRITE_TIME.getIndex());
                            deltaData.set(VolumePerfStatsColumns.ACCUM_READ_TIME.getIndex(), new Long(accumReadTime.longValue() * timeMultiplier));
                            deltaData.set(VolumePerfStatsColumns.ACCUM_WRITE_TIME.getIndex(), new Long(accumWriteTime.longValue() * timeMultiplier));

                            //Update the total backend Read and Write Transfer Times
                            Long backendAccumReadTime = (Long) deltaData.get(VolumePerfStatsColumns.BACKEND_ACCUM_READ_TIME.getIndex());
                            Long backendAccumWriteTime = (Long) deltaData.get(VolumePerfStatsColumns.BACKEND_ACCUM_WRITE_TIME.getIndex());
                            deltaData.set(VolumePerfStatsColumns.BACKEND_ACCUM_READ_TIME.getIndex(), new Long(backendAccumReadTime.longValue() * timeMultiplier));
                            deltaData.set(VolumePerfStatsColumns.BACKEND_ACCUM_WRITE_TIME.getIndex(), new Long(backendAccumWriteTime.longValue() * timeMultiplier));

                            //update the Record Mode Read Hits
                            /**
                             RMPH is the number of CCWs where reads within the mask had cache misses on
                             the first track (not the last track).  This count gets incremented even if
                             the first track stages and later tracks in the mask hit.  RMPH_TOTAL is the
                             number of tracks within the mask that missed.  If the first track in the
                             mask hit it doesn't get counted.

                             For output purposes RMPH is RMPO - RMPH.

                             **/
                            Long record_mode_reads = (Long) deltaData.get(VolumePerfStatsColumns.RECORD_MODE_READ_OPS.getIndex());
                            Long record_cache_misses = (Long) deltaData.get(VolumePerfStatsColumns.RECORD_MODE_READ_HITS.getIndex());
                            // On output this column changes meaning. The raw vector stores record
                            // cache misses under RECORD_MODE_READ_HITS, and here it is replaced by
                            // the interval's record-mode reads minus its misses. For example, 100
                            // reads and 30 misses give 70 hits.
                            deltaData.set(VolumePerfStatsColumns.RECORD_MODE_READ_HITS.getIndex(), new Long((record_mode_reads.longValue() - record_cache_misses.longValue())));


                            // The table header is written once, before the first volume output of this run.
                            if (writeHeader) {
                                // previousCollectionEndTime is not null here. A volume can only
                                // have a baseline if an earlier run with data stored it, and that
                                // run also set this field.
                                OutputModule.outputPerfStatsHeader(previousCollectionEndTime, cliDate, myHeaderStrings, "Volume Level Statistics");
                                writeHeader = false;
                            }

                            OutputModule.outputStats(deltaData);
                            //Add the outputted data vector from above to voldPerf vector
                            volPerf.addElement(deltaData);
                        }

                        //	updating prev results with the current raw vector
                        myPrevResults.put(volID, new VolumeContainer(rawData, perfInfoArray[i].getTime()));

                        // Add current volume to collection of all current volumes
                        currentVolumes.add(volID);
                    }
                } // end loop for each logical volume
            }
            // For each element stored in myPrev result, we need to check and see if
            // any of them exist in `current` collection, otherwise remove them from
            // previous result hashtable
            Enumeration volumes = myPrevResults.keys();
            // Any volume missing from this run is dropped, whether it was absent, unsuccessful, or
            // on an LSS with no configured devices. If it comes back, it starts again without a
            // baseline, so no delta is taken across the gap.
            while (volumes.hasMoreElements()) {
                NIVolumeID volID = (NIVolumeID) volumes.nextElement();
                // Remove volume from previous collection
                if (!currentVolumes.contains(volID)) {
                    myPrevResults.remove(volID);
                }
            }

            //Update the previousCollectionEndTime
            this.previousCollectionEndTime = cliDate;

            return volPerf;
        } //end if -- myCurResults.size() > 0

        //This is the situation where we were expecting data and we didn't get any.
        else {
            // Clean out all previous results since ess has no storage or
            // perhaps other error.
            myPrevResults.clear();
        }
        return volPerf;
    }

    /**
     * The following method is called from ``outputStatistics()'' to convert the data
     * retrieved from the ``result'' objects into a vector for storage.  This is the raw
     * performance data.  outputStatistics() will process this raw performance data
     * and output useful information for the users.
     *
     * @param s The volume object to be converted.
     * @return A vector of the raw volume performance data.
     */
    protected Vector convertResultInfo(NIResult s) throws HandlerException {
        // This is only meant for volume results, and any other NIResult throws a
        // ClassCastException. The volume ID must be non-null, which outputStatistics checks before
        // calling.
        NIVolumePerformanceResult stats = (NIVolumePerformanceResult) s;

        // The vector is sized to the column count and filled by column index, so every column in
        // VolumePerfStatsColumns must be set below.
        ArrayVector info = new ArrayVector(myColumns.getNumberColumns());
        NIVolumeID vol = stats.getVolume();
        int lss = vol.getLSS().getLSSNumber();
        int volume_number = vol.getVolNumber();
        long normal_read_reqs = stats.getNormalReadRequests();
        long normal_write_reqs = stats.getNormalWriteRequests();
        long seq_read_reqs = stats.getSequentialReadRequests();
        long seq_write_reqs = stats.getSequentialWriteRequests();
        long normal_read_hits = stats.getNormalReadHits();
        long dfw_hits = stats.getDFWHits();
        long seq_read_hits = stats.getSequentalReadHits();
        long dfw_seq_hits = stats.getDFWSequentialHits();
        long bytes_read = stats.getBytesRead();
        long bytes_written = stats.getBytesWritten();
        long accum_read_time = stats.getAccumulatedReadTime();
        long accum_write_time = stats.getAccumulatedWriteTime();
        long dasd_cache_xfers = stats.getDASDCacheTransfers();
        long seq_dasd_cache_xfers = stats.getSequentialDASDCacheTransfers();
        long cache_dasd_xfer = stats.getCacheDASDTransfer();
        long nvs_space_allocs = stats.getNVSSpaceAllociations();
        long normal_dfw_ops = stats.getNormalDFWOperations();
        long seq_access_dfw_ops = stats.getSequentialAccessDFWOperations();
        long nvs_space_delaying_dfw = stats.getNVSSpaceDelayingDFW();
        long cache_space_delay = stats.getCacheSpaceDelay();
        long record_mode_reads = stats.getRecordModeReads();
        long record_cache_misses = stats.getRecordCacheMisses();
        long sidefile_tracks_reads = stats.getSideFileTracksReads();
        long contaminating_writes = stats.getContaminatingWrites();
        long pprc_tracks = stats.getPPRCTracks();
        long quick_write_promotes = stats.getQuickWritePromotes();
        long cache_fastwrite_read_reqs = stats.getCacheFastWriteReadRequests();
        long cache_fastwrite_reqs = stats.getCacheFastWriteRequests();
        long cache_fastwrite_read_hits = stats.getCacheFastWriteReadHits();
        long cache_fastwrite_hits = stats.getCacheFastWriteHits();
        long irregular_track_accesses = stats.getIrregularTrackAccesses();
        long irregular_track_hits = stats.getIrregularTrackHits();
        long physical_read_ops = stats.getPhysicalStorageReadOperations();
        long physical_write_ops = stats.getPhysicalStorageWriteOperations();
        long physical_bytes_read = stats.getPhysicalStorageBytesRead();
        long physical_bytes_written = stats.getPhysicalStorageBytesWritten();
        long physical_read_time = stats.getPhysicalStorageReadTime();
        long physical_write_time = stats.getPhysicalStorageWriteTime();
        long inhibit_cache_load_reqs = stats.getInhibityCacheLoadingRequests();
        long bypass_cache_reqs = stats.getBypassCacheRequests();
        long lower_interface_activity = stats.getLowerInterfaceActivity();

        Log.info("Volume.processingData", new Object[]{vol});
        Log.debug(LOG_ID + "Volume " + vol + ": [lss = " + lss + "][volume_number = " + volume_number +
                "][normal_read_reqs = " + normal_read_reqs + "][normal_write_reqs = " + normal_write_reqs +
                "][seq_read_reqs = " + seq_read_reqs + "][seq_write_reqs = " + seq_write_reqs + "][normal_read_hits = " +
                normal_read_hits + "][dfw_hits = " + dfw_hits + "][seq_read_hits = " + seq_read_hits +
                "][dfw_seq_hits = " + dfw_seq_hits + "][bytes_read = " + bytes_read + "][bytes_written = " + bytes_written +
                "][accum_read_time = " + accum_read_time + "][accum_write_time = " + accum_write_time + "][dasd_cache_xfers = " +
                dasd_cache_xfers + "][seq_dasd_cache_xfers = " + seq_dasd_cache_xfers + "][cache_dasd_xfer = " + cache_dasd_xfer +
                "][nvs_space_allocs = " + nvs_space_allocs + "][normal_dfw_ops = " + normal_dfw_ops + "][seq_access_dfw_ops = " +
                seq_access_dfw_ops + "][nvs_space_delaying_dfw = " + nvs_space_delaying_dfw + "][cache_space_delay = " + cache_space_delay +
                "][record_mode_reads = " + record_mode_reads + "][record_cache_misses = " + record_cache_misses + "][sidefile_tracks_reads = " +
                sidefile_tracks_reads + "][contaminating_writes = " + contaminating_writes + "][pprc_tracks = " + pprc_tracks +
                "][quick_write_promotes = " + quick_write_promotes + "][cache_fastwrite_read_reqs = " + cache_fastwrite_read_reqs +
                "][cache_fastwrite_reqs = " + cache_fastwrite_reqs + "][cache_fastwrite_read_hits = " + cache_fastwrite_read_hits +
                "][cache_fastwrite_hits = " + cache_fastwrite_hits + "][irregular_track_accesses = " + irregular_track_accesses +
                "][irregular_track_hits = " + irregular_track_hits + "][physical_read_ops = " + physical_read_ops +
                "][physical_write_ops = " + physical_write_ops + "][physical_bytes_read = " + physical_bytes_read +
                "][physical_bytes_written = " + physical_bytes_written + "][physical_read_time = " + physical_read_time +
                "][physical_write_time = " + physical_write_time + "][inhibit_cache_load_reqs = " + inhibit_cache_load_reqs +
                "][bypass_cache_reqs = " + bypass_cache_reqs + "][lower_interface_activity = " + lower_interface_activity + "]");

        // Build the hex volume id from the LSS and volume numbers
        StringBuffer volume_id = new StringBuffer("0x");
        // Each part is zero-padded to two hex digits, and Integer.toHexString produces lower case.
        // For example, LSS 26 and volume 3 give "0x1a03", and LSS 5 with volume 10 gives "0x050a".
        if (lss < 16)
            volume_id.append("0");
        volume_id.append(Integer.toHexString(lss));
        if (volume_number < 16)
            volume_id.append("0");
        volume_id.append(Integer.toHexString(volume_number));

        //Get the previous cumulative values and Calendar, if there are any.
        //If this is the first time data obtained for this volume, they stay null.

        Vector prev_data = null;
        Calendar prev_cal = null;

        // This reads the baseline stored by the previous outputStatistics run. outputStatistics
        // calls this method before it overwrites that entry, so prev_data is the older sample and
        // not the current one.
        if (myPrevResults.containsKey(vol)) {
            VolumeContainer vc = ((VolumeContainer) myPrevResults.get(vol));
            prev_data = vc.getRawData();
            prev_cal = vc.getCalendar();
        }

        if (prev_data != null && prev_cal != null) {
            Log.info("Volume.previousData", new Object[]{vol});
            Log.debug(LOG_ID + "Volume " + vol + ": [prev_data = " + prev_data + "][prev_cal = " + prev_cal + "]");
        }

        //compute the sample time
        Calendar curr_cal = stats.getTime();

        if (curr_cal == null) {
            Log.warn("Volume.calendarUndefined");
        }

        // This stays 0.0 when there is no baseline or either calendar is missing. The rates below
        // then fall back to zero instead of dividing by zero.
        Double sample_time = Globals.ZERO_D;

        if (curr_cal != null && prev_cal != null) {
            // The interval runs between the two device sample times, not the CLI times. For
            // example, 300000 ms gives 300.0 seconds.
            long total_time = curr_cal.getTimeInMillis() - prev_cal.getTimeInMillis();
            sample_time = new Double(total_time / 1000.0);
        }
        Log.debug(LOG_ID + "Volume " + vol + ": [sample_time = " + sample_time + "]");

        //Initialize the variables to empty values
        Log.info("Volume.calculatingIO", new Object[]{vol});

        // Without a baseline the derived columns hold empty strings rather than numbers.
        Object io_rate = "";
        Object data_rate = "";
        Object avg_xfer_size = "";
        Object avg_resp_time = "";
        Object delayed_io_percentage = "";
        Object total_hit_percentage = "";
        Object read_hit_percentage = "";
        Object write_hit_percentage = "";

        // The baseline entries are cast back to Delta4Byte, which relies on the raw columns being
        // stored that way below.
        if (prev_data != null) {
            // Have argument names be similar to the field names
            Delta4Byte prev_normal_read_reqs = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.NON_SEQ_READ_OPS.getIndex());
            Delta4Byte prev_seq_read_reqs = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.SEQ_READ_OPS.getIndex());
            Delta4Byte prev_cache_fastwrite_read_reqs = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.CFW_READ_OPS.getIndex());
            Delta4Byte prev_normal_write_reqs = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.NON_SEQ_WRITE_OPS.getIndex());
            Delta4Byte prev_seq_write_reqs = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.SEQ_WRITE_OPS.getIndex());
            Delta4Byte prev_cache_fastwrite_write_reqs = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.CFW_WRITE_OPS.getIndex());

            Delta4Byte prev_normal_read_hits = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.NON_SEQ_READ_HITS.getIndex());
            Delta4Byte prev_seq_read_hits = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.SEQ_READ_HITS.getIndex());
            Delta4Byte prev_dfw_hits = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.NON_SEQ_WRITE_HITS.getIndex());
            Delta4Byte prev_dfw_seq_hits = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.SEQ_WRITE_HITS.getIndex());

            Delta4Byte prev_bytes_read = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.KILOBYTES_READ.getIndex());
            Delta4Byte prev_bytes_written = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.KILOBYTES_WRITTEN.getIndex());

            Delta4Byte prev_accum_read_time = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.ACCUM_READ_TIME.getIndex());
            Delta4Byte prev_accum_write_time = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.ACCUM_WRITE_TIME.getIndex());

            Delta4Byte prev_nvs_space_delaying_dfw = (Delta4Byte) prev_data.get(VolumePerfStatsColumns.NVS_DELAYED_DFW_OPS.getIndex());

            // Calculate the deltas
            // Calculate the read, write, and total op deltas first so that
            // so that the total ops delta can be used in later calculations
            long read_ops_delta = delta4byte(normal_read_reqs, prev_normal_read_reqs.longValue()) +
                    delta4byte(seq_read_reqs, prev_seq_read_reqs.longValue()) +
                    delta4byte(cache_fastwrite_read_reqs, prev_cache_fastwrite_read_reqs.longValue());

            // Write ops pair cache_fastwrite_reqs with the CFW_WRITE_OPS baseline, because that
            // column is filled from the same counter below.
            long write_ops_delta = delta4byte(normal_write_reqs, prev_normal_write_reqs.longValue()) +
                    delta4byte(seq_write_reqs, prev_seq_write_reqs.longValue()) +
                    delta4byte(cache_fastwrite_reqs, prev_cache_fastwrite_write_reqs.longValue());

            long total_ops_delta = read_ops_delta + write_ops_delta;
            Log.debug(LOG_ID + "Volume " + vol + ": [read_ops_delta = " + read_ops_delta + "][write_ops_delta = " + write_ops_delta +
                    "][total_ops_delta = " + total_ops_delta + "]");

            long read_cache_hits_delta = delta4byte(normal_read_hits, prev_normal_read_hits.longValue()) +
                    delta4byte(seq_read_hits, prev_seq_read_hits.longValue());

            long write_cache_hits_delta = delta4byte(dfw_hits, prev_dfw_hits.longValue()) +
                    delta4byte(dfw_seq_hits, prev_dfw_seq_hits.longValue());

            long total_cache_hits_delta = read_cache_hits_delta + write_cache_hits_delta;
            Log.debug(LOG_ID + "Volume " + vol + ": [read_cache_hits_delta = " + read_cache_hits_delta +
                    "][write_cache_hits_delta = " + write_cache_hits_delta + "][total_cache_hits_delta = " + total_cache_hits_delta + "]");

            long bytes_read_delta = delta4byte(bytes_read, prev_bytes_read.longValue());
            long bytes_written_delta = delta4byte(bytes_written, prev_bytes_written.longValue());

            long total_bytes_delta = bytes_read_delta + bytes_written_delta;
            Log.debug(LOG_ID + "Volume " + vol + ": [bytes_read_delta = " + bytes_read_delta + "][write_time_delta = " + bytes_written_delta +
                    "][total_time_delta = " + total_bytes_delta + "]");

            long read_time_delta = delta4byte(accum_read_time, prev_accum_read_time.longValue());
            long write_time_delta = delta4byte(accum_write_time, prev_accum_write_time.longValue());

            long total_time_delta = read_time_delta + write_time_delta;
            Log.debug(LOG_ID + "Volume " + vol + ": [read_time_delta = " + read_time_delta + "][write_time_delta = " + write_time_delta +
                    "][total_time_delta = " + total_time_delta + "]");

            long nvs_space_delaying_delta = delta4byte(nvs_space_delaying_dfw, prev_nvs_space_delaying_dfw.longValue());
            Log.debug(LOG_ID + "Volume " + vol + ": [nvs_space_delaying_delta = " + nvs_space_delaying_delta + "]");

            // Calculate io rate - avoid divide by zero case
            io_rate = (sample_time.doubleValue() != 0.0) ? new Double(total_ops_delta / sample_time.doubleValue()) : Globals.ZERO_D;

            // Calculate data rate - avoid divide by zero case
            data_rate = (sample_time.doubleValue() != 0.0) ? new Double(total_bytes_delta / sample_time.doubleValue()) : Globals.ZERO_D;

            // Calculate avg_xfer_size - avoid divide by zero case
            avg_xfer_size = (total_ops_delta != 0) ? new Double(((double) total_bytes_delta) / total_ops_delta) : Globals.ZERO_D;

            // Calculate avg_resp_time - avoid divide by zero case
            avg_resp_time = (total_ops_delta != 0) ? new Double(((double) total_time_delta) / total_ops_delta) : Globals.ZERO_D;

            // Calculate delayed_io_percentage
            delayed_io_percentage = (total_ops_delta != 0) ? new Double(((double) nvs_space_delaying_delta / total_ops_delta) * 100.0) : Globals.ZERO_D;

            // Calculate total_hit_percentage
            total_hit_percentage = (total_ops_delta != 0) ? new Double(((double) total_cache_hits_delta / total_ops_delta) * 100.0) : Globals.ZERO_D;

            // Calculate read_hit_percentage
            read_hit_percentage = (read_ops_delta != 0) ? new Double(((double) read_cache_hits_delta / read_ops_delta) * 100.0) : Globals.ZERO_D;

            // Calculate write_hit_percentage
            write_hit_percentage = (write_ops_delta != 0) ? new Double(((double) write_cache_hits_delta / write_ops_delta) * 100.0) : Globals.ZERO_D;

        }

        Log.debug(LOG_ID + "Volume " + vol + ": [io_rate = " + io_rate + "][data_rate = " + data_rate +
                "][avg_xfer_size = " + avg_xfer_size + "][avg_resp_time = " + avg_resp_time +
                "][delayed_io_percentage = " + delayed_io_percentage + "][total_hit_percentage = " + total_hit_percentage +
                "][read_hit_percentage = " + read_hit_percentage + "][write_hit_percentage = " + write_hit_percentage + "]");

        Log.info("Volume.populatingVector", new Object[]{vol});

        //Place all of the values into the information vector
        info.set(VolumePerfStatsColumns.VOLUME_ID.getIndex(), volume_id);
        info.set(VolumePerfStatsColumns.IO_RATE.getIndex(), io_rate);
        info.set(VolumePerfStatsColumns.DATA_RATE.getIndex(), data_rate);
        info.set(VolumePerfStatsColumns.AVG_XFER_SIZE.getIndex(), avg_xfer_size);
        info.set(VolumePerfStatsColumns.AVG_RESP_TIME.getIndex(), avg_resp_time);
        info.set(VolumePerfStatsColumns.DELAYED_IO_PERC.getIndex(), delayed_io_percentage);
        info.set(VolumePerfStatsColumns.TOTAL_HIT_PERC.getIndex(), total_hit_percentage);
        info.set(VolumePerfStatsColumns.READ_HIT_PERC.getIndex(), read_hit_percentage);
        info.set(VolumePerfStatsColumns.WRITE_HIT_PERC.getIndex(), write_hit_percentage);

        //below are the raw, cumulative values from the ESS
        info.set(VolumePerfStatsColumns.NON_SEQ_READ_OPS.getIndex(), new Delta4Byte(normal_read_reqs));
        info.set(VolumePerfStatsColumns.NON_SEQ_WRITE_OPS.getIndex(), new Delta4Byte(normal_write_reqs));
        info.set(VolumePerfStatsColumns.SEQ_READ_OPS.getIndex(), new Delta4Byte(seq_read_reqs));
        info.set(VolumePerfStatsColumns.SEQ_WRITE_OPS.getIndex(), new Delta4Byte(seq_write_reqs));
        info.set(VolumePerfStatsColumns.NON_SEQ_READ_HITS.getIndex(), new Delta4Byte(normal_read_hits));
        info.set(VolumePerfStatsColumns.NON_SEQ_WRITE_HITS.getIndex(), new Delta4Byte(dfw_hits));
        info.set(VolumePerfStatsColumns.SEQ_READ_HITS.getIndex(), new Delta4Byte(seq_read_hits));
        info.set(VolumePerfStatsColumns.SEQ_WRITE_HITS.getIndex(), new Delta4Byte(dfw_seq_hits));
        // Although the column is named kilobytes, it holds the bytes counter as reported.
        // outputStatistics applies the byte multiplier afterwards.
        info.set(VolumePerfStatsColumns.KILOBYTES_READ.getIndex(), new Delta4Byte(bytes_read));
        info.set(VolumePerfStatsColumns.KILOBYTES_WRITTEN.getIndex(), new Delta4Byte(bytes_written));
        info.set(VolumePerfStatsColumns.ACCUM_READ_TIME.getIndex(), new Delta4Byte(accum_read_time));
        info.set(VolumePerfStatsColumns.ACCUM_WRITE_TIME.getIndex(), new Delta4Byte(accum_write_time));
        info.set(VolumePerfStatsColumns.NON_SEQ_DISK2CACHE_OPS.getIndex(), new Delta4Byte(dasd_cache_xfers));
        info.set(VolumePerfStatsColumns.SEQ_DISK2CACHE_OPS.getIndex(), new Delta4Byte(seq_dasd_cache_xfers));
        info.set(VolumePerfStatsColumns.CACHE2DISK_OPS.getIndex(), new Delta4Byte(cache_dasd_xfer));
        info.set(VolumePerfStatsColumns.NVS_ALLOCS.getIndex(), new Delta4Byte(nvs_space_allocs));
        info.set(VolumePerfStatsColumns.NON_SEQ_DFW_OPS.getIndex(), new Delta4Byte(normal_dfw_ops));
        info.set(VolumePerfStatsColumns.SEQ_DFW_OPS.getIndex(), new Delta4Byte(seq_access_dfw_ops));
        info.set(VolumePerfStatsColumns.NVS_DELAYED_DFW_OPS.getIndex(), new Delta4Byte(nvs_space_delaying_dfw));
        info.set(VolumePerfStatsColumns.CACHE_DELAYED_OPS.getIndex(), new Delta4Byte(cache_space_delay));
        info.set(VolumePerfStatsColumns.RECORD_MODE_READ_OPS.getIndex(), new Delta4Byte(record_mode_reads));
        // This column holds record cache misses, not hits. outputStatistics subtracts it from
        // record-mode reads when it builds the output.
        info.set(VolumePerfStatsColumns.RECORD_MODE_READ_HITS.getIndex(), new Delta4Byte(record_cache_misses));
        info.set(VolumePerfStatsColumns.CCXRC_TRACKS_READ.getIndex(), new Delta4Byte(sidefile_tracks_reads));
        info.set(VolumePerfStatsColumns.CCXRC_CONTAMINATED_WRITES.getIndex(), new Delta4Byte(contaminating_writes));
        info.set(VolumePerfStatsColumns.PPRC_TRACK_XFERS.getIndex(), new Delta4Byte(pprc_tracks));
        info.set(VolumePerfStatsColumns.QUICK_WRITE_PROMOTES.getIndex(), new Delta4Byte(quick_write_promotes));
        info.set(VolumePerfStatsColumns.CFW_READ_OPS.getIndex(), new Delta4Byte(cache_fastwrite_read_reqs));
        info.set(VolumePerfStatsColumns.CFW_WRITE_OPS.getIndex(), new Delta4Byte(cache_fastwrite_reqs));
        info.set(VolumePerfStatsColumns.CFW_READ_HITS.getIndex(), new Delta4Byte(cache_fastwrite_read_hits));
        info.set(VolumePerfStatsColumns.CFW_WRITE_HITS.getIndex(), new Delta4Byte(cache_fastwrite_hits));
        info.set(VolumePerfStatsColumns.IRREGULAR_TRACK_ACCESSES.getIndex(), new Delta4Byte(irregular_track_accesses));
        info.set(VolumePerfStatsColumns.IRREGULAR_TRACK_ACCESS_HITS.getIndex(), new Delta4Byte(irregular_track_hits));
        info.set(VolumePerfStatsColumns.BACKEND_READ_OPS.getIndex(), new Delta4Byte(physical_read_ops));
        info.set(VolumePerfStatsColumns.BACKEND_WRITE_OPS.getIndex(), new Delta4Byte(physical_write_ops));
        info.set(VolumePerfStatsColumns.BACKEND_KILOBYTES_READ.getIndex(), new Delta4Byte(physical_bytes_read));
        info.set(VolumePerfStatsColumns.BACKEND_KILOBYTES_WRITTEN.getIndex(), new Delta4Byte(physical_bytes_written));
        info.set(VolumePerfStatsColumns.BACKEND_ACCUM_READ_TIME.getIndex(), new Delta4Byte(physical_read_time));
        info.set(VolumePerfStatsColumns.BACKEND_ACCUM_WRITE_TIME.getIndex(), new Delta4Byte(physical_write_time));
        info.set(VolumePerfStatsColumns.ICL_READ_OPS.getIndex(), new Delta4Byte(inhibit_cache_load_reqs));
        info.set(VolumePerfStatsColumns.CACHE_BYPASS_WRITE_OPS.getIndex(), new Delta4Byte(bypass_cache_reqs));
        info.set(VolumePerfStatsColumns.BACKEND_DATA_XFER_TIME.getIndex(), new Delta4Byte(lower_interface_activity));
        // The interval length is in seconds, and it is 0.0 when there was no earlier sample.
        info.set(VolumePerfStatsColumns.INTERVAL_LENGTH.getIndex(), sample_time);

        return info;
    }

    //Methods to help retreive the performance data form the ESS
    private List getAllLSSs() throws HandlerException {
        try {
            long startTimestamp = System.currentTimeMillis();
            NIConfigQueryResult result = myLogicalConfigService.getLogicalSubsystems(myESS);
            long endTimeStamp = System.currentTimeMillis();
            Log.debug(LOG_ID + "Started getLogicalSubsystems at: " +
                    startTimestamp);
            Log.debug(LOG_ID + "Ended getLogicalSubsystems at: " +
                    endTimeStamp);
            Log.debug(LOG_ID + "Total time (in ms) is: " +
                    (endTimeStamp - startTimestamp));

            // Check whether there was actually any data returned before we
            // attempt to process the array.
            if ((result == null) || !result.isSuccessful()) {
                throw new HandlerException("Volume.UnexpectedESSNIResponse",
                        new Object[]{"NILogicalConfigurationService.getLogicalSubsystems"});
            }

            Log.debug(LOG_ID + "Total number of LSS's retrieved was: " + result.getResourceList().size());

            return result.getResourceList();
        }
        // Code internal to Configuration Services threw an exception, handle it
        catch (NIUnavailableServerException e) {
            // Each NI exception type is mapped to a HandlerException with its own message key.
            // Where an argument is given, it names the call that failed.
            throw new HandlerException("Volume.NIUnavailableServerException",
                    e, null);
        }
        catch (NIUnsupportedException e) {
            throw new HandlerException("Volume.NIUnsupportedException",
                    e, new Object[]{"NILogicalConfigurationService.getLogicalSubsystems()"});
        }
        catch (NIUnauthorizedServerException e) {
            throw new HandlerException("Volume.NIUnauthorizedServerException",
                    e, null);
        }
        catch (NIServerException e) {
            throw new HandlerException("Volume.NIServerException",
                    e, new Object[]{"NILogicalConfigurationService.getLogicalSubsystems()"});
        }
    }

    /**
     * Acquires the array of volumes associated with the specified logical
     * subsystem.
     */
    private NIVolumePerformanceResult[] getVolumesInLSS(NILSSID lss) throws HandlerException {
        try {
            long startTimestamp = System.currentTimeMillis();
            // An exception here propagates out of getStatistics and leaves myCurResults holding
            // only the LSSs already queried.
            NIVolumePerformanceResult[] result = myPerfService.queryLogicalVolumePerformance(lss);
            long endTimeStamp = System.currentTimeMillis();
            Log.debug(LOG_ID + "Started queryLogicalVolumePerformance at: " +
                    startTimestamp);
            Log.debug(LOG_ID + "Ended queryLogicalVolumePerformance at: " +
                    endTimeStamp);
            Log.debug(LOG_ID + "Total time (in ms) is: " +
                    (endTimeStamp - startTimestamp));
            // queryLogicalVolumePerformance() can return a null
            if (result == null) {
                throw new HandlerException("Volume.UnexpectedESSNIResponse",
                        new Object[]{"NIPerformanceService.queryLogicalVolumePerformance(NILSSID)"});
            }
            Log.debug(LOG_ID + " Found " + result.length + " volumes on LSS: " + lss);

            if (result.length == 0)
                Log.debug(LOG_ID + lss + " had no volumes defined.");

            return result;
        }

        // Code internal to Performance services threw an exception, handle it
        catch (NIUnavailableServerException e) {
            throw new HandlerException("Volume.NIUnavailableServerException",
                    e, null);
        }
        catch (NIUnsupportedException e) {
            throw new HandlerException("Volume.NIUnsupportedException",
                    e, new Object[]{"NIPerformanceService.queryLogicalVolumePerformance(NILSSID)"});
        }
        catch (NIUnauthorizedServerException e) {
            throw new HandlerException("Volume.NIUnauthorizedServerException",
                    e, null);
        }
        catch (NIServerException e) {
            throw new HandlerException("Volume.NIServerException",
                    e, new Object[]{"NIPerformanceService.queryLogicalVolumePerformance(NILSSID)"});
        }
    }


    //volume performance container class
    private class VolumeContainer {
        private Vector raw_data = null;
        private Calendar calendar = null;

        public VolumeContainer(Vector raw_data, Calendar calendar) {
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
         * Two containers are equal when both their raw data and their calendar are equal.
         */
        public boolean equals(Object o) {
            VolumeContainer rc = (VolumeContainer) o;
            return this.raw_data.equals(rc.getRawData()) && this.calendar.equals(rc.getCalendar());
        }
    }

}
