package COM.ibm.storage.storwatch.vts;

/**
 * Where a metric is kept: the table and the column (its metric name, as it is selected) of the
 * VTS reporting database.
 */
public class TMetricInfo
{
    private String metricName;
    private String tableName;

    public String getMetricName()
    {
        return metricName;
    }

    public void setMetricName(String value)
    {
        metricName = value;
    }

    public String getTableName()
    {
        return tableName;
    }

    public void setTableName(String value)
    {
        tableName = value;
    }
}
