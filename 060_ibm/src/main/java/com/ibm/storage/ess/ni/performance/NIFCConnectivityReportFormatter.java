/*
 * Turns port connectivity results and link-diagnostic results into CSV text. getCSVContent writes
 * a title line and a header row built from DEFAULT_HEADER_LABELS. It then writes one row per host
 * login of each successful port result, or one row with "-" in the login columns when a port has
 * no logins. getRDPCSVContent writes a header from RDP_HEADER_LABELS and two rows per diagnostic
 * result, one for the local port and one for the attached port, formatting each raw value through
 * small unit and bit-field helpers. The two enums' declaration order sets column order for header
 * and data alike, and the static label maps are the only shared state, filled once in static
 * initializers.
 */
package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NISecurityServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData;
import com.ibm.storage.ess.ni.application.results.performance.NIHostPortInfoResult;
import com.ibm.storage.ess.ni.application.results.performance.NILinkDiagnosticParameterSetResult;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIHostLoginInfoDataImpl;
import com.ibm.storage.ess.ni.results.NIHostPortInfoResultImpl;
import com.ibm.storage.ess.ni.results.NIPortDiagnosticParameterImpl;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class helps in formating FC connectivity report information into csv content.
 */
public class NIFCConnectivityReportFormatter {

	private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);
	/**
	 * Label for each ReportElements constant, filled by the first static block; getHeader returns
	 * null for a constant with no entry, and StringBuffer.append then writes the text "null" into
	 * the header.
	 */
	private static final Map<ReportElements, String> DEFAULT_HEADER_LABELS = new HashMap<>();

	/**
	 * Passed to the ReportElements constructor to mark columns whose value is read from an
	 * NIHostLoginInfoData rather than from the port result.
	 */
	private static final boolean HOST_LOGIN_INFO = true;

	/**
	 * Label for each RdpReportElements constant, filled by the second static block.
	 */
	private static final Map<RdpReportElements, String> RDP_HEADER_LABELS;

	/**
	 * Index i names the speed whose flag is bit (15 - i) of a 16-bit speed word, so index 0 is bit
	 * 15 and index 9 is bit 6; the order follows bit positions, not magnitude, which is why "10G"
	 * sits before "8G".
	 */
	private static final String[] SPEED_DEF = { "1G", "2G", "4G", "10G", "8G", "16G", "32G", "64G", "128G", "256G" };
	private static final String RDP_FEC_ACTIVE = "Active";
	private static final String RDP_FEC_INACTIVE = "Inactive";
	private static final String NA = "N/A";
	/**
	 * Written into a cell when no value applies to that row, such as login columns for a port with
	 * no logins or attached-port columns when no attached port exists.
	 */
	private static final String NO_DATA = "-";
	private static final String UNKNOWN = "Unknown";
	private static final String NOT_STABLISHED = "Not Established";
	private static final String ETH = "ETH";
	private static final String ESCON = "ESCON";
	private static final String FC = "FC";

	/**
	 * Rendering of the warning and alarm flag columns in the diagnostic report.
	 */
	private static final String SET = "1";
	private static final String UNSET = "0";

	/**
	 * Declaration order is the column order: getCSVContent walks values() once for the header and
	 * again for each row, so header and data stay aligned only while both use this same order.
	 */
	static enum ReportElements {

		LOCAL_PORT_ID, LOCAL_PORT_FC_ID, LOCAL_PORT_WWPN, LOCAL_PORT_WWNN, LOCAL_PORT_SEC_CAPABILITY, LOCAL_PORT_SEC_CONFIGURATION, LOCAL_PORT_NUMBER_LOGINS, LOCAL_PORT_NUMBER_SEC_CAP_LOGINS, LOCAL_PORT_NUMBER_AUTH_ONLY_LOGINS, LOCAL_PORT_NUMBER_ENC_LOGINS, ATTACHED_PORT_WWPN, ATTACHED_PORT_WWNN, ATTACHED_PORT_ID, ATTACHED_PORT_TYPE, ATTACHED_PORT_MODEL_NUMBER, ATTACHED_PORT_MANUFACTURER, ATTACHED_PORT_SERIAL_NUMBER,
		REMOTE_PORT_LOGIN_WWPN(HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_WWNN(HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_FC_ID(HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_PRLI(
				HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_LOGIN_TYPE(HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_SEC_STATE(
						HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_SEC_CONFIG(HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_ID(
								HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_HOST_TYPE(HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_MODEL(
										HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_HOST_SERIAL(
												HOST_LOGIN_INFO), REMOTE_PORT_LOGIN_NAME(HOST_LOGIN_INFO);

		/**
		 * True routes the column to the NIHostLoginInfoData overload of getCellValue, false to the
		 * NIHostPortInfoResult overload.
		 */
		private final boolean hostLoginInfo;

		/**
		 * Used by the constants listed without an argument, which are port-level columns.
		 */
		private ReportElements() {
			this.hostLoginInfo = false;
		}

		/**
		 * @param value
		 *            whether the element is taken from host login info
		 */
		private ReportElements(boolean value) {
			this.hostLoginInfo = value;
		}

		/**
		 * @return the hostLoginInfo value of the report element. if it is host
		 *         login info then value is <code>TRUE</code> else
		 *         <code>FALSE</code>
		 */
		public boolean isHostLogin() {
			return this.hostLoginInfo;
		}
	}

	/**
	 * Declaration order is the column order of the diagnostic report; each of the four flag
	 * columns follows the measurement it qualifies, since their labels alone do not say which
	 * measurement they belong to.
	 */
	static enum RdpReportElements {

		PORT_ID, PORT_WWPN, ATTACHED_PORT_WWPN, PORT_PHYSICAL_TYPE, LINK_FAILURE_EROR, LOSS_SYNC_ERROR, LOSS_SIGNAL_ERROR, PRIMITIVE_SEQUENCE_ERROR, 
		INVALID_TX_WORD_ERROR, CRC_ERROR, FEC_STATUS, UNCORRECTED_BLOCK_ERROR, CORRECTED_BLOCK_ERROR, PORT_SPEED_CAPABILITIES, PORT_OPERATING_SPEED, PORT_B2B_CREDIT,
		ATTACHED_PORT_B2B_CREDIT, NOMINAL_RTT_LINK_LATENCY, CONNECTOR_TYPE, PORT_TX_TYPE, TRANSCEIVER_TEMP, TRANSCEIVER_TEMP_HIGH_WARNING_FLAG, TRANSCEIVER_TEMP_LOW_WARNING_FLAG, TRANSCEIVER_TEMP_HIGH_ALARM_FLAG,
		TRANSCEIVER_TEMP_LOW_ALARM_FLAG, TX_BIAS_CURRENT, TX_BIAS_CURRENT_HIGH_WARNING_FLAG, TX_BIAS_CURRENT_LOW_WARNING_FLAG, TX_BIAS_CURRENT_HIGH_ALARM_FLAG, TX_BIAS_CURRENT_LOW_ALARM_FLAG, 
		SUPPLY_VOLTAGE, SUPPLY_VOLTAGE_HIGH_WARNING_FLAG, SUPPLY_VOLTAGE_LOW_WARNING_FLAG, SUPPLY_VOLTAGE_HIGH_ALARM_FLAG, SUPPLY_VOLTAGE_LOW_ALARM_FLAG, RX_POWER, RX_POWER_HIGH_WARNING_FLAG, 
		RX_POWER_LOW_WARNING_FLAG, RX_POWER_HIGH_ALARM_FLAG, RX_POWER_LOW_ALARM_FLAG, TX_POWER, TX_POWER_HIGH_WARNING_FLAG, TX_POWER_LOW_WARNING_FLAG, TX_POWER_HIGH_ALARM_FLAG, 
		TX_POWER_LOW_ALARM_FLAG, LAST_SFP_READ_TIME
	}

	static {

		// Every ReportElements constant needs an entry here; a constant added without a label gets
		// a null header cell.
		DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_ID, "Local Port ID");
		DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_FC_ID, "Local Port FC_ID");
		DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_WWPN, "Local Port WWPN");
		DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_WWNN, "Local Port WWNN");
		DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_SEC_CAPABILITY, "Local Port Security Capability");
		DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_SEC_CONFIGURATION, "Local Port Security Config");
		DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_NUMBER_LOGINS, "Local Port Logins");
		DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_NUMBER_SEC_CAP_LOGINS, "Local Port Security Capable Logins");
		DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_NUMBER_AUTH_ONLY_LOGINS,
				"Local Port Authentication Only Logins");
		DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_NUMBER_ENC_LOGINS, "Local Port Encrypted Logins");
		DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_WWPN, "Attached Port WWPN");
		DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_WWNN, "Attached Port WWNN");
		DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_ID, "Attached Port Interface ID");
		DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_TYPE, "Attached Port Type");
		DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_MODEL_NUMBER, "Attached Port Model");
		DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_MANUFACTURER, "Attached Port Manufacturer");
		DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_SERIAL_NUMBER, "Attached Port SN");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_WWPN, "Remote Port WWPN");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_WWNN, "Remote Port WWNN");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_FC_ID, "Remote Port FC_ID");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_PRLI, "Remote Port PRLI Complete");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_LOGIN_TYPE, "Remote Port Login Type");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_SEC_STATE, "Remote Port Security State");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_SEC_CONFIG, "Remote Port Security Config");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_ID, "Remote Port Interface ID");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_HOST_TYPE, "Remote Port Type");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_MODEL, "Remote Port Model");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_HOST_SERIAL, "Remote Port SN");
		DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_NAME, "Remote Port System Name");
	}

	static {
		// Assigned here rather than at declaration, so the final field is set exactly once when
		// the class initializes.
		RDP_HEADER_LABELS = new HashMap<>();

		RDP_HEADER_LABELS.put(RdpReportElements.PORT_ID, "ID");
		RDP_HEADER_LABELS.put(RdpReportElements.PORT_WWPN, "Port WWPN");
		RDP_HEADER_LABELS.put(RdpReportElements.ATTACHED_PORT_WWPN, "Attached WWPN");

		RDP_HEADER_LABELS.put(RdpReportElements.PORT_PHYSICAL_TYPE, "Physical Type");
		RDP_HEADER_LABELS.put(RdpReportElements.LINK_FAILURE_EROR, "Link Failure Error");
		RDP_HEADER_LABELS.put(RdpReportElements.LOSS_SYNC_ERROR, "Loss of Sync Error");
		RDP_HEADER_LABELS.put(RdpReportElements.LOSS_SIGNAL_ERROR, "Loss of Signal Error");
		RDP_HEADER_LABELS.put(RdpReportElements.PRIMITIVE_SEQUENCE_ERROR, "Primitive Sequence Error");
		RDP_HEADER_LABELS.put(RdpReportElements.INVALID_TX_WORD_ERROR, "Invalid Transmission Word Error");
		RDP_HEADER_LABELS.put(RdpReportElements.CRC_ERROR, "CRC Error");
		RDP_HEADER_LABELS.put(RdpReportElements.FEC_STATUS, "16G FEC Status");
		RDP_HEADER_LABELS.put(RdpReportElements.UNCORRECTED_BLOCK_ERROR, "Uncorrected Blocks");
		RDP_HEADER_LABELS.put(RdpReportElements.CORRECTED_BLOCK_ERROR, "Corrected Blocks");
		RDP_HEADER_LABELS.put(RdpReportElements.PORT_SPEED_CAPABILITIES, "Port Speed Capabilities");
		RDP_HEADER_LABELS.put(RdpReportElements.PORT_OPERATING_SPEED, "Port Operating Speed");
		RDP_HEADER_LABELS.put(RdpReportElements.PORT_B2B_CREDIT, "Advertised B-B Credit");
		RDP_HEADER_LABELS.put(RdpReportElements.ATTACHED_PORT_B2B_CREDIT, "Attached Port B-B Credit");
		RDP_HEADER_LABELS.put(RdpReportElements.NOMINAL_RTT_LINK_LATENCY, "Nominal RTT Link Latency");
		RDP_HEADER_LABELS.put(RdpReportElements.CONNECTOR_TYPE, "Connector Type");
		RDP_HEADER_LABELS.put(RdpReportElements.PORT_TX_TYPE, "Tx Type");

		RDP_HEADER_LABELS.put(RdpReportElements.TRANSCEIVER_TEMP, "Transceiver Temperature");
		// The flag labels repeat for each measurement, so a reader tells them apart only by their
		// position after the measurement column.
		RDP_HEADER_LABELS.put(RdpReportElements.TRANSCEIVER_TEMP_HIGH_WARNING_FLAG, "High Warning");
		RDP_HEADER_LABELS.put(RdpReportElements.TRANSCEIVER_TEMP_LOW_WARNING_FLAG, "Low Warning");
		RDP_HEADER_LABELS.put(RdpReportElements.TRANSCEIVER_TEMP_HIGH_ALARM_FLAG, "High Alarm");
		RDP_HEADER_LABELS.put(RdpReportElements.TRANSCEIVER_TEMP_LOW_ALARM_FLAG, "Low Alarm");

		RDP_HEADER_LABELS.put(RdpReportElements.TX_BIAS_CURRENT, "Tx Bias Current");
		RDP_HEADER_LABELS.put(RdpReportElements.TX_BIAS_CURRENT_HIGH_WARNING_FLAG, "High Warning");
		RDP_HEADER_LABELS.put(RdpReportElements.TX_BIAS_CURRENT_LOW_WARNING_FLAG, "Low Warning");
		RDP_HEADER_LABELS.put(RdpReportElements.TX_BIAS_CURRENT_HIGH_ALARM_FLAG, "High Alarm");
		RDP_HEADER_LABELS.put(RdpReportElements.TX_BIAS_CURRENT_LOW_ALARM_FLAG, "Low Alarm");

		RDP_HEADER_LABELS.put(RdpReportElements.SUPPLY_VOLTAGE, "Transceiver Supply Voltage");
		RDP_HEADER_LABELS.put(RdpReportElements.SUPPLY_VOLTAGE_HIGH_WARNING_FLAG, "High Warning");
		RDP_HEADER_LABELS.put(RdpReportElements.SUPPLY_VOLTAGE_LOW_WARNING_FLAG, "Low Warning");
		RDP_HEADER_LABELS.put(RdpReportElements.SUPPLY_VOLTAGE_HIGH_ALARM_FLAG, "High Alarm");
		RDP_HEADER_LABELS.put(RdpReportElements.SUPPLY_VOLTAGE_LOW_ALARM_FLAG, "Low Alarm");

		RDP_HEADER_LABELS.put(RdpReportElements.RX_POWER, "Rx Power");
		RDP_HEADER_LABELS.put(RdpReportElements.RX_POWER_HIGH_WARNING_FLAG, "High Warning");
		RDP_HEADER_LABELS.put(RdpReportElements.RX_POWER_LOW_WARNING_FLAG, "Low Warning");
		RDP_HEADER_LABELS.put(RdpReportElements.RX_POWER_HIGH_ALARM_FLAG, "High Alarm");
		RDP_HEADER_LABELS.put(RdpReportElements.RX_POWER_LOW_ALARM_FLAG, "Low Alarm");

		RDP_HEADER_LABELS.put(RdpReportElements.TX_POWER, "Tx Power");
		RDP_HEADER_LABELS.put(RdpReportElements.TX_POWER_HIGH_WARNING_FLAG, "High Warning");
		RDP_HEADER_LABELS.put(RdpReportElements.TX_POWER_LOW_WARNING_FLAG, "Low Warning");
		RDP_HEADER_LABELS.put(RdpReportElements.TX_POWER_HIGH_ALARM_FLAG, "High Alarm");
		RDP_HEADER_LABELS.put(RdpReportElements.TX_POWER_LOW_ALARM_FLAG, "Low Alarm");

		RDP_HEADER_LABELS.put(RdpReportElements.LAST_SFP_READ_TIME, "Last SFP Read Time");
	}

	/**
	 * Method to convert NIHostPortInfoResult objects in the form of CSV contents.
	 * 
	 * @param niHostPortReportResults
	 *            : NIHostPortInfoResult array object.
	 * @return CSV contents as string.
	 */
	public static String getCSVContent(NIHostPortInfoResult[] niHostPortReportResults) {

		// One buffer collects the whole report, so nothing is written out until the method
		// returns.
		StringBuffer sb = new StringBuffer();
		ReportElements[] reportElements = ReportElements.values();

		// The title line comes before the header, with a space before its newline.
		sb.append("Connectivity Report \n");
		// adding report header
		for (int i = 0; i < reportElements.length; i++) {
			// A comma goes between labels but not after the last one; the data rows follow the
			// same rule so every line has the same number of fields.
			String header = getHeader(reportElements[i]);
			sb.append(header);
			if (i < reportElements.length - 1) {
				sb.append(",");
			}
		}
		sb.append("\n");

		// adding report data
		for (NIHostPortInfoResult result : niHostPortReportResults) {

			// A result that is not successful adds no row at all, so failed ports vanish from the
			// report instead of showing as blank lines.
			if (result.isSuccessful()) {
				String cellValue = null;
				// A null or empty list both take the single-row branch below.
				List<NIHostLoginInfoData> hostLogins = result.getHostLoginsInformationList();

				// One row per login: the port-level columns are repeated on every row, and only
				// the login columns change from row to row.
				if (hostLogins != null && !hostLogins.isEmpty()) {
					for (NIHostLoginInfoData hli : hostLogins) {
						for (int i = 0; i < reportElements.length; i++) {
							ReportElements element = reportElements[i];
							// Reset for each column so a value from the previous column can never
							// carry over.
							cellValue = null;
							// The enum flag decides which source object the cell is read from.
							if (element.isHostLogin()) {
								cellValue = getCellValue(element, hli);
							} else {
								cellValue = getCellValue(element, result);
							}
							sb.append(cellValue);
							if (i < reportElements.length - 1) {
								sb.append(",");
							}
						}
						sb.append("\n");
					}

				} else {
					// With no logins the port still gets one row, and every login column holds
					// "-".
					for (int i = 0; i < reportElements.length; i++) {
						ReportElements element = reportElements[i];
						cellValue = null;
						if (element.isHostLogin()) {
							cellValue = NO_DATA;
						} else {
							cellValue = getCellValue(element, result);
						}
						sb.append(cellValue);
						if (i < reportElements.length - 1) {
							sb.append(",");
						}
					}
					sb.append("\n");
				}

			}
		}

		// An empty array yields only the title and header lines; a null array throws
		// NullPointerException at the loop.
		return sb.toString();
	}

	/**
	 * Builds the diagnostic report; the map must hold an entry for every result's IOPort, because
	 * a missing entry passes null to getPortTypePostfix, which then throws NullPointerException.
	 */
	static public String getRDPCSVContent(NILinkDiagnosticParameterSetResult[] niLinkDiagnosticSetResult,
			HashMap<NIIOPortID, NIIOPort> portidtoport) {

		StringBuffer sb = new StringBuffer();
		RdpReportElements[] rdpReportElements = RdpReportElements.values();
		// Title line, then one header row shared by both the local and the attached row of each
		// port.
		sb.append("Port Diagnostic Report \n");
		// adding report header
		String portType;
		for (int i = 0; i < rdpReportElements.length; i++) {
			String header = getRDPHeader(rdpReportElements[i]);
			sb.append(header);
			if (i < rdpReportElements.length - 1) {
				sb.append(",");
			}
		}
		sb.append("\n");

		// adding report data
		for (NILinkDiagnosticParameterSetResult result : niLinkDiagnosticSetResult) {

			// The suffix is worked out once per result and appended to every speed string in both
			// of its rows, e.g. "16G" plus "FC" gives "16GFC".
			portType = getPortTypePostfix(portidtoport.get(result.getIOPort()));

			for (int i = 0; i < rdpReportElements.length; i++) {
				RdpReportElements element = rdpReportElements[i];
				// PORT_ID is built here because getRdpCellValue has no case for it and would
				// return "Unknown".
				if (element.equals(RdpReportElements.PORT_ID)) {
					// The interface identifier is written as four upper-case hex digits, e.g.
					// 0x110 gives "I0110".
					sb.append("I" + toHexText(result.getIOPort().getInterfaceIdentifier(), 4));
				} else {
					sb.append(getRdpCellValue(element, result, portType, false));
				}

				if (i < rdpReportElements.length - 1) {
					sb.append(",");
				}
			}
			sb.append("\n");
			// Second row, for the attached port: the same columns are read from
			// getAttachedPortParameters, and the ID cell gets " Attached" appended so the two rows
			// can be told apart.
			for (int i = 0; i < rdpReportElements.length; i++) {
				RdpReportElements element = rdpReportElements[i];
				if (element.equals(RdpReportElements.PORT_ID)) {
					sb.append("I" + toHexText(result.getIOPort().getInterfaceIdentifier(), 4) + " Attached");
				} else {
					sb.append(getRdpCellValue(element, result, portType, true));
				}

				if (i < rdpReportElements.length - 1) {
					sb.append(",");
				}
			}
			sb.append("\n");
		}

		return sb.toString();
	}

	/**
	 * Returns numOfRows newline characters; zero or a negative count gives an empty string.
	 */
	public static String getBlankSpaces(int numOfRows) {
		StringBuffer sb = new StringBuffer();
		for (int j = 0; j < numOfRows; j++) {
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Method to get header label associated with the ReportElements enum.
	 * 
	 * @param element
	 *            : ReportElements object
	 * @return header label.
	 */
	private static String getHeader(ReportElements element) {

		// Lookup in the static map; a constant without an entry gives null.
		return DEFAULT_HEADER_LABELS.get(element);
	}

	private static String getRDPHeader(RdpReportElements element) {

		return RDP_HEADER_LABELS.get(element);
	}

	/**
	 * Chooses the local or attached parameter set and casts it to NIPortDiagnosticParameterImpl,
	 * so any other implementation makes the cast throw ClassCastException.
	 */
	private static String getRdpCellValue(RdpReportElements element,
			NILinkDiagnosticParameterSetResult diagnosticParameters, String portType, boolean isAttachedPort) {

		NIPortDiagnosticParameterImpl impl = null;
		if (!isAttachedPort) {
			impl = (NIPortDiagnosticParameterImpl) diagnosticParameters.getPortParameters();

		} else {
			impl = (NIPortDiagnosticParameterImpl) diagnosticParameters.getAttachedPortParameters();
		}
		// An attached port whose physical type is 0 has every cell in its row set to "-" (the
		// caller writes the ID cell itself).
		if (isAttachedPort && impl.getPortPhyType() == 0) {

			return NO_DATA;
		}
		switch (element) {
		// The local WWPN is shown only on the local row: it is 16 upper-case hex digits grouped by
		// colons, e.g. 0x5005076303FFC0D1 gives "50:05:07:63:03:FF:C0:D1".
		case PORT_WWPN:
			return isAttachedPort ? NO_DATA
					: toColonFormat(padString(16, Long.toHexString(impl.getWWPN()).toUpperCase()));

		// On the local row this column shows the attached port's WWPN, read straight from the
		// attached parameter set; on the attached row it is "-".
		case ATTACHED_PORT_WWPN:
			return isAttachedPort ? NO_DATA : toColonFormat(padString(16,
					Long.toHexString(diagnosticParameters.getAttachedPortParameters().getWWPN()).toUpperCase()));

		// The raw type byte is mapped to text by getPhyTypeText.
		case PORT_PHYSICAL_TYPE:
			return getPhyTypeText(impl.getPortPhyType());
		// Error counters are printed as plain decimal counts with no padding.
		case LINK_FAILURE_EROR:
			return new Long(impl.getLinkFailErr()).toString();

		case LOSS_SYNC_ERROR:
			return new Long(impl.getLossSyncErr()).toString();

		case LOSS_SIGNAL_ERROR:
			return new Long(impl.getLossSigErr()).toString();

		case PRIMITIVE_SEQUENCE_ERROR:
			return new Long(impl.getPrimSeqErr()).toString();

		case INVALID_TX_WORD_ERROR:
			return new Long(impl.getInvTxWordErr()).toString();

		case CRC_ERROR:
			return new Long(impl.getCRCErr()).toString();

		// FEC state decides whether the two block-count columns below show numbers or "-".
		case FEC_STATUS:
			return impl.getFECStatus() ? RDP_FEC_ACTIVE : RDP_FEC_INACTIVE;

		// Block counts are shown only while FEC is active, so a zero here means no errors were
		// counted, not that the data is missing.
		case UNCORRECTED_BLOCK_ERROR:
			return impl.getFECStatus() ? new Long(impl.getUncorrectedBlockErr()).toString() : NO_DATA;

		case CORRECTED_BLOCK_ERROR:
			return impl.getFECStatus() ? new Long(impl.getCorrectedBlockErr()).toString() : NO_DATA;

		// Needs the operating speed too, because the capability word can ask for the configured
		// speed to be appended.
		case PORT_SPEED_CAPABILITIES:
			return getSpeedCap(impl.getPortSpeedCap(), impl.getPortOpSpeed(), portType);

		case PORT_OPERATING_SPEED:
			return getOpSpeed(impl.getPortOpSpeed(), portType);

		// A credit of 0 is shown as "Unknown" rather than as the number 0.
		case PORT_B2B_CREDIT:
			return impl.getPortB2BCredit() != 0 ? new Integer(impl.getPortB2BCredit()).toString() : UNKNOWN;

		case ATTACHED_PORT_B2B_CREDIT:
			return impl.getAttachedPortB2BCredit() != 0 ? new Integer(impl.getAttachedPortB2BCredit()).toString()
					: UNKNOWN;

		// Zero latency is shown as "Unknown"; any other value gets an " ns" suffix.
		case NOMINAL_RTT_LINK_LATENCY:
			return getRTT(impl.getNominalRTTLinkLatency());

		case CONNECTOR_TYPE:
			return getConnectType(impl.getConnectorType());

		case PORT_TX_TYPE:
			return getPortTxType(impl.getPortTxType());

		// Measurement columns depend on isSFPDiagParamValid, but the flag columns that follow do
		// not, so they always print 1 or 0 even when the measurement shows "-".
		case TRANSCEIVER_TEMP:
			return impl.isSFPDiagParamValid() ? getTranseiverTemp(impl.getTransceiverTemp()) : NO_DATA;
		case TRANSCEIVER_TEMP_HIGH_WARNING_FLAG:
			return impl.getTransceiverTempElementDescriptor().isHighWarning() ? SET : UNSET;
		case TRANSCEIVER_TEMP_LOW_WARNING_FLAG:
			return impl.getTransceiverTempElementDescriptor().isLowWarning() ? SET : UNSET;
		case TRANSCEIVER_TEMP_HIGH_ALARM_FLAG:
			return impl.getTransceiverTempElementDescriptor().isHighAlarm() ? SET : UNSET;
		case TRANSCEIVER_TEMP_LOW_ALARM_FLAG:
			return impl.getTransceiverTempElementDescriptor().isLowAlarm() ? SET : UNSET;

		case SUPPLY_VOLTAGE:
			return impl.isSFPDiagParamValid() ? getSupplyVoltage(impl.getSupplyVoltage()) : NO_DATA;
		case SUPPLY_VOLTAGE_HIGH_WARNING_FLAG:
			return impl.getSupplyVoltageElementDescriptor().isHighWarning() ? SET : UNSET;
		case SUPPLY_VOLTAGE_LOW_WARNING_FLAG:
			return impl.getSupplyVoltageElementDescriptor().isLowWarning() ? SET : UNSET;
		case SUPPLY_VOLTAGE_HIGH_ALARM_FLAG:
			return impl.getSupplyVoltageElementDescriptor().isHighAlarm() ? SET : UNSET;
		case SUPPLY_VOLTAGE_LOW_ALARM_FLAG:
			return impl.getSupplyVoltageElementDescriptor().isLowAlarm() ? SET : UNSET;

		case RX_POWER:
			// Raw Rx power goes through getPowerUW for units and then getPowerString for padding
			// and the range text.
			return impl.isSFPDiagParamValid() ? getPowerString(getPowerUW(impl.getRxPower())) : NO_DATA;
		case RX_POWER_HIGH_WARNING_FLAG:
			return impl.getRxPowerElementDescriptor().isHighWarning() ? SET : UNSET;
		case RX_POWER_LOW_WARNING_FLAG:
			return impl.getRxPowerElementDescriptor().isLowWarning() ? SET : UNSET;
		case RX_POWER_HIGH_ALARM_FLAG:
			return impl.getRxPowerElementDescriptor().isHighAlarm() ? SET : UNSET;
		case RX_POWER_LOW_ALARM_FLAG:
			return impl.getRxPowerElementDescriptor().isLowAlarm() ? SET : UNSET;

		case TX_POWER:
			return impl.isSFPDiagParamValid() ? getPowerString(getPowerUW(impl.getTxPower())) : NO_DATA;
		case TX_POWER_HIGH_WARNING_FLAG:
			return impl.getTxPowerElementDescriptor().isHighWarning() ? SET : UNSET;
		case TX_POWER_LOW_WARNING_FLAG:
			return impl.getTxPowerElementDescriptor().isLowWarning() ? SET : UNSET;
		case TX_POWER_HIGH_ALARM_FLAG:
			return impl.getTxPowerElementDescriptor().isHighAlarm() ? SET : UNSET;
		case TX_POWER_LOW_ALARM_FLAG:
			return impl.getTxPowerElementDescriptor().isLowAlarm() ? SET : UNSET;

		case TX_BIAS_CURRENT:
			return impl.isSFPDiagParamValid() ? getCurrent(impl.getTxBiasCurrent()) : NO_DATA;
		case TX_BIAS_CURRENT_HIGH_WARNING_FLAG:
			return impl.getTxBiasCurrentElementDescriptor().isHighWarning() ? SET : UNSET;
		case TX_BIAS_CURRENT_LOW_WARNING_FLAG:
			return impl.getTxBiasCurrentElementDescriptor().isLowWarning() ? SET : UNSET;
		case TX_BIAS_CURRENT_HIGH_ALARM_FLAG:
			return impl.getTxBiasCurrentElementDescriptor().isHighAlarm() ? SET : UNSET;
		case TX_BIAS_CURRENT_LOW_ALARM_FLAG:
			return impl.getTxBiasCurrentElementDescriptor().isLowAlarm() ? SET : UNSET;

		// A null read time becomes "-".
		case LAST_SFP_READ_TIME:
			return getTimeString(impl.getLastSFPReadTime());

		// Reached for PORT_ID and for any constant added to the enum without its own case.
		default:
			return UNKNOWN;
		}
	}

	/**
	 * Method to get cell value associated with the reportElement under
	 * ReportElements enum.
	 * 
	 * @param element
	 *            : {@link ReportElements}.
	 * @param result
	 *            : {@link NIHostPortInfoResult}.
	 * @return value associated with the element
	 */
	private static String getCellValue(ReportElements element, NIHostPortInfoResult result) {

		// The cast is needed only for the security enum getters; a result of another
		// implementation throws ClassCastException here even for columns that do not use it.
		NIHostPortInfoResultImpl impl = (NIHostPortInfoResultImpl) result;

		switch (element) {
		case LOCAL_PORT_ID:
			// Four upper-case hex digits after "I", e.g. interface 0x200 gives "I0200".
			return "I" + padString(4, Integer.toHexString(result.getInterfaceID()).toUpperCase());
		case LOCAL_PORT_FC_ID:
			// Six hex digits after "0x", e.g. FC_ID 0x74 gives "0x000074".
			return "0x" + padString(6, Integer.toHexString(result.getFCID()).toUpperCase());
		case LOCAL_PORT_WWPN:
			return toColonFormat(padString(16, Long.toHexString(result.getInterfacePortWWPN()).toUpperCase()));
		case LOCAL_PORT_WWNN:
			return toColonFormat(padString(16, Long.toHexString(result.getInterfacePortWWNN()).toUpperCase()));
		case LOCAL_PORT_NUMBER_LOGINS:
			// Concatenating with "" turns the count into its decimal string.
			return result.getLoginsNumber() + "";
		case LOCAL_PORT_SEC_CAPABILITY:
			return impl.getEnumSecurityCapability().toString() + "";
		case LOCAL_PORT_SEC_CONFIGURATION:
			return impl.getEnumSecurityConfiguration().toString() + "";
		case LOCAL_PORT_NUMBER_SEC_CAP_LOGINS:
			return result.getSecCapLoginsNumber() + "";
		case LOCAL_PORT_NUMBER_AUTH_ONLY_LOGINS:
			return result.getAuthOnlyLoginsNumber() + "";
		case LOCAL_PORT_NUMBER_ENC_LOGINS:
			return result.getEncryptedLoginsNumber() + "";
		// The five attached-port detail columns share one rule: FC_ID 0 gives "-", a non-zero
		// FC_ID with a blank attached type gives "Unknown", and otherwise the value is shown. The
		// type check applies even to the ID, model, manufacturer and serial columns.
		case ATTACHED_PORT_ID:
			if (result.getFCID() != 0
					&& (result.getAtchPortTypeNumber() == null || result.getAtchPortTypeNumber().trim().isEmpty())) {
				return UNKNOWN;
			} else {
				// The attached interface ID uses a "0x" prefix and four digits, e.g. 0x110 gives
				// "0x0110", unlike the "I" prefix of the local port ID.
				return result.getFCID() == 0 ? NO_DATA
						: "0x" + padString(4, Integer.toHexString(result.getAtchPortInterfaceID()).toUpperCase());
			}
		case ATTACHED_PORT_WWPN:

			// WWPN and WWNN check only FC_ID, not the attached type, so they print even when the
			// detail columns say "Unknown".
			return result.getFCID() == 0 ? NO_DATA
					: toColonFormat(padString(16, Long.toHexString(result.getAttachedPortWWPN()).toUpperCase()));
		case ATTACHED_PORT_WWNN:

			return result.getFCID() == 0 ? NO_DATA
					: toColonFormat(padString(16, Long.toHexString(result.getAttachedPortWWNN()).toUpperCase()));
		case ATTACHED_PORT_TYPE:
			if (result.getFCID() != 0
					&& (result.getAtchPortTypeNumber() == null || result.getAtchPortTypeNumber().trim().isEmpty())) {
				return UNKNOWN;
			} else {
				return result.getFCID() == 0 ? NO_DATA : result.getAtchPortTypeNumber();
			}
		case ATTACHED_PORT_MODEL_NUMBER:
			if (result.getFCID() != 0
					&& (result.getAtchPortTypeNumber() == null || result.getAtchPortTypeNumber().trim().isEmpty())) {
				return UNKNOWN;
			} else {
				return result.getFCID() == 0 ? NO_DATA : result.getAtchPortModelNumber();
			}
		case ATTACHED_PORT_MANUFACTURER:
			if (result.getFCID() != 0
					&& (result.getAtchPortTypeNumber() == null || result.getAtchPortTypeNumber().trim().isEmpty())) {
				return UNKNOWN;
			} else {
				return result.getFCID() == 0 ? NO_DATA : result.getAtchPortManufacturer();
			}
		case ATTACHED_PORT_SERIAL_NUMBER:
			if (result.getFCID() != 0
					&& (result.getAtchPortTypeNumber() == null || result.getAtchPortTypeNumber().trim().isEmpty())) {
				return UNKNOWN;
			} else {
				return result.getFCID() == 0 ? NO_DATA : result.getAtchPortSerialNumber();
			}

		// Host-login columns land here if they are passed to this overload; getCSVContent routes
		// them to the other overload instead.
		default:
			return UNKNOWN;
		}
	}

	/**
	 * Method to add colon to a string.
	 * 
	 * @param inputString
	 * @return colon format of the input string.
	 */
	private static String toColonFormat(String inputString) {
		// Each two-character match that is not at the end of the string gets a colon after it:
		// "0A1B2C" becomes "0A:1B:2C", and an odd length such as "ABC" becomes "AB:C".
		String regex = "..(?!$)";
		return inputString.replaceAll(regex, "$0:");
	}

	/**
	 * Method to padd pre-zeros to a string depending on the length suplied.
	 * 
	 * @param length
	 *            : Length of the string. Pre-Zeros will be addded if the input
	 *            string length is less thant 'length'.
	 * @param inputString
	 *            : string the pre should or will be added.
	 * @return pre-zeros padded string.
	 */
	private static String padString(int length, String inputString) {
		// String.format right-aligns the input in a field of the given width, then every space
		// becomes '0', e.g. padString(4, "110") gives " 110" and then "0110". Spaces inside the
		// input are turned into zeros too, and an input longer than the width is not cut.
		return String.format("%1$" + length + "s", inputString).replace(' ', '0');
	}

	/**
	 * Formats one login column; the cast to NIHostLoginInfoDataImpl is needed for the enum
	 * getters.
	 */
	private static String getCellValue(ReportElements element, NIHostLoginInfoData result) {

		NIHostLoginInfoDataImpl impl = (NIHostLoginInfoDataImpl) result;

		switch (element) {
		case REMOTE_PORT_LOGIN_WWPN:
			return toColonFormat(padString(16, Long.toHexString(result.getRmtPortWWPN()).toUpperCase()));
		case REMOTE_PORT_LOGIN_WWNN:
			return toColonFormat(padString(16, Long.toHexString(result.getRmtPortWWNN()).toUpperCase()));
		case REMOTE_PORT_LOGIN_FC_ID:
			// Remote FC_ID uses the same six-digit "0x" form as the local FC_ID.
			return "0x" + padString(6, Integer.toHexString(result.getRmtPortFCID()).toUpperCase());
		case REMOTE_PORT_LOGIN_PRLI:
			// Completion is shown as "Yes" or "No".
			return result.isRmtPortPRLIComplete() ? "Yes" : "No";
		case REMOTE_PORT_LOGIN_LOGIN_TYPE:
			return impl.getEnumLoginType().toString();
		case REMOTE_PORT_LOGIN_SEC_STATE:
			return impl.getEnumSecurityState().toString();
		case REMOTE_PORT_LOGIN_SEC_CONFIG:
			return impl.getEnumSecurityConfiguration().toString();
		case REMOTE_PORT_LOGIN_ID:
			// A blank or null remote port type makes the ID, serial, type, model and name columns
			// all "Unknown"; serial, model and name are also "Unknown" when their own value is
			// blank.
			if (result.getRmtPortType() == null || result.getRmtPortType().trim().isEmpty()) {
				return UNKNOWN;
			} else {
				return "0x" + padString(4, Integer.toHexString(result.getRmtPortInterfaceID()).toUpperCase());
			}
		case REMOTE_PORT_LOGIN_HOST_SERIAL:
			if (result.getRmtPortType() == null || result.getRmtPortType().trim().isEmpty()) {
				return UNKNOWN;
			} else {
				return result.getRmtPortSerialNumber() == null || result.getRmtPortSerialNumber().trim().isEmpty()
						? UNKNOWN : result.getRmtPortSerialNumber();
			}
		case REMOTE_PORT_LOGIN_HOST_TYPE:
			if (result.getRmtPortType() == null || result.getRmtPortType().trim().isEmpty()) {
				return UNKNOWN;
			} else {
				return result.getRmtPortType();
			}
		case REMOTE_PORT_LOGIN_MODEL:
			if (result.getRmtPortType() == null || result.getRmtPortType().trim().isEmpty()) {
				return UNKNOWN;
			} else {
				return result.getRmtPortModel() == null || result.getRmtPortModel().trim().isEmpty() ? UNKNOWN
						: result.getRmtPortModel();
			}
		case REMOTE_PORT_LOGIN_NAME:
			if (result.getRmtPortType() == null || result.getRmtPortType().trim().isEmpty()) {
				return UNKNOWN;
			} else {
				return result.getRmtPortSystemName() == null || result.getRmtPortSystemName().trim().isEmpty()
						? UNKNOWN : result.getRmtPortSystemName();
			}
		default:
			return UNKNOWN;
		}
	}

	/**
	 * Left-pads with zeros up to width without cutting longer values, e.g. (0x110, 4) gives
	 * "0110"; unlike padString, it never changes characters inside the value.
	 */
	private static String toHexText(int value, int width) {

		String outData = Integer.toHexString(value).toUpperCase();
		int dataLength = outData.length();
		for (int i = dataLength; i < width; i++)
			outData = "0" + outData;
		return outData;
	}

	/**
	 * Same padding for a long value; a negative long turns into its 16-digit two's-complement hex.
	 */
	private static String toHexText(long longValue, int width) {

		String outData = Long.toHexString(longValue).toUpperCase();
		int dataLength = outData.length();
		for (int i = dataLength; i < width; i++)
			outData = "0" + outData;
		return outData;
	}

	/**
	 * 0 maps to "No Information", 0x40 to "FC-FS-3", and every other byte to "Unknown".
	 */
	private static String getPhyTypeText(byte phyType) {

		if (phyType == 0x0) {
			return "No Information";
		} else if (phyType == 0x40) {
			return "FC-FS-3";
		} else if (phyType == 0x40) {
			return "lossless Eterhnet MAC";
		} else {
			return "Unknown";
		}
	}

	/**
	 * Bit 0 set prints "Unknown" in place of the speed list. Otherwise bits 15 down to 6 each add
	 * a speed, the suffix and a space: 0xB000 with "FC" sets bits 15, 13 and 12, which gives "1GFC
	 * 4GFC 10GFC ". Bit 1 set then appends the configured operating speed in parentheses.
	 */
	private static String getSpeedCap(char speedCapChar, char opSpeedChar, String portType) {
		StringBuffer speedCap = new StringBuffer();

		if ((speedCapChar & 0x1) == 0x1) {
			speedCap.append(UNKNOWN);
		} else {
			// bits 15 down to 6 map onto SPEED_DEF entries
			for (int i = 0; i < 10; i++) {
				if (((speedCapChar >> (15 - i)) & 0x1) == 1) {
					speedCap.append(SPEED_DEF[i]);
					speedCap.append(portType);
					speedCap.append(" ");
				}
			}
		}

		if ((speedCapChar & 0x2) == 0x2) {
			speedCap.append(" (Configured to ");
			speedCap.append(getOpSpeed(opSpeedChar, portType));
			speedCap.append(")");
		}

		return speedCap.toString();
	}

	/**
	 * Bit 0 set means "Unknown"; otherwise the highest set bit from 15 down to 6 wins, e.g. 0x0800
	 * is bit 11, index 4, giving "8G" plus the suffix; when none of those bits is set the result
	 * is "Not Established".
	 */
	private static String getOpSpeed(char opCapChar, String portType) {
		if ((opCapChar & 0x1) == 0x1) {
			return UNKNOWN;
		}

		for (int i = 0; i < 10; i++) {
			if (((opCapChar >> (15 - i)) & 0x1) == 1) {
				return SPEED_DEF[i] + portType;
			}
		}

		return NOT_STABLISHED;
	}

	/**
	 * Port type codes map to a speed suffix; any code not listed gives an empty suffix, so speeds
	 * print bare, such as "16G". A null port throws NullPointerException.
	 */
	private static String getPortTypePostfix(NIIOPort port) {
		switch (port.getPortType()) {
		case 0x01:
			return ETH;
		case 0x14:
		case 0x15:
		case 0x16:
			return FC;
		case 0x0A:
			return ESCON;
		default:
			return "";
		}
	}

	/**
	 * Zero means the latency was not reported.
	 */
	private static String getRTT(int RTT) {

		if (RTT == 0) {
			return UNKNOWN;
		} else {
			return Integer.toString(RTT) + " ns";
		}

	}

	/**
	 * Only 0x40 has a name; every other byte is "Unknown".
	 */
	private static String getConnectType(byte connectType) {

		if (connectType == 0x40) {
			return "SFP+";
		} else {
			return UNKNOWN;
		}
	}

	/**
	 * Codes 0 to 3 have names; anything else is "Unknown".
	 */
	private static String getPortTxType(byte txType) {

		if (txType == 0x0) {
			return "Not Optical or Other Type";
		} else if (txType == 0x1) {
			return "Short Wave Laser";
		} else if (txType == 0x2) {
			return "Long Wave Laser LC 1310nm";
		} else if (txType == 0x3) {
			return "Long Wave Laser LL 1550nm";
		} else {
			return UNKNOWN;
		}

	}

	/**
	 * The raw value is in 1/256 degree steps, e.g. 6400 gives 25.0 C, rounded half-up to one
	 * decimal. The text is padded to 35 characters before the range text so the ranges line up
	 * within a cell. Zero is treated as no reading.
	 */
	private static String getTranseiverTemp(int temp) {

		if (temp == 0) {
			return toFixedLengthString(NO_DATA, ' ', 35) + "[Operating Range -128 - +128 C]";
		} else {
			double tempC = temp / 256.0;
			return toFixedLengthString(new BigDecimal(tempC).setScale(1, BigDecimal.ROUND_HALF_UP) + " C", ' ', 35)
					+ "[Operating Range -128 - +128 C]";
		}

	}

	/**
	 * Each raw unit is 2 microamps, e.g. 3000 gives 6.0 mAmps; 2 * current is computed in int
	 * arithmetic before the division by 1000.0.
	 */
	private static String getCurrent(int current) {

		if (current == 0) {
			return toFixedLengthString(NO_DATA, ' ', 35) + "[Operating Range 0 - 131 mAmps]";
		} else {
			double mACurrent = 2 * current / 1000.0;
			return toFixedLengthString(new BigDecimal(mACurrent).setScale(1, BigDecimal.ROUND_HALF_UP) + " mAmps",
					' ', 35) + "[Operating Range 0 - 131 mAmps]";
		}

	}

	/**
	 * Each raw unit is 0.1 mV, e.g. 33000 gives 3300.0 mV.
	 */
	private static String getSupplyVoltage(int volt) {

		if (volt == 0) {
			return toFixedLengthString(NO_DATA, ' ', 35) + "[Operating Range 0 - 3600 mVolts]";
		} else {
			double mVolt = volt / 10.0;
			return toFixedLengthString(new BigDecimal(mVolt).setScale(1, BigDecimal.ROUND_HALF_UP) + " mV", ' ', 35)
					+ "[Operating Range 0 - 3600 mVolts]";
		}

	}

	/**
	 * The already formatted power text, or "-" for a zero reading, is padded to the same
	 * 35-character width as the other measurements.
	 */
	private static String getPowerString(String string) {

		return toFixedLengthString(string, ' ', 35) + "[Operating Range 0 - 6550 uW]";
	}

	/**
	 * Date.toString renders the time in the JVM's default time zone.
	 */
	private static String getTimeString(Calendar cal) {

		String time = NO_DATA;
		if (cal != null) {
			time = cal.getTime().toString();
		}
		return time;
	}

	/**
	 * Pads on the right up to length; a longer string is returned unchanged, and a null string
	 * throws NullPointerException.
	 */
	private static String toFixedLengthString(String string, char paddingChar, int length) {

		StringBuffer sb = new StringBuffer(string);
		int padding = length - string.length();
		for (int i = 0; i < padding; i++)
			sb.append(paddingChar);
		return sb.toString();
	}

	/**
	 * Each raw unit is 0.1 uW; dBm is 30 + 10*log10(watts). For example 5000 gives 500.0 uW, which
	 * is 5e-4 W, so 30 - 33.01 gives "500.0 uW(-3.0 dBm)". Zero returns "-", and a negative
	 * reading makes log10 return NaN, which BigDecimal rejects with NumberFormatException.
	 */
	private static String getPowerUW(long power) {

		if (power == 0) {
			return NO_DATA;
		} else {
			double uw = 0.1 * power;
			double dbm = 30 + (10 * Math.log10(uw * Math.pow(10, -6)));
			return new BigDecimal(uw).setScale(1, BigDecimal.ROUND_HALF_UP) + " uW("
					+ new BigDecimal(dbm).setScale(1, BigDecimal.ROUND_HALF_UP) + " dBm)";
		}
	}

	/**
	 * Builds six login records and three port results, formats them with getCSVContent, and writes
	 * the text to a CSV file.
	 */
	public static void main(String[] args) throws IOException {

		List<NIHostLoginInfoData> hostLoginsInformationList = new ArrayList<NIHostLoginInfoData>();
		hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));
		hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));
		hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));
		hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));
		hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));
		hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));

		NIHostPortInfoResultImpl firstResult = new NIHostPortInfoResultImpl(0x200, 0, 0, 0x74, 6, 0, 0, 0,
				5766023019818373945L, 5766023019802661689L, 1152921526950296064L, 2350597552854137344L, 0, 0, 0x0110,
				"9368", "F48", "IBM", "N/a", "10146LB", hostLoginsInformationList, true, 0L);

		// These two results are built with a different constructor from the first one, so whether
		// they produce rows depends on how that constructor sets success.
		NIHostPortInfoResultImpl secondResult = new NIHostPortInfoResultImpl(true, 0L);
		NIHostPortInfoResultImpl thirdResult = new NIHostPortInfoResultImpl(true, 0L);

		String content = NIFCConnectivityReportFormatter
				.getCSVContent(new NIHostPortInfoResult[] { firstResult, secondResult, thirdResult });
		String directory = "/home/User/Documents/";
		File hostConnReport = new File(directory, "hostconnectivity_" + ".csv");

		// The old file is deleted and an empty one created, so the APPEND write starts at the
		// beginning; getBytes uses the platform default charset.
		if (hostConnReport.exists()) {
			hostConnReport.delete();
		}
		hostConnReport.createNewFile();
		Files.write(hostConnReport.toPath(), content.getBytes(), StandardOpenOption.APPEND);
	}

}
