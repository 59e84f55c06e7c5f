/*
 * Keeps the RAS general-information step's values: a nickname and a description, the combo box
 * models for machine types and storage plexes, and a flag recording whether the user was prompted
 * for the step. Setting the nickname or description logs the new value first, while the combo
 * model setters and the prompt setter only assign. Nothing is validated, so empty or null strings
 * are stored as given. All fields except the false prompt flag stay null until their setters run.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;

public class CrModEssUnitRasGeneralInfoStepBean {

    private MachineTypesComboModel machineTypesCombo;
    private StoragePlexesComboModel storagePlexesCombo;
    private String essUnitDescription;
    private String essUnitNickname;
    /**
     * Stays false until setUserPrompted is called, so a freshly built bean reports that the step
     * was not shown.
     */
    private boolean promptStatus = false;
    
    public void setEssUnitDescription(String string) {
        LogUtilities.log(this, "setEssUnitDescription()", string);
        essUnitDescription = string;
    }
    
    public String getEssUnitDescription() {
        return essUnitDescription;
    }

    public void setEssUnitNickname(String essUnitNickname) {
        LogUtilities.log(this, "setEssUnitNickname()", essUnitNickname);
        this.essUnitNickname = essUnitNickname;
    }
    
    public String getEssUnitNickname() {
        return essUnitNickname;
    }
    /**
     * @param machineTypesCombo The machineTypesCombo to set.
     */
    public void setMachineTypesCombo(MachineTypesComboModel machineTypesCombo) {
        this.machineTypesCombo = machineTypesCombo;
    }
    /**
     * @return Returns the machineTypesCombo.
     */
    public MachineTypesComboModel getMachineTypesCombo() {
        return machineTypesCombo;
    }
    /**
     * @param storagePlexesCombo The storagePlexesCombo to set.
     */
    public void setStoragePlexesCombo(
            StoragePlexesComboModel storagePlexesCombo) {
        this.storagePlexesCombo = storagePlexesCombo;
    }
    /**
     * @return Returns the storagePlexesCombo.
     */
    public StoragePlexesComboModel getStoragePlexesCombo() {
        return storagePlexesCombo;
    }
    
    public void setUserPrompted(boolean promptStatus) {
        this.promptStatus = promptStatus;
    }
    
    public boolean wasUserPrompted() {
        return promptStatus;
    }
}
