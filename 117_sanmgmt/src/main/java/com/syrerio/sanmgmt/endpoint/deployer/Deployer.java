/*
 * Runs the agent installer on request and serves its logs through two entry points that share one
 * installer wrapper. invokeInstall checks that agent.jar is in the bundle data directory. It then
 * builds an ISMPWrapper from the manager name, port and password, and blocks until the installer
 * process ends. While that wrapper is held in the volatile field, abortInstall can kill the
 * process from another thread. handleSocket reads a small byte protocol and streams a log file
 * back, and handleCLICommand maps console commands onto the same two install calls.
 */
package com.syrerio.sanmgmt.endpoint.deployer;

import com.syrerio.agent.utils.CLIProvider;
import com.syrerio.sanmgmt.endpoint.deployer.interfaces.IDeployer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.rmi.RemoteException;

import org.osgi.framework.BundleContext;

/**
 * This class implements two different interfaces:
 * -IDeployer service interface that is exported .
 * -CLIProvider interface that allows users to invoke methods from
 * the OSGi console
 */

public class Deployer implements IDeployer, CLIProvider {

    // private member variables
    private volatile ISMPWrapper ismpWrapper;

    /**
     * Name of the installer archive in the bundle data directory; DeployerActivator.postInstall
     * copies it there as the first of its installer files.
     */
    public final static String INSTALL_JAR = "agent.jar";
    /**
     * Appended to the user.dir system property to find the agent log; with user.dir "/opt/ep" on
     * Unix it gives "/opt/ep/subagents/TPC/Fabric/agentLog.txt".
     */
    public static final String INSTALL_LOG_FILE = new StringBuffer().append(File.separatorChar)
                                                                    .append("subagents")
                                                                    .append(File.separatorChar)
                                                                    .append("TPC")
                                                                    .append(File.separatorChar)
                                                                    .append("Fabric")
                                                                    .append(File.separatorChar)
                                                                    .append("agentLog.txt")
                                                                    .toString();
    
    // CLI commands
    public static final String CLICMD_INVOKE_INSTALL = "invokeInstall"; 
    public static final String CLICMD_ABORT_INSTALL = "abortInstall"; 
    
    
    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.endpoint.deployer.interfaces.IDeployer#invokeInstall(java.lang.String, int, java.lang.String)
     */
    public int invokeInstall(String mgrName, int mgrPort, 
			String hostAuthPass) 
			throws RemoteException {
		
		// Stays 1, meaning failure, unless the wrapper reports otherwise; the wrapper returns 0
		// only when the installer's success flag file exists.
		int installStatus = 1;
        // This context is saved by DeployerActivator.start and is null until that has run.
        BundleContext bc = DeployerActivator.getBundleContext();
        File agentJar = bc.getDataFile(INSTALL_JAR);

        // A missing jar, or a directory of that name, reaches the caller as a RemoteException
        // rather than as a status code.
        if (agentJar.exists() && !agentJar.isDirectory()) {
   
            ismpWrapper = new ISMPWrapper(agentJar, mgrName, mgrPort,
										hostAuthPass);

            // Blocks until the child process ends, and abortInstall can reach the wrapper through
            // the field meanwhile; after a normal return the field is cleared, so a later abort
            // does nothing.
            installStatus = ismpWrapper.invoke();
            ismpWrapper = null;
            
        } 
        else {
            throw new RemoteException("File not found: " + INSTALL_JAR);
        }
        return installStatus;
    }

    
    /* (non-Javadoc)
     * @see com.syrerio.sanmgmt.endpoint.deployer.interfaces.IDeployer#abortInstall()
     */
    public void abortInstall() throws RemoteException {
        // Reads the volatile field once so the null check and the call use the same wrapper, even
        // if invokeInstall clears the field in between.
        ISMPWrapper wrapper = ismpWrapper;
        if (wrapper != null) {
            wrapper.abortInstall();
        }
    }
    
    /* (non-Javadoc)
     * @see com.syrerio.agent.utils.SocketHandler#handleSocket(java.net.Socket)
     */
    public void handleSocket(Socket socket) {
        // The first byte selects the service, and only 1 (read log) is handled; the second byte
        // picks the log. At end of stream read returns -1, which matches nothing, so the socket is
        // simply closed.
        try {
            // Get the commands' input stream
            InputStream in = socket.getInputStream();
            // Get service requested on this socket
            int socketHandlerServiceRequested = in.read();
            // If it was READ_LOG request, which we privately know is
            // constant value = 1
            if (socketHandlerServiceRequested == 1) {
                // Get what log was requested
                int logType = in.read();
                getLog(socket, logType);
            }
        }
        catch (IOException e) {
            try {
                socket.close();
            }
            catch (Exception ee) {}
        }
        finally {
            try {
                socket.close();
            }
            catch (Exception ee) {}
        }
    }

    
    /**
     * Sends the requested log (1 = agent log, 2 = installer stdout,
     * 3 = installer stderr) to the socket.
     */
    private void getLog(Socket socket, int logType) throws IOException {
        BundleContext bc = DeployerActivator.getBundleContext();
        
        // Type 1 is the agent log under the working directory; types 2 and 3 are the installer
        // stdout and stderr files that ISMPWrapper writes into the bundle data directory. Any
        // other value sends nothing.
        if (logType == 1) {
        	String endpointBaseDir = System.getProperty("user.dir");
            String agentLogFile = new StringBuffer().append(endpointBaseDir).append(Deployer.INSTALL_LOG_FILE).toString();
            File file = new File(agentLogFile);
            getLog(socket, file);
        }
        else if (logType == 2) {
            // Get the installer's stdout log
            File file = bc.getDataFile(ISMPWrapper.SYSTEM_OUT_FILE);
            getLog(socket, file);
        }
        else if (logType == 3) {
            // Get the installer's stderr log
            File file = bc.getDataFile(ISMPWrapper.SYSTEM_ERR_FILE);
            getLog(socket, file);
        }
    }

    /**
     * Writes the given log file to the socket line by line, if the file
     * exists.
     */
    private void getLog(Socket socket, File installLog) throws IOException {
        // A missing file, or a path that is a directory, sends nothing, and handleSocket then
        // closes the socket.
        if (installLog.exists() && installLog.isFile()) {
            
            // Get file reading ready
            FileInputStream fis = 
                new FileInputStream(installLog);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader =
                new BufferedReader(isr);
            // Get socket writing ready
            OutputStream socketOut =
                socket.getOutputStream();
            PrintWriter printWriter =
                new PrintWriter(socketOut);
            // Read file one line at a time and write to socket
            try {
                String line = bufferedReader.readLine();
                while (line != null) {
                    printWriter.println(line);
                    line = bufferedReader.readLine();
                }
            }
            finally {
                bufferedReader.close();
                isr.close();
                fis.close();
                printWriter.close();
                socketOut.close();
            }
        }
    }
    
    /*(non-Javadoc)
    * @see com.syrerio.agent.utils.CLIProvider#handleCLICommand(java.lang.String, java.lang.String[], java.lang.String)
    */
    public String[] handleCLICommand(String cmd, String[] args, String locale) throws RemoteException {
                                    
	    String[] result = new String[1];
	   	    
	    // Commands match here ignoring case, while handleCLIHelp compares names case-sensitively.
	    if (cmd.equalsIgnoreCase(CLICMD_INVOKE_INSTALL)) {
	        result = cliInvokeInstall(args);
	    } 
	    else if (cmd.equalsIgnoreCase(CLICMD_ABORT_INSTALL)) {
	        result = cliAbortInstall(args);
	    }
	    else {
	        // Any unrecognised command gets the full usage list, because a null argument selects
	        // that list in handleCLIHelp.
	        result = handleCLIHelp(null);
	    }
	           
	    return result;
	}
    
    /*(non-Javadoc)
     * @see com.syrerio.agent.utils.CLIProvider#handleCLIHelp(java.lang.String)
     */
    public String[] handleCLIHelp(String cmd) throws RemoteException {

    	String[] result = new String[1];
    	
	    String availableCmds = "Available Commands:\n";
	    String usageInvokeInstall = CLICMD_INVOKE_INSTALL + " <mgrName> <mgrPort> <installPassword>\n";
	    String usageAbortInstall = CLICMD_ABORT_INSTALL + "\n";
	    String invalidCmd = "Invalid Command: ";

        // A null command lists every command, and a known name returns just its usage line.
        // Anything else, for example "foo", returns "Invalid Command: foo".
        if (cmd == null) {
            StringBuffer sb = new StringBuffer();
            sb.append(availableCmds);
            sb.append(usageInvokeInstall);
            sb.append(usageAbortInstall);
            result[0] = sb.toString();
        }
        else if (cmd.equals(CLICMD_INVOKE_INSTALL)) {
            result[0] = usageInvokeInstall;
        }
        else if (cmd.equals(CLICMD_ABORT_INSTALL)) {
            result[0] = usageAbortInstall;
        }
        else {
            result[0] = (new StringBuffer(invalidCmd)).append(cmd).toString();
        }
    	
    	return result;
    }
    
	/**
	 * CLI front-end for invokeInstall()
	 */
    private String[] cliInvokeInstall(String[] args) {

    	String[] result = new String[1];
        
    	try {
		    // Exactly three arguments are needed; for example, "mgr1 1234 pw" gives host "mgr1",
		    // port 1234 and password "pw". Any other count returns the invokeInstall usage line.
		    if (args.length == 3) {
		        String mgrHostname = args[0];
		        // A non-numeric port raises NumberFormatException, which is reported below as the
		        // command result.
		        int mgrPort = Integer.parseInt(args[1]);
		        String installPass = args[2];
		        
		        int returnCode = 1;
		        returnCode = this.invokeInstall(mgrHostname, mgrPort, installPass);
		        
		        // 0 is the wrapper's success status; any other code, including the initial 1, is
		        // reported as a failure.
		        if (returnCode == 0) {
		            result[0] = "Install succeeded";
		        }
		        else {
		            result[0] = "Install failed";
		        }
		    }
		    else {
		        result = handleCLIHelp(CLICMD_INVOKE_INSTALL);
		    }
    	}
    	catch (RemoteException re) {
    	    // Errors, such as a missing agent.jar, come back as the exception's toString text
    	    // rather than propagating to the console.
    	    result[0] = re.toString();
    	}
    	catch (NumberFormatException nfe) {
    	    result[0] = nfe.toString();
    	}
        return result;
    }

	/**
	 * CLI front-end for abortInstall()
	 */
    private String[] cliAbortInstall(String[] args) {
    	String[] result = new String[1];

    	try {
	        // abortInstall takes no arguments; if any are given, its usage line is returned and
	        // nothing is aborted.
	        if (args.length == 0) {
	            this.abortInstall();
	        }
	        else {
	            result = handleCLIHelp(CLICMD_ABORT_INSTALL);  
	        }
    	}
    	catch (RemoteException re) {
    	    result[0] = re.toString();
    	}   	
        return result;
    }
}
