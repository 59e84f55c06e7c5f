package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * This class will clean up the /extra/var/essni/import and
 * /extra/var/essni/offload/pst directories and their subdirectories
 * 
 */
class NIRemoveImportFilesTask extends TimerTask {
	
	/** The Logger shared with the file maintenance thread */
	private static final Logger logger = 
		NILoggerFactory.getLogger(NIFileMaintenanceThread.class);
	/**
	 * 15 minutes: 15 * 60 * 1000 = 900,000 ms.
	 */
	protected static final long WAIT_TIME = 15 * 60 * 1000;
	/**
	 * 10 days is 864,000,000 ms and 1 day is 86,400,000 ms. Both fit in int arithmetic, below
	 * 2,147,483,647.
	 */
	private static final long MAX_RETENTION_TIME = 10 * 24 * 60 * 60 * 1000;
	private static final long PST_MAX_RETENTION_TIME = 24 * 60 * 60 * 1000;
	protected static final int ALLOWED_NUMS = 2;
	protected static final String DSCLI_JAR_FILE = "DSCLI.*\\.jar";
	
	/**
	 * The import call already recurses into import/pst under the 10-day limit. The second call
	 * then applies the 1-day limit there. Throwable is caught because an exception escaping run()
	 * would stop the Timer thread.
	 */
	public void run() {
		try {
			cleanupFolder( new File("/extra/var/essni/import/"),
				MAX_RETENTION_TIME );
			cleanupFolder(new File("/extra/var/essni/import/pst"),
				PST_MAX_RETENTION_TIME );
				cleanupFolder(new File("/extra/var/essni/offload/pst"),
					PST_MAX_RETENTION_TIME );
		}
		catch (Throwable e) {
			logger.throwable(e);
		}
	}
	
	/**
	 * This method will cleanup original files from the folder, 
	 * if the timestamp is older than the defined maxRetentionTime.
	 * 
	 * @param folder
	 * @param maxRetentionTime
	 */
	protected static void cleanupFolder( File folder,  long maxRetentionTime ){
		 String[] filenames = folder.list();
         int i;
         // The list is local to each call, so the DSCLI limit counts per directory, not across
         // subdirectories.
         List recentDSCLIFiles = new ArrayList(ALLOWED_NUMS);
         for (i = 0; filenames != null && i < filenames.length; i++) {
			File file = new File (folder + "/" + filenames[i]);
			if ( file.isFile() ) {
				if ((System.currentTimeMillis() - file.lastModified()) > maxRetentionTime){
					file.delete();
				}else if (Pattern.matches(DSCLI_JAR_FILE, filenames[i])) {  // Might be DSCLI file
					if (recentDSCLIFiles.size() < ALLOWED_NUMS) {
						recentDSCLIFiles.add(file);
					}
					else {
						// The candidate is compared with each kept slot. When it is newer, it
						// takes the front slot and the evicted file becomes the candidate for the
						// next slot. Whatever is still the candidate at the end is deleted.
						for (int idx = 0;idx < ALLOWED_NUMS;idx++) {
							// See if current file is newer.  If so swap with oldest
							// file in the list
							if (file.lastModified() > 
							   ((File)recentDSCLIFiles.get(idx)).lastModified()) {
							   File toDelete = (File)recentDSCLIFiles.remove(idx);
							   recentDSCLIFiles.add(0,file);
							   file = toDelete;
							}
						}
						file.delete();
					}
				}
			} else if ( file.isDirectory() ) {
				cleanupFolder( file,  maxRetentionTime );
				// Only subdirectories emptied here are removed. The folder passed in at the top is
				// never deleted by this method.
				String[] remaining = file.list();
				if (remaining != null && remaining.length == 0) {
					file.delete();
				}
			}
		}
	}
}
