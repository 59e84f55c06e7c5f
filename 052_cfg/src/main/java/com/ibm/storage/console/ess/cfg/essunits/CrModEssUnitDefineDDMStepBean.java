package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;

/**
 * This holds the combo and table models for the DDM step, the pack limit and whether the user was
 * prompted.
 */
public class CrModEssUnitDefineDDMStepBean {

    private DDMTypeComboModel ddmTypeCombo;
    private DefinedDDMsTableModel ddmsTableModel;
    private EssUnitQuantityComboModel quantityCombo;
    
    private boolean promptStatus = false;
    /**
     * This is 0 until setMaxDDMPacks is called.
     */
    private int maxDDMPacks;
    
    public void setDDMTypeCombo(DDMTypeComboModel model) {
        ddmTypeCombo = model;
    }
    
    public DDMTypeComboModel getDDMTypeCombo() {
        return ddmTypeCombo;
    }
    
    public void setDefinedDDMsTableModel(DefinedDDMsTableModel model) {
        LogUtilities.log(this, "setDDMsTableModel()", null);
        ddmsTableModel = model;
    }
    
    public DefinedDDMsTableModel getDefinedDDMsTableModel() {
        return ddmsTableModel;
    }
    
    /**
     * Set the maximum number of DDMs that can be added to the ESS Unit
     * for the specific DDM type.
     * @param newMax int
     */
    public void setMaxDDMPacks(int newMax) {
        maxDDMPacks = newMax;
    }
    
    /**
     * Return the maximum number of DDMs that can be added to the ESS
     * Unit for the specific DDM Type.
     * @return int
     */
    public int getMaxDDMPacks() {
        return maxDDMPacks;
    }
    
    /**
     * Constructor. 
     *
     */
    public CrModEssUnitDefineDDMStepBean() {
    }
    
    public void setQuantityCombo(EssUnitQuantityComboModel model) {
        quantityCombo = model;
    }
    
    public EssUnitQuantityComboModel getQuantityCombo() {
        return quantityCombo;
    }

    
    /**
     * This needs the combo to be set and to have at least one selected id. Otherwise it throws a
     * NullPointerException or an ArrayIndexOutOfBoundsException, and the cast fails if the id is
     * not a DDMTypeBean.
     */
    public DDMTypeBean getSelectedDDMType() {
        // Only one value can be selected (single selection combo box).
        return (DDMTypeBean) getDDMTypeCombo().getSelectedIds()[0];
    }
    
    /**
     * This has the same preconditions as getSelectedDDMType: the quantity combo is set, one id is
     * selected, and that id is an EssUnitQuantityBean.
     */
    public EssUnitQuantityBean getSelectedQuantity() {
        // Only one value can be selected (single selection combo box).
        return (EssUnitQuantityBean) getQuantityCombo().getSelectedIds()[0];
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
    
    public boolean wasUserPrompted() {
        return promptStatus;
    }
}
