/*
 * Keeps one appending audit log file, created lazily through a synchronized singleton. Its path
 * comes from a system property or from the first NIFileHandler's directory plus "audit.log".
 * output appends lines and tracks the size in fileSize. Near 60% and 75% of the limit it writes
 * and emails alert entries, and when a line would pass the limit it trims the file first. trim
 * keeps the tail by copying it to the start, and copyTo streams the whole file for the export
 * server. Writing, trimming and copying all lock outputFile, so configure must run first.
 */
package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.logging.Logger;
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

public class NIAuditLogFileHandler 
{
   private static final Logger logger = NILoggerFactory.getLogger(NIAuditLogProcessor.class);
   private static final String FILE_NAME = "audit.log";
	private static final String AUDIT_LOG_PROPERTY = "AuditLogFileProperty";
   /**
    * 50 * 1024 * 1024 = 52,428,800 bytes, the limit that triggers trimming and against which the
    * alert thresholds are computed.
    */
   private static final int DEFAULT_FILE_SIZE = 50 * 1024 * 1024; // 50MB   
	private static final String fileSeparator = "/";
   
   private long maxFileSize = DEFAULT_FILE_SIZE;
   /**
    * Running size estimate: output adds string lengths, and trim re-reads the real length from
    * disk.
    */
   private long fileSize;
   private PrintStream out = null;
   private File outputFile = null;
   /**
    * Volatile because callers check it without holding the lock before calling configure.
    */
   private volatile boolean configured = false;

   private String fullFileName = null;

   private String fileName = FILE_NAME;
	private String filePath;
   /**
    * Static, so the 60% and 75% alerts are sent at most once until the next overflow trim resets
    * them.
    */
   private static boolean alert60FullNotified = false;
   private static boolean alert75FullNotified = false;
	/**
	 * After a trim the file keeps this share of maxFileSize, i.e. 25MB at the default limit.
	 */
	private static final double TRIM_FACTOR = 0.5;
	private NIAuditLogTable auditLogTable = NIAuditLogTable.getInstance();
	
	private static NIAuditLogFileHandler fileHandler = null; 


	public static synchronized NIAuditLogFileHandler getInstance()
	{
		if (fileHandler == null)
		{
			fileHandler = new NIAuditLogFileHandler();
		}
		return fileHandler;
	}

   private NIAuditLogFileHandler()
   {
      setFileName();
   }
   
   /**
    * e.g. "/a/b/x.log" gives fileName "x.log" and filePath "/a/b/". With no "/" the whole value
    * becomes the name and the path is empty.
    */
   private void setFileName()
   {
      fullFileName = System.getProperty(AUDIT_LOG_PROPERTY);
      if (fullFileName != null)
      {
         fileName = 
            fullFileName.substring(fullFileName.lastIndexOf(fileSeparator) + 1);
			filePath = fullFileName.substring(0, fullFileName.lastIndexOf(fileSeparator) + 1);
      }
		else
		{
			// try to find device specific information if command line flag is 
			// missing
			Vector handlers = NIFileHandler.getHandlers();
			// The fallback uses the first registered NIFileHandler's directory with the default
			// name.
			String logHandlerFileName = 
				((NIFileHandler)handlers.elementAt(0)).getFilename();

			filePath = 
				logHandlerFileName.substring(
						0, logHandlerFileName.lastIndexOf(fileSeparator) + 1);

			StringBuffer sb = new StringBuffer(filePath);
			sb.append(fileName);	
			fullFileName = sb.toString();
		}
   }
   
   /**
    * Does nothing once configured or when no file name is known. On failure configured stays
    * false, so the next call tries again.
    */
   private synchronized void configure()
   {
      if (configured || fullFileName == null)
         return;
      try
      {
         outputFile = new File(fullFileName).getAbsoluteFile();
         fileSize = outputFile.length();
         File parent = outputFile.getParentFile();
         if (!parent.exists())
         {
            parent.mkdirs();
         }
         // Append mode keeps existing entries, and writes after a trim go to the new end of the
         // file.
         out = 
            new PrintStream(
               new FileOutputStream(
                  fullFileName, true));
         configured = true;
      } catch (IOException ioe)
      {
         logger.error("Error: IOException when opening " + fullFileName + " for appending");
         logger.throwable(ioe);
         configured = false;
      }
   }
   
   public void trim(boolean force)
   {
      RandomAccessFile logFileReader = null;
      RandomAccessFile logFileWriter = null;
      
		// allocate some fixed buffer
		final int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];

   	if (!configured)
      {
			configure();
      }
      
      synchronized(outputFile)
      {
         fileSize = outputFile.length();
         // bytesToTrim = (size − max) + 0.5·max. At 60MB with a 50MB limit this drops 35MB and
         // keeps 25MB. A forced trim at 20MB gives −5MB, clamped to 0, so nothing is removed.
         if (force || fileSize > maxFileSize)
         {
            logger.debug_general(
               "Trimming file " + fileName + ", size was " +
               Long.toString(fileSize) + " bytes");
         
						// compute how many bytes to eliminate from the beginning of
						// the file so that the file will have "TRIM_FACTOR" percent
						// free space
						long bytesToTrim = Math.max(0L, (long) (
								(fileSize - maxFileSize) + 
								(TRIM_FACTOR * maxFileSize)));
            
            try
            {
               logFileReader = new RandomAccessFile(outputFile, "r");
            } catch (FileNotFoundException e)
            {
               logger.error(
                  "Error: file not found when trying to open " + fileName + " for reading");
               logger.throwable(e);
               return;
            }
            try
            {
               logFileWriter = new RandomAccessFile(outputFile, "rw");
            } catch (FileNotFoundException e)
            {
                logger.error(
                  "Error: file not found when trying to open " + fileName + " for reading");
                logger.error(
                  "Error: this should never happen since we were just able to find it for reading");
                logger.throwable(e);
                try
                {
                  logFileReader.close();
               } catch (IOException e1)
               {
                  logger.error(
                     "Error: exception caught when closing the reader for " + fileName + " while aborting");
                  logger.throwable(e1);
               }
               return;
            }
            try
            {
            	// The tail is copied to the start of the same file; the writer stays at or behind
            	// the reader, so no unread bytes are overwritten.
            	logFileReader.seek(bytesToTrim);
               int bytesRead = logFileReader.read(buffer, 0, bufferSize);
               while (bytesRead > 0)
               {
                  logFileWriter.write(buffer, 0, bytesRead);
                  bytesRead = logFileReader.read(buffer, 0, bufferSize);
               }
            } catch (IOException e)
            {
               logger.error(
                  "Error: IOException while trimming.... file " + fileName + " may be inconsistent");
               logger.throwable(e);
            }
            try
            {
                logFileReader.close();
            } catch (IOException e)
            {
                logger.error(
                "Error: IOException when closing the reader for " + fileName);
                logger.throwable(e);
            }
            try
            {
                // The writer's position is the number of bytes kept; setLength cuts off the old
                // tail after it.
                fileSize=logFileWriter.getFilePointer();
                logFileWriter.setLength(fileSize);
            } catch (IOException e)
            {
                logger.error(
                  "Error: IOException while truncating the file " + fileName);
                logger.throwable(e);
            }
            try
            {
                logFileWriter.close();
            } catch (IOException e)
            {
                logger.error(
                   "Error: IOException when closing the writer for " + fileName);
                logger.throwable(e);
            }
            logFileReader = null;
            logFileWriter = null;
            
         }
         logger.debug_general(
            "Trimming file " + fileName + " completed, size reduced to " 
            +Long.toString(fileSize) + "bytes");
         // The size is re-read from disk so that later increments start from the real length.
         fileSize= outputFile.length();
      }
   }
   
   /**
    * Overflow is checked first: it trims, resets both flags and raises alert 1202. Otherwise, at
    * the default limit, above 39,321,600 bytes alert 1201 fires once, and above 31,457,280 bytes
    * alert 1200 fires once.
    */
   public void output(String s)
   {
	   NIAuditLogEntry alertEntry = null;
      if (!configured)
      {
         configure();
      }
      synchronized(outputFile)
      {
         try
         {
            long stringLength = s.length();
            if (fileSize + stringLength > maxFileSize)
            {
               trim(true);
               // In case that the auditLog file was too big we would like
               // to inform about it only when during the trimm,
               // so reset the flag to allow the alert
               alert60FullNotified = false;
               alert75FullNotified = false;
					alertEntry = 
						createAlertEntry("1202");	
            }
            else if (
               fileSize > (maxFileSize*0.75) && 
                  !alert75FullNotified)
               {
						alertEntry = 
							createAlertEntry(
								"1201");	
                  alert75FullNotified = true;
                  // Also marks the 60% alert as sent, so it does not follow a 75% alert.
                  alert60FullNotified = true;
               } 
               else if (
                  fileSize > (maxFileSize*0.6) && 
                  !alert60FullNotified)
               {
						alertEntry = 
							createAlertEntry(
								"1200");	
                  alert60FullNotified = true;
               }
            // The line is written before its alert entry, and both lengths are added to fileSize.
            out.println(s);
            if (alertEntry != null)
            {
                String alertString = 
					alertEntry.toString();
                out.println(alertString);
                fileSize+=alertString.length();
                sendEmailAlert(alertEntry);
            }
            fileSize+=stringLength;
         }
         catch (Exception e)
         {
            // Errors are logged and not rethrown, so callers never see a failed write.
            logger.throwable(e);
         }
      }
   }
   
	public void output(NIAuditLogEntry logEntry)
	{
		// format the NIAuditLogEntry and output as string
		output(NIAuditLogEntryFormatter.formatEntry(logEntry));
	}
   
   private NIAuditLogEntry createAlertEntry(
		String alertID)
   {
		// create an NIAuditLogEntry for an alert with given type
		NIAuditLogEntryImpl alertEntry = new NIAuditLogEntryImpl();
   	alertEntry.setLogLocation(NIAuditLogUtil.getLogLocation ());
		// The alert's fixed fields come from the audit log table entry for the given ID.
		alertEntry.setStaticFields(auditLogTable.getEntry(alertID));
		return alertEntry;
   }

   private void sendEmailAlert(NIAuditLogEntry alertEntry)
   {
		// send email with the alert text
		NIEmailerClient.getInstance().send(alertEntry.getIDText(), "");
      logger.debug_general("NIAuditLog alert sent: " + alertEntry.getIDText());
   }


	/**
	 * Directory of the audit log; the export server writes its gzip bundle there.
	 */
	String getFilePath()
	{
		return filePath;
	}

   public String getFullFileName()
   {
      return fullFileName;
   }

   public void copyTo(OutputStream os) throws IOException
   {
	   if (!configured)
	   {
		   configure();
	   }
	   // Holding the lock keeps output and trim from changing the file mid-copy.
	   synchronized(outputFile)
	   {
		   FileInputStream in = new FileInputStream(outputFile);
		   try
		   {
			   byte[] buf = new byte[1024];
			   int len;
			   while ((len = in.read(buf)) > 0)
			   {
				   os.write(buf, 0, len);
			   }
		   }
		   finally
		   {
			   in.close();
		   }
	   }
   }
}
