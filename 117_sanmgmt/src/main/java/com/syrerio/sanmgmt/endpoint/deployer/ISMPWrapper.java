package com.syrerio.sanmgmt.endpoint.deployer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.rmi.RemoteException;

import org.osgi.framework.BundleContext;

/**
 * Class to wrap the functionality of running ISMP on the endpoint
 */

public class ISMPWrapper {

    // file (relative to the endpoint base directory) whose existence
    // marks a successful installation; when found, the status is 0.
    public static final String INSTALL_SUCCESS_FLAG = "/subagents/TPC/Fabric/log/install/install.success";
    /**
     * Data-directory file names; Deployer log types 2 and 3 read these same files.
     */
    public static final String SYSTEM_OUT_FILE = "SystemOut.log";
    public static final String SYSTEM_ERR_FILE = "SystemErr.log";

    // member variables
    private File agentJar = null;
    private String mgrName = null;
    private int mgrPort = -1;
    private String hostAuthPass = null;
    private Process installProcess = null;
    /**
     * Status 1 means failure; only getInstallStatus() sets it to 0.
     */
    private int status = 1;
    private RemoteException installException = null;

    /**
     * Constructor for ISMPWrapper
     */
    public ISMPWrapper(File agentJar, String mgrName, int mgrPort, String hostAuthPass) {
        super();
        this.agentJar = agentJar;
        this.mgrName = mgrName;
        this.mgrPort = mgrPort;
        this.hostAuthPass = hostAuthPass;
    }
    
    /**
     * Invoke the installer in a child process, log its output to files in the
     * data directory and wait for it to finish.
     * 
     * @return 0 if the install success flag file exists, 1 otherwise
     * @throws RemoteException
     */
    public int invoke() throws RemoteException {
        // Reset so every run starts as failed until the flag file proves otherwise.
        status = 1;

        InputReader outLogger = null;
        InputReader errLogger = null;

        // The working directory anchors the bundled JRE and the success flag, e.g. "/opt/ep" gives
        // "/opt/ep/jre/bin/java" and "/opt/ep/subagents/TPC/Fabric/log/install/install.success".
        String runtimeDir = System.getProperty("user.dir");
        StringBuffer jreDirSB = new StringBuffer(runtimeDir);
        jreDirSB.append(File.separatorChar);
        jreDirSB.append("jre");
        String jreDir = jreDirSB.toString();

        File optionsFile = null;

        // The options file is written next to the agent jar; a manager name or password containing
        // a quote or line break makes this fail before the installer runs.
        try {
            // create options file
            optionsFile = createOptionFile(agentJar.getParent(), "deploy.opt");
        }
        catch (IOException io) {
            RemoteException re = new RemoteException("Failed to create options file", io);
            throw re;
        }

        // invoke installer and wait for results
        try {
            // cmd to execute
            // "java -cp <path>/agent.jar run -silent -options <path>/deploy.opt"
            String[] cmd = new String[7];
            // The installer runs with the JRE under the working directory, not whatever java is on
            // the path.
            cmd[0] = new StringBuffer(jreDir)
                .append(File.separatorChar).append("bin")
                .append(File.separatorChar).append("java")
                .toString();

            cmd[1] = "-cp";
            cmd[2] = agentJar.getCanonicalPath();
            cmd[3] = "run";
            cmd[4] = "-silent";
            cmd[5] = "-options";
            cmd[6] = optionsFile.getCanonicalPath();

            // Exec the create process
            installProcess = Runtime.getRuntime().exec(cmd);

            // Redirect the stdOut and stdErr streams to files in the plugin's
            // data directory            
            InputStream in = installProcess.getInputStream();
            BundleContext bc = DeployerActivator.getBundleContext();
            File StdOutFile = bc.getDataFile(SYSTEM_OUT_FILE);
            File StdErrFile = bc.getDataFile(SYSTEM_ERR_FILE);
            // Each run truncates the previous run's logs.
            FileOutputStream outFOS = new FileOutputStream(StdOutFile);
            FileOutputStream errFOS;
            try {
                errFOS = new FileOutputStream(StdErrFile);
            } catch (IOException ioe) {
                outFOS.close();
                throw ioe;
            }

            //log stdOut and stdErr
            outLogger = new InputReader(this, in, outFOS);
            // Both streams are drained on their own threads; if either pipe filled up, the child
            // could block and waitFor() would never return.
            outLogger.start();

            // -- a second thread that will log stdErr --
            errLogger = new InputReader(this, installProcess.getErrorStream(), errFOS);
            errLogger.start();
        }
        catch (IOException e) {
            // if for any reason the install is cancelled we will need to kill the ISMP wizard 
            // process that we started
            if (installProcess != null){
                // A process that did start is killed, and the options file is removed since it
                // holds the password.
                installProcess.destroy();
            }
            optionsFile.delete();
            
            RemoteException re = new RemoteException("Failed to create child process", e);
            throw re;
        }
        try {
            // Wait for process to complete
            installProcess.waitFor();
            // Each reader gets up to 5 seconds after the exit to copy the remaining output;
            // stopReading() then makes a reader still running quit once its next read returns.
            outLogger.join(5000);
            outLogger.stopReading();
            errLogger.join(5000);
            errLogger.stopReading();
        }
        catch (InterruptedException e) {
            installProcess.destroy();
            optionsFile.delete();
            RemoteException re = new RemoteException("Child process was interupted");
            throw re;
        }

        // the options file holds the password and is not needed once the installer has run
        optionsFile.delete();

        // Test for a file on the file system that tells us how the install turned out
        status = getInstallStatus(runtimeDir);
        return status;
    }

    /**
     * Create an options file (in the same directory as the engine) to provide
     * InstallShield with the user input for installation information it would 
     * otherwise gather via the GUI.
     * 
     * @throws IOException
     */
    private File createOptionFile(String dir, String name) throws IOException {
        File file = null;
        FileWriter fw = null;
        StringBuffer s = new StringBuffer();

        // Both values are checked before the file is opened, so a refused value leaves any
        // existing options file untouched.
        optionValue(mgrName);
        optionValue(hostAuthPass);

        file = new File(new StringBuffer().append(dir).append(File.separator)
                                                .append(name)
                                                .toString());
        // Overwrite or create the new file
        fw = new FileWriter(file, false);

        // Each option starts on a new line with its value in quotes, e.g. port 9550 gives -W
        // managerNamePort.managerPort="9550".
        s.append("\n-W managerNamePort.managerName=\"");
        s.append(optionValue(mgrName));
        s.append("\"");

        s.append("\n-W managerNamePort.managerPort=\"");
        s.append(mgrPort);
        s.append("\"");

        s.append("\n-W comPassword.password=\"");
        s.append(optionValue(hostAuthPass));
        s.append("\"");
        
        s.append("\n-W InstalledEPData.searchForEP=\"False\"");
        
        s.append("\n-W InstalledEPData.forcedEPTargetPath=\"");
        s.append(System.getProperty("user.dir"));
        s.append("\"");

        try {
            fw.write(s.toString());
        } finally {
            fw.close();
        }

        return file;
    }

    /**
     * Returns the given value for use inside a quoted option of the options
     * file; values that would end the quote or the line are refused.
     */
    private static String optionValue(String value) throws IOException {
        // Null passes through; StringBuffer.append then writes the text "null".
        if (value != null && (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0
                || value.indexOf('"') >= 0)) {
            throw new IOException("Invalid character in installer option value");
        }
        return value;
    }

    /**
     * Inspect the endpoint directories and determine the installation status
     * 
     * @return int status 0=sucess, 1=error
     */
    private int getInstallStatus(String baseDir) {
        int result = 1;

        StringBuffer sb = new StringBuffer();
        sb.append(baseDir);
        sb.append(ISMPWrapper.INSTALL_SUCCESS_FLAG);
        File file = new File(sb.toString());

        // Only the existence of the flag file matters, not its contents.
        if (file.exists()) {
            result = 0;
        }
        return result;
    }

    /**
     * helper method for storing stderr and stdout to files in the data directory
     *
     * @param in the input stream to read from
     * @param logName the data file name (probably SystemErr.log or SystemOut.log)
     */
    private void logStream(InputStream in, String logName) throws IOException {
        InputStreamReader isr = null;
        BufferedReader br = null;
        PrintWriter pw = null;
        
        try {
            String line = null;
    
            //create a file pointer for the text file that we'll use to store the log contents
            BundleContext bc = DeployerActivator.getBundleContext();
            File outFile = bc.getDataFile(logName);
    
            //get the Streams from the process
            isr = new InputStreamReader(in);
            br = new BufferedReader(isr);
            pw = new PrintWriter(new FileOutputStream(outFile));
    
            //read in the lines from inputstream and print them to the outfile 
            while ((line = br.readLine()) != null)
                pw.println(line);
            	
        } 
        finally {
            //close everything
            if (pw != null) pw.close();
            if (br != null) br.close();
            if (isr != null ) isr.close();
        } 
    }
    
	/**
	 * Kills the installer process, if one was started.
	 */
	void abortInstall() {
		// Called from another thread while invoke() waits; waitFor() then returns and the status
		// still comes from the flag file.
		if (installProcess != null) {
			installProcess.destroy();
		}
	}
	
    private static class InputReader extends Thread {
        private InputStream in;

        private FileOutputStream out;

        private boolean stop;

        private final ISMPWrapper owner;

        /**
         * @param owner -
         *            the owner of this reader
         * @param in -
         *            InputStream that we are listening to.
         * @param out -
         *            FileOutputStream to output this streams contents to
         */
        public InputReader(ISMPWrapper owner, InputStream in,
                FileOutputStream out) {
            this.owner = owner;
            this.in = null;
            this.out = null;
            this.stop = false;
            this.in = in;
            this.out = out;
        }

        /**
         * Makes the reader thread stop once it has finished reading the
         * current line.
         */
        public void stopReading() {
            this.stop = true;
        }

        /**
         * Reading ends at end of stream or after stopReading(); closing pw also closes the file
         * stream. An IOException ends the thread quietly.
         */
        public void run() {
            InputStreamReader isr = null;

            BufferedReader br = null;

            PrintWriter pw = null;

            try {
                try {
                    String line = null;

                    // get the Streams from the process
                    isr = new InputStreamReader(in);
                    br = new BufferedReader(isr);
                    pw = new PrintWriter(out);

                    // read in the lines from inputstream and print them to
                    // the outfile
                    while ((line = br.readLine()) != null && !stop)
                        pw.println(line);
                } finally {
                    // close everything
                    if (pw != null) pw.close();
                    if (br != null) br.close();
                    if (isr != null) isr.close();
                }
            } catch (IOException ioe) {
                // ignore
            }
        }
    }

    
}
