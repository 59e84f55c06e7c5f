package com.ibm.gem.cache.resource.performance;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolLongTermSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * One pool's sample: I/O counters and response times for the interval, plus capacity figures. Most
 * values arrive as long but are stored as int, and the getters widen them back to long.
 */
public class PoolSample extends Sample implements Serializable {

	/**
	 * Changing this value stops previously serialized PoolSample instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = PoolSample.class.toString();

	/**
	 * The int width of these fields is what forces every incoming long through toInt in the
	 * constructors.
	 */
	private int poolNumber;
	private int bytesRead;
	private int bytesWritten;
	private int readOperations;
	private int writeOperations;
	private int readResponseTime;
	private int writeResponseTime;
	private int allocatedRealCapacity;
	private int totalRealCapacity;
	private int definedVolumeCapacity;
	private int overProvisionRatio;
	private double thresholdCapacity;
	private long copyServicesCapacity;
	private double averageCapacity;
	
	/**
	 * Declared long, but the constructors only ever assign toInt results, so these hold int-range
	 * values.
	 */
	private long eseCapacity;
	private long vrsCapacity;
	private long standartCapacity;
	private long provisionedBackupCapacity;
	private long provisionedESECapacity;
	private long provisionedSTDCapacity;
	
	/**
	 * Instantiates a new pool sample.
	 *
	 * @param poolNumber the pool number
	 * @param time the time (in milliseconds)
	 * @param sampleInterval the sample interval (in milliseconds)
	 * @param bytesRead the bytes read
	 * @param bytesWritten the bytes written
	 * @param readOperations the read operations
	 * @param writeOperations the write operations
	 * @param readResponseTime the read response time
	 * @param writeResponseTime the write response time
	 * @param allocatedRealCapacity the allocated real capacity
	 * @param totalRealCapacity the total real capacity
	 * @param definedVolumeCapacity the defined volume capacity
	 * @param thresholdCapacity the threshold capacity
	 * @param copyServicesCapacity the capacity allocated to Copy Services volume
	 * @param eseCapacity the ese capacity
	 * @param vrsCapacity the vrs capacity
	 * @param standartCapacity the standart capacity
	 * @param overProvisionRatio the over provision ratio
	 * @param provisionedBackupCapacity the provisioned backup capacity
	 * @param provisionedESECapacity the provisioned ese capacity
	 * @param provisionedSTDCapacity the provisioned std capacity
	 */
	public PoolSample(int poolNumber, long time, int sampleInterval, long bytesRead, long bytesWritten, long readOperations, long writeOperations, long readResponseTime, long writeResponseTime, long allocatedRealCapacity, long totalRealCapacity, long definedVolumeCapacity, float thresholdCapacity, long copyServicesCapacity, long eseCapacity, long vrsCapacity, long standartCapacity, int overProvisionRatio, long provisionedBackupCapacity, long provisionedESECapacity, long provisionedSTDCapacity) {
		super(time, sampleInterval);
		this.poolNumber = poolNumber;
		// Every long argument goes through toInt before it is stored. What toInt does with values
		// outside int range decides what this sample holds.
		this.bytesRead = toInt(bytesRead);
		this.bytesWritten = toInt(bytesWritten);
		this.readOperations = toInt(readOperations);
		this.writeOperations = toInt(writeOperations);
		this.readResponseTime = toInt(readResponseTime);
		this.writeResponseTime = toInt(writeResponseTime);
		this.allocatedRealCapacity = toInt(allocatedRealCapacity);
		this.totalRealCapacity = toInt(totalRealCapacity);
		this.definedVolumeCapacity = toInt(definedVolumeCapacity);
		// The float argument widens to double without loss.
		this.thresholdCapacity = thresholdCapacity;
		this.copyServicesCapacity = toInt(copyServicesCapacity);
		this.eseCapacity = toInt(eseCapacity);
		this.vrsCapacity = toInt(vrsCapacity);
		this.standartCapacity = toInt(standartCapacity);
		// Already an int, so it is stored unchanged.
		this.overProvisionRatio = overProvisionRatio;
		this.provisionedBackupCapacity = toInt(provisionedBackupCapacity);
		this.provisionedESECapacity = toInt(provisionedESECapacity);
		this.provisionedSTDCapacity = toInt(provisionedSTDCapacity);
	}

	/**
	 * Instantiates a new pool sample.
	 *
	 * @param niSample the ni sample
	 */
	public PoolSample(NIPoolSampleData niSample) {
		// Maps NI getters onto the positional constructor: Backup feeds copy services, Overhead
		// feeds vrs, and the ConfiguredExts getters feed the provisioned fields. Keep the order in
		// step with the parameter list.
		this(niSample.getPoolNumber(),
			niSample.getTime(),
			niSample.getSampleInterval(),
			niSample.getBytesRead(),
			niSample.getBytesWritten(),
			niSample.getReadOperations(),
			niSample.getWriteOperations(),
			niSample.getReadResponseTime(),
			niSample.getWriteResponseTime(),
			niSample.getAllocatedRealCapacity(),
			niSample.getTotalRealCapacity(),
			niSample.getDefinedVolumeCapacity(),
			niSample.getExtentThresholdOnCapacity(),
			niSample.getAllocatedRealExtsOnBackup(),
			niSample.getAllocatedRealExtsOnESE(),
			niSample.getAllocatedRealExtsOnOverhead(),
			niSample.getAllocatedRealExtsOnSTD(),
			niSample.getOverProvisionRatio(),
			niSample.getConfiguredExtsOnBackup(),
			niSample.getConfiguredExtsOnESE(),
			niSample.getAllocatedRealExtsOnSTD());

		// This check can only come after the delegation, because Java requires this(...) to be the
		// first statement. It reads the original long values from niSample, not the narrowed
		// fields.
		if (checkLimits(niSample.getBytesRead())
				|| checkLimits(niSample.getBytesWritten())
				|| checkLimits(niSample.getReadOperations())
				|| checkLimits(niSample.getWriteOperations())
				|| checkLimits(niSample.getReadResponseTime())
				|| checkLimits(niSample.getWriteResponseTime())
				|| checkLimits(niSample
						.getAllocatedRealCapacity())
				|| checkLimits(niSample.getTotalRealCapacity())
				|| checkLimits(niSample
						.getDefinedVolumeCapacity())
				|| checkLimits(niSample
									.getExtentThresholdOnCapacity())
					|| checkLimits(niSample
									.getAllocatedRealExtsOnBackup())
					|| checkLimits(niSample
									.getAllocatedRealExtsOnESE())
					|| checkLimits(niSample
									.getAllocatedRealExtsOnSTD())
					|| checkLimits(niSample
									.getAllocatedRealExtsOnOverhead())
					|| checkLimits(niSample
									.getConfiguredExtsOnBackup())
					|| checkLimits(niSample
									.getConfiguredExtsOnESE())
					|| checkLimits(niSample
									.getAllocatedRealExtsOnSTD())) {
		
			// The condition only causes a debug log. The sample is still built from the narrowed
			// values.
			log.logDebug(
					CLASSNAME,
					"PoolSample",
					"Value greater than integer maximum found in NIPoolSampleData: "
							+ niSample.toString());

		}

	}

	/**
	 * Instantiates a new pool sample - for long term
	 *
	 * @param niSample the NI sample
	 */
	public PoolSample(NIPoolLongTermSampleData niSample) {
		// Long-term data carries only capacity figures. Bytes, operations, response times and
		// defined volume capacity keep their default of 0, so every performance metric for such a
		// sample is 0.
		super(niSample.getTime(), niSample.getSampleInterval());

		this.poolNumber = niSample.getPoolNumber();
		this.allocatedRealCapacity = toInt(niSample
				.getAllocatedRealCapacity());
		this.totalRealCapacity = toInt(niSample.getTotalRealCapacity());
		this.overProvisionRatio = niSample.getOverProvisionRatio();
		this.thresholdCapacity = niSample
				.getExtentThresholdOnCapacity();
		this.copyServicesCapacity = toInt(niSample
				.getAllocatedRealExtsOnBackup());
		this.eseCapacity = toInt(niSample
				.getAllocatedRealExtsOnESE());
		this.standartCapacity = toInt(niSample
				.getAllocatedRealExtsOnSTD());
		this.vrsCapacity = toInt(niSample
				.getAllocatedRealExtsOnOverhead());
		
		this.provisionedBackupCapacity = toInt(niSample
				.getConfiguredExtsOnBackup());
		this.provisionedESECapacity = toInt(niSample
				.getConfiguredExtsOnESE());
		this.provisionedSTDCapacity = toInt(niSample
				.getAllocatedRealExtsOnSTD());

	}

	/**
	 * Gets the pool number.
	 *
	 * @return the pool number
	 */
	public int getPoolNumber() {
		return poolNumber;
	}

	/**
	 * Gets the bytes read.
	 *
	 * @return the bytes read
	 */
	public long getBytesRead() {
		return bytesRead;
	}

	/**
	 * Gets the bytes written.
	 *
	 * @return the bytes written
	 */
	public long getBytesWritten() {
		return bytesWritten;
	}

	/**
	 * Gets the total bytes.
	 *
	 * @return the total bytes
	 */
	public long getTotalBytes() {
		// The first operand is widened to long, so the addition happens in long.
		return (long) bytesRead + bytesWritten;
	}

	/**
	 * Gets the read operations.
	 *
	 * @return the read operations
	 */
	public long getReadOperations() {
		return readOperations;
	}

	/**
	 * Gets the write operations.
	 *
	 * @return the write operations
	 */
	public long getWriteOperations() {
		return writeOperations;
	}

	/**
	 * Gets the total operations.
	 *
	 * @return the total operations
	 */
	public long getTotalOperations() {
		return (long) readOperations + writeOperations;
	}

	/**
	 * Gets the read response time.
	 *
	 * @return the read response time
	 */
	public long getReadResponseTime() {
		return readResponseTime;
	}

	/**
	 * Gets the write response time.
	 *
	 * @return the write response time
	 */
	public long getWriteResponseTime() {
		return writeResponseTime;
	}

	/**
	 * Gets the total response time.
	 *
	 * @return the total response time
	 */
	public long getTotalResponseTime() {
		return readResponseTime + writeResponseTime;
	}

	/**
	 * Gets the allocated real capacity.
	 *
	 * @return the allocated real capacity
	 */
	public long getAllocatedRealCapacity() {
		return allocatedRealCapacity;
	}

	/**
	 * Gets the total real capacity.
	 *
	 * @return the total real capacity
	 */
	public long getTotalRealCapacity() {
		return totalRealCapacity;
	}

	/**
	 * Gets the defined volume capacity.
	 *
	 * @return the defined volume capacity
	 */
	public long getDefinedVolumeCapacity() {
		return definedVolumeCapacity;
	}

	/**
	 * Gets the over provision ratio
	 *
	 * @return int
	 */
	public int getOverProvisionRatio() {
		return overProvisionRatio;
	}

	/**
	 * Gets the threshold capacity
	 *
	 * @return double
	 */
	public double getThresholdCapacity() {
		return thresholdCapacity;
	}

	/**
	 * Gets the capacity allocated to copy services volumes
	 *
	 * @return long
	 */
	public long getCopyServicesCapacity() {
		return copyServicesCapacity;
	}
	
	/**
	 * Gets the capacity allocated to esevolumes
	 *
	 * @return long
	 */
	public long getEseCapacity() {
		return eseCapacity;
	}
	
	/**
	 * Gets the capacity allocated to vrs volumes
	 *
	 * @return long
	 */
	public long getVrsCapacity() {
		return vrsCapacity;
	}
	
	/**
	 * Gets the capacity allocated to standart volumes
	 *
	 * @return long
	 */
	public long getStandartCapacity() {
		return standartCapacity;
	}
	
	/**
	 * Gets the capacity allocated to copy services volumes - provisioned
	 *
	 * @return long
	 */
	public long getProvisionedBackupCapacity() {
		return provisionedBackupCapacity;
	}
	
	/**
	 * Gets the capacity allocated to esevolumes - provisioned
	 *
	 * @return long
	 */
	public long getProvisionedESECapacity() {
		return provisionedESECapacity;
	}
	
	/**
	 * Gets the capacity allocated to standart volumes - provisioned
	 *
	 * @return long
	 */
	public long getProvisionedSTDCapacity() {
		return provisionedSTDCapacity;
	}
	
	/**
	 * Gets the average capacity
	 *
	 * @return the average capacity
	 */
	public double getAverageCapacity() {
		// Never set by any constructor. It stays 0 unless setAverageCapacity is called.
		return averageCapacity;
	}
	
	/**
	 * Sets the average capacity
	 * @param averageCapacity
	 */
	public void setAverageCapacity(double averageCapacity) {
		this.averageCapacity = averageCapacity;
	}
	/* (non-Javadoc)
	 * @see com.ibm.gem.cache.resource.performance.Sample#getMetricValue(com.ibm.gem.cache.resource.performance.Sample.MetricType)
	 */
	@Override
	public double getMetricValue(MetricType metricType) {
		// Starting at 0 makes the += cases behave like plain assignment. A metric type with no
		// case here falls to default and returns 0.
		double metricValue = 0;
		switch(metricType) {
			case iops_combined_read:
				metricValue += calculateKIOPS(getReadOperations(),getSampleInterval());
				break;
			case iops_combined_write:
				metricValue += calculateKIOPS(getWriteOperations(),getSampleInterval());
				break;
			case iops_combined_total:
				metricValue += calculateKIOPS(getReadOperations()+getWriteOperations(),getSampleInterval());
				break;
			case response_time_read:				
				metricValue += calculateResponseTime(getReadOperations(),getReadResponseTime());
				break;
			case response_time_write:				
				metricValue +=  calculateResponseTime(getWriteOperations(),getWriteResponseTime());
				break;
			case response_time_average:				
				metricValue += calculateResponseTime(getReadOperations()+getWriteOperations(),getReadResponseTime()+getWriteResponseTime());
				break;	
			case transfer_size_read:					
				metricValue += calculateTransferSize(getBytesRead(),getReadOperations());
				break;	
			case transfer_size_write:					
				metricValue += calculateTransferSize(getBytesWritten(),getWriteOperations());
				break;
			case transfer_size_average:					
				metricValue += calculateTransferSize(getBytesRead()+getBytesWritten(),getReadOperations()+getWriteOperations());
				break;
			case bandwidth_read:					
				metricValue += calculateBandwidth(getBytesRead(),getSampleInterval());
				break;
			case bandwidth_write:					
				metricValue += calculateBandwidth(getBytesWritten(),getSampleInterval());
				break;
			case bandwidth_total:					
				metricValue += calculateBandwidth(getBytesRead()+getBytesWritten(),getSampleInterval());
				break;
			case capacity_allocated:
				metricValue = getAllocatedRealCapacity();	
				break;
			case capacity_total:
				metricValue = getTotalRealCapacity();	
				break;
			case defined_volume_capacity:
				metricValue = getDefinedVolumeCapacity();	
				break;
			case over_provisioning_total:
				// The ratio is stored scaled by 100, so a stored 250 is reported here as 2.5.
				metricValue = getOverProvisionRatio()/(double)100;	
				break;
			case used_usable_capacity1:
				metricValue = getTotalRealCapacity();
				break;
			case used_threshold_capacity2:
				metricValue = getThresholdCapacity();
				break;
			case used_used_capacity3:
				metricValue = getAllocatedRealCapacity();
				break;
			case used_used_average_capacity4:
				metricValue = getAverageCapacity();
				break;
			case used_provisioned_capacity5:
				// Unlike over_provisioning_total, this returns the raw stored ratio, e.g. 250.
				metricValue = getOverProvisionRatio();
				break;
			case used_by_vol_type_sfg_capacity6:
				metricValue = getCopyServicesCapacity();
				break;
			case used_by_vol_type_ese_capacity7:
				metricValue = getEseCapacity();
				break;
			case used_by_vol_type_standard_capacity3:
				metricValue = getStandartCapacity();
				break;
			case used_by_vol_type_overhead_capacity4:
				metricValue = getVrsCapacity();
				break;
			case used_by_vol_type_provisioned_sfg_capacity3:
				metricValue = getProvisionedBackupCapacity();
				break;
			case used_by_vol_type_provisioned_ese_capacity4:
				metricValue = getProvisionedESECapacity();
				break;
			case used_by_vol_type_provisioned_standard_capacity5:
				metricValue = getProvisionedSTDCapacity();
				break;
			case provisioned_provisioned_capacity3:
				metricValue = getProvisionedBackupCapacity()+getProvisionedESECapacity()+getProvisionedSTDCapacity();
				break;
			case provisioned_maximum_provisioned_capacity2:
				// This metric is always 0 for a pool sample.
				metricValue = 0;
				break;
			default:
		}
			
		return metricValue;		
	}

	/**
	 * Aggregates a list of samples into one value. Rate metrics (IOPS, bandwidth) divide summed
	 * counts by the summed interval. Response time and transfer size pair summed totals with
	 * summed operation counts. Capacity metrics are the plain mean over the number of samples.
	 */
	public static double getMetricValue(MetricType metricType,
			List<Sample> sampleList) {
		double metricValue = 0;
		long interval = 0;
		long readOperations = 0;
		long writeOperations = 0;
		long readResponseTime = 0;
		long writeResponseTime = 0;
		long bytesRead = 0;
		long bytesWritten = 0;
		long allocatedRealCapacity = 0;
		long totalRealCapacity = 0;
		long definedVolumeCapacity = 0;
		int overProvisionRatio = 0;
		float thresholdCapacity = 0;
		long copyServicesCapacity = 0;
		long eseCapacity = 0;
		long vrsCapacity = 0;
		long standartCapacity = 0;
		
		long provisionedBackupCapacity = 0;
		long provisionedESECapacity = 0;
		long provisionedSTDCapacity = 0;
		double averageCapacity = 0;
		
		// For an empty list this is 0, so capacity cases compute 0.0/0.0, which is NaN, and rate
		// cases get an interval of 0.
		int numberOfSamples = sampleList.size();
		for (Sample sample: sampleList) {
			// Every element must be a PoolSample. Any other Sample subtype throws
			// ClassCastException.
			PoolSample poolSample = (PoolSample)sample;
			// A zero interval is counted as 60000 ms so that the summed interval still covers that
			// sample. For example, intervals of 0 and 30000 sum to 90000.
			interval += (poolSample.getSampleInterval() == 0) ? 60000
					: poolSample.getSampleInterval();
			readOperations += poolSample.getReadOperations();
			writeOperations += poolSample.getWriteOperations();
			readResponseTime += poolSample.getReadResponseTime();
			writeResponseTime += poolSample.getWriteResponseTime();
			bytesRead += poolSample.getBytesRead();
			bytesWritten += poolSample.getBytesWritten();
			allocatedRealCapacity += poolSample.getAllocatedRealCapacity();
			totalRealCapacity += poolSample.getTotalRealCapacity();
			definedVolumeCapacity += poolSample.getDefinedVolumeCapacity();
			overProvisionRatio += poolSample.getOverProvisionRatio();
			// Accumulated in a float, so the sum carries float precision before it is averaged.
			thresholdCapacity += poolSample.getThresholdCapacity();
			copyServicesCapacity += poolSample.getCopyServicesCapacity();
			eseCapacity += poolSample.getEseCapacity();
			vrsCapacity += poolSample.getVrsCapacity();
			standartCapacity += poolSample.getStandartCapacity();
			provisionedBackupCapacity += poolSample.getProvisionedBackupCapacity();
			provisionedESECapacity += poolSample.getProvisionedESECapacity();
			provisionedSTDCapacity += poolSample.getProvisionedSTDCapacity();
			averageCapacity += poolSample.getAverageCapacity();
		}
		// Example: two samples of 60000 ms with 600 and 1200 read operations give
		// calculateKIOPS(1800, 120000). Allocated capacities of 100 and 200 give 150.0.
		switch (metricType) {
		case iops_combined_read:
			metricValue += calculateKIOPS(readOperations, interval);
			break;
		case iops_combined_write:
			metricValue += calculateKIOPS(writeOperations, interval);
			break;
		case iops_combined_total:
			metricValue += calculateKIOPS(readOperations + writeOperations,
					interval);
			break;
		case response_time_read:
			metricValue += calculateResponseTime(readOperations,
					readResponseTime);
			break;
		case response_time_write:
			metricValue += calculateResponseTime(writeOperations,
					writeResponseTime);
			break;
		case response_time_average:
			metricValue += calculateResponseTime(readOperations
					+ writeOperations, readResponseTime + writeResponseTime);
			break;
		case transfer_size_read:
			metricValue += calculateTransferSize(bytesRead, readOperations);
			break;
		case transfer_size_write:
			metricValue += calculateTransferSize(bytesWritten, writeOperations);
			break;
		case transfer_size_average:
			metricValue += calculateTransferSize(bytesRead + bytesWritten,
					readOperations + writeOperations);
			break;
		case bandwidth_read:
			metricValue += calculateBandwidth(bytesRead, interval);
			break;
		case bandwidth_write:
			metricValue += calculateBandwidth(bytesWritten, interval);
			break;
		case bandwidth_total:
			metricValue += calculateBandwidth(bytesRead + bytesWritten,
					interval);
			break;
		case capacity_allocated:
			metricValue = (double) allocatedRealCapacity
					/ (double) numberOfSamples;
			break;
		case capacity_total:
			metricValue = (double) totalRealCapacity / (double) numberOfSamples;
			break;
		case defined_volume_capacity:
			metricValue = (double) definedVolumeCapacity
					/ (double) numberOfSamples;
			break;
		case over_provisioning_total:
			// The average comes first, then the scale of 100 is removed. Ratios of 200 and 300
			// give 250, then 2.5.
			metricValue = ((double) overProvisionRatio / (double) numberOfSamples)/(double)100;
			break;
		case used_usable_capacity1:
			metricValue = (double) totalRealCapacity / (double) numberOfSamples;
			break;
		case used_threshold_capacity2:
			metricValue = (double) thresholdCapacity / (double) numberOfSamples;
			break;
		case used_used_capacity3:
			metricValue = (double) allocatedRealCapacity
					/ (double) numberOfSamples;
			break;
		case used_used_average_capacity4:
			metricValue = averageCapacity / (double) numberOfSamples;
			break;
		case used_provisioned_capacity5:
			// Averaged but not divided by 100, to match the single-sample case.
			metricValue = (double) overProvisionRatio
					/ (double) numberOfSamples;
			break;
		case used_by_vol_type_sfg_capacity6:
			metricValue = (double) copyServicesCapacity
					/ (double) numberOfSamples;
			break;
		case used_by_vol_type_ese_capacity7:
			metricValue = (double) eseCapacity / (double) numberOfSamples;
			break;
		case used_by_vol_type_standard_capacity3:
			metricValue = (double) standartCapacity / (double) numberOfSamples;
			break;
		case used_by_vol_type_overhead_capacity4:
			metricValue = (double) vrsCapacity / (double) numberOfSamples;
			break;
		case used_by_vol_type_provisioned_sfg_capacity3:
			metricValue = (double) provisionedBackupCapacity / (double) numberOfSamples;
			break;
		case used_by_vol_type_provisioned_ese_capacity4:
			metricValue = (double) provisionedESECapacity / (double) numberOfSamples;
			break;
		case used_by_vol_type_provisioned_standard_capacity5:
			metricValue = (double) provisionedSTDCapacity / (double) numberOfSamples;
			break;
		case provisioned_provisioned_capacity3:
			// Each sum is cast to double before adding, so the three long totals are added as
			// doubles.
			metricValue = ((double) provisionedBackupCapacity + (double) provisionedESECapacity + (double) provisionedSTDCapacity)/ (double) numberOfSamples;
			break;
		case provisioned_maximum_provisioned_capacity2:
			metricValue = 0;
			break;
		default:
		}

		return metricValue;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.gem.cache.resource.performance.Sample#isSampleValid()
	 */
	@Override
	public boolean isSampleValid() {
		// sample data is valid if either all performance fields or all
		// capacity fields are greater or equal to 0. Note: the defined volume
		// capacity is not checked.
		boolean bRet = ((bytesRead >= 0) && (bytesWritten >= 0)
				&& (readOperations >= 0) && (writeOperations >= 0)
				&& (readResponseTime >= 0) && (writeResponseTime >= 0)) ||
				
						((allocatedRealCapacity >= 0) && (totalRealCapacity >= 0)
							&& (overProvisionRatio >= 0) && (thresholdCapacity >= 0));

		// Long-term samples leave all performance fields at 0, so they always pass the first half
		// of this test.
		return bRet;
	}

	/**
	 * Returns string representation of object.
	 * 
	 * @return the string
	 */
	@Override
	public String toString() {
		try {
			Thread.sleep(0l, 1);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}

		// A fresh formatter on each call, since SimpleDateFormat instances are not safe to share
		// between threads. "S" prints milliseconds without zero padding.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

		StringBuffer buffer = new StringBuffer("PoolSample: [");

		// Only the counters, capacities and ratio are printed. The threshold, per-type and
		// provisioned capacities are not.
		buffer.append("P" + poolNumber + ", ");
		buffer.append(sdf.format(getTime()) + ", ");
		buffer.append("Interval = " + getSampleInterval() + ", ");
		buffer.append("BytesRead = " + bytesRead + ", ");
		buffer.append("BytesWritten = " + bytesWritten + ", ");
		buffer.append("ReadOperations = " + readOperations + ", ");
		buffer.append("WriteOperations = " + writeOperations + ", ");
		buffer.append("ReadResponseTime = " + readResponseTime + ", ");
		buffer.append("WriteResponseTime = " + writeResponseTime + ", ");
		buffer.append("AllocatedRealCapacity = " + allocatedRealCapacity
				+ ", ");
		buffer.append("TotalRealCapacity = " + totalRealCapacity + ", ");
		buffer.append("DefinedVolumeCapacity = " + definedVolumeCapacity + ", ");
		buffer.append("OverProvisionRatio = " + overProvisionRatio + "]");

		return buffer.toString();
	}

	/**
	 * toSimpleString is the same as toString but the long names are taken out
	 */
	public String toSimpleString() {
		try {
			Thread.sleep(0l, 1);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}

		// Same formatter and field order as toString, so the two outputs line up value for value.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

		StringBuffer buffer = new StringBuffer("PoolSample: [");

		buffer.append("P" + poolNumber + ", ");
		buffer.append(sdf.format(getTime()) + ", ");
		// Values appear without labels, in the same order as in toString: interval, bytes,
		// operations, response times, capacities, ratio.
		buffer.append(getSampleInterval() + ", ");
		buffer.append(bytesRead + ", ");
		buffer.append(bytesWritten + ", ");
		buffer.append(readOperations + ", ");
		buffer.append(writeOperations + ", ");
		buffer.append(readResponseTime + ", ");
		buffer.append(writeResponseTime + ", ");
		buffer.append(allocatedRealCapacity + ", ");
		buffer.append(totalRealCapacity + ", ");
		buffer.append(definedVolumeCapacity + ", ");
		buffer.append(overProvisionRatio + "]");

		return buffer.toString();
	}
}
