package COM.ibm.storage.storwatch.vts;

/**
 * The data of one chart, as VtsJspCharts.jsp draws it: the axis labels and the values, each list
 * separated by ";", whether rows were cut to the chart's limit, and the width and format of the
 * value labels.
 */
public class TChartDataInfo
{
    private TChartInfo refChartInfo;
    private String axis1;
    private String axis2;
    private String values;
    private boolean isTruncated = false;
    private int cFloatData;
    private int cFormat;

    public TChartInfo getrefChartInfo()
    {
        return refChartInfo;
    }

    public void setrefChartInfo(TChartInfo value)
    {
        refChartInfo = value;
    }

    public String getaxis1()
    {
        return axis1;
    }

    public void setaxis1(String value)
    {
        axis1 = value;
    }

    public String getaxis2()
    {
        return axis2;
    }

    public void setaxis2(String value)
    {
        axis2 = value;
    }

    public String getvalues()
    {
        return values;
    }

    public void setvalues(String value)
    {
        values = value;
    }

    public boolean getisTruncated()
    {
        return isTruncated;
    }

    public void setisTruncated(boolean value)
    {
        isTruncated = value;
    }

    public int getCFloatData()
    {
        return cFloatData;
    }

    public void setCFloatData(int value)
    {
        cFloatData = value;
    }

    public int getCFormat()
    {
        return cFormat;
    }

    public void setCFormat(int value)
    {
        cFormat = value;
    }
}
