package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.coreimpl.DBCache;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Cache for metric information.
 * <p>
 * <br><em>Purpose:</em> Retrieve metric attributes
 * <p>
 * <p>
 * <br><em>Description:</em> Retrieves metric attributes, and organizes
 * and returns those attributes in a Hashtable.
 *
 * Each metric should have:
 *    COLNAME   - database table column name used to display a metric value
 *    YAXISTYPE - Label for y-axis of plot
 *    DBTABLE   - Indicates the database table containing the metric data
 *    RESKEY    - Name of the field used as the resource key. This
 *                field contains residuals that complete the metric ID.
 *                 examples: A device ip, VOLUME_ID, ARRAY ID, MANMDSK_ID,
 *                           VDISK ID, etc.
 *    COMPLEVEL - Component name used to generate metric ID.
 *                A component is something like a volume, managed disk,
 *                manage disk group, etc.
 *    DATATYPE  - Type of data used in metric (Integer, etc.)
 *    METRICTYPE- Calculation that must be performed on the column values
 *                to arrive at the value that is to be displayed.
 *    ISTHRESH  - Whether or not a Threshold can be set for the corresponding
 *                metric. valid value: 'Y' or 'N'
 *    DISPRECIS - Display precision
 *    SUMMRYTYPE- Summary type
 * <p>
 */

public class PMNPMetricCache extends DBCache
{
        // NP metric table //
/**
* Metric database table name.
*/
        private static final String DB_TABLE = "NPGGE_METRIC";

        // metric table column names //
        private static final String[] KEYS  = {"METRICID"};

/**
* Key into cache for metric ID.
*/
    public static final String METRICID = "METRICID";
/**
* Key into cache for column name.
*/
    public static final String COLNAME = "COLNAME";
/**
* Key into cache for y-axis type.
*/
    public static final String YAXISTYPE = "YAXISTYPE";
/**
* Key into cache for table name.
*/
    public static final String DBTABLE = "DBTABLE";
/**
* Key into cache for resource key.
*/
    public static final String RESKEY = "RESKEY";
/**
* Key into cache for component level for resource key.
*/
    public static final String COMPLEVEL = "COMPLEVEL";
/**
* Key into cache for data type.
*/
    public static final String DATATYPE = "DATATYPE";
/**
* Key into cache for metric type.
*/
    public static final String METRICTYPE = "METRICTYPE";
/**
* Key into cache for threshold enabled/disabled.
*/
    public static final String ISTHRESH = "ISTHRESH";
/**
* Key into cache for display precision.
*/
    public static final String DISPRECIS = "DISPRECIS";
/**
* Key into cache for summary type.
*/
    public static final String SUMMRYTYPE = "SUMMRYTYPE";

        /**
         * Ten attribute columns returned per cached row; NUMDBCOLS mirrors this count.
         */
        private static final String[] ATTRIBUTES = {COLNAME, YAXISTYPE, DBTABLE,
                                                  RESKEY, COMPLEVEL, DATATYPE,
                                                  METRICTYPE,ISTHRESH,DISPRECIS,SUMMRYTYPE};

	/**
	 * Used only as an initial capacity here; the returned table holds eleven entries, the ten
	 * attributes plus METRICID.
	 */
	public static final int NUMDBCOLS = 10;
	//metric table for attributes to return in hashtable

	private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");

	private static final String copyright =
           "(c) Copyright Sample Vendor 2002";

        public PMNPMetricCache() throws DBException
        {
                // Rows are cached by METRICID, the single key column, and carry the ten attributes
                // above.
                super(DB_TABLE, KEYS, ATTRIBUTES);
        }

/**
 * Method:       getMetricInfo
 * <p>
 * Description:  Organizes metric data for return to caller.   
 *
 * @param	Vector metricID a list of metric IDs for the desired metrics
 * @return	Hashtable hashMetricInfo -  a list of attributes for the desired 
 *                                      metrics.
 * 	
 * @see		com.ibm.storage.storwatch.pmgr.PMNPMetricCache#get()
 */
public Hashtable getMetricInfo(Vector metricID) throws Exception
{
        // Returns one Vector per attribute, where the same index refers to the same metric in all
        // of them. An empty input gives eleven empty Vectors.
        int numMetrics = metricID.size();
	Hashtable hashMetricInfo   = new Hashtable(NUMDBCOLS);
	Vector metricIdVec         = new Vector(numMetrics);
	Vector colNameVec          = new Vector(numMetrics);
	Vector yAxisTypeVec        = new Vector(numMetrics);
        Vector dbTableVec          = new Vector(numMetrics);
	Vector resKeyVec           = new Vector(numMetrics);
	Vector compLevelVec        = new Vector(numMetrics);
	Vector dataTypeVec         = new Vector(numMetrics);
	Vector metricTypeVec       = new Vector(numMetrics);
	Vector isThreshVec         = new Vector(numMetrics);
	Vector dispPrecisVec       = new Vector(numMetrics);
	Vector summryTypeVec       = new Vector(numMetrics);
	String metricId            = null;
	

        for (int i = 0; i < metricID.size(); i++)
        {

		Hashtable metricInfo = null;
                String colName;
                String yAxisType;
                String dbTable;
                String resKey;
                String compLevel;
                String dataType;
                String metricType;
                String isThresh;
                String dispPrecis;
                String summryType;
                metricId = "";
                // A lookup failure is logged with the trimmed ID, or "" if it failed before
                // trimming, and rethrown, ending the whole call.
                try
                {
			// repeats for each metric id
			metricId     = ((String) metricID.elementAt(i)).trim();
			metricInfo   = get(metricId);
		}
		catch (Exception e)
		{
			System.out.println(
		        "Exception getting info for metric " + 
			 metricID.elementAt(i) );
			e.printStackTrace();
			PMGRMsg.writeLog('E',"getMetricInfo",
				this.getClass().getName(),
				 "GPC003127E",new Object[] {metricId});

			// Write Exception to TRACE
			PMGRMsg.writeTrace(
                    "getMetricInfo",this.getClass().getName(), e);
			throw e;
		}
        if(metricInfo != null)
        {
		// Every attribute is trimmed below, so a null column value throws NullPointerException
		// there.
		colName       = (String) metricInfo.get(COLNAME);
		yAxisType     = (String) metricInfo.get(YAXISTYPE);
		dbTable       = (String) metricInfo.get(DBTABLE);
		resKey        = (String) metricInfo.get(RESKEY);
		compLevel     = (String) metricInfo.get(COMPLEVEL);
		dataType      = (String) metricInfo.get(DATATYPE);
		metricType    = (String) metricInfo.get(METRICTYPE);
		isThresh      = (String) metricInfo.get(ISTHRESH);
		dispPrecis    = (String) metricInfo.get(DISPRECIS);
		summryType    = (String) metricInfo.get(SUMMRYTYPE);

		// The ID is stored as passed while the lookup used the trimmed form; e.g. " M1 " is looked
		// up as "M1" but returned as " M1 ".
		metricIdVec.addElement(metricID.elementAt(i));
		colNameVec.addElement(colName.trim());
		yAxisTypeVec.addElement(yAxisType.trim());
        	dbTableVec.addElement(dbTable.trim());
		resKeyVec.addElement(resKey.trim());
		compLevelVec.addElement(compLevel.trim());
		dataTypeVec.addElement(dataType.trim());
		metricTypeVec.addElement(metricType.trim());
		isThreshVec.addElement(isThresh.trim());
		dispPrecisVec.addElement(dispPrecis.trim());
		summryTypeVec.addElement(summryType.trim());
        }
        else if(metricInfo == null)
	{
		// An unknown ID aborts the whole call with PMException; no partial result is returned.
		System.out.println(
		       "Invalid performance metric id "+metricID.elementAt(i));
		throw new PMException ("GPC003148E");
	}
      	} // End for i


	hashMetricInfo.put(METRICID, metricIdVec);
        hashMetricInfo.put(COLNAME, colNameVec);
        hashMetricInfo.put(YAXISTYPE, yAxisTypeVec);
        hashMetricInfo.put(DBTABLE, dbTableVec);
        hashMetricInfo.put(RESKEY, resKeyVec); 
        hashMetricInfo.put(COMPLEVEL, compLevelVec);
        hashMetricInfo.put(DATATYPE, dataTypeVec);
        hashMetricInfo.put(METRICTYPE, metricTypeVec);
        hashMetricInfo.put(ISTHRESH, isThreshVec);
        hashMetricInfo.put(DISPRECIS, dispPrecisVec);
        hashMetricInfo.put(SUMMRYTYPE, summryTypeVec);

	System.out.println(
	 "GAUGE> test PMLSMetricCache.java hashtable metricinfo  = "+hashMetricInfo);

        return hashMetricInfo;
}

/**
 * Method:       getUniqTable
 * <p>
 * Description:  Gets a list of unique database table names (corresponding
 *               to metrics previously selected by the user). 
 *
 * @param	Vector selectedMetricID   List of metric IDs for user-selected
 *                                        (and validated) metrics 
 *
 * @return      Vector metricTables       -- list of unique metric tables
 */
	public Vector getUniqTable(Vector selectedMetricID)
	{
		// Removes repeats from the given list, keeping first-occurrence order, e.g. [A, B, A, C]
		// gives [A, B, C]. Strings are compared exactly as passed; nothing is looked up. An empty
		// list gives an empty Vector.
		Vector metricTables = new Vector();
		String tempTable = "";
		if (selectedMetricID.size() > 0)
		{
			metricTables.addElement((String)selectedMetricID.elementAt(0));
			for(int k=1; k<selectedMetricID.size(); k++)
			{
				int uniqTable = 0;
				tempTable = (String)selectedMetricID.elementAt(k); 
				System.out.println("tempTable = " + tempTable);

				// Scans all kept entries without stopping at a match, so cost grows with the
				// square of the list size.
				for(int j=0; j<metricTables.size(); j++)
				{
					if (tempTable.equals((String)metricTables.elementAt(j)))
					{
						uniqTable = 1;
					}
				}  // end for j
				if (uniqTable == 0)
				{
					metricTables.addElement(tempTable);
				}
			} //end for k
		}
		return metricTables;
	}

}
