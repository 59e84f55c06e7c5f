/*
 * Keeps a static map from system ID to TAsset, which initialize rebuilds from the TASSET rows and
 * which getAsset and elements read. initialize fills a new Hashtable and assigns it only after all
 * rows are read, so the previous map stays in use until then. On a database error the error is
 * logged and the previous map is kept. Until initialize first runs, the map is empty.
 */
package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The systems the VTS reports know of, by system ID, loaded from table TASSET (SYSID, SYSNAME,
 * SYSTYPE, LIBID, GEMID).
 */
public class TAssetTable
{
    private static Hashtable assets = new Hashtable();

    public static TAsset getAsset(String sysId)
    {
        // A null ID returns null here, since Hashtable.get throws on a null key.
        return sysId == null ? null : (TAsset)assets.get(sysId);
    }

    public static Enumeration elements()
    {
        return assets.elements();
    }

    /**
     * Loads the systems from the database, replacing those loaded before. Types B18 and B16 are
     * VTSs, GEM composites, all others libraries.
     */
    public static void initialize()
    {
        Database db = null;
        try
        {
            db = APIFactory.getDatabase(true);
            Vector tables = new Vector(1);
            tables.addElement("TASSET");
            Vector columns = new Vector(5);
            columns.addElement("SYSID");
            columns.addElement("SYSNAME");
            columns.addElement("SYSTYPE");
            columns.addElement("LIBID");
            columns.addElement("GEMID");
            Vector rows = db.dbQuery(tables, columns);
            Hashtable table = new Hashtable();
            for (int i = 0; i < rows.size(); i++)
            {
                Vector row = (Vector)rows.elementAt(i);
                String id = trim(row.elementAt(0)), name = trim(row.elementAt(1)), type = trim(row.elementAt(2));
                TAsset asset;
                // Types are compared after trimming, so a padded "B18 " still matches; only VTS
                // assets take the LIBID and GEMID columns.
                if ("B18".equals(type) || TJspUtil.STRING_B16.equals(type))
                    asset = new TVAsset(id, name, type, trim(row.elementAt(3)), trim(row.elementAt(4)));
                else if ("GEM".equals(type))
                    asset = new TGAsset(id, name, type);
                else
                    asset = new TSAsset(id, name, type);
                // With a repeated SYSID, the last row read wins.
                table.put(id, asset);
            }
            assets = table;
        }
        catch (DBException e)
        {
            TUtil.logException(e, null);
        }
        finally
        {
            if (db != null)
                db.dbDrop();
        }
    }

    /**
     * Gives the trimmed text of a column value, or null for a null column; TDataSourceTable uses
     * it too.
     */
    static String trim(Object o)
    {
        return o == null ? null : o.toString().trim();
    }
}
