/*
 * Static helpers for the NISA service agent. Loading the class reads a resource bundle of settings
 * and attaches a console handler and a rotating file handler to one shared logger; if that fails,
 * a nonzero initialError is left, and the transfer, connect and precondition entry points return
 * that code without doing any work. Child processes are started through Runtime.exec, with
 * NISAStreamHandler threads attached to their output streams and an optional response written to
 * their input. The file-transfer path moves each file into a sending directory, writes an FTP
 * command file, runs a platform script and checks its transcript, including a CRC32 comparison;
 * the file then goes to a sent directory or back to the send directory, and manageSentDir prunes
 * old files. Other helpers query storage servers, passwords and network ports through NIServices,
 * and extract, hash, zip, copy, concatenate and delete files, mostly reporting failure as null,
 * false or a negative code.
 */
package com.ibm.storage.ess.ni.sa;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NINetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.resource.NIESSDomainElementImpl;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.XMLFormatter;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Utility methods used by the NISA service agent.
 */
public class NISAUtilities {

	/**
	 * Index values for the two servers. They match the array positions returned by
	 * getKonasServers, where index 0 holds the server whose getServer() is 0 and index 1 the one
	 * whose getServer() is 1. They also match the konaNum that getPassword uses to pick from that
	 * array.
	 */
	final protected static int KONA0= 0;
	final protected static int KONA1= 1;

	/**
	 * Holds a bundle key, not a variable name: getProperty turns it into the name of an
	 * environment variable, and getEnvVariable then reads that variable's value.
	 */
	private static String homeDirVarName = "REEF_HOME_DIR_ENV_NAME";
	/**
	 * Zero after a successful class load. The static block and readLogProperties store a nonzero
	 * code on failure. While it is nonzero, the transfer, connect and precondition entry points
	 * and checkInitialError hand this code back without doing any work; setInitialError can change
	 * it later.
	 */
	private static int initialError= 0;
	
	// Initialize the log name and basic functionality
	private static ResourceBundle props= null;
	/**
	 * Last copy result recorded for each server; in this class only the get and set accessors
	 * below touch these fields.
	 */
	private static int copyToKona0RetCode;
	private static int copyToKona1RetCode;
	/**
	 * Hex MD5 of the last entry written by extractJarEntry. Each successful extraction replaces
	 * it, while a failed one leaves the earlier value in place, so read it right after a call that
	 * returned true.
	 */
	protected static String md5JarEntry= null;
	/**
	 * Single logger shared by every method. It is created in the static block before any handler
	 * exists, and most methods use it through log or getLog().
	 */
	private static Logger log;

	/**
	 * Initialize the logger handler
	 */
	static {
		// The bundle base name is this package's name plus .NISA. getBundle runs outside the try,
		// so a missing bundle throws MissingResourceException out of class initialization and the
		// class fails to load; failures inside readLogProperties only set initialError.
		String packName = NISAUtilities.class.getPackage().getName() + ".NISA";
		props = ResourceBundle.getBundle(packName);
		
		LogManager lMgr= LogManager.getLogManager();
		String thisName = NISAUtilities.class.getName();
		log= Logger.getLogger(thisName);
	    lMgr.addLogger(log);
		
		// Any exception from readLogProperties is absorbed here so the class still loads. If the
		// method did not already store a specific code, the generic code is stored, and the entry
		// points then refuse work.
		try {
			readLogProperties(lMgr);
		} catch (Exception e) {
			if (0 == initialError)
				initialError= -1098383315;
		}
	}

	/**
	 * Read the log parameters from the properties and set up the log handlers
	 * 
	 * @param lMgr
	 * @throws Exception
	 */
	private static void readLogProperties(LogManager lMgr) throws Exception {
		FileHandler fileHandler= null;
		ConsoleHandler consoleHandler = null;

		String homeDir;
		try {
			// Two-step lookup: the bundle maps REEF_HOME_DIR_ENV_NAME to a variable name, and
			// getEnvVariable spawns a process to read that variable. No handler is attached yet,
			// so getEnvVariable sees zero handlers and logs nothing during this call.
			homeDir = NISAUtilities.getEnvVariable(NISAUtilities
					.getProperty(homeDirVarName));

			// Null means the variable is unset or the OS is neither Linux nor Windows. The
			// specific code is stored before throwing, so the static block keeps it instead of the
			// generic one.
			if (null == homeDir) {
				initialError= -1098383330;
				throw new Exception("SA failed to find variable - "
						+ getProperty(homeDirVarName));
			}
		} catch (IOException e) {
			initialError= -1098383330;
			throw e;
		}
		
		String logName= getProperty("SA_LOG_NAME");
		String logsDir= getProperty("SA_LOGS_DIR");
		// The log path is the home, logs directory and log name joined with the platform
		// separator; with home /opt/sa, SA_LOGS_DIR logs and SA_LOG_NAME sa.log on Linux it is
		// /opt/sa/logs/sa.log. FileHandler treats the result as a pattern, so sequences such as %g
		// in the name are expanded by the library.
		String logFullName= homeDir + File.separator + logsDir + File.separator + logName;
		// Both values go through Integer.parseInt, so a non-numeric setting throws
		// NumberFormatException, which the static block turns into the generic code. FileHandler
		// also rejects a negative limit or a count below 1 with IllegalArgumentException.
		int logFileLimit= NISAUtilities.getIntProperty("LOG_FILE_LIMIT");
		int logFilesCount = NISAUtilities.getIntProperty("LOG_FILES_COUNT");
		// Only the exact text true, after the trim done by getProperty, turns on appending; TRUE
		// or yes start a fresh file.
		boolean logAppend = ("true".equals(NISAUtilities.getProperty("LOG_APPEND")))? true: false;
		String formater= getProperty("LOG_FILE_FORMATER");
		String logLevel= getProperty("LOG_FILE_LEVEL");
		String consoleLogLevel= getProperty("CONSOLE_LOG_LEVEL");

		try {
			consoleHandler = new ConsoleHandler();
			// Level names are matched case-sensitively against the exact Level constant names.
			// Anything else, such as info in lower case or a typo, falls through to FINEST, the
			// most verbose level.
			consoleHandler.setLevel((0 == consoleLogLevel.compareTo("OFF"))? Level.OFF:
									(0 == consoleLogLevel.compareTo("ALL"))? Level.ALL:
									(0 == consoleLogLevel.compareTo("INFO"))? Level.INFO:
									(0 == consoleLogLevel.compareTo("SEVERE"))? Level.SEVERE:
									(0 == consoleLogLevel.compareTo("WARNING"))? Level.WARNING:
									(0 == consoleLogLevel.compareTo("CONFIG"))? Level.CONFIG:
									(0 == consoleLogLevel.compareTo("FINE"))? Level.FINE:
									(0 == consoleLogLevel.compareTo("FINER"))? Level.FINER:
										Level.FINEST); 
		} catch (Exception e) {
			initialError= -1098383315;
			throw e;
		}
		
		try {
			// Opening the handler creates the log file, so a missing logs directory makes this
			// throw an IOException and stores the generic code.
			fileHandler= new FileHandler(logFullName, logFileLimit, logFilesCount, logAppend);
			// Only the exact value xml selects XMLFormatter; every other value, including XML in
			// upper case, gives SimpleFormatter.
			if (formater.equals("xml"))
				fileHandler.setFormatter(new XMLFormatter());
			else
				fileHandler.setFormatter(new SimpleFormatter());
			
			// Same mapping as the console level, tested in a different order but with the same
			// outcome: exact names only, FINEST otherwise.
			fileHandler.setLevel((0 == logLevel.compareTo("INFO"))? Level.INFO:
								(0 == logLevel.compareTo("ALL"))? Level.ALL:
								(0 == logLevel.compareTo("OFF"))? Level.OFF:
								(0 == logLevel.compareTo("SEVERE"))? Level.SEVERE:
								(0 == logLevel.compareTo("WARNING"))? Level.WARNING:
								(0 == logLevel.compareTo("CONFIG"))? Level.CONFIG:
								(0 == logLevel.compareTo("FINE"))? Level.FINE:
								(0 == logLevel.compareTo("FINER"))? Level.FINER:
									Level.FINEST); 

			
		} catch (Exception e) {
			initialError= -1098383315;
			throw e;
		}
	
		try {
			// Parent handlers are turned off so records are not written a second time by the root
			// logger's console handler. Both handlers are attached only after both were built, so
			// an earlier failure leaves the logger with no handlers at all.
			log.setUseParentHandlers(false);
			log.addHandler(consoleHandler);
			log.addHandler(fileHandler);
    	} catch (Exception e) {
    		initialError= -1098383315;
    		throw e;
		}
    	// First record that reaches both handlers. From here on getEnvVariable also logs, because
    	// the logger now has handlers of its own.
    	getLog().info("NISAUtilities.readLogProperties() - New NISA Log Started \n");
	}

    /**
	 *  Get the reference to the logger handler
	 */
	public static Logger getLog() {
		return log;
	}

	/**
	 * Test the connection over the corresponding ESSNI command
	 * @param essId
	 * @param niService
	 * @param timeout in minutes
	 * @return
	 */
	public static NISAResult testConnection(NIESSID essId, NIServices niService, int timeout) {
		// Waits up to timeout minutes for the connection test to stop returning code 2. One probe
		// runs at once; each loop pass then spends one unit of timeout, sleeps one minute and
		// probes again. With timeout 3 and code 2 every time, probes run at minutes 0, 1, 2 and 3
		// and the method fails; a first probe returning 0 ends it at once.
		getLog().info("testConnection() - strat essId=" + essId + " timeout=" + timeout);
		final long sleepTime= 60000; // 1 min
		NIESSDomainElement node= new NIESSDomainElementImpl(essId);
		NIESSDomainResult result= null;
		// Starts as the waiting code so that an exception on the first probe counts as still not
		// ready and the loop runs.
		int rc = 2;
		int itr= 0;
		
		//test once before waiting
		try {
			result= niService.getInitialConfigurationService().testConnection(node);
			rc= result.getCode();
			getLog().info("testConnection() - itr=" + itr + " current timeout=" + timeout + " rc=" + rc);
		} catch (NIServerException e) {
			getLog().warning("testConnection() - NIServerException:\n" +getExceptionStackTrace(e));
		}

		// Any code other than 2 ends the loop, and the mapping after it treats every such code as
		// success.
		while ((timeout > 0) && (2 == rc)) {
			try {
			    // Timeout is spent before sleeping, so a pass that ends in an exception still uses
			    // up one minute of the budget, and the loop ends once the budget is gone.
			    timeout--;
			    Thread.sleep(sleepTime);
			    result= niService.getInitialConfigurationService().testConnection(node);
			    rc= result.getCode();
			    itr++;
				getLog().info("testConnection() - itr=" + itr + " current timeout=" + timeout + " rc=" + rc);
			} catch (NIServerException e) {
				getLog().warning("testConnection() - NIServerException:\n" +getExceptionStackTrace(e));
				// A failed probe keeps the previous rc, which is 2 on this path, so the loop goes
				// on while budget remains.
				continue;
			} catch (InterruptedException e) {
				// An interrupt cuts the sleep short, but the unit of timeout is already spent.
				// Catching InterruptedException clears the thread's interrupt flag, so the next
				// sleep waits normally.
				getLog().warning("testConnection() - InterruptedException:\n" +getExceptionStackTrace(e));
			    continue;
			}
        }
		// Only the waiting code maps to the failure code. The hex form is logged, and the result
		// is successful exactly when SArc is 0.
		int SArc= (2 == rc)? -1098383293: 0;
		getLog().info("testConnection() - finish RC=" + Integer.toHexString(SArc));
		return new NISAResult(((0 == SArc)? true:false), SArc);
	}

	/**
	 * Identify by the System Properties that the harware is of the type Linux.
	 * @return
	 */
	protected static boolean linuxOs() {
		// Case-insensitive substring test on os.name. linuxOs and winOs are independent, so
		// callers decide which one to test first.
		if (System.getProperty("os.name").toLowerCase().indexOf("linux") > -1)
			return true;
		return false;
	}

	/**
	 * Identify by the System Properties that the harware is of the type Windows.
	 * @return
	 */
	protected static boolean winOs() {
		// Any os.name containing win in any letter case counts as Windows.
		if (System.getProperty("os.name").toLowerCase().indexOf("win") > -1)
			return true;
		return false;
	}

	/**
	 * Runs a command in a OS and write inuts and outputs to the proper stream.
	 * @param cmd
	 * @param parms
	 * @param response
	 * @param stdoutFile
	 * @param stderrFile
	 * @return == 0 if success.
	 */
    protected static int sysExec(String cmd, String parms, String response, File stdoutFile, File stderrFile) {
    	// Runs cmd with parms and hands each output stream of the child to a NISAStreamHandler
    	// thread. It optionally writes a response to the child's input, waits for both threads and
    	// then for the exit code. Unlike ourExec, both stdout and stderr can go to files. Returns
    	// the child's exit code, or a negative code when a redirect file cannot be opened or
    	// anything fails after start.
    	getLog().info("sysExec() - start cmd=" + cmd);
		Process proc= null;
		NISAStreamHandler errorGobbler;
		NISAStreamHandler outputGobbler;
		FileOutputStream stdout;
		FileOutputStream stderr;

    	try {
    		// Output files are opened, and so truncated, before the child starts; a missing
    		// directory returns the code without running anything. A null file means the handler
    		// gets no stream.
    		stdout = (null == stdoutFile)? null: new FileOutputStream(stdoutFile);
    		stderr = (null == stderrFile)? null: new FileOutputStream(stderrFile);
		} catch (FileNotFoundException e) {
			getLog().warning("sysExec() - redirect file not found. the exception is: \n" + NISAUtilities.getExceptionStackTrace(e));
			return -1098383339;
		}

		// Runtime.exec(String) splits this line on whitespace and does not interpret quotes, so a
		// parameter containing spaces reaches the child as several arguments.
		String cmdLine= cmd + " " + parms;
		int exitVal= 0;

		try {
			Runtime rt= Runtime.getRuntime();
			proc= rt.exec(cmdLine);
			errorGobbler = new NISAStreamHandler(proc.getErrorStream(), "ERROR from " + cmd, stderr);
			outputGobbler = new NISAStreamHandler(proc.getInputStream(), "OUTPUT from " + cmd, stdout);
			errorGobbler.start();
			outputGobbler.start();

			// The response is written and the stream closed, so the child sees end of input right
			// after the response; a child that reads until end of input depends on this close to
			// finish.
			if (null != response) {
				getLog().info("sysExec() - response=" + response);
				BufferedWriter resp= new BufferedWriter(new OutputStreamWriter(proc.getOutputStream()));
				resp.write(response);
				resp.close();
			}
			// Both handler threads are joined before waitFor, so their work on the streams is
			// finished before the exit code is read and the method returns.
			outputGobbler.join();
			errorGobbler.join();

			exitVal= proc.waitFor();
			getLog().info("sysExec() exitValue=" + exitVal);

		} catch (Throwable t) {
			getLog().warning("sysExec() - Failed - intrupted - the exception is: \n " + getExceptionStackTrace((Exception)t));
			// On any failure the child, if started, is destroyed, and the exec failure code
			// replaces its exit value.
			if (null != proc) {
				getLog().warning("sysExec() - kill the failed process ");
				proc.destroy();
			}
			exitVal= -1098383344;
		}
		getLog().info("sysExec() - finish - rc=" + exitVal);
		return exitVal;
	}

    /**
     * Run an OS command, optionally writing a response to its input
     * and redirecting its output to a file
     * @param command
     * @param parameters
     * @param response
     * @param redirectFileName
     * @return
     * @throws FileNotFoundException
     */
	public static int ourExec(String command, String parameters, String response, String redirectFileName) throws FileNotFoundException {
		// Same sequence as sysExec, but only stdout can be redirected, and only the stdout handler
		// is joined before waitFor. The redirect file is opened before the child starts, so a bad
		// path throws FileNotFoundException to the caller instead of returning a code.
		FileOutputStream fos= null;
		String cmdLine= command +  " " + parameters;
		getLog().info("NISAUtility.ourExec() start - the command is " + command);

		if (null != redirectFileName) {
			// FileOutputStream truncates an existing file, so each run replaces the previous
			// output.
			fos = new FileOutputStream(redirectFileName);
		}

		Process proc =null;
		int exitVal;
		
		try {
			Runtime rt = Runtime.getRuntime();
			proc = rt.exec(cmdLine);
		
			NISAStreamHandler errorGobbler = new NISAStreamHandler(proc.getErrorStream(), "ERROR from " + command);
			NISAStreamHandler outputGobbler = new NISAStreamHandler(proc.getInputStream(), "OUTPUT from " + command, fos);
			errorGobbler.start();
			outputGobbler.start();
			if (null != response) {
				getLog().info("NISAUtilities.ourExec() - interactive mode - the answer = " + response);
				BufferedWriter output = new BufferedWriter(new OutputStreamWriter(proc.getOutputStream()));
				output.write(response);
				output.close();
			}
		
			outputGobbler.join();
			exitVal = proc.waitFor();
			getLog().info("ExitValue: " + exitVal);
		} catch (Throwable t) {
			getLog().warning("NISAUtility.ourExec() - Failed - intrupted - the exception is: \n " + getExceptionStackTrace((Exception)t));
			if (null != proc) {
				getLog().warning("NISAUtilities.ourExec() - kill the failed process ");
				proc.destroy();
			}
			// Any failure after the redirect file is opened, including an interrupted join or
			// wait, yields this exec failure code, which preCond and scpFile compare against.
			exitVal= -1098383344;
			return exitVal;
		}
		
		getLog().info("NISAUtility.ourExec() - finish - return code = " + exitVal);
		return exitVal;
	}

	/**
	 * Run OS Command and retrun it's output.
	 * @param cmd
	 * @param parm
	 * @param response
	 * @param header
	 * @return
	 */
	protected static String getExecOutput(String cmd, String parm, String response, String header) {
		// Returns one line of the child's stdout rather than its exit code: with header set, the
		// first line matching .*header.*; without it, just the first line. For output lines Model:
		// X and Serial: 123 with header Serial, it returns Serial: 123. Returns null when no line
		// matches, the output is empty or the exec fails.
		Process proc= null;
		InputStream is= null;
		String output= null;
		
		String cmdLine= cmd + " " + parm;
		getLog().info("getExecOutput() - start cmd= " + cmdLine + " header=" + header);

		int exitVal;
		try {
			Runtime rt= Runtime.getRuntime();
			proc = rt.exec(cmdLine);
			NISAStreamHandler errorGobbler = new NISAStreamHandler(proc.getErrorStream(), "ERROR from " + cmd);
			is= proc.getInputStream();
			// Created over the same stream that is read directly below, and started only after
			// that reading is done.
			NISAStreamHandler outputGobbler = new NISAStreamHandler(is, "OUTPUT from " + cmd);
			errorGobbler.start();
			if (null != response) {
				getLog().info("getExecOutput() - interactive mode - the answer = " + response);
				BufferedWriter writer= new BufferedWriter(new OutputStreamWriter(proc.getOutputStream()));
				writer.write(response);
				writer.close();
			}
			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(is));
				String line;
				if (null != header) {
					while(null != (line= br.readLine())) {
						getLog().info("getExecOutput(): header=" + header +"; line=" + line);
						// header is placed inside a regular expression, so characters such as . or
						// ( keep their regex meaning and are not matched literally.
						if (line.matches(".*" + header + ".*")) {
							output= line;
							break;
						}
					}
				} else {
					// Without a header only the first line is read here.
					output= br.readLine();
					getLog().info("getExecOutput(): no header, output=" + output);
				}
			} finally{
				if(br!=null){
					try {
						br.close();
					} catch (IOException e) {
						log.throwing(NISAUtilities.class.getName(), "getExecOutput", e);
					}
				}
			}
			// outputGobbler starts only after the reader above has finished with stdout, and both
			// handler threads are joined before waitFor.
			outputGobbler.start();
			outputGobbler.join();
			errorGobbler.join();
			exitVal= proc.waitFor();

		} catch (Exception e) {
			getLog().warning("getExecOutput() - Failed - intrupted " + e.getMessage() + "\n the exeption is:\n" + getExceptionStackTrace(e));
	    	exitVal= -1098383344;
	    }

		// The exit value only picks the log level; the line found is returned either way, so a
		// failing command can still yield output.
		if ( 0 == exitVal)
			getLog().info("getExecOutput() - rc=0 output=" + output);
		else
			getLog().warning("getExecOutput() - fail rc= " + exitVal);

		return output;
	}

	/**
	 * Get A property from the properties file by key name
	 * @param keyName
	 * @return
	 */
	public static String getProperty(String keyName) {
		// Values are trimmed. A missing key makes getString throw the unchecked
		// MissingResourceException, which propagates from most callers here.
		return props.getString(keyName).trim();
	}

	/**
	 * Get an Integer value from the property list.
	 * @param keyName
	 * @return
	 */
	protected static int getIntProperty(String keyName) {
		// Trims before parsing, so surrounding spaces are allowed, but an empty or non-numeric
		// value throws NumberFormatException.
		String tempValue = props.getString(keyName);
		tempValue= tempValue.trim();
		return Integer.parseInt(tempValue);
	}

	/**
	 * A gatter on the instances copy to KONA0
	 * @return
	 */
	protected static int getCopyToKona0RetCode() {
		return copyToKona0RetCode;
	}

	/**
	 * A gatter on the instances copy to KONA1
	 * @return
	 */
	protected static int getCopyToKona1RetCode() {
		return copyToKona1RetCode;
	}

	/**
	 * A setter for the instance of copy to Kona0
	 * @param i
	 */
	protected static void setCopyToKona0RetCode(int i) {
		copyToKona0RetCode = i;
	}

	/**
	 * A setter for the instance of copy to Kona1
	 * @param i
	 */
	protected static void setCopyToKona1RetCode(int i) {
		copyToKona1RetCode = i;
	}

	/**
	 * Extracts a single jar entry to a destination file and saves its md5 sum.
	 * @param jarEntry
	 * @param jarFile
	 * @param destFile
	 * @return true if success
	 */
	public static boolean extractJarEntry(JarEntry jarEntry, JarFile jarFile, String destFile) {

		// Copies one entry to destFile in 1 KB chunks, feeding the same bytes to an MD5 digest so
		// the stored sum describes exactly what was written. A directory entry is refused before
		// any file is created. Any exception returns false and may leave a partly written
		// destFile.
		getLog().info("NISAUtility.extractJarEntry() start: jarEntry = " + jarEntry.getName() + " jarFile - " + jarFile.getName() + " to destFile = " + destFile);

		InputStream zipStream = null;
		OutputStream writer = null;
		try {
			if (jarEntry.isDirectory()) {
				getLog().warning("finish extractJarEntry - the JarEntry " + jarEntry.getName() + "is a directory - Fail");
				return false;
			}

			// FileOutputStream creates or truncates destFile; its parent directory must already
			// exist.
			zipStream = jarFile.getInputStream(jarEntry);
			writer = new BufferedOutputStream(new FileOutputStream(destFile));
			int currByte;
			MessageDigest md5Helper = MessageDigest.getInstance("MD5");
			byte b[] = new byte[1024];

			// read returns how many bytes were filled, so only that many are written and hashed;
			// the last chunk is usually shorter than 1024.
			while (-1 != (currByte= zipStream.read(b))) {
				writer.write(b, 0, currByte);
				md5Helper.update(b, 0, currByte);
			}
			// digest() below also resets md5Helper; byte2HexStr turns its 16 bytes into 32
			// lowercase hex digits.
			zipStream.close();
			writer.close();

			//save md5sum
			md5JarEntry= byte2HexStr(md5Helper.digest());
			getLog().info("md5sum() - md5= " + md5JarEntry + " name=" + jarEntry.getName());

		} catch (Exception e) {
			getLog().warning("NISAUtility.extractJarEntry finish - Exception :");
			getExceptionStackTrace(e);
			return false;
		} finally {
			// The finally closes both streams again on every path, which covers the exception path
			// where the explicit closes above were skipped.
			try {
				if (null != zipStream)
					zipStream.close();
			} catch (IOException ce) {
				log.throwing(NISAUtilities.class.getName(), "extractJarEntry", ce);
			}
			try {
				if (null != writer)
					writer.close();
			} catch (IOException ce) {
				log.throwing(NISAUtilities.class.getName(), "extractJarEntry", ce);
			}
		}
		getLog().info("NISAUtility.extractJarEntry  finish - OK ");
		return true;
	}

	/**
	 * Get the bundle tar file from the bundle file
	 * @param bundleFile
	 * @param tarName
	 * @param destFile
	 * @return
	 */
	public static File getBundleTar(JarFile bundleFile, String tarName, String destFile) {

		getLog().info("NISAUtility.getBundleTar() start: bundleFile = " + bundleFile + " tarEntry = " + tarName + " the destFile = " + destFile);

		// Returns the extracted file only when the entry exists, extraction succeeds and destFile
		// is then a regular file; every other case returns null after a warning.
		JarEntry jarEntrty = bundleFile.getJarEntry(tarName);
		if (null == jarEntrty) {
			getLog().warning("NISAUtility.getBundleTar() - Fail, tarFile " + tarName + " not found");
			return null;
		}

		if (extractJarEntry(jarEntrty, bundleFile,destFile)) {
			File tarFile= new File(destFile);
			if (tarFile.isFile()) {
				getLog().info("NISAUtility.getBundleTar() finish - tarFile = " + tarFile.getAbsolutePath());
				return tarFile;
			}
		}
		
		getLog().warning("NISAUtility.getBundleTar() finish - Fail, tarFile " + tarName + " not found");
		return null;
	}

	/**
	 * Get The exeption stack
	 * @param e
	 * @return
	 */
	public static String getExceptionStackTrace(Exception e) {

		// Builds the exception's toString() followed by every stack frame, with the line separator
		// between frames but none after toString() or after the last frame. For frames f0, f1 and
		// f2 the result is toString()+f0+sep+f1+sep+f2. Causes are not included. Each call also
		// writes two info records.
		getLog().info("NISAUtility.getExceptionStackTrace() start ");
	    StringBuffer sb = new StringBuffer();
	    sb.append(e.toString());
	    StackTraceElement[] element = e.getStackTrace();
	    if (element.length > 1) {
		    for ( int i = 0 ; i < element.length -1 ; i++)
		        sb.append( element[i].toString() + System.getProperty("line.separator"));
	    }
	    if (element.length > 0)
		    sb.append( element[element.length - 1].toString());
		getLog().info("NISAUtility.getExceptionStackTrace() finish");
	    return sb.toString();
	}

	/**
	 * Get the value of environment variable
	 * @param varName
	 * @return
	 * @throws IOException
	 */
	public static String getEnvVariable(String varName) throws IOException {	 

		// Reads one variable by spawning env on Linux or cmd.exe /c set on Windows and parsing
		// each KEY=VALUE line. It logs only when the logger has its own handlers, which keeps it
		// silent during readLogProperties, when none are attached yet. Returns null for an unknown
		// OS or an unset variable; an IOException from starting the process propagates.
		Handler[] handlers= log.getHandlers();
		boolean printLog = true;
		
		if( 0 == handlers.length)
			printLog = false;

		if (printLog== true)
			getLog().info("NISAUtility.getEnvVariable() start - looking for the env var - " + varName);
		
		Process p = null;
		Runtime r = Runtime.getRuntime();
		Properties env = new Properties();
		String commandName= null;
		
	    // Linux is tested first, so an os.name matching both substrings is treated as Linux.
	    if (linuxOs())
	    	commandName= "env";
	    else if (winOs())
	    	commandName= "cmd.exe /c set";
	    else {
	    	if (printLog== true)
	    		getLog().warning("NISAUtility.getEnvVariable() Fail - unknow OS");
	    	return null;
	    }
	    
	    // Only stdout is read and the process is not waited for; the reader sees end of input when
	    // the command exits.
	    p = r.exec(commandName);
		BufferedReader br = null;
		try {
			br= new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			
			while((line=br.readLine())!=null) {
				// Splits at the first =, so a value that itself contains = stays whole: PATH=/a=b
				// gives key PATH and value /a=b. A key seen twice keeps the later value.
				int idx= line.indexOf('=');
				// skip continuation lines of multi-line values
				if (idx < 0)
					continue;
				String key=line.substring(0,idx);
				String value=line.substring(idx+1);
				env.setProperty(key,value);
			}
		} finally {
			if(br!=null){
				try {
					br.close();    				
				} catch(IOException e) {    			
					log.throwing(NISAUtilities.class.getName(), "getEnvVariable", e);
				}
			}
		}
		
		// The lookup uses the exact key text, so letter case must match what the command printed.
		String varString =(String)env.get(varName);
		
		if (null == varString) {
			if (printLog== true)
				getLog().warning("NISAUtility.getEnvVariable() finish - Fail - can not found the environment variable " + varName);
		} else {
			if (printLog== true)
				getLog().info("NISAUtility.getEnvVariable() finish - OK - the value for " + varName + " = " + varString);
		}
		return varString;
	}

	/**
	 * Returns the sent dir under the SEND2IBM dir, creating it if missing.
	 * 
	 * @return != null: in case of success, = null in case of failure.
	 */
	public static File getSentDir() {
		
		// Builds the sent directory under the directory from getSend2IBMDir and creates it with
		// mkdir when missing. If getSend2IBMDir returns null, java.io.File resolves the name on
		// its own, relative to the working directory. mkdir creates only the last level, so the
		// parent must exist.
		log.info("NISAUtility.getSentDir() start");
		String sentDirName=  NISAUtilities.getProperty("FTP2IBM_SENT_DIR_NAME");
		File send2IBMDir= getSend2IBMDir(); 
		File sentDir= new File(send2IBMDir, sentDirName);
		
		if (null == sentDir || !sentDir.isDirectory()) {
			log.info("creating sent dir " + sentDir.getAbsolutePath());
			if (!sentDir.mkdir()) {
				log.warning("Fail to create dir " + sentDir.getAbsolutePath());
				return null;
			}
		}
		
		log.info(".getSentDir sentDir path: " + sentDir.getAbsolutePath());
		log.info("NISAUtilities.getSentDir Finish - OK");
		return sentDir;
	}

	/**
	 * Check if the string dirName is a directory in the system.
	 * @param dirName
	 * @return
	 */
	public static boolean isValidDir(String dirName) {

		// Checks that dirName names an existing directory; null, a missing path or a regular file
		// all return false after a warning.
		getLog().info("NISAUtility.isValidDir() start - check " + dirName);

		if (null == dirName) {
			getLog().warning("NISAUtility.isValidDir() Fail - the input dir name is NULL");
			return false;
		}
		File file = new File(dirName);
		if (!file.isDirectory()) {
			getLog().warning("NISAUtility.isValidDir() Fail - the " + dirName + " is not a directory");
			return false;
		}
		getLog().info("NISAUtility.isValidDir() finish - OK - " + dirName + " is valid dir");		
		return true;
	}

	/**
	 * Get the Kona servers
	 * @param essId
	 * @param services
	 * @return
	 */
	protected static NIStorageServer[] getKonasServers(NIESSID essId, NIServices services) {
	
		// Queries the storage servers and returns the first two, ordered so that index 0 holds the
		// one whose getServer() is 0 and index 1 the one whose getServer() is 1. Returns null if
		// the query fails, throws or yields fewer than two entries.
		getLog().info("NISAUtilities.getKonasServers() start");

		NIPhysicalConfigurationService physical = services.getPhysicalConfigurationService();

		NIStorageServer kona_0;
		NIStorageServer kona_1;
		
		try {
			NIConfigQueryResult configQueryResult = physical.getStorageServers(essId);

			if (!configQueryResult.isSuccessful()) {
				getLog().warning("NISAUtilities.getKonasServers() finish  - Failed in Essni getStorageServers ");
				return null;
			}
		
			// get(1) throws IndexOutOfBoundsException for a list with fewer than two entries, and
			// an entry of another type throws ClassCastException; the catch turns both into null.
			// Entries after the second are ignored.
			kona_0= (NIStorageServer)configQueryResult.getResourceList().get(0);
			kona_1= (NIStorageServer)configQueryResult.getResourceList().get(1);		
		} catch (Exception e) {
			getLog().warning("NISAUtilities.getKonasServers() - Failed - the Exception is : \n" + getExceptionStackTrace(e));
			return null;
		}
		
		NIStorageServer[] storageServer= null;
		int serv0= kona_0.getServer();
		int serv1= kona_1.getServer();
		
		// Server values 0,1 keep the list order and 1,0 swap it, so input [s1, s0] comes back as
		// [s0, s1]; any other pair, such as 0,0, returns null.
		if ( 0 == serv0 && 1 == serv1) {
			storageServer= new NIStorageServer[] { kona_0, kona_1};

		} else if ( 1 == serv0 && 0 == serv1) {
			storageServer= new NIStorageServer[] { kona_1, kona_0};
		} else {
			getLog().warning("NISAUtilities.getKonasServers() - Fail - At least one of the server value in the DB isnt correct: \n line0 =  " + serv0 + " & line1 = " + serv1);
			return null;
		}
		getLog().info("NISAUtilities.getKonasServers() finish  - OK - the values are \n for kona 0: " + storageServer[0].getServer() +
																"\nand for kona 1: " + storageServer[1].getServer());
		return storageServer;
	}

	/**
	 * Gets the password of a kona from the connector.
	 * @param essId
	 * @param essniConnection
	 * @param konaNum
	 * @return
	 */
	protected static String getPassword(NIESSID essId, NIServices essniConnection, int konaNum) {

		// Fetches the server list again through getKonasServers, picks entry konaNum, asks for
		// that server's password and returns the toString() of the first resource. Returns null on
		// any failure; a konaNum other than 0 or 1 fails through the array index exception caught
		// below. Log records carry only the server number, not the password.
		getLog().info("NISAUtilities.getPassword() start for kona " + konaNum);
		NIStorageServer[] konaServers= getKonasServers(essId, essniConnection);
		if (null == konaServers) {
			getLog().warning("NISAUtilities.getPassword() finish  - Failed in getKonasServers (Essni getStorageServers) for kona -" + konaNum);
			return null;
		}
		
		String password;
		try {
			NIPhysicalConfigurationService physical = essniConnection.getPhysicalConfigurationService();
			NIStorageServerID kona_ID= null;
			
			kona_ID= (NIStorageServerID)konaServers[konaNum].getID();
			NIConfigQueryResult configQueryResult = physical.getPassword(kona_ID);
			getLog().info("NISAUtilities.getPassword() - finish get the pswd from the kona  - now verify the results:");
			
			if (!configQueryResult.isSuccessful()) {
				getLog().warning("NISAUtilities.getPassword() finish  - Failed in Essni getPassword for kona " + konaNum);
				return null;
			}
			getLog().info("NISAUtilities.getPassword() - essni - success ");
			
			// An empty resource list throws IndexOutOfBoundsException here, which the Throwable
			// catch turns into null.
			password= (configQueryResult.getResourceList().get(0)).toString();
			
		} catch (Throwable e) {
			getLog().warning("NISAUtilities.getPassword() - Failed - in Essni physical.getPassword the Exception is : \n" + getExceptionStackTrace((Exception)e));
			return null;
		}
		
		if ( null == password) {
			getLog().warning("NISAUtilities.getPassword() finish  - Failed the password is null for kona " + konaNum);
			return null;
		}
		
		getLog().info("NISAUtilities.getPassword() finish - OK  for kona " + konaNum);
		return password;
	}

	/**
	 * Get the KONA's ip addresses
	 * @param essId
	 * @param services
	 * @return
	 */
	protected static String[] getKonasIP(NIESSID essId, NIServices services) {
	
		// Returns the two server addresses, index 0 for server 0. It prefers the external
		// properties file and otherwise scans the network ports. Both slots must end up non-null
		// or the method returns null.
		getLog().info("NISAUtilities.getKonasIP() - start");
		
		String[] konasIP= new String[2];	
		// check if there are exteranls ip first
		boolean externalIPExists = getKonasExternalIP(essId, konasIP);
		// getKonasExternalIP writes into konasIP even when it returns false, so one slot may
		// already hold a value from the file; the port scan keeps it unless a port for that
		// enclosure overwrites it.
		if (!externalIPExists) {
			NIPhysicalConfigurationService physical = services.getPhysicalConfigurationService();
			try {
				NIConfigQueryResult confResult = physical.getNetworkPorts(essId);
				
				if (!confResult.isSuccessful()) {
					getLog().warning("NISAUtilities.getKonasIP() - finish - fail in ESSNI command getNetworkPorts ");
					return null;
				}
				List resourceList = confResult.getResourceList();
				NINetworkPort[] eths=(NINetworkPort[]) resourceList.toArray(new NINetworkPort[0]);
				for ( int i = 0 ; i < eths.length ; i++){
					// Bits 8 to 12 of the port's interface identifier give the enclosure: (id >>
					// 8) & 0x1F. For id 0x0105 that is 1, so the port's address goes to slot 1;
					// for 0x2300 it is 3 and the port is ignored. A later port with the same
					// enclosure overwrites an earlier one.
					int enclosure = (((NIIOPortID)eths[i].getID()).getInterfaceIdentifier() >> 8) & 0x1F; 
					if (enclosure == 0) { 
						konasIP[0] = eths[i].getIPAddress().getHostAddress();
						log.info("getKonasIP() - kona 0 = " + konasIP[0]);
					}
					if (enclosure == 1){
						konasIP[1] = eths[i].getIPAddress().getHostAddress();
						log.info("getKonasIP() - kona 1 = " + konasIP[1]);
					}
				}
				// Both slots must be filled; a missing server returns null, so callers do not
				// receive a half-filled array from this path.
				for ( int i = 0 ; i < konasIP.length ; i++){
					if (null == konasIP[i]) {
						log.warning("getKonasIP() - kona " + i + " = " + konasIP[0] + " exit with null");    			
						return null;
					}
				}
			} catch (Exception e) {
				getLog().warning("NISAUtilities.getKonasIP() - Failed - in Essni getIPAddress the Exception is : \n" + getExceptionStackTrace(e));
				return null;
			}
		}
		
		getLog().info("NISAUtilities.getKonasIP() - finish - OK");
		return konasIP;
}

	/**
	 * Get the Konas external IPs from the external IP properties file
	 * @param essId 
	 * @param konasIPOut -- a string array with konasIPOut[0] filled with the external IP of Kona0 and konasIPOut[1] by Kona1
	 * @return true if external IP were found, otherwise return false
	 */
	private static boolean getKonasExternalIP(NIESSID essId, String[] konasIPOut) {
		
		// Reads home/EXTERNAL_IP_LOCATION/EXTERNAL_IP_PROPERTIES and looks up essId's string plus
		// -0 and -1; for an essId whose string is E1 the keys are E1-0 and E1-1. Returns true only
		// when both keys exist, with their values trimmed into konasIPOut. A missing file, an
		// unset home variable or a missing key returns false.
		getLog().info("NISAUtilities.getKonasExternalIP() - start");
		// Guards the two array writes below against a too-short array.
		if (konasIPOut.length < 2) {
			log.warning("NISAUtilities.getKonasExternalIP - Fail, konasIPOut length < 2, length= " + konasIPOut.length);
			return false;
		}

		String homeDirVar = getProperty("REEF_HOME_DIR_ENV_NAME");
		String externalPropertiesLocationName = getProperty("EXTERNAL_IP_LOCATION");
		String externalPropertiesFileName =  getProperty("EXTERNAL_IP_PROPERTIES");
		
		String dirName;
		try {
			dirName = NISAUtilities.getEnvVariable(homeDirVar);
		} catch (IOException e) {
			log.warning("NISAUtilities.getKonasExternalIP - Fail to get the environment variable, the Exception is :\n" + NISAUtilities.getExceptionStackTrace(e));
			return false;
		}
		if (null == dirName) {
			log.warning("NISAUtilities.getKonasExternalIP - Fail, can't find the directory name " + dirName + " in the system variables list");
			return false;
		}

		externalPropertiesFileName = dirName + File.separator + externalPropertiesLocationName+ File.separator +externalPropertiesFileName;
		Properties externalIPProperties = new Properties();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream( new File(externalPropertiesFileName));
			externalIPProperties.load(fis);
			String kona0Key = essId.toString() + "-0";
			String kona1Key = essId.toString() + "-1";

			// Both values are stored before the null test, so a false return can still leave one
			// slot filled.
			konasIPOut[0]= externalIPProperties.getProperty(kona0Key);
			konasIPOut[1]= externalIPProperties.getProperty(kona1Key);

			if (null == konasIPOut[0] || null == konasIPOut[1]) {
				log.warning("NISAUtilities.getKonasExternalIP - Finish - No corresponding external ips found for essId=" + essId);
				return false;
			}
			konasIPOut[0]= konasIPOut[0].trim();
			konasIPOut[1]= konasIPOut[1].trim();
			log.info("NISAUtilities.getKonasExternalIP - Finish - external IPs found c0=" + konasIPOut[0] + " c1=" + konasIPOut[1]);
			return true;

		} catch (IOException ioe) {
			// A missing file surfaces as FileNotFoundException, an IOException, and is reported as
			// no external addresses rather than as an error.
			log.warning("NISAUtilities.getKonasExternalIP - No properties file found or could not be opened, exiting");
			return false;
		} finally{
			if(fis!=null){
				try {
					fis.close();    				
				} catch(IOException e) {    			
					log.throwing(NISAUtilities.class.getName(), "getKonasExternalIP", e);
				}
			}
		}
	}

	/**
	 * Get the name of the log file from the properties.
	 * @return
	 */
	public static String getLogFileName() {
		// Reads the value stored under this key in the bundle; it is separate from the path
		// readLogProperties builds from SA_LOGS_DIR and SA_LOG_NAME.
		return NISAUtilities.getProperty("java.util.logging.FileHandler.pattern");
	}

	/**
	 * Add the lines of an input file to the linkedList
	 * @param list
	 * @param fileName
	 * @return
	 */
	public static int addFromFile(LinkedList list, String fileName) throws IOException {

		// Appends every line of the file to list in order, including empty lines, and returns 0. A
		// missing file throws FileNotFoundException to the caller; once opened, the reader is
		// closed in finally on every path.
		BufferedReader reader= null;
		
		try {
			log.info("NISAUtilities.addFromFile() - start - read from file : " + fileName);
			reader= new BufferedReader(new FileReader(fileName));
			
			if (null == reader) {
				log.info("NISAUtilities.addFromFile() - finish - Fail to open the file " + fileName);
				return 1;
			}
			String line;
			while (null != ( line= reader.readLine())) {
				list.add(line);
			}
			log.info("NISAUtilities.addFromFile() - finish - OK");
		} finally{
			if(reader!=null){
				try {
					reader.close();    				
				} catch(IOException e) {    			
					log.throwing(NISAUtilities.class.getName(), "addFromFile", e);
				}
			}
		}
		return 0;
	}

	/**
	 * Read a file containing a list of file names and convert it to an array
	 * @param fileList
	 * @return
	 */
	protected static String[] fileList2array(File fileList) {

		// Reads every line of fileList into an array through arrayList2Arry. Any exception,
		// including a missing file, returns null, while an empty file gives an empty array, so
		// null and empty mean different things.
		log.info("fileList2array() - start. fileList=" + fileList);
		ArrayList list= new ArrayList();
		BufferedReader reader= null;
		
		try {
			reader= new BufferedReader(new FileReader(fileList));
			
			if (null == reader) {
				log.warning("fileList2array() - Fail to open the file " + fileList);
				return null;
			}
			String line;
			while (null != ( line= reader.readLine())) {
				list.add(line);
			}
			reader.close();
		} catch (Exception e) {
			log.warning("fileList2array() - Fail. The Exception is: \n" + getExceptionStackTrace(e));
			if (null != reader) {
				try {
					reader.close();
				} catch (IOException e1) {
					log.throwing(NISAUtilities.class.getName(), "fileList2array", e1);
				}
			}
			return null;
			
		}
		
		return arrayList2Arry(list);
	}

	/**
	 * Create zip file form a source directory
	 * @param zipFullName
	 * @param srcDir
	 * @return
	 */
	public static int createZip(String zipFullName, File srcDir) throws IOException {	
		// Zips every file under srcDir into zipFullName, with entry names relative to srcDir. On a
		// zipDir failure the stream is closed and the code returned, leaving a partial zip on
		// disk. Errors opening the output file propagate as IOException.
		log.info("NISAUtilities.createZip() - start write to zip: " + zipFullName + ", srcDir = " + srcDir.getAbsolutePath());
		FileOutputStream f= new FileOutputStream(zipFullName);
		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(f));
		
		if (0 != zipDir(out, srcDir, srcDir)) {
			log.warning("createZip() - fail to zip " + srcDir);
			out.close();
			return -1098383332;     	
		}
		out.close();
		log.info("NISAUtilities.createZip() - finish write to zip: " + zipFullName);
		return 0;
	}


	/**
	 * Zip an entire directory recursively
	 * @param zos
	 * @param dir2zip
	 * @param relative
	 * @return
	 */
	private static int zipDir(ZipOutputStream zos, File dir2zip, File relative) {

		// Walks dir2zip depth first, adding each regular file as an entry named by its absolute
		// path minus relative's absolute path and one separator; with relative /data/in,
		// /data/in/sub/a.txt becomes sub/a.txt. Empty directories produce no entry. The first
		// failing file stops the walk and returns -1, which each outer call passes up.
		log.info("zipDir start - Dir= " + dir2zip);
		byte[] buffer= new byte[1024];
		File[] files = dir2zip.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				if (0 != zipDir(zos, files[i], relative))
					return -1;
			} else {
				DataInputStream in = null;
				try {
					in = new DataInputStream (new FileInputStream(files[i]));
					// putNextEntry closes the previous entry, so no explicit closeEntry is needed.
					// On Windows the entry name keeps the backslash separators from
					// getAbsolutePath.
					zos.putNextEntry(new ZipEntry(files[i].getAbsolutePath().substring(relative.getAbsolutePath().length() +1)));
					int c;
					while ((c = in.read(buffer)) != -1) {
						zos.write(buffer, 0, c);
					}
					in.close();
				} catch (Exception e) {
					log.warning("zipDir() - Fail to zip " + files[i] +" the Exception is:\n" + getExceptionStackTrace(e));
					if (null != in) {
						try {
							in.close();
						} catch (IOException e1) {
							log.throwing(NISAUtilities.class.getName(), "zipDir", e1);
						}
					}
					return -1;
				}
				log.info("zipDir() - zipped " + files[i]);
			}
		}
		
		log.info("zipDir() - finish dir " + dir2zip);
		return 0;
	}

	/**
	 * Deletes a list of files from a directory
	 * @param files
	 * @return
	 */
	protected static int delFiles(File soureceDir, List files) {
		// Deletes, inside soureceDir, the file named by the last name part of each list element's
		// toString(); an element /tmp/x/a.zip removes soureceDir/a.zip. Missing files are skipped
		// and failed deletes only logged, so the method returns 0 whenever it does not throw.
		log.info("NISAUtilities.delFiles() - start delete from dir: " + soureceDir);
		Iterator filesItr= files.iterator();
		File tmpFile;
		
		while (filesItr.hasNext()) {
			tmpFile= new File(soureceDir, (new File((filesItr.next()).toString())).getName());
			if (tmpFile.exists()) {
				if (tmpFile.delete()) {
					log.info("NISAUtilities.delFiles() - Success to delete file: " +  tmpFile.getName());
				} else {
					log.info("NISAUtilities.delFiles() - Fail to delete file: " +  tmpFile.getName());
				}
			}
		}
		log.info("NISAUtilities.delFiles() - finish OK");
		return 0;
	}

	/**
	 * Edit a file that contains the list of package file names, replacing the extension of each name by filesType.
	 * @param sourceFileName
	 * @param destFileName
	 * @param filesType -- the suffix that replaces the extension of the file name according to its typs - statesave or PEP
	 * @return
	 */
	protected static int editFilesList(String sourceFileName, String destFileName, String filesType) throws IOException {
		// Writes each nonblank source line with everything from its first dot replaced by
		// filesType; pkg.tar.gz with filesType .pep becomes pkg.pep. Lines are joined by newlines,
		// with none after the last. A nonblank line without a dot makes substring throw
		// StringIndexOutOfBoundsException, which leaves through the finally block after both files
		// are closed.
		BufferedReader reader= null;
		BufferedWriter writer= null;
		
		try {
			log.info("NISAUtilities.editFilesList() Strat args = " + sourceFileName + " " + destFileName + " " + filesType);
			reader= new BufferedReader(new FileReader(sourceFileName));
			
			if (null == reader) {
				log.info("NISAUtilities.editFilesList() - finish - Fail to open the file " + sourceFileName);
				return -1098383335;
			}
			
			// FileWriter truncates destFileName, so the source and destination must be different
			// files.
			writer= new BufferedWriter(new FileWriter(destFileName));
			
			if (null == writer) {
				log.info("NISAUtilities.editFilesList() - finish - Fail to open the file " + destFileName);
				return -1098383335;
			}
			String line;
			// A newline is written before every line except the first, which keeps a trailing
			// newline off the output.
			boolean firstTime= true;
			while (null != ( line= reader.readLine())) {
				if (0 == line.length())
					continue;
				int dotIndex= line.indexOf('.');
				line= line.substring(0, dotIndex) + filesType;
				if (firstTime == true)
					firstTime= false;
				else
					writer.newLine();

				writer.write(line);
			}
			log.info("NISAUtilities.editFilesList() - finish - OK");
		} finally{
			if(writer!=null){
				try {
					writer.close();    				
				} catch(IOException e) {    			
					log.throwing(NISAUtilities.class.getName(), "editFilesList", e);
				}
			}
			if(reader!=null){
				try {
					reader.close();    				
				} catch(IOException e) {    			
					log.throwing(NISAUtilities.class.getName(), "editFilesList", e);
				}
			}
		}
		return 0;
	}

	/**
	 * Deletes a directory recursively
	 * @param dir
	 * @return
	 */
	protected static boolean delDir(File dir) {
		// Deletes dir and everything under it, depth first; a plain file passed in is just
		// deleted. A file that cannot be deleted returns false at once and leaves the rest. A
		// subdirectory whose delete failed is not checked here, but it leaves dir non-empty, so
		// the final delete fails and false is returned. For dir holding sub/x, x is removed before
		// sub, and dir goes last.
		log.info("NISAUtilities.delDir Start - for dir = " + dir.getAbsolutePath());
		if (dir.isDirectory()) {
			log.info("NISAUtilities.delDir - the " + dir.getAbsolutePath() + " is a directory - try to delete its sons");
			File[] files = dir.listFiles();
			for (int i=0; i < files.length; i++) {
			    if (files[i].isDirectory()) {
			    	log.info("NISAUtilities.delDir - son num " + i + " is a directory " + files[i].getName() + " call to delDir()");
			    	delDir(files[i]);
			    	continue;
			    } else if(!files[i].delete()) {
			    	log.warning("NISAUtilities.delDir Fail to delete the file " + files[i].getAbsolutePath());
			    	return false;
			    } else {
			    	log.info("NISAUtilities.delDir - file - " + files[i].getName() + " deleted - Ok");
			    }
			}
		}
		if (!dir.delete()) {
			log.warning("NISAUtilities.delDir Fail to delete the in put dir " + dir.getAbsolutePath());
			return false;
		}  else  {	
			log.info("NISAUtilities.delDir - Finish to delete directory - "+ dir.getAbsolutePath());
	    	return true;
	    }
	}

	/**
	 * FTP a file to IBM.
	 * 
	 * @param srcFile
	 * @return
	 */
	public static NISAResult ftpFile2ibm(File srcFile) {
		// Sends one regular file. After the initialError and file checks, it reuses the directory
		// transfer on the single file, then prunes the sent directory. Success needs a successful
		// transfer and at least one copied file name; a failure to prune is only logged and does
		// not change the result.
		if (0 != initialError)
			return new NISAResult(false,initialError);

		log.info("ftpFile2ibm(srcFile=" + srcFile.getAbsolutePath() + ") - Start");
		NISAResult result= new NISAResult();
		
		if (! srcFile.isFile()) {
			log.warning("ftpFile2ibm() - Failed " + srcFile.getName() + " not a regular file - can not FTP" );
			result.setCode(-1098383358);
			return result;
		}
		
		result= ftp2ibm(srcFile);
		
		if (!result.isSuccessful()) {
			getLog().warning("ftpFile2ibm(f) - fail in ftp2ibm(..)");
			return result;
		}
		// The directory transfer reports success even when no file went through, so an empty
		// copied list is the per-file failure signal here.
		if (null == result.getCopiedFiles() || 0 == result.getCopiedFiles().length) {
			getLog().warning("ftpFile2ibm(f) - no file was copied ");
			return new NISAResult(false, -1098383331);
		}
		
		int maneageRc= manageSentDir();
		if (0 != maneageRc) {
			log.warning("ftpFile2ibm(f) - fail to manage the sentDir. RC - " + maneageRc);
		} else {
			log.info("ftpFile2ibm(f) - finish OK");
		}
		return result;
	}

	
	/**
	 * FTP a single file to IBM server
	 * @param srcFile
	 * @param retry
	 * @return
	 */
	public static NISAResult ftpFile2ibm(File srcFile, int retry) {
		// Makes up to retry+1 attempts with no delay between them, stopping at the first success;
		// retry 2 allows attempts 1, 2 and 3, and a negative retry gives one attempt. A failed
		// transfer moves the file into the send directory, so a later attempt finds it only if
		// srcFile already named a file there.
		if (0 != initialError)
			return new NISAResult(false,initialError);

		log.info("ftpFile2ibm(srcFile=" + srcFile.getAbsolutePath() + " retry=" + retry + ") - start");
		NISAResult result;
		int cnt= 1;
		
		do {
			getLog().info("ftpFile2ibm() - tryNum=" + cnt);
			result= ftpFile2ibm(srcFile);
			// The loop test retry-- > 0 compares before decrementing, which is what allows retry
			// further attempts after the first one.
			cnt++;
		} while (!result.isSuccessful() && (retry-- > 0)); 
		log.info("ftpFile2ibm(srcFile=" + srcFile.getName() + " retry) RC=" + Integer.toHexString(result.getCode()));
		return result;
	}

	/**
	 * Transfers a file or file directory to the IBM destination
	 * @param srdDir
	 * @return
	 */
	private static NISAResult ftp2ibm(File srdDir) {

		// Transfers one file, or every regular file directly inside a directory. Each file is
		// moved into the sending directory and sent with ftpFile. It then goes to the sent
		// directory on success or to the send directory on failure. One command file from
		// getTmpFile is rewritten for each transfer and deleted at the end. Past the setup checks,
		// the result is marked successful whatever happened to single files, and only the names
		// actually sent are stored as copied files.
		log.info("NISAUtilities.ftp2ibm - Start, the srcDir = " + srdDir.getAbsolutePath());
		String destHost= getProperty("FTP2IBM_DEST_URL");
		String destLocation= getProperty("FTP2IBM_DEST_LOCATION");
		NISAResult result= new NISAResult();
		LinkedList transList= new LinkedList();
		File[] srcFiles;
		File ftpCmdFile;
		
		try {
			ftpCmdFile = getTmpFile();
		} catch (Exception e1) {
			log.warning("NISAUtilities.ftp2ibm - Fail - " + e1.getMessage());
			result.setCode(1);
			return result;
		}
		
		
		//create sent dir if not exists or check it validity
		String sentDirName= getSend2IBMDir().getPath() + File.separator +getProperty("FTP2IBM_SENT_DIR_NAME");
		// Plain string comparison of paths, so a relative path or different separators for the
		// same directory do not count as the sent directory.
		boolean isSentDir= (sentDirName.equals(srdDir.getPath()))? true : false;
		// getSentDir creates the sent directory when missing; this step is skipped when the source
		// is that directory itself.
		if (!isSentDir) {
			File sentDir= getSentDir();
			if (null == sentDir) {	
				log.warning("ftp2ibm() - fail to get the sentDir= " + sentDir);
				result.setCode(-1098383326);
				return result;
			}
			log.info("sent dir = " + sentDir.getAbsolutePath());
		}

		if( !srdDir.isDirectory() ) {
			srcFiles = new File[1];
			srcFiles[0] = srdDir;
		}
		else {
			//change input to folder
			log.info("Input is a directory, not a file \n");  
			// listFiles also returns subdirectories, such as the sending and sent directories when
			// the source is the send directory; the isFile test below skips them.
			srcFiles = srdDir.listFiles();
		}
	
		for (int i= 0; i < srcFiles.length; i++) {
			if (! srcFiles[i].isFile()) {
				log.warning("NISAUtilities.ftp2ibm() - the file " + srcFiles[i].getName() + " not a regular file - can not FTP" );
				continue;
			}
			
			//rename file to sending dir
			File tmpSendingFile= new File(getSendingDir(), srcFiles[i].getName());
			
			// renameFile tries up to ten times with a 4 s pause after each failure, so a file that
			// cannot be moved can hold this loop for about 40 s; after that the file is sent from
			// where it is.
			if (renameFile(srcFiles[i], tmpSendingFile))
				srcFiles[i]= tmpSendingFile;
			
			if (0 == ftpFile(srcFiles[i], destHost, destLocation, ftpCmdFile)) {
				log.info("NISAUtilities.ftp2ibm() - success ftp of " + srcFiles[i]);
				// The name is recorded before the file is moved on to the sent directory.
				if (transList.add(srcFiles[i].getName())) { //add file to transferred list
					log.info("NISAUtilities.ftp2ibm() - add " + srcFiles[i].getName() + " to transferred list"); // add file to list file
					//rename file to sentdir dir
					renameFile(srcFiles[i], (new File(getSentDir(), srcFiles[i].getName())));
				} else {
					log.warning("NISAUtilities.ftp2ibm() - Fail to add to the transferred list " + srcFiles[i]); // add file to list file
				}
			} else {
				log.warning("NISAUtilities.ftp2ibm() - Fail ftp of " + srcFiles[i]);
				// A failed file goes to the send directory, not back to its original location, so
				// the next directory transfer picks it up again.
				renameFile(srcFiles[i], (new File(getSend2IBMDir(), srcFiles[i].getName())));
			}
		}
		if (transList.isEmpty()) {
			log.warning("NISAUtilities.ftp2ibm() - No files are transferred to the destination " );
		} else {
			String[] st= new String[transList.size()];
			transList.toArray(st);
			result.setCopiedFiles(st);
		}

		// Done once after the loop; ftpFile rewrites this same file for every transfer because
		// FileWriter truncates it.
		if (ftpCmdFile.delete()) {
			log.info("NISAUtilities.ftp2ibm() - delete the ftpCmdFile " + ftpCmdFile.getAbsolutePath());
		} else {
			log.warning("NISAUtilities.ftp2ibm() - fail to delete the ftpCmdFile " + ftpCmdFile.getAbsolutePath());
		}
		result.setSuccessful(true);
		log.info("NISAUtilities.ftp2ibm - Finish - OK ");
		return result;
	}

	/**
	 * Return a temp file for FTP comands
	 * @return
	 * @throws Exception
	 */
	public static File getTmpFile() throws Exception {
		// Returns a file in the temp directory named after the current time in milliseconds; the
		// file itself is not created here. Two calls in the same millisecond return the same path.
		// Lookup failures are wrapped in a plain Exception whose message carries the details.
		String tempDir= null;
		try {
			tempDir= getEnvVariable(getProperty("REEF_TEMP_DIR_ENV_NAME"));
		} catch (IOException e2) {
			throw new Exception("exception: \n" + getExceptionStackTrace(e2));
		}
		if (null == tempDir) {
			throw new Exception("can't find the environment variable " + getProperty("REEF_TEMP_DIR_ENV_NAME"));
		}
		String fName= Long.toString(Calendar.getInstance().getTimeInMillis());
		return new File(tempDir + File.separator + fName);
	}

	/**
	 * Ftp the SEND2IBM dir.
	 * 
	 * @return = success result or error code.
	 */
	public static NISAResult ftp2ibm() {
		// Sends the whole send directory. It checks initialError and the temp variable, runs a
		// connection-only FTP script, then transfers every regular file in the directory and
		// prunes the sent directory. A failed connection check returns before any file is moved; a
		// pruning failure is only logged.
		if (0 != initialError)
			return new NISAResult(false,initialError);
		
		NISAResult result= new NISAResult();
		String destHost= getProperty("FTP2IBM_DEST_URL");
		String tempDir= null;
		try {
			// Repeats the lookup done in getTmpFile so that each failure gets its own result code
			// here.
			tempDir= getEnvVariable(getProperty("REEF_TEMP_DIR_ENV_NAME"));
		} catch (IOException e2) {
			log.warning("getEnvVariable - Fail - exception : \n" +getExceptionStackTrace(e2));
			result.setCode(1);
			return result;
		}
		
		if (null == tempDir) {
			log.warning("ftp2ibm - Fail - cann't find the environment variable " + getProperty("REEF_TEMP_DIR_ENV_NAME"));
			result.setCode(-1098383330);
			return result;
		}

		String fName= Long.toString(Calendar.getInstance().getTimeInMillis());
		File ftpCmdFile= new File(tempDir + File.separator + fName);
		
		log.info("ftp2ibm() - Start: ftp from send2IBM dir ");
		
		//change input to folder
		File srcDir = getSend2IBMDir();
		if ( null == srcDir) {
			log.warning("ftp2ibm() - Fail to get the send2IBMDir");
			result.setCode(-1098383325);
			return result;
		}
		
		// A null source file makes ftpFile write a script that only opens, sets binary and quits,
		// and name the transcript with chkConnect. The three-marker check on the transcript still
		// applies, so this tests the login without sending anything.
		if (0 != ftpFile(null, destHost, null, ftpCmdFile)) {
			log.warning("ftp2ibm() - Fail chkConnect to ftp server \n");
			if (ftpCmdFile.delete()) {
				log.info("ftp2ibm() - delete the ftpCmdFile " + ftpCmdFile.getAbsolutePath());
			} else {
				log.warning("ftp2ibm() - fail to delete the ftpCmdFile " + ftpCmdFile.getAbsolutePath());
			}
			result.setCode(-1098383323);
			return result;
		}
		log.info("ftp2ibm() - Success chkConnect to ftp server \n");
		if (ftpCmdFile.delete()) {
			log.info("ftp2ibm() - delete the ftpCmdFile " + ftpCmdFile.getAbsolutePath());
		} else {
			log.warning("ftp2ibm() - fail to delete the ftpCmdFile " + ftpCmdFile.getAbsolutePath());
		}
		
		// Runs the per-file transfer on the whole directory; its copied-file list is what callers
		// read to see which files were sent.
		result= ftp2ibm(srcDir);
		if (!result.isSuccessful()) {
			getLog().warning("ftp2ibm() - fail");
			return result;
		}
		
		// Manage sent dir once the FTP of "send2IBM" is completed
		int maneageRc= manageSentDir();
		if (0 != maneageRc) {
			log.warning("ftp2ibm() - fail to manage the sentDir. RC - " + maneageRc);
		} else {
			log.info("ftp2ibm() - finish OK");
		}
		return result;
	}

	/**
	 * FTP a single file to IBM server
	 * @param srcFile
	 * @param destHost
	 * @param destLocation
	 * @param ftpCmdFile
	 * @return
	 */
	private static int ftpFile(File srcFile, String destHost, String destLocation, File ftpCmdFile) {

		// Sends one file, or only checks the connection when srcFile is null. It writes an FTP
		// command file and runs the platform script with stdout going to a transcript file, named
		// by appending the file name to the command file's path, then checks that transcript.
		// Returns 0 on success; only then is the transcript deleted.
		String ftp2ibmLnx= getProperty("FTP2IBM_LINUX_SCRIPT");
		String ftp2ibmWin= getProperty("FTP2IBM_WINDOWS_SCRIPT");
		PrintWriter dest= null;

		// The OS check comes before the command file is written, so an unknown OS touches nothing.
		if ( !(winOs() || linuxOs())) {
			getLog().warning("NISAUtilities.ftpFile() - Fail - no OS found ");
			return -1098383350;
		}
		
		try {
	        //creats ftpcmd file
			dest = new PrintWriter(new BufferedWriter(new FileWriter(ftpCmdFile)));
			// Script order: open, a user line on Linux only, an optional cd, binary, then mput and
			// quote xcrc when a file is given, and bye. Paths are quoted inside the script so
			// names with spaces stay one argument for the FTP client.
			dest.println("open " + destHost);
			if (linuxOs()) {
				dest.println("user anonymous anonymous");
			}
			if (null != destLocation) {
				dest.println("cd \"" + destLocation + "\"");
			}
			dest.println("binary");
			if (null != srcFile) {
				dest.println("mput \"" + srcFile.getAbsolutePath() + "\""); // PEP should be written to destination locatin
				// The reply to this quoted command is compared below with a local CRC32 of the
				// file.
				dest.println("quote xcrc " + srcFile.getName());
			}
			dest.println("bye");
		} catch (Exception e) {
			getLog().warning("ftpFile() - Failed, create ftp cmd file, Exception\n" + getExceptionStackTrace(e));
			return -1098383331;
		} finally {
		    if (null != dest) {
		    	dest.close();
		    }
		}

		String srcFileName;
		String srcFilePath;
		if (null == srcFile) {
			srcFileName= "chkConnect";
			srcFilePath= "";
		} else {
			srcFileName= srcFile.getName();
			srcFilePath= srcFile.getAbsolutePath();
		}

		getLog().info("ftpFile() - finish create the ftp commands file " + ftpCmdFile.getAbsolutePath());
		// No separator is added: with command file /tmp/123 and file a.zip the transcript is
		// /tmp/123a.zip, next to the command file.
		File resultsFile= new File(ftpCmdFile.getAbsoluteFile() + srcFileName);
	
		int ret = -1;
		try {
			if (linuxOs()) {
				// The Linux script gets only the file name as its argument, while the Windows
				// command receives the command file through -s:; both send their output to the
				// transcript.
				ret = ourExec(ftp2ibmLnx, srcFileName, null , resultsFile.getAbsolutePath());
			} else if (winOs()) {    	
				ret = ourExec(ftp2ibmWin, "-A -i -v -s:\"" + ftpCmdFile.getAbsolutePath() +"\"" , null, resultsFile.getAbsolutePath());
			} else {
				getLog().warning("NISAUtilities.ftpFile() - Fail - no OS found ");
				return -1098383350;
			}   
			} catch (Exception e1){
				getLog().warning("ftpFile() - Fail to execute FTP cmd. Exception:\n" + getExceptionStackTrace(e1));
				return -1098383339;
			}
		// A nonzero exit, including ourExec's own failure code, fails the transfer before the
		// transcript is read.
		if (0 != ret) {  //check ret value and output file
			getLog().warning("ftpFile() - Fail to execute FTP cmd, file=" + srcFileName);
			return -1098383331;
		}
		
		FileReader fReader= null;
		int fileFormatFlag= 0;
		BufferedReader reader= null;

		boolean xcrcIs = false;
		try {
			fReader = new FileReader(resultsFile);
			reader = new BufferedReader(fReader);
			String line;
			while (null != (line = reader.readLine())) {
				// Whole-line regex match, so a dot in the file name matches any character. Once
				// this echoed command is seen, every later line starting with 250 is treated as
				// the CRC reply.
				if (line.matches("quote xcrc " + srcFileName)) {
					xcrcIs = true;
				}
				if (line.startsWith("250 ") && (xcrcIs == true)) {
					String[] temp  = line.split(" ");
					// The second space-separated token is read as hexadecimal: 250 1A2B3C4D gives
					// 439041101. CRC32.getValue() is an unsigned 32-bit value held in a long, so
					// the two compare directly. A token that is not hex throws
					// NumberFormatException, and the catch fails the transfer.
					long crc32Res = Long.parseLong(temp[1],16);
					log.info("dest xcrc = " + temp[1] + " = " + crc32Res);
					byte[] rgb = new byte[1024];
					CRC32 crc32 = new CRC32();
					FileInputStream fileinputstream = new FileInputStream(srcFilePath);
					int n;
					while ( (n = fileinputstream.read(rgb)) > -1 ) {
						crc32.update(rgb, 0, n);
					}
					fileinputstream.close();
					log.info("local CRC = " + crc32.getValue());
					if ( crc32.getValue() != crc32Res) {
						log.warning("xcrc check failed ");
						log.warning("ftpFile() - Failed to ftp " + srcFileName);
						return -1098383331;
					}
				}
				// Counts the marker lines: an exact open line for destHost, any line containing
				// login ok, and an exact bye. The total must be exactly 3, so a transcript that
				// repeats one of them fails just like one that lacks one.
				if (line.equals("open " + destHost) || line.matches(".*login ok.*") || line.equals("bye")) {
					fileFormatFlag++;
				}         
			}
			if ( fileFormatFlag != 3) {
				log.warning("ftpFile() - FTP fail, incorrect output file format");
				log.warning("ftpFile() - Failed to ftp " + srcFileName);
				return -1098383331;
			}
		} catch (Exception e2) {
			log.warning("ftpFile() - Failed to ftp " + srcFileName + " Exceprtion:\n" + getExceptionStackTrace(e2));
			return -1098383331;

		} finally {
			  try {
				  if (null != reader) {
					  reader.close();
				  }
			  } catch (IOException e) {
				  log.warning("ftpFile() - failed to close file. Exception:\n " + getExceptionStackTrace(e));
			  }
		}

		getLog().info("ftpFile() - Success to execute the FTP command for file " + srcFileName);
		// Only a successful transfer deletes its transcript; the early returns above leave it on
		// disk.
		if (resultsFile.delete()) {
			getLog().info("ftpFile() - success to delete " + resultsFile.getName());
		} else {
			getLog().warning("NISAUtilities.ftpFile() - fail to delete " + resultsFile.getName());
		}
		return 0;
	}

	/**
	 * Connect the SCD to IBM by running the connect script.
	 * @param type
	 * @param model
	 * @param serial
	 * @param IPaddress1
	 * @param IPaddress2
	 * @return
	 */
	public static NISAResult connect2ibm(String type, String model, String serial, InetAddress IPaddress1, InetAddress IPaddress2) {
		// Runs the connect script with flags built only from the non-null arguments; for type T,
		// model M and serial 12-AB3 the arguments are -t T -m M -s 12AB3, each flag preceded by a
		// space. On Linux nothing runs and the result carries code 1. A nonzero script exit
		// becomes the result code, and exit 0 marks success.
		if (0 != initialError)
			return new NISAResult(false,initialError);
		
		log.info("connect2ibm Start - type = " + type + " model = " + model + " serial = " + serial + " IP1 = " + IPaddress1 + " IP2 = " + IPaddress2);

		NISAResult result= new NISAResult();

		String connectScriptName = getProperty("CONNECT2IBM_WIN_SCRIPT");

		String typ = (null == type)? "": " -t " + type;
		String mode = (null == model)? "": " -m " + model;
		// Every hyphen is removed from the serial before it is passed.
		String seri = (null == serial)? "": " -s " + serial.replaceAll("-", "");
		String ip1 = (null == IPaddress1)? "": " -IP1 " + IPaddress1.getHostAddress();
		String ip2 = (null == IPaddress2)? "": " -IP2 " + IPaddress2.getHostAddress();
		String arguments = typ + mode + seri + ip1 + ip2;

		int exitVal= 0;
		try {
			if (linuxOs()) {
				exitVal= 1;
			} else if (winOs()) {
				exitVal = ourExec(connectScriptName, arguments , null, null);
			} 
		} catch (FileNotFoundException e) {
			log.warning("NISAUtilities.connect2ibm Fail - interupted - script file not founded" + getExceptionStackTrace(e));
			result.setCode(-1098383339);
			return result;
		}
		
		if (0 != exitVal) {
			log.warning("NISAUtilities.connect2ibm Fail - running the script the exit value = " + exitVal);
			result.setCode(exitVal);
			return result;
		}

		result.setSuccessful(true);
		log.info("NISAUtilities.connect2ibm - Finish - OK");
		return result;
	}
	
    /**
     * Returns the SCD SEND2IBM dir under the home dir given by the environment.
     * @return != null: in case of success, = null in case of failure.
     */
    public static File getSend2IBMDir() {
    	
		// Returns home/SEND_2_IBM_DIR_NAME when it already exists as a directory; unlike the
		// subdirectory helpers it does not create it and returns null instead. Each call spawns
		// the environment-listing command through getEnvVariable, and the transfer calls this and
		// the helpers built on it several times per file.
		log.info("NISAUtilities.getSend2IBMDir Started");
		String send2ibm= getProperty("SEND_2_IBM_DIR_NAME");
		String homeDirVar = getProperty("REEF_HOME_DIR_ENV_NAME");

		//get the home dir from the environment
		String dirName= null;
		try {
			dirName = NISAUtilities.getEnvVariable(homeDirVar);
		} catch (IOException e) {
			log.warning("NISAUtilities.getSend2IBMDir - Fail to get the environment variable, the Exception is :\n" + NISAUtilities.getExceptionStackTrace(e));
			return null;
		}
		if (null == dirName) {
			log.warning("NISAUtilities.getSend2IBMDir - Fail, can't find the directory name " + dirName + " in the system variables list");
			return null;
		}
		
		dirName= dirName + File.separator + send2ibm;
		File dir= new File(dirName);
		
		if (null != dir && dir.isDirectory()) {
		   log.info("Send2IBMDIR is: " + dir.getAbsolutePath());
		   log.info("NISAUtilities.getSend2IBMDir Finish - OK");
		   return dir;
		}
		
		log.warning("NISAUtilities.getSend2IBMDir - Fail, the destination directory " + dirName + " is invalid");
		return null;
	}

    /**
     * Returns the SCD SENDING dir.
     * It is used as a tep dir during the FTP process
     * 
     * @return != null: in case of success, = null in case of failure.
     */
    public static File getSendingDir() {
    	
		// Same scheme as getSentDir for the SENDING_DIR_NAME subdirectory: created with mkdir when
		// missing, null if that fails. The transfer moves each file here before sending it.
		log.info("NISAUtilities.getSendingDir Started");
		String sendingDirName= getProperty("SENDING_DIR_NAME");
		File send2IBMDir= getSend2IBMDir(); 
		File sendingDir= new File(send2IBMDir, sendingDirName);
		
		if (null == sendingDir || !sendingDir.isDirectory()) {
			log.info("creating sent dir " + sendingDir.getAbsolutePath());
			if (!sendingDir.mkdir()) {
				log.warning("Fail to create dir " + sendingDir.getAbsolutePath());
				return null;
			}
		}
		
		log.info("sendingDir path: " + sendingDir.getAbsolutePath() + "\n NISAUtilities.getSendingDir Finish - OK");
		return sendingDir;
    }

    /**
     * Returns the copying-from-0 dir under the SEND2IBM dir, creating it if missing.
     * @return != null: in case of success, = null in case of failure.
     */
    public static File getCopyFrom0Dir() {
    	
		// Same create-when-missing scheme as getSentDir, for the COPYING_FROM_0_DIR_NAME
		// subdirectory of the send directory.
		log.info("NISAUtilities.getCopyFrom0Dir Started");
		String copyingFrom0= getProperty("COPYING_FROM_0_DIR_NAME");
		File send2IBMDir= getSend2IBMDir(); 
		File copyingFrom0Dir= new File(send2IBMDir, copyingFrom0);
		
		if (null == copyingFrom0Dir || !copyingFrom0Dir.isDirectory()) {
			log.info("creating copyingFrom0 dir " + copyingFrom0Dir.getAbsolutePath());
			if (!copyingFrom0Dir.mkdir()) {
				log.warning("Fail to create dir " + copyingFrom0Dir.getAbsolutePath());
				return null;
			}
		}
		log.info(".getCopyFrom0Dir sendingDir path: " + copyingFrom0Dir.getAbsolutePath());
		log.info("NISAUtilities.getCopyFrom0Dir Finish - OK");
		return copyingFrom0Dir;
    }

    /**
     * Returns the copying-from-1 dir under the SEND2IBM dir, creating it if missing.
     * @return != null: in case of success, = null in case of failure.
     */
    public static File getCopyFrom1Dir() {
    	
		// Counterpart of getCopyFrom0Dir for COPYING_FROM_1_DIR_NAME; it creates the directory
		// when missing and returns null if that fails.
		log.info("NISAUtilities.getCopyFrom1Dir Started");
		String copyingFrom1= getProperty("COPYING_FROM_1_DIR_NAME");
		File send2IBMDir= getSend2IBMDir(); 
		File copyingFrom1Dir= new File(send2IBMDir, copyingFrom1);
		
		if (null == copyingFrom1Dir || !copyingFrom1Dir.isDirectory()) {
			log.info("creating copyingFrom1 dir " + copyingFrom1Dir.getAbsolutePath());
			if (!copyingFrom1Dir.mkdir()) {
				log.warning("Fail to create dir " + copyingFrom1Dir.getAbsolutePath());
				return null;
			}
		}
		log.info(".getCopyFrom1Dir sendingDir path: " + copyingFrom1Dir.getAbsolutePath());
		log.info("NISAUtilities.getCopyFrom0Dir Finish - OK");
		return copyingFrom1Dir;
    }

    /**
     * copy a pep file
     * @param srcFile
     * @param destFile
     * @return
     */
    protected static int copyFile(File srcFile, File destFile) {
    	
		// Copies srcFile to destFile in 1 KB chunks and returns 0, or one of three codes for open,
		// copy and close failures. destFile is created or truncated. If closing fails, the return
		// in finally replaces any code already being returned, so the close code wins over a copy
		// failure.
		log.info("copyFile() - Start - src="+ srcFile + " dest=" + destFile.getAbsolutePath());
		BufferedInputStream src= null;
		BufferedOutputStream dest= null;
		
		try {
			src = new BufferedInputStream (new FileInputStream (srcFile));
			dest = new BufferedOutputStream (new FileOutputStream (destFile));
		} catch (FileNotFoundException e1) {
			log.warning("copyFile() - Fail open the buffers. the Exeption:\n" + getExceptionStackTrace(e1));
			// If destFile fails to open, the source that was already opened is closed here before
			// returning.
			if (null != src) {
				try {
					src.close();
				} catch (IOException e2) {
					log.throwing(NISAUtilities.class.getName(), "copyFile", e2);
				}
			}
			return -1098383335;
		}

		byte b[] = new byte[1024];
		int c;

		try {
			while ((c = src.read(b)) != -1) {
				dest.write(b, 0 ,c);
			}
		} catch (IOException e){
			log.warning("copyFile() - Fail. the Exeption:\n" + getExceptionStackTrace(e));
			return -1098383338;
		} finally {
			try {
				if (null != src) {
					src.close();
				}
				if (null != dest) {
					dest.close();
				}   	 		
			} catch (IOException e) {
				log.warning("copyFile() - fail to close the file. the Exception is:\n " + getExceptionStackTrace(e));
				return -1098383324;
			}		    	   
		}
		return 0;
	}

    /**
     * check pre requerement for running the SCD command:
     * get needed listning ips from reef
     * cheks the command write permisions
     * get pscpScript.Checks that the input parameters are valid.
     * @param essniConnection
     * @param essId
     * @param smDir
     * @return
     */
    protected static NISAResult preCond(NIServices essniConnection, NIESSID essId, File smDir) {
 
    	// Checks, in order: initialError, non-null arguments, the service connection, that both
    	// server addresses can be found, that smDir accepts a new subdirectory, and that the copy
    	// command can be run. Each failure returns its own code; on success the addresses are
    	// carried in the result through setArray.
    	if (0 != initialError)
    		return new NISAResult(false,initialError);

    	log.info("preCond() - Start. initiallError = " + initialError);
		if ( (null == essniConnection) || (null == essId) || (null == smDir)) {
			log.warning("preCond() - Fail. invalid parameters. essniServis = " + essniConnection + " essID = " + essId + " smDir = " + smDir);
			return new NISAResult(false, -1099694077);
		}

		if (!essniConnection.checkConnection()) {
			log.warning("preCond() - Fail. no Essni connection");
			return new NISAResult(false, -1098383359);
		}

		String[] reefIps= getKonasIP(essId, essniConnection);
		if (null == reefIps) {
			log.warning("preCond() - Fail. Essni get reef ips");
			return new NISAResult(false,-1098383340);
		}
		
		NISAResult result;		
		result= new NISAResult(true, 0);
		result.setCopiedFiles(reefIps);
		
		// Validate smDir
		File f= new File(smDir,Long.toString(Calendar.getInstance().getTimeInMillis()));
		// Write access is tested by creating a subdirectory named after the current time in
		// milliseconds and removing it again; mkdir also fails if that name already exists.
		if (! f.mkdir()) {
			log.warning("preCond() -  Fail, smDir no write permissions");
			return new NISAResult(false,-1098383325);
		}
		f.delete();

		String scpCom;
		// Windows runs the copy command itself with no arguments; Linux runs which on the
		// configured command name.
		if (winOs()) {
			scpCom= getProperty("COPY_TO_REEF_WIN_CMD");
		} else if (linuxOs()) {
			scpCom= "which " + getProperty("COPY_TO_REEF_LNX_CMD");
		} else {
			log.warning("preCond() - Fail. unknown OS");
			return new NISAResult(false, -1098383350);
		}

		try {
			int scpRc= ourExec(scpCom , "" , null , null);
			// Any exit code from the Windows command is accepted, and only ourExec's own failure
			// code counts; on Linux which must exit 0, meaning the command was found on the PATH.
			if (-1098383344 == scpRc || (!winOs() && 0 != scpRc)) {
				log.warning("preCond() - Fail. pscp/scp ");
				return new NISAResult(false, -1098383344);
			}
		} catch (FileNotFoundException e) {
			log.warning("preCond() - Fail. Exception:" + getExceptionStackTrace(e));
			return new NISAResult(false, 2);
		}

		NISAResult result1= new NISAResult(true, 0);
		result1.setArray(reefIps);
		log.info("preCond() - Finish OK");
		return result1;
	}

    /**
     * concatenate files
     * @param destFile
     * @param srcFile
     */
    protected static void concatFiles(File destFile, File[] srcFile) throws IOException {

		// Truncates destFile and appends each regular file of srcFile in array order, skipping
		// anything else; a 3-byte file, a directory and a 2-byte file give a 5-byte result. An
		// IOException is logged and rethrown, and finally closes the output and the last input
		// stream.
		log.info("concatFiles() - Start. destFile = " + destFile);
		BufferedInputStream src= null;
		BufferedOutputStream dest= null;
		byte b[] = new byte[1024];
		int c;
		
		try {
			dest = new BufferedOutputStream (new FileOutputStream (destFile));
			
			for (int i= 0; i < srcFile.length; i++) {
				if (! srcFile[i].isFile()) {
					log.warning("concatFiles() - " + srcFile[i] + " not regular file");
					continue;
				}
				src = new BufferedInputStream (new FileInputStream (srcFile[i]));
				
				while ((c = src.read(b)) != -1) {
					dest.write(b, 0 ,c);
				}
				src.close();
				log.info("concatFiles() - " + srcFile[i] + " coppied");
			}
		} catch (IOException e) {
			log.warning("concatFiles() - fail. \n the Exception is: " + getExceptionStackTrace(e));
			throw (e);
		} finally {
			if (null != dest) {
				dest.close();	   	 
			}   	   
			if (null != src) {
				src.close();	   	 
			}			
		}
	}

    /**
     * manege the number of files in the sendDir.
     * controls the number of files in the sendDir accourding to the grivon limit.
     * @return
     */
    protected static int manageSentDir() {

		// Keeps at most a configured number of the newest PEP, state-save and SMC files in the
		// sent directory and deletes the older ones. Each group is listed with its filter, sorted
		// newest first and cut at its limit; with a limit of 3 and 5 matching files, the 2 oldest
		// go. Failed deletes are only logged, and the return is 0 unless the sent directory is
		// unavailable.
		log.info("manageSentDir() - Start");
		// Limits must not be negative: a negative value becomes a negative start index, and the
		// first array access throws ArrayIndexOutOfBoundsException. A limit of 0 deletes every
		// matching file.
		final int max_pep= getIntProperty("MAX_KEEP_PEP_FILES");
		final int max_ss= getIntProperty("MAX_KEEP_SS_FILES");  
		final int max_smc= getIntProperty("MAX_KEEP_SMC_FILES"); 
		
		FilenameFilter pepfilter= new FilenameFilter() {
			public boolean accept(File dir, String name) {
				String pepFilter= getProperty("PE_PACKAGE_FILTER"); 
				// The dot in .*. is a regex wildcard and the filter itself is a regex, so with
				// filter pep both a.pep and apep match: any name with at least one character
				// before the filter text at its end.
				return name.matches( ".*." + pepFilter);
			}
		};
		
		FilenameFilter ssfilter= new FilenameFilter() {
			public boolean accept(File dir, String name) {
				String ssFilter= getProperty("STATESAVE_FILES_FILTER"); 
				String ahFilter= getProperty("AH_SS_FILES_FILTER");
				String cpssFilter= getProperty("CPSS_SS_FILES_FILTER");
				// Matches a name that contains any of three filter patterns. The filters are
				// independent, so a file can fall into more than one group and be deleted by
				// whichever group's limit reaches it.
				return name.matches(".*"+ ssFilter + ".*") || name.matches(".*"+ ahFilter + ".*") || name.matches(".*"+ cpssFilter + ".*");
			}
		};
		
		FilenameFilter smcfilter= new FilenameFilter() {
			public boolean accept(File dir, String name) {
				String smcFilterSuffix= getProperty("SMC_PACKAGE_SUFFIX"); 
				return name.matches( ".*." +smcFilterSuffix);
			}
		};
		
		Comparator lastModifiComp= new Comparator() {
			public int compare(Object o1, Object o2) {
				// Newer files sort first, so the kept files are the leading ones after sorting;
				// equal times compare as 0.
				if (((File)o1).lastModified() > ((File)o2).lastModified() ) {
					return -1;
				} else if  (((File)o1).lastModified() < ((File)o2).lastModified() ) {
					return 1;
				} 
				return 0;
			}
		};
		
		File sentDir= getSentDir();
		if(sentDir==null){
			log.warning("manageSentDir() - Fail: " + sentDir + " invalid dir");
			return -1098383326;
		}
			
		log.info("manageSentDir() - got sentDir = " + sentDir.getAbsolutePath());
		File[] pepFiles = sentDir.listFiles(pepfilter);
		File[] ssFiles = sentDir.listFiles(ssfilter);
		File[] smcFiles = sentDir.listFiles(smcfilter);
		log.info("manageSentDir() - before manage sentDir: \nPEP="+ pepFiles.length + " SS=" +ssFiles.length + " SMC="+ smcFiles.length);
		
		//delete PEP oldest files
		Arrays.sort(pepFiles, lastModifiComp);
		// Starts at the smaller of the limit and the count, so with fewer files than the limit
		// nothing is deleted.
		for (int i= (max_pep < pepFiles.length)?  max_pep: pepFiles.length; i < pepFiles.length; i++) {
			if (pepFiles[i].delete())
				log.info("manageSentDir() - delete " + pepFiles[i]);
			else
				log.warning("manageSentDir() - fail to delete " + pepFiles[i]);
		}
		//delete SS oldest files
		Arrays.sort(ssFiles, lastModifiComp);
		for (int i= (max_ss < ssFiles.length)?  max_ss: ssFiles.length; i < ssFiles.length; i++) {
			if (ssFiles[i].delete())
				log.info("manageSentDir() - delete " + ssFiles[i]);
			else
				log.warning("manageSentDir() - fail to delete " + ssFiles[i]);
		}
		//delete SMC oldest files
		Arrays.sort(smcFiles, lastModifiComp);
		for (int i= (max_smc < smcFiles.length)?  max_smc: smcFiles.length; i < smcFiles.length; i++) {
			if (smcFiles[i].delete())
				log.info("manageSentDir() - delete " + smcFiles[i]);
			else
				log.warning("manageSentDir() - fail to delete " + smcFiles[i]);
		}
		
		log.info("manageSentDir() - Finish OK .sentDir containes:\nPEP " + sentDir.listFiles(pepfilter).length + 
																		"\nSS " + sentDir.listFiles(ssfilter).length +
																		"\nSMC "+ sentDir.listFiles(smcfilter).length);
	    return 0;
    }

    /**
     * Converts fiom ArrayList to a single dimension String array
     * @param arrayList
     * @return
     */
    protected static String[] arrayList2Arry(ArrayList arrayList) {
		// Copies the list into a String array in iteration order; a null list gives null, and a
		// non-String element throws ClassCastException.
		if (null == arrayList) {
			log.warning("arrayList2Arry() - Fail arrayList = null");
			return null;
		}
		int size = arrayList.size();
		log.info("arrayList2Arry() - start size="+ size);
		String[] stringArray = new String[size];
	
		int i = 0;	    
		for (Iterator it = arrayList.iterator(); it.hasNext(); i++) {
			stringArray[i] = (String)it.next();
		}

		log.info("arrayList2Arry() - Finish OK");
		return stringArray;
	}

    /**
     * zip files into destDir
     * @param destDir
     * @param zipName
     * @param files2zip
     * @return
     */
    protected static File zipFiles(File destDir, String zipName, File[] files2zip) {

		// Writes each non-null file of files2zip into destDir/zipName under its bare name. A file
		// that cannot be read is logged and skipped, and the zip is still returned. A second file
		// with a name already used makes putNextEntry throw ZipException and is skipped the same
		// way. Returns null only if the zip cannot be opened or finished.
		log.info("zipFiles() - Start. destDir-" + destDir + " zipName-" + zipName);
		byte[] buffer= new byte[1024];
		File zipFile= new File(destDir,zipName);
		FileOutputStream f= null;
		
		try {
			f = new FileOutputStream(zipFile);		
		} catch (FileNotFoundException e1) {
			log.warning("zipDir() - Fail to open FileOutputStream " + zipFile +"the Exception is:\n" + getExceptionStackTrace(e1));
			return null;
		}
	
		DataInputStream in= null;
		ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(f));

		for (int i = 0; i < files2zip.length; i++) {
			if (null == files2zip[i]) {
				log.warning("zipFiles() - null file2zip " + files2zip[i]);
				continue;
			}
			try {
				in= new DataInputStream (new FileInputStream(files2zip[i]));
				zos.putNextEntry(new ZipEntry(files2zip[i].getName()));
				int c;
				while ((c = in.read(buffer)) != -1) {
					zos.write(buffer, 0, c);
				}
			} catch (Exception e) {
				log.warning("zipDir() - Fail to zip " + files2zip[i] +" the Exception is:\n" + getExceptionStackTrace(e));
				continue;
			} finally {
				try {
					if (null != in){
						in.close();
					}
				} catch (IOException e) {
					log.warning("zipDir() - Fail to close file-" + files2zip[i] + " the Exception is:\n" + getExceptionStackTrace(e));
					continue;
				}
			}
			log.info("zipDir() - zipped " + files2zip[i]);
		}
		try {
			if (null != zos){
				// Closing writes the zip's central directory; if that fails, null is returned
				// instead of the file.
				zos.close();
			}
		} catch (IOException e) {
			log.warning("zipDir() - Fail to close zipFile-" + zipFile + " the Exception is:\n" + getExceptionStackTrace(e));
			return null;
		}
		
		log.info("zipDir() - Finish. the zipfile-" + zipFile.getName());
		return zipFile;
    }

    /**
     * An interface for getting the initial error code
     * @return
     */
	protected static int getInitialError() {
		return initialError;
	}

	/**
	 * An interface for setting the initial error code by legal parties only
	 * @param initialError
	 */
	protected static void setInitialError(int initialError) {
		// Setting 0 lets the entry points run again; any nonzero value makes them return that
		// value at once.
		NISAUtilities.initialError = initialError;
	}
	
	/**
	 * SCP files
	 * @param ip
	 * @param un
	 * @param pswd
	 * @param destFileName
	 * @param sourcFileName
	 * @return
	 */
	protected static int scpFile(String ip, String un, String pswd, String destFileName, String sourcFileName) {
		
		// Copies sourcFileName from host ip into the local destFileName with the platform copy
		// command, writing SCP_RESPONSE to its input. Windows gets -pw PSWD U@H:SRC followed by
		// the quoted destination; Linux gets PSWD U@H:SRC DEST, so with user u, host h, source /a
		// and dest d it is PSWD u@h:/a d. Every failure, including a nonzero exit, returns the
		// same exec failure code.
		getLog().info("scpFile() - start ip=" + ip + " un=" + un + " destFile=" + destFileName +" sourceFile=" + sourcFileName);
		// All five values are required; a null returns the code before any command is built.
		if ( (null == ip) || (null == un) || (null == pswd) || (null == destFileName) || (null == sourcFileName)) {
			getLog().warning("scpFile() - failed, at least one paramete null");
			return -1098383330;
		}
	
		String parms= pswd + " " + un + "@" + ip + ":" + sourcFileName; 
		String scpScript ;
		if (winOs()) {
			scpScript= getProperty("COPY_TO_REEF_WIN_CMD");
			parms= "-pw " + parms + " \"" + destFileName + "\"";
		} else if (linuxOs()) {
			scpScript= getProperty("COPY_TO_REEF_LNX_CMD");
			parms= parms + " " + destFileName;
		} else {
			getLog().warning("scpFile() - failes unknown OS");
			return -1098383350;
		}
		
		String response= getProperty("SCP_RESPONSE");
		int retVal= 0;
		
		try {
			// the parameters hold the password, so only the script is logged
			getLog().info("scpFile() - script=" + scpScript);
			retVal= ourExec(scpScript, parms, response, null);
		
		} catch (FileNotFoundException e) {
			getLog().warning("scpFile() - failed - exception: " + getExceptionStackTrace(e));
			retVal= -1098383344;
		}
		if (0 != retVal) {
			getLog().warning("scpFile() - failed script rc=" + retVal);
			return -1098383344;
		}
		getLog().info("scpFile() - finish success");
		return retVal;
	}

	/**
	 * Returns the lowercase hex MD5 of file, read in 1 KB chunks, or null when the file does not
	 * exist. Read errors propagate after the stream is closed.
	 */
	protected static String md5sum(File file) throws Exception {
		if (false == file.exists()) {
			getLog().warning("md5sum() - file not found " + file.getAbsolutePath());
			return null;
		}
		getLog().info("md5sum() - start for file " + file.getAbsolutePath());
		
		InputStream stream = new FileInputStream(file);
	    MessageDigest md5Helper = MessageDigest.getInstance("MD5");
		byte[] buf= new byte[1024];
	    int len= 0;

		try {
			while ((len= stream.read(buf,0,1024))!=-1) {
				md5Helper.update(buf,0,len);
			}
		} finally {
			stream.close();
		}
		
		String s= byte2HexStr(md5Helper.digest());
		
		getLog().info("md5sum() - md5= " + s);
		return s;
	}
	
	/**
	 * Turns a 16-byte digest into 32 lowercase hex characters, high nibble first, so byte 0xA5
	 * gives a5. Masking with 0xf0 before the shift drops the sign extension of negative bytes, so
	 * byte -1 gives ff rather than a negative index. Any other length returns null.
	 */
	private static String byte2HexStr(byte[] binaryData) {
		if (binaryData.length != 16) {
			getLog().warning("toHexStr() - incorect input");
			return null;
		}
	    char[] hexadecimal = { '0', '1', '2', '3', '4', '5', '6', '7',
	                            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	    int low;
	    int high;
	    char[] buffer = new char[32];
	    int i;
	    for (i = 0; i < 16; i ++) {
	    	low = binaryData[i]  & 0x0f;
	        high = (binaryData[i]  & 0xf0) >> 4;
	        buffer[i*2] = hexadecimal[high];
	        buffer[i*2 + 1] = hexadecimal[low];
	     }
	     return new String(buffer);
	}

    /**
     * Asks NISAMonitor for the serial number at konaIP and accepts when essid's string ends with
     * it; id ABC9XYZ1 matches serial XYZ1. The serial is placed inside a regex, and a null on
     * either side counts as a mismatch.
     */
    protected static boolean isMatchIpId(NIESSID essid, InetAddress konaIP) {
	    String boxSserial= (new NISAMonitor()).getSerialNum(konaIP);
	    
	    if (null != boxSserial && null != essid && essid.toString().matches(".*" + boxSserial))
	    	return true;
	    
	    getLog().warning("isMatchIpId() - unMatch boxSerial=" + boxSserial +" cmdSerial=" + essid);
	    return false;
    }

	/**
	 * Moves src to target with up to ten renameTo attempts, sleeping 4 s after each failed one, so
	 * a lasting failure takes about 40 s. An exception, such as an interrupt during the sleep,
	 * ends the attempts at once with false.
	 */
	protected static boolean renameFile(File src, File target) {
		log.info("renameFile(): Start, src=" + src + " target=" + target);
		for (int i= 0; i < 10; i++) {
			 try {
			    if (! src.renameTo(target)) {
			    	log.warning("renameFile(): try #" + i +" failed ");
					Thread.sleep(4000);
				} else {
					log.info("renameFile(): Finish, success, try #" + i );
					return true;
				}
			} catch (Exception e) {
				log.warning("renameFile(): Finish, failed, Exception:\n" + getExceptionStackTrace(e));
				return false;
			}
		}
		log.info("renameFile(): Finish, failed" );
		return false;
	}

	/**
	 * Wraps initialError in a result that is successful exactly when the code is 0, with the code
	 * carried either way.
	 */
	public static NISAResult checkInitialError() {
		return new NISAResult(((0 == initialError)? true:false),initialError);
	}
}
