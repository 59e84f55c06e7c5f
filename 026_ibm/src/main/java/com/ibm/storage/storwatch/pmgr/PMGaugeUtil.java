package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.MessageWriter;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class PMGaugeUtil {

  private Locale loc;
  private ResourceBundle rb, rbundle ;
  private static Hashtable requiredCols;
  public final static SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd") {
       public synchronized StringBuffer format(Date d, StringBuffer sb, FieldPosition p) { return super.format(d, sb, p); }
       public synchronized Date parse(String s, ParsePosition p) { return super.parse(s, p); }
  };
  private MessageWriter mw = null;

  public static final String copyright = "(c) Copyright Example Vendor 2000";

  /**
   * @@param : String [] tableNames
   * @return : String join clause
   * @desc : this method takes a list of table names and builds
   * 	a joing where clause for those tables.  PMdbtableBean keeps
   *	info about each table, which columns make up the row keys
   *	etc. for each table.
   */
   public static String buildJoinWhereClause(String [] tableNames) {
	   // Only key names shared by two tables produce a join term, and each term pairs an earlier
	   // table with a later one. A table that shares no key name with any other adds nothing to
	   // the clause.
	   System.out.println("-- Entered buildJoinWhereClause()");
	   String joinClause = "";
	   int maxTables = tableNames.length;
	   // An empty array returns "". A null array throws NullPointerException on length.
	   if (maxTables == 0) return joinClause;
		
	   StringBuffer joinWhere = new StringBuffer();
	   String [][] tableKeys = new String[maxTables][];
	   PMdbtableBean tableBean = null;
	   PMTableInfo infoTable;
	   tableBean = new PMdbtableBean();
	   System.out.println("initilize the infoTable");
	   infoTable = PmgrApplication.pmtableinfo;
	   // go through each table and build the key array
	   for (int i=0;i<maxTables;i++ ) {
		System.out.println("tableNames["+i+"] = "+tableNames[i]);
		if (infoTable == null)
			System.out.println("infoTable is null");
		System.out.println("before tableBean");
		tableBean = infoTable.getTableInfo(tableNames[i]);
		System.out.println("got tableBean bean obj");
		tableKeys[i]=tableBean.getKeyFields();
		System.out.println("tableKeys["+i+"].length = "+tableKeys[i].length);
	   }

	   // loop through each table and build the join clause
	   for (int i=0;i<maxTables;i++ ) {
		String tName = tableNames[i];
		for (int x=0; x < tableKeys[i].length; x++ ) {
			String keyName = tableKeys[i][x];
			if (keyName != null) {
				// see if a table after has the same key. If so,
				// add part to the join
				for (int d=i+1; d<maxTables; d++ ) {
					for (int y=0; y < tableKeys[d].length; y++ ) {
						String nestedTblKey = tableKeys[d][y];
						if ((nestedTblKey != null) && (nestedTblKey.equals(keyName))) {
							// set so where is correctly prepended
							if (joinWhere.length() > 0)
								joinWhere.append("AND ");
							joinWhere.append(tName + "." + keyName+"=").append(
								tableNames[d]+"."+nestedTblKey+" ");
							// The matched key of the later table is cleared so it is joined only
							// once. Example: with A(k1,k2), B(k1) and C(k1), the result is
							// "A.k1=B.k1 AND A.k1=C.k1 ", and B is not also joined to C. There is
							// no leading WHERE, and there is a trailing space.
							tableKeys[d][y] = null;
						}
					}
				}
			}
		}
	  }
	  joinClause = joinWhere.toString();
	  return joinClause;
  }

	/**
	 * Appends the required columns for key, in stored order, to scaleBean and returns that same
	 * vector. An unknown key leaves it unchanged. addRequiredCols must have run first, or
	 * requiredCols is null.
	 */
	public static Vector addCol(Vector scaleBean, String key)   {
		Vector reqCol = getRequiredCols(key);  
		if ((reqCol != null) && (reqCol.size() != 0)) {
			for (int i = 0; i < reqCol.size(); i++) {
				scaleBean.addElement(reqCol.elementAt(i));
			}
		} 
		else
			System.out.println("There is no required column");

		return scaleBean;
	}

     /**
     * @returns: none
     * @desc   : add required columns to the static hashtable requiredCols 
     */
    public static void addRequiredCols() {

	// Each call builds a new table and replaces the old one. Keys are level names and values are
	// ordered column lists.
	System.out.println("inside addRequiredCols() in PMReqProcUtil");

	//create a hashtable to keep the REQUIRED COLUMNS
	requiredCols = new Hashtable();

	// Break the following up into individual row Vectors
	// where each row is made up of individual columns
	// in an order specific to the row 
	
	// tl_hour, h_volumne, t_volume----------------------
	Vector reqCol1 = new Vector();	
	reqCol1.addElement("LV_DATE");
	reqCol1.addElement("HOUR_OF_DAY");
	requiredCols.put("TL_HOUR", reqCol1); 

	// h_hl_table requiredCols-----------------------------
	Vector reqCol2 = new Vector();
	reqCol2.addElement("LV_NUMBER");
	reqCol2.addElement("LV_SCSI_S390");
	requiredCols.put("H_VOLUME", reqCol2); 

	// tl_SAMPLE, S_VOLUME -------------------------------
	Vector reqCol3 = new Vector();
	reqCol3.addElement("S_LV_DATE");
	reqCol3.addElement("START_TIME");
	reqCol3.addElement("END_TIME");
	requiredCols.put("TL_SAMPLE", reqCol3); 

	// s_hl_table requiredCols--------------------------------
	Vector reqCol4 = new Vector();
	reqCol4.addElement("S_VOL_NUM");
	reqCol4.addElement("S_SCSI_S390");
	requiredCols.put("S_VOLUME", reqCol4); 

	System.out.println("inside addRequiredCols() in PMReqProcUtil: size=" + requiredCols.size());
	System.out.println("inside addRequiredCols() in PMReqProcUtil: reqCol=" + requiredCols.get("HL_VOLUME"));

    }

    /**
     * @@param : String  key
     * @returns: the required columns for the key, or null if there are none
     * @desc   : look up required columns in the static hashtable requiredCols 
     */
    public static Vector getRequiredCols(String key) {

	System.out.println("inside getRequiredCols() in PMReqProcUtil");
	System.out.println("inside getRequiredCols() in PMReqProcUtil:  key = " + key );

	// A null key throws NullPointerException, since Hashtable does not accept null keys.
	if ( requiredCols.get(key) != null ) {
	    // Returns the stored Vector itself, so callers that modify it change the table for later
	    // lookups.
	    return (Vector) requiredCols.get(key);
	} else {
	    System.out.println("In PMReqProcUtil: There is no required coulmn for this level") ;
	    return null;
	}
    }
}
