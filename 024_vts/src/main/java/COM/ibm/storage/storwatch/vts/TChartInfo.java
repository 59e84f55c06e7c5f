package COM.ibm.storage.storwatch.vts;

/**
 * A chart report: the name its labels are looked up under, the group columns of its x axis and
 * the kind of x axis (0 time by report level, 1 values of the first x column, 2 distribution),
 * with the label key of a distribution chart's x axis. The metric columns are the column keys.
 */
public class TChartInfo extends TReportInfo
{
    private String nameRepChrt;
    private String[] xColumns;
    private short xAxisLabelType;
    private String xAxisLabelKey;

    public String getnameRepChrt()
    {
        return nameRepChrt;
    }

    public void setnameRepChrt(String value)
    {
        nameRepChrt = value;
    }

    public String[] getxColumns()
    {
        return xColumns;
    }

    public void setxColumns(String[] value)
    {
        xColumns = value;
    }

    public short getxAxisLabelType()
    {
        return xAxisLabelType;
    }

    public void setxAxisLabelType(short value)
    {
        xAxisLabelType = value;
    }

    public String getxAxisLabelKey()
    {
        return xAxisLabelKey;
    }

    public void setxAxisLabelKey(String value)
    {
        xAxisLabelKey = value;
    }
}
