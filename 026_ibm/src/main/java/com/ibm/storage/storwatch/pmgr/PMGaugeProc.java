/*
 * Turns a panel's performance-report selection into a database query and returns the result rows
 * as display strings. execute reads the chosen metric keys from the panel DataView, adds
 * time-level and hardware-level keys, and asks the shared PmgrApplication.pmetricinfo for the
 * matching table and column names. It builds the WHERE clause from a join clause plus
 * buildWhereClause, then queries through a Database from APIFactory and drops that database in a
 * finally block. SaveIntoStringVector formats the rows, reading the same pmetricinfo metadata so
 * types and precisions line up with the query columns. The returned Hashtable holds either an
 * "INFO" error message or a "REPORT_DATA_VIEW" DataView.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.central.api.DataView;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.PMFunctionProcessor;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Instance state is only the trace flag, the locale and the resource bundle, all set at
 * construction; everything a request needs lives in locals of execute.
 */
public class PMGaugeProc implements PMServiceConstants, PMFunctionProcessor {
	/**
	 * Gates only the entry and exit messages; most other println calls in this class print
	 * whatever its value.
	 */
	private boolean traceFlag = true;
	
	private Locale loc = APIFactory.getInstalledLocale();
	
	/**
	 * Loaded once per instance for the installed locale; ResourceBundle.getBundle throws
	 * MissingResourceException when no bundle is found, so construction fails in that case.
	 * SaveIntoStringVector uses it to translate heading keys.
	 */
	private ResourceBundle rBundle = ResourceBundle.getBundle("com.ibm.storage.storwatch.pmgr.resources.PMResourceBundle", loc);

  /**
   * requestInfo must map "PANEL_DATA_VIEW" to a DataView whose first instance is a PMPanelPerfSel.
   * Every early return puts only an "INFO" message starting with "ERROR:"; the success path puts
   * only "REPORT_DATA_VIEW".
   */
  public Hashtable execute(Hashtable requestInfo) {
  	if (traceFlag) {
  		System.out.println("Entered PMReportProc -- execute()");
  	}
      	
    Hashtable resultObj = new Hashtable();
  	
    DataView panelDataView = (DataView)requestInfo.get("PANEL_DATA_VIEW");
  	// Only element 0 is used; any other type there ends in a ClassCastException that is not caught
  	// here.
  	PMPanelPerfSel panelInstance = (PMPanelPerfSel)panelDataView.getInstance()[0];
  	
	  // The report name matters only at the query step: "capreport" is queried without the built
	  // WHERE clause.
	  String report = panelInstance.getReport();
  	Database database = null;
        	
  	// Record column keys
        
  	Vector vecColumnKeys = new Vector();
  	// The empty Vector from the line above is discarded and replaced by the panel's own vector,
  	// which must not be null.
  	vecColumnKeys = panelInstance.getColKeys();
  	System.out.println("UsercolKeys vector = " + vecColumnKeys.toString());
  	
  	// With no metric selected the request ends here with a user message, before any metadata
  	// lookup or database access.
  	if (vecColumnKeys.size() == 0) {
  		 resultObj.put("INFO","ERROR: Please select one or more metrics to generate performance report");
  		 return resultObj;
  	}
  	
  	// Add Time Level and Hardware Level column keys
  	
  	String timeLevel = panelInstance.getLevel();
  	String hLevel = panelInstance.getHWLevel();
  	String hKey = "";
  	
  	String prefix = "";
  	
  	
  	Vector tVector = new Vector();
  	
  	// Sample level prefixes every metric key with "S_" and uses "S_VOLUME" as the volume key; hour
  	// level keeps keys bare and uses "H_VOLUME". Example: TL_SAMPLE, HL_VOLUME and keys [A, B]
  	// give addCol calls with "TL_SAMPLE" and "S_VOLUME", then S_A and S_B. For any other hardware
  	// level hKey stays "" and is still passed to addCol.
  	if (timeLevel.equals("TL_SAMPLE")) {
  		prefix = "S_";
  		if (hLevel.equals("HL_VOLUME"))
  			hKey = "S_VOLUME";
  	}
  	else if (timeLevel.equals("TL_HOUR")) {
  		if (hLevel.equals("HL_VOLUME"))
  			hKey = "H_VOLUME";
  	}

  	
  	// Order matters: the time and hardware keys come first and the metric keys after, and this
  	// same tVector drives both the metadata lookup for the query and the headings, types and
  	// precisions in SaveIntoStringVector, so column j means the same thing in both.
  	tVector = PMGaugeUtil.addCol(tVector,timeLevel);
  	tVector = PMGaugeUtil.addCol(tVector,hKey);
    	for (int i=0; i<vecColumnKeys.size(); i++) {
    		tVector.addElement(prefix + (String)vecColumnKeys.elementAt(i));
  	}
  	
  	
  	System.out.println("colKeys vector = " + tVector.toString());
  	
  	// Build the list of tables, columns, etc. needed for the report
  	
  	PMColumnInfo pmetricinfo = PmgrApplication.pmetricinfo;
    // A null metadata object is only logged here; the call below then runs inside the try.
    if (pmetricinfo == null) {
    	System.out.println("colInfo = null");
    } 
    System.out.println("After initialize colInfo obj");
    Hashtable hashVec = new Hashtable();
    
    // Any exception from the metadata lookup is reported to the user as a problem with the column
    // key list.
    try {
      // Get all the info related to the report whose cols are in tVector
      hashVec = pmetricinfo.getReportInfoVec(tVector);
      System.out.println("got the hashtable obj");
    } catch (Exception e) {
    	resultObj.put("INFO","ERROR: Please check the list of column keys");
      System.out.println("Problem in getting the Report info for this list of colKeys");
      System.err.println(e);
      return resultObj;
    }
    
	  // Extract the column names (used in query) to colList vector
	 
	  Vector colList = (Vector) hashVec.get("metricnameVec");
      // "metricnameVec" becomes the select list; "dbtableVec" holds the table for each column, so
      // names can repeat before getUniqTable reduces them.
      System.out.println("colList vector = " + colList.toString());
      
      // Extract the table names (used in from clause of query) to tableList vector
      
      Vector tableList = (Vector) hashVec.get("dbtableVec");
      System.out.println("repTables vector = " + tableList.toString());
      
      // uniqTable - contains no duplicate table names
      Vector uniqTable = pmetricinfo.getUniqTable(tableList);
      
      // Put uniqTable vector into a String array uniqTabArr
      String [] uniqTabArr = new String[uniqTable.size()];
      // copyInto needs an array at least as long as the vector, which the exact sizing on the
      // previous line guarantees.
      uniqTable.copyInto((Object[]) uniqTabArr);
  	
      // Build the join where clause using the keys from different tables in uniqTabArr
  	  String joinWhereClause = " where ";
      // The join conditions are appended after " where "; buildWhereClause later compares the
      // whole string with " where " to decide whether its own conditions need a leading " AND ".
      try {
      	  joinWhereClause = joinWhereClause + PMGaugeUtil.buildJoinWhereClause(uniqTabArr);
      	  System.out.println("After back from buildJoinWhereClause");
	  // Only the array is cleared; the uniqTable vector is still passed to dbQuery below.
	  uniqTabArr = null;
      } catch (Exception e) {
      	resultObj.put("INFO", "ERROR: Problem in building the join where clause");
          System.out.println("ERROR: Problem in building the join where clause");
          System.err.println(e);
          return resultObj;
      }
            
      // Build the Where clause depending upon user inputs
      
      String whereClause;
      try {
      	  // The ParseException catch must precede the general Exception catch, since Java rejects
      	  // a catch for a subtype after its supertype; that split gives date errors their own
      	  // message.
      	  whereClause = buildWhereClause(joinWhereClause, panelInstance);
      }
      catch (java.text.ParseException e) {
      	resultObj.put("INFO", "ERROR: Invalid start date or end date");
          System.out.println("ERROR: Invalid start date or end date");
          System.err.println(e);
          return resultObj;
      }
      catch (Exception e) {
      	resultObj.put("INFO", "ERROR: Problem in building the complete where clause");
          System.out.println("ERROR: Problem in building the complete where clause");
          System.err.println(e);
          return resultObj;
      }
      // A null clause is turned into the same kind of user-facing error as a thrown exception.
      if (whereClause == null) {
      	resultObj.put("INFO", "ERROR: Problem in building the complete whereclause");
          System.out.println("Problem in building the complete whereclause");
      	return resultObj;
      }
      
  	  Vector dbQueryResult;
  	
      // Perform query to the database
  	  try {
  		    // The database is obtained inside the try so the finally block can drop it on every
  		    // later path.
  		    database = APIFactory.getDatabase(true);
  		    
  		    // The clause is still built and checked beforehand, so bad dates or hours stop a
  		    // "capreport" request too, even though its query ignores them.
  		    if("capreport".equals(report))
  		    	dbQueryResult = database.dbQuery(uniqTable, colList);
  		    else 
  		    	dbQueryResult = database.dbQuery(uniqTable, colList, whereClause);
  		    // A null result is only logged and processing continues; an empty vector ends the
  		    // request with a no-data message.
  		    if(dbQueryResult == null)
  		    	System.out.println("The db result is null");
  		    else {
  		    	if(dbQueryResult.size() == 0) {
  		    		System.out.println("NO RECORDS WHERE RETRIEVED FOR THIS REPORT");
  		    		resultObj.put("INFO", "ERROR: No data for the selected hardware component.");
  		    		return resultObj;
  		    	}
  		    	System.out.println("the database results is not empty->" + dbQueryResult.size());
  		    }
  	  } catch (Exception e) {	  		    
  		    e.printStackTrace();
  		    System.out.println("ERROR: Problem in querying data from the database");
  		    resultObj.put("INFO", "ERROR: Problem in querying data from the database");
  		    return resultObj;
  	  } finally {
  	    // Runs on every path out of the try, including the returns for empty results and for query
  	    // errors, so a database that was obtained is always dropped.
  	    if (database != null) {
  	      database.dbDrop();			  
  		} 
  	  }
  	  
  	  // DataView.setInstance takes an Object array, so the whole formatted row vector is wrapped
  	  // as its single element.
  	  Object[] vectObj = new Object[1];
  	  try {
      		// Call SaveIntoStringVector to convert the database query result into rows of strings
  		vectObj[0] = SaveIntoStringVector(dbQueryResult, tVector);
	} catch (java.text.ParseException e) {
		System.out.println("ERROR: Problem in parsing the date string to the correct display format");
	        resultObj.put("INFO", "ERROR: Problem in parsing the date string to the correct display format");
	        return resultObj;
  	  } catch(Exception e) {
  	      System.out.println("ERROR: Problem in saving the data into the vector of string");
  	      resultObj.put("INFO", "ERROR: Problem in saving the data into the vector of string");
              return resultObj;
  	  }
  	  
  	  // Create dataview for report
	  DataView dView = new DataView();
	  dView.setInstance(vectObj);
	  
	  // The panel's DataView is attached as an additional model, so the report view carries the
	  // original selection with it.
	  DataView[ ] additionalDV = new DataView[1];
	  additionalDV[0] = panelDataView;
	  dView.setData4additionalModels(additionalDV);
	  System.out.println("inside PMReportProc: before putting dataview");
	  resultObj.put("REPORT_DATA_VIEW", dView);
	  
	  if (traceFlag) {
		  System.out.println("Exit PMReportProc -- execute()");
	  }
	  
	  return resultObj;
  }
  
	 
	 
	 /***************************************************************************************************/
	 /*
	  * Function buildWhereClause 
	  * 
	  * Description: The function builds the where clause for all the queries
	  * Depending upon the time level and hardware level these where clauses will be different to some extent
	  *
	  * All the required info like StartDate, EndDate etc is taken from the panel selection object
	  */
	
	 public String buildWhereClause (String joinClause, PMPanelPerfSel panelInstance) throws java.text.ParseException, Exception {
	 	if (traceFlag) {
			 System.out.println("Entered PMReportProc -- buildWhereClause()");
		 }
		
	 String query;
		// query starts as the join clause from execute, " where " followed by any join conditions.
		query = joinClause;
		System.out.println("-->The where clause  after buildJoinWhereClause()->" + query);
		String report = panelInstance.getReport();
	  	String timeLevel, hLevel, sn;
	  	String fromDate, toDate, fromTime, toTime;
	  	int server;
	  	String sqlFromDate, sqlToDate;
	  	// Panel dates are read as MM/dd/yyyy and rewritten with PMGaugeUtil.sqlDateFormat for the
	  	// SQL literals; SimpleDateFormat is lenient by default, so out-of-range fields roll over
	  	// instead of failing.
	  	java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("MM/dd/yyyy");
	  	int cluster, adapter, disk, diskgroup;
	  	String loop;
	  	PMHWComponent pmhwcomp;
	  	
	  	// Get the required information from the panel selection object
	  	timeLevel = panelInstance.getLevel();
		sn = panelInstance.getServerSerialNum();
		server = panelInstance.getServer();
		hLevel = panelInstance.getHWLevel();
		pmhwcomp = panelInstance.getHwc();
		cluster = pmhwcomp.getCluster();
		adapter = pmhwcomp.getAdapter();
		loop = pmhwcomp.getLoop();
		diskgroup = pmhwcomp.getDiskGroup();
		disk = pmhwcomp.getDiskNumber();	
		fromDate = panelInstance.getStartDate();
		toDate = panelInstance.getEndDate();
		fromTime = panelInstance.getStartTime();
		toTime = panelInstance.getEndTime();
		
		try {
			// The ParseException is rethrown after its trace so execute can report it with the
			// date-specific message.
			sqlFromDate = PMGaugeUtil.sqlDateFormat.format(dateFormat.parse(fromDate));
			sqlToDate = PMGaugeUtil.sqlDateFormat.format(dateFormat.parse(toDate));
			System.out.println("fromDate= " + fromDate);
			System.out.println("toDate= " + toDate);
			System.out.println("sqlfromDate= " + sqlFromDate);
			System.out.println("sqltoDate= " + sqlToDate);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			throw e;
		}
	  	
		// Values are cut to their first two characters only when both are longer than two; "09:30"
		// and "17:00" become "09" and "17". If only one is long, neither is cut and the long one
		// then fails the digit check.
		if(fromTime.length() > 2 && toTime.length() > 2)
		{
			fromTime = fromTime.substring(0,2);
			toTime = toTime.substring(0,2);
			System.out.println("fromTime = " + fromTime);
			System.out.println("toTime = " + toTime);
		}
		
		// Trimming lets padded short values such as " 9" pass the digit check as "9".
		fromTime = fromTime.trim();
		toTime = toTime.trim();
		// Hour-level clauses insert these values unquoted, so only digit strings are allowed
		// through; the IllegalArgumentException reaches execute's general catch and produces the
		// generic where-clause message.
		if (!isHourValue(fromTime) || !isHourValue(toTime)) {
			throw new IllegalArgumentException("Invalid start time or end time");
		}
		
		
		System.out.println(">>In PMReportProc Request params:");
		System.out.println("reportName = " + report);
		System.out.println(": timeLevel = " + timeLevel);
		System.out.println(": hLevel = " + hLevel);
		System.out.println(": serverSN = " + sn);
		System.out.println(": serverIndex = " + server);
		System.out.println(": cluster = " + cluster);
		System.out.println(": adapter = " + adapter);
		System.out.println(": loop = " + loop);
		System.out.println(": diskgroup = " + diskgroup);
		System.out.println(": disk = " + disk);
		System.out.println(": fromDate = " + sqlFromDate);
		  System.out.println(": toDate = " + sqlToDate);
		  System.out.println(": fromTime = " + fromTime);
		  System.out.println(": toTime = " + toTime);
		
		// Escape quotes in values that are placed inside SQL string literals
		if (sn != null)
			sn = sn.replace("'", "''");
		if (loop != null)
			loop = loop.replace("'", "''");
		
		// Build the query basing upon what all fields are passed in the where clause appropriately
	  
		StringBuffer fromTimeBuf = new StringBuffer();
	  	// The buffers are filled only at sample level, where times are compared as quoted strings:
	  	// "09" becomes "09:00:00".
	  	StringBuffer toTimeBuf = new StringBuffer();
	  	String prefix = "";
	  	
		if(timeLevel.equals("TL_SAMPLE")) {
	  		fromTimeBuf.append(fromTime).append(":00:00");
	  		toTimeBuf.append(toTime).append(":00:00");
			System.out.println("fromTimeBuf = " + fromTimeBuf.toString());
			System.out.println("toTimeBuf = " + toTimeBuf.toString());
		}
		// At hour level the prefix qualifies every column; for report "RDU" the adapter and
		// disk-group aliases are checked first so they win over the generic ones. A hardware level
		// with no match leaves the prefix "".
		if(timeLevel.equals("TL_HOUR")) {
			if(hLevel.equals("HL_ADAPTER") && report.equals("RDU"))
				prefix = "VPHAD.";
		else if(hLevel.equals("HL_DISKGROUP") && report.equals("RDU"))
				prefix = "VPHAR.";
		else if(hLevel.equals("HL_CLUSTER"))
				prefix = "VPHCLCAC.";
		else if(hLevel.equals("HL_ADAPTER"))
				prefix = "VPHDACAC.";
		else if(hLevel.equals("HL_DISKGROUP"))
				prefix = "VPHARCAC.";
		else if(hLevel.equals("HL_VOLUME"))
				prefix = "VPHVOL.";	
	  	}
	  	
		try {
			String where = "";
		
			// Each branch adds " AND " only when the join part already holds conditions.
			// Hour-level branches filter on machine index, an inclusive date range and an
			// inclusive hour range, ordered by date then hour.
			if(hLevel.equals("HL_CLUSTER") && timeLevel.equals("TL_HOUR")) {
				System.out.println("PM> building the rest of the where clause for Cluster");
				if (query.equals(" where ")) /* do nothing */
					where = "";
				else 
					where = " AND ";
				
				query = query+where+prefix+"I_MACH_IDX = "+server+" AND "+prefix+"D_PR_DATE >="+"'" + sqlFromDate+ "'" +" AND "+prefix+"D_PR_DATE <="+"'"+ sqlToDate+ "'" +" AND "+prefix+"I_PR_HOUR >= "+fromTime+" AND "+prefix+"I_PR_HOUR <= "+toTime+" ORDER BY "+prefix+"D_PR_DATE, "+prefix+"I_PR_HOUR " ;
			}
			else if(hLevel.equals("HL_ADAPTER") && timeLevel.equals("TL_HOUR")) {
				System.out.println("PM> building the rest of the where clause for Device Adapter");
				if (query.equals(" where ")) /* do nothing */
					where = "";
				else 
					where = " AND ";
	    
				// Adapter adds the cluster number; each deeper hardware level below adds the
				// filters of the level above plus its own.
				query = query+where+prefix+"I_MACH_IDX = "+server+" AND "+prefix+"I_CLUSTER_NO = "+cluster+" AND "+prefix+"D_PR_DATE >="+"'" + sqlFromDate+ "'" +" AND "+prefix+"D_PR_DATE <="+"'"+ sqlToDate+ "'" +" AND "+prefix+"I_PR_HOUR >= "+fromTime+" AND "+prefix+"I_PR_HOUR <= "+toTime+" ORDER BY "+prefix+"D_PR_DATE, "+prefix+"I_PR_HOUR " ;
			}
			else if(hLevel.equals("HL_DISKGROUP") && timeLevel.equals("TL_HOUR")) {
				System.out.println("PM> building the rest of the where clause for Disk Group");
				if (query.equals(" where ")) /* do nothing */
					where = "";
				else 
					where = " AND ";
	  		
				query = query+where+prefix+"I_MACH_IDX = "+server+" AND "+prefix+"I_CLUSTER_NO = "+cluster
				+" AND "+prefix+"I_CARD_NO = "+adapter+" AND "+prefix+"I_LOOP_ID =" +"'"+loop+"'"+
				" AND "+prefix+"D_PR_DATE >="+"'" + sqlFromDate+ "'" +" AND "+prefix+"D_PR_DATE <="+"'"+ 
				sqlToDate+ "'" +" AND "+prefix+"I_PR_HOUR >= "+fromTime+" AND "+prefix+"I_PR_HOUR <= "+toTime+
				" ORDER BY "+prefix+"D_PR_DATE, "+prefix+"I_PR_HOUR ";
			}
			else if(hLevel.equals("HL_VOLUME") && timeLevel.equals("TL_HOUR")) {
				System.out.println("PM> building the rest of the where clause for Volume");
				if (query.equals(" where ")) /* do nothing */
					where = "";
				else 
					where = " AND ";
			
				// Volume also sorts by volume number so each hour's volumes appear together in a
				// stable order.
				query = query+where+prefix+"I_MACH_IDX = "+server+" AND "+prefix+"I_CLUSTER_NO = "+cluster+" AND "+
				prefix+"I_CARD_NO = "+adapter+" AND "+prefix+"I_LOOP_ID =" +"'"+loop+"'"+
				" AND "+prefix+"I_DISK_GRP_NO ="+diskgroup+" AND "+prefix+"I_DISK_NUM = "+disk+
				" AND "+prefix+"D_PR_DATE >="+"'" + sqlFromDate+ "'" +" AND "+prefix+"D_PR_DATE <="+"'"+ sqlToDate+ "'" +
				" AND "+prefix+"I_PR_HOUR >= "+fromTime+" AND "+prefix+"I_PR_HOUR <= "+toTime+
				" ORDER BY "+prefix+"D_PR_DATE, "+prefix+"I_PR_HOUR, "+prefix+"I_VOL_NUM";
			}
			else if(hLevel.equals("HL_CLUSTER") && timeLevel.equals("TL_SAMPLE")) {
				System.out.println("PM> building the rest of the where clause for Cluster sample");
				if (query.equals(" where ")) /* do nothing */
					where = "";
				else 
					where = " AND ";
		    
				// Sample-level branches filter on the quoted serial number instead of the machine
				// index. A sample qualifies when its begin or end date is in range, and when its
				// begin time is strictly between the bounds or its end time is at or after the
				// start and before the end.
				query = query+where+" M_MACH_SN = "+"'"+sn+"'"+" AND M_CLUSTER_N = "+cluster+" AND ( (PC_DATE_B >= "+
				"'" + sqlFromDate+ "'" +" and PC_DATE_B <= "+"'"+ sqlToDate+ "'"+")"+
				" or (PC_DATE_E >= "+"'" + sqlFromDate+ "'" +" and PC_DATE_E <= "+"'"+ sqlToDate+ "')"+" )"+
				" AND ( (PC_TIME_B > "+"'" + fromTimeBuf.toString()+ "'" +" and PC_TIME_B < "+ "'"+toTimeBuf.toString()+ "')" +
				" or (PC_TIME_E >= "+"'" + fromTimeBuf.toString()+ "'" +" and PC_TIME_E < "+"'"+ toTimeBuf.toString()+"') )"+
				" GROUP BY  PC_DATE_B, PC_TIME_B, PC_TIME_E" + 
				" ORDER BY PC_DATE_B, PC_TIME_B, PC_TIME_E" ;
			}
			else if (hLevel.equals("HL_ADAPTER") && timeLevel.equals("TL_SAMPLE")) {
				System.out.println("PM> building the rest of the where clause for DA sample");
				if (query.equals(" where ")) /* do nothing */
					where = "";
				else 
					where = " AND ";
		    	
				// Adapter samples add cluster, card number and the quoted loop id.
				query = query+where+" M_MACH_SN = "+"'"+sn+"'"+" AND M_CLUSTER_N = "+cluster+" AND M_CARD_NUM = "+adapter+
				" AND M_LOOP_ID = "+"'"+loop+"'"+
				" AND ( (PC_DATE_B >= "+"'" + sqlFromDate+ "'" +" and PC_DATE_B <= "+"'"+ sqlToDate+ "')"+
				" or (PC_DATE_E >= "+"'" + sqlFromDate+ "'" +" and PC_DATE_E <= "+"'"+ sqlToDate+ "') )"+
				" AND ( (PC_TIME_B > "+"'" + fromTimeBuf.toString()+ "'" +" and PC_TIME_B < "+"'"+ toTimeBuf.toString()+ "')"+ 
				" or (PC_TIME_E >= "+"'" + fromTimeBuf.toString()+ "'" +" and PC_TIME_E < "+"'"+ toTimeBuf.toString()+
				"') )"+
				" GROUP BY  PC_DATE_B, PC_TIME_B, PC_TIME_E" + 
				" ORDER BY PC_DATE_B, PC_TIME_B, PC_TIME_E" ;
			}
			else if (hLevel.equals("HL_DISKGROUP") && timeLevel.equals("TL_SAMPLE")) {
				System.out.println("PM> building the rest of the where clause for DG sample");
				if (query.equals(" where ")) /* do nothing */
					where = "";
				else 
					where = " AND ";
		    	
				// Disk-group samples add group and disk numbers; the filters match the
				// volume-sample branch, which differs only in grouping and ordering.
				query = query+where+" M_MACH_SN = "+"'"+sn+"'"+" AND M_CLUSTER_N = "+cluster+" AND M_CARD_NUM = "+adapter+
				" AND M_LOOP_ID = "+"'"+loop+"'"+" AND M_GRP_NUM = "+diskgroup+" AND M_DISK_NUM = "+disk+
				" AND ( (PC_DATE_B >= "+"'" + sqlFromDate+ "'"+" and PC_DATE_B <= "+"'"+sqlToDate+ "')"+
				" or (PC_DATE_E >= "+"'" + sqlFromDate+ "'" +" and PC_DATE_E <= "+"'"+ sqlToDate+ "') )"+
				" AND ( (PC_TIME_B > "+"'" + fromTimeBuf.toString()+ "'" +" and PC_TIME_B < "+"'"+ toTimeBuf.toString()+ "')"+ 
				" or (PC_TIME_E >= "+"'" + fromTimeBuf.toString()+ "'"+" and PC_TIME_E < "+"'"+ toTimeBuf.toString()+ "') )"+
				" GROUP BY  PC_DATE_B, PC_TIME_B, PC_TIME_E" + 
				" ORDER BY PC_DATE_B, PC_TIME_B, PC_TIME_E" ;
			}
			else if (hLevel.equals("HL_VOLUME") && timeLevel.equals("TL_SAMPLE")) {
				System.out.println("PM> building the rest of the where clause for Volume-Sample");
				if (query.equals(" where ")) /* do nothing */
					where = "";
				else 
					where = " AND ";
		    	
				// Grouping adds volume number and address, and ordering puts volume before the
				// times, so each date lists one volume's samples together.
				query = query+where+" M_MACH_SN = "+"'"+sn+"'"+" AND M_CLUSTER_N = "+cluster+" AND M_CARD_NUM = "+adapter+
				" AND M_LOOP_ID = "+"'"+loop+"'"+" AND M_GRP_NUM = "+diskgroup+" AND M_DISK_NUM = "+disk+
				" AND ( (PC_DATE_B >= "+"'" + sqlFromDate+ "'"+" and PC_DATE_B <= "+"'"+sqlToDate+ "')"+
				" or (PC_DATE_E >= "+"'" + sqlFromDate+ "'" +" and PC_DATE_E <= "+"'"+ sqlToDate+ "') )"+
				" AND ( (PC_TIME_B > "+"'" + fromTimeBuf.toString()+ "'" +" and PC_TIME_B < "+"'"+ toTimeBuf.toString()+ "')"+ 
				" or (PC_TIME_E >= "+"'" + fromTimeBuf.toString()+ "'"+" and PC_TIME_E < "+"'"+ toTimeBuf.toString()+ "') )"+
				" GROUP BY PC_DATE_B, PC_TIME_B, PC_TIME_E, M_VOL_NUM, M_VOL_ADDR" + 
				" ORDER BY PC_DATE_B, M_VOL_NUM, PC_TIME_B, PC_TIME_E" ;
			}
		} catch(Exception e)
		{
			// The exception is rethrown as is, so its type reaches execute unchanged.
			throw e;
		}
			  

		// When no level pair matched, the join clause is returned unchanged.
		System.out.println("The where clause is " + query);
		 if (traceFlag) {
			 System.out.println("Exit PCPerfReportProc -- buildWhereClause()");
		 }	
		  return query;
	  }

	 /**
	  * True only for a non-empty string made entirely of the ASCII digits 0 to 9: "07" passes,
	  * "7a" and "" fail. No range is checked, so "99" passes.
	  */
	 private static boolean isHourValue(String s) {
		 if (s == null || s.length() == 0)
			 return false;
		 for (int i = 0; i < s.length(); i++) {
			 char c = s.charAt(i);
			 if (c < '0' || c > '9')
				 return false;
		 }
		 return true;
	 }
 
	 /***************************************************************************************************/
	 /*
	  * Function
	  *   SaveIntoStringVector
	  * Description
	  *	Convert the database query result into rows of formatted strings
	  * Parameter(s)
	  *	Vector dbResultVector contains the rows returned by the query
	  *	Vector vColumns contains the column keys of the report
	  * Returns
	  * 	Vector whose first element holds the column headings, followed by one String[] per row
	  */
	
	 public Vector SaveIntoStringVector(Vector dbResultVector, Vector vColumns) 
	 						throws java.text.ParseException, Exception {
	 	System.out.println("Entered PMReportProc -- SaveIntoStringVector()");
		 Vector rows = new Vector();

	 	try {
			 // Sized from the column keys, but filled from the headings vector; any slot past that
			 // vector's length stays null.
			 String[] columnHeadings = new String[vColumns.size()];
			 // Called with the same key vector execute used for the query, so entry j of the type
			 // and precision vectors describes column j of every row.
			 Hashtable tempVec = PmgrApplication.pmetricinfo.getReportInfoVec(vColumns);
			 Vector vecHeadings = (Vector)tempVec.get("headingVec");
			 Vector vecColumnType = (Vector)tempVec.get("metrictypeVec");
			 Vector vecPrecision = (Vector)tempVec.get("disPreciVec");
			
			 //copy headings from vecHeadings to columnHeadings
			 for (int i=0; i<vecHeadings.size(); i++) {
				 // A heading key missing from the bundle throws MissingResourceException, which
				 // the outer catch rethrows to execute's generic handler.
				 columnHeadings[i] = rBundle.getString(vecHeadings.elementAt(i).toString().trim()); // will get latest resource from the rBundle object
		 	}

			 System.out.println("vecPrecision = " + vecPrecision.toString());

			 // Reverses the conversion in buildWhereClause: SQL-format dates from the rows are
			 // parsed and shown as MM/dd/yyyy.
			 java.text.SimpleDateFormat sqlDateParser = PMGaugeUtil.sqlDateFormat;
			 java.text.SimpleDateFormat pmDateFormat = new java.text.SimpleDateFormat("MM/dd/yyyy");

			 // The headings are always row 0, so the result has one more element than the query
			 // returned rows.
			 rows.addElement((Object[])columnHeadings);

			 for (int i=0; i<dbResultVector.size(); i++) {
				 Vector row = (Vector) dbResultVector.elementAt(i);
				 // Sized from the returned row, not from the column keys.
				 String[] rowStr = new String[row.size()];
				
				 for (int j=0; j<row.size(); j++) {				 
					 /* determine if the column value is float type, 
					  if so reformat to required decimal places before saving
					  into string vector
					*/

					String type = vecColumnType.elementAt(j).toString().trim();
					// Floats are shown with exactly the configured number of decimals through the
					// default-locale number format, which also groups digits: precision 2 and
					// 1234.5 give "1,234.50" in an English locale. The value must be a Double.
					if (type.equals("TYPE_FLOAT")) {
						String tmp=vecPrecision.elementAt(j).toString().trim();
						// A precision that is not an integer string throws NumberFormatException,
						// which ends the conversion through the outer catch.
						int precision = new Integer(tmp).intValue();
						
				 	  NumberFormat nf = NumberFormat.getNumberInstance();
			 	        nf.setMaximumFractionDigits(precision);
					nf.setMinimumFractionDigits(precision);
				rowStr[j] = nf.format(((Double)row.elementAt(j)).doubleValue());
					}

					else if (type.equals("TYPE_INTEGER")) {
						String tempStr = null;
						StringBuffer stringbuffer = new StringBuffer();
						String tmp=vecPrecision.elementAt(j).toString().trim();
						int precision = new Integer(tmp).intValue();
						
						// Integers are padded by text: precision 3 turns 42 into "42.000", and
						// precision 0 leaves "42".
						stringbuffer.append(((Integer)row.elementAt(j)).toString().trim());
						for(int x=0; x<precision; x++)
						{
							if(x == 0)
								stringbuffer.append(".0");
							else
								stringbuffer.append("0");
						}
						tempStr = stringbuffer.toString();
						rowStr[j] = tempStr;
					}

				// Convert the date to required format
					else if (type.equals("TYPE_DATE")) {
						// A date that does not fit the SQL format is rethrown as a ParseException
						// so execute reports the display-format message.
						String dataStr = row.elementAt(j).toString().trim();										
						try {
							String fmtDate = pmDateFormat.format(sqlDateParser.parse(dataStr));
							rowStr[j] = fmtDate;
						} catch (java.text.ParseException e) {
							e.printStackTrace();
							System.out.println("ERROR: date format");	
							throw e;
						}
					}
					else 
						{rowStr[j] = row.elementAt(j).toString().trim();
					}
				 }

				 // Prints a blank line for each converted row.
				 System.out.println("");
				 rows.addElement(rowStr);
			 }
	 		
	 	} catch (Exception e) {
 			// Rethrowing keeps the exception's type, so a ParseException still reaches execute's
 			// date-specific catch.
 			System.out.println("Exception in SaveIntoStringVector");
	 		throw e;
	 	}
	 	System.out.println("Exit PMReportProc -- SaveIntoStringVector()");
	 	return rows;
	 }
	 
	 /***************************************************************************************************/
	 /*
	  * Function
	  *   printToStdout
	  * Description
	  *	Print out result to stdout
	  * Parameter(s)
	  *	Vector rows contains rows of data for the report
	  * Returns
	  * 	None
	  */
	
	 public void printToStdout(Vector rows) {
		 if (traceFlag) {
			 System.out.println("Entered PMReportProc -- printToStdout()");
		 }

		 System.out.println("============ Begin Report Form ============");
			 System.out.println("Cap Report--Logical View");
			 // The header names fifteen columns, matching the fifteen positions read from each row
			 // below.
			 System.out.println("Nickname\tSerial Number\tRaid\tNon-Raid\tUndefined\tTotal Raw Cap\tFixed Block\tS/390\tUnformatted\tLogical Control Unit\tSCSI Hosts\tFC Hosts\tTotal GB\tS/390\tOpen Systems");
			 for (int j=0; j<rows.size(); j++) {
			 	// Each element must be a Vector with positions 0 and 1 holding Strings and
			 	// positions 2 to 14 holding Integers; anything else throws a ClassCastException.
			 	Vector vRow = (Vector) rows.elementAt(j);
				
				String nickname = ((String)vRow.elementAt(0)).toString();
				String serialNumber = ((String)vRow.elementAt(1)).toString();
				String raid = ((Integer)vRow.elementAt(2)).toString();
				String nonRaid = ((Integer)vRow.elementAt(3)).toString();
				String undefined = ((Integer)vRow.elementAt(4)).toString();
				String totalRawCap = ((Integer)vRow.elementAt(5)).toString();
				String fixedBlock = ((Integer)vRow.elementAt(6)).toString();
				String s390 = ((Integer)vRow.elementAt(7)).toString();
				String unformatted = ((Integer)vRow.elementAt(8)).toString();
				String lcu = ((Integer)vRow.elementAt(9)).toString();
				String scsiHosts = ((Integer)vRow.elementAt(10)).toString();
				String fcHosts = ((Integer)vRow.elementAt(11)).toString();
				String totalGb = ((Integer)vRow.elementAt(12)).toString();
				String s390Open = ((Integer)vRow.elementAt(13)).toString();
				String openSystems = ((Integer)vRow.elementAt(14)).toString();
			
			
				 // One line per row, with tabs between the values from raid onward.
				 System.out.println(nickname+serialNumber+"\t"+raid+"\t"+nonRaid+"\t"+undefined+"\t"+totalRawCap
						 +"\t"+fixedBlock+"\t"+s390+"\t"+unformatted+"\t"+lcu+"\t"+scsiHosts+"\t"+fcHosts+
						"\t"+totalGb+"\t"+s390Open+"\t"+openSystems);
			 }
		 System.out.println("============ End Report Form ============");

		 if (traceFlag) {
			 System.out.println("Exit PMReportProc -- printToStdout()");
		 }
	 }
	 
}
