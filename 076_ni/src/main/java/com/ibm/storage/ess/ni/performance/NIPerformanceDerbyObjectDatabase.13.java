package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIBeaconExtentDistResource;
import com.ibm.storage.ess.ni.application.resource.NIPoolMigrationTime;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIBeaconExtentDistSampleData;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIBeaconExtentDistResourceImpl;
import com.ibm.storage.ess.ni.resource.NIPoolMigrationTimeImpl;
import com.ibm.storage.ess.ni.results.NIBeaconExtentDistSampleDataImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NIPerformanceDerbyObjectDatabase extends NIDerbyDatabase
{
    
    private static Logger logger = NILoggerFactory.
        getLogger(NIPerformanceDerbyObjectDatabase.class);
    private Set<String> openedTables;
    
    /**
     * Returns one resource per volume, in the order of ids, each holding samples keyed by physical
     * tier. A null from or to leaves that end of the time range open. An empty ids array gives a
     * successful, empty result.
     */
    public NIConfigQueryResult queryVolumeTierCapacitySamples(NIVolumeID[] ids, 
        Calendar from, Calendar to)
    {
        if( from!=null&&to!=null)
        {
            logger.debug_general("Query volume tier capacity samples from " 
                +"=>"+from.getTime()
                +" , to =>"+to.getTime());
        }else if(from!=null)
        {
            logger.debug_general("Query volume tier capacityn samples from =>"
                +from.getTime());
        }else if(to!=null)
        {
            logger.debug_general("Query volume tier capacity samples to =>"
                +to.getTime());
        }else
        {
            logger.debug_general("Query all volume tier capacity samples");
        }
        // ids must be non-null; the length is read before any query.
        logger.debug_general("volumeQueryNumber = "+ids.length);
        NIConfigQueryResult result = null;
        List<NIBeaconExtentDistResource> resourceList = 
            new ArrayList<NIBeaconExtentDistResource>();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try
        {
            for( NIVolumeID id: ids)
            {
                NIESSID essID = id.getESS();
                String sql = "select TIME_STAMP, INTERVAL, VOLUME_NUMBER, " +
                    "LOGICAL_TIER_NUMBER, ACTIVE_CAP, ACTIVE_LARGE_CAP, " +
                    "LOW_ACTIVE_CAP, INACTIVE_CAP, STATUS, PHYSICAL_TIER_NUMBER " +
                    "from "+getVolumeCapAllocationTableName(essID);
                String orderSql = " order by TIME_STAMP desc";
                int resourceNum = 0;
                // The where clause must come before the order-by text, which is added in each
                // branch below.
                sql += " where VOLUME_NUMBER = ? ";
                int lssNum = id.getLSS().getLSSNumber();
                int volumNum = id.getVolNumber();
                // Packs LSS and volume into the single VOLUME_NUMBER key, e.g. LSS 18, volume 5
                // gives 18*256+5 = 4613; keys stay unique only while the volume number is below
                // 256.
                resourceNum = lssNum*256 + volumNum;
                if(from==null&&to==null)
                {
                    sql+=orderSql;
                    statement = connection.prepareStatement(sql);
                    statement.setInt(1, resourceNum);
                }
                else
                {
                    // A missing end time is set to now and written back into the parameter, so
                    // later volumes in the loop reuse that same end time.
                    if(to==null)
                    {
                        to = Calendar.getInstance();
                        to.setTime(new Date());
                    }
                    if(from==null)
                    {
                        sql += " and TIME_STAMP < ? " + orderSql;
                        statement = connection.prepareStatement(sql);
                        statement.setInt(1, resourceNum);
                        statement.setTimestamp(2, new Timestamp(
                            to.getTime().getTime()));
                    }
                    else
                    {
                        // BETWEEN includes both ends, while the open-start form below keeps only
                        // rows strictly before the end time.
                        sql += " and TIME_STAMP between ? and ? "+orderSql;
                        statement = connection.prepareStatement(sql);
                        statement.setInt(1, resourceNum);
                        statement.setTimestamp(2, new Timestamp(
                            from.getTime().getTime()));
                        statement.setTimestamp(3, new Timestamp(
                            to.getTime().getTime()));
                    }
                }
                rs = statement.executeQuery();
                NIBeaconExtentDistResource resource = null;
                Map<Integer, List<NIBeaconExtentDistSampleData>> 
                    distributionCap = new HashMap<Integer, List<NIBeaconExtentDistSampleData>>();
                while(rs.next())
                {
                    Timestamp time_stamp = null;
                    int interval = 0;
                    int volumeNum= -1;
                    int logicalTierNum = -1;
                    
                    long noPolicyActiveCap = 0;
                    long noPolicyActiveLargeCap = 0;
                    long noPolicyLowActiveCap = 0;
                    long noPolicyInactiveCap = 0;
                    
                    long pinnedActiveCap = 0;
                    long pinnedActiveLargeCap = 0;
                    long pinnedLowActiveCap = 0;
                    long pinnedInactiveCap = 0;
                    
                    long pinningActiveCap = 0;
                    long pinningActiveLargeCap = 0;
                    long pinningLowActiveCap = 0;
                    long pinningInactiveCap = 0;
                    
                    long excludeNLActiveCap = 0;
                    long excludeNLActiveLargeCap = 0;
                    long excludeNLLowActiveCap = 0;
                    long excludeNLInactiveCap = 0;
                    
                    long excludingNLActiveCap = 0;
                    long excludingNLActiveLargeCap = 0;
                    long excludingNLLowActiveCap = 0;
                    long excludingNLInactiveCap = 0;
                    int status = -1; 
                    int physicalTierNum = 0;
                    
                    long excludeHDDActiveCap = 0;
                    long excludeHDDActiveLargeCap = 0;
                    long excludeHDDLowActiveCap = 0;
                    long excludeHDDInactiveCap = 0;
                    
                    long excludingHDDActiveCap = 0;
                    long excludingHDDActiveLargeCap = 0;
                    long excludingHDDLowActiveCap = 0;
                    long excludingHDDInactiveCap = 0;
                    
                    time_stamp = rs.getTimestamp(1);
                    interval = rs.getInt(2);
                    volumeNum = rs.getInt(3);
                    logicalTierNum = rs.getInt(4);
                    status = rs.getInt(9);
                    // Columns 5 to 8 fill only the group of four capacities that matches the row
                    // status; every other group stays zero. A status outside 0 to 6 yields a
                    // sample with all capacities zero.
                    if(status==0)
                    {
                        noPolicyActiveCap = rs.getLong(5);
                        noPolicyActiveLargeCap = rs.getLong(6);
                        noPolicyLowActiveCap = rs.getLong(7);
                        noPolicyInactiveCap = rs.getLong(8);
                    }else if(status==1)
                    {
                        pinnedActiveCap = rs.getLong(5);
                        pinnedActiveLargeCap = rs.getLong(6);
                        pinnedLowActiveCap = rs.getLong(7);
                        pinnedInactiveCap = rs.getLong(8);
                    }else if(status==2)
                    {
                        pinningActiveCap = rs.getLong(5);
                        pinningActiveLargeCap = rs.getLong(6);
                        pinningLowActiveCap = rs.getLong(7);
                        pinningInactiveCap = rs.getLong(8);
                    }else if(status==3)
                    {
                        excludeNLActiveCap = rs.getLong(5);
                        excludeNLActiveLargeCap = rs.getLong(6);
                        excludeNLLowActiveCap = rs.getLong(7);
                        excludeNLInactiveCap = rs.getLong(8);
                    }else if(status==4)
                    {
                        excludingNLActiveCap = rs.getLong(5);
                        excludingNLActiveLargeCap = rs.getLong(6);
                        excludingNLLowActiveCap = rs.getLong(7);
                        excludingNLInactiveCap = rs.getLong(8);
                    }else if(status==5)
                    {
                        excludeHDDActiveCap = rs.getLong(5);
                        excludeHDDActiveLargeCap = rs.getLong(6);
                        excludeHDDLowActiveCap = rs.getLong(7);
                        excludeHDDInactiveCap = rs.getLong(8);
                    }else if(status==6)
                    {
                        excludingHDDActiveCap = rs.getLong(5);
                        excludingHDDActiveLargeCap = rs.getLong(6);
                        excludingHDDLowActiveCap = rs.getLong(7);
                        excludingHDDInactiveCap = rs.getLong(8);
                    }
                    
                    physicalTierNum = rs.getInt(10);
                    NIBeaconExtentDistSampleData sample = new NIBeaconExtentDistSampleDataImpl(volumeNum, 
                        time_stamp.getTime(), interval, logicalTierNum,
                        physicalTierNum,
                        noPolicyActiveCap,noPolicyActiveLargeCap,noPolicyLowActiveCap, noPolicyInactiveCap,
                        pinnedActiveCap,pinnedActiveLargeCap,pinnedLowActiveCap,pinnedInactiveCap,
                        pinningActiveCap, pinningActiveLargeCap, pinningLowActiveCap, pinningInactiveCap,
                        excludeNLActiveCap, excludeNLActiveLargeCap, excludeNLLowActiveCap, excludeNLInactiveCap,
                        excludingNLActiveCap, excludingNLActiveLargeCap, excludingNLLowActiveCap, excludingNLInactiveCap,
                        excludeHDDActiveCap, excludeHDDActiveLargeCap, excludeHDDLowActiveCap, excludeHDDInactiveCap,
                        excludingHDDActiveCap, excludingHDDActiveLargeCap, excludingHDDLowActiveCap, excludingHDDInactiveCap
                        );
                    
                    // Groups samples by physical tier; each list keeps the query order, newest
                    // first.
                    if(distributionCap.get(physicalTierNum)==null)
                    {
                        List<NIBeaconExtentDistSampleData> sampleList = new  ArrayList<NIBeaconExtentDistSampleData>();
                        sampleList.add(sample);
                        distributionCap.put(physicalTierNum, sampleList);
                    }
                    else
                    {
                        distributionCap.get(physicalTierNum).add(sample);
                    }
                }          
                // A volume with no matching rows still gets a resource with an empty map.
                resource = new NIBeaconExtentDistResourceImpl(id, 
                    distributionCap);

                resourceList.add(resource);
            }     
        }catch (SQLException e)
        {
            logger.error("Failed to query volume tier capacity samples table");
            logger.throwable(e);
            result = new NIConfigQueryResultImpl(
                new ArrayList<NIBeaconExtentDistResource>(), false, 
                -1099681775L);
            return result;
        }finally
        {
            closeResultSet(rs);
            closeStatement(statement);
        }
        // Reached only when every volume query succeeded.
        result = new NIConfigQueryResultImpl(resourceList, true, 0L);
        return result;
    }

    /**
     * Reads the migration times for the LPAR that owns the pool and wraps them in a single-element
     * result.
     */
    public NIConfigQueryResult queryPoolMigrationTime(NIExtentPoolID id)
    {
        logger.debug_general("Query pool migraiton time for "+id);
        NIESSID essid = id.getESS();
        int lparNum = -1;
        int poolNum = id.getExtentPoolNumber();
        // Even pool numbers map to LPAR 0 and odd ones to LPAR 1; a negative odd number also takes
        // the else branch.
        if(poolNum%2==0)
        {
            lparNum = 0;
        }else
        {
            lparNum = 1;
        }
        long initialMigrationTime = 0L;
        long lastMigrationTime = 0L;
        PreparedStatement statement = null;
        ResultSet rs = null;
        
        String sql = "select INITIAL_TIME, LAST_TIME from "
            + getPoolMigrationTimeTableName(essid) 
            + " where LPAR_NUMBER = " +lparNum;
        try
        {
            statement = connection.prepareStatement(sql);
            rs = statement.executeQuery();
            // If several rows match, the last one wins; if none match, both times stay 0 and the
            // call still reports success.
            while(rs.next())
            {
                initialMigrationTime = rs.getLong(1);
                lastMigrationTime = rs.getLong(2);
            }     
        }catch (SQLException e)
        {
            logger.error("Failed to query pool migration time.");
            logger.throwable(e);
            NIConfigQueryResult result = new NIConfigQueryResultImpl(
                new ArrayList<NIPoolMigrationTime>(), false, 
                -1099681775L);
            return result;
        }finally
        {
            closeResultSet(rs);
            closeStatement(statement);
        }
        List resource = new ArrayList<NIPoolMigrationTime>();
        NIPoolMigrationTime poolMigrationTime = 
                 new NIPoolMigrationTimeImpl(id,initialMigrationTime, lastMigrationTime);
        resource.add(poolMigrationTime);
        logger.debug_general("The "+ id +" migraiton time was " +poolMigrationTime);
        return new NIConfigQueryResultImpl(resource, true, 0L);
    }
    
    private String getPortTableName(NIESSID essID){
        return "T_PORT_PERF_SAMPLES_"+getSerialNumber(essID);
    }
    
    private String getPoolTableName(NIESSID essID){
        return "T_POOL_PERF_SAMPLES_"+getSerialNumber(essID);
    }
    
    private String getSystemTableName(NIESSID essID){
        return "T_SYSTEM_PERF_SAMPLES_"+getSerialNumber(essID);
    }
    
    private String getVolumePerfSamplesPerHourTableName(NIESSID essID){
        return "T_VOLUME_PERF_SAMPLES_PER_HOUR_"+getSerialNumber(essID);
    }
    
    private String getVolumePerfSamplesPerDayTableName(NIESSID essID){
        return "T_VOLUME_PERF_SAMPLES_PER_DAY_"+getSerialNumber(essID);
    }
    
    private String getVolumePerfSamplesPerWeekTableName(NIESSID essID){
        return "T_VOLUME_PERF_SAMPLES_PER_WEEK_"+getSerialNumber(essID);
    }

    private String getRankTableName(NIESSID essID){
        return "T_RANK_PERF_SAMPLES_V1_"+ getSerialNumber(essID);
    }
    
    private String getPoolWorkloadCategoryTableName(NIESSID essID){
        return "T_POOL_WORKLOAD_CATEGORY_SAMPLES_V1_"+ getSerialNumber(essID);
    }
    
    /**
     * The pool name is appended as is, so it must be valid in a table name.
     */
    public String getPoolDataMigrationTableName(NIESSID essID, String poolName){
        return "T_POOL_DATA_MIGRATION_SAMPLES_"+ getSerialNumber(essID)+"_"+poolName;
    }
    
    private String getVolumeCapAllocationTableName(NIESSID essID){
        return "T_VOLUME_CAP_ALLOCATION_SAMPLES_V1_"+ getSerialNumber(essID);
    }
    
    private String getPoolMigrationTimeTableName(NIESSID essID){
        return "T_POOL_MIGRATION_TIME_"+ getSerialNumber(essID);
    }
    
    private String getPoolLongTermTableName(NIESSID essID){
        return "T_POOL_PERF_SAMPLES_LONG_TERM_"+ getSerialNumber(essID);
    }
    
    private String getSystemLongTermTableName(NIESSID essID){
        return "T_SYSTEM_LONG_TERM_PERF_SAMPLES_"+ getSerialNumber(essID);
    }

    /**
     * Plant code followed by sequence; this string is the suffix of every per-system table name.
     */
    public static String getSerialNumber(NIESSID essID){
        return essID.getManufacturePlant()+essID.getSequence();
    }
  
    /**
     * 604800000 ms is seven days (7*24*3600*1000).
     */
    private static int MAXIMUM_SAMPLE_AGE = 604800000;
    private static int MAXIMUM_LONG_TERM_SAMPLE_AGE = 1471228928;
    /**
     * 3600000 ms is one hour.
     */
    private static int MAXIMUM_VOL_PER_SAMPLE_AGE_PER_HOUR = 3600000;
    /**
     * 86400000 ms is one day.
     */
    private static int MAXIMUM_VOL_PER_SAMPLE_AGE_PER_DAY = 86400000;
    /**
     * Same seven days as the general sample age.
     */
    private static int MAXIMUM_VOL_PER_SAMPLE_AGE_PER_WEEK = 604800000;
    
    /**
     * Prunes the short-term performance tables; per-volume tables keep one hour, one day or one
     * week according to their granularity.
     */
    public void removeExpiredSamples(NIESSID essID)
    {
        removeExpiredSamplesFromTable(getSystemTableName(essID), MAXIMUM_SAMPLE_AGE);
        removeExpiredSamplesFromTable(getVolumePerfSamplesPerHourTableName(essID), MAXIMUM_VOL_PER_SAMPLE_AGE_PER_HOUR);
        removeExpiredSamplesFromTable(getVolumePerfSamplesPerDayTableName(essID), MAXIMUM_VOL_PER_SAMPLE_AGE_PER_DAY);
        removeExpiredSamplesFromTable(getVolumePerfSamplesPerWeekTableName(essID), MAXIMUM_VOL_PER_SAMPLE_AGE_PER_WEEK);
        removeExpiredSamplesFromTable(getPoolTableName(essID), MAXIMUM_SAMPLE_AGE);
        removeExpiredSamplesFromTable(getPortTableName(essID), MAXIMUM_SAMPLE_AGE);
        removeExpiredSamplesFromTable(getRankTableName(essID), MAXIMUM_SAMPLE_AGE);
    }
    
    /**
     * Prunes only the long-term system and pool tables, which use their own, longer age.
     */
    public void removeExpiredLongTermSamples(NIESSID essID)
    {
        removeExpiredSamplesFromTable(getSystemLongTermTableName(essID), MAXIMUM_LONG_TERM_SAMPLE_AGE);
        removeExpiredSamplesFromTable(getPoolLongTermTableName(essID), MAXIMUM_LONG_TERM_SAMPLE_AGE);   
    }
    /**
     * Prunes the Easy Tier tables: workload categories, every opened data migration table and
     * volume capacity allocation, all with the seven-day age.
     */
    public void removeEasyTierExpiredSamples(NIESSID essID)
    {
        removeExpiredSamplesFromTable(getPoolWorkloadCategoryTableName(essID), MAXIMUM_SAMPLE_AGE);
        // Checks every opened table name for the prefix, so data migration tables of any serial
        // number are pruned, not only those for essID. The set must be non-null here.
        for( String table : this.openedTables)
        {
            if( table.indexOf("T_POOL_DATA_MIGRATION_SAMPLES_")!=-1)
            {
                removeExpiredSamplesFromTable(table, MAXIMUM_SAMPLE_AGE);
            }
        }
        removeExpiredSamplesFromTable(getVolumeCapAllocationTableName(essID), MAXIMUM_SAMPLE_AGE);
    }
    /**
     * Synchronized so deletes and their commit or rollback on the shared connection do not
     * interleave.
     */
    private synchronized void removeExpiredSamplesFromTable(String tableName, int age){
        PreparedStatement ps = null;
        try{
            int removeCnt;       
            // Rows older than now minus age are deleted; with the seven-day limit that is now
            // minus 604800000 ms.
            long oldestSampleTime = System.currentTimeMillis() - age; 
            ps = connection.prepareStatement("delete from "+tableName+" where TIME_STAMP < ?");
            ps.setTimestamp(1, new Timestamp(oldestSampleTime)); 
            
            removeCnt = ps.executeUpdate();
            logger.debug_general("Removed "+removeCnt+" expired rows from table "+tableName);
            // The delete is committed per table, so a failure in one table leaves earlier tables
            // pruned.
            connection.commit();
        } catch (SQLException e) {
            logger.error("Failed to remove expired data.");
            logger.throwable(e);
            if(connection!=null)
            {
                try
                {
                    connection.rollback();
                }catch (SQLException e1)
                {
                    logger.error("Failed to rollback record.");
                    logger.throwable(e1);
                }
            }
            return;
        }finally
        {
            closeStatement(ps);
        }
    }
}
