package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * The NILSSID represents a LSSID on an ESS which is a logical representation of LUN's / Volumes<br>
 * <br>The composition of an NILSSID is the containing ESS and the LSSID and SSID
 */
public class NILSSID extends NIResourceID {

    private static final Logger logger = NILoggerFactory.getLogger(NILSSID.class);

    public final static int SSID_UNKNOWN = -1;
    /**
     * Ids from the two-argument constructor start with this unknown SSID of -1.
     */
    public final static int SSID_DEFAULT = SSID_UNKNOWN;
    public final static int MAX_2105_LSS_NUMBER = 31;
    public final static int MAX_2107_LSS_NUMBER = 255;
    public final static int MAX_1750_LSS_NUMBER = 31;
    public final static int MIN_LSS_NUMBER = 0;
    private static final long serialVersionUID = 1L;
    private NIESSID ess;
    private int lssNumber;
    private int ssid;

    /**
     * Create an NILSSID with the ess, lss number and ssid
     */
    public NILSSID(NIESSID ess, int lssNumber, int ssid) {
        this.ess = ess;
        this.lssNumber = lssNumber;
        this.ssid = ssid;
    }

    /**
     * Construct an NILSSID with with an unknown ssid
     *
     * @param ess the ESS that owns this lss
     * @param lssNumber the lss number which will be a number 0 - 31 for 2105 and 0 - 255 for 2107
     */
    public NILSSID(NIESSID ess, int lssNumber) {
        this.ess = ess;
        this.lssNumber = lssNumber;
        ssid = SSID_DEFAULT;
    }

    public NIESSID getESS() {
        return ess;
    }

    public int getLSSNumber() {
        return lssNumber;
    }

    public int getSSID() {
        return ssid;
    }

    /**
     * The SSID is not part of compareTo or hashCode, so changing it keeps this id's identity and
     * hash.
     */
    public void setSSID(int SSID) {
        this.ssid = SSID;
    }

    /**
     * @return the LSS GROUP ID for this LSS
     */
    public int getLSSGroupID() {
        // Even LSS numbers fall in group 0 and odd ones in group 1, e.g. LSS 0x11 (17) is in group
        // 1.
        if (lssNumber % 2 == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public int compareTo(Object o) {
        int result = -1;

        if ((o == null) || (getClass() != o.getClass())) {
            return result;
        }

        NILSSID id = (NILSSID) o;
        result = ess.compareTo(id.ess);

        if (result == 0) {
            result = lssNumber - id.lssNumber;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return ess.hashCode() + lssNumber + getClass().hashCode();
    }

    @Override
    public boolean isValid() {
        // Types 1750 and 2105 allow LSS 0 to 31, and any other type allows 0 to 255. The ESS
        // itself must also be valid, and ess must be non-null here.
        if (ess.getType().equalsIgnoreCase("1750")) {
            return (lssNumber >= MIN_LSS_NUMBER && lssNumber <= MAX_1750_LSS_NUMBER && ess.isValid());
        }
        if (ess.getType().equalsIgnoreCase("2105")) {
            return (lssNumber >= MIN_LSS_NUMBER && lssNumber <= MAX_2105_LSS_NUMBER && ess.isValid());
        }
        return (lssNumber >= MIN_LSS_NUMBER && lssNumber <= MAX_2107_LSS_NUMBER && ess.isValid());
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // Gives two hex digits for 0 to 255, e.g. 10 gives "0a" and 255 gives "ff".
        String lssNumStr = Integer.toHexString(lssNumber);
        if (lssNumber < 16) {
            lssNumStr = "0" + lssNumStr;
        }

        if (ess == null) {
            sb.append("UnknownSequence.");
        } else {
            sb.append(ess.toString());
        }

        sb.append('/');
        sb.append(lssNumStr);

        return sb.toString();
    }
}
