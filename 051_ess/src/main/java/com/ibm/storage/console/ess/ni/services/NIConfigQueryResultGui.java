package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;

import java.util.List;
import java.util.Vector;

/**
 * A configuration query result that always reports success and starts
 * with an empty resource list.
 * 
 */

public class NIConfigQueryResultGui implements NIConfigQueryResult {
    public NIConfigQueryResultGui() {
        // Starts empty; getCode and isSuccessful report success regardless of contents.
        setResourceList(new Vector());
    }

    public int getCode() {
        return 0;
    }

    public List getResourceList() {
        // Returns the stored list itself, not a copy, so callers' changes persist.
        return m_resourceList;
    }

    public boolean isSuccessful() {
        return true;
    }

    private void setResourceList(List resourceList) {
        m_resourceList = resourceList;
    }

    private List m_resourceList;
    
    int code;
    
}
