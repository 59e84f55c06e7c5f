/*
 * Page model for the FlashCopy list. It builds four sub-models on first request and caches them:
 * the additional-filter combo, the volume-type combo, the general filter component and the
 * FlashCopy table, all sharing this page's domain manager and console resource. getInitParams
 * exports the general component's current selections into a Hashtable. populate accepts such a
 * table, lets the general component apply it, then copies the chosen storage image plus the one
 * filter matching the current filter type into the table model before loading it. releaseResources
 * detaches and drops the cached models, and the getters rebuild them on next use.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cs.fc.create.AdditionalVolumesTypeComboModel;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.Hashtable;

public class FlashCopiesModel extends EssPageModel{

    /**
     * These fields are null until their getter first runs and are reset to null by
     * releaseResources, so code should reach them only through the getters.
     */
    private AdditionalFilterComboModel m_additionalFilterComboModel;
    private AdditionalVolumesTypeComboModel m_additionalVolumeTypeModel;
    private CsGeneralComponentModel m_generalComponentModel;
    private FlashCopyTableModel m_fcTableModel;
    /**
     * Constructor for FlashCopiesModel
     * @param domainManager
     */
    public FlashCopiesModel( EssDomainManager domainManager) {
        super( domainManager );
    }


    public AdditionalFilterComboModel getAdditionalFilterComboModel() throws ConsoleException{
        LogUtilities.logEntry( this, "getAdditionalFilterComboModel", "-" );

        if (null == m_additionalFilterComboModel){
            m_additionalFilterComboModel = new AdditionalFilterComboModel(getEssDomainManager(), getConsoleResource());
        }

        LogUtilities.logExit( this, "getAdditionalFilterComboModel", "-" );
        return m_additionalFilterComboModel;
    }

    public AdditionalVolumesTypeComboModel getAdditionalVolumesType() throws ConsoleException{
        LogUtilities.logEntry( this, "getAdditionalFilterComboModel", "-" );

        if (null == m_additionalVolumeTypeModel){
            // Unlike the filter combo, this model receives the console resource after construction
            // rather than as a constructor argument.
            m_additionalVolumeTypeModel = new AdditionalVolumesTypeComboModel( getEssDomainManager(), true );
            m_additionalVolumeTypeModel.setConsoleResource( getConsoleResource() );
        }
        LogUtilities.logExit( this, "getAdditionalFilterComboModel", "-" );
        return m_additionalVolumeTypeModel;
    }

    public FlashCopyTableModel getFlashCopyTableModel() throws ConsoleException{
        LogUtilities.logEntry( this, "getFlashCopyTableModel", "-" );

        if ( null == m_fcTableModel ){
            m_fcTableModel = new FlashCopyTableModel( getEssDomainManager(), true, null, getConsoleResource() );
        }

        LogUtilities.logExit( this, "getFlashCopyTableModel", "-" );
        return m_fcTableModel;

    }

    public CsGeneralComponentModel getGeneralComponentModel() throws ConsoleException{

        LogUtilities.logEntry( this, "getFlashCopyTableModel", "-" );

        if (null == m_generalComponentModel){

            // Building the general component goes through the combo getters, so it holds the same
            // cached combo instances that this page model keeps in its fields.
            m_generalComponentModel = new CsGeneralComponentModel(getEssDomainManager() ,
                                                                getAdditionalFilterComboModel(),
                                                                true ,
                                                                true,
                                                                true,
                                                                true,
                                                                true,
                                                                true,
                                                                getAdditionalVolumesType(),
                                                                getConsoleResource(),
                                                                true);
        }
        LogUtilities.logExit( this, "getFlashCopyTableModel", "-" );
        return m_generalComponentModel;
    }

    public Hashtable getInitParams() throws ConsoleException{

        LogUtilities.logEntry( this, "getInitParams()", null);
        // Each selection is stored only when non-null, because Hashtable.put throws
        // NullPointerException on a null value. For example, if only a storage image and an LSS
        // are chosen, the table holds just the CURRENT_SELECTIONS_USR.ESSID and SELECTED_LSS
        // entries.
        Hashtable hash = new Hashtable();
        if (null != getGeneralComponentModel().getSelectedStorageComplex())
            hash.put( "SELECTED_STORAGE_PLEX",
                    getGeneralComponentModel().getSelectedStorageComplex());
        if (null != getGeneralComponentModel().getSelectedStorageUnit())
            hash.put( "SELECTED_STORAGE_UNIT",
                    getGeneralComponentModel().getSelectedStorageUnit());
        if (null != getGeneralComponentModel().getSelectedStorageImage())
            hash.put( "CURRENT_SELECTIONS_USR.ESSID",
                    getGeneralComponentModel().getSelectedStorageImage());
        if (null != getGeneralComponentModel().getSelectedType())
            hash.put("SELECTED_TYPE",
                    getGeneralComponentModel().getSelectedType());
        if (null != getGeneralComponentModel().getSelectedLss())
            hash.put("SELECTED_LSS",
                    getGeneralComponentModel().getSelectedLss());
        if (null != getGeneralComponentModel().getSelectedHostAttachment())
            hash.put("SELECTED_HOST_ATTACH",
                    getGeneralComponentModel().getSelectedHostAttachment());
       if (null != getGeneralComponentModel().getSelectedVolumeGroup())
            hash.put("SELECTED_VOL_GROUP",
                    getGeneralComponentModel().getSelectedVolumeGroup());
       if (null != getGeneralComponentModel().getSelectedStorageType())
           hash.put("SELECTED_STORAGE_TYPE",
                    getGeneralComponentModel().getSelectedStorageType());

        LogUtilities.logExit( this, "getInitParams()", "" + hash);

        return hash;
    }

    public void populate( Hashtable hTable ) throws ConsoleException, MultipleConsoleExceptions{

        LogUtilities.logEntry( this, "populate", "" + hTable );

        //clean up any previous selections:
        getFlashCopyTableModel().setEssID( null );
        getFlashCopyTableModel().setLssID( null );
        getFlashCopyTableModel().setVolGrpID( null );
        getFlashCopyTableModel().setHostPortGroupID( null );
        getFlashCopyTableModel().setDeviceType( null );

        // The general component must be populated before the reads below, since every selection
        // copied into the table model comes from it.
        getGeneralComponentModel().populate( hTable );
        getFlashCopyTableModel().setEssID( getGeneralComponentModel().getSelectedStorageImage() );
        try {
            // Only the branch whose type equals getCurrentType sets a filter. An LSS whose number
            // is -1 is not passed on, so the table then gets no LSS filter.
            if (  getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.LSS) &&
                  getGeneralComponentModel().getSelectedLss() != null &&
                  getGeneralComponentModel().getSelectedLss().getLSSNumber() !=  -1){
                    getFlashCopyTableModel().setLssID( getGeneralComponentModel().getSelectedLss() );
            }
            if (  getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.VOL_GROUP) &&
                  getGeneralComponentModel().getSelectedVolumeGroup() != null &&
                  getGeneralComponentModel().getSelectedVolumeGroup().getVolumeGroupNumber() != -1) {
                    getFlashCopyTableModel().setVolGrpID( getGeneralComponentModel().getSelectedVolumeGroup() );
            }
            if (  getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.HOST_ATTACH) &&
                  getGeneralComponentModel().getSelectedHostAttachment() instanceof HostAttachmentBean  ) {
                    getFlashCopyTableModel().setHostPortGroupID( (HostAttachmentBean) getGeneralComponentModel().getSelectedHostAttachment() );
            }
            if (    getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.STORAGE_TYPE)){
                // Only the two storage-type keys map to a device-type option; any other selected
                // value leaves the device type null.
                if (getGeneralComponentModel().getSelectedStorageType().equals("CSL_FLC_ALL_FB"))
                    {getFlashCopyTableModel().setDeviceType( NIDeviceTypeFB.Option );}
                else
                    if (getGeneralComponentModel().getSelectedStorageType().equals("CSL_FLC_ALL_CKD"))
                    {
                        getFlashCopyTableModel().setDeviceType( NIDeviceTypeCKD.Option );
                    }

            }
            // The table loads last, after every filter above has been set.
            getFlashCopyTableModel().populate();

        } catch (ConsoleException e) {
            LogUtilities.throwError(this, "populate()", e );
        } catch (NullPointerException e) {
            // A NullPointerException from any lookup in the try block is wrapped as
            // MODEL_NOT_DEFINED and logged rather than thrown, so populate returns normally. When
            // this happens before the table's populate call, the table is left unloaded.
            LogUtilities.logError(this, "populate()", new ConsoleException(ConsoleConstants.MODEL_NOT_DEFINED, e) );
        }

        LogUtilities.logExit( this, "populate", "( Hashtable hTable )" );

    }

    public void releaseResources() {
        LogUtilities.logEntry( this, "releaseResources", "()" );
        try{
            // The field is tested directly so the getter does not build a table model just to
            // release it. When the field is set, the getter returns that same instance.
            if (null != m_fcTableModel){
                getFlashCopyTableModel().removeEventListeners();
                m_fcTableModel = null;
            }
            if (null != m_generalComponentModel){
                getGeneralComponentModel().releaseResources();
                m_generalComponentModel = null;
            }
            // The combo models have no release step here. Dropping them makes the next
            // getGeneralComponentModel call build fresh ones.
            m_additionalFilterComboModel = null;
            m_additionalVolumeTypeModel = null;

        } catch (ConsoleException e) {
            // The getters declare ConsoleException, so it is caught and logged here, and
            // releaseResources never throws it.
            LogUtilities.logError( this, "releaseResources", e );
        }

        LogUtilities.logExit( this, "releaseResources", "()" );

    }

}
