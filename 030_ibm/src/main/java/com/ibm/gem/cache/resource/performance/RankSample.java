package com.ibm.gem.cache.resource.performance;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The RankSample object holds the data collected at the rank level.
 * 
 * 
 * High level responsibilities of this class./
 *
 * - Hold the rank level data for a sample.
 * 
 * - Calculate the average rank metric for a list of samples.
 */
public class RankSample extends Sample implements
		Serializable {

	/**
	 * Changing this value makes previously serialized RankSample instances unreadable by Java
	 * serialization.
	 */
	private static final long serialVersionUID = 1L;
	
	/* 
	 * Logging needs.
	 */
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = RankSample.class.toString();

private int rankNumber;
private int utilization;

private int bytesRead;
private int bytesWritten;

private int readOperations;
private int writeOperations;

private int readResponseTime;
private int writeResponseTime;

/**
 * The Constructor
 * 		
 * @param time indicates the time the sample was collected
 * @param interval indicates the measurement interval for the data
 * @param rankNumber indicates the number in the rank
 * @param utilization  indicates the rank's utilization for the same time and interval
 * @param bytesRead indicates the amount of data read
 * @param bytesWritten indicates the amount of data written
 * @param readOperations indicates the number of reads performed during the time interval
 * @param writeOperations indicates the number of writes performed during the time interval
 * @param readResponseTime indicates the total (cumulative internal) response time spent by
 *              all read operations during the time interval
 * @param writeResponseTime indicates the total (cumulative internal) response time spent by
 *              all write operations during the time interval 


 */
public RankSample(final long time, final int interval, final int rankNumber,
		final long utilization, final long bytesRead, final long bytesWritten,
		final long readOperations, final long writeOperations, final long readResponseTime,
		final long writeResponseTime)
{
	// Every counter arrives as a long and is stored as an int through toInt. Values above
	// Integer.MAX_VALUE become Integer.MAX_VALUE, and negative values become -1, which
	// isSampleValid later rejects. The rank number is stored without that conversion.
	super(time, interval);
	
	this.rankNumber = rankNumber;
	
	this.utilization = toInt(utilization);
	this.bytesRead = toInt(bytesRead);
	this.bytesWritten = toInt(bytesWritten);
	this.readOperations = toInt(readOperations);
	this.writeOperations = toInt(writeOperations);
	this.readResponseTime = toInt(readResponseTime);
	this.writeResponseTime = toInt(writeResponseTime);
}
/**
 * Builds a sample from the NI data and logs at debug level when a traffic counter was clamped.
 * Utilization is clamped the same way but is not checked here, and negative counters are not
 * logged.
 */
public RankSample(NIRankSampleData niSample) {
	this (niSample.getTime(), niSample.getSampleInterval(), 
			niSample.getRankNumber(), niSample.getUtilizationPercentage(), 
			niSample.getBytesRead(), niSample.getBytesWritten(),
			niSample.getReadOperations(), niSample.getWriteOperations(),
			niSample.getReadResponseTime(), niSample.getWriteResponseTime());
	
	// Log when any of the counters exceeded the integer range.
	if (checkLimits(niSample.getBytesRead()) ||
		checkLimits(niSample.getBytesWritten()) ||
		checkLimits(niSample.getReadOperations()) ||
		checkLimits(niSample.getWriteOperations()) ||
		checkLimits(niSample.getReadResponseTime()) ||
		checkLimits(niSample.getWriteResponseTime()) ) {

		log.logDebug(CLASSNAME,"CLASSNAME","Value greater than integer maximum found in NIRankSampleData: " + niSample.toString());
	}
	
}
	
public int getUtilization()
{
	return this.utilization;
}

public int getRankNumber()
{
	return rankNumber;
}

public int getBytesRead()
{
	return bytesRead;
}

public int getBytesWritten() {
	return bytesWritten;
}

public int getReadOperations() {
	return readOperations;
}

public int getWriteOperations() {
	return writeOperations;
}

public int getReadResponseTime() {
	return readResponseTime;
}

public int getWriteResponseTime() {
	return writeResponseTime;
}

/**
 * Metric for this one sample, derived from its own counters and interval. Each helper returns 0
 * when its divisor is zero. So a zero interval gives 0 for rates, and zero operations give 0 for
 * response time and transfer size. Metric types without a case, such as cache or capacity types,
 * give 0.
 */
@Override
public double getMetricValue(final MetricType metricType) {

    double metricValue = 0;

    switch (metricType)
    {
        case iops_combined_read:
            metricValue += calculateKIOPS (this.getReadOperations(), this.getSampleInterval());
            break;

        case iops_combined_write:
            metricValue += calculateKIOPS (this.getWriteOperations(), this.getSampleInterval());
            break;

        case iops_combined_total:
            // Read and write counts are added before the conversion, so the total is not the sum
            // of two separately rounded values.
            metricValue += calculateKIOPS  (this.getReadOperations() + this.getWriteOperations(), this.getSampleInterval());
            break;

        case response_time_read:
            metricValue += calculateResponseTime (this.getReadOperations(), this.getReadResponseTime());
            break;

        case response_time_write:
            metricValue += calculateResponseTime (this.getWriteOperations(), this.getWriteResponseTime());
            break;

        case response_time_average:
        	metricValue += calculateResponseTime ((this.getReadOperations() + this.getWriteOperations()), (this.getReadResponseTime() + this.getWriteResponseTime()));
            break;

        case transfer_size_read:
            metricValue += calculateTransferSize (this.getBytesRead(), this.getReadOperations());
            break;

        case transfer_size_write:
            metricValue += calculateTransferSize (this.getBytesWritten(), this.getWriteOperations());
            break;

        case transfer_size_average:
            metricValue += calculateTransferSize ((this.getBytesRead() + this.getBytesWritten()),
            		(this.getReadOperations() + this.getWriteOperations()));
            break;

        case bandwidth_read:
            metricValue += calculateBandwidth (this.getBytesRead(), this.getSampleInterval());
            break;
            
        case bandwidth_write:
            metricValue += calculateBandwidth (this.getBytesWritten(), this.getSampleInterval());
            break;

        case bandwidth_total:
            metricValue += calculateBandwidth ((this.getBytesRead() + this.getBytesWritten()), this.getSampleInterval());
            break;

        case utilization_total:
            metricValue = getUtilization();
            break;

        default: break;
    }

    return metricValue;
}

/*
 * Calculate average rank metric from a list of rank samples.
 * @param metricType     indicates the requested metric type
 * @param sampleList A list of rank samples, which belong to one rank.
 * @return average mertic value for the entire list of rank samples.
 */
public static double getMetricValue(MetricType metricType, List<Sample> sampleList)
{

    // Aggregates a list of rank samples by summing the raw counters first and deriving the metric
    // once. The result is therefore weighted by operations and time rather than being a mean of
    // per-sample values. For example, two 60000 ms samples with 600 and 1200 reads give 1800 *
    // 1000 / 120000 = 15 per second, which is 0.01 after dividing by 1024 and rounding. Every
    // element must be a RankSample, or the cast throws ClassCastException.
    // getAggregatedMetricValue never passes an empty list here.
    double metricValue = 0;
    long interval = 0;
    int readOperations = 0;
    int writeOperations = 0;
    int readResponseTime = 0;
    int writeResponseTime = 0;
    int bytesRead = 0;
    int bytesWritten = 0;
    int utilization = 0;
    int sampleSize = sampleList.size();
    
    // Sum the individual metrics from the list of RankSamples
    for (Sample sample : sampleList)
    {
    	RankSample rankSample = (RankSample)sample;
        
    	// A zero interval counts as 60000 ms here, while the per-sample method yields 0 for it.
    	interval += (rankSample.getSampleInterval() == 0 ? 60000 : rankSample.getSampleInterval() );
        readOperations += rankSample.getReadOperations();
        writeOperations += rankSample.getWriteOperations();
        readResponseTime += rankSample.getReadResponseTime();
        writeResponseTime += rankSample.getWriteResponseTime();
        
        bytesRead += rankSample.getBytesRead();
        bytesWritten += rankSample.getBytesWritten();
        
        utilization += rankSample.getUtilization();         
    }
    
    switch (metricType)
    {
        case iops_combined_read:
        	metricValue += calculateKIOPS (readOperations, interval);
            break;

        case iops_combined_write:
        	metricValue += calculateKIOPS (writeOperations, interval);
            break;

        case iops_combined_total:
        	metricValue += calculateKIOPS ((readOperations + writeOperations), interval);
            break;

        case response_time_read:
        	metricValue += calculateResponseTime (readOperations, readResponseTime);
            break;

        case response_time_write:
        	metricValue += calculateResponseTime (writeOperations, writeResponseTime);
            break;

        case response_time_average:
        	metricValue += calculateResponseTime((readOperations + writeOperations), (readResponseTime + writeResponseTime));
            break;

        case transfer_size_read:
            metricValue += calculateTransferSize (bytesRead, readOperations);
            break;

        case transfer_size_write:
            metricValue += calculateTransferSize (bytesWritten, writeOperations);
            break;

        case transfer_size_average:
            metricValue += calculateTransferSize ((bytesRead + bytesWritten),
            		(readOperations + writeOperations) );
            break;

        case bandwidth_read:
            metricValue += calculateBandwidth (bytesRead, interval);
            break;
            
        case bandwidth_write:
            metricValue += calculateBandwidth (bytesWritten, interval);
            break;

        case bandwidth_total:
            metricValue += calculateBandwidth (bytesRead + bytesWritten, interval);
            break;

        case utilization_total:
            // Utilization is the plain mean over samples, not weighted by interval; for example,
            // 40 and 60 give 50.0.
            metricValue = (double)utilization / (double) sampleSize;
            break;

        default: break;
    }

    return metricValue;
}

/*
 * Check if required parameters are valid and not values that have not been initialized .
 * None of the values may be negative.
 * 
 */
@Override
public boolean isSampleValid()
{
	// Only the six traffic counters are checked, and a -1 from toInt marks a negative source
	// value. Clamped overflow values stay positive and pass.
	boolean bRet = ((bytesRead >= 0) &&
					(bytesWritten >= 0) &&
					(readOperations >= 0) &&
					(writeOperations >= 0) &&
					(readResponseTime >= 0) &&
					(writeResponseTime >= 0));
	return bRet;
}
@Override
public String toString()
{
	// brief pause before formatting the time
	try {
		Thread.sleep(0, 1);
	} catch (InterruptedException ie) {
		/* keep the interrupt status for the caller */
		Thread.currentThread().interrupt();
	}
	
	// SimpleDateFormat holds mutable state, so a local instance means no formatter is shared
	// between threads. The "S" field prints milliseconds without padding, so 5 ms appears as ":5".
	SimpleDateFormat sdf = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss:S" );
	
	StringBuilder strBuilder = new StringBuilder("RankSample: [");
	strBuilder.append("Time = " + sdf.format(getTime()) + ", ");
	strBuilder.append("Interval = " + getSampleInterval() + ", ");
	
	strBuilder.append("RankNumber = " + rankNumber + ", ");
	strBuilder.append("Utilization = " + utilization + ", ");

	strBuilder.append("BytesRead = " + bytesRead + ", ");
	strBuilder.append("BytesWritten = " + bytesWritten + ", ");
	
	strBuilder.append("ReadOperations = " + readOperations + ", ");
	strBuilder.append("WriteOperations = " + writeOperations + ", ");
	
	strBuilder.append("ReadResponseTime = " + readResponseTime + ", ");
	strBuilder.append("WriteResponseTime = " + writeResponseTime + "]");
	
   return strBuilder.toString();
}

/**
 * A simplified toString()
 * 
 */
public String toSimpleString()
{
	// brief pause before formatting the time
	try {
		Thread.sleep(0, 1);
	} catch (InterruptedException ie) {
		/* keep the interrupt status for the caller */
		Thread.currentThread().interrupt();
	}
	
	SimpleDateFormat sdf = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss:S" );
	
	// Same fields in the same order as toString, without labels.
	StringBuilder strBuilder = new StringBuilder("RankSample: [");
	strBuilder.append(sdf.format(getTime()) + ", ");
	strBuilder.append(getSampleInterval() + ", ");
	
	strBuilder.append(rankNumber + ", ");
	strBuilder.append(utilization + ", ");

	strBuilder.append(bytesRead + ", ");
	strBuilder.append(bytesWritten + ", ");
	
	strBuilder.append(readOperations + ", ");
	strBuilder.append(writeOperations + ", ");
	
	strBuilder.append(readResponseTime + ", ");
	strBuilder.append(writeResponseTime + "]");
	
   return strBuilder.toString();
}

}
