/*
 * Serves metric definitions from the ESSGGE_METRIC table via the inherited DBCache get, keyed on
 * METRICID. getMetricInfo fetches one row per requested id, trims its ten attribute values and
 * appends each to a per-column vector, so one index across all vectors gives one metric. It also
 * prints each trimmed id as it is looked up. getUniqTable independently drops repeated strings
 * from a vector while preserving first-seen order.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.coreimpl.DBCache;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Performance Mgmt cache of the metric definition table
 * 
 */
public class PMESSMetricCache extends DBCache {
        private static final String DB_TABLE =  "ESSGGE_METRIC";
	/**
	 * Lookup key for the cache; get(mid) resolves a metric by this single column.
	 */
	private static final String KEYS[] = {
		"METRICID" };
    public static final String METRICID= "METRICID";
    
	public static final String COLNAME = "COLNAME";
	public static final String YAXISTYPE = "YAXISTYPE";
	public static final String DBTABLE= "DBTABLE";
	public static final String RESKEY= "RESKEY";
	public static final String COMPLEVEL= "COMPLEVEL";
	public static final String DATATYPE= "DATATYPE";
	public static final String METRICTYPE= "METRICTYPE";
	public static final String ISTHRESH= "ISTHRESH";
	public static final String DISPRECIS= "DISPRECIS";
    public static final String SUMMRYTYPE= "SUMMRYTYPE";
    
	/**
	 * The ten attribute columns loaded by DBCache; getMetricInfo reads each by name, so adding a
	 * column here also needs a new vector there before it is returned.
	 */
	private static final String ATTRIBUTES[] = {  COLNAME, YAXISTYPE, DBTABLE, RESKEY,
                                                 COMPLEVEL, DATATYPE, METRICTYPE, 
                                                 ISTHRESH, DISPRECIS, SUMMRYTYPE };
    /**
     * Matches the ATTRIBUTES count and is used only to size the result Hashtable.
     */
    public static final int NUMDBCOLS = 10;

         // Handles writing message into log/trace file
	private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil(""); 

	private static final String copyright =
	"(c) Copyright Acme Systems 2002";

	/**
	 * class constructor.
	 */
	public PMESSMetricCache() throws DBException {
		super(DB_TABLE, KEYS, ATTRIBUTES);
	}

/**
 * Any failure aborts the whole call: lookup exceptions are logged with message GPC003127E and
 * rethrown, and a missing row raises PMException, so no partial table is returned. For an empty
 * vector the eleven entries are all empty vectors.
 */
public Hashtable getMetricInfo( Vector metricIds) throws Exception {
		String METHODNAME = "getMetricInfo";
				
		Hashtable row;
		Hashtable metricInfo = new Hashtable(NUMDBCOLS);
        int metricSize = metricIds.size();
		Vector MetricIdVec = new Vector(metricSize);
		Vector ColNameVec = new Vector(metricSize);
		Vector YaxisTypeVec = new Vector(metricSize);
		Vector DbTableVec = new Vector(metricSize);
		Vector ResKeyVec = new Vector(metricSize);
		Vector CompLevelVec = new Vector(metricSize);
		Vector DataTypeVec = new Vector(metricSize);
		Vector MetricTypeVec = new Vector(metricSize);
		Vector IsThreshVec = new Vector(metricSize);
		Vector DispPrecisVec = new Vector(metricSize);
		Vector SummryTypeVec = new Vector(metricSize);
	
        		
        for (int cnt=0; cnt<metricIds.size(); cnt++) {
			row  = null;
			String mid = "";
			try {
				// Only the trimmed id is looked up; MetricIdVec later receives the element as
				// given, spaces included. A cast or trim failure on a bad element is caught below,
				// where mid is still "" in the logged arguments.
				mid  = ((String)metricIds.elementAt(cnt)).trim();
                System.out.println("The metric string in PMESSMetriccache is"+ mid );
				row  = get(mid);	// get the DB row for this mid
			}
			catch (Exception e) {
                System.out.println("Exception getting info for metric " + metricIds.elementAt(cnt));
                e.printStackTrace();
                Object[] args = new Object[1];
                args[0] = mid;   
                PMGRMsg.writeLog('E',METHODNAME,this.getClass().getName(), "GPC003127E", args);
                PMGRMsg.writeTrace(METHODNAME,this.getClass().getName(), e);
                throw( e );
			}
								
			if (row != null) { 
				String colNameStr	= (String)row.get(COLNAME);
				String yaxisTypeStr	= (String)row.get(YAXISTYPE);
				String tableStr		= (String)row.get(DBTABLE);
				String resKeyStr	= (String)row.get(RESKEY);
				String compLevelStr	= (String)row.get(COMPLEVEL);
				String dataTypeStr	= (String)row.get(DATATYPE);
				String metricTypeStr= (String)row.get(METRICTYPE);
				String isThreshStr	= (String)row.get(ISTHRESH);
                String dispPrecisStr= (String)row.get(DISPRECIS);
				String summryTypeStr= (String)row.get(SUMMRYTYPE);

				MetricIdVec.addElement(metricIds.elementAt(cnt));
				// trim is called on each value without a null check, so a missing column value
				// throws NullPointerException out of the method, skipping the log and trace calls
				// used for lookup failures.
				ColNameVec.addElement(colNameStr.trim());
				YaxisTypeVec.addElement(yaxisTypeStr.trim());
				DbTableVec.addElement(tableStr.trim());
				ResKeyVec.addElement(resKeyStr.trim());
				CompLevelVec.addElement(compLevelStr.trim());
			    DataTypeVec.addElement(dataTypeStr.trim());
			    MetricTypeVec.addElement(metricTypeStr.trim());
			    IsThreshVec.addElement(isThreshStr.trim());
			    DispPrecisVec.addElement(dispPrecisStr.trim());
			    SummryTypeVec.addElement(summryTypeStr.trim());
			}
			else { // an unknown metric id rejects the whole request
				if (row == null) {
					System.out.println("Invalid performance metric id " + metricIds.elementAt(cnt));
					throw new PMException("GPC003148E");
				}   
			}
		} // for
		// All eleven vectors are put even when empty; the whole table is also printed to standard
		// output before returning.
		metricInfo.put(METRICID, MetricIdVec);	// add all elements as a hash
		metricInfo.put(COLNAME, ColNameVec);	
		metricInfo.put(YAXISTYPE, YaxisTypeVec);
		metricInfo.put(DBTABLE, DbTableVec);	
		metricInfo.put(RESKEY, ResKeyVec);	
		metricInfo.put(COMPLEVEL, CompLevelVec);	
		metricInfo.put(DATATYPE, DataTypeVec);
		metricInfo.put(METRICTYPE, MetricTypeVec);
        metricInfo.put(ISTHRESH, IsThreshVec);	
        metricInfo.put(DISPRECIS, DispPrecisVec);
		metricInfo.put(SUMMRYTYPE, SummryTypeVec);	
        
			
        System.out.println("GAUGE> test PMLSMetricCache.java hashtable metricinfo  = " + metricInfo );
		
		return metricInfo;
	}  // getMetricInfo 
    
	   /**
 	 * method to get the unique db table names from db table names
 	 */ 
    public Vector getUniqTable(Vector tables){
	    // Scans each later element against every kept one with case-sensitive equals and adds it
	    // only if unseen; [X, Y, X] gives [X, Y]. Empty input returns an empty vector, and every
	    // element after the first is printed.
	    Vector uniqTable = new Vector();
		String tempTable ="";
		int exist;
		if(tables.size()>0){
			   uniqTable.addElement((String)tables.elementAt(0));
			   for(int i=1;i<tables.size(); i++){
					exist = 0;
					tempTable = (String)(tables.elementAt(i));
					System.out.println("tempTable = " + tempTable);
					for(int j=0;j<uniqTable.size(); j++){
						if(tempTable.equals((String)uniqTable.elementAt(j))){
							exist = 1;
						}
					}
					if(exist==0){
						uniqTable.addElement(tempTable);
					}
			   }//for
			    return uniqTable;
		}
	  return uniqTable;
	 }// getUniqTable

}	// PMESSMetricCache
