/*
 * Holds the choices made in the zSeries volume creation step of the wizard: RAID type, CKD volume
 * type, volume size and count, cylinder count, and user-defined capacity in GB or percent. It only
 * stores and returns values. The verification table reads the RAID type, volume type, size and
 * quantity. Most numeric fields start at -1 until their setter runs, while the cylinder count
 * starts at 0 and both type fields start at null.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

public class ExpressConfigWizardZSeriesVolCreationStepBean
{
	public ExpressConfigWizardZSeriesVolCreationStepBean()
	{
		LogUtilities.log(this,"ExpressConfigWizardZSeriesVolCreationStepBean()",null);
	}
	
	
	public void setAmountOfUnusedStorageToConfig(double aAmountOfUnusedStorageToConfig) 
	{
		amountOfUnusedStorageToConfig = aAmountOfUnusedStorageToConfig;
	}
	public double getAmountOfUnusedStorageToConfig() 
	{
		return amountOfUnusedStorageToConfig;
	}

    public void setNoOfCylinders(long aNoOfCylinders) 
    {
        noOfCylinders = aNoOfCylinders;
    }
    public long getNoOfCylinders() 
    {
        return noOfCylinders;
    }
	public void setRaidType(NIRaidType raidType) 
	{
		 this.raidType = raidType;
	}
	public NIRaidType getRaidType() 
	{
	    return raidType;
	}

	/**
	 * The flag is stored apart from raidType, so a caller can tell a default pick from a chosen
	 * one only if it sets this flag itself.
	 */
	public void setRaidTypeDefaultSelected(boolean aRaidTypeDefaultSelected) 
	{
	    raidTypeDefaultSelected = aRaidTypeDefaultSelected;
	}
	public boolean isRaidTypeDefaultSelected() 
	{
	    return raidTypeDefaultSelected;
	}

	public void setUsrDefGb(double aUsrDefGb) 
	{
		usrDefGb = aUsrDefGb;
	}
	public double getUsrDefGb() 
	{
		return usrDefGb;
	}
	
	public void setUsrDefPercent(int aUsrDefPercent) 
	{
		usrDefPercent = aUsrDefPercent;
	}
	public int getUsrDefPercent() 
	{
		return usrDefPercent;
	}
	
	public void setVolQuantity(int aVolQuantity) 
	{
		volQuantity = aVolQuantity;
	}
	public int getVolQuantity() 
	{
		return volQuantity;
	}

	public void setVolSize(double aVolSize) 
	{
		volSize = aVolSize;
	}
	public double getVolSize() 
	{
		return volSize;
	}

    public void setVolumeType(NICKDVolumeType volType) 
    {
         this.volumeType = volType;
    }
    public NICKDVolumeType getVolumeType() 
    {
        return volumeType;
    }

	private NICKDVolumeType volumeType = null;
	private NIRaidType raidType; 
	private boolean raidTypeDefaultSelected = false;
	private double amountOfUnusedStorageToConfig = -1;
	private double usrDefGb = -1;
	private double volSize = -1;
	private int usrDefPercent = -1;
	private int volQuantity = -1;
	/**
	 * With no initializer, the cylinder count defaults to 0, unlike the -1 defaults above it.
	 */
	private long noOfCylinders;
}
