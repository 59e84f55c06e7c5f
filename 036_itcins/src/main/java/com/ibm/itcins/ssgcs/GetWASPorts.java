package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.CmdException;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.installshield.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Runs wsadmin with the bundled getWasPorts.jacl script and parses the port values it prints. The
 * result is held in a static cache, and callers always receive copies, so changing a returned
 * Properties never alters the cache.
 */
public class GetWASPorts {
    private static Properties wasPortsCache = null;

    /**
     * Returns the names of the classes used by this class.
     *
     * @return An array of class names.
     */
    public static Object[] involvedClasses() {
        Object[] clazzes = new Object[1];

        // Loads the Class once and stores it through the assignment inside the ternary, so later
        // calls reuse it.
        clazzes[0] = ActionTimeBasedPercentEstimator.class.getName();

        return clazzes;
    }

    /**
     * Returns the resource used by this class, followed by its name.
     *
     * @return The resource URL and its name.
     */
    public static Object[] involvedResources() {
        Object[] paths = new Object[2];

        // Resolves the script through this class's loader. The bare resource name follows in slot
        // 1.
        paths[0] = GetWASPorts.class.getResource("getWasPorts.jacl");
        paths[1] = "getWasPorts.jacl";

        return paths;
    }

    public static void flushCache() {
        wasPortsCache = null;
    }

    public static void setCache(Properties oPorts) {
        if (oPorts != null) {
            // Stores a copy, so later changes to the caller's object do not reach the cache.
            // Passing null clears it.
            wasPortsCache = (Properties)oPorts.clone();
        } else {
            wasPortsCache = null;
        }
    }

    public static Properties getCache() {
        return wasPortsCache != null ? (Properties)wasPortsCache.clone() : null;
    }

    /**
     * This method returns a list of the ports used on the server.
     * @param estimator is optional; it can be null.
     * If it is not null, its value will be updated during the operation.
     * @return a Properties object with the following properties defined:
     * BootstrapPort                  -- Represents the port used to connect to the server
     * Host                           -- The server host
     * HttpTransportPort              -- The port for http requests
     * HttpsTransportPort             -- The port for https requests
     * JmsServerQueuedAddrPort        -- The port for JMS communications (queued transport)
     * JmsServerDirectAddrPort        -- The port for JMS communications (direct transport)
     * SOAP_ADDRESS_PORT              -- The port for SOAP connections
     * SOAP_ADDRESS_HOST              -- The host for SOAP connections
     *
     */
    public static Properties findWasPorts(ActionTimeBasedPercentEstimator estimator)
    throws IOException {

        // A cached result skips running wsadmin entirely. Call flushCache first to force a fresh
        // read.
        if (wasPortsCache != null) {
            return (Properties)wasPortsCache.clone();
        }

        ProcUtl wasPortsprocess = new ProcUtl();
        StringBuffer wasOutput = new StringBuffer();
        int i = -1;
        String sCmdOut = null;
        int errorCode = -1;

        String wsadminName = Utilities.isWindows() ? "wsadmin.bat" : "wsadmin.sh";

        // The script is copied out of the wizard resources into a temporary file, because wsadmin
        // takes a file path.
        String tf = FileUtils.createTempFile(ICAInstGlobals.getWizard().getResource("getWasPorts.jacl"));

        try {
            String fn = ICAStringUtils.quoteOrUnquoteOnlyOnW32(ICAStringUtils.goodSlashes(FileUtils.createFileName(
                                                                                               ICAInstGlobals.getString("WASROOT"),
                                                                                               "bin/" + wsadminName)));
            // -conntype NONE runs wsadmin locally without connecting to a running server.
            String[] cmd = {fn, "-conntype", "NONE", "-f", tf};

            // Standard output and standard error go into the same buffer, so both are parsed below.
            wasPortsprocess.execcmd(cmd, false, null, wasOutput, wasOutput);

            if (estimator != null) {
                // The process is polled only when an estimator is given. waitForProcess below blocks
                // until exit either way.
                while (wasPortsprocess.isProcessRunning()) {
                    estimator.updateOperationState();
                    estimator.sleep();
                }
            }

            errorCode = wasPortsprocess.waitForProcess();
        } finally {
            new File(tf).delete();
        }

        WASUtl.instantiate();

        // A nonzero result from the output check throws CmdException with the command and the
        // combined output. Nothing is cached in that case.
        if (WASUtl.analyseWasConfigOutput(wasOutput, errorCode,
                                          new String[] {"WASConfig.ScriptEndSuccessN"}) != 0) {
            throw new CmdException(errorCode,
                                   ProcUtl.convertToString(wasPortsprocess.getMostRecentCommand()),
                                   wasOutput == null ? null : wasOutput.toString());
        }

        Properties defPorts = getPorts(wasOutput);

        // At this point, we have the following properties defined but possibly
        // with a wrong value:
        // HostAliasList BootstrapPort
        // JmsServerQueuedAddrPort HttpTransportList
        // JmsServerDirectAddrPort HttpsTransportList
        //
        // We need to find the best values for:
        // HttpsTransportPort HttpTransportPort

        String HttpPort;
        // Picks an HTTPS port that also appears in the host alias list, preferring 9443. If none
        // matches, HttpsTransportPort stays unset, because getPorts never fills it.
        HttpPort = intersectLists(defPorts, "HostAliasList", "HttpsTransportList", "9443");

        if (HttpPort != null) {
            defPorts.setProperty("HttpsTransportPort", HttpPort);
        }

        // The same choice for HTTP, preferring 9080.
        HttpPort = intersectLists(defPorts, "HostAliasList", "HttpTransportList", "9080");

        if (HttpPort != null) {
            defPorts.setProperty("HttpTransportPort", HttpPort);
        }

        // At this point we can get rid of the list of ports.
        defPorts.remove("HostAliasList");
        // The raw lists are dropped, so callers and the cache see only single values.
        defPorts.remove("HttpsTransportList");
        defPorts.remove("HttpTransportList");

        // The cache gets its own copy, so the Properties returned to this caller stays independent
        // of it.
        wasPortsCache = (Properties)defPorts.clone();

        if (estimator != null) {
            estimator.updateOperationState();
        }

        return defPorts;
    }

    public static Properties findWasPorts() throws IOException {
        return findWasPorts(null);
    }

    /**
     * Returns the preferred port if it is in both lists, otherwise the first port from the ports
     * list that is also an alias, otherwise null. The lists may be wrapped in braces and are split
     * on whitespace. For example, aliases "{80 9081 9080}" and ports "{9081 9080}" with preference
     * 9080 give 9080, and with preference 9443 give 9081.
     */
    private static String intersectLists(Properties defPorts, String aliasListKey, String portsListKey, String bestPortForFirstChoice) {
        String HostAliasListFromJacl = defPorts.getProperty(aliasListKey, "").trim();

        if (HostAliasListFromJacl.startsWith("{")) {
            HostAliasListFromJacl = HostAliasListFromJacl.substring(1).trim();
        }

        if (HostAliasListFromJacl.endsWith("}")) {
            HostAliasListFromJacl =
                HostAliasListFromJacl.substring(0, HostAliasListFromJacl.length() -
                                                1).trim();
        }

        StringTokenizer aliasesTok = new StringTokenizer(HostAliasListFromJacl);
        int numPortsFromHostAliasList = aliasesTok.countTokens();
        String[] aliasArray = new String[numPortsFromHostAliasList];
        int indexAliases = 0;

        while (aliasesTok.hasMoreTokens()) {
            aliasArray[indexAliases++] = aliasesTok.nextToken().trim();
        }

        String portsListFromJacl = defPorts.getProperty(portsListKey, "").trim();

        if (portsListFromJacl.startsWith("{")) {
            portsListFromJacl = portsListFromJacl.substring(1).trim();
        }

        if (portsListFromJacl.endsWith("}")) {
            portsListFromJacl = portsListFromJacl.substring(0, portsListFromJacl.length() -
                                                            1).trim();
        }

        String result = null;
        StringTokenizer portsTok = new StringTokenizer(portsListFromJacl);

        while (portsTok.hasMoreTokens()) {
            String portToken = portsTok.nextToken().trim();

            if (portToken.length() > 0) {
                int i;

                for (i = 0; i < numPortsFromHostAliasList; i++) {
                    if (portToken.equals(aliasArray[i])
                    ) { // Yes! This port was already present in the alias
                        // list -> good port

                        if (portToken.equals(bestPortForFirstChoice)
                        ) { // This is the port we are trying to find -> Found

                            result = portToken;
                            // This exits only the alias loop. The remaining ports are still
                            // scanned, but a result equal to the preference can no longer change.
                            break;
                        }

                        if (result
                            ==
                            null
                            ) { // No port yet -> set result but go on... maybe the
                            // first choice port will be found in next iterations

                            result = portToken;
                        }

                        // A matched port that is not the preference is kept only if it is the
                        // first match, so list order decides the fallback.
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * For each marker found in the output, takes the text after the next colon up to the end of
     * that line. For example, "WASConfig.RMIPort: 1234\n" gives BootstrapPort=1234. With no colon
     * before the newline the value is "". A marker on a final line without a newline is skipped.
     * Entries with an empty marker are never set.
     */
    private static Properties getPorts(StringBuffer oOutput) {
        Properties oPorts = new Properties();
        int iIndexOfString;
        int iIndexOfNewLine;

        String[][] arProps =
        {
            {"WASConfig.RMIPort", "BootstrapPort"},
            {"WASConfig.JMSServerQueued", "JmsServerQueuedAddrPort"},
            {"WASConfig.JMSServerDirect", "JmsServerDirectAddrPort"},
            {"", "HttpsTransportPort"},
            {"", "HttpTransportPort"},
            {"WASConfig.HostAliasList", "HostAliasList"},
            {"WASConfig.HttpsTransportList", "HttpsTransportList"},
            {"WASConfig.HttpTransportList", "HttpTransportList"},
            {"WASConfig.Host", "Host"},
            {"WASConfig.SoapAddressPort", "SOAP_ADDRESS_PORT"},
            {"WASConfig.SoapAddressHost", "SOAP_ADDRESS_HOST"}
        };

        for (int i = 0; i < arProps.length; i++) {
            String string = arProps[i][0];

            if (string.length() > 0) {
                iIndexOfString = oOutput.toString().indexOf(string);

                if (iIndexOfString >= 0) {
                    iIndexOfNewLine = oOutput.toString().indexOf("\n", iIndexOfString);

                    if (iIndexOfNewLine >= 0) {
                        int iIndexOfColon = oOutput.toString().indexOf(":",
                                                                       iIndexOfString);
                        String value = "";

                        if ((iIndexOfColon >= 0) && (iIndexOfColon < iIndexOfNewLine)) {
                            value =
                                oOutput.toString().substring(iIndexOfColon + 1,
                                                             iIndexOfNewLine).trim();
                        }

                        oPorts.setProperty(arProps[i][1], value);
                    }
                }
            }
        }

        return oPorts;
    }


    //
    // Auxiliary methods and fields for loading classes



}
