package COM.ibm.storage.storwatch.vsx;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.MessageWriter;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * Keeps VMKHCAP, one capacity row per VSM serial per month, using VMPDX and the latest VMCAP task.
 */
public class VSXCapHistKp {
    private static final String copyright = "(c) Copyright Sample Vendor 2000";

  private MessageWriter messageWriter;
  private StringBuffer errbuf;
  private String errmsg = "";

  /**
   * Single-name Vectors are passed to dbQuery and dbDelete, which take a table list. dbInsert and
   * dbUpdate take the plain String vmkhcapTable instead.
   */
  private static final Vector vmpdxTable = new Vector(1);
  static {
    vmpdxTable.addElement("VMPDX");
  }

  private static final Vector vmcapTable = new Vector(1);
  static {
    vmcapTable.addElement("VMCAP");
  }

  private static final String vmkhcapTable = "VMKHCAP";

  private static final Vector vmkhcapVTable = new Vector(1);
  static {
    vmkhcapVTable.addElement("VMKHCAP");
  }

  /**
   * Result indexes follow this order: 0 month date, 1 serial, 2 task date.
   */
  private static final Vector vmkhcapQueryColumnList = new Vector(3);
  static {
    vmkhcapQueryColumnList.addElement("D_MONTH_DATE");
    vmkhcapQueryColumnList.addElement("I_VSM_SN");
    vmkhcapQueryColumnList.addElement("D_TASK_DATE");
  }

  private static final Vector vmpdxQueryColumnList = new Vector(5);
  static {
    vmpdxQueryColumnList.addElement("I_VSM_IDX");
    vmpdxQueryColumnList.addElement("I_SHORT_NAME");
    vmpdxQueryColumnList.addElement("I_VSM_SN");
    vmpdxQueryColumnList.addElement("I_VSM_TYPE");
    vmpdxQueryColumnList.addElement("D_TASK_DATE_LATEST");
  }

  /**
   * Must match the element order of ro2. The key order must match ro.
   */
  private static final Vector vmkhcapUpdateColumnList = new Vector(5);
  static {
    vmkhcapUpdateColumnList.addElement("Q_VSM_TOTAL_CAP");
    vmkhcapUpdateColumnList.addElement("Q_VSM_FB_TOT_GB");
    vmkhcapUpdateColumnList.addElement("Q_VSM_CKD_TOT_GB");
    vmkhcapUpdateColumnList.addElement("Q_VSM_UNFORMATD_GB");
    vmkhcapUpdateColumnList.addElement("D_TASK_DATE");
  }

  private static final Vector vmkhcapUpdateKeyList = new Vector(2);
  static {
    vmkhcapUpdateKeyList.addElement("D_MONTH_DATE");
    vmkhcapUpdateKeyList.addElement("I_VSM_SN");
  }

  /**
   * Must match the element order of ro3 exactly.
   */
  private static final Vector vmkhcapInsertColumnList = new Vector(9);
  static {
    vmkhcapInsertColumnList.addElement("D_MONTH_DATE");
    vmkhcapInsertColumnList.addElement("I_VSM_SN");
    vmkhcapInsertColumnList.addElement("I_SHORT_NAME");
    vmkhcapInsertColumnList.addElement("I_VSM_TYPE");
    vmkhcapInsertColumnList.addElement("Q_VSM_TOTAL_CAP");
    vmkhcapInsertColumnList.addElement("Q_VSM_FB_TOT_GB");
    vmkhcapInsertColumnList.addElement("Q_VSM_CKD_TOT_GB");
    vmkhcapInsertColumnList.addElement("Q_VSM_UNFORMATD_GB");
    vmkhcapInsertColumnList.addElement("D_TASK_DATE");
  }

  // Constructor
  public VSXCapHistKp(MessageWriter mw) {
    messageWriter = mw;
    errbuf = new StringBuffer(500);
  }

  /**
   * updateCapHistKp -- methods to put data in the VMKHCAP table.
   *
   * The VMKHCAP table holds key historical capacity data per month.
   */
  public void updateCapHistKp(Database database) throws DBException {
    messageWriter.traceEntry("VSXCapHistKp.updateCapHistKp");

    // Setup the Current Date and today time
    Calendar currentCal = Calendar.getInstance();
    DateFormat justDate = new SimpleDateFormat("MM/dd/yyyy");
    String currentDate = justDate.format(currentCal.getTime());


    // Reset a copy of the current time to midnight of the current day
    Calendar midCal = (Calendar) currentCal.clone();
    // AM_PM 0 with HOUR 0 gives midnight today. Task dates are truncated the same way so that
    // before and equals compare whole days.
    midCal.set(Calendar.AM_PM, 0);
    midCal.set(Calendar.HOUR, 0);
    midCal.set(Calendar.MINUTE, 0);
    midCal.set(Calendar.SECOND, 0);
    midCal.set(Calendar.MILLISECOND, 0);

    // Setup the first day of the current month
    DateFormat mysqlDate = new SimpleDateFormat("yyyy-MM-dd");
    Calendar currentDatecal = Calendar.getInstance();
    currentDatecal.set(Calendar.DAY_OF_MONTH, 1);
    mysqlDate.format(currentDatecal.getTime());
    // First day of the current month is the month key, for example 03/17/2000 gives "03/01/2000".
    String runDate  = justDate.format(currentDatecal.getTime());

    // set the time for 4 years ago
    Calendar coldCal = (Calendar) currentCal.clone();
    // For example, 2000-03-17 gives "1996-03-17". Rows with a task date on or before that are
    // deleted.
    coldCal.add(Calendar.YEAR, -4);
    String coldDate = mysqlDate.format(coldCal.getTime());

    // Delete all rows older than 4 years out of VMKHCAP
    String vmkhcapwhere = new StringBuffer(" WHERE D_TASK_DATE <= '")
	.append(coldDate).append("'").toString();
    // Purging happens before the query, so the purged rows are absent from allkhvRows.
    database.dbDelete(vmkhcapVTable, vmkhcapwhere);

    // Get All Rows out of VMKHCAP
    messageWriter.trace("VSXReports.collectdata",
			new Object[] {"VMKHCAP"});
    Vector allkhvRows;
    try { // catch database exceptions
    allkhvRows = database.dbQuery(vmkhcapVTable,
				 vmkhcapQueryColumnList);
    } catch (DBException e) {
    messageWriter.writeException(e);
    // errbuf is never cleared, so each message also carries the text of earlier failures in this
    // instance.
    errbuf.append(messageWriter.format("VSXReports.dbcorrupt"));
    errmsg = errbuf.toString();
    throw new DBException(errmsg);
    }
    // if exists, get the most recent latest_date
    Date mrTDate;          // most recent task date
    Calendar mrTCal;       // most recent task date in a calendar
    int mrTMonth;          // month of the last VMKHCAP task

    if ( allkhvRows != null && allkhvRows.size() > 0 ) {
      mrTDate = (Date) ((Vector)allkhvRows.elementAt(
	allkhvRows.size() - 1)).elementAt(0);
      mrTCal = Calendar.getInstance();
      mrTCal.setTime(mrTDate);
      mrTMonth = mrTCal.get(Calendar.MONTH);
    }

    // Get All Rows out of VMPDX with start and stop times
    messageWriter.trace("VSXReports.collectdata",
			new Object[] {vmpdxTable});
    Vector pdxRows;
    String pdxWhere = "WHERE D_TASK_DATE_FIRST IS NOT NULL";
    try { // catch database exceptions
    pdxRows = database.dbQuery(vmpdxTable,
				  vmpdxQueryColumnList,
				  pdxWhere);
    } catch (DBException e) {
    messageWriter.writeException(e);
    errbuf.append(messageWriter.format("VSXReports.dbcorrupt"));
    errmsg = errbuf.toString();
    throw new DBException(errmsg);
    }

    // Trace if the table has no data.  Assume that I_VSM_IDX will
    // be in all VMPDX tables if it exists.
    if (pdxRows == null || pdxRows.size() == 0 ||
	((Vector)pdxRows.elementAt(0)).elementAt(0) == null) {
	messageWriter.trace("VSXReports.emptytable",
			    new Object[] {vmpdxTable});
    }

    Vector ro = new Vector(2);
    Vector ro2 = new Vector(5);
    Vector ro3 = new Vector(10);
    try {
    // Loop through the VMPDX rows, one at a time, and store the data
    for (int ii = 0; ii < pdxRows.size(); ii++) {
      Vector row = (Vector)pdxRows.elementAt(ii);
      Integer vsm_idx = (Integer)row.elementAt(0);
      // Column 2 is I_VSM_SN and serves as the match key. Column 1, I_SHORT_NAME, may be null and
      // becomes "". Column 3 is I_VSM_TYPE.
      String shortName = (row.elementAt(2)).toString().trim();
      String sVSMsn = row.elementAt(3).toString();

      // short name column
      String sVsmSn;
      if (row.elementAt(1) == null)
        sVsmSn = "";
      else sVsmSn= row.elementAt(1).toString();

      // Get data from the VMCAP table for this task
      Vector capVec;
      try { // catch database exceptions
      // Only VMCAP tasks dated on or before today are considered.
      capVec = getCapData(vsm_idx, currentDate, database);
      } catch (DBException e) {
       messageWriter.writeException(e);
       errbuf.append(messageWriter.format("VSXReports.dbcorrupt"));
       errmsg = errbuf.toString();
       throw new DBException(errmsg);
       }

      // A VSM with no VMCAP data writes nothing.
      if (capVec != null && capVec.size() > 0) {
	// Get the columns
	Integer capVsmIdx = (Integer) capVec.elementAt(0);
	Integer capVsmTc = (Integer) capVec.elementAt(1);
	Integer capVsmFb = (Integer) capVec.elementAt(2);
	Integer capVsmCkd = (Integer) capVec.elementAt(3);
	Integer capVsmUnf = (Integer) capVec.elementAt(4);
	Date sTDate2 = (Date) capVec.elementAt(5);

	// Setup a new calendar
	Calendar sTDateCal = Calendar.getInstance();
	sTDateCal.setTime(sTDate2);
	sTDateCal.set(Calendar.AM_PM, 0);
	sTDateCal.set(Calendar.HOUR, 0);
	sTDateCal.set(Calendar.MINUTE, 0);
	sTDateCal.set(Calendar.SECOND, 0);
	sTDateCal.set(Calendar.MILLISECOND, 0);

	// Compute MONTH_DATE
	if (allkhvRows.size() == 0) {
	  // This is the first entry in table
	  ro3.removeAllElements();
	  ro3.addElement(runDate);
	  ro3.addElement(shortName);
	  ro3.addElement(sVsmSn);
	  ro3.addElement(sVSMsn);
	  ro3.addElement(capVsmTc);
	  ro3.addElement(capVsmFb);
	  ro3.addElement(capVsmCkd);
	  ro3.addElement(capVsmUnf);
	  ro3.addElement(sTDate2);
	  messageWriter.trace("VSXReports.inserttable",
	  new Object [] {vmkhcapTable, shortName, runDate});
	  database.dbInsert(vmkhcapTable,
			    vmkhcapInsertColumnList,
			    ro3);
	} else {
	  // Test for most recent entry in VMKHCAP
	  Date mkDate = (Date) ((Vector)allkhvRows.elementAt(
	    allkhvRows.size() - 1)).elementAt(0);
	  Calendar mkCal = Calendar.getInstance();
	  mkCal.setTime(mkDate);

	  // If the sql task is previous to current day, skip it
	  if (sTDateCal.before(midCal)) {
	    continue;
	  }

	  if (sTDateCal.equals(midCal)) { // equal dates
	    // Case of the same cal
	    if (sTDateCal.get(Calendar.MONTH) ==
	      mkCal.get(Calendar.MONTH)) {

              boolean match = false;
              // The match is on serial and current month key, and the first such row in query order decides.
              for (int y = 0; y < allkhvRows.size(); y++) {
                Vector row2 = (Vector)allkhvRows.elementAt(y);
		String shortName2 = row2.elementAt(1).toString().trim();
		Date curRowDate = (Date) row2.elementAt(2);
	        Calendar curRowCal = Calendar.getInstance();
	        curRowCal.setTime(curRowDate);
		curRowCal.set(Calendar.AM_PM, 0);
		curRowCal.set(Calendar.HOUR, 0);
		curRowCal.set(Calendar.MINUTE, 0);
		curRowCal.set(Calendar.SECOND, 0);
		curRowCal.set(Calendar.MILLISECOND, 0);

		if (shortName.equals(shortName2)
		    && runDate.equals(justDate.format((Date) row2.elementAt(0)))) {
		  // test for earlier task run and update row if so

		  if (curRowCal.before(sTDateCal)) {
		    ro2.removeAllElements();
		    ro2.addElement(capVsmTc);
		    ro2.addElement(capVsmFb);
		    ro2.addElement(capVsmCkd);
		    ro2.addElement(capVsmUnf);
		    ro2.addElement(sTDate2);

		    ro.removeAllElements();
		    ro.addElement(runDate);
		    ro.addElement(shortName);
		    messageWriter.trace("VSXReports.updatetable",
		    new Object [] {vmkhcapTable, capVsmIdx, runDate});
		    // The update key is month date plus serial, taken from ro.
		    database.dbUpdate(vmkhcapTable, vmkhcapUpdateColumnList,
		    	ro2, vmkhcapUpdateKeyList, null, ro);
		  }
		  match = true;
                  break;
		}
	      }


	      if (match == false) {
		// No match - have new sms
		ro3.removeAllElements();
		ro3.addElement(runDate);
		ro3.addElement(shortName);
		ro3.addElement(sVsmSn);
		ro3.addElement(sVSMsn);
		ro3.addElement(capVsmTc);
		ro3.addElement(capVsmFb);
		ro3.addElement(capVsmCkd);
		ro3.addElement(capVsmUnf);
		ro3.addElement(sTDate2);
		messageWriter.trace("VSXReports.inserttable",
		new Object [] {vmkhcapTable, shortName, runDate});
		database.dbInsert(vmkhcapTable,
				  vmkhcapInsertColumnList,
				  ro3);
	      }
	    } else {
	      // No row exists; have new month and new sms
 	      ro3.removeAllElements();
	      ro3.addElement(runDate);
	      ro3.addElement(shortName);
	      ro3.addElement(sVsmSn);
	      ro3.addElement(sVSMsn);
	      ro3.addElement(capVsmTc);
	      ro3.addElement(capVsmFb);
	      ro3.addElement(capVsmCkd);
	      ro3.addElement(capVsmUnf);
	      ro3.addElement(sTDate2);
	      messageWriter.trace("VSXReports.inserttable",
	      new Object [] {vmkhcapTable, shortName, runDate});
	      database.dbInsert(vmkhcapTable,
			  vmkhcapInsertColumnList,
			  ro3);
	    }
	  }
	}

	// Clears the VMPDX row once it is used; nothing reads it later.
	row.removeAllElements();
      }
    } // End of pdxRows loop
    } catch (DBException e) {
      messageWriter.trace("VSExpert.error.badDBAccess",
	new Object[] {"VMKHCAP"});
      messageWriter.writeException(e);
      errbuf.append(messageWriter.format("VSXReports.dbcorrupt"));
      errmsg = errbuf.toString();
      throw new DBException(errmsg);
    }

    messageWriter.traceExit("VSXCapHistKp.updateCapHistKp");
    Runtime.getRuntime().gc();
  }


  /**
   * Used by updateCapHistKp() method.
   *
   * Get data for a vsm_idx out of the VMCAP table from the latest task on or before the given date
   */
  public static Vector getCapData (Integer vsm_idx1, String thisDate, Database database) throws DBException {
    // Returns the six columns in the order below, or an empty Vector (never null) when VMCAP has
    // no matching task.
    Vector retVec = new Vector(6);

    Vector tables = new Vector(1);
    Vector columns = new Vector(6);
    columns.addElement("I_VSM_IDX");
    columns.addElement("Q_VSM_TOTAL_CAP");
    columns.addElement("Q_VSM_FB_TOT_GB");
    columns.addElement("Q_VSM_CKD_TOT_GB");
    columns.addElement("Q_VSM_UNFORMATD_GB");
    columns.addElement("D_TASK_DATE");
    tables.addElement("VMCAP");
    // For index 7 and "03/17/2000", this selects the row whose I_TASK_SEQ_IDX is the highest among
    // that VSM's tasks dated on or before 03/17/2000.
    String where = new StringBuffer("WHERE I_VSM_IDX = ").append(vsm_idx1).
	  append(" AND ").append(" I_TASK_SEQ_IDX = (SELECT MAX(I_TASK_SEQ_IDX)").
	  append(" FROM VMCAP WHERE I_VSM_IDX = ").append(vsm_idx1).
	  append(" AND ").append("D_TASK_DATE <= '").append(thisDate).
          append("' )").toString();

    Vector v1 = database.dbQuery(tables, columns, where);

    if (v1 != null && v1.size() > 0) {
      // Get the columns
      Vector c = (Vector)v1.elementAt(0);
      Integer vsm_idx = (Integer) c.elementAt(0);
      Integer vsmTc   = (Integer) c.elementAt(1);
      Integer vsmFb   = (Integer) c.elementAt(2);
      Integer vsmCkd  = (Integer) c.elementAt(3);
      Integer vsmUnf  = (Integer) c.elementAt(4);
      Date sTDate = (Date) c.elementAt(5);

    retVec.removeAllElements();
    retVec.addElement(vsm_idx);
    retVec.addElement(vsmTc);
    retVec.addElement(vsmFb);
    retVec.addElement(vsmCkd);
    retVec.addElement(vsmUnf);
    retVec.addElement(sTDate);
    return retVec;
    }
    // no data for this particular query
    retVec.removeAllElements();
    return retVec;
  }

}
