package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * Helpers of the VTS report processors: the date and time formats of the reporting tables, the
 * mapping of report columns to the tables and columns of their metrics, and the parts of the
 * report queries.
 */
public class TReqProcUtil
{
    /** dates as the reporting tables keep them */
    public static final SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd") {
        public synchronized StringBuffer format(Date d, StringBuffer sb, FieldPosition p) { return super.format(d, sb, p); }
    };

    /** times as the report requests give them */
    public static final SimpleDateFormat vtsTimeFormat = new SimpleDateFormat("HH:mm") {
        public synchronized StringBuffer format(Date d, StringBuffer sb, FieldPosition p) { return super.format(d, sb, p); }
        public synchronized Date parse(String s, ParsePosition p) { return super.parse(s, p); }
    };

    /** times as the reporting tables keep them */
    static final SimpleDateFormat sqlTimeFormat = new SimpleDateFormat("HH:mm:ss") {
        public synchronized StringBuffer format(Date d, StringBuffer sb, FieldPosition p) { return super.format(d, sb, p); }
    };

    /** the metric of the column key */
    static TMetricInfo metricInfo(String columnKey)
    {
        TRColumn column = TRColumnTable.getInstance().get(columnKey);
        return TMetricInfoTable.getInstance().get(column.getMetricKey());
    }

    /**
     * The column each report column is selected as, qualified by its table, in the order of the
     * keys.
     */
    public static String[] mapToMetricNames(String[] columnKeys)
    {
        String[] names = new String[columnKeys.length];
        for (int i = 0; i < columnKeys.length; i++)
        {
            TMetricInfo info = metricInfo(columnKeys[i]);
            names[i] = info.getTableName() + "." + info.getMetricName();
        }
        return names;
    }

    /**
     * The table of each report column, in the order of the keys (for groups that read several
     * tables).
     */
    public static String[] mapToTableNamesSummary(String[] columnKeys)
    {
        String[] names = new String[columnKeys.length];
        for (int i = 0; i < columnKeys.length; i++)
            names[i] = metricInfo(columnKeys[i]).getTableName();
        return names;
    }

    /**
     * The one table the columns of a group are read from: that of the first column.
     */
    public static String mapToTableNames(String[] columnKeys)
    {
        return metricInfo(columnKeys[0]).getTableName();
    }

    /**
     * The condition that keeps the rows of the table (prefix) from the date and time "from" to
     * the date and time "to", both included.
     */
    public static String buildTimeFilter(Date from, Date to, String prefix, String level)
    {
        String fromDate = sqlDateFormat.format(from), fromTime = sqlTimeFormat.format(from);
        String toDate = sqlDateFormat.format(to), toTime = sqlTimeFormat.format(to);
        return "(" + prefix + ".DATE > '" + fromDate + "' OR (" + prefix + ".DATE = '" + fromDate + "' AND " + prefix + ".TIME >= '"
            + fromTime + "')) AND (" + prefix + ".DATE < '" + toDate + "' OR (" + prefix + ".DATE = '" + toDate + "' AND " + prefix
            + ".TIME <= '" + toTime + "'))";
    }

    /**
     * For each metric, the lowest and highest value it takes for the system (sysID) and report
     * level (level) from the day sqlFromDate to the day sqlToDate.
     */
    public static TValueRange[][] generateCarryOverRange(Properties prop, String[] metricKey, Database db) throws DBException
    {
        TValueRange[][] ranges = new TValueRange[metricKey.length][];
        for (int i = 0; i < metricKey.length; i++)
        {
            TMetricInfo info = TMetricInfoTable.getInstance().get(metricKey[i]);
            String sql = "SELECT MIN(" + info.getMetricName() + "), MAX(" + info.getMetricName() + ") FROM " + info.getTableName()
                + " WHERE SYSID = ? AND LEVEL = ? AND DATE >= ? AND DATE <= ?";
            Vector values = new Vector();
            values.addElement(prop.getProperty("sysID"));
            values.addElement(prop.getProperty("level"));
            values.addElement(java.sql.Date.valueOf(prop.getProperty("sqlFromDate")));
            values.addElement(java.sql.Date.valueOf(prop.getProperty("sqlToDate")));
            PreparedStatement ps = db.dbPrepStatement(sql);
            try
            {
                Vector row = (Vector)db.dbQuery(ps, values).elementAt(0);
                ranges[i] = new TValueRange[] { new TValueRange(row.elementAt(0), row.elementAt(1)) };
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
        return ranges;
    }

    /**
     * Fills rBean with the columns of vBean (read for the group columns) that the report shows,
     * in the order of the report's column keys.
     */
    public static void NCreateReportBean(Properties prop, VtsCommonBean vBean, VtsCommonBean rBean, String[] groupColumnKeys,
                                         String[] reqColumnKeys, String reportName)
    {
        int[] indices = VtsChartUtil.getChartColIndices(reqColumnKeys, groupColumnKeys);
        TReportColumn[] columns = new TReportColumn[indices.length];
        for (int i = 0; i < indices.length; i++)
            columns[i] = vBean.getReportColumns(indices[i]);
        rBean.setReportColumns(columns);
    }
}
