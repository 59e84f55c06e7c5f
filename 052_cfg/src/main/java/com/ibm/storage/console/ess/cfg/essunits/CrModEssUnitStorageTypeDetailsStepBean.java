package com.ibm.storage.console.ess.cfg.essunits;

/**
 * This holds two storage combo models for FLC and two for RMC, suffixed 1 and 2, plus the prompted
 * flag.
 */
public class CrModEssUnitStorageTypeDetailsStepBean {

    /**
     * All four models are null until set, and their getters return null before then.
     */
    private LICFeatureStorageComboModel licFeatureStorageModelFLC1;
    private LICFeatureStorageComboModel licFeatureStorageModelFLC2;       
    private LICFeatureStorageComboModel licFeatureStorageModelRMC1;
    private LICFeatureStorageComboModel licFeatureStorageModelRMC2;       
    private boolean promptStatus = false;
    
    /**
     * Set the LICFeatureStorageModel instance object for FLC.
     * @param model LICFeatureStorageComboModel
     */
    public void setLICFeatureStorageModelFLC1(LICFeatureStorageComboModel model) {
        licFeatureStorageModelFLC1 = model;
    }
    
    /**
     * Return the LICFeatureStorageModel instance object for FLC.
     * @return LICFeatureStorageComboModel
     */
    public LICFeatureStorageComboModel getLICFeatureStorageModelFLC1() {
        return licFeatureStorageModelFLC1;
    }
    
    /**
     * Set the LICFeatureStorageModel instance object for FLC.
     * @param model LICFeatureStorageComboModel
     */
    public void setLICFeatureStorageModelFLC2(LICFeatureStorageComboModel model) {
        licFeatureStorageModelFLC2 = model;
    }
    
    /**
     * Return the LICFeatureStorageModel instance object for FLC.
     * @return LICFeatureStorageComboModel
     */
    public LICFeatureStorageComboModel getLICFeatureStorageModelFLC2() {
        return licFeatureStorageModelFLC2;
    }
    
    /**
     * Set the LICFeatureStorageModel instance object for RMC.
     * @param model LICFeatureStorageComboModel
     */
    public void setLICFeatureStorageModelRMC1(LICFeatureStorageComboModel model) {
        licFeatureStorageModelRMC1 = model;
    }
    
    /**
     * Return the LICFeatureStorageModel instance object for RMC.
     * @return LICFeatureStorageComboModel
     */
    public LICFeatureStorageComboModel getLICFeatureStorageModelRMC1() {
        return licFeatureStorageModelRMC1;
    }
    
    /**
     * Set the LICFeatureStorageModel instance object for RMC.
     * @param model LICFeatureStorageComboModel
     */
    public void setLICFeatureStorageModelRMC2(LICFeatureStorageComboModel model) {
        licFeatureStorageModelRMC2 = model;
    }
    
    /**
     * Return the LICFeatureStorageModel instance object for RMC.
     * @return LICFeatureStorageComboModel
     */
    public LICFeatureStorageComboModel getLICFeatureStorageModelRMC2() {
        return licFeatureStorageModelRMC2;
    }
    
    /**
     * Indicate whether the user has been prompted for this step.
     * @param promptStatus boolean -- If true, the user has been prompted
     *                                for this step.
     *                                
     */
    public void setUserPrompted(boolean promptStatus) {
        this.promptStatus = promptStatus;
    }
    
    /**
     * This returns false until setUserPrompted(true) is called.
     */
    public boolean wasUserPrompted() {
        return promptStatus;
    }
}
