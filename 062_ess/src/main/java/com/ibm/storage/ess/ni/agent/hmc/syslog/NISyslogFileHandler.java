/*
 * Writes text lines to one append-mode log file and keeps it below 1 MB by handing it to the
 * external logrotate tool. The constructor opens the file at once. Before each write, output
 * checks the size; when the cap would be passed, it runs close, rotate and open in that order. A
 * failed open leaves the handler unconfigured, and output then only logs an error.
 */
package com.ibm.storage.ess.ni.agent.hmc.syslog;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIProcessUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class NISyslogFileHandler {
	private static final Logger logger = NILoggerFactory.getLogger(NISyslogFileHandler.class);
	
	private static final String ROTATE_COMMAND = "/usr/sbin/logrotate";
	private static final String STATE_FILE = "/var/lib/logrotate.status-";
	static String ROTATE_CONFIG_DIR = "/opt/essni/etc/";
	
	// syslog file
	protected PrintStream syslogOut = null;
	protected boolean configured = false;
	private long maxFileSize = 1024*1024; //1MB
	public File syslogFile;
	protected long fileSize;
	
	private String fullSyslogFileName = null;
		
	public NISyslogFileHandler(String fileName) {
		fullSyslogFileName = fileName;
		syslogFile = new File(fullSyslogFileName);
		open();
	}
	
	/**
	 * Creates the file if it is absent and opens it for appending, so existing lines are kept and
	 * a file moved away by logrotate is recreated.
	 */
	public void open() {
		if (fullSyslogFileName == null) {
			return;
		}
		
		try {
			if (!syslogFile.exists()) {
				syslogFile.createNewFile();
			}
			syslogOut = new PrintStream(new FileOutputStream(fullSyslogFileName, true));
			fileSize = syslogFile.length();
			configured = true;
			logger.debug_general("tmoss: configured");
		} catch (IOException ioe) {
			logger.error("tmoss: unconfigured");
			configured = false;
		}
	}
	
	private void close() {
		if (syslogOut != null) {
			syslogOut.close();
		}
	}
	
	public void output(String s) {
		if (!configured) {
			logger.error("not configured");
			return;
		}
		
		// Locking the File makes the size check, the rotation and the write one step for all
		// callers of this handler.
		synchronized (syslogFile) {
			try {
				long stringLength = s.length();
				// Example: a 1,048,000-byte file and a 600-character line give 1,048,600, which is
				// above 1,048,576, so the file is rotated before the line is written.
				long sumSize = stringLength + syslogFile.length();
				if (sumSize > maxFileSize) {
					// close and rotate existing file
					close();
					rotate();
					open();
				}
						
				syslogOut.println(s);
				fileSize = syslogFile.length();
			} catch (Exception e) {
				logger.throwable(e);
			}
		}
	}
	
	private void rotate() {
		// Takes the text after the last slash up to the first dot in the path, so
		// /var/essni/logs/audit_syslog.log gives /opt/essni/etc/audit_syslog.conf.
		String ROTATE_CONFIG_FILE = 
			ROTATE_CONFIG_DIR +
			fullSyslogFileName.substring(fullSyslogFileName.lastIndexOf("/")+1, fullSyslogFileName.indexOf("."))+".conf";
		String[] logrotateArguments = getLogRotateArguments(ROTATE_CONFIG_FILE);
		int rotateResult = NIProcessUtil.runAndGetExitCode(ROTATE_COMMAND, logrotateArguments, null, null);
		// A non-zero exit is only logged, and only for the four known files; output still reopens
		// the file and writes to it.
		if (rotateResult != 0) {
			if(fullSyslogFileName.equals(NISyslogFileHandlerFactory.SYSTEM_EVENT_INFO_FILE)){
				logger.error("Failed to rotate niSystemEvent_syslog_info.log file!!");
			}
			else if(fullSyslogFileName.equals(NISyslogFileHandlerFactory.SYSTEM_EVENT_WARNING_FILE)){
				logger.error("Failed to rotate niSystemEvent_syslog_warn.log file!!");
			}
			else if(fullSyslogFileName.equals(NISyslogFileHandlerFactory.SYSTEM_EVENT_ERROR_FILE)){
				logger.error("Failed to rotate niSystemEvent_syslog_error.log file!!");
			}
			else if(fullSyslogFileName.equals(NISyslogFileHandlerFactory.AUDIT_LOG_FILE)){
				logger.error("Failed to rotate audit_syslog.log file!!");
			}
		}
	}
	
    /**
     * Each known file gets its own -s state file, e.g. /var/lib/logrotate.status-audit-log for the
     * audit log; any other file gets only the -f argument.
     */
    private String[] getLogRotateArguments(String ROTATE_CONFIG_FILE){
    	String[] arguments;
		if(fullSyslogFileName.equals(NISyslogFileHandlerFactory.SYSTEM_EVENT_INFO_FILE)){
			arguments = new String[] {
					"-s", STATE_FILE + NISyslogFileHandlerFactory.SE_STATE_INFO_FILE,
					"-f", ROTATE_CONFIG_FILE
			};
		}
		else if(fullSyslogFileName.equals(NISyslogFileHandlerFactory.SYSTEM_EVENT_WARNING_FILE)){
			arguments = new String[] {
					"-s", STATE_FILE + NISyslogFileHandlerFactory.SE_STATE_WARN_FILE,
					"-f", ROTATE_CONFIG_FILE
			};
		}
		else if(fullSyslogFileName.equals(NISyslogFileHandlerFactory.SYSTEM_EVENT_ERROR_FILE)){
			arguments = new String[] {
					"-s", STATE_FILE + NISyslogFileHandlerFactory.SE_STATE_ERROR_FILE,
					"-f", ROTATE_CONFIG_FILE
			};
		}
		else if(fullSyslogFileName.equals(NISyslogFileHandlerFactory.AUDIT_LOG_FILE)){
			arguments = new String[] {
					"-s", STATE_FILE + NISyslogFileHandlerFactory.AUDIT_STATE_FILE,
					"-f", ROTATE_CONFIG_FILE
			};
		}
		else{
			arguments = new String[] {
					 "-f", ROTATE_CONFIG_FILE
			};
		}
		return arguments;
    }
}
