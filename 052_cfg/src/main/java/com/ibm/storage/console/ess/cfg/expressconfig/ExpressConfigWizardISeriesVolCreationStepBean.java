/*
 * Holds the form state for a wizard step that creates iSeries volumes. Four combo models back the
 * RAID type, volume type, volume size and percent-of-storage choices, and plain fields keep the
 * user storage amounts, volume quantity and create-host flag. Each setter for an option value
 * wraps it in the model's bean type, looks it up among the model's ids and selects it only on a
 * match, returning whether it matched. Each getter unwraps the first selected id. All four models
 * must be injected through their setters before those accessors or resetValues run, because each
 * accessor dereferences its model without a null check.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeBean;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeAS400SizeBean;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTypeBean;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeAS400Protected;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;

public class ExpressConfigWizardISeriesVolCreationStepBean {

    /**
     * These are the values resetValues applies. The null ones leave a selection empty or a field
     * unset, and the 0 percent default is selected only if 0 is one of the percent model's
     * options.
     */
    public static NIRaidType DEFAULT_RaidType = NIRaidType5.Option;
    public static NIFBVolumeType DEFAULT_volumeType = NIFBVolumeTypeAS400Protected.Option;
    public static NIAs400VolumeSize DEFAULT_volumeSize = null;
    public static int DEFAULT_percentStorage = 0;
    public static Double DEFAULT_userStorageGB = null;
    public static Integer DEFAULT_userStoragePercent = null;
    public static Integer DEFAULT_volumeQuantity = null;
    public static boolean DEFAULT_CreateHost = true;

    /**
     * These free-form values have no model behind them. Null means nothing was entered, and null
     * is also what resetValues restores.
     */
    protected Double userStorageGB;
    protected Integer userStoragePercent;
    protected Integer volumeQuantity;

    /**
     * Each model stays null until its setter is called, and the accessors below use it directly.
     */
    protected PercentStorageToConfigComboModel percentStorageModel;
    protected RaidTypeComboModel raidTypeModel;
    protected VolumeSizeISeriesComboModel volumeSizeModel;
    protected VolumeTypeISeriesComboModel volumeTypeModel;

    protected boolean createHost;

    
    public ExpressConfigWizardISeriesVolCreationStepBean()
    {
        LogUtilities.log( this, "ExpressConfigWizardISeriesVolCreationStepBean", "" );
    }
        
    public void setCreateHostSelected( boolean selected ) {
        createHost = selected;
    }

    /**
     * @return the createHost
     */
    public boolean isCreateHostSelected( ) {
        return createHost;
    }

    /**
     * @param model the model to set
     */
    public void setPercentStorageModel( PercentStorageToConfigComboModel model ) {
        this.percentStorageModel = model;
        LogUtilities.log( this, "setPercentStorageModel()", "" );
    }

    /**
     * @return the model
     */
    public PercentStorageToConfigComboModel getPercentStorageModel( ) {
        return percentStorageModel;
    }

    /**
     * @param percent
     * @return true if percent was set, false if percent was invalid 
     */
    public boolean setPercentStorageToConfigure( int percent ) {
        LogUtilities.logEntry( this, "setPercentStorageToConfigure()", "Percent = " + percent );
        // The selection succeeds only if the percent is one of the model's options. Otherwise the
        // model keeps its previous selection and false is returned.
        boolean found = getPercentStorageModel().selectOption( new Integer(
                percent ) );
        LogUtilities.logExit( this, "setPercentStorageToConfigure()", "" + found );
        return found;
    }

    /**
     * @return the percent
     */
    public int getPercentStorageToConfigure( ) {
        LogUtilities.logEntry( this, "getPercentStorageToConfigure()", null );
        // The Integer is unboxed on return, so the model must hold a selected option when this is
        // called.
        Integer percent = getPercentStorageModel().getSelectedOption( );
        LogUtilities.logExit( this, "getPercentStorageToConfigure()", "" + percent );
        return percent.intValue( );
    }

    /**
     * @param raidType
     * @return true if the raidType was set successfully, false otherwise.
     */
    public boolean setRaidType( NIRaidType raidType ) {
        LogUtilities.logEntry( this, "setRaidType()", "" + raidType );

        // Null is rejected with false instead of clearing the selection, unlike setVolumeSize and
        // setVolumeType.
        if (raidType == null) {
            return false;
        }

        EssListModel model = (EssListModel) getRaidTypeModel( );
        // The NI option is wrapped in a RaidTypeBean because the model's ids are compared as those
        // beans. getIdIndex returns a negative index when no id matches.
        RaidTypeBean type = new RaidTypeBean( raidType );
        Comparable[] selectedIDs = new RaidTypeBean[] { type };

        int index = model.getIdIndex( selectedIDs[0] );
        boolean found = index >= 0;
        // Selecting only on a match leaves the current selection intact when an unknown RAID type
        // is passed.
        if (found) {
            model.setSelectedIds( selectedIDs );
        }

        LogUtilities.logExit( this, "setRaidType()", "found = " + found );
        return found;
    }

    /**
     * @return the raidType
     */
    public NIRaidType getRaidType( ) {
        LogUtilities.logEntry( this, "getRaidType()", null );

        NIRaidType type = null;
        Comparable[] selectedIDs = getRaidTypeModel( ).getSelectedIds( );
        LogUtilities.log( this, "getRaidType()", "selectedID size = " + selectedIDs.length );
        // Only the first selected id is used. With no selection the result is null.
        if (selectedIDs != null && selectedIDs.length > 0) {
            type = ( (RaidTypeBean) selectedIDs[0] ).getRaidType( );
            LogUtilities.log( this, "getRaidType()", "type = " + type );
        }

        LogUtilities.logExit( this, "getRaidType()", "" + type );
        return type;
    }

    /**
     * @param model the model to set
     */
    public void setRaidTypeModel( RaidTypeComboModel model ) {
        this.raidTypeModel = model;
        LogUtilities.log( this, "setRaidTypeModel()", "" );
    }

    /**
     * @return the model
     */
    public RaidTypeComboModel getRaidTypeModel( ) {
        return raidTypeModel;
    }

    /**
     * Stored as given, with no check against the available storage or against userStoragePercent.
     */
    public void setUserStorageGB( Double quantity ) {
        this.userStorageGB = quantity;
    }

    /**
     * @return the quantity
     */
    public Double getUserStorageGB( ) {
        return userStorageGB;
    }

    public void setUserStoragePercent( Integer percent ) {
        this.userStoragePercent = percent;
    }

    /**
     * @return the percent
     */
    public Integer getUserStoragePercent( ) {
        return userStoragePercent;
    }

    public void setVolumeQuantity( Integer quantity ) {
        this.volumeQuantity = quantity;
    }

    /**
     * @return the quantity
     */
    public Integer getVolumeQuantity( ) {
        return volumeQuantity;
    }

    /**
     * @param volumeSize
     * @return true if the volumeSize was set successfully, false otherwise.
     */
    public boolean setVolumeSize( NIAs400VolumeSize volumeSize ) {
        LogUtilities.logEntry( this, "setVolumeSize()", "" + volumeSize );

        // A null size selects the model's empty option and counts as success. resetValues depends
        // on this, because DEFAULT_volumeSize is null.
        if (volumeSize == null) {
            this.getVolumeSizeModel( ).selectEmptyOption( );
            return true;
        }

        EssListModel model = (EssListModel) getVolumeSizeModel( );
        VolumeAS400SizeBean type = new VolumeAS400SizeBean( volumeSize );
        Comparable[] selectedIDs = new VolumeAS400SizeBean[] { type };

        int index = model.getIdIndex( selectedIDs[0] );
        boolean found = index >= 0;
        if (found) {
            model.setSelectedIds( selectedIDs );
        }

        LogUtilities.logExit( this, "setVolumeSize()", "" + found );
        return found;
    }

    /**
     * @return the volume size
     */
    public NIAs400VolumeSize getVolumeSize( ) {
        LogUtilities.logEntry( this, "getVolumeSize()", null );

        NIAs400VolumeSize size = null;
        Comparable[] selectedIDs = getVolumeSizeModel( ).getSelectedIds( );
        LogUtilities.log( this, "getVolumeSize()", "selectedID size = " + selectedIDs.length );
        if (selectedIDs != null && selectedIDs.length > 0) {
            // Unwraps the NI size from the first selected bean, mirroring how setVolumeSize
            // wrapped it.
            size = ( (VolumeAS400SizeBean) selectedIDs[0] ).getAs400Size( );
            LogUtilities.log( this, "getVolumeSize()", "size = " + size );
        }

        LogUtilities.logExit( this, "getVolumeSize()", "" + size );
        return size;
    }
    
    /**
     * @return the volume size
     */
    public double getVolumeSizeInGB( ) {
        LogUtilities.logEntry( this, "getVolumeSize()", null );

        // Zero stands for no size selected. An empty selection yields 0.0, and a selected size
        // yields the value of its getStorageDecimalGB.
        double size = 0;
        NIAs400VolumeSize volSize = getVolumeSize();
        if (volSize != null)
        {
            size = volSize.getStorageDecimalGB();
        }

        LogUtilities.logExit( this, "getVolumeSize()", "" + size );
        return size;
    }

    /**
     * @param model the model to set
     */
    public void setVolumeSizeModel( VolumeSizeISeriesComboModel model ) {
        this.volumeSizeModel = model;
    }

    /**
     * @return the model
     */
    public VolumeSizeISeriesComboModel getVolumeSizeModel( ) {
        return volumeSizeModel;
    }

    /**
     * @param volumeType
     * @return true if the volumeType was set successfully, false otherwise.
     */
    public boolean setVolumeType( NIFBVolumeType volumeType ) {
        LogUtilities.logEntry( this, "setVolumeType()", "" + volumeType );

        EssListModel model = (EssListModel) getVolumeTypeModel( );

        // A null type clears the selection to the empty option and returns true, the same as
        // setVolumeSize. The model was fetched above, before this check.
        if (volumeType == null) {
            this.getVolumeTypeModel( ).selectEmptyOption( );
            return true;
        }

        int index = -1;
        boolean found = false;
        // Building the VolumeTypeBean or looking it up can throw ConsoleException. The exception
        // is logged and found stays false, so the caller sees a failed selection and the model
        // keeps its previous selection.
        try {
            VolumeTypeBean type = new VolumeTypeBean( volumeType );
            Comparable[] selectedIDs = new VolumeTypeBean[] { type };

            index = model.getIdIndex( selectedIDs[0] );
            found = index >= 0;
            if (found) {
                model.setSelectedIds( selectedIDs );
            }
        }
        catch (ConsoleException e) {
            LogUtilities.logError( this, "setVolumeType( )", e );
        }

        LogUtilities.logExit( this, "setVolumeType()", "found = " + found );
        return found;
    }

    /**
     * @return the volume type
     */
    public NIFBVolumeType getVolumeType( ) {
        LogUtilities.logEntry( this, "getVolumeType()", null );

        NIFBVolumeType type = null;
        // When the empty option is selected, the method reports null without reading the ids.
        if (getVolumeTypeModel( ).isEmptyOptionSelected( )) {
            return null;
        }

        Comparable[] selectedIDs = getVolumeTypeModel( ).getSelectedIds( );
        LogUtilities.log( this, "getVolumeType()", "selectedID size = " + selectedIDs.length );
        // The extra check on the first element guards against an id array whose first entry is
        // null.
        if (selectedIDs != null && selectedIDs.length > 0 && selectedIDs[0] != null) {
            type = ( (VolumeTypeBean) selectedIDs[0] ).getVolType( );
        }

        LogUtilities.logExit( this, "getVolumeType()", "" + type );
        return type;
    }

    /**
     * @param model the model to set
     */
    public void setVolumeTypeModel( VolumeTypeISeriesComboModel model ) {
        this.volumeTypeModel = model;
        LogUtilities.log( this, "setVolumeTypeModel()", "" );
    }

    /**
     * @return the model
     */
    public VolumeTypeISeriesComboModel getVolumeTypeModel( ) {
        return volumeTypeModel;
    }

    /**
     * Reset all values on this page.
     *
     */
    public void resetValues( ) {
        LogUtilities.logEntry( this, "resetValues()", null );
        // Each call below uses its model, so all four models must be set before reset. The boolean
        // results are ignored, so a default that is not among a model's options leaves that
        // selection unchanged without any signal. For example, the null volume size clears the
        // size selection, while percent 0 is selected only if the model lists 0.
        setRaidType( DEFAULT_RaidType );
        setVolumeType( DEFAULT_volumeType );
        setVolumeSize( DEFAULT_volumeSize );
        setPercentStorageToConfigure( DEFAULT_percentStorage );
        setUserStorageGB( DEFAULT_userStorageGB );
        setUserStoragePercent( DEFAULT_userStoragePercent );
        setVolumeQuantity( DEFAULT_volumeQuantity );
        setCreateHostSelected(DEFAULT_CreateHost);
        LogUtilities.logExit( this, "resetValues()", null );
    }
}
