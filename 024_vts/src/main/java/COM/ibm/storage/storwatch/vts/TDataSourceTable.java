package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The data sources of the systems, by system ID, loaded from table TDATASRC (SYSID, IPADDR: one
 * row for each node address of a system).
 */
public class TDataSourceTable
{
    private static Hashtable sources = new Hashtable();

    public static TDataSource getDataSource(String sysId)
    {
        return sysId == null ? null : (TDataSource)sources.get(sysId);
    }

    /**
     * Loads the data sources from the database, replacing those loaded before. An address that
     * does not resolve is left out.
     */
    public static void initialize()
    {
        Database db = null;
        try
        {
            db = APIFactory.getDatabase(true);
            Vector tables = new Vector(1);
            tables.addElement("TDATASRC");
            Vector columns = new Vector(2);
            columns.addElement("SYSID");
            columns.addElement("IPADDR");
            Vector rows = db.dbQuery(tables, columns, "ORDER BY SYSID");
            Hashtable table = new Hashtable();
            for (int i = 0; i < rows.size(); i++)
            {
                Vector row = (Vector)rows.elementAt(i);
                String id = TAssetTable.trim(row.elementAt(0));
                TDataSource src = (TDataSource)table.get(id);
                if (src == null)
                {
                    src = new TDataSource(id);
                    table.put(id, src);
                }
                try
                {
                    src.getNodeAddresses().addElement(InetAddress.getByName(TAssetTable.trim(row.elementAt(1))));
                }
                catch (UnknownHostException e)
                {
                    TUtil.logException(e, null);
                }
            }
            sources = table;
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
}
