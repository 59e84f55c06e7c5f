/*
 * Turns a summary-report request into a report bean. ProcessSummaryReports looks up the report
 * group and has CreateSumryReportGroupBean fill the group bean. It then builds the display bean
 * from that bean with TReqProcUtil and stores it in the context under VtsGlobalBean for the
 * reports JSP. CreateSumryReportGroupBean builds one SQL query over the group's tables, runs it
 * once per system that systems() selects, and keeps the first row each run returns. That row is
 * the newest, since rows are sorted by date and time descending. A null bean, from a database
 * error or when no system has data, sends the request to the no-report JSP.
 */
package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.MessageWriter;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * TSummaryReportProc
 *
 * Processes the summary reports: one row for each system the request selects (sysID: a system
 * ID, or ALL_SYSTEMS, ALL_VTS, ALL_LIBRARIES, ALL_PTP), holding the newest values of the report
 * group's metrics at the requested level up to the end of the report span.
 */
public class TSummaryReportProc
{
    private Locale loc;
    private MessageWriter mw;
    private ResourceBundle rb;

    public TSummaryReportProc(Locale lc, MessageWriter mw, ResourceBundle rb)
    {
        this.loc = lc;
        this.mw = mw;
        this.rb = rb;
    }

    /**
     * Builds the report bean of a summary report and returns the JSP that shows it, or the
     * no-report page when no selected system has data.
     */
    public Properties ProcessSummaryReports(TReportInfo reqInfo, Properties prop, VtsCommonBean vBean, Context cxt,
                                            boolean isManageEtlPage)
    {
        Properties localProp = new Properties();
        TReportGroup reportGroup = TReportGroupTable.getInstance().get(reqInfo.getReportGroupKey());
        String[] groupColumnKeys = reportGroup.getGroupColumnKeys();
        // vBean is replaced by the filled bean, or by null, which picks the no-report page below.
        vBean = CreateSumryReportGroupBean(prop, groupColumnKeys, vBean, reportGroup.getGroupName(), cxt);
        if (vBean == null)
        {
            localProp.put("JSPname", "/StorWatch/Apps/Vts/template/VtsJspNoReport.jsp");
            return localProp;
        }
        VtsCommonBean rBean = new VtsCommonBean();
        TReqProcUtil.NCreateReportBean(prop, vBean, rBean, groupColumnKeys, reqInfo.getcolumnKeys(), prop.getProperty("reportName"));
        cxt.setAttr("VtsGlobalBean", rBean);
        cxt.setAttr("manageEtlPage", Boolean.valueOf(isManageEtlPage));
        localProp.put("JSPname", "/StorWatch/Apps/Vts/template/VtsJspReports.jsp");
        return localProp;
    }

    /**
     * Fills vBean with one TReportColumn per group column, one row per selected system that has
     * data. Returns null when none has.
     */
    public VtsCommonBean CreateSumryReportGroupBean(Properties prop, String[] GroupColumnKeys, VtsCommonBean vBean, String groupName,
                                                    Context cxt)
    {
        String[] metricNames = TReqProcUtil.mapToMetricNames(GroupColumnKeys);
        String[] tableList = TReqProcUtil.mapToTableNamesSummary(GroupColumnKeys);
        Vector tables = new Vector();
        // Several column keys can map to the same table, so each table is listed once, trimmed, in
        // first-seen order, and the FROM clause names no table twice.
        for (int i = 0; i < tableList.length; i++)
            if (!tables.contains(tableList[i].trim()))
                tables.addElement(tableList[i].trim());
        // The first table drives the filters and the ordering; GroupColumnKeys must not be empty,
        // or elementAt(0) throws.
        String first = (String)tables.elementAt(0);
        String level = prop.getProperty("level");
        Date to = (Date)prop.get("toDateTime");

        StringBuffer sql = new StringBuffer("SELECT ");
        for (int i = 0; i < metricNames.length; i++)
            sql.append(i > 0 ? ", " : "").append(metricNames[i]);
        sql.append(" FROM ");
        for (int i = 0; i < tables.size(); i++)
            sql.append(i > 0 ? ", " : "").append(tables.elementAt(i));
        // Placeholders are bound in the order they appear: SYSID, then LEVEL if a level was given,
        // then the end date twice and the end time; the loop further down adds values in exactly
        // this order.
        sql.append(" WHERE ").append(first).append(".SYSID = ?");
        if (level != null)
            sql.append(" AND ").append(first).append(".LEVEL = ?");
        // Keeps rows up to and including the end moment. For an end of day D at 14:00, a row of D
        // at 14:00 is kept, a row of D at 14:15 is not, and any row of an earlier day is kept.
        if (to != null)
            sql.append(" AND (").append(first).append(".DATE < ? OR (").append(first).append(".DATE = ? AND ").append(first)
               .append(".TIME <= ?))");
        // Each other table is joined to the first on system, date, time and level, so one result
        // row combines the metrics of a single sample.
        for (int i = 1; i < tables.size(); i++)
        {
            String t = (String)tables.elementAt(i);
            sql.append(" AND ").append(t).append(".SYSID = ").append(first).append(".SYSID AND ").append(t).append(".DATE = ")
               .append(first).append(".DATE AND ").append(t).append(".TIME = ").append(first).append(".TIME AND ").append(t)
               .append(".LEVEL = ").append(first).append(".LEVEL");
        }
        // Newest first, so the first row of a result is the latest sample up to the end moment.
        sql.append(" ORDER BY ").append(first).append(".DATE DESC, ").append(first).append(".TIME DESC");

        Vector rows = new Vector();
        Database db = null;
        try
        {
            db = APIFactory.getDatabase(true);
            // One statement is prepared and reused for every system; only the bound values change.
            PreparedStatement ps = db.dbPrepStatement(sql.toString());
            try
            {
                Vector systems = systems(prop.getProperty("sysID"));
                for (int s = 0; s < systems.size(); s++)
                {
                    Vector values = new Vector();
                    values.addElement(systems.elementAt(s));
                    if (level != null)
                        values.addElement(level);
                    if (to != null)
                    {
                        // The end moment is split into a SQL date and a SQL time by formatting it
                        // with TReqProcUtil's formats and parsing the text back; the date is bound
                        // twice, once for each DATE placeholder.
                        java.sql.Date day = java.sql.Date.valueOf(TReqProcUtil.sqlDateFormat.format(to));
                        values.addElement(day);
                        values.addElement(day);
                        values.addElement(java.sql.Time.valueOf(TReqProcUtil.sqlTimeFormat.format(to)));
                    }
                    Vector result = db.dbQuery(ps, values);
                    // A system with no matching row is left out, so rows may hold fewer entries
                    // than there are systems.
                    if (!result.isEmpty())
                        rows.addElement(result.elementAt(0));
                }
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
        catch (DBException e)
        {
            TUtil.logException(e, mw);
            // A database error yields no report at all, even if some systems were already read.
            return null;
        }
        finally
        {
            // The connection is dropped on every path, after the statement has been closed.
            if (db != null)
                db.dbDrop();
        }
        if (rows.isEmpty())
            return null;

        // Pivots the rows into columns: column i takes element i of each row, so key i must map to
        // select position i. For example, two systems and three keys give three columns of two
        // values each.
        TReportColumn[] columns = new TReportColumn[GroupColumnKeys.length];
        for (int i = 0; i < columns.length; i++)
        {
            Object[] data = new Object[rows.size()];
            for (int j = 0; j < data.length; j++)
                data[j] = ((Vector)rows.elementAt(j)).elementAt(i);
            columns[i] = new TReportColumn();
            columns[i].setRColumn(TRColumnTable.getInstance().get(GroupColumnKeys[i]));
            columns[i].setColumnData(data);
        }
        vBean.setReportColumns(columns);
        return vBean;
    }

    /** the IDs of the systems sysID selects, in the order of their IDs */
    static Vector systems(String sysID)
    {
        Vector ids = new Vector();
        // A null sysID is treated as ALL_SYSTEMS.
        boolean all = sysID == null || sysID.equals("ALL_SYSTEMS");
        // Any value other than the four keywords is taken as one system ID and returned alone,
        // without checking the asset table.
        if (!all && !sysID.equals("ALL_VTS") && !sysID.equals("ALL_LIBRARIES") && !sysID.equals("ALL_PTP"))
        {
            ids.addElement(sysID);
            return ids;
        }
        for (Enumeration e = TAssetTable.elements(); e.hasMoreElements(); )
        {
            TAsset a = (TAsset)e.nextElement();
            // For a group keyword, each asset is matched by its class: TVAsset for ALL_VTS,
            // TSAsset for ALL_LIBRARIES, TGAsset for ALL_PTP.
            if (all || (sysID.equals("ALL_VTS") && a instanceof TVAsset) || (sysID.equals("ALL_LIBRARIES") && a instanceof TSAsset)
                || (sysID.equals("ALL_PTP") && a instanceof TGAsset))
                ids.addElement(a.getSysid());
        }
        // Sorting puts the report rows in ID order, whatever order the asset table enumerates them
        // in.
        java.util.Collections.sort(ids);
        return ids;
    }
}
