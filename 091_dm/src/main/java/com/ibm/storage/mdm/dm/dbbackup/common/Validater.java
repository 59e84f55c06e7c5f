/*
 * Normalizes and checks user input for file names, user names, passwords, ports and IPv4
 * addresses. It also reports which operating system family the JVM names and splits
 * colon-separated strings. Each check method returns the cleaned value when it passes and null
 * when it fails; null input comes back as null.
 */
package com.ibm.storage.mdm.dm.dbbackup.common;

import java.io.File;
import java.util.StringTokenizer;

public class Validater {
	
	/**
	 * Blank input becomes null. Any other name is trimmed and made absolute against the working
	 * directory, so " data.ixf " becomes <working dir>/data.ixf. The file does not have to exist.
	 */
	public static String checkFile(String in){
		if(in != null) {
			in = in.trim();
			if(in.length() == 0)
				return null;
			in = (new File(in)).getAbsolutePath(); 
		}
		return in;
	}
	
	public static String checkUser(String in){
		if(in != null) {
			in = in.trim();
			if(in.length() == 0)
				return null;
		}
		return in;
	}
	
	
	/**
	 * This returns the trimmed text, not a reformatted number, so "080" passes as "080".
	 * Unparsable text, including "", or a value outside 1..65535 gives null.
	 */
	public static String checkPort(String in){
		if (in != null) {
			in = in.trim();
			
			try {
				int port = Integer.parseInt(in);
				if ((port <= 0) || (port > 65535))
					in = null;
			}
			catch (Exception e) {
				in = null;
			}
		}
		return in;
	}
	
	public static String checkIP(String in) {
		if (in == null)
			return null;
			
		in = in.trim();
		int[] vals = new int[4];
		int k = 0;
		int[][] limits = {
			{0, 0, 0, 0},
			{255, 255, 255, 255}
		};
		
		StringTokenizer st = new StringTokenizer(in, ".");
		while (st.hasMoreTokens()) {
			int value = -1;
			try {
				value = Integer.parseInt(st.nextToken().trim());
			}
			catch (NumberFormatException e) {
			}
			
			if (value < 0 || value > 255 || k >= 4)
				return null;
				
			vals[k++] = value;
		}
		
		if (k != 4)
			return null;

		// reject the all-zero and all-255 addresses
		for (int i=0; i<limits.length; i++) {			
			if ((limits[i][0] < 0 || vals[0] == limits[i][0]) &&
				(limits[i][1] < 0 || vals[1] == limits[i][1]) &&
				(limits[i][2] < 0 || vals[2] == limits[i][2]) &&
			    (limits[i][3] < 0 || vals[3] == limits[i][3]))
				return null;
		}
		
		return ""+vals[0]+"."+vals[1]+"."+vals[2]+"."+vals[3];
	}
	
   	public static String checkPwd(String in){
   		if(in != null) {
   			in = in.trim();
   			if(in.length() == 0)
   				return null;
   		}
   		return in;
   	}
	
   	public static boolean isWindows() {
   		return System.getProperty("os.name", "").toUpperCase().startsWith("WINDOWS");
   	}

   	/**
   	 * An os.name of Windows NT with an os.version starting with 5 counts as Windows 2000.
   	 */
   	public static boolean isWindows2K() {
    	String tmp = System.getProperty("os.name", "").toUpperCase();
        if (tmp.startsWith("WINDOWS NT") && System.getProperty("os.version", "").startsWith("5"))
        	tmp = "WINDOWS 2000";
        return tmp.startsWith("WINDOWS 2000");
    }
   	
   	/**
   	 * An empty or missing os.name counts as Unix.
   	 */
   	public static boolean isUnix() {
   		return !isWindows();
   	}
   
   /**
    * split a string in max two parts 
    * @param in
    * @return String[2] containing the two substrings
    */
	public static String[] split2(String in) {
		// This splits at the first colon only: "a:b:c" gives {"a", "b:c"}, and null gives two
		// empty strings.
		String[] out = {"", ""};
		
		if (in != null) {
			int k = in.indexOf(':');
			if (k < 0)
				out[0] = in.trim();
			else {
				out[0] = in.substring(0, k).trim();
				out[1] = in.substring(k+1).trim();
			}
		}
			
		return out;		
	}

   /**
    * split a string in max three parts 
    * @param in
    * @return String[3] containing the three substrings
    */
	public static String[] split3(String in) {
		// "h:p:x:y" gives {"h", "p", "x:y"}, and "h:p" gives {"h", "p", ""}.
		String[] out = {"", "", ""};
		
		if (in != null) {
			int k = in.indexOf(':');
			if (k < 0)
				out[0] = in.trim();
			else {
				out[0] = in.substring(0, k).trim();
				int j = in.indexOf(':', k+1);
				if (j < 0)
					out[1] = in.substring(k+1).trim();
				else {
					out[1] = in.substring(k+1, j).trim();
					out[2] = in.substring(j+1).trim();
				}
			}
		}
			
		return out;		
	}
}
