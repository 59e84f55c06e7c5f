/*
 * Stand-in for the CIM object manager core's global parameters: the settings of the CIM agent, read
 * from its parameter file (default cimom.properties in the root directory). Each line is
 * "name=value"; names are matched case-insensitively and unknown names are ignored.
 */
package com.ibm.cimom.util;

import java.util.StringTokenizer;
import java.util.Vector;

public class GlobalParms {

    public static String rootDir = ".";
    public static String parmFile = "cimom.properties";
    public static String logName = "cimom.log";
    public static String securityLogName = "security.log";
    public static String debugFile = "cimomdebug.log";
    public static boolean logOnly = false;
    public static boolean debug = false;
    public static boolean communicationSSL = false;
    public static boolean digestAuthentication = false;
    public static int maxRetry = 3;
    public static int retryInterval = 5;
    public static long cliTimeOut = 600000;
    public static String perfIPAddress = null;
    public static Vector perfPorts = new Vector();
    public static int retainPerformanceInterval = 24;
    public static int cleanupPerformanceInterval = 1;

    /** The server port, as written in the parameter file. */
    public String port = "5988";
    /** Service providers (ServiceProvider) registered with SLP. */
    public Vector serviceProviders = new Vector();

    /**
     * Reads the parameter file param (a name relative to rootDir; null for cimom.properties) from
     * rootDir (null for the current directory). A missing file leaves the defaults.
     */
    public GlobalParms(String rootDir, String param) {
        if (rootDir != null) {
            GlobalParms.rootDir = rootDir;
        }
        if (param != null) {
            parmFile = param;
        }
        String[] lines;
        try {
            lines = new FileReaderWriter(GlobalParms.rootDir).readLines(parmFile);
        } catch (Exception e) {
            System.out.println("Parameter file " + parmFile + " not read: " + e.getMessage());
            return;
        }
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() == 0 || line.startsWith("#") || line.indexOf('=') < 0) {
                continue;
            }
            String name = line.substring(0, line.indexOf('=')).trim();
            String value = line.substring(line.indexOf('=') + 1).trim();
            set(name, value);
        }
    }

    private void set(String name, String value) {
        if (name.equalsIgnoreCase("port")) {
            port = value;
        } else if (name.equalsIgnoreCase("servercommunication")) {
            communicationSSL = value.equalsIgnoreCase("HTTPS");
        } else if (name.equalsIgnoreCase("digestauthentication")) {
            digestAuthentication = value.equalsIgnoreCase("true");
        } else if (name.equalsIgnoreCase("debug")) {
            debug = value.equalsIgnoreCase("true");
        } else if (name.equalsIgnoreCase("logonly")) {
            logOnly = value.equalsIgnoreCase("true");
        } else if (name.equalsIgnoreCase("logfile")) {
            logName = value;
        } else if (name.equalsIgnoreCase("securitylogfile")) {
            securityLogName = value;
        } else if (name.equalsIgnoreCase("debugfile")) {
            debugFile = value;
        } else if (name.equalsIgnoreCase("maxretry")) {
            maxRetry = Integer.parseInt(value);
        } else if (name.equalsIgnoreCase("retryinterval")) {
            retryInterval = Integer.parseInt(value);
        } else if (name.equalsIgnoreCase("clitimeout")) {
            cliTimeOut = Long.parseLong(value);
        } else if (name.equalsIgnoreCase("perfipaddress")) {
            perfIPAddress = value;
        } else if (name.equalsIgnoreCase("perfports")) {
            perfPorts = new Vector();
            StringTokenizer st = new StringTokenizer(value, ", ");
            while (st.hasMoreTokens()) {
                perfPorts.add(Integer.valueOf(st.nextToken()));
            }
        } else if (name.equalsIgnoreCase("retainperformanceinterval")) {
            retainPerformanceInterval = Integer.parseInt(value);
        } else if (name.equalsIgnoreCase("cleanupperformanceinterval")) {
            cleanupPerformanceInterval = Integer.parseInt(value);
        } else if (name.equalsIgnoreCase("serviceprovider")) {
            serviceProviders.add(new ServiceProvider(value));
        }
    }
}
