package com.ibm.storage.ess.ni.agent.hmc.mrpd;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * @brief MRPD file handler implementation
 * 
 * Given a properties list and a NIMrpdDataPool from any ESS, this class adjusts
 *		name or number with parameter and write them into the output file.
 */
public class NIMrpdFileHandler {
	
	/**
	 * The MRPD output file path
	 */
	private static final String MRPD_WORKING_DIR = "/var/essni/logs/";
	/**
	 * The continual mrpd data file name
	 */
	private static final String MRPD_DATA_FILE_NAME = "niMrpdData";
	/**
	 * The continual mrpd data backup file name
	 */
	private static final String MRPD_DATA_BACKUP_FILE_NAME = "niMrpdData.bk";
	/**
	 * The result mrpd file name
	 */
	private static final String MRPD_RESULT_FILE_NAME = "niMrpdResult";
	
	/**
	 * The logger to be used in this class
	 */
    private static final Logger logger = NILoggerFactory.getLogger(NIMrpdFileHandler.class);
    /**
     * The only instance for this class
     */
    private static NIMrpdFileHandler handler = null;
    
    /**
     * Get the only instance for this class
     */
    public synchronized static NIMrpdFileHandler getInstance() {
    	// This lazy singleton relies on the synchronized modifier. All public methods also
    	// synchronize on this one instance, which serializes the read-modify-write of each data
    	// file within this process.
    	if (handler == null) {
    		handler = new NIMrpdFileHandler();
    	}
    	
    	return handler;
    }
    
    
    /**
     * Constructor
     */
	private NIMrpdFileHandler() {
		
	}
    
	
	/**
	 * @brief Handler a data pool for an ESS
	 *
	 * @param essid the essid of the data pool
	 * @param datapool the data pool to be handled
	 */
	public synchronized Properties handleQueryResult(NIESSID essid, NIMrpdDataPool datapool) {
		// Three kinds of key are kept. N0, N2, N5 and R0 to R5 are overwritten with the current
		// snapshot. N1 and LF keep a running maximum. The rest are running sums that add the
		// pool's counts to the stored value.
		Properties mrpdProps = this.readMrpdDataFile(essid);
		
		// The caps bound the stored width: 9999 keeps four digits, 999 three and 99 two.
		mrpdProps.setProperty("N0", String.valueOf(Math.min(9999, datapool.getUserIdDefined())));
		// Only the incoming value is capped at 9999. The stored maximum is compared as it is.
		mrpdProps.setProperty("N1", this.getMaxString(mrpdProps.getProperty("N1"), Math.min(9999, datapool.getMaxUserLogins())));
		mrpdProps.setProperty("N2", String.valueOf(Math.min(99, datapool.getRemotePolicyDefined())));
		mrpdProps.setProperty("N3", this.getPolicyTypeString(datapool.getCurrentPolicyType()));
		mrpdProps.setProperty("N4", this.getIPSecEnabledString(datapool.getIPSecEnabled()));
		mrpdProps.setProperty("N5", String.valueOf(Math.min(9999, datapool.getIPSecConnDefined())));
		mrpdProps.setProperty("N7", this.getSumUpString(mrpdProps.getProperty("N7"), datapool.getSNMPTrapCount(), 999));
		mrpdProps.setProperty("L5", this.getSumUpString(mrpdProps.getProperty("L5"), datapool.getUserLogins("DSCLI"), 999));
		mrpdProps.setProperty("L6", this.getSumUpString(mrpdProps.getProperty("L6"), datapool.getUserLogins("DSGUI"), 999));
		mrpdProps.setProperty("L7", this.getSumUpString(mrpdProps.getProperty("L7"), datapool.getUserLogins("SC"), 999));
		mrpdProps.setProperty("L8", this.getSumUpString(mrpdProps.getProperty("L8"), datapool.getUserLogins("CSM"), 999));
		mrpdProps.setProperty("L9", this.getSumUpString(mrpdProps.getProperty("L9"), datapool.getUserLogins("DSCIM"), 999));
		mrpdProps.setProperty("LA", this.getSumUpString(mrpdProps.getProperty("LA"), datapool.getUserLogins("Unknown"), 999));
		// This overload passes Long.MAX_VALUE as the limit, so these sums are not capped.
		mrpdProps.setProperty("LD", this.getSumUpString(mrpdProps.getProperty("LD"), datapool.getAuthPolicyLogins(1)));
		mrpdProps.setProperty("LE", this.getSumUpString(mrpdProps.getProperty("LE"), datapool.getAuthPolicyLogins(0)));
		mrpdProps.setProperty("LF", this.getMaxString(mrpdProps.getProperty("LF"), datapool.getMaxUserLogins()));
		mrpdProps.setProperty("R0", String.valueOf(Math.min(99, datapool.getUserCount("Administrator"))));
		mrpdProps.setProperty("R1", String.valueOf(Math.min(99, datapool.getUserCount("SecurityAdministrator"))));
		mrpdProps.setProperty("R2", String.valueOf(Math.min(99, datapool.getUserCount("OperatorPhysicalConf"))));
		mrpdProps.setProperty("R3", String.valueOf(Math.min(99, datapool.getUserCount("OperatorLogicalConf"))));
		mrpdProps.setProperty("R4", String.valueOf(Math.min(99, datapool.getUserCount("OperatorCopyServices"))));
		mrpdProps.setProperty("R5", String.valueOf(Math.min(99, datapool.getUserCount("Monitor"))));
		mrpdProps.setProperty("KC", this.getKeyCertGenerationString(datapool.getKeyCertGeneration()));
		mrpdProps.setProperty("NC", this.getNICertGenerationString(datapool.getNICertGeneration()));

		// write down command counts
		mrpdProps.setProperty("n0", this.getSumUpString(mrpdProps.getProperty("n0"), datapool.getCommandCount("DSCLI")));
		mrpdProps.setProperty("n1", this.getSumUpString(mrpdProps.getProperty("n1"), datapool.getCommandCount("DSGUI")));
		mrpdProps.setProperty("n2", this.getSumUpString(mrpdProps.getProperty("n2"), datapool.getCommandCount("SC")));
		mrpdProps.setProperty("n4", this.getSumUpString(mrpdProps.getProperty("n4"), datapool.getCommandCount("DSCIM")));
		mrpdProps.setProperty("n5", this.getSumUpString(mrpdProps.getProperty("n5"), datapool.getCommandCount("Unknown")));
		mrpdProps.setProperty("n6", this.getSumUpString(mrpdProps.getProperty("n6"), datapool.getNonQueryCCWCommand("DSCLI")));
		mrpdProps.setProperty("n7", this.getSumUpString(mrpdProps.getProperty("n7"), datapool.getNonQueryCCWCommand("DSGUI")));
		mrpdProps.setProperty("n8", this.getSumUpString(mrpdProps.getProperty("n8"), datapool.getNonQueryCCWCommand("SC")));
		mrpdProps.setProperty("n9", this.getSumUpString(mrpdProps.getProperty("n9"), datapool.getNonQueryCCWCommand("CSM")));
		mrpdProps.setProperty("na", this.getSumUpString(mrpdProps.getProperty("na"), datapool.getNonQueryCCWCommand("DSCIM")));
		mrpdProps.setProperty("nb", this.getSumUpString(mrpdProps.getProperty("nb"), datapool.getNonQueryCCWCommand("Unknown")));
		mrpdProps.setProperty("nc", this.getSumUpString(mrpdProps.getProperty("nc"), datapool.getQueryCCWCommand("DSCLI")));
		mrpdProps.setProperty("nd", this.getSumUpString(mrpdProps.getProperty("nd"), datapool.getQueryCCWCommand("DSGUI")));
		mrpdProps.setProperty("ne", this.getSumUpString(mrpdProps.getProperty("ne"), datapool.getQueryCCWCommand("SC")));
		mrpdProps.setProperty("nf", this.getSumUpString(mrpdProps.getProperty("nf"), datapool.getQueryCCWCommand("CSM")));
		mrpdProps.setProperty("ng", this.getSumUpString(mrpdProps.getProperty("ng"), datapool.getQueryCCWCommand("DSCIM")));
		mrpdProps.setProperty("nh", this.getSumUpString(mrpdProps.getProperty("nh"), datapool.getQueryCCWCommand("Unknown")));
		// ni to nl and nm to nr add the same pool counts as n0 to nh. They are left out of the
		// reset in generateMrpdResultFile, so they keep growing after the other keys are cleared.
		mrpdProps.setProperty("ni", this.getSumUpString(mrpdProps.getProperty("ni"), datapool.getCommandCount("DSCLI")));
		mrpdProps.setProperty("nj", this.getSumUpString(mrpdProps.getProperty("nj"), datapool.getCommandCount("DSGUI")));
		mrpdProps.setProperty("nk", this.getSumUpString(mrpdProps.getProperty("nk"), datapool.getCommandCount("SC")));
		mrpdProps.setProperty("nl", this.getSumUpString(mrpdProps.getProperty("nl"), datapool.getCommandCount("DSCIM")));
		mrpdProps.setProperty("nm", this.getSumUpString(mrpdProps.getProperty("nm"), datapool.getQueryCCWCommand("DSCLI")));		
		mrpdProps.setProperty("nn", this.getSumUpString(mrpdProps.getProperty("nn"), datapool.getNonQueryCCWCommand("DSCLI")));
		mrpdProps.setProperty("no", this.getSumUpString(mrpdProps.getProperty("no"), datapool.getQueryCCWCommand("DSGUI")));
		mrpdProps.setProperty("np", this.getSumUpString(mrpdProps.getProperty("np"), datapool.getNonQueryCCWCommand("DSGUI")));
		mrpdProps.setProperty("nq", this.getSumUpString(mrpdProps.getProperty("nq"), datapool.getQueryCCWCommand("CSM")));
		mrpdProps.setProperty("nr", this.getSumUpString(mrpdProps.getProperty("nr"), datapool.getNonQueryCCWCommand("CSM")));
		
		// Write Data to MRPD Data file
		this.writeMrpdDataFile(essid, mrpdProps);
		
		return mrpdProps;
	}
	
	/**
	 * @brief Generate the result MRPD file
	 */
	public synchronized void generateMrpdResultFile(NIESSID essid) {
		String dataFileName = this.getMrpdDataFileName(essid);
		// The data file name falls back to the backup copy when the primary file is missing. If
		// neither exists, no result file is made, but the listed keys are still written as "".
		if (new File(dataFileName).isFile()) {
			String resultFileName = MRPD_WORKING_DIR + MRPD_RESULT_FILE_NAME + "." + this.getSerialNumber(essid);
			try {
				NISecurityUtil.CopyFile(new File(dataFileName), new File(resultFileName));
				logger.debug_general("Generated MRPD result file for ess: " + essid.toString());
			} catch (IOException ex) {
				logger.error("Generating MRPD result file failed for ess: " + essid.toString());
				logger.throwable(ex);
				
				// Returning before the reset keeps the accumulated counters, so they are still
				// present for the next result file.
				return;
			}
		}
		
		// Counters are set to "" instead of being removed. The sum and max helpers treat "" like a
		// missing value, so the next query starts them from the new value. Keys not in this list,
		// such as LD, LE, LF and ni to nr, keep accumulating across result files.
		Properties mrpdProps = this.readMrpdDataFile(essid);
		String propToReset[] = new String[] {"N1", "N7", "L5", "L6", "L7", "L8", "L9", "LA", 
											"n0", "n1", "n2", "n4", "n5", "n6", "n7", "n8", "n9", "na", "nb", 
											"nc", "nd", "ne", "nf", "ng", "nh"};
		for (int i = 0; i != propToReset.length; i++) {
			mrpdProps.setProperty(propToReset[i], "");
		}
		writeMrpdDataFile(essid, mrpdProps);
	}
	
	/**
	 * @brief Read the data content file
	 * 
	 * @param essid the essid
	 */
	private Properties readMrpdDataFile(NIESSID essid) {
		String filename = this.getMrpdDataFileName(essid);
		Properties mrpdProps = new SortedKeyProperties();
		// A missing file gives an empty property set, so every counter starts from the pool's
		// values.
		if (this.fileExist(filename)) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(filename);
				mrpdProps.load(fis);
			} catch (IOException ex) {
				// A read error is logged and not rethrown, and the caller still gets this
				// properties object.
				logger.error("Error reading data file, use a blank properties");
				logger.throwable(ex);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException ex) {
						// close failed, leave it
					}
				}
			}
		}
		
		return mrpdProps;
	}
	
	/**
	 * @brief Get the file name of the continual MRPD data file
	 * 
	 * @param essid the essid of the file
	 */
	private String getMrpdDataFileName(NIESSID essid) {
		String filename = MRPD_WORKING_DIR + MRPD_DATA_FILE_NAME + "."+this.getSerialNumber(essid);
		String filenameBk = MRPD_WORKING_DIR + MRPD_DATA_BACKUP_FILE_NAME + "."+this.getSerialNumber(essid);
		// Only reads use the backup. writeMrpdDataFile always writes the primary name, so a lost
		// primary file is recreated on the next write.
		if (!this.fileExist(filename) &&
				this.fileExist(filenameBk)) {
			filename = filenameBk;
		}
	
		return filename;
	}
	
	/**
	 * @brief Get the serial number of an ESS
	 * 
	 * @param essid the essid
	 */
	private String getSerialNumber(NIESSID essid) {
		// The serial number is the plant followed by the sequence. It is the suffix shared by the
		// data, backup and result file names of one ESS.
		return essid.getManufacturePlant() + essid.getSequence();
	}
    
	/**
	 * @brief write the properties into a data file
	 * 
	 * @param essid the essid
	 * @param mrpdProps the properties to be written
	 */
	public synchronized void writeMrpdDataFile(NIESSID essid, Properties mrpdProps) {
		String dataFileName = MRPD_WORKING_DIR + MRPD_DATA_FILE_NAME + "."+this.getSerialNumber(essid);;
		String bkFileName = MRPD_WORKING_DIR + MRPD_DATA_BACKUP_FILE_NAME + "."+this.getSerialNumber(essid);
		
		boolean dataSaveSucc = false;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(dataFileName);
			mrpdProps.store(fos, "");
			dataSaveSucc = true;
		} catch (IOException ex) {
			logger.error("Saving MRPD data to file failed for ess: " + essid.toString());
			logger.throwable(ex);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ex) {
					// Close failed, just leave it
				}
			}
		}
		
		// Copy the data file to the backup file after a successful save
		try {
			if (dataSaveSucc == true) {
				NISecurityUtil.CopyFile(new File(dataFileName), new File(bkFileName));
			}
		} catch (IOException ex) {
			logger.error("Copying MRPD backup file failed for ess: " + essid.toString());
			logger.throwable(ex);
		}
	}
	
	/**
	 * @brief Test if a name denotes an existing regular file
	 * 
	 * @param name the file string
	 */
	private boolean fileExist(String name) {
		return new File(name).isFile();
	}
	
	/**
	 * @brief Get policy type string from an integer
	 */
	private String getPolicyTypeString(int type) {
		// Any value other than 1 maps to "L", so unknown types are reported like type 0.
		if (type == 0) {
    		return "L";
    	} else if (type == 1) {
    		return "R";
    	} else {
    		return "L";
    	}
	}
	
	/**
	 * @brief Get ip sec enabled from an integer
	 */
	private String getIPSecEnabledString(int enabled) {
    	// Values outside 0 to 2 are reported as "N".
    	if (enabled == 0) {
    		return "N";
    	} else if (enabled == 1) {
    		return "Y";
    	} else if (enabled == 2) {
    		return "M";
    	} else {
    		return "N";
    	}
	}
	
	/**
	 * @brief Get Key Certificate Generation string from an integer
	 */
	private String getKeyCertGenerationString(int keyCertGen) {
		// Only 1 maps to "2". Every other value, unknown ones included, gives "1".
		if (keyCertGen == 0) {
    		return "1";
    	} else if (keyCertGen == 1) {
    		return "2";
    	} else {
    		return "1";
    	}
	}
	
	/**
	 * Get NI Certificate Generation string from an integer
	 */
	private String getNICertGenerationString(int niCertGen) {
		if (niCertGen == 0) {
    		return "1";
    	} else if (niCertGen == 1) {
    		return "2";
    	} else {
    		return "1";
    	}
	}
	
	/**
	 * Sum up the long number in the property with the value to add
	 * 
	 * @param valueInProp the value in the properties
	 * @param valueToAdd the value to add
	 */
	private String getSumUpString(String valueInProp, long valueToAdd) {
		return this.getSumUpString(valueInProp, valueToAdd, Long.MAX_VALUE);
	}
	
	/**
	 * Sum up the long number in the property with the value to add, but below the limit
	 * 
	 * @param valueInProp the value in the properties
	 * @param valueToAdd the value to add
	 */
	private String getSumUpString(String valueInProp, long valueToAdd, long limit) {
		long finalValue = 0;
		
		if (valueInProp != null &&
				valueInProp.length() > 0) {
			try {
				long originValue = Long.parseLong(valueInProp);
				// Example: stored "998", add 5, limit 999 gives "999". Stored "10", add 5 gives
				// "15".
				finalValue = Math.min(limit,  originValue + valueToAdd);
				
				return String.valueOf(finalValue);
			} catch (NumberFormatException ex) {
				logger.warning(valueInProp+" is not a number, use zero instead.");
				logger.throwable(ex);
			}
		} 
		
		// Reached when the stored value is null, empty or not a number. The stored value is then
		// treated as zero.
		return String.valueOf(Math.min(limit, valueToAdd));
	}
	
	/**
	 * Sum up the long number in the property with the value to add, but below the limit
	 * 
	 * @param valueInProp the value in the properties
	 * @param valueToAdd the value to add
	 */
	private String getSumUpString(String valueInProp, int valueToAdd, int limit) {
		return this.getSumUpString(valueInProp, (long)valueToAdd, (long)limit);
	}
	
	/**
	 * Get the max value of the number in the property with the value to compare
	 * 
	 * @param valueInProp the value in the properties
	 * @param valueToCompare the value to compare
	 */
	private String getMaxString(String valueInProp, long valueToCompare) {
		if (valueInProp != null &&
				valueInProp.length() > 0) {
			try {
				long originValue = Long.parseLong(valueInProp);
				// Example: stored "12", compare 7 gives "12". An empty or non-numeric stored value
				// gives the compared value.
				return String.valueOf(Math.max(originValue, valueToCompare));
			} catch (NumberFormatException ex) {
				logger.warning(valueInProp+" is not a number, use zero instead.");
				logger.throwable(ex);
			}
		}
		
		return String.valueOf(valueToCompare);
	}
	
	/**
	 * Get the max value of the number in the property with the value to compare
	 * 
	 * @param valueInProp the value in the properties
	 * @param valueToCompare the value to compare
	 */
	private String getMaxString(String valueInProp, int valueToCompare) {
		return this.getMaxString(valueInProp, (long)valueToCompare);
	}

	/**
	 * @brief Sorted Properties class
	 * 
	 * Sort a Properties by the property key
	 */
	private static class SortedKeyProperties extends Properties {
	    private static final long serialVersionUID = 1L;
	    
	    /**
	     * Returns a sorted snapshot, so keys added to the map afterwards do not appear in this
	     * enumeration.
	     */
	    public synchronized Enumeration keys() {
	        Enumeration keys = super.keys();
	        Vector keyList = new Vector();

	        while(keys.hasMoreElements()){
	            keyList.add(keys.nextElement());
	        }

	        Collections.sort(keyList);	

	        return keyList.elements();
	    }
	    
	    /**
	     * Properties.store walks entrySet() on newer Java versions and keys() on older ones, so
	     * both are overridden to write the file in key order whichever path is used.
	     * String.compareTo is case-sensitive, so upper-case keys come first: "KC", "L5", ...,
	     * "N0", ..., "R5", then "n0", ..., "nr".
	     */
	    public Set entrySet() {
	    	Set entrySet = super.entrySet();
	    	// Entries that are null or not Map.Entry compare as equal, so the TreeSet keeps only
	    	// one of them. Keys are cast to String, which holds because every key here is set
	    	// through setProperty.
	    	Set sortedSet = new TreeSet(new Comparator() {
				public int compare(Object o1, Object o2) {
					if (o1 != null &&
							o1 instanceof Map.Entry &&
							o2 != null &&
							o2 instanceof Map.Entry) {
						String property1 = (String)((Map.Entry)o1).getKey();
						String property2 = (String)((Map.Entry)o2).getKey();
						
						return property1.compareTo(property2);
					}
					
					return 0;
				}
	    	});
	    	Iterator iter = entrySet.iterator();
	    	while (iter.hasNext()) {
	    		sortedSet.add(iter.next());
	    	}
	    	
	    	return sortedSet;
	    }
	}
}
