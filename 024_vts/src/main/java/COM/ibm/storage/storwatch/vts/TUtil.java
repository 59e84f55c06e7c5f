package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * Helpers shared by the VTS application classes.
 */
public class TUtil
{
    /**
     * Writes the exception to the message log and to the trace; without a writer, to those of
     * the VTS application.
     */
    public static void logException(Throwable e, MessageWriter messageWriter)
    {
        if (messageWriter == null)
            messageWriter = ((MessagesAPI) APIFactory.getAPI("MessagesAPI")).createMessageWriter(
                APIFactory.getInstalledLocale(), "VTS", "COM.ibm.storage.storwatch.vts.resources.VtsApplication");
        messageWriter.writeException(e);
        messageWriter.traceException(e);
    }

    /**
     * The short date format of the locale, with the year in four digits (MM/dd/yyyy in the
     * United States).
     */
    public static SimpleDateFormat getVTSDateFormat(Locale loc)
    {
        String pattern = ((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT, loc)).toPattern();
        if (pattern.indexOf("yyyy") < 0)
            pattern = pattern.replaceAll("y+", "yyyy");
        return new SimpleDateFormat(pattern, loc);
    }

    /**
     * The date and time of the newest data collected for the systems of a kind: 1 all systems,
     * 2 all VTSs, 3 all libraries, 4 all peer-to-peer composites. Null when none has data.
     */
    public static Date getLatestDataCollectionDate(short kind)
    {
        Date latest = null;
        for (Enumeration e = TAssetTable.elements(); e.hasMoreElements(); )
        {
            TAsset asset = (TAsset)e.nextElement();
            if (kind == 1 || (kind == 2 && asset instanceof TVAsset) || (kind == 3 && asset instanceof TSAsset)
                || (kind == 4 && asset instanceof TGAsset))
            {
                Date d = getLatestDataCollectionDate(asset.getSysid());
                if (d != null && (latest == null || d.after(latest)))
                    latest = d;
            }
        }
        return latest;
    }

    /**
     * The date and time of the newest data collected for the system (table TVPERF), or null
     * when it has none.
     */
    public static Date getLatestDataCollectionDate(String sysID)
    {
        Database db = null;
        try
        {
            db = APIFactory.getDatabase(true);
            Vector row = query(db, "SELECT MAX(DATE) FROM TVPERF WHERE SYSID = ?", new Object[] { sysID });
            if (row.elementAt(0) == null)
                return null;
            java.sql.Date date = (java.sql.Date)row.elementAt(0);
            row = query(db, "SELECT MAX(TIME) FROM TVPERF WHERE SYSID = ? AND DATE = ?", new Object[] { sysID, date });
            java.sql.Time time = (java.sql.Time)row.elementAt(0);
            return java.sql.Timestamp.valueOf(date.toString() + " " + (time == null ? "00:00:00" : time.toString()));
        }
        catch (DBException e)
        {
            logException(e, null);
            return null;
        }
        finally
        {
            if (db != null)
                db.dbDrop();
        }
    }

    /** the first row of the query */
    private static Vector query(Database db, String sql, Object[] values) throws DBException
    {
        Vector v = new Vector();
        for (int i = 0; i < values.length; i++)
            v.addElement(values[i]);
        PreparedStatement ps = db.dbPrepStatement(sql);
        try
        {
            return (Vector)db.dbQuery(ps, v).elementAt(0);
        }
        finally
        {
            try
            {
                ps.close();
            }
            catch (SQLException e)
            {
                // already closed
            }
        }
    }
}
