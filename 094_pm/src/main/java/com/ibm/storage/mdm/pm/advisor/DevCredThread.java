/*
 * Checks one device's credentials on its own thread and records the outcome in fields a caller
 * reads after the run. Device types 5 and 6 go through an ESSNI connection. Every other type first
 * makes an HTTP query for vital product data, which yields the ESS ID, then a TorrivoComm login
 * with the user name and password. That pair is tried on the primary address, then on the
 * secondary if the primary fails and a secondary address and port are set. Failures are stored as
 * exceptions rather than thrown. bTimedOut stays true until run() reaches its end, so a caller
 * waiting with a limit can tell an unfinished check from a finished one.
 */
package com.ibm.storage.mdm.pm.advisor;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.torrivo.TorrivoComm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.URL;

///////////////////////////////////////////////////////////////////////
//
// This class is a Thread used to validate device credentials.
//
class DevCredThread extends Thread {
    // Store credentials.
    private DevCredData dcdCreds;

    // Return values.
    private String strEssId;
    /**
     * Failure of the primary attempt or of the ESSNI attempt; null after a finished run means that
     * attempt succeeded.
     */
    private Exception excError1;
    /**
     * Failure of the secondary attempt; stays null when the primary succeeded or no secondary
     * address and port were given.
     */
    private Exception excError2;
    /**
     * Kept as a field rather than a local so run() can close a reader that runVpdRequest left open
     * when it threw mid-read.
     */
    private BufferedReader resp;
    private boolean bTimedOut;

    // Constant for the URL GET method.
    private static final String CGI_URL = "/cgi/rsSsctrl/SpGetVpdData";

    // Constants for parsing the VPD data.
    private static final String VPD_TYPE = "MachineType=";
    private static final String VPD_MODEL = "MachineModel=";
    private static final String VPD_SERIAL = "SerialNumber=";

    // Thread serial number.
    private static int nextThreadNum = 1;

    /**
     * Synchronized so threads constructed at the same time never get the same number; the first
     * thread gets 1.
     */
    private static synchronized int takeThreadNum() {
        return nextThreadNum++;
    }

    public DevCredThread(DevCredData dcdCreds) {
        // Set thread name and credentials.
        super("PM_DevCredThread_" + takeThreadNum());
        this.dcdCreds = dcdCreds;

        // Clear return values.
        strEssId = null;
        excError1 = null;
        excError2 = null;
        resp = null;
        bTimedOut = true;
    }

    public void run() {
        // Attempt to connect to the new device.
        if ((dcdCreds.getDeviceType() == 5)
            || (dcdCreds.getDeviceType() == 6)) {
            // Use the ESSNI interface.
            try {
                runEssniConnect(dcdCreds.getPrimaryAddr());
            } catch (Exception exc) {
                excError1 = exc;
            }
            // Set to the device id even when the connect failed, so callers need getException(0)
            // to tell success from failure.
            strEssId = dcdCreds.getDeviceId();
        } else {
            // Use the HTTP method.
            try {
                runVpdRequest(dcdCreds.getPrimaryAddr());
                runInfoRequest(dcdCreds.getPrimaryAddr(),
                               dcdCreds.getPrimaryPort());
            } catch (Exception exc) {
                excError1 = exc;
                // The reader is closed and cleared so a secondary attempt starts without a reader
                // left from the first.
                try {if (resp != null) resp.close();} catch (Exception exc2) {}
                resp = null;
            }
            // A port of 0 counts as no secondary, as does a null address.
            if ((excError1 != null)
                && (dcdCreds.getSecondaryAddr() != null)
                && (dcdCreds.getSecondaryPort() != 0)) {
                try {
                    runVpdRequest(dcdCreds.getSecondaryAddr());
                    runInfoRequest(dcdCreds.getSecondaryAddr(),
                                   dcdCreds.getSecondaryPort());
                } catch (Exception exc) {
                    excError2 = exc;
                    try {if (resp != null) resp.close();} catch (Exception exc2) {}
                    resp = null;
                }
            }
        }

        // Reached whenever run() returns normally, since each attempt catches its own Exception;
        // only an Error would leave this true.
        bTimedOut = false;
    }

    public String getEssId() {
        return strEssId;
    }

    /**
     * Index 0 gives the primary or ESSNI failure; any other index gives the secondary failure.
     */
    public Exception getException(int inx) {
        if (inx == 0) {
            return excError1;
        } else {
            return excError2;
        }
    }

    public boolean isTimedOut() {
        return bTimedOut;
    }

    private void runVpdRequest(String strAddr)
        throws Exception {
        URL url = null;
        HttpURLConnection urlConn = null;

        int respCode = 0;
        String respMsg = null;
        String inLine = null;
        String firstLine = null;

        String strMachType = null;
        String strMachModel = null;
        String strSerial = null;
        String temp = null;

        // No port is given, so the request goes to the default HTTP port 80 of the address,
        // whatever port the credentials hold.
        url = new URL("http", strAddr, CGI_URL);
        urlConn = (HttpURLConnection)url.openConnection();

        // Set access policies.
        urlConn.setAllowUserInteraction(false);
        urlConn.setUseCaches(false);
        urlConn.setDoInput(true);

        // Connect to URL.
        urlConn.connect();
        // getInputStream() throws an IOException for HTTP error codes of 400 and up, so those
        // surface as exceptions before the range check below.
        resp = new BufferedReader(new InputStreamReader(
                   urlConn.getInputStream()));

        // Get response message.
        respCode = urlConn.getResponseCode();
        respMsg = urlConn.getResponseMessage();

        // Check response message for valid range.
        if ((respCode >= HttpURLConnection.HTTP_OK)
            && (respCode < HttpURLConnection.HTTP_MULT_CHOICE)) {
            // Scan the input.
            inLine = resp.readLine();
            firstLine = inLine;
            while (inLine != null) {
                // Check for starting string.
                temp = inLine.trim();
                // Lines are trimmed before matching, and a key that appears twice keeps its last
                // value.
                if (temp.startsWith(VPD_TYPE)) {
                    strMachType = temp.substring(VPD_TYPE.length());
                } else if (temp.startsWith(VPD_MODEL)) {
                    strMachModel = temp.substring(VPD_MODEL.length());
                } else if (temp.startsWith(VPD_SERIAL)) {
                    // Only the serial's part after its first four characters goes into the ESS ID,
                    // so ABCD1234 contributes 1234; a value shorter than four characters makes
                    // substring throw.
                    strSerial = temp.substring(VPD_SERIAL.length());
                }

                // Get next line.
                inLine = resp.readLine();
            }

            // Check that we have everything we need.
            if ((strMachType == null) || (strMachModel == null)
                || (strSerial == null)) {
                // Only the first response line goes into the message, to show what came back
                // instead of the expected keys.
                throw new IOException("Unexpected output from ESS ("
                                      + strAddr + "): " + firstLine);
            }

            // Generate ESS ID.
            strEssId = ConfigHelper.mapEssToEssId(strMachType,
                                                  strMachModel,
                                                  strSerial.substring(4));
        } else {
            // Unknown response code.
            throw new ProtocolException("HTTP response code "
                                        + respCode + " (" + respMsg + ") received"
                                        + " from URL " + url.toString());
        }

        // Reached only on success; on any exception the reader stays in resp for run() to close.
        resp.close();
        resp = null;

        return;
	}

    private void runInfoRequest(String strAddr, int intPort)
        throws Exception {
        TorrivoComm scComm = null;
		try {
            scComm = new TorrivoComm(strAddr, intPort,
                                      dcdCreds.getUsername(),
                                      dcdCreds.getPassword(),
                                      false);
            // Any port other than 80 gets secure communication, so 80 alone means plain HTTP.
            scComm.setCommunicationSecure(intPort != 80);
            // Getting a security token with the stored user name and password is the credential
            // check here; any failure propagates to run().
            scComm.getSecurityToken();
		} finally {
            // Shutdown runs on success and failure alike, but only if the constructor succeeded.
            if (scComm != null) scComm.shutdown();
        }
	}

    private void runEssniConnect(String strAddr)
        throws Exception {
        NIServices nisObj = null;
        // A name that cannot be resolved throws here, before any connection is attempted.
        InetAddress iaAddr = InetAddress.getByName(strAddr);
        NIServicesInfo nisInfo = new NIServicesInfo(iaAddr);
        NIAuthenticationInfo nisAuthInfo = new NIAuthenticationInfo(
            dcdCreds.getUsername(), dcdCreds.getPassword());

        nisObj = new NIServices(nisInfo, nisAuthInfo);
        nisObj.connect();
        // Disconnect runs only when checkConnection() reports a live connection; a failed
        // connect() throws before this point.
        if (nisObj.checkConnection()) {
            nisObj.disconnect();
        }
    }
}
