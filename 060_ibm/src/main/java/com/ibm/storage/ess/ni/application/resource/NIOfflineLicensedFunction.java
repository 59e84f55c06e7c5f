/*
 * Describes a licensed function defined offline, with its capacity and its feature and storage
 * types.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NILICFeature;
import com.ibm.storage.ess.ni.option.config.NILICFeatureStorage;

public interface NIOfflineLicensedFunction extends NIResource
{
    public NIResourceID getID();

    public long getCapacity();

    /**
     * Gives the same capacity as getCapacity, but as a double rather than a long.
     */
    public double getCapacityAsDouble();

    public NILICFeature getLICFeatureCapacityType();

    public NILICFeatureStorage getLICFeatureStorageType();
}
