/*
 * Holds one sampled set of cumulative I/O port counters for an interface and turns two such
 * samples into per-second rates. A sample is built either from a port performance result, which
 * copies every counter and its sample time, or from an interface id alone, which leaves the
 * counters at zero and the timestamps null. The caller then runs computeRates on the newer sample,
 * passing the older one; this fills the public rate fields, which are read through the getters.
 * Identity rests on the interface id only, so samples of one port taken at different times compare
 * equal.
 */
package com.ibm.gem.cache.resource;

import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;

import java.util.Calendar;

/**
 * IOPortPerformance entity object for IOPortPerformance data.
 */
public final class IOPortPerformance {
	private static final long serialVersionUID = 8711460970293612527L;
	/**
	 * Scaling factors for byte rates: each byte-counter delta is multiplied by IO_BYTES_IN_UNITS
	 * and then divided by IO_PERFORMANCE_DATA_DIVISOR, so the net factor is 128/1024, or one
	 * eighth.
	 */
	private double IO_BYTES_IN_UNITS = 128.0;
	private double IO_PERFORMANCE_DATA_DIVISOR = 1024.0;

	/**
	 * The only field used by equals and hashCode, and it can be changed through two setter pairs.
	 * Changing it while the object sits in a hash-based collection leaves the object stored under
	 * its old hash.
	 */
	private int _interfaceId;
	private int linkType;
	/**
	 * The sample time taken from the source result; computeRates uses its difference from the
	 * previous sample's time as the rate interval.
	 */
	public Calendar performanceTimestamp;
	public long eckdBytesRead;
	public long eckdBytesWrite;
	/**
	 * The accumulated-time counters, here and for SCSI and PPRC, are copied and exposed but not
	 * used by computeRates.
	 */
	public long eckdAccumulatedReadTime;
	public long eckdAccumulatedWriteTime;
	public long eckdReadOperations;
	public long eckdWriteOperations;
	public long scsiBytesRead;
	public long scsiBytesWrite;
	public long scsiReadTimeAccumulated;
	public long scsiWriteTimeAccumulated;
	public long scsiReadOperations;
	public long scsiWriteOperations;
	public long pprcBytesSend;
	public long pprcBytesReceived;
	public long pprcSendTimeAccumulated;
	public long pprcReceivedTimeAccumulated;
	public long pprcSendOperations;
	public long pprcReceivedOperations;

	/**
	 * The local time when this object was built from a result. It is separate from
	 * performanceTimestamp and plays no part in the rate math.
	 */
	public Calendar addedTimestamp;
	/**
	 * Derived values, written only by computeRates or the setters. They stay 0.0 until
	 * computeRates runs.
	 */
	public double readMBytesRate;
	public double readOperationsRate;
	public double writeMBytesRate;
	public double writeOperationsRate;
	public double pprcSendMBytesRate;
	public double pprcSendOperationsRate;
	public double pprcReceiveMBytesRate;
	public double pprcReceiveOperationsRate;
	public double totalMBytesRate;
	public double totalOperationsRate;

	/**
	 * Leaves all counters at zero and performanceTimestamp null. If such an object is the current
	 * sample in computeRates, the null timestamp throws inside the try block and the default
	 * interval is used.
	 */
	public IOPortPerformance(int intefaceId) {
		_interfaceId = intefaceId;
	}

	/**
	 * Copies every cumulative counter from the result as is. No deltas are taken here, so
	 * computeRates must compare two such snapshots to get rates.
	 */
	public IOPortPerformance(int intefaceId, NIPortPerformanceResult niPortPerformance) {
		_interfaceId = intefaceId;
		performanceTimestamp = niPortPerformance.getTime();
		linkType = niPortPerformance.getLinkType();

		eckdBytesRead = niPortPerformance.getECKDBytesRead();
		eckdBytesWrite = niPortPerformance.getECKDBytesWrite();
		eckdAccumulatedReadTime = niPortPerformance.getECKDAccumulatedReadTime();
		eckdAccumulatedWriteTime = niPortPerformance.getECKDAccumulatedWriteTime();
		eckdReadOperations = niPortPerformance.getECKDReadOperations();
		eckdWriteOperations = niPortPerformance.getECKDWriteOperations();

		scsiBytesRead = niPortPerformance.getSCSIBytesRead();
		scsiBytesWrite = niPortPerformance.getSCSIBytesWrite();
		scsiReadTimeAccumulated = niPortPerformance.getSCSIReadTimeAccumlated();
		scsiWriteTimeAccumulated = niPortPerformance.getSCSIWriteTimeAccumlated();
		scsiReadOperations = niPortPerformance.getSCSIReadOperations();
		scsiWriteOperations = niPortPerformance.getSCSIWriteOperations();

		pprcBytesSend = niPortPerformance.getPPRCBytesSend();
		pprcBytesReceived = niPortPerformance.getPPRCBytesReceived();
		pprcSendTimeAccumulated = niPortPerformance.getPPRCSendTimeAccumulated();
		pprcReceivedTimeAccumulated = niPortPerformance.getPPRCReceivedTimeAccumulted();
		pprcSendOperations = niPortPerformance.getPPRCSendOperations();
		pprcReceivedOperations = niPortPerformance.getPPRCReceivedOperations();

		// Records local build time, independent of the device-reported time stored above.
		addedTimestamp = Calendar.getInstance();

	}

	// Compute the rate of change for the current performance package (and the passage of time since the last sample)
	public void computeRates(IOPortPerformance previousIOPP) {
		// first reset the values
		readMBytesRate = 0.0;
		writeMBytesRate = 0.0;
		readOperationsRate = 0.0;
		writeOperationsRate = 0.0;
		totalMBytesRate = 0.0;
		totalOperationsRate = 0.0;

		// find delta change in time
		double changeInTime = PerformanceEntries.DEFAULT_CHANGE_IN_TIME;
		// A null previousIOPP or a null timestamp on either sample throws NullPointerException
		// here. The catch falls back to the default interval, so computeRates does not fail on a
		// missing previous sample.
		try {
			changeInTime = (performanceTimestamp.getTimeInMillis() - previousIOPP.performanceTimestamp.getTimeInMillis())
					/ PerformanceEntries.MILLISECOND_TO_SECOND;
		} catch (RuntimeException exception) {
			changeInTime = PerformanceEntries.DEFAULT_CHANGE_IN_TIME;
		}

		long eckdRead = 0;
		long eckdWrite = 0;
		long scsiRead = 0;
		long scsiWrite = 0;
		long pprcSend = 0;
		long pprcReceive = 0;

		long eckdReadOperations = 0;
		long scsiReadOperations = 0;
		long eckdWriteOperations = 0;
		long scsiWriteOperations = 0;
		long pprcSendOps = 0;
		long pprcReceiveOps = 0;

		// only do the computes if the delta time change is greater than zero
		if (changeInTime > 0 && previousIOPP != null) {
			// delta change of each counter since the previous sample
			eckdRead = (eckdBytesRead - previousIOPP.eckdBytesRead);
			// Each delta is the current cumulative counter minus the previous one. A counter lower
			// than its previous value gives a negative delta and so a negative rate.
			eckdReadOperations = (this.eckdReadOperations - previousIOPP.eckdReadOperations);
			eckdWrite = (eckdBytesWrite - previousIOPP.eckdBytesWrite);
			eckdWriteOperations = (this.eckdWriteOperations - previousIOPP.eckdWriteOperations);
			scsiRead = (scsiBytesRead - previousIOPP.scsiBytesRead);
			scsiReadOperations = (this.scsiReadOperations - previousIOPP.scsiReadOperations);
			scsiWrite = (scsiBytesWrite - previousIOPP.scsiBytesWrite);
			scsiWriteOperations = (this.scsiWriteOperations - previousIOPP.scsiWriteOperations);
			pprcSend = (pprcBytesSend - previousIOPP.pprcBytesSend);
			pprcSendOps = (pprcSendOperations - previousIOPP.pprcSendOperations);
			pprcReceive = (pprcBytesReceived - previousIOPP.pprcBytesReceived);
			pprcReceiveOps = (pprcReceivedOperations - previousIOPP.pprcReceivedOperations);
		} else if (changeInTime == 0) {
			// An interval of exactly zero is swapped for the default so that the divisions below
			// do not compute 0/0 and yield NaN. A negative interval is left as is, but all deltas
			// stay zero, so every rate comes out as zero.
			changeInTime = PerformanceEntries.DEFAULT_CHANGE_IN_TIME;
		}

		// ECKD and SCSI byte deltas are summed before scaling. For example, deltas of 1024 and 0
		// over 2 seconds give 1024 × 128 = 131072, then / 2 = 65536, then / 1024 = 64.0.
		readMBytesRate = ((eckdRead + scsiRead) * IO_BYTES_IN_UNITS) / changeInTime / IO_PERFORMANCE_DATA_DIVISOR;
		writeMBytesRate = ((eckdWrite + scsiWrite) * IO_BYTES_IN_UNITS) / changeInTime / IO_PERFORMANCE_DATA_DIVISOR;
		// Operation rates are floored to whole operations per second. For example, 7 operations
		// over a 2-second interval give floor(3.5) = 3.0.
		readOperationsRate = Math.floor((eckdReadOperations + scsiReadOperations) / changeInTime);
		writeOperationsRate = Math.floor((eckdWriteOperations + scsiWriteOperations) / changeInTime);
		// PPRC byte rates use the same 128/1024 scaling as read and write, but are kept apart from
		// them and only join in the totals.
		pprcSendMBytesRate = (pprcSend * IO_BYTES_IN_UNITS) / changeInTime / IO_PERFORMANCE_DATA_DIVISOR;
		pprcReceiveMBytesRate = (pprcReceive * IO_BYTES_IN_UNITS) / changeInTime / IO_PERFORMANCE_DATA_DIVISOR;
		pprcSendOperationsRate = Math.floor(pprcSendOps / changeInTime);
		pprcReceiveOperationsRate = Math.floor(pprcReceiveOps / changeInTime);

		// pre-compute the total values
		totalMBytesRate = readMBytesRate + writeMBytesRate + pprcSendMBytesRate + pprcReceiveMBytesRate;
		// Sums the already floored per-direction operation rates, so the total can be lower than
		// flooring the summed raw rate. For example, rates of 3.5 and 2.5 are floored to 3 and 2,
		// which total 5 rather than 6.
		totalOperationsRate = readOperationsRate + writeOperationsRate + pprcSendOperationsRate + pprcReceiveOperationsRate;
	}

	/**
	 * Returns the same field as get_interfaceId; the two accessor pairs are interchangeable.
	 */
	public int getInterfaceId() {
		return _interfaceId;
	}

	public void setInterfaceId(int interfaceId) {
		_interfaceId = interfaceId;
	}

	/**
	 * Compares only interface ids. Counters, timestamps and rates are ignored, and a null or
	 * non-IOPortPerformance argument returns false.
	 */
	@Override
	public boolean equals(Object instance) {
		if (!(instance instanceof IOPortPerformance)) {
			return false;
		}
		IOPortPerformance currInstance = (IOPortPerformance) instance;
		return (_interfaceId == currInstance._interfaceId);
	}

	@Override
	public int hashCode() {
		// Uses the id directly, which matches equals; objects with equal ids always share a hash.
		return _interfaceId;
	}

	/**
	 * Reads and writes the same _interfaceId as getInterfaceId and setInterfaceId.
	 */
	public int get_interfaceId() {
		return _interfaceId;
	}

	public void set_interfaceId(int _interfaceId) {
		this._interfaceId = _interfaceId;
	}

	public Calendar getPerformanceTimestamp() {
		return performanceTimestamp;
	}

	/**
	 * Replacing this timestamp changes the interval the next computeRates call derives; setting it
	 * to null sends that call to the default interval.
	 */
	public void setPerformanceTimestamp(Calendar performanceTimestamp) {
		this.performanceTimestamp = performanceTimestamp;
	}

	public long getEckdBytesRead() {
		return eckdBytesRead;

	}

	/**
	 * Counter setters change only the raw snapshot. Rates already computed keep their values until
	 * computeRates runs again.
	 */
	public void setEckdBytesRead(long eckdBytesRead) {
		this.eckdBytesRead = eckdBytesRead;
	}

	public long getEckdBytesWrite() {
		return eckdBytesWrite;
	}

	public void setEckdBytesWrite(long eckdBytesWrite) {
		this.eckdBytesWrite = eckdBytesWrite;
	}

	public long getEckdAccumulatedReadTime() {
		return eckdAccumulatedReadTime;
	}

	public void setEckdAccumulatedReadTime(long eckdAccumulatedReadTime) {
		this.eckdAccumulatedReadTime = eckdAccumulatedReadTime;
	}

	public long getEckdAccumulatedWriteTime() {
		return eckdAccumulatedWriteTime;
	}

	public void setEckdAccumulatedWriteTime(long eckdAccumulatedWriteTime) {
		this.eckdAccumulatedWriteTime = eckdAccumulatedWriteTime;
	}

	public long getEckdReadOperations() {
		return eckdReadOperations;
	}

	public void setEckdReadOperations(long eckdReadOperations) {
		this.eckdReadOperations = eckdReadOperations;
	}

	public long getEckdWriteOperations() {
		return eckdWriteOperations;
	}

	public void setEckdWriteOperations(long eckdWriteOperations) {
		this.eckdWriteOperations = eckdWriteOperations;
	}

	public long getScsiBytesRead() {
		return scsiBytesRead;
	}

	public void setScsiBytesRead(long scsiBytesRead) {
		this.scsiBytesRead = scsiBytesRead;
	}

	public long getScsiBytesWrite() {
		return scsiBytesWrite;
	}

	public void setScsiBytesWrite(long scsiBytesWrite) {
		this.scsiBytesWrite = scsiBytesWrite;
	}

	public long getScsiReadTimeAccumulated() {
		return scsiReadTimeAccumulated;
	}

	public void setScsiReadTimeAccumulated(long scsiReadTimeAccumulated) {
		this.scsiReadTimeAccumulated = scsiReadTimeAccumulated;
	}

	public long getScsiWriteTimeAccumulated() {
		return scsiWriteTimeAccumulated;
	}

	public void setScsiWriteTimeAccumulated(long scsiWriteTimeAccumulated) {
		this.scsiWriteTimeAccumulated = scsiWriteTimeAccumulated;
	}

	public long getScsiReadOperations() {
		return scsiReadOperations;
	}

	public void setScsiReadOperations(long scsiReadOperations) {
		this.scsiReadOperations = scsiReadOperations;
	}

	public long getScsiWriteOperations() {
		return scsiWriteOperations;
	}

	public void setScsiWriteOperations(long scsiWriteOperations) {
		this.scsiWriteOperations = scsiWriteOperations;
	}

	public long getPprcBytesSend() {
		return pprcBytesSend;
	}

	public void setPprcBytesSend(long pprcBytesSend) {
		this.pprcBytesSend = pprcBytesSend;
	}

	public long getPprcBytesReceived() {
		return pprcBytesReceived;
	}

	public void setPprcBytesReceived(long pprcBytesReceived) {
		this.pprcBytesReceived = pprcBytesReceived;
	}

	public long getPprcSendTimeAccumulated() {
		return pprcSendTimeAccumulated;
	}

	public void setPprcSendTimeAccumulated(long pprcSendTimeAccumulated) {
		this.pprcSendTimeAccumulated = pprcSendTimeAccumulated;
	}

	public long getPprcReceivedTimeAccumulated() {
		return pprcReceivedTimeAccumulated;
	}

	public void setPprcReceivedTimeAccumulated(long pprcReceivedTimeAccumulated) {
		this.pprcReceivedTimeAccumulated = pprcReceivedTimeAccumulated;
	}

	public long getPprcSendOperations() {
		return pprcSendOperations;
	}

	public void setPprcSendOperations(long pprcSendOperations) {
		this.pprcSendOperations = pprcSendOperations;
	}

	public long getPprcReceivedOperations() {
		return pprcReceivedOperations;
	}

	public void setPprcReceivedOperations(long pprcReceivedOperations) {
		this.pprcReceivedOperations = pprcReceivedOperations;
	}

	public Calendar getAddedTimestamp() {
		return addedTimestamp;
	}

	public void setAddedTimestamp(Calendar addedTimestamp) {
		this.addedTimestamp = addedTimestamp;
	}

	public double getReadMBytesRate() {
		return readMBytesRate;
	}

	/**
	 * Overwriting a rate here has no effect on the totals, which are only recomputed by
	 * computeRates.
	 */
	public void setReadMBytesRate(double readMBytesRate) {
		this.readMBytesRate = readMBytesRate;
	}

	public double getReadOperationsRate() {
		return readOperationsRate;
	}

	public void setReadOperationsRate(double readOperationsRate) {
		this.readOperationsRate = readOperationsRate;
	}

	public double getWriteMBytesRate() {
		return writeMBytesRate;
	}

	public void setWriteMBytesRate(double writeMBytesRate) {
		this.writeMBytesRate = writeMBytesRate;
	}

	public double getWriteOperationsRate() {
		return writeOperationsRate;
	}

	public void setWriteOperationsRate(double writeOperationsRate) {
		this.writeOperationsRate = writeOperationsRate;
	}

	/**
	 * Includes read, write and both PPRC byte rates as summed at the end of computeRates.
	 */
	public double getTotalMBytesRate() {
		return totalMBytesRate;
	}

	public void setTotalMBytesRate(double totalMBytesRate) {
		this.totalMBytesRate = totalMBytesRate;
	}

	/**
	 * Sum of the four floored operation rates from computeRates, or whatever was last set.
	 */
	public double getTotalOperationsRate() {
		return totalOperationsRate;
	}

	public void setTotalOperationsRate(double totalOperationsRate) {
		this.totalOperationsRate = totalOperationsRate;
	}

	public double getPprcSendMBytesRate() {
		return pprcSendMBytesRate;
	}

	public void setPprcSendMBytesRate(double pprcSendMBytesRate) {
		this.pprcSendMBytesRate = pprcSendMBytesRate;
	}

	public double getPprcSendOperationsRate() {
		return pprcSendOperationsRate;
	}

	public void setPprcSendOperationsRate(double pprcSendOperationsRate) {
		this.pprcSendOperationsRate = pprcSendOperationsRate;
	}

	public double getPprcReceiveMBytesRate() {
		return pprcReceiveMBytesRate;
	}

	public void setPprcReceiveMBytesRate(double pprcReceiveMBytesRate) {
		this.pprcReceiveMBytesRate = pprcReceiveMBytesRate;
	}

	public double getPprcReceiveOperationsRate() {
		return pprcReceiveOperationsRate;
	}

	public void setPprcReceiveOperationsRate(double pprcReceiveOperationsRate) {
		this.pprcReceiveOperationsRate = pprcReceiveOperationsRate;
	}
	/**
	 * Copied from the source result in the constructor and not used in any rate computation.
	 */
	public int getLinkType() {
		return linkType;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

}
