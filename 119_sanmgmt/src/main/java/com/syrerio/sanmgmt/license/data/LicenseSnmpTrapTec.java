/*
 * Wraps an SnmpTrap as a SANEvent named TRY_AND_BUY_EVENT, whose toString appends the superclass's
 * tecMessage after the name and the creation time captured at construction.
 */
package com.syrerio.sanmgmt.license.data;

import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.snmp.SnmpTrap;

import java.util.Date;

public class LicenseSnmpTrapTec extends SANEvent {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor\n5608-TC1\n" +
            "(C)Copyright Example Vendor Inc. 2000, 2003 All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication \n" +
            "or disclosure restricted by GSA ADP Schedule Contract " +
            "with Example Vendor Inc.";

    private static final long serialVersionUID = 20001130;

    private String eventName = "TRY_AND_BUY_EVENT";
    private String timeStamp = new Date(getCreationTime()).toString();

    public LicenseSnmpTrapTec() {
    }

    public LicenseSnmpTrapTec(SnmpTrap newtrap) {
        // The timestamp field is initialised only after this superclass call returns.
        super(newtrap);
    }

    public String toString() {
        // Output reads name(time): message, and a null tecMessage prints as the text null.
        return (eventName + "("
                + timeStamp + ")"
                + ": "
                + super.tecMessage);
    }

}
