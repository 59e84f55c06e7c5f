package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.ess.ni.option.config.NIRaidType;

/**
 * Holds the values of the open systems volume creation step.
 */
public class ExpressConfigWizardOpenSysVolCreationStepBean
{
        
    /**
     * Constructor
     */
    public ExpressConfigWizardOpenSysVolCreationStepBean()
    {
        com.ibm.storage.console.util.LogUtilities.log(this, "ExpressConfigWizardOpenSysVolCreationStepBean()", null);
    } 
    
    /**
     * Sets amount of unused storage to config
     */
    public void setAmountOfUnusedStorageToConfig(double amount)
    {
        this.amountOfUnusedStorageToConfig = amount;
    }
    
    /**
     * Gets amount of unused storage to config
     */
    public double getAmountOfUnusedStorageToConfig()
    {
        return amountOfUnusedStorageToConfig;
    }
    
    /**
     * Sets the value of createHostDefaultChecked
     */
    public void setCreateHostDefaultChecked(boolean createHostDefaultChecked)
    {
        this.createHostDefaultChecked = createHostDefaultChecked;
    }

    /**
     * returns the value of createHostDefaultChecked
     */
    public boolean isCreateHostDefaultChecked()
    {
        return createHostDefaultChecked;
    }
     
    /**
     * Sets RAID type
     */
    public void setRaidType(NIRaidType raidType)
    {
        this.raidType = raidType;
    }

    /**
     * Returns RAID type
     */
    public NIRaidType getRaidType()
    {
        return raidType;
    }
    
    /**
     * Sets the value of raidTypeDefaultSelected
     */
    public void setRaidTypeDefaultSelected(boolean raidTypeDefaultSelected)
    {
        this.raidTypeDefaultSelected = raidTypeDefaultSelected;
    }

    /**
     * Returns the value of raidTypeDefaultSelected
     */
    public boolean isRaidTypeDefaultSelected()
    {
        return raidTypeDefaultSelected;
    }
 
    /**
     * Sets the value of usrDefGb
     */
    public void setUsrDefGb(double usrDefGb)
    {
        this.usrDefGb = usrDefGb;
    }

    /**
     * Gets the value of usrDefGb
     */
    public double getUsrDefGb()
    {
        return usrDefGb;
    }
 
    /**
     * Sets the value of usrDefPercent
     */
    public void setUsrDefPercent(int usrDefPercent)
    {
        this.usrDefPercent = usrDefPercent;
    }

    /**
     * Gets the value of the usrDefPercent
     */
    public int getUsrDefPercent()
    {
        return usrDefPercent;
    }

    /**
     * Sets the value of volQuantity
     */
    public void setVolQuantity(int volQuantity)
    {
        // Stored as given; zero or negative quantities are not rejected.
        this.volQuantity = volQuantity;
        
    }

    /**
     * Gets the value of volQuantity
     */
    public int getVolQuantity()
    {
        return volQuantity;
    }
 
    /**
     * Sets the value of volSize
     */
    public void setVolSize(int volSize)
    {
        // Stored as given; the verification table shows this value and its product with
        // volQuantity.
        this.volSize = volSize;
        
    }

    /**
     * Gets the value of volSize
     */
    public int getVolSize()
    {
        return volSize;
    }

    /**
     * CreateHostDefaultChecked.
     */
    private boolean createHostDefaultChecked = false;
    
    /**
     * RaidTypeDefaultSelected.
     */
    private boolean raidTypeDefaultSelected = false;
    
    /**
     * These start at -1 until a setter runs, and no setter checks ranges. The verification table
     * multiplies volSize by volQuantity as they are, so two unset values show there as 1.
     */
    private double amountOfUnusedStorageToConfig = -1.0;
    
    private double usrDefGb = -1.0;
    
    private int usrDefPercent = -1;
    
    private int volQuantity = -1;
    
    private int volSize = -1;
    
    /**
     * RAID type
     */
    private NIRaidType raidType;
    
}
