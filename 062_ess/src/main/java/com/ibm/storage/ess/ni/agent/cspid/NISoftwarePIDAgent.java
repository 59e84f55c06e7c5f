package com.ibm.storage.ess.ni.agent.cspid;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This is the class used to detect and load the CS Software PID On class in NI application runtime.
 * 
 * 
 */
public class NISoftwarePIDAgent {

    /**
     * Created lazily by getInstance and never reset.
     */
    private static NISoftwarePIDAgent agent = null;

    private static final String cspidVersion = "1.00.00.0001";

    private static final String ON_CLASS_NAME = "com.ibm.storage.ess.ni.agent.cspid.NISoftwarePIDCSON";

    /**
     * A set, so repeated loads of the same class keep at most one entry.
     */
    private Set<Class> pidSet = new HashSet<Class>();

    /**
     * Socket port to communicate to listener
     */
    public final static int PORT_NUMBER = 3902;

    private static final String logFile = "/var/essni/logs/agentState.log";

    /**
     * Provides the instance of NISoftwarePIDAgent.
     * 
     * @return the instance of NISoftwarePIDAgent.
     */
    public static synchronized NISoftwarePIDAgent getInstance() {
        // The synchronized method keeps concurrent first calls from creating two agents, so the On
        // class is loaded once at construction.
        if (agent == null) {
            agent = new NISoftwarePIDAgent();
        }

        return agent;
    }

    /**
     * Singleton. Will not allow creation of the instances.
     */
    private NISoftwarePIDAgent() {
        loadSoftwarePIDOnClass();
    }

    /**
     * Unload the CS Software PID On class.
     */
    public void unloadSoftwarePIDOnClass() {
        // After clearing, isSoftwarePIDInstalled returns false until loadSoftwarePIDOnClass
        // succeeds again.
        pidSet.clear();
    }

    /**
     * This is to load the On class of CS Software PID.
     */
    public void loadSoftwarePIDOnClass() {
        try {
            // Only the presence of this class matters. Being able to load it by name is what marks
            // a CS Software PID as installed.
            Class onClass = this.getClass().getClassLoader().loadClass(ON_CLASS_NAME);
            pidSet.add(onClass);
        } catch (ClassNotFoundException e) {
            // The On class is absent when no CS Software PID is installed.
            return;
        }
    }

    /**
     * Checks if the Software PID is installed
     * 
     * @return boolean value indicating if a Software PID is installed
     */
    public boolean isSoftwarePIDInstalled() {
        // Reflects only the last load or unload in this JVM, not the installed files.
        return !pidSet.isEmpty();
    }

    /**
     * Method to return the version of the service pack/CS PID currently installed on the
     * microcode.
     * 
     * @return CS PID Version.
     */
    public String getCSPIDVersion() {
        return cspidVersion;
    }

    /**
     * Write message into ESSNIAgent status log file
     */
    public static void logToFile(String msg) {
        BufferedWriter bw = null;
        try {
            StringBuffer sBuffer = new StringBuffer();
            // A new formatter per call, because SimpleDateFormat is not thread-safe and this
            // method is static. S gives unpadded milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
            sBuffer.append("\r\n[ ").append(sdf.format(new Date())).append(" ]");
            sBuffer.append("    ").append(msg);

            // Opened in append mode, so every call adds an entry to the existing log.
            bw =
                new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true)));
            bw.write(sBuffer.toString());
            bw.flush();
        } catch (Exception e) {
            // Ignore exception when failed to write log
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (Exception e2) {

            }
        }
    }

    /**
     * Re-execute PID install jar file to get PID information manually
     * 
     * @return Service Pack Installation Information
     */
    public static String getCurrentPIDInformation() {
        Process process = null;
        StringBuffer sBuffer = new StringBuffer();
        try {
            // Runs the jar in a child process and reads its standard output as the PID
            // information.
            process = Runtime.getRuntime().exec("java -jar /essni/lib/ESSNICSPID.jar");
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = br.readLine()) != null) {
                // Lines are joined with no separator between them.
                sBuffer.append(line);
            }
            // Output is read before waiting, so the child cannot block on a full output pipe.
            process.waitFor();
        } catch (Exception e) {
            // On failure, the text read so far, possibly empty, is still returned.
            logToFile("Getting the version of PID hits exception");
            logToFile(e.getMessage());
        } finally {
            if (process != null) {
                // Always destroyed, even after normal exit or failure.
                process.destroy();
            }
        }
        return sBuffer.toString();
    }

    /**
     * Sends the current PID information to the listener on the local host.
     * 
     * @param args not used
     */
    public static void main(String[] args) {
        Socket clientSocket = null;

        // Re-get PID information
        String info = getCurrentPIDInformation();
        logToFile("Software PID new version: " + info);

        // Connect to related listener
        try {
            clientSocket =
                new Socket(InetAddress.getByName(null), PORT_NUMBER);
            BufferedWriter writer =
                new BufferedWriter(new OutputStreamWriter(clientSocket.getOutputStream()));
            writer.write(info);
            writer.flush();
            // Closing the writer also closes the socket stream. The finally block still closes the
            // socket if a write fails first.
            writer.close();
        } catch (Exception e) {
            logToFile("Failed to write CS PID change message to listener");

        } finally {
            try {
                if (clientSocket != null) {
                    clientSocket.close();
                }
            } catch (IOException e2) {
                logToFile("Close client socket hit error.");
            }
        }
    }
}
