/*
 * Collects per-I/O-port performance counters from a storage server and turns each pair of
 * consecutive samples into one output row of rates, averages and interval counters. getStatistics
 * fetches the current port results into myPorts. outputStatistics then validates and sorts them
 * and calls convertResultInfo to build a raw column vector per port. When a port has a stored
 * sample from the previous call, outputStatistics takes the delta against it, scales the byte and
 * time columns, and hands the row to OutputModule. prev_ports is the state shared across calls:
 * convertResultInfo reads it to derive rates, outputStatistics refreshes it for each port and
 * drops ports missing from the current round, so a port's first sample never produces a row.
 */
package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.perfcollectcli.ArrayVector;
import com.ibm.storage.perfcollectcli.Comparators;
import com.ibm.storage.perfcollectcli.Delta4Byte;
import com.ibm.storage.perfcollectcli.Globals;
import com.ibm.storage.perfcollectcli.Log;
import com.ibm.storage.perfcollectcli.OutputModule;
import com.ibm.storage.perfcollectcli.handlers.columns.PortPerfStatsColumns;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One instance has to live across iterations, because the previous sample of each port and the
 * previous iteration time are kept in its fields and every delta is taken against them.
 */
public class PortPerfStatsHandler extends PerfStatsHandler
{
    private PortPerfStatsColumns myColumns = PortPerfStatsColumns.getInstance();
    /**
     * Filled once in the constructor from the column list and passed unchanged to OutputModule
     * whenever a header is printed.
     */
    private Vector myHeaderStrings = null;
    private static final String LOG_ID = "IOPortStatsHandler: ";

    private static final DateFormat date_format = DateFormat.getDateInstance(DateFormat.SHORT);
    private static final DateFormat time_format = DateFormat.getTimeInstance(DateFormat.SHORT);

    /**
     * Start of the interval shown in the header. The epoch default is not printed in practice:
     * headers are written only when prev_ports has entries, which needs an earlier
     * outputStatistics call, and that call already replaced this value with its collection time.
     */
    private Date prev_iteration_time = new Date(0);

    /**
     * These values go into the SPEED column according to the link type code in convertResultInfo;
     * codes 1 to 5 pick one of these constants, and any other code leaves the column as an empty
     * string.
     */
    private static final Double SPEED_ESCON = new Double(0.0);
    private static final Double SPEED_1GB = new Double(1.0);
    private static final Double SPEED_2GB = new Double(2.0);
    private static final Double SPEED_4GB = new Double(4.0);
    private static final Double SPEED_10GB = new Double(10.0);

    //to keep track of the previous iteration's statistics
    private Hashtable prev_ports = new Hashtable();

    /**
     * Results from the most recent getStatistics call; outputStatistics sorts this array in place,
     * so its order changes after the first output pass.
     */
    private NIPortPerformanceResult[] myPorts = null;

    //sorts elements by port ID
    private Comparator port_comparator = Comparators.getNIPortPerformanceResultComparator();

    public PortPerfStatsHandler()
    {
        //the header strings are simply a copy of the column names
        myHeaderStrings = new Vector(myColumns.getColumns());
    }

    /**
     * Has to run before outputStatistics on each iteration: it binds the performance service from
     * conn and replaces myPorts. A service that is still null after setPerfService aborts with the
     * unavailable-server code; query errors and an empty port list come from getPortData as
     * HandlerExceptions.
     */
    public void getStatistics(NIServices conn, String ESS, Date cliDate) throws HandlerException
    {
        Log.debug(LOG_ID + "getStatistics()");
        setPerfService(conn);
        if (myPerfService == null) {
            throw new HandlerException("Port.NIUnavailableServerException", null, null);
        }
        myPorts = getPortData(ESS);
    }

    public Vector outputStatistics(NIServices service, String ESS, Date collection_time) throws HandlerException
    {
        // Null here is distinct from the empty Vector returned later when ports exist but none has
        // a stored sample to difference against.
        if(myPorts == null || myPorts.length == 0)
        {
            //don't have any data to output
            return null;
        }

        //headers are only needed if one of the current ports has an entry in the previous ports Hashtable
        boolean outputHeaders = false;
        // With no stored samples no row can be produced, so the scan is skipped and no header is
        // printed; this is always the case on the first call.
        if(prev_ports.size() > 0)
        {
            for(int i = 0; i < myPorts.length; i++)
            {
                try
                {
                    NIPortPerformanceResult port = myPorts[i];

                    // A failed result has no usable port ID to look up, so it is logged and
                    // skipped here; the main loop below rejects it again and logs it a second
                    // time.
                    if (port.isSuccessful() == false)
                        throw new HandlerException("Port.notSuccessful", new Object[] {new Integer(i), Integer.toHexString(port.getCode()),  port});

                    NIIOPortID port_id = port.getIOPort();
                    if(prev_ports.containsKey(port_id))
                    {
                        //we only need to output the header if we have a delta to compute
                        //so if any of the ports we are to report on are in the Hashtable we need headers
                        outputHeaders = true;
                        // One match is enough to require the header, so the scan stops at the
                        // first port that has a stored sample.
                        break; //no need to look any further
                    }
                }
                catch(HandlerException e)
                {
                    //since we just use outputHeaders as a flag for whether or not we need the header
                    //we can log the error and move to the next element.
                    Log.error(e.getCode(), e, true);
                }
            }
        }

        if(outputHeaders)
        {
            // The header spans from the previous iteration time to this collection time, which is
            // the interval the rows below describe.
            Log.info("Port.outputtingHeaders");
            //the header uses the previous iteration time as the start and the current collection time as the end
            OutputModule.outputPerfStatsHeader(prev_iteration_time, collection_time, myHeaderStrings, "Port Level Statistics");
        }

        // Updated only after the header is written, so the header shows the old value as its
        // start; the next call will use this collection time as its start.
        prev_iteration_time = collection_time;
        // Records the ports processed without error this round; only the keys matter, the values
        // are empty strings, and the set drives the pruning of prev_ports at the end.
        Hashtable current_ports = new Hashtable();
        // Rows returned to the caller; each entry is a delta vector that was also sent to
        // OutputModule.
        Vector portPerf = new Vector();

        // Ports are sorted by ID before processing so rows come out in ID order; the sort reorders
        // myPorts itself rather than a copy.
        Log.info("Port.processingData");

        //sort the ports by their IDs
        Arrays.sort(myPorts, port_comparator);

        //goes through each port
        for(int pos = 0; pos < myPorts.length; pos++)
        {
            try
            {
                NIPortPerformanceResult curPortPerfResult = myPorts[pos];
    
                if(curPortPerfResult == null)
                {
                    throw new HandlerException("Port.portNull", new Object[] {new Integer(pos)});
                }
    
                if(curPortPerfResult.isSuccessful() == false)
                {
                    throw new HandlerException("Port.notSuccessful", new Object[] {new Integer(pos), Integer.toHexString(curPortPerfResult.getCode()), curPortPerfResult});
                }

                NIIOPortID curPortID = curPortPerfResult.getIOPort();

                // A null ID could not be used as a Hashtable key, since Hashtable rejects null
                // keys, so the port is rejected before any lookup.
                if(curPortID == null)
                {
                    throw new HandlerException("Port.portIDNull", new Object[] {curPortPerfResult});
                }

                // Built before prev_ports is updated for this port: convertResultInfo reads the
                // stored sample to compute the derived rate columns, so storing first would make
                // it compare the sample with itself.
                Vector curr_raw = convertResultInfo(curPortPerfResult);
                Log.debug(LOG_ID + "Raw: " + curr_raw);

                //checks whether or not an entry for this port exists
                if(prev_ports.containsKey(curPortID))
                {
                    // Differences each column against the raw vector stored on the previous call.
                    // The casts below expect Long in the counter columns and Double in the derived
                    // ones; the derived columns are Double because a stored sample existed, which
                    // is also the condition for entering this branch.
                    Vector delta = PerfStatsHandler.delta(curr_raw, ((PortContainer)prev_ports.get(curPortID)).getRawData());
                    Log.debug(LOG_ID + "Delta: " + delta);
    
                    // 1024 * 128 / 1000 = 131.072 kilobytes per 128 KiB unit. Example: a byte
                    // increment of 1 gives byteMultiplier 131.072, so a counter delta of 10
                    // becomes 1310.72.
                    double KB_per_128KiB = (1024.0*128.0)/1000.0;
                    double byteMultiplier = curPortPerfResult.getByteIncrement() * KB_per_128KiB;
                    // Example: a time increment of 2 gives timeMultiplier 32, so a time delta of 5
                    // becomes 160. The product is a long, so the scaling here is always by a whole
                    // number.
                    long timeMultiplier = curPortPerfResult.getTimeIncrement() * 16;
    
                    Log.debug(LOG_ID + "[byte_multiplier = " + byteMultiplier + "][time_multiplier = " + timeMultiplier + "]");

                   //byte fields, multiply by curPortPerfResult.getByteIncrement() * KB_per_128KiB

                    Long ECKD_bytes_read = (Long)delta.get(PortPerfStatsColumns.ECKD_KILOBYTES_READ.getIndex());
                    // Each byte counter delta arrives as a Long and is replaced by a Double, so
                    // fractional kilobytes survive the scaling.
                    delta.set(PortPerfStatsColumns.ECKD_KILOBYTES_READ.getIndex(), new Double(ECKD_bytes_read.doubleValue()*byteMultiplier));
    
                    Long ECKD_bytes_writes = (Long)delta.get(PortPerfStatsColumns.ECKD_KILOBYTES_WRITTEN.getIndex());
                    delta.set(PortPerfStatsColumns.ECKD_KILOBYTES_WRITTEN.getIndex(), new Double(ECKD_bytes_writes.doubleValue()*byteMultiplier));
    
                    Long SCSI_bytes_read = (Long)delta.get(PortPerfStatsColumns.SCSI_KILOBYTES_READ.getIndex());
                    delta.set(PortPerfStatsColumns.SCSI_KILOBYTES_READ.getIndex(), new Double(SCSI_bytes_read.doubleValue()*byteMultiplier));

                    Long SCSI_bytes_writes = (Long)delta.get(PortPerfStatsColumns.SCSI_KILOBYTES_WRITTEN.getIndex());
                    delta.set(PortPerfStatsColumns.SCSI_KILOBYTES_WRITTEN.getIndex(), new Double(SCSI_bytes_writes.doubleValue()*byteMultiplier));

                    Long PPRC_bytes_received = (Long)delta.get(PortPerfStatsColumns.PPRC_KILOBYTES_READ.getIndex());
                    delta.set(PortPerfStatsColumns.PPRC_KILOBYTES_READ.getIndex(), new Double(PPRC_bytes_received.doubleValue()*byteMultiplier));

                    Long PPRC_bytes_sent = (Long)delta.get(PortPerfStatsColumns.PPRC_KILOBYTES_WRITTEN.getIndex());
                    delta.set(PortPerfStatsColumns.PPRC_KILOBYTES_WRITTEN.getIndex(), new Double(PPRC_bytes_sent.doubleValue()*byteMultiplier));

                    // DATA_RATE and AVERAGE_XFER_SIZE were derived in convertResultInfo from
                    // unscaled byte counters, so they take the same byte multiplier as the raw
                    // byte columns to end up in kilobyte units.
                    Double data_rate = (Double)delta.get(PortPerfStatsColumns.DATA_RATE.getIndex());
                    delta.set(PortPerfStatsColumns.DATA_RATE.getIndex(), new Double(data_rate.doubleValue()*byteMultiplier));

                    Double avg_transfer_size = (Double)delta.get(PortPerfStatsColumns.AVERAGE_XFER_SIZE.getIndex());
                    delta.set(PortPerfStatsColumns.AVERAGE_XFER_SIZE.getIndex(), new Double(avg_transfer_size.doubleValue()*byteMultiplier));

                    //time fields, multiply by curPortPerfResult.getTimeIncrement() * 16

                    Long ECKD_AccRT = (Long)delta.get(PortPerfStatsColumns.ECKD_READ_TIME.getIndex());
                    // ECKD and PPRC time columns stay Long while the SCSI time columns below
                    // become Double; both are the delta times timeMultiplier, only the stored type
                    // differs.
                    delta.set(PortPerfStatsColumns.ECKD_READ_TIME.getIndex(), new Long(ECKD_AccRT.longValue() * timeMultiplier));

                    Long ECKD_AccWT = (Long)delta.get(PortPerfStatsColumns.ECKD_WRITE_TIME.getIndex());
                    delta.set(PortPerfStatsColumns.ECKD_WRITE_TIME.getIndex(), new Long(ECKD_AccWT.longValue() * timeMultiplier));

                    Long PPRC_sendTimeAcc = (Long)delta.get(PortPerfStatsColumns.PPRC_SEND_TIME.getIndex());
                    delta.set(PortPerfStatsColumns.PPRC_SEND_TIME.getIndex(), new Long(PPRC_sendTimeAcc.longValue() * timeMultiplier));

                    Long PPRC_recTimeAcc = (Long)delta.get(PortPerfStatsColumns.PPRC_RECV_TIME.getIndex());
                    delta.set(PortPerfStatsColumns.PPRC_RECV_TIME.getIndex(), new Long(PPRC_recTimeAcc.longValue() * timeMultiplier));

                    Long SCSI_readTimeCh = (Long)delta.get(PortPerfStatsColumns.SCSI_READ_TIME.getIndex());
                    delta.set(PortPerfStatsColumns.SCSI_READ_TIME.getIndex(), new Double(SCSI_readTimeCh.doubleValue() * timeMultiplier));

                    Long SCSI_writeTimeCh = (Long)delta.get(PortPerfStatsColumns.SCSI_WRITE_TIME.getIndex());
                    delta.set(PortPerfStatsColumns.SCSI_WRITE_TIME.getIndex(), new Double(SCSI_writeTimeCh.doubleValue() * timeMultiplier));

                    // The average response time was derived from unscaled accumulated times
                    // divided by an operation count, so only the time multiplier applies to it,
                    // not the byte one.
                    Double avg_response_time = (Double)delta.get(PortPerfStatsColumns.AVERAGE_RESP_TIME.getIndex());
                    delta.set(PortPerfStatsColumns.AVERAGE_RESP_TIME.getIndex(), new Double(avg_response_time.doubleValue() * timeMultiplier));

                    //output the stats
                    OutputModule.outputStats(delta);
                    // Only ports with a stored sample reach this point, so the returned Vector
                    // holds exactly the rows sent to OutputModule during this call.
                    portPerf.addElement(delta);
                }

                //we put in the current reported data to prev_Ports for the next iteration
                //and also put it in the current_ports Hashtable
                prev_ports.put(curPortID, new PortContainer(curr_raw, curPortPerfResult.getTime()));
                // Marks the port as seen this round. A port whose processing threw above is never
                // marked, so it loses its stored sample in the pruning pass and its next good
                // sample produces no row.
                current_ports.put(curPortID, "");
            }
            catch(HandlerException e)
            {
                //we are able to log the error for this element and continue
                //the loop since we don't care if all were reported before
                Log.error(e.getCode(), e, true);
            }
        }

        // Pruning pass: drops the stored samples of ports not processed this round, so a port that
        // reappears later starts over without a row instead of being differenced across the gap.
        Enumeration port_keys = prev_ports.keys();
        while(port_keys.hasMoreElements())
        {
            //goes through the previous set of ports. If the port is not in current_ports then it should no longer be collected
            NIIOPortID port_id = (NIIOPortID)port_keys.nextElement();
            if(!current_ports.containsKey(port_id))
            {
                prev_ports.remove(port_id);
            }
        }
        return portPerf;
    }

    /**
     * Builds the raw column vector for one port. Counter columns hold the current readings wrapped
     * in Delta4Byte, and the derived columns (IO rate, data rate, average transfer size, average
     * response time, interval length) are computed against the port's stored sample in prev_ports.
     * Without a stored sample the four derived values are empty strings and the interval length is
     * zero.
     */
    protected Vector convertResultInfo(NIResult result) throws HandlerException
    {
        NIPortPerformanceResult stats = (NIPortPerformanceResult)result;
        // Sized to the column count so that every column index used below can be written with set.
        Vector info = new ArrayVector(myColumns.getNumberColumns());

        //base fields
        NIIOPortID port_id = stats.getIOPort();
        port_id.getESS();
        // The link type code selects the SPEED constant in the switch further down.
        byte link_type = stats.getLinkType();

        //derived fields
        stats.getByteIncrement();

        // Current readings of every counter; they are logged, used in the differences against the
        // stored sample, and then stored in this vector for the next call.
        long scsi_write_ops = stats.getSCSIWriteOperations();
        long scsi_read_ops = stats.getSCSIReadOperations();
        long scsi_bytes_read = stats.getSCSIBytesRead();
        long scsi_bytes_writes = stats.getSCSIBytesWrite();
        long scsi_read_time_acc = stats.getSCSIReadTimeAccumlated();
        long scsi_write_time_acc = stats.getSCSIWriteTimeAccumlated();

        long eckd_write_ops = stats.getECKDWriteOperations();
        long eckd_read_ops = stats.getECKDReadOperations();
        long eckd_bytes_read = stats.getECKDBytesRead();
        long eckd_bytes_writes = stats.getECKDBytesWrite();
        long eckd_read_time_acc = stats.getECKDAccumulatedReadTime();
        long eckd_write_time_acc = stats.getECKDAccumulatedWriteTime();

        long pprc_send_ops = stats.getPPRCSendOperations();
        long pprc_rec_ops = stats.getPPRCReceivedOperations();
        long pprc_bytes_rec = stats.getPPRCBytesReceived();
        long pprc_bytes_send = stats.getPPRCBytesSend();
        long pprc_rec_time_acc = stats.getPPRCReceivedTimeAccumulted();
        long pprc_send_time_acc = stats.getPPRCSendTimeAccumulated();

        Log.info(LOG_ID + "IO Port " + port_id + ": Processing performance data.");

        Log.debug(LOG_ID + "IO Port " + port_id + ": " +
            "[link type = " + link_type + "] " +
            "[scsi_write_ops = " + scsi_write_ops + "] " +
            "[scsi_read_ops = " + scsi_read_ops + "] " +
            "[scsi_bytes_read = " + scsi_bytes_read + "] " +
            "[scsi_bytes_writes = " + scsi_bytes_writes + "] " +
            "[scsi_read_time_acc = " + scsi_read_time_acc + "] " +
            "[scsi_write_time_acc = " + scsi_write_time_acc + "] " +
            "[eckd_write_ops = " + eckd_write_ops + "] " +
            "[eckd_read_ops = " + eckd_read_ops + "] " +
            "[eckd_bytes_read = " + eckd_bytes_read + "] " +
            "[eckd_bytes_writes = " + eckd_bytes_writes + "] " +
            "[eckd_read_time_acc = " + eckd_read_time_acc + "] " +
            "[eckd_write_time_acc = " + eckd_write_time_acc + "] " +
            "[pprc_send_ops = " + pprc_send_ops + "] " +
            "[pprc_rec_ops  = " + pprc_rec_ops + "] " +
            "[pprc_bytes_rec = " + pprc_bytes_rec + "] " +
            "[pprc_bytes_send = " + pprc_bytes_send + "] " +
            "[pprc_bytes_send = " + pprc_bytes_send + "] " +
            "[pprc_rec_time_acc = " + pprc_rec_time_acc + "] " +
            "[pprc_send_time_acc = " + pprc_send_time_acc + "]");

        // Both stay null on a port's first sample, which disables the sample time and every
        // derived value below.
        Vector prev_data = null;
        Calendar prev_cal = null;

        //retrieves the last data of this port if there is one
        if(prev_ports.containsKey(port_id))
        {
            PortContainer pc = (PortContainer)prev_ports.get(port_id);
            prev_data = pc.getRawData();
            prev_cal = pc.getCalendar();
        } 

        // Both parts of the stored sample are needed before the previous data is logged.
        if(prev_data != null && prev_cal != null)
        {
            Log.info("Port.previousData", new Object[] {port_id});
            Log.debug(LOG_ID + "Port " + port_id + ": [prev_data = " + prev_data + "]" + ": [prev_date = " + prev_cal + "]");
        }
        
        //if we have previous statistics, we can compute how much time has elapsed between them and get the sample time
        Calendar curr_cal = stats.getTime();
        // A missing timestamp leaves sample_time at zero, which forces io_rate and data_rate to
        // zero through the guards below. The null calendar is also stored with this sample, so the
        // next call has no interval either.
        if(curr_cal == null)
        {
            //we will have to use defaults.
            Log.warn("Port.calendarUndefined");
        }
    
        // Default for a first sample or a missing timestamp; it is also what INTERVAL_LENGTH
        // receives in those cases.
        Double sample_time = Globals.ZERO_D;

        //we only have a sample time if we have previous data. Otherwise we set it to 0.0
        if(curr_cal != null && prev_cal != null)
        {
            // Example: samples taken 300000 ms apart give a sample_time of 300.0 seconds.
            long total_time = curr_cal.getTimeInMillis() - prev_cal.getTimeInMillis();
            sample_time = new Double(total_time / 1000.0); 
        }
        
        Log.debug(LOG_ID + "Port " + port_id + ": [sample_time = " + sample_time + "]");

        //**********************
        //determine the link type
        //**********************
        Object speed = "";
        
        // Only codes 1 through 5 have a case; any other code falls through with speed left as an
        // empty string.
        switch (link_type)
        {
            case 1:
                speed = SPEED_ESCON;
                break;

            case 2:
                speed = SPEED_1GB;
                break;

            case 3:
                speed = SPEED_2GB;
                break;

            case 4:
                speed = SPEED_4GB;
                break;

            case 5:
                speed = SPEED_10GB;
                break;
        }
        
        //****************
        //derived values
        //****************
        Object io_rate = "";
        // Empty strings mark values that cannot be computed without a stored sample; they are
        // written as they are into the vector.
        Object data_rate = "";
        Object avg_xfer_size = "";
        Object avg_resp_time = "";

        //we need to have previous data to calculate any of the derived values
        if(prev_data != null)
        {
            //needed to calculate the io_rate
            Delta4Byte prev_scsi_read_ops = (Delta4Byte)prev_data.get(PortPerfStatsColumns.SCSI_READ_OPS.getIndex());
            // The stored vector holds each counter as a Delta4Byte in the same column this method
            // writes it to below, and the casts rely on that layout. PPRC received values live in
            // the READ columns and sent values in the WRITE columns.
            Delta4Byte prev_eckd_read_ops = (Delta4Byte)prev_data.get(PortPerfStatsColumns.ECKD_READ_OPS.getIndex());
            Delta4Byte prev_pprc_rec_ops = (Delta4Byte)prev_data.get(PortPerfStatsColumns.PPRC_READ_OPS.getIndex());

            Delta4Byte prev_scsi_write_ops = (Delta4Byte)prev_data.get(PortPerfStatsColumns.SCSI_WRITE_OPS.getIndex());
            Delta4Byte prev_eckd_write_ops = (Delta4Byte)prev_data.get(PortPerfStatsColumns.ECKD_WRITE_OPS.getIndex());
            Delta4Byte prev_pprc_send_ops = (Delta4Byte)prev_data.get(PortPerfStatsColumns.PPRC_WRITE_OPS.getIndex());

            //needed to calculate the data_rate
            Delta4Byte prev_scsi_bytes_read = (Delta4Byte)prev_data.get(PortPerfStatsColumns.SCSI_KILOBYTES_READ.getIndex());
            Delta4Byte prev_eckd_bytes_read = (Delta4Byte)prev_data.get(PortPerfStatsColumns.ECKD_KILOBYTES_READ.getIndex());
            Delta4Byte prev_pprc_bytes_send = (Delta4Byte)prev_data.get(PortPerfStatsColumns.PPRC_KILOBYTES_READ.getIndex());

            Delta4Byte prev_scsi_bytes_writes = (Delta4Byte)prev_data.get(PortPerfStatsColumns.SCSI_KILOBYTES_WRITTEN.getIndex());
            Delta4Byte prev_eckd_bytes_writes = (Delta4Byte)prev_data.get(PortPerfStatsColumns.ECKD_KILOBYTES_WRITTEN.getIndex());
            Delta4Byte prev_pprc_bytes_written = (Delta4Byte)prev_data.get(PortPerfStatsColumns.PPRC_KILOBYTES_WRITTEN.getIndex());

            //needed to calculate the avg_resp_time
            Delta4Byte prev_scsi_read_time_acc = (Delta4Byte)prev_data.get(PortPerfStatsColumns.SCSI_READ_TIME.getIndex());
            Delta4Byte prev_eckd_read_time_acc = (Delta4Byte)prev_data.get(PortPerfStatsColumns.ECKD_READ_TIME.getIndex());
            Delta4Byte prev_pprc_rec_time_acc = (Delta4Byte)prev_data.get(PortPerfStatsColumns.PPRC_RECV_TIME.getIndex());

            Delta4Byte prev_scsi_write_time_acc = (Delta4Byte)prev_data.get(PortPerfStatsColumns.SCSI_WRITE_TIME.getIndex());
            Delta4Byte prev_eckd_write_time_acc = (Delta4Byte)prev_data.get(PortPerfStatsColumns.ECKD_WRITE_TIME.getIndex());
            Delta4Byte prev_pprc_send_time_acc = (Delta4Byte)prev_data.get(PortPerfStatsColumns.PPRC_SEND_TIME.getIndex());

            //io_rate calculation            
            long read_ops_delta = delta4byte(scsi_read_ops, prev_scsi_read_ops.longValue()) +
                                  delta4byte(eckd_read_ops, prev_eckd_read_ops.longValue()) +
                                  delta4byte(pprc_rec_ops, prev_pprc_rec_ops.longValue());

            // Each term is delta4byte applied to the current reading and the stored one for a
            // single counter, and the three protocol families are summed into one total per
            // direction.
            long write_ops_delta = delta4byte(scsi_write_ops, prev_scsi_write_ops.longValue()) +
                                   delta4byte(eckd_write_ops, prev_eckd_write_ops.longValue()) + 
                                   delta4byte(pprc_send_ops, prev_pprc_send_ops.longValue());

            long total_ops_delta = read_ops_delta + write_ops_delta;
            Log.debug(LOG_ID + "Port " + port_id + ": " +
                "[read_ops_delta = " + read_ops_delta + "]" + 
                "[write_ops_delta = " + write_ops_delta + "]" +
                "[total_ops_delta = " + total_ops_delta + "]");

            //data_rate calculation
            long bytes_read_delta = delta4byte(scsi_bytes_read, prev_scsi_bytes_read.longValue()) +
                                    delta4byte(eckd_bytes_read, prev_eckd_bytes_read.longValue()) +
                                    delta4byte(pprc_bytes_rec, prev_pprc_bytes_send.longValue());
            
            // The PPRC terms pair received bytes with the READ column and sent bytes with the
            // WRITE column, the same columns the values are stored in below.
            long bytes_written_delta = delta4byte(scsi_bytes_writes, prev_scsi_bytes_writes.longValue()) +
                                       delta4byte(eckd_bytes_writes, prev_eckd_bytes_writes.longValue()) +
                                       delta4byte(pprc_bytes_send, prev_pprc_bytes_written.longValue());
         
            long bytes_transferred_delta = bytes_read_delta + bytes_written_delta;
            Log.debug(LOG_ID + "Port " + port_id + ": " +
                "[bytes_read_delta = " + bytes_read_delta + "]" +
                "[bytes_written_delta = " + bytes_written_delta + "]" +
                "[bytes_transferred_delta = " + bytes_transferred_delta + "]");

            //avg_resp_time
            long read_time_acc_delta = delta4byte(scsi_read_time_acc, prev_scsi_read_time_acc.longValue()) +
                                       delta4byte(eckd_read_time_acc, prev_eckd_read_time_acc.longValue()) +
                                       delta4byte(pprc_rec_time_acc, prev_pprc_rec_time_acc.longValue());
            
            long write_time_acc_delta = delta4byte(scsi_write_time_acc, prev_scsi_write_time_acc.longValue()) +
                                        delta4byte(eckd_write_time_acc, prev_eckd_write_time_acc.longValue()) +
                                        delta4byte(pprc_send_time_acc, prev_pprc_send_time_acc.longValue());

            // Read and write accumulated times are summed into one total, which the response time
            // average divides by the total operation count.
            long total_time_acc_delta = read_time_acc_delta + write_time_acc_delta;
            Log.debug(LOG_ID + "Port " + port_id + ": " +
                "[read_time_acc_delta = " + read_time_acc_delta + "]" + 
                "[write_time_acc_delta = " + write_time_acc_delta + "]" +
                "[total_time_acc_delta = " + total_time_acc_delta + "]");

            // Rates divide by the interval in seconds, and each is guarded so a zero interval
            // yields Globals.ZERO_D instead of Infinity or NaN. Example: 1500 operations and
            // 3000000 bytes over 300.0 s give io_rate 5.0 and data_rate 10000.0.
            io_rate = (sample_time.doubleValue() != 0.0) ? new Double(total_ops_delta / sample_time.doubleValue()) : Globals.ZERO_D;
            data_rate = (sample_time.doubleValue() != 0.0) ? new Double(bytes_transferred_delta/sample_time.doubleValue()) : Globals.ZERO_D;
            // Averages divide by the operation count, guarded so an idle interval yields
            // Globals.ZERO_D. Example: 3000000 bytes and a summed time of 4500 over 1500
            // operations give avg_xfer_size 2000.0 and avg_resp_time 3.0.
            avg_xfer_size = (total_ops_delta != 0) ? new Double((double)bytes_transferred_delta / total_ops_delta) : Globals.ZERO_D;
            avg_resp_time = (total_ops_delta != 0) ? new Double((double)total_time_acc_delta / total_ops_delta) : Globals.ZERO_D;
        }

        Log.debug(LOG_ID + "Port " + port_id + ": " +
            "[io_rate = " + io_rate + "]" +
            "[data_rate = " + data_rate + "]" +
            "[avg_xfer_size = " + avg_xfer_size + "]" +
            "[avg_resp_time = " + avg_resp_time + "]");
        
        Log.info("Port.populatingVector", new Object[] {port_id});

        // PORT_ID is stored as hex text; for example, an interface identifier of 304 becomes
        // "0x130".
        try
        {
            //define the base fields
            info.set(PortPerfStatsColumns.PORT_ID.getIndex(), "0x" + Integer.toHexString(port_id.getInterfaceIdentifier()));
            info.set(PortPerfStatsColumns.SPEED.getIndex(), speed);
    
            //define the derived fields
            info.set(PortPerfStatsColumns.IO_RATE.getIndex(), io_rate);
            info.set(PortPerfStatsColumns.DATA_RATE.getIndex(), data_rate);
            info.set(PortPerfStatsColumns.AVERAGE_XFER_SIZE.getIndex(), avg_xfer_size);
            info.set(PortPerfStatsColumns.AVERAGE_RESP_TIME.getIndex(), avg_resp_time);
    
            //define the 'additional fields'
            info.set(PortPerfStatsColumns.SCSI_READ_OPS.getIndex(), new Delta4Byte(scsi_read_ops));
            // Counters are stored as raw, unscaled readings wrapped in Delta4Byte; this vector is
            // what the next call reads back as prev_data and what outputStatistics differences
            // against.
            info.set(PortPerfStatsColumns.SCSI_WRITE_OPS.getIndex(), new Delta4Byte(scsi_write_ops));
    
            info.set(PortPerfStatsColumns.SCSI_KILOBYTES_READ.getIndex(), new Delta4Byte(scsi_bytes_read));
            info.set(PortPerfStatsColumns.SCSI_KILOBYTES_WRITTEN.getIndex(), new Delta4Byte(scsi_bytes_writes));
    
            info.set(PortPerfStatsColumns.SCSI_READ_TIME.getIndex(), new Delta4Byte(scsi_read_time_acc));
            info.set(PortPerfStatsColumns.SCSI_WRITE_TIME.getIndex(), new Delta4Byte(scsi_write_time_acc));
    
            info.set(PortPerfStatsColumns.ECKD_READ_OPS.getIndex(), new Delta4Byte(eckd_read_ops));
            info.set(PortPerfStatsColumns.ECKD_WRITE_OPS.getIndex(), new Delta4Byte(eckd_write_ops));

            info.set(PortPerfStatsColumns.ECKD_KILOBYTES_READ.getIndex(), new Delta4Byte(eckd_bytes_read));
            info.set(PortPerfStatsColumns.ECKD_KILOBYTES_WRITTEN.getIndex(), new Delta4Byte(eckd_bytes_writes));
    
            info.set(PortPerfStatsColumns.ECKD_READ_TIME.getIndex(), new Delta4Byte(eckd_read_time_acc));
            info.set(PortPerfStatsColumns.ECKD_WRITE_TIME.getIndex(), new Delta4Byte(eckd_write_time_acc));

            info.set(PortPerfStatsColumns.PPRC_READ_OPS.getIndex(), new Delta4Byte(pprc_rec_ops));
            info.set(PortPerfStatsColumns.PPRC_WRITE_OPS.getIndex(), new Delta4Byte(pprc_send_ops));

            info.set(PortPerfStatsColumns.PPRC_KILOBYTES_READ.getIndex(), new Delta4Byte(pprc_bytes_rec));
            info.set(PortPerfStatsColumns.PPRC_KILOBYTES_WRITTEN.getIndex(), new Delta4Byte(pprc_bytes_send));

            info.set(PortPerfStatsColumns.PPRC_RECV_TIME.getIndex(), new Delta4Byte(pprc_rec_time_acc));
            info.set(PortPerfStatsColumns.PPRC_SEND_TIME.getIndex(), new Delta4Byte(pprc_send_time_acc));
    
            // INTERVAL_LENGTH holds the seconds between this sample and the stored one, or zero on
            // a port's first sample or when either timestamp is missing.
            info.set(PortPerfStatsColumns.INTERVAL_LENGTH.getIndex(), sample_time);
    
            return info;
        }
        catch(NumberFormatException e)
        {
            // Any NumberFormatException raised while filling the vector is wrapped, and
            // outputStatistics logs it and skips this port.
            throw new HandlerException("Port.NumberFormatException", e, null);
        }
    }

    /**
     * Queries all I/O port performance results for the ESS named by the string, and writes them to
     * myPorts as well as returning them. Each library exception is mapped to a HandlerException
     * with its own message code. A null or empty answer is also an error, so callers never receive
     * an empty array.
     */
    private NIPortPerformanceResult[] getPortData(String ESS) throws HandlerException
    {
        NIESSID essID = PerfStatsHandler.getESSID(ESS);
        
        try
        {
            //retrieves the performance data for all the physical ports.
            Log.info("Port.queryingData", new Object[] {essID});

            // myPorts is assigned before the checks below, so after a null or empty answer the
            // field already holds that answer even though an exception follows.
            myPorts = myPerfService.queryIOPortPerformance(essID);

            //print out the number of ports that were returned
            if(myPorts != null)
                Log.debug(LOG_ID + " : port performance query found " + myPorts.length + " ports");
        }
        catch(NIUnavailableServerException e)
        {
            throw new HandlerException("Port.NIUnavailableServerException", e, null);
        }
        catch(NIUnsupportedException e)
        {
            throw new HandlerException("Port.NIUnsupportedException", e, new Object[] {"NIPerformanceService.getPortData()"});
        }
        catch(NIUnauthorizedServerException e)
        {
            throw new HandlerException("Port.NIUnauthorizedServerException", e, null);
        }
        catch(NIServerException e)
        {
            throw new HandlerException("Port.NIServerException", e, new Object[] {"NIPerformanceService.queryIOPortPerformance()"});
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
            throw new HandlerException("Port.ArrayIndexOutOfBoundsException", e, new Object[] {"NIPerformanceService.queryIOPortPerformance()"});
        }

        // No ports at all is an error for this handler rather than an empty result.
        if(myPorts == null || myPorts.length == 0)
        {
            throw new HandlerException("Port.NoPorts", new Object[] {"NIPerformanceService.queryLogicalPortPerformance()"});
        }

        return myPorts;
    }

    //a class to hold the previous data along with the associated time it was measured
    private class PortContainer
    {
        /**
         * The raw column vector from convertResultInfo and the result's timestamp, which may be
         * null; both are stored per port ID in prev_ports until the next call replaces or prunes
         * them.
         */
        private Vector raw_data = null;
        private Calendar calendar  = null;

        public PortContainer(Vector raw_data, Calendar calendar)
        {
            this.raw_data = raw_data;
            this.calendar  = calendar;
        }

        public Vector getRawData()
        {
            return raw_data;
        }

        public Calendar getCalendar()
        {
            return calendar;
        }

        /**
         * Two containers are equal only when both the raw vectors and the calendars are equal.
         */
        public boolean equals(Object o)
        {
            PortContainer rc = (PortContainer)o;
            return raw_data.equals(rc.getRawData()) && calendar.equals(rc.getCalendar());
        }
    }
}
