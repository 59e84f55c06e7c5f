/*
 * Keeps one process-wide map from metric key to TMetricThresholds, shared by every instance
 * because all the state it touches is static. initialize fills the map from the TTHRESHOLD
 * database table. It creates one TMetricThresholds per metric and stores one TThresholdInfo per
 * row in the slot for that row's report level. loadInfo instead replaces the whole map with what
 * TBMLUtil builds from a configuration file. Calling loadInfo after initialize therefore discards
 * the database entries, while initialize only adds to or overwrites entries in whatever map is
 * present.
 */
package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is the metric threshold table.
 * It contains "Warning" and "Critical" threshold values for various VTS metrics,
 * per report level.
 **/

public class TThresholdTable
{
private static final String copyright = "(c) Copyright IBM Corporation 1999, 2000";

    /**
     * The XML filename for this object.
     **/
    public static String COLUMN_CONFIG_FILENAME = "C:/StorWatch/Apps/Vts/template/xml/ThresholdHash.xml";

    /**
     * Threshold hash table
     **/
    private static Hashtable infoTable = new Hashtable();

    public static TMetricThresholds put(String key, TMetricThresholds value)
    {
        // The map is null only if loadInfo stored null. In that case nothing is stored and null is
        // returned, the same value Hashtable.put gives for a new key.
        if (infoTable!=null)
        {
            return (TMetricThresholds)infoTable.put(key, value);
        }
        else
            return null;
    }

    public static TMetricThresholds get(String key)
    {
        return (TMetricThresholds)infoTable.get(key);
    }


    public void loadInfo()
    {
        loadInfo(COLUMN_CONFIG_FILENAME);
    }

    public static void loadInfo(String configFilename)
    {
      infoTable = (Hashtable) TBMLUtil.loadInfo(configFilename);
    }

    public static Enumeration elements()
    {
        return infoTable.elements();
    }

    public static Enumeration keys()
    {
        return infoTable.keys();
    }

    /**
     * Load the threshold table from the Database
     **/
    public static void initialize()
    {
       Database db=null;
        try
        {
           db=APIFactory.getDatabase(true);
           Vector tableName = new Vector(1);
           tableName.addElement("TTHRESHOLD");
           Vector columnName =new Vector(6);
           columnName.addElement("METRIC");
           columnName.addElement("LEVEL");
           columnName.addElement("TYPE");
           columnName.addElement("CVALUE");
           columnName.addElement("WVALUE");
           columnName.addElement("ENABLED");
           // This only sorts the rows by metric; no rows are filtered out.
           String whereCondition = new String ("ORDER BY METRIC");

           Vector myTable = db.dbQuery(tableName, columnName, whereCondition);

           if (myTable!=null)
           {
              int nRows = myTable.size();
              for (int i=0; i<nRows; i++)
              {
                   Vector myRow = (Vector)myTable.elementAt(i);
                   String metricKey = (String)myRow.elementAt(0);
                   String levelStr = (String)myRow.elementAt(1);
                   String typeStr = (String)myRow.elementAt(2);
                   // Cells are read by position, in the order the column names were added. A null
                   // critical or warning value fails at intValue with NullPointerException, which
                   // the DBException handler does not catch.
                   Integer criticalValueObj = (Integer)myRow.elementAt(3);
                   Integer warningValueObj = (Integer)myRow.elementAt(4);
                   String enabledStr = (String)myRow.elementAt(5);

                   // Trim the column values
                   if (metricKey!=null)
                       metricKey=metricKey.trim();
                   if (levelStr!=null)
                       levelStr=levelStr.trim();
                   if (typeStr !=null)
                       typeStr=typeStr.trim();
                   if (enabledStr !=null)
                       enabledStr=enabledStr.trim();

                   //Find the metric threshold
                   TMetricThresholds metricThreshold=get(metricKey);
                   // The first row for a metric creates and registers its entry, and later rows
                   // for that metric add levels to the same object. A null metric key makes
                   // Hashtable.get throw NullPointerException.
                   if (metricThreshold==null)
                   {
                        metricThreshold = new TMetricThresholds();
                        metricThreshold.setMetricKey(metricKey);
                        put(metricKey, metricThreshold);
                   }

                   TThresholdInfo thresholdInfo = new TThresholdInfo();
                   thresholdInfo.setWarningThresholdValue(warningValueObj.intValue());
                   thresholdInfo.setCriticalThresholdValue(criticalValueObj.intValue());
                   // Any type other than exactly "L", including null, is treated as an upper
                   // limit.
                   short thresholdType=TThresholdInfo.TYPE_UPPER_LIMIT;;
                   if ("L".equals(typeStr))
                   {
                      thresholdType=TThresholdInfo.TYPE_LOWER_LIMIT;
                   }
                   thresholdInfo.setThresholdType(thresholdType);
                   // Only exactly "Y" after trimming enables the threshold; "y", "N" or null
                   // disable it.
                   if ("Y".equals(enabledStr))
                   {
                     thresholdInfo.setEnabled(true);
                   }
                   else
                   {
                     thresholdInfo.setEnabled(false);
                   }

                    // Level index: 0 real time, 1 hourly, 2 daily, 3 weekly, 4 monthly
                    int thLevel=0;
                    // A null level throws NullPointerException. An unrecognised letter keeps index
                    // 0, so that row lands in the real-time slot.
                    if (levelStr.equals("R"))
                       thLevel=0;
                    else if (levelStr.equals("H"))
                       thLevel=1;
                    else if (levelStr.equals("D"))
                       thLevel=2;
                    else if (levelStr.equals("W"))
                       thLevel=3;
                    else if (levelStr.equals("M"))
                       thLevel=4;

                    if (thLevel>=0)
                       metricThreshold.setThreshold(thLevel, thresholdInfo);
               }
           }

       } catch(DBException dbe) {
           // Database errors are logged and swallowed. Rows loaded before the failure stay in the
           // map.
           TUtil.logException(dbe, null);
       } finally {
           if (db != null)
           {
              // Releases the connection both on success and when an exception is thrown.
              db.dbDrop();
              db=null;
           }
       }
    }
}
