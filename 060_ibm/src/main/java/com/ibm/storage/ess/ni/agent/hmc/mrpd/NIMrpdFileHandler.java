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
 * This class is resposible to handling all the data files used for MRPD monitoring.
 * It also responsible to generating MRPD result file if it is necessary.
 */
public class NIMrpdFileHandler {
    /** The ess ni working directory */
    private static final String MRPD_WORKING_DIR = "/var/essni/logs/";
    /** The MRPD data file name */
    private static final String MRPD_DATA_FILE_NAME = "niMrpdData";
    /** The backup for the MRPD data file */
    private static final String MRPD_DATA_BACKUP_FILE_NAME = "niMrpdData.bk";
    /** The MRPD result file name */
    private static final String MRPD_RESULT_FILE_NAME = "niMrpdResult";
    /** The component logger */
    private static final Logger logger = NILoggerFactory.getLogger(NIMrpdFileHandler.class);
    /** The instance */
    private static NIMrpdFileHandler handler;
    
    /**
     * Gets the singleton instance
     * @return The singleton instance
     */
    public static synchronized NIMrpdFileHandler getInstance() {
        // The instance is created lazily, and the class lock makes concurrent first calls share
        // one instance.
        if(handler == null) {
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
     * Handles the query result from data pool
     * @param datapool The data pool
     * @return The properity object contains MRPD data
     */
    public synchronized Properties handleQueryResult(NIESSID essid, NIMrpdDataPool datapool) {
        // Starting from the stored values lets the summed and max fields carry over between
        // queries until generateMrpdResultFile clears them.
        Properties mrpdProps = readMrpdDataFile(essid);
        // Point-in-time values are overwritten on every query and capped to fit their field: 9999
        // here, and 99 for the policy and role counts.
        mrpdProps.setProperty("N0", String.valueOf(Math.min(9999, datapool.getUserIdDefined())));
        // Keeps the largest login count seen since the last reset, capped at 9999; for example,
        // stored "40" and a new 25 gives "40".
        mrpdProps.setProperty("N1", getMaxString(mrpdProps.getProperty("N1"), Math.min(9999, datapool.getMaxUserLogins()))); //need to get max value
        mrpdProps.setProperty("N2", String.valueOf(Math.min(99, datapool.getRemotePolicyDefined())));
        mrpdProps.setProperty("N3", getPolicyTypeString(datapool.getCurrentPolicyType()));
        mrpdProps.setProperty("N4", getIPSecEnabledString(datapool.getIPSecEnabled()));
        mrpdProps.setProperty("N5", String.valueOf(Math.min(9999, datapool.getIPSecConnDefined())));
        // Adds this query's count to the stored one, capped at 999; for example, stored "995" plus
        // 10 gives "999".
        mrpdProps.setProperty("N7", getSumUpString(mrpdProps.getProperty("N7"), datapool.getSNMPTrapCount(), 999)); //need to accumulate
        mrpdProps.setProperty("L5", getSumUpString(mrpdProps.getProperty("L5"), datapool.getUserLogins("DSCLI"), 999)); //need to accumulate
        mrpdProps.setProperty("L6", getSumUpString(mrpdProps.getProperty("L6"), datapool.getUserLogins("DSGUI"), 999)); //need to accumulate
        mrpdProps.setProperty("L7", getSumUpString(mrpdProps.getProperty("L7"), datapool.getUserLogins("TPC"), 999)); //need to accumulate
        mrpdProps.setProperty("L8", getSumUpString(mrpdProps.getProperty("L8"), datapool.getUserLogins("TPC-R"), 999)); //need to accumulate
        mrpdProps.setProperty("L9", getSumUpString(mrpdProps.getProperty("L9"), datapool.getUserLogins("DSCIM"), 999)); //need to accumulate
        mrpdProps.setProperty("LA", getSumUpString(mrpdProps.getProperty("LA"), datapool.getUserLogins("Unknown"), 999)); //need to accumulate
        // Policy type 1 logins go to LD and type 0 logins go to LE; like the command counters,
        // these sums are capped only at Long.MAX_VALUE.
        mrpdProps.setProperty("LD", getSumUpString(mrpdProps.getProperty("LD"), datapool.getAuthPolicyLogins(1))); //need to accumulate
        mrpdProps.setProperty("LE", getSumUpString(mrpdProps.getProperty("LE"), datapool.getAuthPolicyLogins(0))); //need to accumulate
        // LF takes the max login count without the 9999 cap that N1 applies.
        mrpdProps.setProperty("LF", getMaxString(mrpdProps.getProperty("LF"), datapool.getMaxUserLogins())); //need to get max value
        mrpdProps.setProperty("R0", String.valueOf(Math.min(99, datapool.getUserCount("Administrator"))));
        mrpdProps.setProperty("R1", String.valueOf(Math.min(99, datapool.getUserCount("SecurityAdministrator"))));
        mrpdProps.setProperty("R2", String.valueOf(Math.min(99, datapool.getUserCount("OperatorPhysicalConf"))));
        mrpdProps.setProperty("R3", String.valueOf(Math.min(99, datapool.getUserCount("OperatorLogicalConf"))));
        mrpdProps.setProperty("R4", String.valueOf(Math.min(99, datapool.getUserCount("OperatorCopyServices"))));
        mrpdProps.setProperty("R5", String.valueOf(Math.min(99, datapool.getUserCount("Monitor"))));
        // Generation codes are one-based in the file: 0 becomes "1" and 1 becomes "2".
        mrpdProps.setProperty("KC", getKeyCertGenerationString(datapool.getKeyCertGeneration()));
        mrpdProps.setProperty("NC", getNICertGenerationString(datapool.getNICertGeneration()));
        // Each stored total grows by whatever the data pool returns on this call.
        mrpdProps.setProperty("n0", getSumUpString(mrpdProps.getProperty("n0"), datapool.getCommandCount("DSCLI"))); //need to accumulate
        mrpdProps.setProperty("n1", getSumUpString(mrpdProps.getProperty("n1"), datapool.getCommandCount("DSGUI"))); //need to accumulate
        mrpdProps.setProperty("n2", getSumUpString(mrpdProps.getProperty("n2"), datapool.getCommandCount("TPC"))); //need to accumulate
        mrpdProps.setProperty("n4", getSumUpString(mrpdProps.getProperty("n4"), datapool.getCommandCount("DSCIM"))); //need to accumulate
        mrpdProps.setProperty("n5", getSumUpString(mrpdProps.getProperty("n5"), datapool.getCommandCount("Unknown"))); //need to accumulate
        mrpdProps.setProperty("n6", getSumUpString(mrpdProps.getProperty("n6"), datapool.getNonQueryCCWCommand("DSCLI"))); //need to accumulate
        mrpdProps.setProperty("n7", getSumUpString(mrpdProps.getProperty("n7"), datapool.getNonQueryCCWCommand("DSGUI"))); //need to accumulate
        mrpdProps.setProperty("n8", getSumUpString(mrpdProps.getProperty("n8"), datapool.getNonQueryCCWCommand("TPC"))); //need to accumulate
        mrpdProps.setProperty("n9", getSumUpString(mrpdProps.getProperty("n9"), datapool.getNonQueryCCWCommand("TPC-R"))); //need to accumulate
        mrpdProps.setProperty("na", getSumUpString(mrpdProps.getProperty("na"), datapool.getNonQueryCCWCommand("DSCIM"))); //need to accumulate
        mrpdProps.setProperty("nb", getSumUpString(mrpdProps.getProperty("nb"), datapool.getNonQueryCCWCommand("Unknown"))); //need to accumulate
        mrpdProps.setProperty("nc", getSumUpString(mrpdProps.getProperty("nc"), datapool.getQueryCCWCommand("DSCLI"))); //need to accumulate
        mrpdProps.setProperty("nd", getSumUpString(mrpdProps.getProperty("nd"), datapool.getQueryCCWCommand("DSGUI"))); //need to accumulate
        mrpdProps.setProperty("ne", getSumUpString(mrpdProps.getProperty("ne"), datapool.getQueryCCWCommand("TPC"))); //need to accumulate
        mrpdProps.setProperty("nf", getSumUpString(mrpdProps.getProperty("nf"), datapool.getQueryCCWCommand("TPC-R"))); //need to accumulate
        mrpdProps.setProperty("ng", getSumUpString(mrpdProps.getProperty("ng"), datapool.getQueryCCWCommand("DSCIM"))); //need to accumulate
        mrpdProps.setProperty("nh", getSumUpString(mrpdProps.getProperty("nh"), datapool.getQueryCCWCommand("Unknown"))); //need to accumulate
        mrpdProps.setProperty("ni", getSumUpString(mrpdProps.getProperty("ni"), datapool.getCommandCount("DSCLI"))); //need to accumulate
        mrpdProps.setProperty("nj", getSumUpString(mrpdProps.getProperty("nj"), datapool.getCommandCount("DSGUI"))); //need to accumulate
        mrpdProps.setProperty("nk", getSumUpString(mrpdProps.getProperty("nk"), datapool.getCommandCount("TPC"))); //need to accumulate
        mrpdProps.setProperty("nl", getSumUpString(mrpdProps.getProperty("nl"), datapool.getCommandCount("DSCIM"))); //need to accumulate
        mrpdProps.setProperty("nm", getSumUpString(mrpdProps.getProperty("nm"), datapool.getQueryCCWCommand("DSCLI"))); //need to accumulate
        mrpdProps.setProperty("nn", getSumUpString(mrpdProps.getProperty("nn"), datapool.getNonQueryCCWCommand("DSCLI"))); //need to accumulate
        mrpdProps.setProperty("no", getSumUpString(mrpdProps.getProperty("no"), datapool.getQueryCCWCommand("DSGUI"))); //need to accumulate
        mrpdProps.setProperty("np", getSumUpString(mrpdProps.getProperty("np"), datapool.getNonQueryCCWCommand("DSGUI"))); //need to accumulate
        mrpdProps.setProperty("nq", getSumUpString(mrpdProps.getProperty("nq"), datapool.getQueryCCWCommand("TPC-R"))); //need to accumulate
        mrpdProps.setProperty("nr", getSumUpString(mrpdProps.getProperty("nr"), datapool.getNonQueryCCWCommand("TPC-R"))); //need to accumulate
        
        //write the MRPD data to file
        writeMrpdDataFile(essid, mrpdProps);
        
        return mrpdProps;
    }
    
    /**
     * Generates the MRPD result file from the data file and resets the accumulated values.
     */
    public synchronized void generateMrpdResultFile(NIESSID essid) {
        // This may name the backup file when only the backup exists, in which case the result is
        // copied from the backup.
        String dataFileName = getMrpdDataFileName(essid);
        
        if(new File(dataFileName).isFile()) {
            String resultFileName = MRPD_WORKING_DIR + MRPD_RESULT_FILE_NAME + "." + getSerialNumber(essid);
            try {
                // The result file is a plain copy of the data file, named with the same
                // serial-number suffix.
                NISecurityUtil.CopyFile(new File(dataFileName), new File(resultFileName));
                logger.debug_general("Generated MRPD result file for ess: " + essid.toString());
            } catch (IOException e) {
                logger.error("Generating MRPD result file failed for ess: " + essid.toString());
                logger.throwable(e);
                // Returning here skips the reset, so the accumulated values stay in the data file
                // for the next attempt.
                return;
            }
        }
        
        // This runs even when no data file exists; the file is then written with only the reset
        // keys, all empty.
        Properties mrpdProps = readMrpdDataFile(essid);
        String[] propToReset = {"N1", "N7", "L5", "L6", "L7", "L8", "L9", "LA", "n0", "n1", "n2", "n4", "n5", "n6", "n7",
                                "n8", "n9", "na", "nb", "nc", "nd", "ne", "nf", "ng", "nh"};
        for(int i = 0; i < propToReset.length; i++) {
            // getSumUpString and getMaxString read an empty value as "no prior value", so the next
            // query starts these fields from its own counts. Keys not in this list keep
            // accumulating across result files.
            mrpdProps.setProperty(propToReset[i], "");
        }

        //write the MRPD data to file
        writeMrpdDataFile(essid, mrpdProps);
    }
    
    private Properties readMrpdDataFile(NIESSID essid) {
        
        String filename = getMrpdDataFileName(essid);
        // The sorted subclass makes the stored file list its keys in order.
        Properties mrpdProps = new SortedKeyProperties();
        
        if(fileExist(filename)) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(filename);
                // On a read error, the properties may hold entries read before the error, and the
                // caller continues with them.
                mrpdProps.load(fis);
            } catch (IOException e) {
                logger.error("Error reading data file, use a blank properties");
                logger.throwable(e);
            } finally {
                if(fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        //ignore
                    }
                }
            }
        }
        
        return mrpdProps;
    }
    
    private String getMrpdDataFileName(NIESSID essid) {
        String filename = MRPD_WORKING_DIR + MRPD_DATA_FILE_NAME + "." + getSerialNumber(essid);
        String filenameBk = MRPD_WORKING_DIR + MRPD_DATA_BACKUP_FILE_NAME + "." + getSerialNumber(essid);
        
        // The backup is used only when the main file is absent; a main file that exists is used
        // even if it cannot be parsed.
        if(!fileExist(filename) && fileExist(filenameBk)) {
            return filenameBk;
        }
         
        return filename;
    }
    
    private String getSerialNumber(NIESSID essid) {
        // Plant plus sequence is the suffix of every file name, so each storage unit gets its own
        // data, backup and result files.
        return essid.getManufacturePlant() + essid.getSequence();
    }
    
    /**
     * Writes the MRPD data
     * @param mrpdProps the data to be written to file
     */
    public synchronized void writeMrpdDataFile(NIESSID essid, Properties mrpdProps) {
        String dataFileName = MRPD_WORKING_DIR + MRPD_DATA_FILE_NAME + "." + getSerialNumber(essid);
        String bkFileName = MRPD_WORKING_DIR + MRPD_DATA_BACKUP_FILE_NAME + "." + getSerialNumber(essid);
        boolean dataSaveSucc = false;
        
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates the data file, so a failed store can leave it
            // incomplete.
            fos = new FileOutputStream(dataFileName);
            mrpdProps.store(fos, "");
            dataSaveSucc = true;
        } catch (IOException e) {
            logger.error("Saving MRPD data to file failed for ess: " + essid.toString());
            logger.throwable(e);
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        
        try {
            // The backup is refreshed only after a complete store, so it always holds the last
            // fully written data.
            if(dataSaveSucc) {
                NISecurityUtil.CopyFile(new File(dataFileName), new File(bkFileName));
            }
        } catch (IOException e) {
            logger.error("Copying MRPD backup file failed for ess: " + essid.toString());
            logger.throwable(e);
        }
    }
    
    private boolean fileExist(String name) {
        return new File(name).isFile();
    }
    
    private String getPolicyTypeString(int type) {
        if(type == 0) {
            return "L";
        } else if(type == 1) {
            return "R";
        }
        
        // Any value other than 0 or 1 is reported as "L".
        return "L";
    }
    
    private String getIPSecEnabledString(int enabled) {
        if(enabled == 0) {
            return "N";
        } else if(enabled == 1) {
            return "Y";
        } else if(enabled == 2) {
            return "M";
        }
        
        // Values outside 0 to 2 are reported as "N".
        return "N";
    }
    
    private String getKeyCertGenerationString(int keyCertGen) {
        if(keyCertGen == 0) {
            return "1";
        } else if(keyCertGen == 1) {
            return "2";
        }
        
        // Any value other than 0 or 1 is reported as "1".
        return "1";
    }
    
    private String getNICertGenerationString(int niCertGen) {
        if(niCertGen == 0) {
            return "1";
        } else if(niCertGen == 1) {
            return "2";
        }
        
        return "1";
    }
    
    /**
     * The implementation accepts "long" value and uses Long.MAX_VALUE as the limit.
     */
    private String getSumUpString(String valueInProp, long valueToAdd) {
        // This overload is for counters with no width limit.
        return getSumUpString(valueInProp, valueToAdd, Long.MAX_VALUE);
    }
    
    /**
     * The implementation accepts "long" value and takes a third parameter. The sum
     * of the stored value and the value to add is capped at "limit".
     */
    private String getSumUpString(String valueInProp, long valueToAdd, long limit) {
        if(valueInProp != null && valueInProp.length() > 0) {
            try {
                long originValue = Long.parseLong(valueInProp);
                // For example, stored "12" plus 5 with a limit of 999 gives "17".
                long finalValue = Math.min(limit, originValue + valueToAdd);
                return String.valueOf(finalValue);   
            } catch (NumberFormatException e) {
                // An unparseable stored value counts as zero: the code falls through and returns
                // only the new value, still capped.
                logger.warning(valueInProp + " is not a number, use zero instead.");
                logger.throwable(e);
            }
        }
        
        // When the stored value is null or empty, the result is the new value, capped at the
        // limit.
        return String.valueOf(Math.min(limit, valueToAdd));
    }
    
    /**
     * The implementation accepts int value and takes a third parameter. The sum
     * is capped at "limit".
     */
    private String getSumUpString(String valueInProp, int valueToAdd, int limit) {
        // Widening to long makes the sum use long arithmetic.
        return getSumUpString(valueInProp, (long)valueToAdd, (long)limit);
    }

    private String getMaxString(String valueInProp, long valueToCompare) {
        if(valueInProp != null && valueInProp.length() > 0) {
            try {
                long originValue = Long.parseLong(valueInProp);
                return String.valueOf(Math.max(originValue, valueToCompare));   
            } catch (NumberFormatException e) {
                // An unparseable stored value is replaced by the new value.
                logger.warning(valueInProp + " is not a number, use zero instead.");
                logger.throwable(e);
            }
        }
        
        return String.valueOf(valueToCompare);
    }
    
    private String getMaxString(String valueInProp, int valueToCompare) {
        return getMaxString(valueInProp, (long)valueToCompare);
    }
    
    
    /**
     * <code>SortedKeyProperties</code> extends Properties to sort the all 
     * properties before saving to file.
     */
    private static class  SortedKeyProperties extends Properties {
        /** Serial UID */
        private static final long serialVersionUID = 1L;
        
        /** Override the keys() to return a sorted key list */
        @SuppressWarnings("unchecked")
        @Override
        public synchronized Enumeration keys() {
            // Properties.store walks keys() on some Java releases and entrySet() on others, so
            // both are overridden to write the file sorted by key either way.
            Enumeration keys = super.keys();
            Vector keyVec = new Vector();
            while(keys.hasMoreElements()) {
                keyVec.add(keys.nextElement());
            }
            
            // String order puts uppercase keys before lowercase ones, for example "N0" before
            // "n0".
            Collections.sort(keyVec);
            return keyVec.elements();
        }
        
        /** Override the entrySet() to return a sorted entry set */
        @SuppressWarnings("unchecked")
        @Override
        public Set entrySet() {
            Set entrySet = super.entrySet();
            Set sortedSet = new TreeSet(new Comparator() {

                public int compare(Object o1, Object o2) {
                    if(o1 == null || !(o1 instanceof Map.Entry) ||
                       o2 == null || !(o2 instanceof Map.Entry)) {
                        return 0;
                    }

                    String property1 = (String)((Map.Entry)o1).getKey();
                    String property2 = (String)((Map.Entry)o2).getKey();

                    // Keys in a Properties map are unique, so comparing by key alone drops no
                    // entries.
                    return property1.compareTo(property2);
                }
            });
            
            Iterator iter = entrySet.iterator();
            while(iter.hasNext()) {
                sortedSet.add(iter.next());
            }
            
            return sortedSet;
        }
    }

}
