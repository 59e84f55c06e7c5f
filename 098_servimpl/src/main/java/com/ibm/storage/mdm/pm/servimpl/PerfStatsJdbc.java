package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.client.PerfStatsProxy;
import com.ibm.storage.mdm.pm.client.PerfStatsService;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.EssClusterStatsData;
import com.ibm.storage.mdm.pm.data.EssRankStatsData;
import com.ibm.storage.mdm.pm.data.EssVolStatsData;
import com.ibm.websphere.ce.cm.StaleConnectionException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

/**
 * JDBC implementation of PerfStatsService that reads the VPCCH, VPCRK and VPCLUS stats tables. Two
 * caches are loaded lazily on first lookup: ESS serial number to ESS ID, and rank configuration
 * per serial. A lookup that misses reloads its cache at most once before giving up.
 */
public class PerfStatsJdbc implements PerfStatsService
{
    private Properties propEnv = null;
    private DataSource dsStatsDB = null;

    private Hashtable htEssCache = null;
    private Hashtable htRankCache = null;

    private static final NumberFormat nfSql;

    /**
     * Indexes into FLD_TBL_SERVER and FLD_TBL_DEVICE. Both arrays must keep the order begin date,
     * end date, begin time, end time.
     */
    private static final short PC_DATE_B = 0;
    private static final short PC_DATE_E = 1;
    private static final short PC_TIME_B = 2;
    private static final short PC_TIME_E = 3;

    private static final String[] FLD_TBL_SERVER = new String[] { "PC_DATE_B", "PC_DATE_E", "PC_TIME_B", "PC_TIME_E" };
    private static final String[] FLD_TBL_DEVICE = new String[] { "PC_DEV_DATE_B", "PC_DEV_DATE_E", "PC_DEV_TIME_B", "PC_DEV_TIME_E" };

    /**
     * Table names, also passed to getStatsData to select the object type built for each row.
     */
    static final String VOL_QUERY = "VPCCH";
    static final String RANK_QUERY = "VPCRK";
    static final String CLUS_QUERY = "VPCLUS";

    /**
     * A two-digit minimum pads month, day, hour, minute and second (5 becomes 05). Turning off
     * grouping keeps a four-digit year free of separators, and zero fraction digits keeps every
     * value an integer.
     */
    static
    {
        nfSql = NumberFormat.getInstance();
        nfSql.setMaximumFractionDigits(0);
        nfSql.setMinimumIntegerDigits(2);
        nfSql.setGroupingUsed(false);
    }

    /**
     * Creates the service, obtaining the stats data source from the given environment properties.
     *
     * @param propEnv environment properties
     * @param user
     * @param password
     * @throws Exception
     */
    public PerfStatsJdbc(Properties propEnv, String user, String password) throws Exception
    {
        this.propEnv = propEnv;

        dsStatsDB = PerfStatsProxy.getDataSource(propEnv);

        // Both caches stay null until the first lookup loads them.
        htRankCache = null;
        htEssCache = null;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.client.PerfStatsService#getVolStatsData(com.ibm.storage.mdm.pm.data.AdvisorNodeEss, java.util.Calendar, boolean)
     */
    public EssVolStatsData getVolStatsData(AdvisorNodeEss ainfo, Calendar dtTime, boolean bUseDeviceTimes)
        throws SQLException
    {
        Object oTemp = null;
        EssVolStatsData osrVal = null;
        PerfStatsJdbcIterator ilrVal = null;

        // node type 4 = LUN
        if((ainfo != null) && (ainfo.getType() == 4))
        {
            // construct SQL request for single time for this definition
            String sSQL = buildSqlQuery(VOL_QUERY, ainfo, true, dtTime, null, dtTime, null, bUseDeviceTimes);

            // retrieve stats nearest to requested time
            ilrVal = getStatsData(sSQL, VOL_QUERY);
            try
            {

            // test for results set containing results
            if(ilrVal.hasNext())
            {
                osrVal = (EssVolStatsData)ilrVal.next();
            }
            
            }
            finally
            {
            // Only the first matching row is used. The query has no ORDER BY, so with several
            // exact matches the row returned depends on the database. Closing releases the
            // connection the iterator holds.
            ilrVal.close();
            }
        }
        else
            throw new IllegalArgumentException("Invalid node object specified; not a LUN node (" + (ainfo == null ? "null" : ainfo.getType() + "") + ").");
        return osrVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.client.PerfStatsService#getVolStatsIterator(com.ibm.storage.mdm.pm.data.AdvisorNodeEss, java.util.Calendar, java.util.Calendar, java.util.Calendar, java.util.Calendar, boolean)
     */
    public Iterator getVolStatsIterator(AdvisorNodeEss ainfo, Calendar dtTimeBegin, Calendar dtTimeEnd, Calendar dtDayBegin, Calendar dtDayEnd, boolean bUseDeviceTimes)
        throws SQLException
    {
        Object oTemp = null;
        PerfStatsJdbcIterator ilrVal = null;

        // no node (whole table), or node type LUN (4), DA (3), system (1), rank (6) or cluster (5)
        if((ainfo == null) || ((ainfo.getType() == 4) || (ainfo.getType() == 6) || (ainfo.getType() == 5) || (ainfo.getType() == 3) || (ainfo.getType() == 1)))
        {
            // construct SQL request for time span for this definition
            String sSQL = buildSqlQuery(VOL_QUERY, ainfo, false, dtTimeBegin, dtTimeEnd, dtDayBegin, dtDayEnd, bUseDeviceTimes);

            // retrieve stats for the requested time span
            ilrVal = getStatsData(sSQL, VOL_QUERY);
        }
        else
            throw new IllegalArgumentException("Invalid node object specified; neither a System, cluster, device adapter, rank, or LUN node (" + ainfo.getType() + ").");
        // The returned iterator keeps its connection, statement and result set open; the caller
        // must close it.
        return ilrVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.client.PerfStatsService#getRankStatsData(com.ibm.storage.mdm.pm.data.AdvisorNodeEss, java.util.Calendar, boolean)
     */
    public EssRankStatsData getRankStatsData(AdvisorNodeEss ainfo, Calendar dtTime, boolean bUseDeviceTimes)
        throws SQLException
    {
        Object oTemp = null;
        EssRankStatsData osrVal = null;
        PerfStatsJdbcIterator ilrVal = null;

        // node type 6 = rank
        if((ainfo != null) && (ainfo.getType() == 6))
        {
            // construct SQL request for single time for this definition
            String sSQL = buildSqlQuery(RANK_QUERY, ainfo, true, dtTime, null, dtTime, null, bUseDeviceTimes);

            // retrieve stats nearest to requested time
            ilrVal = getStatsData(sSQL, RANK_QUERY);
            try
            {

            // test for results set containing results
            if(ilrVal.hasNext())
            {
                osrVal = (EssRankStatsData)ilrVal.next();
            }
            
            }
            finally
            {
            ilrVal.close();
            }
        }
        else
            throw new IllegalArgumentException("Invalid node object specified; not a rank node (" + (ainfo == null ? "null" : ainfo.getType() + "") + ").");
        return osrVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.client.PerfStatsService#getRankStatsIterator(com.ibm.storage.mdm.pm.data.AdvisorNodeEss, java.util.Calendar, java.util.Calendar, java.util.Calendar, java.util.Calendar, boolean)
     */
    public Iterator getRankStatsIterator(AdvisorNodeEss ainfo, Calendar dtTimeBegin, Calendar dtTimeEnd, Calendar dtDayBegin, Calendar dtDayEnd, boolean bUseDeviceTimes)
        throws SQLException
    {
        Object oTemp = null;
        PerfStatsJdbcIterator ilrVal = null;

        // no node (whole table), or node type rank (6), DA (3), cluster (5) or system (1)
        if((ainfo == null) || ((ainfo.getType() == 6) || (ainfo.getType() == 1) || (ainfo.getType() == 3) || (ainfo.getType() == 5)))
        {
            // construct SQL request for time span for this definition
            String sSQL = buildSqlQuery(RANK_QUERY, ainfo, false, dtTimeBegin, dtTimeEnd, dtDayBegin, dtDayEnd, bUseDeviceTimes);

            // retrieve stats for the requested time span
            ilrVal = getStatsData(sSQL, RANK_QUERY);
        }
        else
            throw new IllegalArgumentException("Invalid rank object specified; not a system, cluster, device adapter, or RANK node (" + ainfo.getType() + ").");
        return ilrVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.client.PerfStatsService#getClusterStatsData(com.ibm.storage.mdm.pm.data.AdvisorNodeEss, java.util.Calendar, boolean)
     */
    public EssClusterStatsData getClusterStatsData(AdvisorNodeEss ainfo, Calendar dtTime, boolean bUseDeviceTimes)
        throws SQLException
    {
        Object oTemp = null;
        EssClusterStatsData osrVal = null;
        PerfStatsJdbcIterator ilrVal = null;

        // node type 5 = cluster
        if((ainfo != null) && (ainfo.getType() == 5))
        {
            // construct SQL request for single time for this definition
            String sSQL = buildSqlQuery(CLUS_QUERY, ainfo, true, dtTime, null, dtTime, null, bUseDeviceTimes);

            // retrieve stats nearest to requested time
            ilrVal = getStatsData(sSQL, CLUS_QUERY);
            try
            {

            // test for results set containing results
            if(ilrVal.hasNext())
            {
                osrVal = (EssClusterStatsData)ilrVal.next();
            }
            
            }
            finally
            {
            ilrVal.close();
            }
        }
        else
            throw new IllegalArgumentException("Invalid node object specified; not a cluster node (" + (ainfo == null ? "null" : ainfo.getType() + "") + ").");
        return osrVal;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.client.PerfStatsService#getClusterStatsIterator(com.ibm.storage.mdm.pm.data.AdvisorNodeEss, java.util.Calendar, java.util.Calendar, java.util.Calendar, java.util.Calendar, boolean)
     */
    public Iterator getClusterStatsIterator(AdvisorNodeEss ainfo, Calendar dtTimeBegin, Calendar dtTimeEnd, Calendar dtDayBegin, Calendar dtDayEnd, boolean bUseDeviceTimes)
        throws SQLException
    {
        Object oTemp = null;
        PerfStatsJdbcIterator ilrVal = null;

        // no node (whole table), or node type system (1) or cluster (5)
        if((ainfo == null) || ((ainfo.getType() == 1) || (ainfo.getType() == 5)))
        {
            // construct SQL request for time span for this definition
            String sSQL = buildSqlQuery(CLUS_QUERY, ainfo, false, dtTimeBegin, dtTimeEnd, dtDayBegin, dtDayEnd, bUseDeviceTimes);

            // retrieve stats for the requested time span
            ilrVal = getStatsData(sSQL, CLUS_QUERY);
        }
        else
            throw new IllegalArgumentException("Invalid cluster object specified; not a system, or cluster node (" + ainfo.getType() + ").");
        return ilrVal;
    }

    /**
     * Build an SQL query using the specified parameters.
     *
     * @param sTableName The table from which to retrieve data.
     * @param ainodeInfo The node being requested; if null, the entire table is queried.  ESS, cluster, device adapter,
     *                   rank and LUN nodes add restrictions for that element.
     * @param bNearestOnly Obtain single line matching the requested date and time? If false, then all lines between times are returned.
     * @param dtDateBegin The date on which to begin searching, or on which to find data for the "nearest" query.  Skipped if null.
     * @param dtDateEnd The date on which to end searching.  Skipped if null.
     * @param dtTimeBegin The starting time for each date.  Skipped if null.
     * @param dtTimeEnd The ending time for each date.  Skipped if null.
     * @param bDevice Use device time instead of server time?
     * @return A string representing the requested SQL statement.
     */
    private String buildSqlQuery(String sTableName, AdvisorNodeEss ainodeInfo, boolean bNearestOnly, Calendar dtDateBegin, Calendar dtDateEnd, Calendar dtTimeBegin, Calendar dtTimeEnd, boolean bDevice)
    {
        Object oTmp = null;

        String sMachSn = null;
        short lssLa = 0;
        short volNum = 0;
        int iMinuteBegin = 0;
        int iMinuteEnd = 0;
        int iCount = 0;
        StringBuffer fbSql = new StringBuffer(256);

        fbSql.append("SELECT * FROM ").append(sTableName);

        // The device or server column set chosen here is used for every date and time condition
        // below.
        String[] sDateTimes = (bDevice ? FLD_TBL_DEVICE : FLD_TBL_SERVER);

        // is a nodeinfo object defined?
        if(ainodeInfo != null)
        {
            // yes, so restrict SQL set to this element, or above
            // first off is to restrict serial number (ID level 1 = ESS)
            sMachSn = mapEssIdToEssSn(ainodeInfo.getId((short)1));
            fbSql.append(" WHERE M_MACH_SN='").append(sMachSn).append('\'');

            // go below ESS level?
            switch(ainodeInfo.getType())
            {
                // device adapter; also restricts the cluster
                case 3:
                {
                    fbSql.append(" AND M_CARD_NUM=").append(ConfigHelper.validateEssDaId(ainodeInfo.getId((short)3)));
                }
                // cluster
                case 5:
                {
                    fbSql.append(" AND M_CLUSTER_N=").append(ConfigHelper.validateEssClusterId(ainodeInfo.getId((short)5)));
                }
                    break;

                // LUN
                case 4:
                {
                    oTmp = null;
                    // Element 0 is the LSS and element 1 the volume number.
                    short[] lssVol = ConfigHelper.mapLunIdToLssVol(ainodeInfo.getId((short)4));
                    lssLa = lssVol[0];
                    volNum = lssVol[1];
                    fbSql.append(" AND M_LSS_LA=").append(lssLa).append(" AND M_VOL_NUM=").append(volNum);
                }
                    break;

                // rank: restrict to the array ID mapped from ESS, cluster, DA and rank IDs
                case 6:
                {
                    // Rank rows are stored by array ID, so the four-part rank ID is mapped back
                    // through the rank cache.
                    String sArrayId = mapRankIdToArray(ainodeInfo.getId((short)1), ainodeInfo.getId((short)5), ainodeInfo.getId((short)3), ainodeInfo.getId((short)6));
                    fbSql.append(" AND M_ARRAY_ID='").append(sArrayId).append('\'');
                }
                    break;

                // System nodes (type 1) and any other type keep only the serial restriction.
                default:
                    break;
            }
            // Records that a WHERE has been written, so the time conditions below start with AND.
            iCount++;
        }

        // build WHERE part of SQL request, using start date and end date, if requested
        if(dtTimeBegin != null)
            iMinuteBegin = (60 * dtTimeBegin.get(Calendar.HOUR_OF_DAY)) + dtTimeBegin.get(Calendar.MINUTE);
        if(dtTimeEnd != null)
            iMinuteEnd = (60 * dtTimeEnd.get(Calendar.HOUR_OF_DAY)) + dtTimeEnd.get(Calendar.MINUTE);
        // An end of 00:00, or no end time, is read as 1440 (24:00), meaning end of day. The steps
        // below then add no end-time condition.
        if(iMinuteEnd == 0)
            iMinuteEnd = 24 * 60;

        // is this check for a single time, or for range?
        if(bNearestOnly)
        {
            // match the literal begin date and begin time
            if(dtDateBegin != null)
            {
                // A nearest query is an exact match on begin date and begin time; the callers pass
                // the same Calendar for both.
                fbSql.append(iCount++ == 0 ? " WHERE " : " AND ").append(sDateTimes[PC_DATE_B]).append('=');
                buildDateQuery(fbSql, dtDateBegin);
            }
            if(dtTimeBegin != null)
            {
                fbSql.append(iCount++ == 0 ? " WHERE " : " AND ").append(sDateTimes[PC_TIME_B]).append('=');
                buildTimeQuery(fbSql, dtTimeBegin);
            }
        }
        // range of data?
        else
        {
            // does the daily time window wrap past midnight?  This is the case if the begin time is at or after the end time
            // and the two times are not identical
            if((iMinuteBegin >= iMinuteEnd) && (dtTimeBegin.getTime().getTime() != dtTimeEnd.getTime().getTime()))
            {
                // do we have a date or time block?  If so, construct a "closure block" at the outset for all ANDs to
                // be included
                if((dtDateBegin != null) || (dtDateEnd != null) || ((dtTimeBegin != null) && (iMinuteBegin > 0)) || ((dtTimeEnd != null) && (iMinuteEnd < (24*60))))
                {
                    // The whole wrapped condition sits in one pair of parentheses so its inner OR
                    // cannot escape the serial and element restrictions. The same test at the
                    // closing step keeps the parentheses balanced.
                    fbSql.append(iCount++ == 0 ? " WHERE (" : " AND (");
                }
                // Builds two alternatives joined by OR. The first covers rows that begin on or
                // after the begin date and time and end by the end date, or by the end time of the
                // following day. The second covers rows that begin from the following day on, end
                // by the end time and do not themselves cross midnight.
                int iItem = 0;
                // for start date and start time, build "B >= date AND B >= time"
                if(dtDateBegin != null)
                {
                    fbSql.append(sDateTimes[PC_DATE_B]).append(">=");
                    buildDateQuery(fbSql, dtDateBegin);
                    iItem++;
                }
                if((dtTimeBegin != null) && (iMinuteBegin > 0))
                {
                    fbSql.append(iItem++ == 0 ? "" : " AND ").append(sDateTimes[PC_TIME_B]).append(">=");
                    buildTimeQuery(fbSql, dtTimeBegin);
                }
                // for end date, build "E <= end date OR (E <= end date + 1 AND end time <= time)"
                if(dtDateEnd != null)
                {
                    fbSql.append(iItem++ == 0 ? "(" : " AND (").append(sDateTimes[PC_DATE_E]).append("<=");
                    buildDateQuery(fbSql, dtDateEnd);
                    // also accept records ending on the following day up to the end time
                    if(dtDateEnd != null)
                    {
                        // The end date is moved forward one day only to write the next day, then
                        // moved back, so the caller's Calendar is unchanged on return. The -1 must
                        // follow the append.
                        dtDateEnd.add(Calendar.DATE, 1);
                        // iItem was already raised when this block opened, so this always writes
                        // OR. Because AND binds tighter, the result reads E date <= end OR (E date
                        // <= end + 1 AND E time <= end time).
                        fbSql.append(iItem++ == 0 ? "" : " OR ").append(sDateTimes[PC_DATE_E]).append("<=");
                        buildDateQuery(fbSql, dtDateEnd);
                        fbSql.append(" AND ").append(sDateTimes[PC_TIME_E]).append("<=");
                        buildTimeQuery(fbSql, dtTimeEnd);
                        dtDateEnd.add(Calendar.DATE, -1);
                    }
                    fbSql.append(')');
                }
                // if end time is less than 24:00:00, or a date is specified, add OR clause
                if((dtDateBegin != null) || (dtDateEnd != null) || ((dtTimeEnd != null) && (iMinuteEnd < (24*60))))
                {
                    // add OR
                    fbSql.append(iItem++ == 0 ? "" : " OR ");
                }
                int iIt2 = 0;
                // second alternative: begin date on or after the day after the start date
                if(dtDateBegin != null)
                {
                    // Shifted to the day after the begin date for this alternative only and
                    // restored right after, leaving the caller's Calendar as it was.
                    dtDateBegin.add(Calendar.DATE, 1);
                    fbSql.append(sDateTimes[PC_DATE_B]).append(">=");
                    buildDateQuery(fbSql, dtDateBegin);
                    dtDateBegin.add(Calendar.DATE, -1);
                    iIt2++;
                }
                if((dtTimeEnd != null) && (iMinuteEnd < (24*60)))
                {
                    fbSql.append(iIt2++ == 0 ? "" : " AND ").append(sDateTimes[PC_TIME_E]).append("<=");
                    buildTimeQuery(fbSql, dtTimeEnd);
                    // Requiring the row's begin time to be no later than its end time limits this
                    // alternative to rows lying within one day.
                    fbSql.append(iIt2++ == 0 ? "" : " AND ").append(sDateTimes[PC_TIME_B]).append("<=").append(sDateTimes[PC_TIME_E]);
                }
                // end date limited to the day after the requested end date
                if(dtDateEnd != null)
                {
                    // Shifted and restored like the begin date above; this alternative may end no
                    // later than the day after the end date.
                    dtDateEnd.add(Calendar.DATE, 1);
                    fbSql.append(iIt2++ == 0 ? "" : " AND ").append(sDateTimes[PC_DATE_E]).append("<=");
                    buildDateQuery(fbSql, dtDateEnd);
                    dtDateEnd.add(Calendar.DATE, -1);

                }
                // add in final block end
                if((dtDateBegin != null) || (dtDateEnd != null) || ((dtTimeBegin != null) && (iMinuteBegin > 0)) || ((dtTimeEnd != null) && (iMinuteEnd < (24*60))))
                {
                    fbSql.append(')');
                }
            }
            // otherwise, use the same day (will be used for 00:00:00 to ending time, and for beginning time to 24:00:00)
            else
            {
                // build WHERE query for begin date and begin time
                if(dtDateBegin != null)
                {
                    fbSql.append(iCount++ == 0 ? " WHERE " : " AND ").append(sDateTimes[PC_DATE_B]).append(">=");
                    buildDateQuery(fbSql, dtDateBegin);
                }
                if((dtTimeBegin != null) && (iMinuteBegin > 0))
                {
                    fbSql.append(iCount++ == 0 ? " WHERE " : " AND ").append(sDateTimes[PC_TIME_B]).append(">=");
                    buildTimeQuery(fbSql, dtTimeBegin);
                }
                if((dtDateEnd != null) || ((dtTimeEnd != null) && (iMinuteEnd < (24*60))))
                {
                    // open block for end date and time
                    fbSql.append(iCount == 0 ? " WHERE (" : " AND (");
                    int iItem = 0;
                    if(dtDateEnd != null)
                    {
                        fbSql.append(sDateTimes[PC_DATE_E]).append("<=");
                        buildDateQuery(fbSql, dtDateEnd);
                        iItem++;
                    }
                    // if ending time is not 24:00:00, then add two matches
                    if((dtTimeEnd != null) && (iMinuteEnd < (24*60)))
                    {
                        fbSql.append(iItem++ == 0 ? "" : " AND ").append(sDateTimes[PC_TIME_E]).append("<=");
                        buildTimeQuery(fbSql, dtTimeEnd);
                        fbSql.append(iItem++ == 0 ? "" : " AND ").append(sDateTimes[PC_TIME_B]).append("<=").append(sDateTimes[PC_TIME_E]);
                    }
                    // if ending time is a 24:00:00, then add a single match for effective ending date (which is really end date + 1)
                    if((dtDateEnd != null) && (iMinuteEnd == (24*60)))
                    {
                        dtDateEnd.add(Calendar.DATE, 1);
                        fbSql.append(iItem++ == 0 ? "" : " OR ").append(sDateTimes[PC_DATE_E]).append("<=");
                        buildDateQuery(fbSql, dtDateEnd);
                        fbSql.append(" AND ").append(sDateTimes[PC_TIME_E]).append("='00:00:00'");
                        dtDateEnd.add(Calendar.DATE, -1);
                    }
                    fbSql.append(')');
                }
            }
        }
        // Every generated statement is written to standard output.
        System.out.println("Generated SQL statement: " + fbSql.toString());
        return fbSql.toString();
    }

    /**
     * Insert string for valid Calendar into supplied Stringbuffer.  If Stringbuffer or Calendar are
     * null, then nothing is appended.
     *
     * @param buff StringBuffer in which to place
     * @param cal Calendar value to convert
     */
    private static synchronized void buildDateQuery(StringBuffer buff, Calendar cal)
    {
        // Writes 'YYYY-MM-DD'. MONTH is zero-based, so month index 2 is written as 03.
        if((buff != null) && (cal != null))
            buff.append('\'').append(PerfStatsJdbc.nfSql.format(cal.get(Calendar.YEAR))).append('-').append(PerfStatsJdbc.nfSql.format(cal.get(Calendar.MONTH)+1)).append('-').append(PerfStatsJdbc.nfSql.format(cal.get(Calendar.DATE))).append('\'');
    }

    /**
     * Insert string for valid time value into supplied Stringbuffer.  If Stringbuffer or Calendar are
     * null, then nothing is appended.
     *
     * @param buff StringBuffer in which to place
     * @param cal Calendar value to convert
     */
    private static synchronized void buildTimeQuery(StringBuffer buff, Calendar cal)
    {
        // Writes 'HH:MM:SS' on the 24-hour clock, e.g. 9:05:07 pm becomes '21:05:07'.
        if((buff != null) && (cal != null))
            buff.append('\'').append(PerfStatsJdbc.nfSql.format(cal.get(Calendar.HOUR_OF_DAY))).append(':').append(PerfStatsJdbc.nfSql.format(cal.get(Calendar.MINUTE))).append(':').append(PerfStatsJdbc.nfSql.format(cal.get(Calendar.SECOND))).append('\'');
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.client.PerfStatsService#mapEssIdToEssSn(java.lang.String)
     */
    public String mapEssIdToEssSn(String sEssId)
    {
        return mapEssIdToEssSn(sEssId, false);
    }

    /**
     * Reverse-maps the ESS ID (derived from model and serial number) to an ESS serial number.
     *
     * @param sEssId ESS ID needing lookup
     * @param bLoop Force a refresh of the cache?  If true, no further retry is made when the ID is not found.
     * @return String containing ESS serial number for the specified ESS ID.  Use what is returned by ConfigHelper.mapEssToEssId()
     *         for input.
     */
    private String mapEssIdToEssSn(String sEssId, boolean bLoop)
    {
        // initialize buffers
        Object oTmp = null;
        String sSnValue = null;
        Iterator iterReader = null;

        // The ESS cache is loaded on first use. bLoop becomes true after any reload, so a miss
        // below does not reload a second time.
        if((htEssCache == null) || bLoop)
        {
            // cache list of values
            populateEssCache();

            // only reiterate if this is the first one
            bLoop = true;
        }
        // This is a reverse lookup by linear scan over the values. If two serials map to the same
        // ID, which one is returned depends on Hashtable iteration order. sEssId must not be null.
        if(htEssCache != null)
        for(Iterator iter = htEssCache.entrySet().iterator(); sSnValue == null && iter.hasNext();)
        {
            Map.Entry entry = (Map.Entry)iter.next();
            if(sEssId.equals(entry.getValue()))
                sSnValue = (String)entry.getKey();
        }
        // element not found, so retry with a refreshed cache if not refreshed yet
        if((sSnValue == null) && (!bLoop))
        {
            sSnValue = mapEssIdToEssSn(sEssId, true);
        }
        return sSnValue;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.client.PerfStatsService#mapEssSnToEssId(java.lang.String)
     */
    public String mapEssSnToEssId(String sEssSn)
    {
        String sValue = null;

        // new query?
        if((htEssCache == null) || ((sValue = (String)htEssCache.get(sEssSn)) == null))
        {
            // refresh cache
            populateEssCache();
        }
        if(htEssCache != null && sValue == null)
            sValue = (String)htEssCache.get(sEssSn);
        return sValue;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.client.PerfStatsService#mapRankIdToArray(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public String mapRankIdToArray(String sEssId, String sClusterId, String sDaId, String sRankId)
    {
        return mapRankIdToArray(sEssId, sClusterId, sDaId, sRankId, false);
    }

    /**
     * Retrieve rank array ID from passed-in parameters.
     *
     * @param sEssId ESS ID of rank
     * @param sClusterId Cluster ID of rank
     * @param sDaId Device adapter ID of rank
     * @param sRankId Rank ID within DA
     * @param bLoop Force a refresh of the cache?  If true, no further retry is made when the rank is not found.
     * @return String representing internal rank array name, or null if not found
     */
    private String mapRankIdToArray(String sEssId, String sClusterId, String sDaId, String sRankId, boolean bLoop)
    {
        String oRetval = null;

        // initialize buffers
        Object oTmp = null;
        Iterator iterReader = null;

        // get ESS serial number
        String sEssSn = mapEssIdToEssSn(sEssId);
        if(sEssSn != null)
        {
            short iSsClusterId = ConfigHelper.validateEssClusterId(sClusterId);
            short iSsDaId = ConfigHelper.validateEssDaId(sDaId);
            // The rank ID yields two values, compared below against the group and disk number held
            // in the rank cache.
            short[] iSsRankId = ConfigHelper.validateEssRankId(sRankId);

            // have we not yet read in the hashtable, or is a refresh forced?
            if((htRankCache == null) || bLoop)
            {
                // refresh cache, and store in internal hashtable (with inner hashtables holding per-ESS list)
                populateRankCache();
                // only reiterate if this is the first one
                bLoop = true;
            }

            // OK, get on with it and see if ESS is there
            Hashtable htInner = (htRankCache == null) ? null : (Hashtable)htRankCache.get(sEssSn);
            if(htInner != null)
            {
                // Linear scan of this ESS's arrays for the entry matching cluster, card, group and
                // disk number. The first match ends the scan.
                for(Iterator iter = htInner.entrySet().iterator(); oRetval== null && iter.hasNext();)
                {
                    Map.Entry entrVal = (Map.Entry)iter.next();
                    short[] oNext = (short[])entrVal.getValue();
                    if((oNext[0] == iSsClusterId) && (oNext[1] == iSsDaId) && (oNext[2] == iSsRankId[0]) && (oNext[3] == iSsRankId[1]))
                    {
                        oRetval = (String)entrVal.getKey();
                    }
                }
            }
            // element not found, so retry with a refreshed cache if not refreshed yet
            if((oRetval == null) && (!bLoop))
            {
                oRetval = mapRankIdToArray(sEssId, sClusterId, sDaId, sRankId, true);
            }
        }
        return oRetval;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.client.PerfStatsService#mapArrayToRankId(java.lang.String, java.lang.String)
     */
    public String[] mapArrayToRankId(String sEssSn, String sArrayName)
    {
        String[] oRetval = null;
        short[] oRank = null;
        Object oTemp = null;

        // load values into items?
        Hashtable htRank = null;
        // A miss at any level (no cache, unknown serial or unknown array) reloads the whole VPCFG
        // table.
        if((htRankCache == null) || ((htRank = (Hashtable)htRankCache.get(sEssSn)) == null) || ((oRank = (short[])htRank.get(sArrayName)) == null))
        {
            // refresh cache, and store in internal hashtable
            populateRankCache();
        }
        if(htRankCache != null && oRank == null)
        {
            htRank = (Hashtable)htRankCache.get(sEssSn);
            if(htRank != null)
                oRank = (short[])htRank.get(sArrayName);
        }

        // only format if actually found
        if(oRank != null)
        {
            // change items returned in rank stats cache array to strings
            oRetval = new String[3];
            // cluster ID
            oRetval[0] = ConfigHelper.mapClusterToClusterId(oRank[0]);
            // device adapter ID from card number
            oRetval[1] = ConfigHelper.mapDaToDaId(oRank[1]);
            // rank ID from group and disk number
            oRetval[2] = ConfigHelper.mapGroupToRankId(oRank[2], oRank[3]);
        }
        return oRetval;
    }

    /**
     * Given a valid result set positioned on a row, build the matching stats data object.
     *
     * @param rs ResultSet containing row from which to work (forward-only)
     * @param sType Type of row: "VPCLUS", "VPCRK", or "VPCCH".
     * @return The stats data object for the row, or null if the type is not recognised.
     * @throws SQLException if there is an issue accessing the required SQL table columns
     */
    Object buildObject(ResultSet rs, String sType)
        throws SQLException
    {
        Object orecWrk = null;

        // start building object, based on type
        // CLUSTER?
        if(sType.equals(CLUS_QUERY))
        {
            Date dateStart = combineDateTime(rs.getDate("PC_DATE_B"), rs.getTime("PC_TIME_B"));
            Date dateEnd = combineDateTime(rs.getDate("PC_DATE_E"), rs.getTime("PC_TIME_E"));
            long rcIoRate = rs.getInt("Q_CL_AVG_HOLD_TIME");
            long rcCacheFull = rs.getInt("Q_CL_NVS_FULL_PRCT");
            long rcCpuUtil = rs.getInt("Q_CL_IO_RATE");
            String sId = mapEssSnToEssId(rs.getString("M_MACH_SN").trim());
            String sCluster = rs.getString("M_CLUSTER_N").trim();
            orecWrk = new EssClusterStatsData(sId, sCluster, dateStart, dateEnd, rcIoRate, rcCacheFull, rcCpuUtil);
        }
        // RANK stats?
        else if(sType.equals(RANK_QUERY))
        {
            Date dateStart = combineDateTime(rs.getDate("PC_DATE_B"), rs.getTime("PC_TIME_B"));
            Date dateEnd = combineDateTime(rs.getDate("PC_DATE_E"), rs.getTime("PC_TIME_E"));
            long rcIoRead = rs.getInt("PC_IO_READ");
            long rcIoWrite = rs.getInt("PC_IO_WRITE");
            long rcRtRead = rs.getInt("PC_RT_READ");
            long rcRtWrite = rs.getInt("PC_RT_WRITE");
            long rcRbt = rs.getInt("PC_RBT_AVG");
            long rcWbt = rs.getInt("PC_WBT_AVG");
            short rcDevUtil = rs.getShort("Q_SAMP_DEV_UTIL");
            // weight the average byte transfers by the interval duration
            long lDur = dateEnd.getTime() - dateStart.getTime();
            long lRbt = rcRbt * lDur;
            long lWbt = rcWbt * lDur;
            String sId = mapEssSnToEssId(rs.getString("M_MACH_SN").trim());
            // Looked up per row; an array ID not yet in the rank cache reloads it.
            String[] sClusterRankGrp = mapArrayToRankId(rs.getString("M_MACH_SN").trim(), rs.getString("M_ARRAY_ID").trim());
            orecWrk = new EssRankStatsData(sId, sClusterRankGrp[0], sClusterRankGrp[1], sClusterRankGrp[2], dateStart, dateEnd, rcIoRead, rcIoWrite, rcRtRead, rcRtWrite, lRbt, lWbt, rcDevUtil);
            ((EssRankStatsData)orecWrk).setName(rs.getString("M_ARRAY_ID").trim());
        }
        // CACHE stats?
        else if(sType.equals(VOL_QUERY))
        {
            Date dateStart = combineDateTime(rs.getDate("PC_DATE_B"), rs.getTime("PC_TIME_B"));
            Date dateEnd = combineDateTime(rs.getDate("PC_DATE_E"), rs.getTime("PC_TIME_E"));
            long rcNIoR = rs.getInt("PC_N_IO_R");
            long rcNIoW = rs.getInt("PC_N_IO_W");
            long rcSIoR = rs.getInt("PC_S_IO_R");
            long rcSIoW = rs.getInt("PC_S_IO_W");
            long rcNChR = rs.getInt("PC_N_CH_R");
            long rcNChW = rs.getInt("PC_N_CH_W");
            long rcSChR = rs.getInt("PC_S_CH_R");
            long rcSChW = rs.getInt("PC_S_CH_W");
            long rcD2C = rs.getInt("PC_D2C");
            long rcMaxSeqD2C = rs.getInt("PC_SEQ_D2C");
            long rcC2D = rs.getInt("PC_C2D");
            long rcDfwDelay = rs.getInt("PC_DFW_DELAY");
            long rcRmrIO = rs.getInt("PC_RMR_IO");
            long rcRmrCh = rs.getInt("PC_RMR_CH");
            long rcWQp = rs.getInt("PC_Q_W_PR");
            String sId = mapEssSnToEssId(rs.getString("M_MACH_SN").trim());
            String[] sClusterRankGrp = mapArrayToRankId(rs.getString("M_MACH_SN").trim(), rs.getString("M_ARRAY_ID").trim());
            String sLun = ConfigHelper.mapLssVolToLunId((short)rs.getInt("M_LSS_LA"), (short)rs.getInt("M_VOL_NUM"));
            orecWrk = new EssVolStatsData(sId, sClusterRankGrp[0], sClusterRankGrp[1], sClusterRankGrp[2], sLun, dateStart, dateEnd, rcNIoR, rcNIoW, rcSIoR, rcSIoW, rcNChR, rcNChW, rcSChR, rcSChW, rcD2C, rcMaxSeqD2C, rcC2D, rcDfwDelay, rcRmrIO, rcRmrCh, rcWQp);
        }
        return orecWrk;
    }

    /**
     * Run the given SQL query and return an iterator of stats data.  The results will be of the storage object type
     * specified.  Stale connections are retried up to 3 times, one second apart.
     *
     * @param sSqlQry SQL query to run
     * @param sType Object type needed ("VPCCH", "VPCRK", "VPCLUS")
     * @return a PerfStatsJdbcIterator object holding the results of the query
     * @throws SQLException if every attempt hit a stale connection, or if the query fails for any other reason
     */
    private PerfStatsJdbcIterator getStatsData(String sSqlQry, String sType) throws SQLException {
        // iterate on query every second, up to 3 times
        Connection conCHaP102 = null;
        Statement stStCHaP102 = null;
        ResultSet rsRsCHaP102 = null;
        PerfStatsJdbcIterator oRetval = null;
        int iRetryCount = 3;
        int iWait = 1000;
        boolean openedOK = false;

        // Up to three attempts are made, one second apart, and only StaleConnectionException is
        // retried. Any other SQLException passes through the finally block to the caller. After
        // three stale failures the loop ends with oRetval still null, and an SQLException is thrown.
        while((conCHaP102 == null) && (iRetryCount > 0)) {
            try {
                conCHaP102 = dsStatsDB.getConnection();
                stStCHaP102 = conCHaP102.createStatement(java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_READ_ONLY);
                rsRsCHaP102 = stStCHaP102.executeQuery(sSqlQry);
                oRetval = new PerfStatsJdbcIterator(this, conCHaP102, stStCHaP102, rsRsCHaP102, sType);
                // Once this flag is set, the finally block leaves the connection, statement and
                // result set open, because the returned iterator now owns them.
                openedOK = true;
            } catch(StaleConnectionException e) {
                // stale connection, so retry
                iRetryCount--;	
                try {
                    Thread.sleep(iWait);		
                } catch (InterruptedException ie) {}
                // The finally block runs before this continue takes effect. It closes the
                // statement and connection from the failed attempt and nulls conCHaP102, which
                // keeps the while condition true for the next attempt.
                continue;
            }
            finally {
                // if it did not open OK, then close anything open before reusing vars to open again
                if (!openedOK) {
                    try {
                        if (stStCHaP102 != null)
                            stStCHaP102.close();
                    } catch (Exception ease) {}
                    try {
                        if (conCHaP102 != null)
                            conCHaP102.close();
                    } catch (Exception cose){}
                    rsRsCHaP102 = null;
                    stStCHaP102 = null;
                    conCHaP102 = null;
                }
            }
            // Reached only after a successful open, since a stale attempt leaves through continue.
            break;
        }
        if(oRetval == null)
            throw new SQLException("Stats database connection was stale on every attempt.");

        return oRetval;
    }

    /**
     * Read the VPVPD table ("M_MACH_TY,M_MODEL_N,M_MACH_SN") and populate the ESS cache with the ESS serial number as key
     * and the ESS ID as element value.
     */
    private void populateEssCache()
    {
        // buffers
        Object ortsRead = null;
        String sEssType = null;
        String sModel = null;
        String sSerial = null;
        String sKey = null;
        PerfStatsJdbcIterator iterReader = null;

        try
        {
            // construct element list for this configuration entry
            String sSQL = "SELECT M_MACH_TY, M_MODEL_N, M_MACH_SN  FROM VPVPD";
            // retrieve all instances of configuration item
            iterReader = getStatsData(sSQL, VOL_QUERY);
            // set reader
            ResultSet rsCache = iterReader.getResultSet();
            // create hashtable for this cache
            htEssCache = new Hashtable();
            // read each item from table and map it to its ESS ID
            while(rsCache.next())
            {
                sEssType = rsCache.getString("M_MACH_TY").trim();
                sModel = rsCache.getString("M_MODEL_N").trim();
                sSerial = rsCache.getString("M_MACH_SN").trim();
                // the 5 characters after the last '.' of the serial number identify the unit
                sKey = ConfigHelper.mapEssToEssId(sEssType, sModel, sSerial.substring(sSerial.lastIndexOf('.') + 1, sSerial.lastIndexOf('.') + 6));
                if((sSerial != null) && (sKey != null))
                    htEssCache.put(sSerial, sKey);
            }
        }
        // if anything bombs out...
        catch(SQLException srex)
        {
            htEssCache = null;
        }
        finally
        {
            try
            {
                // This catch also covers iterReader still being null when the query itself threw.
                iterReader.close();
            }
            catch(Exception oex)
            {
            }
        }
    }

    /**
     * Read the VPCFG table and populate the rank cache with the ESS serial number as key and, as element value, a hashtable
     * mapping each array ID to a short array of cluster, card number, group (plus 6 for loop 'B') and disk number.
     */
    private void populateRankCache()
    {
        // buffers
        Object ortsRead = null;
        String sEssSn = null;
        String sArrayId = null;
        String sCluster = null;
        int iCluster = 0;
        String sCard = null;
        int iCard = 0;
        String sDaId = null;
        int iDaId = 65;
        String sGroup = null;
        int iGroup = 0;
        short iDiskNum = 0;
        PerfStatsJdbcIterator iterReader = null;

        try
        {
            // construct element list for this configuration entry
            String sSQL = "SELECT M_MACH_SN, M_ARRAY_ID, M_CLUSTER_N, M_CARD_NUM, M_LOOP_ID, M_GRP_NUM, M_DISK_NUM   FROM VPCFG";
            // retrieve all instances of configuration item
            iterReader = getStatsData(sSQL, VOL_QUERY);
            // set reader
            ResultSet rsCache = iterReader.getResultSet();

            // create hashtable for this cache
            htRankCache = new Hashtable();
            // read each item from table and store it under its ESS
            while(rsCache.next())
            {
                sEssSn = rsCache.getString("M_MACH_SN").trim();
                sArrayId = rsCache.getString("M_ARRAY_ID").trim();
                iCluster = (int)rsCache.getShort("M_CLUSTER_N");
                iCard = (int)rsCache.getShort("M_CARD_NUM");
                sDaId = rsCache.getString("M_LOOP_ID");
                iGroup = (int)rsCache.getShort("M_GRP_NUM");
                iDiskNum = rsCache.getShort("M_DISK_NUM");

                // get hashtable for this ESS, creating it if not already there
                Hashtable htValue = (Hashtable)htRankCache.get(sEssSn);
                if(htValue == null)
                {
                    htValue = new Hashtable();
                    htRankCache.put(sEssSn, htValue);
                }
                // The value layout is cluster, card, group, disk number. Loop 'B' adds 6 to the
                // group, so group 2 is stored as 8 on loop 'B' and as 2 on any other loop. A
                // repeated array ID for the same serial replaces the earlier entry.
                htValue.put(sArrayId, new short[] { (short)iCluster, (short)iCard, (short)(iGroup + ((sDaId.charAt(0) == 'B') ? 6 : 0)), iDiskNum });
            }
        }
        // if anything bombs out...
        catch(SQLException srex)
        {
            htRankCache = null;
        }
        finally
        {
            try
            {
                iterReader.close();
            }
            catch(Exception oex)
            {
            }
        }
    }

    /**
     *
     * @param dtDate Date to use
     * @param dtTime Time to use
     * @return Date with date from first, time from second parameter.
     */
    private static Date combineDateTime(Date dtDate, Date dtTime)
    {
        // convert items to Calendars
        Calendar calDate = Calendar.getInstance();
        Calendar calTime = Calendar.getInstance();
        // Date fields come from dtDate and time-of-day fields from dtTime, both read in the
        // default time zone. Milliseconds from dtTime are kept.
        calDate.setTime(dtDate);
        calTime.setTime(dtTime);

        // set the date items for the time to the date items from the date
        calTime.set(Calendar.YEAR, calDate.get(Calendar.YEAR));
        calTime.set(Calendar.MONTH, calDate.get(Calendar.MONTH));
        calTime.set(Calendar.DATE, calDate.get(Calendar.DATE));

        // return a mixed Date
        return calTime.getTime();
    }
}
