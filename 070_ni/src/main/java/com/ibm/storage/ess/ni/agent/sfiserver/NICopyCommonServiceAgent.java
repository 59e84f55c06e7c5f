package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttributeResult;
import com.ibm.storage.ess.ni.application.results.NIRMResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIRMResultImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityEncoder;
import com.ibm.storage.ess.ni.services.NICopyCommonService;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This class is the Agent object for the NICopyCommonService object.
 */
public class NICopyCommonServiceAgent
    implements NICopyCommonService 
{

  /**
   * Logger for this class
   */
  private static final Logger logger =
    NILoggerFactory.getLogger(NICopyCommonServiceAgent.class);
  
  /**
   * Path of the file that holds the version line and the password entry written by
   * changeRMPassword.
   */
  private static final String RM_PASSWORD_FILE="/persist/etc/fccwUsers"; 
  
  private static final String DEFAULT_RM_USER="tpcruser";
  
  public static final short VERSION_2      = 0x02;
  
  public static final short VERSION_CURRENT  = VERSION_2;

  
  private static final String USER_ENTRY_SEPARATOR = " ";
  
  /**
   * File reference to the RM password file.
   */
  private final File userFile = new File(RM_PASSWORD_FILE);

  /**
   * Construction never fails on file errors. Any exception from creating or writing the file is
   * logged and swallowed.
   */
  public NICopyCommonServiceAgent() {
	// Create the user file if it doesn't exist.
	    try {
            // createNewFile returns true only when the file did not exist. An existing file keeps
            // its content here, and only a new file gets the version header.
            if (userFile.createNewFile()) {
                logger.debug_general("Creating RM password file..");
                writeFileVersion();
            }
        } catch (Exception e) {
            logger.throwable(e);
        }


		
	}
  /**
   * Query for Consistency Group Setting attributes against the
   * LSS represented by the specified NILSSID.
   * This is not supported for 2107 and always throws.
   *
   * @param lssID The LSSID of the LSS whose Consistent Group
   *          Settings shall be queried.
   *
   * @return Never returns normally.
   *
   * @throws NIUnsupportedException Always.
   *
   */
  public NIConsistencyGroupAttributeResult queryConsistencyGroupSetting(
      NILSSID lssID
  ) throws NIUnavailableServerException, 
           NIServerException, 
           NIUnsupportedException, 
           NIUnauthorizedServerException {

      throw new NIUnsupportedException("This method is not " +
              "supported for 2107. Please use the getter methods " +
              "in the NILSS object instead.");
  }


  /**
   * Set Consistency Group attribute for the LSS specified
   * by the input parameter.
   * This is not supported for 2107 and always throws.
   *
   * @param lssID The LSSID of the LSS whose Consistent Group
   *          Settings shall be set.
   *
   * @return Never returns normally.
   *
   * @throws NIUnsupportedException Always.
   *
   */
  public NIResult setConsistencyGroupAttribute(
      NILSSID lssID,
      boolean allowSuspendTriggerEnable,
      long maximumCloseDelayInMicroSeconds,
      long maximumConnectionSeveranceMilliSeconds,
      long coordinatedChangeTimeoutInMilliSeconds
  ) throws NIUnavailableServerException, 
           NIServerException, 
           NIUnsupportedException, 
           NIUnauthorizedServerException {

      throw new NIUnsupportedException("This method is not " +
              "supported for 2107. Please use the setter methods in " +
              "the NILSS object, then call NILogicalConfigurationService." +
              "modifyLogicalSubsystems() instead.");
  }
  
  @Override
	public NIRMResult changeRMPassword(NIESSID essID, String user,
			String password, int timeout) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException

	{
		// The entry is always written under DEFAULT_RM_USER, whatever user name is passed in.
		String userName = DEFAULT_RM_USER;
		int rc;
		byte[] binaryPass = NISecurityEncoder.getSecurityEncoder().encode(password);
		
        // Failure code per server, kept unless the entry is written
        if (NIAgentCache.CACHE.getServerNum() == 0) { 
        	// These are the failure codes reported unless the entry is written. Which one is used
        	// depends only on the server number from the cache.
        	rc = -1099684608;
        } else {
        	rc = -1099684607;
        }
		
		// Rewrite the file with its version header before adding the entry
		synchronized (this) {
		if (!writeFileVersion()) {
			logger.error(new StringBuffer("Failed to create the user file").toString());
		}
		else {
			BufferedWriter writer = null;
			try {
				// Append mode keeps the version line that writeFileVersion has just written. Since
				// that call truncates the file, the result is the version line plus exactly one
				// entry, for example "2" then "tpcruser 0aff".
				writer = new BufferedWriter(new FileWriter(userFile, true));
				writer.newLine();
				writer.write(buildUserEntry(userName, binaryPass)); // Write user entry
				writer.flush();
				// This is reached only after write and flush succeed. Any IOException leaves the
				// failure code set above.
				rc = 0;
			} catch (FileNotFoundException e) {
				logger.throwable(e);
			} catch (IOException e) {
				logger.throwable(e);
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						logger.throwable(e);
					}
				}
			}
		}
		}

		// The result is good exactly when rc is 0.
		NIRMResultImpl returnRMRes = new NIRMResultImpl(
				rc == 0 ? true : false, // good
				rc, // rcFromSais
				NIAgentCache.CACHE.getServerNum(), // Server
				timeout);
		return (returnRMRes);
	}

	/**
	 * Write the file version at the top of the user file. This is unconditional.
	 * 
	 * @return True if successful, false otherwise
	 */

	private final synchronized boolean writeFileVersion() {
		BufferedWriter writer = null;

		try {
			// FileWriter without append truncates the file. Each call therefore erases every entry
			// written before it.
			writer = new BufferedWriter(new FileWriter(userFile));
			// VERSION_CURRENT is 2, so the file starts with the text "2" and no line end. The next
			// writer adds the line break.
			writer.write(Integer.toString(VERSION_CURRENT));
			writer.flush();
		} catch (IOException e) {
			logger.error(new StringBuffer("Unable to write file version (").append(VERSION_CURRENT).append(
					") to file ").append(userFile.getAbsolutePath()).append(": ").append(e.getMessage()).toString());

			logger.throwable(e);
			return false;
		} finally  {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					logger.throwable(e);
				}
			}
		}

		return true;
	}
	
	/**
	 * Return a String of the user info separated by a space.
	 * 
	 * @param user     The user to create the entry for
	 * @param password The password
	 * @return The String of the entry
	 */

	private final static String buildUserEntry(String user, byte[] password) {
		// The name is lower-cased, then a space, then the hex form of the encoded password.
		return new StringBuffer().append(user.toLowerCase()).append(USER_ENTRY_SEPARATOR).append(
				buildByteArrayString(password)).toString();
	}
	
	/**
	 * Return the bytes as a hex string, two digits per byte.
	 */
	private final static String buildByteArrayString(byte[] arr) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < arr.length; i++) {
			// A byte widens to int with sign extension. So -1 gives "ffffffff" and is cut to "ff",
			// 10 gives "a" and is padded to "0a", and 0 gives "00". An empty array gives an empty
			// string.
			String hex = Integer.toHexString(arr[i]);
			int length = hex.length();
			if (length < 2) {
				sb.append("0").append(hex);
			}
			else if (length > 2) {
				// Negative bytes are sign extended; keep the low byte only
				sb.append(hex.substring(length - 2));
			}
			else {
				sb.append(hex);
			}
		}
		return sb.toString();
	}
	
	
}
