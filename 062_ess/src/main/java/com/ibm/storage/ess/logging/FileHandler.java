package com.ibm.storage.ess.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.TimeZone;

/**
 * Handles log entries by outputting them directly to
 * a text file.
 *
 */
public class FileHandler extends Handler implements FilenameFilter, Comparator {
	
	private static final String YEARLY = "yearly";
	private static final String MONTHLY = "monthly";
	private static final String DAILY = "daily";
	private static final String NONE = "none";
	
	private static final String YEARLY_FORMAT = "yyyy";
	private static final String MONTHLY_FORMAT = "yyyyMM";
	private static final String DAILY_FORMAT = "yyyyMMdd";
	
	private String rotate = NONE;
	/**
	 * By default nothing is deleted.
	 */
	private int keep = Integer.MAX_VALUE;
	
	private OutputStream out = null;
	private boolean configured = false;
	private String fullFileName = null;
	private String fileName = null;
	protected File outputFile = null;
	private SimpleDateFormat stampFormat = null;
	
	/**
	 * Constructor for the FileHandler.
	 * If invoked reflectively, the <code>setFile()</code> method will need to be called after initialization.
	 * @see com.ibm.storage.ess.logging.FileHandler#setFile 
	 */
	public FileHandler() {
	}
	
	/**
	 * Constructor for the file handler which sets the file to be written to
	 * 
	 * @param filename the filename to write to
	 */
	FileHandler(String filename) { //package protected
		setFile(filename);
	}
	
	/**
	 * @param filename
	 */
	public void setFile(String filename) {
		fullFileName = filename;
		// Only the part after the last "/" is kept, e.g. "logs/app" gives "app". It is the prefix
		// accept uses to find rotated files.
		fileName = filename.substring(filename.lastIndexOf("/") + 1);
		
		//incase the "/" was the last character
		if("".equals(fileName)){
			fileName = new String(fullFileName);	
		}		
	}	
	
	/**
	 * Matching ignores case. Any other value turns rotation off.
	 */
	public void setRotate(String period) {
		if (period.equalsIgnoreCase(DAILY)) {
			rotate = DAILY;
			stampFormat = new SimpleDateFormat(DAILY_FORMAT);
		} else if (period.equalsIgnoreCase(MONTHLY)) {
			rotate = MONTHLY;
			stampFormat = new SimpleDateFormat(MONTHLY_FORMAT);				
		} else if (period.equalsIgnoreCase(YEARLY)) {
			rotate = YEARLY;
			stampFormat = new SimpleDateFormat(YEARLY_FORMAT);				
		} else {
			rotate = NONE;
			stampFormat = null;
		}
	}
	
	/**
	 * A negative or non-numeric value means every old log is kept.
	 */
	public void setKeep(String k) {
		try {
			keep = Integer.parseInt(k);
			if (keep < 0) {
				keep = Integer.MAX_VALUE;
			}
		} catch (NumberFormatException e) {
			keep = Integer.MAX_VALUE;
		}
	}
	
	/**
	 * Private method to configure the FileHandler.
	 * Only called when we're notified of a log entry.
	 * @see com.ibm.storage.ess.logging.FileHandler#setFile
	 */
	private void configure() {
		// Configure method should not be called without a filename
		if (fullFileName == null) {
			return;
		}
		//Setup the stream
		try {
			// The stamp is taken once, when the stream opens. For example, daily rotation of
			// "logs/app" opens "logs/app.yyyyMMdd.log" and keeps writing to it until the handler
			// stops.
			if (stampFormat != null) {
				fullFileName = fullFileName.concat(".");
				fullFileName = fullFileName.concat(stampFormat.format(Calendar.getInstance(TimeZone.getDefault()).getTime()));
				fullFileName = fullFileName.concat(".log");
			}
			outputFile = new File(fullFileName).getAbsoluteFile();
			File parent = outputFile.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
			if (stampFormat != null) {
				// This runs after outputFile is set, so accept leaves out the file about to be
				// opened.
				cleanupOldLogs(parent);
			}
			// Opens in append mode, so a restart on the same period adds to the existing file.
			out = new FileOutputStream(fullFileName, true);
			configured = true;
		} catch (IOException ioe) {
			configured = false;
		}
	}
	
	/**
	 * The list is sorted newest first, so indexes at keep and above are the oldest. With keep 2
	 * and five old files, indexes 4, 3 and 2 are deleted. The current file is not counted.
	 */
	private void cleanupOldLogs(File directory) {
		File[] oldLogs = directory.listFiles(this);
		Arrays.sort(oldLogs, this);
		for (int i = oldLogs.length-1; i >= keep; i--) {
			oldLogs[i].delete();
		}
	}
	
	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	public boolean accept(File dir, String name) {
		// Matches "<fileName>.<anything>.log" in the directory, but never the current output file.
		return name.startsWith(fileName + ".") && name.endsWith(".log") && !outputFile.getAbsolutePath().equals(dir.getAbsolutePath().concat(File.separator + name));
	}

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		// The arguments are swapped so that newer files sort first.
		return Long.compare(((File) o2).lastModified(), ((File) o1).lastModified());
	}

	/**
	 * Outputs the Formatted String to the file stream
	 */
	protected void output(FormattedLogEntry s) {
		try {
			// The file is opened on the first entry, not when the handler is set up.
			if (out == null) {
				configure();
			}
			// If opening failed, the entry is dropped without any message.
			if (configured) {
				s.writeEntry(out);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	protected void stop() {
		try {
			if (out != null) {
				out.close(); 
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
