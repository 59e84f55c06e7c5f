package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.coreimpl.DBCache;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The wrapper class for VPMETINF table
 * 
 */
public class PMColumnInfo extends DBCache {
  
  //define table information;
  /**
   * Name of the object table
   */
  private static final String DB_TABLE = "VPMETINF";
  /**
   * primary keys array - internal name
   */
  private static final String[] KEYS = { "ID" };
  
  //define column names
  /**
   * Column in the database and parser tag names: Display name of metric
   */
  public static final String HEADING = "HEADING";
  /**
   * Column in the database and parser tag names: internal name of metric
   */
  public static final String METRICNAME = "METRICNAME";
  /**
   * Column in the database and parser tag names: metric type
   */
  public static final String METRICTYPE = "METRICTYPE";
  /**
   * Table name 
   */
  public static final String DBTABLE = "DBTABLE";
  /**
   * Summary type
   */
  public static final String SUMMARYTYPE = "SUMMARYTYPE";
  /**
   * Further VPMETINF columns, read by the report methods below.
   */
  public static final String THRESH_TYPE = "THRESH_TYPE";
  public static final String THRESH_CVALUE = "THRESH_CVALUE";
  public static final String THRESH_WVALUE = "THRESH_WVALUE";
  public static final String ENABLED = "ENABLED";
  public static final String DIS_PRECISION = "DIS_PRECISION";
  public static final String COLUMN_TYPE = "COLUMN_TYPE";
  public static final String IS_GAUGE = "IS_GAUGE";

  /**
   * Array of all attributes except the primary keys
   */
  private static final String[] ATTRIBUTES = { 
      HEADING, METRICNAME, METRICTYPE, DBTABLE, SUMMARYTYPE,
      THRESH_TYPE, THRESH_CVALUE, THRESH_WVALUE, ENABLED, DIS_PRECISION, COLUMN_TYPE, IS_GAUGE};
  //Copyright notice
  private static final String copyright = "(c) Copyright IBM Corporation 2002";

  /**
   * Constructor method for table VPMETINF: a wrapper class for that table
   * @exception DBException 
   *   DBException
   */  
   public PMColumnInfo() throws DBException {
      // Table name, key columns and attribute columns are handed to DBCache. Later lookups use
      // this.get(id), which must yield a Hashtable keyed by these column names.
      super(DB_TABLE, KEYS, ATTRIBUTES);
   }
   
   /**
    * get internal name,heading and metric type of each metric using vector of internal name
    * @param metricNames vector for metric internalname
    * @return hashtable, metric information: internalname; heading;metric
    */
   public Hashtable getReportInfoVec(Vector metricNames) {
       // Returns 13 parallel vectors keyed by the names put below. Index i in every vector belongs
       // to metricNames element i.
       Hashtable vecs = new Hashtable(12);
       Vector idVec = new Vector(metricNames.size());
       Vector headingVec = new Vector(metricNames.size());
       Vector metricnameVec = new Vector(metricNames.size());
       Vector metrictypeVec = new Vector(metricNames.size());
       Vector dbtableVec = new Vector(metricNames.size());
       Vector summarytypeVec = new Vector(metricNames.size());
       Vector threshTypeVec = new Vector(metricNames.size());
       Vector threshCvalueVec = new Vector(metricNames.size());
       Vector threshWvalueVec = new Vector(metricNames.size());
       Vector enabledVec = new Vector(metricNames.size());
       Vector disPreciVec = new Vector(metricNames.size());
       Vector columnTypeVec = new Vector(metricNames.size());
       Vector isGaugeVec = new Vector(metricNames.size());
       
       for (int i = 0; i < metricNames.size(); i++) {
           // An id not present in the cache, or any null column value, throws
           // NullPointerException; no partial result is returned.
           Hashtable temp = (Hashtable) this.get(metricNames.elementAt(i));
           String heading = (String) temp.get(HEADING);
           String metricname = (String) temp.get(METRICNAME);
           String metrictype = (String) temp.get(METRICTYPE);
           String table = (String) temp.get(DBTABLE);
           String summarytyp = (String) temp.get(SUMMARYTYPE);
           String threshTyp = (String) temp.get(THRESH_TYPE);
           String threshCval = (String) temp.get(THRESH_CVALUE);
           String threshWval = (String) temp.get(THRESH_WVALUE);
           String enabl = (String) temp.get(ENABLED);
           String disPreci = (String) temp.get(DIS_PRECISION);
           String columtyp = (String) temp.get(COLUMN_TYPE);
           String isgauge = (String) temp.get(IS_GAUGE);
           
           // The id is stored as given, untrimmed, unlike the column values.
           idVec.addElement(metricNames.elementAt(i));
           headingVec.addElement(heading.trim());
           metricnameVec.addElement(metricname.trim());
           metrictypeVec.addElement(metrictype.trim());
           dbtableVec.addElement(table.trim());
           summarytypeVec.addElement(summarytyp.trim());
           threshTypeVec.addElement(threshTyp.trim());
           threshCvalueVec.addElement(threshCval.trim());
           threshWvalueVec.addElement(threshWval.trim());
           enabledVec.addElement(enabl.trim());
           disPreciVec.addElement(disPreci.trim());
           columnTypeVec.addElement(columtyp.trim());
           isGaugeVec.addElement(isgauge.trim());
         
       }
       // Callers fetch the vectors by these exact key strings.
       vecs.put("idVec", idVec);
       vecs.put("headingVec", headingVec);
       vecs.put("metricnameVec", metricnameVec);
       vecs.put("metrictypeVec", metrictypeVec);
       vecs.put("dbtableVec", dbtableVec);
       vecs.put("summarytypeVec", summarytypeVec);
       vecs.put("threshTypeVec", threshTypeVec);
       vecs.put("threshCvalueVec", threshCvalueVec);
       vecs.put("threshWvalueVec", threshWvalueVec);
       vecs.put("enabledVec", enabledVec);
       vecs.put("disPreciVec", disPreciVec);
       vecs.put("columnTypeVec", columnTypeVec);
       vecs.put("isGaugeVec", isGaugeVec);
       return vecs;
   }
   /**
    * get internal name,heading and metric type of each metric using vector of internal name
    * @param metricNames vector for metric internalname
    * @return Hashtable, metric information in a bean
    */
   public Hashtable getReportInfoBean(Vector metricNames) {
       // The result is keyed by the metric name exactly as given, while the bean id is trimmed. A
       // duplicate name overwrites the earlier bean.
       Hashtable beans = new Hashtable(20);
       for (int i = 0; i < metricNames.size(); i++) {
           PMmetricBean pmm = new PMmetricBean();
           Hashtable temp = (Hashtable) this.get(metricNames.elementAt(i));
           System.out.println(new StringBuffer().append("hai temp:").append(temp).toString());
           //string
           String id =  (String)metricNames.elementAt(i);
           String heading = (String) temp.get(HEADING);
           String metricname = (String) temp.get(METRICNAME);
           String metrictype = (String) temp.get(METRICTYPE);
           String tableName = (String) temp.get(DBTABLE);
           String summaryType = (String) temp.get(SUMMARYTYPE);
           String threshType = (String) temp.get(THRESH_TYPE);
           String threshCvalue = (String) temp.get(THRESH_CVALUE);
           String threshWvalue = (String) temp.get(THRESH_WVALUE);
           String enabled = (String) temp.get(ENABLED);
           String disPrecision = (String) temp.get(DIS_PRECISION);
           String columType = (String) temp.get(COLUMN_TYPE);
           String isGange = (String) temp.get(IS_GAUGE);
           
           // int 
           int summaryt = Integer.valueOf(summaryType).intValue();
           int disPre = Integer.valueOf(disPrecision).intValue();
           int isGg = Integer.valueOf(isGange).intValue();
           
           //set bean
           pmm.setId(id.trim());
           pmm.setHeading(heading.trim());
           pmm.setMetricName(metricname.trim());
           pmm.setMetricType(metrictype.trim());
           pmm.setDbTable(tableName.trim());
           pmm.setSummaryType(summaryt);
           pmm.setThreshType(threshType.trim());
           pmm.setThreshCvalue(threshCvalue.trim());
           pmm.setThreshWvalue(threshWvalue.trim());
           pmm.setEnabled(enabled.trim());
           pmm.setDisplayPrecision(disPre);
           pmm.setColumType(columType.trim());
           pmm.setIsGange(isGg);
           
           //put in beans
           beans.put(metricNames.elementAt(i), pmm);
           }
       return beans;
   }
   
   /**
    * get the unique table names from the given list
    * @param allTables vector of table names, possibly with duplicates
    * @return Vector, table names without duplicates
    */
   public Vector getUniqTable(Vector allTables) {
       // Keeps the first occurrence of each name in its original order: [A, B, A, C] gives [A, B,
       // C]. An empty input gives an empty vector. Each element is compared against every kept
       // one, so cost grows with the square of the size.
       String tempTable = "";
       Vector vec = new Vector();
       if(allTables.size() > 0) {
         //the first table is always unique
         vec.addElement((String) allTables.elementAt(0));
         for (int i = 1; i < allTables.size(); i++) {
             tempTable = (String)allTables.elementAt(i);
             System.out.println(new StringBuffer().append("tempTable = ").append(tempTable).toString());
             boolean b = false;
             for(int j = 0; j < vec.size(); j++) {
                 // The comparison is exact and case-sensitive, with no trimming. A null element
                 // after the first throws NullPointerException.
                 if(tempTable.equals((String)vec.elementAt(j)))
                    b = true;
             }
             if (b == false)
                vec.addElement(tempTable);
         }
       }
       return vec;
   }
   
   /**
    * get the heading of each metric whose column type is TYPE_METRIC
    * @return Hashtable, metric internal name to heading
    */
   public Hashtable getMetricTypeColumn() {
       // Scans every cached row. A row is kept only when its trimmed COLUMN_TYPE equals
       // "TYPE_METRIC" exactly, case-sensitive. Entry order follows Hashtable and is not defined.
       Hashtable allMetricByGroup = new Hashtable();
       Enumeration enumm = keys();
       while (enumm.hasMoreElements()) {
           Object obj = enumm.nextElement();
           Hashtable temp = (Hashtable) this.get(obj);
           String heading = (String) temp.get(HEADING);
           // HEADING and COLUMN_TYPE must be non-null for every cached row, since both are trimmed
           // without a check.
           heading = heading.trim();
           String columnType = (String)temp.get(COLUMN_TYPE);
           if(columnType.trim().equals("TYPE_METRIC"))
             allMetricByGroup.put(obj, heading);
       }
       return allMetricByGroup;
   }
}
