/*
 * Supplies JSP pages with static helpers that sort report keys into groups, pick which reports
 * apply to a chosen subsystem, and build the label strings and HTML fragments shown at the top of
 * a report. Report keys sit in fixed string arrays; the getIs... predicates test a kind against
 * those groups by exact string equality, and the ...At getters let a page walk a group by
 * position. Subsystem lookups go through TAssetTable.getAsset and branch on the asset's runtime
 * class (TVAsset, TGAsset, TSAsset) or on its systype string. When an asset is missing they log
 * through an optional MessageWriter and return a fallback value; the overloads without a writer
 * pass null, which turns that logging off.
 */
package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.MessageWriter;

import java.net.InetAddress;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *     A Subsytem Report Utility Class created for JSP use. Offers static
 * methods to use in placing the common information onto JSPs.
 *
 *
 */

public class TJspUtil {

    private static final String copyright = "(c) Copyright Acme Storage Systems 2000";

    /**
     * Report kind keys: the predicates and group arrays below compare a caller's kind string
     * against these values with equals, so changing a value changes which groups that kind belongs
     * to.
     */
    public static final String HEALTH_SUMMARY_KEY = "RHealthSummaryReport";
    public static final String PERFORM_SUMMARY_KEY = "RPerfSummaryReport";
    public static final String CAPACITY_SUMMARY_KEY = "RCapcSummaryReport";
    public static final String ASSET_SUMMARY_KEY = "RAssetSummaryReport";
    private static final String VIRTUAL_MOUNTS_KEY =
        "RVirtualMountsReport";
    private static final String VIRTUAL_MOUNT_TIME_KEY =
        "RVirtualMountTimeReport";
    private static final String VIRTUAL_DRV_ACTIVITY_KEY =
        "RVirtualDriveActivityReport";
    private static final String PHYSICAL_DRV_ACTIVITY_KEY =
        "RPhysicalDriveActivityReport";
    private static final String CACHE_STATISTICS_KEY =
        "RCacheStatisticsReport";
    private static final String DATA_FLOW_KEY =
        "RChannelActivityReport";
    private static final String THROTTLING_STATISTICS_KEY =
        "RThrottlingStatisticsReport";
    private static final String EXPIMP_STATISTICS_KEY =
        "RExpImpStatisticsReport";

    private static final String WORKLOAD_REALTIME_KEY =
        "RWorkloadRealTimeReport";
    private static final String COMPONENT_REALTIME_KEY =
        "RComponentRealTimeReport";
    private static final String OPSTATE_REALTIME_KEY =
        "ROpStateRealTimeReport";
    private static final String PHYSICAL_MOUNTS_KEY =
        "RPhysicalMountsReport";
    private static final String ACTIVE_DATA_KEY =
        "RActiveDataReport";
    public static final String LIB_PERFORM_SUMMARY_KEY =
        "RPerfSummaryLibReport";
    private static final String LIB_PHYSICAL_DRV_ACTIVITY_KEY =
        "RPhysicalDriveActivityLibReport";
    private static final String LIB_PHYSICAL_MOUNTS_KEY =
        "RPhysicalMountsLibReport";
    private static final String LIB_PHYSICAL_DEMOUNTS_KEY =
        "RPhysicalDemountsLibReport";
    private static final String LIB_INSERTS_EJECTS_KEY =
        "RInsertsEjectsLibReport";
    private static final String LIB_AUDITS_KEY =
        "RAuditsLibReport";
    public static final String ALLSYSTEM_KEY = "VTSReportCommon.All";
    public static final String ALLVTS_KEY =     "VTSReportCommon.AllVTSs";
    public static final String ALLLIB_KEY =    "VTSReportCommon.All_LIBRARY";
    /**
     * These three bundle keys supply the server-row text that generateLabelTable shows once a
     * subsystem is selected for a summary report.
     */
    public static final String ALLVTSLIBINFO_KEY =
        "VTSReportCommon.All_VtsLibInfo";
    public static final String ALLVTSINFO_KEY =
        "VTSReportCommon.All_VtsInfo";
    public static final String ALLLIBINFO_KEY =
        "VTSReportCommon.All_LibInfo";

    public static final String PTP_ACTIVITY_KEY =
        "RActivityPTPReport";
    public static final String PTP_VIRTUALMOUNT_KEY =
        "RVirtualMountPTPReport";
    public static final String MSG_NODATA_KEY =
        "Report.NoDataToReportOn";
    public static final String MSG_CHART_TRUNC_KEY =
        "Report.ChartDataTruncated";
    
    /**
     * Order matters here: getSelIndex and getReportAt work by position, so inserting a key shifts
     * the index of every key after it. There are 13 keys, including the three real-time kinds.
     */
    private static final String[] AllVtsReports =
        { ACTIVE_DATA_KEY, CACHE_STATISTICS_KEY, COMPONENT_REALTIME_KEY,
          DATA_FLOW_KEY, EXPIMP_STATISTICS_KEY, OPSTATE_REALTIME_KEY,
          PHYSICAL_DRV_ACTIVITY_KEY, PHYSICAL_MOUNTS_KEY,
          THROTTLING_STATISTICS_KEY, VIRTUAL_DRV_ACTIVITY_KEY,
          VIRTUAL_MOUNTS_KEY, VIRTUAL_MOUNT_TIME_KEY,
          WORKLOAD_REALTIME_KEY }; 

    /**
     * Holds the same keys as AllVtsReports minus the three real-time kinds (component, op-state,
     * workload), giving 10 entries in the same relative order.
     */
    private static final String[] AllB16VtsReports =
        { ACTIVE_DATA_KEY, CACHE_STATISTICS_KEY, 
          DATA_FLOW_KEY, EXPIMP_STATISTICS_KEY,
          PHYSICAL_DRV_ACTIVITY_KEY, PHYSICAL_MOUNTS_KEY,
          THROTTLING_STATISTICS_KEY, VIRTUAL_DRV_ACTIVITY_KEY,
          VIRTUAL_MOUNTS_KEY, VIRTUAL_MOUNT_TIME_KEY }; 

     /**
      * Single-entry group, so getReportsForAllSystemAt accepts only index 0.
      */
     private static final String[] ReportsForAllSystem =
        { ASSET_SUMMARY_KEY
        };
     /**
      * Two entries, so getReportsForAllVtsAt accepts indexes 0 and 1. getIsAllVts also accepts
      * HEALTH_SUMMARY_KEY, which is not listed here, so walking this array and testing with
      * getIsAllVts give different sets.
      */
     private static final String[] ReportsForAllVts =
        { CAPACITY_SUMMARY_KEY, PERFORM_SUMMARY_KEY
        };
         /**
          * Holds the 10 B16 keys plus the two PTP keys, 12 entries in all. getIsGeminiRep scans
          * it, and getGeminiReportAt indexes into it.
          */
         private static final String[] AllGeminiReports =
         { ACTIVE_DATA_KEY, CACHE_STATISTICS_KEY,
           DATA_FLOW_KEY, EXPIMP_STATISTICS_KEY,
           PHYSICAL_DRV_ACTIVITY_KEY, PHYSICAL_MOUNTS_KEY,
           PTP_ACTIVITY_KEY, PTP_VIRTUALMOUNT_KEY,
           THROTTLING_STATISTICS_KEY, VIRTUAL_DRV_ACTIVITY_KEY,
           VIRTUAL_MOUNTS_KEY, VIRTUAL_MOUNT_TIME_KEY };

    /**
     * Single-entry group; its one key is also the only one that getIsAllLib and getIsLibSummaryRep
     * accept.
     */
    private static final String[] ReportsForAllLib =
        { LIB_PERFORM_SUMMARY_KEY
        };

    /**
     * Five library report keys; getIsLibRep scans this array and getLibReportAt indexes into it.
     */
    private static final String[] AllLibraryReports =
        { LIB_AUDITS_KEY, LIB_INSERTS_EJECTS_KEY, LIB_PHYSICAL_DEMOUNTS_KEY,
          LIB_PHYSICAL_DRV_ACTIVITY_KEY, LIB_PHYSICAL_MOUNTS_KEY
        };
    
    /**
     * Level codes compared in getReportingInterval; only the real-time and hourly codes cause
     * start and end times to be printed.
     */
    public static final String LEVEL_REALTIME = "R";
    public static final String LEVEL_HOURLY   = "H";
    public static final String LEVEL_DAILY    = "D";
    public static final String LEVEL_WEEKLY   = "W";
    public static final String LEVEL_MONTHLY  = "M";

    /**
     * Bundle keys for the heading words that getSysInfo and generateLabelTable place before system
     * names.
     */
    public static final String SERVER_HEADING_KEY =
        "VTSReportCommon.Server";
    public static final String VTS_HEADING_KEY =
        "VTSReportCommon.SysVts";
    public static final String COMPOSITE_HEADING_KEY =
        "VTSReportCommon.SysComposite";
    public static final String LIBRARY_HEADING_KEY =
        "VTSReportCommon.SysLibrary";
    public static final String OFLIBRARY_KEY =
        "VTSReportCommon.OfLibrary";
    public static final String OFCOMPOSITE_KEY =
        "VTSReportCommon.OfComposite";
    public static final String INTERVAL_KEY =
        "VTSReportCommon.ReportingInterval";
    public static final String CAPSUMM_DATEMSG_KEY =
        "VTSReportCommon.CapSummary_DateMsg";
    public static final String HEALTHSUMM_DATEMSG_KEY =
        "VTSReportCommon.HealthSummary_DateMsg";
    public static final String DCOLLECTION_KEY =
        "VTSReportCommon.MostRecentDataCollection";

    /**
     * Looked up in getReportingInterval to supply the localized word between the start and end of
     * the interval.
     */
    private static final String TO_KEY = "VTSReportCommon.To";

    public static final String ALL_STRING_KEY = "VTSReportCommon.CapsAll";

    public static final String SelectAReport_KEY = "VTSReportCommon.SelectAReport";
    public static final String SPANEL_SelectAReport_KEY =  "VTSReportCommon.SPANEL_SelectAReport";
    public static final String SelectSubsystem_KEY =  "VTSReportCommon.SelectSubsystem";
    public static final String ReportSelection_KEY =  "VTSReportCommon.ReportSelection";
    public static final String SelectLevel_KEY =  "VTSReportCommon.SelectLevel";
    public static final String SelectPeriod_KEY =  "VTSReportCommon.SelectPeriod";
    public static final String mmddyyyy_KEY =  "VTSReportCommon.mmddyyyy";
    public static final String hhmm_KEY =  "VTSReportCommon.hhmm";
    public static final String to_KEY =  "VTSReportCommon.toColon";
    public static final String from_KEY =  "VTSReportCommon.fromColon";
    public static final String DisplayInWindow_KEY =  "VTSReportCommon.DisplayInWindow";
    public static final String OK_KEY =  "VTSReportCommon.OK";
    public static final String Cancel_KEY =  "VTSReportCommon.Cancel";

    public static final String ReportingDate_KEY =
        "VTSReportCommon.ReportingDate";
    public static final String Hourly_KEY =
        "VTSReportCommon.Hourly";
    public static final String Daily_KEY =
        "VTSReportCommon.Daily";
    public static final String Weekly_KEY =
        "VTSReportCommon.Weekly";
    public static final String Monthly_KEY =
        "VTSReportCommon.Monthly";
    public static final String RealTime_KEY =
        "VTSReportCommon.RealTime";
    /**
     * Returned by every ...SysInfo builder whenever an asset lookup fails, including a failed
     * lookup of a related library or composite asset.
     */
    public static final String NOSYSNAME = "";

    public static final String SLASH_SEP  = "/";
    private static final String SPACE_SEP  = " ";
    private static final String COLON_SEP  = ":";
    private static final String HYPHEN_SEP  = "-";
    private static final String COMMA_SEP  = ",";
    private static final String LEFT_PAREN = "(";
    private static final String RIGHT_PAREN = ")";
    private static final String LEFT_SQUARE = "[";
    private static final String RIGHT_SQUARE = "]";
    /**
     * Put in place of a null system name so labels keep their name/id shape; a null name yields "
     * /id".
     */
    public static final String BLANK_STRING    = " ";
    /**
     * Compared by exact, case-sensitive equals against an asset's systype in getIsB16 and
     * getIsVtsId.
     */
    public static final String STRING_B16 = "B16";

    /**
     * Selectors for getLinkToSplst's sysType argument; they are small ints and have nothing to do
     * with the systype strings stored on assets.
     */
    public static final short   SYSTYPE_VTS = 0;
    public static final short   SYSTYPE_COMP = 1;
    public static final short   SYSTYPE_LIB = 2;

   

    /**
     * Returns false only for the asset, capacity and health summary kinds, and true for every
     * other string, including unknown kinds. Because equals is called on sysType, a null argument
     * throws NullPointerException.
     */
    public static boolean ShowReportingPeriod(String sysType) {
        if ((sysType.equals(ASSET_SUMMARY_KEY)) ||
            (sysType.equals(CAPACITY_SUMMARY_KEY)) ||
            (sysType.equals(HEALTH_SUMMARY_KEY)))
            return false;
        else
            return true;
    }

    /**
     * Each group getter hands back the class's own array rather than a copy, so callers must treat
     * the result as read-only; a write into it would change what every later lookup sees.
     */
    public static String[] getAllVtsReports() {
        return AllVtsReports;
    }

    public static String[] getAllB16VtsReports() {
        return AllB16VtsReports;
    }


    public static String[] getReportsForAllSystem() {
        return ReportsForAllSystem;
    }


    public static String[] getReportsForAllVts() {
        return ReportsForAllVts;
    }

    public static String[] getReportsForAllLibs() {
        return ReportsForAllLib;
    }

    public static String[] getAllLibReports() {
        return AllLibraryReports;
    }
    public static String[] getAllGeminiReports() {
        return AllGeminiReports;
    }

    /**
     * Each indexed getter throws ArrayIndexOutOfBoundsException outside 0 to length-1 of its
     * array; for example, getReportsForAllSystemAt(1) throws because that group has one entry.
     */
    public static String getReportsForAllSystemAt(int index) {
        return ReportsForAllSystem[index];
    }

    public static String getReportsForAllVtsAt(int index) {
        return ReportsForAllVts[index];
    }

    public static String getReportsForAllLibAt(int index) {
        return ReportsForAllLib[index];
    }
    public static String getGeminiReportAt(int index) {
        return AllGeminiReports[index];
    }

    public static String getReportAt(int index) {
        return AllVtsReports[index];
    }

    public static String getB16ReportAt(int index) {
        return AllB16VtsReports[index];
    }

    public static String getLibReportAt(int index) {
        return AllLibraryReports[index];
    }

    /**
     * True only for ASSET_SUMMARY_KEY, the one member of ReportsForAllSystem.
     */
    public static boolean getIsAllSystem(String sysType){
	    if (sysType.equals(ASSET_SUMMARY_KEY)){
	        return true;
	    }else{
	        return false;
	    }
    }

    /**
     * True for the capacity, performance and health summary kinds; HEALTH_SUMMARY_KEY counts here
     * even though it is absent from ReportsForAllVts.
     */
    public static boolean getIsAllVts(String sysType){
	    if ((sysType.equals(CAPACITY_SUMMARY_KEY)) ||
	        (sysType.equals(PERFORM_SUMMARY_KEY))||
            (sysType.equals(HEALTH_SUMMARY_KEY)))
	        return true;
	    else
	        return false;
    }

    /**
     * Accepts exactly the same single key as getIsLibSummaryRep, so the two return the same answer
     * for any input.
     */
    public static boolean getIsAllLib(String sysType){
        if (sysType.equals(LIB_PERFORM_SUMMARY_KEY)){
            return true;
        }else{
            return false;
        }
    }
    
    public static boolean getIsLibSummaryRep(String sysType) {
        if (sysType.equals(LIB_PERFORM_SUMMARY_KEY))
            return true;
        else
            return false;
    }

    /**
     * True for the five summary kinds across the system, VTS and library groups; any other kind,
     * including an unknown string, gives false.
     */
    public static boolean getIsSummaryRep(String sysType){
	    if ((sysType.equals(ASSET_SUMMARY_KEY)) ||
           (sysType.equals(CAPACITY_SUMMARY_KEY)) ||
           (sysType.equals(PERFORM_SUMMARY_KEY)) ||
           (sysType.equals(LIB_PERFORM_SUMMARY_KEY)) ||
           (sysType.equals(HEALTH_SUMMARY_KEY)))
	        return true;
	    else
	        return false;
    }

    /**
     * Tests the same five summary keys as getIsSummaryRep, so it returns true for, say,
     * CAPACITY_SUMMARY_KEY and false for CACHE_STATISTICS_KEY.
     */
    public static boolean getIsHourlyRep(String sysType){
	    if ((sysType.equals(ASSET_SUMMARY_KEY)) ||
           (sysType.equals(CAPACITY_SUMMARY_KEY)) ||
           (sysType.equals(PERFORM_SUMMARY_KEY)) ||
           (sysType.equals(LIB_PERFORM_SUMMARY_KEY)) ||
           (sysType.equals(HEALTH_SUMMARY_KEY)))
	        return true;
	    else
	        return false;
    }

    /**
     * These three keys appear in AllVtsReports but not in AllB16VtsReports or AllGeminiReports.
     */
    public static boolean getIsRealTimeRep(String kind) {
        if ((kind.equals(WORKLOAD_REALTIME_KEY)) ||
            (kind.equals(COMPONENT_REALTIME_KEY)) ||
            (kind.equals(OPSTATE_REALTIME_KEY)))
            return true;
        else
            return false;
    }

    /**
     * Linear scan that stops at the first match; an unknown kind falls through and returns false.
     */
    public static boolean getIsLibRep(String kind) {
        boolean retVal=false;

        for (int i=0 ; i<AllLibraryReports.length ; i++) {
            if (kind.equals(AllLibraryReports[i])) {
                retVal=true;
                break;
            }
        }
        return retVal;
    }
    
    /**
     * Same scan over the 12 Gemini keys, so the PTP kinds return true here and false in
     * getIsVtsRep.
     */
    public static boolean getIsGeminiRep(String kind) {
        boolean retVal=false;

        for (int i=0 ; i<AllGeminiReports.length ; i++) {
            if (kind.equals(AllGeminiReports[i])) {
                retVal=true;
                break;
            }
        }
        return retVal;
    }

    
    /**
     * Same scan over AllVtsReports, so the real-time kinds count as VTS reports while the PTP
     * kinds do not.
     */
    public static boolean getIsVtsRep(String kind) {
        boolean retVal=false;

        for (int i=0 ; i<AllVtsReports.length ; i++) {
            if (kind.equals(AllVtsReports[i])) {
                retVal=true;
                break;
            }
        }
        return retVal;
    }
    
    /**
     * True only when the asset exists and its systype equals "B16" exactly. A missing asset
     * returns false, and is logged only when a writer is given, so a missing asset and a non-B16
     * asset look alike to the caller.
     */
    public static boolean getIsB16( String sysId, MessageWriter msgWriter ) {
        String sysType = "";
        boolean isB16 = false;
        TAsset asset = TAssetTable.getAsset( sysId );
        if( asset != null )
        {
            sysType = asset.getSystype();
            if( sysType.equals(STRING_B16) )
            {
                isB16 = true;
            }
        } else {
            if( msgWriter != null ) {
                logMsgMissingAssetInfo( sysId, msgWriter );
            }
        }
        return isB16;
    }

    /**
     * Passes a null writer, so a missing asset quietly returns false.
     */
    public static boolean getIsB16( String sysId ) {
        return getIsB16( sysId, null );
    }

    /**
     * Returns the position in AllVtsReports, such as 1 for CACHE_STATISTICS_KEY or 12 for
     * WORKLOAD_REALTIME_KEY. Kinds outside that array, such as the PTP and library keys, print to
     * stderr and return -1, which callers must check before indexing.
     */
    public static int getSelIndex(String repKind){
	    for (int i=0 ; i<AllVtsReports.length ; i++){
	        if (repKind.equals(AllVtsReports[i])){
		        return i;
            }
	    }
	    System.err.println("ERROR in JspUtil :No selindex for this report");
	    return -1;
    }
//------------ ip addresses of the subsystem that the user has chosen
    public static Vector getLinkToSplst(String sysId, int sysType) {
        // Passes a null writer, so a missing asset returns null without logging anything.
        return getLinkToSplst(sysId, sysType, null);
    }

    /**
     * Builds a Vector of textual IP addresses: slot 0 holds the subsystem's own data source and
     * slot 1 holds its composite's, or " " when there is none. When the primary data source is
     * missing, the vector holds just one " " element. A missing asset returns null rather than a
     * vector. Any sysType other than the three SYSTYPE codes leaves dSrc null and so takes that
     * one-element path.
     */
    public static Vector getLinkToSplst(String sysId, int sysType, MessageWriter msgWriter){
        TDataSource dSrc = null;
        TDataSource dSrcGem = null;
        boolean hasGemId = false;
        TAsset asset = null;
        String gemId = null;

/*-------sysType = SYSTYPE_VTS means that the user chose a (physical) vts
          sysType = SYSTYPE_LIB means that the user selected a library
          sysType = SYSTYPE_COMP means that the user selected a composite lib.
------------*/

        Vector retVec = new Vector(2);
        // The asset is fetched first, so a null return means the asset is missing, while a vector
        // holding " " means the data source is missing.
        asset=TAssetTable.getAsset(sysId);
        if( asset == null ) {
            if( msgWriter != null ) {
                logMsgMissingAssetInfo( sysId, msgWriter );
            }
            return null;
        }
        if (sysType == SYSTYPE_VTS) {
            // For a VTS the data source is keyed by the asset's library id, not by sysId. The cast
            // throws ClassCastException if the asset is not a TVAsset.
            dSrc = TDataSourceTable.getDataSource(((TVAsset)asset).getLibid());
            gemId=((TVAsset)asset).getGemid();
            // A null or empty gem id means no composite; hasGemId then stays false and slot 1 gets
            // " ".
            if ((gemId != null) && (!gemId.equals(""))) {
                dSrcGem = TDataSourceTable.getDataSource(gemId);
                hasGemId=true;
            }
        } else if (sysType == SYSTYPE_LIB) {
            dSrc = TDataSourceTable.getDataSource(sysId);
        } else if (sysType == SYSTYPE_COMP) {
            dSrc = TDataSourceTable.getDataSource(sysId);
        }
        if (dSrc == null){
            System.err.println("The data source object for sysid" +sysId + " is null");
            retVec.addElement(" ");
        } else {
            // Only the first node address of the data source is read, and getHostAddress gives its
            // literal IP text, which is what goes into the vector.
            InetAddress iAddr = (InetAddress)dSrc.getNodeAddresses().elementAt(0);
            String nodeName = iAddr.getHostName();
            String hostNameIPAddr = iAddr.getHostAddress();
            retVec.addElement(hostNameIPAddr);
            if (hasGemId == true) {
                // A VTS that names a composite whose data source is missing still gets a
                // two-element vector, with " " in slot 1.
                if (dSrcGem == null) {
                    System.err.println("NULL DATA SRC FOR THE COMPOSITE to which vts belongs");
                    retVec.addElement(" ");
                } else {
                    InetAddress iAddrGem = (InetAddress)dSrcGem.getNodeAddresses().elementAt(0);
                    String nodeNameGem = iAddrGem.getHostName();
                    String hostNameIPAddrGem = iAddrGem.getHostAddress();
                    retVec.addElement(hostNameIPAddrGem);
                }
            } else {
                retVec.addElement(" ");
            }
        }
        return retVec;
    }

    /**
     * Builds "start to end", adding bracketed times only for the real-time and hourly levels. For
     * example, dates A and B with times 08:00 and 17:00 at level "H" give "A[08:00] <to>
     * B[17:00]", while level "D" gives "A <to> B" and ignores the times. reportKey here is a level
     * code, not a report kind, and rb.getString throws MissingResourceException if the to-word key
     * is absent.
     */
    public static String getReportingInterval(String startDate, String endDate, String startTime, String endTime, String reportKey, ResourceBundle rb) {
	        boolean timeFramePresent = false;
            String retVal = null;
            StringBuffer sb = new StringBuffer();
            if (reportKey.equals(LEVEL_HOURLY) || reportKey.equals(LEVEL_REALTIME)) {
                timeFramePresent = true;
            }
            sb.append(startDate);
            if (timeFramePresent) {
                sb.append(LEFT_SQUARE);
                sb.append(startTime);
                sb.append(RIGHT_SQUARE);
            }
            sb.append(SPACE_SEP);
            sb.append(rb.getString(TO_KEY));
            sb.append(SPACE_SEP);
            sb.append(endDate);
            if (timeFramePresent) {
                sb.append(LEFT_SQUARE);
                sb.append(endTime);
                sb.append(RIGHT_SQUARE);
            }
            retVal = sb.toString();
            return retVal;
        }

    /**
     * Produces a left-aligned H4 block. For example, title false with "srv", "VTS", "X" gives "<H4
     * ALIGN=LEFT>srv<BR>VTS<BR>X</H4>"; title true drops the "srv<BR>" part.
     */
    public static String generateLabel(boolean title, String serverName, String subsysType, String subsysName)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<H4 ALIGN=LEFT>");
        if(!title)
           sb.append(serverName + "<BR>");
        sb.append( subsysType+ "<BR>" + subsysName);
        sb.append("</H4>");
        return sb.toString();
    }

    /**
     * Emits a bordered HTML table with up to three two-cell rows: server, interval or reporting
     * date, and data collection. reportKey is compared against literal "RG..." names, not the R...
     * constants above, so passing a constant such as CAPACITY_SUMMARY_KEY matches none of these
     * tests.
     */
    public static String generateLabelTable(String reportKey, boolean subsysSelected,
                                            boolean displayCollection, 
                                            String serverInfo, String interval,
                                            String dataCollection, ResourceBundle rb) 
    {
        String retVal = null;
        StringBuffer sb = new StringBuffer();
        // All three bundle strings are fetched up front, so a missing key throws
        // MissingResourceException even when its row would not be shown.
        String vtsLibInfo = rb.getString(ALLVTSLIBINFO_KEY);
        String vtsInfo = rb.getString(ALLVTSINFO_KEY);
        String libInfo = rb.getString(ALLLIBINFO_KEY);
        boolean displayInterval = true;
    
        // The asset, capacity and health summaries start with the interval row turned off; the
        // capacity summary gets it back below under a different label.
        if( reportKey.equals("RGAssetSummary") ||
            reportKey.equals("RGCapcSummary") ||
            reportKey.equals("RGHealthSummary") )
             displayInterval = false;
        
        sb.append("<TABLE class='tlabel' border=1 BGCOLOR=#CCCCCC>" );
        // Without a selected subsystem the row shows the caller's serverInfo. With one, the row
        // shows a bundle text for the all-VTS, all-VTS-and-library, or all-library case, and any
        // other reportKey gets no server row at all.
        if(!subsysSelected)
        {
           sb.append ("<TR ALIGN=LEFT>")
             .append("<TD class='LEFT'>") 
             .append(rb.getString(SERVER_HEADING_KEY))
             .append("</TD>")
              .append("<TD class='LEFT'>") 
             .append(serverInfo)
             .append("</TD>")
             .append("</TR>");
        }
        else if(subsysSelected)
        {
            if( reportKey.equals("RGPerfSummary") 
                || reportKey.equals("RGHealthSummary")
                || reportKey.equals("RGCapcSummary") )
            {
                sb.append ("<TR ALIGN=LEFT>")
                 .append("<TD class='LEFT'>") 
                 .append(rb.getString(SERVER_HEADING_KEY))
                 .append("</TD>")
                  .append("<TD class='LEFT'>") 
                 .append(vtsInfo)
                 .append("</TD>")
                 .append("</TR>");
            }
            else if( reportKey.equals("RGAssetSummary") )
            {
                sb.append("<TR ALIGN=LEFT>")
                .append("<TD class='LEFT'>") 
               .append(rb.getString(SERVER_HEADING_KEY))
               .append("</TD>")
                .append("<TD class='LEFT'>") 
               .append(vtsLibInfo)
               .append("</TD>")
               .append("</TR>");
            }
            else if( reportKey.equals("RGPerfSummaryLib") )
            {
                sb.append("<TR ALIGN=LEFT>")
                .append("<TD class='LEFT'>") 
               .append(rb.getString(SERVER_HEADING_KEY))
               .append("</TD>")
                .append("<TD class='LEFT'>") 
               .append(libInfo)
               .append("</TD>")
               .append("</TR>");
            }
            
        }
        
        // Capacity gets a row labeled with the reporting date instead of the interval, so only
        // RGAssetSummary and RGHealthSummary end up without this row.
        if ( displayInterval || reportKey.equals("RGCapcSummary") )
        {
            sb.append ("<TR ALIGN=LEFT>")
              .append("<TD class='LEFT'>");
            if( reportKey.equals("RGCapcSummary") )
            {
                sb.append(rb.getString(ReportingDate_KEY));
            }
            else 
            {
                sb.append(rb.getString(INTERVAL_KEY));
            }
            sb.append("</TD>")
              .append("<TD class='LEFT'>")
              .append(interval)
              .append("</TD>")
               .append("</TR>");
        }
       // The data collection row is added only on request; dataCollection is placed into the cell
       // as given.
       if(displayCollection )
       {
          sb.append ("<TR ALIGN=LEFT>")
            .append("<TD class='LEFT'>")
            .append(rb.getString(DCOLLECTION_KEY))
            .append("</TD>")
            .append("<TD class='LEFT'>")
            .append(dataCollection)
            .append("</TD>")
            .append("</TR>");
       } 
       sb.append("</TABLE>");
       retVal = sb.toString();
       return retVal;
    }//end method generateLabelTable

    public static boolean getIsCompositeId(String sysId) {
        return getIsCompositeId(sysId, null);
    }

    /**
     * True only when the asset exists and its systype is exactly "GEM". A missing asset returns
     * false and is logged only when a writer is supplied.
     */
    public static boolean getIsCompositeId(String sysId,
                                           MessageWriter msgWriter ) {
        boolean isComposite = false;
        TAsset aAsset = TAssetTable.getAsset( sysId );

        if( aAsset != null )
        {
            if (( aAsset.getSystype().equals( "GEM" )) )
            {
               isComposite = true;
            } 
        } else {
            if( msgWriter != null ) {
                logMsgMissingAssetInfo( sysId, msgWriter );
            }
        }
        return isComposite;
    }

    public static boolean getIsVtsId(String sysId) {
        return getIsVtsId(sysId, null);
    }

    /**
     * True for systype "B18" or "B16", using exact equality, so a different case or spacing gives
     * false. A missing asset returns false.
     */
    public static boolean getIsVtsId(String sysId,  
                                     MessageWriter msgWriter ) {
        TAsset asset = null;
        boolean isVtsId = false;
        String sysType = "";
        asset = TAssetTable.getAsset( sysId );
        if( asset != null ) {
            sysType = asset.getSystype();
            if( sysType.equals("B18")||
                sysType.equals(STRING_B16))
            {
                isVtsId = true;
            }
           
            
        } else {
            if( msgWriter != null ) {
                logMsgMissingAssetInfo( sysId, msgWriter );
            }
        }
        return isVtsId;
    }
    public static boolean getIsLibraryId(String sysId) {
        return getIsLibraryId(sysId, null);
    }

    /**
     * Unlike the composite and VTS checks, this one tests the asset's runtime class (TSAsset)
     * rather than its systype string.
     */
    public static boolean getIsLibraryId(String sysId,
                                         MessageWriter msgWriter ) {
        boolean isLibraryId = false;
        TAsset aAsset = TAssetTable.getAsset( sysId );

        if( aAsset != null ) {
            if (aAsset instanceof TSAsset) {
                isLibraryId = true;
            }
        } else {
            if( msgWriter != null ) {
                logMsgMissingAssetInfo( sysId, msgWriter );
            }
        }
        return isLibraryId;
    }



    public static String getVtsSysInfo(String sysId, ResourceBundle rb) {
        return getVtsSysInfo(sysId, rb, null);
    }

    /**
     * Formats any asset, not only a VTS, as two spaces followed by name/id. For example, name "V1"
     * and id "10" give "  V1/10", and a null name gives "   /10". A missing asset yields
     * NOSYSNAME.
     */
    public static String getVtsSysInfo(String sysId, ResourceBundle rb,
                                       MessageWriter msgWriter ) {
        String sysName = null;
        String sysType = null;
        TAsset aAsset = null;
        String retVal = null;
        StringBuffer sb = new StringBuffer();
        String blanksToPutSize = BLANK_STRING;

        aAsset = TAssetTable.getAsset(sysId);
        if( aAsset == null ) {
            if( msgWriter != null ) {
                logMsgMissingAssetInfo( sysId, msgWriter );
            }
            return NOSYSNAME;
        }
        sysName = aAsset.getSysname();
        if( sysName == null ) {
            sysName = blanksToPutSize;
        }
        sysType = aAsset.getSystype();
        sb.append(SPACE_SEP).append(SPACE_SEP)
          .append(sysName)
          .append(SLASH_SEP)
          .append(sysId);
        retVal=sb.toString();
        return retVal;
    }


    public static String getLibrarySysInfo(String sysId, ResourceBundle rb ){
        return getLibrarySysInfo(sysId, rb, null);
    }

    /**
     * For a TVAsset, follows its library id to the library asset and shows that library's name and
     * id. For a TSAsset, shows the asset's own name and id. Any other asset class produces an
     * empty string.
     */
    public static String getLibrarySysInfo(String sysId,
        ResourceBundle rb, MessageWriter msgWriter ) {

        TAsset aAsset=null, bAsset=null;

        StringBuffer sb = new StringBuffer();
        String temp=null;
        String retVal = null;
        String blanksToPutSize = BLANK_STRING;

        aAsset = TAssetTable.getAsset(sysId);
        if( aAsset == null ) {
            if( msgWriter != null ) {
                logMsgMissingAssetInfo( sysId, msgWriter );
            }
            return NOSYSNAME;
        }

        if (aAsset instanceof TVAsset) {
            String vtsId = null;
            temp = ((TVAsset)aAsset).getLibid();
            vtsId = temp;

            // A missing library asset is logged under the library id and makes the whole result
            // NOSYSNAME.
            bAsset = TAssetTable.getAsset(vtsId);
            if( bAsset == null ) {
                if( msgWriter != null ) {
                    logMsgMissingAssetInfo( vtsId, msgWriter );
                }
                return NOSYSNAME;
            }
            String libraryName = bAsset.getSysname();
            if (libraryName == null) {
                libraryName = blanksToPutSize;
            }
            sb.append(SPACE_SEP).append(SPACE_SEP)
               .append(libraryName)
               .append(SLASH_SEP)
               .append(vtsId);
        } else if (aAsset instanceof TSAsset) {
            String libraryName = aAsset.getSysname();
            if( libraryName == null ) {
                libraryName = blanksToPutSize;
            }
            sb.append(SPACE_SEP).append(SPACE_SEP)
              .append(libraryName)
              .append(SLASH_SEP)
              .append(sysId);
        }
        retVal = sb.toString();
        return retVal;
     }


    /**
     * Dereferences msgWriter, so every caller checks for null before calling it; the sysId goes in
     * as the single message argument.
     */
    private static void logMsgMissingAssetInfo( String sysId,
                                         MessageWriter msgWriter )
    {
        msgWriter.writeMsg( "Report.MemMissingAssetInfo",
             new Object[] { sysId } );
    }

    /**
     * Writes the data-source form of the missing-info message, with the same non-null writer
     * precondition as the asset form.
     */
    private static void logMsgMissingDatasourceInfo( String sysId,
                                          MessageWriter msgWriter )
    {
        msgWriter.writeMsg( "Report.MemMissingDataSrcInfo",
             new Object[] { sysId } );
    }



    public static String getCompositeSysInfo(String sysId, ResourceBundle rb ){
        return getCompositeSysInfo(sysId, rb, null);
    }

    /**
     * For a TVAsset with a non-empty gem id, shows the composite's name and gem id. For a TVAsset
     * without one, gives an empty string. For a TGAsset, shows its own name and id. A TSAsset or
     * any other class also yields an empty string.
     */
    public static String getCompositeSysInfo(String sysId, ResourceBundle rb,
                                             MessageWriter msgWriter ) {
        TAsset aAsset=null, bAsset=null;
        StringBuffer sb = new StringBuffer();
        String retVal = null;
        String blanksToPutSize = BLANK_STRING;
         // Get the Asset for this SysId
        aAsset = TAssetTable.getAsset(sysId);
        if( aAsset == null ) {
            if( msgWriter != null ) {
                logMsgMissingAssetInfo( sysId, msgWriter );
            }
            return NOSYSNAME;
        }
        if( aAsset instanceof TVAsset)  {
            // this is a VTS system
            String gemid = ((TVAsset)aAsset).getGemid();
            if (gemid != null && !(gemid.equals(""))) {
                bAsset = TAssetTable.getAsset(gemid);
                // A dangling gem id makes the whole result NOSYSNAME rather than just leaving out
                // the composite part.
                if( bAsset == null ) {
                    if( msgWriter != null ) {
                        logMsgMissingAssetInfo( gemid, msgWriter );
                    }
                    return NOSYSNAME;
                }
                String gemName = bAsset.getSysname();
                if (gemName == null) {
                    gemName = blanksToPutSize;
                }
                sb.append(SPACE_SEP).append(SPACE_SEP)
                 .append(gemName)
                 .append(SLASH_SEP)
                 .append(gemid);
            } else {
                sb.append("");
            }
        } else if( aAsset instanceof TGAsset ) {
             String gemId = sysId;
             String gemName = aAsset.getSysname();
             if( gemName == null ) {
                gemName = blanksToPutSize;
             }
             String gemType = aAsset.getSystype();
             sb.append( SPACE_SEP ).append( SPACE_SEP )
               .append( gemName )
               .append( SLASH_SEP )
               .append( gemId );
        }
        retVal = sb.toString();
        return retVal;
     }


    public static String getSysInfo(String sysId, ResourceBundle rb ){
        return getSysInfo(sysId, rb, null);
    }
    
    /**
     * Builds the full heading line for a subsystem, branching on asset class. Any failed lookup,
     * whether of the asset, its library or its composite, returns NOSYSNAME instead of a partial
     * label. A TGAsset or TSAsset label begins with a single space, and an asset of any other
     * class yields an empty string.
     */
    public static String getSysInfo(String sysId, ResourceBundle rb,
                                    MessageWriter msgWriter ){
        String sysName = null;
        String sysType = null;
        TAsset aAsset=null, bAsset=null;

        StringBuffer sb = new StringBuffer();
        String temp=null;
        String retVal = null;

        String blanksToPutSize = BLANK_STRING;
        boolean hasGemid = false;
        // Get the Asset for this SysId
        aAsset = TAssetTable.getAsset(sysId);
        if( aAsset == null ) {
            if( msgWriter != null ) {
                logMsgMissingAssetInfo( sysId, msgWriter );
            }
            return NOSYSNAME;
        }
        sysName = aAsset.getSysname();
        if( sysName == null ) {
            sysName = blanksToPutSize;
        }
        sysType = aAsset.getSystype();

        // append the SysInfo , it is from the asset tables
        if (aAsset instanceof TVAsset) {
            String vtsId = null;
            String gemId = null;
            String gemName = null;
            temp = ((TVAsset)aAsset).getLibid();
            vtsId = temp;
            // The library lookup comes before the gem check, so a VTS whose library asset is
            // missing returns NOSYSNAME even when its composite exists.
            bAsset = TAssetTable.getAsset(vtsId);
            if( bAsset == null ) {
                if( msgWriter != null ) {
                    logMsgMissingAssetInfo( vtsId, msgWriter );
                }
                return NOSYSNAME;
            }
            String libraryName = bAsset.getSysname();
            if (libraryName == null) {
                libraryName = blanksToPutSize;
            }
            gemId = ((TVAsset)aAsset).getGemid();

            if (gemId != null && !(gemId.equals(""))) {
                bAsset = TAssetTable.getAsset(gemId);
                if( bAsset == null ) {
                    if( msgWriter != null ) {
                        logMsgMissingAssetInfo( gemId, msgWriter );
                    }
                    return NOSYSNAME;
                }
                gemName = bAsset.getSysname();
                if (gemName == null) {
                    gemName = blanksToPutSize;
                }
                hasGemid = true;
            }
           // With heading H, VTS V1/10 and library L1/20, this gives "H  V1/10  (<of library>
           // L1/20", which is then closed with ")" or extended with ", <of composite>  G1/30)"
           // when a composite is present.
           sb.append(rb.getString(VTS_HEADING_KEY)).append(SPACE_SEP).append(SPACE_SEP)
             .append(sysName)
             .append(SLASH_SEP)
             .append(sysId)
             .append(SPACE_SEP).append(SPACE_SEP)
             .append(LEFT_PAREN).append(rb.getString(OFLIBRARY_KEY)).append(SPACE_SEP).append(SPACE_SEP)
             .append(libraryName)
             .append(SLASH_SEP)
             .append(vtsId);
           if (hasGemid == false) {
               sb.append(RIGHT_PAREN);
           } else {
               sb.append(COMMA_SEP).append(SPACE_SEP).append(rb.getString(OFCOMPOSITE_KEY))
                 .append(SPACE_SEP).append(SPACE_SEP).append(gemName)
                 .append(SLASH_SEP)
                 .append(gemId)
                 .append(RIGHT_PAREN);
           }
        } else if( aAsset instanceof TGAsset ) {
             String gemId = sysId;
             String gemName = sysName;
             if( gemName == null ) {
                gemName = blanksToPutSize;
             }
             // A composite G1 with id 30 gives " <composite heading>  G1/30".
             sb.append( SPACE_SEP )
               .append( rb.getString(COMPOSITE_HEADING_KEY) )
               .append( SPACE_SEP ).append( SPACE_SEP )
               .append( gemName )
               .append( SLASH_SEP )
               .append( gemId );
        } else if( aAsset instanceof TSAsset ) {
             String gemId = sysId;
             String gemName = sysName;
             if( gemName == null ) {
                gemName = blanksToPutSize;
             }
             // Unlike the composite branch, no space is appended between the library heading and
             // the name, so the name directly follows the heading text.
             sb.append( SPACE_SEP )
               .append( rb.getString(LIBRARY_HEADING_KEY) )
               .append( gemName )
               .append( SLASH_SEP )
               .append( gemId );
        }
        retVal = sb.toString();
        return retVal;
    }

}
