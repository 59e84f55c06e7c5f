package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Identifies an aux volume within an ESS image.
 */
public class NIAuxVolumeID extends NIResourceID {
    private static final Logger logger = NILoggerFactory
                    .getLogger(NIAuxVolumeID.class);

    /**
     * The minimum possible volume number for aux volume
     */
    public static final int MIN_VOL_NUMBER = 0;

    /**
     * The maximum possible volume number for aux volume
     */
    public static final int MAX_VOL_NUMBER = 65535;

	/**
	 * Serial version UID. 
	 */
	private static final long serialVersionUID = 1L;

	private NIESSID ess;

	private int volumeNumber;

	/**
	 * The constructor for auxVolumeID. 
	 */
	public NIAuxVolumeID(NIESSID ess, int volumeNumber) {
		this.ess = ess;
		this.volumeNumber = volumeNumber;
	}

	/**
	 * Returns the ess volume number. 
	 * @return the ess volume number. 
	 */
	public int getVolNumber() {
		return this.volumeNumber;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.identifiers.NIResourceID#getESS()
	 */
	@Override
	public NIESSID getESS() {
		return this.ess;
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.identifiers.NIResourceID#compareTo(Object)
     */

    public int compareTo(Object o) {

        /* This is what is returned if the two objects do not match */
        int result = -1;

        /* Make sure that the two objects are both AuxVolumeIDs */
        if ((o != null) && (this.getClass() == o.getClass())) {

            /* The comparison... */
            NIAuxVolumeID id = (NIAuxVolumeID) o;

            /* First compare ESS attributes */
            result = this.ess.compareTo(id.ess);

            /*
             * If the ESS attributes match then compare auxVolumes... Compare
             * the Aux Volume number
             */
            if (result == 0) {
                // Within the same ESS, aux volumes sort ascending by volume number.
                result = this.volumeNumber - id.volumeNumber;
            }

        }
        return result;
    }

    @Override
    public int hashCode() {
        // Only the class contributes, so every aux volume ID has the same hash whatever its ESS or
        // number.
        return getClass().hashCode();
    }

    /**
     * This is to check that the Aux Volume is a valid aux volume ID
     */
    public boolean isValid() {
        boolean validField = true;

        /*
         * Check if the range of the volumeNumber is in [MIN_VOL_NUMBER,
         * MAX_VOL_NUMBER]
         */
        if (!((this.volumeNumber >= MIN_VOL_NUMBER) && (this.volumeNumber <= MAX_VOL_NUMBER))) {
            validField = false;
        }

        return validField;
    }

    @Override
    public String toString() {
        // Hex digits, left-padded with zeros to at least four: 26 becomes "001a" and prints as
        // "<ess>/X001a".
        String volumeNumberStr = Integer.toHexString(volumeNumber);
        StringBuffer buff = new StringBuffer(volumeNumberStr);
        // This is zero or negative for longer strings, so the loop adds nothing. For example,
        // 65536 gives "10000" and -1 gives "ffffffff".
        int numZeros = 4 - volumeNumberStr.length();
        for (int i = 0; i < numZeros; i++) {
            buff.insert(0, '0');
        }
        return ess.toString() + "/X" + buff.toString();
    }

}
