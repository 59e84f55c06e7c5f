package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVendor;

/**
 * Holds three strings describing a device vendor. equals is not overridden, so instances compare
 * by identity.
 */
public class NIVendorImpl implements NIVendor {
    /**
     * Class UID for Serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the vendor who is the manufacturer
     */
    private String vendor;

    /**
     * The product name of the storage
     */
    private String storage;

    /**
     * The abbreviation for the vendor.
     */
    private String abbreviation;

    /**
     * Creates an instance of a vendor for attachment to a management object.
     * 
     * @param vendor
     *            The name of the vendor or manufacturer that created this
     *            device
     * @param product
     *            The product name of the management object.
     * @param abbreviation
     *            The abbreviation for the manufacturer.
     */
    public NIVendorImpl(String vendor, String product, String abbreviation) {
        // set the vendor
        this.vendor = vendor;

        // set the product
        this.storage = product;

        // set the abbreviation
        this.abbreviation = abbreviation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIVendor#getVendor()
     */
    @Override
    public String getVendor() {
        return this.vendor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIVendor#getStorage()
     */
    @Override
    public String getStorage() {
        // Returns the value given as the product argument in the constructor.
        return this.storage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.storage.ess.ni.application.resource.NIVendor#getAbbreviation()
     */
    @Override
    public String getAbbreviation() {
        return this.abbreviation;
    }
}
