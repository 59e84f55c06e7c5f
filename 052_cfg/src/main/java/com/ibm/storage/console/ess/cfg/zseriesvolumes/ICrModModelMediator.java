package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.List;

/**
 * An interface for the mediator module which
 * provides a mediation between the modelization,
 * the adaptor and the domain model objects.
 */

public interface ICrModModelMediator {
	
	
	/**
	 * Set a <code>baseStartAddress</code> value for the Modified volumes.
	 * @param baseStartAddress
	 */    
	public void setBaseStartAddress(int baseStartAddress) throws ConsoleException;

	

	/**
	 * Declares no checked exception, unlike most operations here, so implementations cannot report
	 * a ConsoleException from it. In this package, CrModSelectSegPoolStepBean calls
	 * computeAndSaveAvailableExtents, computeAvailableLCUs and saveRaidType on this interface.
	 * CrModVerificationStepBean calls formatVerificationData on every refresh of the verification
	 * step, so implementations must accept that call more than once.
	 */
	public EssDomainManager getEssDomainManager();

	/**
	 * Retrieve the EssId associated with the selected com.ibm.storage.ess.iess.ESS4IESSAdaptor object.
	 * @return A com.ibm.storage.ess.ni.identifiers.NIESSID .
	 */    
	public NIESSID getEssId();

	
	/**
	 * Retrieve a list of existing future base volumes in a specified segment pool.
	 * @return A List of com.ibm.storage.ess.ni.domain.NIVolume.
	 * @throws ConsoleException
	 */   
	public List getFutureBaseVolumes() throws ConsoleException;

	/**
	 * Create any new aliases and add them to the model.
	 * @throws ConsoleException
	 */
	public void addAliases() throws ConsoleException;

	/**
	 * Compute and save the available addresses.
	 * @throws ConsoleException
	 */    
	public void computeAndSaveAvailableAddresses() throws ConsoleException;


	/**
	 * Compute available extent for new volumes creation.
	 * @throws ConsoleException
	 */    
	public void computeAndSaveAvailableExtents() throws ConsoleException;


	/**
	 * Compute lcuNumber list for new volumes creation.
	 * @throws ConsoleException
	 */    
	public void computeAndSaveLcuNumber() throws ConsoleException;

	/**
	 * Compute lcusQty for new volumes creation.
	 * @throws ConsoleException
	 */    
	public void computeAndSaveLcusQuantity() throws ConsoleException;

	/**
	 * Compute the maximum volume quantity and reset the volume quantity.
	 * @throws ConsoleException
	 */    
	public void computeAndSaveMaxVolumeQtyAndResetVolQty() throws ConsoleException;

	/**
	 * Compute maximum constraint for new volumes creation.
	 * @throws ConsoleException
	 */    
	public void computeAndSaveMaxVolumeQuantity() throws ConsoleException;
	
	/**
	 * Compute maximum volume size for the volume type and segment pool.
	 * @throws ConsoleException
	 */    
	public void computeAndSaveMaxVolumeSize() throws ConsoleException;
	
	/**
	 * Compute and save a temporary maximum volume size.
	 * @throws ConsoleException
	 */    
	public void computeAndSaveTemporaryMaxVolumeSize() throws ConsoleException;

	/**
	 * Compute LCUs available in segment pools corresponding to the volume capacity.
	 * @throws ConsoleException
	 */    
	public void computeAvailableLCUs() throws ConsoleException;

	/**
	 * Create the future base volumes and save them.
	 * @throws ConsoleException
	 */
	public void createAndSaveFutureBaseVolumes() throws ConsoleException;

	/**
	 * Format verification data for the verification table.
	 * @throws ConsoleException
	 */
	public void formatVerificationData() throws ConsoleException;

	/**
	 * Remove aliases from the model.
	 * @throws ConsoleException
	 */
	public void removeAliases() throws ConsoleException;
	
	/**
	 * Remove the aliases of the specified LCU.
	 * @throws ConsoleException
	 */    
	public void removeLcuAliases(NILSSID lssId) throws ConsoleException;

	/**
	 * Remove volumes' aliases from the model and set count.
	 * @return true if aliases have effectively been removed
	 * @throws ConsoleException
	 */
	public boolean removeVolumesAliases() throws ConsoleException;
	
	/**
	 * Declares no checked exception, unlike the remove operations around it, so an implementation
	 * cannot report a ConsoleException from it.
	 */
	public void resetAliasPerBaseMap();	
	
	/**
	 * Returns the number of aliases contained in an LSS
	 * @return aliasesNo
	 * @throws ConsoleException
	 */    
	public int retrieveAliasesNo(NILSS aLss) throws ConsoleException;

	/**
	 * Returns the aliases of all the LCUs within the LSS
	 * @return aliasesNo
	 * @throws ConsoleException
	 */    
	
	public int retrieveAliasesNo() throws ConsoleException;

	/**
	 * Set a saveIsAddAliasesEnabled in AttributeCollection.
	 * @throws ConsoleException
	 */    
	public void saveIsAddAliasesEnabled() throws ConsoleException;
	
	/**
	 * Set the isCustomCkdVolume boolean in AttributeCollection.
	 * @throws ConsoleException
	 */    
	public void saveIsCustomCkdVolume() throws ConsoleException;

	/**
	 * Set a isMaximumAddressesEnabled in AttributeCollection.
	 * @throws ConsoleException
	 */    
	public void saveIsMaximumAddressesEnabled() throws ConsoleException;

	/**
	 * Set a isMultipleLcus in AttributeCollection.
	 * @throws ConsoleException
	 */    
	public void saveIsMultipleLcus() throws ConsoleException;

	/**
	 * Set a isRemoveAliasesEnabled in AttributeCollection.
	 * @throws ConsoleException
	 */    
	public void saveIsRemoveAliasesEnabled() throws ConsoleException;
	
	/**
	 * Save the RAID type information.
	 * @throws ConsoleException
	 */    
	public void saveRaidType() throws ConsoleException;
	
	/**
	 * Retrieve the ckd volume type and store it into the map.
	 * @throws ConsoleException
	 */    
	public void saveVolType() throws ConsoleException;

	/**
	 * Retrieve the base volume quantity for new volumes creation.
	 * @throws ConsoleException
	 */    
	public void saveVolumeQuantity() throws ConsoleException;
	
	
}
