package com.ibm.storage.perfcollectcli;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Static logger writing to standard error, the log file, or both; each call checks
 * Utils.getLogLevel() first and returns false when filtered. The inner filter and comparator need
 * a throwaway Log instance to be created.
 */
public class Log {

	/** date/time formatter for log messages */
	private static final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL);

	/** writer object */
	private static FileWriter writer = null;

	/** unique ID for this log */
	private static long id = -1;

	/** rotated logfile filter */
	private static final RotatedLogFileFilter filter = (new Log()).new RotatedLogFileFilter();

	/** used to sort log files for deletion tracking */
	private static final LogFileComparator comparator = (new Log()).new LogFileComparator();

	/** log destination constants */
	private static final int LOG = 1; // log file only
	/**
	 * Bit flags: pass STDERR | LOG to write to both destinations.
	 */
	private static final int STDERR = 2; // stderr only
	/**
	 * Matches a bracketed alphanumeric key directly followed by a non-space character, e.g.
	 * "[E12]Text".
	 */
	private static final String KEY_REGEX = "^\\[\\p{Alnum}+?\\]\\S.+$";

	/**
	 * No-arg constructor.
	 * Private constructor.
	 */
	private Log() {
		;
	}

	/**
	 * Log info message.
	 * No parameters.
	 * 
	 * @param code
	 *            error message code
	 * 
	 * @return true if info is logged
	 */
	public static boolean info(String code) {
		if (Utils.getLogLevel() < Globals.LOG_INFO) {
			return false;
		}
		String msg = Utils.getErrorMessage(code);
		write(msg, STDERR | LOG);
		return true;
	}

	/**
	 * Log info message.
	 * Array of parameter objects.
	 * 
	 * @param objs
	 *            message arguments
	 * @param code
	 *            error message code
	 */
	public static boolean info(String code, Object[] objs) {
		if (Utils.getLogLevel() < Globals.LOG_INFO) {
			return false;
		}
		String msg = Utils.getErrorMessage(code);
		if (objs != null) {
			msg = MessageFormat.format(msg, objs);
		}
		write(msg, STDERR | LOG);
		return true;
	}

	/**
	 * Log warn message.
	 * No parameters.
	 * 
	 * @param code
	 *            error message code
	 */
	public static boolean warn(String code) {
		if (Utils.getLogLevel() < Globals.LOG_WARN) {
			return false;
		}
		String msg = Utils.getErrorMessage(code);
		write(msg, STDERR | LOG);
		return true;
	}

	/**
	 * Log warn message.
	 * Array of parameter objects.
	 * 
	 * @param objs
	 *            message arguments
	 * @param code
	 *            error message code
	 */
	public static boolean warn(String code, Object[] objs) {
		if (Utils.getLogLevel() < Globals.LOG_WARN) {
			return false;
		}
		String msg = Utils.getErrorMessage(code);
		if (objs != null) {
			msg = MessageFormat.format(msg, objs);
		}
		write(msg, STDERR | LOG);
		return true;
	}

	/**
	 * Log error message.
	 * 
	 * @param code
	 *            error message code
	 * @param t
	 *            exception
	 * @param stderr
	 *            <code>true</code> if the error is written to the standard error
	 */
	public static boolean error(String code, Throwable t, boolean stderr) {
		if (Utils.getLogLevel() < Globals.LOG_ERROR) {
			return false;
		}
		// check if there is an error message code
		if (code == null) {
			// Falls back to the generic code when none is given.
			code = "common.99";
		}
		// gather error message and params
		String error_msg = Utils.getErrorMessage(code);
		// Built from the unformatted message; parameters are listed separately below, while only
		// the stderr text gets them substituted.
		StringBuffer log_msg = new StringBuffer(error_msg);

		// if no exception was given, write the error to the log
		if (t == null) {
			if (stderr) {
				write(error_msg, STDERR | LOG);
				
			} else {
				write(error_msg, LOG);
			}
			return true;
		}

		// otherwise, log information about the exception
		String exception_classname = t.getClass().toString();
		log_msg.append(Globals.NEWLINE + exception_classname);
		String exception_message = t.getMessage();
		if (exception_message != null) {
			log_msg.append(Globals.NEWLINE + exception_message);
		}

		// process input parameters (if there are any)
		CLIException clie = null;
		if (t instanceof CLIException) {
			clie = (CLIException) t;
		}
		if (clie != null) {
			Object[] params = clie.getParams();
			if (params != null) {
				error_msg = MessageFormat.format(error_msg, params);
				log_msg.append(Globals.NEWLINE + "Parameters: ");

				for (int i = 0; i < params.length; i++) {
					if (params[i] != null) {
						log_msg.append("[" + params[i].toString() + "]");
					} else {
						log_msg.append("[null]");
					}
				}
			}
		}

		// process stack trace
		Object[] primary = t.getStackTrace();
		for (int i = 0; i < primary.length; i++) {
			log_msg.append(Globals.NEWLINE + primary[i].toString());
		}

		// process nested exception (if there is one)
		Throwable nested = null;
		// Only one level of nesting is logged: the cause of an UndeclaredThrowableException, or a
		// CLIException's nested exception.
		if (t instanceof UndeclaredThrowableException) {
			nested = t.getCause();
		} else if (clie != null) {
			nested = clie.getNestedException();
		}
		if (nested != null) {
			log_msg.append(Globals.NEWLINE + "Nested Exception:");
			String nested_classname = nested.getClass().toString();
			log_msg.append(Globals.NEWLINE + "\t" + nested_classname);
			String nested_message = nested.getMessage();
			if (nested_message != null) {
				log_msg.append(Globals.NEWLINE + "\t" + nested_message);
			}
			Object[] trace = nested.getStackTrace();
			for (int i = 0; i < trace.length; i++) {
				log_msg.append(Globals.NEWLINE + "\t" + trace[i].toString());
			}
		}

		// write out the error
		if (stderr) {
			// Stderr gets only the short formatted message; class names, parameters and stack
			// traces go to the log file alone.
			write(error_msg, STDERR);
		}
		write(log_msg.toString().trim(), LOG);

		return true;
	}

	/**
	 * Write debug message info. No parameters and no code.
	 * 
	 * @param msg
	 *            message text
	 * 
	 * @return true if output written
	 */
	public static boolean debug(String msg) {
		if (Utils.getLogLevel() < Globals.LOG_DEBUG) {
			return false;
		}
		write(msg, LOG);
		return true;
	}

	/**
	 * Write the given message to the specified destinations.
	 * 
	 * @param msg
	 *            message to write
	 * @param destinations
	 *            output destinations (STDERR or LOG)
	 */
	private static void write(String msg, int destinations) {
		String timestamp = format.format(new Date());

		// log to stderr
		if ((destinations & STDERR) == STDERR) {
			// add a space after the error code, only to the stderr message
			if (msg.matches(KEY_REGEX)) {
				int brace_index = msg.indexOf("]");
				msg = msg.substring(0, brace_index + 1) + " " + msg.substring(brace_index + 1);
			}
			System.err.println("[" + timestamp + "] " + msg);
		}

		// log to file
		// message format: [timestamp][id] message
		if ((destinations & LOG) == LOG) {
			// Rotation runs before the writer is opened; it closes the writer when renaming, so
			// the next write reopens a fresh file at the original path.
			rotate();
			if (id == -1) {
				// Set once, on the first file write, from the current time in milliseconds; every
				// line from this process carries the same id.
				id = (new Date()).getTime();
			}
			
			String log_msg = "[" + timestamp + "]" + "[" + id + "] " + msg;
			try {
				File f = new File(Globals.LOGFILE);
				if (writer == null) {
					File directory = f.getParentFile();
					if (directory != null) {
						directory.mkdirs();
					}
					writer = new FileWriter(Globals.LOGFILE, true);
				}
				writer.write(log_msg + Globals.NEWLINE);
				// Flushed per line: the writer is only closed on rotation, and rotate measures the
				// file on disk.
				writer.flush();
				
				
				if (Utils.isNIX()) {
					// Restricts the log file to its owner on Unix-like systems; this runs after
					// every write.
					Runtime.getRuntime().exec(new String[] { "chmod", "600", f.getAbsolutePath() });
				}
				
					
			} catch (IOException e) {
				System.err.println(e);
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException ce) {
						// ignore, the writer is discarded below
					}
				}
				writer = null; // assume an error occurred, set to null to force
				// re-initialization
			}
		}
		return;
	}

	/**
	 * Performs a log file rotation. If the current log file hasn't exceeded the
	 * logfile_maxsize, then do nothing. Otherwise, remove old log files and
	 * rename the current one.
	 * 
	 */
	private static void rotate() {
		// get the current maximum size
		long max_size = Globals.LOGFILE_MAXSIZE_DEFAULT;
		int max_files = Globals.LOGFILE_MAXFILES_DEFAULT;
		try {
			String s_max_size = Utils.getAppProperty(Globals.LOGFILE_MAXSIZE);
			if (s_max_size != null) {
				max_size = Long.parseLong(s_max_size);
			}
			String s_max_files = Utils.getAppProperty(Globals.LOGFILE_MAXFILES);
			if (s_max_files != null) {
				max_files = Integer.parseInt(s_max_files);
			}
		} catch (FileNotFoundException e) {
			// keep the defaults
		} catch (IOException e) {
			// keep the defaults
		} catch (NumberFormatException e) {
			// keep the defaults
		}

		// has the current log file exceed max_size?
		File logfile = new File(Globals.LOGFILE);
		// max_size is in Kb; e.g. 10240 rotates once the file exceeds 10,240,000 bytes. A missing
		// file has length 0 and is not rotated.
		if (logfile.length() <= max_size * 1000) {
			return;
		}

		// get the log files directory
		File directory = logfile.getParentFile();
		if (directory == null) {
			directory = new File(".");
		}
		if (!directory.isDirectory()) {
			// directory doesn't exist or isn't a directory, do nothing
			return;
		}

		// get the list of log files
		File[] log_files = directory.listFiles(filter);
		Vector files = new Vector(log_files.length);
		for (int i = 0; i < log_files.length; i++) {
			files.add(log_files[i]);
		}

		// check if there are more files than the max allowed
		int to_delete = files.size() - max_files + 1;

		// if there are more files to delete, remove the oldest ones
		Collections.sort(files, comparator);
		// to_delete leaves room for the file about to be renamed: 5 rotated files with max_files 5
		// gives 1; zero or negative deletes nothing.
		Vector saved_files = new Vector();
		for (int i = 0; i < to_delete && !files.isEmpty(); i++) {
			File f = (File) files.remove(0);
			if (!f.delete()) {
				// we failed to delete the file...so add it to the set of files
				// that weren't deleted so that we don't have to do this
				// computation again (since there will be at least one log file
				// that exists)
				saved_files.add(f);
				// Retries the slot with the next-oldest file; the loop still ends once the list is
				// empty.
				i--;
			}
		}

		// re-add files we failed to delete
		files.addAll(saved_files);

		// load list of suffixes
		Integer oldest_suffix = null;
		Hashtable suffixes = new Hashtable(files.size());
		for (int i = 0; i < files.size(); i++) {
			File file = (File) files.elementAt(i);
			String filename = file.getName();
			int dot_index = filename.lastIndexOf('.');
			if (dot_index != -1) {
				String suffix = filename.substring(dot_index + 1);
				try {
					Integer value = Integer.valueOf(suffix);

					// save off the first processed suffix; this effectively
					// saves off the oldest file (this is because the file list
					// is ordered by date modified).
					if (oldest_suffix == null) {
						oldest_suffix = value;
					}

					suffixes.put(value, Globals.EMPTY);
				} catch (NumberFormatException e) {
					// filter removed all but integers, NFE couldn't happen
				}
			}
		}

		// ensure oldest_suffix is set
		if (oldest_suffix == null) {
			oldest_suffix = new Integer(0);
		}

		// find the next log file suffix to use
		int available_suffix = oldest_suffix.intValue();
		// Takes the lowest unused suffix in 0..max_files; only if all are taken is the oldest
		// file's suffix reused.
		for (int i = 0; i <= max_files; i++) {
			if (!suffixes.containsKey(new Integer(i))) {
				available_suffix = i;
				break;
			}
		}

		// rename file, close output stream as needed
		try {
			if (writer != null) {
				writer.close();
				writer = null;
			}
			logfile.renameTo(new File(Globals.LOGFILE + "." + available_suffix));
		} catch (IOException e) {
			System.err.println(e);
		}
	}

	/**
	 * Class to check if a file is a rotated log file.
	 */
	private class RotatedLogFileFilter implements FileFilter {

		/**
		 * Constructor. No-arg.
		 */
		public RotatedLogFileFilter() {
			;
		}

		/**
		 * Check pathname for a match.
		 * 
		 * @param pathname
		 *            filename to check
		 * 
		 * @return true if matches
		 */
		public boolean accept(File pathname) {
			// Accepts names starting with the log file name and ending in a dot plus a
			// non-negative integer; the live file fails because its last suffix is "log".
			String filename = pathname.getName();
			String log_filename = new File(Globals.LOGFILE).getName();
			if (filename != null && filename.startsWith(log_filename)) {
				int dot_index = filename.lastIndexOf('.');
				if (dot_index == -1) {
					return false;
				}
				String suffix = filename.substring(dot_index + 1);
				try {
					if (Integer.parseInt(suffix) >= 0) {
						return true;
					}
					return false;
				} catch (NumberFormatException e) {
					return false;
				}
			}
			return false;
		}
	}

	/**
	 * Log file date modified comparator class.
	 * 
	 */
	private class LogFileComparator implements Comparator {

		/**
		 * No-arg constructor.
		 * 
		 * Log file date modified comparison.
		 */
		public LogFileComparator() {
			;
		}

		/**
		 * Compare the two files.
		 * 
		 * @param o1
		 *            first file
		 * @param o2
		 *            second file
		 * 
		 * @return -1 if the first one comes before the second, 0 if they are the
		 *         same, and 1 if the first comes after
		 */
		public int compare(Object o1, Object o2) {
			// Orders by last-modified time, oldest first; rotate relies on this to delete the
			// oldest files.
			File f1 = (File) o1;
			long f1_modified = f1.lastModified();
			File f2 = (File) o2;
			long f2_modified = f2.lastModified();
			if (f1_modified < f2_modified) {
				return -1;
			}
			if (f1_modified == f2_modified) {
				return 0;
			}
			return 1;
		}
	}
}
