package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.syslog.NISyslogFileHandler;
import com.ibm.storage.ess.ni.agent.hmc.syslog.NISyslogFileHandlerFactory;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogEntry;
import com.ibm.storage.ess.ni.emailer.NIEmailerClient;
import com.ibm.storage.ess.ni.logging.NIFileHandler;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * This class handles outputting of audit log entries to the file audit.log.
 * The maximum file size is 50MB.
 */

public class NIAuditLogFileHandler {

	private static final Logger logger = NILoggerFactory.getLogger(NIAuditLogProcessor.class);
	private static final String FILE_NAME = "audit.log"; // the log file name
															// for audit.log
	private static final String AUDIT_LOG_PROPERTY = "AuditLogFileProperty";
	/**
	 * 52428800 is 50 * 1024 * 1024 bytes.
	 */
	private static final int DEFAULT_FILE_SIZE = 52428800; // 50MB by default
	private static final String fileSeparator = "/";
	private long maxFileSize = DEFAULT_FILE_SIZE; // maximum size of audit.log

	private PrintStream out = null; // the actual stream for auditing
	private long fileSize; // current file size
	private File outputFile = null;
	private volatile boolean configured = false; // need the configure method

	private String fullFileName = null;
	private String fileName = FILE_NAME;
	private String filePath;

	// alerts are only sent once.
	private static boolean alert60FullNotified = false;
	/**
	 * These flags are static and are cleared only when output() trims the file, so each threshold
	 * alert fires once per fill cycle.
	 */
	private static boolean alert75FullNotified = false;

	// Fraction of the file which will be removed from the file if it exceeds
	// maxFileSize
	private static final double TRIM_FACTOR = 0.5;

	// The entry point to NIAuditLogTable
	private NIAuditLogTable auditLogTable = NIAuditLogTable.getInstance();

	/**
	 * Created lazily under the synchronized getInstance(), so only one handler exists.
	 */
	private static NIAuditLogFileHandler fileHandler = null;

	private NISyslogFileHandler auditSyslogFileHandler = null;

	/**
	 * Only the file name is resolved here; the file itself is opened lazily by configure() on the
	 * first output() or trim().
	 */
	private NIAuditLogFileHandler() {
		setFileName();
		// 0 selects the audit syslog file handler
		auditSyslogFileHandler = NISyslogFileHandlerFactory.getInstance().getNISyslogFileHandler(0);
	}

	/**
	 * getInstance() is used to return an instance of this object.
	 */
	public synchronized static NIAuditLogFileHandler getInstance() {
		if (fileHandler == null) {
			fileHandler = new NIAuditLogFileHandler();
		}

		return fileHandler;
	}

	/**
	 * Set the file name of the audit.log file; taken from the system property
	 * if it is set
	 */
	private void setFileName() {

		fullFileName = System.getProperty(AUDIT_LOG_PROPERTY);
		if (fullFileName != null) { // if file name and/or path set
			// For example, "/a/b/audit.log" gives fileName "audit.log" and filePath "/a/b/". With
			// no "/" in the value, lastIndexOf returns -1, so fileName is the whole value and
			// filePath is "".
			fileName = fullFileName.substring(fullFileName.lastIndexOf(fileSeparator) + 1);
			filePath = fullFileName.substring(0, fullFileName.lastIndexOf(fileSeparator) + 1);
		} else { // no file name and/or path set, use the normal log file path
			// audit.log goes in the directory of the first registered NIFileHandler, so at least
			// one handler must be registered or elementAt(0) throws.
			Vector handlers = NIFileHandler.getHandlers();
			String logHandlerFileName = ((NIFileHandler) handlers.elementAt(0)).getFilename();
			filePath = logHandlerFileName.substring(0, logHandlerFileName.lastIndexOf(fileSeparator) + 1);
			StringBuffer sb = new StringBuffer(filePath);
			sb.append(fileName);
			fullFileName = sb.toString();

		}

	}

	/**
	 * configured becomes true only once the append stream is open. On IOException it stays false,
	 * and the next output() or trim() tries again.
	 */
	private synchronized void configure() {
		if (configured || fullFileName == null) {
			return;
		}

		try {
			outputFile = new File(fullFileName).getAbsoluteFile();
			fileSize = outputFile.length();
			// The parent directories are created first because FileOutputStream does not create
			// missing directories.
			File parent = outputFile.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}

			// now open it up
			out = new PrintStream(new FileOutputStream(fullFileName, true));

			configured = true;
		} catch (IOException ioe) {
			logger.error("Error: IOException when opening " + fullFileName + " for appending");
			logger.throwable(ioe);
			configured = false;
			return;
		}
	}

	/**
	 * Re-size the audit.log file to its max or within the audit.log limit.
	 */
	public void trim(boolean force) {
		RandomAccessFile logFileReader = null;
		RandomAccessFile logFileWriter = null;
		byte buffer[] = new byte[1024];
		if (!configured) {
			configure(); // lazy configuration
		}

		// output() and copyTo() lock the same File object, so trimming, writing and copying never
		// interleave within this handler.
		synchronized (outputFile) {
			fileSize = outputFile.length();
			if (force || fileSize > maxFileSize) {
				logger.debug_general("Trimming file " + fileName + ", size was " + fileSize + " bytes");
				// The kept tail is maxFileSize * (1 - TRIM_FACTOR) whenever the file is at least
				// that large. For example, with a 50MB limit and a 60MB file, 10MB + 25MB = 35MB
				// are dropped and 25MB remain. A forced trim of a 40MB file drops 15MB, also
				// leaving 25MB.
				long bytesToTrim = Math.max(0L, (long) ((fileSize - maxFileSize) + (TRIM_FACTOR * maxFileSize)));
				// first open it up for reading
				try {
					logFileReader = new RandomAccessFile(outputFile, "r");
				} catch (FileNotFoundException e) {
					logger.error("Error: file not found when trying to open " + fileName + " for reading");
					logger.throwable(e);
					// silently fail
					return;
				}
				// open it up for writing
				try {
					logFileWriter = new RandomAccessFile(outputFile, "rw");
				} catch (FileNotFoundException e) {
					logger.error("Error: file not found when trying to open " + fileName + " for reading");
					logger.error("Error: this should never happen since we were just able to find it for reading");
					logger.throwable(e);
					// silently fail
					try {
						logFileReader.close();
					} catch (IOException ioe) {
						logger.error("Error: exception caught when closing the reader for " + fileName + " while aborting");
						logger.throwable(ioe);
					}

					return;
				}
				// now copy file data
				try {
					// The reader starts at bytesToTrim and the writer at offset 0 of the same
					// file. The tail is shifted to the front in place, and the writer always stays
					// bytesToTrim bytes behind the reader.
					logFileReader.seek(bytesToTrim);
					int read = logFileReader.read(buffer, 0, 1024);
					while (read > 0) {
						logFileWriter.write(buffer, 0, read);
						read = logFileReader.read(buffer, 0, 1024);
					}
				} catch (IOException e) {
					logger.error("Error: IOException while trimming.... file " + fileName + " may be inconsistent");
					logger.throwable(e);
				}

				// close the reader first
				try {
					logFileReader.close();
				} catch (IOException e) {
					// silently fail
					logger.error("Error: IOException when closing the reader for " + fileName);
					logger.throwable(e);
				}

				// now truncate
				try {
					// The writer's position marks the end of the copied data, and setLength drops
					// the old bytes beyond it.
					fileSize = logFileWriter.getFilePointer();
					logFileWriter.setLength(fileSize);
				} catch (IOException e) {
					logger.error("Error: IOException while truncating the file " + fileName);
					logger.throwable(e);
				}

				// finally close the writer
				try {
					logFileWriter.close();
				} catch (IOException e) {
					// silently fail
					logger.error("Error: IOException when closing the writer for " + fileName);
					logger.throwable(e);
				}
				logFileReader = null;
				logFileWriter = null;
			}
			logger.debug_general("Trimming file " + fileName + " completed, size reduced to " + fileSize + "bytes");
			// fileSize is re-read from disk so it matches the real length even if copying or
			// truncating failed.
			fileSize = outputFile.length();
		}
	}

	/**
	 * Output a string to the audit.log
	 * 
	 * @param s
	 *            the string that will be output
	 */
	public void output(String s) {
		NIAuditLogEntry alertEntry = null;
		if (!configured) {
			configure(); // lazy configuration
		}

		synchronized (outputFile) {
			try {
				// if s does not fit into the file, trim the file and notify the
				// user that the file has been trimmed before entering s
				long stringLength = s.length();
				// Sizes are counted in String characters, without the line separator println adds.
				if (fileSize + stringLength > maxFileSize) {
					// The lock on outputFile is re-entrant, so trim() can be called here. Both
					// alert flags are cleared so the 60% and 75% alerts can fire again after the
					// trim.
					trim(true);
					alert60FullNotified = false;
					alert75FullNotified = false;
					alertEntry = createAlertEntry("1202");
				} else if (fileSize > maxFileSize * 0.75 && !alert75FullNotified) {
					// file is more than 75 percent full
					alertEntry = createAlertEntry("1201");
					alert75FullNotified = true;
					// The 60% flag is set as well, so no separate 60% alert follows a 75% one.
					alert60FullNotified = true;
				} else if (fileSize > maxFileSize * 0.6 && !alert60FullNotified) {
					// file is more than 60 percent full
					alertEntry = createAlertEntry("1200");
					alert60FullNotified = true;
				}
				// Take care of the output string maybe an alert entry or log
				// entry to file
				out.println(s);

				if (alertEntry != null) {
					// The alert line is written after s and counted in fileSize before s itself is
					// added.
					String alertString = alertEntry.toString();
					// now add it
					out.println(alertString);
					fileSize = fileSize + alertString.length();
					sendEmailAlert(alertEntry);
				}

				// account for the log entry or message string
				fileSize = fileSize + stringLength;
			} catch (Exception e) {
				logger.throwable(e);
			}
		}
	}

	/**
	 * Output a NIAuditLogEntry object to the audit.log
	 * 
	 * @param logEntry
	 *            the audit log entry that will be output
	 */
	public void output(NIAuditLogEntry logEntry) {
		// The same entry is written to audit.log in the default format and to the audit syslog
		// handler with the false formatting flag.
		output(NIAuditLogEntryFormatter.formatEntry(logEntry));
		String s = NIAuditLogEntryFormatter.formatEntry(logEntry, false);
		auditSyslogFileHandler.output(s);
	}

	/**
	 * Get different types of alert for approaching or exceeding max file size.
	 * ie 1200, 1201 and 1202
	 */
	private NIAuditLogEntry createAlertEntry(String alertID) {
		NIAuditLogEntryImpl alertEntry = new NIAuditLogEntryImpl();
		alertEntry.setLogLocation(NIAuditLogUtil.getLogLocation());
		alertEntry.setStaticFields(auditLogTable.getEntry(alertID));
		return alertEntry;
	}

	/**
	 * Sending an alert mail to the administrator.
	 * 
	 * @param alertEntry
	 *            the alert info
	 */
	private void sendEmailAlert(NIAuditLogEntry alertEntry) {
		NIEmailerClient.getInstance().send(alertEntry.getIDText(), "");
		logger.debug_general("NIAuditLog alert sent: " + alertEntry.getIDText());
	}

	/**
	 * Get the file path of the audit file.
	 * 
	 * @return the name of the audit file path
	 */
	String getFilePath() {
		return filePath;
	}

	public String getFullFileName() {
		return fullFileName;
	}

	/**
	 * This holds the same lock as output() and trim(), so the copied file is not trimmed or
	 * appended to while it is read.
	 */
	public void copyTo(OutputStream os) throws IOException {
		if (!configured) {
			configure(); // lazy configuration
		}
		synchronized (outputFile) {
			FileInputStream in = new FileInputStream(outputFile);
			try {
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					os.write(buf, 0, len);
				}
			} finally {
				in.close();
			}
		}
	}
}
