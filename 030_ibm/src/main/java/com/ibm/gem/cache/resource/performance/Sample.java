package com.ibm.gem.cache.resource.performance;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The Sample class holds the basic information that applies to all samples (such as time and interval)
 * 
 * 
 * High level responsibilities of this class./
 *
 * - Hold the fields applicable to all sample objects.
 * 
 * - Calculate the average metric for a list of samples.
 */
public abstract class Sample {
	/* 
	 * Logging needs.
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = Sample.class.toString();

/**
 * Size counters count 128 KB units and response time counters count 16 ms units. The calculate
 * methods multiply by these before dividing.
 */
public static final int BYTE_INCREMENT_128KB = 128;
public static final int TIME_INCREMENT_16MS = 16;
protected Random randomGenerator = new Random();	

//GEM pool migration type
public static final int POOL_MIGRATION_TYPE_TOTAL = 100;

/*
 * Enumeration of metric types.
 */
public enum MetricType {
	iops_sequential_read, 
	iops_sequential_write, 
	iops_sequential_total,
	
	iops_nonsequential_read, 
	iops_nonsequential_write, 
	iops_nonsequential_total,
	
	iops_combined_read, 
	iops_combined_write, 
	iops_combined_total,
	
	response_time_read, 
	response_time_write,
	response_time_average,
	
	transfer_size_read,  
	transfer_size_write, 
	transfer_size_average, 
	
	bandwidth_read, 
	bandwidth_write, 
	bandwidth_total,
	
	cache_hits_record_mode_read,
	
	cache_hits_read,

	//indicates the number of cache delays due to write operations during the time interval
	cache_delays_write,
	
	used_usable_ckd_capacity1,
	used_used_ckd_capacity3,
	used_used_average_ckd_capacity4,
	used_provisioned_ckd_capacity5,
	used_by_vol_type_provisioned_sfg_ckd_capacity4,
	used_by_vol_type_provisioned_ese_ckd_capacity3,
	used_by_vol_type_provisioned_standard_ckd_capacity6,
	used_by_vol_type_overhead_ckd_capacity7,	
	
	used_by_vol_type_sfg_fb_capacity4,
	used_by_vol_type_ese_fb_capacity3,
	used_by_vol_type_standard_fb_capacity6,
	used_by_vol_type_overhead_fb_capacity7,
	
	used_usable_fb_capacity1,	
	used_used_fb_capacity3,
	used_used_average_fb_capacity4,
	used_provisioned_fb_capacity5,
	
	capacity_allocated,
	capacity_total,
	defined_volume_capacity,
	over_provisioning_total,
	
	used_usable_capacity1,
	used_threshold_capacity2,
	used_used_capacity3,
	used_used_average_capacity4,
	used_provisioned_capacity5,
	used_by_vol_type_sfg_capacity6,
	used_by_vol_type_ese_capacity7,
	used_by_vol_type_standard_capacity3,
	used_by_vol_type_overhead_capacity4,
	used_by_vol_type_provisioned_sfg_capacity3,
	used_by_vol_type_provisioned_ese_capacity4,
	used_by_vol_type_provisioned_standard_capacity5,
	provisioned_provisioned_capacity3,
	
	provisioned_maximum_provisioned_capacity2,
	provisioned_maximum_provisioned_fb_capacity2,
	used_by_vol_type_provisioned_sfg_fb_capacity3,
	used_by_vol_type_provisioned_ese_fb_capacity4,
	used_by_vol_type_provisioned_standard_fb_capacity5,
	provisioned_maximum_provisioned_ckd_capacity2,
	used_by_vol_type_provisioned_sfg_ckd_capacity3,
	used_by_vol_type_provisioned_ese_ckd_capacity4,
	used_by_vol_type_provisioned_standard_ckd_capacity5,
	
	power_total,
	temperature_total,

	// Migration Metrics
	data_movement_promote,
	data_movement_swap,
	data_movement_demote,
	data_movement_move,
	data_movement_rb_swap,
	data_movement_warm_demote,
	data_movement_expand_cold_demote,
	data_movement_beacon,
	data_movement_space_reservation_demote,
	data_movement_space_reservation_promote,
	data_movement_warm_promote,
	data_movement_total,
	
	//Rank Util Metric
	utilization_total,
	
	unknown
			};
			
			
/*
 * Enumeration of metric interval types.
 * 
 */
public enum MetricIntervalType {
	/**
	 * Granularities are in milliseconds, such as 60000 for one minute.
	 */
	oneMinutePerWeek(60000L),
	oneHourPerYear(3600000L),
	oneDayPerWeek(86400000L),
	oneWeekPerWeek(604800000L);
	
	
	private long finestGranularity;
	
	MetricIntervalType(long granularity) {
		finestGranularity  = granularity;
	}
	
	public long getFinestGranularity() {
		return finestGranularity;
	}
}			
		
private long time;
private int interval;


/**
 * The Constructor
 */
public Sample(long time, int interval)
{
	this.time = time;
	this.interval = interval;
}

/**
 * Returns a value from min inclusive to max exclusive. max must exceed min, otherwise
 * Random.nextInt throws IllegalArgumentException.
 */
protected int generateRandomNumber(int min, int max) {
	 return randomGenerator.nextInt(max-min) + min;	
}


public long getTime() {
	return time;
}

public int getSampleInterval() {
	return interval;
}


/*
 * All sample classes that extend sample class should implement 
 * this method to return sample specific metric.
 */
public abstract double getMetricValue(MetricType metricType);

/*
 * Check if samples are valid and not values that have not been initialized.
 */
public abstract boolean isSampleValid(); 

/*
 * Calculate the average metric from a list of samples.
 * The samples (all of one type) could be system or pool or port or rank samples.
 * @param samples A list of samples, which belong to one resource.
 * @return average metric value for the entire list of samples.
 */
public static Double getMetricValue(List<Sample> samples, MetricType metricType) {

    // Plain mean of the per-sample metric values, each already rounded to two decimals, then
    // rounded again to two decimals. Every sample weighs the same whatever its interval, unlike
    // getAggregatedMetricValue, which sums raw counters first. An empty list returns 0.
    double metricValue = 0;
    
    if (samples.size() == 0) {
    	log.log(CLASSNAME,"getMetricValue","No samples, returning zero metric");
    	return metricValue;
    }
    
    for(Sample sample : samples)
    	metricValue += sample.getMetricValue(metricType);
    
    // Average over the samples
	metricValue = metricValue / (double) samples.size();

    metricValue = Math.round(metricValue * 100)/ 100.0;

    return metricValue;
}
/*
 * Calculate the aggregated metric from a list of samples.
 * The samples (all of one type) could be system or pool or port or rank samples.
 * @param samples A list of samples, which belong to one resource.
 * @return aggregated metric value for the entire list of samples.
 */
public static double getAggregatedMetricValue(List<Sample> samples, MetricType metricType)
{
	// Dispatches on the class of the first sample only, so the list must hold a single sample
	// type. A null or empty list returns 0, as does a first sample of any other class.
	double metricValue = 0;
	if ((samples == null) || (samples.size() == 0)){
		log.log(CLASSNAME,"getAggregatedMetricValue","No aggregated samples, return zero metric");
		return metricValue;
	}
	
	Sample sample = samples.get(0);
	
	//calculate the aggregated value based on the class of Sample
	if (sample instanceof SystemSample) {
		// Convert samples into the correct type and call this classes static method 
		metricValue = SystemSample.getMetricValue(metricType, samples);
	}
	else if (sample instanceof RankSample) {
		// Convert samples into the correct type and call this classes static method 
		metricValue = RankSample.getMetricValue(metricType, samples);
	}
	else if (sample instanceof PoolSample) {
		// Convert samples into the correct type and call this classes static method 
		metricValue = PoolSample.getMetricValue(metricType, samples);
	}
	else if (sample instanceof PortSample) {
		// Convert samples into the correct type and call this classes static method 
		metricValue = PortSample.getMetricValue(metricType, samples);
	}
	else if (sample instanceof PoolMigrationSample) {
		// Convert samples into the correct type and call this classes static method 
		metricValue = PoolMigrationSample.getMetricValue(metricType, samples);
	}
    return metricValue;
}

/*
 * Calculate the aggregated metric from a list of samples in the same bucket.
 * The samples (all of one type) could be system or pool or port or rank samples.
 * The samples could belong to different objects(ex: pools)
 * @param samples A list of lists of samples.
 * @return aggregated metric value for the all samples.
 */
public static double getAggregatedMetricValueForMultiObjects(List<List<Sample>> samples, MetricType metricType)
{
	double metricValue = 0;
	if ((samples == null) || (samples.size() == 0)){
		log.log(CLASSNAME,"getAggregatedMetricValueForMultiObjects","No aggregated samples, return zero metric");
		return metricValue;
	}
	
	// Null inner lists are skipped when flattening, and if nothing is left the result is 0.
	List<Sample> sampleList = new ArrayList<Sample>();
	for (List<Sample> sl : samples) {
		if (sl != null) sampleList.addAll(sl);
	}
	
	if (sampleList.size() == 0) {
		log.log(CLASSNAME,"getAggregatedMetricValueForMultiObjects","No aggregated samples, return zero metric");
		return metricValue;
	}
	
	// Pool migration samples receive the original nested list, including any null entries. Every
	// other type is aggregated from the flattened list.
	Sample sample = sampleList.get(0);
	
	//calculate the aggregated value based on the class of Sample
	if (sample instanceof PoolMigrationSample) {
		// Convert samples into the correct type and call this classes static method 
		metricValue = PoolMigrationSample.getMetricValueForMultiObjects(metricType, samples);
	}
	else {
		metricValue = getAggregatedMetricValue(sampleList, metricType);
	}
    return metricValue;	
}
/*
 * Get the sample time in a given samples
 * @return sample time
 */
public static long getSampleTime(List<Sample> samples) {
	// Returns the latest sample time, or 0 for an empty list.
	long time = 0;
	if (samples.size() > 0) {
		for(Sample sample : samples) {
			if (sample.getTime() > time) 
				time = sample.getTime();
		}
	}
	return time;
}
/*
 * Calculate IOPS.
 */	
protected static double calculateIOPS(long requests, int interval) {
	// Requests per second with the interval in milliseconds; for example, 300 requests over 60000
	// ms gives 5.0. A zero interval returns 0.
	if (interval == 0)
		return 0;
	
    double iops = (double)requests;
    iops = iops * 1000 / interval;
    iops = Math.round(iops * 100)/ 100.0;

    return iops;
}

/*
 * Calculate KIOPS.
 */	
public static double calculateKIOPS(long requests, long interval) {
	// Same as calculateIOPS, then divided by 1024. For example, 61440 requests over 60000 ms is
	// 1024 per second, so the result is 1.0.
	if (interval == 0)
		return 0;
	
    double iops = (double)requests;

    iops = iops * 1000 / interval;

    iops /= 1024.0;
    
    // Math.round(x * 100) / 100.0 keeps two decimals, rounding half up; for example, 0.01465 gives
    // 0.01.
    iops = Math.round(iops * 100)/ 100.0;

    return iops;
}

/*
 * Calculate Response time in milli-seconds.
 * Response time calculated at 16 milli-second increments.
 * Round off the value at (x.xx) with a precision of two decimal places.
 */
public static  double calculateResponseTime(long requests, long accumulatedTime)
{
	if (requests == 0)
		return 0;

    // accumulatedTime counts 16 ms units, so 5 units over 10 requests gives 5 * 16 / 10 = 8.0 ms.
    // Zero requests returns 0.
    double responseTime = accumulatedTime * TIME_INCREMENT_16MS;
    responseTime = responseTime / requests;
    responseTime = Math.round(responseTime * 100)/ 100.0;

    return responseTime;
}

/*
 * Calculate transfer size kb.
 * 
 * Transfer size calculated at 128kb increments.
 * Round off the value at (x.xx) with a precision of two decimal places.
 */
public static  double calculateTransferSize(long size, long requests) {
	if (requests == 0)
		return 0;
	
    // size counts 128 KB units, so 4 units over 2 requests gives 256.0. Zero requests returns 0.
    double transferSize = size * BYTE_INCREMENT_128KB;
    transferSize = transferSize / requests;
    transferSize = Math.round(transferSize * 100)/ 100.0;

    return transferSize;
}	


/*
 * Calculate bandwidth MiB/sec.
 */
public static double calculateBandwidth(long size, long interval) {
	if (interval == 0)
		return 0;
	
    // 128 KB units divided by 1024 give MiB, which are then scaled to per second. For example, 480
    // units over 60000 ms gives 60 MiB / 60 s = 1.0.
    double bandwidth = size * BYTE_INCREMENT_128KB / 1024.0;
    bandwidth = bandwidth * 1000 / interval;
    bandwidth = Math.round(bandwidth * 100)/ 100.0;

    return bandwidth;
}	

public static double calculateMigrationCapacity(double cap, int count) {
	if (count ==0)
		return 0;
	
    // For example, 10.0 over 4 gives 2.5, and a zero count returns 0.
    double capacity = cap * 1.0/count;
    capacity = Math.round(capacity * 100)/ 100.0;

    return capacity;
}	

/*
 * Convert a long value to an integer.  If we get a negative value we return -1.
 */
protected static int toInt(long longValue) {
	
	// Values above Integer.MAX_VALUE saturate to it instead of wrapping, so 3000000000 becomes
	// 2147483647. Any negative value becomes -1.
	int intValue = Integer.MAX_VALUE;
	
	if ((longValue >= 0)  && (longValue <= Integer.MAX_VALUE))
		intValue = (int)longValue;
	else if (longValue < 0)
		intValue = -1;
	
	return intValue;
}

/*
 * Check the parameter passed in against the max value of a signed int.
 * 
 */
protected static boolean checkLimits(long lCntr) {
	// check to see if we've got a value greater than can be held in an int
	if (lCntr > Integer.MAX_VALUE) {
		// True exactly for the values that toInt saturates to Integer.MAX_VALUE; negative values
		// are not reported.
		return true;
	}
	else {
		return false;
	}
}

// maps a migration metric type to the NI migration type codes
public static List<Integer> getAssociatedNIMigrationTypes(MetricType metricType) {
	// Non-migration types give an empty list. data_movement_total expands to every individual
	// code, so this list and getAssociatedMigrationType must stay in step when a migration type is
	// added.
	List<Integer> result = new ArrayList<Integer>();
	if (metricType == MetricType.data_movement_promote){
		result.add(1);
	}else if (metricType == MetricType.data_movement_swap){
		result.add(2);
	}else if (metricType == MetricType.data_movement_demote){
		result.add(3);
	}else if (metricType == MetricType.data_movement_move){
		result.add(4);
	}else if (metricType == MetricType.data_movement_rb_swap){
		result.add(5);
	}else if (metricType == MetricType.data_movement_warm_demote){
		result.add(6);
	}else if (metricType == MetricType.data_movement_expand_cold_demote){
		result.add(8);
	}else if (metricType == MetricType.data_movement_beacon){
		result.add(9);
	}else if (metricType == MetricType.data_movement_space_reservation_demote){
		result.add(10);
	}else if (metricType == MetricType.data_movement_space_reservation_promote){
		result.add(11);
	}else if (metricType == MetricType.data_movement_warm_promote){
		result.add(12);
	}else if (metricType == MetricType.data_movement_total){
		result.add(1);
		result.add(2);
		result.add(3);
		result.add(4);
		result.add(5);
		result.add(6);
		result.add(8);
		result.add(9);
		result.add(10);
		result.add(11);
		result.add(12);
	}
	return result;
}
// maps a migration metric type to its migration type code, -1 if none
public static int getAssociatedMigrationType(MetricType metricType) {
	int result = -1;
	if (metricType == MetricType.data_movement_promote){
		result = 1;
	}else if (metricType == MetricType.data_movement_swap){
		result = 2;
	}else if (metricType == MetricType.data_movement_demote){
		result = 3;
	}else if (metricType == MetricType.data_movement_move){
		result = 4;
	}else if (metricType == MetricType.data_movement_rb_swap){
		result = 5;
	}else if (metricType == MetricType.data_movement_warm_demote){
		result = 6;
	}else if (metricType == MetricType.data_movement_expand_cold_demote){
		result = 8;
	}else if (metricType == MetricType.data_movement_beacon){
		result = 9;
	}else if (metricType == MetricType.data_movement_space_reservation_demote){
		result = 10;
	}else if (metricType == MetricType.data_movement_space_reservation_promote){
		result = 11;
	}else if (metricType == MetricType.data_movement_warm_promote){
		result = 12;
	}else if (metricType == MetricType.data_movement_total){
		// The total maps to the single POOL_MIGRATION_TYPE_TOTAL code here rather than to a list
		// of codes. Types that are not migration types give -1.
		result = POOL_MIGRATION_TYPE_TOTAL;
	}
	return result;
}
// check if metricType is a pool migration metric type
public static boolean isPoolMigrationMetricType(MetricType metricType) {
	boolean result = false;
	// Must list the same types that the two migration mapping methods handle.
	if (metricType == MetricType.data_movement_promote ||
		metricType == MetricType.data_movement_swap ||
		metricType == MetricType.data_movement_demote ||
		metricType == MetricType.data_movement_move ||
		metricType == MetricType.data_movement_rb_swap ||
		metricType == MetricType.data_movement_warm_demote ||
		metricType == MetricType.data_movement_expand_cold_demote ||
		metricType == MetricType.data_movement_beacon ||
		metricType == MetricType.data_movement_space_reservation_demote ||
		metricType == MetricType.data_movement_space_reservation_promote ||
		metricType == MetricType.data_movement_warm_promote ||
		metricType == MetricType.data_movement_total) {
		result = true;
	}
	return result;
}
//check if a metric type is a basic metric type
public static boolean isBasicMetricType(MetricType metricType) {
	boolean result = false;
	if (metricType == MetricType.iops_combined_read ||
		metricType == MetricType.iops_combined_write ||
		metricType == MetricType.iops_combined_total ||
		metricType == MetricType.response_time_read ||
		metricType == MetricType.response_time_write ||
		metricType == MetricType.response_time_average ||
		metricType == MetricType.transfer_size_read ||
		metricType == MetricType.transfer_size_write ||
		metricType == MetricType.transfer_size_average ||
		metricType == MetricType.bandwidth_read ||
		metricType == MetricType.bandwidth_write ||
		metricType == MetricType.bandwidth_total ||
		metricType == MetricType.capacity_allocated ||
		metricType == MetricType.capacity_total) {
		result = true;
	}
	return result;
}
// convert the storage capacity in MiB to GiB.
public static double convertMiB2GiB(long cap) {
	// For example, 2048 MiB gives 2.0 GiB; the division is done in double, so fractions are kept.
	return (double)cap/(double)1024; 
}
}
