package com.ibm.storage.mdm.pm.client;

import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.EssClusterStatsData;
import com.ibm.storage.mdm.pm.data.EssRankStatsData;
import com.ibm.storage.mdm.pm.data.EssVolStatsData;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Client accessor for the performance statistics
 */

public interface PerfStatsService
{
  /**
   * Get latest volume performance data
   * @return volume performance data for the give advisor node
   * <code>null</code> if no data exists for the specified advisor node
   * @param node the sub-system that you are interested in
   * @param cal the time, use max value to retrieve the latest
   *        (the time is matched against the collection time range)
   * @param combine_ts combine the data in the requested time range into one data point
   * @throws SQLException 
   * @throws IOException 
   */

  public EssVolStatsData getVolStatsData(AdvisorNodeEss node, Calendar cal, boolean combine_ts)
    throws SQLException, IOException;

  /**
   * Get iterator to retrieve historical volume performance data
   * 
   * @param node the sub-system that you are interested in
   * @param data_start_cal the start time range for data collected, 
   *        null for no minimum
   * @param data_end_cal the end time range for data collected, 
   *        null for no maximum
   * @param record_start_cal the start time range for record created, 
   *        null for no minimum
   * @param record_end_cal the end time range for record created, 
   *        null for no maximum
   * @param combine_ts combine the data in the requested time range into one data point

   * @return iterator containing the historical data points
   * @throws SQLException 
   * @throws IOException 
   */

  public Iterator getVolStatsIterator(AdvisorNodeEss node, 
    Calendar data_start_cal, Calendar data_end_cal,
    Calendar record_start_cal, Calendar record_end_cal, boolean combine_ts)
    throws SQLException, IOException;

  /**
   * Get latest rank performance data
   * 
   * @param node the sub-system that you are interested in
   * @param cal the time, use max value to retrieve the latest
   *        (the time is matched against the collection time range)
   * @param combine_ts combine the data in the requested time range into one data point

   * @return rank performance data for the give advisor node
   * <code>null</code> if no data exists for the specified advisor node
   * @throws SQLException 
   * @throws IOException 
   */

  public EssRankStatsData getRankStatsData(AdvisorNodeEss node, Calendar cal, boolean combine_ts)
    throws SQLException, IOException;

  /**
   * Get iterator to retrieve historical rank performance data
   * 
   * @param node the sub-system that you are interested in
   * @param data_start_cal the start time range for data collected, 
   *        null for no minimum
   * @param data_end_cal the end time range for data collected, 
   *        null for no maximum
   * @param record_start_cal the start time range for record created, 
   *        null for no minimum
   * @param record_end_cal the end time range for record created, 
   *        null for no maximum
   * @param combine_ts combine the data in the requested time range into one data point
   * @return iterator containing the historical data points
   * @throws SQLException 
   * @throws IOException 
   */

  public Iterator getRankStatsIterator(AdvisorNodeEss node, 
    Calendar data_start_cal, Calendar data_end_cal,
    Calendar record_start_cal, Calendar record_end_cal, boolean combine_ts)
    throws SQLException, IOException;

  /**
   * Get latest cluster performance data
   * 
   * @param node the sub-system that you are interested in
   * @param cal the time, use max value to retrieve the latest
   *        (the time is matched against the collection time range)
   * @param combine_ts combine the data in the requested time range into one data point

   * @return ESS cluster performance data for the give advisor node
   *  <code>null</code> if no data exists for the specified advisor node
   * @throws SQLException 
   * @throws IOException 
   */

  public EssClusterStatsData getClusterStatsData(AdvisorNodeEss node, Calendar cal, boolean combine_ts)
    throws SQLException, IOException;

  /**
   * Get iterator to retrieve historical cluster performance data
   * 
   * @param node the sub-system that you are interested in
   * @param data_start_cal the start time range for data collected, 
   *        null for no minimum
   * @param data_end_cal the end time range for data collected, 
   *        null for no maximum
   * @param record_start_cal the start time range for record created, 
   *        null for no minimum
   * @param record_end_cal the end time range for record created, 
   *        null for no maximum
   * @param combine_ts combine the data in the requested time range into one data point
   * @return iterator containing the historical data points
   * @throws SQLException 
   * @throws IOException 
   */

  public Iterator getClusterStatsIterator(AdvisorNodeEss node, 
    Calendar data_start_cal, Calendar data_end_cal,
    Calendar record_start_cal, Calendar record_end_cal, boolean combine_ts)
    throws SQLException, IOException;
}
