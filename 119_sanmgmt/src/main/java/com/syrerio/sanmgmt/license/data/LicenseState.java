package com.syrerio.sanmgmt.license.data;

import java.io.Serializable;

/**
 * The licence state a LicenseChangedEvent reports: one of the LicenseChangedEvent codes
 * (PRODUCTION, TRYANDBUY, EXPIRED_TRY_AND_BUY, INVALID_LICENSE, OEM).
 */
public class LicenseState implements Serializable {
    private final int licenseStateValue;

    public LicenseState(int licenseStateValue) {
        this.licenseStateValue = licenseStateValue;
    }

    public int getLicenseStateValue() {
        return licenseStateValue;
    }

    public String toString() {
        return "LicenseState(" + licenseStateValue + ")";
    }
}
