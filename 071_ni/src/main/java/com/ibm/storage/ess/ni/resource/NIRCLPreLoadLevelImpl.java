/*
 * Carries a preload level string plus an optional download date and expire string. All three
 * fields are set only in the constructors and are read back through getters and toString.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIRCLPreLoadLevel;

import java.util.Date;

public class NIRCLPreLoadLevelImpl extends NIResourceImpl implements NIRCLPreLoadLevel{    

    private static final long serialVersionUID = 1L;

    private Date download;
        
    private String expire;
    
    private String preloadLevel;

    /**
     * In this level-only form, download and expire stay null, so callers of getDownload and
     * getExpire must handle null.
     */
    public NIRCLPreLoadLevelImpl(String preloadLevel) {
        super();
        this.preloadLevel = preloadLevel;
    }

    public NIRCLPreLoadLevelImpl(String preloadLevel, Date download, String expire) {
        super();
        this.download = download;        
        this.expire = expire;        
        this.preloadLevel = preloadLevel;
    }

    /**
     * Returns the stored Date reference itself, not a copy.
     */
    public Date getDownload() {
        return download;
    }

    public String getExpire() {
        return expire;
    }

    public String getPreloadLevel() {
        return preloadLevel;
    }

    @Override
    public String toString() {
        return "NIRCLPreLoadLevelImpl [download=" + download +                        
            ", expire=" + expire + 
            ", preloadLevel=" + preloadLevel + "]";
    }

    
}
