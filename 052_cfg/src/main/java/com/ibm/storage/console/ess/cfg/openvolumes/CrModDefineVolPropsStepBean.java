package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeType;

/**
 * Holds the state of the volume-properties step and forwards every computation and validation to
 * the mediator. None of the forwarding methods does any work in this class.
 */
public class CrModDefineVolPropsStepBean {

    /**
     * Calculates the available devices (addresses) through the mediator.
     * @throws ConsoleException 
     */
    public int calculateAvailableDevices() throws ConsoleException {
        // Each forwarding method calls getMediator() without a check. If setMediator(null) was
        // called after construction, these calls throw NullPointerException.
        return getMediator().calculateAvailableDevices();
    }

    /**
     * Computes and saves the available device addresses through the mediator.
     * @throws ConsoleException
     */
    public void computeAndSaveAvailableAddresses() throws ConsoleException {
        // Returns nothing, so the computed addresses are kept wherever the mediator saves them,
        // not in this bean.
        getMediator().computeAndSaveAvailableAddresses();
    }

    /**
     * Computes and saves the available storage through the mediator.
     * 
     * @throws ConsoleException
     */
    public void computeAndSaveAvailableStorage() throws ConsoleException {
        getMediator().computeAndSaveAvailableStorage();
    }

    /**
     * Computes and saves the maximum number of volumes that can be 
     * created, through the mediator.
     * @throws ConsoleException
     */
    public void computeAndSaveMaxVolumeQuantity() throws ConsoleException {
        getMediator().computeAndSaveMaxVolumeQuantity();
    }    

    /**
     * Computes and saves the maximum volume size through the mediator.
     * @throws ConsoleException
     */
    public void computeAndSaveMaxVolumeSize() throws ConsoleException {
        // Like the other computeAndSave methods, this returns nothing. The maxSize field of this
        // bean is not changed here unless the mediator calls setMaxSize.
        getMediator().computeAndSaveMaxVolumeSize();
    }    

    /**
     * Computes and saves the volume quantity through the mediator.
     * 
     * @throws ConsoleException
     */
    public void computeAndSaveVolumeQuantity() throws ConsoleException {
        // The quantity field is not assigned here; any new value depends on what the mediator
        // writes back.
        getMediator().computeAndSaveVolumeQuantity();
    }    

    /**
     * Computes the available iSeries volume sizes through the mediator.
     * 
     * @throws ConsoleException
     */
    public void computeAs400VolumeSizes() throws ConsoleException {
        getMediator().computeAs400VolumeSizes();
    }    

    /**
     * Computes the available LSSs through the mediator.
     * 
     * @throws ConsoleException
     */
    public void computeAvailableLSSs() throws ConsoleException {
        getMediator().computeAvailableLSSs();
    }    

    /**
     * Converts the volume size through the mediator.
     * 
     * @return the converted size
     * @throws ConsoleException
     */
    public double convertVolumeCapacity(double size) throws ConsoleException {
        // The converted value is returned as is. Which units it converts between depends on the
        // mediator.
        return getMediator().convertVolumeCapacity( size );
    }    
    
    /*****************************************************************************
     * Constructor
     * @param mediator
     * @throws ConsoleException
     *****************************************************************************/
    public CrModDefineVolPropsStepBean(ICrModModelMediator mediator) throws ConsoleException {
        
        // The entry is logged before the null check, so a rejected construction still leaves an
        // entry record in the log.
        LogUtilities.logEntry(this, "CrModDefineVolPropsStepBean( ICrModModelMediator mediator )", "");
        
        // A null mediator is never stored. It goes to LogUtilities.throwError with a FATAL_ERROR
        // ConsoleException.
        if( null == mediator ) {
            LogUtilities.throwError( this, 
                                     "CrModDefineVolPropsStepBean( ICrModModelMediator mediator )", 
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, 
                                                           "Received NULL parameter") );
        } else {
            setMediator( mediator );
        }        
        // The exit is logged after the mediator has been stored.
        LogUtilities.logExit(this, "CrModDefineVolPropsStepBean( ICrModModelMediator mediator )", "");
   }

    /*****************************************************************************
     * @param areButtonsEnabled The areButtonsEnabled to set.
     *****************************************************************************/
    public void setAreButtonsEnabled(boolean areButtonsEnabled) {
        this.areButtonsEnabled = areButtonsEnabled;
    }

    /*****************************************************************************
     * @return Returns the areButtonsEnabled.
     *****************************************************************************/
    public boolean isAreButtonsEnabled() {
        return areButtonsEnabled;
    }

    /*****************************************************************************
     * @param as400VolSizeModel The as400VolSizeModel to set.
     *****************************************************************************/
    public void setAs400VolSizeModel(VolumeAS400SizeComboModel as400VolSizeModel) {
        this.as400VolSizeModel = as400VolSizeModel;
    }

    /*****************************************************************************
     * @return Returns the as400VolSizeModel.
     *****************************************************************************/
    public VolumeAS400SizeComboModel getAs400VolSizeModel() {
        return as400VolSizeModel;
    }

    /*****************************************************************************
     * @param availableExtents The availableExtents to set.
     *****************************************************************************/
    public void setAvailableExtents(long availableExtents) {
        this.availableExtents = availableExtents;
    }

    /*****************************************************************************
     * @return Returns the availableExtents.
     *****************************************************************************/
    public long getAvailableExtents() {
        return availableExtents;
    }

    /*****************************************************************************
     * @param availableStorage The availableStorage to set.
     *****************************************************************************/
    public void setAvailableStorage(double availableStorage) {
        this.availableStorage = availableStorage;
    }

    /*****************************************************************************
     * @return Returns the availableStorage.
     *****************************************************************************/
    public double getAvailableStorage() {
        return availableStorage;
    }

    /*****************************************************************************
     * @param binary The binary to set.
     *****************************************************************************/
    public void setBinary(boolean binary) {
        this.binary = binary;
    }

    /*****************************************************************************
     * @return Returns the binary.
     *****************************************************************************/
    public boolean isBinary() {
        return binary;
    }

    /*****************************************************************************
     * @param blocks The blocks to set.
     *****************************************************************************/
    public void setBlocks(boolean blocks) {
        this.blocks = blocks;
    }

    /*****************************************************************************
     * @return Returns the blocks.
     *****************************************************************************/
    public boolean isBlocks() {
        return blocks;
    }

    /*****************************************************************************
     * @param decimal The decimal to set.
     *****************************************************************************/
    public void setDecimal(boolean decimal) {
        this.decimal = decimal;
    }

    /*****************************************************************************
     * @return Returns the decimal.
     *****************************************************************************/
    public boolean isDecimal() {
        return decimal;
    }

    /*****************************************************************************
     * @param lssDisabled The lssDisabled to set.
     *****************************************************************************/
    public void setLssDisabled(boolean lssDisabled) {
        this.lssDisabled = lssDisabled;
    }

    /*****************************************************************************
     * @return Returns the lssDisabled.
     *****************************************************************************/
    public boolean isLssDisabled() {
        return lssDisabled;
    }

    /*****************************************************************************
     * @param lssListModel The lssListModel to set.
     *****************************************************************************/
    public void setLssListModel(AvailableLssForVolsListModel lssListModel) {
        this.lssListModel = lssListModel;
    }

    /*****************************************************************************
     * @return Returns the lssListModel.
     *****************************************************************************/
    public AvailableLssForVolsListModel getLssListModel() {
        return lssListModel;
    }

    /*****************************************************************************
     * @param maxQuantity The maxQuantity to set.
     *****************************************************************************/
    public void setMaxQuantity(long maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    /*****************************************************************************
     * @return Returns the maxQuantity.
     *****************************************************************************/
    public long getMaxQuantity() {
        return maxQuantity;
    }

    /*****************************************************************************
     * @param maxSize The maxSize to set.
     *****************************************************************************/
    public void setMaxSize(double maxSize) {
        this.maxSize = maxSize;
    }

    /*****************************************************************************
     * @return Returns the maxSize.
     *****************************************************************************/
    public double getMaxSize() {
        return maxSize;
    }

    /*****************************************************************************
     * @param mediator The mediator to set.
     *****************************************************************************/
    public void setMediator(ICrModModelMediator mediator) {
        // No null check here. A later null makes every forwarding method throw
        // NullPointerException.
        this.mediator = mediator;
    }

    /*****************************************************************************
     * @return Returns the mediator.
     *****************************************************************************/
    public ICrModModelMediator getMediator() {
        return mediator;
    }

    /*****************************************************************************
     * @param quantity The quantity to set.
     *****************************************************************************/
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /*****************************************************************************
     * @return Returns the quantity.
     *****************************************************************************/
    public int getQuantity() {
        return quantity;
    }

    /*****************************************************************************
     * @param quantityEnabled The quantityEnabled to set.
     *****************************************************************************/
    public void setQuantityEnabled(boolean quantityEnabled) {
        this.quantityEnabled = quantityEnabled;
    }

    /*****************************************************************************
     * @return Returns the quantityEnabled.
     *****************************************************************************/
    public boolean isQuantityEnabled() {
        return quantityEnabled;
    }

    /*****************************************************************************
     * @param regular2107Volume The regular2107Volume to set.
     *****************************************************************************/
    public void setRegular2107Volume(boolean regular2107Volume) {
        this.regular2107Volume = regular2107Volume;
    }

    /*****************************************************************************
     * @return Returns the regular2107Volume.
     *****************************************************************************/
    public boolean isRegular2107Volume() {
        return regular2107Volume;
    }

    /*****************************************************************************
     * @param size The size to set.
     *****************************************************************************/
    public void setSize(double size) {
        this.size = size;
    }

    /*****************************************************************************
     * @return Returns the size.
     *****************************************************************************/
    public double getSize() {
        return size;
    }

    /*****************************************************************************
     * @param sizeEnabled The sizeEnabled to set.
     *****************************************************************************/
    public void setSizeEnabled(boolean sizeEnabled) {
        this.sizeEnabled = sizeEnabled;
    }

    /*****************************************************************************
     * @return Returns the sizeEnabled.
     *****************************************************************************/
    public boolean isSizeEnabled() {
        return sizeEnabled;
    }

    /*****************************************************************************
     * @param volumeSizeType The volumeSizeType to set.
     *****************************************************************************/
    public void setVolumeSizeType(NIVolumeSizeType type) {
        // The parameter is named type rather than volumeSizeType, so the assignment needs no this
        // qualifier.
        volumeSizeType = type;
    }

    /*****************************************************************************
     * @return Returns the volumeSizeType.
     *****************************************************************************/
    public NIVolumeSizeType getVolumeSizeType() {
        return volumeSizeType;
    }   
    
    /*****************************************************************************
     * Validates the volume size entered in the page, through the mediator.
     *
     * @param value 
     * @return the mediator's validation result
     * @throws ConsoleException
     *****************************************************************************/
    public boolean validateVolumeSize( double value ) throws ConsoleException {
        // The result comes straight from the mediator, and this bean records nothing. Any flag
        // that depends on it must be set by the caller.
        return getMediator().validateVolumeSize( value );
    }
    
    /**
     * The enable flags default to true, and lssDisabled also starts true.
     */
    private boolean areButtonsEnabled = true;
    private boolean lssDisabled = true;
    private boolean quantityEnabled = true;
    private boolean regular2107Volume = true;
    private boolean sizeEnabled = true;
    private double availableStorage = 0;
    /**
     * Both sizes start at 1, not 0, while the storage, extent and quantity values start at 0 until
     * computed.
     */
    private double maxSize = 1;
    private double size = 1;
    private int quantity = 0;
    private long availableExtents = 0;
    private long maxQuantity = 0;
    /**
     * These three flags have package access and no initializer, so they start false. The
     * volumeSizeType below starts null until it is set.
     */
    boolean binary;
    boolean blocks;
    boolean decimal;
    /**
     * The two list models also stay null until set. Getters return them without a check.
     */
    private ICrModModelMediator mediator = null;
    private AvailableLssForVolsListModel lssListModel = null;
    private VolumeAS400SizeComboModel as400VolSizeModel = null;
    private NIVolumeSizeType volumeSizeType;    
}
