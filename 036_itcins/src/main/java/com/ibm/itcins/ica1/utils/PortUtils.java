package com.ibm.itcins.ica1.utils;

import java.io.IOException;
import java.util.StringTokenizer;

/**
* The class PortUtils has methods to work with ports.
*/
public class PortUtils {

// Constants

	public final static int NO_ERROR = 0;
	public final static int ERROR_INVALID_PORT_NUMBER = 1;
	public final static int ERROR_DUPLICATED_PORT = 2;
	public final static int ERROR_PORT_IN_USE = 3;
	public final static int MINIMUM_PORT_NUMBER = 1;
	/**
	 * Valid ports are 1 to 65535 inclusive, the range isPortValid checks.
	 */
	public final static int MAXIMUM_PORT_NUMBER = 65535;

// Constructors

	public PortUtils () {}

// Methods

/**
* Initialize an int array from aninchor array of Strings numbers
* @param anchor String[]
* @return int[]
* @throws NumberFormatException
*/
	public int[] a2i (String[] anchor) throws NumberFormatException {
		// A null input gives null, not an empty array. A non-numeric entry throws
		// NumberFormatException, and no array is returned.
		int[] retval = null;
		
		if (anchor != null) {
			int length = anchor.length;
			retval = new int[length];
			for (int i = 0; i < length; i++) {
				retval[i] = Integer.parseInt(anchor[i]);
			}
		}
		
		return retval;
	}

/**
* Initialize an String array from anchor array of int numbers
* @param anchor int[]
* @return String[]
*/
	public String[] i2a (int[] anchor) {
		String[] retval = null;
		
		if (anchor != null) {
			int length = anchor.length;
			retval = new String[length];
			for (int i = 0; i < length; i++) {
				retval[i] = Integer.toString(anchor[i]);
			}
		}
		
		return retval;
	}

/**
* Get a comma separated list from a String array
* 
* @param anchor String[]
* @return String
*/
	public String getList(String[] anchor) {
		if (anchor == null || anchor.length == 0) return "";
		StringBuffer outputText = new StringBuffer();
		// Every element gets the ", " prefix and the first prefix is cut off at the end, so {"80",
		// "443"} gives "80, 443".
		String outputTextAdditionForFirstRow = ", ";
    for (int i = 0; i < anchor.length; i++) {
			outputText.append(outputTextAdditionForFirstRow).append(anchor[i]);
    }
   	return outputText.substring(outputTextAdditionForFirstRow.length());
	}
		
	public boolean isPortValid(int anchor) {
		return (anchor >= MINIMUM_PORT_NUMBER && anchor <= MAXIMUM_PORT_NUMBER);
	}
	
	/**
	 * Returns the index of the first port that appears again later in the array; for example, {80,
	 * 443, 80} gives 0. Null, empty or all-distinct input gives -1. Every pair is compared.
	 */
	public int firstDuplicatedPort(int[] anchor) {
		if (anchor == null) return -1;
		int anchorLength = anchor.length;
		for (int i = 0; i < anchorLength; i++) {
			for (int j = (i + 1); j < anchorLength; j++) {
				// If we found a duplicated port
				if (anchor[i] == anchor[j]) return i;
			}
		}
		return -1;
	}

	/**
	 * Returns true when there are no duplicated ports in this list
	 * @param anchor int[]
	 * @return boolean
	 */
	public boolean existDuplicatedPorts(int[] anchor) {
		return (firstDuplicatedPort(anchor) == -1);
	}

	/**
	 * Get a comma separated list of the given ports that are in use
	 * @param anchor int[]
	 * @return String
	 */
	public String getWasPortsInUse(int[] anchor) {
		String verifyString = ""; 
		if (anchor == null) return verifyString;
		if (anchor.length == 0) return verifyString;;
		String portsInUse =  getPortsInUse();
		if (portsInUse == null) return verifyString;
		if (portsInUse.length() == 0) return verifyString;;
		
		for (int i = 0; i < anchor.length; i++) {
			// The ":" before and the newline after the port make this an exact match, so 80 does
			// not match a ":8080" line.
			if (portsInUse.indexOf(":" + anchor[i] + "\n") >= 0)
				verifyString += (verifyString.length() > 0 ? ", " : "") + anchor[i];
		}
		return verifyString;
	}

	/**
	* Get a list of in-use ports at this moment in the system. The return string will contain lines with port numbers only.
	*/
	private static String getPortsInUse() {
		ProcUtl procUtl = new ProcUtl();
		String[] netStatCommand = null;
 		if (System.getProperties().getProperty("os.name", "").toUpperCase().startsWith("WINDOWS")) {
			netStatCommand = new String[] { "netstat", "-a", "-n"  };
		} else if (System.getProperties().getProperty("os.name", "").toUpperCase().equals("LINUX")) {
			netStatCommand = new String[] { "netstat", "-a", "-t", "-u", "-n"  };
		} else if (System.getProperties().getProperty("os.name", "").toUpperCase().equals("AIX")) {
			// On AIX the command is run as one string, piping the output through awk
			netStatCommand = new String[] { "netstat", "-an", "|", "awk '{printf \"%s %s \\n\",$4,$6}'"  };
		}

		int netStatResult = -1;
		StringBuffer outBuf = new StringBuffer(); // Define output as empty string
		String inputOutput = "";
		try {
			if (System.getProperties().getProperty("os.name", "").toUpperCase().equals("AIX")) {
				netStatResult = procUtl.system(ICAStringUtils.arrayToString(netStatCommand," "), true, null, outBuf, outBuf);
			} else {
				netStatResult = procUtl.execcmd(netStatCommand, true, null, outBuf, outBuf);
			}
			// A non-zero exit code returns an empty string, so every port then counts as free.
			if (netStatResult != 0) {
				return "";
			}
		} catch (IOException ioExc) {
			// After an IOException the error is logged and whatever output was captured is still
			// parsed.
			ShowMessage.writeLogOutput("err", ioExc.getLocalizedMessage());
		}
		
		inputOutput = outBuf.toString().trim();

		StringTokenizer allRecordsTokenizer = new StringTokenizer(inputOutput, "\n");

		// The buffer is reused for the result. Only Windows, Linux and AIX output is parsed, so on
		// other systems the result is empty.
		outBuf.setLength(0); // clean
		if (System.getProperties().getProperty("os.name", "").toUpperCase().startsWith("WINDOWS")) {
			String line = null;
			String activeConnectionKeyword = "";
			activeConnectionKeyword = ":";
			while (allRecordsTokenizer.hasMoreElements()) {
				line = (String) allRecordsTokenizer.nextElement();
				int keywordIndex = line.indexOf(activeConnectionKeyword);
				// Takes ten characters starting at the first colon on the line and trims them.
				if (keywordIndex >= 0)
					outBuf.append(line.substring(keywordIndex, keywordIndex + 10).trim() + "\n");
			} 
		} else if (System.getProperties().getProperty("os.name", "").toUpperCase().equals("LINUX")) {
			String line = null;
			String activeConnectionKeyword = "ESTABLISHED";
			String activeServiceKeyword = "LISTEN";
			String inetLineStartKeyword = ":";
			while (allRecordsTokenizer.hasMoreElements()) {
				line = (String) allRecordsTokenizer.nextElement();
				int inetLineStartKeywordIndex = line.indexOf(inetLineStartKeyword);
				if ( inetLineStartKeywordIndex >= 0) {
					// Lines with a colon but neither ESTABLISHED nor LISTEN are skipped.
					if (!(line.indexOf(activeConnectionKeyword) >= 0 || line.indexOf(activeServiceKeyword) >= 0))
						continue;
					outBuf.append(line.substring(inetLineStartKeywordIndex, line.indexOf(' ', (inetLineStartKeywordIndex + 1))) + "\n");
				}
			}
		} else if (System.getProperties().getProperty("os.name", "").toUpperCase().equals("AIX")) {
			String line = null;
			String activeConnectionKeyword = "ESTABLISHED";
			String activeServiceKeyword = "LISTEN";
			while (allRecordsTokenizer.hasMoreElements()) {
				line = (String) allRecordsTokenizer.nextElement();
				if (!(line.indexOf(activeConnectionKeyword) >= 0 || line.indexOf(activeServiceKeyword) >= 0)) continue;
				StringTokenizer lineTokenizer = new StringTokenizer(line, " ");
				String inetinfo = lineTokenizer.nextToken().trim();//first field is the local address
				int lastDotIndex = inetinfo.lastIndexOf('.');//port usually follows last dot
				// A local address like "10.0.0.1.8080" yields ":8080"; an address whose only dot
				// is its first character adds nothing.
				if (lastDotIndex > 0)
					outBuf.append(":" + inetinfo.substring(lastDotIndex + 1) + "\n");//prefixed with ":" like on the other systems
			}
		}
		return outBuf.toString(); //Now, outBuf contains one ":port" line per port in use
	}

	/*
	 * Concatenate two arrays and return them concatenated
	 */
	public String[] concatenateArrays(String[] anchor1, String[] anchor2) {
		// A null array counts as empty, and if both are empty the result is null, not an empty
		// array. Elements of the first array come first, so lengths 2 and 1 put anchor2[0] at
		// index 2.
		int anchor1Length = anchor1 == null ? 0 : anchor1.length;
		int anchor2Length = anchor2 == null ? 0 : anchor2.length;;
		int anchor3Length = anchor1Length + anchor2Length;
		String[] anchor3 = null;
		if (anchor3Length == 0) return anchor3;
		anchor3 = new String[anchor3Length];
		for (int i = 0; i < anchor3Length; i++) {
			anchor3[i] = (i < anchor1Length ? anchor1[i] : anchor2[i - anchor1Length]); 
		}
		return anchor3;
	}

	/*
	 * Generate an array of consecutive port numbers starting at startPort
	 */
	public String[] generatePortsRange(int startPort, int length) {
		// Returns null for a non-positive length. There is no range check: (8080, 3) gives "8080",
		// "8081", "8082", and a start near 65535 can run past the maximum port.
		if (length <= 0) return null;
		String[] anchor = new String[length];
		for (int i = 0; i < length; i++) {
			anchor[i] = new String(Integer.toString(startPort + i)); 
		}
		return anchor;
	}
	
	/**
	 * Returns only once a free port is found, and each probe runs netstat once. A value outside 1
	 * to 65535, including one pushed past 65535 by the increment, restarts the search at 1.
	 */
	public int getNextAvailablePortValue(int portSuggestedValue) {
		while (true) {
			if (!isPortValid(portSuggestedValue))
				portSuggestedValue = MINIMUM_PORT_NUMBER;
			if (getWasPortsInUse(new int[] { portSuggestedValue }).trim().length() != 0) portSuggestedValue++;
			else return portSuggestedValue;
		}
	}
}
