/*
 * Turns an array of host port results into CSV text: one header row, then one row per remote
 * login, or a single row for a port with no logins. The ReportElements enum sets the column order
 * and splits the columns into two groups. Port-level columns are filled by the result overload of
 * getCellValue, and login-level columns by the login overload; getCSVContent picks the overload
 * through isHostLogin. Header labels come from a static map keyed by the same enum. Numbers are
 * written as upper-case, zero-padded hex by padString, and 64-bit names are split into
 * colon-separated byte pairs by toColonFormat.
 */
package com.ibm.storage.ess.ni.performance;

import com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData;
import com.ibm.storage.ess.ni.application.results.performance.NIHostPortInfoResult;
import com.ibm.storage.ess.ni.results.NIHostLoginInfoDataImpl;
import com.ibm.storage.ess.ni.results.NIHostPortInfoResultImpl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is a helper class that aids in the formatting of the data obtained from {@link NIHostPortInfoResult}
 *
 * <p><b>Internal Use Only</b>
 */
public class NIFCConnectivityReportFormatter {

    /**
     * Header label for each column, read by getHeader. Each of the 29 constants has an entry. An
     * element without one would print as the text "null", because StringBuffer.append of a null
     * String appends "null".
     */
    private static final Map<ReportElements, String> DEFAULT_HEADER_LABELS = new HashMap<ReportElements, String>();
    private static final boolean HOST_LOGIN_INFO = true;
    static {
        DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_ID,                     "Local Port ID");
        DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_FC_ID,                  "Local Port FC_ID");
        DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_WWPN,                   "Local Port WWPN");
        DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_WWNN,                   "Local Port WWNN");
        DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_SEC_CAPABILITY,         "Local Port Security Capability");
        DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_SEC_CONFIGURATION,      "Local Port Security Config");
        DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_NUMBER_LOGINS,          "Local Port Logins");
        DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_NUMBER_SEC_CAP_LOGINS,  "Local Port Security Capable Logins");
        DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_NUMBER_AUTH_ONLY_LOGINS,   "Local Port Authentication Only Logins");
        DEFAULT_HEADER_LABELS.put(ReportElements.LOCAL_PORT_NUMBER_ENC_LOGINS,    "Local Port Encrypted Logins");
        DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_WWPN,                "Attached Port WWPN");
        DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_WWNN,                "Attached Port WWNN");
        DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_ID,                  "Attached Port Interface ID");
        DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_TYPE,                "Attached Port Type");
        DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_MODEL_NUMBER,        "Attached Port Model");
        DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_MANUFACTURER,        "Attached Port Manufacturer");
        DEFAULT_HEADER_LABELS.put(ReportElements.ATTACHED_PORT_SERIAL_NUMBER,       "Attached Port SN");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_WWPN,            "Remote Port WWPN");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_WWNN,            "Remote Port WWNN");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_FC_ID,           "Remote Port FC_ID");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_PRLI,            "Remote Port PRLI Complete");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_LOGIN_TYPE,      "Remote Port Login Type");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_SEC_STATE,       "Remote Port Security State");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_SEC_CONFIG,      "Remote Port Security Config");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_ID,              "Remote Port Interface ID");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_HOST_TYPE,       "Remote Port Type");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_MODEL,           "Remote Port Model");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_HOST_SERIAL,     "Remote Port SN");
        DEFAULT_HEADER_LABELS.put(ReportElements.REMOTE_PORT_LOGIN_NAME,            "Remote Port System Name");
    }

    /**
     * Declaration order is the column order, because getCSVContent walks values(), which returns
     * the constants in declaration order. Adding or moving a constant moves its column in both the
     * header and the data rows. Constants built with true are login-level columns.
     */
    enum ReportElements {
        LOCAL_PORT_ID,
        LOCAL_PORT_FC_ID,
        LOCAL_PORT_WWPN,
        LOCAL_PORT_WWNN,
        LOCAL_PORT_SEC_CAPABILITY,
        LOCAL_PORT_SEC_CONFIGURATION,
        LOCAL_PORT_NUMBER_LOGINS,
        LOCAL_PORT_NUMBER_SEC_CAP_LOGINS,
        LOCAL_PORT_NUMBER_AUTH_ONLY_LOGINS,
        LOCAL_PORT_NUMBER_ENC_LOGINS,
        ATTACHED_PORT_WWPN,
        ATTACHED_PORT_WWNN,
        ATTACHED_PORT_ID,
        ATTACHED_PORT_TYPE,
        ATTACHED_PORT_MODEL_NUMBER,
        ATTACHED_PORT_MANUFACTURER,
        ATTACHED_PORT_SERIAL_NUMBER,
        REMOTE_PORT_LOGIN_WWPN(true),
        REMOTE_PORT_LOGIN_WWNN(true),
        REMOTE_PORT_LOGIN_FC_ID(true),
        REMOTE_PORT_LOGIN_PRLI(true),
        REMOTE_PORT_LOGIN_LOGIN_TYPE(true),
        REMOTE_PORT_LOGIN_SEC_STATE(true),
        REMOTE_PORT_LOGIN_SEC_CONFIG(true),
        REMOTE_PORT_LOGIN_ID(true),
        REMOTE_PORT_LOGIN_HOST_TYPE(true),
        REMOTE_PORT_LOGIN_MODEL(true),
        REMOTE_PORT_LOGIN_HOST_SERIAL(true),
        REMOTE_PORT_LOGIN_NAME(true),;

        /**
         * True for columns filled from each login rather than from the port result; the
         * no-argument constructor sets false.
         */
        private final boolean hostLoginInfo;

        private ReportElements() {
            this.hostLoginInfo = false;
        }

        private ReportElements(boolean hostLoginInfo) {
            this.hostLoginInfo = hostLoginInfo;
        }

        public boolean isHostLogin() {
            return this.hostLoginInfo;
        }
    }

    /**
     * Takes a {@link NIHostPortInfoResult} and creates the contents of a CSV file from the data
     * @param niHostPortReportResults The {@link NIHostPortInfoResult} objects that will be used to create the CSV file contents
     * @return A CSV String representation of the NIHostPortInfoResult objects
     */
    public static String getCSVContent(NIHostPortInfoResult[] niHostPortReportResults) {
        StringBuffer sb = new StringBuffer();

        // The same array drives the header row and every data row, so labels and values stay
        // aligned column by column.
        ReportElements[] reportElements = ReportElements.values();

        //First, add column header labels

        for (int i = 0; i < reportElements.length; i++) {
            String header = getHeader(reportElements[i]);
            sb.append(header);

            // A comma goes only between columns, so each row has one fewer comma than columns and
            // no trailing comma; 29 columns give 28 commas.
            if (i < (reportElements.length - 1)) { //Not the last column
                sb.append(",");
            }
        }

        sb.append("\n");

        // A result whose isSuccessful() is false adds no row at all. A null array throws
        // NullPointerException here.
        for (NIHostPortInfoResult result : niHostPortReportResults) {
            if (result.isSuccessful()) {
                List<NIHostLoginInfoData> hostLogins = result.getHostLoginsInformationList();
                // A null or empty login list takes the else branch and still yields one row, so
                // the port still appears in the report.
                if (hostLogins != null && !hostLogins.isEmpty()) {
                    // One row per login. The port and attached-port columns repeat the same values
                    // on every row of a result, and only the login columns change; a result with
                    // three logins gives three rows sharing one local port ID.
                    for (NIHostLoginInfoData hli : hostLogins) {
                        for(int i = 0; i < reportElements.length; i++) {
                            ReportElements element = reportElements[i];
                            String cellValue = null;
                            if (element.isHostLogin()) {
                                cellValue = getCellValue(element, hli);
                            } else {
                                cellValue = getCellValue(element, result);
                            }

                            sb.append(cellValue);
                            if (i < (reportElements.length - 1)) { //Not the last column
                                sb.append(",");
                            }
                        }
                        sb.append("\n");
                    }
                } else {
                    //There are no logins for this host
                    for(int i = 0; i < reportElements.length; i++) {
                        ReportElements element = reportElements[i];
                        String cellValue = null;
                        if (element.isHostLogin()) {
                            // Login columns hold "-" when the port has no logins.
                            cellValue = "-";
                        } else {
                            cellValue = getCellValue(element, result);
                        }

                        sb.append(cellValue);
                        if (i < (reportElements.length - 1)) { //Not the last column
                            sb.append(",");
                        }
                    }
                    sb.append("\n");
                }
            }
        }

        return sb.toString();
    }

    private static String getHeader(ReportElements element) {
        return DEFAULT_HEADER_LABELS.get(element);
    }

    //For attributes pertaining to the local and attached port
    private static String getCellValue(ReportElements element, NIHostPortInfoResult result) {
        // result must be an NIHostPortInfoResultImpl, or the cast throws ClassCastException before
        // the switch. The cast object supplies the enum-typed security fields.
        NIHostPortInfoResultImpl impl = (NIHostPortInfoResultImpl)result;
        switch(element) {
            case LOCAL_PORT_ID:
                // Interface ID as "I" plus four upper-case hex digits: 26 gives "1a", upper-cased
                // to "1A", padded to "001A", so the cell is "I001A".
                return "I" + padString(4, Integer.toHexString(result.getInterfaceID()).toUpperCase());
            case LOCAL_PORT_FC_ID:
                return "0x" + padString(6, Integer.toHexString(result.getFCID()).toUpperCase());
            case LOCAL_PORT_WWPN:
                // Long.toHexString returns at most 16 digits, so padding to 16 always gives 16
                // characters and toColonFormat yields eight pairs; 0x1234 becomes
                // 00:00:00:00:00:00:12:34.
                return toColonFormat(padString(16, Long.toHexString(result.getInterfacePortWWPN()).toUpperCase()));
            case LOCAL_PORT_WWNN:
                return toColonFormat(padString(16, Long.toHexString(result.getInterfacePortWWNN()).toUpperCase()));
            case LOCAL_PORT_NUMBER_LOGINS:
                return "" + result.getLoginsNumber();
            case LOCAL_PORT_SEC_CAPABILITY:
                return "" + impl.getEnumSecurityCapability().toString();                
            case LOCAL_PORT_SEC_CONFIGURATION:
                return "" + impl.getEnumSecurityConfiguration().toString();
            case LOCAL_PORT_NUMBER_SEC_CAP_LOGINS:
                return "" + result.getSecCapLoginsNumber();
            case LOCAL_PORT_NUMBER_AUTH_ONLY_LOGINS:
                return "" + result.getAuthOnlyLoginsNumber();
            case LOCAL_PORT_NUMBER_ENC_LOGINS:
                return "" + result.getEncryptedLoginsNumber();                
            case ATTACHED_PORT_ID:
                // An FC ID of 0 counts as no attached port and gives "-". A nonzero FC ID with a
                // null or blank attached port type gives "Unknown". The same two tests guard the
                // type, model, manufacturer and serial number columns, while WWPN and WWNN check
                // only the FC ID.
                if (result.getFCID() != 0 && (result.getAtchPortTypeNumber() == null || result.getAtchPortTypeNumber().trim().isEmpty())) {
                    return "Unknown";
                }
                return (result.getFCID() == 0) ? "-" : "0x" + padString(4, Integer.toHexString(result.getAtchPortInterfaceID()).toUpperCase());
            case ATTACHED_PORT_WWPN:
                return (result.getFCID() == 0) ? "-" : toColonFormat(padString(16, Long.toHexString(result.getAttachedPortWWPN()).toUpperCase()));
            case ATTACHED_PORT_WWNN:
                return (result.getFCID() == 0) ? "-" : toColonFormat(padString(16, Long.toHexString(result.getAttachedPortWWNN()).toUpperCase()));
            case ATTACHED_PORT_TYPE:
                if (result.getFCID() != 0 && (result.getAtchPortTypeNumber() == null || result.getAtchPortTypeNumber().trim().isEmpty())) {
                    return "Unknown";
                }
                return (result.getFCID() == 0) ? "-" : result.getAtchPortTypeNumber();
            case ATTACHED_PORT_MODEL_NUMBER:
                if (result.getFCID() != 0 && (result.getAtchPortTypeNumber() == null || result.getAtchPortTypeNumber().trim().isEmpty())) {
                    return "Unknown";
                }
                return (result.getFCID() == 0) ? "-" : result.getAtchPortModelNumber();
            case ATTACHED_PORT_MANUFACTURER:
                if (result.getFCID() != 0 && (result.getAtchPortTypeNumber() == null || result.getAtchPortTypeNumber().trim().isEmpty())) {
                    return "Unknown";
                }
                return (result.getFCID() == 0) ? "-" : result.getAtchPortManufacturer();
            case ATTACHED_PORT_SERIAL_NUMBER:
                if (result.getFCID() != 0 && (result.getAtchPortTypeNumber() == null || result.getAtchPortTypeNumber().trim().isEmpty())) {
                    return "Unknown";
                }
                return (result.getFCID() == 0) ? "-" : result.getAtchPortSerialNumber();
            // Reached only for login-level elements, which getCSVContent never passes to this
            // overload.
            default:
                return "Unknown";
        }
    }

    /**
     * The pattern "..(?!$)" matches each two-character pair that does not end the string, and
     * "$0:" writes the pair back followed by a colon, so "0A1B2C" becomes "0A:1B:2C". With odd
     * length the last character stays alone: "ABC" becomes "AB:C".
     */
    private static String toColonFormat (String inputString) {
        String regex = "..(?!$)";
        return inputString.replaceAll(regex, "$0:");
    }

    /**
     * Right-justifies the input in a field of the given width using spaces, then turns every space
     * into '0': padString(6, "10F") gives "   10F", then "00010F". An input longer than the width
     * comes back unchanged.
     */
    private static String padString(int length, String inputString) {
        return String.format("%1$"+length+ "s", inputString).replace(' ', '0');
    }

    //For attributes pertaining to the host login
    private static String getCellValue(ReportElements element, NIHostLoginInfoData result) {
        // The login must be an NIHostLoginInfoDataImpl, or the cast throws ClassCastException. It
        // provides the enum-typed login type and security fields.
        NIHostLoginInfoDataImpl impl = (NIHostLoginInfoDataImpl)result;
        switch(element) {
            case REMOTE_PORT_LOGIN_WWPN:
                return toColonFormat(padString(16, Long.toHexString(result.getRmtPortWWPN()).toUpperCase()));
            case REMOTE_PORT_LOGIN_WWNN:
                return toColonFormat(padString(16, Long.toHexString(result.getRmtPortWWNN()).toUpperCase()));
            case REMOTE_PORT_LOGIN_FC_ID:
                return "0x" + padString(6, Integer.toHexString(result.getRmtPortFCID()).toUpperCase());
            case REMOTE_PORT_LOGIN_PRLI:
                return result.isRmtPortPRLIComplete() ? "Yes" : "No";
            case REMOTE_PORT_LOGIN_LOGIN_TYPE:
                return impl.getEnumLoginType().toString();
            case REMOTE_PORT_LOGIN_SEC_STATE:
                return impl.getEnumSecurityState().toString();
            case REMOTE_PORT_LOGIN_SEC_CONFIG:
                return impl.getEnumSecurityConfiguration().toString();
            case REMOTE_PORT_LOGIN_ID:
                // A null or blank remote port type makes the interface ID, type, model, serial
                // number and system name columns "Unknown". Serial, model and name also fall back
                // to "Unknown" when they are blank themselves. WWPN, WWNN, FC ID, PRLI and the
                // enum columns are written with no such check.
                if (result.getRmtPortType() == null || result.getRmtPortType().trim().isEmpty()) {
                    return "Unknown";
                }
                return "0x" + padString(4, Integer.toHexString(result.getRmtPortInterfaceID()).toUpperCase());
            case REMOTE_PORT_LOGIN_HOST_SERIAL:
                if (result.getRmtPortType() == null || result.getRmtPortType().trim().isEmpty()) {
                    return "Unknown";
                }
                return (result.getRmtPortSerialNumber() == null || result.getRmtPortSerialNumber().trim().isEmpty()) ? "Unknown" : result.getRmtPortSerialNumber();
            case REMOTE_PORT_LOGIN_HOST_TYPE:
                if (result.getRmtPortType() == null || result.getRmtPortType().trim().isEmpty()) {
                    return "Unknown";
                }
                return result.getRmtPortType();
            case REMOTE_PORT_LOGIN_MODEL:
                if (result.getRmtPortType() == null || result.getRmtPortType().trim().isEmpty()) {
                    return "Unknown";
                }
                return (result.getRmtPortModel() == null || result.getRmtPortModel().trim().isEmpty()) ? "Unknown" : result.getRmtPortModel();
            case REMOTE_PORT_LOGIN_NAME:
                if (result.getRmtPortType() == null || result.getRmtPortType().trim().isEmpty()) {
                    return "Unknown";
                }
                return (result.getRmtPortSystemName() == null || result.getRmtPortSystemName().trim().isEmpty()) ? "Unknown" : result.getRmtPortSystemName();
            default:
                return "Unknown";
        }
    }

    /**
     * Sample run: builds three port results, the first carrying six login entries, formats them
     * and writes the CSV to a fixed file. How many rows appear depends on what isSuccessful and
     * the login list return for each constructed result.
     */
    public static void main(String[] args) throws IOException {
        List<NIHostLoginInfoData> hostLoginsInformationList = new ArrayList<NIHostLoginInfoData>();
        hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));
        hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));
        hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));
        hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));
        hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));
        hostLoginsInformationList.add(new NIHostLoginInfoDataImpl(true, 0L));

        NIHostPortInfoResultImpl firstResult = new NIHostPortInfoResultImpl(512, 0, 0, 116, 6, 0, 0, 0, 5766023019818373945l
                , 5766023019802661689l, 1152921526950296064l, 2350597552854137344l, 0, 0, 272, "9368", "F48",
                "IBM", "N/a", "10146LB", hostLoginsInformationList, true, 0L);
        NIHostPortInfoResultImpl secondResult = new NIHostPortInfoResultImpl(true, 0L);
        NIHostPortInfoResultImpl thirdResult = new NIHostPortInfoResultImpl(true, 0L);
        String content = NIFCConnectivityReportFormatter.getCSVContent(new NIHostPortInfoResult[] {firstResult, secondResult, thirdResult});

        String directory = "/home/User/Documents/";
        File hostConnReport = new File(directory, "hostconnectivity_.csv");

        // Deleting and recreating leaves an empty file, so APPEND writes the report as the whole
        // file content. getBytes() encodes with the platform default charset.
        if (hostConnReport.exists()) {
            hostConnReport.delete();
        } 
        hostConnReport.createNewFile();

        Files.write(hostConnReport.toPath(), content.getBytes(),
                StandardOpenOption.APPEND);
    }
}
