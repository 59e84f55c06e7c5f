package COM.ibm.storage.storwatch.vts;

import java.util.Hashtable;

/**
 * The metric table: where each metric (by metric key) is kept, loaded from MetricInfoHash.xml.
 * The file holds a Hashtable in the java.beans XML encoding (see TBMLUtil).
 */
public class TMetricInfoTable
{
    private static final TMetricInfoTable instance = new TMetricInfoTable();

    private static Hashtable infoTable = new Hashtable();

    public static TMetricInfoTable getInstance()
    {
        return instance;
    }

    public TMetricInfo get(String key)
    {
        return (TMetricInfo)infoTable.get(key);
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
