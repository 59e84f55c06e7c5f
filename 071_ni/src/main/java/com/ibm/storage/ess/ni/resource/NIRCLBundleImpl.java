/*
 * Holds a bundle string and a recommended flag. Both are set once by the constructor and only read
 * afterwards, through the getters and toString.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIRCLBundle;

public class NIRCLBundleImpl extends NIResourceImpl implements NIRCLBundle{
    
    private static final long serialVersionUID = 1L;
    
    private String bundle;
    
    private boolean isRecommended;

    public NIRCLBundleImpl(String bundle,boolean isRecommended) {
        super();
        this.bundle = bundle;
        this.isRecommended = isRecommended;
    }

    public String getBundle() {
        return bundle;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null bundle shows as bundle=null.
        return "[bundle=" + bundle + 
            ", recommended=" + isRecommended + "]";
    }
    
}
