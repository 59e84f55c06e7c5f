/*
 * Turns gauge definitions into display beans. readSamples queries each metric's table for the
 * gauge's device, keeps the samples inside the date range and joins them by time stamp. toBean
 * then formats each joined row and marks the metrics whose enabled threshold a value reaches.
 * displayGauge keeps every sample, or only the latest numIntervals for real-time or open-ended
 * gauges, while getExceptionReport limits the range to one day and keeps only rows with a
 * threshold hit. The metric details come from metricInfo as parallel Vectors indexed by metric.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Database;

import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The gauge analyzer: reads the samples of a gauge's metrics for its device from the
 * performance tables and hands them back with the metrics' thresholds, either every sample
 * (performance gauge) or only the samples that cross a threshold (exception report).
 */
public class PMGaugeDisplayProc implements PMServiceConstants {

    private static final String THISCLASSNAME = "com.ibm.storage.storwatch.pmgr.PMGaugeDisplayProc";

    /**
     * Shared by all calls and instances; every use formats inside synchronized (stampFormat)
     * because SimpleDateFormat holds mutable state.
     */
    private static final SimpleDateFormat stampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Displays the named gauges, one display bean per gauge definition found.
     */
    public PMGaugeDisplayBean[] displayGauge(String[] gaugeNames) throws PMException, Exception {
        PMGaugeDefinBean[] gbeans = PmgrApplication.gaugeDefine.getGauges(gaugeNames);
        PMGaugeDisplayBean[] beans = new PMGaugeDisplayBean[gbeans.length];
        for (int i = 0; i < gbeans.length; i++) {
            beans[i] = displayGauge(gbeans[i]);
        }
        return beans;
    }

    /**
     * Displays one gauge: every sample of its metrics for its device, from fromDateTime to
     * toDateTime, or the last numIntervals samples when the gauge is real time or names no range.
     */
    public PMGaugeDisplayBean displayGauge(PMGaugeDefinBean gbean) throws PMException, Exception {
        Vector rows = readSamples(gbean, gbean.getFromDateTime(), gbean.getToDateTime());
        // For example, numIntervals 12 with 20 rows drops the 8 oldest; rows are in ascending
        // time, so the last 12 are the newest. A numIntervals of 0 or less keeps every row.
        if ((gbean.isBRealTime() || gbean.getFromDateTime() == null) && gbean.getNumIntervals() > 0) {
            while (rows.size() > gbean.getNumIntervals()) {
                rows.removeElementAt(0);
            }
        }
        return toBean(gbean, rows, PERFGAUGE_DATETIME_HD, false);
    }

    /**
     * The exception report of the named gauge for the day of refDate: the samples of that day in
     * which a metric with an enabled threshold reaches its warning or critical value.
     */
    public PMGaugeDisplayBean getExceptionReport(String gaugeName, Date refDate) throws PMException, Exception {
        PMGaugeDefinBean[] gbeans = PmgrApplication.gaugeDefine.getGauges(new String[] { gaugeName });
        if (gbeans == null || gbeans.length == 0) {
            throw new PMException("GPC004018E");
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(refDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date from = cal.getTime();
        // Adding a calendar day and stepping back one millisecond gives 23:59:59.999 of the same
        // day, even on days that are not 24 hours long; readSamples keeps stamps equal to either
        // bound.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MILLISECOND, -1);
        Date to = cal.getTime();
        Vector rows = readSamples(gbeans[0], from, to);
        return toBean(gbeans[0], rows, EXCEPGAUGE_DATETIME_HD, true);
    }

    /** date, time and device-id columns of the performance tables of a device type */
    private static String[] keyColumns(String deviceType) {
        // Any other type, including null, falls through to the ESS columns.
        if ("SVC".equalsIgnoreCase(deviceType)) {
            return new String[] { LS_DATE_COL, LS_TIME_COL, LS_DEVICEID_COL };
        }
        if ("SFS".equalsIgnoreCase(deviceType)) {
            return new String[] { NP_DATE_COL, NP_TIME_COL, NP_DEVICEID_COL };
        }
        return new String[] { ESS_DATE_COL, ESS_TIME_COL, ESS_DEVICEID_COL };
    }

    private static Hashtable metricInfo(PMGaugeDefinBean gbean) {
        Vector ids = new Vector();
        String[] metrics = gbean.getMetricId();
        for (int i = 0; metrics != null && i < metrics.length; i++) {
            // an exception gauge is stored without metrics: its one metric id is empty
            if (metrics[i].length() > 0) {
                ids.addElement(metrics[i]);
            }
        }
        return PmgrApplication.pmetricinfo.getReportInfoVec(ids);
    }

    /**
     * Rows of [sample time (Date), value of metric 1, value of metric 2, ...] ordered by time; the
     * samples of all metrics are joined by their time stamp.
     */
    private Vector readSamples(PMGaugeDefinBean gbean, Date from, Date to) throws Exception {
        String[] keys = keyColumns(gbean.getDeviceType());
        Hashtable info = metricInfo(gbean);
        Vector tables = (Vector) info.get("dbtableVec");
        Vector columns = (Vector) info.get("metricnameVec");
        // Each joined row holds the time at index 0 and the value of metric m at index m + 1.
        int nMetrics = columns.size();
        java.util.TreeMap byTime = new java.util.TreeMap();
        Database db = null;
        try {
            db = APIFactory.getDatabase(Boolean.FALSE);
            for (int m = 0; m < nMetrics; m++) {
                // The device id is bound as a parameter, but there is no date condition, so all of
                // the device's rows are read and the range test happens below.
                String sql = "SELECT " + keys[0] + ", " + keys[1] + ", " + columns.elementAt(m)
                        + " FROM " + tables.elementAt(m) + " WHERE " + keys[2] + " = ?"
                        + " ORDER BY " + keys[0] + ", " + keys[1];
                PreparedStatement ps = db.dbPrepStatement(sql);
                Vector values = new Vector();
                values.addElement(gbean.getDeviceId());
                Vector result;
                try {
                    result = db.dbQuery(ps, values);
                } finally {
                    // Closed in finally, so a failing query still releases the statement.
                    ps.close();
                }
                for (int r = 0; r < result.size(); r++) {
                    Vector row = (Vector) result.elementAt(r);
                    Date stamp = sampleTime(row.elementAt(0), row.elementAt(1));
                    // Both bounds are inclusive, and a null bound leaves that side open.
                    if ((from != null && stamp.before(from)) || (to != null && stamp.after(to))) {
                        continue;
                    }
                    // Samples of different metrics at the same second share one array: metric 1
                    // and metric 2 both at 10:00 fill slots 1 and 2 of one row, and a metric with
                    // no sample at that time leaves its slot null.
                    Object[] merged = (Object[]) byTime.get(stamp);
                    if (merged == null) {
                        merged = new Object[nMetrics + 1];
                        merged[0] = stamp;
                        byTime.put(stamp, merged);
                    }
                    merged[m + 1] = row.elementAt(2);
                }
            }
        } finally {
            if (db != null) {
                db.dbDrop();
            }
        }
        // The TreeMap is ordered by Date, so the rows come back oldest first.
        return new Vector(byTime.values());
    }

    private static Date sampleTime(Object date, Object time) {
        Calendar d = Calendar.getInstance();
        d.setTime((Date) date);
        // A time column that is not a Date leaves the date value's own time of day in place.
        if (time instanceof Date) {
            Calendar t = Calendar.getInstance();
            t.setTime((Date) time);
            d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
            d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
            d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        }
        // Milliseconds are zeroed so that samples of the same second from different tables give
        // equal keys in readSamples.
        d.set(Calendar.MILLISECOND, 0);
        return d.getTime();
    }

    private static double number(Object o) {
        // A null value becomes NaN, and every comparison with NaN is false, so it never counts as
        // a threshold hit; text that is not a number throws NumberFormatException.
        return (o == null) ? Double.NaN : Double.parseDouble(o.toString().trim());
    }

    private PMGaugeDisplayBean toBean(PMGaugeDefinBean gbean, Vector rows, String timeHeading, boolean exceptionsOnly) {
        Hashtable info = metricInfo(gbean);
        Vector headings = (Vector) info.get("headingVec");
        Vector types = (Vector) info.get("metrictypeVec");
        Vector threshTypes = (Vector) info.get("threshTypeVec");
        Vector crits = (Vector) info.get("threshCvalueVec");
        Vector warns = (Vector) info.get("threshWvalueVec");
        Vector enabled = (Vector) info.get("enabledVec");
        Vector summaries = (Vector) info.get("summarytypeVec");
        int n = headings.size();

        boolean[] isThresh = new boolean[n];
        boolean[] isEnabThresh = new boolean[n];
        double[] crit = new double[n];
        double[] warn = new double[n];
        String[] yAxis = new String[n];
        boolean[] bMax = new boolean[n];
        // Column headings: index 0 is the time heading passed in, and index i + 1 is the heading
        // of metric i, matching the cells built below.
        String[] headingKeys = new String[n + 1];
        headingKeys[0] = timeHeading;
        for (int i = 0; i < n; i++) {
            headingKeys[i + 1] = (String) headings.elementAt(i);
            yAxis[i] = (String) types.elementAt(i);
            bMax[i] = PM_MAXMETRIC.equals(summaries.elementAt(i));
            isThresh[i] = PMTHRESH_EXISTS.equals(threshTypes.elementAt(i));
            // A threshold counts only when it exists and its enabled flag is the string 1; metrics
            // without a threshold get 0.0 for both values.
            isEnabThresh[i] = isThresh[i] && "1".equals(enabled.elementAt(i));
            crit[i] = isThresh[i] ? number(crits.elementAt(i)) : 0.0;
            warn[i] = isThresh[i] ? number(warns.elementAt(i)) : 0.0;
        }

        Vector data = new Vector();
        Vector times = new Vector();
        for (int r = 0; r < rows.size(); r++) {
            Object[] row = (Object[]) rows.elementAt(r);
            boolean exception = false;
            String[] cells = new String[n + 1];
            synchronized (stampFormat) { cells[0] = stampFormat.format((Date) row[0]); }
            for (int i = 0; i < n; i++) {
                // A missing value shows as an empty cell.
                cells[i + 1] = (row[i + 1] == null) ? "" : row[i + 1].toString().trim();
                if (isEnabThresh[i] && row[i + 1] != null) {
                    double v = number(row[i + 1]);
                    // For example, with warning 80 and critical 90, a value of 85 or 95 marks the
                    // row and 79 does not.
                    if (v >= warn[i] || v >= crit[i]) {
                        exception = true;
                    }
                }
            }
            if (exceptionsOnly && !exception) {
                continue;
            }
            PMDataRowBean rowBean = new PMDataRowBean();
            rowBean.setGaugeData(cells);
            data.addElement(rowBean);
            // times stays parallel to data, so each sample time matches the row bean at the same
            // index.
            times.addElement(row[0]);
        }

        PMGaugeDisplayBean bean = new PMGaugeDisplayBean();
        bean.setGbean(gbean);
        bean.setIsThresh(isThresh);
        bean.setIsEnabThresh(isEnabThresh);
        bean.setCritThresh(crit);
        bean.setWarnThresh(warn);
        bean.setYAxisType(yAxis);
        bean.setBMax(bMax);
        bean.setHeadingKeys(headingKeys);
        Date[] sampTimes = new Date[times.size()];
        times.copyInto(sampTimes);
        bean.setSampDateTime(sampTimes);
        // Rows are oldest first, so the last time is the latest; with no rows it is null.
        bean.setLatestDCTime(sampTimes.length > 0 ? sampTimes[sampTimes.length - 1] : null);
        PMDataRowBean[] gdata = new PMDataRowBean[data.size()];
        data.copyInto(gdata);
        bean.setGdata(gdata);
        return bean;
    }
}
