/*
 * A singleton records whether one optional class can be loaded through its own class loader, and
 * treats a non-empty set as "installed". Static helpers append timestamped messages to a fixed log
 * file, ignoring errors, and run an external jar to collect its standard output. The main method
 * runs that jar, logs the result, and sends the output to a listener on the local host at port
 * 3902, logging any failure instead of throwing.
 */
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

public class NISoftwarePIDAgent {

    /**
     * Created lazily by the synchronized getInstance, so concurrent callers share one instance.
     */
    private static NISoftwarePIDAgent agent = null;

    private static final String cspidVersion = "1.00.00.0001";

    private static final String ON_CLASS_NAME = "com.ibm.storage.ess.ni.agent.cspid.NISoftwarePIDCSON";

    /**
     * Holds the optional class once it is loaded; because it is a set, loading again adds no
     * duplicate.
     */
    private Set<Class> pidSet = new HashSet<Class>();

    public static final int PORT_NUMBER = 3902;
    
    private static final String logFile = "/var/essni/logs/agentState.log";


    public static synchronized NISoftwarePIDAgent getInstance(){
        if(agent==null){
            agent = new NISoftwarePIDAgent();
        }
        return agent;
    }

    private NISoftwarePIDAgent(){
        // Loaded once here; unloadSoftwarePIDOnClass followed by loadSoftwarePIDOnClass re-checks
        // the class.
        loadSoftwarePIDOnClass();
    }

    public void unloadSoftwarePIDOnClass(){
        pidSet.clear();
    }

    public void loadSoftwarePIDOnClass(){
        try {
            // On ClassNotFoundException the set is left as it was, so a class loaded earlier still
            // counts as installed.
            Class onClass = this.getClass().getClassLoader().loadClass(ON_CLASS_NAME);
            pidSet.add(onClass);
        }
        catch (ClassNotFoundException e) {
            // the software PID is not installed
        }
    }

    public boolean isSoftwarePIDInstalled(){
        return !pidSet.isEmpty();
    }

    public String getCSPIDVersion(){
        return cspidVersion;
    }

    public static void logToFile(String message){
        BufferedWriter bw = null;
        try {
            StringBuffer sBuffer = new StringBuffer();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
            // Each entry starts with CRLF, and the stream below opens in append mode, so entries
            // stack on separate lines.
            sBuffer.append("\r\n[ ").append(sdf.format(new Date())).append(" ]");
            sBuffer.append("    ").append(message);
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true)));
            bw.write(sBuffer.toString());
            bw.flush();
        }
        catch (Exception e) {
            // logging failures are ignored
        } finally{
            if(bw!=null){
                try{
                    bw.close();
                }catch (Exception e) {
                    // ignored
                }
            }
        }
    }

    public static String getCurrentPIDInformation(){
        Process process = null;
        StringBuffer sBuffer = new StringBuffer();
        try {
            process = Runtime.getRuntime().exec("java -jar /essni/lib/ESSNICSPID.jar");
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            // readLine drops line terminators, so multi-line output is joined with no separator.
            while((line=br.readLine())!=null){
                sBuffer.append(line);
            }
            // Waits only after the output is drained, so the child never blocks on a full pipe.
            process.waitFor();
        }
        catch (Exception e) {
            // After a failure, the method still returns whatever output was read, which may be
            // empty.
            logToFile("Getting the version of PID hits exception");
            logToFile(e.getMessage());
        } finally{
            if(process!=null){
                process.destroy();
            }
        }
        return sBuffer.toString();
    }

    /**
     * This method will write the current PID information to a listener
     * This message will know the listener a software PID changed;
     */
    public static void main(String[] args) {
        Socket socket = null;
        String cspidVersion = getCurrentPIDInformation();
        logToFile("Software PID new version: "+cspidVersion);

        try {

            // A null host name resolves to the loopback address.
            socket = new Socket(InetAddress.getByName(null), PORT_NUMBER);
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            bw.write(cspidVersion);
            bw.flush();
            bw.close();
        }  catch (Exception e) {
            logToFile("Failed to write CS PID change message to listener");
        } finally{
            if(socket!=null){
                try {
                    socket.close();
                } catch (IOException e) {
                    logToFile("Close client socket hit error.");
                }
            }
        }

    }
}
