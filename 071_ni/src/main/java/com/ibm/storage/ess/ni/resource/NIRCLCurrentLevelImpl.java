/*
 * Wraps one current-level string, which is passed to the constructor and returned unchanged by its
 * getter and a labelled toString.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIRCLCurrentLevel;

public class NIRCLCurrentLevelImpl extends NIResourceImpl implements NIRCLCurrentLevel{

    private static final long serialVersionUID = 1L;
    
    private String currentLevel;

    public NIRCLCurrentLevelImpl(String currentLevel) {
        super();
        this.currentLevel = currentLevel;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    @Override
    public String toString() {
        // A null level prints as currentLevel=null.
        return "NICurrentLevel [currentLevel=" + currentLevel + "]";
    }

}
