package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;

/**
 * Data bean of the step defining the volume characteristics; the
 * save and compute operations are delegated to the mediator.
 */
public class CrModDefineVolCharacteristicsStepBean {
    /**
     * Every save and compute operation goes through this mediator. It is required to be non-null
     * at construction.
     */
    private ICrModModelMediator mediator;
    private NIESSID essId;
    private boolean create; 
    private boolean availableLcuEnabled;
    private String raidType;
    private VolumeTypeComboModel volTypeComboModel;
    private AvailableLcuForVolsListModel availableLcuListModel;
    private NICKDVolumeType volType;
    /**
     * Set only through the setter. saveIsMultipleLcus() reads the selection from the list model,
     * not from this field.
     */
    private Comparable[] selectedAvailableLcus;
    private boolean customCkdVol;
    private boolean multipleLcus;


    /**
     * Constructor
     * @param mediator Mediator interface
     * @throws ConsoleException if the mediator is null
     */
    public CrModDefineVolCharacteristicsStepBean(ICrModModelMediator mediator) throws ConsoleException {
        // A null mediator is rejected with a fatal ConsoleException, since every delegating method
        // below dereferences it.
        if (null == mediator) {
            LogUtilities.throwError(this, "CrModDefineVolCharacteristicsStepBean", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Mediator is NULL"));
        } else {
            setMediator(mediator);
        }
    }

    /**
     * @param availableLcuEnabled the availableLcuEnabled to set
     */
    public void setAvailableLcuEnabled(boolean availableLcuEnabled) {
        this.availableLcuEnabled = availableLcuEnabled;
    }

    /**
     * @return the availableLcuEnabled
     */
    public boolean isAvailableLcuEnabled() {
        return availableLcuEnabled;
    }

    /**
     * @param availableLcuListModel The availableLcuListModel to set.
     */
    public void setAvailableLcuListModel(AvailableLcuForVolsListModel availableLcuListModel) {
        this.availableLcuListModel = availableLcuListModel;
    }

    /**
     * @return Returns the availableLcuListModel.
     */
    public AvailableLcuForVolsListModel getAvailableLcuListModel() {
        return availableLcuListModel;
    }
    
    /**
     * @param create The create to set.
     */
    public void setCreate(boolean create) {
        this.create = create;
    }

    /**
     * @return Returns the create.
     */
    public boolean isCreate() {
        return create;
    }

    /**
     * @param customCkdVol the boolean customCkdVol
     */
    public void setCustomCkdVol(boolean customCkdVol) {
        this.customCkdVol = customCkdVol;
    }

    /**
     * @return  the boolean customCkdVol
     */
    public boolean isCustomCkdVol() {
        return customCkdVol;
    }
    
    /**
     * @param essId The essId to set.
     */
    public void setEssId(NIESSID essId) {
        this.essId = essId;
    }

    /**
     * @return Returns the essId.
     */
    public NIESSID getEssId() {
        return essId;
    }
    
    /**
     * @param mediator The mediator to set.
     */
    public void setMediator(ICrModModelMediator mediator) {
        this.mediator = mediator;
    }

    /**
     * @return Returns the mediator.
     */
    public ICrModModelMediator getMediator() {
        return mediator;
    }
    
    /**
     * @param multipleLcus the boolean multipleLcus to set
     */
    public void setMultipleLcus(boolean multipleLcus) {
        this.multipleLcus = multipleLcus;
    }

    /**
     * @return the boolean multipleLcus
     */
    public boolean isMultipleLcus() {
        return multipleLcus;
    }
    
    /**
     * @param raidType the String raidType to set
     */
    public void setRaidType(String raidType) {
        this.raidType = raidType;
    }

    /**
     * @return the String raidType
     */
    public String getRaidType() {
        return raidType;
    }
    
    /**
     * @param selectedAvailableLcus the selectedAvailableLcus to set
     */
    public void setSelectedAvailableLcus(Comparable[] selectedAvailableLcus) {
        this.selectedAvailableLcus = selectedAvailableLcus;
    }

    /**
     * @return the selectedAvailableLcus
     */
    public Comparable[] getSelectedAvailableLcus() {
        return selectedAvailableLcus;
    }
   
    /*
     *   get the volume type selected from the dropdown list
     */
    public NICKDVolumeType getVolType() {
        NICKDVolumeType volumeType = null;
        VolumeTypeBean volumeTypeBean = null;
        // A type is returned only when exactly one id is selected and it is a VolumeTypeBean. No
        // selection, two selections or another id type all give null.
        Comparable[] selectedId = getVolTypeComboModel().getSelectedIds();
        if (1 == selectedId.length) {
            if (selectedId[0] instanceof VolumeTypeBean) {
                volumeTypeBean = (VolumeTypeBean) selectedId[0];
                volumeType = volumeTypeBean.getVolType();
            }
        }
        return volumeType;
    }

    /**
     * @param volTypeComboModel the volTypeComboModel to set
     */
    public void setVolTypeComboModel(VolumeTypeComboModel volTypeComboModel) {
        this.volTypeComboModel = volTypeComboModel;
    }
    
    /**
     * @return the volTypeComboModel
     */
    public VolumeTypeComboModel getVolTypeComboModel() {
		return volTypeComboModel;
	}
    

    /**
     * Compute and store the LCU number
     * @throws ConsoleException
     */
    public void computeAndSaveLcuNumber() throws ConsoleException {
    	getMediator().computeAndSaveLcuNumber();
    }

    /**
     * Compute and store the number of selected lcus
     * @throws ConsoleException
     */
    
    public void computeAndSaveLcusQuantity() throws ConsoleException {
    	getMediator().computeAndSaveLcusQuantity();
    }
    
    /**
     * Compute and store the maximum volume quantity and reset the volume quantity
     * @throws ConsoleException
     */
    public void computeAndSaveMaxVolumeQtyAndResetVolQty() throws ConsoleException {
    	getMediator().computeAndSaveMaxVolumeQtyAndResetVolQty();
    }
    
    public void computeAndSaveMaxVolumeQuantity() throws ConsoleException {
    	getMediator().computeAndSaveMaxVolumeQuantity();
    }
    

    /** 
     * Compute and set the maximum size allowed for a volume
     * @throws ConsoleException
     */
    public void computeAndSaveMaxVolumeSize() throws ConsoleException {
    	getMediator().computeAndSaveMaxVolumeSize();
    }
    
    /**
     * Determine whether the volume is a custom ckd volume
     * @throws ConsoleException
     */
    public void saveIsCustomCkdVolume() throws ConsoleException {
    	// The local flag is derived from the current combo selection, which may be null, before
    	// the mediator is asked to save.
    	setCustomCkdVol(VolumeUtilities.isCustomCkdVolume(getVolType()));
    	getMediator().saveIsCustomCkdVolume();
    }
    
    /**
     * Determine if the user selected multiple LCUs
     * @throws ConsoleException
     */
    public void saveIsMultipleLcus() throws ConsoleException {
    	boolean multipleLcus;
        Comparable selIds[] = getAvailableLcuListModel().getSelectedAvailableLcus();
        int selectedLcus = selIds.length;
 
        // Zero selected LCUs also counts as multiple. Only exactly one selection gives false: 0
        // gives true, 1 gives false, 3 gives true.
        if (0 == selectedLcus) {
            multipleLcus = true;
        } else {
            if (1 == selectedLcus) {
                multipleLcus = false;
            } else {
                multipleLcus = true;
            }
        }
        setMultipleLcus(multipleLcus);
        getMediator().saveIsMultipleLcus();
    }

    /**
     * Saves the volume type from user selection
     * @throws ConsoleException
     */
    public void saveVolType() throws ConsoleException {
    	getMediator().saveVolType();
    }
    
    /**
     *   Called by the listener of the available LCU selection box
     *   to update the selection in the list model
     */
    public void updateAvailableLcuSelection() {
    	// Called from the step's LCU selection listener, which is attached only when the selection
    	// box is enabled.
    	getAvailableLcuListModel().updateAvailableLcuSelection();   	
    }
    
 
}
