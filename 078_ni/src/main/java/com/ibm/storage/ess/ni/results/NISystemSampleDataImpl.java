/*
 * Carries one system-level performance and capacity sample: the constructor copies each counter
 * into a field, the getters hand the fields back unchanged, and three methods add configured and
 * STD values into totals. The timestamp and interval go to NISampleDataImpl through super, and
 * both string methods read them back through getTime() and getSampleInterval(). toString writes
 * every value with a label, including the derived totals and the maximum. toSimpleString writes a
 * shorter, unlabeled list in a fixed order. No method in this class assigns a field after
 * construction, so repeated reads of one instance give the same results.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NISystemSampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The sample data for the system attained from the ESS. Each field represents the value attributed with that state
 * variable at a particular instant in time.
 */

public class NISystemSampleDataImpl extends NISampleDataImpl implements NISystemSampleData {

    /**
     * Java serialization checks this value when reading a stored instance, so changing it makes
     * instances written under 1L fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Because the field is transient, Java serialization leaves it out, so a copy made that way
     * starts with essID null, and getESSID returns null for that copy.
     */
    private transient NIESSID essID;
    /**
     * The sequential, non-sequential and cache fast write counters are stored exactly as passed;
     * nothing here checks hits against requests or rejects negative values.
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
    /**
     * The system-wide capacity figures below are repeated, field for field, in the fb and ckd
     * groups further down.
     */
    private long allocatedRealCapacity;
    private long allocatedRealCapacityOnBackup;
    private long allocatedRealCapacityOnESE;
    private long allocatedRealCapacityOnSTD;
    private long allocatedRealCapacityOnOverhead;
    private long totalRealCapacity;
    private int powerUsage;
    private int averageTemperature;
    /**
     * This port interval is a separate constructor argument from the interval handed to the
     * superclass, so the two can hold different values in one sample.
     */
    private int portSampleInterval;
    /**
     * The port counters split into host traffic here and PPRC traffic from portPPRCSendOperations
     * on, each with operations, accumulated time and bytes.
     */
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
    private long fbAllocatedRealCapacity;
    private long fbTotalRealCapacity;
    private long fbAllocatedRealCapacityOnBackup;
    private long fbAllocatedRealCapacityOnESE;
    private long fbAllocatedRealCapacityOnSTD;
    private long fbAllocatedRealCapacityOnOverhead;
    private long ckdAllocatedRealCapacity;
    private long ckdTotalRealCapacity;
    private long ckdAllocatedRealCapacityOnBackup;
    private long ckdAllocatedRealCapacityOnESE;
    private long ckdAllocatedRealCapacityOnSTD;
    private long ckdAllocatedRealCapacityOnOverhead;
    
    /**
     * These six fields have package-private access, unlike the rest, so other classes in this
     * package can read or assign them directly. Their zero initializers are always overwritten by
     * the constructor, so a built instance holds the passed values.
     */
    long configuredRealCapacityOnBackup = 0;
    long configuredRealCapacityOnESE = 0;
    
    long fbConfiguredRealCapacityOnBackup = 0;
    long fbConfiguredRealCapacityOnESE = 0;
    
    long ckdConfiguredRealCapacityOnBackup = 0;
    long ckdConfiguredRealCapacityOnESE = 0;
    

    /**
     * Most parameters are long, so only their position ties each argument to its field, and
     * swapping two at a call site still compiles. The fb and ckd groups take total before
     * allocated, while the system-wide pair takes allocated before total. resourceID is stored as
     * given, null included.
     */
    public NISystemSampleDataImpl(NIESSID resourceID, long timeInMillis, int interval,
                                  long sequentialReadRequests,
                                  long sequentialWriteRequests, long sequentialReadHits,
                                  long nonSequentialReadRequests,
                                  long nonSequentialWriteRequests,
                                  long nonSequentialReadHits, long cacheFastWriteReadRequests,
                                  long cacheFastWriteRequests, long cacheFastWriteReadHits,
                                  long nvsSpaceDelayingDFW, long accumulatedReadTime,
                                  long accumulatedWriteTime,
                                  long bytesRead, long bytesWritten, long allocatedRealCapacity, long allocatedRealCapacityOnBackup, long allocatedRealCapacityOnESE, long allocatedRealCapacityOnSTD, long allocatedRealCapacityOnOverhead, long totalRealCapacity, int powerUsage,
                                  int averageTemperature,
                                  int portSampleInterval, long portHostReadOperations,
                                  long portHostWriteOperations,
                                  long portHostAccumulatedReadTime,
                                  long portHostAccumulatedWriteTime, long portHostBytesRead,
                                  long portHostBytesWritten,
                                  long portPPRCSendOperations, long portPPRCReceiveOperations,
                                  long portPPRCAccumulatedSendTime,
                                  long portPPRCAccumulatedReceiveTime,
                                  long portPPRCBytesSent, long portPPRCBytesReceived,
                                  long fbTotalRealCapacity,  long fbAllocatedRealCapacity,
                                  long fbAllocatedRealCapacityOnBackup,
                                  long fbAllocatedRealCapacityOnESE, long fbAllocatedRealCapacityOnSTD, long fbAllocatedRealCapacityOnOverhead, long ckdTotalRealCapacity, long ckdAllocatedRealCapacity, long ckdAllocatedRealCapacityOnBackup, long ckdAllocatedRealCapacityOnESE, long ckdAllocatedRealCapacityOnSTD, long ckdAllocatedRealCapacityOnOverhead,
                                  long configuredRealCapacityOnBackup, long configuredRealCapacityOnESE,
                                  long fbConfiguredRealCapacityOnBackup, long fbConfiguredRealCapacityOnESE,
                                  long ckdConfiguredRealCapacityOnBackup, long ckdConfiguredRealCapacityOnESE) {
        // Java requires the super call first; the base class keeps the timestamp and sample
        // interval that getTime() and getSampleInterval() later return.
        super(timeInMillis, interval);
        this.essID = resourceID;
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
        this.allocatedRealCapacityOnBackup = allocatedRealCapacityOnBackup;
        this.allocatedRealCapacityOnESE = allocatedRealCapacityOnESE;
        this.allocatedRealCapacityOnSTD = allocatedRealCapacityOnSTD;
        this.allocatedRealCapacityOnOverhead = allocatedRealCapacityOnOverhead;   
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
        this.allocatedRealCapacityOnBackup = allocatedRealCapacityOnBackup;
        this.allocatedRealCapacityOnESE = allocatedRealCapacityOnESE;
        this.allocatedRealCapacityOnSTD = allocatedRealCapacityOnSTD;
        this.allocatedRealCapacityOnOverhead = allocatedRealCapacityOnOverhead;   
        // The fb and ckd fields are assigned by name, so the total-before-allocated parameter
        // order above still lands each value in its matching field.
        this.fbAllocatedRealCapacity =fbAllocatedRealCapacity;
        this.fbTotalRealCapacity = fbTotalRealCapacity;
        this.fbAllocatedRealCapacityOnBackup = fbAllocatedRealCapacityOnBackup;
        this.fbAllocatedRealCapacityOnESE = fbAllocatedRealCapacityOnESE;
        this.fbAllocatedRealCapacityOnSTD = fbAllocatedRealCapacityOnSTD;
        this.fbAllocatedRealCapacityOnOverhead = fbAllocatedRealCapacityOnOverhead;   
        this.ckdTotalRealCapacity = ckdTotalRealCapacity;
        this.ckdAllocatedRealCapacity = ckdAllocatedRealCapacity;
        this.ckdAllocatedRealCapacityOnBackup = ckdAllocatedRealCapacityOnBackup;
        this.ckdAllocatedRealCapacityOnESE = ckdAllocatedRealCapacityOnESE;
        this.ckdAllocatedRealCapacityOnSTD = ckdAllocatedRealCapacityOnSTD;
        this.ckdAllocatedRealCapacityOnOverhead = ckdAllocatedRealCapacityOnOverhead;   
        
        // These assignments replace the zero initializers with the passed configured values.
        this.configuredRealCapacityOnBackup = configuredRealCapacityOnBackup;
        this.configuredRealCapacityOnESE = configuredRealCapacityOnESE;
        
        this.fbConfiguredRealCapacityOnBackup = fbConfiguredRealCapacityOnBackup;
        this.fbConfiguredRealCapacityOnESE = fbConfiguredRealCapacityOnESE;
        
        this.ckdConfiguredRealCapacityOnBackup = ckdConfiguredRealCapacityOnBackup;
        this.ckdConfiguredRealCapacityOnESE = ckdConfiguredRealCapacityOnESE;
    }

    /**
     * Returns the identifier handed to the constructor, or null on a copy rebuilt by Java
     * serialization, since essID is transient.
     */
    public NIESSID getESSID() {
        return essID;
    }

    /**
     * Each getter from here to getPortPPRCBytesReceived returns its field as stored, with no unit
     * conversion or arithmetic.
     */
    @Override
    public long getNonSequentialReadRequests() {
        return nonSequentialReadRequests;
    }

    @Override
    public long getNonSequentialWriteRequests() {
        return nonSequentialWriteRequests;
    }

    @Override
    public long getNonSequentialReadHits() {
        return nonSequentialReadHits;
    }

    @Override
    public long getSequentialReadRequests() {
        return sequentialReadRequests;
    }

    @Override
    public long getSequentialWriteRequests() {
        return sequentialWriteRequests;
    }

    @Override
    public long getSequentialReadHits() {
        return sequentialReadHits;
    }

    @Override
    public long getCacheFastWriteReadRequests() {
        return cacheFastWriteReadRequests;
    }

    @Override
    public long getCacheFastWriteRequests() {
        return cacheFastWriteRequests;
    }

    @Override
    public long getCacheFastWriteReadHits() {
        return cacheFastWriteReadHits;
    }

    @Override
    public long getNVSSpaceDelayingDFW() {
        return nvsSpaceDelayingDFW;
    }

    @Override
    public long getBytesRead() {
        return bytesRead;
    }

    @Override
    public long getBytesWritten() {
        return bytesWritten;
    }

    @Override
    public long getAccumulatedReadTime() {
        return accumulatedReadTime;
    }

    @Override
    public long getAccumulatedWriteTime() {
        return accumulatedWriteTime;
    }

    @Override
    public long getAllocatedRealCapacity() {
        return allocatedRealCapacity;
    }

    @Override
    public long getTotalRealCapacity() {
        return totalRealCapacity;
    }

    @Override
    public int getPowerUsage() {
        return powerUsage;
    }

    @Override
    public int getAverageTemperature() {
        return averageTemperature;
    }

    @Override
    public int getPortSampleInterval() {
        return portSampleInterval;
    }

    @Override
    public long getPortHostReadOperations() {
        return portHostReadOperations;
    }

    @Override
    public long getPortHostWriteOperations() {
        return portHostWriteOperations;
    }

    @Override
    public long getPortHostAccumulatedReadTime() {
        return portHostAccumulatedReadTime;
    }

    @Override
    public long getPortHostAccumulatedWriteTime() {
        return portHostAccumulatedWriteTime;
    }

    @Override
    public long getPortHostBytesRead() {
        return portHostBytesRead;
    }

    @Override
    public long getPortHostBytesWritten() {
        return portHostBytesWritten;
    }

    @Override
    public long getPortPPRCSendOperations() {
        return portPPRCSendOperations;
    }

    @Override
    public long getPortPPRCReceiveOperations() {
        return portPPRCReceiveOperations;
    }

    @Override
    public long getPortPPRCAccumulatedSendTime() {
        return portPPRCAccumulatedSendTime;
    }

    @Override
    public long getPortPPRCAccumulatedReceiveTime() {
        return portPPRCAccumulatedReceiveTime;
    }

    @Override
    public long getPortPPRCBytesSent() {
        return portPPRCBytesSent;
    }

    @Override
    public long getPortPPRCBytesReceived() {
        return portPPRCBytesReceived;
    }

    /**
     * The value is fixed and does not depend on any field of this sample, so every instance
     * reports 128.
     */
    public int getByteIncrement() {
        return 128; // estimated object size, in bytes per sample
    }

    /**
     * Like getByteIncrement, this is a fixed 16 for every instance, whatever the sample holds.
     */
    public int getTimeIncrement() {
        return 16; // estimated time per object, in millis per sample
    }

	/**
	 * The getters named with Exts return the fields named with Capacity; each maps one-to-one to
	 * the field filled from the matching constructor parameter.
	 */
	@Override
	public long getAllocatedRealExtsOnBackup() {
		return allocatedRealCapacityOnBackup;
	}

	@Override
	public long getAllocatedRealExtsOnESE() {
		return allocatedRealCapacityOnESE;
	}

	@Override
	public long getAllocatedRealExtsOnSTD() {
		return allocatedRealCapacityOnSTD;
	}

	@Override
	public long getAllocatedRealExtsOnOverhead() {
		return allocatedRealCapacityOnOverhead;
	}

	/**
	 * The fb getters mirror the system-wide ones, each returning the field set from its own
	 * constructor argument.
	 */
	@Override
	public long getFBAllocatedRealCapacity() {
		return fbAllocatedRealCapacity;
	}

	@Override
	public long getFBTotalRealCapacity() {
		return fbTotalRealCapacity;
	}

	@Override
	public long getFBAllocatedRealExtsOnBackup() {
		return fbAllocatedRealCapacityOnBackup;
	}

	@Override
	public long getFBAllocatedRealExtsOnESE() {
		return fbAllocatedRealCapacityOnESE;
	}

	@Override
	public long getFBAllocatedRealExtsOnSTD() {
		return fbAllocatedRealCapacityOnSTD;
	}

	@Override
	public long getFBAllocatedRealExtsOnOverhead() {
		return fbAllocatedRealCapacityOnOverhead;
	}

	/**
	 * The ckd getters follow the same one-to-one mapping as the fb group.
	 */
	@Override
	public long getCKDAllocatedRealCapacity() {
		return ckdAllocatedRealCapacity;
	}

	@Override
	public long getCKDTotalRealCapacity() {
		return ckdTotalRealCapacity;
	}

	@Override
	public long getCKDAllocatedRealExtsOnBackup() {
		return ckdAllocatedRealCapacityOnBackup;
	}

	@Override
	public long getCKDAllocatedRealExtsOnESE() {
		return ckdAllocatedRealCapacityOnESE;
	}

	@Override
	public long getCKDAllocatedRealExtsOnSTD() {
		return ckdAllocatedRealCapacityOnSTD;
	}

	@Override
	public long getCKDAllocatedRealExtsOnOverhead() {
		return ckdAllocatedRealCapacityOnOverhead;
	}

	/**
	 * Returns the configured value passed to the constructor, which is also the first term in
	 * getTotalConfiguredRealExts.
	 */
	@Override
	public long getConfiguredRealExtsOnBackup() {
		return configuredRealCapacityOnBackup;
	}

	@Override
	public long getConfiguredRealExtsOnESE() {
		return configuredRealCapacityOnESE;
	}

	@Override
	public long getFBConfiguredRealExtsOnBackup() {
		return fbConfiguredRealCapacityOnBackup;
	}

	@Override
	public long getFBConfiguredRealExtsOnESE() {
		return fbConfiguredRealCapacityOnESE;
	}

	@Override
	public long getCKDConfiguredRealExtsOnBackup() {
		return ckdConfiguredRealCapacityOnBackup;
	}

	@Override
	public long getCKDConfiguredRealExtsOnESE() {
		return ckdConfiguredRealCapacityOnESE;
	}
	
	/**
	 * Adds the two configured values to the allocated STD value. For example, 100 on Backup plus
	 * 50 on ESE plus 300 on STD gives 450. The sum is plain long arithmetic, so values near
	 * Long.MAX_VALUE wrap around without an error.
	 */
	@Override
	public long getTotalConfiguredRealExts() {
		return configuredRealCapacityOnBackup + configuredRealCapacityOnESE + allocatedRealCapacityOnSTD;
	}

	/**
	 * Same sum as getTotalConfiguredRealExts, using the fb fields. For example, 40 on Backup, 0 on
	 * ESE and 200 on STD give 240.
	 */
	@Override
	public long getFBTotalConfiguredRealExts() {
		return fbConfiguredRealCapacityOnBackup + fbConfiguredRealCapacityOnESE + fbAllocatedRealCapacityOnSTD;
	}

	/**
	 * Same sum again, using the ckd fields. For example, 60 on Backup, 10 on ESE and 90 on STD
	 * give 160.
	 */
	@Override
	public long getCKDTotalConfiguredRealExts() {
		return ckdConfiguredRealCapacityOnBackup + ckdConfiguredRealCapacityOnESE + ckdAllocatedRealCapacityOnSTD;
	}

	/**
	 * The value is a fixed constant that does not depend on the sample, so toString prints the
	 * same number for every instance.
	 */
	@Override
	public double getMaximumProvisioned() {
		return 65565.0;
	}

    @Override
    public String toString() {

        // An InterruptedException clears the thread's interrupt status, and this catch sets it
        // again, so the caller still sees the interrupt afterwards.
        try {
            // Thread.sleep(0, 1) asks for a one-nanosecond pause; how long it actually lasts
            // depends on the platform timer.
            Thread.sleep(0,1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // A new formatter on each call means no formatter state is shared between callers. The
        // pattern letter S prints milliseconds without zero padding, so 7 ms ends in ":7" and 250
        // ms ends in ":250". The JVM default time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
        StringBuffer buffer = new StringBuffer("NISystemSampleResult: [");
        // The timestamp comes from the superclass through getTime(), so it shows the timeInMillis
        // given to the constructor in the form set by the pattern above.
        buffer.append(sdf.format(new Date(getTime())) + ", ");
        buffer.append("Interval = " + getSampleInterval() + ", ");
        buffer.append("SequentialReadRequests = " + sequentialReadRequests + ", ");
        buffer.append("SequentialWriteRequests = " + sequentialWriteRequests + ", ");
        buffer.append("SequentialReadHits = " + sequentialReadHits + ", ");
        buffer.append("NonSequentialReadRequests = " + nonSequentialReadRequests + ", ");
        buffer.append("NonSequentialWriteRequests = " + nonSequentialWriteRequests + ", ");
        buffer.append("NonSequentialReadHits = " + nonSequentialReadHits + ", ");
        // These four labels have no space after the equals sign, so the output reads like
        // "CacheFastWriteRequests =12"; anything that matches on this text must allow for that.
        buffer.append("CacheFastWriteReadRequests =" + cacheFastWriteReadRequests + ", ");
        buffer.append("CacheFastWriteRequests =" + cacheFastWriteRequests + ", ");
        buffer.append("CacheFastWriteReadHits =" + cacheFastWriteReadHits + ", ");
        buffer.append("NVSSpaceDelayingDFW =" + nvsSpaceDelayingDFW + ", ");
        buffer.append("AccumulatedReadTime = " + accumulatedReadTime + ", ");
        buffer.append("AccumulatedWriteTime = " + accumulatedWriteTime + ", ");
        buffer.append("BytesRead = " + bytesRead + ", ");
        buffer.append("BytesWritten = " + bytesWritten + ", ");
        // Total is printed before allocated here, the reverse of the order the fields are declared
        // in.
        buffer.append("TotalRealCapacity = " + totalRealCapacity + ", ");
        buffer.append("AllocatedRealCapacity = " + allocatedRealCapacity + ", ");
        buffer.append("AllocatedRealCapacityOnBackup = " + allocatedRealCapacityOnBackup + ", ");
        buffer.append("AllocatedRealCapacityOnESE = " + allocatedRealCapacityOnESE + ", ");
        buffer.append("AllocatedRealCapacityOnSTD = " + allocatedRealCapacityOnSTD + ", ");
        buffer.append("AllocatedRealCapacityOnOverhead = " + allocatedRealCapacityOnOverhead + ", ");
        buffer.append("FBTotalRealCapacity = " + fbTotalRealCapacity + ", ");
        buffer.append("FBAllocatedRealCapacity = " + fbAllocatedRealCapacity + ", ");
        buffer.append("FBAllocatedRealCapacityOnBackup = " + fbAllocatedRealCapacityOnBackup + ", ");
        buffer.append("FBAllocatedRealCapacityOnESE = " + fbAllocatedRealCapacityOnESE + ", ");
        buffer.append("FBAllocatedRealCapacityOnSTD = " + fbAllocatedRealCapacityOnSTD + ", ");
        buffer.append("FBAllocatedRealCapacityOnOverhead = " + fbAllocatedRealCapacityOnOverhead + ", ");
        buffer.append("CKDTotalRealCapacity = " + ckdTotalRealCapacity + ", ");
        buffer.append("CKDAllocatedRealCapacity = " + ckdAllocatedRealCapacity + ", ");
        buffer.append("CKDAllocatedRealCapacityOnBackup = " + ckdAllocatedRealCapacityOnBackup + ", ");
        buffer.append("CKDAllocatedRealCapacityOnESE = " + ckdAllocatedRealCapacityOnESE + ", ");
        buffer.append("CKDAllocatedRealCapacityOnSTD = " + ckdAllocatedRealCapacityOnSTD + ", ");
        buffer.append("CKDAllocatedRealCapacityOnOverhead = " + ckdAllocatedRealCapacityOnOverhead + ", ");
        buffer.append("PowerUsage = " + powerUsage + ", ");
        buffer.append("AverageTemperature = " + averageTemperature + ", ");
        buffer.append("PortSampleInterval = " + portSampleInterval + ", ");
        buffer.append("PortHostReadOperations = " + portHostReadOperations + ", ");
        buffer.append("PortHostWriteOperations = " + portHostWriteOperations + ", ");
        buffer.append("PortHostAccumulatedReadTime = " + portHostAccumulatedReadTime + ", ");
        buffer.append("PortHostAccumulatedWriteTime = " + portHostAccumulatedWriteTime + ", ");
        buffer.append("PortHostBytesRead = " + portHostBytesRead + ", ");
        buffer.append("PortHostBytesWritten = " + portHostBytesWritten + ", ");
        buffer.append("PortPPRCSendOperations = " + portPPRCSendOperations + ", ");
        buffer.append("PortPPRCReceiveOperations = " + portPPRCReceiveOperations + ", ");
        buffer.append("PortPPRCAccumulatedSendTime = " + portPPRCAccumulatedSendTime + ", ");
        buffer.append("PortPPRCAccumulatedReceiveTime = " + portPPRCAccumulatedReceiveTime + ", ");
        buffer.append("PortPPRCBytesSent = " + portPPRCBytesSent + ", ");
        buffer.append("PortPPRCBytesReceived = " + portPPRCBytesReceived + ", ");
        // From here on the output adds the configured values and the derived totals, which
        // toSimpleString leaves out.
        buffer.append("ConfiguredRealCapacityOnBackup = " + configuredRealCapacityOnBackup + ", ");
        buffer.append("ConfiguredRealCapacityOnESE = " + configuredRealCapacityOnESE + ", ");        
        // The total is taken from the getter, so the printed number always equals what
        // getTotalConfiguredRealExts returns for this instance.
        buffer.append("TotalConfiguredRealExts = " + getTotalConfiguredRealExts() + ", ");
        // The label says Configured, but the value printed is fbAllocatedRealCapacityOnSTD, the
        // same STD term that goes into the fb total on the next lines.
        buffer.append("FBConfiguredRealCapacityOnSTD = " + fbAllocatedRealCapacityOnSTD + ", ");
        buffer.append("FBConfiguredRealCapacityOnBackup = " + fbConfiguredRealCapacityOnBackup + ", ");
        buffer.append("FBConfiguredRealCapacityOnESE = " + fbConfiguredRealCapacityOnESE + ", ");
        buffer.append("FBTotalConfiguredRealExts = " + getFBTotalConfiguredRealExts() + ", ");
        // As with the fb line, this prints ckdAllocatedRealCapacityOnSTD under a Configured label,
        // matching the STD term of the ckd total.
        buffer.append("CKDConfiguredRealCapacityOnSTD = " + ckdAllocatedRealCapacityOnSTD + ", ");
        buffer.append("CKDConfiguredRealCapacityOnBackup = " + ckdConfiguredRealCapacityOnBackup + ", ");
        buffer.append("CKDConfiguredRealCapacityOnESE = " + ckdConfiguredRealCapacityOnESE + ", ");
        buffer.append("CKDTotalConfiguredRealExts = " + getCKDTotalConfiguredRealExts() + ", ");        
        // The closing bracket is followed by a space, unlike toSimpleString, which ends right
        // after the bracket.
        buffer.append("MaximumProvisioned = " + getMaximumProvisioned() + "] ");
        return buffer.toString();
    }

    
    /**
     * Writes the same prefix and timestamp as toString, followed by values alone in toString's
     * order up to portPPRCBytesReceived. Without labels, position is the only key to each value,
     * so inserting or reordering a line shifts the meaning of every later value for anything that
     * reads this string.
     */
    public String toSimpleString() {

        // Same pause as toString(); the interrupt status is kept here too.
        try {
            Thread.sleep(0,1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The same pattern as toString, so the timestamps in both outputs have the same form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
        StringBuffer buffer = new StringBuffer("NISystemSampleResult: [");
        buffer.append(sdf.format(new Date(getTime())) + ", ");
        // The interval is the second entry; from here every entry is a bare number followed by a
        // comma and a space.
        buffer.append( getSampleInterval() + ", ");
        buffer.append( sequentialReadRequests + ", ");
        buffer.append( sequentialWriteRequests + ", ");
        buffer.append( sequentialReadHits + ", ");
        buffer.append( nonSequentialReadRequests + ", ");
        buffer.append( nonSequentialWriteRequests + ", ");
        buffer.append( nonSequentialReadHits + ", ");
        buffer.append( cacheFastWriteReadRequests + ", ");
        buffer.append( cacheFastWriteRequests + ", ");
        buffer.append( cacheFastWriteReadHits + ", ");
        buffer.append( nvsSpaceDelayingDFW + ", ");
        buffer.append( accumulatedReadTime + ", ");
        buffer.append( accumulatedWriteTime + ", ");
        buffer.append( bytesRead + ", ");
        buffer.append( bytesWritten + ", ");
        // As in toString, total comes before allocated within each capacity group.
        buffer.append( totalRealCapacity + ", ");
        buffer.append( allocatedRealCapacity + ", ");
        buffer.append( allocatedRealCapacityOnBackup + ", ");
        buffer.append( allocatedRealCapacityOnESE + ", ");
        buffer.append( allocatedRealCapacityOnSTD + ", ");
        buffer.append( allocatedRealCapacityOnOverhead + ", ");
        buffer.append( fbTotalRealCapacity + ", ");
        buffer.append( fbAllocatedRealCapacity + ", ");
        buffer.append( fbAllocatedRealCapacityOnBackup + ", ");
        buffer.append( fbAllocatedRealCapacityOnESE + ", ");
        buffer.append( fbAllocatedRealCapacityOnSTD + ", ");
        buffer.append( fbAllocatedRealCapacityOnOverhead + ", ");
        buffer.append( ckdTotalRealCapacity + ", ");
        buffer.append( ckdAllocatedRealCapacity + ", ");
        buffer.append( ckdAllocatedRealCapacityOnBackup + ", ");
        buffer.append( ckdAllocatedRealCapacityOnESE + ", ");
        buffer.append( ckdAllocatedRealCapacityOnSTD + ", ");
        buffer.append( ckdAllocatedRealCapacityOnOverhead + ", ");
        // powerUsage, averageTemperature and portSampleInterval are ints, but they print the same
        // way as the long counters.
        buffer.append( powerUsage + ", ");
        buffer.append( averageTemperature + ", ");
        buffer.append( portSampleInterval + ", ");
        buffer.append( portHostReadOperations + ", ");
        buffer.append( portHostWriteOperations + ", ");
        buffer.append( portHostAccumulatedReadTime + ", ");
        buffer.append( portHostAccumulatedWriteTime + ", ");
        buffer.append( portHostBytesRead + ", ");
        buffer.append( portHostBytesWritten + ", ");
        buffer.append( portPPRCSendOperations + ", ");
        buffer.append( portPPRCReceiveOperations + ", ");
        buffer.append( portPPRCAccumulatedSendTime + ", ");
        buffer.append( portPPRCAccumulatedReceiveTime + ", ");
        buffer.append( portPPRCBytesSent + ", ");
        // The last value is followed by the closing bracket only, with no trailing comma or space,
        // so the list has exactly as many commas as gaps between entries.
        buffer.append( portPPRCBytesReceived + "]");
        return buffer.toString();
      
    }
}
