package COM.ibm.storage.storwatch.vts;

import java.util.Hashtable;

/**
 * The report column table: each report column (by column key) and the metric it shows, loaded from RColumnHash.xml.
 * The file holds a Hashtable in the java.beans XML encoding (see TBMLUtil).
 */
public class TRColumnTable
{
    private static final TRColumnTable instance = new TRColumnTable();

    private static Hashtable infoTable = new Hashtable();

    public static TRColumnTable getInstance()
    {
        return instance;
    }

    public TRColumn get(String key)
    {
        return (TRColumn)infoTable.get(key);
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
