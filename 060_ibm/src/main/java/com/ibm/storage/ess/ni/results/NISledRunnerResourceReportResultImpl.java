/*
 * Holds one performance report for a single resource over a time window and can merge it with a
 * matching report. Values arrive as integers and the getters scale them to decimals for display.
 * isRelated decides whether two reports describe the same resource and duration at about the same
 * start time. coalesce relies on that check before it builds a new merged report, so isRelated
 * must stay strict enough for the cast in coalesce to succeed. getFormattedReport renders the
 * scaled values and toString the raw ones.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResourceReportResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Calendar;

public class
NISledRunnerResourceReportResultImpl
    extends NISledRunnerResultImpl
    implements NISledRunnerResourceReportResult
{
	private static final long                serialVersionUID = 1L;
	private static final Logger              logger = NILoggerFactory.getLogger(NISledRunnerResourceReportResultImpl.class);

	/**
	 * Start of the reporting window; it may be null, and getFormattedReport, toString and
	 * isRelated each check for that.
	 */
	protected Calendar                       timestamp;
	/**
	 * Length of the window, printed as minutes by getFormattedReport and also used by isRelated to
	 * size the allowed timestamp gap.
	 */
	protected int                            duration;

	protected NIResourceID                   resourceId;
	/**
	 * Raw integers as supplied: the getters divide throughput and response time by 1000 and the
	 * fraction and impact fields by 100, while both IOPS fields are returned as stored.
	 */
	protected int                            avgIops; 
	protected int                            avgKbps;
	protected int                            avgRespTime;
	protected int                            hiUtilIntervalFrac;
	protected int                            ioHelpIntervalFrac;
	protected int                            ioDelayIntervalFrac;
	protected int                            delayImpactEstimate;
	protected int                            avgDelayedIops;

	public
	NISledRunnerResourceReportResultImpl(
		Calendar  timestamp,
		int       duration,
		
		NIResourceID  resourceId,
		int       avgIops,
		int       avgKbps,
		int       avgRespTime,
		int       hiUtilIntervalFrac,
		int       ioHelpIntervalFrac,
		int       ioDelayIntervalFrac,
	    int       delayImpactEstimate,
	    int       avgDelayedIops,

	    boolean success, 
	    long errorcode
	)
	{
		super(success, errorcode);
		
		this.timestamp = timestamp;
		this.duration = duration;

		this.resourceId = resourceId;
		this.avgIops = avgIops;
		this.avgKbps = avgKbps;
		this.avgRespTime = avgRespTime;
		this.hiUtilIntervalFrac = hiUtilIntervalFrac;
		this.ioHelpIntervalFrac = ioHelpIntervalFrac;
		this.ioDelayIntervalFrac = ioDelayIntervalFrac;
		this.delayImpactEstimate = delayImpactEstimate;
		this.avgDelayedIops = avgDelayedIops;
	}

	/**
	 * Leaves every report field at its default (null or zero), so isRelated returns false for such
	 * a result and coalesce returns it unchanged.
	 */
	public
	NISledRunnerResourceReportResultImpl(
		boolean success, long errorcode
	)
	{
		super(success, errorcode);
	}
	
	public int
	getAvgDelayedIops()
	{
		return this.avgDelayedIops;
	}

	public int
	getAvgIops()
	{
		return this.avgIops;
	}

	public double 
	getAvgMbps()
	{
		// Integer Kbps divided by 1000, so 2500 stored gives 2.5.
		return((double) this.avgKbps/1000.0);
	}

	public double 
	getAvgRespTime()
	{
		// Divided by 1000 before getFormattedReport labels it milliseconds, so 3500 stored prints
		// as 3.5.
		return((double) this.avgRespTime/1000.0);
	}

	public double 
	getDelayImpactEstimate()
	{
		return((double) this.delayImpactEstimate/100.0);
	}

	public int 
	getDuartion()
	{
		return this.duration;
	}

	public double 
	getHiUtilIntervalFrac() 
	{
		// Stored in hundredths of the printed percentage: 4250 stored yields 42.5.
		return((double) this.hiUtilIntervalFrac/100.0);
	}

	public double 
	getIoDelayIntervalFrac() 
	{
		return((double) this.ioDelayIntervalFrac/100.0);
	}

	public double 
	getIoHelpIntervalFrac()
	{
		return((double) this.ioHelpIntervalFrac/100.0);
	}

	public NIResourceID 
	getResourceId()
	{
		return this.resourceId; 
	}

	public Calendar 
	getTimestamp()
	{
		return this.timestamp;
	}
	
	public String
	getFormattedReport()
	{
		StringBuffer sb = new StringBuffer();
		
		// Prints the toString of the Date from Calendar.getTime; a null timestamp prints as
		// Unavailable instead of throwing.
		sb.append("Start Time of Report                  : " + (this.timestamp == null ? "Unavailable" : this.timestamp.getTime().toString()) + "\n");
		sb.append("Duration of Report                    : " + this.getDuartion() + " [minutes]\n");
		sb.append("Resource ID for Report                : " + this.getResourceId() + "\n");
		sb.append("Average I/Os Per Second               : " + this.getAvgIops() + "\n");
		sb.append("Average MBs Per Second                : " + this.getAvgMbps() + "\n");
		sb.append("Average Response Time                 : " + this.getAvgRespTime() + " [milliseconds]\n");
		sb.append("Fraction of Highly Utilized Intervals : " + this.getHiUtilIntervalFrac() + " [%]\n");
		sb.append("Fraction of I/Os Helped Intervals     : " + this.getIoHelpIntervalFrac() + " [%]\n");
		sb.append("Fraction of I/Os Delayed Intervals    : " + this.getIoDelayIntervalFrac() + " [%]\n");
		sb.append("Delay Impact Estimation               : " + this.getDelayImpactEstimate() + " [%]\n");
		sb.append("Average Delayed I/Os Per Second       : " + this.getAvgDelayedIops() + "\n");
		
		return sb.toString(); 
	}
	
	public boolean
	isRelated(NISledRunnerResult report)
	{
		// Reports of any other class are never related, which also keeps the cast in coalesce from
		// failing.
		if (report instanceof NISledRunnerResourceReportResultImpl) {
			NISledRunnerResourceReportResultImpl that = (NISledRunnerResourceReportResultImpl) report;
			// Both reports need the same resource ID, the same duration and a timestamp on each
			// side; a null ID on this report ends the check.
			if (this.resourceId != null 
				&& this.resourceId.compareTo(that.resourceId) == 0
				&& this.duration == that.duration
				&& this.timestamp != null
				&& that.timestamp != null
				) {
				long millis1 = this.timestamp.getTimeInMillis();
				long millis2 = that.timestamp.getTimeInMillis();
				// maximum timestamp distance, in milliseconds, for two reports to be related
				long delta = this.duration * 50;
				// For a duration of 15, delta is 750, so start times 500 ms apart are related and
				// start times 750 ms apart are not.
				if (Math.abs(millis1-millis2) < delta) {
					return true;
				}
			}
		}
		return false;
	}

	public NISledRunnerResult
	coalesce(NISledRunnerResult report)
	{
		// Starts as this, so an unrelated report, or a throwable while merging, leaves this report
		// as the result.
		NISledRunnerResult result = this;
		if (this.isRelated(report)) {
			// Example: this has 100 IOPS at response 2000 and that has 300 at 4000, so the merged
			// report has 400 IOPS and response (200000+1200000)/400 = 3500, while fractions 50 and
			// 25 average to 37 by integer division. Success needs both reports to be successful,
			// and the code is this report's unless it is zero.
			NISledRunnerResourceReportResultImpl that = (NISledRunnerResourceReportResultImpl) report;
			// the check above makes sure this and that represent
			// the same resource at about the same time 
		
			try {
				// Fields
				//    Timestamp         - come from this 
				//    Duration          - come from this
				//    Resource ID       - come from this
				//    AvgIops           - sum over the rows 
				//    Avg. KBPs         - sum over the rows
				//    Avg. Resp Time    - avg over the rows, weighted by I/Os
				//    Hi Util Interval  - avg over the rows
				//    Help Interval     - avg over the rows
				//    Delay Interval    - avg over the rows
				//    Delay Impact Estimate - avg over the rows, weighted by delayed I/Os
				//    Avg. Delayed Iops - sum over the rows
				result = new NISledRunnerResourceReportResultImpl(
					this.timestamp,
					this.duration,
					this.resourceId,
					this.avgIops + that.avgIops,
					this.avgKbps + that.avgKbps,
					(this.avgIops + that.avgIops == 0 ? 0 : ((this.avgRespTime * this.avgIops + that.avgRespTime * that.avgIops) / (this.avgIops + that.avgIops))),
					(this.hiUtilIntervalFrac + that.hiUtilIntervalFrac) / 2,
					(this.ioHelpIntervalFrac + that.ioHelpIntervalFrac) / 2,
					(this.ioDelayIntervalFrac + that.ioDelayIntervalFrac) / 2,
					(this.avgDelayedIops + that.avgDelayedIops == 0 ? 0 :  (this.delayImpactEstimate * this.avgDelayedIops + that.delayImpactEstimate * that.avgDelayedIops) / (this.avgDelayedIops + that.avgDelayedIops)),
					this.avgDelayedIops + that.avgDelayedIops,
					this.isSuccessful() && that.isSuccessful(),
					this.getCode() != 0 ? this.getCode() : that.getCode()
				);

			} catch (Throwable t) {
				// on failure this report is returned unchanged
				logger.throwable(t);
			}
		}
		// Never null: either the newly merged report or this one, and neither input is modified.
		return result;
	}
	
	public String 
	toString() 
	{
		// Prints the unscaled stored integers, unlike getFormattedReport.
		StringBuffer sb = new StringBuffer(super.toString() + ": Performance Resource Report[ ");
		

		sb.append("timestamp = " + (this.timestamp == null ? "null" : this.timestamp.getTime().toString()) + ", "); 
		sb.append("duration  = " + this.duration+ ", "); 
		sb.append("resourceId  = " + this.resourceId+ ", ");
		sb.append("avgIops  = " + this.avgIops+ ", "); 
		sb.append("avgKbps  = " + this.avgKbps+ ", "); 
		sb.append("avgRespTime  = " + this.avgRespTime+ ", "); 
		sb.append("hiUtilIntervalFrac  = " + this.hiUtilIntervalFrac+ ", "); 
		sb.append("ioHelpIntervalFrac  = " + this.ioHelpIntervalFrac+ ", "); 
		sb.append("ioDelayIntervalFrac  = " + this.ioDelayIntervalFrac+ ", ");
		sb.append("delayImpactEstimate  = " + this.delayImpactEstimate+ ", "); 
		sb.append("avgDelayedIops = " + this.avgDelayedIops+ "]");

		return sb.toString();
	}
}
