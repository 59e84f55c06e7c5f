/*
 * Runs storage CLI commands through XivCall and XivCommand and turns their line-oriented output
 * into version strings, config values, volume records, host mappings and mirror settings. Each
 * query builds a command array, executes it, and checks wasSuccessful or the return code. It then
 * reads the BufferedReader line by line, matching one regex per field and collecting values
 * between a begin marker and an end marker. Version strings feed the two isSupported checks, which
 * share compareVersionPart, and getConfig calls getXivSystemVersion first to choose a parsing
 * layout. getRemoteVolSerialForSourceVol must run getMirrorPropertiesForVol before the remote
 * vol_list, so that the peer name is set on the volume before it is used as the filter.
 */
package com.ibm.storage.xiv;

import com.ibm.storage.fcm.gendev.api.Capabilities;
import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.xiv.Data.XivVolume;
import com.ibm.storage.xiv.exceptions.XIVStorageException;
import com.ibm.storage.xiv.exceptions.XIVXcliException;

import java.io.BufferedReader;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers that run XCLI commands and scan their XML-like output one line at a time with
 * regular expressions. Each element is expected to sit on its own line. The two version caches are
 * static, so one value is shared by every profile and every caller; the system version is cached
 * for the local system only.
 */
public class Xcli  {
	
	private static Logger logger = Logger.getLogger(Xcli.class.getName());
	
	/**
	 * Once non-null, this returns at the top of every later getXcliVersion call, whatever profile
	 * or isRemote flag is passed; a null result from a run leaves it empty, so the command runs
	 * again next time.
	 */
	private static String mXcliVersion = null;
	/**
	 * Holds the local system version only; remote lookups neither read nor write it.
	 */
	private static String mSystemVersion = null;

	
	/**
	 * Returns everything before the last underscore, so "cont_a_b" gives "cont_a". A name with no
	 * underscore makes lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException,
	 * and a null name throws NullPointerException.
	 */
	public static String getContainerNameFromVolumeName(String volumeName){
		
		//
		// we assume that the volume name is created by using 
		// CONTAINER_NAME_ + "_" + ANY_OTHER_NAME
		//
		int index = volumeName.lastIndexOf("_");
		String mSsn = volumeName.substring(0, index);
				
		return mSsn;
	}

	/** method extracts the XCLI version the adapter has to use by running 
	 * >xcli -v and parsing its output with regexp
	 * @param xp the XIV profile
	 * @return XCLI version as string
	 */
	public static String getXcliVersion(XivProfile xp) throws XIVXcliException {
		return getXcliVersion(xp, false);
	}

	/**
	 * Runs the CLI with the -v flag through XivCall.executePlain, retrying according to the return
	 * code and whether output is ready, then takes the first version-looking token. Because the
	 * cache is checked first, isRemote only has an effect while the cache is empty.
	 */
	public static String getXcliVersion(XivProfile xp, boolean isRemote) throws XIVXcliException {
		logger.fine("entering getXcliVersion()");		
		
		if (mXcliVersion != null)
			return mXcliVersion;

		String v = null;
		// cmd[0] doubles as the label passed to executePlain and as the command shown in every
		// error message.
		String[] cmd = new String[] { "-v" };
		XivCall mXivCall = new XivCall(xp, xp.getMXcliExecMode(), isRemote);
		BufferedReader mBufferedReader = null;
		int mRc = 0;
		// The two retry budgets are separate: rc 2 counts in retryRC2Counter whether or not output
		// was ready, and a not-ready rc 0 or 8 counts in retryRC8Counter. Five retries are allowed
		// per budget, so the sixth such result throws.
		int retryRC2Counter = 0;
		int retryRC8Counter = 0;
		boolean retryNeeded = false;
		// retryAllowed starts false and is only ever set true on a retry path, so the loop ends
		// when retryNeeded turns false or when an exception is thrown.
		boolean retryAllowed = false;


		do {
			// if rc = 2:
			//  - wait 2 seconds and retry, at most 5 times
			// if buffer is not ready and rc = 0 or 8:
			//  - retry after 1 ms, at most 5 times
			// if buffer is ready and rc = 0 or 1: proceed
			// any other rc fails
			mBufferedReader = mXivCall.executePlain(cmd, cmd[0]);
			mRc = mXivCall.getReturnCode();

			boolean bufferReady = false;
			// ready() reports whether output can be read without blocking; a null reader from
			// executePlain surfaces here as a NullPointerException and is turned into an
			// XIVXcliException.
			try {
				bufferReady = mBufferedReader.ready();
			} catch (IOException e) {
				Object[] messageArguments = { cmd[0], mRc, "IOException: " + e.getMessage() };
				throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, e.getMessage(), "IOException");
			} catch (NullPointerException e) {
				Object[] messageArguments = { cmd[0], mRc, "NullPointerException: " + e.getMessage() };
				throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, e.getMessage(), "NullPointerException");
			}
			// When output is available, rc 2 sleeps 2 s and retries, any rc above 2 fails at once,
			// and any rc of 1 or less, including negative values, ends the loop.
			if (bufferReady) {
				if (mRc == 2) {
					retryNeeded = true;
					retryRC2Counter++;
					if (retryRC2Counter > 5) {
						Object[] messageArguments = { cmd[0], mRc };
						throw new XIVXcliException("XivAdapter.Xcli.RC", messageArguments);
					}
					else {
						retryAllowed = true;
						logger.log(Level.FINE, "XCLI returned RC" + mRc + ", retry #" + retryRC2Counter +".");
						try { 
							Thread.currentThread().sleep(2000);
						}
						catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							Object[] messageArguments = { cmd[0], mRc, "InterruptedException: " + e.getMessage() };
							throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, e.getMessage(), "InterruptedException");
						}
					}
				}
				else if (mRc > 2) {
					Object[] messageArguments = { cmd[0], mRc };
					throw new XIVXcliException("XivAdapter.Xcli.RC", messageArguments);
				}
				// proceed at rc 0 and 1
				else if (mRc <= 1) {
					retryNeeded = false;
				}
			}
			else if (mRc == 8 || mRc == 0) {
				retryNeeded = true;
				retryRC8Counter++;
				if (retryRC8Counter > 5) {
					Object[] messageArguments = { cmd[0], mRc };
					throw new XIVXcliException("XivAdapter.Xcli.RC", messageArguments);						
				}
				else {
					retryAllowed = true;
					logger.log(Level.FINE, "XCLI returned RC" + mRc + " and buffer not ready, retry #" + retryRC8Counter +".");
					try { 
						Thread.currentThread().sleep(1);
					}
					catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						Object[] messageArguments = { cmd[0], mRc, "InterruptedException: " + e.getMessage() };
						throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, e.getMessage(), "InterruptedException");
					}
				}
			}
			else if (mRc == 2) {
				retryNeeded = true;
				retryRC2Counter++;
				if (retryRC2Counter > 5) {
					Object[] messageArguments = { cmd[0], mRc };
					throw new XIVXcliException("XivAdapter.Xcli.RC", messageArguments);						
				}
				else {
					retryAllowed = true;
					logger.log(Level.FINE, "XCLI returned RC" + mRc + " and buffer not ready, retry #" + retryRC2Counter +".");
					try { 
						Thread.currentThread().sleep(2000);
					}
					catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						Object[] messageArguments = { cmd[0], mRc, "InterruptedException: " + e.getMessage() };
						throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments, e.getMessage(), "InterruptedException");
					}
				}
			}	
			else {
				Object[] messageArguments = { cmd[0], mRc };
				throw new XIVXcliException("XivAdapter.Xcli.RC", messageArguments);
			}
		} while (retryNeeded && retryAllowed);


		try {
			String tl;
			// Reads from the reader left by the last loop pass, which is always one whose output
			// was ready.
			String line2 = mBufferedReader.readLine();
			while (line2 != null) {
				tl = line2.trim();
				logger.fine("parsing line: " + tl);
				
				// The three-part form is tried first, so a line "version: 4.8.1" yields "4.8.1"
				// rather than "4.8". The two-part form is the fallback on the same line, and the
				// first matching line wins. Both patterns need a colon and a space before the
				// digits.
				Pattern p = Pattern.compile(": (\\d+\\.\\d+\\.\\d+)");				
				Matcher m = p.matcher(tl);
				if (m.find() == true) {			
					v = m.group(1);
					break;
				}
				else {
					p = Pattern.compile(": (\\d+\\.\\d+)");				
					m = p.matcher(tl);
					if (m.find() == true) {			
						v = m.group(1);
						break;
					}
				}
				line2 = mBufferedReader.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		mXcliVersion = v;
		return v;
	}


	/** the method checks for the adapter which is the min and max version of the XCLI tool which this adapter supports
     * @return boolean. true if the XCLI version is supported, else returns false.
	 */
	public static boolean isSupportedXcliVersion(String xcliV) {
		
		String[] vx, vaMin, vaMax;
		
		if (xcliV == null) {
			logger.fine("xcliV == null");
			return false;
		}
		
		// Parts are compared as numbers when both are digits, else as strings. The first part greater than the
		// minimum returns true. Any part below the minimum or above the maximum returns false. If
		// all parts equal the minimum, the result is true. Examples: "2.4" passes at the second
		// part, "2.3.1" passes on equality, and "2.3" fails on length when the third part is
		// reached.
		vx = xcliV.split("\\.");

		boolean check = true;
		
		String min = "2.3.1";
		vaMin = min.split("\\.");
		String max = "999.999.999";
		vaMax = max.split("\\.");
		
	    int i;
	    for(i=0; i < vaMin.length; i++) {
	        if(i < vaMin.length && i < vx.length && i < vaMax.length) {
	        	// compareVersionPart works part by part, so "10" is above "9" numerically, while a
	        	// part such as "1a" is compared as text against the bound.
	        	if ((compareVersionPart(vx[i], vaMin[i]) >= 0) && (compareVersionPart(vx[i], vaMax[i]) <= 0)) {
	        		if (compareVersionPart(vx[i], vaMin[i]) > 0) {
	        			return true;
	        		}
	        	}	
	        	else {
	        		logger.fine("NOT " + vaMin[i] + " <= " + vx[i] + " <= " + vaMax[i]);
	        		return false;
	        	}
	        		        	
	        }
	        else {
        		logger.fine("length of " + min + ", " + xcliV + " and " + max + " do not match.");
        		return false;
	        }
	    }
		return check;
	}
	

	/** method extracts the XIV system version by running >version_get
	 * and parsing the system_version value of its output with regexp
	 * @param xp the XIV profile
	 * @throws FcmStorageDeviceException 
	 * @return XIV version as string
	 */
	public static String getXivSystemVersion(XivProfile xp) throws FcmStorageDeviceException {
		return getXivSystemVersion(xp, false);
	}
	/**
	 * The local result is stored after the lookup; if no system_version line matched, null is
	 * stored, the cache stays empty and the command runs again on the next call.
	 */
	public static String getXivSystemVersion(XivProfile xp, boolean isRemote) throws FcmStorageDeviceException {
		logger.fine("entering getXivSystemVersion(XivProfile xp)");		

		if (!isRemote && mSystemVersion != null)
			return mSystemVersion;

		String v = null;
		String[] cmd = new String[] { "version_get" };
		XivCommand xc = new XivCommand(xp, cmd, isRemote);
		try {
			xc.execute();
			
			if (xc.wasSuccessful()) {
				BufferedReader br = xc.getBufferedReader();

				String tl;
				String line2 = br.readLine();
				while (line2 != null) {
					tl = line2.trim();
					logger.fine("parsing line: " + tl);
					// Only the first line with a system_version element counts. Because .+ is
					// greedy, the value runs from the first quote to the last quote that is
					// followed by "/>" on that line.
					Pattern p = Pattern.compile("<system_version value=\"(.+)\"/>");				
					Matcher m = p.matcher(tl);
					if (m.find() == true) {			
						v = m.group(1);
						break;
					}
					line2 = br.readLine();
				}

			}
			else {
				// Raised inside the try so that the catch below rewraps it, like an execute
				// failure, as an XIVStorageException in the internal category.
				Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getStatus() };
				throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments);
			}
		} catch (XIVXcliException e) {
			throw new XIVStorageException(FcmStorageDeviceException.Category.internal, e);
		} catch (IOException e) {
			// Read errors are reported under the version category, unlike command failures, which
			// are reported as internal.
			Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), e.getMessage() };
		    throw new XIVStorageException(FcmStorageDeviceException.Category.version, "XivAdapter.Xcli.RC_and_Message", messageArguments);
		}

		if (!isRemote)
			mSystemVersion = v;
		return v;
	}


	/** method runs >config_get and parses its output with regexp
	 * @param key is one of config parameter keys
	 * @return String
	 */
	public static String getConfig(XivProfile xp, String key) throws FcmStorageDeviceException {
		return getConfig(xp, key, false);
	}
	/**
	 * Returns the value of the first element for key, or null if nothing matched. key is inserted
	 * into the pattern as regex text, so characters such as '.' or '(' in it act as regex syntax.
	 */
	public static String getConfig(XivProfile xp, String key, boolean isRemote) throws FcmStorageDeviceException {

		String v = null;
		boolean lastLineWasKey = false;
		
		// The system version decides which output layout is parsed below. For the local system it
		// comes from the static cache after the first success.
		String systemVersion = getXivSystemVersion(xp, isRemote);
		
		String[] cmd = new String[] { "config_get" };
		XivCommand xc = new XivCommand(xp, cmd, isRemote);
		
		try {
			xc.execute();
		} catch (XIVXcliException e) {
			throw new XIVStorageException(FcmStorageDeviceException.Category.internal, e);			
		}
		
		if (xc.wasSuccessful()) {
			BufferedReader br = xc.getBufferedReader();

			String tl;
			
			try {
				String line2 = br.readLine();	
				while (line2 != null) {
					tl = line2.trim();

					// Any version containing "10.0." uses the flat layout, with one element named
					// after key that carries a value attribute; every other version is parsed as a
					// name line followed by a value line.
					if (systemVersion.contains("10.0.")) {
						Pattern p = Pattern.compile("<" + key + " value=\"(.+)\"/>");				
						Matcher m = p.matcher(tl);
						if (m.find() == true) {			
							v = m.group(1);
							break;
						}
					}
					else { // key and value are on consecutive lines
						// The flag is cleared on the line after a matching name, so the value has
						// to sit on the very next line. If it does not, that line is not itself
						// checked as a name, and the scan moves on.
						if (lastLineWasKey) {
							lastLineWasKey = false;
							Pattern p = Pattern.compile("<value value=\"(.+)\"/>");				
							Matcher m = p.matcher(tl);
							if (m.find() == true) {			
								v = m.group(1);
								break;
							}
						}
						else {
							Pattern p = Pattern.compile("<name value=\"" + key + "\"/>");				
							Matcher m = p.matcher(tl);
							if (m.find() == true) {
								lastLineWasKey = true;
							}
							else {
								lastLineWasKey = false;
							}
						}
					}
					
					line2 = br.readLine();
				}
			} catch (IOException e) {
				Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), e.getMessage() };
				// Read errors here are reported under the configuration category.
				throw new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Xcli.RC_and_Message", messageArguments);
			}

		}
		else {
			Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getStatus() };
			// A failed config_get carries xc.getRc() and xc.getDescription() as the exception's
			// vendor code and vendor message.
			XIVStorageException e = new XIVStorageException(FcmStorageDeviceException.Category.configuration, "XivAdapter.Xcli.RC_and_Message", messageArguments);
			e.setVendorCode(xc.getRc());
			e.setVendorMessage(xc.getDescription());
			throw e;
		}

		return v;
	}
	/** the method checks for the adapter which is the min and max version of the system which this adapter supports
     * @return boolean. true if the system version is supported, else returns false.
	 */
	public static boolean isSupportedSystemVersion(String systemV) {
		
		String[] vx, vaMin, vaMax;
		
		if (systemV == null) {
			logger.fine("systemV == null");
			return false;
		}
		
		vx = systemV.split("\\.");

		boolean check = true;
		
		String min = "10.0.0.b";
		vaMin = min.split("\\.");
		String max = "999.999.999.zzz";
		vaMax = max.split("\\.");
		
	    int i;
	    for(i=0; i < vaMin.length; i++) {
	        if(i < vaMin.length && i < vx.length && i < vaMax.length) {
	        	// v holds the part cut at the first '-' and is used only in the log message; the
	        	// comparisons use the uncut part, which then falls back to string comparison.
	        	String[] v = vx[i].split("-");
	        	if ((compareVersionPart(vx[i], vaMin[i]) >= 0) && (compareVersionPart(vx[i], vaMax[i]) <= 0)) {
	        		if (compareVersionPart(vx[i], vaMin[i]) > 0) {
	        			return true;
	        		}
	        	}	
	        	else {
	        		logger.fine("NOT " + vaMin[i] + " <= " + v[0] + " <= " + vaMax[i]);
	        		return false;
	        	}
	        		        	
	        }
	        else {
        		logger.fine("length of " + min + ", " + systemV + " and " + max + " do not match.");
        		return false;
	        }
	    }
		return check;
	}

	/**
	 * When both parts are all digits they are compared as BigInteger values, so "10" is above "9",
	 * "007" equals "7", and long parts cannot overflow. Otherwise String.compareTo is used, where
	 * "10" is below "9" and an empty part sorts before any other.
	 */
	private static int compareVersionPart(String a, String b) {
		if (a.matches("\\d+") && b.matches("\\d+"))
			return new BigInteger(a).compareTo(new BigInteger(b));
		return a.compareTo(b);
	}

	/**
	 * Splits on dots. Numeric tokens are kept as ints, and any other token contributes the
	 * character code of its second character, so "3.2.1.a7" gives parts 3, 2, 1 and 55, the code
	 * of '7'. A one-character non-numeric token makes charAt(1) throw
	 * StringIndexOutOfBoundsException. Only two, three or four parts fill the Version; any other
	 * count leaves 0.0.0.0.
	 */
	private static Capabilities.Version convertVersionString(final String versionString) {
		logger.fine("Create Version Object for: " + versionString);
		Capabilities.Version version = new Capabilities.Version(0, 0, 0, 0);
		
		final Scanner scanner = new Scanner(versionString).useDelimiter("\\.");
		final LinkedList<Integer> versionParts = new LinkedList<Integer>();
		
		while (scanner.hasNext()) {
			if (scanner.hasNextInt()) {				
				versionParts.add(scanner.nextInt());
			} else {
				versionParts.add( (int)(scanner.next().charAt(1)));					
			}
		}
		
		switch (versionParts.size()) {
			case 2:
				version = new Capabilities.Version(versionParts.get(0), versionParts.get(1), 0, 0);
				break;
			case 3:
				version = new Capabilities.Version(versionParts.get(0), versionParts.get(1), versionParts.get(2), 0);
				break;
			case 4:
				version = new Capabilities.Version(versionParts.get(0), versionParts.get(1), versionParts.get(2), versionParts.get(3));
				break;						
		}
		
		return version;
	}

	public static LinkedList<XivVolume> getVolList(XivProfile xp) throws XIVXcliException {
		return getVolListForVol(xp, null, false);
	}

	public static LinkedList<XivVolume> getVolList(XivProfile xp, boolean isRemote) throws XIVXcliException {
		return getVolListForVol(xp, null, isRemote);
	}

	/**
	 * Builds one XivVolume per volume block: field values are gathered from the lines between
	 * "<volume id=" and "</volume", and the object is appended when the end marker is seen. When
	 * vol is given, the command is restricted to that quoted name. Failures from execute propagate
	 * unchanged.
	 */
	public static LinkedList<XivVolume> getVolListForVol(XivProfile xp, final String vol, boolean isRemote) throws XIVXcliException {

		LinkedList<XivVolume> xLuns = new LinkedList<XivVolume>();

		logger.fine("Query XIV for vol_list.");
		
		String[] cmd;
		if (vol != null) {
			cmd = new String[] {"vol_list", "vol=\"" + vol + "\""};
		}
		else {
			cmd = new String[] {"vol_list"};
		}
		XivCommand xc = new XivCommand(xp,cmd,isRemote);
		xc.execute();
		BufferedReader brr = xc.getBufferedReader();

		boolean captureVolume = false;
		String wwnVol = "";
		String volName = "";
		String cGName = "";
		String sGName = "";
		String sGSnapOf = "";
		String poolName = "";
		String masterName = "";
		String volSizeString = "";
		long volSize = 0;
		boolean locked = false;
		// modified stays true unless a modified element says otherwise.
		boolean modified = true;

		if (xc.wasSuccessful()) {
			String line2;
			try {
				line2 = brr.readLine();
				String tl;
				while (line2 != null) {	
					tl = line2.trim();
					Pattern volBegin = Pattern.compile("<volume id=");
					Pattern volEnd = Pattern.compile("</volume");		
									
					Matcher mB = volBegin.matcher(tl);
					if (mB.find() == true) {			
						captureVolume = true;
					}

					if (captureVolume == true) {

						Pattern pName = Pattern.compile("<name value=\"(.*)\"/>");				
						Matcher mName = pName.matcher(tl);
						if (mName.find() == true) {			
							volName = mName.group(1);
						}
						
						Pattern pWWNLength = Pattern.compile("<wwn value=\"(.*)\"/>");				
						Matcher mWWNLength = pWWNLength.matcher(tl);
						if (mWWNLength.find() == true) {
							// WWNs of up to 16 characters use the old format, longer ones the new format
							int wwnLength = mWWNLength.group(1).length();
							if (wwnLength <= 16) {
								// A 16-character WWN is split into two 8-character halves and only
								// the second half is kept, so "AAAAAAAABBBBBBBB" yields
								// "BBBBBBBB". A shorter value does not match \w{8}\w{8} and leaves
								// wwnVol as it was.
								Pattern pWWN = Pattern.compile("<wwn value=\"(\\w{8})(\\w{8})\"/>");				
								Matcher mWWN = pWWN.matcher(tl);
								if (mWWN.find() == true) {
									wwnVol = mWWN.group(2);
									logger.fine("Found WWN: <" + wwnVol + "> using old format in line: <" + tl + ">");
								}
							}
							else {
								// The longer form has to be exactly 32 word characters: the first
								// 9 are dropped and the last 23 kept. Any other length matches
								// neither pattern.
								Pattern pWWN = Pattern.compile("<wwn value=\"(\\w{9})(\\w{23})\"/>");				
								Matcher mWWN = pWWN.matcher(tl);
								if (mWWN.find() == true) {	
									wwnVol = mWWN.group(2);
									logger.fine("Found WWN: <" + wwnVol + "> using new format in line: <" + tl + ">");
								}
							}
						}

						Pattern pLocked = Pattern.compile("<locked value=\"(.*)\"/>");				
						Matcher mLocked = pLocked.matcher(tl);
						if (mLocked.find() == true) {			
							// Any value other than "yes", compared case-insensitively, counts as
							// false.
							if (mLocked.group(1).toLowerCase().equals("yes"))
								locked = true;
							else
								locked = false;
						}

						Pattern pModified = Pattern.compile("<modified value=\"(.*)\"/>");				
						Matcher mModified = pModified.matcher(tl);
						if (mModified.find() == true) {			
							if (mModified.group(1).toLowerCase().equals("yes"))
								modified = true;
							else
								modified = false;
						}

						Pattern pCGName = Pattern.compile("<cg_name value=\"(.*)\"/>");				
						Matcher mCGName = pCGName.matcher(tl);
						if (mCGName.find() == true) {			
							cGName = mCGName.group(1);
						}

						Pattern pSGName = Pattern.compile("<sg_name value=\"(.*)\"/>");				
						Matcher mSGName = pSGName.matcher(tl);
						if (mSGName.find() == true) {			
							sGName = mSGName.group(1);
						}

						Pattern pSGSnapOf = Pattern.compile("<sg_snapshot_of value=\"(.*)\"/>");				
						Matcher mSGSnapOf = pSGSnapOf.matcher(tl);
						if (mSGSnapOf.find() == true) {			
							sGSnapOf = mSGSnapOf.group(1);
						}

						Pattern pPool = Pattern.compile("<pool_name value=\"(.*)\"/>");				
						Matcher mPool = pPool.matcher(tl);
						if (mPool.find() == true) {			
							poolName = mPool.group(1);
						}
						
						Pattern pMaster = Pattern.compile("<master_name value=\"(.*)\"/>");				
						Matcher mMaster = pMaster.matcher(tl);
						if (mMaster.find() == true) {			
							masterName = mMaster.group(1);
						}

						Pattern pVolSize = Pattern.compile("<capacity value=\"(.*)\"/>");				
						Matcher mVolSize = pVolSize.matcher(tl);
						if (mVolSize.find() == true) {			
							volSizeString = mVolSize.group(1);
							// Long.decode accepts decimal, 0x hex or leading-zero octal. The
							// capacity is taken as a count of 512-byte blocks, so 2097152 becomes
							// 1073741824 bytes. A non-numeric value throws NumberFormatException
							// out of the method.
							volSize = Long.decode(volSizeString);
							volSize = volSize * 512;
						}
					}

					Matcher mE = volEnd.matcher(tl);	
					if (mE.find() == true) {			
						captureVolume = false;

						// The description argument is always passed as an empty string here.
						XivVolume xv = new XivVolume(wwnVol, volName, "", cGName, sGName, sGSnapOf, poolName);
						xv.setLocked(locked);
						xv.setModified(modified);
						xv.setMasterName(masterName);
						xv.setVolSize(volSize);
						xLuns.add(xv);

						// Clearing these means a volume block without a wwn or name element gets
						// empty strings instead of the previous volume's values.
						wwnVol = "";
						volName = "";								

					}												

					line2 = brr.readLine(); //get next line
				}
				brr.close();

			} catch (IOException e) {
				try {
					// The reader is closed before the error is raised; a close failure is only
					// logged, so the caller sees the original read error.
					brr.close();
				} catch (IOException ce) {
					logger.fine("Closing the vol_list reader failed: " + ce.getMessage());
				}
				Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), e.getMessage() };
				throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments);
			} 

			logger.fine("Received " + xLuns.size() + " luns from XIV vol_list.");

		}
		else {
			Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getStatus() };
			throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments);			
		}

		brr = null;
		xc = null;
		
		return xLuns;
	}

	/**
	 * Fills vol's mirror fields from the local mirror_list, then lists the peer volume on the
	 * remote system and returns its WWN as shortened by getVolListForVol. getFirst throws
	 * NoSuchElementException when the remote list is empty, and CLI failures are rewrapped in the
	 * internal category.
	 */
	public static String getRemoteVolSerialForSourceVol(XivProfile xp, XivVolume vol) throws FcmStorageDeviceException {
		String remoteSerial = "";
		
		logger.fine("Query for mirror relationship and remote volume serial.");

		try {
			getMirrorPropertiesForVol(xp, vol);

			XivVolume remoteVolume = getVolListForVol(xp, vol.getRemotePeerName(), true).getFirst();
			remoteSerial = remoteVolume.getWwnVol();

		} catch (XIVXcliException xEx) {
			throw new XIVStorageException(FcmStorageDeviceException.Category.internal, xEx);
		}

		return remoteSerial;
	}

	/*
	 * retrieves hosts and clusters mapped to XIV vol 
	 * 
	 */
	public static HashMap<String,String> getVolHostMapping(XivProfile xivProf, String volName, boolean isRemote) throws XIVXcliException {

		boolean captureHostMapping = false;
		HashMap<String,String> host2Type = new HashMap<String,String>();

		logger.fine("Query XIV for mappings of LUN: " + volName);
		String[] cmd = new String[] { "vol_mapping_list", "vol=\"" + volName + "\""};
		XivCommand xc = new XivCommand(xivProf,cmd,isRemote);
		xc.execute();

		if (! xc.wasSuccessful()) {
			Object[] messageArguments = { volName };
			throw new XIVXcliException("XivAdapter.Mount.UnableGetHostMapping", messageArguments, xc.getStatus(), xc.getDescription());
		}

		BufferedReader br = xc.getBufferedReader();
		try {
			String line = br.readLine();

			// An empty name means no host has been seen yet in this block, which keeps type lines
			// from being stored before a host line.
			String hostClusterName = new String();

			while (line != null) {
				line = line.trim();

				// searching for begin of each vol_mapping
				Pattern volBegin = Pattern.compile("<vol_mapping");
				Pattern volEnd = Pattern.compile("</vol_mapping");		

				Matcher mB = volBegin.matcher(line);
				if (mB.find() == true) {			
					captureHostMapping = true;
				}

				if (captureHostMapping == true) {

					Pattern phost = Pattern.compile("<host value=\"(.*)\"/>");				
					Matcher mhost = phost.matcher(line.trim());
					if (mhost.find() == true) {	
						logger.fine("Volume: " + volName + " is mapped to host: " + mhost.group(1));
						hostClusterName = mhost.group(1);
					}

					if (!hostClusterName.isEmpty()) {
						Pattern ptype = Pattern.compile("<type value=\"(.*)\"/>");				
						Matcher mtype = ptype.matcher(line.trim());
						if (mtype.find() == true) {	
							logger.fine("Host or cluster has type: " + mtype.group(1));
							host2Type.put(hostClusterName, mtype.group(1));
						}					
					}

				}

				// identify end of each host mapping
				Matcher mE = volEnd.matcher(line);	
				if (mE.find() == true) {			
					captureHostMapping = false;
					// Clearing the name at each block end keeps a type in the next block from
					// being filed under this block's host.
					hostClusterName = "";
				}	

				line = br.readLine();

			}

			br.close();
		} catch (IOException e) {
			// On a read error the entries collected so far are still returned.
			e.printStackTrace();
		}

		return host2Type;
	}

	/**
	 * Copies the remote peer name, target name and sync type from mirror_list onto xivVol. Unlike
	 * the other queries it takes no isRemote flag and uses the two-argument XivCommand
	 * constructor. If no mirror block appears, xivVol keeps its previous values.
	 */
	public static void getMirrorPropertiesForVol(XivProfile xp, XivVolume xivVol) throws XIVXcliException {
		logger.fine("Query XIV for mirror_list.");
		String[] cmd = new String[] {"mirror_list", "vol=\"" + xivVol.getVolName() + "\""};
		XivCommand xc = new XivCommand(xp,cmd);
		xc.execute();
		BufferedReader brr = xc.getBufferedReader();

		boolean captureVolume = false;
		String remote_peer_name = "";
		String target_name = "";
		String sync_type = "";

		if (xc.wasSuccessful()) {
			String line2;
			try {
				line2 = brr.readLine();
				String tl;
				while (line2 != null) {	
					tl = line2.trim();
					Pattern mirrorBegin = Pattern.compile("<mirror id=");
					Pattern mirrorEnd = Pattern.compile("</mirror");		
									
					Matcher mB = mirrorBegin.matcher(tl);
					if (mB.find() == true) {			
						captureVolume = true;
					}

					if (captureVolume == true) {

						Pattern paSlaveVolName = Pattern.compile("<remote_peer_name value=\"(.*)\"/>");				
						Matcher maSlaveVolName = paSlaveVolName.matcher(tl);
						if (maSlaveVolName.find() == true) {			
							remote_peer_name = maSlaveVolName.group(1);
							logger.fine("adding remote_peer_name=" + remote_peer_name);
						}
						
						Pattern paTargetName = Pattern.compile("<target_name value=\"(.*)\"/>");				
						Matcher maTargetName = paTargetName.matcher(tl);
						if (maTargetName.find() == true) {			
							target_name = maTargetName.group(1);
							logger.fine("adding target_name=" + target_name);
						}
						
						Pattern paSyncType = Pattern.compile("<sync_type value=\"(.*)\"/>");				
						Matcher maSyncType = paSyncType.matcher(tl);
						if (maSyncType.find() == true) {			
							sync_type = maSyncType.group(1);
							logger.fine("adding sync_type=" + sync_type);
						}
					}

					Matcher mE = mirrorEnd.matcher(tl);	
					if (mE.find() == true) {			
						captureVolume = false;

						// Each "</mirror" overwrites all three fields, so with several mirror
						// blocks the last one wins, and a field missing from that block is set to
						// an empty string.
						xivVol.setRemotePeerName(remote_peer_name);
						xivVol.setTargetName(target_name);
						xivVol.setSyncType(sync_type);

						remote_peer_name = "";
						target_name = "";
						sync_type = "";

					}												

					line2 = brr.readLine(); //get next line
				}
				brr.close();

			} catch (IOException e) {
				e.printStackTrace();
			} 

			logger.fine("adding remote_peer_name=" + xivVol.getRemotePeerName() + " sync_type=" + xivVol.getSyncType() + " target_name=" + xivVol.getTargetName());

		}
		else {
			// Only a failed command raises an exception here; read errors above are printed, and
			// whatever fields were already set stay on xivVol.
			Object[] messageArguments = { xc.getCryptedCommand(), xc.getRc(), xc.getStatus() };
			throw new XIVXcliException("XivAdapter.Xcli.RC_and_Message", messageArguments);			
		}

		brr = null;
		xc = null;		
	}

}
