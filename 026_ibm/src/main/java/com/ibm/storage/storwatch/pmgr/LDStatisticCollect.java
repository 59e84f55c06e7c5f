/*
 * Drives statistics collection for one storage cluster device. It asks an LDCIMMethodsCall wrapper
 * to start or stop collection, lists the statistics dump files on the device, picks one set of
 * three files (m, v and Nm) that has not been seen before and requests them through getDumps, and
 * writes cluster, managed-disk, disk-group and virtual-disk configuration rows into the LCLUSTER,
 * LMDISK, LMDGROUP and LVDISK tables. All per-device state comes from the DeviceConfiguration
 * given to the constructor, and every row one instance writes carries the single date and time
 * captured when it was built. The file-selection state (pSFilesList and its flags) carries over
 * between calls to getStatFileAvailable, so each call's result depends on the calls before it on
 * the same instance. Failures surface as exceptions, together with the first valid message ID
 * recorded through setMessageID.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.ConnectException;
import java.sql.Time;
import java.util.Date;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <pre>
 *
 * This class sending command to CIMOM to start or to stop statistic collection in the real SVC.
 * This class compiles a configuration information into a hashTable to be processed for insert for API depending
 * on its table type (M-disk or V-disk) defined as a DB record type.
 *
 * </pre>
 *
 */

public class LDStatisticCollect implements PMGRLSConfigInterface, PMLSConfigConstants, PMCollectorConstants
{

    private static final int _smiMaxRepeats = 30;
    private static final int _maxEachDev = 60;
    private static final int _maxLimitDev = 90;
    private static final int _exceed_limit = 1;

    /**
     * Static, so once any instance sees os.name equal to exactly "Windows 2000", this stays true
     * for every instance in the JVM; nothing in this class resets it.
     */
    private static boolean usingPutty = false; // set to true when running on Windows 2000.

    /**
     * Cap on remembered file names in pSFilesList; when the list reaches this size,
     * getStatFileAvailable refills it from the current listing instead of growing further.
     */
    private static final int _filesMax = 72;
    private static final int MAX_RET_ARR = 48;
    private static final int TIMERETRY_INSECONDS = 30;

    /**
     * Prefix for log and error text; the constructor appends "@" and the device IP, so messages
     * from different devices can be told apart.
     */
    private String className = "LDStatisticCollect";
    private DeviceConfiguration aConfig = null;
    private String fsep = System.getProperty("file.separator");
    /**
     * Error text set by getStatFileAvailable and the disk-attribute methods; statistic and
     * updateConfigTable declare a local errMsg that shadows this field, so their messages never
     * reach getErrMsg.
     */
    private String errMsg = "";
    private String subOuputDir = "";

    /**
     * Result of getStatFileAvailable: reset to an empty array at the start of each call and
     * replaced by exactly three names only when a full set is chosen.
     */
    private String[] statFiles = null;
    private String tName = "";
    /**
     * Becomes true after logMsg writes its start banner, so each instance writes the banner once,
     * however many messages follow.
     */
    private boolean logHeader = false;
    private String taskName = null;
    private String scpDestinationPath = "";
    private boolean qMdisk = false;
    private boolean qVdisk = false;
    private Vector mDiskList = new Vector();
    private Vector vDiskList = new Vector();
    private Vector mVec = new Vector();
    private Vector vVec = new Vector();
    private String ldTimezone = "";
    private Hashtable mdHash = new Hashtable();
    private Hashtable vdHash = new Hashtable();
    /**
     * Connection shared by querySequenceNumber, insertIntoLCLUSTER, insertIntoLVDISK and
     * insertIntoLMDISK; each assigns it, then drops it and sets it back to null, so a drop in one
     * call leaves the field null for any other call running on the same instance.
     */
    private Database db = null;
    private PMGRMessagesUtil PMGRMsg = null;
    /**
     * Filled by buildConfiguation and reused across calls; keys are overwritten on each call,
     * never removed.
     */
    private Hashtable confTable = new Hashtable();
    /**
     * Key order for LMDISK inserts, taken from the "keyList" entry of the managed-disk hash passed
     * to insertIntoLMDISK.
     */
    private Vector mdiskKeys = null;
    /**
     * VDisk IDs in line order, rebuilt by the parsing path of getVdiskAttrbHashtable;
     * insertIntoLVDISK reads it by index.
     */
    private Vector vdiskKeys = null;

    /**
     * Count of listed names rejected by length or prefix during the latest getStatFileAvailable
     * call.
     */
    private int wrongFormatFile = 0;

    /**
     * First valid message ID recorded; see setMessageID for the first-wins rule.
     */
    private String messageID = "";
    private LDCIMMethodsCall ldCim = null;

    // logic to get SVC Statistic file.
    private boolean svcNoFileStartup = false;
    /**
     * Captured once at construction; every LCLUSTER, LMDISK, LMDGROUP and LVDISK row this instance
     * writes takes its date and time from this value, so all rows of one run share a single
     * timestamp.
     */
    private Date current = new Date();
    /**
     * Names of statistics files already seen on the device; a listed file counts as new only when
     * it is absent from here.
     */
    private Vector pSFilesList = new Vector(_filesMax);
    /**
     * True until the first listing with more than two valid names seeds pSFilesList; after that,
     * only new names are considered. svcNoFileStartup, declared above, is set when a listing
     * returns fewer than three entries, and it makes that seeding call fetch a set right away.
     */
    private boolean pSFilesListFlag = true;
    //DM
    PMDMDevicesConfigurationInfo dmInfo = null;

    /**
     * The size constants are initial capacities for the column lists and for the row vectors the
     * insert methods build to match them.
     */
    private static final int LCLUSTER_SIZE = 12;
    private static Vector lCLUSTERInsertColumnList = new Vector(LCLUSTER_SIZE);

    private static final int LMDISK_SIZE = 8;
    private static Vector lMDISKInsertColumnList = null;

    private static final int LMDGROUP_SIZE = 7;
    private static Vector lMDGROUPInsertColumnList = null;

    private static final int LVDISK_SIZE = 13;
    private static Vector lVDISKInsertColumnList = null;


    /**
     * Column names in insert order. The insert methods add row values in exactly this order, so
     * adding or moving a column here needs the same change in the matching insert method.
     */
    static
    {
        lCLUSTERInsertColumnList.addElement("I_CL_SN");
        lCLUSTERInsertColumnList.addElement("I_CL_MODEL");
        lCLUSTERInsertColumnList.addElement("I_CL_VERSION");
        lCLUSTERInsertColumnList.addElement("I_CL_IP");
        lCLUSTERInsertColumnList.addElement("I_CL_PORT");
        lCLUSTERInsertColumnList.addElement("I_CL_TZ");
        lCLUSTERInsertColumnList.addElement("I_CL_DNS");
        lCLUSTERInsertColumnList.addElement("I_CL_NETNAME");
        lCLUSTERInsertColumnList.addElement("I_CL_FAB_SPD");
        lCLUSTERInsertColumnList.addElement("I_TASK_SEQ_IDX");
        lCLUSTERInsertColumnList.addElement("D_TASK_DATE");
        lCLUSTERInsertColumnList.addElement("T_TASK_TIME   ");

        lMDISKInsertColumnList = new Vector(LMDISK_SIZE);
        lMDISKInsertColumnList.addElement("I_CL_SN");
        lMDISKInsertColumnList.addElement("I_MD_ID");
        lMDISKInsertColumnList.addElement("I_MD_MDGRP");

        lMDISKInsertColumnList.addElement("I_MD_NAME");
        lMDISKInsertColumnList.addElement("I_MD_AVAIL");
        lMDISKInsertColumnList.addElement("I_TASK_SEQ_IDX");
        lMDISKInsertColumnList.addElement("D_TASK_DATE");
        lMDISKInsertColumnList.addElement("T_TASK_TIME");

        lMDGROUPInsertColumnList = new Vector(LMDGROUP_SIZE);
        lMDGROUPInsertColumnList.addElement("I_CL_SN");
        lMDGROUPInsertColumnList.addElement("I_MDG_ID");
        lMDGROUPInsertColumnList.addElement("I_MDG_NAME");
        lMDGROUPInsertColumnList.addElement("I_MDG_EXTENT_SZ");
        lMDGROUPInsertColumnList.addElement("I_TASK_SEQ_IDX");
        lMDGROUPInsertColumnList.addElement("D_TASK_DATE");
        lMDGROUPInsertColumnList.addElement("T_TASK_TIME");

        lVDISKInsertColumnList = new Vector(LVDISK_SIZE);
        lVDISKInsertColumnList.addElement("I_CL_SN");
        lVDISKInsertColumnList.addElement("I_VD_ID");
        lVDISKInsertColumnList.addElement("I_VD_TYPE");
        lVDISKInsertColumnList.addElement("I_VD_MDGRP");
        lVDISKInsertColumnList.addElement("I_VD_IOGRP");
        lVDISKInsertColumnList.addElement("I_VD_NAME");
        lVDISKInsertColumnList.addElement("Q_VD_CAPACITY");
        lVDISKInsertColumnList.addElement("I_VD_CAP_UNIT");
        lVDISKInsertColumnList.addElement("Q_VD_THROTTLE");
        lVDISKInsertColumnList.addElement("I_VD_THRT_UNIT");
        lVDISKInsertColumnList.addElement("I_TASK_SEQ_IDX");
        lVDISKInsertColumnList.addElement("D_TASK_DATE");
        lVDISKInsertColumnList.addElement("T_TASK_TIME");
    }

    /**
     * Leaves aConfig, ldCim and dmInfo null, so any method that reads them needs the two-argument
     * constructor instead.
     */
    public LDStatisticCollect()
    {
    }

    /**
     * Derives all per-device state from aConfig. The output subdirectory is the output path, the
     * file separator, then the device IP. The thread name recorded here is the one logMsg puts in
     * its banner, even when later calls run on another thread.
     */
    public LDStatisticCollect(DeviceConfiguration aConfig, LDCIMMethodsCall ldCim)
    {
        this.aConfig = aConfig;
        subOuputDir = aConfig.getOutputPath() + fsep + aConfig.getIpAddress();
        className = className + "@" + this.aConfig.getIpAddress();
        tName = Thread.currentThread().getName();
        this.taskName = aConfig.getTaskName();
        this.ldTimezone = aConfig.getLocalTimeZoneId();
        PMGRMsg = aConfig.getPMGRMessagesUtil();
        // check if this is for LINUX or NT

        if (System.getProperty("os.name").equals("Windows 2000"))
        {
            usingPutty = true;
            scpDestinationPath = (subOuputDir + fsep);
        }
        else
        {
            scpDestinationPath = (subOuputDir + fsep);
        }
        // Built from the same configuration; getVdiskAttrbHashtable and checkDMMatch delegate to
        // it when the MDM properties flag is set.
        dmInfo = new PMDMDevicesConfigurationInfo(aConfig);
        this.ldCim = ldCim;
    }

    private String getErrMsg()
    {
        return errMsg;
    }

    /**
     * Wraps a value in single quotes and doubles each embedded quote, so a'b becomes 'a''b'.
     * String.valueOf turns null into the text null, which gives 'null' rather than an SQL NULL.
     * Every string placed in the where clauses and in the update statement below goes through
     * this.
     */
    private static String sqlLiteral(String value)
    {
        String text = String.valueOf(value);
        StringBuffer buf = new StringBuffer(text.length() + 2);
        buf.append('\'');
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '\'')
            {
                buf.append('\'');
            }
            buf.append(c);
        }
        buf.append('\'');
        return buf.toString();
    }

    /**
     * Prints each element of any array through reflection, separated by spaces, then a newline; a
     * non-array argument makes Array.getLength throw IllegalArgumentException.
     */
    private void printArray(Object aArr)
    {
        for (int i = 0; i < Array.getLength(aArr); i++)
        {
            System.out.print(Array.get(aArr, i) + " ");
        }
        System.out.println();
    }

    /**
     * Appends msg to outputPath/ip.LOG only when both the config's log flag and global tracing are
     * on; otherwise it does nothing. The file is opened and closed on every call and created if
     * absent. An IOException is printed rather than thrown, so a logging failure never stops the
     * caller.
     */
    private void logMsg(String msg)
    {
        if (aConfig.getLogMsg())
        {
            if (PMGRMessagesUtil.isTraceEnable())
            {

                String logName = aConfig.getOutputPath() + fsep + aConfig.getIpAddress() + ".LOG";
                byte[] WriteLogBuffer = new byte[512];

                String aMsg = msg + "\n";
                byte[] toLog = aMsg.getBytes();
                FileOutputStream logFP = null;
                try
                {
                    File f = new File(logName);
                    if (f.exists())
                    {
                        logFP = new FileOutputStream(logName, true);
                    }
                    else
                    {
                        System.out.println("File NOT exists create " + logName);
                        logFP = new FileOutputStream(logName, false);
                    }

                    // The first write from this instance gets a banner with the constructing
                    // thread's name and the current time.
                    if (logHeader == false)
                    {
                        byte[] theLogHeader = new byte[512];
                        String theLogHeaderStr = tName + ": " + "Date start " + (new Date()).toString() + " ========================\n";
                        logFP.write(theLogHeaderStr.getBytes());
                        logHeader = true;
                    }

                    logFP.write(toLog);
                    logFP.close();
                }
                catch (IOException ioe2)
                {
                    System.err.println("Open file " + ioe2);
                }
            }
        }
    }

    /**
     * Drains only what the reader reports as ready and echoes it to stderr between markers, so it
     * never blocks waiting for more input; nothing is printed when nothing is ready.
     */
    private void emptyReader(BufferedReader reader) throws IOException
    {
        if (reader.ready())
        {
            System.err.print("<emptyReader>");
            while (reader.ready())
            {
                System.err.print(new String(new byte[]{(byte) reader.read()}));
            }
            System.err.print("</emptyReader>");
        }
    }

    /**
     * Sleeps seconds * 1000 milliseconds, so 30 gives 30000. An interrupt ends the sleep early and
     * is swallowed, so the caller cannot tell the delay was cut short.
     */
    private void delayMs(int seconds)
    {
        long mSec = seconds * 1000;
        try
        {
            Thread.sleep(mSec);
        }
        catch (InterruptedException ie)
        {
            // do nothing for now
        }

    }

    /* The ldCim returns 0 for success, else for error.
     */
    public void statistic(String status) throws Exception
    {

        // Only "on" and "off" are accepted; any other value throws, and a null status throws
        // NullPointerException from equals. A non-zero rc from either CIM call, such as 1, throws
        // an Exception whose text carries that rc.
        boolean checkRC = true;
        String errMsg = "";
        int rc = 0;

        if (status.equals("on"))
        {
            System.out.println(" turn on Statistic");
            try
            {
                rc = ldCim.turnStartistic(aConfig.getIpAddress(), "StartStatisticsCollection", aConfig.getFrequency());
            }
            catch (ConnectException ce)
            {
                throw new ConnectException(ce.toString());
            }
            catch (Exception e)
            {
                // The CIM wrapper's message ID, if it has one, is offered before the error is
                // wrapped; setMessageID keeps it only when no ID was recorded earlier.
                if (ldCim != null)
                {
                    if (ldCim.getMessageID().length() > 0)
                    {
                        setMessageID(ldCim.getMessageID());
                    }
                }
                throw new Exception(e.toString());
            }
        }
        else if (status.equals("off"))
        {
            // Unlike the "on" branch, exceptions from the stop call propagate as thrown, without
            // copying the wrapper's message ID.
            rc = ldCim.turnStartistic(aConfig.getIpAddress(), "StopStatisticsCollection", aConfig.getFrequency());

        }
        else
        {
            rc = 0;
            errMsg = className + " statistic " + status + " unknown";
            System.err.println(errMsg);
            throw (new Exception(errMsg));
        }

        if (checkRC == true)
        {
            if (rc != 0)
            {
                errMsg = className + " statistic " + status + " ERROR with rc=" + rc;
                System.err.println(errMsg);
                throw (new Exception(errMsg));
            }
        }
    }

    /**
     * Returns the highest I_TASK_SEQ_IDX stored in tablename for the given cluster serial number.
     * The result is 0 when no row or a NULL maximum comes back, -1 when no connection can be
     * opened, and -2 when the query throws, so callers must treat negative results as errors, not
     * as sequence values.
     */
    public int querySequenceNumber(String tablename, String clusterSN)
    {

        String maxiumValue = "max(I_TASK_SEQ_IDX)";
        String whereStmt = "where I_CL_SN=" + sqlLiteral(clusterSN);

        Vector tableList = new Vector(1);
        tableList.addElement(tablename);

        Vector returnList = new Vector(1);
        returnList.addElement(maxiumValue);

        int offset = 0;

        try
        {
            db = APIFactory.getDatabase(true);
        }
        catch (DBException de)
        {
            System.err.println("Catch exception from connecting to dbe");
            Object[] obj = new Object[1];
            obj[0] = tablename;
            PMGRMessagesUtil.writeLog('E', "querySequenceNumber", getClass().getName(), "GPC003568E", obj);
            PMGRMessagesUtil.writeTrace("querySequenceNumber", getClass().getName(), de);
            de.printStackTrace();
            return -1;
        }

        Vector result = null;
        try
        {
            result = db.dbQuery(tableList, returnList, whereStmt);

            if ((result == null) || (result.size() == 0))
            {
                offset = 0;
            }
            else
            {
                // The first row carries the aggregate as its only column, read as an Integer.
                Vector record = (Vector) result.elementAt(0);    // whatever get is the maxium sequence number.
                if (record.elementAt(0) == null)
                {
                    offset = 0;
                }
                else
                {
                    Integer seqOffset = (Integer) record.elementAt(0);
                    offset = seqOffset.intValue();
                }
            }
        }
        catch (DBException e)
        {
            e.printStackTrace();
            offset = -2;
            logMsg("No table found. Looking for table " + tablename);
            System.err.println("No table found. Looking for table " + tablename);
        }

        // The connection is dropped after both a successful query and a failed one.
        if (db != null)
        {
            db.dbDrop();
            db = null;
        }

        return offset;
    }

    /**
     * Fills confTable with the values for one LCLUSTER row; model, version, DNS and net name are
     * the placeholder "NA", and fabric speed is 0. D_TASK_DATE and T_TASK_TIME are left out
     * because insertIntoLCLUSTER adds them from current. The same table object is returned on each
     * call.
     */
    public Hashtable buildConfiguation() throws Exception
    {
        String aModel = "NA";
        String aVersion = "NA";
        int aFabSpd = 0;
        int aPort = aConfig.getPort();
        String timeZone = aConfig.getLocalTimeZoneId();

        confTable.put("I_CL_SN", aConfig.getDeviceId());
        confTable.put("I_CL_MODEL", aModel);
        confTable.put("I_CL_VERSION", aVersion);
        confTable.put("I_CL_IP", aConfig.getIpAddress());
        confTable.put("I_CL_PORT", new Integer(aPort));
        confTable.put("I_CL_DNS", "NA");
        confTable.put("I_CL_NETNAME", "NA");
        confTable.put("I_CL_FAB_SPD", new Integer(aFabSpd));
        confTable.put("I_TASK_SEQ_IDX", new Integer(aConfig.getTSNumber()));
        confTable.put("I_CL_TZ", timeZone);

        return (confTable);
    }

    /**
     * Writes one LCLUSTER row from a hash like the one buildConfiguation returns; a missing key
     * adds null for that column. On an insert error, dbCommit(false) is called before the
     * exception is rethrown, and the finally block drops the connection in every case. Returns
     * true whenever it does not throw.
     */
    public boolean insertIntoLCLUSTER(Hashtable anEntry) throws Exception
    {
        int count = 0;
        try
        {
            db = APIFactory.getDatabase(true);
        }
        catch (DBException de)
        {
            setMessageID("GPC004102E");
            System.err.println("Catch exception from connecting to dbe");
            Object[] obj = new Object[1];
            obj[0] = null;

            PMGRMessagesUtil.writeLog('E', "insertIntoLCLUSTER", getClass().getName(), "GPC003581E", obj);
            PMGRMessagesUtil.writeTrace("insertIntoLCLUSTER", getClass().getName(), de);
            de.printStackTrace();
            throw new Exception(de.toString());
        }
        Vector aRow = new Vector(LCLUSTER_SIZE);
        aRow.removeAllElements();
        // The values must follow the order of lCLUSTERInsertColumnList exactly.
        aRow.addElement(anEntry.get("I_CL_SN"));
        aRow.addElement(anEntry.get("I_CL_MODEL"));
        aRow.addElement(anEntry.get("I_CL_VERSION"));
        aRow.addElement(anEntry.get("I_CL_IP"));
        aRow.addElement(anEntry.get("I_CL_PORT"));
        aRow.addElement(anEntry.get("I_CL_TZ"));
        aRow.addElement(anEntry.get("I_CL_DNS"));
        aRow.addElement(anEntry.get("I_CL_NETNAME"));
        aRow.addElement(anEntry.get("I_CL_FAB_SPD"));
        aRow.addElement(anEntry.get("I_TASK_SEQ_IDX"));
        java.sql.Date insertDate = new java.sql.Date(current.getTime());
        aRow.addElement(insertDate);
        java.sql.Time insertTime = new java.sql.Time(current.getTime());
        aRow.addElement(insertTime); // TIME format
        try
        {
            db.dbInsert("LCLUSTER", lCLUSTERInsertColumnList, aRow);
        }
        catch (DBException e)
        {
            if (db != null)
            {
                db.dbCommit(false);
            }
            count++;
            setMessageID("GPC004149E");
            e.printStackTrace();
            System.err.println(anEntry);
            throw new Exception(e.toString());
        }
        finally
        {
            if (db != null)
            {
                db.dbDrop();
                db = null;
            }
        }

        return true;
    }

    /**
     * Queries for rows where cField equals cValue for this device IP. If the query returns any
     * row, it sets D_TASK_DATE and T_TASK_TIME to mDate and mTime on the rows whose I_TASK_SEQ_IDX
     * equals cValue and whose IP matches. The update filter always uses I_TASK_SEQ_IDX, whatever
     * cField names. Every path that returns gives false, so failures show only as exceptions.
     */
    public boolean updateConfigTable(String tablename, String cField, int cValue, String mDate, String mTime) throws Exception
    {

        int ctr = 0;
        String errMsg = "";
        String stmtStr = "";
        Vector returnList = null;
        Database database;

        System.err.println("in updateConfigTable  " + tablename);

        try
        {
            database = APIFactory.getDatabase(true);
        }
        catch (DBException de)
        {
            System.err.println("update " + tablename + " Catch exception from connecting to dbe");
            Object[] obj = new Object[1];
            obj[0] = null;
            PMGRMessagesUtil.writeLog('E', "updateConfigTable", getClass().getName(), "GPC003581E", obj);
            PMGRMessagesUtil.writeTrace("updateConfigTable", getClass().getName(), de);
            de.printStackTrace();
            setMessageID("GPC004102E");
            throw new Exception(de.toString());
        }

        // cField goes in unquoted as a column name and cValue as a bare number; only the IP passes
        // through sqlLiteral.
        String whereStmt = "where " + cField + "=" + cValue + " and I_CL_IP=" + sqlLiteral(aConfig.getIpAddress());
        System.out.println("whereClause=" + whereStmt);

        Vector tableList = new Vector(1);
        tableList.addElement(tablename);

        Vector colName = new Vector(1);
        colName.add("MAX(D_TASK_DATE)");

        try
        {
            returnList = database.dbQuery(tableList, colName, whereStmt);
            System.out.println(" ****** > " + returnList);
            if (returnList.size() > 0)
            {
                stmtStr = "update " + tablename + " set "
                        + "D_TASK_DATE=" + sqlLiteral(mDate) + ", "
                        + "T_TASK_TIME=" + sqlLiteral(mTime)
                        + "  where I_TASK_SEQ_IDX=" + cValue + " and I_CL_IP=" + sqlLiteral(aConfig.getIpAddress());

                System.out.println("stmtStr=" + stmtStr);
                // The count from dbUpdate is only printed; it does not change the result.
                ctr = database.dbUpdate(stmtStr);
                System.out.println("dbUpdate return ctr=" + ctr);
            }
            else
            {

                System.err.println("update " + tablename + " no record for query " + cField + " value=" + cValue);
            }
        }
        catch (DBException e)
        {
            if (database != null)
            {
                database.dbCommit(false);
            }
            e.printStackTrace();
            setMessageID("GPC004150E");
            throw new Exception(e.toString());
        }
        finally
        {
            if (database != null)
            {
                database.dbDrop();
            }
        }

        return false;
    }

    /**
     * Inserts vSize LVDISK rows, taking the i-th key from vdiskKeys and its attribute hash from
     * vHash, so vdiskKeys must hold at least vSize keys in the intended order. Each row is
     * inserted separately; an insert error calls dbCommit(false) and throws. Returns true if at
     * least one row was inserted, and false when vSize is 0.
     */
    private boolean insertIntoLVDISK(Hashtable vHash, int vSize) throws Exception
    {

        boolean status = false;
        boolean debug = false;

        try
        {
            db = APIFactory.getDatabase(true);
        }
        catch (DBException de)
        {
            System.err.println("Catch exception from connecting to dbe");
            Object[] obj = new Object[1];
            obj[0] = "LVDISK";
            PMGRMessagesUtil.writeLog('E', "insertIntoLVDISK", getClass().getName(), "GPC003585E", obj);
            PMGRMessagesUtil.writeTrace("insertIntoLVDISK", getClass().getName(), de);
            de.printStackTrace();
            setMessageID("GPC004102E");
            throw new Exception(de.toString());
        }

        if (PMGRMessagesUtil.isTraceEnable())
        {
            System.err.println(vHash);
        }

        for (int i = 0; i < vSize; i++)
        {

            Hashtable v = (Hashtable) vHash.get(vdiskKeys.elementAt(i));
            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK after  hashContain record# =" + i);
            }

            Vector aRow = new Vector(LVDISK_SIZE);
            aRow.removeAllElements();

            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK _1 " + aConfig.getDeviceId());
            }
            aRow.addElement(aConfig.getDeviceId());

            String vIDStr = (String) v.get("V_VID");
            // V_VID, V_MDISKGID and V_IOGID must be numeric text. The "NA" placeholder that
            // getVdiskAttrbHashtable stores for short lines makes parseInt throw
            // NumberFormatException, which this method does not catch.
            int vID = Integer.parseInt(vIDStr);
            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK _2 " + vID);
            }
            aRow.addElement(new Integer(vID));

            String vType = (String) v.get("V_TYPE");

            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDIS VVVtype =" + vType);
            }

            // Type code mapping: striped 1, seq 2, image 3, router 4. Any other text, including
            // "NA", stays -1, and matching is case-sensitive.
            int vUTT = -1;

            if (vType.equals("striped"))
            {
                vUTT = 1;
            }
            if (vType.equals("seq"))
            {
                vUTT = 2;
            }
            if (vType.equals("image"))
            {
                vUTT = 3;
            }
            if (vType.equals("router"))
            {
                vUTT = 4;
            }

            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDIS type =" + vUTT);
            }
            aRow.addElement(new Integer(vUTT));

            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK MDGRP _4 ");
            }

            String vMDiskGroupIDStr = (String) v.get("V_MDISKGID");
            int vMDiskGroupID = Integer.parseInt(vMDiskGroupIDStr);
            aRow.addElement(new Integer(vMDiskGroupID));

            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK IOGRP _5 ");
            }
            String vIOGrpIDStr = (String) v.get("V_IOGID");
            int vIOGrpID = Integer.parseInt(vIOGrpIDStr);
            aRow.addElement(new Integer(vIOGrpID));
            aRow.addElement((String) v.get("V_NAME"));
            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK VMDISKGNAME _6 " + "" + (String) v.get("V_MDISKGNAME"));
            }

            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK  CAPACITY _7 ======= ");
            }
            // Capacity, its unit, throttle and throttle unit are fixed values here, not read from
            // the hash.
            int capacity = 0;
            String capUnitsV = "NA";
            aRow.addElement(new Integer(capacity));
            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK _8");
            }
            aRow.addElement(capUnitsV);
            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK _9");
            }
            int vThrottle = 11;
            aRow.addElement(new Integer(vThrottle));
            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK _10");
            }
            String vThrottlingUnits = new String("IOPS");
            aRow.addElement(vThrottlingUnits);
            if (debug)
            {
                System.err.println("Debug: Entered insertIntoLVDISK _11");
            }
            // The sequence index comes from the config, not from querySequenceNumber; the date and
            // time come from current.
            aRow.addElement(new Integer(aConfig.getTSNumber()));
            java.sql.Date insertDate = new java.sql.Date(current.getTime());
            aRow.addElement(insertDate);
            java.sql.Time insertTime = new java.sql.Time(current.getTime());
            aRow.addElement(insertTime); // TIME format

            try
            {
                db.dbInsert("LVDISK", lVDISKInsertColumnList, aRow);

                if (debug)
                {
                    System.err.println("Debug: Insert 1 row into lVDISK successful");
                }

                status = true;
            }
            catch (DBException e)
            {
                if (db != null)
                {
                    db.dbCommit(false);
                }
                e.printStackTrace();
                setMessageID("GPC004151E");
                throw new Exception(e.toString());
            }
        }

        if (db != null)
        {
            db.dbDrop();
            db = null;
        }

        return status;

    }

    /**
     * Reads the key order from the "keyList" entry of aMdiskHash and inserts one LMDISK row per
     * key whose M_MODE is exactly "managed"; other modes are skipped. The debug flag only turns on
     * stderr tracing of each field. Returns true if at least one row was inserted.
     */
    private boolean insertIntoLMDISK(boolean debug, Hashtable aMdiskHash,
                                     int mdSize) throws Exception
    {

        boolean status = false;

        try
        {
            db = APIFactory.getDatabase(true);
        }
        catch (DBException de)
        {
            System.err.println("Catch exception from connecting to dbe");
            Object[] obj = new Object[1];
            obj[0] = "LMDISK";
            PMGRMessagesUtil.writeLog('E', "insertIntoLMDISK", getClass().getName(), "GPC003585E", obj);
            PMGRMessagesUtil.writeTrace("insertIntoLMDISK", getClass().getName(), de);
            de.printStackTrace();
            setMessageID("GPC004102E");
            throw new Exception(de.toString());
        }

        mdiskKeys = new Vector();
        // The hash must hold a "keyList" Vector; without one, mdiskKeys is null and size() throws.
        mdiskKeys = (Vector) aMdiskHash.get("keyList");
        System.out.println("***** mdiskKeys size() " + mdiskKeys.size());

        for (int i = 0; i < mdiskKeys.size(); i++)
        {

            Hashtable m = (Hashtable) aMdiskHash.get(mdiskKeys.elementAt(i));

            if (m == null)
            {
                System.err.println("Debug: Entered insertIntoLMDISK NO HASH record for record# =" + i);
            }

            // getting Mode
            String mMode = (String) m.get("M_MODE");
            int mSt = 0;

            if (mMode.equals("managed"))
            {
                Vector aRow = new Vector(LMDISK_SIZE);
                aRow.removeAllElements();

                aRow.addElement(aConfig.getDeviceId());

                if (debug)
                {
                    System.err.println(i + ". DEBUG MDISK:field  device ID=" + aConfig.getDeviceId());
                }

                String mMIDStr = (String) m.get("M_MID");
                int mMID = Integer.parseInt(mMIDStr);

                if (debug)
                {
                    System.err.println(i + ".DEBUG MDISK:field  _MID_=" + mMID);
                }

                String mMGIDStr = (String) m.get("M_GID");
                int mMGID = Integer.parseInt(mMGIDStr);
                if (debug)
                {
                    System.err.println(i + ".DEBUG MDISK:field  _MGID_=" + mMGID);
                }

                aRow.addElement(new Integer(mMID));
                aRow.addElement(new Integer(mMGID));
                aRow.addElement((String) m.get("M_MDSKNAME"));

                if (debug)
                {
                    System.err.println(i + ".DEBUG MDISK:field  _MDSKNAME_=" + (String) m.get("M_MDSKNAME"));
                }

                // Availability is 1 only when M_STATUS is exactly "online"; any other status gives
                // 0.
                String mSta = (String) m.get("M_STATUS");
                if (mSta.equals("online"))
                {
                    mSt = 1;
                }

                if (debug)
                {
                    System.err.println(i + ".DEBUG MDISK:field  _MSTATUS_=" + (String) m.get("M_STATUS"));
                }

                aRow.addElement(new Integer(mSt));
                if (debug)
                {
                    System.err.println(i + ".DEBUG MDISK:field  ava=" + mSt);
                }
                aRow.addElement(new Integer(aConfig.getTSNumber()));
                if (debug)
                {
                    System.err.println(i + ".DEBUG MDISK:field  TSNumber=" + aConfig.getTSNumber());
                }

                java.sql.Date insertDate = new java.sql.Date(current.getTime());
                aRow.addElement(insertDate);
                java.sql.Time insertTime = new java.sql.Time(current.getTime());
                aRow.addElement(insertTime); // TIME format

                try
                {
                    db.dbInsert("LMDISK", lMDISKInsertColumnList, aRow);
                    status = true;
                }
                catch (DBException e)
                {
                    if (db != null)
                    {
                        db.dbCommit(false);
                    }
                    e.printStackTrace();
                    setMessageID("GPC004152E");
                    throw new Exception(e.toString());
                }
            }
        }

        if (db != null)
        {
            db.dbDrop();
            db = null;
        }

        return status;

    }

    /**
     * Inserts one LMDGROUP row using the caller's connection. The parameter db shadows the field,
     * and this method neither opens nor drops it, so the caller owns its lifecycle. capacity fills
     * the I_MDG_EXTENT_SZ column. Returns true, or throws after calling dbCommit(false).
     */
    private boolean insertIntoLMDGROUP(String clusterSN, int uniqID,
                                       String name, int capacity, Database db) throws Exception
    {

        boolean status = true;
        int count = 0;

        System.err.println("Debug: Entered insert into LMDGROUP ");

        Vector aRow = new Vector(LMDGROUP_SIZE);
        aRow.removeAllElements();
        aRow.addElement(clusterSN);
        aRow.addElement(new Integer(uniqID));
        aRow.addElement(name);
        aRow.addElement(new Integer(capacity));
        aRow.addElement(new Integer(aConfig.getTSNumber()));

        java.sql.Date insertDate = new java.sql.Date(current.getTime());
        aRow.addElement(insertDate);
        java.sql.Time insertTime = new java.sql.Time(current.getTime());
        aRow.addElement(insertTime); // TIME format

        try
        {
            db.dbInsert("LMDGROUP", lMDGROUPInsertColumnList, aRow);
        }
        catch (DBException e)
        {
            if (db != null)
            {
                db.dbCommit(false);
            }
            count++;
            e.printStackTrace();
            setMessageID("GPC004153E");
            throw new Exception(e.toString());
        }
        return status;
    }

    /**
     * True when no element of aList equals aFileString; it scans the whole list and casts each
     * element to String. An empty list gives true.
     */
    private boolean notInTheList(String aFileString, Vector aList)
    {
        int countme = 0;
        for (int i = 0; i < aList.size(); i++)
        {
            String str = (String) aList.elementAt(i);
            if (str.equals(aFileString))
            {
                countme++;
            }
        }
        if (countme > 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Lists the device's statistics dumps and returns either an empty array or exactly three names
     * (m, v and Nm files, in that order) that getDumps was asked to fetch. The first listing with
     * more than two valid names only records them as seen, unless an earlier listing had fewer
     * than three entries. Later calls consider only names not yet in pSFilesList. A
     * ConnectException is rethrown, and any other failure of queryDumps is treated as an empty
     * listing.
     */
    public String[] getStatFileAvailable() throws Exception
    {
        int ctr = -5;
        int numberOfResultReturn = 3;
        // Only names exactly as long as these samples pass the filter: 28 characters for m and v
        // names and 26 for Nm names. So a name with an added suffix such as .xml is rejected.
        String sampleMFile = "m_stats_000023_030313_080105";
        String sampleNmFile = "Nm_stats_001_031204_143147";
        String listDump = "svinfo -x listdumps -o iostats";
        String runCmdResults = null;
        Vector cmdResults = null;
        statFiles = new String[0]; // statFiles is a class field; reset it on every call.
        String clustId = aConfig.getIpAddress() + ":" + aConfig.getDeviceId();

        try
        {
            cmdResults = ldCim.queryDumps(clustId);
            ctr = 0;

            if (cmdResults == null)
            {
                System.err.println("List of statistic file name get = null ");
            }
            else
            {
                System.err.println("List of statistic file name get = " + cmdResults);
            }
        }
        catch (ConnectException ce)
        {
            System.err.println(clustId + ": getStatFileAvailable() get ConnectException: " + ce);
            String connectMsg = aConfig.getIpAddress() + ": connect failed in get queryDumps";
            throw new ConnectException(connectMsg);
        }
        catch (Exception e)
        {
            System.err.println("This for debuging Exception :" + e);
            System.err.println("set list of file to an empty list, and continue ");
            cmdResults = new Vector();
            ctr = 0; // The vector is set to be empty so no statistic file.
        }

        if (ctr == 0)
        {
            wrongFormatFile = 0;

            logMsg("getStatFileAvailable: RESULT BACK >>>>>>> size :" + cmdResults.size() + "\n");

            // Fewer than three entries cannot hold a full set; the else branch below records the
            // no-file startup instead.
            if (cmdResults.size() >= 3)
            {
                int strPos = 0;
                String[] svcFiles = new String[cmdResults.size()];

                String fileName = "";
                int vFileCtr = 0;
                int mFileCtr = 0;
                int xmlFileCtr = 0;
                String prefix = "";
                String nmPrefix = "";
                String strV = "";

                for (int f = 0; f < cmdResults.size(); f++)
                {

                    // strPos is 0, so this is just the trimmed entry text.
                    fileName = cmdResults.elementAt(f).toString().trim().substring(strPos).trim();

                    prefix = fileName.substring(0, "v_stats_".length());
                    nmPrefix = fileName.substring(0, "Nm_stats_".length());

                    if ((fileName.length() == sampleMFile.length()) || (fileName.length() == sampleNmFile.length()))
                    {

                        // Length alone marks a name as the Nm type for the count printed below;
                        // the prefix check that follows decides whether the name is kept.
                        if (fileName.length() == sampleNmFile.length())
                        {
                            xmlFileCtr++;
                        }

                        // Example: m_stats_000023_030313_080105 is kept, while a 28-character name
                        // starting x_stats_ is counted in wrongFormatFile.
                        if (prefix.equals("m_stats_") || prefix.equals("v_stats_") || nmPrefix.equals("Nm_stats_"))
                        {
                            svcFiles[vFileCtr] = fileName; // add into the array
                            vFileCtr++;
                        }
                        else
                        {
                            wrongFormatFile++;
                        }

                    }
                    else
                    {
                        wrongFormatFile++;
                    }
                }

                System.err.println(aConfig.getIpAddress() + " CMD listdumps in SVC device found total xml files is " + xmlFileCtr + ". Flat files is " + (vFileCtr - xmlFileCtr));

                // Kept names are packed at the start of svcFiles, so only the first vFileCtr slots
                // are used below. More than two are required: three kept names can form one set,
                // two cannot.
                if (vFileCtr > 2)
                {

                    // On the first qualifying listing, every kept name is recorded as seen.
                    // Without an earlier short listing, nothing is fetched and the empty array is
                    // returned, so files already on the device at that point are never collected.
                    if (pSFilesListFlag == true)
                    {
                        // first time init and use all FILES
                        for (int j = 0; j < vFileCtr; j++)
                        {
                            pSFilesList.addElement(svcFiles[j]);
                        }
                        pSFilesListFlag = false;
                        if (svcNoFileStartup == true)
                        {
                            System.err.println("PMCollect>>CHECK FILE LIST Start process when SVC no file now copy files " + vFileCtr + " over");

                            String[] newSVCFiles = new String[vFileCtr];
                            System.arraycopy(svcFiles, 0, newSVCFiles, 0, vFileCtr);
                            String[] returnFiles = getAsetStatFiles(newSVCFiles);

                            // getAsetStatFiles returns either 0 or 3 names, and only a full set is
                            // fetched. A non-zero getDumps result throws after the message ID is
                            // offered.
                            if (returnFiles.length == numberOfResultReturn)
                            {
                                statFiles = new String[numberOfResultReturn];
                                System.arraycopy(returnFiles, 0, statFiles, 0, numberOfResultReturn);

                                if (ldCim.getDumps(aConfig.getIpAddress(), "/dumps/iostats/", statFiles) != 0)
                                {
                                    System.err.println("PMCollect>>ERROR CHECK FILE LIST " + pSFilesList);
                                    errMsg = "getFilesViaScp error";
                                    setMessageID("GPC004154E");
                                    throw new Exception("CRITICAL ERROR 2" + errMsg);
                                }
                            }
                        }
                    }
                    else
                    {
                        // Names not yet seen are gathered in listing order, and y counts them.
                        String[] tmpNewSVCFiles = new String[vFileCtr];
                        int y = 0;

                        for (int j = 0; j < vFileCtr; j++)
                        {
                            if (notInTheList(svcFiles[j], pSFilesList) == true)
                            {
                                tmpNewSVCFiles[y] = svcFiles[j];
                                y++;
                            }
                        }
                        // Only a batch of at least three new names is recorded as seen. One or two
                        // new names stay unrecorded and are counted again with the next listing.
                        if (y > 2)
                        {
                            for (int j = 0; j < y; j++)
                            {
                                pSFilesList.addElement(tmpNewSVCFiles[j]);
                            }
                        }
                        // Example: once the remembered list holds 72 names, it is replaced by the
                        // current listing, so the names on the device now are not reported as new
                        // next time.
                        if (pSFilesList.size() >= _filesMax)
                        {
                            // the list grew too large without a full set of files, so clear it and start over.
                            pSFilesList.removeAllElements();
                            for (int j = 0; j < vFileCtr; j++)
                            {
                                pSFilesList.addElement(svcFiles[j]);
                            }
                            pSFilesListFlag = false;
                            System.err.println("PMCollect>>CHECK FILE LIST Vector over limit, clear it");
                        }

                        if (y > 2)
                        {
                            // now get the newList and check for set.
                            String[] newListArray = new String[y];
                            System.arraycopy(tmpNewSVCFiles, 0, newListArray, 0, y);
                            // The set is chosen only from this call's new names, never from names
                            // seen before.
                            String[] returnArray = getAsetStatFiles(newListArray);

                            if (returnArray.length == numberOfResultReturn)
                            {
                                statFiles = new String[numberOfResultReturn];
                                System.arraycopy(returnArray, 0, statFiles, 0, numberOfResultReturn);
                                if (ldCim.getDumps(aConfig.getIpAddress(), "/dumps/iostats/", statFiles) != 0)
                                {
                                    System.err.println("PMCollect>>ERROR CHECK FILE LIST " + pSFilesList);
                                    errMsg = "getFilesViaScp error";
                                    setMessageID("GPC004154E");
                                    throw new Exception("CRITICAL ERROR 2" + errMsg);
                                }
                            }
                        }
                    }
                }
            }
            else
            {

                // Remembered so that the first listing with enough files fetches a set immediately
                // instead of only seeding pSFilesList.
                svcNoFileStartup = true; // to indicate startup for no file on SVC.
                // Just return empty array.

            }
        }
        else
        {
            setMessageID("GPC004160E");
            throw new Exception("CRITICAL ERROR 1 " + errMsg);
        }

        return statFiles;
    }

    /**
     * Makes sure the device subdirectory exists and holds no plain files. If the output path is a
     * directory, plain files in its IP subdirectory are deleted (subdirectories are kept), or the
     * subdirectory is created when missing. Returns the number of entries listed, which counts
     * subdirectories and ignores whether each delete succeeded; it is 0 when the subdirectory was
     * created or the output path is missing. A path shorter than 15 characters is only reported,
     * and processing continues.
     */
    public int checkOutPutDir()
    {

        int ctr = 0;

        if (aConfig.getOutputPath().length() < 15)
        {
            logMsg(className + ": checkOutPutDir ERROR on output path received=" + aConfig.getOutputPath());
            System.err.println(className + ": checkOutPutDir ERROR on output path received=" + aConfig.getOutputPath());
        }

        File aDir = new File(aConfig.getOutputPath());
        if (aDir.isDirectory() == true)
        {

            // remove all files in the device's output subdirectory
            File subDir = new File(subOuputDir);
            if (subDir.isDirectory() == true)
            {
                String[] filesList = subDir.list();
                ctr = 0;
                if (filesList != null)
                {
                    for (ctr = 0; ctr < Array.getLength(filesList); ctr++)
                    {
                        File aFile = new File(subOuputDir + fsep + filesList[ctr]);

                        if (aFile.isDirectory() != true)
                        {
                            aFile.delete();
                        }
                    }
                }

                if (ctr > 0)
                {
                    logMsg(className + ": Clean up total " + ctr + " files in directory=" + subOuputDir);
                }

            }
            else
            {
                subDir.mkdir();
            }
        }
        else
        {
            logMsg(className + ": ERROR on output path=" + aConfig.getOutputPath() + " not existed");
            System.err.println(className + ": ERROR on output path=" + aConfig.getOutputPath() + " not existed");
        }
        return ctr;

    }

    /**
     * With cimMethod true, writes the managed entries of mdiskHash into LMDISK and returns the
     * same hash unchanged; with false, it returns the hash without touching the database. Any
     * insert failure, parse errors included, becomes an LDQueryDiskException after GPC004156E is
     * offered to setMessageID.
     */
    public Hashtable getMdiskAttrbHashtableCIM(boolean cimMethod, Hashtable mdiskHash) throws LDQueryDiskException
    {

        if (cimMethod == true)
        {
            // Passed as the debug flag, so LMDISK field tracing is off here.
            boolean retry = false;

            try
            {
                // need to dump this into LMDISK

                System.out.println("********* before insertIntoLMDISK");
                insertIntoLMDISK(retry, mdiskHash, mdiskHash.size() - 2);
                System.out.println("********* after insertIntoLMDISK");
            }
            catch (Exception aLDE)
            {
                errMsg = "getMdiskAttrbHashtableCIM(): Error when trying to insert Configuration data into LMDISK table " + aLDE;
                logMsg(errMsg);
                System.err.println(errMsg + " retry=" + retry);
                setMessageID("GPC004156E");
                throw new LDQueryDiskException(errMsg);
            }
        }

        return mdiskHash;
    }


    /**
     * Returns the VDisk attribute hash keyed by VDisk ID and, when useDM is true, also writes it
     * to LVDISK. With the MDM properties flag set, the hash comes from dmInfo and replaces vdHash.
     * Otherwise it is parsed from the colon-separated lines in vDiskList, and vdHash is only added
     * to, so entries from earlier calls stay unless a later line has the same ID.
     */
    public Hashtable getVdiskAttrbHashtable(boolean useDM) throws LDQueryDiskException
    {

        // A line needs at least this many colon-separated tokens for its fields 2 to 9 to be kept.
        final int vColumns = 10;
        int numOfVdisks = 0;

        if (aConfig.getMdmPropertiesFlag() == true)
        {
            vdHash = dmInfo.getVdiskAttrbHashtable(useDM);
            if (vdHash != null)
            {
                System.err.println(aConfig.getIpAddress() + " getVdiskAttrbHashtable() from DM OK***************");
                System.err.println(aConfig.getIpAddress() + " " + vdHash);
                if (useDM == true)
                {
                    try
                    {
                        boolean vStatus = insertIntoLVDISK(vdHash, vDiskList.size());
                    }
                    catch (Exception e)
                    {
                        errMsg = "getVdiskAttrbHashtable: insert data into LVDISK table";
                        logMsg(errMsg);
                        setMessageID("GPC004148E");
                        throw new LDQueryDiskException(errMsg);
                    }
                }
            }
            else
            {
                System.err.println(aConfig.getIpAddress() + " getVdiskAttrbHashtable() Error when calling DM for getVdiskAttrbHashtable ");
            }
            return vdHash;
        }
        else
        {
            // Rebuilt on each parse so its order matches vDiskList, which insertIntoLVDISK relies
            // on.
            vdiskKeys = new Vector();
            int offSet = 1;

            /* for CIMON, copy all data into a hashTable */
            for (int i = 0; i < vDiskList.size(); i++)
            {
                Hashtable vAtrb = new Hashtable();
                String keyIntVID = null;
                String nextVLine = (String) vDiskList.elementAt(i);
                String tokens = ":";
                StringTokenizer tKEY = new StringTokenizer(nextVLine, tokens);
                try
                {
                    int start = 1; // id:name:IO_group_id:IO_group_name:status:mdisk_grp_id:mdisk_grp_name:capacity:throttling\n

                    // Example: a 10-token line such as 5:vd5:0:io0:online:1:g1:10GB:striped:x
                    // keeps all fields and gives V_TYPE "striped". A 9-token line keeps only V_VID
                    // and stores "NA" for the rest. Tokens after the ninth are ignored, and
                    // StringTokenizer skips empty fields, so two adjacent colons shift the later
                    // columns.
                    int vdiskColumns = tKEY.countTokens();
                    while (tKEY.hasMoreTokens())
                    {
                        String nextColumn = tKEY.nextToken();
                        switch (start)
                        {
                            // The first token becomes the hash key and V_VID, and is appended to
                            // vdiskKeys.
                            case 1:
                                vdiskKeys.addElement(nextColumn.trim());
                                vAtrb.put("V_VID", nextColumn.trim());
                                keyIntVID = nextColumn.trim();
                                break;
                            case 2:
                                if (vdiskColumns >= vColumns)
                                {
                                    vAtrb.put("V_NAME", nextColumn.trim());
                                }
                                else
                                {
                                    vAtrb.put("V_NAME", "NA");
                                }
                                break;
                            case 3:
                                if (vdiskColumns >= vColumns)
                                {
                                    vAtrb.put("V_IOGID", nextColumn.trim());
                                }
                                else
                                {
                                    vAtrb.put("V_IOGID", "NA");
                                }
                                break;
                            case 4:
                                if (vdiskColumns >= vColumns)
                                {
                                    vAtrb.put("V_IOGNAME", nextColumn.trim());
                                }
                                else
                                {
                                    vAtrb.put("V_IOGNAME", "NA");
                                }
                                break;
                            case 5:
                                if (vdiskColumns >= vColumns)
                                {
                                    vAtrb.put("V_STATUS", nextColumn.trim());
                                }
                                else
                                {
                                    vAtrb.put("V_STATUS", "NA");
                                }
                                break;
                            case 6:
                                if (vdiskColumns >= vColumns)
                                {
                                    vAtrb.put("V_MDISKGID", nextColumn.trim());
                                }
                                else
                                {
                                    vAtrb.put("V_MDISKGID", "NA");
                                }
                                break;
                            case 7:
                                if (vdiskColumns >= vColumns)
                                {
                                    vAtrb.put("V_MDISKGNAME", nextColumn.trim());
                                }
                                else
                                {
                                    vAtrb.put("V_MDISKGNAME", "NA");
                                }
                                break;
                            case 8:
                                if (vdiskColumns >= vColumns)
                                {
                                    vAtrb.put("V_CAP", nextColumn.trim());
                                }
                                else
                                {
                                    vAtrb.put("V_CAP", "NA");
                                }
                                break;
                            case 9:
                                if (vdiskColumns >= vColumns)
                                {
                                    vAtrb.put("V_TYPE", nextColumn.trim());
                                }
                                else
                                {
                                    vAtrb.put("V_TYPE", "NA");
                                }
                                break;
                            default:
                                break;
                        }
                        start++;
                    }
                }
                catch (NoSuchElementException e)
                {
                    errMsg = "getVdiskAttrb: " + e;
                    logMsg(errMsg);
                    setMessageID("GPC004158E");
                    throw new LDQueryDiskException(errMsg);
                }
                // A repeated VDisk ID replaces the earlier attributes but still adds a second key
                // to vdiskKeys.
                vdHash.put(keyIntVID, vAtrb);
            } // end for

            if (useDM == true)
            {
                try
                {
                    boolean vStatus = insertIntoLVDISK(vdHash, vDiskList.size());
                }
                catch (Exception e)
                {
                    errMsg = "getVdiskAttrbHashtable: insert data into LVDISK table";
                    logMsg(errMsg);
                    setMessageID("GPC004159E");
                    throw new LDQueryDiskException(errMsg);
                }
            }

            return vdHash;
        }    // end Not MDM
    }            //end method

    /**
     * Time zone captured at construction; later changes in the config are not seen here.
     */
    public String getTimeZoneId()
    {
        return this.ldTimezone;
    }

    /**
     * Returns a fixed path; the config is not read.
     */
    public String getPuttyHome()
    {
        String puttyHome = "C:\\putty";

        return puttyHome;
    }

    public String getTruststoreHome()
    {
        String tsHome = "c:\\cimom";

        return tsHome;
    }

    /**
     * Delegates to dmInfo only when the MDM properties flag is set; otherwise there is nothing to
     * compare, and the answer is true.
     */
    public boolean checkDMMatch()
    {
        if (aConfig.getMdmPropertiesFlag() == true)
        {
            return dmInfo.checkDMMatch();
        }
        else
        {
            return true;
        }
    }

    public String getMessageID()
    {
        return messageID;
    }

    /**
     * First valid ID wins: an ID is stored only when none is stored yet and its trimmed length is
     * exactly 10, as with GPC004102E. Later calls, and IDs of any other length, are ignored, so
     * getMessageID reports the earliest failure's ID. A null argument throws NullPointerException.
     */
    public void setMessageID(String MessageID)
    {
        if ((this.messageID.length() == 0) && (MessageID.trim().length() == 10))
        {
            this.messageID = MessageID;
            System.err.println("setMessageID = " + this.messageID);
        }
    }

    /**
     * Picks one m, one v and one Nm name from checkArray and returns them in that order, or an
     * empty array when any of the three types is absent. Each name must be at least nine
     * characters long, because it is cut to both prefix lengths.
     */
    private String[] getAsetStatFiles(String[] checkArray)
    {

        String[] nullArray = new String[0];
        String nmName = "";
        String vDiskName = "";
        String mDiskName = "";
        String prefix = "";
        String nmPrefix = "";
        String anArrayName = "";
        String returningVDisk = "";
        String returningMdisk = "";
        String returningNM = "";

        // set is v_stats_000137_041206_180419.xml	v_stats_000137_041206_180419
        // Nm_stats_002_041206_180419.xml
        // m_stats_000137_041206_180419.xml

        int NmNumber = 0;
        int MCtr = 0;
        int VCtr = 0;

        for (int x = 0; x < checkArray.length; x++)
        {

            anArrayName = checkArray[x];
            prefix = anArrayName.substring(0, "v_stats_".length());
            nmPrefix = anArrayName.substring(0, "Nm_stats_".length());

            // The 8-character cut also matches m_stats_ and v_stats_ exactly, while Nm names fall
            // through to the 9-character test.
            if (prefix.equals("m_stats_") == true)
            {
                mDiskName = anArrayName;
                MCtr++;
            }
            else if (prefix.equals("v_stats_") == true)
            {
                vDiskName = anArrayName;
                VCtr++;
            }
            else if (nmPrefix.equals("Nm_stats_") == true)
            {
                nmName = anArrayName;
                NmNumber++;
            }
        }

        // make sure the file available in this array has the exact set of files. else just do nothing
        // return empty array.

        if ((MCtr == 0) || (VCtr == 0) || (NmNumber == 0))
        {
            System.err.println("Incomplete set of statistic file: " + " M_disk file = " + MCtr
                    + " V_disk file = " + VCtr + " XML file =" + NmNumber);
            return nullArray;
        }

        // Exactly one of each is returned as found, with no closeness check.
        if ((MCtr == 1) && (VCtr == 1) && (NmNumber == 1))
        {
            String[] returnArray = new String[3];
            returnArray[0] = mDiskName;
            returnArray[1] = vDiskName;
            returnArray[2] = nmName;
            return returnArray; // just return the set if all three are 1. data precisely in the same range.
        }

        // Reached when some type has more than one name. The reference is the first name in array
        // order that is the only file of its type (m or v), and failing that, the first m name.
        // Example: m, m, v, Nm gives the v file as reference. The name of each type closest to
        // that reference is then chosen.
        if ((MCtr >= 1) || (VCtr >= 1))
        {
            String theStatsFile = "";
            for (int x = 0; x < checkArray.length; x++)
            {
                prefix = checkArray[x].substring(0, "v_stats_".length());
                if ((prefix.equals("m_stats_") == true) && (MCtr == 1))
                {
                    theStatsFile = checkArray[x];
                    break;
                }
                if ((prefix.equals("v_stats_") == true) && (VCtr == 1))
                {
                    theStatsFile = checkArray[x];
                    break;
                }
            }

            if (theStatsFile.length() == 0)
            {
                // no single M_disk or V_disk file; use the first M_disk file.
                for (int y = 0; y < checkArray.length; y++)
                {
                    prefix = checkArray[y].substring(0, "v_stats_".length());
                    if (prefix.equals("m_stats_") == true)
                    {
                        theStatsFile = checkArray[y];
                        break;
                    }
                }
            }

            // pick the files of each type closest to the reference file
            returningVDisk = getClosestFileName(theStatsFile, checkArray, "v_stats_");
            returningMdisk = getClosestFileName(theStatsFile, checkArray, "m_stats_");
            returningNM = getClosestFileName(theStatsFile, checkArray, "Nm_stats_");

            String[] returnArray = new String[3];
            returnArray[0] = returningMdisk;
            returnArray[1] = returningVDisk;
            returnArray[2] = returningNM;

            return returnArray;
        }

        return nullArray; // by default , return an empty array. That will signal that there is no full set
    } // end getASetStatsFiles

    /**
     * Returns the name with prefix anyStatFileName whose trailing number is nearest to the
     * trailing number of theFile, or an empty string when no name has that prefix. The number
     * starts at offset 22 for m and v names and at offset 20 for Nm names; for the samples
     * m_stats_000023_030313_080105 and Nm_stats_001_031204_143147, that is the last six-digit
     * group. theFile is always read at offset 22, so it must be an m or v name.
     */
    private String getClosestFileName(String theFile, String[] anArray, String anyStatFileName)
    {

        String returningFileName = "";
        int statFilePos = 22;
        int nmPos = 20;
        int pos = 0;
        int vNumber = Integer.valueOf(theFile.substring(statFilePos)).intValue();
        int bigGun = 0;
        String smallStr = "";
        int gap = 0;

        if ((anyStatFileName.equals("v_stats_") == true) || (anyStatFileName.equals("m_stats_") == true))
        {
            pos = statFilePos;
        }
        else if (anyStatFileName.equals("Nm_stats_") == true)
        {
            pos = nmPos;
        }

        // Seeds the answer with the first matching name, so the gap starts from a real candidate
        // rather than zero.
        for (int x = 0; x < anArray.length; x++)
        {

            smallStr = anArray[x];

            // "m_stats_" never matches an Nm name, because the first eight characters of
            // "Nm_stats_" differ from it.
            if (smallStr.substring(0, anyStatFileName.length()).equals(anyStatFileName) == true)
            {

                // Leading zeros are allowed, so "080105" parses as 80105.
                bigGun = Integer.valueOf(smallStr.substring(pos)).intValue();
                gap = Math.abs(vNumber - bigGun);
                returningFileName = smallStr;
                break;
            }
        }

        for (int y = 0; y < anArray.length; y++)
        {

            smallStr = anArray[y];

            if (smallStr.substring(0, anyStatFileName.length()).equals(anyStatFileName) == true)
            {

                int aGap = Math.abs(vNumber - Integer.valueOf(smallStr.substring(pos)).intValue());

                // Strict less-than keeps the earliest name on a tie. Example: with reference
                // 80105, candidates 80100 and 80110 both have gap 5, so the first one listed wins;
                // 80104 would replace either with a gap of 1.
                if (aGap < gap)
                {
                    gap = aGap;
                    returningFileName = smallStr;
                }
            }
        }

        return returningFileName;

    }


}
