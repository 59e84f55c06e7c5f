package com.ibm.storage.console.ess.cfg.essunits;

/**
 * Bean holding the storage unit selection model and the amount of data
 * chosen for import in the wizard.
 * It is used to change configuration based on the user selection
 */
public class ImportEssUnitSelectEssUnitBean {
	
	/**
	 * Stays null until setSelectionBoxModel is called.
	 */
	ImportEssUnitSelectSUModel essUnitModel;
	/**
	 * The three flags describe one radio choice, and all of them default to false. The select step
	 * sets exactly one of them true in finalize(), but the bean itself does not enforce this.
	 */
	boolean isPhysical;
	boolean isPhysicalLogical;
	boolean isPhysicalLogicalHosts;
	
	public ImportEssUnitSelectEssUnitBean()
	{
	
	}
	
	/**
	 * Gets the model for the Storage Unit selection
	 * 
	 * @return <code>ImportEssUnitSelectSUModel</code> the selection of Storage units. 
	 */
	public ImportEssUnitSelectSUModel getEssUnitsModel()
	{
		return essUnitModel;
	}
	
	/**
	 * Sets the flag when a Physical configuration has been selected. 
	 * 
	 */
	public void setPhysicalConf(boolean isPhysical)
	{
		this.isPhysical = isPhysical;
	}
	
	/**
	 * Gets the flag indicating that the Physical configuration has been selected.
	 * 
	 * @return <code> boolean </code>
	 */
	public boolean getPhysicalConf()
	{
		return isPhysical;
	}
	
	/**
	 * Sets the flag when a Physical and Logical configuration has been selected. 
	 * 
	 */
	public void setPhysicalLogicalConf(boolean isPhysicalLogical)
	{
		this.isPhysicalLogical = isPhysicalLogical;
	}
	
	/**
	 * Gets the flag indicating that the Physical and Logical configuration has been selected.
	 * 
	 * @return <code> boolean </code>
	 */
	public boolean getPhysicalLogicalConf()
	{
		return isPhysicalLogical;
	}
	
	/**
	 * Sets the flag when a Physical and Logical configuration plus Host configuration has been selected. 
	 * 
	 */
	public void setPhysicalLogicalHostsConf(boolean isPhysicalLogicalHosts)
	{
		this.isPhysicalLogicalHosts = isPhysicalLogicalHosts;
	}
	
	/**
	 * Gets the flag indicating that the Physical and Logical plus Host configuration has been selected.
	 * 
	 * @return <code> boolean </code>
	 */
	public boolean getPhysicalLogicalHostsConf()
	{
		return isPhysicalLogicalHosts;
	}
	
	/**
	 * Sets the selection list for the select storage units combo box.
	 * 
	 * @param essUnitModel A list of the storage units.
	 * 
	 */
	public void setSelectionBoxModel(ImportEssUnitSelectSUModel essUnitModel)
	{
		this.essUnitModel = essUnitModel;
	}


}
