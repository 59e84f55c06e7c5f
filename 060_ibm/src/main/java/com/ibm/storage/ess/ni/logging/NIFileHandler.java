package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.FormattedLogEntry;
import com.ibm.storage.ess.logging.Handler;
import com.ibm.storage.ess.ni.util.NIProcessUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

/**
 * Format logging for output to the ISAN log file.
 * 
 * 
 */
public class NIFileHandler extends Handler {

	/** default maximum size of the file in bytes */
	private static final int DEFAULT_SIZE = 3145728;

	// the filename may contain this tag, which needs to be replaced with a unique number.
	private static final String TAG_UNIQUE = "%u";

	/** the last set size of the file */
	protected long fileSize;

	/**
	 * Every handler constructed is added here and never removed, so instances stay reachable.
	 */
	private static Vector handlers = new Vector();
	
	/** set the maximum size of the file */
	protected long maxFileSize = DEFAULT_SIZE;

	private static final String ROTATE_COMMAND = "/usr/sbin/logrotate";

	/** set the output stream */
	protected PrintStream out = null;

	/** whether the output stream has been set up */
	protected boolean configured = false;

	/**
	 * fullFileName is the resolved path with %u replaced. fileName is only its last segment, taken
	 * before that replacement, and is used only in messages.
	 */
	protected String fullFileName = null;

	private String fileName = null;

	protected File outputFile = null;

	private final Object outputLock = new Object();

        /**
         * Holds the lock taken in getUniqueNumber. stop() closes the stream and deletes the lock
         * file.
         */
        private String lockFile = null;
        private FileOutputStream fosLock = null;

	private String configFile = null;
	/** fraction of the maximum size trimmed beyond the overflow */
	private static final double TRIM_FACTOR = 0.1;
	/**
	 * configure() turns on swap trimming when os.name contains OPENVMS in any case, or starts with
	 * OS/390 or z/OS.
	 */
	private static final String OS_OPENVMS = "OPENVMS";
    private static final String OS_390 = "OS/390";
    private static final String OS_ZOS = "z/OS";
    /**
     * Setting this system property to "true" or "false", in any case, overrides the OS default.
     * Other values are ignored.
     */
    private static final String SWAP_TRIM_PROPERTY = "SwapTrimming";
    // whether we will perform self trimming (swap logging) to control the size of log files
    private boolean swapTrimming = false;
    // trunks of data will be read/written from trimmed file for its size up to TRIM_BUFFER_SIZE
    private static final int TRIM_BUFFER_SIZE = 1024;
    
    /**
     * Retrieve the list of registered Handler classes
     * 
     * @return Vector List of handlers present
     */
    public static Vector getHandlers() {
	return handlers;
    }

    /**
     * Constructor register the class
     * 
     */
    public NIFileHandler() {

	handlers.add(this);
    }

    /**
     * Set the file name to logger
     * 
     * @param String
     *                file Name of file
     * 
     */
    public void setFile(String file) {
    	StringBuffer sb = new StringBuffer();
    	// Without this property the file name is used as given.
    	String dir = System.getProperty("com.ibm.storage.ess.ni.logging.LogDir");
    	if(dir != null) {
    		// A value ending in a quote loses its first two characters and its last one. Each
    		// backslash pair then becomes one slash, so C:\\logs becomes C:/logs.
    		if (dir.endsWith("\"")) {
    			sb.append(dir.substring(2, dir.length() - 1).
    			          replaceAll("\\\\\\\\","/"));
    		}

    		else {
    			// Otherwise every single backslash becomes a slash.
    			sb.append(dir.replaceAll("\\\\","/"));
    		}
    		
    		if (!sb.toString().endsWith("/")) {
    			sb.append("/");
    		}
    	}

    	sb.append(file);

    	fullFileName = sb.toString();
        // %u is replaced by the first number whose lock file can be locked. For example, log%u.txt
        // becomes log0.txt, or log1.txt when log0.txt.lck is locked by another process.
        int unique = fullFileName.indexOf(TAG_UNIQUE);
        if(unique != -1) {
	    int uniqueNumber = getUniqueNumber(fullFileName);
	    fullFileName = fullFileName.replaceAll("%u", "" + uniqueNumber);
        }

		fileName = sb.toString().substring(sb.toString().lastIndexOf("/") + 1);

		// A path ending in "/" leaves fileName empty, so the full name is used instead.
		if("".equals(fileName)) {
		    System.out.println("==> fileName = null string");
		    fileName = new String(fullFileName);
		}
    }

    /**
     * Find the first file number whose lock file can be locked. If the
     * lock file cannot be created, opened or locked, the current number
     * is returned.
     *
     * @return unique number
     */
    private int getUniqueNumber(String filename) {
	// Tries 0, 1, 2 and so on with no upper bound.
	int uniqueNumber = 0;
	while(true) {
	    // The lock file name is the path with every %u replaced, plus ".lck".
	    lockFile = filename.replaceAll("%u", "" + uniqueNumber) + ".lck";
	    File file = new File(lockFile);
	    if(!file.exists()) {
		File parent = file.getParentFile();
		if(parent != null && !parent.exists()) {
		    parent.mkdirs();
		}
		try {
		    file.createNewFile();
		} catch (IOException e) {
		    System.out.println("Unable to create lock file " + lockFile);
    	    
		    // On any failure the current number is returned without a held lock.
		    return uniqueNumber;
		}
	    } 
	    
	    try {
		fosLock = new FileOutputStream(lockFile);
		// tryLock returns null when another process holds the lock. The lock lasts as long as
		// fosLock stays open.
		FileLock lock = null;
		try {
		    lock = fosLock.getChannel().tryLock();
		} catch (OverlappingFileLockException oe) {
		    // Already locked by another handler in this process.
		}
		if(lock != null) {
		    return uniqueNumber;
		} else {
		    // This file is already in use. Need to keep going..
		    try {
			// Closing here leaves only the winning number's stream open.
			fosLock.close();
		    } catch(IOException ie) {
		    
		    } finally {
			fosLock = null;
		    }
		}
	    } catch (FileNotFoundException e) {
		System.out.println("Unable to create output stream for file " + lockFile);
		return uniqueNumber;
	    }catch (IOException e) {
		System.out.println("Unable to acquire file lock upon " + lockFile);
		return uniqueNumber;
	    }

	    uniqueNumber++;
	}
    }

    /**
     * Trims the file if the size has been exceeded
     * 
     */
    public void trim() {
    		trim(false);
   	}
    
	/**
	 * Writes the local system time to the output stream.
	 * 
	 */ 
	private void writeTime() {
		out.print("[" + Calendar.getInstance().getTime() + "]");
	}

    /**
     * Trims the file if the size has been exceeded
     * 
     * @param force, if <code>true</code> trims the file immediatly
     */
    public void trim(boolean force) {
    	if(!configured) {
    		configure();
    	}
    	
    	// Swap trimming moves the file aside instead of cutting it in place.
    	if (swapTrimming) {
    		trimOpenVMS(force);
    	} else {
    	   // output() locks the same object, so writes and trimming do not interleave.
    	   synchronized (outputLock) {
    	
    		   fileSize = outputFile.length();
    	       if (force || fileSize > maxFileSize) {
    		       writeTime();
		       fileSize = outputFile.length();
		       out.println("Trimming file " + fileName + ", size was " + fileSize + " bytes");
		       // Removes the overflow plus 10% of the maximum from the front and keeps the newest
		       // bytes. For example, 3,300,000 bytes with a 3,145,728 maximum trims 468,844 bytes
		       // and leaves 2,831,156.
		       long bytesToTrim = (long)(fileSize - maxFileSize + TRIM_FACTOR * maxFileSize);
		       // Copies the file onto itself, moving the data toward the start. This works because
		       // the write position never passes the read position.
		       transfer(outputFile.getPath(), outputFile.getPath(), bytesToTrim, true);
		       writeTime();
		       fileSize = outputFile.length();
		       out.println("Trimming file " + fileName + " completed, size reduced to " + fileSize + "bytes");
		     }
    	    }
    	}
    }
    /**
     * Rotates the log file by running logrotate with the configured file.
     * 
     */
	public void rotate() {

		if (!configured) {
			configure();
		}

		// With -f, logrotate rotates regardless of its own size or age conditions.
		String[] ROTATE_COMMAND_ARGS = { "-f", configFile };

		System.out.println("Trying to rotate: " + fileName);

		int rotateResult = NIProcessUtil.runAndGetExitCode(
				ROTATE_COMMAND,
				ROTATE_COMMAND_ARGS, null, null);
		// On a non-zero exit code the old outputFile and fileSize are kept.
		if (rotateResult != 0) {
			System.err.println("Failed to rotate " + fileName + " file ");
			System.err.println("Args:  " + configFile + " maxSize = "
					+ maxFileSize + "return code: " + rotateResult);
		} else {
			// The path may now name a new or missing file. A missing file gives a length of 0.
			outputFile = new File(fullFileName).getAbsoluteFile();
			fileSize = outputFile.length();
		}
	}
    
	/**
	 * Sets logrotate config file
	 * 
	 * @param String: conf
	 *            Name of logrotate config file
	 * 
	 */
	public void setConf(String conf) {
		configFile = conf;
	}
    
	/**
	 * Swap the log file if trimming required.
	 * 
	 * @param force, if <code>true</code> backup current log file immediately.
	 */
    public void trimOpenVMS(boolean force) {
    			
    	fileSize = outputFile.length();
    	if (force || fileSize > maxFileSize) {
	    synchronized (outputLock) {
    	    		// The stream is closed first so that no writes reach the backup file.
    	    		out.close();
    	    		String fileName = outputFile.getPath();
    	    		File backupFile = new File(fileName + ".bk");
					outputFile.renameTo(backupFile);    	    		

					// Start zip backup file task
					new NIZipFileTask(backupFile, true).start();
    	    		// The backup is zipped on a background thread, which then deletes it. Logging
    	    		// continues in a new file with the original name.
    	    		outputFile = new File(fileName);
    
    	    		try {
    	    			// If this fails, configured=false makes the next output() call run
    	    			// configure() again.
    	    			out = new PrintStream(new FileOutputStream(outputFile, true));
    	    		} catch (IOException e) {
    	    			configured = false;
    	    		}
	   
	    	}
    	}
    			
    	fileSize = outputFile.length();
    }

    /**
     * Configures the file handler.
     * 
     */
    protected void configure() {
	// Before setFile is called nothing is set up, so every output() call retries this.
	if (fullFileName == null) {
	    return;
	}
	
    String os = System.getProperty("os.name");
    
    if (os != null && 
    		 (os.toUpperCase().indexOf(OS_OPENVMS) != -1 || os.startsWith(OS_390) || os.startsWith(OS_ZOS))) {
      swapTrimming = true;
    }
    
    String swapFlag = System.getProperty(SWAP_TRIM_PROPERTY);

	if (swapFlag != null) {
		if (swapFlag.equalsIgnoreCase("true")) {
			swapTrimming = true;
		} else if (swapFlag.equalsIgnoreCase("false")) {
			swapTrimming = false;
		}
	}

	if (swapTrimming) {
	    	NIFileMaintenanceThread.start();
	}
	
	try {
	    outputFile = new File(fullFileName).getAbsoluteFile();
	    fileSize = outputFile.length();
	    File parent = outputFile.getParentFile();
	    // The path is absolute, so any file below the root has a parent.
	    if(!parent.exists()) {
	    	parent.mkdirs();
	    }
	    // Append mode keeps existing content, and fileSize starts at the current length.
	    out = new PrintStream(new FileOutputStream(fullFileName, true));
	    configured = true;
	} catch (IOException ioe) {
	    configured = false;
	}
    }

    public void setMaxlines(String numberOfLines) {
    }

    /**
     * parse the string and set the maxsize
     * 
     * @param String
     *                maxSize size of log file in K
     */
    public void setMaxsize(String maxSize) {
	try {
	    // multiply to get size in bytes
	    int maxKB = Integer.parseInt(maxSize);
	    if (maxKB < 0) {
		maxFileSize = DEFAULT_SIZE;
	    } else {
		// Input is in KB, and the 1024L multiplier avoids int overflow; for example, 4096 gives
		// 4,194,304 bytes. Negative or non-numeric input falls back to 3,145,728 bytes (3072 KB).
		// A value of 0 makes every entry trigger a trim or rotate.
		maxFileSize = maxKB * 1024L;
	    }
	} catch (NumberFormatException e) {
	    maxFileSize = DEFAULT_SIZE;
	}
    }

    /**
     * Output <tt>String</tt> to the file.
     * 
     * @param String
     *                to transfer to the file.
     * 
     */
    protected void output(final FormattedLogEntry entry) {
	long logEntrySize = 0;

	if (!configured) {
	    configure();
	}
        
	synchronized (outputLock) {
	    // The entry must be an NIStringFormattedLogEntry. Any other type throws
	    // ClassCastException, which is handled by the reconfigure below.
	    try {
		// Get entry size
		logEntrySize = ((NIStringFormattedLogEntry) entry).getSize();

		// Check to see if we need to drop the file
		if (fileSize + logEntrySize > maxFileSize) {
		    // The check runs before writing, so the entry that would overflow goes to a rotated or
		    // trimmed file. With a logrotate config the file is rotated and reopened; otherwise it
		    // is trimmed in place.
		    if (configFile != null) {
			out.close();
			rotate();
			try {
			
				out = new PrintStream(new FileOutputStream(
						outputFile, true));

			} catch (IOException e) {
				
				configured = false;
			}
		    } else {
			trim(true);
		    }
		}

		entry.writeEntry(out);

	    } catch (Exception e) {
		// Any failure reopens the output through configure(), and the current entry may be lost.
		if (out != null) out.close();
		configure();
	    }
	    finally {
		// fileSize grows even when the write failed. The size counts characters, not bytes; trim
		// and rotate re-read the real length.
		fileSize += logEntrySize;
	    }
	}
    }

    protected void stop() {
	if (out != null) {
            out.close();
        }
        if (fosLock != null) {
	    try {
		fosLock.close();
	    } catch(IOException ie) {
		System.out.println("Unable to close stream and free locks on " + lockFile);
	    } finally {
	        // The lock file is deleted after its stream is closed, which releases the lock.
	        new File(lockFile).delete();
		fosLock = null;
            }
        }
	
    }

    public String getFilename() {
	return this.fullFileName;
    }

    /**
     * Freeze the log by transfering the specified percentage of the most current content
     * to a new file
     * 
     * @param double, percent, the percentage of the most current log entries to transfer to the new file
     */
    protected void freeze(double percent) {
    	// percent is the fraction of the newest content to keep. For example, 0.25 of a
    	// 1,000,000-byte file skips 750,000 bytes and copies the last 250,000.
    	if (percent < 0.0 || percent > 1.0) {
    		return;
    	}
		
		if (!configured) {
			return;
	    }
		
		synchronized (outputLock) {
		    String sourceFile = new String(outputFile + "");
		    // The .freeze copy is zipped and then deleted by the task below.
		    String targetFile = new String(outputFile + ".freeze");
		    long bytesToSeek = (long)(outputFile.length() * (1.0 - percent));
		    transfer(sourceFile, targetFile, bytesToSeek, false);
		    // zip our .freeze file upon completion.  Caution - this may happen in parallel with a trim operation.
		    new NIZipFileTask(new File(targetFile), true).start();
	        }
    }
    /**
     * Transfer data from one file to another, starting at the specified seek offset
     * up to the end of the source file, and optionally truncating the size of the target.
     * 
     * @param String sourceFile, path to source file
     * @param String targetFile, path to target file
     * @param long bytesToSkip, integer offset to position reads of the source file
     * @param boolean resizeTargetOnComplete, if <code>true</code> will truncate target file to match number of bytes copied
     */
    private void transfer(String sourceFile, String targetFile, long bytesToSkip, boolean resizeTargetOnComplete) {
    	RandomAccessFile reader = null;
        RandomAccessFile writer = null;
        byte[] buffer = new byte[TRIM_BUFFER_SIZE];
        int size = 0;
        try {
	    	try {
	    		reader = new RandomAccessFile(sourceFile, "r");
	    	} catch (FileNotFoundException e) {
	    		out.println("Error: file not found when trying to open " + sourceFile + " for reading");
	    		e.printStackTrace(out);
	    		return;
	    	}
	    	try {
	    		writer = new RandomAccessFile(targetFile, "rw");
	    	} catch (FileNotFoundException e) {
	    		out.println("Error: file not found when trying to open " + targetFile + " for writing");
	    		e.printStackTrace(out);
	    		return;
	    	}
	        try {
	    		// Writing starts at offset 0 of the target. A skip beyond the end copies nothing.
	    		reader.seek(bytesToSkip);
	    		while ((size = reader.read(buffer)) > 0) {
	    			writer.write(buffer, 0, size);
	    		}
	    	} catch (IOException e) {
	    		out.println("Error: IO exception caught while transfering data");
	    		e.printStackTrace(out);
	    		return;
	    	}
	    	if (!resizeTargetOnComplete) {
	    		return;
	    	}
	    	try {
	    		// The write pointer now equals the number of bytes copied. Truncating there drops
	    		// the stale tail when the source and target are the same file.
	    		long pointer = writer.getFilePointer();
	    		writer.setLength(pointer);
	    	} catch (IOException e) {
	    		out.println("Error: IO exception caught while resizing " + targetFile);
	    		e.printStackTrace(out);
	    	}
        } finally {
	    	if (reader != null) {
	    		try {
	    			reader.close();
	    		} catch (IOException e) {
	    			out.println("Error: IO exception caught while closing " + sourceFile);
	    			e.printStackTrace(out);
	    		}
	    		reader = null;
	    	}
	    	if (writer != null) {
	    		try {
	    			writer.close();
	    		} catch (IOException e) {
	    			out.println("Error: IO exception caught while closing " + targetFile);
	    			e.printStackTrace(out);
	    		}
	    		writer = null;
	    	}
    	}
    }

    // NIZipFileTask used to zip backup file background.
    private class NIZipFileTask extends Thread {

    	private File file = null;
    	private boolean deleteOnComplete = false;

    	public NIZipFileTask (File file, boolean deleteOnComplete) {
    		this.file = file;
    		this.deleteOnComplete = deleteOnComplete;
    	}

    	public void run() {
			JarOutputStream jos = null;
			FileInputStream fis = null;
			boolean zipped = false;
			try {

				String datetime = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
						.format(new Date());
				jos = new JarOutputStream(new FileOutputStream(file + ".zip."
						+ datetime));
				fis = new FileInputStream(file);
				byte[] buffer = new byte[4096];
				int size = 0;
				jos.putNextEntry(new ZipEntry(file.getName()));
				while ((size = fis.read(buffer)) > 0) {
					jos.write(buffer, 0, size);
				}

				jos.closeEntry();
				jos.close();
				zipped = true;
			} catch (IOException e) {
				out.println("IOException occurs, unable to zip backup log file.");
			} finally {
				if (jos != null) {
					try {
						jos.close();
					} catch (IOException e1) {
					}
				}
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
					}
				}

				if (deleteOnComplete && zipped) {
					file.delete();
				}
			}
    	}
    }
}
