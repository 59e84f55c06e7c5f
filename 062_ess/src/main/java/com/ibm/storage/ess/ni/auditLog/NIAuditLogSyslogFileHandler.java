package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NIFileHandler;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIProcessUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

/**
 * Writes audit log entries to the file audit_syslog.log, located in the same
 * directory as the normal log files.
 */
public class NIAuditLogSyslogFileHandler {

	private String fullSyslogFileName;

	private final static Logger logger = NILoggerFactory.getLogger(NIAuditLogSyslogFileHandler.class);
	private static final String fileSeparator = "/";
	private static final String FILE_NAME_SYSLOG = "audit_syslog.log"; // the log file name

	private PrintStream syslogOut = null; // the actual stream for
											// audit_syslog
	private boolean configured = false; // need the configure method
	/**
	 * 20971520 is 20 * 1024 * 1024 bytes.
	 */
	private long maxFileSize = 20971520; //20MB
	private File syslogFile;
	// audit log file rotation.
	private static final String ROTATE_COMMAND = "/usr/sbin/logrotate";
	/**
	 * Rotation is done by running logrotate with -f and this configuration file, not by Java code.
	 */
	private static final String[] ROTATE_COMMAND_ARGS = {"-f", "/opt/essni/etc/audit_syslog.conf"};

	private long fileSize; // current file size

	/**
	 * Created eagerly, so the file is opened when the class loads.
	 */
	private static NIAuditLogSyslogFileHandler syslogFileHandler = new NIAuditLogSyslogFileHandler();

	/**
	 * getInstance() is used to return an instance of this object.
	 */
	public synchronized static NIAuditLogSyslogFileHandler getAuditLogSyslogFileHandler() {
		return syslogFileHandler;
	}

	private NIAuditLogSyslogFileHandler() {
		init();
		open();
	}

	private void init() {
	
		Vector handlers = NIFileHandler.getHandlers();
		// Needs at least one registered NIFileHandler; audit_syslog.log goes in that handler's
		// directory.
		String logHandlerFileName = ((NIFileHandler) handlers.elementAt(0)).getFilename();
		String filePath = logHandlerFileName.substring(0, logHandlerFileName.lastIndexOf(fileSeparator) + 1);
		StringBuffer sb = new StringBuffer(filePath);
		sb.append(FILE_NAME_SYSLOG);
		fullSyslogFileName = sb.toString();

		syslogFile = new File(fullSyslogFileName);
		logger.debug_general("initiate a log file for syslog:" + fullSyslogFileName);
	}

	private void close() {
		if (syslogOut != null) {
			syslogOut.close();
		}
	}

	private void open() {
		if (fullSyslogFileName == null) {
			return;
		}

		try {
			if (syslogFile.exists() == false) {
				syslogFile.createNewFile();
			}
			syslogOut = new PrintStream(new FileOutputStream(fullSyslogFileName, true));
			fileSize = syslogFile.length();
			configured = true;
		} catch (IOException ioe) {
			logger.throwable(ioe);
			configured = false;
			return;
		}
	}

	/**
	 * Output a string to the audit_syslog.log
	 * 
	 * @param s
	 *            the string that will be output
	 */
	public void output(String s) {
		synchronized (syslogFile) {
			if (!configured) {
				open(); // lazy configuration
			}

			try {
				// if s does not fit into the file, rotate the file before
				// entering s
				long stringLength = s.length();

				// The stream is closed before rotating and reopened afterwards. open() resets
				// fileSize from the file on disk, so a failed rotation leads to another attempt on
				// the next output.
				if (fileSize + stringLength > maxFileSize) {
					close();
					rotate();
					open();
				}

				syslogOut.println(s);
				// Every line is flushed right away.
				syslogOut.flush();
				fileSize = fileSize + stringLength;

			} catch (Exception e) {
				logger.throwable(e);
			}
		}
	}
	
	private void rotate() {
		int rotateResult = NIProcessUtil.runAndGetExitCode(ROTATE_COMMAND, ROTATE_COMMAND_ARGS, null, null);

		if (rotateResult != 0) {
			logger.error("Failed to rotate audit_syslog.log file!!");
		}
	}

}
