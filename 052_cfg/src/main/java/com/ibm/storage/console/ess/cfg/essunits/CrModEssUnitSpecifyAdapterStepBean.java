/*
 * Holds the adapter counts chosen in the Specify Adapters step of the create/modify wizard, one
 * int each for ESCON, Ethernet, long-wave FC and short-wave FC adapters, plus a flag recording
 * whether the user was prompted. The constructor sets the ESCON and both FC counts to the class
 * default of 2 through their setters. The Ethernet count gets no default and stays 0. Setters
 * store any int given, including zero or negative values, without checks.
 */
package com.ibm.storage.console.ess.cfg.essunits;

/**
 * This class is the bean for the Specify Adapters step of the Create/Modify
 * wizard. 
 *
 */
public class CrModEssUnitSpecifyAdapterStepBean {

    /**
     * The default is static but not final, so changing it alters what every later constructor call
     * uses.
     */
    private static int DEFAULT_NUM_OF_IO_ADAPTERS = 2;
    
    private boolean promptStatus;
    private int esconAdapters;
    private int ethernetAdapters;
    private int fcLongWaveAdapters;
    private int fcShortWaveAdapters;
    
    /**
     * Constructor. 
     *
     */
    public CrModEssUnitSpecifyAdapterStepBean() {
        setEsconAdapters(DEFAULT_NUM_OF_IO_ADAPTERS);
        setFcLongWaveAdapters(DEFAULT_NUM_OF_IO_ADAPTERS);
        setFcShortWaveAdapters(DEFAULT_NUM_OF_IO_ADAPTERS);
    }
    
    public void setEsconAdapters(int newEsconAdapters) {
        esconAdapters = newEsconAdapters;
    }
    
    public int getEsconAdapters() {
        return esconAdapters;
    }
    
    public void setEthernetAdapters(int newEthernetAdapters) {
        ethernetAdapters = newEthernetAdapters;
    }
    
    public int getEthernetAdapters() {
        return ethernetAdapters;
    }

    public void setFcLongWaveAdapters(int newFcLongWaveAdapters) {
        fcLongWaveAdapters = newFcLongWaveAdapters;
    }
    
    public int getFcLongWaveAdapters() {
        return fcLongWaveAdapters;
    }
    
    public void setFcShortWaveAdapters(int newFcShortWaveAdapters) {
        fcShortWaveAdapters = newFcShortWaveAdapters;
    }
    
    public int getFcShortWaveAdapters() {
        return fcShortWaveAdapters;
    }
    
    public void setUserPrompted(boolean promptStatus) {
        this.promptStatus = promptStatus;
    }
    
    public boolean wasUserPrompted() {
        return promptStatus;
    }
}
