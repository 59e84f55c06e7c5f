/*
 * Per-resource SledRunner report, adding average IOPS, MB/s and response time, interval fractions
 * and a delay estimate to the base timestamp, duration and resource.
 */
package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import java.util.Calendar;

public interface NISledRunnerResourceReportResult extends NISledRunnerResult
{
    public int getAvgDelayedIops();

    public int getAvgIops();

    public double getAvgMbps();

    public double getAvgRespTime();

    public double getDelayImpactEstimate();

    public int getDuartion();

    public double getHiUtilIntervalFrac();

    public double getIoDelayIntervalFrac();

    public double getIoHelpIntervalFrac();

    public NIResourceID getResourceId();

    public Calendar getTimestamp();

    public String getFormattedReport();

    /**
     * isRelated and coalesce are declared again here with the same signatures as in
     * NISledRunnerResult.
     */
    public boolean isRelated(NISledRunnerResult report);

    public NISledRunnerResult coalesce(NISledRunnerResult report);
}
