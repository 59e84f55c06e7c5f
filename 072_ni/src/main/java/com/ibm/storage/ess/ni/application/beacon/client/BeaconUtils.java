/*
 * Turns user-supplied ESS, volume and extent pool strings into NI identifier objects, and maps
 * integer tier and assign-order codes to the shared NI option instances. Each bad input is logged
 * and rejected with a BeaconFormatException carrying a numeric code and the offending text. The
 * array converters call the single-item converters for each element in turn and stop at the first
 * failure, so no partial array is returned. Error codes are turned into text from a properties
 * file that is read once, on first use, and then cached in a static field.
 */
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
import com.ibm.storage.ess.ni.option.beacon.NIBeaconFlashTwoTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconHighCapFlashTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconNearLineTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOrderByFirstAccess;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOrderByHeat;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconSSDTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconTargetTier;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * DS8000 NI Client Utilities.
 *
 */

public class BeaconUtils {

    private static final Logger logger =  NILoggerFactory.getLogger(BeaconUtils.class);
    private static final String ERROR_PROPERTIES = "deviceerrors.properties";
    /**
     * Stays null until readPropertiesFile assigns a fully loaded Properties object in one step;
     * volatile makes that assignment visible to other threads without locking.
     */
    private static volatile Properties errorMsgProperties = null;

    /**
     * Converts the arguments, the ESS and volume string to a volume ID object.
     *
     * @param ess ESS string
     * @param volume Volume string
     * @return volume ID
     * @throws BeaconFormatException BeaconFormatException
     */
    public static NIVolumeID convertToVolumeID(String ess, String volume) throws BeaconFormatException {
        // Only the trimmed length is checked, so "12" or a null volume is rejected here with code
        // 4 before the ESS string is parsed at all.
        if (volume != null && volume.trim().length() == 4) {
            NIESSID essID;
            try {
                // Any exception from parsing the ESS string becomes code 1. The ESS is re-parsed
                // for every volume, so a bad ESS fails on the first volume that passes the length
                // check.
                essID = new NIESSID(ess);
            } catch (Exception e) {
                logger.error("ESS image ID " + ess + " has a wrong format");
                throw new BeaconFormatException(1, ess);
            }

            try {
                // Only a NumberFormatException is mapped to code 2; any other exception from the
                // constructor passes through unchanged.
                NIVolumeID volumeID = new NIVolumeID(essID, volume);
                return volumeID;
            } catch (NumberFormatException e) {
                logger.error("Volume " + volume + " has a wrong format");
                throw new BeaconFormatException(2, volume);
            }

        } else {
            logger.error("Volume " + volume + " is null or has a wrong format");
            throw new BeaconFormatException(4, volume);
        }

    }

    /**
     * Converts the strings to a volume ID array.
     * @param ess ESS string
     * @param volumes Volume strings
     * @return volume ID array
     * @throws BeaconFormatException BeaconFormatException
     */
    public static NIVolumeID[] convertToVolumeIDs(String ess, String[] volumes) throws BeaconFormatException {
        // An empty array gives an empty result. A null array throws NullPointerException.
        NIVolumeID[] volumeIDs = new NIVolumeID[volumes.length];
        for (int i = 0; i < volumes.length; i++)
            volumeIDs[i] = convertToVolumeID(ess, volumes[i]);

        return volumeIDs;
    }

    /**
     * Converts the arguments, the ESS and extpool string to an extpool ID object.
     *
     * @param ess ESS string
     * @param extpool extpool string
     * @return extpool ID
     * @throws BeaconFormatException BeaconFormatException
     */
    public static NIExtentPoolID convertToExtpoolID(String ess, String extpool) throws BeaconFormatException {
        // Needs a leading 'P' or 'p' and at least one more character; "P" or "X1" fails here with
        // code 4.
        if (extpool != null && extpool.length() >= 2 && extpool.toUpperCase().charAt(0) == 'P') {
            NIESSID essID;
            try {
                essID = new NIESSID(ess);
            } catch (Exception e) {
                logger.error("ESS image ID " + ess + " has a wrong format");
                throw new BeaconFormatException(1, ess);
            }

            try {
                NIExtentPoolID extpoolID
                    = new NIExtentPoolID(essID, Integer.parseInt(extpool.substring(1)));
                return extpoolID;
            } catch (NumberFormatException e) {
                logger.error("Extent pool " + extpool + " has a wrong format");
                throw new BeaconFormatException(4, extpool);
            }
         } else {
            logger.error("Extent pool " + extpool + " is null or has a wrong format");
            throw new BeaconFormatException(4, extpool);
        }

    }

    /**
     * Converts the strings to an extpool ID array.
     * @param ess ESS string
     * @param extpools extpool strings
     * @return extpool ID array
     * @throws BeaconFormatException BeaconFormatException
     */
    public static NIExtentPoolID[] convertToExtpoolIDs(String ess, String[] extpools)
    throws BeaconFormatException {
        NIExtentPoolID[] extpoolIDs = new NIExtentPoolID[extpools.length];
        for (int i = 0; i < extpools.length; i++)
            extpoolIDs[i] = convertToExtpoolID(ess, extpools[i]);

        return extpoolIDs;
    }

    /**
     * Returns the last "/"-separated segment of the ID's string form, e.g. "a/b/c" gives "c". A
     * string with no slash is returned whole, and a null ID gives null.
     */
    public static String getShortID(NIResourceID id) {
        if (id != null) {
            String[] splits = id.toString().split("/");
            return splits[splits.length - 1];
        }
        return null;
    }

    /**
     * Only codes 0, 1, 4, 5 and 6 are accepted. Any other value, including 2 and 3, throws code 3.
     * The returned objects are shared static instances, not fresh copies.
     */
    public static NIBeaconTargetTier getTierOption(int tier) throws BeaconFormatException {
        switch (tier) {
        case 0:
            return NIBeaconSSDTier.option;
        case 1:
            return NIBeaconEnterpriseTier.option;
        case 4:
            return NIBeaconNearLineTier.option;
        case 5:
            return NIBeaconHighCapFlashTier.option;
        case 6:
            return NIBeaconFlashTwoTier.option;
        default:
            logger.error("Tier " + tier + " is unknown");
            throw new BeaconFormatException(3, String.valueOf(tier));
    	}
    }

    /**
     * One unknown tier aborts the whole conversion.
     */
    public static NIBeaconTargetTier[] getTierOptions(int[] tiers) throws BeaconFormatException {
        NIBeaconTargetTier[] tierOptions = new NIBeaconTargetTier[tiers.length];
        for (int i = 0; i < tiers.length; i++)
            tierOptions[i] = getTierOption(tiers[i]);

        return tierOptions;
    }

    /**
     * 0 selects ordering by heat and 1 by first access; any other value throws code 6.
     */
    public static NIBeaconAssignOrderOption getAssignOrderOption(int order) throws BeaconFormatException {
        switch (order) {
        case 0:
            return NIBeaconOrderByHeat.option;
        case 1:
            return NIBeaconOrderByFirstAccess.option;
        default:
            logger.error("Assign order " + order + " is unknown");
            throw new BeaconFormatException(6, String.valueOf(order));
        }
    }

    /**
     * Converts the error code to a meaningful message.
     *
     * @param code the error code
     * @return the message of the error code
     */
    public static String convertToMessage(int code) {

        // Two threads can both see null here and both load the file. The synchronized loader runs
        // them one at a time, and the second load simply replaces the first. The resource name has
        // no leading slash, so it is looked up in this class's package.
        if (errorMsgProperties == null) {
            if (BeaconUtils.class.getResource(ERROR_PROPERTIES) == null) {
                return "Error message file not found";
            } else {
                // If loading fails, the cache stays null, so the next call tries to read the file
                // again.
                try {
                    readPropertiesFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    logger.error("Error loading the error message file");
                    logger.throwable(e);
                    return "IO exception during reading error message file";
                }
            }
        }

        // get the string format of the hexadecimal error code, add "0" in front
        // for the codes that are less than 0x10000000
        String codeStr = Integer.toHexString(code).toUpperCase();
        // Pads the code to eight hex digits so it matches the file's keys, e.g. 0x1A3 gives "1A3"
        // and then "000001A3". Negative codes already have eight digits, so the loop does not run.
        int length = codeStr.length();
        for (int i = 0; i < 8 - length; i++)
            codeStr = "0".concat(codeStr);

        // An unknown code returns fixed text instead of throwing.
        String message = errorMsgProperties.getProperty(codeStr);
        if (message == null) {
            logger.warning("Error code string is " + codeStr + ", not found in message file.");
            return "Error code not found in error message file";
        }
        // change " {0}" to ":" for the message
        message = message.replaceAll(" \\{0\\}", ":");

        return message;
    }

    /**
     * The file is loaded into a local object and published only after load succeeds. The finally
     * block closes the stream even when load throws.
     */
    private static synchronized void readPropertiesFile() throws IOException {
        Properties properties = new Properties();
        InputStream in = BeaconUtils.class.getResourceAsStream(ERROR_PROPERTIES);
        // Covers the resource disappearing between the caller's getResource check and this read;
        // the caller reports it as an IO failure.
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
