package com.ibm.storage.ess.et.sldt.cli.util;

import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * 
 * This utils class provides all util methods needed for the project.
 * 
 */
public class Utils {
	private static Logger logger =
			SLDTUtilityLogger.getLogger(Utils.class.getName());

	/**
	 * Adds a timestamp and version header line. The writer is flushed but not closed, so the
	 * underlying stream stays usable.
	 */
	public static void printOnConsole(PrintWriter writer, String message) {
		String version = getVersion();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strDF = df.format(new Date());
		writer.println("Date/Time: " + strDF + " IBM HMTU Version: " + version);
		writer.println(message);
		writer.flush();
	}

	public static void printOnConsole(String message) {
		PrintWriter pw = new PrintWriter(System.out);
		pw.println(message);
		pw.flush();
	}

	public static void printSucOnConsole(String message) {
		PrintWriter pw = new PrintWriter(System.out);
		printOnConsole(pw, message);
	}

	public static void printErrOnConsole(String message) {
		PrintWriter pw = new PrintWriter(System.err);
		printOnConsole(pw, message);
	}

	public static void printWarnOnConsole(String message) {
		printOnConsole(message);
	}

	/**
	 * Print the prefix which is displayed in front of command line prompt.
	 */
	public static void printPrefix() {
		PrintWriter pw = new PrintWriter(System.out);
		pw.print("hmtu>");
		pw.flush();
	}

	/**
	 * Receive a key and return corresponding message in message resource.
	 * 
	 * @param key
	 * @return
	 */
	public static String getMessage(String key) {
		ResourceBundle bundle = ResourceBundleFactory.getInstance();
		String message = "";
		if (bundle != null) {
			// An unknown key makes getString throw MissingResourceException rather than return an
			// empty string.
			message = bundle.getString(key);
		}
		return message;

	}

	/**
	 * similar to getMessage(String key), but it formats the string with the
	 * arguments.
	 * 
	 * @param key
	 * @param params
	 * @return
	 */
	public static String getMessage(String key, String[] params) {
		String message = getMessage(key);
		// An empty message is returned unformatted. Otherwise {0}-style placeholders are filled,
		// so "Device {0} added" with "X" gives "Device X added", and single quotes act as
		// MessageFormat quoting.
		if (!"".equals(message)) {
			MessageFormat form = new MessageFormat(message);
			message = form.format(params);
		}

		return message;
	}

	/**
	 * Account for a single parameter case
	 * 
	 * @param key
	 * @param params
	 * @return
	 */
	public static String getMessage(String key, String params) {
		return getMessage(key, new String[] { params });
	}

	/**
	 * Joins the elements of the specified array into a single string containing
	 * a list of elements separated by a given delimiter.
	 * 
	 * @param array
	 * @param separator
	 * @param startIndex
	 * @param endIndex
	 * @return
	 */
	public static String stringJoin(Object[] array, String separator,
			int startIndex, int endIndex) {
		if (array == null) {
			return null;
		} else {
			if (separator == null) {
				separator = "";
			}

			// endIndex is exclusive. With {a, null, c}, "," and range 0 to 3 the result is "a,,c".
			// A null element adds nothing, but its separator stays.
			int noOfItems = endIndex - startIndex;
			if (noOfItems <= 0) {
				return "";
			} else {
				StringBuilder buf = new StringBuilder(noOfItems * 16);
				for (int i = startIndex; i < endIndex; i++) {
					if (i > startIndex) {
						buf.append(separator);
					}

					if (array[i] != null) {
						buf.append(array[i]);
					}
				}

				return buf.toString();
			}
		}
	}

	/**
	 * get the version of the build.
	 * 
	 * @return
	 */
	public static String getVersion() {
		// This value is returned when the version bundle or its VRMF key cannot be read.
		String version = "0.0.0.0";
		try {
			ResourceBundle rb =
					ResourceBundle
							.getBundle("com/ibm/storage/ess/et/sldt/cli/version");
			version = rb.getString("VRMF");
		} catch (Exception e) {
			logger.error(e);
		}
		return version;
	}

	/**
	 * Checking the format of storage facility image.
	 * 
	 * @param txtSFI
	 * @return
	 */
	public static boolean checkSFIFormat(String txtSFI) {
		// Expects the form m.t-s, with exactly one dot and one dash after it and a serial of at
		// least two characters. Any tokenizing or substring failure, including null input, ends in
		// false.
		boolean valid = true;
		
		if (txtSFI == null) {
			valid = false;
		}

		try {
			StringTokenizer token1 = new StringTokenizer(txtSFI, ".");

			if (token1.countTokens() != 2
					|| txtSFI.indexOf('.') != txtSFI.lastIndexOf('.'))
				valid = false;

			String m = token1.nextToken();
			String ts = token1.nextToken();

			StringTokenizer token2 = new StringTokenizer(ts, "-");
			
			if (token2.countTokens() != 2
					|| ts.indexOf('-') != ts.lastIndexOf('-'))
				valid = false;

			String t = token2.nextToken();
			String s = token2.nextToken();

			String[] stringArray = new String[] { m, t, s };
			String productFamily = stringArray[2].substring(0, 2);
			String type = stringArray[1];
			String machineSeriesNumber = stringArray[2].substring(2);

		} catch (RuntimeException e) {

			valid = false;

		}
		return valid;
	}
}
