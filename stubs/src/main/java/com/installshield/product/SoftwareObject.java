package com.installshield.product;

/**
 * Stand-in for the wizard installer runtime: an installed or installing product, feature or
 * component. Install status 4 means installed.
 */
public interface SoftwareObject {
    int NOT_INSTALLED = 0;
    int INSTALLED = 4;

    SoftwareObjectKey getKey();
    int getInstallStatus();
}
