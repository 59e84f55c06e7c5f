package com.ibm.storage.ess.ni.sa.remotevpn;

import com.ibm.storage.ess.ni.sa.NISAUtilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.XMLFormatter;

public class IBMRemoteUtilities extends NISAUtilities  {

	static Logger log;
	private static String homeDir = null;
	public static final String LOG_FILE = "IBMRemoteClient.log";
	
	static {
		LogManager lMgr = LogManager.getLogManager();
		// log is assigned before initLogger runs because getHomeDirectoryName may log a warning
		// through getLog() while the logger is still being set up.
		log = Logger.getLogger(IBMRemoteUtilities.class.getName());

		//add logger to logmanager
		lMgr.addLogger(log);
		//initialize logger/handlers
		try {
			initLogger();
		} catch(Exception e) {
			 //just to make sure the log will be defined - need it during the static init sequence
			log = getLog();
			System.err.println("Error: IBMRemote failed initialize logger");
		}
	}
	
	private static void initLogger() throws Exception {
		FileHandler fileHandler = null;
		ConsoleHandler consoleHandler = null;

		//get the installation dir that will be used for LOGs
	    String homeDir = getHomeDirectoryName();
	    String logName = LOG_FILE;

		//get the log file path
		String logsDir = getProperty("SA_LOGS_DIR");

		// For example, homeDir "/opt/app" and SA_LOGS_DIR "logs" give
		// "/opt/app/logs/IBMRemoteClient.log" on Unix.
		String logFullName = homeDir + File.separator + logsDir + File.separator + logName;

		int logFileLimit, logFilesCount;
		//read log file limit and log files count
		try {
			// If either value is missing or not a number, both fall back to 2, even one that
			// parsed. FileHandler takes the limit in bytes per file and the count as the number of
			// rotating files.
			logFileLimit = Integer.parseInt(getProperty("LOG_FILE_LIMIT"));
			logFilesCount = Integer.parseInt(getProperty("LOG_FILES_COUNT"));
		} catch (Exception e) {
			logFileLimit = 2;
			logFilesCount = 2;
		}

		//read whether to append the logs
		boolean logAppend = "true".equals(getProperty("LOG_APPEND")) ? true : false;

		//read the formater
		String formater = getProperty("LOG_FILE_FORMATER");
		//read the level from properties and convert it to log levels
		String logLevel = getProperty("LOG_FILE_LEVEL");
		String consoleLogLevel = getProperty("CONSOLE_LOG_LEVEL");

		//open console handler
		try {
			consoleHandler = new ConsoleHandler();
			// Matching is exact and case-sensitive; any other value, such as "info" or "FINEST",
			// yields Level.FINEST. A null property throws here and aborts the whole logger setup.
			consoleHandler.setLevel(
						0 == consoleLogLevel.compareTo("OFF") ? Level.OFF
					  : 0 == consoleLogLevel.compareTo("ALL") ? Level.ALL
					  : 0 == consoleLogLevel.compareTo("INFO")? Level.INFO
					  : 0 == consoleLogLevel.compareTo("SEVERE") ? Level.SEVERE
			 		  : 0 == consoleLogLevel.compareTo("WARNING") ?  Level.WARNING
					  : 0 == consoleLogLevel.compareTo("CONFIG") ?  Level.CONFIG
					  : 0 == consoleLogLevel.compareTo("FINE") ?  Level.FINE
					  : 0 == consoleLogLevel.compareTo("FINER") ? Level.FINER
					  : Level.FINEST);
		}
		catch (Exception e) {
			System.err.println("Error: IBMRemote failed to open ConsoleHandler - secured problem");
			throw e;
		}

		//open file handler
		try {
			// Only a formatter value of exactly "xml" selects XMLFormatter; every other value gets
			// SimpleFormatter.
			fileHandler = new FileHandler(logFullName, logFileLimit, logFilesCount, logAppend);
			//define the formater for the file handler
			if (formater.equals("xml")) {
				fileHandler.setFormatter(new XMLFormatter());
			} else {
				fileHandler.setFormatter(new SimpleFormatter());
			}

			fileHandler.setLevel(
						 	0 == logLevel.compareTo("INFO") ?  Level.INFO
			 			  : 0 == logLevel.compareTo("ALL") ?  Level.ALL
			 			  : 0 == logLevel.compareTo("OFF") ?  Level.OFF
			 			  : 0 == logLevel.compareTo("SEVERE") ?  Level.SEVERE
			 	 		  : 0 == logLevel.compareTo("WARNING") ?  Level.WARNING
			 			  : 0 == logLevel.compareTo("CONFIG") ?  Level.CONFIG
						  : 0 == logLevel.compareTo("FINE") ?  Level.FINE
			 			  : 0 == logLevel.compareTo("FINER") ?  Level.FINER
			 			  : Level.FINEST);
		}
		catch (Exception e) {
			System.err.println("Error: IBMRemote failed to open FileHandler - secured problem");
			throw e;
		}

		//add both the file and the console handler
		try {
			//don't use all parent handlers - specifically the default handler
			log.setUseParentHandlers(false);
			// Handlers are attached only after both were built, so a failure above leaves this
			// logger with no handlers of its own.
			log.addHandler(consoleHandler);
			log.addHandler(fileHandler);
		} catch (Exception e) {
			//must be a secured problem so throw it
			System.err.println("Error: IBMRemote failed to add logger - secured problem");
			throw e;
		}

		//print the new log
		log.info("IBMRemote - New Log Started \n");
	}


	public static Logger getLog() {
		return log;
	}
	
	/**
	 * The home directory is resolved once and cached. A missing environment variable or an
	 * IOException caches "", so later calls never retry.
	 */
	public static String getHomeDirectoryName() {
		if(homeDir == null) {
			try { 
				homeDir = IBMRemoteUtilities.getEnvVariable(IBMRemoteUtilities.getProperty("REEF_HOME_DIR_ENV_NAME"));
				if(homeDir == null) {
					homeDir = "";
				}
			} catch (IOException e) {
				IBMRemoteUtilities.getLog().warning("getHomeDirectoryName() - Fail The Exception is: \n" + IBMRemoteUtilities.getExceptionStackTrace(e));
				homeDir = "";
			} 
		
		}

		return homeDir; 	
	}	
	
	public static String getBinDirectoryName() {
		return (getHomeDirectoryName() + File.separator + "bin");
	}
	
	public static String getEtcDirectoryName() {
		return (getHomeDirectoryName() + File.separator + "etc");
	}	
	
	/**
	 * Runs the arguments through "cmd.exe /C" and returns the child's exit value. Returns -1 if
	 * anything throws, including an interrupted wait; such failures go to stderr, not the log.
	 */
	public static int windowsExec(String [] args, File workingDirectory) {
		try {
			String[] cmd = new String[args.length + 2];
			cmd[0] = "cmd.exe";
			cmd[1] = "/C";
			for(int i = 0; i < args.length; i++) {
				cmd[2 + i] = args[i];
			}

			Runtime rt = Runtime.getRuntime();

			String stmt = "windowsExec Executing ";
			for(int i = 0; i < cmd.length; i++ ) {
				stmt = stmt + cmd[i] + " ";
			}

		    IBMRemoteUtilities.getLog().info(stmt);
		    
			// A null environment makes the child inherit this process's environment; a null
			// workingDirectory uses the JVM's current directory.
			Process proc = rt.exec(cmd, null, workingDirectory);
			
			// any error message?
            CommandStreamHandler errorGobbler
                = new CommandStreamHandler(proc.getErrorStream(), "ERROR");            
                            
            // any output?
            CommandStreamHandler outputGobbler
                = new CommandStreamHandler(proc.getInputStream(), "OUTPUT");
                
            // kick them off
            errorGobbler.start();
            // Both pipes are drained on their own threads while waitFor blocks, so a child that
            // writes a lot cannot stall on a full pipe buffer.
            outputGobbler.start();
             
			// any error???
			int exitVal = proc.waitFor();
			errorGobbler.join();
			outputGobbler.join();
			// print the buffered streams into the log. 
			errorGobbler.logBuffer();
			outputGobbler.logBuffer();
			
			IBMRemoteUtilities.getLog().info("windowsExec ExitValue: " + exitVal);    		
			return exitVal;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return -1; 
	}
	
	
	/**
     * Inner class that handles the InputStreams from the commands and buffers
     * the info so that it can be logged at a higher level
     */
    private static class CommandStreamHandler extends Thread
    {
        InputStream is;
        StringBuffer buffer;
        String type;
            
        CommandStreamHandler(InputStream is, String type)
        {
            this.is = is;
            this.type = type;
            buffer = new StringBuffer();
        }
         
        public void run()
        {
            BufferedReader br = null;
            try
            {
            	InputStreamReader isr = new InputStreamReader(is);
                br = new BufferedReader(isr);
                String line=null;
                // Lines are stored with "\n" whatever terminator the child used. The loop ends at
                // end of stream, when the process closes the pipe.
                while ( (line = br.readLine()) != null)
                    buffer.append(line + "\n");                    
            } catch (IOException ioe) {
                IBMRemoteUtilities.getLog().warning("StreamGobbler for type " +type+" caught exception:\n" + IBMRemoteUtilities.getExceptionStackTrace(ioe));  
            } finally {
                if (br != null) {
                    try { br.close(); } catch (IOException e) { }
                }
            }
        }
        
        void logBuffer()
        {
        	IBMRemoteUtilities.getLog().info("Printing StreamGobblers Buffer of type " +type+"\n" + buffer.toString());
            // The buffer is reset after logging, so a later call logs only text read since then.
            buffer = new StringBuffer();
        }                
    }
}
