package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import java.util.Calendar;

/**
 * Performance class report for one resource and class index over a reporting interval. Raw integer
 * fields are scaled by the getters. Reports for the same sample can be merged with coalesce.
 */
public interface NISledRunnerClassReportResult extends NISledRunnerResult
{
    public int getAvgDelayedIops();

    public int getAvgIops();

    /**
     * The stored value is divided by 1000. For example, 2500 becomes 2.5, which the report prints
     * as MBs per second.
     */
    public double getAvgMbps();

    /**
     * The stored value is divided by 1000, and the report labels the result milliseconds. A stored
     * 12500 prints as 12.5.
     */
    public double getAvgRespTime();

    public int getClassIndex();

    public int getClassPriority();

    /**
     * All fractions, QoS values, the delay impact estimate and the delay ceiling are stored scaled
     * by 100. A stored 2550 returns 25.5, which the report labels as a percentage.
     */
    public double getDelayCeiling();

    public double getDelayImpactEstimate();

    public int getDetailedStatsIncl();

    /**
     * The report prints this value in minutes. isRelated also uses it to scale its time tolerance.
     */
    public int getDuartion();

    public double getHiQosIntervalFrac();

    public double getHiUtilIntervalFrac();

    public double getIoDelayIntervalFrac();

    public double getIoHelpIntervalFrac();

    public double getIoHelpReqIntervalFrac();

    public double getIosDelayedFrac();

    public double getIosHelpFrac();

    public double getLowQosIntervalFrac();

    public int getMaxIops();

    public double getMaxMbps();

    public double getMaxRespTime();

    public double getMeanQos();

    public int getMinIops();

    public double getMinMbps();

    public double getMinRespTime();

    public double getNoIosIntervalFrac();

    public NIResourceID getResourceId();

    public double getTargetQos();

    public Calendar getTimestamp();

    public double getVHiUtilIntervalFrac();

    public String getFormattedReport();

    /**
     * Returns true if the two objects represent the same performance data sample, false otherwise.
     * Values checked: resourceId, duration, classIndex, and the time stamps differ by less than
     * duration * 50 milliseconds.
     *
     * @param r the object to compare to.
     * @return the result of this comparison
     */
    public boolean isRelated(NISledRunnerResult r);

    /**
     * Returns a new report whose values are combined for same resourceId, duration, and
     * classIndex. In other words, coalesces this report plus another report into a single report
     * representing a larger set
     */
    public NISledRunnerResult coalesce(NISledRunnerResult report);
}
