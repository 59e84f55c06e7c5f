/*
 * Holds one sample of system-level performance counters for the resource named by an NIESSID:
 * sequential and non-sequential request and hit counts, cache fast write counts, accumulated
 * times, byte counts, capacities, power and temperature, plus a separate block of host-port and
 * PPRC-port traffic. The constructor passes the timestamp and interval to NISampleDataImpl and
 * copies every other argument into a field, and no method in this class changes them afterwards.
 * The getters return the stored values as they are. toString and toSimpleString print the same
 * values in the same order, the first with labels and the second as a bare comma-separated list.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The timestamp and sample interval live in NISampleDataImpl, and this class reads them only
 * through the inherited getTime and getSampleInterval.
 */
public class NISystemSampleDataImpl extends NISampleDataImpl implements NISystemSampleData {

    /**
     * Fixed at 1 so that serialized instances stay compatible; changing it makes previously
     * written instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    
    // The ESS resourceID of the result
    private transient NIESSID essID;
    /**
     * These eighteen controller-wide fields run in the same order as the constructor parameters
     * and the entries of both string methods, so a new field has to be added in all of these
     * places in step.
     */
    private long sequentialReadRequests; 
    private long sequentialWriteRequests;
    private long sequentialReadHits;
    private long nonSequentialReadRequests;
    private long nonSequentialWriteRequests;
    private long nonSequentialReadHits;
    private long cacheFastWriteReadRequests;
    private long cacheFastWriteRequests;
    private long cacheFastWriteReadHits;
    private long nvsSpaceDelayingDFW;
    private long accumulatedReadTime;
    private long accumulatedWriteTime;
    private long bytesRead;  
    private long bytesWritten;
    private long allocatedRealCapacity;
    private long totalRealCapacity;
    /**
     * Power and temperature are int, unlike the long counters around them, so they cannot hold
     * values beyond Integer.MAX_VALUE.
     */
    private int powerUsage;
    private int averageTemperature;

    /**
     * The port block starts here with its own interval, which the constructor takes separately
     * from the base-class interval, followed by six host-port and six PPRC-port fields.
     */
    private int portSampleInterval;
    private long portHostReadOperations;
    private long portHostWriteOperations;
    private long portHostAccumulatedReadTime;
    private long portHostAccumulatedWriteTime;
    private long portHostBytesRead;
    private long portHostBytesWritten;
    private long portPPRCSendOperations;
    private long portPPRCReceiveOperations;
    private long portPPRCAccumulatedSendTime;
    private long portPPRCAccumulatedReceiveTime;
    private long portPPRCBytesSent;
    private long portPPRCBytesReceived;

    
    /**
     * Main NI data constructor.
     */

    public NISystemSampleDataImpl(NIESSID resourceID, long timeInMillis, int interval, long sequentialReadRequests, 
        long sequentialWriteRequests, long sequentialReadHits, long nonSequentialReadRequests, 
        long nonSequentialWriteRequests, long nonSequentialReadHits, long cacheFastWriteReadRequests,
        long cacheFastWriteRequests, long cacheFastWriteReadHits, long nvsSpaceDelayingDFW, 
        long accumulatedReadTime, long accumulatedWriteTime, long bytesRead, long bytesWritten,
        long allocatedRealCapacity, long totalRealCapacity, int powerUsage, 
        int averageTemperature, int portSampleInterval, long portHostReadOperations, 
        long portHostWriteOperations, long portHostAccumulatedReadTime, 
        long portHostAccumulatedWriteTime, long portHostBytesRead, 
        long portHostBytesWritten, long portPPRCSendOperations, long portPPRCReceiveOperations, 
        long portPPRCAccumulatedSendTime, long portPPRCAccumulatedReceiveTime, 
        long portPPRCBytesSent, long portPPRCBytesReceived) {
        // The base class receives the timestamp, which the string methods later treat as
        // milliseconds since the epoch by passing it to new Date.
        super(timeInMillis, interval);
        // The identifier is stored without a null check, so a null resourceID is accepted and
        // getESSID returns it as null.
        this.essID = resourceID;
        // Each remaining argument is copied with no range check, so negative or oversized counters
        // pass straight through to the getters and strings. Because so many parameters share the
        // type long, two swapped arguments still compile, so callers must match them strictly by
        // position.
        this.sequentialReadRequests = sequentialReadRequests; 
        this.sequentialWriteRequests = sequentialWriteRequests;
        this.sequentialReadHits = sequentialReadHits;
        this.nonSequentialReadRequests = nonSequentialReadRequests;
        this.nonSequentialWriteRequests = nonSequentialWriteRequests;
        this.nonSequentialReadHits = nonSequentialReadHits;
        this.cacheFastWriteReadRequests = cacheFastWriteReadRequests;
        this.cacheFastWriteRequests = cacheFastWriteRequests;
        this.cacheFastWriteReadHits = cacheFastWriteReadHits;
        this.nvsSpaceDelayingDFW = nvsSpaceDelayingDFW;
        this.accumulatedReadTime = accumulatedReadTime;
        this.accumulatedWriteTime = accumulatedWriteTime;
        this.bytesRead = bytesRead;  
        this.bytesWritten = bytesWritten;
        this.allocatedRealCapacity = allocatedRealCapacity;
        this.totalRealCapacity = totalRealCapacity;
        this.powerUsage = powerUsage;
        this.averageTemperature = averageTemperature;
        this.portSampleInterval = portSampleInterval;
        this.portHostReadOperations = portHostReadOperations;
        this.portHostWriteOperations = portHostWriteOperations;
        this.portHostAccumulatedReadTime = portHostAccumulatedReadTime;
        this.portHostAccumulatedWriteTime = portHostAccumulatedWriteTime;
        this.portHostBytesRead = portHostBytesRead;
        this.portHostBytesWritten = portHostBytesWritten;
        this.portPPRCSendOperations = portPPRCSendOperations;
        this.portPPRCReceiveOperations = portPPRCReceiveOperations;
        this.portPPRCAccumulatedSendTime = portPPRCAccumulatedSendTime;
        this.portPPRCAccumulatedReceiveTime = portPPRCAccumulatedReceiveTime;
        this.portPPRCBytesSent = portPPRCBytesSent;
        this.portPPRCBytesReceived = portPPRCBytesReceived;
    }

    /**
     * Get the sample ESS ID.
     */
    public NIESSID getESSID() {
        // Returns the identifier given to the constructor. The field is transient, so default Java
        // serialization does not write it, and a deserialized copy returns null here.
        return this.essID;
    }

    /**
     * @return the nonSequentialReadRequests
     */
    public long getNonSequentialReadRequests() {
        return this.nonSequentialReadRequests;
    }

    /**
     * @return the nonSequentialWriteRequests
     */
    public long getNonSequentialWriteRequests() {
        return this.nonSequentialWriteRequests;
    }

    /**
     * @return the nonSequentialReadHits
     */
    public long getNonSequentialReadHits() {
        return this.nonSequentialReadHits;
    }

    /**
     * @return the sequentialReadRequests
     */
    public long getSequentialReadRequests() {
        return this.sequentialReadRequests;
    }

    /**
     * @return the sequentialWriteRequests
     */
    public long getSequentialWriteRequests() {
        return this.sequentialWriteRequests;
    }

    /**
     * @return the sequentialReadHits
     */
    public long getSequentialReadHits() {
        return this.sequentialReadHits;
    }
  
   
    /**
     * @return the cache fast write read requests
     */
    public long getCacheFastWriteReadRequests() {
        return this.cacheFastWriteReadRequests;
    }
    
    /**
     * @return the cache fast write requests
     */
    public long getCacheFastWriteRequests() {
        return this.cacheFastWriteRequests;
    }
    
    /**
     * @return the cache fast write read hits
     */
    public long getCacheFastWriteReadHits() {
        return this.cacheFastWriteReadHits;
    }
    
    /**
     * @return the NVS space delaying DFW
     */
    public long getNVSSpaceDelayingDFW() {
        return this.nvsSpaceDelayingDFW;
    }
    
    
    /**
     * @return the bytesRead
     */
    public long getBytesRead() {
        return bytesRead;
    }

    /**
     * @return the bytesWritten
     */
    public long getBytesWritten() {
        return bytesWritten;
    }
    
    /**
     * @return the accumulatedReadTime
     */
    public long getAccumulatedReadTime() {
        return this.accumulatedReadTime;
    }
    
    /**
     * @return the accumulatedWriteTime
     */
    public long getAccumulatedWriteTime() {
        return this.accumulatedWriteTime;
    }
    
    /**
     * Get the sample allocatedRealCapacity.
     */
    public long getAllocatedRealCapacity() {
        // Both capacity values are stored as given, and nothing checks that the allocated value
        // stays at or below the total.
        return this.allocatedRealCapacity;
    }

    /**
     * Get the sample totalRealCapacity.
     */
    public long getTotalRealCapacity() {
        return this.totalRealCapacity;
    }

    
    /**
     * Get the power usage of the DS8K
     */
    public int getPowerUsage() {
        return this.powerUsage;
    }

    /**
     * Get the average temperature of the DS8K
     */
    public int getAverageTemperature() {
        return this.averageTemperature;
    }

    /**
     * Get the portSampleInterval
     */
    public int getPortSampleInterval() {
        // This is the port block's own interval, which the constructor sets apart from the
        // base-class sample interval, so the two can differ.
        return this.portSampleInterval;
    }

    /**
     * Get the portHostReadOperations
     */
    public long getPortHostReadOperations() {
        return this.portHostReadOperations;
    }

    /**
     * Get the portHostWriteOperations
     */
    public long getPortHostWriteOperations() {
        return this.portHostWriteOperations;
    }
    /**
     * Get the portHostAccumulatedReadTime
     */
    public long getPortHostAccumulatedReadTime() {
        return this.portHostAccumulatedReadTime;
    }
    /**
     * Get the portHostAccumulatedWriteTime
     */
    public long getPortHostAccumulatedWriteTime() {
        return this.portHostAccumulatedWriteTime;
    }
    /**
     * Get the portHostBytesRead
     */
    public long getPortHostBytesRead() {
        return this.portHostBytesRead;
    }
    /**
     * Get the portHostBytesWritten
     */
    public long getPortHostBytesWritten() {
        return this.portHostBytesWritten;
    }

    /**
     * Get the portPPRCSendOperations
     */
    public long getPortPPRCSendOperations() {
        return this.portPPRCSendOperations;
    }

    /**
     * Get the portPPRCReceiveOperations
     */
    public long getPortPPRCReceiveOperations() {
        return this.portPPRCReceiveOperations;
    }
    /**
     * Get the portPPRCAccumulatedSendTime
     */
    public long getPortPPRCAccumulatedSendTime() {
        return this.portPPRCAccumulatedSendTime;
    }
    /**
     * Get the portPPRCAccumulatedReceiveTime
     */
    public long getPortPPRCAccumulatedReceiveTime() {
        return this.portPPRCAccumulatedReceiveTime;
    }
    /**
     * Get the portPPRCBytesSent
     */
    public long getPortPPRCBytesSent() {
        return this.portPPRCBytesSent;
    }
    /**
     * Get the portPPRCBytesReceived
     */
    public long getPortPPRCBytesReceived() {
        return this.portPPRCBytesReceived;
    }
    
    public int getByteIncrement() {
        // A constant 128 returned by every instance. It is not stored in a field, so it is neither
        // serialized nor tied to the sample's counters.
        return 128;
    }
    
    public int getTimeIncrement() {
        // A constant 16 returned by every instance. Like getByteIncrement, it does not depend on
        // any stored value.
        return 16;
    }
    
    /**
     * Builds a labelled dump that opens with "NISystemSampleResult: [", continues with the
     * formatted timestamp and interval, then lists every counter as "Name = value". Entries are
     * separated by ", " and the last one closes the bracket.
     */
    public String toString() {
        /*
         * sleep for one nanosecond before building the string
         */
        try {
            // Pauses the calling thread for at least one nanosecond. The real delay depends on the
            // JDK and the platform timer, so each call can block noticeably longer than that.
            Thread.sleep(0,1);
        } catch (InterruptedException e) {
            // sleep clears the interrupt flag when it throws, so setting it again lets code
            // further up the stack still see the interruption. The string is then built as usual.
            Thread.currentThread().interrupt();
        }
        // A new formatter is created on each call, so no SimpleDateFormat is shared between
        // threads. It uses the default time zone and prints milliseconds without padding, so 5 ms
        // past the second shows as ":5" and 250 ms as ":250".
        SimpleDateFormat  sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

        StringBuffer buffer  = new StringBuffer("NISystemSampleResult: [");
        // getTime is wrapped in a Date before formatting, so the base class must supply epoch
        // milliseconds for the printed time to make sense.
        buffer.append(sdf.format(new Date(this.getTime())) + ", ");
        buffer.append("Interval = " + this.getSampleInterval() + ", ");
        buffer.append("SequentialReadRequests = "+ this.sequentialReadRequests + ", ");
        buffer.append("SequentialWriteRequests = " + this.sequentialWriteRequests + ", ");
        buffer.append("SequentialReadHits = "+ this.sequentialReadHits + ", ");
        buffer.append("NonSequentialReadRequests = " + this.nonSequentialReadRequests + ", ");
        buffer.append("NonSequentialWriteRequests = " + this.nonSequentialWriteRequests + ", ");
        buffer.append("NonSequentialReadHits = " + this.nonSequentialReadHits + ", ");
        buffer.append("CacheFastWriteReadRequests =" + this.cacheFastWriteReadRequests + ", ");
        buffer.append("CacheFastWriteRequests =" + this.cacheFastWriteRequests + ", ");
        buffer.append("CacheFastWriteReadHits =" + this.cacheFastWriteReadHits + ", ");
        buffer.append("NVSSpaceDelayingDFW =" + this.nvsSpaceDelayingDFW + ", ");
        buffer.append("AccumulatedReadTime = " + this.accumulatedReadTime + ", ");
        buffer.append("AccumulatedWriteTime = " + this.accumulatedWriteTime + ", ");
        buffer.append("BytesRead = " + this.bytesRead + ", ");
        buffer.append("BytesWritten = " + this.bytesWritten + ", ");
        buffer.append("AllocatedRealCapacity = " + this.allocatedRealCapacity + ", ");
        buffer.append("TotalRealCapacity = " + this.totalRealCapacity + ", ");
        buffer.append("PowerUsage = " + this.powerUsage + ", ");
        buffer.append("AverageTemperature = " + this.averageTemperature + ", ");
        buffer.append("PortSampleInterval = " + this.portSampleInterval + ", ");
        buffer.append("PortHostReadOperations = " + this.portHostReadOperations + ", ");
        buffer.append("PortHostWriteOperations = " + this.portHostWriteOperations + ", ");
        buffer.append("PortHostAccumulatedReadTime = " + this.portHostAccumulatedReadTime + ", ");
        buffer.append("PortHostAccumulatedWriteTime = " + this.portHostAccumulatedWriteTime + ", ");
        buffer.append("PortHostBytesRead = " + this.portHostBytesRead + ", ");
        buffer.append("PortHostBytesWritten = " + this.portHostBytesWritten + ", ");
        buffer.append("PortPPRCSendOperations = " + this.portPPRCSendOperations + ", ");
        buffer.append("PortPPRCReceiveOperations = " + this.portPPRCReceiveOperations + ", ");
        buffer.append("PortPPRCAccumulatedSendTime = " + this.portPPRCAccumulatedSendTime + ", ");
        buffer.append("PortPPRCAccumulatedReceiveTime = " + this.portPPRCAccumulatedReceiveTime + ", ");
        buffer.append("PortPPRCBytesSent = " + this.portPPRCBytesSent + ", ");
        // Only this last entry ends with "]" instead of ", ", so a field appended after it needs
        // the bracket moved onto the new last entry.
        buffer.append("PortPPRCBytesReceived = " + this.portPPRCBytesReceived + "]");
        return buffer.toString();
    }
    
    /**
     * Prints the same values in the same order as toString but without labels, so a reader can
     * identify entries only by position. The timestamp comes first, then the sample interval, then
     * the counters from sequentialReadRequests through portPPRCBytesReceived.
     */
    public String toSimpleString() {
        /*
         * sleep for one nanosecond before building the string
         */
        try {
            // Uses the same short pause and the same restoring of the interrupt flag as toString.
            Thread.sleep(0,1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        SimpleDateFormat  sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

        StringBuffer buffer  = new StringBuffer("NISystemSampleResult: [");
        buffer.append(sdf.format(new Date(this.getTime())) + ", ");
        // With no label, the interval is known only by its second place after the timestamp.
        // Reordering these appends silently changes what each position means to anything that
        // parses this output.
        buffer.append(this.getSampleInterval() + ", ");
        buffer.append(this.sequentialReadRequests +  ", ");
        buffer.append(this.sequentialWriteRequests + ", ");
        buffer.append(this.sequentialReadHits + ", ");
        buffer.append(this.nonSequentialReadRequests+ ", ");
        buffer.append(this.nonSequentialWriteRequests + ", ");
        buffer.append(this.nonSequentialReadHits + ", ");
        buffer.append(this.cacheFastWriteReadRequests + ", ");
        buffer.append(this.cacheFastWriteRequests + ", ");
        buffer.append(this.cacheFastWriteReadHits +  ", ");
        buffer.append(this.nvsSpaceDelayingDFW + ", ");
        buffer.append(this.accumulatedReadTime + ", ");
        buffer.append(this.accumulatedWriteTime + ", ");
        buffer.append(this.bytesRead + ", ");
        buffer.append(this.bytesWritten + ", ");
        buffer.append(this.allocatedRealCapacity + ", ");
        buffer.append(this.totalRealCapacity + ", ");
        buffer.append(this.powerUsage + ", ");
        buffer.append(this.averageTemperature + ", ");
        buffer.append(this.portSampleInterval + ", ");
        buffer.append(this.portHostReadOperations + ", ");
        buffer.append(this.portHostWriteOperations + ", ");
        buffer.append(this.portHostAccumulatedReadTime + ", ");
        buffer.append(this.portHostAccumulatedWriteTime + ", ");
        buffer.append(this.portHostBytesRead + ", ");
        buffer.append(this.portHostBytesWritten + ", ");
        buffer.append(this.portPPRCSendOperations +", ");
        buffer.append(this.portPPRCReceiveOperations + ", ");
        buffer.append(this.portPPRCAccumulatedSendTime + ", ");
        buffer.append(this.portPPRCAccumulatedReceiveTime + ", ");
        buffer.append(this.portPPRCBytesSent + ", ");
        // The closing bracket sits on this final value just as in toString, so both methods need
        // the same change whenever a field is added.
        buffer.append(this.portPPRCBytesReceived + "]");
        return buffer.toString();
    }

}
