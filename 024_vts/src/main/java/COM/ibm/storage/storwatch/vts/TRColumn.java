package COM.ibm.storage.storwatch.vts;

/**
 * A report column: the key of the metric it shows.
 */
public class TRColumn
{
    private String metricKey;

    public String getMetricKey()
    {
        return metricKey;
    }

    public void setMetricKey(String value)
    {
        metricKey = value;
    }
}
