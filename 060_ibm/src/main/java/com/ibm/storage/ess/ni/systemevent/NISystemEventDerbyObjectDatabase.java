package com.ibm.storage.ess.ni.systemevent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIManagementCommandAgent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventExpiredEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventSeverityChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventExpiredEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventSeverityChangedEventImpl;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.util.NIDerbyDatabase;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The event database.
 * 
 */
public class NISystemEventDerbyObjectDatabase extends NIDerbyDatabase
    implements NISystemEventDatabase {

  private static Logger logger = NILoggerFactory.getLogger(NISystemEventDerbyObjectDatabase.class);

  /**
   * Used only to format the update time in log messages.
   */
  private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd'T'HH:mm:ss");


  private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

  private static final String DB_NAME = "SYSTEM_EVENT_CACHE_DB";
  /**
   * Target of creatEvtFileFromDB, which overwrites it on every call.
   */
  private static String EVT_FILE_PATH = "/var/essni/logs/niSystemEventFile";
  private static String EVT_PERSIST_FILE = "/opt/essni/db2j_system/eventdbpersist";

  /**
   * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds.
   */
  private static final long ONE_DAY = 24L * 60L * 60L * 1000L;

  private static long EXP_PERIOD = 7 * ONE_DAY;

  /**
   * Table size at which getToDeleteEvent starts choosing rows, trimming back to 90% of this value.
   */
  private static int LIMITATION_NUM = 50000;

  /**
   * An unknown severity.
   */
  private static final int UNKNOWN = -1;

  /**
   * System Event Created Event Enum
   */
  private static final int SYSTEM_EVENT_CREATED_EVENT = 1;

  /**
   * System Event Expired Event Enum
   */
  private static final int SYSTEM_EVENT_EXPIRED_EVENT = 2;

  /**
   * System Event Severity Changed Event Enum
   */
  private static final int SYSTEM_EVENT_SEVERITY_CHANGED_EVENT = 3;

  /**
   * The database system home.
   */
  private static final String DB_DIR = System.getProperty("db2j.system.home");


  // Prepared Statements
  private PreparedStatement psInsert;
  private PreparedStatement psQueryByID;
  private PreparedStatement psQueryRange;
  private PreparedStatement psDelete;
  private PreparedStatement psQueryAll;
  private PreparedStatement psUpdate;
  private PreparedStatement psQueryInactive;
  private PreparedStatement psQueryEventCount;
  private PreparedStatement psQueryEvt2Dlt;
  private PreparedStatement psQueryEvt2DltByTime;
  private PreparedStatement psQueryLatest;
  

  // SystemEventEventImpl
  private PreparedStatement psQuerySEEByID;
  private PreparedStatement psQuerySEEAll;
  private PreparedStatement psQuerySEERange;
  private PreparedStatement psSEEDelete;
  private PreparedStatement psSEEInsert;
  // End

  // Add patterns for HA Card serial number.
  private static final String HA_CARD_PATTERN = ".{2}\\d-R\\dRBY\\dRHA\\d+$";

  // Add patterns for Storage Enclosure serial number.
  private static final String STORAGE_ENCLOSURE_PATTERN = ".{2}\\d-R\\dFSE\\d+F$";
  
  private static final String STORAGE_ENCLOSURE_BH_PATTERN = ".{2}\\d-R\\dFBH\\d+F$";

  // Add counter for total amount of events in database
  private int dbEventCount = 0;

  /**
   * Set in open, so addSystemEvent needs a successful open first.
   */
  private List<Integer> hiddenEvents;


  /**
   * Open DB.
   *
   * @return true if successful.
   */
  @Override
  public synchronized boolean open() {
    boolean ret = super.open();

    if (ret) {
      ResultSet res = null;
      try {
        hiddenEvents = new ArrayList<Integer>();
        // Events of type 151 are never written to the table.
        hiddenEvents.add(151);
        // Check existance of the table
        DatabaseMetaData meta = connection.getMetaData();
        res = meta.getTables(null, null, null, new String[] {"TABLE"});

        HashSet set = new HashSet();
        while (res.next()) {
          set.add(res.getString("TABLE_NAME"));
        }
        // make sure "T_SYSTEM_EVENT" is for NISystemEvent
        File touchfile = new File(EVT_PERSIST_FILE);

        if (!set.contains("T_SYSTEM_EVENT")) {
          logger.debug_general("T_SYSTEM_EVENT doesn't exist, create it");
          createSystemEventTable();
          touchfile.createNewFile();

        } else {
          // new column RESOURCE should be added from R7.5
          res = meta.getColumns(null, null, "T_SYSTEM_EVENT", "RESOURCE");
          String resourceColume = null;
          while (res.next()) {
            // Stays null when T_SYSTEM_EVENT has no RESOURCE column. A null value selects the
            // drop-and-recreate branch below.
            resourceColume = res.getString("COLUMN_NAME");
          }

          // new column "RESOURCE" doesn't exist before R7.5
          // we will create the table from scratch
          if (resourceColume == null) {
            // T_SYSTEM_EVENT_EVENT is dropped before T_SYSTEM_EVENT. Both are rebuilt from scratch
            // when the RESOURCE column is missing.
            if (set.contains("T_SYSTEM_EVENT_EVENT")) {
              logger.debug_general("Database is created before R7.5. Drop event event table");
              dropSystemEventEventTable();
            }
            logger.debug_general("Database is created before R7.5. Drop event table");

            dropSystemEventTable();

            logger.debug_general("T_SYSTEM_EVENT doesn't exist, create it");
            createSystemEventTable();

            // The set still holds the table names read before the drop. The later check before
            // preparing statements would therefore not recreate T_SYSTEM_EVENT_EVENT, so it must
            // be recreated here.
            if (set.contains("T_SYSTEM_EVENT_EVENT")
                && NIManagementCommandAgent.dualHMCsConfigured()) {
              logger.debug_general("T_SYSTEM_EVENT_EVENT doesn't exist, create it");
              createSystemEventEventTable();
            }
          }
          // A missing touch file with an existing current-format table means the stored rows are
          // cleared once. The touch file is then created so later opens keep the data. If the
          // table was just recreated, there is nothing to delete.
          if (!touchfile.exists()) {
            Statement stm = null;
            try {
              if (resourceColume != null) {
                logger.debug_general("Clear event table");
                stm = connection.createStatement();
                String deleteTable = "delete from T_SYSTEM_EVENT";
                stm.execute(deleteTable);
                connection.commit();
                if (NIManagementCommandAgent.dualHMCsConfigured()
                    && set.contains("T_SYSTEM_EVENT_EVENT")) {
                  logger.debug_general("Clear system event event table");
                  deleteTable = "delete from T_SYSTEM_EVENT_EVENT";
                  this.closeStatement(stm);
                  stm = connection.createStatement();
                  stm.execute(deleteTable);
                  connection.commit();
                }
              }
              // Reached whether or not rows were deleted, so the clearing happens only on the
              // first open without the file.
              touchfile.createNewFile();
              logger.debug_general("create touch file /opt/essni/db2j_system/eventdbpersist");
            } catch (IOException e) {
              logger.warning("Fail to create touch file for database, "
                  + "the database might be removed" + "in next code upgrade");
              logger.throwable(e);
            } catch (Exception e) {
              logger.warning("Failed to delete old table.");
              logger.throwable(e);
            } finally {
              this.closeStatement(stm);
            }
          }
        }

        // Prepare statements
        psQueryByID =
            connection.prepareStatement("select EVENT, SEVERITY, AUTODEACTIVATED, "
                + "LASTUPDATEDTIMETAG from T_SYSTEM_EVENT where EVENTID = ?");
        psQueryRange =
            connection.prepareStatement("select EVENT, SEVERITY, AUTODEACTIVATED, "
                + "LASTUPDATEDTIMETAG from T_SYSTEM_EVENT where EVENTID > "
                + "? order by EVENTID FETCH FIRST ? ROWS ONLY");
        psQueryAll =
            connection.prepareStatement("select EVENT, SEVERITY, AUTODEACTIVATED, "
                + "LASTUPDATEDTIMETAG from T_SYSTEM_EVENT order by EVENTID");
        // Statements are prepared only after the schema checks above, because they name columns
        // such as RESOURCE that older tables lack. If any prepare fails, the statements after it
        // stay null.
        psInsert = connection.prepareStatement("insert into T_SYSTEM_EVENT "
            + "(EVENTID, TYPE, SEVERITY, AUTODEACTIVATED, RESOURCE, "
            + "TIMETAG, LASTUPDATEDTIMETAG, EVENT) "
            + "values (?, ?, ?, ?, ?, ?, ?, ?)");
        psDelete = connection.prepareStatement("delete from T_SYSTEM_EVENT where EVENTID = ?");
        psUpdate =
            connection.prepareStatement("update T_SYSTEM_EVENT set SEVERITY = ?,"
                + " AUTODEACTIVATED = ?, LASTUPDATEDTIMETAG = ? where EVENTID = ?");
        psQueryInactive =
            connection.prepareStatement("select EVENTID, SEVERITY, TYPE, RESOURCE "
                + "from T_SYSTEM_EVENT where "
                + "(SEVERITY = ? or SEVERITY = ?) and AUTODEACTIVATED = ? and TYPE = ?");
        psQueryEventCount = connection.prepareStatement("select count(*) from T_SYSTEM_EVENT");
        psQueryEvt2Dlt =
            connection.prepareStatement(
                "select EVENTID, TYPE from T_SYSTEM_EVENT where "
                    + "(SEVERITY = ? ) order by TIMETAG",
                ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
        psQueryEvt2DltByTime =
            connection.prepareStatement("select EVENTID, TYPE, SEVERITY from T_SYSTEM_EVENT where "
                + "(SEVERITY = ? or SEVERITY = ? or SEVERITY = ?) order by TIMETAG ASC");

        // Finds, for the given type, the newest row in each of two EVENTID ranges: up to
        // 1073741823 (2^30 - 1) and above it. Each half is filtered to its own range, so a high ID
        // in one range cannot hide the newest row of the other. At most two rows come back.
        psQueryLatest =
            connection
                .prepareStatement("select EVENT, SEVERITY, AUTODEACTIVATED, "
                    + "LASTUPDATEDTIMETAG from T_SYSTEM_EVENT as o where o.TYPE = ? "
                    + "and o.EVENTID <= 1073741823 and not exists (select 1 from "
                    + "T_SYSTEM_EVENT where EVENTID > o.EVENTID and TYPE = ? "
                    + "and EVENTID <= 1073741823 ) union all select EVENT, "
                    + "SEVERITY, AUTODEACTIVATED, LASTUPDATEDTIMETAG from "
                    + "T_SYSTEM_EVENT as o where o.TYPE = ? "
                    + "and o.EVENTID > 1073741823 and not exists (select 1 from "
                    + "T_SYSTEM_EVENT where EVENTID > o.EVENTID and TYPE = ? "
                    + " and EVENTID > 1073741823 )");


        // Prepared Statement for SystemEventEvent
        if (NIManagementCommandAgent.dualHMCsConfigured()) {
          // The SEE statements exist only when dual HMCs are configured. With a single HMC they
          // stay null and the SEE methods fail inside their catch blocks.
          if (!set.contains("T_SYSTEM_EVENT_EVENT")) {
            logger.debug_general("T_SYSTEM_EVENT_EVENT doesn't exist, create it");
            createSystemEventEventTable();
          }
          psQuerySEEByID = connection.prepareStatement("select * from T_SYSTEM_EVENT_EVENT "
              + "where EVENTID = ?");
          psQuerySEEAll = connection.prepareStatement("select * from T_SYSTEM_EVENT_EVENT");
          psQuerySEERange =
              connection.prepareStatement("select * from T_SYSTEM_EVENT_EVENT "
                  + "order by EVENTID FETCH FIRST ? ROWS ONLY");
          psSEEDelete =
              connection.prepareStatement("delete from T_SYSTEM_EVENT_EVENT where EVENTID = ?");
          psSEEInsert =
              connection.prepareStatement("insert into T_SYSTEM_EVENT_EVENT "
                  + "(EVENTID, TYPE) values (?, ?)");
        }
        // end SystemEventEventImpl

        compressDBFile();

      } catch (IOException e) {
        logger
            .error("Failed to create touch file, events might be deleted" + " after next rebuild");
        logger.throwable(e);
      } catch (Exception e) {
        logger.error("Failed to prepare statement.");
        logger.throwable(e);
      } finally {
        closeResultSet(res);
      }

      ResultSet rs = null;
      try {
        // The in-memory counter is seeded from the table once per open. After that it is kept only
        // by addSystemEvent and removeSystemEvent.
        rs = psQueryEventCount.executeQuery();
        if (rs.next()) {
          dbEventCount = rs.getInt(1);
          logger.debug_general("Event count =  " + dbEventCount);
        }
      } catch (Exception e) {
        logger.error("Failed to get event count.");
        logger.throwable(e);
      } finally {
        closeResultSet(rs);
      }
    }

    return ret;
  }

  /**
   * compress DB file.
   */
  @Override
  public void compressDBFile() {

    PreparedStatement psCompressDB = null;
    try {
      // perform db compress for T_SYSTEM_EVENT
      psCompressDB =
          connection
              .prepareStatement("call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('APP', 'T_SYSTEM_EVENT', 0)");
      // Compresses the APP-schema table in place to give back space left by deleted rows. The
      // commit ends the work of the call.
      psCompressDB.execute();
      connection.commit();
      if (NIManagementCommandAgent.dualHMCsConfigured()) {
        closeStatement(psCompressDB);
        // perform db compress for T_SYSTEM_EVENT_EVENT
        psCompressDB =
            connection
                .prepareStatement("call SYSCS_UTIL.SYSCS_COMPRESS_TABLE('APP', "
                    + "'T_SYSTEM_EVENT_EVENT', 0)");
        psCompressDB.execute();
        connection.commit();
      }
    } catch (Exception e) {
      logger.error("Failed to compress DB file.");
      logger.throwable(e);
    } finally {
      closeStatement(psCompressDB);
    }
  }

  /**
   * Close the database.
   */
  @Override
  public synchronized void close() {
    // All statements are closed before super.close(), because they belong to its connection.
    closeStatement(psQueryByID);
    closeStatement(psQueryRange);
    closeStatement(psQueryAll);
    closeStatement(psInsert);
    closeStatement(psDelete);
    closeStatement(psUpdate);
    closeStatement(psQueryInactive);
    // Close statements for SystemEventEvent
    closeStatement(psQuerySEEByID);
    closeStatement(psQuerySEEAll);
    closeStatement(psSEEDelete);
    closeStatement(psSEEInsert);
    // end SystemEventEvent
    closeStatement(psQueryLatest);
    closeStatement(psQuerySEERange);

    closeStatement(psQueryEvt2Dlt);
    closeStatement(psQueryEvt2DltByTime);
    closeStatement(psQueryEventCount);
    super.close();
  }

  /**
   * Add a system event to the database.
   * 
   * @param systemEvent the system event.
   */
  @Override
  public synchronized int addSystemEvent(NISystemEventImpl systemEvent) {
    if (systemEvent.getID() == null) {
      throw new NullPointerException("System Event ID could not be null.");
    }

    // An event number of -1 is refused with return code 2 and no insert.
    if (systemEvent.getID().getEventNumber() == -1) {
      logger.debug_general("Failed to insert record [" + systemEvent);
      return 2;
    }

    // avoid hidden events from being put into database
    try {
      // Hidden events are skipped but still return 0, and they are not counted in dbEventCount.
      if (!hiddenEvents.contains(systemEvent.getEventType())) {
        psInsert.setInt(1, systemEvent.getID().getEventNumber());
        psInsert.setInt(2, systemEvent.getEventType());
        psInsert.setInt(3, systemEvent.getSeverity());
        psInsert.setInt(4, systemEvent.isAutoDeactivated() ? 1 : 0);
        psInsert.setString(5, systemEvent.getResourcePlainText());
        // TIMETAG and LASTUPDATEDTIMETAG both start at the event's own time. Only
        // LASTUPDATEDTIMETAG moves on later updates, so deletion order by TIMETAG stays by
        // creation time.
        psInsert.setLong(6, systemEvent.getTime().getTimeInMillis());
        psInsert.setLong(7, systemEvent.getTime().getTimeInMillis());
        psInsert.setObject(8, systemEvent);
        psInsert.execute();
        connection.commit();

        // Add the count of amount of system events
        dbEventCount++;

        logger.debug_general("Added System Event [" + systemEvent);
      }
    } catch (Exception e) {
      logger.error("Failed to insert record.");
      logger.throwable(e);
      // This fixed code is returned on any insert failure. The same code is used by the other
      // write methods.
      return -1099681791;
    }
    return 0;
  }

  /**
   * Returns a list of System Event objects from event database.
   * 
   * @param from The search time range starting time of the specified range, inclusive. Whenever it's
   *        <code>null</code>, default to the earliest time.
   * @param to The search time range ending time of the specified range, inclusive. Whenever it's
   *        <code>null</code>, default to the latest time.
   * @param severities Specified severities of events. If it's <code>null</code>, the system event
   *        objects with all severities will be returned.
   * @param hintID The position for fetching, exclusive. Whenever it's <code>null</code>, default to
   *        all system event objects in <code>from, to</code> argument period.
   * @param count The maximum number of SystemEvent; no limit if not positive.
   * @param desc The flag for order. The order will be "ASC" if <code>desc</code> is
   *        <code>false</code>. Otherwise, the order will be "DESC".
   * @return A list of <code>T_SYSTEM_EVENT</code> objects in specified range and satisfy
   *         <code>severities</code> argument.
   */
  @Override
  public synchronized List getSystemEventsRange(Calendar from, Calendar to, int[] severities,
      NISystemEventID hintID, int count, boolean desc) {
    List resultList = new ArrayList();
    StringBuffer sql = new StringBuffer();
    sql
        .append("select EVENT, SEVERITY, AUTODEACTIVATED, LASTUPDATEDTIMETAG "
            + "from T_SYSTEM_EVENT where 1 = 1");
    // The direction of the hintID bound follows desc, so paging continues past hintID in the
    // chosen order. For example, hintID 100 with desc gives EVENTID < 100, newest first.
    if (hintID != null) {
      sql.append(" and EVENTID");
      if (desc) {
        sql.append(" < ").append(hintID.getEventNumber());
      } else {
        sql.append(" > ").append(hintID.getEventNumber());
      }
    }
    if (from != null) {
      sql.append(" and TIMETAG >= ").append(from.getTimeInMillis());
    }
    if (to != null) {
      sql.append(" and TIMETAG <= ").append(to.getTimeInMillis());
    }
    // A null or empty severities array adds no severity filter.
    if (severities != null && severities.length > 0) {
      sql.append(" and (");
      for (int i = 0; i < severities.length; i++) {
        sql.append(" SEVERITY = ").append(severities[i]);
        if (i != severities.length - 1) {
          sql.append(" or");
        }
      }
      sql.append(" )");
    }
    sql.append(" order by EVENTID");
    if (desc) {
      sql.append(" DESC");
    }
    // A count of zero or less leaves the row count unlimited.
    if (count > 0) {
      sql.append(" FETCH FIRST ");
      sql.append(count);
      sql.append(" ROWS ONLY");
    }
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {

      // Only numbers are appended to the SQL text, so a new statement is prepared for each call
      // and closed in finally.
      ps = connection.prepareStatement(sql.toString());
      rs = ps.executeQuery();
      while (rs.next()) {
        // Get system event instance from database
        NISystemEventImpl systemEvent = (NISystemEventImpl) rs.getObject(1);
        int severity = rs.getInt(2);
        int autoDeactivated = rs.getInt(3);
        long lastUpdatedTimeTag = rs.getLong(4);

        // Change the severity and auto deactivated status to latest one.
        systemEvent.setSeverity(severity);
        systemEvent.setAutoDeactivated(autoDeactivated == 1);
        systemEvent.setLastUpdatedTime(new Date(lastUpdatedTimeTag));
        // Add it to list
        resultList.add(systemEvent);
      }
      return resultList;
    } catch (Exception e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
      return resultList;
    } finally {
      closeResultSet(rs);
      closeStatement(ps);
    }
  }

  /**
   * Returns a list of System Event objects from event database.
   * 
   * @param from The search time range starting time of the specified range, inclusive. Whenever it's
   *        <code>null</code>, default to the earliest time.
   * @param to The search time range ending time of the specified range, inclusive. Whenever it's
   *        <code>null</code>, default to the latest time.
   * @param severities the specified severities, if it's null, the system event objects with all
   *        severities will be returned.
   * @return A list of <code>T_SYSTEM_EVENT</code> objects in specified range and satisfy
   *         <code>severities</code> argument.
   */
  @Override
  public synchronized List getSystemEvents(Calendar from, Calendar to, int[] severities) {
    List resultList = new ArrayList();
    StringBuffer sql = new StringBuffer();
    sql
        .append("select EVENT, SEVERITY, AUTODEACTIVATED, LASTUPDATEDTIMETAG from T_SYSTEM_EVENT "
            + "where 1 = 1");
    if (from != null) {
      sql.append(" and TIMETAG >= ").append(from.getTimeInMillis());
    }
    if (to != null) {
      sql.append(" and TIMETAG <= ").append(to.getTimeInMillis());
    }
    if (severities != null && severities.length > 0) {
      sql.append(" and (");
      for (int i = 0; i < severities.length; i++) {
        sql.append(" SEVERITY = ").append(severities[i]);
        if (i != severities.length - 1) {
          sql.append(" or");
        }
      }
      sql.append(" )");
    }
    sql.append(" order by EVENTID");
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {

      ps = connection.prepareStatement(sql.toString());
      rs = ps.executeQuery();
      while (rs.next()) {
        // Get system event instance from database
        NISystemEventImpl systemEvent = (NISystemEventImpl) rs.getObject(1);
        int severity = rs.getInt(2);
        int autoDeactivated = rs.getInt(3);
        long lastUpdatedTimeTag = rs.getLong(4);

        // Change the severity and auto deactivated status to latest one.
        systemEvent.setSeverity(severity);
        systemEvent.setAutoDeactivated(autoDeactivated == 1);
        systemEvent.setLastUpdatedTime(new Date(lastUpdatedTimeTag));
        // Add it to list
        resultList.add(systemEvent);
      }
      return resultList;
    } catch (Exception e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
      return resultList;
    } finally {
      closeResultSet(rs);
      closeStatement(ps);
    }
  }

  /**
   * Returns a system event object from event database.
   * 
   * @param id The id of system event.
   * @return A <code>SystemEvent</code> object if there is matched one in database, otherwise
   *         <code>null</code>.
   */
  @Override
  public synchronized NISystemEventImpl getSystemEvent(NISystemEventID id) {
    ResultSet rs = null;
    try {
      psQueryByID.setInt(1, id.getEventNumber());
      rs = psQueryByID.executeQuery();

      if (!rs.next()) {
        return null;
      }
      // Get system event instance from database
      NISystemEventImpl systemEvent = (NISystemEventImpl) rs.getObject(1);
      // Columns 2 to 4 hold the current state. The deserialized object may still carry its
      // severity and flag from insert time.
      int severity = rs.getInt(2);
      int autoDeactivated = rs.getInt(3);
      long lastUpdatedTimeTag = rs.getLong(4);

      // Change the severity and auto deactivated status to latest one.
      systemEvent.setSeverity(severity);
      systemEvent.setAutoDeactivated(autoDeactivated == 1);
      systemEvent.setLastUpdatedTime(new Date(lastUpdatedTimeTag));
      return systemEvent;
    } catch (Exception e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
      return null;
    } finally {
      closeResultSet(rs);
    }
  }


  /**
   * Gets all system events.
   * 
   * @return List of <code>SystemEvent</code>, or the events read so far if failure.
   */
  @Override
  public synchronized List getSystemEvents() {
    List retList = new ArrayList();
    ResultSet rs = null;
    try {
      rs = psQueryAll.executeQuery();
      int i = 0;
      while (rs.next()) {
        // Get system event instance from database
        NISystemEventImpl systemEvent = (NISystemEventImpl) rs.getObject(1);
        int severity = rs.getInt(2);
        int autoDeactivated = rs.getInt(3);
        long lastUpdatedTimeTag = rs.getLong(4);

        // Change the severity and auto deactivated status to latest one.
        systemEvent.setSeverity(severity);
        systemEvent.setAutoDeactivated(autoDeactivated == 1);
        systemEvent.setLastUpdatedTime(new Date(lastUpdatedTimeTag));
        // Add it to list
        retList.add(systemEvent);

        i++;
      }
      return retList;

    } catch (Exception e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
      return retList;
    } finally {
      closeResultSet(rs);
    }
  }

  /**
   * Gets up to <code>count</code> system events with an ID greater than <code>hintID</code>.
   * 
   * @param hintID the position for fetching, exclusive
   * @param count the maximum number of events
   * @return the list of system events
   */
  @Override
  public synchronized List getSystemEvents(NISystemEventID hintID, int count) {
    List retList = new ArrayList();

    ResultSet rs = null;
    try {
      psQueryRange.setInt(1, hintID.getEventNumber());
      psQueryRange.setInt(2, count);
      rs = psQueryRange.executeQuery();
      // The loop bound repeats the SQL row limit, so no more than count events are returned.
      for (int i = 0; (i < count) && rs.next(); i++) {
        // Get system event instance from database
        NISystemEventImpl systemEvent;

        systemEvent = (NISystemEventImpl) rs.getObject(1);

        int severity = rs.getInt(2);
        int autoDeactivated = rs.getInt(3);
        long lastUpdatedTimeTag = rs.getLong(4);

        // Change the severity and auto deactivated status to latest one.
        systemEvent.setSeverity(severity);
        systemEvent.setAutoDeactivated(autoDeactivated == 1);
        systemEvent.setLastUpdatedTime(new Date(lastUpdatedTimeTag));
        // Add it to list
        retList.add(systemEvent);
      }
      return retList;

    } catch (Exception e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
      return retList;
    } finally {
      closeResultSet(rs);
    }
  }

  /**
   * Remove a system event from the database.
   * 
   * @param systemEventID the system event ID.
   */
  @Override
  public synchronized int removeSystemEvent(NISystemEventID systemEventID) {
    try {
      // Read only for the log line. It is null when no row exists, and the delete still runs.
      NISystemEventImpl systemEvent = getSystemEvent(systemEventID);
      psDelete.setInt(1, systemEventID.getEventNumber());
      psDelete.execute();
      connection.commit();

      // Decrease the counter for system events
      dbEventCount--;
      // dbEventCount is reduced after every delete that does not throw, whether or not a row
      // matched.
      logger.debug_general("Deleted System Event [" + systemEvent);
    } catch (Exception e) {
      logger.error("Failed to delete record.");
      logger.throwable(e);
      return -1099681791;
    }
    return 0;
  }

  /**
   * Update a system event in the database.
   * 
   * @param id the system event id.
   * @param severity the severity.
   * @param isAutoDeactivated the flag which indicates auto deactivated.
   * @return int
   */
  @Override
  public synchronized int updateSystemEvent(NISystemEventID id, int severity,
      boolean isAutoDeactivated) {
    try {
      Date lastUpdatedTime = new Date();
      // Only the SEVERITY, AUTODEACTIVATED and LASTUPDATEDTIMETAG columns change here. The
      // serialized EVENT object keeps its values from insert time. That is why every reader copies
      // these three columns back onto the object it loads.
      psUpdate.setInt(1, severity);
      psUpdate.setInt(2, isAutoDeactivated ? 1 : 0);
      psUpdate.setLong(3, lastUpdatedTime.getTime());
      // The new LASTUPDATEDTIMETAG is the current time, not the event's time.
      psUpdate.setInt(4, id.getEventNumber());
      psUpdate.execute();
      connection.commit();

      StringBuffer sb = new StringBuffer();
      sb.append("System Event: ").append("ID: " + id + ";");
      sb.append(" severity: " + severity + ";");
      sb.append(" isAutoDeactivated: " + isAutoDeactivated + ";");
      sb.append(" LastUpdatedTime: ").append(dateFormatter.format(lastUpdatedTime) + ";");
      sb.append(", "
          + NISystemEventImpl.getTimeZoneInfo(TimeZone.getDefault().getID(), lastUpdatedTime
              .getTime()));
      logger.debug_general("Updated System Event [" + sb.toString());

    } catch (Exception e) {
      logger.error("Failed to update record.");
      logger.throwable(e);
      return -1099681791;
    }
    return 0;
  }

  /**
   * For each active row from rs, checks it against every event in eventList. A match sets the row
   * inactive in the database and records a severity change.
   */
  private synchronized List updateEvtToInactive(ResultSet rs, List<NISystemEventImpl> eventList) {

    List changedEvents = new ArrayList();
    try {
      while (rs != null && rs.next()) {
        int eventid = rs.getInt(1);
        int severity = rs.getInt(2);
        int type = rs.getInt(3);
        String resource = rs.getString(4);

        NISystemEventID id = new NISystemEventID(eventid);

        for (NISystemEventImpl seItem : eventList) {

          // A row matches on equal resource text, on a special condition, or always when its type
          // is 998 or 997. A null resource in the row matches only through the last two.
          boolean forceInactive = matchSpecialCondition(type, severity, resource, seItem);

          // Check all events
          if ((resource != null && resource.equals(seItem.getResourcePlainText()))
              || forceInactive || (type == 998) || (type == 997)) {
            int oldSeverity = severity;
            // Severity 3 becomes 5 and severity 2 becomes 4, the inactive forms that
            // getToDeleteEvent removes before active warnings and errors.
            if (severity == 3) {
              severity = 5;
            } else if (severity == 2) {
              severity = 4;
            }
            changedEvents.add(new NISystemEventSeverityChangedEventImpl(id, oldSeverity, severity,
                SYSTEM_EVENT_EXPIRED_EVENT));
            updateSystemEvent(id, severity, true);
            break;
          }
        }
      }
      return changedEvents;
    } catch (Exception e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
    }
    return changedEvents;

  }
  
  /**
   * Check for any special conditions which might force an event to be set to inactive.
   * 
   * @param chkType The type to check
   * @param chkSeverity The severity to check
   * @param chkResource The resource to check 
   * @param curEvt The system event object to be check against
   * @return return true if the event has to be forced to inactive otherwise false.
   */
  private boolean matchSpecialCondition(int chkType, int chkSeverity, String chkResource,
      NISystemEventImpl curEvt) {
    String displayId = null;
    int[] subEvts = null;

    switch (curEvt.getEventType()) {
      case 65:
        if ((chkType == 198) && ("admin".equals(chkResource) || "secadmin".equals(chkResource))) {
          return true;
        }
        break;

      case 231:
        if (chkType == 230) {
          if (curEvt.getResourcePlainText().equals(chkResource)) {
            return true;
          }
        } else if (chkType == 232) {
          if ((chkSeverity == 3)
              && (curEvt.getResourcePlainText().equals(chkResource))) {
            return true;
          }
        }
        // otherwise continue with the child resource checks below
      case 235:
        // Parameter 0 holds the display ID of the removed resource. Without it, no child check is
        // possible and nothing is forced inactive.
        if (curEvt.getParameter(0) == null) {
          return false;
        }
        displayId = curEvt.getParameter(0).toString();
        subEvts = NISystemEvent.HardwareResourceRemoved.ASSOCIATE_EVTS_FOR_SET_INACTIVE;
        for (int subEvt : subEvts) {
          if (subEvt == chkType) {
            logger.debug_general("displayId: " + displayId + " equals " + chkResource);

            if (displayId.equals(chkResource)) {
              return true;

            } else if (chkResource != null && chkResource.indexOf(displayId) == 0) {
              logger.debug_general("displayId: " + displayId + " is a substring of " + chkResource);
              // matches() needs the whole display ID to fit. For example, "XY1-R1RBY2RHA3" fits
              // HA_CARD_PATTERN, and "XY1-R1FSE2F" fits STORAGE_ENCLOSURE_PATTERN.
              Pattern pattern = Pattern.compile(HA_CARD_PATTERN);
              Matcher matcher = pattern.matcher(displayId);
              if (matcher.matches()) {
                // from 'Rack-1-Fabric-RBY-1-Adapter-HA-1' to
                // 'Rack-1-Fabric-RBY-1-Adapter-HA-1-FirstPort'
                // or 'Rack-1-Fabric-RBY-1-Adapter-HA-1-SecondPort', set inactive
                logger.debug_general(chkResource + " is a child of HA Card.");
                return true;

              }
              pattern = Pattern.compile(STORAGE_ENCLOSURE_PATTERN);
              matcher = pattern.matcher(displayId);
              if (matcher.matches()) {
                // or from 'Rack-1-Frame-FSE-1-Chassis' to 'Rack-1-Frame-FSE-1-Fan-1-fan'
                // or from 'Rack-1-Frame-FSE-1-Chassis' to 'Rack-1-Frame-FSE-1-Power-1', set inactive
                logger.debug_general(chkResource
                    + " is a child of Storage Enclosure.");
                return true;
              }
              pattern = Pattern.compile(STORAGE_ENCLOSURE_BH_PATTERN);
              matcher = pattern.matcher(displayId);
              if (matcher.matches()) {
                // or from 'Rack-1-Frame-FBH-1-Chassis' to 'Rack-1-Frame-FBH-1-Fan-1-fan'
                // or from 'Rack-1-Frame-FBH-1-Chassis' to 'Rack-1-Frame-FBH-1-Power-1', set inactive
                logger.debug_general(chkResource
                    + " is a child of Storage Enclosure(BH).");
                return true;
              }

            }

          }
        }
      default:
    }
    return false;
  }

  /**
   * Set the warning and error events matching the given events inactive.
   * 
   * @param eventList events of a single type
   * @return the list of severity changed events
   */
  @Override
  public synchronized List setInactive(List<NISystemEventImpl> eventList) {
    List changedEvents = new ArrayList();
    List changedEventsInEventList = new ArrayList();

    // A null or empty list returns an empty list and touches nothing.
    if (eventList != null && eventList.size() > 0) {
      NISystemEventImpl benchmark = null;
      // -999 marks that no event type has been seen yet
      int previousEventType = -999;
      List<NISystemEventImpl> previousEvents = new ArrayList<NISystemEventImpl>();
      for (NISystemEventImpl seItem : eventList) {
        if (previousEventType == -999) {
          previousEventType = seItem.getEventType();
          benchmark = seItem;
        } else {
          // A second event type aborts with an empty list. Nothing is changed in the database,
          // though some earlier list events may already be changed in memory.
          if (previousEventType != seItem.getEventType()) {
            logger.error("More than one types were found.");
            return changedEvents;
          }
        }

        // Within the list, a later event with the same resource deactivates any earlier active
        // warning or error. These changes are made to the objects only, not to the table.
        for (NISystemEventImpl previousEvent : previousEvents) {
          int severity = previousEvent.getSeverity();
          if ((severity == 3) || (severity == 2)) {
            String resource = previousEvent.getResourcePlainText();
            // Two null resources count as the same resource.
            if ((resource == null && seItem.getResourcePlainText() == null)
                || (resource != null && resource.equals(seItem.getResourcePlainText()))) {
              int oldSeverity = severity;
              if (severity == 3) {
                severity = 5;
              } else if (severity == 2) {
                severity = 4;
              }
              NISystemEventSeverityChangedEventImpl severityChangedEvent =
                  new NISystemEventSeverityChangedEventImpl(previousEvent.getID(), oldSeverity,
                      severity, SYSTEM_EVENT_EXPIRED_EVENT);
              changedEventsInEventList.add(severityChangedEvent);
              logger.debug_general("NISystemEventSeverityChangedEvent generated:"
                  + severityChangedEvent);

              previousEvent.setSeverity(severity);
              previousEvent.setAutoDeactivated(true);
              previousEvent.setLastUpdatedTime(new Date());
            }
          }
        }
        previousEvents.add(seItem);
      }
      changedEvents.addAll(changedEventsInEventList);

      PreparedStatement psQueryAssociatInactEvt = null;
      ResultSet rs = null;
      List changedEventsInDB = new ArrayList();
      try {
        // if need to set Children not active, get all and check
        int[] types = benchmark.getInactiveEvtTypes();
        // When the first event names related types, those types are queried as well. For example,
        // types {10, 11} with event type 5 give "TYPE = 10 or TYPE = 11 or TYPE = 5". Only active
        // (AUTODEACTIVATED = 0) warnings and errors are selected.
        if (types != null && types.length != 0) {
          StringBuffer sql = new StringBuffer();
          sql.append("select EVENTID, SEVERITY, TYPE, RESOURCE from T_SYSTEM_EVENT where "
              + "AUTODEACTIVATED = 0 and (SEVERITY = 2 or SEVERITY = 3) and ");
          sql.append(" (");
          for (int i = 0; i < types.length; i++) {
            sql.append(" TYPE = ").append(types[i]).append(" or ");
          }
          sql.append(" TYPE = ").append(benchmark.getEventType());
          sql.append(" )");
          psQueryAssociatInactEvt = connection.prepareStatement(sql.toString());
          rs = psQueryAssociatInactEvt.executeQuery();

        } else {
          // Setup criterias for the query
          psQueryInactive.setInt(1, 3);
          psQueryInactive.setInt(2, 2);
          psQueryInactive.setInt(3, 0);
          psQueryInactive.setInt(4, benchmark.getEventType());
          rs = psQueryInactive.executeQuery();
        }

        changedEventsInDB = updateEvtToInactive(rs, eventList);

        changedEvents.addAll(changedEventsInDB);

      } catch (Exception e) {
        logger.error("Failed to fetch record.");
        logger.throwable(e);
        return changedEvents;
      } finally {
        closeResultSet(rs);
        closeStatement(psQueryAssociatInactEvt);
      }
    }
    return changedEvents;
  }

  /**
   * Retrieve the total count of system events from the database.
   * 
   * @return The total amount of system events
   */
  @Override
  public synchronized int getSystemEventCount() {
    // Returns the in-memory counter, not a fresh count(*).
    return this.dbEventCount;
  }

  /**
   * return a list of events to delete.
   */
  @Override
  public synchronized List getToDeleteEvent() {
    List toDeleteList = new ArrayList();

    ResultSet unknownEvts = null;
    ResultSet warningEvts = null;
    ResultSet errEvts = null;
    ResultSet info_inactiveWarning_inactiveErr_Evts = null;

    // Aims to bring the table down to 90% of LIMITATION_NUM. With 56000 rows: 56000 - 50000 + 5000
    // = 11000 to remove. The result is zero or negative below 45000 rows.
    int recordsToRmv = getSystemEventCount() - LIMITATION_NUM + (LIMITATION_NUM / 10);
    int rmvCount = 0;


    // query event to be deleted from database
    try {
      // get events with severity 0
      psQueryEvt2Dlt.setInt(1, 0);

      // Re-executing a JDBC statement closes its previous ResultSet. Each result set from
      // psQueryEvt2Dlt must be fully read before the next execute with another severity.
      unknownEvts = psQueryEvt2Dlt.executeQuery();
      if (unknownEvts != null) {
        while (unknownEvts.next()) {
          int eventid = unknownEvts.getInt(1);
          int type = unknownEvts.getInt(2);

          // Returned objects carry only ID, type and severity. Nothing is deleted here, and
          // dbEventCount is unchanged.
          NISystemEventImpl e = new NISystemEventImpl(type, 0);
          NISystemEventID id = new NISystemEventID(eventid);
          e.setID(id);
          toDeleteList.add(e);

          rmvCount++;
        }
      }

      // Removal priority is: all severity-0 rows, then severities 1, 4 and 5, then 2, then 3.
      // Within each step the oldest TIMETAG goes first. The severity-0 step has no limit, so the
      // list can be longer than recordsToRmv.
      if (rmvCount < (recordsToRmv)) {
        psQueryEvt2DltByTime.setInt(1, 1);

        psQueryEvt2DltByTime.setInt(2, 4);
        psQueryEvt2DltByTime.setInt(3, 5);

        info_inactiveWarning_inactiveErr_Evts = psQueryEvt2DltByTime.executeQuery();

      }

      // query info, inactive warning and inactive error
      if (info_inactiveWarning_inactiveErr_Evts != null) {
        while (rmvCount < (recordsToRmv) && info_inactiveWarning_inactiveErr_Evts.next()) {
          int eventid = info_inactiveWarning_inactiveErr_Evts.getInt(1);
          int type = info_inactiveWarning_inactiveErr_Evts.getInt(2);
          int severity = info_inactiveWarning_inactiveErr_Evts.getInt(3);

          NISystemEventImpl e = new NISystemEventImpl(type, severity);
          NISystemEventID id = new NISystemEventID(eventid);
          e.setID(id);
          toDeleteList.add(e);
          rmvCount++;
        }
      }

      if (rmvCount < (recordsToRmv)) {
        psQueryEvt2Dlt.setInt(1, 2);
        warningEvts = psQueryEvt2Dlt.executeQuery();
      }
      // query warnings
      if (warningEvts != null) {
        while (rmvCount < (recordsToRmv) && warningEvts.next()) {
          int eventid = warningEvts.getInt(1);
          int type = warningEvts.getInt(2);

          NISystemEventImpl e = new NISystemEventImpl(type, 2);
          NISystemEventID id = new NISystemEventID(eventid);
          e.setID(id);
          toDeleteList.add(e);

          rmvCount++;

        }
      }

      // get error events
      if (rmvCount < (recordsToRmv)) {
        psQueryEvt2Dlt.setInt(1, 3);

        errEvts = psQueryEvt2Dlt.executeQuery();
      }

      // query errors
      if (errEvts != null) {
        while (rmvCount < (recordsToRmv) && errEvts.next()) {
          int eventid = errEvts.getInt(1);
          int type = errEvts.getInt(2);

          NISystemEventImpl e = new NISystemEventImpl(type, 3);
          NISystemEventID id = new NISystemEventID(eventid);
          e.setID(id);

          toDeleteList.add(e);

          rmvCount++;
        }
      }
    } catch (Exception e) {
      logger.error("Failed to query old system events to remove.");
      logger.throwable(e);
      return toDeleteList;
    } finally {
      closeResultSet(unknownEvts);
      closeResultSet(warningEvts);
      closeResultSet(errEvts);
      closeResultSet(info_inactiveWarning_inactiveErr_Evts);
    }

    return toDeleteList;
  }

  /**
   * Always returns null, so callers get no expired-event result set.
   */
  @Override
  public synchronized ResultSet getExpiredEvent() {
    // Now no expired events looking for...
    return null;
  }


  /**
   * Decide whether a event is duplicated one in database.
   * 
   * @param event An event to check, which can't be duplicate one in database or not.
   * @return A flag which indicate whether the event in database. Return <code>true</code> if the
   *         event to be checked is duplicated, otherwise return <code>false</code>.
   */
  public boolean isDuplicateEvent(NISystemEventImpl event) {
    boolean dup = false;
    ResultSet rs = null;
    PreparedStatement psQueryEvents = null;
    try {
      // query all events with given type, and order them by creation time.
      // "desc" may speed up the processing, because usually new duplicated
      // events are coming.
      String sql =
          "select EVENT from T_SYSTEM_EVENT where " + "TYPE = ? " + "order by TIMETAG desc";
      // Not synchronized, unlike the other queries on the same connection.
      psQueryEvents = connection.prepareStatement(sql);
      psQueryEvents.setInt(1, event.getEventType());
      rs = psQueryEvents.executeQuery();
      while (rs != null && rs.next()) {
        NISystemEventImpl eventInDB = (NISystemEventImpl) rs.getObject(1);
        if (eventInDB.getResource().equals(event.getResource())) {

          // An event counts as a duplicate when the resource is equal and every parameter at the
          // indexes listed for this type is equal. An empty index array never marks a duplicate.
          int[] index = (int[]) NISystemEventDatabaseManager.eventList.get(event.getEventType());
          for (int i = 0; i < index.length; i++) {
            if (eventInDB.getParameter(index[i]).equals(event.getParameter(index[i]))) {
              dup = true;
            } else {
              dup = false;
              break;
            }
          }
          if (dup) {
            logger.debug_general("duplicated event in database: " + eventInDB.getResource());
            return dup;
          }
        }
      }
    } catch (Exception e) {
      logger.throwable(e);
      dup = false;
    } finally {
      closeResultSet(rs);
      closeStatement(psQueryEvents);
    }
    return dup;
  }

  /**
   * Add a system event event to the database.
   * 
   * @param event the system event event.
   */
  @Override
  public synchronized int addSystemEventEvent(NISystemEventEventImpl event) {
    if (event.getID() == null) {
      throw new NullPointerException("System Event ID could not be null.");
    }
    try {
      NISystemEventEventImpl previousEvent = getSystemEventEvent(event.getSystemEventID());
      // EVENTID is the primary key of T_SYSTEM_EVENT_EVENT, so each system event has at most one
      // row. Only an earlier severity-changed row is replaced. An earlier created or expired row
      // makes the insert fail, and the error code is returned.
      if (previousEvent != null && previousEvent instanceof NISystemEventSeverityChangedEvent) {
        removeSystemEventEvent(event.getSystemEventID());
      }
      psSEEInsert.setInt(1, event.getSystemEventID().getEventNumber());
      if (event instanceof NISystemEventCreatedEvent) {
        psSEEInsert.setInt(2, SYSTEM_EVENT_CREATED_EVENT);
      } else if (event instanceof NISystemEventExpiredEvent) {
        psSEEInsert.setInt(2, SYSTEM_EVENT_EXPIRED_EVENT);
      } else if (event instanceof NISystemEventSeverityChangedEvent) {
        psSEEInsert.setInt(2, SYSTEM_EVENT_SEVERITY_CHANGED_EVENT);
      }
      psSEEInsert.execute();
      connection.commit();
      logger.debug_general("Added System Event Event [" + event);
    } catch (Exception e) {
      logger.error("Failed to insert record into database table 'T_SYSTEM_EVENT_EVENT'.");
      logger.error("Exception: " + e.getMessage());
      return -1099681791;
    }
    return 0;
  }

  /**
   * Get a SystemEventEvent with specified ID from database.
   * 
   * @param id system event id
   * @return the SystemEventEvent object fetched from database
   */
  @Override
  public synchronized NISystemEventEventImpl getSystemEventEvent(NISystemEventID id) {
    NISystemEventEventImpl event = null;
    ResultSet rs = null;
    try {
      psQuerySEEByID.setInt(1, id.getEventNumber());
      rs = psQuerySEEByID.executeQuery();

      if (rs != null && rs.next()) {
        NISystemEventImpl sysEvent = getSystemEvent(id);
        // The TYPE column holds 1, 2 or 3 as set in addSystemEventEvent. Any other value yields
        // null.
        switch (rs.getInt(2)) {
          case SYSTEM_EVENT_CREATED_EVENT:
            if (sysEvent != null) {
              event = new NISystemEventCreatedEventImpl(sysEvent);
            } else {
              // A created-event row whose system event is gone is deleted here, so it is not
              // returned again.
              removeSystemEventEvent(id);
            }
            break;
          case SYSTEM_EVENT_EXPIRED_EVENT:
            event = new NISystemEventExpiredEventImpl(id);
            break;
          case SYSTEM_EVENT_SEVERITY_CHANGED_EVENT:
            event =
                new NISystemEventSeverityChangedEventImpl(id, -1/* unknown old severity */, sysEvent
                    .getSeverity());
            break;

          default:
            // Unknown event
            break;
        }
      }
    } catch (Exception e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
      return null;
    } finally {
      closeResultSet(rs);
    }

    return event;
  }

  /**
   * Gets all system event events.
   * 
   * @return List of <code>SystemEventEvent</code>, or the events read so far if failure.
   */
  @Override
  public synchronized List getSystemEventEvents() {
    List retList = new ArrayList();
    ResultSet rs = null;
    try {
      rs = psQuerySEEAll.executeQuery();
      while (rs.next()) {
        NISystemEventEventImpl event = null;
        int sysEventNumber = rs.getInt(1);
        NISystemEventID id = new NISystemEventID(sysEventNumber);
        NISystemEventImpl sysEvent = getSystemEvent(id);
        switch (rs.getInt(2)) {
          case SYSTEM_EVENT_CREATED_EVENT:
            if (sysEvent != null) {
              event = new NISystemEventCreatedEventImpl(sysEvent);
            } else {
              removeSystemEventEvent(id);
            }
            break;
          case SYSTEM_EVENT_EXPIRED_EVENT:
            event = new NISystemEventExpiredEventImpl(id);
            break;
          case SYSTEM_EVENT_SEVERITY_CHANGED_EVENT:
            if (sysEvent != null) {
              event =
                  new NISystemEventSeverityChangedEventImpl(id, -1/* unknown old severity */,
                      sysEvent.getSeverity());
            }
            break;
          default:
            // Unknown event
            break;
        }
        // Rows that produced no event, such as orphaned created rows or unknown types, are left
        // out of the result.
        if (event == null) {
          continue;
        }
        retList.add(event);
      }
    } catch (Exception e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
      return retList;
    } finally {
      closeResultSet(rs);
    }
    return retList;
  }

  /**
   * Gets the specified number of System Event object from database.
   * 
   * @param count The total number of SystemEvent.
   * @return A list of <code>NISystemEventEvent</code> objects stored in database.
   */
  @Override
  public synchronized List getSystemEventEvents(int count) {
    List retList = new ArrayList();
    // A count below 1 returns an empty list without querying.
    if (count < 1) {
      logger.error("param count should be positive Integer. But" + " it's " + count);
      return retList;
    }
    ResultSet rs = null;
    try {
      psQuerySEERange.setInt(1, count);
      rs = psQuerySEERange.executeQuery();
      while (rs.next()) {
        NISystemEventEventImpl event = null;
        int sysEventNumber = rs.getInt(1);
        NISystemEventID id = new NISystemEventID(sysEventNumber);
        NISystemEventImpl sysEvent = getSystemEvent(id);
        if (sysEvent != null) {
          sysEvent.setID(id);
        }
        logger.debug_general("The queried system event num is " + sysEventNumber + "and SE is "
            + sysEvent);
        switch (rs.getInt(2)) {
          case SYSTEM_EVENT_CREATED_EVENT:
            if (sysEvent != null) {
              event = new NISystemEventCreatedEventImpl(sysEvent);
            } else {
              removeSystemEventEvent(id);
            }
            break;
          case SYSTEM_EVENT_EXPIRED_EVENT:
            event = new NISystemEventExpiredEventImpl(id);
            break;
          case SYSTEM_EVENT_SEVERITY_CHANGED_EVENT:
            event =
                new NISystemEventSeverityChangedEventImpl(id, -1/* unknown old severity */, sysEvent
                    .getSeverity());
            break;

          default:
            // Unknown event
            break;
        }
        if (event == null) {
          continue;
        }
        retList.add(event);
      }
    } catch (Exception e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
      return retList;
    } finally {
      closeResultSet(rs);
    }

    return retList;
  }

  /**
   * Gets the latest system event of the given type, looking at the newest event of each HMC's ID
   * range.
   * 
   * @param eventType the system event type
   * @return The latest event. (a NISystemEventImpl object). null if no event found or exception is
   *         caught.
   */
  @Override
  public synchronized NISystemEventImpl getLatestSystemEvent(int eventType) {
    NISystemEventImpl latestSe = null;
    ResultSet rs = null;
    try {
      psQueryLatest.setInt(1, eventType);
      psQueryLatest.setInt(2, eventType);
      psQueryLatest.setInt(3, eventType);
      psQueryLatest.setInt(4, eventType);
      rs = psQueryLatest.executeQuery();
      NISystemEventImpl systemEvent = null;
      while (rs.next()) {
        systemEvent = (NISystemEventImpl) rs.getObject(1);
        int severity = rs.getInt(2);
        int autoDeactivated = rs.getInt(3);
        long lastUpdatedTimeTag = rs.getLong(4);

        // Change the severity and auto deactivated status to latest one.
        systemEvent.setSeverity(severity);
        systemEvent.setAutoDeactivated(autoDeactivated == 1);
        systemEvent.setLastUpdatedTime(new Date(lastUpdatedTimeTag));
        // compare to get the latest one..
        if (latestSe == null) {
          latestSe = systemEvent;
        } else {
          // IDs from the two ranges cannot be compared by size, so the winner is picked by event
          // creation time. For example, ID 1073741900 created earlier loses to ID 500 created
          // later.
          if (systemEvent.getTime().after(latestSe.getTime())) {
            latestSe = systemEvent;
          }
        }
      }
    } catch (Exception e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
    } finally {
      closeResultSet(rs);
    }
    return latestSe;
  }

  /**
   * Remove a system event event from the database.
   * 
   * @param id the event id.
   */
  @Override
  public synchronized int removeSystemEventEvent(NISystemEventID id) {
    try {
      psSEEDelete.setInt(1, id.getEventNumber());
      psSEEDelete.execute();
      connection.commit();

      logger.debug_general("Deleted System Event Event for " + id);
    } catch (Exception e) {
      logger.error("Failed to delete record from " + "database table 'T_SYSTEM_EVENT_EVENT'.");
      logger.error("Exception " + e.getMessage());

      return -1099681791;
    }
    return 0;
  }

  /**
   * Return a full name (with path) of the database.
   * 
   * @return The full name.
   */
  @Override
  protected String getDBFullName() {
    // DB_DIR is joined with no separator, so the property must end with one. For example, "/data/"
    // gives "/data/SYSTEM_EVENT_CACHE_DB".
    if (DB_DIR == null) {
      return DB_NAME;
    }
    return DB_DIR + DB_NAME;
  }

  /**
   * Prepare a database for the first use.
   * 
   * @throws SQLException when failed to prepare the database.
   */
  @Override
  protected void setup() throws SQLException {
    // The event-event table is created only when dual HMCs are configured. Otherwise it is created
    // in open once that configuration applies.
    createSystemEventTable();
    if (NIManagementCommandAgent.dualHMCsConfigured()) {
      createSystemEventEventTable();
    }
  }

  /**
   * Create there event tables in database.
   * 
   * @throws SQLException if failed to create tables.
   */
  private void createSystemEventTable() throws SQLException {
    Statement s = null;
    try {
      // Create tables
      s = connection.createStatement();
      // System Event
      s
          .execute("CREATE TYPE NISYSTEMEVENTIMPL "
              + "EXTERNAL NAME 'com.ibm.storage.ess.ni.resource.NISystemEventImpl' "
              + "LANGUAGE JAVA");

      // EVENTID is the primary key, so inserting an event number that is already stored fails and
      // addSystemEvent returns its error code.
      s.execute("CREATE TABLE T_SYSTEM_EVENT(" + "EVENTID INT, " + "TYPE int, "
          + "SEVERITY int, " + "AUTODEACTIVATED int, " + "RESOURCE varchar(1024), "
          + "TIMETAG bigint NOT NULL, " + "LASTUPDATEDTIMETAG bigint NOT NULL, "
          + "EVENT NISYSTEMEVENTIMPL, " + "COL1 varchar(2048), " + "COL2 varchar(1024), "
          + "COL3 varchar(1024)," + "PRIMARY KEY (EVENTID)" + ")");
      s.execute("CREATE INDEX I_SYSTEM_EVENT_EVENTID ON T_SYSTEM_EVENT " + "(EVENTID)");
      s.execute("CREATE INDEX I_SYSTEM_EVENT_TIMETAG ON T_SYSTEM_EVENT " + "(TIMETAG)");
      s.execute("CREATE INDEX I_SYSTEM_EVENT_TYPE ON T_SYSTEM_EVENT " + "(TYPE)");
      s.execute("CREATE INDEX I_SYSTEM_EVENT_SEVERITY ON T_SYSTEM_EVENT " + "(SEVERITY)");

      connection.commit();
    } catch (SQLException e) {
      // Rollback data base
      connection.rollback();
      throw e;
    } finally {
      // Close statement
      closeStatement(s);
    }
  }

  private void dropSystemEventTable() throws SQLException {
    Statement s = null;
    try {
      s = connection.createStatement();
      // drop Tables
      s.execute("DROP TABLE T_SYSTEM_EVENT");
      // The type can only be dropped with RESTRICT once no table column uses it, so the table drop
      // must come first.
      s.execute("DROP TYPE NISYSTEMEVENTIMPL RESTRICT");

      connection.commit();
    } catch (SQLException e) {
      // Rollback data base
      connection.rollback();
      throw e;
    } finally {
      // Close statement
      closeStatement(s);
    }
  }

  /**
   * Create there system event event table in database.
   * 
   * @throws SQLException if failed to create tables.
   */
  private void createSystemEventEventTable() throws SQLException {
    Statement s = null;
    try {
      // Create tables
      s = connection.createStatement();
      // System Event Event
      s.execute("CREATE TABLE T_SYSTEM_EVENT_EVENT(" + "EVENTID INT, " + "TYPE int, "
          + "PRIMARY KEY (EVENTID)" + ")");
      // Rollback followed by rethrow leaves no half-built table and passes the failure on to open
      // or setup.
      s.execute("CREATE INDEX I_SYSTEM_EVENT_EVENT_EVENTID ON T_SYSTEM_EVENT_EVENT " + "(EVENTID)");
      connection.commit();
      logger.debug_general("Create T_SYSTEM_EVENT_EVENT successfully");
    } catch (SQLException e) {
      // Rollback data base
      connection.rollback();
      logger.debug_general("Create T_SYSTEM_EVENT_EVENT successfully");
      throw e;
    } finally {
      // Close statement
      closeStatement(s);
    }
  }

  private void dropSystemEventEventTable() throws SQLException {
    Statement s = null;
    try {
      s = connection.createStatement();
      // drop table
      s.execute("DROP TABLE T_SYSTEM_EVENT_EVENT");
      connection.commit();
    } catch (SQLException e) {
      // Rollback data base
      connection.rollback();
      throw e;
    } finally {
      // Close statement
      closeStatement(s);
    }
  }



  /**
   * getSystemEventLimitationNum Method.
   * 
   * @return int
   */
  @Override
  public int getSystemEventLimitationNum() {
    return LIMITATION_NUM;
  }


  /**
   * Write event database to file which is located at /var/essni/logs/niSystemEventFile
   */
  @Override
  public void creatEvtFileFromDB() {
    PreparedStatement s = null;
    ResultSet rs = null;
    FileOutputStream evtFileStream = null;
    BufferedWriter bw = null;

    try {
      s =
          connection.prepareStatement("select  EVENT, SEVERITY, AUTODEACTIVATED,"
              + " LASTUPDATEDTIMETAG from T_SYSTEM_EVENT");

      s.execute();
      rs = s.getResultSet();

      // Opening the stream without append replaces any earlier file contents.
      evtFileStream = new FileOutputStream(EVT_FILE_PATH);
      bw = new BufferedWriter(new OutputStreamWriter(evtFileStream));
      // move cursor to the looked up row in the result set
      while (rs.next()) {
        NISystemEventImpl evtObj = (NISystemEventImpl) rs.getObject(1);
        int severity = rs.getInt(2);
        int autoDeactivated = rs.getInt(3);
        long lastUpdatedTime = rs.getLong(4);

        evtObj.setSeverity(severity);
        evtObj.setAutoDeactivated(autoDeactivated == 1);
        evtObj.setLastUpdatedTime(new Date(lastUpdatedTime));

        int evtType = evtObj.getEventType();
        int evtSev = evtObj.getSeverity();
        Date evtTime = evtObj.getTime().getTime();

        StringBuffer entry = new StringBuffer();
        entry.append(evtTime);
        entry.append(" ").append(evtSev);
        entry.append(" ").append(evtType);
        for (int i = 0; i < evtObj.getParameterNum(); i++) {
          entry.append(" ").append(evtObj.getFormattedParam(i));
        }

        bw.write(entry.toString());
        bw.newLine();
      }
    } catch (Exception e) {
      logger.debug_general("Fail to create event file");
      logger.throwable(e);
      return;
    } finally {
      if (bw != null) {
        try {
          bw.close();
        } catch (IOException e) {
          bw = null;
        }
      }
      if (evtFileStream != null) {
        try {
          evtFileStream.close();
        } catch (IOException e) {
          evtFileStream = null;
        }
      }
      closeResultSet(rs);
      closeStatement(s);
    }

  }

  /**
   * Gets all system events with one of the given severities.
   */
  @Override
  public List getSystemEventbySeverity(int[] Severities) throws SQLException {

    String sql =
        "select EVENT, SEVERITY, AUTODEACTIVATED, LASTUPDATEDTIMETAG from T_SYSTEM_EVENT "
            + "where (SEVERITY = ";

    // Severities must not be empty. With none, the WHERE clause is left incomplete and the
    // SQLException is rethrown to the caller.
    for (int i = 0; i < Severities.length; i++) {
      sql = sql + Severities[i];
      if (i < Severities.length - 1) {
        sql = sql + " or SEVERITY = ";
      }
    }
    sql = sql + ")";

    logger.debug_general(sql);
    List retList = new ArrayList();
    PreparedStatement sm = null;
    ResultSet rs = null;
    try {
      sm = connection.prepareStatement(sql);
      sm.execute();

      rs = sm.getResultSet();
      int i = 0;
      while (rs.next()) {
        // Get system event instance from database
        NISystemEventImpl systemEvent = (NISystemEventImpl) rs.getObject(1);
        int severity = rs.getInt(2);
        int autoDeactivated = rs.getInt(3);
        long lastUpdatedTimeTag = rs.getLong(4);

        // Change the severity and auto deactivated status to latest one.
        systemEvent.setSeverity(severity);
        systemEvent.setAutoDeactivated(autoDeactivated == 1);
        systemEvent.setLastUpdatedTime(new Date(lastUpdatedTimeTag));
        // Add it to list
        retList.add(systemEvent);

        i++;
      }
    } catch (SQLException e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
      // Unlike most readers here, failures are rethrown rather than answered with a partial list.
      throw e;
    } finally {
      closeResultSet(rs);
      closeStatement(sm);

    }
    logger.debug_general("Number of Warning and Error system evnets found in database."
        + retList.size());
    return retList;

  }


  /**
   * getSystemEventWithMaxEventId Method, this method returns the system event with the max event ID
   * among all events that belong to the current HMC.
   * 
   * @return the event with max ID
   * 
   * @throws SQLException
   */
  @Override
  public synchronized NISystemEventImpl getSystemEventWithMaxEventId() throws SQLException {
    String essServerName = NIMessageRouterMetaData.getEssServerName();
    // Blocks, polling once per second, until a server name is known. An interrupt falls back to
    // "HMC1".
    while ("".equals(essServerName)) {
      try {
        Thread.sleep(1000);
        essServerName = NIMessageRouterMetaData.getEssServerName();
      } catch (InterruptedException e) {
        logger.error("Interrupted while waiting for getting the server name. "
            + "Server name default to HMC1");
        essServerName = "HMC1";
      }
    }

    String sql =
        "select EVENT, SEVERITY, AUTODEACTIVATED, LASTUPDATEDTIMETAG from T_SYSTEM_EVENT "
            + "where EVENTID = (select max(EVENTID) from T_SYSTEM_EVENT ";

    // HMC1 takes the highest ID in the lower range, and any other server takes it from the upper
    // range. The result is null when that range has no rows.
    if ("HMC1".equals(essServerName)) {
      sql +=
          "where EVENTID < "
              + Integer.toString(1073741823, 10) + ")";
    } else {
      sql +=
          "where EVENTID > "
              + Integer.toString(1073741824, 10) + ")";
    }


    NISystemEventImpl se = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      ps = connection.prepareStatement(sql);
      rs = ps.executeQuery();
      if (rs != null && rs.next()) {
        // Get system event instance from database
        se = (NISystemEventImpl) rs.getObject(1);
        int severity = rs.getInt(2);
        int autoDeactivated = rs.getInt(3);
        long lastUpdatedTimeTag = rs.getLong(4);

        // Change the severity and auto deactivated status to latest one.
        se.setSeverity(severity);
        se.setAutoDeactivated(autoDeactivated == 1);
        se.setLastUpdatedTime(new Date(lastUpdatedTimeTag));
      }
    } catch (SQLException e) {
      logger.error("Failed to fetch record.");
      logger.throwable(e);
      throw e;
    } finally {
      closeResultSet(rs);
      closeStatement(ps);
    }
    return se;
  }
}
