package COM.ibm.storage.storwatch.vts;

import java.util.Hashtable;

/**
 * The report table: each report (by report name; the daily, weekly and monthly form of a report
 * under "DWM" + its name) as a TReportInfo, or a TChartInfo for a chart, loaded from
 * ReportInfoHash.xml. The file holds a Hashtable in the java.beans XML encoding (see TBMLUtil).
 */
public class TReportInfoTable
{
    private static final TReportInfoTable instance = new TReportInfoTable();

    private static Hashtable infoTable = new Hashtable();

    public static TReportInfoTable getInstance()
    {
        return instance;
    }

    public static Object get(String key)
    {
        return key == null ? null : infoTable.get(key);
    }

    /**
     * Replaces the whole table with the one in the file; a file that cannot be read leaves the
     * table as it was.
     */
    public static void loadInfo(String configFilename)
    {
        Hashtable table = (Hashtable)TBMLUtil.loadInfo(configFilename);
        if (table != null)
            infoTable = table;
    }
}
