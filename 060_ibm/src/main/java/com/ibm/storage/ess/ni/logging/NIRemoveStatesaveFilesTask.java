package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * This class is meant to clean up all the files that are older
 * than a defined time and are stored in the logging directory.
 * 
 */
class NIRemoveStatesaveFilesTask extends TimerTask {
			
	/** The Logger shared with the file maintenance thread */
	private static final Logger logger = 
		NILoggerFactory.getLogger(NIFileMaintenanceThread.class);

	// run every 10 minutes to clean up
	protected static final long WAIT_TIME = 10 * 60 * 1000;

	/**
	 * MATCHES, TOKENS and NUM_ALLOWED are parallel arrays by index. Every name a pattern matches
	 * must contain the TOKEN at the same index, because the comparator and grouping call substring
	 * on indexOf(TOKEN).
	 */
	protected static final String [] MATCHES = {
		"ni.*bk\\.zip.*",
		"ni.*freeze\\.zip.*",
		"freeze\\.warmstart.*\\.jar",
		"freeze\\.uiStateSave.*\\.jar"
	};

	protected static final String [] TOKENS = {
		"bk.zip",
		"freeze.zip",
		"warmstart",
		"uiStateSave"
	};
	
	// if we exceed NUM_ALLOWED then it is going to get wiped
	// regardless of timestamp - see TOKENS for the meanings of these
	// static array members
	private static final int [] NUM_ALLOWED = {
		10, 1, 2, 1
	};

	// 30 days - these are deleted regardless of count
	private static final long MAX_RETENTION_TIME = 30L*24*60*60*1000;
	
	// file names containing any of these are temporary backups
	// that get deleted.
	// *CAREFUL* to not put in widely generic names here - it should
	// only be a straight-up match.
	protected static final String [] TRASH_BACKUPS = {
		"_bk"
	};

	/**
	 * Throwable is caught so a failure does not stop the Timer thread running this task.
	 */
	public void run() {
		try {
			String logDirectory = getLoggingDir();
			String [] filenames = new File(logDirectory).list();
			if (null == filenames) {
				logger.error("Invalid Logging Directory \"" + logDirectory + "\" found in System property \"com.ibm.storage.ess.ni.logging.LogDir\"");
			}
			else {
				// first remove the temporary backup files
				int i,j;
				for (i=0; i<TRASH_BACKUPS.length; i++) {
					for (j=0; j<filenames.length; j++) {
						if (filenames[j].indexOf(TRASH_BACKUPS[i]) != -1) {
							File file = new File(logDirectory + "/" + filenames[j]);
							file.delete();
						}
					}
				}

				for (i=0; i<MATCHES.length; i++) {
					List list = new ArrayList();
					for (j=0; j<filenames.length; j++) {
						if (Pattern.matches(MATCHES[i], filenames[j])) {
							list.add(new File(logDirectory + "/" + filenames[j]));
						}			
					}
					// sort the list 
					if (list.isEmpty() == false) {
						// Sorting puts files with the same prefix before TOKEN together, newest
						// first. For example, "niAbk.zip.1" and "niAbk.zip.2" share the prefix
						// "niA".
						final String TOKEN = TOKENS[i];
						Collections.sort(list, new Comparator() {
							public int compare(Object o1, Object o2) {
								File f1 = (File) o1;
								File f2 = (File) o2;
								String fullname1 = f1.getName();
								String fullname2 = f2.getName();
								String name1 = fullname1.substring(0,fullname1.indexOf(TOKEN));
								String name2 = fullname2.substring(0,fullname2.indexOf(TOKEN));
								int result = name1.compareTo(name2);
								if (result == 0) {
									if (f1.lastModified() == f2.lastModified()) {
										result = 0;
									}
									else {
										result = (f1.lastModified() > f2.lastModified() ? -1 : 1);
									}
								}
								return result;
							}
						});
						// now we can iterate and find the matches
						long current = System.currentTimeMillis();
						File file;
						// This sentinel is not expected at the start of any name, so the first
						// file always opens a new group.
						String match="find_first_match";
						int count = 0;
						for (Iterator it = list.iterator(); it.hasNext(); ) {
							file = (File) it.next();
							String filename = file.getName();
							if (!filename.substring(0, filename.indexOf(TOKEN)).equals(match)) {
								match = filename.substring(0, filename.indexOf(TOKEN));
								count = 0;
							}
							// MAX_RETENTION_TIME is 30 days, 2,592,000,000 ms, which is past the
							// int range, hence its long literal. Expired files are deleted without
							// counting. Only newer files count against NUM_ALLOWED[i] within their
							// group.
							if (current - file.lastModified() > MAX_RETENTION_TIME) {
								file.delete();
							}
							else {
								count++;
								if (count > NUM_ALLOWED[i]) {
									file.delete();
								}
							}
						}
					}
				}
			}
		}
		catch (Throwable e) {
			logger.throwable(e);
		}
	}

	/**
	 * The first handler's file path is expected to be '/'-separated, for example "/a/b/ni.log"
	 * gives "/a/b". A name without '/' makes substring throw, which run() catches and logs.
	 */
	private String getLoggingDir() {
		NIFileHandler h = 
		   (NIFileHandler)NIFileHandler.getHandlers().get(0);
		String filename = h.getFilename();
		// return a substring
		return filename.substring(0, filename.lastIndexOf("/"));
	}
}
