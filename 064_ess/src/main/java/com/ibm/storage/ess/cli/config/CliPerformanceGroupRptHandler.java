/*
 * Produces the performance-group report rows for the CLI by fetching class reports and turning
 * each NISledRunnerClassReportResult into formatted column values. The inherited getPerfRpt entry
 * point is registered through createMethodInfoList, and it calls getPerfRptQueryResult here to
 * fetch results for one resource, optionally filtered by group. getResourceClassMethodInfoList
 * then maps each column label to a getter below by method name. Each getter reads one field from a
 * result and returns -1 or an empty string when isSuccessful rejects that result.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerClassReportResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Title: IBM ESS CLI Description: This class implements CliHandler. Represents
 * CliHandler for performance group report handling.
 * 
 * 
 */
public class CliPerformanceGroupRptHandler extends CliPerformanceRptHandler {

	/**
	 * Default Constructor
	 */
	public CliPerformanceGroupRptHandler() {
		super("CliPerformanceGroupRptHandler");
	}

	@Override
	protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
		// Registers the inherited getPerfRpt as the method this handler runs; the name is passed
		// as a string, so it must match that method exactly.
		return createMethodInfo(this, "getPerfRpt");
	}

	/**
	 * @see com.ibm.storage.ess.cli.config.CliPerformanceRptHandler#getResourceInfo()
	 */
	protected Object[] getResourceInfo() {
		// Three entries: the result type the report rows are built from, the identifier type for
		// this report, and the command parameter name that carries it.
		return new Object[] { NISledRunnerClassReportResult.class,
				NIPerformanceGroupID.class, "group_id" };
	}

	/**
	 * @throws CliException 
	 * @see com.ibm.storage.ess.cli.config.CliPerformanceRptHandler#getResourceClassMethodInfoList()
	 */
	protected Object[][] getResourceClassMethodInfoList() throws CliException {
		// Each row ties a column label to a getter named as a string and gives its return type, so
		// renaming a getter here without changing its string breaks the match. The resource_id row
		// has a different shape: a null third entry and the NIResourceID type, and its getter name
		// is not a method of this class.
		return new Object[][] {
				getLocalHandlerGet("time", "getTimeStamp", String.class),
				getLocalHandlerGet("group_id", "getGroupID", String.class),
				new Object[] {"resource_id", "getResourceId", null,NIResourceID.class},
				getLocalHandlerGet("avIO", "getAvgIops", int.class),
				getLocalHandlerGet("avMB", "getAvgMB", String.class),
				getLocalHandlerGet("avresp", "getAvgRespTimeMilliSec", String.class),
				getLocalHandlerGet("priority", "getPriority", int.class),
				getLocalHandlerGet("avQ", "getMeanQosInteger", String.class),
				getLocalHandlerGet("tgtQ", "getTargetQosInteger", String.class),
				getLocalHandlerGet("hlpT", "getIoHelpIntervalPercent", String.class),
				getLocalHandlerGet("dlyT", "getIoDelayIntervalPercent", String.class),
				getLocalHandlerGet("impt", "getDelayImpactEstimatePercent", String.class),
				getLocalHandlerGet("mnIO", "getMinIops", int.class),
				getLocalHandlerGet("mxIO", "getMaxIops", int.class),
				getLocalHandlerGet("idle", "getNoIosIntervalPercent", String.class),
				getLocalHandlerGet("mnMB", "getmnMB", String.class),
				getLocalHandlerGet("mxMB", "getmxMB", String.class),
				getLocalHandlerGet("mnresp", "getMinRespTimeMilliSec", String.class),
				getLocalHandlerGet("mxresp", "getMaxRespTimeMilliSec", String.class),
				getLocalHandlerGet("hutl", "getHiUtilIntervalPercent", String.class),
				getLocalHandlerGet("vhutl", "getVHiUtilIntervalPercent", String.class),
				getLocalHandlerGet("loQ", "getLowQosIntervalPercent", String.class),
				getLocalHandlerGet("hiQ", "getHiQosIntervalPercent", String.class),
				getLocalHandlerGet("hlp", "getIosHelpPercent", String.class),
				getLocalHandlerGet("req", "getIoHelpReqIntervalPercent", String.class),
				getLocalHandlerGet("dly", "getIosDelayedPercent", String.class),
				getLocalHandlerGet("ceil", "getDelayCeilingPercent", String.class)
		};
	}

	/**
	 * Integer getters return -1 for a result that isSuccessful rejects, so -1 marks a missing
	 * value in the int columns.
	 */
	public int getMaxIops(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {
			NISledRunnerClassReportResult classResult = result;
			return classResult.getMaxIops();
		} else {
			return -1;
		}
	}

	public int getMinIops(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {
			NISledRunnerClassReportResult classResult = result;
			return classResult.getMinIops();
		} else {
			return -1;
		}
	}

	/**
	 * The priority column is read from the result's class priority.
	 */
	public int getPriority(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {
			NISledRunnerClassReportResult classResult = result;
			return classResult.getClassPriority();
		} else {
			return -1;
		}
	}

	public int getAvgIops(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {
			NISledRunnerClassReportResult classResult = result;
			return classResult.getAvgIops();
		} else {
			return -1;
		}
	}

	/**
	 * Rebuilds a printable group identifier from the storage ID held in idInfo and the result's
	 * class index. The column therefore shows the form that NIPerformanceGroupID.toString gives,
	 * not the bare index.
	 */
	public String getGroupID(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			NISledRunnerClassReportResult classResult = result;
			int index = classResult.getClassIndex();
			NIPerformanceGroupID pgID = new NIPerformanceGroupID(
					idInfo.getESSID(), index);
			return pgID.toString();
		} else {
			return "";
		}
	}

	/**
	 * String getters return an empty string for a failed result; the timestamp text comes from the
	 * shared getDateAndTimeText.
	 */
	public String getTimeStamp(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return getDateAndTimeText(result.getTimestamp());
		} else {
			return "";
		}
	}
	
	public String getAvgMB(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			// Throughput and response-time columns keep three decimal digits, while the QoS and
			// interval columns below are rounded with zero digits.
			return roundToDecimalBySpecifiedDigits(result.getAvgMbps(), 3);
		} else {
			return "";
		}
	}
	
	public String getAvgRespTimeMilliSec(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getAvgRespTime(), 3);
		} else {
			return "";
		}
	}
	
	public String getMeanQosInteger(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			// With zero digits the mean QoS becomes a whole number, which matches the Integer
			// suffix.
			return roundToDecimalBySpecifiedDigits(result.getMeanQos(), 0);
		} else {
			return "";
		}
	}
	
	public String getTargetQosInteger(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getTargetQos(), 0);
		} else {
			return "";
		}
	}
	
	public String getIoHelpIntervalPercent(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			// The value read is a fraction field shown in a column named as a percent; it is only
			// rounded here, with zero digits.
			return roundToDecimalBySpecifiedDigits(result.getIoHelpIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getIoDelayIntervalPercent(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getIoDelayIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getDelayImpactEstimatePercent(
			NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getDelayImpactEstimate(), 0);
		} else {
			return "";
		}
	}
	
	public String getNoIosIntervalPercent(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getNoIosIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getMinRespTimeMilliSec(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getMinRespTime(), 3);
		} else {
			return "";
		}
	}
	
	public String getMaxRespTimeMilliSec(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getMaxRespTime(), 3);
		} else {
			return "";
		}
	}
	
	public String getHiUtilIntervalPercent(
			NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getHiUtilIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getVHiUtilIntervalPercent(
			NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getVHiUtilIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getLowQosIntervalPercent(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getLowQosIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getHiQosIntervalPercent(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getHiQosIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getIosHelpPercent(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getIosHelpFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getIoHelpReqIntervalPercent(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getIoHelpReqIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getIosDelayedPercent(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getIosDelayedFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getDelayCeilingPercent(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getDelayCeiling(), 0);
		} else {
			return "";
		}
	}
	
	/**
	 * The lowercase mn/mx in the name matches the mnMB column label it serves.
	 */
	public String getmnMB(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getMinMbps(), 3);
		} else {
			return "";
		}
	}
	
	public String getmxMB(NISledRunnerClassReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getMaxMbps(), 3);
		} else {
			return "";
		}
	}

	/**
	 * Fetches class reports for one resource, filtered by the group_id parameter, which may be
	 * null.
	 */
	protected NIResult[] getPerfRptQueryResult(int maxNumReports,
			int start_time, int stop_time, int interval_time)
			throws NIServerException, CliException {
		NIPerformanceGroupID ID = null;
		NIResourceID res = null;
		
		NIResourceID[] resList = idInfo.getResourceIDs();
		
		if (resList != null) {
			// The cast requires the first listed resource ID to be an NIPerformanceGroupID; any
			// other type throws ClassCastException.
			ID = (NIPerformanceGroupID) resList[0];
		}
		NIPerformanceGroupID groupID = (NIPerformanceGroupID)getMMParameterObject("group_id", NIPerformanceGroupID.class);
		
        NIDeviceAdapterPairID dapairID = (NIDeviceAdapterPairID)getMMParameterObject("dapair", NIDeviceAdapterPairID.class);
        NIRankID rankID = (NIRankID)getMMParameterObject("rank", NIRankID.class);

        // A device adapter pair takes precedence over a rank. For example, when dapair and rank
        // are both given, only the pair is queried.
        if (dapairID != null) {
        	res = dapairID;
        } else if (rankID != null) {
        	res = rankID;
        }

        // With neither parameter given, the ID of the whole storage unit is the resource queried.
        if (res == null) {
        	res = idInfo.getESSID();
        }

        NIResult[] queryResults = null;
        
        // maxNumReports has already been raised by one in getPerfRpt, so the caller can tell when
        // more reports exist than it will show.
        queryResults = pfService.getSledRunnerClassReports(res, groupID,
                                                           maxNumReports,
                                                           start_time,
                                                           stop_time,
                                                           interval_time);
        
        
		return queryResults;
	}
}
