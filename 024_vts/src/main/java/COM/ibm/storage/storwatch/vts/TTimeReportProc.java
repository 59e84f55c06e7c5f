package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * TTimeReportProc
 *
 * This class is responsible for processing Real Time, Hourly, Daily, Weekly and
 * Monthly Reports. Depending on level specified in the request class variables
 * are set to the appropriate tables and columns names. Then a query is executed
 * and a report bean is generated. This bean is used by the VtsJspReports.jsp (jsp
 * template) to generate the required report in the StorWatch UI Browser.
 */
public class TTimeReportProc
{
   public static final String copyright = "(c) Copyright IBM Corporation 2000";

   TMetricInfoTable mTable = TMetricInfoTable.getInstance();
   TRColumnTable    cTable = TRColumnTable.getInstance();

   private Locale loc;
    private MessageWriter mw;
    private ResourceBundle rb;   // message
    private ResourceBundle rbundle;   // text

    /**
     * Keeps the locale for later calendar use and loads the text bundle for that locale. mw and rb
     * are stored as passed.
     */
    public TTimeReportProc(Locale lc,MessageWriter mw,ResourceBundle rb)
    {
        loc  = lc;
        MessagesAPI api = (MessagesAPI)APIFactory.getAPI("MessagesAPI");
        this.mw=mw;
        this.rb=rb;
        rbundle = ResourceBundle.getBundle("COM.ibm.storage.storwatch.vts.resources.TText",loc);

    }


    /**
     *    For Real Time, Daily, Monthly, Weekly and Hourly Reports.
     *    This method will be used to create the new beans based on the report name,
     *    columns required and timePeriod desired .Then properties will
     *    be set accordingly and passed to the JSP method which will load
     *    automatically the corresponding template.
     *    @param reqInfo
    */

    public Properties ProcessTimeReports(TReportInfo reqInfo, Properties prop,VtsCommonBean vBean,Context cxt)
    {
       // initialize variables
       VtsCommonBean rBean = new VtsCommonBean();
       Properties localProp = new Properties();



       // First check the level of report to be generated
       TReportGroupTable groupTable = TReportGroupTable.getInstance();
       String reportName = prop.getProperty("reportName");


       String[]  reqColumnKeys = reqInfo.getcolumnKeys();
       // get the reportGroupKey from this reportGroup table

       TReportGroup reportGroup = groupTable.get(reqInfo.getReportGroupKey());
       String[] groupColumnKeys = reportGroup.getGroupColumnKeys();

       // create the reportColumn bean

       vBean = CreateReportGroupBean(prop, groupColumnKeys,vBean ,reportGroup.getGroupName(),cxt);
       // CreateReportGroupBean returns null when the query matched no rows or when building the
       // report failed. Failures inside it are printed.
       if (vBean == null)
       {
          localProp.put("JSPname","/StorWatch/Apps/Vts/template/VtsJspNoReport.jsp");// pointer to the jsp template
          return localProp;
       }
       TReqProcUtil.NCreateReportBean(prop, vBean, rBean,groupColumnKeys, reqColumnKeys, reportName);

       // Replaces the caller's context bean with rBean, which the report JSP reads.
       cxt.setAttr("VtsGlobalBean",rBean); // re-set the bean in the context
       localProp.put("JSPname","/StorWatch/Apps/Vts/template/VtsJspReports.jsp");// pointer to the jsp template

       return localProp;
    }

    /**
     * Queries the group's metrics for one system and level and fills vBean with one TReportColumn
     * per group column, in GroupColumnKeys order. It reads the properties sysID, level,
     * sqlFromDate, sqlToDate, fromDateTime and toDateTime. level must be non-empty, because its
     * first letter selects the filter.
     */
    public VtsCommonBean CreateReportGroupBean(Properties prop,String[] GroupColumnKeys,VtsCommonBean vBean, String groupName,Context cxt)
    {

       Database db = null;

           // These values go inside quoted SQL literals, so their quotes are doubled first.
           String sysID = escapeLiteral(prop.getProperty("sysID"));
           String level = escapeLiteral(prop.getProperty("level"));
           String validDate = escapeLiteral(prop.getProperty("sqlFromDate"));
           String rangeDate = escapeLiteral(prop.getProperty("sqlToDate"));

           // The hour-count prefix includes its dot. tvperfPrefix does not, so the query adds "."
           // after it.
           String thourTablePrefix = "THOURCOUNT.";
           String tvperfPrefix     = "TVPERF";
           int    totalColumns= GroupColumnKeys.length;
           Vector groupHashItems = new Vector();
           Vector tableName = new Vector(1);
           Vector metricKeyName = new Vector();
           String[] metricName = TReqProcUtil.mapToMetricNames(GroupColumnKeys);
           // metricKey and stColumns use the same index as GroupColumnKeys.
           String[] metricKey = new String[GroupColumnKeys.length];
           TReportColumn[] stColumns = new TReportColumn[GroupColumnKeys.length];
           TRColumnTable cTable=TRColumnTable.getInstance();
           TRColumn rColumn=null;
           //
           for (int i=0; i<GroupColumnKeys.length; i++){

              stColumns[i]=new TReportColumn();

              // Every group column key must be present in the column table, because rColumn is
              // used at once.
              rColumn=cTable.get(GroupColumnKeys[i]);

              stColumns[i].setRColumn(rColumn);

              metricKey[i]=rColumn.getMetricKey();
            }

            // get the time and SysID parameter
            // for both the active data and channel activity the table name needs to be different
            String[] myTableList = new String[totalColumns];

             // building query filters
             if((groupName.equals("RGActiveData"))||(groupName.equals("RGChannelActivity")))
             {
                // Summary groups read several tables. Each name is added once, comparing trimmed
                // names and keeping the first occurrence. Example: TVPERF, TVCAPC, TVPERF gives
                // TVPERF, TVCAPC.
                String[] myTableListActive = TReqProcUtil.mapToTableNamesSummary(GroupColumnKeys);
                for (int i = 0;i < totalColumns;i++)
                {
                    boolean dupFlag = false;
                    for (int j = 0;j < i;j ++)
                    {
                        if (myTableListActive[i].trim().equals(myTableListActive[j].trim()))
                        {
                            dupFlag = true;
                            break;
                        }
                    }
                    if (!dupFlag) {
                        tableName.addElement(myTableListActive[i]);
                    }

                }
            }
            else
            {
                // get the name of accessed table
                 String myTable = TReqProcUtil.mapToTableNames(GroupColumnKeys);
                 // For other groups the prefix becomes the mapped table, so the SYSID, LEVEL and
                 // DATE filters name that table.
                 tvperfPrefix = myTable;
                 tableName.addElement(myTable);

                 // The three real time groups query without THOURCOUNT; every other group adds it.
                 if (!groupName.equals("RGWorkloadRealTime") &&
                     !groupName.equals("RGComponentRealTime") &&
                     !groupName.equals("RGOpStateRealTime") )
                     tableName.addElement("THOURCOUNT");
            }

            // The select list follows GroupColumnKeys order, so column i of each row belongs to
            // stColumns[i].
            for (int i=0; i<metricName.length; i++)
            {
                metricKeyName.addElement(metricName[i]);
            }


            String timeFilter = TReqProcUtil.buildTimeFilter((Date)prop.get("fromDateTime"),
                                                 (Date)prop.get("toDateTime"),
                                                  tvperfPrefix,level);

            /* *Important* only one "where" clause per SQL query */
            String query = "";

            // Level letters R, H, D, W and M build the filter; any other letter leaves the filter
            // empty.
            switch(level.charAt(0))
            {
               case 'R':       // real time database access

                   query += "where "+tvperfPrefix+".SYSID ="+"'"+sysID+"'"+"AND "+timeFilter;

                   break;

               case 'H':       // hourly
                   query += "where "+tvperfPrefix+".SYSID ="+"'"+sysID+"'"+" AND "+tvperfPrefix+".LEVEL="+"'"+level+"'"+
                            "AND "+timeFilter+" AND "+thourTablePrefix+"LEVEL="+"'"+level+"'";

                   break;

               case 'D':     // daily
                   query += "where "+tvperfPrefix+".SYSID ="+"'"+sysID+"'"+" AND "+tvperfPrefix+".LEVEL="+"'"+level+"'"+
                            " AND "+tvperfPrefix+".DATE >="+"'"+validDate+"'"+" AND "+
                            tvperfPrefix+".DATE <="+"'"+rangeDate+"'"+
                            " AND " + thourTablePrefix + "LEVEL="+"'"+ level +"'";
                   break;

                // Weekly ranges compare YEAR*100+WEEK, bounded by the same expression applied to
                // the from and to dates.
                case 'W':       // weekly
                    query += "where "+tvperfPrefix+".SYSID ="+"'"+sysID+"'"+" AND "+tvperfPrefix+".LEVEL="+"'"+level+"'"+
                             " AND (YEAR("+tvperfPrefix+".DATE)*100+WEEK("+tvperfPrefix+".DATE)) >="+"(YEAR("+"'"+validDate+"'"+")*100+WEEK("+"'"+validDate+"'"+"))"+
                             " AND (YEAR("+tvperfPrefix+".DATE)*100+WEEK("+tvperfPrefix+".DATE)) <="+"(YEAR("+"'"+rangeDate+"'"+")*100+WEEK("+"'"+rangeDate+"'"+"))"+
                             " AND "+thourTablePrefix+"LEVEL="+"'"+level +"'";
                    break;

                 // Monthly uses YEAR*100+MONTH bounds and also matches THOURCOUNT.PERIOD to the
                 // row's month.
                 case 'M':       // Monthly
                    query += "where "+tvperfPrefix+".SYSID ="+"'"+sysID+"'"+" AND "+tvperfPrefix+".LEVEL="+"'"+level+"'"+

                             " AND (YEAR("+tvperfPrefix+".DATE)*100+MONTH("+tvperfPrefix+".DATE)) >="+"(YEAR("+"'"+validDate+"'"+")*100+MONTH("+"'"+validDate+"'"+"))"+
                             " AND (YEAR("+tvperfPrefix+".DATE)*100+MONTH("+tvperfPrefix+".DATE)) <="+"(YEAR("+"'"+rangeDate+"'"+")*100+MONTH("+"'"+rangeDate+"'"+"))"+
                             " AND "+thourTablePrefix+"PERIOD="+"MONTH("+tvperfPrefix+".DATE)"+" AND " +
                                      thourTablePrefix + "LEVEL="+"'"+ level +"'";
                   break;
            }
            // This chains TVPERF to TVCAPC and TVCAPC to the distribution table on SYSID, DATE,
            // TIME and LEVEL. For summary groups, tvperfPrefix is still TVPERF.
            if(groupName.equals("RGActiveData"))
            {
                 query += " AND TVPERF.SYSID = TVCAPC.SYSID"+" AND TVPERF.DATE = TVCAPC.DATE" +
                          " AND TVPERF.TIME = TVCAPC.TIME"+" AND TVPERF.LEVEL = TVCAPC.LEVEL";
                 query += " AND TVCAPC.SYSID = TVACTDIST.SYSID"+" AND TVCAPC.DATE = TVACTDIST.DATE" +
                          " AND TVCAPC.TIME = TVACTDIST.TIME"+" AND TVCAPC.LEVEL = TVACTDIST.LEVEL";

                 // Levels other than real time also tie TVCAPC to THOURCOUNT by LEVEL.
                 if((level.charAt(0) == 'H')||(level.charAt(0) == 'D')||(level.charAt(0) == 'W')
                         ||(level.charAt(0) == 'M'))
                 {
                      query +=" AND  TVCAPC.LEVEL =  THOURCOUNT.LEVEL";
                 }
            }
            else if(groupName.equals("RGChannelActivity"))
            {
                  query += " AND TVPERF.SYSID = TVCAPC.SYSID"+" AND TVPERF.DATE = TVCAPC.DATE" +
                           " AND TVPERF.TIME = TVCAPC.TIME"+" AND TVPERF.LEVEL = TVCAPC.LEVEL";
                  query += " AND TVCAPC.SYSID = TVCHNDIST.SYSID"+" AND TVCAPC.DATE = TVCHNDIST.DATE" +
                           " AND TVCAPC.TIME = TVCHNDIST.TIME"+" AND TVCAPC.LEVEL = TVCHNDIST.LEVEL";
                  if((level.charAt(0) == 'H')||(level.charAt(0) == 'D')||(level.charAt(0) == 'W')
                           ||(level.charAt(0) == 'M'))
                   {
                        query +=" AND  TVCAPC.LEVEL =  THOURCOUNT.LEVEL";

                   }
            }
            else
            {
                // For other groups, levels other than real time tie the metric table to THOURCOUNT
                // by LEVEL.
                if (level.charAt(0) == 'H' ||
                    level.charAt(0) == 'D' ||
                    level.charAt(0) == 'W' ||
                    level.charAt(0) == 'M')
                {
                   query += " AND "+tvperfPrefix+".LEVEL"+"= " + thourTablePrefix + "LEVEL";
                }
            }

            Vector rawStatData =null;
            try
            {
            db=APIFactory.getDatabase(true);
            rawStatData = db.dbQuery(tableName,metricKeyName,query);


             // No rows means no report. The finally block still drops the connection on this
             // return.
             if (rawStatData.size()==0){
                 return null;
                }

            // Create the corresponding hashtable
            int numRows =rawStatData.size();
            int numACols =metricName.length;
            // Rows are transposed into one array per column. Example: 3 rows of 2 metrics give
            // dataStatItems[2][3], and dataStatItems[1][0] is the second metric of the first row.
            Object[][] dataStatItems = new Object[numACols][numRows];
            Vector dataStat = new Vector();

            for (int i=0; i< numACols; i++)
            {
                for (int j=0; j< numRows; j++)
                {
                    Vector myItem=(Vector) rawStatData.elementAt(j);
                    dataStatItems[i][j]=myItem.elementAt(i);
                }
            }

            // Carry over ranges are built only for groups that do not use the summary tables, and
            // they are indexed like the columns.
            TValueRange[][] carryRange = null;
            if ((!groupName.equals("RGActiveData")) &&
                (!groupName.equals("RGChannelActivity")) )
            {
               carryRange = TReqProcUtil.generateCarryOverRange(prop,metricKey,db);
            }

            for(int i=0;i<stColumns.length;i++)
            {
                stColumns[i].setColumnData(dataStatItems[i]);
                if ((!groupName.equals("RGActiveData")) &&
                    (!groupName.equals("RGChannelActivity")) )
                {
                   stColumns[i].setCarryRange(carryRange[i]);
                }
            }
            vBean.setReportColumns(stColumns);

            /*
               Generate the end date for each row
               1. get the dates from the row
               2. for each add one week or month, subtract one hour
               3. set the Value in the cxt, so that it can be used by the caller
                  in a subsequent call
            */
            if (level.equals("W") || level.equals("M"))
            {
                // The first group column must hold Date values. Example: a weekly row starting
                // Monday 00:00 ends Sunday 23:00, and a monthly row starting 1 January 00:00 ends
                // 31 January 23:00.
                GregorianCalendar gregCal = new GregorianCalendar(loc);
                Object rowDateObjs[] = dataStatItems[0];
                Date newDate[] = new Date[rowDateObjs.length];
                int dField = Calendar.DATE;
                if (level.equals("W"))
                    dField = Calendar.WEEK_OF_YEAR;
                else // must be M
                    dField = Calendar.MONTH;
              if(rowDateObjs.length==0)
              {
                System.err.println("Inside TTimeReqProcUtil.java, rowDateObjs is of length = 0");
              }
                for (int idx = 0; idx < rowDateObjs.length; idx++)
                {
                    // One calendar is reused for all rows; setTime resets it for each row before
                    // the additions.
                    gregCal.setTime((Date)rowDateObjs[idx]);
                    gregCal.add(dField, 1);
                    gregCal.add(Calendar.HOUR, -1);
                    newDate[idx]=gregCal.getTime();
                }

                // now set the value in the cxt
                cxt.setAttr("DrillDownEndDates", newDate);
            }
        }catch(Exception createException){
            // Any failure is printed, and null is returned so no report is shown.
            createException.printStackTrace();
            return null;
       }
       finally
       {
           if (db != null) db.dbDrop();
       }

        return vBean;
      }

    /**
     * Doubles single quotes so the value can be placed inside an SQL string literal.
     */
    private static String escapeLiteral(String value)
    {
        // Null stays null. Example: it's becomes it''s.
        if (value == null)
            return null;
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\'')
                sb.append('\'');
            sb.append(c);
        }
        return sb.toString();
    }
}
