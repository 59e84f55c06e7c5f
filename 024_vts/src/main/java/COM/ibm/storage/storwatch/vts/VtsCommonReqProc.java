/*
 * Serves a VTS report request: it works out the date and time range, picks the report definition
 * for the requested level and hands the work to the time, summary or chart processor, whose
 * Properties result names the JSP to show. A range is parsed from the request when any date or
 * time field is given. Otherwise the range ends at the latest data collection for the chosen
 * system and starts 6 or 24 hours earlier. Error cases set a message and severity 3 in the context
 * and return the no-report page. The resolved range is written both into the properties passed on
 * and into the context.
 */
package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.RequestProcessor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class VtsCommonReqProc  implements RequestProcessor {

    private Locale  loc;
    private ResourceBundle rb;
    private ResourceBundle rbundle;
    private MessageWriter mw;
    public static final String copyright =
	"(c) Copyright Sample Vendor 2000";
    TMetricInfoTable mTable = TMetricInfoTable.getInstance();
    TRColumnTable cTable = TRColumnTable.getInstance();

    private TTimeReportProc tim ;
    private TSummaryReportProc sumry ;
    private VtsChartUtil chartproc;

    /**
     * Date format for the installed locale, used both to parse request dates and to format the
     * derived from and to dates.
     */
    private SimpleDateFormat localDateFormat;


    public VtsCommonReqProc() {

        loc = APIFactory.getInstalledLocale();

        MessagesAPI ma = (MessagesAPI)APIFactory.getAPI("MessagesAPI");
        mw = ma.createMessageWriter(loc, "VTS", "COM.ibm.storage.storwatch.vts.resources.TMessages");
        rb = ResourceBundle.getBundle("COM.ibm.storage.storwatch.vts.resources.VtsResourcesCommon", loc);
        rbundle = ResourceBundle.getBundle("COM.ibm.storage.storwatch.vts.resources.TText", loc);

        // get date and time format
        localDateFormat = TUtil.getVTSDateFormat(loc);

        //Creating report groups
        tim = new TTimeReportProc(loc, mw, rb);

        sumry = new TSummaryReportProc ( loc, mw, rb);
        chartproc = new VtsChartUtil(loc, mw, rb);


    }



    public Properties serviceRequest(Context ctx, Properties messages) {


        TReportInfoTable rbtbl = TReportInfoTable.getInstance();
        TRColumnTable rtbl = TRColumnTable.getInstance();
        Properties jspproperties = new Properties();
        Properties validateprop = null;
        String jspname = "";

        //decide report reporting format [summary or time]
        messages.getProperty("reportName");
        String rName   = messages.getProperty("reportName");
        String timLevel = messages.getProperty("level");
        String frmDate  = messages.getProperty("fromDate");
        String toDate   = messages.getProperty("toDate");
        String frmTime = messages.getProperty("fromTime");
        String toTime = messages.getProperty("toTime");
        String sysID  = messages.getProperty("sysID");


	boolean isManageEtlPage = false;
	String owPrefix = messages.getProperty("threshWin");


	/* Properties, VtsCommonBean, TReportInfo */
	/* ======================================= */

	Properties passRptProperties = new Properties(messages);

	// passRptProperties uses the request as its defaults, so any key not put here still reads
	// through to the request value. A manageEtlPage key with any value turns the flag on, and only
	// the summary processor receives it.
	if (messages.getProperty("manageEtlPage") != null) {

	    isManageEtlPage = true;
	 }

	 Date fromDateTime = null;
	 Date toDateTime = null;

	 /* use the requested date and time range if any part was given */
	 if ((frmDate != null && frmDate.length() != 0) ||
	     (toDate != null && toDate.length() != 0) ||
	     (frmTime != null && frmTime.length() != 0) ||
	     (toTime != null && toTime.length() != 0)) {

	     // A null date becomes an empty string, so its parse throws into the ParseException branch
	     // below and leads to the invalid-date page.
	     try {

		 Date aFrmDate = localDateFormat.parse(frmDate == null ? "" : frmDate);

		 // Change to SQL format
		 String sqlFromDate = TReqProcUtil.sqlDateFormat.format(aFrmDate);
		 passRptProperties.put("sqlFromDate", sqlFromDate);

		 Date aToDate = localDateFormat.parse(toDate == null ? "" : toDate);

		 // Change to SQL format
		 String sqlToDate = TReqProcUtil.sqlDateFormat.format(aToDate);
		 passRptProperties.put("sqlToDate", sqlToDate);

		 // Change time to real time
		 Date timeVal1;

		 // Missing times default to the whole day, 00:00 to 23:59, and the defaults are written
		 // back so the processors see them.
		 if (frmTime != null && frmTime.length() > 0) {

		     timeVal1 = TReqProcUtil.vtsTimeFormat.parse(frmTime);

		 } else {

		     timeVal1 = TReqProcUtil.vtsTimeFormat.parse("00:00");
		     passRptProperties.put("fromTime", "00:00");
		 }

		 Date timeVal2;
		 if (toTime != null && toTime.length() > 0) {

		     timeVal2 = TReqProcUtil.vtsTimeFormat.parse(toTime);

		 } else {

		     timeVal2 = TReqProcUtil.vtsTimeFormat.parse("23:59");
		     passRptProperties.put("toTime", "23:59");
		 }

		 // Times are parsed as times on the format's base day, so subtracting the parse of 00:00
		 // leaves only the offset into the day. Example: 14:30 minus 00:00 is 52,200,000 ms, which
		 // is added to the parsed date.
		 long basetime = 0;
		 try {
		     Date baseTimeDate =
			 TReqProcUtil.vtsTimeFormat.parse("00:00");
		     basetime = baseTimeDate.getTime();
		 } catch (Exception e) {

		     e.printStackTrace();
		 }

		 fromDateTime = new Date(aFrmDate.getTime() +
					 timeVal1.getTime() - basetime);

		 toDateTime = new Date(aToDate.getTime() +
				       timeVal2.getTime() - basetime);


	     } catch (ParseException error) {

		 ctx.setAttr("message",
			     mw.format("Report.InvalidDateTime"));
		 ctx.setAttr("severity", "3");

		 jspproperties = new Properties();
		 jspproperties.put("JSPname",
				   "/StorWatch/Apps/Vts/template/VtsJspNoReport.jsp");

		 return jspproperties;  // no report to display...

	     }

	 } else {  // no date or time given

	     // Without a range, the end is the latest collection date. ALL_VTS, ALL_LIBRARIES and
	     // ALL_PTP each have their own lookup, any other ID gets a per-system lookup, and a null
	     // ID or ALL_SYSTEMS uses the general one.
	     if ((sysID != null) && !(sysID.equals("ALL_SYSTEMS"))) {

		 if (sysID.equals("ALL_VTS")) {

		    toDateTime = TUtil.getLatestDataCollectionDate((short)2);

		 } else if (sysID.equals("ALL_LIBRARIES")) {

		     toDateTime = TUtil.getLatestDataCollectionDate((short)3);

		 } else if (sysID.equals("ALL_PTP")) {

		     toDateTime = TUtil.getLatestDataCollectionDate((short)4);

		 } else {  // Specific system

		     toDateTime = TUtil.getLatestDataCollectionDate(sysID);
		 }
	     } else {

		 toDateTime = TUtil.getLatestDataCollectionDate((short)1);
	     }

	     if (toDateTime == null) {   // no data have been collected

		 // ALL_SYSTEMS is also non-empty, so it gets the per-system message as well.
		 if ((sysID != null) && (sysID.length() != 0)) {

		     ctx.setAttr("message",
				 mw.format("Report.NoDataForSystem",
				 new Object[] {sysID} ));

		 } else {

		     ctx.setAttr("message",
				 mw.format("Report.NoDataInDatabase"));
		 }

		 ctx.setAttr("severity", "3");

		 jspproperties = new Properties();
		 jspproperties.put("JSPname",
				   "/StorWatch/Apps/Vts/template/VtsJspNoReport.jsp");

		 return jspproperties;  // no report to display...

	     }

	     // Set up variables for the from and to time span
	     SimpleDateFormat simpleDate33 = new SimpleDateFormat("HH:00");

	     // get the sql time now
	     String tLng = localDateFormat.format(toDateTime);
	     // toTime keeps the exact time, while fromTime below is shown with its minutes set to 00;
	     // sqlToDate and sqlFromDate carry the exact instants.
	     String tLngHour = TReqProcUtil.vtsTimeFormat.format(toDateTime);
	     // NOTE : Different to HOUR :00
	     passRptProperties.put("sqlToDate",
				   TReqProcUtil.sqlDateFormat.format(toDateTime));

	     // DATE is only to be 6 hours less if threshold
	     if (owPrefix != null && owPrefix.equals("true")) {

		 // A threshWin of true narrows the span to 6 hours (21,600,000 ms); otherwise it is 24
		 // hours (86,400,000 ms). Both values fit in int arithmetic.
		 fromDateTime = new Date(toDateTime.getTime() -
					 (1000*60*60*6)); // - 6 hour
	     } else {

		 fromDateTime = new Date(toDateTime.getTime() - (1000*60*60*24)); // -24 hour
	     }

	     String fDate = localDateFormat.format(fromDateTime);
	     String fTime = simpleDate33.format(fromDateTime);
	     passRptProperties.put("sqlFromDate",
				   TReqProcUtil.sqlDateFormat.format(fromDateTime));
	     passRptProperties.put("fromDate", fDate);
	     passRptProperties.put("fromTime", fTime);
	     passRptProperties.put("toDate", tLng);
	     passRptProperties.put("toTime", tLngHour);

	}

	// Both dates are non-null here, because every path that leaves them unset has already
	// returned.
	passRptProperties.put("fromDateTime", fromDateTime);
	passRptProperties.put("toDateTime", toDateTime);


	// set some interset properties into context
	ctx.setAttr("fromDateTime", fromDateTime);
	ctx.setAttr("toDateTime", toDateTime);
	ctx.setAttr("localDateFormat", localDateFormat);

	VtsCommonBean rptbean = new VtsCommonBean();
	TReportInfo rPtInfo = null;

	// A null or empty level uses the plain report name; D, W and M look up "DWM" + name. Any other letter
	// leaves rPtInfo null.
	if ((timLevel == null) || (timLevel.length() == 0) || (timLevel.charAt(0) == 'H' ||
	    timLevel.charAt(0) == 'R')) {

	    rPtInfo = (TReportInfo)TReportInfoTable.get(rName);

	} else if (timLevel.charAt(0) == 'D' ||
		   timLevel.charAt(0) == 'W' ||
		   timLevel.charAt(0) == 'M') {


	    String DWM = new String("DWM");
	    rPtInfo = (TReportInfo)TReportInfoTable.get(DWM + rName);

	}


	if(rPtInfo == null) {

	    System.err.println("NO REPORTINFO FOR THIS REPORT" + rName);
	    jspproperties = new Properties();
	    jspproperties.put("JSPname", "/StorWatch/Apps/Vts/template/VtsJspNoReport.jsp");
	    return jspproperties;
	}


	int rType = rPtInfo.getreportType();

	// Types 0 and 2 both go to the time processor, and type 3 goes to the chart processor together
	// with the common bundle; each call gets a fresh bean. Any other type falls out of the switch
	// and returns an empty Properties with no JSPname.
	switch(rType){

	    case 0: //TYPE TIME REPORTS

		VtsCommonBean timRptBean = new VtsCommonBean();
		return tim.ProcessTimeReports(rPtInfo, passRptProperties,
					      timRptBean, ctx);

	    case 1: //TYPE SUMMARY REPORTS

		VtsCommonBean sumryRptBean = new VtsCommonBean();
		return sumry.ProcessSummaryReports(rPtInfo, passRptProperties,
						   sumryRptBean, ctx, isManageEtlPage);

	    case 2:  //REPORT GROUPS

		VtsCommonBean rptbn = new VtsCommonBean();
		return tim.ProcessTimeReports(rPtInfo, passRptProperties,
					      rptbn , ctx);

	    case 3:  //CHARTS

		VtsCommonBean chartRptBean = new VtsCommonBean();
		return chartproc.ProcessCharts(rPtInfo, rb, passRptProperties,
					       chartRptBean, ctx);

        }
        return jspproperties ;

    }
}
