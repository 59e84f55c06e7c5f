/*
 * Produces the per-resource performance report for the CLI, one row per
 * NISledRunnerResourceReportResult for a rank or a device adapter pair. The resource_id parameter
 * decides the identifier type in getResourceInfo, and checkResourceID checks it before the column
 * rows are built. getPerfRptQueryResult fetches the reports through pfService for the first listed
 * resource or for the whole storage unit. The getters below turn each result into column text,
 * giving -1 or an empty string for results that isSuccessful rejects.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResourceReportResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Title: IBM ESS CLI Description: This class implements CliHandler. Represents
 * CliHandler for performance resource report handling.
 * 
 * 
 */
public class CliPerformanceResourceRptHandler extends CliPerformanceRptHandler {

	/**
	 * Default Constructor
	 */
	public CliPerformanceResourceRptHandler() {
		super("CliPerformanceResourceRptHandler");
	}

	@Override
	protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
		return createMethodInfo(this, "getPerfRpt");
	}

	/**
	 * @see com.ibm.storage.ess.cli.config.CliPerformanceRptHandler#getResourceInfo()
	 */
	protected Object[] getResourceInfo() {
		String resID = getMMParameter("resource_id");
		// A resource_id starting with R or r selects the rank type. Anything else, including an
		// empty value, falls through to the device adapter pair type, so "DP2" and "" both pick
		// NIDeviceAdapterPairID.
		if(resID.length() != 0 && resID.substring(0, 1).compareToIgnoreCase("R") == 0) {
			return new Object[] { NISledRunnerResourceReportResult.class,
					NIRankID.class, "resource_id" };
		}
		else {
			return new Object[] { NISledRunnerResourceReportResult.class,
					NIDeviceAdapterPairID.class, "resource_id" };
		}
	}

	/**
	 * @throws CliException 
	 * @see com.ibm.storage.ess.cli.config.CliPerformanceRptHandler#getResourceClassMethodInfoList()
	 */
	protected Object[][] getResourceClassMethodInfoList() throws CliException {
		// Validation runs before the rows are built, so a bad resource_id fails with CliException
		// 310 and no report is produced.
		checkResourceID();
		// This is a shorter column set than the group report has: it has no priority, QoS, min/max
		// or group columns.
		return new Object[][] { 
				getLocalHandlerGet("time", "getTimeStamp", String.class),
				new Object[] {"resource_id", "getResourceId", null,NIResourceID.class},
				getLocalHandlerGet("avIO", "getAvgIops", int.class),
				getLocalHandlerGet("avMB", "getAvgMB", String.class),
				getLocalHandlerGet("avresp", "getAvgRespTimeMilliSec", String.class),
				getLocalHandlerGet("hutl", "getHiUtilIntervalPercent", String.class),
				getLocalHandlerGet("hlpT", "getIoHelpIntervalPercent", String.class),
				getLocalHandlerGet("dlyT", "getIoDelayIntervalPercent", String.class),
				getLocalHandlerGet("impt", "getDelayImpactEstimatePercent", String.class)
				};
	}

	/**
	 * Accepts an ID whose first letter is R or whose first two letters are DP, ignoring case. "r5"
	 * and "dp1" pass; "D" fails because the two-letter check needs a length above one; "X3" fails.
	 */
	private boolean isValidResourceID(String ResourceID){
		boolean isValid = false;
		if(ResourceID.length() > 0 && ResourceID.substring(0, 1).compareToIgnoreCase("R") == 0){
			isValid = true;
		}
		if(ResourceID.length() > 1 && ResourceID.substring(0, 2).compareToIgnoreCase("DP") == 0){
			isValid = true;
		}
		
		return isValid;
	}
	
	private void checkResourceID() throws CliException {
		String reSourceID = getMMParameter("resource_id");
		
		// An empty resource_id means every resource is reported, so it skips validation.
		if("".equals(reSourceID)) 
			return; /* all resources will be checked */
		if(!isValidResourceID(reSourceID)) {
			throw new CliException(310,reSourceID);
		}
	}
	
	/**
	 * Returns -1 when the result is not successful, so -1 marks a missing average.
	 */
	public int getAvgIops(NISledRunnerResourceReportResult result) {
		if (isSuccessful(result)) {
			NISledRunnerResourceReportResult classResult = result;
			return classResult.getAvgIops();
		} else {
			return -1;
		}
	}

	public String getTimeStamp(NISledRunnerResourceReportResult result) {
		if (isSuccessful(result)) {	
			return getDateAndTimeText(result.getTimestamp());
		} else {
			return "";
		}
	}
	
	public String getAvgMB(NISledRunnerResourceReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getAvgMbps(), 3);
		} else {
			return "";
		}
	}
	
	public String getAvgRespTimeMilliSec(NISledRunnerResourceReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getAvgRespTime(), 3);
		} else {
			return "";
		}
	}
	
	public String getHiUtilIntervalPercent(NISledRunnerResourceReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getHiUtilIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getIoHelpIntervalPercent(NISledRunnerResourceReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getIoHelpIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getIoDelayIntervalPercent(NISledRunnerResourceReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getIoDelayIntervalFrac(), 0);
		} else {
			return "";
		}
	}
	
	public String getDelayImpactEstimatePercent(NISledRunnerResourceReportResult result) {
		if (isSuccessful(result)) {	
			return roundToDecimalBySpecifiedDigits(result.getDelayImpactEstimate(), 0);
		} else {
			return "";
		}
	}
	
	protected NIResult[] getPerfRptQueryResult(int maxNumReports,
			int start_time, int stop_time, int interval_time)
			throws NIServerException, CliException {
		NIResourceID resourceID = null;
		
		NIResourceID[] resList = idInfo.getResourceIDs();
		
		// When no resources are listed, the query covers the whole storage unit; otherwise only
		// the first listed ID is used.
		if (resList == null) {
			resourceID = idInfo.getESSID();
		}
		else{
			resourceID = resList[0];
		}
        NIResult[] queryResults = null;
        
        // The second argument is null here, in the place where the group handler passes its group
        // filter.
        queryResults = pfService.getSledRunnerResourceReports(resourceID,
        													null,
                                                           maxNumReports,
                                                           start_time,
                                                           stop_time,
                                                           interval_time);
        
        
		return queryResults;
	}
}
