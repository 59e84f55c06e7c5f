/*
 * Turns a chart request into a TChartDataInfo bean of semicolon-separated strings and stores it in
 * the context for the charts JSP. ProcessCharts finds the chart's report group and has the time or
 * summary processor fill the report bean. CreateChartBean then maps the chart's metric and time
 * column keys to group column positions and picks a builder by the x-axis label type. Distribution
 * charts take row 0 of each metric column. Time-metric charts join every metric column's rows,
 * capped at 40 or at 20 for real-time levels, and label the x axis with times or dates formatted
 * by the level's first letter. Label texts come from the resource bundle passed in, keyed by the
 * chart name plus fixed suffixes.
 */
package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
* rs_vts chart processor
*
*
*
*  CLASS FUNCTION: This request Processor process all the charts
*                  It passes the report information returned from the 
*                  report processor to the charting mechanism
**/

public class VtsChartUtil {

    private static final String copyright =
    	"(c) Copyright Sample Vendor 2000";


    /**
     * Row caps for time-metric charts: 20 when the level starts with R, 40 otherwise; longer
     * columns are cut to the cap and the bean is marked truncated.
     */
    public final static short MAX_XLABELS = 40;
    public final static short MAX_XLABELS_REALTIME = 20;

    /**
     * Resource keys for the x-axis title, one for each level letter H, D, W, M and R, read by
     * getAxis1ForTimeCharts.
     */
    public final static String XLBLKEY_HRCHRT = "HourTimeCharts.Axis1Label1";
    public final static String XLBLKEY_DLYCHRT = "DailyTimeCharts.Axis1Label1";
    public final static String XLBLKEY_WKCHRT = "WeeklyTimeCharts.Axis1Label1";
    public final static String XLBLKEY_MONCHRT =
        "MonthlyTimeCharts.Axis1Label1";
    public final static String XLBLKEY_REALCHRT =
        "RealTimeCharts.Axis1Label1";
    /**
     * Suffixes added to the chart name to form y-axis label keys; AXIS2LABEL is followed by a
     * number from 2 upward, one per metric column.
     */
    public final static String AXIS2LABEL1 = ".Axis2Label1";
    public final static String AXIS2LABEL2 = ".Axis2Label2";
    public final static String AXIS2LABEL =    ".Axis2Label";

    /**
     * SimpleDateFormat patterns for x-axis ticks; ':mm' is used for a real-time tick that falls in
     * the same hour as the tick before it.
     */
    public final static String HOUR_TIMEFORMAT = "HH";
    public final static String MONTHDAY_DATEFORMAT = "MM/dd";
    public final static String DAILY_DATEFORMAT = "dd";
    public final static String MONTH_DATEFORMAT = "MMM";
    public final static String HOURMIN_TIMEFORMAT = "HH:mm";
    public final static String MINONLY_TIMEFORMAT = ":mm";
    public final static String HOURONLY_TIMEFORMAT = "HH";

    public final static String CHART_ACDATA_DISTRIB = "CRActiveDataDistrib";
    public final static String CHART_BLKSIZE_DISTRIB = "CRBlockSizeDistrib";

    public final static String LEFT_SQBRACKET = "[";
    public final static String RIGHT_SQBRACKET = "]";


    private Locale loc;

    /**
     * rb is the bundle handed in by the caller and supplies every chart label; rbundle is the
     * TText bundle loaded for this object's locale.
     */
    private ResourceBundle rb;
    private ResourceBundle rbundle;

    private MessageWriter mw;
    /**
     * Both processors are built with the same locale, writer and bundle; ProcessCharts picks one
     * of them per request to fill the report bean.
     */
    private TTimeReportProc tim ;
    private  TSummaryReportProc sumry;

    /**
     * Constructor for Charts.
     *
     * @param Locale      The locale to be used for messages.
     * @param MessageWriter to be used to write error messages
     * @param ResourceBundle rb to be used to retrieve resourcebundle properties
     */
    public VtsChartUtil (Locale loc, MessageWriter mw, ResourceBundle rb)
    {

        this.loc = loc;
        MessagesAPI ma = (MessagesAPI) APIFactory.getAPI("MessagesAPI");
        this.mw = mw;
        this.rb = rb;

        rbundle = ResourceBundle.getBundle("COM.ibm.storage.storwatch.vts.resources.TText", this.loc);



        tim = new TTimeReportProc(loc, mw, rb);
        sumry = new TSummaryReportProc (loc, mw, rb);
    }


    /**
     * Returns a Properties holding only the JSPname key: the no-report page when the chosen
     * processor returns null, otherwise the charts page after the chart bean is stored as
     * VtsChartBean in ctx. The chart info is looked up again from the reportName property rather
     * than taken from TRInfo, and its report group key selects the group whose column keys and
     * name drive the rest.
     */
    public Properties ProcessCharts(TReportInfo TRInfo, ResourceBundle rb,
				    Properties messages,
				    VtsCommonBean rptbean, Context ctx){

        Properties jspproperties = null;
        String jspname = null;

 	jspproperties = new Properties();
        VtsCommonBean rptProcBean = null;
        TReportInfoTable rbtbl = TReportInfoTable.getInstance();
	TReportGroupTable tbl = TReportGroupTable.getInstance();

        TChartInfo rptInfo       = (TChartInfo)TReportInfoTable.get(messages.getProperty("reportName"));
        String rptgrpkey    = rptInfo.getReportGroupKey();
        String rptNameKey   = rptInfo.getnameRepChrt();

        TChartDataInfo chrtBean = new TChartDataInfo();

        TReportGroup rptgrp = tbl.get(rptgrpkey);
        String[] grpcolumnKeys       = rptgrp.getGroupColumnKeys();
        String   rptgrpname   = rptgrp.getGroupName();

        // Only the group named RGCapcSummary goes to the summary processor; every other group is
        // built by the time processor.
        if (rptgrpname.equals("RGCapcSummary"))
	{
	    rptProcBean = sumry.CreateSumryReportGroupBean(messages, grpcolumnKeys , rptbean, rptgrpname, ctx);
	}
	else
  	{
       		rptProcBean = tim.CreateReportGroupBean(messages, grpcolumnKeys , rptbean, rptgrpname, ctx);

	}

        if(rptProcBean == null)
        {
		 jspproperties.put("JSPname", "/StorWatch/Apps/Vts/template/VtsJspNoReport.jsp");
                 return jspproperties;
        }

        chrtBean.setrefChartInfo(rptInfo);
        // The columns are read from rptbean, the bean handed to the create call above; the
        // returned bean only decides whether there is anything to chart.
        CreateChartBean(rb, messages, rptbean, chrtBean,grpcolumnKeys );

        ctx.setAttr("VtsChartBean", chrtBean);


	jspproperties.put("JSPname", "/StorWatch/Apps/Vts/template/VtsJspCharts.jsp");
	return jspproperties;
}


    /**
     * Maps each chart key to its index in the group columns.
     * @param chartKeys keys of the chart columns
     * @param grpcolumns keys of the report group columns
     * @return index into grpcolumns for every chart key
     */

    public  static int [] getChartColIndices(String[] chartKeys , String[] grpcolumns )
    {

	int chartColIndices[];

	chartColIndices = new int[chartKeys.length];

	// A key with no match keeps the default 0, and when a key occurs twice in grpcolumns the later
	// position wins. Example: chartKeys {B, A} with grpcolumns {A, B, C} gives {1, 0}.
	for(int i = 0 ; i < chartKeys.length ; i++)
	{
	    for(int j = 0 ; j < grpcolumns.length ; j++)
	    {
		if(chartKeys[i].equals(grpcolumns[j]))
		{
		    chartColIndices[i] = j;
		}

	    }

	}

	return chartColIndices ;
    }

   /**
    * Fills chrtBean, which must already carry its TChartInfo, from the report columns of
    * rptprocBean. X-axis label type 2 selects the distribution builder and types 0 and 1 the
    * time-metric builder; any other value leaves the bean's axes and values unset. The level
    * property is passed on only to the time-metric builder.
    */
   public static void  CreateChartBean(ResourceBundle rb,
                                             Properties message,
                                               VtsCommonBean rptprocBean,
						 TChartDataInfo chrtBean, String[]grpcolumnKeys )

    {
       // get the stuff from the chartinfo
       TChartInfo rptChrtInfo  = chrtBean.getrefChartInfo();

       String[] xColumnKeys =  rptChrtInfo.getxColumns();//time fields
       String[] columnKeys = rptChrtInfo.getcolumnKeys();//metric fields

       int metColumnIndices[], timColumnIndices[] ;
       int chartType;

       TReportColumn[] rptcolumns ;

       metColumnIndices = getChartColIndices(columnKeys,grpcolumnKeys);
       timColumnIndices = getChartColIndices(xColumnKeys,grpcolumnKeys);


       String timLevel = message.getProperty("level") ;
       chartType = rptChrtInfo.getxAxisLabelType() ;


       rptcolumns  = rptprocBean.getReportColumns();

       if (chartType == 2)
       {
           // for distribution type of charts like the activeDataDistribution
           // and  block size distribution
           SetBeanForDistributionCharts(rb, rptcolumns, metColumnIndices, chrtBean);
       }

       else if ((chartType == 0)  ||
            (chartType == 1) )
       {
           // for normal charts like the time vs metric columns
           SetBeanForTimeMetricCharts(rb, rptcolumns, metColumnIndices, timColumnIndices,
                                      chrtBean, timLevel);
       }

    }

   /**
    * Returns the largest display precision among the named columns, or 0 as soon as any key maps
    * to something that is not a TRNumericColumn. Example: precisions 2 and 4 give 4, while 2 plus
    * a non-numeric column gives 0.
    */
   public static int getMaxDisplayPrecision(String[] columnKeys)
   {
       int maxPrecision = 0;
       int precision = 0;
       int scale = 0;
       TRColumnTable cTable = TRColumnTable.getInstance();
       TRColumn rColumn = null;

       /* get max precision from all the columns
        */
       for (int i = 0; i < columnKeys.length; i ++) {

           rColumn = cTable.get(columnKeys[i]);

           /* chart do numeric column only  */
           if ( !(rColumn instanceof TRNumericColumn) ) {
      return 0;
           }


           precision =
               ((TRNumericColumn) rColumn).getDisplayPrecision() ;

           if (precision > maxPrecision)
      maxPrecision = precision;
       }

       return maxPrecision;
   }









   /**
    * Builds a one-row chart: axis1 joins the chart's Axis1Label1 text and the x-axis label text
    * with ';', axis2 joins the two Axis2Label texts, and values holds row 0 of each metric column
    * in order. At least one metric index is needed, since the first column is read without a
    * check.
    */
   public static void  SetBeanForDistributionCharts(ResourceBundle rb,
                                              TReportColumn[] rptcolumns,
                                              int[] MetColumnIndices,
                                              TChartDataInfo chartdata)

   {

       TChartInfo rptChrtInfo  = chartdata.getrefChartInfo();
       String[] columnKeys = rptChrtInfo.getcolumnKeys();

       String nm   = rptChrtInfo.getnameRepChrt();
       String xAxisLabelKey = null;
       String[] MetColumnNames = null;
       String axis1 = new String();
       String axis2 = new String();
       String values = new String();
       int propfilevalues = 0;
       int timIndexSize = -1;
       String[] Axis2Labels = null;
       int numColumns = 0;

       int metricColCount = columnKeys.length;

       xAxisLabelKey = rptChrtInfo.getxAxisLabelKey();
       axis1 = rb.getString(nm+".Axis1Label1")+";"+rb.getString(xAxisLabelKey);

       axis2 = rb.getString(nm+AXIS2LABEL1)+";" +
            rb.getString(nm+AXIS2LABEL2);

       StringBuffer out = new StringBuffer();
       // Only the first value skips the null check; later nulls become '*'. Example: row-0 values
       // 5, null, 7 give '5;*;7'.
       out.append(rptcolumns[MetColumnIndices[0]].getColumnData(0));

       for (int i = 1 ; i < MetColumnIndices.length ; i++){

      if(rptcolumns[MetColumnIndices[i]].getColumnData(0) != null)
      {
     out.append(";"+rptcolumns[MetColumnIndices[i]].getColumnData(0));
      }
      else
      {
          out.append(";*");

      }
       }
       values = out.toString();

       chartdata.setaxis1(axis1);
       chartdata.setaxis2(axis2);
       chartdata.setvalues(values);


   }

   /**
    * Builds axis1 from time or date ticks, axis2 from one label per metric column, and values from
    * all metric columns laid end to end, each ';'-separated. timLevel must be non-empty because
    * its first letter is read, and the first metric column sets the row count used for every
    * column.
    */
   public static void SetBeanForTimeMetricCharts(ResourceBundle rb,
                                           TReportColumn[] rptcolumns,
                                           int[] metColumnIndices,
                                           int[] timColumnIndices,
                                           TChartDataInfo chartdata,
                                           String timLevel)
   {


       String axis1 = null;
       String axis2 = null;
       String values = new String();
       TChartInfo rptChrtInfo  = chartdata.getrefChartInfo();
       String[] columnKeys = rptChrtInfo.getcolumnKeys();
       String nm   = rptChrtInfo.getnameRepChrt();
       short chartType = rptChrtInfo.getxAxisLabelType();
       Object[] MetColumnData = null;
       String[] MetColumnNames = null;
       int propfilevalues = 0;
       int timIndexSize = -1;
       String[] Axis2Labels = null;
       int numColumns = 0;


       int metricColCount = columnKeys.length;
       MetColumnData = rptcolumns[metColumnIndices[0]].getColumnData();
       int rowCount = MetColumnData.length;

       Object[] tim = null;
       int index = 0;
       int increment = 0;

       /* get the right charts max values limitation */
       int maxData;
       if (timLevel.charAt(0) == 'R')
           maxData = MAX_XLABELS_REALTIME;
       else
      maxData = MAX_XLABELS;



       // Example: 50 rows at a non-real-time level become 40, the first 40 rows are kept and
       // isTruncated is set; the other metric columns are cut to the same count when they are
       // copied below.
       if (rowCount > maxData) {
      rowCount = maxData; /* set to maxData */

      chartdata.setisTruncated(true); /* truncated  */

      /* reset current columndata to metData */
      Object[] metData = new Object[rowCount];

      System.arraycopy(MetColumnData, 0, metData, 0, rowCount);
      MetColumnData = metData;

       }


       /* put all metric columns one after the other */
       Object[] allValues = null;
       int numColn = metColumnIndices.length;

       if (numColn > 1){
           // same element type as the first metric column
           Object[] data = (Object[]) Array.newInstance(
               MetColumnData.getClass().getComponentType(), rowCount*numColn);

           System.arraycopy(MetColumnData, 0, data, 0, rowCount);

           for(int i = index+1 ; i < metColumnIndices.length ;i++)
           {
               increment++;
          System.arraycopy(rptcolumns[metColumnIndices[i]].
         getColumnData(), 0, data, rowCount * increment, rowCount);
           }
           allValues = data;
       }
       else {
           allValues = MetColumnData;
       }


       // Type 0 builds level-specific ticks through getAxis1ForTimeCharts; type 1 appends the raw
       // values of the first time column after the chart's own label. Any other type leaves axis1
       // null.
       if(chartType == 0)
       {
           axis1 = getAxis1ForTimeCharts(rb, timLevel,timColumnIndices, rptcolumns, rowCount);
       }
       else if (chartType == 1)
       {
            Object[] date = rptcolumns[timColumnIndices[0]].getColumnData();
            axis1 = rb.getString(nm+".Axis1Label1");
            for(int j = 0 ; j < rowCount ; j++)
            {
                axis1 = axis1 +";"+date[j];
            }
        }



       try {

           // Keys run Axis2Label1, then Axis2Label2 up to Axis2Label(n+1) for n metric columns, so
           // 2 columns read Label1, Label2 and Label3. A missing key is printed and stops the
           // loop, leaving the labels read so far, or null if the first one fails.
           axis2 = rb.getString(nm+AXIS2LABEL1);

           for(int j=2 ; j < metricColCount + 2 ; j++)
           {
          axis2 = axis2 +";"+rb.getString(nm+AXIS2LABEL+j);
       }

       } catch(Exception e){
      e.printStackTrace();
       }

       int first = 1;

       // An empty value array leaves values as the empty string; otherwise every null after the
       // first entry becomes '*'.
       if(allValues.length != 0){
           StringBuffer out = new StringBuffer();
           out.append(allValues[0]);
           int numvals = allValues.length ;
           for (int i = 1 ; i < numvals ; i++){
          if (allValues[i] != null) {

              out.append(";"+allValues[i]);

          }  else {

              out.append (";*");

          }

           }
           values = out.toString();
       }


       // do a scan in columnKeys[] to get the max precision
       int precision = getMaxDisplayPrecision(columnKeys);
       // NOTE : pad it by 10 to seperate [.. .. ..] from  chart body
       chartdata.setCFloatData(10+precision);
       // Example: a maximum precision of 2 sets CFloatData to 12 and CFormat to -12.
       chartdata.setCFormat(-10-precision);

       chartdata.setaxis1(axis1);
       chartdata.setaxis2(axis2);
       chartdata.setvalues(values);

   }


   /**
    * Returns the level's x-axis title from rb followed by one ';'-separated tick per row. D, W and
    * M format the first time column as day, month/day and month name, while H and R format the
    * second time column as hour or hour:minute. Any other first letter returns null. Every value
    * is cast to Date, and the formats use the JVM default locale.
    */
   public static String getAxis1ForTimeCharts(ResourceBundle rb,
                                        String timLevel,
                                        int[] timColumnIndices,
					TReportColumn[] rptcolumns,
					int rowCount)
   {
       String axis1 = null;
       SimpleDateFormat simpleDate3 = new SimpleDateFormat(MINONLY_TIMEFORMAT);
       SimpleDateFormat simpleDate = new SimpleDateFormat(HOUR_TIMEFORMAT);
       SimpleDateFormat simpleDate1 = new SimpleDateFormat(HOURMIN_TIMEFORMAT);

       SimpleDateFormat simpleDate4 = new SimpleDateFormat(MONTHDAY_DATEFORMAT);
       SimpleDateFormat simpleDate5 = new SimpleDateFormat(DAILY_DATEFORMAT);
       SimpleDateFormat simpleDate6 = new SimpleDateFormat(MONTH_DATEFORMAT);
       SimpleDateFormat simpleDate2 = new SimpleDateFormat(HOUR_TIMEFORMAT);

       Object[] tim = null;
       String[] timonly = null;

       Object[] date = rptcolumns[timColumnIndices[0]].getColumnData();


       // The second time column is read only for H and R, so the other levels need just one time
       // index.
       if(timLevel.charAt(0) == 'H' ||
          timLevel.charAt(0) == 'R')
       {
      tim = rptcolumns[timColumnIndices[1]].getColumnData();
       }

       switch (timLevel.charAt(0))
      {

       case 'H':
      axis1 = rb.getString(XLBLKEY_HRCHRT);


      for(int j = 0 ; j < rowCount ; j++)
      {
          axis1 = axis1 +";"+simpleDate.format((Date)tim[j]);

      }
      break;

       case 'R':
      axis1 = rb.getString(XLBLKEY_REALCHRT);
      //get the first hour, if it changes append ";" + HOURMIN_TIMEFORMAT
      // else
      // if the hour does not change append ";"+ MINONLY_TIMEFORMAT
      int hour = ((Date)tim[0]).getHours();
      // hour holds the previous row's hour, read in the default time zone. Example: 10:50, 10:55,
      // 11:00 give the ticks 10:50, :55 and 11:00; the first row always shows the hour.
      int today = hour;
      for(int j = 0 ; j < rowCount  ; j++)
      {
          today = ((Date)tim[j]).getHours();

          if ((today != hour) || (j==0))
          {
         axis1 = axis1 +";"+simpleDate1.format((Date)tim[j]);
          }
          else
          {
         axis1 = axis1 +";"+simpleDate3.format((Date)tim[j]);
          }
          hour = today;
      }

      break;

       case 'D':
      axis1 = rb.getString(XLBLKEY_DLYCHRT);

      for(int j = 0 ; j < rowCount ; j++)
      {
          axis1 = axis1+";"+simpleDate5.format((Date)date[j]);
      }
      break;

       case 'W':

      axis1 = rb.getString(XLBLKEY_WKCHRT);

      for(int j = 0 ; j < rowCount ; j++)
      {
          axis1 = axis1+";"+simpleDate4.format((Date)date[j]);
      }
      break;

       case 'M':

      axis1 = rb.getString(XLBLKEY_MONCHRT);

      for(int j = 0 ; j < rowCount ; j++)
      {
          axis1 = axis1+";"+simpleDate6.format((Date)date[j]);
      }

      break;

       }

       return axis1;
   }

}
