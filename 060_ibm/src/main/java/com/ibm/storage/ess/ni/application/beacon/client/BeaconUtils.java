package com.ibm.storage.ess.ni.application.beacon.client;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.beacon.exception.BeaconFormatException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconAssignOrderOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterpriseTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconNearLineTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOrderByFirstAccess;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOrderByHeat;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconSSDTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconTargetTier;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Provides some utility functions for Beacon API
 */
public class BeaconUtils {
    
    private static final Logger logger = NILoggerFactory.getLogger(BeaconUtils.class);
    
    private static final String ERROR_PROPERTIES = "deviceerrors.properties";
    private static volatile Properties errorMsgProperties = null;

    /**
     * @param ess the ESS image ID
     * @param volume the four character volume ID
     * @return the NI volume ID
     * @throws BeaconFormatException for a wrong ESS or volume format
     */
    public static NIVolumeID convertToVolumeID(final String ess, final String volume) throws BeaconFormatException {
        // Only a value of exactly four characters after trimming passes this check; null, "" and
        // "12345" all give code 4.
        if (volume!=null && volume.trim().length()==4) {
            NIESSID essID;
            // The ESS ID is parsed first, so a bad ESS is reported before a bad volume, and any
            // exception from NIESSID maps to code 1.
            try {
                essID = new NIESSID(ess);
            } catch (Exception e) {           
                logger.error("ESS image ID " + ess  + " has a wrong format");
                throw new BeaconFormatException(1, ess);
            }
            try {
                // Only NumberFormatException maps to code 2; any other exception from NIVolumeID
                // propagates.
                NIVolumeID volumeID = new NIVolumeID(essID, volume);
                return volumeID;
            } catch (NumberFormatException e) {
                logger.error("Volume " + volume  + " has a wrong format");
                throw new BeaconFormatException(2, volume);
            }
        }  else {
            logger.error("Volume " + volume  + " is null or has a wrong format");
            throw new BeaconFormatException(4, volume);
        }
    }
    
    /**
     * @param ess the ESS image ID
     * @param volumes the volume IDs
     * @return the NI volume IDs
     * @throws BeaconFormatException for a wrong ESS or volume format
     */
    public static NIVolumeID[] convertToVolumeIDs(final String ess, final String[] volumes) throws BeaconFormatException {
        // A null array throws NullPointerException, and an empty one gives an empty result. The
        // first bad entry aborts the whole conversion with no partial result.
        NIVolumeID[] volumeIDs = new NIVolumeID[volumes.length];
        for (int i=0; i<volumes.length; i++) {
            volumeIDs[i] = convertToVolumeID(ess, volumes[i]);
        }
        return volumeIDs;
    }
    
    /**
     * @param ess the ESS image ID
     * @param extpool the extent pool ID, "P" followed by a number
     * @return the NI extent pool ID
     * @throws BeaconFormatException for a wrong ESS or extent pool format
     */
    public static NIExtentPoolID convertToExtpoolID(final String ess, final String extpool) throws BeaconFormatException {
        // Accepts "P" or "p" followed by at least one character, e.g. "P12" and "p12" both become
        // pool 12; "P" alone gives code 4.
        if (extpool!=null && extpool.length()>=2 && extpool.toUpperCase().charAt(0)=='P') {
            NIESSID essID;
            try {
                essID = new NIESSID(ess);
            } catch (Exception e) {           
                logger.error("ESS image ID " + ess  + " has a wrong format");
                throw new BeaconFormatException(1, ess);
            }
            try {
                // The text after the letter must parse as an int, so "PX1" also gives code 4.
                NIExtentPoolID extpoolID = new NIExtentPoolID(essID, Integer.parseInt(extpool.substring(1)));
                return extpoolID;
            } catch (NumberFormatException e) {
                logger.error("Extent pool " + extpool  + " has a wrong format");
                throw new BeaconFormatException(4, extpool);
            }
        }  else {
            logger.error("Extent pool " + extpool  + " is null or has a wrong format");
            throw new BeaconFormatException(4, extpool);
        }
    }
    
    /**
     * @param ess the ESS image ID
     * @param extpools the extent pool IDs
     * @return the NI extent pool IDs
     * @throws BeaconFormatException for a wrong ESS or extent pool format
     */
    public static NIExtentPoolID[] convertToExtpoolIDs(final String ess, final String[] extpools) throws BeaconFormatException {
        // A null array throws NullPointerException, and the first bad pool name aborts the whole
        // conversion.
        NIExtentPoolID[] extpoolIDs = new NIExtentPoolID[extpools.length];
        for (int i=0; i<extpools.length; i++) {
            extpoolIDs[i] = convertToExtpoolID(ess, extpools[i]);
        }
        return extpoolIDs;
    }
    
    /**
     * @param id the resource ID
     * @return the last "/" separated part of the ID, or null for a null ID
     */
    public static String getShortID(final NIResourceID id) {
        if(id!=null) {
            // "a/b/c" gives "c", and an ID without "/" is returned whole.
            final String splits[] = id.toString().split("/");
            return splits[splits.length - 1];
        }
        return null;
    }
    
    /**
     * @param tier target tier: 0 SSD, 1 enterprise, 4 nearline
     * @return NI format tier option
     * @throws BeaconFormatException for an unknown tier
     */
    public static NIBeaconTargetTier getTierOption(int tier) throws BeaconFormatException{
        // Only 0, 1 and 4 are valid; 2, 3 and any other value give code 3.
        switch (tier) {
            case 0: return NIBeaconSSDTier.option;
            case 1: return NIBeaconEnterpriseTier.option;
            case 4: return NIBeaconNearLineTier.option;
            default: logger.error("Tier " + tier  + " is unknown");
            throw new BeaconFormatException(3, String.valueOf(tier));
        }
    }

    /**
     * @param tiers target tiers
     * @return NI format tier options
     * @throws BeaconFormatException for an unknown tier
     */
    public static NIBeaconTargetTier[] getTierOptions(int[] tiers) throws BeaconFormatException{
        // For example, {0, 4} gives SSD then nearline in the same order, and the first unknown
        // tier aborts the conversion.
        NIBeaconTargetTier[] tierOptions = new NIBeaconTargetTier[tiers.length];
        for (int i=0; i<tiers.length; i++) {
            tierOptions[i] = getTierOption(tiers[i]);
        }
        return tierOptions;
    }
    
    /**
     * @param order assign order: 0 by heat, 1 by first access
     * @return NI format order option
     * @throws BeaconFormatException for wrong assign order
     */
    public static NIBeaconAssignOrderOption getAssignOrderOption(int order) throws BeaconFormatException {
        switch (order) {
            case 0: return NIBeaconOrderByHeat.option;
            case 1: return NIBeaconOrderByFirstAccess.option;
            default: logger.error("Assign order " + order  + " is unknown");
            throw new BeaconFormatException(6, String.valueOf(order));
        }
    }
    
    /**
     * Convert the error code to a meaningful message
     * 
     * @param code the error code
     * @return the description message
     */
    public static String convertToMessage(final int code) {
        // The file is loaded lazily on the first call and kept for later calls.
        if (errorMsgProperties == null) {
            if (BeaconUtils.class.getResource(ERROR_PROPERTIES) == null) {
                return "Error message file not found";
            }
            try {
                readPropertiesFile();
            } catch (IOException e) {
                e.printStackTrace();
                logger.error("Error loading the error message file");
                logger.throwable(e);
                return "IO exception during reading error message file";
            }
        }
        // Codes are looked up as eight upper-case hex digits, e.g. 0x1a2b becomes "00001A2B". A
        // negative code already has eight digits, so no padding is added.
        String codeStr = Integer.toHexString(code).toUpperCase();
        int length = codeStr.length();
        // pad to eight hex digits
        for (int i = 0; i < 8 - length; i++) {
            codeStr = "0".concat(codeStr);
        }
        String message = errorMsgProperties.getProperty(codeStr);
        if (message == null) {
            logger.warning("Error code string is "+codeStr+", not found in message file.");
            return "Error code not found in error message file";
        }
        
        // convert pattern for parameter  " {0}" to ":"
        message = message.replaceAll(" "+"\\"+"{0}", ":");
        
        return message;
    }


    private static synchronized void readPropertiesFile() throws IOException {
        // The resource name is resolved relative to this class's package on the class path, not
        // against the working directory.
        Properties properties = new Properties();
        InputStream in = BeaconUtils.class.getResourceAsStream(ERROR_PROPERTIES);
        if (in == null) {
            throw new IOException("Error message file not found");
        }
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        errorMsgProperties = properties;
    }
}
