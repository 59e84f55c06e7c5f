/*
 * Rolls one server hour of per-volume cache statistics from the VPCCH sample table up into hourly
 * volume, array, adapter and cluster rows in VPHVOL, VPHARCAC, VPHADCAC and VPHCLCAC.
 * rollupVolStats first loads the configuration through VSXRollupConfig. It then finds the hour's
 * distinct arrays and highest P_TASK, maps each array to an adapter, resolves or creates the
 * server's machine index, and deletes the hour's earlier rows. Next it sums each array's volumes
 * with a three-part query that prorates records crossing the hour edges, derives per-volume ratios
 * and rates, and adds them into long[][] accumulators for arrays, adapters and clusters, laid out
 * by the index constant groups below. The accumulators are written after all arrays are done, with
 * adapters before clusters because the adapter loop fills the cluster adapter count; errors
 * collect in errbuf and are written by the catch blocks before rethrowing.
 */
package COM.ibm.storage.storwatch.vsx;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.IndexGenerationAPI;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.Schedule;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
* VSX Data Rollups for Volumes.
*/

public class VSXRollupVolume
{
   boolean aborted = false;

   Schedule sched;

   private Locale locale;
   private MessageWriter messageWriter;     // used for all message logging
                                            // and writing
   private MessagesAPI messagesAPI;
   /**
    * errmsg receives the finished text of errbuf; after each write the buffer is replaced by a new
    * 500-character one so the same text is not written twice.
    */
   private String errmsg = "";
   /**
    * Accumulates formatted messages; the error paths in the try block append to it and throw,
    * relying on a catch block to write the whole buffer as one VSExpert.error.buffer message.
    */
   private StringBuffer errbuf;


   long totalRecordCount;
   long totalSampleRecordCount;
   long totalSpannedRecordCount;


   private static final String copyright =
     "(c) Copyright Sample Vendor 1999, 2000";


   private static final boolean pDebug = false;

   /**
    * Position in vpprompts of the Integer threshold that is copied unchanged into I_AVH_THRESHOLD
    * of every cluster row; a value of another type there fails the cast at the start of the
    * rollup.
    */
   private static final int avh_index = 1;


// Database Table Name Section:


   private static final String DB_VPCRK_TABLE = "VPCRK";
   private static final String DB_VPCUT_TABLE = "VPCUT";
   private static final String DB_VPHAR_TABLE = "VPHAR";
   private static final String DB_VPHAD_TABLE = "VPHAD";
   private static final String DB_VPHSS_TABLE = "VPHSS";
   private static final String DB_VPSNX_TABLE = "VPSNX";
   private static final String DB_VPHARCAC_TABLE = "VPHARCAC";
   /**
    * Source table for the hour; passed to the configuration read and the count and max-task
    * queries and named in error messages, while the prepared queries spell it as vpcch in their
    * SQL text.
    */
   private static final String DB_VPCCH_TABLE = "VPCCH";
   private static final String DB_VPVPD_TABLE = "VPVPD";
   private static final String DB_VPCFG_TABLE = "VPCFG";
   private static final String DB_VPVOL_TABLE = "VPVOL";
   /**
    * Receives the volume hour rows and is one of the four tables cleared for the machine, date and
    * hour before new rows are written.
    */
   private static final String DB_VPHVOL_TABLE = "VPHVOL";
   /**
    * Holds the same table name as DB_VPHARCAC_TABLE; the delete step uses this constant and the
    * array-row write uses the other one.
    */
   private static final String DB_VPHARC_TABLE = "VPHARCAC";
   private static final String DB_VPHADC_TABLE = "VPHADCAC";
   private static final String DB_VPHCLC_TABLE = "VPHCLCAC";


   private static final int Max_Number_Machines = 5000;


   /**
    * Compared with P_COMM in the unresolved-record count: records whose P_COMM is below it are
    * counted.
    */
   private static final Integer ZeroInt = new Integer(0);

   private static final Double ZeroDouble = new Double(0);

   /**
    * Hour-wide change code: stays 0 unless the count of negative-P_COMM records is above zero,
    * then becomes pc_config_chg_detected (-1), which is added to the change code of every cluster
    * row written.
    */
   private static final int no_pc_config_chg_detected = 0;


   private static final int pc_config_chg_detected = -1;


   /**
    * Added, not assigned, to a cluster's Cluster_Config_Change for each array or volume whose
    * global configuration key is missing, so the code counts down in steps of ten; two missing
    * arrays and one missing volume give -30.
    */
   private static final int globcfg_lacks_arrayID_cfgchg = -10;


   private static final int globcfg_lacks_volnum_cfgchg = -10;
   private static final int maxptask_recs_lack_vol_cfgchg = -10;


   /**
    * Stored in array_cluster in place of the cluster number when an array's global configuration
    * is missing; the summing loop passes over such arrays, so they get no volume, array or adapter
    * rows.
    */
   private static final int SkipProcessingIndicator = -1;
   /**
    * Used for VArray_Machine_Index and cluster_size_known: notKnown marks an array with no summed
    * rows yet, or a cluster whose size has not yet been read from the configuration.
    */
   private static final int notKnown = -1;
   private static final int Known = 1;

   private static final String unknownLoopStr = "C";
   private static final int maxSlots = 100;


   private static final int Nbr_Of_vpcrk_Columns = 11;
   private static final int Nbr_Of_vpcut_Columns = 3;
   private static final int Nbr_Of_vphad_Columns = 22;
   private static final int Nbr_Of_vphar_Columns = 26;
   private static final int Nbr_Of_vphss_Columns = 16;
   private static final int Nbr_Of_vpsnx_Columns = 2;

   private static final int Advance_By_One = 1;
   private static final int Backup_By_One = -1;
   private static final int Backup_By_Two = -2;



   private static final int Hours_In_A_Day = 24;
   private static final String Timestamp_Pattern = "yyyy-MM-dd HH:mm:ss";
   private static final int Config_Change_Undetected = 0;
   private static final int Config_Change_Detected = -1;


   /**
    * Upper bound on the average holding time written to VPHCLCAC; also written when a cluster has
    * interval seconds but no cache misses.
    */
   private static final int INFINITY = 99999;




// VSXRollupVolume fields:

   private static final int Nbr_Of_vphvol_Columns = 27;
   /**
    * Initial capacities of the reusable insert vectors only; a Vector grows past its capacity, so
    * the number of values bound is set by the insert statements below.
    */
   private static final int Nbr_Of_vpharcac_Columns = 24;
   private static final int Nbr_Of_vphadcac_Columns = 22;
   private static final int Nbr_Of_vphclcac_Columns = 24;


// The following indices relate to the fields in the vpcch CDB table

   private static final int VPCCH_TASK = 0;
   private static final int VPCCH_INTERVAL_INDEX = 1;
   private static final int VPCCH_SN = 2;
   private static final int VPCCH_CLUSTER = 3;
   private static final int VPCCH_LSS_ADDR = 4;
   private static final int VPCCH_ARRAY_ID = 5;
   /**
    * VPCCH_VOL_NUM together with the VPCCH_NRM_*, VPCCH_SEQ_*, VPCCH_DISK2CAC_*,
    * VPCCH_CAC2DISK_ALL, VPCCH_RECMODE_* and VPCCH_SECONDS values are positions 0 to 14 in each
    * row of the volume-sum query, whose select list runs M_VOL_NUM, the four normal and sequential
    * I/O sums, the four cache hit sums, the two disk-to-cache sums, cache-to-disk, the two
    * record-mode sums and PC_INT_SECS; reordering that select list means changing these positions.
    */
   private static final int VPCCH_VOL_NUM = 0;
   private static final int VPCCH_DATE_BEGIN = 7;
   private static final int VPCCH_TIME_BEGIN = 8;
   private static final int VPCCH_DATE_END = 9;
   private static final int VPCCH_TIME_END = 10;
   private static final int VPCCH_NRM_IO_R = 1;
   private static final int VPCCH_NRM_IO_W = 2;
   private static final int VPCCH_NRM_CAC_HIT_R = 5;
   private static final int VPCCH_NRM_CAC_HIT_W = 6;
   private static final int VPCCH_SEQ_IO_R = 3;
   private static final int VPCCH_SEQ_IO_W = 4;
   private static final int VPCCH_SEQ_CAC_HIT_R = 7;
   private static final int VPCCH_SEQ_CAC_HIT_W = 8;
   private static final int VPCCH_DISK2CAC_NRM = 9;
   private static final int VPCCH_DISK2CAC_SEQ = 10;
   private static final int VPCCH_CAC2DISK_ALL = 11;
   private static final int VPCCH_RECMODE_R = 12;
   private static final int VPCCH_RECMODE_CH = 13;
   private static final int VPCCH_SECONDS = 14;

   /**
    * Key columns used to clear an hour before it is rewritten; filled once in the static block,
    * and rec_keys_to_delete must supply values in the same order: machine index, date, hour.
    * Shared by all instances and only read after initialisation.
    */
   private static Vector vphDeleteKeyList = new Vector(3);


   private static final int Nbr_Of_vpcch_Columns = 24;

// Indicates the individual column entries of the volume elements array
   private static final int Volume_SN_index = 0;
   /**
    * Columns of one voldat_array row, one row per distinct volume of the array being summed;
    * counters are added over query rows, ratios are per mille and rates per second, all rounded to
    * whole numbers, and Total_Nbr_Of_Volume_Items is the row width.
    */
   private static final int Volume_Total_Samples = 1;
   private static final int Volume_Cache_Hits = 2;
   private static final int Volume_Total_IO_Requests = 3;
   private static final int Volume_Total_Reads = 4;
   private static final int Volume_Total_Writes = 5;
   private static final int Volume_Total_Seconds = 6;
   private static final int Volume_Cache_To_Disk_Ops = 7;
   private static final int Volume_Disk_To_Cache_Ops = 8;
   private static final int Volume_Record_IO_Requests = 9;
   private static final int Volume_Record_Cache_Hits = 10;
   private static final int Volume_Cache_Hit_Ratio = 11;
   private static final int Volume_IO_Rate = 12;
   private static final int Volume_Cache_Miss_Rate_Tr = 13;
   private static final int Volume_Cache_Miss_Rate_Rec = 14;
   private static final int Volume_Cache_To_Disk_Rate = 15;
   private static final int Volume_Disk_To_Cache_Rate = 16;
   private static final int Volume_Number = 17;
   /**
    * These three hold slot positions rather than measured values: the volume's row in
    * varaid_array, its row in vclrei_array, and its cluster number, used as the lcus_array row.
    */
   private static final int Volume_Array_Index = 18;
   private static final int Volume_Adapter_Index = 19;
   private static final int Volume_Cluster_No = 20;
   private static final int Volume_Machine_Index = 21;
   private static final int Volume_Ptask = 22;
   private static final int Volume_Lss = 23;
   private static final int Volume_Cache_Wr_Hits = 24;
   private static final int Volume_Cache_Rd_Hits = 25;
   private static final int Volume_Cache_Hit_Ratio_Wr = 26;
   private static final int Volume_Cache_Hit_Ratio_Rd = 27;
   private static final int Volume_Config_Change = 28;

   private static final int Total_Nbr_Of_Volume_Items = 29;


// Indicates the individual column entries of each distinct array

   private static final int VArray_ID = 0;
   /**
    * Columns of one varaid_array row, one row per array slot in array_hash order; totals are sums
    * over the array's volumes, and the per-second rates are sums of the volumes' rounded rates
    * rather than values recomputed from the totals.
    */
   private static final int VArray_Total_Volumes = 1;
   private static final int VArray_Cache_Hits = 2;
   private static final int VArray_Total_IO_Requests = 3;
   private static final int VArray_Total_Seconds = 4;
   private static final int VArray_Total_Reads = 5;
   private static final int VArray_Total_Writes = 6;
   private static final int VArray_Cache_To_Disk_Ops = 7;
   private static final int VArray_Disk_To_Cache_Ops = 8;
   private static final int VArray_Cache_Hit_Ratio = 9;
   private static final int VArray_IO_Rate = 10;
   private static final int VArray_Cache_To_Disk_Rate = 11;
   private static final int VArray_Disk_To_Cache_Rate = 12;
   private static final int VArray_Adapter_Index = 13;
   private static final int VArray_Cluster_No = 14;
   private static final int VArray_Machine_Index = 15;
   private static final int VArray_Cache_Wr_Hits = 16;
   private static final int VArray_Cache_Rd_Hits = 17;
   private static final int VArray_Cache_Hit_Ratio_Wr = 18;
   private static final int VArray_Cache_Hit_Ratio_Rd = 19;
   private static final int VArray_Config_Change = 20;

   private static final int Total_Nbr_Of_VArray_Items = 21;

// Indicates the individual column entries of each distinct adapter
   private static final int VAdapter_Slot_No = 0;
   /**
    * Columns of one vclrei_array row, one row per adapter slot in adapter_hash order; totals and
    * rates are summed from the volumes of all arrays sharing that cluster, card and loop, and
    * VAdapter_Total_Arrays counts arrays once each.
    */
   private static final int VAdapter_Total_Volumes = 1;
   private static final int VAdapter_Total_Arrays = 2;
   private static final int VAdapter_Cache_Hits = 3;
   private static final int VAdapter_Total_IO_Requests = 4;
   private static final int VAdapter_Total_Reads = 5;
   private static final int VAdapter_Total_Writes = 6;
   private static final int VAdapter_Total_Seconds = 7;
   private static final int VAdapter_Cache_To_Disk_Ops = 8;
   private static final int VAdapter_Disk_To_Cache_Ops = 9;
   private static final int VAdapter_Cache_Hit_Ratio = 10;
   private static final int VAdapter_IO_Rate = 11;
   private static final int VAdapter_Cache_To_Disk_Rate = 12;
   private static final int VAdapter_Disk_To_Cache_Rate = 13;
   private static final int VAdapter_Adapter_Index = 14;
   private static final int VAdapter_Cluster_No = 15;
   private static final int VAdapter_Machine_Index = 16;
   private static final int VAdapter_Cache_Wr_Hits = 17;
   private static final int VAdapter_Cache_Rd_Hits = 18;
   private static final int VAdapter_Cache_Hit_Ratio_Wr = 19;
   private static final int VAdapter_Cache_Hit_Ratio_Rd = 20;
   private static final int VAdapter_Config_Change = 21;


   private static final int Total_Nbr_Of_VAdapter_Items = 22;

// Indicates the individual column entries of each distinct cluster
   private static final int Cluster_No = 0;
   /**
    * Columns of one lcus_array row, indexed directly by the cluster number from VPCCH, so only
    * clusters 0 to nbr_clusters-1 fit; Cluster_Size comes from the configuration and feeds the
    * holding time, and Cluster_Config_Change collects the steps of ten.
    */
   private static final int Cluster_Total_Volumes = 1;
   private static final int Cluster_Total_Arrays = 2;
   private static final int Cluster_Total_Adapters = 3;
   private static final int Cluster_Cache_Hits = 4;
   private static final int Cluster_Total_IO_Requests = 5;
   private static final int Cluster_Total_Reads = 6;
   private static final int Cluster_Total_Writes = 7;
   private static final int Cluster_Total_Seconds = 8;
   private static final int Cluster_Cache_To_Disk_Ops = 9;
   private static final int Cluster_Disk_To_Cache_Ops = 10;
   private static final int Cluster_Record_IO_Requests = 11;
   private static final int Cluster_Record_Cache_Hits = 12;
   private static final int Cluster_Cache_Hit_Ratio = 13;
   private static final int Cluster_IO_Rate = 14;
   private static final int Cluster_Cache_Miss_Rate_Tr = 15;
   private static final int Cluster_Cache_Miss_Rate_Rec = 16;
   private static final int Cluster_Cache_To_Disk_Rate = 17;
   private static final int Cluster_Disk_To_Cache_Rate = 18;
   private static final int Cluster_Avg_Holding_Time = 19;
   private static final int Cluster_Adapter_ID = 20;
   private static final int Cluster_Machine_Index = 21;
   private static final int Cluster_Size = 22;
   private static final int Cluster_Cache_Wr_Hits = 23;
   private static final int Cluster_Cache_Rd_Hits = 24;
   private static final int Cluster_Cache_Hit_Ratio_Wr = 25;
   private static final int Cluster_Cache_Hit_Ratio_Rd = 26;
   private static final int Cluster_Config_Change = 27;


   private static final int Total_Nbr_Of_Cluster_Items = 28;



   static
   {
      vphDeleteKeyList.addElement("I_MACH_IDX");
      vphDeleteKeyList.addElement("D_PR_DATE");
      vphDeleteKeyList.addElement("I_PR_HOUR");

   }


   /**
    * Keeps the writer used for traces, message formatting and message output; the same writer is
    * handed to VSXRollupConfig and VSXUtil during a rollup.
    */
   public VSXRollupVolume(MessageWriter mw)
   {
      messageWriter = mw;
      errbuf = new StringBuffer(500);
   }


/**
* The VSX volume data summarization method for the corresponding
* VPCCH sample rollup.
*
* @param  db        server database object
* @param  server_sn server serial number
* @param  i_pr_seq  current profile sequence number
* @param  hash_sn_mhash server serial number to machine index table
* @param  server_date server date
* @param  server_hour server hour
* @param  timestamps hour boundary times
* @param  vpprompts  prompt values; element 1 holds the average holding time threshold
*/

   public void rollupVolStats(Database db,
                              String server_sn,
                              Integer i_pr_seq,
                              Hashtable hash_sn_mhash,
                              Date server_date,
                              int server_hour,
                              Time[] timestamps,
                              Vector vpprompts)
                              throws DBException, Exception
   {
      PreparedStatement pstmtArrays = null;       // distinct arrays in the hour
      PreparedStatement pstmtVolumes = null;      // volume sums of one array
      PreparedStatement pstmtVphvol = null;
      Statement stmt = null;
      PreparedStatement pstmtVpharcac = null;
      PreparedStatement pstmtVphadcac = null;
      PreparedStatement pstmtVphclcac = null;

      int sample = 0;                          // sample records processed
      int records = 0;                         // all records processed
      // Fixed number of cluster slots in lcus_array and cluster_size_known; a VPCCH cluster number
      // of 3 or more indexes past them and ends the rollup through the
      // ArrayIndexOutOfBoundsException handler.
      int nbr_clusters = 3;

// variables used to connect to database
      Vector fromVector = new Vector(1);
      // Scratch vectors for dbQuery, filled in step so that the nth column goes with the nth
      // operator and value and cleared after each query; fromVector also holds the name of the
      // table in use, which the DBException handler reports.
      Vector selectVector = new Vector(Nbr_Of_vpcch_Columns);
      Vector wColumns = new Vector(Nbr_Of_vpcch_Columns);
      Vector operations = new Vector(Nbr_Of_vpcch_Columns);
      Vector wCriteria = new Vector(Nbr_Of_vpcch_Columns);

      // Value lists for the four inserts, reused for every row and emptied after each insert so
      // each row starts with no values.
      Vector vphvol_element = new Vector(Nbr_Of_vphvol_Columns);
      Vector vphadcac_element = new Vector(Nbr_Of_vphadcac_Columns);
      Vector vpharcac_element = new Vector(Nbr_Of_vpharcac_Columns);
      Vector vphclcac_element = new Vector(Nbr_Of_vphclcac_Columns);

      Vector vpsnx_columns_to_select = new Vector(Nbr_Of_vpsnx_Columns);
      Vector vpsnx_column_values = new Vector(Nbr_Of_vpsnx_Columns);

      // Values for the hour delete, added in the order of vphDeleteKeyList.
      Vector rec_keys_to_delete = new Vector(3);

// factors of the average holding time computation
      int bytes_per_megabyte = 1048576;
      int track_bytes = 40960;
      int record_bytes = 12288;
      int prorated = 0;

      messageWriter.traceEntry(getClass().getName() + ".rollupVolStats");
      // Used only when the server serial has no machine index yet, to draw the next I_VSM_IDX_LAST
      // value.
      IndexGenerationAPI index_gen_api = (IndexGenerationAPI)APIFactory.getAPI("IndexGenerationAPI");
      Runtime r = Runtime.getRuntime();
      r.gc();
      // Boxed once and reused in messages, the delete keys and every insert.
      Integer server_hour_integer = new Integer(server_hour);
      new VSXRollupCmn(messageWriter);
      boolean getall = true;
      VSXRollupConfig config = new VSXRollupConfig(messageWriter);
      // Reset at the start of each call so text left from an earlier call is not written with this
      // call's messages.
      errbuf = new StringBuffer(500);

      try
      {
         Integer avhThreshold = (Integer) vpprompts.elementAt(avh_index);

         /************************************************************/
         /** First, Get All Config Information/Configuration Props. **/
         /************************************************************/
         Vector vprocRates = config.selectConfigData(db, DB_VPCCH_TABLE, server_sn,
                                                  server_date, timestamps[server_hour], timestamps[server_hour + 1], getall);


         // selectConfigData returns a ten-element vector in this fixed order for the window
         // timestamps[server_hour] to timestamps[server_hour + 1], so timestamps needs at least
         // server_hour + 2 entries, 25 for hour 23; the hashtables map string keys, built below
         // from P_TASK, serial and location, to indexes into the parallel arrays.
         Hashtable cluster_mach_indx = (Hashtable) vprocRates.elementAt(0);
         int[] clusterSizeData = (int[]) vprocRates.elementAt(1);
         Hashtable array_indx = (Hashtable) vprocRates.elementAt(2);
         int[] cards = (int[]) vprocRates.elementAt(3);
         String[] loopIDData = (String[]) vprocRates.elementAt(4);
         int[] diskGroupData = (int[]) vprocRates.elementAt(5);
         int[] diskNumData = (int[]) vprocRates.elementAt(6);
         Hashtable volume_indx = (Hashtable) vprocRates.elementAt(7);
         String[] volTypeData = (String[]) vprocRates.elementAt(8);
         String[] volAddressData = (String[]) vprocRates.elementAt(9);

         Enumeration elements = array_indx.elements();
         Enumeration keys = array_indx.keys();

         while (elements.hasMoreElements())
         {
            while (keys.hasMoreElements())
            {
               Integer global_index = (Integer) elements.nextElement();
               String hash_key = (String) keys.nextElement();
            }
         }

         int config_change = no_pc_config_chg_detected;

         /*****************************************************/
         /** Count the unresolved VPCCH records of the hour.  **/
         /*****************************************************/
         fromVector.addElement(DB_VPCCH_TABLE);
         // Counts this server's records that begin inside the hour and have P_COMM below zero;
         // PC_TIME_B appears twice to form the half-open range from the hour start up to, but not
         // including, the next hour.
         selectVector.addElement("count(*)");
         wColumns.addElement("M_MACH_SN");
         wColumns.addElement("PC_DATE_B");
         wColumns.addElement("PC_TIME_B");
         wColumns.addElement("PC_TIME_B");
         wColumns.addElement("P_COMM");
         operations.addElement("=");
         operations.addElement("=");
         operations.addElement(">=");
         operations.addElement("<");
         operations.addElement("<");
         wCriteria.addElement(server_sn);
         wCriteria.addElement(server_date);
         wCriteria.addElement(timestamps[server_hour]);
         wCriteria.addElement(timestamps[server_hour + 1]);
         wCriteria.addElement(ZeroInt);
         Vector count_Vector = db.dbQuery(fromVector, selectVector, wColumns, operations, wCriteria);
         fromVector.removeAllElements();
         selectVector.removeAllElements();
         wColumns.removeAllElements();
         operations.removeAllElements();
         wCriteria.removeAllElements();

         // Any such record marks the whole hour: config_change becomes -1 for every cluster row,
         // and the warning is written at once rather than left in errbuf for a catch block.
         if (count_Vector != null && count_Vector.size() > 0)
         {
            Integer unresolved = (Integer) ((Vector) count_Vector.elementAt(0)).elementAt(0);
            if (unresolved.intValue() > 0)
            {
               config_change = pc_config_chg_detected;
               System.err.println("Number of unresolved recs from VPCCH is: " + unresolved);
               errbuf.append(messageWriter.format("VSRollup.warning.negpcommrecs", new Object[]{
                             unresolved, timestamps[server_hour].toString(), server_sn}));
               errmsg = errbuf.toString().trim();
               messageWriter.writeMsg("VSExpert.error.buffer", new Object[]{errmsg});
               errbuf = new StringBuffer(500);
            }
         }

         /*****************************************************/
         /** Next, Get The Distinct Arrays Of The Hour.       **/
         /*****************************************************/
         fromVector.addElement(DB_VPCCH_TABLE);
         // Each statement is prepared at most once per call, on first use, and closed in the
         // finally block, so every call prepares its statements afresh.
         if (pstmtArrays == null)
         {
            // Distinct cluster, LSS and array triples from records with P_COMM of zero or more
            // that begin or end inside the hour, so an array seen only in a record crossing an
            // hour edge is still included; the placeholders take serial, then date, start and end
            // twice.
            pstmtArrays = db.dbPrepStatement(" select distinct M_CLUSTER_N,M_LSS_LA,M_ARRAY_ID from vpcch  where M_MACH_SN = ? and P_COMM >= 0 and  ((PC_DATE_B = ? and PC_TIME_B >= ? and PC_TIME_B < ? ) or  (PC_DATE_E = ? and PC_TIME_E >= ? and PC_TIME_E < ? )) ");
         }
         wCriteria.addElement(server_sn);
         wCriteria.addElement(server_date);
         wCriteria.addElement(timestamps[server_hour]);
         wCriteria.addElement(timestamps[server_hour + 1]);
         wCriteria.addElement(server_date);
         wCriteria.addElement(timestamps[server_hour]);
         wCriteria.addElement(timestamps[server_hour + 1]);
         Vector arrays_Vector = db.dbQuery(pstmtArrays, wCriteria);
         fromVector.removeAllElements();
         wCriteria.removeAllElements();

         Hashtable array_hash = new Hashtable();       // local array key -> array slot
         Hashtable adapter_hash = new Hashtable();     // local adapter key -> adapter slot

         // No arrays is treated as an error: the messages stay in errbuf and the thrown Exception
         // reaches the generic handler, which writes them with the stop message.
         if (arrays_Vector == null || arrays_Vector.size() <= 0)
         {
            errbuf.append(messageWriter.format("VSRollup.error.distinctarrays", new Object[]{
                          DB_VPCCH_TABLE, server_sn, server_date.toString(), server_hour_integer}));
            errbuf.append(messageWriter.format("VSExpert.error.badtable", new Object[]{DB_VPCCH_TABLE}));
            System.err.println("Distinct arrays not found in vpcch");
            throw new Exception();
         }

         // Arrays are sized by the query rows, an upper bound because duplicate keys are skipped;
         // the adapter arrays use the same bound because each array adds at most one adapter.
         int nbr_rows = arrays_Vector.size();
         Integer[] array_cluster = new Integer[nbr_rows];
         Integer[] array_lss = new Integer[nbr_rows];
         String[] array_id = new String[nbr_rows];
         Integer[] array_disk_group = new Integer[nbr_rows];
         Integer[] array_disk_num = new Integer[nbr_rows];
         Integer[] array_card = new Integer[nbr_rows];
         String[] array_loop = new String[nbr_rows];
         Integer[] adapter_cluster = new Integer[nbr_rows];
         Integer[] adapter_card = new Integer[nbr_rows];
         String[] adapter_loop = new String[nbr_rows];
         String first_key = null;
         String last_key = null;
         int nbrArrays = 0;

         for (int row = 0; row < nbr_rows; row++)
         {
            Integer cluster = (Integer) ((Vector) arrays_Vector.elementAt(row)).elementAt(0);
            Integer lss = (Integer) ((Vector) arrays_Vector.elementAt(row)).elementAt(1);
            String arrayID = (String) ((Vector) arrays_Vector.elementAt(row)).elementAt(2);
            // Local key is cluster + LSS + trimmed ID with no separator, e.g. cluster 0, LSS 16,
            // ID "A1 " gives "016A1"; the first row with a key takes the next slot and a later row
            // whose ID differs only by trailing blanks is skipped.
            String key = cluster.toString().trim() + lss.toString().trim() + arrayID.trim();
            if (array_hash.get(key) != null)
            {
               System.out.println("A secondary untrimmed arrayId was obtained from this query with ID "
                                  + arrayID + ".  This id will be ignored.");
               continue;
            }
            array_hash.put(key, new Integer(nbrArrays));
            array_cluster[nbrArrays] = cluster;
            array_lss[nbrArrays] = lss;
            array_id[nbrArrays] = arrayID.trim();
            last_key = key;
            if (nbrArrays == 0)
            {
               first_key = key;
            }
            nbrArrays++;
         }

         messageWriter.trace("VSRollup.arrays.for.serverHr", new Object[]{
                             server_hour_integer, server_sn, new Integer(nbrArrays), first_key, last_key});

         long[][] varaid_array = new long[nbrArrays][Total_Nbr_Of_VArray_Items];
         long[][] lcus_array = new long[nbr_clusters][Total_Nbr_Of_Cluster_Items];
         int[] cluster_size_known = new int[nbr_clusters];

         // Every array row starts at zero with machine index notKnown; it stays notKnown unless a
         // volume row of that array is summed, and only rows that changed get a VPHARCAC insert.
         for (int a = 0; a < nbrArrays; a++)
         {
            for (int item = 0; item < Total_Nbr_Of_VArray_Items; item++)
            {
               varaid_array[a][item] = 0;
            }
            varaid_array[a][VArray_Machine_Index] = notKnown;
         }

         // Every cluster starts with zero totals and an unknown size, which is read on the
         // cluster's first summed volume row.
         for (int c = 0; c < nbr_clusters; c++)
         {
            for (int item = 0; item < Total_Nbr_Of_Cluster_Items; item++)
            {
               lcus_array[c][item] = 0;
               cluster_size_known[c] = notKnown;
            }
         }

         /*****************************************************/
         /** Next, Get The Current Configuration (Max Ptask). **/
         /*****************************************************/
         fromVector.addElement(DB_VPCCH_TABLE);
         // MAX(P_TASK) over all records beginning in the hour, with no P_COMM filter; it prefixes
         // every global configuration key below, so arrays, clusters and volumes are looked up in
         // the configuration of that task.
         selectVector.addElement("MAX(P_TASK)");
         wColumns.addElement("M_MACH_SN");
         wColumns.addElement("PC_DATE_B");
         wColumns.addElement("PC_TIME_B");
         wColumns.addElement("PC_TIME_B");
         operations.addElement("=");
         operations.addElement("=");
         operations.addElement(">=");
         operations.addElement("<");
         wCriteria.addElement(server_sn);
         wCriteria.addElement(server_date);
         wCriteria.addElement(timestamps[server_hour]);
         wCriteria.addElement(timestamps[server_hour + 1]);
         Vector ptask_Vector = db.dbQuery(fromVector, selectVector, wColumns, operations, wCriteria);
         fromVector.removeAllElements();
         selectVector.removeAllElements();
         wColumns.removeAllElements();
         operations.removeAllElements();
         wCriteria.removeAllElements();

         if (ptask_Vector == null || ptask_Vector.size() <= 0)
         {
            errbuf.append(messageWriter.format("VSRollup.error.maxptask", new Object[]{
                          DB_VPCCH_TABLE, server_sn, server_date.toString(), server_hour_integer}));
            errbuf.append(messageWriter.format("VSRollup.error.badtable", new Object[]{DB_VPCCH_TABLE}));
            System.err.println("Exception encountered - cannot find max ptask");
            throw new Exception();
         }

         Integer max_ptask = (Integer) ((Vector) ptask_Vector.elementAt(0)).elementAt(0);
         int nbrAdapters = 0;
         int max_ptask_value = max_ptask.intValue();

         // only prorated records in this hour
         if (max_ptask_value < 0)
         {
            // Returns before the delete step, so rows already stored for this hour stay as they
            // are; the finally block still closes the statement prepared so far.
            messageWriter.trace("VSRollup.hour.allprorated", new Object[]{
                                server_date.toString(), new Integer(server_hour), server_sn});
            System.out.println("Hour contains just prorated records.  Returning.");
            return;
         }

         System.out.println("The number of arrays found is: " + nbrArrays);

         /********************************************************/
         /** Look up the global configuration of each array and **/
         /** collect the distinct adapters.                     **/
         /********************************************************/
         for (int a = 0; a < nbrArrays; a++)
         {
            // Global key is max P_TASK + trimmed serial + local key, e.g. task 3, serial "SN1" and
            // local key "016A1" give "3SN1016A1"; a hit yields the array's card, loop, disk group
            // and disk number.
            String array_key = array_cluster[a].toString().trim() + array_lss[a].toString().trim()
                               + array_id[a].trim();
            String global_key = max_ptask.toString().trim() + server_sn.trim() + array_key.trim();
            Integer global_index = (Integer) array_indx.get(global_key);
            if (global_index != null)
            {
               int gi = global_index.intValue();
               array_card[a] = new Integer(cards[gi]);
               array_loop[a] = new String(loopIDData[gi]);
               array_disk_group[a] = new Integer(diskGroupData[gi]);
               array_disk_num[a] = new Integer(diskNumData[gi]);
               // Adapter key is cluster + card + loop; the first array with a given key takes the
               // next adapter slot and later arrays on the same adapter share it.
               String adapter_key = array_cluster[a].toString().trim() + array_card[a].toString().trim()
                                    + array_loop[a].toString().trim();
               if (!adapter_hash.containsKey(adapter_key))
               {
                  adapter_hash.put(adapter_key, new Integer(nbrAdapters));
                  adapter_cluster[nbrAdapters] = array_cluster[a];
                  adapter_card[nbrAdapters] = array_card[a];
                  adapter_loop[nbrAdapters] = array_loop[a];
                  nbrAdapters++;
               }
            }
            else
            {
               // A missing global entry is a warning, not an error: it is written at once, the
               // cluster's change code drops by ten, and the array is marked skipped. The cluster
               // number is read for the lcus_array index before array_cluster[a] is overwritten.
               errbuf.append(messageWriter.format("VSRollup.warning.arrayglobalidx", new Object[]{
                             global_key, server_sn}));
               errmsg = errbuf.toString();
               messageWriter.writeMsg("VSExpert.error.buffer", new Object[]{errmsg});
               errbuf = new StringBuffer(500);
               System.err.println("Exception encountered in volume data prep  - cannot find array index");
               lcus_array[array_cluster[a].intValue()][Cluster_Config_Change] += globcfg_lacks_arrayID_cfgchg;
               array_cluster[a] = new Integer(SkipProcessingIndicator);
            }
         }

         System.out.println("There are " + nbrAdapters + " adapters detected");
         messageWriter.trace("VSRollup.arrayAdapt.count", new Object[]{
                             new Integer(nbrArrays), new Integer(nbrAdapters)});

         // Sized only now, once the number of distinct adapters is known.
         long[][] vclrei_array = new long[nbrAdapters][Total_Nbr_Of_VAdapter_Items];
         for (int ad = 0; ad < nbrAdapters; ad++)
         {
            for (int item = 0; item < Total_Nbr_Of_VAdapter_Items; item++)
            {
               vclrei_array[ad][item] = 0;
            }
         }

         /*****************************************************/
         /** Get or create the machine index of the server.  **/
         /*****************************************************/
         int server_known = 0;
         // hash_sn_mhash belongs to the caller and is updated below, so a server added on one call
         // is found on later calls without a second VPSNX insert.
         if (hash_sn_mhash.containsKey(server_sn.trim()))
         {
            server_known = 1;
         }

         if (server_known == 0)
         {
            // A new machine index is drawn, stored in VPSNX with the trimmed serial and added to
            // the hash under the same trimmed key used for the lookup.
            Integer new_index = index_gen_api.getNextIndex("I_VSM_IDX_LAST", db);
            fromVector.addElement(DB_VPSNX_TABLE);
            vpsnx_columns_to_select.addElement("I_VSM_IDX");
            vpsnx_columns_to_select.addElement("I_VSM_SN");
            vpsnx_column_values.addElement(new_index);
            vpsnx_column_values.addElement(server_sn.trim());
            db.dbInsert(DB_VPSNX_TABLE, vpsnx_columns_to_select, vpsnx_column_values);
            fromVector.removeAllElements();
            vpsnx_columns_to_select.removeAllElements();
            vpsnx_column_values.removeAllElements();
            hash_sn_mhash.put(server_sn.trim(), new_index);
            messageWriter.trace("VSRollup.create.vpsnx.entry", new Object[]{new_index, server_sn.trim()});
         }

         Integer server_index_integer = (Integer) hash_sn_mhash.get(server_sn.trim());
         if (server_index_integer == null)
         {
            errbuf.append(messageWriter.format("VSRollup.error.machSNhash", new Object[]{
                          DB_VPSNX_TABLE, server_sn, server_sn.trim()}));
            System.err.println("Machine index not found in hash table");
            throw new Exception();
         }
         int server_index = server_index_integer.intValue();

         // remove the hour records written by a previous run
         rec_keys_to_delete.addElement(server_index_integer);
         rec_keys_to_delete.addElement(server_date);
         rec_keys_to_delete.addElement(server_hour_integer);
         // All four hour tables are cleared by machine index, date and hour before any new row is
         // written, so rerunning an hour replaces its rows instead of adding to them.
         db.dbDelete(DB_VPHVOL_TABLE, vphDeleteKeyList, null, rec_keys_to_delete);
         db.dbDelete(DB_VPHARC_TABLE, vphDeleteKeyList, null, rec_keys_to_delete);
         db.dbDelete(DB_VPHADC_TABLE, vphDeleteKeyList, null, rec_keys_to_delete);
         db.dbDelete(DB_VPHCLC_TABLE, vphDeleteKeyList, null, rec_keys_to_delete);
         rec_keys_to_delete.removeAllElements();

         /*****************************************************/
         /** Summarize the volumes of each array.             **/
         /*****************************************************/
         for (int a = 0; a < nbrArrays; a++)
         {
            Integer cluster = array_cluster[a];
            if (cluster.intValue() != SkipProcessingIndicator)
            {
               Integer lss = array_lss[a];
               String arrayID = array_id[a];
               messageWriter.trace("VSRollup.new.array.loop", new Object[]{
                                   cluster, lss, arrayID, server_sn, server_hour_integer, server_date.toString()});
               Hashtable volume_hash = new Hashtable();    // volume number -> volume slot
               // Set on the first summed row so each array adds one to its adapter's and its
               // cluster's array counts however many rows it has; an array whose query returns
               // nothing is not counted.
               int array_counted = 0;

               fromVector.addElement(DB_VPCCH_TABLE);
               if (pstmtVolumes == null)
               {
                  // sums of the records inside the hour plus the prorated parts of
                  // the records starting or ending in the hour
                  pstmtVolumes = db.dbPrepStatement("select M_VOL_NUM,SUM(PC_N_IO_R),SUM(PC_N_IO_W),SUM(PC_S_IO_R),SUM(PC_S_IO_W),   SUM(PC_N_CH_R),SUM(PC_N_CH_W),SUM(PC_S_CH_R),SUM(PC_S_CH_W),   SUM(PC_D2C),SUM(PC_SEQ_D2C),SUM(PC_C2D),SUM(PC_RMR_IO),SUM(PC_RMR_CH),   SUM(PC_INT_SECS) from vpcch where M_MACH_SN= ? and PC_DATE_B= ?    and PC_TIME_E>= ? and PC_TIME_E< ?    and PC_TIME_B>= ? and PC_TIME_B< ? and P_COMM>= 0    and M_CLUSTER_N= ? and M_LSS_LA= ? and M_ARRAY_ID= ?    GROUP by M_VOL_NUM UNION ALL select M_VOL_NUM,  CAST((CAST (PC_N_IO_R as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_N_IO_W as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_S_IO_R as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_S_IO_W as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_N_CH_R as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_N_CH_W as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_S_CH_R as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_S_CH_W as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_D2C as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_SEQ_D2C as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_C2D as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_RMR_IO as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_RMR_CH as DOUBLE ) * PC_B_HR_PRCT)/100 AS INTEGER),  CAST((CAST (PC_INT_SECS as DOUBLE ) * PC_B_HR_PRCT)/100  AS INTEGER)from vpcch where M_MACH_SN= ? and PC_DATE_B= ?    and NOT(PC_TIME_E>= ? and PC_TIME_E< ? )   and PC_TIME_B>= ? and PC_TIME_B< ? and P_COMM>= 0    and M_CLUSTER_N= ? and M_LSS_LA= ? and M_ARRAY_ID= ?    UNION ALL select M_VOL_NUM,  CAST((CAST (PC_N_IO_R as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_N_IO_W as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_S_IO_R as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_S_IO_W as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_N_CH_R as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_N_CH_W as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_S_CH_R as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_S_CH_W as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_D2C as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_SEQ_D2C as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_C2D as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_RMR_IO as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_RMR_CH as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER),  CAST((CAST (PC_INT_SECS as DOUBLE ) * (100-PC_B_HR_PRCT))/100 AS INTEGER) from vpcch where M_MACH_SN= ? and PC_DATE_E= ?    and PC_TIME_E>= ? and PC_TIME_E< ?    and NOT(PC_TIME_B>= ? and PC_TIME_B< ? ) and P_COMM>= 0    and M_CLUSTER_N= ? and M_LSS_LA= ? and M_ARRAY_ID= ?    ");
               }

               // The three union parts use the same nine placeholders in the same order, so
               // serial, date, the hour bounds twice, cluster, LSS and ID are bound three times,
               // 27 values. Part one sums records inside the hour; part two keeps PC_B_HR_PRCT
               // percent of records beginning inside but ending outside; part three keeps 100
               // minus that percent of records ending inside but beginning outside. E.g. 500 reads
               // with PC_B_HR_PRCT 30 count 150 in the start hour and 350 in the next.
               for (int part = 0; part < 3; part++)
               {
                  wCriteria.addElement(server_sn);
                  wCriteria.addElement(server_date);
                  wCriteria.addElement(timestamps[server_hour]);
                  wCriteria.addElement(timestamps[server_hour + 1]);
                  wCriteria.addElement(timestamps[server_hour]);
                  wCriteria.addElement(timestamps[server_hour + 1]);
                  wCriteria.addElement(cluster);
                  wCriteria.addElement(lss);
                  wCriteria.addElement(arrayID);
               }

               Vector volumes_Vector = db.dbQuery(pstmtVolumes, wCriteria);
               fromVector.removeAllElements();
               wCriteria.removeAllElements();

               if (volumes_Vector != null && volumes_Vector.size() > 0)
               {
                  int nbr_vol_rows = volumes_Vector.size();
                  messageWriter.trace("VSRollup.active.records", new Object[]{new Integer(nbr_vol_rows)});

                  int nbrVolumes = 0;
                  Integer first_volume = null;
                  // Rows are walked from last to first and each new volume number takes the next
                  // slot, so the volume of the last row gets slot 0. Parts two and three return
                  // one row per record, so one volume can have several rows that share a slot;
                  // first_volume, from row 0, is only traced.
                  for (int row = nbr_vol_rows - 1; row >= 0; row--)
                  {
                     Integer vol_num = (Integer) ((Vector) volumes_Vector.elementAt(row)).elementAt(VPCCH_VOL_NUM);
                     if (!volume_hash.containsKey(vol_num))
                     {
                        volume_hash.put(vol_num, new Integer(nbrVolumes));
                        nbrVolumes++;
                     }
                     if (row == 0)
                     {
                        first_volume = vol_num;
                     }
                  }

                  messageWriter.trace("VSRollup.volumes.found", new Object[]{
                                      new Integer(nbrVolumes), cluster, lss, arrayID, first_volume});

                  // Allocated per array and dropped after the array's rows are written; the volume
                  // totals are carried forward only through the array, adapter and cluster
                  // accumulators.
                  long[][] voldat_array = new long[nbrVolumes][Total_Nbr_Of_Volume_Items];
                  for (int v = 0; v < nbrVolumes; v++)
                  {
                     for (int item = 0; item < Total_Nbr_Of_Volume_Items; item++)
                     {
                        voldat_array[v][item] = 0;
                     }
                  }

                  // Serial, cluster, LSS, array ID and ptask come from the array being processed,
                  // not from the row, which holds only the volume number and sums; ptask is
                  // max_ptask for every row and is at least zero here, so every row counts in
                  // sample.
                  for (int row = nbr_vol_rows - 1; row >= 0; row--)
                  {
                     Integer ptask = max_ptask;
                     String rec_sn = server_sn;
                     Integer rec_cluster = cluster;
                     String rec_arrayID = arrayID;
                     Integer rec_lss = lss;
                     Vector rec = (Vector) volumes_Vector.elementAt(row);
                     Integer vol_num = (Integer) rec.elementAt(VPCCH_VOL_NUM);
                     Integer nrm_io_r = (Integer) rec.elementAt(VPCCH_NRM_IO_R);
                     Integer nrm_io_w = (Integer) rec.elementAt(VPCCH_NRM_IO_W);
                     Integer seq_io_r = (Integer) rec.elementAt(VPCCH_SEQ_IO_R);
                     Integer seq_io_w = (Integer) rec.elementAt(VPCCH_SEQ_IO_W);
                     Integer nrm_hit_r = (Integer) rec.elementAt(VPCCH_NRM_CAC_HIT_R);
                     Integer nrm_hit_w = (Integer) rec.elementAt(VPCCH_NRM_CAC_HIT_W);
                     Integer seq_hit_r = (Integer) rec.elementAt(VPCCH_SEQ_CAC_HIT_R);
                     Integer seq_hit_w = (Integer) rec.elementAt(VPCCH_SEQ_CAC_HIT_W);
                     Integer d2c_nrm = (Integer) rec.elementAt(VPCCH_DISK2CAC_NRM);
                     Integer d2c_seq = (Integer) rec.elementAt(VPCCH_DISK2CAC_SEQ);
                     Integer c2d_all = (Integer) rec.elementAt(VPCCH_CAC2DISK_ALL);
                     Integer recmode_r = (Integer) rec.elementAt(VPCCH_RECMODE_R);
                     Integer recmode_ch = (Integer) rec.elementAt(VPCCH_RECMODE_CH);
                     Integer seconds = (Integer) rec.elementAt(VPCCH_SECONDS);

                     int ptask_value = ptask.intValue();
                     records++;
                     if (ptask.intValue() >= 0)
                     {
                        sample++;
                     }

                     Integer vol_index_integer = (Integer) volume_hash.get(vol_num);
                     if (vol_index_integer == null)
                     {
                        errbuf.append(messageWriter.format("VSRollup.error.volumehash1", new Object[]{
                                      vol_num, rec_cluster, rec_lss, rec_arrayID, rec_sn}));
                        errbuf.append(messageWriter.format("VSExpert.error.badcode", null));
                        errbuf.append(messageWriter.format("VSRollup.error.badconfig", null));
                        System.err.println("Cannot find volume index");
                        throw new Exception();
                     }
                     int vol_index = vol_index_integer.intValue();

                     // Since array_hash was filled in the same order as array_cluster and with the
                     // same trimmed key, the slot found here equals a.
                     Integer array_index_integer = (Integer) array_hash.get(rec_cluster.toString().trim()
                                                   + rec_lss.toString().trim() + rec_arrayID.trim());
                     if (array_index_integer == null)
                     {
                        errbuf.append(messageWriter.format("VSRollup.error.arrayhash", new Object[]{
                                      rec_cluster, rec_lss, rec_arrayID, rec_sn}));
                        errbuf.append(messageWriter.format("VSExpert.error.badcode", null));
                        errbuf.append(messageWriter.format("VSRollup.error.badconfig", null));
                        System.err.println("Array hash table does not contain key for this volume");
                        throw new Exception();
                     }
                     int array_index = array_index_integer.intValue();

                     int cluster_no = rec_cluster.intValue();
                     if (cluster.intValue() != cluster_no)
                     {
                        errbuf.append(messageWriter.format("VSRollup.error.clusterno", new Object[]{
                                      rec_cluster, cluster, server_sn, rec_lss, rec_arrayID}));
                        errbuf.append(messageWriter.format("VSExpert.error.badcode", null));
                        System.err.println("Array cluster no not equal to cluster number in sample record.");
                        throw new Exception();
                     }

                     // cluster size is taken from the global configuration once per cluster
                     if (cluster_size_known[cluster_no] == notKnown)
                     {
                        // Cluster key is max P_TASK + serial + cluster, e.g. "3", "SN1", "1" give
                        // "3SN11"; its index into clusterSizeData gives Cluster_Size. A missing
                        // cluster entry ends the rollup, unlike a missing array or volume entry.
                        String cluster_key = max_ptask.toString().trim() + server_sn.trim()
                                             + rec_cluster.toString().trim();
                        Integer cluster_global = (Integer) cluster_mach_indx.get(cluster_key);
                        if (cluster_global == null)
                        {
                           errbuf.append(messageWriter.format("VSRollup.error.clusterglobalidx", new Object[]{
                                         cluster_key, server_sn, server_date.toString(), server_hour_integer}));
                           errbuf.append(messageWriter.format("VSExpert.error.badtable", new Object[]{DB_VPCCH_TABLE}));
                           System.err.println("Exception encountered - cant find cluster index for global key: "
                                              + cluster_key);
                           throw new Exception();
                        }
                        lcus_array[cluster_no][Cluster_Size] = clusterSizeData[cluster_global.intValue()];
                        cluster_size_known[cluster_no] = Known;
                     }

                     // Built the same way as the key added to adapter_hash for this array, so any
                     // array that was not skipped finds its adapter here.
                     String adapter_key = rec_cluster.toString().trim()
                                          + array_card[array_index].toString().trim()
                                          + array_loop[array_index].toString().trim();
                     Integer adapter_index_integer = (Integer) adapter_hash.get(adapter_key);
                     if (adapter_index_integer == null)
                     {
                        errbuf.append(messageWriter.format("VSRollup.error.adapterlocalidx", new Object[]{
                                      adapter_key, rec_lss, rec_arrayID, server_sn}));
                        errbuf.append(messageWriter.format("VSExpert.error.badcode", null));
                        System.err.println("Adapter local index not found");
                        throw new Exception();
                     }
                     int adapter_index = adapter_index_integer.intValue();

                     voldat_array[vol_index][Volume_Array_Index] = array_index;
                     voldat_array[vol_index][Volume_Adapter_Index] = adapter_index;
                     varaid_array[array_index][VArray_Adapter_Index] = adapter_index;

                     if (array_counted == 0)
                     {
                        vclrei_array[adapter_index][VAdapter_Total_Arrays] += 1;
                        lcus_array[cluster_no][Cluster_Total_Arrays] += 1;
                        array_counted = 1;
                     }

                     // Keeps the highest task seen for the volume; the volume key used for writing
                     // comes from max_ptask_value instead.
                     if (ptask_value > voldat_array[vol_index][Volume_Ptask])
                     {
                        voldat_array[vol_index][Volume_Ptask] = ptask_value;
                     }
                     voldat_array[vol_index][Volume_Lss] = rec_lss.intValue();

                     // Setting the machine index here is what later makes the array and cluster
                     // eligible for writing: arrays need it different from notKnown, clusters need
                     // it above zero.
                     varaid_array[a][VArray_Machine_Index] = server_index;
                     lcus_array[cluster_no][Cluster_Machine_Index] = server_index;
                     vclrei_array[adapter_index][VAdapter_Machine_Index] = server_index;
                     varaid_array[a][VArray_Cluster_No] = cluster_no;
                     vclrei_array[adapter_index][VAdapter_Cluster_No] = cluster_no;

                     int rec_ptask = ptask.intValue();
                     if (rec_ptask > 0 && rec_ptask < max_ptask.intValue())
                     {
                        voldat_array[vol_index][Volume_Config_Change] = pc_config_chg_detected;
                        varaid_array[a][VArray_Config_Change] = pc_config_chg_detected;
                        vclrei_array[adapter_index][VAdapter_Config_Change] = pc_config_chg_detected;
                     }

                     // Counts query rows, not records: a volume with one grouped row and two
                     // prorated rows counts 3.
                     voldat_array[vol_index][Volume_Total_Samples] += 1;
                     voldat_array[vol_index][Volume_Total_Seconds] += (long) seconds.intValue();
                     // Hits are the four normal and sequential read and write hit sums; the write
                     // and read hit totals below split the same four values.
                     voldat_array[vol_index][Volume_Cache_Hits] += (long) (nrm_hit_r.intValue()
                                   + nrm_hit_w.intValue() + seq_hit_r.intValue() + seq_hit_w.intValue());
                     voldat_array[vol_index][Volume_Cache_Wr_Hits] += (long) (nrm_hit_w.intValue()
                                   + seq_hit_w.intValue());
                     voldat_array[vol_index][Volume_Cache_Rd_Hits] += (long) (nrm_hit_r.intValue()
                                   + seq_hit_r.intValue());
                     voldat_array[vol_index][Volume_Total_IO_Requests] += (long) (nrm_io_r.intValue()
                                   + nrm_io_w.intValue() + seq_io_r.intValue() + seq_io_w.intValue());
                     voldat_array[vol_index][Volume_Total_Reads] += (long) (nrm_io_r.intValue()
                                   + seq_io_r.intValue());
                     voldat_array[vol_index][Volume_Total_Writes] += (long) (nrm_io_w.intValue()
                                   + seq_io_w.intValue());
                     voldat_array[vol_index][Volume_Cache_To_Disk_Ops] += (long) c2d_all.intValue();
                     voldat_array[vol_index][Volume_Disk_To_Cache_Ops] += (long) (d2c_nrm.intValue()
                                   + d2c_seq.intValue());
                     voldat_array[vol_index][Volume_Record_IO_Requests] += (long) recmode_r.intValue();
                     voldat_array[vol_index][Volume_Record_Cache_Hits] += (long) recmode_ch.intValue();
                     voldat_array[vol_index][Volume_SN_index] = vol_index;
                     voldat_array[vol_index][Volume_Number] = vol_num.intValue();
                     voldat_array[vol_index][Volume_Cluster_No] = rec_cluster.intValue();
                     voldat_array[vol_index][Volume_Machine_Index] = server_index_integer.intValue();
                  }

                  // volume rates, then roll the volumes into their array, adapter and cluster
                  for (int v = 0; v < nbrVolumes; v++)
                  {
                     // Ratios are per mille, rounded: 750 hits of 1000 I/Os give 750, 1 of 3 gives
                     // 333. A ratio stays 0 when either count is 0, which also keeps the division
                     // away from zero.
                     if (voldat_array[v][Volume_Total_IO_Requests] > 0 && voldat_array[v][Volume_Cache_Hits] > 0)
                     {
                        int ratio = (int) Math.round((double) voldat_array[v][Volume_Cache_Hits]
                                    / voldat_array[v][Volume_Total_IO_Requests] * 1000.0);
                        voldat_array[v][Volume_Cache_Hit_Ratio] = ratio;
                     }
                     if (voldat_array[v][Volume_Total_Writes] > 0 && voldat_array[v][Volume_Cache_Wr_Hits] > 0)
                     {
                        int ratio = (int) Math.round((double) voldat_array[v][Volume_Cache_Wr_Hits]
                                    / voldat_array[v][Volume_Total_Writes] * 1000.0);
                        voldat_array[v][Volume_Cache_Hit_Ratio_Wr] = ratio;
                     }
                     if (voldat_array[v][Volume_Total_Reads] > 0 && voldat_array[v][Volume_Cache_Rd_Hits] > 0)
                     {
                        int ratio = (int) Math.round((double) voldat_array[v][Volume_Cache_Rd_Hits]
                                    / voldat_array[v][Volume_Total_Reads] * 1000.0);
                        voldat_array[v][Volume_Cache_Hit_Ratio_Rd] = ratio;
                     }
                     // Rates are per second over the summed interval seconds, rounded; with no
                     // seconds every rate stays 0. E.g. 7200 I/Os over 3600 s give 2.
                     if (voldat_array[v][Volume_Total_Seconds] > 0)
                     {
                        // Record-mode misses per second, e.g. 900 record I/Os and 540 record hits
                        // over 3600 s give 0.1, stored as 0.
                        double miss_rate_rec = ((double) voldat_array[v][Volume_Record_IO_Requests]
                                               - voldat_array[v][Volume_Record_Cache_Hits])
                                               / voldat_array[v][Volume_Total_Seconds];
                        voldat_array[v][Volume_Cache_Miss_Rate_Rec] = Math.round(miss_rate_rec);
                        // Non-record misses per second: (I/Os minus record I/Os) minus (hits minus
                        // record hits); e.g. 36000, 900, 27000 and 540 over 3600 s give (35100 -
                        // 26460) / 3600 = 2.4, stored as 2.
                        double miss_rate_tr = ((double) (voldat_array[v][Volume_Total_IO_Requests]
                                              - voldat_array[v][Volume_Record_IO_Requests])
                                              - (voldat_array[v][Volume_Cache_Hits]
                                              - voldat_array[v][Volume_Record_Cache_Hits]))
                                              / voldat_array[v][Volume_Total_Seconds];
                        voldat_array[v][Volume_Cache_Miss_Rate_Tr] = Math.round(miss_rate_tr);
                        double io_rate = (double) voldat_array[v][Volume_Total_IO_Requests]
                                         / voldat_array[v][Volume_Total_Seconds];
                        voldat_array[v][Volume_IO_Rate] = Math.round(io_rate);
                        double c2d_rate = (double) voldat_array[v][Volume_Cache_To_Disk_Ops]
                                          / voldat_array[v][Volume_Total_Seconds];
                        voldat_array[v][Volume_Cache_To_Disk_Rate] = Math.round(c2d_rate);
                        double d2c_rate = (double) voldat_array[v][Volume_Disk_To_Cache_Ops]
                                          / voldat_array[v][Volume_Total_Seconds];
                        voldat_array[v][Volume_Disk_To_Cache_Rate] = Math.round(d2c_rate);
                     }

                     // Each volume is added into its array, adapter and cluster rows; rates are
                     // added as already rounded per-volume values, so an array's I/O rate is the
                     // sum of its volumes' rates.
                     int array_slot = (int) voldat_array[v][Volume_Array_Index];
                     varaid_array[array_slot][VArray_Total_Volumes] += 1;
                     varaid_array[array_slot][VArray_Cache_Hits] += voldat_array[v][Volume_Cache_Hits];
                     varaid_array[array_slot][VArray_Cache_Wr_Hits] += voldat_array[v][Volume_Cache_Wr_Hits];
                     varaid_array[array_slot][VArray_Cache_Rd_Hits] += voldat_array[v][Volume_Cache_Rd_Hits];
                     varaid_array[array_slot][VArray_Total_IO_Requests] += voldat_array[v][Volume_Total_IO_Requests];
                     varaid_array[array_slot][VArray_Total_Reads] += voldat_array[v][Volume_Total_Reads];
                     varaid_array[array_slot][VArray_Total_Writes] += voldat_array[v][Volume_Total_Writes];
                     varaid_array[array_slot][VArray_Total_Seconds] += voldat_array[v][Volume_Total_Seconds];
                     varaid_array[array_slot][VArray_Cache_To_Disk_Ops] += voldat_array[v][Volume_Cache_To_Disk_Ops];
                     varaid_array[array_slot][VArray_Disk_To_Cache_Ops] += voldat_array[v][Volume_Disk_To_Cache_Ops];
                     varaid_array[array_slot][VArray_IO_Rate] += voldat_array[v][Volume_IO_Rate];
                     varaid_array[array_slot][VArray_Cache_To_Disk_Rate] += voldat_array[v][Volume_Cache_To_Disk_Rate];
                     varaid_array[array_slot][VArray_Disk_To_Cache_Rate] += voldat_array[v][Volume_Disk_To_Cache_Rate];

                     int adapter_slot = (int) voldat_array[v][Volume_Adapter_Index];
                     varaid_array[array_slot][VArray_Adapter_Index] = adapter_slot;
                     vclrei_array[adapter_slot][VAdapter_Total_Volumes] += 1;
                     vclrei_array[adapter_slot][VAdapter_Cache_Hits] += voldat_array[v][Volume_Cache_Hits];
                     vclrei_array[adapter_slot][VAdapter_Cache_Wr_Hits] += voldat_array[v][Volume_Cache_Wr_Hits];
                     vclrei_array[adapter_slot][VAdapter_Cache_Rd_Hits] += voldat_array[v][Volume_Cache_Rd_Hits];
                     vclrei_array[adapter_slot][VAdapter_Total_IO_Requests] += voldat_array[v][Volume_Total_IO_Requests];
                     vclrei_array[adapter_slot][VAdapter_Total_Reads] += voldat_array[v][Volume_Total_Reads];
                     vclrei_array[adapter_slot][VAdapter_Total_Writes] += voldat_array[v][Volume_Total_Writes];
                     vclrei_array[adapter_slot][VAdapter_Total_Seconds] += voldat_array[v][Volume_Total_Seconds];
                     vclrei_array[adapter_slot][VAdapter_Cache_To_Disk_Ops] += voldat_array[v][Volume_Cache_To_Disk_Ops];
                     vclrei_array[adapter_slot][VAdapter_Disk_To_Cache_Ops] += voldat_array[v][Volume_Disk_To_Cache_Ops];
                     vclrei_array[adapter_slot][VAdapter_IO_Rate] += voldat_array[v][Volume_IO_Rate];
                     vclrei_array[adapter_slot][VAdapter_Cache_To_Disk_Rate] += voldat_array[v][Volume_Cache_To_Disk_Rate];
                     vclrei_array[adapter_slot][VAdapter_Disk_To_Cache_Rate] += voldat_array[v][Volume_Disk_To_Cache_Rate];

                     // Only the cluster row also gathers record-mode counts and both miss rates,
                     // since the holding time below needs them.
                     int cluster_slot = (int) voldat_array[v][Volume_Cluster_No];
                     lcus_array[cluster_slot][Cluster_Total_Volumes] += 1;
                     lcus_array[cluster_slot][Cluster_Cache_Hits] += voldat_array[v][Volume_Cache_Hits];
                     lcus_array[cluster_slot][Cluster_Cache_Wr_Hits] += voldat_array[v][Volume_Cache_Wr_Hits];
                     lcus_array[cluster_slot][Cluster_Cache_Rd_Hits] += voldat_array[v][Volume_Cache_Rd_Hits];
                     lcus_array[cluster_slot][Cluster_Total_IO_Requests] += voldat_array[v][Volume_Total_IO_Requests];
                     lcus_array[cluster_slot][Cluster_Total_Reads] += voldat_array[v][Volume_Total_Reads];
                     lcus_array[cluster_slot][Cluster_Total_Writes] += voldat_array[v][Volume_Total_Writes];
                     lcus_array[cluster_slot][Cluster_Total_Seconds] += voldat_array[v][Volume_Total_Seconds];
                     lcus_array[cluster_slot][Cluster_Cache_To_Disk_Ops] += voldat_array[v][Volume_Cache_To_Disk_Ops];
                     lcus_array[cluster_slot][Cluster_Disk_To_Cache_Ops] += voldat_array[v][Volume_Disk_To_Cache_Ops];
                     lcus_array[cluster_slot][Cluster_Record_IO_Requests] += voldat_array[v][Volume_Record_IO_Requests];
                     lcus_array[cluster_slot][Cluster_Record_Cache_Hits] += voldat_array[v][Volume_Record_Cache_Hits];
                     lcus_array[cluster_slot][Cluster_IO_Rate] += voldat_array[v][Volume_IO_Rate];
                     lcus_array[cluster_slot][Cluster_Cache_Miss_Rate_Tr] += voldat_array[v][Volume_Cache_Miss_Rate_Tr];
                     lcus_array[cluster_slot][Cluster_Cache_Miss_Rate_Rec] += voldat_array[v][Volume_Cache_Miss_Rate_Rec];
                     lcus_array[cluster_slot][Cluster_Cache_To_Disk_Rate] += voldat_array[v][Volume_Cache_To_Disk_Rate];
                     lcus_array[cluster_slot][Cluster_Disk_To_Cache_Rate] += voldat_array[v][Volume_Disk_To_Cache_Rate];
                  }

                  messageWriter.trace("VSRollup.oneArray.completed", new Object[]{
                                      cluster, lss, arrayID, server_hour_integer,
                                      new Integer((int) varaid_array[a][VArray_IO_Rate]),
                                      new Integer((int) varaid_array[a][VArray_Cache_Hits]),
                                      new Integer((int) varaid_array[a][VArray_Total_Seconds])});
                  messageWriter.trace("VSRollup.volumeRecs.write", new Object[]{
                                      cluster, lss, arrayID, new Integer(nbrVolumes)});

                  /*****************************************************/
                  /** Write the volume hour records.                   **/
                  /*****************************************************/
                  for (int v = 0; v < nbrVolumes; v++)
                  {
                     if (v == 0)
                     {
                        messageWriter.trace("VSRollup.volumeRecs.firstRec", new Object[]{
                                            i_pr_seq,
                                            new Integer((int) voldat_array[v][Volume_Cache_Hits]),
                                            new Integer((int) voldat_array[v][Volume_Total_IO_Requests]),
                                            new Integer((int) voldat_array[v][Volume_IO_Rate])});
                     }

                     // Volume key is max P_TASK + serial + LSS + volume number, e.g. "3", "SN1",
                     // "16", "5" give "3SN1165". Without a configuration entry the volume gets no
                     // VPHVOL row, its cluster change code drops by ten and a warning is written,
                     // though its counts are already in the array, adapter and cluster totals.
                     String volume_key = Integer.toString(max_ptask_value).trim() + server_sn.trim()
                                         + Integer.toString((int) voldat_array[v][Volume_Lss]).trim()
                                         + Integer.toString((int) voldat_array[v][Volume_Number]).trim();

                     if ((Integer) volume_indx.get(volume_key) == null)
                     {
                        lcus_array[(int) voldat_array[v][Volume_Cluster_No]][Cluster_Config_Change]
                           += globcfg_lacks_volnum_cfgchg;
                        errbuf.append(messageWriter.format("VSRollup.warning.volglobalidx", new Object[]{
                                      volume_key, server_sn, timestamps[server_hour]}));
                        errmsg = errbuf.toString().trim();
                        messageWriter.writeMsg("VSExpert.error.buffer", new Object[]{errmsg});
                        errbuf = new StringBuffer(500);
                     }

                     if (voldat_array[v][Volume_Machine_Index] >= 0
                         && (Integer) volume_indx.get(volume_key) != null)
                     {
                        Integer volume_global = (Integer) volume_indx.get(volume_key);
                        if (volume_global == null)
                        {
                           errbuf.append(messageWriter.format("VSRollup.error.volumeglobalidx", new Object[]{
                                         volume_key, new Integer((int) voldat_array[v][Volume_Number]), server_sn}));
                           errbuf.append(messageWriter.format("VSExpert.error.badcode", null));
                           System.out.println("Exception encountered - cant find volume with key");
                           throw new Exception();
                        }
                        int volume_global_index = volume_global.intValue();
                        int array_slot = (int) voldat_array[v][Volume_Array_Index];

                        // Set so a database error during this insert is reported against VPHVOL.
                        fromVector.addElement(DB_VPHVOL_TABLE);
                        if (pstmtVphvol == null)
                        {
                           // Values are bound in the order they are added below; card, loop, disk
                           // group and disk number come from the volume's array slot, type and
                           // address from its configuration index, counts go in as Double, ratios
                           // and rates as Integer.
                           pstmtVphvol = db.dbPrepStatement(" insert into VPHVOL (I_PR_SEQ_IDX,I_MACH_IDX,I_CLUSTER_NO,I_CARD_NO,I_LOOP_ID,I_DISK_GRP_NO,I_DISK_NUM, I_VOL_NUM,I_VOL_TYPE,I_VOL_ADDR,D_PR_DATE,I_PR_HOUR,Q_HR_SAMPLES,Q_HR_CACHE_HITS, Q_HR_TOT_IO_REQS,Q_HR_TOT_IO_R,Q_HR_TOT_IO_W,Q_HR_TOT_SECS,Q_HR_CACHE2DISK,Q_HR_DISK2CACHE, Q_HR_CACHE_HIT_R,Q_HR_CACHE_HIT_WR,Q_HR_CACHE_HIT_RR,Q_HR_IO_RATE,Q_HR_CACHE2DISK_R, Q_HR_DISK2CACHE_R,C_PR_CONFIG_CHG) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                        }
                        vphvol_element.addElement(i_pr_seq);
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Machine_Index]));
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Cluster_No]));
                        vphvol_element.addElement(array_card[array_slot]);
                        vphvol_element.addElement(array_loop[array_slot]);
                        vphvol_element.addElement(array_disk_group[array_slot]);
                        vphvol_element.addElement(array_disk_num[array_slot]);
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Number]));
                        vphvol_element.addElement(volTypeData[volume_global_index]);
                        vphvol_element.addElement(volAddressData[volume_global_index]);
                        vphvol_element.addElement(server_date);
                        vphvol_element.addElement(server_hour_integer);
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Total_Samples]));
                        vphvol_element.addElement(new Double(voldat_array[v][Volume_Cache_Hits]));
                        vphvol_element.addElement(new Double(voldat_array[v][Volume_Total_IO_Requests]));
                        vphvol_element.addElement(new Double(voldat_array[v][Volume_Total_Reads]));
                        vphvol_element.addElement(new Double(voldat_array[v][Volume_Total_Writes]));
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Total_Seconds]));
                        vphvol_element.addElement(new Double(voldat_array[v][Volume_Cache_To_Disk_Ops]));
                        vphvol_element.addElement(new Double(voldat_array[v][Volume_Disk_To_Cache_Ops]));
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Cache_Hit_Ratio]));
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Cache_Hit_Ratio_Wr]));
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Cache_Hit_Ratio_Rd]));
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_IO_Rate]));
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Cache_To_Disk_Rate]));
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Disk_To_Cache_Rate]));
                        vphvol_element.addElement(new Integer((int) voldat_array[v][Volume_Config_Change]));
                        db.dbInsert(pstmtVphvol, vphvol_element);
                        fromVector.removeAllElements();
                        vphvol_element.removeAllElements();
                     }
                  }
               }

               messageWriter.trace("VSRollup.volumeRecs.done", new Object[]{cluster, lss, arrayID});
               volumes_Vector.removeAllElements();
               r.gc();
            }
         }

         messageWriter.trace("VSRollup.allArrays.completed", new Object[]{server_sn, server_hour_integer});
         messageWriter.trace("VSRollup.arrayRecs.write", new Object[]{
                             server_sn, server_hour_integer, new Integer(nbrArrays)});

         /*****************************************************/
         /** Write the array hour records.                    **/
         /*****************************************************/
         for (int a = 0; a < nbrArrays; a++)
         {
            if (a == 0)
            {
               messageWriter.trace("VSRollup.arrayRecs.firstRec", new Object[]{
                                   i_pr_seq,
                                   new Integer((int) varaid_array[a][VArray_Cluster_No]),
                                   new Integer((int) varaid_array[a][VArray_ID]),
                                   new Integer((int) varaid_array[a][VArray_Cache_Hits]),
                                   new Integer((int) varaid_array[a][VArray_Total_IO_Requests]),
                                   new Integer((int) varaid_array[a][VArray_Total_Seconds])});
            }

            // Arrays whose volume rows were never summed, including skipped ones, still hold
            // notKnown and are not written.
            if (varaid_array[a][VArray_Machine_Index] != notKnown)
            {
               fromVector.addElement(DB_VPHARCAC_TABLE);
               if (pstmtVpharcac == null)
               {
                  pstmtVpharcac = db.dbPrepStatement(" insert into VPHARCAC (I_PR_SEQ_IDX,I_MACH_IDX,I_CLUSTER_NO,I_CARD_NO,I_LOOP_ID,I_DISK_GRP_NO,I_DISK_NUM,D_PR_DATE,I_PR_HOUR,Q_HR_VOLUMES,Q_HR_CACHE_HITS,Q_HR_TOT_IO_REQS,Q_HR_TOT_IO_R,Q_HR_TOT_IO_W,Q_HR_TOT_SECS,Q_HR_CACHE2DISK,Q_HR_DISK2CACHE,Q_HR_CACHE_HIT_R,Q_HR_CACHE_HIT_WR,Q_HR_CACHE_HIT_RR,Q_HR_IO_RATE,Q_HR_CACHE2DISK_R,Q_HR_DISK2CACHE_R,C_PR_CONFIG_CHG) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
               }
               vpharcac_element.addElement(i_pr_seq);
               vpharcac_element.addElement(new Integer((int) varaid_array[a][VArray_Machine_Index]));
               vpharcac_element.addElement(new Integer((int) varaid_array[a][VArray_Cluster_No]));
               vpharcac_element.addElement(array_card[a]);
               vpharcac_element.addElement(array_loop[a]);
               vpharcac_element.addElement(array_disk_group[a]);
               vpharcac_element.addElement(array_disk_num[a]);
               vpharcac_element.addElement(server_date);
               vpharcac_element.addElement(server_hour_integer);
               vpharcac_element.addElement(new Integer((int) varaid_array[a][VArray_Total_Volumes]));
               vpharcac_element.addElement(new Double(varaid_array[a][VArray_Cache_Hits]));
               vpharcac_element.addElement(new Double(varaid_array[a][VArray_Total_IO_Requests]));
               vpharcac_element.addElement(new Double(varaid_array[a][VArray_Total_Reads]));
               vpharcac_element.addElement(new Double(varaid_array[a][VArray_Total_Writes]));
               vpharcac_element.addElement(new Double(varaid_array[a][VArray_Total_Seconds]));
               vpharcac_element.addElement(new Double(varaid_array[a][VArray_Cache_To_Disk_Ops]));
               vpharcac_element.addElement(new Double(varaid_array[a][VArray_Disk_To_Cache_Ops]));

               // Array ratios are recomputed from the array totals, not averaged from volume
               // ratios, and stored back into varaid_array; the same zero rule applies.
               if (varaid_array[a][VArray_Total_IO_Requests] > 0 && varaid_array[a][VArray_Cache_Hits] > 0)
               {
                  int ratio = (int) Math.round((double) varaid_array[a][VArray_Cache_Hits]
                              / varaid_array[a][VArray_Total_IO_Requests] * 1000.0);
                  varaid_array[a][VArray_Cache_Hit_Ratio] = ratio;
                  vpharcac_element.addElement(new Integer(ratio));
               }
               else
               {
                  // Each branch adds exactly one value so the values after it keep their positions
                  // in the insert.
                  vpharcac_element.addElement(new Integer(0));
               }

               if (varaid_array[a][VArray_Total_Writes] > 0 && varaid_array[a][VArray_Cache_Wr_Hits] > 0)
               {
                  int ratio = (int) Math.round((double) varaid_array[a][VArray_Cache_Wr_Hits]
                              / varaid_array[a][VArray_Total_Writes] * 1000.0);
                  varaid_array[a][VArray_Cache_Hit_Ratio_Wr] = ratio;
                  vpharcac_element.addElement(new Integer(ratio));
               }
               else
               {
                  vpharcac_element.addElement(new Integer(0));
               }

               if (varaid_array[a][VArray_Total_Reads] > 0 && varaid_array[a][VArray_Cache_Rd_Hits] > 0)
               {
                  int ratio = (int) Math.round((double) varaid_array[a][VArray_Cache_Rd_Hits]
                              / varaid_array[a][VArray_Total_Reads] * 1000.0);
                  varaid_array[a][VArray_Cache_Hit_Ratio_Rd] = ratio;
                  vpharcac_element.addElement(new Integer(ratio));
               }
               else
               {
                  vpharcac_element.addElement(new Integer(0));
               }

               vpharcac_element.addElement(new Integer((int) varaid_array[a][VArray_IO_Rate]));
               vpharcac_element.addElement(new Integer((int) varaid_array[a][VArray_Cache_To_Disk_Rate]));
               vpharcac_element.addElement(new Integer((int) varaid_array[a][VArray_Disk_To_Cache_Rate]));
               vpharcac_element.addElement(new Integer((int) varaid_array[a][VArray_Config_Change]));
               db.dbInsert(pstmtVpharcac, vpharcac_element);
               fromVector.removeAllElements();
               vpharcac_element.removeAllElements();
            }
         }

         /*****************************************************/
         /** Write the adapter hour records.                  **/
         /*****************************************************/
         messageWriter.trace("VSRollup.adapterRecs.write", new Object[]{new Integer(nbrAdapters)});
         // Every adapter slot is written, since a slot exists only for an array whose global
         // configuration was found.
         for (int ad = 0; ad < nbrAdapters; ad++)
         {
            messageWriter.trace("VSRollup.adapterRecs.firstRec", new Object[]{
                                new Integer((int) vclrei_array[ad][VAdapter_Cluster_No]), adapter_card[ad],
                                adapter_loop[ad], new Integer((int) vclrei_array[ad][VAdapter_Total_Volumes]),
                                new Integer((int) vclrei_array[ad][VAdapter_Total_IO_Requests])});
            // Counting each adapter into its cluster here is why this loop must run before the
            // cluster rows are written.
            lcus_array[adapter_cluster[ad].intValue()][Cluster_Total_Adapters] += 1;

            fromVector.addElement(DB_VPHADC_TABLE);
            if (pstmtVphadcac == null)
            {
               pstmtVphadcac = db.dbPrepStatement(" insert into VPHADCAC (I_PR_SEQ_IDX,I_MACH_IDX,I_CLUSTER_NO,I_CARD_NO,I_LOOP_ID,D_PR_DATE,I_PR_HOUR,Q_HR_VOLUMES,Q_HR_ARRAYS,Q_HR_CACHE_HITS,Q_HR_TOT_IO_REQS,Q_HR_TOT_IO_R,Q_HR_TOT_IO_W,Q_HR_TOT_SECS,Q_HR_CACHE2DISK,Q_HR_DISK2CACHE,Q_HR_CACHE_HIT_R,Q_HR_CACHE_HIT_WR,Q_HR_CACHE_HIT_RR,Q_HR_IO_RATE,Q_HR_CACHE2DISK_R,Q_HR_DISK2CACHE_R,C_PR_CONFIG_CHG) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            }
            vphadcac_element.addElement(i_pr_seq);
            vphadcac_element.addElement(new Integer((int) vclrei_array[ad][VAdapter_Machine_Index]));
            vphadcac_element.addElement(new Integer((int) vclrei_array[ad][VAdapter_Cluster_No]));
            vphadcac_element.addElement(adapter_card[ad]);
            vphadcac_element.addElement(adapter_loop[ad]);
            vphadcac_element.addElement(server_date);
            vphadcac_element.addElement(server_hour_integer);
            vphadcac_element.addElement(new Integer((int) vclrei_array[ad][VAdapter_Total_Volumes]));
            vphadcac_element.addElement(new Integer((int) vclrei_array[ad][VAdapter_Total_Arrays]));
            vphadcac_element.addElement(new Double(vclrei_array[ad][VAdapter_Cache_Hits]));
            vphadcac_element.addElement(new Double(vclrei_array[ad][VAdapter_Total_IO_Requests]));
            vphadcac_element.addElement(new Double(vclrei_array[ad][VAdapter_Total_Reads]));
            vphadcac_element.addElement(new Double(vclrei_array[ad][VAdapter_Total_Writes]));
            vphadcac_element.addElement(new Double(vclrei_array[ad][VAdapter_Total_Seconds]));
            vphadcac_element.addElement(new Double(vclrei_array[ad][VAdapter_Cache_To_Disk_Ops]));
            vphadcac_element.addElement(new Double(vclrei_array[ad][VAdapter_Disk_To_Cache_Ops]));

            // Same per-mille rule as for arrays, from the adapter's summed totals.
            if (vclrei_array[ad][VAdapter_Total_IO_Requests] > 0 && vclrei_array[ad][VAdapter_Cache_Hits] > 0)
            {
               int ratio = (int) Math.round((double) vclrei_array[ad][VAdapter_Cache_Hits]
                           / vclrei_array[ad][VAdapter_Total_IO_Requests] * 1000.0);
               vclrei_array[ad][VAdapter_Cache_Hit_Ratio] = ratio;
               vphadcac_element.addElement(new Integer(ratio));
            }
            else
            {
               vphadcac_element.addElement(new Integer(0));
            }

            if (vclrei_array[ad][VAdapter_Total_Writes] > 0 && vclrei_array[ad][VAdapter_Cache_Wr_Hits] > 0)
            {
               int ratio = (int) Math.round((double) vclrei_array[ad][VAdapter_Cache_Wr_Hits]
                           / vclrei_array[ad][VAdapter_Total_Writes] * 1000.0);
               vclrei_array[ad][VAdapter_Cache_Hit_Ratio_Wr] = ratio;
               vphadcac_element.addElement(new Integer(ratio));
            }
            else
            {
               vphadcac_element.addElement(new Integer(0));
            }

            if (vclrei_array[ad][VAdapter_Total_Reads] > 0 && vclrei_array[ad][VAdapter_Cache_Rd_Hits] > 0)
            {
               int ratio = (int) Math.round((double) vclrei_array[ad][VAdapter_Cache_Rd_Hits]
                           / vclrei_array[ad][VAdapter_Total_Reads] * 1000.0);
               vclrei_array[ad][VAdapter_Cache_Hit_Ratio_Rd] = ratio;
               vphadcac_element.addElement(new Integer(ratio));
            }
            else
            {
               vphadcac_element.addElement(new Integer(0));
            }

            vphadcac_element.addElement(new Integer((int) vclrei_array[ad][VAdapter_IO_Rate]));
            vphadcac_element.addElement(new Integer((int) vclrei_array[ad][VAdapter_Cache_To_Disk_Rate]));
            vphadcac_element.addElement(new Integer((int) vclrei_array[ad][VAdapter_Disk_To_Cache_Rate]));
            vphadcac_element.addElement(new Integer((int) vclrei_array[ad][VAdapter_Config_Change]));
            db.dbInsert(pstmtVphadcac, vphadcac_element);
            fromVector.removeAllElements();
            vphadcac_element.removeAllElements();
         }

         /*****************************************************/
         /** Write the cluster hour records.                  **/
         /*****************************************************/
         messageWriter.trace("VSRollup.clusterRecs.write", null);
         for (int c = 0; c < nbr_clusters; c++)
         {
            // Only clusters that received a summed volume row carry a machine index; the rest stay
            // 0 and are not written.
            if (lcus_array[c][Cluster_Machine_Index] > 0)
            {
               messageWriter.trace("VSRollup.clusterRecs.rec", new Object[]{
                                   i_pr_seq, new Integer(c),
                                   new Integer((int) lcus_array[c][Cluster_Cache_Hits]),
                                   new Integer((int) lcus_array[c][Cluster_Total_IO_Requests]),
                                   new Integer((int) lcus_array[c][Cluster_Total_Seconds])});

               fromVector.addElement(DB_VPHCLC_TABLE);
               if (pstmtVphclcac == null)
               {
                  pstmtVphclcac = db.dbPrepStatement(" insert into VPHCLCAC (I_PR_SEQ_IDX,I_MACH_IDX,I_CLUSTER_NO,D_PR_DATE,I_PR_HOUR,Q_HR_VOLUMES,Q_HR_ARRAYS,Q_HR_ADAPTERS,Q_HR_CACHE_HITS,Q_HR_TOT_IO_REQS,Q_HR_TOT_IO_R,Q_HR_TOT_IO_W,Q_HR_TOT_SECS,Q_HR_CACHE2DISK,Q_HR_DISK2CACHE,Q_HR_CACHE_HIT_R,Q_HR_CACHE_HIT_WR,Q_HR_CACHE_HIT_RR,Q_HR_IO_RATE,Q_HR_AVG_HOLD_TIME,I_AVH_THRESHOLD,Q_HR_CACHE2DISK_R,Q_HR_DISK2CACHE_R,C_PR_CONFIG_CHG) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
               }
               vphclcac_element.addElement(i_pr_seq);
               vphclcac_element.addElement(new Integer((int) lcus_array[c][Cluster_Machine_Index]));
               vphclcac_element.addElement(new Integer(c));
               vphclcac_element.addElement(server_date);
               vphclcac_element.addElement(server_hour_integer);
               vphclcac_element.addElement(new Integer((int) lcus_array[c][Cluster_Total_Volumes]));
               vphclcac_element.addElement(new Integer((int) lcus_array[c][Cluster_Total_Arrays]));
               vphclcac_element.addElement(new Integer((int) lcus_array[c][Cluster_Total_Adapters]));
               vphclcac_element.addElement(new Double(lcus_array[c][Cluster_Cache_Hits]));
               vphclcac_element.addElement(new Double(lcus_array[c][Cluster_Total_IO_Requests]));
               vphclcac_element.addElement(new Double(lcus_array[c][Cluster_Total_Reads]));
               vphclcac_element.addElement(new Double(lcus_array[c][Cluster_Total_Writes]));
               vphclcac_element.addElement(new Double(lcus_array[c][Cluster_Total_Seconds]));
               vphclcac_element.addElement(new Double(lcus_array[c][Cluster_Cache_To_Disk_Ops]));
               vphclcac_element.addElement(new Double(lcus_array[c][Cluster_Disk_To_Cache_Ops]));

               if (lcus_array[c][Cluster_Total_IO_Requests] > 0 && lcus_array[c][Cluster_Cache_Hits] > 0)
               {
                  int ratio = (int) Math.round((double) lcus_array[c][Cluster_Cache_Hits]
                              / lcus_array[c][Cluster_Total_IO_Requests] * 1000.0);
                  lcus_array[c][Cluster_Cache_Hit_Ratio] = ratio;
                  vphclcac_element.addElement(new Integer(ratio));
               }
               else
               {
                  vphclcac_element.addElement(new Integer(0));
               }

               if (lcus_array[c][Cluster_Total_Writes] > 0 && lcus_array[c][Cluster_Cache_Wr_Hits] > 0)
               {
                  int ratio = (int) Math.round((double) lcus_array[c][Cluster_Cache_Wr_Hits]
                              / lcus_array[c][Cluster_Total_Writes] * 1000.0);
                  lcus_array[c][Cluster_Cache_Hit_Ratio_Wr] = ratio;
                  vphclcac_element.addElement(new Integer(ratio));
               }
               else
               {
                  vphclcac_element.addElement(new Integer(0));
               }

               if (lcus_array[c][Cluster_Total_Reads] > 0 && lcus_array[c][Cluster_Cache_Rd_Hits] > 0)
               {
                  int ratio = (int) Math.round((double) lcus_array[c][Cluster_Cache_Rd_Hits]
                              / lcus_array[c][Cluster_Total_Reads] * 1000.0);
                  lcus_array[c][Cluster_Cache_Hit_Ratio_Rd] = ratio;
                  vphclcac_element.addElement(new Integer(ratio));
               }
               else
               {
                  vphclcac_element.addElement(new Integer(0));
               }

               // Sum of the per-volume rounded I/O rates in this cluster.
               vphclcac_element.addElement(new Integer((int) lcus_array[c][Cluster_IO_Rate]));

               // average holding time: 90% of the cluster cache divided by the bytes staged per second
               if (lcus_array[c][Cluster_Total_Seconds] > 0)
               {
                  // Miss rates are sums of rounded per-volume rates; a track miss counts 40960
                  // bytes and a record miss 12288. E.g. size 1024, 10 track and 5 record misses
                  // per second give 471040 bytes/s and 1024 x 1048576 x 0.9 / 471040, about
                  // 2051.6, written as 2052.
                  double miss_bytes = (double) (lcus_array[c][Cluster_Cache_Miss_Rate_Tr] * track_bytes)
                                      + lcus_array[c][Cluster_Cache_Miss_Rate_Rec] * record_bytes;
                  if (miss_bytes > 0.0)
                  {
                     double hold_time = lcus_array[c][Cluster_Size] * bytes_per_megabyte * 0.9 / miss_bytes;
                     // Caps very long holding times, e.g. from a large cache with a tiny miss
                     // rate, at INFINITY.
                     if (hold_time > INFINITY)
                     {
                        hold_time = INFINITY;
                     }
                     lcus_array[c][Cluster_Avg_Holding_Time] = (int) Math.round(hold_time);
                     vphclcac_element.addElement(new Integer((int) Math.round(hold_time)));
                  }
                  else
                  {
                     // Seconds but no misses is written as INFINITY rather than dividing by zero.
                     vphclcac_element.addElement(new Integer(INFINITY));
                  }
               }
               else
               {
                  // A cluster with no interval seconds gets a holding time of 0.
                  vphclcac_element.addElement(new Integer(0));
               }

               vphclcac_element.addElement(avhThreshold);
               vphclcac_element.addElement(new Integer((int) lcus_array[c][Cluster_Cache_To_Disk_Rate]));
               vphclcac_element.addElement(new Integer((int) lcus_array[c][Cluster_Disk_To_Cache_Rate]));

               // Hour-wide code plus this cluster's steps of ten; e.g. unresolved records (-1) and
               // three missing entries give -31. Sums below -30000 are written as -1000.
               int config_chg = config_change + (int) lcus_array[c][Cluster_Config_Change];
               if (config_chg < -30000)
               {
                  config_chg = -1000;
               }
               vphclcac_element.addElement(new Integer(config_chg));
               db.dbInsert(pstmtVphclcac, vphclcac_element);
               fromVector.removeAllElements();
               vphclcac_element.removeAllElements();
            }
         }

         messageWriter.trace("VSRollup.vrecords.processed", new Object[]{new Integer(records)});
         messageWriter.trace("VSRollup.vsample.records.processed", new Object[]{new Integer(sample)});
         messageWriter.trace("VSRollup.vprorated.records.processed", new Object[]{new Integer(prorated)});
         messageWriter.trace("VSRollup.total.samples", new Object[]{new Integer(sample)});
      }
      catch (DBException dbe1)
      {
         // Writes the buffered messages, a bad-access message naming the table left in fromVector,
         // or an empty name when it is empty, and the stop message with sample count, date and
         // hour; a new DBException is thrown, so the original cause appears only in the log.
         VSXUtil.logException(dbe1, messageWriter);
         errbuf.append(messageWriter.format("VSExpert.error.badDBAccess", new Object[]{
                       (fromVector.isEmpty() ? "" : (String) fromVector.elementAt(0))}));

         String globalDate = "";
         String globalHour = "";

         if (server_date != null)
         {
            globalDate = server_date.toString();
         }

         if (server_hour_integer != null)
         {
            globalHour = server_hour_integer.toString();
         }

         errbuf.append(messageWriter.format("VSRollup.error.stoprecord", new Object[]{
                       new Integer(sample), globalDate, globalHour}));

         errmsg = errbuf.toString();
         messageWriter.writeMsg("VSExpert.error.buffer", new Object[]{errmsg});

         System.err.println("Database exception encountered in volume data preparation");
         errbuf = new StringBuffer(500);

         throw new DBException();
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         // Reached, for example, for a cluster number outside 0 to 2 or a configuration index past
         // the end of a configuration array; reported with the stop message and rethrown as a
         // plain Exception.
         VSXUtil.logException(e, messageWriter);

         errbuf.append(messageWriter.format("VSRollup.error.arrayoutofbounds", null));

         String globalDate = "";
         String globalHour = "";

         if (server_date != null)
         {
            globalDate = server_date.toString();
         }

         if (server_hour_integer != null)
         {
            globalHour = server_hour_integer.toString();
         }

         errbuf.append(messageWriter.format("VSRollup.error.stoprecord", new Object[]{
                       new Integer(sample), globalDate, globalHour}));

         errmsg = errbuf.toString();
         messageWriter.writeMsg("VSExpert.error.buffer", new Object[]{errmsg});
         errbuf = new StringBuffer(500);

         System.err.println("Array index out of bounds exception encountered in vol data prep");
         throw new Exception();
      }
      catch (NullPointerException npe)
      {
         // Reached, for example, when a value read from a query row or the configuration is null;
         // reported the same way and rethrown as a plain Exception.
         VSXUtil.logException(npe, messageWriter);

         errbuf.append(messageWriter.format("VSRollup.error.nullpointer", null));

         String globalDate = "";
         String globalHour = "";

         if (server_date != null)
         {
            globalDate = server_date.toString();
         }

         if (server_hour_integer != null)
         {
            globalHour = server_hour_integer.toString();
         }

         errbuf.append(messageWriter.format("VSRollup.error.stoprecord", new Object[]{
                       new Integer(sample), globalDate, globalHour}));

         errmsg = errbuf.toString();
         messageWriter.writeMsg("VSExpert.error.buffer", new Object[]{errmsg});
         errbuf = new StringBuffer(500);

         System.err.println("Null pointer encountered in volume data prep");
         throw new Exception();
      }
      catch (Exception vxerr)
      {
         // Also receives every deliberate throw new Exception() in the try block; the messages
         // appended to errbuf before those throws are written here in one message. Java requires
         // the subclass handlers above to come before this one.
         VSXUtil.logException(vxerr, messageWriter);

         errbuf.append(messageWriter.format("VSRollup.error.exception", null));

         String globalDate = "";
         String globalHour = "";

         if (server_date != null)
         {
            globalDate = server_date.toString();
         }

         if (server_hour_integer != null)
         {
            globalHour = server_hour_integer.toString();
         }

         errbuf.append(messageWriter.format("VSRollup.error.stoprecord", new Object[]{
                       new Integer(sample), globalDate, globalHour}));

         errmsg = errbuf.toString();
         messageWriter.writeMsg("VSExpert.error.buffer", new Object[]{errmsg});
         errbuf = new StringBuffer(500);

         System.err.println("Exception thrown in volume data prep - may have been intentional");
         throw new Exception();
      }
      finally
      {
         // close all prepared statements
         try
         {
            // Runs on success, on every error and on the early return; all statements sit in one
            // try, so a SQLException from one close is logged and the closes after it are not
            // reached.
            if (pstmtArrays != null)
            {
               pstmtArrays.close();
               pstmtArrays = null;
            }
            if (pstmtVolumes != null)
            {
               pstmtVolumes.close();
               pstmtVolumes = null;
            }
            if (pstmtVphvol != null)
            {
               pstmtVphvol.close();
               pstmtVphvol = null;
            }
            if (stmt != null)
            {
               stmt.close();
               stmt = null;
            }
            if (pstmtVpharcac != null)
            {
               pstmtVpharcac.close();
               pstmtVpharcac = null;
            }
            if (pstmtVphadcac != null)
            {
               pstmtVphadcac.close();
               pstmtVphadcac = null;
            }
            if (pstmtVphclcac != null)
            {
               pstmtVphclcac.close();
               pstmtVphclcac = null;
            }
         }
         catch (SQLException e)
         {
            VSXUtil.logException(e, messageWriter);
            System.err.println("Error in VSXRollupVolume closing prepared statement.");
         }
      }

      // Reached only on normal completion; the early return and every throw leave without this
      // exit trace.
      messageWriter.traceExit(getClass().getName() + ".rollupVolStats");
   } /* end of rollupVolStats */



   /**
    * Scales an Integer by a proration factor and rounds to the nearest whole number, halves up: 7
    * with 0.5 gives 4, 10 with 0.25 gives 3. A null aInt throws NullPointerException.
    */
   private Integer apportionInt(Integer aInt, double prorate)
   {
      return (new Integer((int)Math.round(aInt.intValue() * prorate)));
   }

}
