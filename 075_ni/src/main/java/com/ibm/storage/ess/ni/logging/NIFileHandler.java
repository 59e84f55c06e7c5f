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
 * Log handler writing one file. It is kept under maxFileSize by logrotate when a config file is
 * set, otherwise by trimming old data in place or by swapping the file out.
 */
public class NIFileHandler extends Handler
{
	
  private static final int DEFAULT_SIZE = 1024 * 1024 * 3; // 3MB
  private static final String TAG_UNIQUE = "%u";

  /** 
   * The current maximum log file size.
   */
  protected long maxFileSize = DEFAULT_SIZE;
  private static final String ROTATE_COMMAND = "/usr/sbin/logrotate";
  /**
   * Size of the current log file
   */
  protected long fileSize;

  /**
   * Every instance registers itself here on construction; nothing in this class removes one.
   */
  private static Vector handlers = new Vector();

  protected PrintStream out = null;
  protected boolean configured = false;
  protected String fullFileName = null;
  private String fileName = null;
  protected File outputFile = null;
  private final Object outputLock = new Object();
  private String lockFile = null;
  private FileOutputStream fosLock = null; // Currently, this is simply used to hold a lock on the binary file so
                                           // that other processes will not be able to obtain it.
  private String configFile = null;
  private static final double TRIM_FACTOR = 0.10;

  private static final String OS_OPENVMS = "OPENVMS";
  private static final String OS_390 = "OS/390";
  private static final String OS_ZOS = "z/OS";
  private static final String SWAP_TRIM_PROPERTY = "SwapTrimming";

  private boolean swapTrimming = false; // trimming technique intended to run properly on
                                        // file systems including OpenVMS where files cannot be renamed while open

  private static final int TRIM_BUFFER_SIZE = 1024;

  public static Vector getHandlers() { return handlers; }
  public NIFileHandler()
  {
    super();
    handlers.add(this);
  }

  // Set the name of this log file, prefixed by the configured log directory if any
  public void setFile(String name)
  {
      StringBuffer sb = new StringBuffer();
      String dir = System.getProperty("com.ibm.storage.ess.ni.logging.LogDir");
      if (dir != null)
      {
          // we have been given a directory location. If the directory string ends with a double quote and starts with a double quote and a character, the double quotes must be stripped.
          if (dir.endsWith("\""))
          {
              // Quoted form: the first two characters and the closing quote are dropped, and each
              // doubled backslash becomes one slash. Otherwise each single backslash does. E.g.
              // C:\logs becomes C:/logs/.
              sb.append(dir.substring(2, dir.length()-1)
                      .replaceAll("\\\\\\\\", "/"));
          }
          else{
              sb.append(dir.replaceAll("\\\\", "/"));
          }
          if (!sb.toString().endsWith("/"))
          {
              sb.append("/");
          }
      }
      sb.append(name);
      fullFileName = sb.toString();
      int unique = fullFileName.indexOf(TAG_UNIQUE);
      if (unique != -1){
          // %u is replaced by the first number whose lock file this process can lock.
          fullFileName = fullFileName.replaceAll(TAG_UNIQUE, "" + getUniqueNumber(fullFileName));
      }
          // Taken from the path before %u substitution, so it still holds the tag. It is used only
          // in messages.
          fileName = sb.toString().substring(sb.toString().lastIndexOf("/")+1);
          if ("".equals(fileName)){
              System.out.println("==> fileName = null string");
              fileName = new String(fullFileName);
          }
  }

  /**
   * Attempt to determine the next unique number to use for creating uniquely named log files for this
   * process. This is applicable to cases where more than one process on the same machine will be writing
   * to the same log files simultaneously. This will ensure that each process uses a unique set of log 
   * files (as long as the %u tag is in one of the log file names). 
   */
  private int getUniqueNumber(String filename){
      // Numbers are tried from 0 upwards. If the lock file cannot be created or opened, the
      // current number is returned without a lock held.
      int uniqueNumber = 0;
      while (true){
          lockFile = filename.replaceAll(TAG_UNIQUE, "" + uniqueNumber) + ".lck";
          File file = new File(lockFile);
          if (!file.exists()){
              File parent = file.getParentFile();
              if (parent != null && !parent.exists()){
                  parent.mkdirs();
              }
              try {
                  file.createNewFile();
              } catch (IOException ioe){
                  System.out.println("Unable to create lock file " + lockFile);
                  return uniqueNumber;
              }
          }
          
          try {
              // Remember...the intent here is to lock the file so that other processes will not
              // grab it. We simply want to hold it open until shutdown.
              fosLock = new FileOutputStream(lockFile);
              FileLock lock = null;
              try {
                  lock = fosLock.getChannel().tryLock();
              } catch (OverlappingFileLockException oe){
                  // Already locked by another handler in this process.
              }
              // tryLock returns null while another process holds the lock, so the next number is
              // tried.
              if (lock != null){
                  // assume success...
                  return uniqueNumber;
              }
              try {
                  fosLock.close();
              } catch (IOException ioexc){
                  // ignore
              } finally {
                  fosLock = null;
              }
          } catch (FileNotFoundException fnfe){
              System.out.println("Unable to create output stream for file " + lockFile);
              return uniqueNumber;
          } catch (IOException ioe){
              System.out.println("Unable to acquire file lock upon " + lockFile);
              return uniqueNumber;
          }
          uniqueNumber++;
      }
  }

  public void trim(){
    trim(false);
  }

private void writeTime(){
        out.print("[" + Calendar.getInstance().getTime() + "]");
}
  public void trim(boolean force)
  {
    // trim the oldest data so the file ends up 10% below the maximum size

    if (!configured) configure();

    if (swapTrimming) // e.g. OpenVMS, OS/390, z/OS
	{
		trimOpenVMS(force);
	}
	else
	{
		synchronized(outputLock)
		{
	      fileSize = outputFile.length();
		  if ( force || fileSize > maxFileSize )
		  {
			 writeTime();
			 fileSize = outputFile.length();
		     out.println("Trimming file " + fileName + ", size was " + fileSize + " bytes");
			 // Trims down to 90% of the maximum. E.g. with a max of 3,145,728 and a size of
			 // 3,500,000, the 354,272 bytes over plus 314,572 give 668,844 bytes removed, leaving
			 // 2,831,156.
			 long bytesToTrim = (long)((fileSize - maxFileSize) + (TRIM_FACTOR * maxFileSize));
			 // Source and target are the same file. The reader stays bytesToTrim ahead of the
			 // writer, so the kept data shifts to the start and the tail is truncated. Because out
			 // appends, later writes land at the new end.
			 transfer(outputFile.getPath(), outputFile.getPath(), bytesToTrim, true);
			 writeTime();
			 fileSize = outputFile.length();
			 out.println("Trimming file " + fileName + " completed, size reduced to " + fileSize + "bytes");
		  }

		}
	}
  }
  	
  public void rotate()
  {
       if (!configured)
    {
        configure();
    }
	String[] ROTATE_COMMAND_ARGS = {"-f",  configFile};
	// Runs logrotate -f with configFile. A non-zero exit leaves outputFile unchanged.
	int rotateResult = NIProcessUtil.runAndGetExitCode(ROTATE_COMMAND,ROTATE_COMMAND_ARGS , null, null);
	
	if (rotateResult != 0){
		System.err.println("Failed to rotate " + fileName + " file ");
		System.err.println("Args:  "+configFile+" maxSize = "+maxFileSize+"return code: "+rotateResult);
		return;
	}
	// logrotate has moved the old file, so the path is resolved again and its size reread.
	outputFile = new File(fullFileName).getAbsoluteFile();
	fileSize = outputFile.length();
	
  }
  public void setConf(String conf){
	  configFile = conf;
  }
  
  /**
   * trimOpenVMS trims the file by creating a fresh new file to replace
   * the current file. The previous file is backed up (to .bk) and then
   * zipped in a separate thread.
   * 
   * This method is used as an alternative when trimming a log file on an OS
   * or file system that has restrictions on renaming open files such as OpenVMS,
   * OS/390, z/OS.
   * 
   * @param force - if true, perform the trimming operation even if the size of the
   *	current file does not exceed the desired max
   *
   */
  public void trimOpenVMS(boolean force){

	fileSize = outputFile.length();
  	if (force || (fileSize > maxFileSize))
	{
	    synchronized(outputLock)
	    {
		// To trim, we close out the current file and move it to a .bk file, then open
		// a fresh new file.

		out.close();
		// This local shadows the fileName field and holds the full path.
		String fileName = outputFile.getPath();
		// rename the output file to be a backup file
		File backupFile = new File(fileName + ".bk");
		outputFile.renameTo(backupFile);
		//make a zip file from this backup and remove the backup
		new NIZipFileTask(backupFile, true).start();

		//now create a fresh new output file
		outputFile = new File(fileName);
		try
		{
		    out = new PrintStream(new FileOutputStream(outputFile, true));
		}
		catch(IOException e)
		{
		    // If the new file cannot be opened, configured is cleared so the next output calls
		    // configure() again.
		    configured = false;
		}
	    }

	}
	fileSize = outputFile.length();
  }

  protected void configure()
  {
		if (fullFileName == null)
		{
	      return;
		}
		String os = System.getProperty("os.name");
		// OpenVMS matches anywhere in the name, ignoring case. OS/390 and z/OS match only as a
		// case-sensitive prefix.
		if (os != null &&
		   (os.toUpperCase().indexOf(OS_OPENVMS) != -1 ||
			os.startsWith(OS_390) ||
			os.startsWith(OS_ZOS)))
		{
			swapTrimming = true;
		}

		// if we have a system property that indicates the swapTrimming strategy
		// override what we decided above.
		String swapFlag = System.getProperty(SWAP_TRIM_PROPERTY);
		// Only "true" or "false", in any case, override the OS choice; other values are ignored.
		if (swapFlag != null)
		{
			if (swapFlag.equalsIgnoreCase("true"))
			{
				swapTrimming = true;
			}
			else if (swapFlag.equalsIgnoreCase("false"))
			{
				swapTrimming = false;
			}
		}

		if (swapTrimming)
		{
			// for those platforms who prefer the swapping strategy, trim maintenance
			// must be initiated.
			NIFileMaintenanceThread.start();
		}
		try 
		{
	  		outputFile = new File(fullFileName).getAbsoluteFile();
        	      fileSize = outputFile.length();

	      		File parent = outputFile.getParentFile();
	      		if (!parent.exists())
		      		parent.mkdirs();			
          		// Opened in append mode, so existing content is kept and writes after an in-place
          		// trim continue at the new end. fileSize starts from the existing length.
          		out = new PrintStream(new FileOutputStream(fullFileName, true));
	          	configured = true;
		} 
		catch (IOException ioe) 
		{
          		configured = false;
		}
	}

  /**
   * Line limits are not supported; the value is ignored.
   */
  public void setMaxlines(String numberOfLines)
  {  }
  
  public void setMaxsize(String maxSize)
  {
      try {
          // The value is in kilobytes. A negative or non-numeric value gives the 3 MB default, and
          // zero gives a limit of 0. E.g. "1024" becomes 1,048,576 bytes.
          int maxKB = Integer.parseInt(maxSize);
          if (maxKB < 0){
              maxFileSize = DEFAULT_SIZE;
          } else {
              // Widened to long before multiplying, so large KB counts don't overflow int.
              maxFileSize = ((long)maxKB) * 1024;
          }

      } catch (NumberFormatException nfe){
          maxFileSize = DEFAULT_SIZE;
      }
  }

   /**
    * Formatting done elsewhere
    */
  protected void output(FormattedLogEntry entry)
  {
      long logEntrySize = 0;
      if (!configured)
      {
          configure();
      }

      synchronized (outputLock)
      {
          try
          {
              // Trim the size BEFORE we write the entry. The current way doesn't
              // allow better control over the amount trimmed; the next entry may
              // be huge.
              logEntrySize = ((NIStringFormattedLogEntry)entry).getSize();
              // fileSize is a running total kept in memory, not re-read from disk on each write.
              if (fileSize + logEntrySize > maxFileSize)
              {
                  if (configFile != null) {
                      // out is closed before logrotate runs and reopened on the current outputFile
                      // afterwards, even when rotation failed.
                      out.close();
                      rotate();
                      try {
                        out = new PrintStream(new FileOutputStream(outputFile, true));
                      } catch (IOException e) {
                        configured = false;
                      }
                  }else {
                      trim(true);
                  }
              }          
              entry.writeEntry(out);
          }
          catch (Exception e)
          {
              if (out != null) out.close();
              configure();  // don't really care about the "exception" if there is one, just set up for writing again.
          }
          finally {
              // Added even when the write failed. It stays 0 only if getSize was never reached.
              fileSize += logEntrySize;
          }
      }
  }

  protected void stop()
  {
      if (out != null)
      {
          out.close();
      }

      // Upon shutdown, all active locks must be freed and associated files closed.
      if (fosLock != null){
          try {
              // Closing the stream releases the file lock. The lock file is then deleted so its
              // number can be taken again.
              fosLock.close();
          } catch (IOException ioe){
              System.out.println("Unable to close stream and free locks on " + lockFile);
          } finally {
        	  File file = new File(lockFile);
              file.delete();
              fosLock = null;                                      
          }
      }
  }
       
  public String getFilename()
  { return fullFileName; }

  protected void freeze(double percent)
  {
      // Fractions outside 0..1 are ignored.
      if (percent < 0.00 || percent > 1.00)
      {
          return;
      }
      if (!configured)
      {
          return;
      }

      synchronized (outputLock)
      {
          String sourceFile = outputFile + "";
          String targetFile = outputFile + ".freeze";

          // Keeps the newest part of the file. E.g. 1,000,000 bytes at 0.25 starts copying at
          // 750,000, so 250,000 bytes go to .freeze, which is then zipped and deleted. The log
          // itself is unchanged.
          long bytesToSeek = (long) (outputFile.length() * (1.00 - percent));
          transfer(sourceFile, targetFile, bytesToSeek, false);

          NIZipFileTask task = new NIZipFileTask(new File(targetFile), true);
          task.start();
      }
}

	/*
	 * This method transfers from a source file to a target file
	 * @param sourceFile - must exist
	 * @param targetFile - may or may not exist, in which case it is created
	 * @param bytesToSeek - the offset from the start of the source file at which 
	 *                      to begin transferring bytes to the target file	
	 * @param resizeTargetOnComplete - when this parameter is TRUE, an attempt to resize the target
	 *				     file will be made such that all bytes after the end of the
	 *                   copied section are removed.
	 */
	private void transfer(String sourceFile, String targetFile, long bytesToSeek, boolean resizeTargetOnComplete)
	{
          RandomAccessFile reader = null;
	  RandomAccessFile writer = null;
	  // Errors are reported on the log stream itself.
	  byte[] buffer = new byte[TRIM_BUFFER_SIZE];

	  int size = 0;
	  try
	  {
	  	try
		{
		    reader = new RandomAccessFile(sourceFile, "r");
		}
		catch(FileNotFoundException e)
		{
		    out.println("Error: file not found when trying to open " + sourceFile + " for reading");
		    e.printStackTrace(out);
		    return;
		}

	  	try
		{
		    writer = new RandomAccessFile(targetFile, "rw");
		}
		catch(FileNotFoundException e)
		{
		    out.println("Error: file not found when trying to open " + targetFile + " for writing");
		    e.printStackTrace(out);
		    return;
		}

		try
		{
		    reader.seek(bytesToSeek);
		    while ((size = reader.read(buffer)) > 0)
		    {
			writer.write(buffer, 0, size);
		    }
                }
		catch(IOException e)
		{
		    out.println("Error: IO exception caught while transfering data");
		    e.printStackTrace(out);
		    return;
		}

		// Without truncation, an existing target keeps any bytes past the copied section.
		if (!resizeTargetOnComplete)
			return;
		// truncate the file.
		try
		{
		    long pointer = writer.getFilePointer();
		    writer.setLength(pointer);
	  	}
		catch(IOException e)
		{
		    out.println("Error: IO exception caught while resizing " + targetFile);
		    e.printStackTrace(out);
		}
	}
	finally
	{
            if (reader != null)
            {
		try
		{
			reader.close();
		}
		catch(IOException e)
		{
			out.println("Error: IO exception caught while closing " + sourceFile);
			e.printStackTrace(out);
		}
		reader = null;
	    }
	    if (writer != null)
            {
		try
                {
			writer.close();
		}
		catch(IOException e)
		{
		    out.println("Error: IO exception caught while closing " + targetFile);
		    e.printStackTrace(out);
		}
		writer = null;
	    }
	}
    }


    private class NIZipFileTask extends Thread
    {
        private File file;
        private boolean deleteOnComplete;

        public NIZipFileTask(File file, boolean deleteOnComplete)
        {
            this.file = file;
            this.deleteOnComplete = deleteOnComplete;
        }

        @Override
        public void run()
        {

            JarOutputStream jos = null;
            FileInputStream fis = null;
            boolean zipped = false;
            try
            {
            	String datetime;
            	SimpleDateFormat sdf; 
            	sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            	datetime = sdf.format(new Date());

            	jos =  new JarOutputStream(new FileOutputStream(file + ".zip."+datetime));
                fis = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                ZipEntry zipEntry = new ZipEntry(file.getName());
                jos.putNextEntry(zipEntry);
                int size;
                while ((size = fis.read(buffer)) > 0)
                {
                    jos.write(buffer, 0, size);
                }
                jos.closeEntry();
                jos.close();
                zipped = true;
            }
            catch (IOException e)
            {
                // out here is the handler's current stream.
                out.println("IOException occurs, unable to zip backup log file.");
            }
            finally
            {
                if (jos != null)
                {
                    try
                    {
                        jos.close();
                    } catch (IOException e)
                    {
                        // ignore
                    }
                }

                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    } catch (IOException e)
                    {
                        // ignore
                    }
                }

                // Runs in finally; the source is deleted only when zipping succeeded.
                if (deleteOnComplete && zipped)
                {
                    file.delete();
                }
            }
        }

    }

}
