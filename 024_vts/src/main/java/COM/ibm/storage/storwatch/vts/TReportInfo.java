package COM.ibm.storage.storwatch.vts;

/**
 * A report: its type (0 time report, 1 summary report, 2 report of a whole group, 3 chart), the
 * report group it is read from and the keys of the group columns it shows.
 */
public class TReportInfo
{
    private int reportType;
    private String reportGroupKey;
    private String[] columnKeys;

    public int getreportType()
    {
        return reportType;
    }

    public void setreportType(int value)
    {
        reportType = value;
    }

    public String getReportGroupKey()
    {
        return reportGroupKey;
    }

    public void setReportGroupKey(String value)
    {
        reportGroupKey = value;
    }

    public String[] getcolumnKeys()
    {
        return columnKeys;
    }

    public void setcolumnKeys(String[] value)
    {
        columnKeys = value;
    }
}
