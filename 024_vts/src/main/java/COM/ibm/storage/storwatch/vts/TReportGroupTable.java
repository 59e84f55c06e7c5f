package COM.ibm.storage.storwatch.vts;

import java.util.Hashtable;

/**
 * The report group table: each report group (by group key) and the columns it queries, loaded from ReportGroupHash.xml.
 * The file holds a Hashtable in the java.beans XML encoding (see TBMLUtil).
 */
public class TReportGroupTable
{
    private static final TReportGroupTable instance = new TReportGroupTable();

    private static Hashtable infoTable = new Hashtable();

    public static TReportGroupTable getInstance()
    {
        return instance;
    }

    public TReportGroup get(String key)
    {
        return (TReportGroup)infoTable.get(key);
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
