/*
 * Static helpers that turn storage-facility data (FRU identifiers, problem-log codes, severities,
 * types and states) into resource keys, localized text and status-icon paths, and that call the NI
 * services to read FRUs, storage units and calendars or to move a FRU into or out of service.
 * getResourceType, getFRUCommonName and getTypeOfCRU walk the same ordered chain of
 * isAssignableFrom tests, and they share the host adapter class that is loaded on first use and
 * cached in hostAdapterFRUClass. getMessageForCode and getActionForCode build keys from the hex
 * form of a code through getKeyMessageValue or getKeyActionValue, and retry with the suffix from
 * getTypeOfCRU. In bringOnline, takeOffline and getFRUForFRUID, an NIServerException or an
 * unsuccessful result code becomes a ConsoleException built by EssUtilities and handed to
 * LogUtilities.throwError. Every method except getPreviousDayDate and loadClass brackets its work
 * with LogUtilities entry and exit logging.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseDateChooserStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTimeChooserStyleInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIProblemFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NICalendarResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFRURepairResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.NIProblemLogAll;
import com.ibm.storage.ess.ni.option.NIProblemLogClose;
import com.ibm.storage.ess.ni.option.NIProblemLogOpen;
import com.ibm.storage.ess.ni.option.NIProblemLogOption;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIFRURepairService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * Utility methods for problem logs and field replaceable units (FRUs).
 */
public class LogsUtilities {

	// LogStatus selection
	public static final String PARAM_LOG_STATUS = "PARAM_LOG_STATUS";
	// Severity selection
	public static final String PARAM_LOG_SEVERITY = "PARAM_LOG_SEVERITY";

	/**
	 * Returns the NLS constant name for the type of the given
	 * "field replaceable unit (FRU)".
	 */

	public static String getResourceType(NIFRUID fruID)
			throws ConsoleException {
		// The entry log concatenates fruID into a string, so a null identifier is still logged as
		// "null" before the null check below runs.
		LogUtilities.logEntry("LogsUtilities", "getResourceType", ""
				+ fruID);
		String returnType = "";

		// A null identifier is passed to LogUtilities.throwError as a fatal ConsoleException
		// before getType is called on it.
		if (null == fruID) {
			LogUtilities
					.throwError("LogsUtilities.class", "getResourceType",
							new ConsoleException(
									ConsoleConstants.FATAL_ERROR,
									"Received NULL parameter"));

		}

		// get Type (Class) of FRU
		Class cruType = fruID.getType();
		// A null type and an unrecognized type both map to the OTHER maintenance key, so this
		// method returns a non-empty key for every FRU with a type; the two cases differ only in
		// the log message written.
		if (cruType != null) {

			// The tests run in order and the first match wins, so a type assignable to more than
			// one FRU class gets the earlier key; moving a branch changes the result for such
			// types. The IRC card and FCIC branches both yield the PC key.
			if (com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU.class.isAssignableFrom(cruType)) {
				returnType = "RAS_PROPERTIES_MAINTENANCE_DDM_NAME";
			} else if (com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU.class.isAssignableFrom(cruType)) {
				returnType = "RAS_PROPERTIES_MAINTENANCE_FDP_NAME";
			} else if (com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU.class.isAssignableFrom(cruType)) {
				returnType = "RAS_PROPERTIES_MAINTENANCE_RDP_NAME";
			} else if (com.ibm.storage.ess.ni.application.resource.NIPSFFRU.class.isAssignableFrom(cruType)) {
				returnType = "RAS_PROPERTIES_MAINTENANCE_PSF_NAME";
			} else if (com.ibm.storage.ess.ni.application.resource.NIIRCCardFRU.class.isAssignableFrom(cruType)) {
				returnType = "RAS_PROPERTIES_MAINTENANCE_PC_NAME";
			} else if (com.ibm.storage.ess.ni.application.resource.NIBatteryFRU.class.isAssignableFrom(cruType)) {
				returnType = "RAS_PROPERTIES_MAINTENANCE_BBU_NAME";
			} else if (com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU.class.isAssignableFrom(cruType)) {
				// Device adapter, host adapter and slot baffle return short literals ("DA", "HA",
				// "SB") rather than RAS_ resource keys like the other branches.
				returnType = "DA";
			} else if ((hostAdapterFRUClass == null ? (hostAdapterFRUClass = loadClass("com.ibm.storage.ess.ni.application.resource.NIHostAdapterFRU"))
					: hostAdapterFRUClass).isAssignableFrom(cruType)) {
				// Reached when the host adapter class is assignable from the FRU type; that class
				// is resolved by name through loadClass only the first time this test runs, then
				// reused from hostAdapterFRUClass, and the test runs only after every earlier
				// branch has failed.
				returnType = "HA";
			} else if (com.ibm.storage.ess.ni.application.resource.NIFCICFRU.class.isAssignableFrom(cruType)) {
				returnType = "RAS_PROPERTIES_MAINTENANCE_PC_NAME";
			} else if (com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU.class.isAssignableFrom(cruType)) {
				returnType = "SB";
			} else if (com.ibm.storage.ess.ni.application.resource.NISFPFRU.class.isAssignableFrom(cruType)) {
				returnType = "RAS_PROPERTIES_MAINTENANCE_CONECTOR_SFP_NAME";
			} else if (NIStorageEnclosure.class.isAssignableFrom(cruType)) {
				// Enclosures get a log-details column key instead of a maintenance name key.
				returnType = "RAS_LOG_DETAILS_COLUMN_ENCLOSURE";
			} else {
				LogUtilities.log("LogsUtilities.class", "getResourceType",
						"ERROR: Unknown Type of CRU : for NIFRUID : "
								+ fruID);
				returnType = "RAS_PROPERTIES_MAINTENANCE_OTHER_NAME";
			}
		} else { // CRU TYPE NULL
			LogUtilities
					.log(
							"LogsUtilities.class",
							"getResourceType",
							"!!cruType is null ==> DATALOSS  : for NIFRUID : "
									+ fruID);
			returnType = "RAS_PROPERTIES_MAINTENANCE_OTHER_NAME";
		}
		LogUtilities.logExit("LogsUtilities", "getResourceType",
				"returnType = " + returnType);
		return returnType;
	}

	/**
	 * This method creates and returns the date chooser control style info.
	 */
	public static AStyleInfo getDateChooserStyle() {
		LogUtilities
				.logEntry(
						LogsUtilities.class, "getDateChooserStyle",
						null);

		// Starts from the base date chooser style and sets only the font-size property, always to
		// 10pt; no other style property is touched.
		AStyleInfo style = new BaseDateChooserStyleInfo();
		if (style != null) {
			// Date Chooser Earth screen
			{
				// Set first with no class name, then repeated with the same value for each named
				// class and image entry that follows.
				style.setStyleValue("font-size", "10pt");
				// input classes
				style.setStyleValue("inp3", "font-size", "10pt");
				// date chooser classes
				style.setStyleValue("dc1", "font-size", "10pt");
				style.setStyleValue("dc2", "font-size", "10pt");
				style.setStyleValue("dc5", "font-size", "10pt");
				style.setStyleValue("dc6", "font-size", "10pt");
				style.setStyleValue("dc7", "font-size", "10pt");
				// date chooser button
				style.setStyleValue("dc3", "font-size", "10pt");
				// large elements
				style.setStyleValue("dc8", "font-size", "10pt");
				style.setStyleValue("dc9", "font-size", "10pt");
				// date chooser element images - earth screen
				style.setStyleValue("IMG_DATE_CHOOSER_BUTTON",
						"font-size", "10pt");
				style.setStyleValue("IMG_DATE_CHOOSER_BUTTON_DISABLED",
						"font-size", "10pt");
				style.setStyleValue("IMG_DATE_CHOOSER_CLOSE",
						"font-size", "10pt");
				style.setStyleValue("IMG_DATE_CHOOSER_NEXT_MONTH",
						"font-size", "10pt");
				style.setStyleValue("IMG_DATE_CHOOSER_PREVIOUS_MONTH",
						"font-size", "10pt");
				style.setStyleValue("IMG_DATE_CHOOSER_NEXT_MONTH_OVER",
						"font-size", "10pt");
				style.setStyleValue("IMG_DATE_CHOOSER_PREVIOUS_MONTH_OVER",
						"font-size", "10pt");
				// status image
				style.setStyleValue("IMG_STATUS_REQUIRED",
						"font-size", "10pt");
				style.setStyleValue("IMG_STATUS_ERROR",
						"font-size", "10pt");
			}
		}
		LogUtilities
				.logExit(
						LogsUtilities.class, "getDateChooserStyle",
						null);
		return style;
	}

	/**
	 * Returns the display name for the FRU's type: localized through console for most types, a
	 * literal "DA", "HA", "SB" or "ENCLOSURE" for others, and the empty string, after a log line,
	 * when the type is null or unrecognized. Branch order matches getResourceType, so a type that
	 * matches several classes gets the first name.
	 */
	public static String getFRUCommonName(ConsoleResource console,
			NIFRUID fruID) throws ConsoleException {
		LogUtilities.logEntry("LogsUtilities", "getFRUCommonName", ""
				+ fruID);
		String returnName = "";

		if (null == fruID) {
			LogUtilities
					.throwError("LogsUtilities.class", "getFRUCommonName",
							new ConsoleException(
									ConsoleConstants.FATAL_ERROR,
									"Received NULL parameter"));
		}

		// get Type (Class) of FRU
		Class cruType = fruID.getType();
		if (cruType != null) {

			if (com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU.class.isAssignableFrom(cruType)) {
				// console must be non-null for the localized branches; it is not used on the
				// literal, unknown and null-type paths.
				returnName = console.getString("RAS_PHY_SUM_COLUMN_DDM");
			} else if (com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU.class.isAssignableFrom(cruType)) {
				returnName = console.getString("RAS_PHY_SUM_COLUMN_FDP");
			} else if (com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU.class.isAssignableFrom(cruType)) {
				returnName = console.getString("RAS_PHY_SUM_COLUMN_RDP");
			} else if (com.ibm.storage.ess.ni.application.resource.NIPSFFRU.class.isAssignableFrom(cruType)) {
				returnName = console.getString("RAS_PHY_SUM_COLUMN_PSF");				
			} else if (com.ibm.storage.ess.ni.application.resource.NIIRCCardFRU.class.isAssignableFrom(cruType)) {
				returnName = console.getString("RAS_PHY_SUM_COLUMN_PROC_CARD");
			} else if (com.ibm.storage.ess.ni.application.resource.NIBatteryFRU.class.isAssignableFrom(cruType)) {
				returnName = console.getString("RAS_PHY_SUM_COLUMN_BBU");				
			} else if (com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU.class.isAssignableFrom(cruType)) {
				returnName = "DA";
			} else if ((hostAdapterFRUClass == null ? (hostAdapterFRUClass = loadClass("com.ibm.storage.ess.ni.application.resource.NIHostAdapterFRU"))
					: hostAdapterFRUClass).isAssignableFrom(cruType)) {
				returnName = "HA";
			} else if (com.ibm.storage.ess.ni.application.resource.NIFCICFRU.class.isAssignableFrom(cruType)) {
				returnName = console.getString("RAS_PHY_SUM_COLUMN_PROC_CARD");
			} else if (com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU.class.isAssignableFrom(cruType)) {
				returnName = "SB";
			} else if (com.ibm.storage.ess.ni.application.resource.NISFPFRU.class.isAssignableFrom(cruType)) {
				returnName = console.getString("RAS_PROPERTIES_MAINTENANCE_CONECTOR_SFP_NAME");
			} else if (NIStorageEnclosure.class.isAssignableFrom(cruType)) {
				returnName = "ENCLOSURE";
			} else {
				LogUtilities
						.log(
								"LogsUtilities.class",
								"getTypeOfCRU",
								"ERROR: Unknown Type of CRU : for NIFRUID : "
										+ fruID);
			}
		} else { // CRU TYPE NULL
			LogUtilities
					.log(
							"LogsUtilities.class",
							"getTypeOfCRU",
							"!!cruType is null ==> DATALOSS  : for NIFRUID : "
									+ fruID);
		}
		LogUtilities.logExit("LogsUtilities", "getFRUCommonName",
				"returnName = " + returnName);
		return returnName;
	}

	/**
	 * getKeyMessageValue
	 * Returns the message resource key for the given hex code, or null if
	 * the bundle has no entry for it.
	 */
	public static String getKeyMessageValue(ResourceBundle resBundle,
			String hexValue) {

		LogUtilities.logEntry("LogsUtilities.class", "getKeyMessageValue", ""
				+ hexValue);

		// Stays null if the lookup throws, because the assignment on the next line never
		// completes; callers detect a missing entry by this null.
		String keyValue = null;
		try {
			// The bundle maps the hex code to a key fragment that is then prefixed: an entry "1F"
			// with value V yields "RUA_LOG_UA_MESSAGE_V". resBundle and hexValue must be non-null,
			// since the NullPointerException that ResourceBundle.getString throws for a null key
			// is not caught here.
			keyValue = resBundle.getString(hexValue);
			keyValue = "RUA_LOG_UA_MESSAGE_" + keyValue;
		} catch (MissingResourceException missingResourceException) {
			// Each miss, including the first, failed lookup of getMessageForCode's two-step
			// search, prints a stack trace and logs the code.
			missingResourceException.printStackTrace();

			LogUtilities.log(
					LogsUtilities.class, "getKeyMessageValue( )",
					"ERROR CODE NOT FOUND   : hexValue = " + hexValue
							+ "    keyValue = " + keyValue);

		}
		LogUtilities.logExit("LogsUtilities.class", "getKeyMessageValue",
				"" + hexValue + "    keyValue = " + keyValue);

		return keyValue;
	}

	/**
	 * getKeyActionValue
	 * Returns the action resource key for the given hex code, or null if
	 * the bundle has no entry for it.
	 */
	public static String getKeyActionValue(ResourceBundle resBundle,
			String hexValue) {

		LogUtilities.logEntry("LogsUtilities.class", "getKeyActionValue", ""
				+ hexValue);

		String keyValue = null;
		try {
			// Same lookup as getKeyMessageValue but with the ACTION prefix, so one bundle entry
			// per hex code serves as the source of both the message key and the action key.
			keyValue = resBundle.getString(hexValue);
			keyValue = "RUA_LOG_UA_ACTION_" + keyValue;
		} catch (MissingResourceException missingResourceException) {
			missingResourceException.printStackTrace();

			LogUtilities.log(
					LogsUtilities.class, "getKeyActionValue( )",
					"ERROR CODE NOT FOUND   : hexValue = " + hexValue
							+ "    keyValue = " + keyValue);

		}
		LogUtilities.logExit("LogsUtilities.class", "getKeyActionValue",
				"" + hexValue + "    keyValue = " + keyValue);

		return keyValue;
	}

	/**
	 * This method returns the state Text for a problem log depending on it's
	 * STATE
	 */
	public static String getLogStateText(ConsoleResource console, int state) {
		LogUtilities.logEntry("LogsUtilities.class", "getLogStateText", ""
				+ state);

		String returnState = "";
		// 0 maps to open and 1 to closed; any other value shows the unknown text plus the number,
		// so state 5 gives the unknown text followed by " : 5".
		switch (state) {
		case 1:
			returnState = console.getString("RAS_CMN_STATIC_TEXT_CLOSED");
			break;
		case 0:
			returnState = console.getString("RAS_CMN_STATIC_TEXT_OPEN");
			break;
		default:
			returnState = console.getString("RAS_CMN_STATIC_TEXT_UNKNOWN")
					+ " : " + Integer.toString(state);
			break;
		}
		LogUtilities.logExit("LogsUtilities.class", "getLogStateText", ""
				+ state + "    returnState = " + returnState);
		return returnState;
	}

	/**
	 * getMessageForCode
	 * Looks up the message for the hex form of the code. If there is none,
	 * retries with the type suffix of the first problem FRU appended to the
	 * hex code. Falls back to the default message.
	 */
	public static String getMessageForCode(ConsoleResource console,
			int code, NIProblemFRU[] niPrFRU, EssDomain domain)
			throws ConsoleException {

		LogUtilities.logEntry(
				LogsUtilities.class, "getMessageForCode( )",
				"code = " + code);


		// The problem-log bundle is requested through ResourceBundle.getBundle with the console's
		// locale on each call; if no bundle of that name exists, getBundle throws
		// MissingResourceException, which this method does not catch.
		String result = null;
		// Open the problem log message resources
		ResourceBundle resBundle = ResourceBundle.getBundle(
				"com.ibm.storage.console.ess.ras.nls.RasLogsMessageResources",
				console.getLocale());

		String keyValue = null;
		// Integer.toHexString gives unsigned hex without leading zeros, which is then upper-cased:
		// code 4660 becomes "1234", 255 becomes "FF" and -1 becomes "FFFFFFFF".
		String hexValue = Integer.toHexString(code).toUpperCase();
		result = null;
		String message = null;
		NIFRUID fruID = null;
		String type = null;
		// Only the first problem FRU is consulted; a null or empty array, or a first entry whose
		// getFRU returns null, leaves fruID null and skips the type-specific retry.
		if (null != niPrFRU && niPrFRU.length > 0) {
			fruID = niPrFRU[0].getFRU();
		}
		// Lookup order is the plain hex code, then the hex code plus the getTypeOfCRU suffix, then
		// a fixed default. Example: code 255 on a storage device FRU tries "FF", then "FF_DDM",
		// then falls back to RUA_LOG_UA_MESSAGE_FK_1.
		keyValue = getKeyMessageValue(resBundle, hexValue);
		if (null != keyValue) {
			// If console.getString returns null for the prefixed key, result stays null and the
			// default message below is used.
			result = console.getString(keyValue);
		} else {
			if (null != fruID) {
				// getTypeOfCRU is called only after the plain lookup misses; it returns null for
				// an unknown or null type, which skips the second lookup.
				type = getTypeOfCRU(fruID);
			}
			if (null != type) {
				keyValue = getKeyMessageValue(resBundle, hexValue + type);
				if (null != keyValue) {
					result = console.getString(keyValue);
				}
			}
		}
		/*
		 * If not found, use the default value
		 */ 
		if (result == null) {
			// Reached when neither key resolves, so the method returns the default message in
			// place of null.
			result = console.getString("RUA_LOG_UA_MESSAGE_FK_1");
		} 
		LogUtilities.log("LogsUtilities.class", "getMessageForCode( )",
				"hexValue = " + hexValue 
				+ "    keyValue = " + keyValue
				+ "     result  = " + result 
				);
		LogUtilities
				.logExit("LogsUtilities.class", "getMessageForCode( )", "code = "
						+ code + "   type = " + type);
		return result;
	}

	/**
	 * getActionForCode
	 * Looks up the action for the hex form of the code. If there is none,
	 * retries with the type suffix of the first problem FRU appended to the
	 * hex code. Falls back to the default action.
	 */
	public static String getActionForCode(ConsoleResource console,
			 int code, NIProblemFRU[] niPrFRU, EssDomain domain)
			throws ConsoleException {

		LogUtilities.logEntry("LogsUtilities.class", "getActionForCode( )",
				"code = " + code);

		// Open the problem log message resources
		ResourceBundle resBundle = ResourceBundle.getBundle(
				"com.ibm.storage.console.ess.ras.nls.RasLogsMessageResources",
				console.getLocale());

		String keyValue = null;
		String hexValue = Integer.toHexString(code).toUpperCase();
		String result = null;
		String message = null;
		NIFRUID fruID = null;
		String type = null;
		if (null != niPrFRU && niPrFRU.length > 0) {
			fruID = niPrFRU[0].getFRU();
		}
		// Same three-step search as getMessageForCode, ending at RUA_LOG_UA_ACTION_FK_1. Both
		// methods look up identical bundle entries, so whether the type-specific retry runs is the
		// same for both; only the prefix and the default key differ.
		keyValue = getKeyActionValue(resBundle, hexValue);
		if (null != keyValue) {
			result = console.getString(keyValue);
		} else {
			if (null != fruID) {
				type = getTypeOfCRU(fruID);
			}
			if (null != type) {
				keyValue = getKeyActionValue(resBundle, hexValue + type);
				if (null != keyValue) {
					result = console.getString(keyValue);
				}
			}
		}

		/*
		 * If not found, use the default value
		 */ 
		if (result == null) {
			result = console.getString("RUA_LOG_UA_ACTION_FK_1");
		} 
		LogUtilities
				.log("LogsUtilities.class", "getActionForCode( )",
		"hexValue = " + hexValue 
		+ "    keyValue = " + keyValue
		+ "     result  = " + result	 
		);
		LogUtilities.logExit("LogsUtilities.class", "getActionForCode( )",
				"code = " + code + "   type = " + type);
		return result;

	}

	/**
	 * This method returns the Severity Text for a problem log depending on it's
	 * severity
	 */
	public static String[] getStringForSeverity(ConsoleResource console,
			int severity) {
		LogUtilities.logEntry("LogsUtilities.class", "getStringForSeverity",
				"severity = " + severity);

		String[] resultSeverity = null;
		// Severity 0 is problem (red icon), 1 event (blue), 2 attention (yellow), 3 test (blue)
		// and 4 heartbeat (blue); any other value, such as 9, gives the unknown label plus " : 9"
		// with the red icon.
		switch (severity) {
		case 2:
			resultSeverity = new String[] {
					console.getString("RAS_CMN_STATIC_TEXT_ATTENTION"),
					"com/ibm/psw/uil/nls/status_yellow2_16.gif" };
			break;
		case 1:
			resultSeverity = new String[] {
					console.getString("RAS_CMN_STATIC_TEXT_EVENT"),
					"com/ibm/psw/uil/nls/status_blue2_16.gif" };
			break;
		case 4:
			resultSeverity = new String[] { console.getString("RAS_CMN_STATIC_TEXT_HEARTBEAT"),
					"com/ibm/psw/uil/nls/status_blue2_16.gif" };
			break;
		case 0:
			resultSeverity = new String[] {
					console.getString("RAS_CMN_STATIC_TEXT_PROBLEM"),
					"com/ibm/psw/uil/nls/status_red2_16.gif" };
			break;
		case 3:
			resultSeverity = new String[] {
					console.getString("RAS_CMN_STATIC_TEXT_TEST"),
					"com/ibm/psw/uil/nls/status_blue2_16.gif" };
			break;
		default:
			resultSeverity = new String[] {
					console.getString("RAS_CMN_STATIC_TEXT_UNKNOWN")
							+ " : " + Integer.toString(severity),
					"com/ibm/psw/uil/nls/status_red2_16.gif" };
			break;
		}
		// resultSeverity is non-null here because every case, default included, assigns a
		// two-element array: index 0 is the label and index 1 the icon path.
		LogUtilities
				.logExit("LogsUtilities.class", "getStringForSeverity",
						"resultSeverity[0] = " + resultSeverity[0]
								+ "      resultSeverity[1] = "
								+ resultSeverity[1]);
		return resultSeverity;
	}

	/**
	 * This method returns the Type Text for a problem log depending on it's
	 * type
	 */
	public static String getStringForType(ConsoleResource console, int type) {
		LogUtilities.logEntry("LogsUtilities.class", "getStringForType",
				"type = " + type);

		String resultType = "";
		// Type codes: 0 hardware, 1 software, 2 test, 3 heartbeat, 4 data loss, 5 cabling and 6
		// network. The numbering differs from getStringForSeverity, where 3 is test and 4 is
		// heartbeat; other values get the unknown label with the number appended.
		switch (type) {
		case 5:
			resultType = console.getString("RAS_CMN_STATIC_TEXT_CABLING");
			break;
		case 4:
			resultType = console.getString("RAS_PROBLEM_TYPE_DATA_LOSS");
			break;
		case 0:
			resultType = console.getString("RAS_CMN_STATIC_TEXT_HARDWARE");
			break;
		case 6:
			resultType = console.getString("RAS_PROBLEM_TYPE_NETWORK");
			break;
		case 1:
			resultType = console.getString("RAS_CMN_STATIC_TEXT_SOFTWARE");
			break;
		case 3:
			resultType = console.getString("RAS_CMN_STATIC_TEXT_HEARTBEAT");
			break;
		case 2:
			resultType = console.getString("RAS_CMN_STATIC_TEXT_TEST");
			break;
		default:
			resultType = console.getString("RAS_CMN_STATIC_TEXT_UNKNOWN")
					+ " : " + Integer.toString(type);
			break;
		}
		LogUtilities.logExit("LogsUtilities.class", "getStringForType",
				"resultType = " + resultType);
		return resultType;
	}

	/**
	 * This method creates and returns the time chooser control style info.
	 */
	public static AStyleInfo getTimeChooserStyle() {
		LogUtilities.logEntry("LogsUtilities.class", "getTimeChooserStyle(  )",
				null);

		// Same approach as getDateChooserStyle, applied to the base time chooser style: only
		// font-size is set, to 10pt, on the control and on each listed class and image entry.
		AStyleInfo style = new BaseTimeChooserStyleInfo();
		if (style != null) {
			// Time Chooser earth screen
			{
				style.setStyleValue("font-size", "10pt");
				// input classes
				style.setStyleValue("inp3", "font-size", "10pt");
				// time chooser classes
				style.setStyleValue("tc1", "font-size", "10pt");
				style.setStyleValue("tc3", "font-size", "10pt");
				// time chooser element images - earth screen
				style.setStyleValue("IMG_TIME_CHOOSER_BUTTON",
						"font-size", "10pt");
				style.setStyleValue("IMG_TIME_CHOOSER_BUTTON_DISABLED",
						"font-size", "10pt");
				// status images
				style.setStyleValue("IMG_STATUS_REQUIRED",
						"font-size", "10pt");
				style.setStyleValue("IMG_STATUS_ERROR",
						"font-size", "10pt");
			}
		}
		LogUtilities.logExit("LogsUtilities.class", "getTimeChooserStyle(  )",
				null);
		return style;
	}

	/**
	 * Returns the resource key suffix for the type of the given
	 * "field replaceable unit (FRU)", or null if the type is unknown.
	 */
	public static String getTypeOfCRU(NIFRUID fruID) throws ConsoleException {
		LogUtilities.logEntry("LogsUtilities.class", "getTypeOfCRU",
				"fruId = " + fruID);
		// Stays null for an unknown or null type; getMessageForCode and getActionForCode treat
		// null as having no suffix and skip their second lookup.
		String returnType = null;

		if (null == fruID) {
			LogUtilities.throwError("LogsUtilities.class",
					"getTypeOfCRU", new ConsoleException(
							ConsoleConstants.FATAL_ERROR,
							"Received NULL parameter"));
		}

		// get Type (Class) of FRU
		Class cruType = fruID.getType();
		if (cruType != null) {

			// Each suffix begins with an underscore so it can be appended straight to a hex code,
			// as in "FF" + "_SFP". The class order matches getResourceType, but here the IRC card
			// and FCIC types get distinct suffixes (_KONA, _BANJO), whereas getResourceType gives
			// both the PC key.
			if (com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU.class.isAssignableFrom(cruType)) {
				returnType = "_DDM";
			} else if (com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU.class.isAssignableFrom(cruType)) {
				returnType = "_FDP";
			} else if (com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU.class.isAssignableFrom(cruType)) {
				returnType = "_RDP";
			} else if (com.ibm.storage.ess.ni.application.resource.NIPSFFRU.class.isAssignableFrom(cruType)) {
				returnType = "_PSF";
			} else if (com.ibm.storage.ess.ni.application.resource.NIIRCCardFRU.class.isAssignableFrom(cruType)) {
				returnType = "_KONA";
			} else if (com.ibm.storage.ess.ni.application.resource.NIBatteryFRU.class.isAssignableFrom(cruType)) {
				returnType = "_BBU";
			} else if (com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU.class.isAssignableFrom(cruType)) {
				returnType = "_DA";
			} else if ((hostAdapterFRUClass == null ? (hostAdapterFRUClass = loadClass("com.ibm.storage.ess.ni.application.resource.NIHostAdapterFRU"))
					: hostAdapterFRUClass).isAssignableFrom(cruType)) {
				returnType = "_HA";
			} else if (com.ibm.storage.ess.ni.application.resource.NIFCICFRU.class.isAssignableFrom(cruType)) {
				returnType = "_BANJO";
			} else if (com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU.class.isAssignableFrom(cruType)) {
				returnType = "_SB";
			} else if (com.ibm.storage.ess.ni.application.resource.NISFPFRU.class.isAssignableFrom(cruType)) {
				returnType = "_SFP";
			} else if (NIStorageEnclosure.class.isAssignableFrom(cruType)) {
				returnType = "_ENCL";
			} else {
				LogUtilities
						.log("LogsUtilities.class", "getTypeOfCRU",
								"ERROR: Unknown Type of CRU : for NIFRUID : "
										+ fruID);
			}
		} else { // CRU TYPE NULL
			LogUtilities
					.log(
							"LogsUtilities.class",
							"getTypeOfCRU",
							"!!cruType is null ==> DATALOSS  : for NIFRUID : "
									+ fruID);
		}
		LogUtilities.logExit("LogsUtilities.class",
				"getTypeOfCRU", "returnType  = " + returnType
						+ "    fruId = " + fruID);
		return returnType;
	}

	/**
	 * Bring a FRU online.
	 * @param essDomain Domain in which the FRU is being accessed
	 * @param id          FRU to be brought online
	 * @throws ConsoleException
	 */

	public static void bringOnline(EssDomain essDomain, NIFRUID id)
			throws ConsoleException {
		LogUtilities.logEntry("LogsUtilities", "bringOnline",
				"EssDomain=" + essDomain + "    NIFRUID=" + id);

		try {
			NIFRURepairService repServ = essDomain.getNIServices()
					.getFRURepairService();
			// activateFRU runs on the domain's FRU repair service; essDomain must be non-null.
			NIFRURepairResult repResult = repServ.activateFRU(id);
			// A null result throws a fatal ConsoleException directly; it is not an
			// NIServerException, so the catch below does not intercept it and it reaches the
			// caller.
			if (null == repResult) {
				LogUtilities.log("LogsUtilities",
						"bringOnline",
						"NIFRURepairService.activateFRU("
								+ id
								+ ")   ---> NIFRURepairResult is null");

				throw new ConsoleException(ConsoleConstants.FATAL_ERROR,
						"NIFRURepairResult is null ");
			} else if (!repResult.isSuccessful()) {
				LogUtilities
						.log(
								"LogsUtilities",
								"bringOnline",
								"NIFRURepairService.activateFRU("
										+ id
										+ ")   ---> NIFRURepairResult.getCode(  )  = "
										+ repResult.getCode());

				LogUtilities.log("LogsUtilities", "bringOnline",
						"Failure" + repResult.getCode());
				// The NI return code and the FRU's location code go to EssUtilities, which builds
				// the ConsoleException passed to throwError.
				int retCode = repResult.getCode();
				String insert = id.getLocationCode();
				ConsoleException ce = EssUtilities
						.createConsoleExceptionFromESSNIReturnCode(retCode,
								insert);
				LogUtilities.throwError("LogsUtilities", "bringOnline", ce);
			}

		} catch (NIServerException e) {
			// Server-side failures are logged with their message, and EssUtilities turns them into
			// a ConsoleException.
			LogUtilities.log("LogsUtilities", "bringOnline",
					"ERROR bringOnline : " + e.getMessage());

			LogUtilities
					.throwError("LogsUtilities", "bringOnline",
							EssUtilities
									.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit("LogsUtilities", "bringOnline",
				"EssDomain=" + essDomain + "    NIFRUID=" + id);

	}

	/**
	 * Take a FRU offline.
	 * @param essDomain Domain in which the FRU is being accessed
	 * @param id          FRU to be taken offline
	 * @throws ConsoleException
	 */

	public static void takeOffline(EssDomain essDomain, NIFRUID id)
			throws ConsoleException {
		LogUtilities.logEntry("LogsUtilities", "takeOffline",
				"EssDomain=" + essDomain + "    NIFRUID=" + id);

		NIFRU resultFRU = null;
		NIFRURepairResult repResult = null;

		try {
			NIFRURepairService repServ = essDomain.getNIServices()
					.getFRURepairService();
			// prepareFRUForService is the counterpart of activateFRU in bringOnline; the
			// null-result, return-code and NIServerException handling follow the same paths.
			repResult = repServ.prepareFRUForService(id);
			if (null == repResult) {
				LogUtilities
						.log(
								"LogsUtilities",
								"takeOffline",
								"NIFRURepairService.prepareFRUForService("
										+ id
										+ ")   ---> NIFRURepairResult is null");

				throw new ConsoleException(ConsoleConstants.FATAL_ERROR,
						"NIFRURepairResult is null ");
			} else if (!repResult.isSuccessful()) {
				LogUtilities
						.log(
								"LogsUtilities",
								"takeOffline",
								"NIFRURepairService.prepareFRUForService("
										+ id
										+ ")   ---> NIFRURepairResult.getCode(  )  = "
										+ repResult.getCode());

				LogUtilities.log("LogsUtilities", "takeOffline",
						"Failure" + repResult.getCode());
				int retCode = repResult.getCode();
				String insert = id.getLocationCode();
				ConsoleException ce = EssUtilities
						.createConsoleExceptionFromESSNIReturnCode(retCode,
								insert);
				LogUtilities.throwError("LogsUtilities", "takeOffline", ce);
			}

		} catch (NIServerException e) {
			LogUtilities.log("LogsUtilities", "takeOffline",
					"ERROR takeOffline : " + e.getMessage());

			LogUtilities
					.throwError("LogsUtilities", "takeOffline",
							EssUtilities
									.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit("LogsUtilities", "takeOffline", "EssDomain="
				+ essDomain + "    NIFRUID=" + id
				+ "\nOperation Succesful = " + repResult.isSuccessful());

	}

	/**
	 * Fetches the FRU object for one identifier from the physical configuration service and
	 * returns the first entry of the result list, or null when a successful result has an empty
	 * list. A null result, an unsuccessful code (with fruID's toString as the message insert) and
	 * an NIServerException are each reported through throwError.
	 */
	public static NIFRU getFRUForFRUID(EssDomain domain, NIFRUID fruID)
			throws ConsoleException {
		LogUtilities.logEntry("LogsUtilities", "getFRUForFRUID",
				"fruId = " + fruID);

		NIFRU resultFRU = null;
		List niFRUList = null;
		ConsoleException ce = null;
		String message = "";
		NIConfigQueryResult result = null;

		// domain must be non-null. This lookup sits outside the try, so the NIServerException
		// handler covers only the getFRUs call.
		NIPhysicalConfigurationService phyConfServ = domain.getNIServices()
				.getPhysicalConfigurationService();

		try {
			// The query takes an array of identifiers; a single-element array asks for this FRU
			// only.
			result = phyConfServ.getFRUs(new NIFRUID[] { fruID });
			if (null == result) {
				message = "NIConfigQueryResult is null";
				LogUtilities
						.log(
								"LogsUtilities",
								"getFRUForFRUID",
								"NIPhysicalConfigurationService.getFRUs("
										+ fruID
										+ ")   ---> NIConfigQueryResult is null");
				ce = new ConsoleException(ConsoleConstants.FATAL_ERROR,
						message);
				LogUtilities.throwError("LogsUtilities", "getFRUForFRUID",
						ce);
			}
			if (!result.isSuccessful()) {
				LogUtilities
						.log(
								"LogsUtilities",
								"getFRUForFRUID",
								"NIPhysicalConfigurationService.getFRUs("
										+ fruID
										+ ")   ---> NIConfigQueryResult.getCode(  )  = "
										+ result.getCode());

				LogUtilities.log("LogsUtilities", "getFRUForFRUID",
						"Failure " + result.getCode());
				int retCode = result.getCode();
				String insert = fruID.toString();
				ce = EssUtilities
						.createConsoleExceptionFromESSNIReturnCode(retCode,
								insert);
				LogUtilities.throwError("LogsUtilities", "getFRUForFRUID",
						ce);
			} else {
				// On success getResourceList must be non-null, since size() is called on it
				// straight away.
				niFRUList = result.getResourceList();
				LogUtilities.log("LogsUtilities", "getFRUForFRUID",
						"niFRUList.size() = " + niFRUList.size());

				message = "NIConfigQueryResult.isSuccessful(  ) = "
						+ result.isSuccessful()
						+ " AND  NIConfigQueryResult.getResourceList(  ) = "
						+ niFRUList;
				LogUtilities
						.log("LogsUtilities", "getFRUForFRUID", message);

				// iterator() is called twice and each call yields a fresh iterator, so next()
				// returns the first element; any further entries are ignored.
				if (niFRUList.iterator().hasNext()) {
					resultFRU = (NIFRU) niFRUList.iterator().next();
				}
			}
		} catch (NIServerException e) {

			LogUtilities
					.log(
							"LogsUtilities",
							"getFRUForFRUID",
							"NIPhysicalConfigurationService.getFRUs("
									+ fruID
									+ ") ---> NIServerException  for NIFRUID  = "
									+ fruID);
			LogUtilities
					.throwError("LogsUtilities", "getFRUForFRUID",
							EssUtilities
									.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit("LogsUtilities", "getFRUForFRUID", "fruId = "
				+ fruID + "     FOUND  NIFRU = " + resultFRU);
		return resultFRU;
	}

	/**
	 * Maps a FRU state code to a two-element array of localized label and icon path. Codes 0 to 8
	 * (normal, installing, verifying, formatting, initializing, certifying, rebuilding and the two
	 * migration states) are green except 6, rebuilding, in yellow. Codes 9, 10, 259, 261, 262 and
	 * 263 are red; 257, 258, 260 and 264 are yellow. Any other code, e.g. 11, gives the unknown
	 * label with the red icon and, unlike getStringForSeverity, no number appended.
	 */
	public static String[] getFRUStringMapForFRUState(ConsoleResource console,
			int fruState) {
		LogUtilities.logEntry("LogsUtilities", "getFRUStringMapForFRUState",
				"fruState = " + fruState);

		String[] resultState = null;
		switch (fruState) {
		case 4:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_INITIALIZING"),
					"com/ibm/psw/uil/nls/status_green2_16.gif" };
			break;
		case 0:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_NORMAL"),
					"com/ibm/psw/uil/nls/status_green2_16.gif" };			
			break;
		case 9:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_FAILED"),
					"com/ibm/psw/uil/nls/status_red2_16.gif" };
			break;
		case 10:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_FAILED_DEFERED_SERVICE"),
					"com/ibm/psw/uil/nls/status_red2_16.gif" };
			break;
		case 257:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_NEW"),
					"com/ibm/psw/uil/nls/status_yellow2_16.gif" };
			break;
		case 258:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_MISSING"),
					"com/ibm/psw/uil/nls/status_yellow2_16.gif" };
			break;
		case 259:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_MISSING_FAILED"),
					"com/ibm/psw/uil/nls/status_red2_16.gif" };
			break;
		case 260:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_REMOVED"),
					"com/ibm/psw/uil/nls/status_yellow2_16.gif" } ;
			break;
		case 261:
			resultState = new String[] {  console
					.getString("RAS_MONITOR_SYSTEM_STATUS_REMOVED_FAILED"),
					"com/ibm/psw/uil/nls/status_red2_16.gif" }; 
			break;
		case 262:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_INAPPROPRIATE"),
					"com/ibm/psw/uil/nls/status_red2_16.gif" };
			break;
		case 263:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_INTER_FAILED"),
					"com/ibm/psw/uil/nls/status_red2_16.gif" } ;
			break;

		case 3:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_FORMATTING"),
					"com/ibm/psw/uil/nls/status_green2_16.gif" };
			break;

		case 5:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_CERTIFYING"),
					"com/ibm/psw/uil/nls/status_green2_16.gif" };
			break;

		case 8:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_MIGRATING_SOURCE"),
					"com/ibm/psw/uil/nls/status_green2_16.gif" };
			break;

		case 6:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_REBUILDING"),
					"com/ibm/psw/uil/nls/status_yellow2_16.gif" };
			break;

		case 7:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_MIGRATION_TARGET"),
					"com/ibm/psw/uil/nls/status_green2_16.gif" };
			break;

		case 2:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_VERIFYING"),
					"com/ibm/psw/uil/nls/status_green2_16.gif" };
			break;

		case 1:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_INSTALLING"),
					"com/ibm/psw/uil/nls/status_green2_16.gif" };
			break;
		case 264:
			resultState = new String[] { console
					.getString("RAS_MONITOR_SYSTEM_STATUS_PFSED"),
					"com/ibm/psw/uil/nls/status_yellow2_16.gif" } ;
			
			break;
		default:

			resultState = new String[] {
					console.getString("RAS_CMN_STATIC_TEXT_UNKNOWN"),
					"com/ibm/psw/uil/nls/status_red2_16.gif" };
			break;
		}
		LogUtilities
				.logExit("LogsUtilities.class", "getFRUStringMapForFRUState",
						"resultState[0] = " + resultState[0]
								+ "      resultState[1] = "
								+ resultState[1]);
		return resultState;
	}

	/**
	 * Returns the instant 25 hours before date, 90,000,000 ms from 25 × 3,600,000, measured in
	 * elapsed time rather than calendar days, so a daylight-saving shift is not taken into
	 * account. Example: 12:00 on the 10th in a zone with no shift gives 11:00 on the 9th. date
	 * must be non-null.
	 */
	public static Date getPreviousDayDate(Date date) {
		long dateInMillis = date.getTime();
		// one hour in millisecond is 3600000
		// 25 hours means 90000000
		return new Date(dateInMillis - 90000000);
	}

	/**
	 * @param date
	 *            the date, in the default time zone, to adjust to GMT
	 */
	public static Calendar getGMTCalendar(Date date) throws ConsoleException {
		LogUtilities.logEntry("LogsUtilities.class", "getGMTCalendar",
				"date = " + date);

		// A null date is reported through throwError as a fatal ConsoleException.
		if (date == null) {
			LogUtilities.throwError("LogsUtilities.class",
					"getGMTCalendar", new ConsoleException(
							ConsoleConstants.FATAL_ERROR, "date is null"));

		}

		// retCal and timeInt both start in the default time zone, so after setTime they hold the
		// same instant and the same field values.
		Calendar retCal = GregorianCalendar.getInstance();
		TimeZone defTz = retCal.getTimeZone();
		Calendar timeInt = Calendar.getInstance();
		timeInt.setTime(date);

		// shift to default timezone time
		retCal.setTime(date);

		// Copies the 12-hour clock fields and AM_PM from timeInt; because both calendars hold the
		// same instant in the same zone, the values written equal those already present.
		retCal.set(Calendar.HOUR, timeInt.get(Calendar.HOUR));
		retCal.set(Calendar.MINUTE, timeInt.get(Calendar.MINUTE));
		retCal.set(Calendar.SECOND, timeInt.get(Calendar.SECOND));
		retCal.set(Calendar.AM_PM, timeInt.get(Calendar.AM_PM));
		// adjust by default tz offset
		retCal.add(Calendar.MILLISECOND, -defTz.getOffset(date.getTime()));

		// After subtracting the zone's offset at that instant, retCal is still in the default zone
		// but its fields read as GMT wall-clock time. In a UTC+2 zone (offset 7,200,000 ms), 14:00
		// local reads 12:00; in a UTC-5 zone the negative offset adds five hours, so 14:00 reads
		// 19:00.
		LogUtilities.logExit("LogsUtilities.class", "getGMTCalendar",
				"retCal = " + retCal);
		return retCal;
	}

	/**
	 * Writes diagnostic log lines that compare the storage unit's clock, read through the domain
	 * service's getCalendar, with the current clock of this JVM; it returns nothing and changes no
	 * state. When domain or essID is null, only the entry line, the "getting the domain service"
	 * line and the exit line are written.
	 */
	public static void printReefDateAndTime(EssDomain domain, NIESSID essID)
			throws ConsoleException {
		LogUtilities.logEntry("LogsUtilities.class",
				"printReefDateAndTime", "domain = " + domain
						+ "  essID = " + essID);

		LogUtilities.log("LogsUtilities.class", "printReefDateAndTime",
				"getting the domain service");
		if (null != domain && null != essID) {

			NIDomainService ds = domain.getNIServices()
					.getDomainService();
			LogUtilities.log("LogsUtilities.class",
					"printReefDateAndTime",
					"DomainService null: " + (ds == null));

			NICalendarResult cResult = null;

			try {
				cResult = ds.getCalendar(essID);
			} catch (NIServerException e) {
				LogUtilities.throwError("LogsUtilities.class",
						"printReefDateAndTime",
						EssUtilities
								.createConsoleExceptionfromNIServerException(e));

			}
			// cResult must be non-null here; an NIServerException from getCalendar has already
			// been handed to throwError above.
			LogUtilities.log("LogsUtilities.class",
					"printReefDateAndTime",
					"DomainService.getCalendar(essid) success:"
							+ cResult.isSuccessful() + " code:"
							+ cResult.getCode());
			if (cResult.isSuccessful()) {
				LogUtilities.log("LogsUtilities.class",
						"printReefDateAndTime",
						"Caledar:" + cResult.getCalendar().toString());
				Calendar calend = cResult.getCalendar();
				LogUtilities.log("LogsUtilities.class",
						"printReefDateAndTime", "Storage unit Time:"
								+ calend.get(Calendar.HOUR_OF_DAY)
								+ ":" + calend.get(Calendar.MINUTE)
								+ ":" + calend.get(Calendar.SECOND));
				// Dates print as day/month/year; Calendar.MONTH counts from 0, hence the +1, so
				// March prints as 3.
				LogUtilities.log("LogsUtilities.class",
						"printReefDateAndTime", "Storage unit Date:"
								+ calend.get(Calendar.DATE)
								+ "/"
								+ (calend.get(Calendar.MONTH) + 1)
								+ "/" + calend.get(Calendar.YEAR));
				LogUtilities.log("LogsUtilities.class",
						"printReefDateAndTime", "Storage unit Timezone:"
								+ calend.getTimeZone());

			}
			// GregorianCalendar.getInstance gives the current time in the JVM's default zone,
			// which is logged in the same formats as the storage unit values above.
			Calendar clocal = GregorianCalendar.getInstance();
			LogUtilities.log("LogsUtilities.class",
					"printReefDateAndTime", "SMC Time:"
							+ clocal.get(Calendar.HOUR_OF_DAY) + ":"
							+ clocal.get(Calendar.MINUTE) + ":"
							+ clocal.get(Calendar.SECOND));
			LogUtilities.log("LogsUtilities.class",
					"printReefDateAndTime",
					"SMC  Date:" + clocal.get(Calendar.DATE) + "/"
							+ (clocal.get(Calendar.MONTH) + 1) + "/"
							+ clocal.get(Calendar.YEAR));
			LogUtilities.log("LogsUtilities.class",
					"printReefDateAndTime",
					"SMC  Timezone:" + clocal.getTimeZone());
		}
		LogUtilities.logExit("LogsUtilities.class",
				"printReefDateAndTime()", "domain = " + domain
						+ "  essID = " + essID);
	}

	/**
	 * Resolves an enclosure identifier to its enclosure number as a decimal string, so enclosure 2
	 * becomes "2". The FRU fetched by getFRUForFRUID must be an NIStorageEnclosure, otherwise the
	 * cast below throws ClassCastException.
	 */
	public static String getEnclosureNumberFromID(EssDomain essDomain,
			NIESSID essID, NIResourceID enclID) throws ConsoleException {
		LogUtilities.logEntry("LogsUtilities.class",
				"getEnclosureFromID", "essDomain = " + essDomain
						+ "     essID = " + essID + "     enclID = "
						+ enclID);

		if (null == essDomain || null == essID || null == enclID) {
			LogUtilities.throwError("LogsUtilities.class",
					"getEnclosureNumberFromID", new ConsoleException(
							ConsoleConstants.FATAL_ERROR,
							"Received NULL parameter"));
		}

		// enclID is cast to NIFRUID so that the general FRU query can be reused; an identifier of
		// another type fails here with ClassCastException.
		NIFRU currentEnclosure = getFRUForFRUID(essDomain,
				(NIFRUID) enclID);
		// getFRUForFRUID returns null when the query succeeds with an empty list, and that case is
		// reported as a fatal error.
		if (null == currentEnclosure) {
			LogUtilities.throwError("LogsUtilities.class",
					"getEnclosureNumberFromID", new ConsoleException(
							ConsoleConstants.FATAL_ERROR,
							"Received NULL parameter"));
		}
		int enclosureNumber = ((NIStorageEnclosure) currentEnclosure)
				.getEnclosureNumber();
		LogUtilities.logExit("LogsUtilities.class",
				"getEnclosureFromID",
				"FOUND ENCLOSURE NUMBER : " + enclosureNumber
						+ "  FOR ENCLOSURE currentEnclosure = "
						+ currentEnclosure);
		return (enclosureNumber) + "";
	}

	/**
	 * Looks up the storage facility that holds essId through the domain service and returns the
	 * first resource in the result list. Unlike getFRUForFRUID, a null or unsuccessful result or
	 * an empty list is not reported: the method returns null in those cases, so callers must check
	 * for it. An NIServerException is logged, converted by EssUtilities and passed to throwError.
	 */
	public static NIStorageFacility getStorageUnit(EssDomain domain,
			NIESSID essId) throws ConsoleException {
		LogUtilities.logEntry("LogsUtilities.class", "getStorageUnit",
				"domain = " + domain + "     essId = " + essId);

		NIStorageFacility returnSU = null;

		if (null == domain || null == essId) {
			LogUtilities.throwError("LogsUtilities.class",
					"getStorageUnit", new ConsoleException(
							ConsoleConstants.FATAL_ERROR,
							"Received NULL parameter"));
		}

		// The query is keyed by the facility identifier taken from essId, not by essId itself.
		NIStorageFacilityID sfId = essId.getStorageFacility();
		NIConfigQueryResult result = null;

		try {
			result = domain.getNIServices().getDomainService()
					.getStorageFacility(sfId);
		} catch (NIServerException e) {
			ConsoleException ce = EssUtilities
					.createConsoleExceptionfromNIServerException(e);
			LogUtilities
					.log(
							"LogsUtilities.class",
							"getStorageUnit()",
							"ERROR NIDomainServicece.getStorageFacility ----> "
									+ e.getMessage());
			LogUtilities.throwError("LogsUtilities.class",
					"getStorageUnit()", ce);

		}
		if (result != null && result.isSuccessful()) {
			List storageFaciltyList = result.getResourceList();
			if (storageFaciltyList.iterator().hasNext()) {
				returnSU = (NIStorageFacility) storageFaciltyList
						.iterator().next();
			}
		}
		LogUtilities.logExit("LogsUtilities.class", "getStorageUnit",
				"FOUND SU NIStorageFacility = " + returnSU
						+ "     FOR  : domain = " + domain
						+ "     essId = " + essId);

		return returnSU;

	}

	/**
	 * Turns a status selection into an NI problem-log filter: null means all logs, the exact
	 * string "RAS_CMN_STATIC_TEXT_OPEN" means open, and any other non-null value, a localized
	 * label included, means closed. The comparison is case-sensitive and made against the resource
	 * key, not its translated text.
	 */
	public static NIProblemLogOption getProblemLogStateParameter(
			String state) {
		LogUtilities.logEntry("LogsUtilities.class",
				"getProblemLogStateParameter", "" + state);

		NIProblemLogOption problemStatusOption = null;
		if (state != null) {
			if (state.equals("RAS_CMN_STATIC_TEXT_OPEN")) {
				problemStatusOption = NIProblemLogOpen.Option;
			} else {
				problemStatusOption = NIProblemLogClose.Option;
			}
		} else {
			problemStatusOption = NIProblemLogAll.Option;
		}
		LogUtilities.logExit("LogsUtilities.class",
				"getProblemLogStateParameter", "problemStatusOption = "
						+ problemStatusOption.getValue());
		return problemStatusOption;

	}

	/**
	 * Loads and initializes the named class through Class.forName, and turns
	 * ClassNotFoundException into NoClassDefFoundError with the same message, so callers handle no
	 * checked exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Package-private cache for the host adapter FRU class. It stays null until a type test in
	 * getResourceType, getFRUCommonName or getTypeOfCRU first reaches the host adapter branch, and
	 * it is reused after that.
	 */
	static Class hostAdapterFRUClass;
}
