/*
 * Caches rows of the LSGGE_METRIC table keyed by METRICID through DBCache, and turns a list of
 * metric IDs into column-wise vectors. getMetricInfo looks each ID up with the inherited get,
 * stops with an exception at the first ID that fails or is not found, and otherwise returns one
 * Vector per column. getUniqTable is a separate helper that drops repeated names from a list.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.coreimpl.DBCache;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents the LSGGE_METRIC cache. The LSGGE metric ID is
 * the key, the value is an attribute-value pairs for the rest of the fields
 */
public class PMLSMetricCache extends DBCache {

  private static final String DB_TABLE = "LSGGE_METRIC";

  private static final String[] KEYS = { "METRICID" };

  public static final String
    METRICID = "METRICID",
    COLNAME = "COLNAME",
    YAXISTYPE = "YAXISTYPE",
    DBTABLE = "DBTABLE",
    RESKEY = "RESKEY",
    COMPLEVEL = "COMPLEVEL",
    DATATYPE = "DATATYPE",
    METRICTYPE = "METRICTYPE",
    ISTHRESH  = "ISTHRESH",
    DISPRECIS  = "DISPRECIS",              
    SUMMRYTYPE = "SUMMRYTYPE";

  	/**
  	 * Columns read for each metric besides the key; NUMDBCOLS equals the length of this array, 10.
  	 */
  	private static final String[] ATTRIBUTES = {
    	  COLNAME, YAXISTYPE, DBTABLE, RESKEY, COMPLEVEL, DATATYPE,
	  METRICTYPE, ISTHRESH, DISPRECIS, SUMMRYTYPE
	  };
  
  	public static final int NUMDBCOLS = 10;

  	static private PMGRMessagesUtil PMGRMsg =
		new PMGRMessagesUtil("");
		

  	private static final String copyright = "(c) Copyright Example Vendor 2002";

	public PMLSMetricCache() throws DBException {
		super(DB_TABLE,KEYS,ATTRIBUTES);
	}

	  /**
	   * Look up the metric(s) in the data cache. An unknown metric ID
	   * causes a PMException.
	   *
	   * @param metricIDs IDs of the metric to get info for 
	   * @return A Hashtable with multiple keys - one for each of
	   *    the NUMDBCOLS columns. Each maps to a vector of corresponding items
	   */
  public Hashtable getMetricInfo(Vector metricIDs) throws Exception {
    // Every result vector is sized to the number of IDs; an empty input returns eleven empty
    // vectors, METRICID plus the ten attribute columns.
    int len = metricIDs.size();
    Hashtable info = new Hashtable(NUMDBCOLS);
    Vector metricidVec = new Vector(len);
    Vector ColName = new Vector(len);
    Vector YAxisType = new Vector(len);
    Vector DBTable = new Vector(len);
    Vector ResKey = new Vector(len);
    Vector CompLevel = new Vector(len);
    Vector DataType = new Vector(len);
    Vector MetricType = new Vector(len);
    Vector IsThresh = new Vector(len);
    Vector DispRecis = new Vector(len);
    Vector SummryType = new Vector(len);     
    for (int i=0;i<metricIDs.size();i++) {
      Hashtable metricInfo = null;
      // Starts empty so the log parameter is defined even if the cast or trim throws before id is
      // assigned.
      String id = "";
      try {
        id = ((String)metricIDs.elementAt(i)).trim();
        // IDs are trimmed before lookup, so " 42 " and "42" find the same row.
        metricInfo = super.get(id);
      } catch (Exception ex) {
        System.out.println("Exception getting info for metric "+metricIDs.elementAt(i));
        ex.printStackTrace();
	Object[] errParm = {id};
	PMGRMsg.writeLog('E', "getMetricInfo", this.getClass().getName(), "GPC003127E", errParm);
        PMGRMsg.writeTrace("getMetricInfo", this.getClass().getName(), ex);
        // The failure is logged with message GPC003127E and rethrown, so the whole call aborts and
        // no partial result is returned.
        throw ex;
      }
      if (metricInfo != null) {
        String col = (String)metricInfo.get(COLNAME);
        String ytyp = (String)metricInfo.get(YAXISTYPE);
        String dbt = (String)metricInfo.get(DBTABLE);
        String rkey = (String)metricInfo.get(RESKEY);
        String lvl = (String)metricInfo.get(COMPLEVEL);
        String dtyp = (String)metricInfo.get(DATATYPE);
        String mtyp = (String)metricInfo.get(METRICTYPE);
        String isthr = (String)metricInfo.get(ISTHRESH);
	String dsprecis = (String)metricInfo.get(DISPRECIS);
	String summry = (String)metricInfo.get(SUMMRYTYPE);
        // Add this metric's info to the vectors for the composite
        // hashtable.
        metricidVec.addElement(metricIDs.elementAt(i));
	ColName.addElement(col.trim());
	YAxisType.addElement(ytyp.trim());
	DBTable.addElement(dbt.trim());
	ResKey.addElement(rkey.trim());
	CompLevel.addElement(lvl.trim());
	DataType.addElement(dtyp.trim());
	MetricType.addElement(mtyp.trim());
	IsThresh.addElement(isthr.trim());
	DispRecis.addElement(dsprecis.trim());
	SummryType.addElement(summry.trim());          
      } else if (metricInfo == null) {
        System.out.println("Invalid SVC performance metric id "+metricIDs.elementAt(i));
	// An ID with no cached row ends the call with PMException GPC003148E, and the rows already
	// gathered are discarded.
	throw new PMException("GPC003148E");
      }
    }
    info.put(METRICID, metricidVec);
    info.put(COLNAME, ColName);
    info.put(YAXISTYPE, YAxisType);
    info.put(DBTABLE, DBTable);
    info.put(RESKEY, ResKey);
    info.put(COMPLEVEL, CompLevel);
    info.put(DATATYPE, DataType);
    info.put(METRICTYPE, MetricType);
    info.put(ISTHRESH, IsThresh);
    info.put(DISPRECIS, DispRecis);
    info.put(SUMMRYTYPE, SummryType);          
    System.out.println("GAUGE> test PMLSMetricCache.java hashtable metricinfo  = " + info);
    return info;
  }
  
  
	  /**
	   * Returns the distinct strings in order of first appearance, compared with equals so case
	   * matters; for [A, B, A, C] it returns [A, B, C], and an empty input gives an empty vector.
	   * Each element must be a String.
	   */
	  public Vector getUniqTable(Vector tables) {
	    // only include each db table once in the table list
	    String tempTable = "";
	    Vector dbTables = new Vector();
	    if(tables.size() > 0) {
	    	dbTables.addElement((String)tables.elementAt(0));	
		    for (int k=1; k<tables.size(); k++) {
		      boolean inVec=false;
		      tempTable = (String)tables.elementAt(k);
		      System.out.println("tempTable = " + tempTable);
		      
		      // Linear scan of the names kept so far, so the cost grows with the square of the
		      // list size.
		      for (int q = 0; q < dbTables.size(); q++)
		      {
		      	if (tempTable.equals((String)dbTables.elementAt(q)))
		      		inVec = true;
		      }
		      
		      if (!inVec) {
		        dbTables.addElement(tempTable);
		      }
		    }
	    }
	    return dbTables; 
	  }

}
