/*
 * Implements a CLI command that shows Global Mirror consistency-group details for one session.
 * showgmdetails validates the session name and picks the output format from the long/short flags.
 * It then finds the session's first participating sequence whose base copy type is GM and asks the
 * session manager for that sequence's specifics. The first GMESS specifics found are turned by
 * buildMetaInstance into a MetaInstance of name/value pairs, which is printed as a horizontal
 * table; times, reason codes and LSS identifiers are translated through properties and the
 * CGFailureHelper inner class. Errors found along the way, and the normal end as well, leave the
 * method by throwing a MetaProcessException.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.cli.log.CSMCLILog;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.RMUtil;
import com.ibm.csm.common.hw.results.ess.QueryAsyncMasterStatusResult;
import com.ibm.csm.common.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.csm.common.hw.results.ess.QueryAsyncPPRCStatusResult.AsyncMasterInformation;
import com.ibm.csm.common.hw.results.ess.QueryAsyncPPRCStatusResult.AsyncSlaveInformation;
import com.ibm.csm.common.hw.results.ess.QueryAsyncPPRCStatusResult.ConsistencyGroupFailure;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.results.query.GMESSSequenceSpecifics;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SequenceSpecifics;
import com.ibm.csm.common.results.query.SequenceSpecificsResult;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.replication.util.ElementIDUtils;
import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.cli.Table;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.FixMessageFormat;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;

public class ShowgmdetailsHandler extends RmMetaClassHandler {

	/**
	 * Property key whose looked-up text is shown when a time or an LSS has no value to display.
	 */
	private static final String NOT_APPLICABLE = "NOT_APPLICABLE";
	private final static String CLASS_NAME = "ShowgmdetailsHandler";
	/**
	 * Meta class name given to the superclass; the literal message keys used for this command's
	 * errors start with the same prefix, such as RM_Showgmdetails.showgmdetails.2.
	 */
	public final static String SHOW_GM_DETAILS_META_CLASS_NAME = "RM_Showgmdetails";

	/**
	 * Property keys for message patterns taking one argument, used to attach a unit to a number:
	 * seconds for the RPO, CG interval and drain time, milliseconds for the coordination interval.
	 */
	private static final String NUMBER_SECONDS = "NUMBER_SECONDS";
	private static final String NUMBER_MILLISECONDS = "NUMBER_MILLISECONDS";

	public ShowgmdetailsHandler() {
		super(SHOW_GM_DETAILS_META_CLASS_NAME); //-- provide the meta class name handled by this handler
	}

	/**
	 * Entry point for the command, and it never returns normally. Lookup failures become localized
	 * MetaProcessExceptions carrying a timestamp and the session name. A CSMException from the
	 * session manager becomes a common.csmexception error carrying its message. After output, the
	 * query result itself is thrown.
	 */
	public void showgmdetails(MetaMethod mm, MetaClass mc) throws MetaProcessException {
		String METHOD_NAME = "showgmdetails";
		CSMCLILog.log.entry(this, METHOD_NAME);

		String sessionName = mm.getParamByName("session").getValue();
		//-- invoke method to ensure the session name contains valid characters
		RmGlobal.validateSessionName(mm, sessionName);

		//-- method to determine which format to display in, based on what parameter was passed into the CLI
		int format = determineFormat(mm);

		// Declared outside the try so that the final throw can still pass it on once the try has
		// completed.
		SequenceSpecificsResult result = null;
		SessionMgrInterface sessionMgr = getRmGlobal().getRMClientProxy();
		try {
			String gmSequenceName = findGMSequenceName(mm, sessionName);
			// Null means that no participating sequence of the session has base copy type GM.
			if (gmSequenceName == null) {
				CSMCLILog.log.warning(this, METHOD_NAME,
						"no participating GM Sequence");
				String[] objParms = new String[] {RmGlobal.getTimestamp(), sessionName};
				throw getRmCliMetaProcessExceptionLocal(mm, "RM_Showgmdetails.showgmdetails.2", objParms);
			}

                        // main call made to query the GM status for the GM sequence
			result = sessionMgr.getSequenceSpecifics(sessionName, gmSequenceName);

			SequenceSpecifics[] specifics = result.getSeqSpecifics();
			// A missing or empty array and an array with no GMESS entries are both reported with
			// the same message key, .3.
			if (specifics == null || specifics.length == 0) {
				CSMCLILog.log.warning(this, METHOD_NAME,
						"No Sequence Specifics found");
				String[] objParms = new String[] {RmGlobal.getTimestamp(), sessionName};
				throw getRmCliMetaProcessExceptionLocal(mm, "RM_Showgmdetails.showgmdetails.3", objParms);
			}
			
			boolean sequenceFound = false;
			// Only the first GMESSSequenceSpecifics entry is displayed; other specifics types are
			// skipped, and any later GMESS entries are ignored because of the break.
			for (SequenceSpecifics sequenceSpecific : specifics) {
				if (!(sequenceSpecific instanceof GMESSSequenceSpecifics)) {
					continue; //-- do nothing
				}
				GMESSSequenceSpecifics gmSpecifics = (GMESSSequenceSpecifics) sequenceSpecific;
				sequenceFound = true;

                                // build the instance to display
				QueryAsyncMasterStatusResult masterResult = gmSpecifics.getGMSpecifics();
				MetaInstance mi = buildMetaInstance(mm, mc, masterResult);
				//-- build output
				outputMetaInstance(mi, format, System.out);

				break;
			}

			if (!sequenceFound) {
				CSMCLILog.log.warning(this, METHOD_NAME,
						"No GM Sequence Specifics found");
				String[] objParms = new String[] {RmGlobal.getTimestamp(), sessionName};
				throw getRmCliMetaProcessExceptionLocal(mm, "RM_Showgmdetails.showgmdetails.3", objParms);
			}
		} catch (CSMException e) {
			CSMCLILog.log.exception(this, METHOD_NAME, e);
			String[] objParms = new String[] {RmGlobal.getTimestamp(), e.getMessage()};
			throw getRmCliMetaProcessExceptionLocal(mm, "common.csmexception", objParms);
		}

		CSMCLILog.log.exit(this, METHOD_NAME);

		//-- report the result of the query back to the caller
		throw getRmMetaProcessExceptionLocal(mm, result);
	}

	/**
	 * @param mi MetaInstance to output
	 * @param format format of the output table (short, long, normal)
	 */
	protected void outputMetaInstance(MetaInstance mi, int format, PrintStream out) {
		// Format 0, 1 or 2 from determineFormat selects which properties the instance returns;
		// they are laid out in one horizontal table and written to the given stream, which
		// showgmdetails sets to System.out.
		Table t = Formatter.buildHorizontalTable(mi.getProperties(format));
		out.println(t.toString());
	}

	/**
	 * @param mm MetaMethod instance
	 * @return format type for MetaInstance
	 */
	private int determineFormat(MetaMethod mm) {
		// Either parameter may be absent. Boolean.valueOf treats null, or anything other than
		// "true" in any case, as false. When both flags are true, long wins because it is checked
		// first.
		MetaParameter mpLong = mm.getParamByName("long");
		MetaParameter mpShort = mm.getParamByName("short");

		if (mpLong != null && Boolean.valueOf(mpLong.getValue())) {
			return 2; //-- long
		}

		if (mpShort != null && Boolean.valueOf(mpShort.getValue())) {
			return 1; //-- short
		}

		return 0; //-- normal
	}

	/**
	 * Collects master, subordinate and failure data for one GM master and packs it into name/value
	 * pairs for the meta class. The master's own entry is found by matching its session number
	 * against the session IDs in the current PPRC result. If there is no result or no match, a
	 * noMatchingSessionNumber error is thrown instead of showing partial data.
	 */
	private MetaInstance buildMetaInstance(MetaMethod mm, MetaClass mc, QueryAsyncMasterStatusResult masterResult) throws MetaProcessException {
		String METHOD_NAME = "buildMetaInstance";

		// Defaults that survive only when nothing overwrites them; the percentage stays 0 when no
		// consistency groups have been counted.
		String maxCoordTime = "";
		String maxCgDrainTime = "";
		String totalUnsuccessfulCgs = "";
		String totalSuccessfulCgs = "";
		int successfulPercentage = 0;

		ConsistencyGroupFailure lastCgFailure = null;
		ConsistencyGroupFailure previousCgFailure = null;
		// Starts as an empty array, so the count and the subordinate list are 0 and empty unless
		// master information replaces it. That replacement may be null, and both uses handle null.
		AsyncSlaveInformation[] slaveInfoArray = new AsyncSlaveInformation[] {};

		//-- the value returned by the method getCurrentRPO()
		//-- represents the number of "milliseconds"
		QueryAsyncPPRCStatusResult pprcResult = masterResult.getCurrentResult();

		// The RPO is converted from milliseconds to seconds with two decimals before the seconds
		// pattern is applied, e.g. 2500 becomes 2.50.
		String rpo = getDisplayedRpo(masterResult.getCurrentRPO());
		String formattedRPO = FixMessageFormat.fixPattern(getProperty(NUMBER_SECONDS));
		formattedRPO = MessageFormat.format(formattedRPO, new Object[] {rpo});

		// The interval is used as a whole number of seconds, with no conversion.
		String cgInterval = Integer.toString(masterResult.getConsistencyGroupIntervalTime());
		String formattedCGInterval = FixMessageFormat.fixPattern(getProperty(NUMBER_SECONDS));
		formattedCGInterval = MessageFormat.format(formattedCGInterval, new Object[] {cgInterval});

		boolean masterInfoFound = false;
		// pprcResult may be null if not accessible, while the currentRPO above
		// is still available from the QueryAsyncMasterStatusResult.
		if (pprcResult != null) {
		    AsyncMasterInformation[] asyncInfo = pprcResult.getMasterInformation();
		    if (asyncInfo != null && asyncInfo.length > 0) {
			    for (AsyncMasterInformation masterInfo : asyncInfo) {
				if (masterResult.getSessionNumber() == masterInfo.getSessionID()) {
					maxCoordTime = String.valueOf(masterInfo.getTheXDConsistencyMaximumCoordinationInterval());
					maxCgDrainTime = String.valueOf(masterInfo.getTheMaximumConsistencyGroupDrainTime());
					// Negative counts are clamped to 0, both for display and for the percentage.
					totalUnsuccessfulCgs = String.valueOf(Math.max(0, masterInfo.getTotalNumberOfUnsuccessfulConsistencyGroups()));
					totalSuccessfulCgs = String.valueOf(Math.max(0, masterInfo.getTotalNumberOfSuccessfulConsistencyGroups()));
					slaveInfoArray = masterInfo.getSlaveInformation();
					lastCgFailure = masterInfo.getMostRecentConsistencyGroupFailure();
					previousCgFailure = masterInfo.getPreviousConsistencyGroupFailure();

					int totalCG = Math.max(0, masterInfo.getTotalNumberOfUnsuccessfulConsistencyGroups())
							+ Math.max(0, masterInfo.getTotalNumberOfSuccessfulConsistencyGroups());

					if (totalCG > 0) {
						// Integer arithmetic truncates: 7 successful and 3 failed give 700 / 10 =
						// 70, while 2 successful and 1 failed give 200 / 3 = 66. The totalCG check
						// avoids dividing by zero when both counts are 0.
						successfulPercentage = (100 * (Math.max(0, masterInfo.getTotalNumberOfSuccessfulConsistencyGroups())) / totalCG);
					}

					masterInfoFound = true;
					break;
				}
			    }
		    }
		}
		
		if (!masterInfoFound) {
			CSMCLILog.log.info(this, METHOD_NAME, "Master Information not found");
			String[] objParms = new String[] {RmGlobal.getTimestamp(), Integer.toString(masterResult.getSessionNumber())};
			throw getRmCliMetaProcessExceptionLocal(mm, "RM_Showgmdetails.showgmdetails.noMatchingSessionNumber", objParms);
		}

		String formattedMaxCoordTime = maxCoordTime;
		String formattedMaxCgDrainTime = maxCgDrainTime;

		// A unit is added only to a non-empty value: the coordination interval is in milliseconds,
		// the drain time in seconds.
		if (!formattedMaxCoordTime.equals("")) {
			formattedMaxCoordTime = FixMessageFormat.fixPattern(
					getProperty(NUMBER_MILLISECONDS));
			formattedMaxCoordTime = MessageFormat.format(formattedMaxCoordTime, new Object[] {maxCoordTime});
		}
		if (!formattedMaxCgDrainTime.equals("")) {
			formattedMaxCgDrainTime = FixMessageFormat.fixPattern(
					getProperty(NUMBER_SECONDS));
			formattedMaxCgDrainTime = MessageFormat.format(formattedMaxCgDrainTime, new Object[] {maxCgDrainTime});
		}

		// Helpers are created even for null failures; their getters then return empty strings.
		CGFailureHelper lastCgFailureHelper = getCGFailureHelper(lastCgFailure);
		CGFailureHelper previousCgFailureHelper = getCGFailureHelper(previousCgFailure);

		String lastFailureLSS = null;
		String lastFailureReason = null;
		String lastFailureMasterState = null;
		// Each LSS lookup can throw UnsupportedEncodingException, which is mapped to message .4
		// with the exception text. The reason and master state calls need no try because they do
		// not declare it.
		try {
			lastFailureLSS = lastCgFailureHelper.getLSS();
		} catch (UnsupportedEncodingException uee) {
			CSMCLILog.log.error(this, METHOD_NAME, "EBCDIC isn't supported");
			String[] objParms = new String[] {RmGlobal.getTimestamp(), uee.getMessage()}; // string is not translatable
			throw getRmCliMetaProcessExceptionLocal(mm, "RM_Showgmdetails.showgmdetails.4", objParms);
		}
		lastFailureReason = lastCgFailureHelper.getFailureReason();
		lastFailureMasterState = lastCgFailureHelper.getMasterState();

		String previousFailureLSS = null;
		String previousFailureReason = null;
		String previousFailureMasterState = null;
		try {
			previousFailureLSS = previousCgFailureHelper.getLSS();
		} catch (UnsupportedEncodingException uee) {
			CSMCLILog.log.error(this, METHOD_NAME, "EBCDIC isn't supported");
			String[] objParms = new String[] {RmGlobal.getTimestamp(), uee.getMessage()};
			throw getRmCliMetaProcessExceptionLocal(mm, "RM_Showgmdetails.showgmdetails.4", objParms);
		}
		previousFailureReason = previousCgFailureHelper.getFailureReason();
		previousFailureMasterState = previousCgFailureHelper.getMasterState();

		String subordinateIds = "";
		try {
			subordinateIds = buildSubordinateIdString(slaveInfoArray);
		} catch (UnsupportedEncodingException uee) {
			CSMCLILog.log.error(this, METHOD_NAME, "EBCDIC isn't supported");
			String[] objParms = new String[] {RmGlobal.getTimestamp(), uee.getMessage()};
			throw getRmCliMetaProcessExceptionLocal(mm, "RM_Showgmdetails.showgmdetails.4", objParms);
		}
		
		String essName = masterResult.getMasterEssName();
		int lss = masterResult.getMasterLss();
		// The master LSS identifier is built by ElementIDUtils from the master storage system name
		// and the LSS number.
		String masterLSS = ElementIDUtils.buildLSSElementId(essName, lss);

		int fatalRC = masterResult.getFatalReasonCode();
		String fatalRCAsString = buildFatalReason(fatalRC);
		
		// The array alternates property name and value, so each name must stay directly followed
		// by its value. The id is the session number in lower-case hex without padding, e.g. 26
		// becomes 0x1a.
		MetaInstance mi = createMetaInstance(
				mc,
				new String[] {
						"id",                              "0x"+ Integer.toHexString(masterResult.getSessionNumber()),
						"masterlss",                       masterLSS,
						"copystate",                       translateGMCopyState(masterResult.getAsyncPPRCState()),
						"fatalreason",                     fatalRCAsString,
						"querytime",                       getDate(masterResult.getCurrentTime()),
						"cgtime",                          getDate(masterResult.getFormationTimeForLastSuccessfulCG()),
						"rpo",                             formattedRPO,
						"failedcgattemptssincelastsuccess", Integer.toString(masterResult.getNumberOfUnsuccessfulAttempts()),
						"successfulcgpercentage",          Integer.toString(successfulPercentage),
						"cginterval",                      formattedCGInterval,
						"xdcinterval",                     formattedMaxCoordTime,
						"cgdraintime",                     formattedMaxCgDrainTime,
						"subordinatecount",                Integer.toString(slaveInfoArray == null ? 0 : slaveInfoArray.length),
						"subordinatelss",                  subordinateIds,
						"totalfailedcgs",                  totalUnsuccessfulCgs,
						"totalsuccessfulcgs",              totalSuccessfulCgs,

						"lastfailurelss",                  lastFailureLSS,
						"lastfailurereason",               lastFailureReason,
						"lastfailuremasterstate",          lastFailureMasterState,

						"previousfailurelss",              previousFailureLSS,
						"previousfailurereason",           previousFailureReason,
						"previousfailuremasterstate",      previousFailureMasterState
					}
				);
		return mi;
	}
	
	/**
	 * Non-positive times are shown as the NOT_APPLICABLE text. Other values are taken as epoch
	 * milliseconds by Date and formatted for the default locale without milliseconds.
	 */
	private String getDate(long currentTime) {
	  if (currentTime <= 0)
	    return RmGlobal.getProperty(NOT_APPLICABLE);
	  
	  return RMUtil.getFormattedDateNoMs(new Date(currentTime), Locale.getDefault());
	}

	/**
	 * CGFailureHelper calls this through the outer instance, so a subclass override changes the
	 * master state shown for both failures.
	 */
	protected String buildMasterState(int masterState) {
		return RmGlobal.translateGMMasterState(masterState);
	}

	/**
	 * Reason codes from 0x7000 to 0x7FFF are always shown as raw hex, e.g. 0x7123 returns 0x7123
	 * without a lookup. Other codes are looked up under GM_REASON_CODE_0X followed by the
	 * upper-cased hex, padded to four digits by zeroFillString. When that key is missing, the code
	 * is logged and the raw hex is returned.
	 */
	private String buildFailureReason(int failingErrorReason) {
		String METHOD_NAME = "buildFailureReason";
		String strReasonCode = ElementIDUtils.zeroFillString(Integer.toHexString(failingErrorReason),
					4).toUpperCase();

		if ((failingErrorReason >= 0x7000) && (failingErrorReason <= 0x7FFF)) {
			return "0x" + strReasonCode; //-- do not create translatable text for this range
		}

		String key = "GM_REASON_CODE_0X" + strReasonCode;

		try {
			return getProperty(key);
		} catch (MissingResourceException mre) {
			CSMCLILog.log.exception(CLASS_NAME, METHOD_NAME, mre);
			return "0x" + strReasonCode;
		}
	}

	/**
	 * Same lookup scheme as buildFailureReason, but with a two-digit pad, the GM_FATAL_0X prefix
	 * and no raw-hex range.
	 */
	private String buildFatalReason(int fatalReason) {
		String METHOD_NAME = "buildFatalReason";
		String strReasonCode = ElementIDUtils.zeroFillString(Integer.toHexString(fatalReason),
					2).toUpperCase();

		String key = "GM_FATAL_0X" + strReasonCode;
		try {
			return getProperty(key);
		} catch (MissingResourceException mre) {
			CSMCLILog.log.exception(CLASS_NAME, METHOD_NAME, mre);
			return "0x" + strReasonCode;
		}
	}

	/**
	 * Joins each subordinate LSS element ID with ", " and adds no trailing separator; a null or
	 * empty array gives an empty string.
	 */
	protected String buildSubordinateIdString(AsyncSlaveInformation[] slaveInfoArray) throws UnsupportedEncodingException {
		if (slaveInfoArray == null) {
			return "";
		}
		
		StringBuilder subordinateIds = new StringBuilder();

		for (int i = 0; i < slaveInfoArray.length; i++) {
			AsyncSlaveInformation info = slaveInfoArray[i];
			String lss = info.getSlaveLSSAsElementID();
			subordinateIds = subordinateIds.append(lss);
			if (i != (slaveInfoArray.length-1)) {
				subordinateIds = subordinateIds.append(", ");
			}
		}

		return subordinateIds.toString();
	}

	/**
	 * Fetches the session info and returns the first participating sequence, in participating
	 * order, that has a SequenceInfo with the same name and base copy type GM, or null if none
	 * does. An unsuccessful session lookup is thrown as a MetaProcessException built from the
	 * SessionInfo.
	 */
	protected String findGMSequenceName(MetaMethod mm, String sessionName) throws CSMException, MetaProcessException {
		String METHOD_NAME = "findGMSequenceName";

		SessionMgrInterface sessionMgr = getRmGlobal().getRMClientProxy();

		SessionInfo sessionInfo = sessionMgr.getSessionInfo(sessionName);
		if (!sessionInfo.isSuccessful()) {
			CSMCLILog.log.warning(this, METHOD_NAME, sessionInfo.toString());
			throw getRmMetaProcessExceptionLocal(mm, sessionInfo);
		}

		for (String sequenceName : sessionInfo.getParticipatingSequences()) {
			for (SequenceInfo sequenceInfo : sessionInfo.getSequences()) {
				if (sequenceInfo.getSequenceName().equals(sequenceName) &&
					sequenceInfo.getBaseCopyType().equals("GM")) {
					return sequenceName;
				}
			}
		}

		return null;
	}

	/**
	 * Factory for the helper, protected so that a subclass can supply a different helper.
	 */
	protected CGFailureHelper getCGFailureHelper(ConsistencyGroupFailure failure) {
		return new CGFailureHelper(failure);
	}
	
	/**
	 * Helper class to assist in retrieving Consistency Group failure data
	 */
	protected class CGFailureHelper {

		/**
		 * May be null; every getter then returns an empty string, as it also does when the failing
		 * error reason is 0 or 0xFFFF.
		 */
		private final ConsistencyGroupFailure cgFailure;

		protected CGFailureHelper(ConsistencyGroupFailure cgFailure) {
			this.cgFailure = cgFailure;
		}

		protected String getLSS() throws UnsupportedEncodingException {
			if (null != this.cgFailure
					&& this.cgFailure.getFailingErrorReason() != 0
					&& this.cgFailure.getFailingErrorReason() != 0xFFFF) {
				String cuType = this.cgFailure.getControlUnitTypeOfFailingESS();
				String sequenceNumber = this.cgFailure.getCUSequenceNumberOfFailingESSAsString();
				int lss = this.cgFailure.getFailingLogicalSubsystem();

				// An LSS value of 0xFF is displayed as the NOT_APPLICABLE text instead of an
				// element ID.
				if (lss == 0xFF) {
					return RmGlobal.getProperty(NOT_APPLICABLE);
				}
			
				// Otherwise the failing storage system name is built from the control unit type
				// and sequence number, then combined with the LSS.
				String essName = ElementIDUtils.buildESSName(cuType, sequenceNumber);
				return ElementIDUtils.buildLSSElementId(essName, lss);
			}
			
			return "";
		}
		
		protected String getFailureReason() {
			if (null != this.cgFailure
					&& this.cgFailure.getFailingErrorReason() != 0
					&& this.cgFailure.getFailingErrorReason() != 0xFFFF) {
				return buildFailureReason(this.cgFailure.getFailingErrorReason());
			}
			
			return "";
		}
		
		protected String getMasterState() {
			if (null != this.cgFailure
					&& this.cgFailure.getFailingErrorReason() != 0
					&& this.cgFailure.getFailingErrorReason() != 0xFFFF) {
				return buildMasterState(this.cgFailure.getMasterState());
			}
			
			return "";
		}
	}

	/**
	 * Delegates to RmGlobal; being protected, the copy state text can be overridden by a subclass.
	 */
	protected String translateGMCopyState(int gmCopyState) {
		return RmGlobal.translateGMCopyState(gmCopyState);
	}	
	
        /* 
         * Formats the RPO milliseconds as seconds with two decimal places.
         */
        public static String getDisplayedRpo(long rpo) {

		// A fresh DecimalFormat on each call means no formatter state is shared between callers.
		// The output always has two decimals, e.g. 0 gives 0.00 and 1234 gives 1.23. The decimal
		// separator follows the default locale.
		DecimalFormat df = new DecimalFormat("0.00");
        	return df.format(rpo/1000.0);
	}

}
