/*
 * Carries a LicenseState as a SANEvent. The state is set through a constructor or the setter and
 * read back by isLicenseValid, which maps its numeric value onto the constants below. toString
 * reports the event name with the time captured at construction.
 */
package com.syrerio.sanmgmt.license.data;

import com.syrerio.sanmgmt.event.data.SANEvent;

import java.util.Date;

public class LicenseChangedEvent
        extends SANEvent {
    static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor\n5608-TC1\n" +
            "(C)Copyright Example Vendor Inc. 2000, 2003 All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication \n" +
            "or disclosure restricted by GSA ADP Schedule Contract " +
            "with Example Vendor Inc.";

    static final long serialVersionUID = 20001130;

    /**
     * These codes are compared against LicenseState.getLicenseStateValue() in isLicenseValid,
     * where only INVALID_LICENSE or a code not listed here gives false.
     */
    public static final int PRODUCTION = 1;
    public static final int TRYANDBUY = 2;
    public static final int EXPIRED_TRY_AND_BUY = 3;
    public static final int INVALID_LICENSE = 4;
    public static final int OEM = 5;

    private boolean LicenseValid;

    private LicenseState ls;
    private String eventName = "LICENSE_CHANGED_EVENT";
    /**
     * Initialised after the SANEvent constructor has run, so it formats whatever getCreationTime
     * returns at that moment and stays fixed for the instance.
     */
    private String timeStamp = new Date(getCreationTime()).toString();

    /**
     * Leaves the state null, so setLicenseState must be called before isLicenseValid, which would
     * otherwise throw a NullPointerException.
     */
    public LicenseChangedEvent(){
    }

    public LicenseChangedEvent(LicenseState lso)   {
        ls = lso;
    }

    public LicenseState getLicenseState() {
        return ls;
    }

    /*
     * returns true if the license mode is in the valid states' range
     * states considered valid are:
     * - PRODUCTION
     * - TRYANDBUY
     * - EXPIRED_TRY_AND_BUY
     * - OEM
     */
    public boolean isLicenseValid(){
	LicenseState ls = getLicenseState();
        int lsvalue = ls.getLicenseStateValue();
	boolean retval = false;
        // For example, value 3 (EXPIRED_TRY_AND_BUY) falls through to true, while 4 or 0 reaches
        // default and yields false.
        switch(lsvalue) {
            case PRODUCTION:
            case TRYANDBUY:
            case EXPIRED_TRY_AND_BUY:
	    case OEM:
                retval = true;
		break;
	    default:
		retval = false;
		break;
        }
	return retval;
    }

    public void setLicenseState(LicenseState lso){
	ls = lso;
    }

    public String toString(){
        return eventName + "(" + timeStamp + ")";
    }
}
