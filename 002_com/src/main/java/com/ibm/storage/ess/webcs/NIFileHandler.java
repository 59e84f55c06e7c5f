package com.ibm.storage.ess.webcs;

import com.ibm.storage.ess.logging.FormattedLogEntry;
import com.ibm.storage.ess.logging.Handler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * The handler for WebCS Application also handles the log file trimming for the
 * main logs.
 */
public class NIFileHandler extends Handler {
	private final static int DEFAULT_LINES = 20000;
	
	private static Vector handlers = new Vector();

	private PrintStream out = null;  
	private boolean configured = false; 
	private String fullFileName = null;
	private String fileName = null; 
	private File outputFile = null;  
	private int maxLineNumber = DEFAULT_LINES;
	private static final int BYTES_PER_LINE = 160;
	private static final double TRIM_FACTOR = 0.1;

	/**
	 * Returns all the handlers that were instantiated
	 * @return handlers all the Handlers 
	 */
	public static Vector getHandlers() {
		return handlers;
	}
	
	/**
	 * Constructs the handler, adding itself to the list of handlers 
	 */
	public NIFileHandler() {
		super();
		handlers.add(this);
	}

	/**
	 * Sets the log file name.
	 * 
	 * @param s
	 *            The fully qualified file name
	 */
	public void setFile(String s) {
		fullFileName = s;
		fileName = s.substring(s.lastIndexOf("/") + 1); 
		if (fileName.equals(""))
			fileName = new String(fullFileName); 
	}

	/**
	 * Trims the log file when it exceeds the maximum number of lines.
	 */
	public synchronized void trim() {
		String currentLine = null; 
		File tempFile = null; 
		OutputStreamWriter fw = null;  
		BufferedWriter tempFileWriter = null; 
		RandomAccessFile logFileAccessor = null; 

		if (!configured) {
			configure(); 
		}
		
		String tempFilePath = fullFileName + ".temp"; 
		long fileSize = outputFile.length() / BYTES_PER_LINE;
		long bytesTrimmed;

		if (fileSize > maxLineNumber) {
			synchronized (outputFile) {

				configured = false; 
				
				bytesTrimmed = 
					(long) (((fileSize - maxLineNumber) + TRIM_FACTOR * 
						maxLineNumber)) * BYTES_PER_LINE;

				try {
					tempFile = new File(tempFilePath);
					tempFile.createNewFile();
					fw = new OutputStreamWriter(new FileOutputStream(tempFilePath),
							"ISO-8859-1");
					tempFileWriter = new BufferedWriter(fw);

					// creates a RandomAccessFile object pointing to the 
					// original log file
					logFileAccessor = new RandomAccessFile(outputFile, "rw");

					// skip to the starting line of trimming
					logFileAccessor.seek(bytesTrimmed);
					logFileAccessor.readLine();

					// copy the rest of the lines into the temp file
					while ((currentLine = logFileAccessor.readLine()) != null) {
						tempFileWriter.write(currentLine);
						tempFileWriter.newLine();
					}

					// finish up all the file operations
					out.flush();
					out.close();
					logFileAccessor.close();
					outputFile.delete();
					tempFileWriter.flush();
					tempFileWriter.close();

					tempFile.renameTo(outputFile);

					// reestablish connections to the log files
					out = new PrintStream(new FileOutputStream(fullFileName,
							true));

				} catch (FileNotFoundException e) {
					// ignore but clean the temp file up
					closeQuietly(logFileAccessor, tempFileWriter);
					if (tempFile.exists())
						tempFile.delete();

				} catch (IOException e) {
					// an I/O error, clean the temp file up
					closeQuietly(logFileAccessor, tempFileWriter);
					if (tempFile.exists())
						tempFile.delete();
				}
				
				configure();
			}
		}	
	}

	private void closeQuietly(RandomAccessFile raf, BufferedWriter bw) {
		try {
			if (raf != null)
				raf.close();
		} catch (IOException e) {
		}
		try {
			if (bw != null)
				bw.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Configures the output streams related with this file.
	 */
	
	private void configure() {
		if (fullFileName == null) {
			return;
		}

		try {
			outputFile = new File(fullFileName).getAbsoluteFile();
			File parent = outputFile.getParentFile();

			// If the parent directory does not exist, create it.
			if (!parent.exists()) {
				parent.mkdirs();
			}

			// Set to append, and not automatically flush standard output streams.
			if (out != null) {
				out.close();
			}
			out = new PrintStream(new FileOutputStream(fullFileName, true));
			configured = true;
		} catch (IOException ioe) {
			configured = false;
		}
		
	}

	/**
	 * @param numberOfLines
	 *            The maximum number of lines kept in the log file
	 */
    public void setMaxlines(String numberOfLines) {
		try {
			maxLineNumber = Integer.parseInt(numberOfLines);
			
			if (maxLineNumber < 0) {
				maxLineNumber = DEFAULT_LINES;
			}
		} catch (NumberFormatException e) {
			maxLineNumber = DEFAULT_LINES;
		}
	}

	/**
	 * @param s
	 *            Writes the given entry to the main log
	 */
	protected synchronized void output(FormattedLogEntry s) {
		if (!configured) {
			configure(); 
		}
		
		synchronized(outputFile) {
			try {
				s.writeEntry(out);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Closes the output stream.
	 */
	protected void stop() {
		if (out != null) {
			out.close(); 
		}
	}

}
