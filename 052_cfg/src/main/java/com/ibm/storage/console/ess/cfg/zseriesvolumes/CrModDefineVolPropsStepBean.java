package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3380Mod2;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3380Mod3;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Custom;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod3;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod9;

/**
 * Backing bean for the define-volume-properties step of the create and modify wizards. It holds
 * the form values and enable flags, and hands every compute and save to the mediator. The mediator
 * must therefore be set before any compute or save method is called.
 */
public class CrModDefineVolPropsStepBean {
	
	private int baseStartAddress;
	private CkdAddressPolicyListModel ckdAddressPolicyListModel;
	private AscendingDescendingComboModel ascendingDescendingListModel;
	private NICKDVolumeType volType;
	/**
	 * volSize is in the same unit as maxSize, because setVolumeSizeToMax copies one into the
	 * other.
	 */
	private int volSize;
	private int volQuantity;
	private boolean lcusQuantityEnabled;
	private boolean quantityEnabled;
	private boolean sizeEnabled;
	private boolean ascendingDescendingEnabled;
	private boolean multipleLcus;
	private int lcusQuantity;
	private int lcuNumber;
	/**
	 * Free storage is held both in gigabytes and in cylinders. The two are set separately, and
	 * nothing in this bean keeps them in step.
	 */
	private double availableStorageGB;
	private long availableStorageCylinders;
	private int availableAddresses;
	private int availableExtents;
	private int maxSize;
	private int maxQuantity;
	private int maximumAddresses;
	private boolean maximumAddressesEnabled;

	private ICrModModelMediator mediator;
	/**
	 * customCkdVol is set on its own and is not derived from volType, so it can disagree with a
	 * NICKDVolumeType3390Custom type.
	 */
	private boolean customCkdVol;
	private int cylinders;
	
	// is create wizard or modify wizard
	private boolean create;

	
	/**
	 * A null mediator is reported through LogUtilities.throwError and is never stored. Otherwise
	 * the given mediator is kept for all later delegation.
	 */
	public CrModDefineVolPropsStepBean(ICrModModelMediator mediator) throws ConsoleException {
		super();
		if (null == mediator)
		{
			LogUtilities.throwError(this, "CrModDefineVolPropsStepBean", 
					new ConsoleException(ConsoleConstants.FATAL_ERROR,
					"Received NULL parameter"));
		}
		else
		{
			setMediator(mediator);
		}

	}

	/**
	 * Set if the ascending descending selection list is enabled or not.
	 * 
	 * @param ascendingDescendingEnabled true to enable and false to disable
	 */
	public void setAscendingDescendingEnabled(boolean ascendingDescendingEnabled)
	{
		this.ascendingDescendingEnabled = ascendingDescendingEnabled;
	}
	/**
	 * Returns if the ascending descending selection list is enabled.
	 * 
	 * @return true - enabled, false - disabled
	 */
	public boolean isAscendingDescendingEnabled()
	{
		return ascendingDescendingEnabled;
	}

	/**
	 * Set the ascending descending selection list model.
	 * 
	 * @param ascendingDescendingListModel The ascending descending 
	 * selection list model.
	 */
	public void setAscendingDescendingListModel(AscendingDescendingComboModel ascendingDescendingListModel)
	{
		this.ascendingDescendingListModel = ascendingDescendingListModel;
	}
	/**
	 * Get the ascending descending selection list model.
	 *  
	 * @return The ascending descending selection list model.
	 */
	public AscendingDescendingComboModel getAscendingDescendingListModel()
	{
		return ascendingDescendingListModel;
	}

	/**
	 * Set the number of available addresses.
	 * 
	 * @param availableAddresses The number of available addresses.
	 */
	public void setAvailableAddresses(int availableAddresses) {
		this.availableAddresses = availableAddresses;
	}
	/**
	 * Get the number of available addresses.
	 * 
	 * @return The number of available addresses.
	 */
	public int getAvailableAddresses() {
		return availableAddresses;
	}

	/**
	 * Set the number of available extents.
	 * 
	 * @param availableExtents The number of available extents.
	 */
	public void setAvailableExtents(int availableExtents) {
		
		this.availableExtents = availableExtents;
	}
	/**
	 * Get the number of available extents.
	 * 
	 * @return The number of available extents.
	 */
	public int getAvailableExtents() {
		return availableExtents;
	}

	/**
	 * Set the available storage in number of cylinders.
	 * 
	 * @param availableStorageCylinders The available storage in number 
	 * of cylinders.
	 */
	public void setAvailableStorageCylinders(long availableStorageCylinders) {
		this.availableStorageCylinders = availableStorageCylinders;
	}

	/**
	 * Get the available storage in number of cylinders.
	 * 
	 * @return The available storage in number of cylinders.
	 */
	public long getAvailableStorageCylinders() {
		return availableStorageCylinders;
	}

	/**
	 * Set the available storage in gigabytes.
	 * 
	 * @param availableStorageGB The available storage in gigabytes.
	 */
	public void setAvailableStorageGB(double availableStorageGB) {
		
		this.availableStorageGB = availableStorageGB;
	}
	/**
	 * Get the available storage in gigabytes.
	 * 
	 * @return The available storage in gigabytes.
	 */
	public double getAvailableStorageGB() {
		return availableStorageGB;
	}

	/**
	 * Set the base start address and pass it on to the mediator.
	 * The base start address is the first volume in this set of
	 * volumes created.
	 * 
	 * @param baseStartAddress
	 */
	public void setBaseStartAddress(int baseStartAddress) throws ConsoleException {
		LogUtilities.logEntry(this, "setBaseStartAddress(int)",
			"Base start address: " + baseStartAddress);
		// The field is updated before the mediator call. If the mediator throws, this bean keeps
		// the new address while the mediator may not.
		this.baseStartAddress = baseStartAddress;
		getMediator().setBaseStartAddress(baseStartAddress);
	}
	/**
	 * Get the base start address.  The base start address is the first 
	 * volume in this set of volumes created.
	 * 
	 * @return The base start address.
	 */
	public int getBaseStartAddress() {
		LogUtilities.logEntry(this, "getBaseStartAddress()",
			"Base start address: " + baseStartAddress);
		return baseStartAddress;
	}

	/**
	 * Sets the CKD volume size based on the CKD volume type.
	 * 
	 */
	public void setCKDVolSizeBasedOnCKDVolType ()
	{
		// This local shadows the volSize field, and the result reaches the field only through
		// setVolSize at the end. It stays 0 when the type is null or is none of the listed
		// classes.
		int volSize = 0;
		
		// this block just changes the size, it does not set anything to be
		// read only
		
		if (getVolType() instanceof NICKDVolumeType3380Mod2)
		{
			volSize = 2226;
		}
		
		// The checks are separate ifs, not else-ifs, so when a type matches more than one class
		// the last matching check wins. 3380 Mod3 and 3390 Mod3 give the same size, 3339.
		if (getVolType() instanceof NICKDVolumeType3380Mod3)
		{
			volSize = 3339;
		}
		
		if (getVolType() instanceof NICKDVolumeType3390Mod3)
		{
			volSize = 3339;
		}
		
		if (getVolType() instanceof NICKDVolumeType3390Mod9)
		{
			volSize = 10017;
		}
		
		if (getVolType() instanceof NICKDVolumeType3390Custom)
		{
			// The custom type gets 1 instead of a fixed size for its type.
			volSize = 1;
		}
				
		// volSize is always overwritten, even with 0, so a size from an earlier type never
		// survives a type change.
		setVolSize(volSize);
		return;
	}
	
	/**
	 * Set the CKD address policy selection list model.
	 * 
	 * @param ckdAddressPolicyListModel The CKD address policy selection 
	 * list model.
	 */
	public void setCkdAddressPolicyListModel(CkdAddressPolicyListModel ckdAddressPolicyListModel) {
		this.ckdAddressPolicyListModel = ckdAddressPolicyListModel;
	}
	/**
	 * Get the CKD address policy selection list model.
	 * 
	 * @return The CKD address policy selection list model.
	 */
	public CkdAddressPolicyListModel getCkdAddressPolicyListModel() {
		return ckdAddressPolicyListModel;
	}

	/**
	 * Set if this wizard is in create mode or modify mode.
	 * 
	 * @param create true if create, false if modify
	 */
	public void setCreate(boolean create)
	{
		this.create = create;
	}
	/**
	 * Returns whether this wizard is in create mode or modify 
	 * mode.
	 * 
	 * @return true if create, false if modify
	 */
	public boolean isCreate()
	{
		return create;
	}
	
	
	/**
	 * Set if the input volume is a custom volume or not.
	 * @param customCkdVol
	 */
	public void setCustomCkdVol(boolean customCkdVol) {
		this.customCkdVol = customCkdVol;
	}
	/**
	 * Returns if the input volume is a custom volume or not.
	 * @return true - the volume is a custom volume, false - the volume
	 * is not a custom volume.
	 */
	public boolean isCustomCkdVol() {
		return customCkdVol;
	}
	
	/**
	 * Set the number of cylinders for a single volume.
	 * 
	 * @param cylinders The number of cylinders.
	 */
	public void setCylinders(int cylinders) {
		this.cylinders = cylinders;
	}
	/**
	 * Get the number of cylinders.
	 * 
	 * @return The number of cylinders.
	 */
	public int getCylinders() {
		return cylinders;
	}
	
	/**
	 * Set the LCU number for this set of volumes.
	 * 
	 * @param lcuNumber
	 */
	public void setLcuNumber(int lcuNumber)
	{
		this.lcuNumber = lcuNumber;
	}
	/**
	 * Returns the LCU number for this set of volumes.
	 * 
	 * @return The LCU number for this set of volumes.
	 */
	public int getLcuNumber()
	{
		return lcuNumber;
	}

	/**
	 * Set the number of LCUs.
	 * 
	 * @param lcusQuantity The number of LCUs.
	 */
	public void setLcusQuantity(int lcusQuantity) {
		this.lcusQuantity = lcusQuantity;
	}
	/**
	 * Get the number of LCUs.
	 * 
	 * @return The number of LCUs.
	 */
	public int getLcusQuantity() {
		return lcusQuantity;
	}

	/**
	 * Set if the numbers of LCUs input box is enabled.
	 * 
	 * @param lcusQuantityEnabled
	 */
	public void setLcusQuantityEnabled(boolean lcusQuantityEnabled) {
		this.lcusQuantityEnabled = lcusQuantityEnabled;
	}
	/**
	 * Returns if the numbers of LCUs input box is enabled.
	 * 
	 * @return true - enabled, false - disabled
	 */
	public boolean isLcusQuantityEnabled() {
		return lcusQuantityEnabled;
	}

	/**
	 * Set the maximum number of volumes (or quantity) available for
	 * this set of volumes to create.
	 * 
	 * @param maxQuantity The maximum volume quantity available.
	 */
	public void setMaxQuantity(int maxQuantity) {
		this.maxQuantity = maxQuantity;
	}
	/**
	 * Get the maximum number of volumes (or quantity) available for
	 * this set of volumes to create.
	 * 
	 * @return The maximum volume quantity available.
	 */
	public int getMaxQuantity() {
		return maxQuantity;
	}

	/**
	 * Set the maximum size available for this set of volumes to create.
	 * 
	 * @param maxSize The maximum volume size available.
	 */
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
	/**
	 * Get the maximum size available for this set of volumes to create.
	 * 
	 * @return The maximum volume size available.
	 */
	public int getMaxSize() {
		return maxSize;
	}

	/**
	 * Set the maximum addresses for this set of volumes.
	 * 
	 * @param maximumAddresses The maximum addresses for this set of volumes.
	 */
	public void setMaximumAddresses(int maximumAddresses)
	{
		this.maximumAddresses = maximumAddresses;
	}
	/**
	 * Get the maximum addresses for this set of volumes.
	 * 
	 * @return The maximum addresses for this set of volumes.
	 */
	public int getMaximumAddresses()
	{
		return maximumAddresses;
	}

	/**
	 * Set if the option to select maximum volumes is enabled.
	 * 
	 * @param maximumAddressesEnabled
	 */
	public void setMaximumAddressesEnabled(boolean maximumAddressesEnabled)
	{
		this.maximumAddressesEnabled = maximumAddressesEnabled;
	}
	/**
	 * Returns if the option to select maximum volumes is enabled.
	 * 
	 * @return true - enabled, false - disabled.
	 */
	public boolean isMaximumAddressesEnabled()
	{
		return maximumAddressesEnabled;
	}
	
	/**
	 * Set the volume model mediator for this set of volumes.
	 * 
	 * @param mediator The volume model mediator for this set of volumes.
	 */
	public void setMediator(ICrModModelMediator mediator)
	{
		this.mediator = mediator;
	}
	/**
	 * Get the volume model mediator for this set of volumes.
	 * 
	 * @return The volume model mediator for this set of volumes.
	 */
	public ICrModModelMediator getMediator()
	{
		return mediator;
	}

	/**
	 * Set if multiple LCUs is selected or not.
	 * 
	 * @param multipleLcus true - multiple LCUs are selected,
	 * false - only one LCU is selected.
	 */
	public void setMultipleLcus(boolean multipleLcus) {
		this.multipleLcus = multipleLcus;
	}
	/**
	 * Returns if multiple LCUs are selected or not.
	 * 
	 * @return true if multiple LCUs are selected
	 */
	public boolean isMultipleLcus() {
		return multipleLcus;
	}

	/**
	 * Set if the volume quantity input box is enabled or
	 * disabled.
	 * 
	 * @param quantityEnabled true - enabled, false - disabled
	 */
	public void setQuantityEnabled(boolean quantityEnabled) {
		this.quantityEnabled = quantityEnabled;
	}
	/**
	 * Get if the volume quantity input box is enabled or
	 * disabled.
	 * 
	 * @return true - enabled, false - disabled
	 */
	public boolean isQuantityEnabled() {
		return quantityEnabled;
	}

	/**
	 * Set the volume size input box enable state.
	 * 
	 * @param sizeEnabled
	 */
	public void setSizeEnabled(boolean sizeEnabled) {
		this.sizeEnabled = sizeEnabled;
	}
	/**
	 * Get the volume size input box is enabled state.
	 * 
	 * @return true - enable, false - disabled
	 */
	public boolean isSizeEnabled() {
		return sizeEnabled;
	}

	/**
	 * Set the quantity of volumes to create.
	 * 
	 * @param quantity The quantity of volumes to create.
	 */
	public void setVolQuantity(int quantity) {
		volQuantity = quantity;
	}
	/**
	 * Get the quantity of volumes to create.
	 * 
	 * @return The quantity of volumes to create.
	 */
	public int getVolQuantity() {
		return volQuantity;
	}

	/**
	 * Set the size of the volumes to create.
	 * 
	 * @param size The size of the volumes to create.
	 */
	public void setVolSize(int size) {
		volSize = size;
	}
	/**
	 * Get the size of the volumes to create.
	 * 
	 * @return The size of the volumes to create.
	 */
	public int getVolSize() {
		return volSize;
	}

	/**
	 * Set the CKD volume type.
	 * 
	 * @param type The CKD volume type.
	 */
	public void setVolType ( NICKDVolumeType type) {
		volType = type;
	}
	/**
	 * get the CKD volume type.
	 * 
	 * @return The CKD volume type.
	 */
	public NICKDVolumeType getVolType () {
		return volType;
	}

	/**
	 * Set the desired quantity of volumes to their maximum possible 
	 * quantity.
	 * 
	 */
	public void setVolumeQuantityToMax()
	{
		// Copies the last value given to setMaxQuantity and does not recompute it.
		setVolQuantity(getMaxQuantity());
	}

	/**
	 * Set the desired size of volumes to their maximum possible 
	 * size.
	 * 
	 */
	public void setVolumeSizeToMax()
	{
		// Copies the last value given to setMaxSize and does not recompute it.
		setVolSize(getMaxSize());
	}

	/**
	 * Go to model for computing the number of available 
	 * addresses for the set of volumes and save it.
	 * 
	 * @throws ConsoleException
	 */
	public void computeAndSaveAvailableAddresses() throws ConsoleException
	{
		// This and the compute and save methods below delegate wholly to the mediator. This bean
		// holds a result only if the mediator writes it back through the setters.
		getMediator().computeAndSaveAvailableAddresses();
	}

	/**
	 * Go to model for computing the maximum quantity of volumes
	 * 
	 * @throws ConsoleException
	 */
	public void computeAndSaveMaxVolumeQuantity() throws ConsoleException
	{
		getMediator().computeAndSaveMaxVolumeQuantity();
	}

	/**
	 * Go to model for computing the maximum size for the set of volumes
	 * and save it.
	 * 
	 * @throws ConsoleException
	 */
	public void computeAndSaveMaxVolumeSize() throws ConsoleException
	{
		getMediator().computeAndSaveMaxVolumeSize();
	}

	/**
	 * Go to model for computing a temporary maximum size for the set
	 * of volumes and save it.
	 * 
	 * @throws ConsoleException
	 */
	public void computeAndSaveTemporaryMaxVolumeSize() throws ConsoleException
	{
		getMediator().computeAndSaveTemporaryMaxVolumeSize();
	}

	/**
	 * Go to the necessary model to check if the maximum 
	 * addresses option should be enabled or not and save it.
	 */
	public void saveIsMaximumAddressesEnabled() throws ConsoleException
	{
		getMediator().saveIsMaximumAddressesEnabled();
	}
	
	/**
	 * Go to model for saving the volume quantity.
	 * 
	 * @throws ConsoleException
	 */
	public void saveVolumeQuantity() throws ConsoleException
	{
		getMediator().saveVolumeQuantity();
	}

}
