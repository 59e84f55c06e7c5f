package COM.ibm.storage.storwatch.vts;

/**
 * The thresholds of one metric, one TThresholdInfo per report level (0 real time, 1 hourly,
 * 2 daily, 3 weekly, 4 monthly).
 */
public class TMetricThresholds
{
    private String metricKey;

    private TThresholdInfo[] thresholds = new TThresholdInfo[5];

    public void setMetricKey(String value)
    {
        metricKey = value;
    }

    public void setThreshold(int level, TThresholdInfo value)
    {
        thresholds[level] = value;
    }
}
