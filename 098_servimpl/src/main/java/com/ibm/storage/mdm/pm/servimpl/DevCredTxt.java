package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.advisor.DeviceCredentials;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Read-only credentials service backed by the text file named in the
 * com.ibm.storage.mdm.pm.DevCredFile property. Create, modify and delete always throw.
 */
public class DevCredTxt implements DevCredService {
	
	/* properties representing the current configuration and credentials */
	private Properties propEnv;

	/* File which contains the currently active credentials data */
	private File filCredData;
	
	/* currently loaded credentials, keyed by device ID */
	private Hashtable htCredentials;
	
	/* parse key for declaring the beginning of the credentials list */
	private static final String CRED_FILE_KEYLIST = "!KEYLIST";

	/* element type keyword for credentials configuration element */
	private static final String CRED_FILE_CFG = "CFG";
	
	private static final String CRED_FILE_FLAG_S = "-s";  // ESS IP address key follows
	private static final String CRED_FILE_FLAG_B = "-b";  // bucket name follows
	private static final String CRED_FILE_FLAG_U = "-u";  // user name key follows
	private static final String CRED_FILE_FLAG_P = "-p";  // password key follows
	
	
	/**
	 * Fails fast with IOException if the property is unset, or if it names something that is not a
	 * readable regular file. The check runs only here, at construction.
	 */
	public DevCredTxt(Properties propEnvParam, String strClassNameParam, String strDatasourceNameParam)
			throws IOException {
		
		/* initialize fields */
		propEnv = propEnvParam;
		filCredData = null;
		htCredentials = null;
		
		/* retrieve the name of the credentials file */
		String strCredFileName = propEnv.getProperty("com.ibm.storage.mdm.pm.DevCredFile");
		if (strCredFileName != null) {
			filCredData = new File(strCredFileName);
			if (!filCredData.isFile() || !filCredData.canRead())
				filCredData = null;
		}
		if (filCredData == null)
			throw new IOException("No ESS device credentials data is available");
	}

	public void createCredentials(DevCredData devCredDataParam)
			throws CreateException, IOException {
		throw new CreateException("The createCredentials() method is currently "
				+"not supported by this implementation class ("
				+getClass().getName() +").");
	}
	
	public void modifyCredentials(DevCredData devCredDataParam)
			throws FinderException, IOException {
		throw new FinderException("The modifyCredentials() method is currently "
				+"not supported by this implementation class ("
				+getClass().getName() +").");
	}
	
	public void deleteCredentials(String strEssIdParam)
			throws FinderException, RemoveException, IOException {
		throw new RemoveException("The deleteCredentials() method is currently "
				+"not supported by this implementation class ("
				+getClass().getName() +").");
	}
	
	/**
	 * Returns the first match. The cache is keyed by device ID, so there is at most one. A null ID
	 * throws IllegalArgumentException and an unknown ID throws FinderException.
	 */
	public DevCredData getCredentials(String strEssIdParam)
			throws FinderException, IOException {
		
		/* check parameter value */
		if (strEssIdParam == null)
			throw new IllegalArgumentException("Invalid device ID specified ("
					+strEssIdParam +").");
		
		/* retrieve and return the proper credentials */
		DevCredData[] arrResults = getEssCredentials(strEssIdParam);
		if (arrResults.length == 0)
			throw new FinderException("No device credentials for ESS "
					+strEssIdParam +" are available.");
		
		return arrResults[0];
	}
	
	/**
	 * The order follows Hashtable enumeration and is not defined.
	 */
	public Collection getAllCredentials()
			throws FinderException, IOException {
		
		/* retrieve and return the credentials set */
		DevCredData arrResults[] = getEssCredentials(null);
		Vector vecResults = new Vector(arrResults.length);
		for (int idx = 0; idx < arrResults.length; idx++)
			vecResults.addElement(arrResults[idx]);
		
		return vecResults;
	}

	/**
	 * Every ID is checked with ConfigHelper.validateEssId before any lookup, so one bad entry
	 * fails the whole call and the message names its index.
	 */
	public DevCredData[] validateCredentials(String[] arrDevIdsParam)
			throws InvalidParameterException, IOException {
		
		/* check input parameter */
		if ((arrDevIdsParam == null) || (arrDevIdsParam.length == 0))
			throw new InvalidParameterException(1,
					"The specified list of ESS IDs is null or empty.");
		for (int idx = 0; idx < arrDevIdsParam.length; idx++) {
			try {
				ConfigHelper.validateEssId(arrDevIdsParam[idx]);
			} catch (Exception allE) {
				throw new InvalidParameterException(1,
						"The specified list of ESS IDs has invalid content at index"
						+idx +": " +arrDevIdsParam[idx]);
			}
		}
		
		DevCredData[] arrResults = null;
		
		/* retrieve all available credentials */
		DevCredData[] arrCredData = null;
		arrCredData = getEssCredentials(null);
		
		/* check whether all ESS credentials are available */
		arrResults = new DevCredData[arrDevIdsParam.length];
		// The result is index-aligned with the input. An ID without credentials leaves a null slot
		// rather than raising an error.
		for (int iIdxDev = 0;  iIdxDev < arrDevIdsParam.length;  iIdxDev ++) {
			for (int iIdxCred = 0;  iIdxCred < arrCredData.length;  iIdxCred ++) {
				if (arrCredData[iIdxCred].getDeviceId().equals(arrDevIdsParam[iIdxDev])) {
					arrResults[iIdxDev] = arrCredData[iIdxCred];
					continue;
				}
			}
		}
		
		return arrResults;
	}

	/**
	 * The file is parsed and cached on the first call only, so this instance never sees later
	 * changes to the file. Synchronized so that concurrent first calls share one load. A null ID
	 * returns all entries and an unknown ID returns an empty array.
	 */
	private synchronized DevCredData[] getEssCredentials(String strEssIdParam)
		throws IOException {
	
		DevCredData arrData[] = null;
		Vector vecResults = null;
		DevCredData devCredData = null;
		
		/* check whether the credentials are already loaded */
		vecResults = null;
		devCredData = null;
		if (htCredentials == null) {
			
			/* parse the credentials data file */
			Hashtable htLoaded = new Hashtable();
			if (filCredData != null) {
				arrData = parseCredentialFile(filCredData);
			
				/* obtain the device IDs for the parsed credentials */
				obtainDevIds(arrData);
				// Parsed entries start with an empty device ID. Only entries whose ID is non-empty
				// after obtainDevIds are cached. A later entry with the same ID replaces an
				// earlier one.
				for (int idx = 0; idx < arrData.length; idx++) {
					String strId = arrData[idx].getDeviceId();
					if (strId.length() > 0)
						htLoaded.put(strId, arrData[idx]);
				}
			}
			htCredentials = htLoaded;
		}
		
		/* retrieve requested device credentials */
		vecResults = new Vector();
		if ((strEssIdParam != null)
				&& ((devCredData = (DevCredData)htCredentials.get(strEssIdParam)) != null)) 
			vecResults.addElement(devCredData);
		else if (strEssIdParam == null) {
			Enumeration enumCredentials = htCredentials.elements();
			while (enumCredentials.hasMoreElements())
				vecResults.addElement((DevCredData)enumCredentials.nextElement());
		}
		
		return (DevCredData[])vecResults.toArray(new DevCredData[vecResults.size()]);
	}
	
	/**
	 * Lines up to and including the first one whose first token is !KEYLIST (any case) are
	 * skipped. Without such a line the result is empty. After it, a line is an entry when its
	 * first token does not start with '#' and its second token is CFG (any case), e.g. "a CFG -s
	 * host -b bkt -u usr -p pw". Tokens are split on whitespace, so values cannot contain blanks.
	 */
	private static DevCredData[] parseCredentialFile(File filCredData)
		throws IOException {
		
		Vector vecResults = null;
		BufferedReader brwrParser = null;		
		String strLine = null;
		
		String strIpAddr = null;
		String strBucket = null;
		String strUserId = null;
		String strPassword = null;
		
		try {
			
			/* open the data file */
			brwrParser = new BufferedReader(new FileReader(filCredData));
			
			/* scroll down for list start keyword */
			strLine = brwrParser.readLine();
			while (strLine != null) {
				StringTokenizer st = new StringTokenizer(strLine);
				if (st.hasMoreTokens()
						&& st.nextToken().equalsIgnoreCase(CRED_FILE_KEYLIST))
					break;
				strLine = brwrParser.readLine();
			}
		
			/* parse the file and retrieve device credentials entries */
			vecResults = new Vector();
			strLine = brwrParser.readLine();
			while (strLine != null) {

				/* tokenize the line and check for non-empty line */
				StringTokenizer st = new StringTokenizer(strLine);
				String strToken = null;
				if (st.hasMoreTokens())
					strToken = st.nextToken();
				
				/* skip empty and comment lines */
				if ((strToken != null)
						&& (strToken.charAt(0) != '#')) {
					strToken = null;
					if (st.hasMoreTokens())
						strToken = st.nextToken();
					
					/* retrieve credentials data */
					if ((strToken != null)
							&& strToken.equalsIgnoreCase(CRED_FILE_CFG)) {
						// Fields are reset on each line so values never carry over from a previous
						// entry. Flags are case-sensitive and unknown tokens are skipped. A
						// repeated flag keeps its last value. The token after a flag is taken as
						// its value even if it is itself a flag.
						strUserId = strPassword = strBucket = strIpAddr = null;
						while (st.hasMoreTokens()) {
							String strOption = st.nextToken();
							
							if (strOption.equals(CRED_FILE_FLAG_S)) {
								
								/* IP address follows */
								strIpAddr = null;
								if (st.hasMoreTokens())
									strIpAddr = st.nextToken();
								
							} else if (strOption.equals(CRED_FILE_FLAG_B)) {
					
									/* bucket name follows */
									strBucket = null;
									if(st.hasMoreTokens()) {
										strBucket = st.nextToken();
									}
									
							} else if (strOption.equals(CRED_FILE_FLAG_U)) {
					
									/* user id follows */
									strUserId = null;
									if(st.hasMoreTokens()) {
										strUserId = st.nextToken();
									}
									
							} else if (strOption.equals(CRED_FILE_FLAG_P)) {
					
									/* password follows */
									strPassword = null;
									if(st.hasMoreTokens()) {
										strPassword = st.nextToken();
									}
							}
							
						} // end of configuration elements loop
						
						// The bucket is optional. An entry lacking the address, user or password
						// is dropped without notice.
						if ((strIpAddr != null) && (strUserId != null) && (strPassword != null)) {
							
							/* add retrieved device credentials to result list */
							DevCredData devCredData = new DevCredData("", (short) 0,
									strIpAddr, strBucket, 
									80, 80, 
									strUserId, strPassword);
							vecResults.addElement(devCredData);
						}
						
					} // end of "configuration" element found
					
				} // end of non-empty line check
				
				/* read the next line */
				strLine = brwrParser.readLine();
				
			} // end of file parsing loop
		
		} finally {
			
			/* close reader ignoring any errors */
			try {
				if (brwrParser != null)
					brwrParser.close();
			} catch(IOException ioE) { }
		}
		
		return (DevCredData[])vecResults.toArray(new DevCredData[vecResults.size()]);
	}	
	
	private static DevCredData[] obtainDevIds(DevCredData[] arrCreds) {
		return DeviceCredentials.validateCredentials(arrCreds);
	}

}
