package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.EncryptionAPI;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static helpers shared by the performance-manager services: request parsing, device-type
 * lookup and the MDM settings and password the server reads at start.
 */
public class PMUtil {

    /** file, under the StorWatch home directory, that holds the performance-manager settings */
    public static final String pmProperties = "storwatch.properties";

    /**
     * Splits inp at any of the delimiter characters. A string with no token gives a Vector
     * holding inp itself.
     */
    public static Vector parseRequest(String inp, String delim) {
        Vector vSep = new Vector();
        try {
            StringTokenizer st = new StringTokenizer(inp, delim);
            if (!st.hasMoreTokens()) {
                vSep.addElement(inp);
                return vSep;
            }
            while (st.hasMoreTokens())
                vSep.addElement(st.nextToken());
        } catch (NoSuchElementException nod) {
            System.out.println(nod);
        }
        return vSep;
    }

    /**
     * The model of an ESS-family device from its id ("2105.xxxxx" ESS, "2107.xxxxxxx" DS8000,
     * "1750.xxxxxxx" DS6000); "" for any other id.
     */
    public static String parseESSDeviceID(String deviceID) {
        return ValidateParm.getMachType(deviceID);
    }

    /**
     * A setting of the device manager ("MDM.*" keys), as configured in the server's startup
     * properties.
     */
    public static String getMDMProperty(String key) {
        return PmgrServlet.getProperty(key);
    }

    /**
     * Decrypts a value stored the way the Encryption API stores it (base64 of the encrypted
     * bytes); null when value is null or cannot be decrypted.
     */
    public static String decrypt(String value) {
        if (value == null)
            return null;
        try {
            EncryptionAPI secure = (EncryptionAPI) APIFactory.getAPI("EncryptionAPI");
            return secure.decrypt(secure.base64Decode(value));
        } catch (Exception e) {
            System.err.println("PMUtil.decrypt: " + e);
            return null;
        }
    }

    /**
     * Reads the performance-manager settings file from the StorWatch home directory; empty when
     * it cannot be read.
     */
    public static Properties readPMProperties() {
        Properties props = new Properties();
        try {
            PathNameAPI pn = (PathNameAPI) APIFactory.getAPI("PathNameAPI");
            FileInputStream in = new FileInputStream(pn.getHomePath() + pn.fileSeparator() + pmProperties);
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (IOException ioe) {
            System.err.println("PMUtil.readPMProperties: " + ioe);
        }
        return props;
    }

    /**
     * Volume address of a LUN whose serial number is shorter than the 8 characters the collector
     * keys volumes by: the serial, left-padded with zeros to 8 characters. The LSS counter and
     * volume number name the volume in the trace.
     */
    public static String checkLunSn(int lssCntr, int volNum, String lunSn) {
        StringBuffer sb = new StringBuffer(lunSn);
        while (sb.length() < 8)
            sb.insert(0, '0');
        System.out.println("PMUtil.checkLunSn: LSS " + lssCntr + " volume " + volNum + " serial " + lunSn + " -> " + sb);
        return sb.toString();
    }

    /**
     * Average utilization of one disk of a rank over an interval of diffTime milliseconds: the
     * time the disk spends on its share of the reads (NIOW operations over the online DDMs, at
     * readRT ms each) and on its cache-to-disk writes (c2d operations at writeRT ms each), as a
     * fraction of the interval. 0 when the interval or the DDM count is not positive.
     */
    public static double deviceUtilitzation(long diffTime, int ddmOnline, int readRT, int writeRT,
                                            int NIOW, long c2d) {
        if (diffTime <= 0 || ddmOnline <= 0)
            return 0.0;
        double busy = ((double) NIOW / ddmOnline) * readRT + (double) c2d * writeRT;
        return busy / diffTime;
    }

    /**
     * Re-reads the device-manager settings after the device manager reported a change: the
     * settings file is read again and the MDM keys that differ from the running ones are logged.
     */
    public static void compareDBInfo() {
        Properties props = readPMProperties();
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (key.startsWith("MDM.") && !props.getProperty(key).equals(getMDMProperty(key)))
                System.out.println("PMUtil.compareDBInfo: " + key + " changed");
        }
    }

    /**
     * Takes the access information the device manager hands over at start; like the device
     * manager's own startup bean, it is traced (password masked) and no result is returned.
     */
    public CmdResult setAccessInfo(String host, String port, String userName, String password) {
        System.out.println("PMUtil.setAccessInfo: host=" + host + " port=" + port + " user=" + userName + " password=******");
        return null;
    }

    /**
     * Stops every running performance collection (SVC, ESS and SFS collectors).
     */
    public CmdResult shutDown() {
        CmdResult rc = new CmdResult();
        String[][] lists = { { "SVC" }, { "ESS" }, { "SFS" } };
        Hashtable[] tables = { PmgrApplication.lstasks, PmgrApplication.esstasks, PmgrApplication.nptasks };
        for (int i = 0; i < tables.length; i++) {
            Object[] names = tables[i].keySet().toArray();
            for (int n = 0; n < names.length; n++) {
                try {
                    PMCollectorUtil.stopPerfCollection((String) names[n], lists[i][0]);
                } catch (PMException pe) {
                    System.err.println("PMUtil.shutDown: " + names[n] + ": " + pe);
                    rc.setMsgKey("GPC003971E");
                    rc.setInserts(new String[] { String.valueOf(names[n]) });
                }
            }
        }
        return rc;
    }
}
