package com.installshield.product;

/**
 * Stand-in for the wizard installer runtime: a bean with an install location.
 */
public interface Locatable {
    String getInstallLocation();
    void setInstallLocation(String location);
}
