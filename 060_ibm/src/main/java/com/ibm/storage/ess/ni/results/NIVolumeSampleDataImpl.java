/*
 * Holds one volume's performance counters for a single sample interval, either taken as given or
 * derived as the difference between two cumulative readings of the same volume. The volume is kept
 * as one packed address, with the LSS number in the high byte and the volume number in the low
 * byte, and the getters split it back apart. The delta constructor subtracts the previous reading
 * from the current one for each counter. It zeroes the timing and byte counters unless both
 * readings mark them valid, then logs a debug line if the inherited limit check flags any result.
 * toString and toSimpleString render the same fields in the same order, one with labels and one
 * with bare values.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceForSampleResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumeSampleData;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implementation of NIVolumeSampleData interface
 */
public class NIVolumeSampleDataImpl extends NISampleDataImpl implements NIVolumeSampleData {

    /**
     * Only non-transient fields are serialized, so the four cache-fast-write and NVS counters read
     * back as 0 after deserialization, while the other counters and the address survive.
     */
    private static final long serialVersionUID = 1L;

    private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);

    // Volume Address, i.e. the two byte identifier of LSS number (high byte) +
    // vol number (low byte)
    private int volumeAddress;

    // Number of sequential read requests in the sample
    private long sequentialReadRequests;

    // Number of sequential write requests in the sample
    private long sequentialWriteRequests;

    // Number of sequential read requests for which all requested data was in cache
    private long sequentialReadHits;

    // Number of non-sequential read requests in the sample
    private long nonSequentialReadRequests;

    // Number of non-sequential write requests in the sample
    private long nonSequentialWriteRequests;

    // Number of non-sequential read requests for which all
    // requested data was in cache
    private long nonSequentialReadHits;

    // Number of read requests to blocks that were written to cache using the
    // delay fast write method.
    private transient long cacheFastWriteReadRequests;

    // Number of cache fast write requests is the number of
    // write operations performed to cache using the delay fast write method.
    private transient long cacheFastWriteRequests;

    // Number of cache fast write read hits is the number of read
    // operations that received a cache hit for those blocks that were written using
    // the delay fast write method.
    private transient long cacheFastWriteReadHits;

    // Number of times when NVS space was not available for
    // host adapter DFWs of read/write DASD track image chains.
    private transient long nvsSpaceDelayingDFW;

    // Accumulated read time
    private long accumulatedReadTime;

    // Accumulated write time
    private long accumulatedWriteTime;

    // Bytes read
    private long bytesRead;

    // Bytes written
    private long bytesWritten;

    /**
     * Constructor for all fields (for generic use, no interpretation of counting values)
     */
    public NIVolumeSampleDataImpl(NIVolumeID volumeID, long time, int interval, long sequentialReadRequests,
            long sequentialWriteRequests, long sequentialReadHits, long nonSequentialReadRequests,
            long nonSequentialWriteRequests, long nonSequentialReadHits, long cacheFastWriteReadRequests,
            long cacheFastWriteRequests, long cacheFastWriteReadHits, long nvsSpaceDelayingDFW,
            long accumulatedReadTime, long accumulatedWriteTime, long bytesRead, long bytesWritten) {
        // Time and interval go to the base class, and toString later reads them back through
        // getTime and getSampleInterval.
        super(time, interval);

        // calculate the volume address from the volume ID
        this.volumeAddress = NIVolumeSampleDataImpl.getVolumeAddress(volumeID);
        // This constructor stores each counter exactly as passed. It takes no delta, applies no
        // validity gate and runs no limit check, so callers must already hold per-interval values
        // rather than cumulative totals.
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
    }

    /**
     * Constructor for converting two item of NIVolumePerformanceResult to a sample value (current value - previous
     * value)
     * 
     * @param time
     * @param interval
     * @param curResult
     * @param prevResult
     */
    public NIVolumeSampleDataImpl(long time, int interval, NIVolumePerformanceForSampleResult curResult,
                                  NIVolumePerformanceForSampleResult prevResult) {
        super(time, interval);

        // The address comes from the current reading only, and the previous reading's volume is
        // never compared. Callers must therefore pass two readings of the same volume, or the
        // deltas mix counters from different volumes.
        this.volumeAddress = NIVolumeSampleDataImpl.getVolumeAddress(curResult.getVolume());
        // Each counter is current minus previous via the inherited computeDelta. For example, a
        // current 1500 and previous 1200 sequential read requests yield 300 for this interval.
        this.sequentialReadRequests = computeDelta(curResult.getSequentialReadRequests(), prevResult
                .getSequentialReadRequests());
        this.sequentialWriteRequests = computeDelta(curResult.getSequentialWriteRequests(), prevResult
                .getSequentialWriteRequests());
        // The source getters named Sequental and Normal feed the sequential and non-sequential
        // fields respectively. This mapping must be kept if either interface changes.
        this.sequentialReadHits = computeDelta(curResult.getSequentalReadHits(), prevResult.getSequentalReadHits());
        this.nonSequentialReadRequests =
                computeDelta(curResult.getNormalReadRequests(), prevResult.getNormalReadRequests());
        this.nonSequentialWriteRequests =
                computeDelta(curResult.getNormalWriteRequests(), prevResult.getNormalWriteRequests());
        this.nonSequentialReadHits = computeDelta(curResult.getNormalReadHits(), prevResult.getNormalReadHits());
        this.cacheFastWriteReadRequests =
                computeDelta(curResult.getCacheFastWriteReadRequests(), prevResult.getCacheFastWriteReadRequests());
        this.cacheFastWriteRequests =
                computeDelta(curResult.getCacheFastWriteRequests(), prevResult.getCacheFastWriteRequests());
        this.cacheFastWriteReadHits =
                computeDelta(curResult.getCacheFastWriteReadHits(), prevResult.getCacheFastWriteReadHits());
        this.nvsSpaceDelayingDFW = computeDelta(curResult.getNVSSpaceDelayingDFW(), prevResult.getNVSSpaceDelayingDFW());
        // Timing and byte counters are used only when both readings report them valid. If either
        // is invalid, all four are set to 0, so a zero here can mean "not measured" as well as "no
        // traffic".
        if (curResult.isReadWriteCounterValid() && prevResult.isReadWriteCounterValid()) {
            this.accumulatedReadTime =
                    computeDelta(curResult.getAccumulatedReadTime(), prevResult.getAccumulatedReadTime());
            this.accumulatedWriteTime =
                    computeDelta(curResult.getAccumulatedWriteTime(), prevResult.getAccumulatedWriteTime());
            this.bytesRead = computeDelta(curResult.getBytesRead(), prevResult.getBytesRead());
            this.bytesWritten = computeDelta(curResult.getBytesWritten(), prevResult.getBytesWritten());
        } else {
            this.accumulatedReadTime = 0;
            this.accumulatedWriteTime = 0;
            this.bytesRead = 0;
            this.bytesWritten = 0;
        }
        // The limit check runs after every field is set, so toString in the log message shows
        // final values. The || chain stops at the first flagged field, and the flagged values are
        // logged but kept unchanged.
        if (checkLimits(this.sequentialReadRequests) || checkLimits(this.sequentialWriteRequests)
                || checkLimits(this.sequentialReadHits) || checkLimits(this.nonSequentialReadRequests)
                || checkLimits(this.nonSequentialWriteRequests) || checkLimits(this.nonSequentialReadHits)
                || checkLimits(this.cacheFastWriteReadRequests) || checkLimits(this.cacheFastWriteRequests)
                || checkLimits(this.cacheFastWriteReadHits) || checkLimits(this.nvsSpaceDelayingDFW)
                || checkLimits(this.accumulatedReadTime) || checkLimits(this.accumulatedWriteTime)
                || checkLimits(this.bytesRead) || checkLimits(this.bytesWritten)) {
            // some value is being set to maximum possible value or negative.
            logger.debug_general("Negative or maximum counter value in NIVolumeSampleData: " + this.toString() + "\n"
                    + "Current NIVolumePerformanceResult: " + curResult.toString() + "\n"
                    + "Previous NIVolumePerformanceResult: " + prevResult.toString());
        }

    }

    @Override
    public int getVolumeAddress() {
        return this.volumeAddress;
    }

    @Override
    public int getLSSNumber() {
        // The unsigned shift drops the low byte, keeping the LSS number. For example, address
        // 0x1A05 gives 0x1A, which is 26.
        return this.volumeAddress >>> 8;
    }

    @Override
    public int getVolumeNumber() {
        // Masking keeps only the low byte, the volume number. For example, address 0x1A05 gives 5.
        return this.volumeAddress & 0xff;
    }

    @Override
    public long getNonSequentialReadRequests() {
        return this.nonSequentialReadRequests;
    }

    @Override
    public long getNonSequentialWriteRequests() {
        return this.nonSequentialWriteRequests;
    }

    @Override
    public long getNonSequentialReadHits() {
        return this.nonSequentialReadHits;
    }

    @Override
    public long getSequentialReadRequests() {
        return this.sequentialReadRequests;
    }

    @Override
    public long getSequentialWriteRequests() {
        return this.sequentialWriteRequests;
    }

    @Override
    public long getSequentialReadHits() {
        return this.sequentialReadHits;
    }

    public long getCacheFastWriteReadRequests() {
        return this.cacheFastWriteReadRequests;
    }

    public long getCacheFastWriteRequests() {
        return this.cacheFastWriteRequests;
    }

    public long getCacheFastWriteReadHits() {
        return this.cacheFastWriteReadHits;
    }

    public long getNVSSpaceDelayingDFW() {
        return this.nvsSpaceDelayingDFW;
    }

    @Override
    public long getBytesRead() {
        return this.bytesRead;
    }

    @Override
    public long getBytesWritten() {
        return this.bytesWritten;
    }

    @Override
    public long getAccumulatedReadTime() {
        return this.accumulatedReadTime;
    }

    @Override
    public long getAccumulatedWriteTime() {
        return this.accumulatedWriteTime;
    }

    @Override
    public String toString() {
        // pause for a nanosecond before formatting
        try {
            // If the pause is interrupted, the interrupt flag is set again so that code further up
            // the call stack can still see the interruption, and formatting continues normally.
            Thread.sleep(0, 1);
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A new formatter on each call means no SimpleDateFormat instance, which is not
        // thread-safe, is shared between threads. The pattern uses the default time zone, and S
        // prints milliseconds without padding, so 5 ms shows as ":5".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
        StringBuffer buffer = new StringBuffer("NIVolumeSampleResult: [");
        // The address appears as four uppercase hex digits. For example, LSS 10 with volume 5
        // renders as "0A05".
        buffer.append(getVolumeAddressText() + ", ");
        buffer.append(sdf.format(new Date(getTime())) + ", ");
        buffer.append("Interval = " + this.getSampleInterval() + ", ");
        buffer.append("SequentialReadRequests = " + this.sequentialReadRequests + ", ");
        buffer.append("SequentialWriteRequests = " + this.sequentialWriteRequests + ", ");
        buffer.append("SequentialReadHits = " + this.sequentialReadHits + ", ");
        buffer.append("NonSequentialReadRequests = " + this.nonSequentialReadRequests + ", ");
        buffer.append("NonSequentialWriteRequests = " + this.nonSequentialWriteRequests + ", ");
        buffer.append("NonSequentialReadHits = " + this.nonSequentialReadHits + ", ");
        buffer.append("CacheFastWriteReadRequests = " + this.cacheFastWriteReadRequests + ", ");
        buffer.append("CacheFastWriteRequests = " + this.cacheFastWriteRequests + ", ");
        buffer.append("CacheFastWriteReadHits = " + this.cacheFastWriteReadHits + ", ");
        buffer.append("NVSSpaceDelayingDFW = " + this.nvsSpaceDelayingDFW + ", ");
        buffer.append("AccumulatedReadTime = " + this.accumulatedReadTime + ", ");
        buffer.append("AccumulatedWriteTime = " + this.accumulatedWriteTime + ", ");
        buffer.append("BytesRead = " + this.bytesRead + ", ");
        buffer.append("BytesWritten = " + this.bytesWritten + "]");
        return buffer.toString();
    }

    /**
     * This method produces the same positional layout as toString but without field names, so the
     * two methods must keep the same field order for readers that parse the bare values.
     */
    public String toSimpleString() {
        // pause for a nanosecond before formatting
        try {
            // As in toString, an interrupted pause restores the thread's interrupt flag and
            // formatting goes on.
            Thread.sleep(0, 1);
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
        StringBuffer buffer = new StringBuffer("NIVolumeSampleResult: [");
        buffer.append(getVolumeAddressText() + ", ");
        buffer.append(sdf.format(new Date(getTime())) + ", ");
        buffer.append(this.getSampleInterval() + ", ");
        buffer.append(this.sequentialReadRequests + ", ");
        buffer.append(this.sequentialWriteRequests + ", ");
        buffer.append(this.sequentialReadHits + ", ");
        buffer.append(this.nonSequentialReadRequests + ", ");
        buffer.append(this.nonSequentialWriteRequests + ", ");
        buffer.append(this.nonSequentialReadHits + ", ");
        buffer.append(this.cacheFastWriteReadRequests + ", ");
        buffer.append(this.cacheFastWriteRequests + ", ");
        buffer.append(this.cacheFastWriteReadHits + ", ");
        buffer.append(this.nvsSpaceDelayingDFW + ", ");
        buffer.append(this.accumulatedReadTime + ", ");
        buffer.append(this.accumulatedWriteTime + ", ");
        buffer.append(this.bytesRead + ", ");
        buffer.append(this.bytesWritten + "]");
        return buffer.toString();
    }

    /**
     * Packs the two numbers as lssNumber * 256 + volNumber. For example, LSS 0x1A (26) and volume
     * 5 give 6656 + 5 = 6661, which is 0x1A05. The volume number must stay below 256, or it spills
     * into the LSS byte and corrupts getLSSNumber.
     */
    private static int getVolumeAddress(NIVolumeID niVolumeID) {
        int lssNumber = niVolumeID.getLSS().getLSSNumber();
        return lssNumber * 256 + niVolumeID.getVolNumber();
    }

    private String getVolumeAddressText() {
        int lssNumber = this.getLSSNumber();
        String lssNumStr = Integer.toHexString(lssNumber);
        // Each part is padded to two hex digits, so 0x0A becomes "0A" rather than "A". This keeps
        // the address text at four characters.
        if (lssNumber < 16)
            lssNumStr = "0" + lssNumStr;
        int volNumber = this.getVolumeNumber();
        String volNumStr = Integer.toHexString(volNumber);
        if (volNumber < 16)
            volNumStr = "0" + volNumStr;
        // Both halves are uppercased after padding, and the result is the LSS part followed by the
        // volume part, matching the packed order of volumeAddress.
        String volumeAddress = lssNumStr.toUpperCase() + volNumStr.toUpperCase();
        return volumeAddress;
    }
}
