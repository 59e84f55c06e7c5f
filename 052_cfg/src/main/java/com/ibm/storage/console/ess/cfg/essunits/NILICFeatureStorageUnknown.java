/*
 * Provides a serializable NILICFeatureStorage subtype exposed through a single shared static
 * instance.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.ess.ni.option.config.NILICFeatureStorage;

import java.io.Serializable;

/**
 * Marker option for an unknown storage feature.
 */
public class NILICFeatureStorageUnknown extends NILICFeatureStorage implements Serializable {
    /**
     * Created once when the class is initialized and shared by all callers.
     */
    public static final NILICFeatureStorageUnknown Option = new NILICFeatureStorageUnknown();
    
    /**
     * Protected, so only subclasses and classes in this package can create more instances.
     */
    protected NILICFeatureStorageUnknown() {
    }
}
