/*
 * Holds one performance class report sample for a resource. It stores every statistic as a scaled
 * integer and exposes it through getters that convert it to a double. The constructors fill the
 * fields, and getFormattedReport reads them back through those getters to build a labelled text
 * report. isRelated decides whether two samples cover the same resource, class and duration at
 * nearly the same time, and coalesce uses that check to merge two such samples into a new
 * instance. The detailed statistics are printed only when detailedStatsIncluded is exactly
 * DETAIL_STATUS_INCLUDED.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerClassReportResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Calendar;

/**
 * Adds the class report statistics to the success flag and error code kept by
 * NISledRunnerResultImpl.
 */
public class NISledRunnerClassReportResultImpl extends NISledRunnerResultImpl implements
	NISledRunnerClassReportResult {

    private static final long serialVersionUID = 1L;
    private static final Logger logger = NILoggerFactory
	    .getLogger(NISledRunnerClassReportResultImpl.class);

    /**
     * The short constructor fills every detailed field with this value. Because 0 differs from
     * DETAIL_STATUS_INCLUDED, the detail section is then left out of the report and of toString.
     */
    public static final int DEFAULT_UNDEFINED = 0;
    /**
     * getFormattedReport and toString compare this flag with ==, while coalesce tests it with a
     * bitwise AND of both reports' flags.
     */
    protected static final int DETAIL_STATUS_INCLUDED = 1;

    // -- Basic statistics
    protected Calendar timestamp;
    /**
     * Kept in minutes, as the report label shows. isRelated also uses it to size the timestamp
     * tolerance.
     */
    protected int duration;
    protected int classIndex;
    protected NIResourceID resourceId;
    protected int classPriority;
    protected int avgIops;
    /**
     * Kept in KB/s. The Mbps getters divide by 1000, so 2500 becomes 2.5.
     */
    protected int avgKbps;
    /**
     * getAvgRespTime divides this by 1000 and the report labels the result as milliseconds, so
     * 1500 prints as 1.5.
     */
    protected int avgRespTime;
    /**
     * Scaled by 100, like targetQos and every field ending in Frac. getMeanQos turns 8550 into
     * 85.5.
     */
    protected int meanQos;
    protected int targetQos;
    protected int lowQosIntervalFrac;
    /**
     * Interval fractions are stored in hundredths of a percent. A value of 2550 prints as 25.5
     * [%].
     */
    protected int ioHelpIntervalFrac;
    protected int ioDelayIntervalFrac;
    /**
     * Divided by 100 when read. coalesce weights it by avgDelayedIops rather than by avgIops.
     */
    protected int delayImpactEstimate;
    protected int avgDelayedIops;

    // -- Detailed statistics
    protected int detailedStatsIncluded;
    protected int noIosIntervalFrac;
    protected int minIops;
    protected int maxIops;
    protected int minKbps;
    protected int maxKbps;
    protected int minRespTime;
    protected int maxRespTime;
    protected int hiUtilIntervalFrac;
    protected int veryHiUtilIntervalFrac;
    protected int hiQosIntervalFrac;
    protected int iosHelpFrac;
    protected int ioHelpReqIntervalFrac;
    protected int iosDelayFrac;
    protected int delayCeiling;

    /**
     * Assigns every field as given, with no checks. A null timestamp or resourceId is allowed
     * here: the report and toString print placeholders for it, and isRelated treats it as
     * unrelated.
     */
    public NISledRunnerClassReportResultImpl(Calendar timestamp, int duration, int classIndex,
	NIResourceID resourceId, int classPriority, int avgIops, int avgKbps, int avgRespTime,
	int meanQos, int targetQos, int lowQosIntervalFrac, int ioHelpIntervalFrac,
	int ioDelayIntervalFrac, int delayImpactEstimate, int avgDelayedIops,
	int detailedStatsIncluded, int noIosIntervalFrac, int minIops, int maxIops, int minKbps,
	int maxKbps, int minRespTime, int maxRespTime, int hiUtilIntervalFrac,
	int veryHiUtilIntervalFrac, int hiQosIntervalFrac, int iosHelpFrac,
	int ioHelpReqIntervalFrac, int iosDelayFrac, int delayCeiling, boolean success, long errorcode) {
	// The success flag and error code go to the superclass and are read back through isSuccessful
	// and getCode when two reports are merged.
	super(success, errorcode);
	this.timestamp = timestamp;
	this.duration = duration;
	this.classIndex = classIndex;
	this.resourceId = resourceId;
	this.classPriority = classPriority;
	this.avgIops = avgIops;
	this.avgKbps = avgKbps;
	this.avgRespTime = avgRespTime;
	this.meanQos = meanQos;
	this.targetQos = targetQos;
	this.lowQosIntervalFrac = lowQosIntervalFrac;
	this.ioHelpIntervalFrac = ioHelpIntervalFrac;
	this.ioDelayIntervalFrac = ioDelayIntervalFrac;
	this.delayImpactEstimate = delayImpactEstimate;
	this.avgDelayedIops = avgDelayedIops;
	this.detailedStatsIncluded = detailedStatsIncluded;
	this.noIosIntervalFrac = noIosIntervalFrac;
	this.minIops = minIops;
	this.maxIops = maxIops;
	this.minKbps = minKbps;
	this.maxKbps = maxKbps;
	this.minRespTime = minRespTime;
	this.maxRespTime = maxRespTime;
	this.hiUtilIntervalFrac = hiUtilIntervalFrac;
	this.veryHiUtilIntervalFrac = veryHiUtilIntervalFrac;
	this.hiQosIntervalFrac = hiQosIntervalFrac;
	this.iosHelpFrac = iosHelpFrac;
	this.ioHelpReqIntervalFrac = ioHelpReqIntervalFrac;
	this.iosDelayFrac = iosDelayFrac;
	this.delayCeiling = delayCeiling;
    }

    /**
     * Builds a report without detailed statistics. Setting detailedStatsIncluded to
     * DEFAULT_UNDEFINED (0) keeps the detail lines out of both text forms.
     */
    public NISledRunnerClassReportResultImpl(Calendar timestamp, int duration, int classIndex,
	NIResourceID resourceId, int classPriority, int avgIops, int avgKbps, int avgRespTime,
	int meanQos, int targetQos, int lowQosIntervalFrac, int ioHelpIntervalFrac,
	int ioDelayIntervalFrac, int delayImpactEstimate, int avgDelayedIops, boolean success, long errorcode) {
	this(timestamp, duration, classIndex, resourceId, classPriority, avgIops, avgKbps,
	    avgRespTime, meanQos, targetQos, lowQosIntervalFrac, ioHelpIntervalFrac,
	    ioDelayIntervalFrac, delayImpactEstimate, avgDelayedIops, DEFAULT_UNDEFINED,
	    DEFAULT_UNDEFINED, DEFAULT_UNDEFINED, DEFAULT_UNDEFINED, DEFAULT_UNDEFINED,
	    DEFAULT_UNDEFINED, DEFAULT_UNDEFINED, DEFAULT_UNDEFINED, DEFAULT_UNDEFINED,
	    DEFAULT_UNDEFINED, DEFAULT_UNDEFINED, DEFAULT_UNDEFINED, DEFAULT_UNDEFINED,
	    DEFAULT_UNDEFINED, DEFAULT_UNDEFINED, success, errorcode);
    }

    /**
     * Leaves every statistic at the Java default, with zero numbers and a null timestamp and
     * resourceId. The report therefore shows the time as Unavailable, and isRelated returns false
     * for this object.
     */
    public NISledRunnerClassReportResultImpl(boolean success,long errorcode) {
	super(success,errorcode);
    }

    public int getAvgDelayedIops() {
	return avgDelayedIops;
    }

    public int getAvgIops() {
	return avgIops;
    }

    /**
     * Converts KB/s to MB/s using decimal thousands; for example 1200 becomes 1.2.
     */
    public double getAvgMbps() {
	return (double) avgKbps / 1000;
    }

    public double getAvgRespTime() {
	return (double) avgRespTime / 1000;
    }

    public int getClassIndex() {
	return classIndex;
    }

    public int getClassPriority() {
	return classPriority;
    }

    /**
     * Divides by 100 like the other percentage getters, so 500 becomes 5.0.
     */
    public double getDelayCeiling() {
	return (double) delayCeiling / 100;
    }

    public double getDelayImpactEstimate() {
	return (double) delayImpactEstimate / 100;
    }

    public int getDetailedStatsIncl() {
	return detailedStatsIncluded;
    }

    /**
     * Returns the raw duration in minutes with no scaling, unlike most of the other getters.
     */
    public int getDuartion() {
	return duration;
    }

    public double getHiQosIntervalFrac() {
	return (double) hiQosIntervalFrac / 100;
    }

    public double getHiUtilIntervalFrac() {
	return (double) hiUtilIntervalFrac / 100;
    }

    public double getIoDelayIntervalFrac() {
	return (double) ioDelayIntervalFrac / 100;
    }

    public double getIoHelpIntervalFrac() {
	return (double) ioHelpIntervalFrac / 100;
    }

    public double getIoHelpReqIntervalFrac() {
	return (double) ioHelpReqIntervalFrac / 100;
    }

    public double getIosDelayedFrac() {
	return (double) iosDelayFrac / 100;
    }

    public double getIosHelpFrac() {
	return (double) iosHelpFrac / 100;
    }

    public double getLowQosIntervalFrac() {
	return (double) lowQosIntervalFrac / 100;
    }

    public int getMaxIops() {
	return maxIops;
    }

    public double getMaxMbps() {
	return (double) maxKbps / 1000;
    }

    public double getMaxRespTime() {
	return (double) maxRespTime / 1000;
    }

    public double getMeanQos() {
	return (double) meanQos / 100;
    }

    public int getMinIops() {
	return minIops;
    }

    public double getMinMbps() {
	return (double) minKbps / 1000;
    }

    public double getMinRespTime() {
	return (double) minRespTime / 1000;
    }

    public double getNoIosIntervalFrac() {
	return (double) noIosIntervalFrac / 100;
    }

    public NIResourceID getResourceId() {
	return resourceId;
    }

    public double getTargetQos() {
	return (double) targetQos / 100;
    }

    public Calendar getTimestamp() {
	return timestamp;
    }

    public double getVHiUtilIntervalFrac() {
	return (double) veryHiUtilIntervalFrac / 100;
    }

    /**
     * Builds one line per statistic, using the getters so that the scaled values and units appear.
     * A null resourceId prints as null through string concatenation, while a null timestamp prints
     * as Unavailable.
     */
    public String getFormattedReport() {
	StringBuffer buffer = new StringBuffer();
	buffer.append("Start Time of Report                        : "
		+ (timestamp == null ? "Unavailable" : timestamp.getTime().toString()) + "\n");
	buffer.append("Duration of Report                          : " + getDuartion()
		+ " [minutes]\n");
	buffer.append("Resource ID for Report                      : " + getResourceId() + "\n");
	buffer.append("Class Index for Report                      : " + getClassIndex() + "\n");
	buffer.append("Priority of Class                           : " + getClassPriority() + "\n");
	buffer.append("Average I/Os Per Second                     : " + getAvgIops() + "\n");
	buffer.append("Average MBs Per Second                      : " + getAvgMbps() + "\n");
	buffer.append("Average Response Time                       : " + getAvgRespTime()
		+ " [milliseconds]\n");
	buffer.append("I/O-weighted QoS Index                      : " + getMeanQos() + "\n");
	buffer.append("QoS Target Value                            : " + getTargetQos() + "\n");
	buffer.append("Fraction of Low QoS Intervals               : " + getLowQosIntervalFrac()
		+ " [%]\n");
	buffer.append("Fraction of I/Os Helped Intervals           : " + getIoHelpIntervalFrac()
		+ " [%]\n");
	buffer.append("Fraction of I/Os Delayed Intervals          : " + getIoDelayIntervalFrac()
		+ " [%]\n");
	buffer.append("Delay Impact Estimation over Service        : " + getDelayImpactEstimate()
		+ " [%]\n");
	buffer.append("Average Delayed I/Os                        : " + getAvgDelayedIops()
		+ "\n");

	// The detail block is printed only when the flag equals 1 exactly; any other value leaves it
	// out.
	if (detailedStatsIncluded == DETAIL_STATUS_INCLUDED) {
	    buffer.append("Fraction of NO I/Os Occur Intervals         : "
		+ getNoIosIntervalFrac() + " [%]\n");
	    buffer.append("Minimum of I/Os Per Second                  : " + getMinIops() + "\n");
	    buffer.append("Maxmimum of I/Os Per Second                 : " + getMaxIops() + "\n");
	    buffer.append("Minimum of MBs Per Second                   : " + getMinMbps() + "\n");
	    buffer.append("Maximum of MBs Per Second                   : " + getMaxMbps() + "\n");
	    buffer.append("Minimum of Response Time                    : " + getMinRespTime()
		    + " [milliseconds]\n");
	    buffer.append("Maximum of Response Time                    : " + getMaxRespTime()
		    + " [milliseconds]\n");
	    buffer.append("Fraction of High Utilization Intervals      : " + getHiUtilIntervalFrac()
		    + " [%]\n");
	    buffer.append("Fraction of Very High Utilization Intervals : " + getVHiUtilIntervalFrac()
		    + " [%]\n");
	    buffer.append("Fraction of High QoS Intervals              : " + getHiQosIntervalFrac()
		    + " [%]\n");
	    buffer.append("Fraction of I/Os Helped                     : " + getIosHelpFrac()
		    + " [%]\n");
	    buffer.append("Fraction of I/Os Help Requested Intervals]  : "
		+ getIoHelpReqIntervalFrac() + " [%]\n");
	    buffer.append("Fraction of I/Os Delayed                    : " + getIosDelayedFrac()
		    + " [%]\n");
	    buffer.append("Ceiling for Class on Acceptable Impact      : " + getDelayCeiling()
		    + " [%]\n");
	}

	return buffer.toString();
    }

    /**
     * Returns true if the two objects represent the same performance data sample, false otherwise.
     * Values checked: resourceId, duration, classIndex, and the time stamps differ by less than
     * duration * 50 milliseconds.
     * 
     * @param r the object to compare to.
     * @return the result of this comparison
     */
    public boolean isRelated(NISledRunnerResult r) {
	// instanceof is false for null, so a null argument, or a result of any other type, returns
	// false.
	if (r instanceof NISledRunnerClassReportResultImpl) {
	    NISledRunnerClassReportResultImpl that = (NISledRunnerClassReportResultImpl) r;
	    // this.resourceId is tested for null before compareTo is called on it. Both timestamps
	    // must also be present for the time comparison that follows.
	    if (resourceId != null && resourceId.compareTo(that.resourceId) == 0
		    && duration == that.duration && classIndex == that.classIndex && timestamp != null
		    && that.timestamp != null) {
		long millis1 = timestamp.getTimeInMillis();
		long millis2 = that.timestamp.getTimeInMillis();
		// The tolerance is duration times 50 ms, so a 15-minute report matches only when the
		// timestamps differ by less than 750 ms. Because the test is strict, a difference of
		// exactly 750 fails, and a duration of 0 or less never matches.
		long delta = duration * 50;
		return Math.abs(millis1 - millis2) < delta;
	    }

	}
	return false;
    }

    /**
     * Returns a new report whose values are combined for same resourceId, duration, and
     * classIndex. In other words, coalesces this report plus another report into a single report
     * representing a larger set
     */

    public NISledRunnerResult coalesce(NISledRunnerResult report) {
	// The result defaults to this, so an unrelated report, or a failure while merging, returns the
	// receiver unchanged.
	NISledRunnerResult result = this;

	if (isRelated(report)) {

	    // This cast relies on isRelated having already confirmed the runtime type.
	    NISledRunnerClassReportResultImpl that = (NISledRunnerClassReportResultImpl) report;
	    try {
		// -- some values are taken from this report; others are
		// combined
		if (classPriority != that.classPriority)
		    logger.warning("Inconsistency on classPriority: " + classPriority + " vs "
			+ that.classPriority);

		// A mismatch is only logged. The merged report keeps this report's targetQos, as it does
		// its classPriority.
		if (targetQos != that.targetQos)
		    logger.warning("Inconsistency on targetQos: " + targetQos + " vs "
			+ that.targetQos);

		// With flag values 0 and 1, the AND equals 1 only when both reports carry detailed
		// statistics. The merged report then takes its detailedStatsIncluded and delayCeiling from
		// this report.
		if ((detailedStatsIncluded & that.detailedStatsIncluded) == DETAIL_STATUS_INCLUDED) {
		    if (delayCeiling != that.delayCeiling)
			logger.warning("Inconsistency on delayCeiling: " + delayCeiling + " vs "
			    + that.delayCeiling);

		    // IOPS and KBps are summed. Response time, meanQos and iosDelayFrac are IOPS-weighted
		    // averages using integer division: 100 IOPS at 2000 plus 300 IOPS at 1000 gives
		    // 500000/400 = 1250. Interval fractions are plain means truncated toward zero, so 25
		    // and 30 give 27. Min and max fields take the extremes. The success flag is the AND of
		    // both, and the code is the first nonzero code. Zero denominators yield 0.
		    result = new NISledRunnerClassReportResultImpl(
			timestamp,
			duration,
			classIndex,
			resourceId,
			classPriority,
			avgIops
				+ that.avgIops,
			avgKbps
				+ that.avgKbps,
			(avgIops + that.avgIops == 0) ? 0
				: (avgRespTime * avgIops + that.avgRespTime * that.avgIops)
					/ (avgIops + that.avgIops),
			(avgIops + that.avgIops == 0) ? 0
				: (meanQos * avgIops + that.meanQos * that.avgIops)
					/ (avgIops + that.avgIops), targetQos,
			(lowQosIntervalFrac + that.lowQosIntervalFrac) / 2,
			(ioHelpIntervalFrac + that.ioHelpIntervalFrac) / 2,
			(ioDelayIntervalFrac + that.ioDelayIntervalFrac) / 2,
			((avgDelayedIops + that.avgDelayedIops) == 0) ? 0
				: (delayImpactEstimate * avgDelayedIops + that.delayImpactEstimate
					* that.avgDelayedIops)
					/ (avgDelayedIops + that.avgDelayedIops),
			avgDelayedIops
				+ that.avgDelayedIops,
			detailedStatsIncluded,
			(noIosIntervalFrac + that.noIosIntervalFrac) / 2,
			Math.min(minIops, that.minIops),
			Math.max(maxIops, that.maxIops),
			Math.min(minKbps, that.minKbps),
			Math.max(maxKbps, that.maxKbps),
			Math.min(minRespTime,
				that.minRespTime),
			Math.max(maxRespTime,
				that.maxRespTime),
			(hiUtilIntervalFrac + that.hiUtilIntervalFrac) / 2,
			(veryHiUtilIntervalFrac + that.veryHiUtilIntervalFrac) / 2,
			(hiQosIntervalFrac + that.hiQosIntervalFrac) / 2,
			(iosHelpFrac + that.iosHelpFrac) / 2,
			(ioHelpReqIntervalFrac + that.ioHelpReqIntervalFrac) / 2,
			((avgIops + that.avgIops) == 0) ? 0
				: (iosDelayFrac * avgIops + that.iosDelayFrac * that.avgIops)
					/ (avgIops + that.avgIops), delayCeiling, isSuccessful() && that.isSuccessful(), (getCode()!=0)?getCode():that.getCode());
		} else {
		    // When either side lacks detailed statistics, the short constructor is used. Every
		    // detail field is reset to 0 and the flag to 0, even if one side had details.
		    result = new NISledRunnerClassReportResultImpl(
			timestamp,
			duration, classIndex, resourceId, classPriority, avgIops + that.avgIops,
			avgKbps + that.avgKbps,
			(avgIops + that.avgIops == 0) ? 0
				: (avgRespTime * avgIops + that.avgRespTime * that.avgIops)
					/ (avgIops + that.avgIops),
			(avgIops + that.avgIops == 0) ? 0
				: (meanQos * avgIops + that.meanQos * that.avgIops)
					/ (avgIops + that.avgIops), targetQos,
			(lowQosIntervalFrac + that.lowQosIntervalFrac) / 2,
			(ioHelpIntervalFrac + that.ioHelpIntervalFrac) / 2,
			(ioDelayIntervalFrac + that.ioDelayIntervalFrac) / 2,
			((avgDelayedIops + that.avgDelayedIops) == 0) ? 0
				: (delayImpactEstimate * avgDelayedIops + that.delayImpactEstimate
					* that.avgDelayedIops)
					/ (avgDelayedIops + that.avgDelayedIops),
			avgDelayedIops + that.avgDelayedIops, isSuccessful() && that.isSuccessful(), (getCode()!=0)?getCode():that.getCode());
		}
	    } catch (Throwable e) {
		// errors are logged, not rethrown
		logger.throwable(e);
	    }
	}
	// Returns either the new merged instance or this. Callers must use the return value, because
	// neither input report is modified.
	return result;
    }

    /**
     * Lists the raw stored integers, without the getter scaling, after the superclass text. A null
     * timestamp prints as null.
     */
    public String toString() {
	StringBuffer buffer = new StringBuffer(super.toString()+": Performance Class Report[ ");
	buffer.append("timestamp = " +     (timestamp==null?"null":timestamp.getTime().toString())  + ", ");
	buffer.append("duration = " + duration + ", ");
	buffer.append("classIndex = " + classIndex + ", ");
	buffer.append("resourceId = " + resourceId + ", ");
	buffer.append("classPriority = " + classPriority + ", ");
	buffer.append("avgIops = "+ avgIops + ", ");
	buffer.append("avgKbps = "+ avgKbps + ", ");
	buffer.append("avgRespTime = "+ avgRespTime + ", ");
	buffer.append("meanQos = "+ meanQos + ", ");
	buffer.append("targetQos = "+ targetQos + ", ");
	buffer.append("lowQosIntervalFrac = "+ lowQosIntervalFrac + ", ");
	buffer.append("ioHelpIntervalFrac = "+ ioHelpIntervalFrac + ", ");
	buffer.append("ioDelayIntervalFrac = "+ ioDelayIntervalFrac + ", ");
	buffer.append("delayImpactEstimate = "+ delayImpactEstimate + ", ");
	buffer.append("avgDelayedIops = " + avgDelayedIops);

	// As in getFormattedReport, the detailed fields appear only when the flag is exactly 1, and
	// only then is the flag itself printed.
	if (detailedStatsIncluded == DETAIL_STATUS_INCLUDED) {
	    buffer.append(", detailedStatsIncluded = " + detailedStatsIncluded + ", ");
	    buffer.append("noIosIntervalFrac = "+ noIosIntervalFrac + ", ");
	    buffer.append("minIops = "+ minIops + ", ");
	    buffer.append("maxIops = "+ maxIops + ", ");
	    buffer.append("minKbps = "+ minKbps + ", ");
	    buffer.append("maxKbps = "+ maxKbps + ", ");
	    buffer.append("minRespTime = "+ minRespTime + ", ");
	    buffer.append("maxRespTime = "+ maxRespTime + ", ");
	    buffer.append("hiUtilIntervalFrac = "+ hiUtilIntervalFrac + ", ");
	    buffer.append("veryHiUtilIntervalFrac = "+ veryHiUtilIntervalFrac + ", ");
	    buffer.append("hiQosIntervalFrac = "+ hiQosIntervalFrac + ", ");
	    buffer.append("iosHelpFrac = "+ iosHelpFrac + ", ");
	    buffer.append("ioHelpReqIntervalFrac = "+ ioHelpReqIntervalFrac + ", ");
	    buffer.append("iosDelayFrac = "+ iosDelayFrac + ", ");
	    buffer.append("delayCeiling = "+ delayCeiling);
	}
	buffer.append(" ] ");
	return buffer.toString();
    }

}
