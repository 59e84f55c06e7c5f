package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class CommTcpip extends Comm implements RCConst, VerbConst, SessConst {
    //--------------------------------------------------------------------------------
    //        Fields
    //--------------------------------------------------------------------------------
    private String icsServerName;
    private String tcpAgentAddr;

    //
    //  TCP Negotiated Settings
    //
    // negotiated TCP window size
    private long tcpWindowSize;

    // TCP buffer size
    private long tcpBuffSize;

    // set TCP debugging overrides
    private int tcpDebug;

    // no TCP Delay (collect requests before sending)
    private boolean tcpNoDelay;

    //-----------------------------------------------------------------------
    // Objects declaration
    //-----------------------------------------------------------------------
    /**
     * socket connection to the agent
     */
    private Socket socket;

    /**
     * input stream to the socket, to read the server response
     */
    private BufferedInputStream in;

    /**
     * output stream to the socket, to write the data to server
     */
    private BufferedOutputStream out;

    private String timeoutStr = "0";

    //--------------------------------------------------------------------
    // Constructor of the class.
    //--------------------------------------------------------------------

    protected CommTcpip(int portNumber, String ipAddress)
            throws IOException, SocketException, UnknownHostException {

        super(0);
        //
        // get the server's IP address for the socket
        //
        tcpAgentAddr = ipAddress;
        if (ipAddress.equalsIgnoreCase("127.0.0.1") != true) {
            //
            // for TCP, establish the server connection
            //
            try {
                socket = new Socket(tcpAgentAddr, portNumber);
                in = new BufferedInputStream(socket.getInputStream());
                out = new BufferedOutputStream(socket.getOutputStream());
            } catch (IllegalArgumentException e) {
                DFcgTrace.trPrintf("CommTcpip constructor: invalid socket argument");
            }
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_TCPIP_TIMEOUT))
                setTcpTimeout(toInteger(timeoutStr));
        }
    }


    public short commClose() {
        try {
            socket.close();
        } catch (Exception e) {
            socket = null;
            return -60;
        }
        socket = null;

        return 0;
    }

    public short commFlush() {
        try {
            out.flush();
            return 0;
        } catch (Exception e) {
            System.out.println("*** commFlush: " + e);
            return -60;
        }
    }

    public short commOpen(int portNumber) {
        if (socket != null)
            commClose();
        try {
            socket = new Socket(tcpAgentAddr, portNumber);
            in = new BufferedInputStream(socket.getInputStream(), 32768);
            out = new BufferedOutputStream(socket.getOutputStream(), 32768);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_TCPIP_TIMEOUT))
                setTcpTimeout(toInteger(timeoutStr));

            return 0;
        } catch (Exception e) {
            System.out.println("*** commOpen: " + e);
            return -60;
        }
    }

    public short commWrite(boolean flush, byte[] message) {
        short rc = 0;
        int length = message.length;

        try {
            out.write(message, 0, length);
            if (flush == true)
                rc = commFlush();

            return rc;
        } catch (Exception e) {
            System.out.println("*** commWrite: " + e);
            return -60;
        }
    }

    /**
     * @return Returns the tcpBuffSize.
     */
    public final long getBuffSize() {
        return tcpBuffSize;
    }

    /**
     * @return Returns the icsServerName.
     */
    public final String getIcsServerName() {
        return icsServerName;
    }

    public String getRemoteHost() {
        return socket.getInetAddress().toString();

    }

    /**
     * @return Returns the tcpDebug.
     */
    public final int getTcpDebug() {
        return tcpDebug;
    }

    /**
     * @return Returns the tcpNoDelay.
     */
    public final boolean getTcpNoDelay() {
        return tcpNoDelay;
    }

    public int getTcpPort() {
        return socket.getPort();

    }

    /**
     * @return Returns the tcpServerAddr.
     */
    public final String getTcpServerAddr() {
        return tcpAgentAddr;
    }

    /**
     * @return Returns the tcpWindowSize.
     */
    public final long getTcpWindowSize() {
        return tcpWindowSize;
    }

    /**
     * @return Returns the socketInputStream.
     */
    public final BufferedInputStream getVerbFromSocket() {
        return in;
    }

    /**
     * @param icsServerName The icsServerName to set.
     */
    public final void setIcsServerName(String icsServerName) {
        this.icsServerName = icsServerName;
    }

    /**
     * @param tcpBuffSize The tcpBuffSize to set.
     */
    public final void setTcpBuffSize(long tcpBuffSize) {
        this.tcpBuffSize = tcpBuffSize;
    }

    /**
     * @param tcpDebug The tcpDebug to set.
     */
    public final void setTcpDebug(int tcpDebug) {
        this.tcpDebug = tcpDebug;
    }

    /**
     * @param tcpNoDelay The tcpNoDelay to set.
     */
    public final void setTcpNoDelay(boolean tcpNoDelay) {
        this.tcpNoDelay = tcpNoDelay;
    }

    /**
     * @param tcpServerAddr The tcpServerAddr to set.
     */
    public final void setTcpServerAddr(String tcpServerAddr) {
        this.tcpAgentAddr = tcpServerAddr;
    }

    public short setTcpTimeout(int timeout) {
        try {
            socket.setSoTimeout(timeout);
            return 0;
        } catch (Exception e) {
            System.out.println("*** setTcpTimeout " + e);
            return -60;
        }
    }

    /**
     * @param tcpWindowSize The tcpWindowSize to set.
     */
    public final void setTcpWindowSize(long tcpWindowSize) {
        this.tcpWindowSize = tcpWindowSize;
    }

    public static int toInteger(String intStr) {
        int parsedint = 0;
        int i = 0;
        int tens = 1;
        int intStrLen = intStr.length();
        for (i = 0; i < intStrLen; i++) {
            // place value of the current digit
            tens = 1;
            for (int j = i; j < intStrLen - 1; j++) {
                tens = tens * 10;
            }
            parsedint = parsedint + ((new Character(intStr.charAt(i))).charValue() - 48) * tens;
        }
        return parsedint;
    }

}
