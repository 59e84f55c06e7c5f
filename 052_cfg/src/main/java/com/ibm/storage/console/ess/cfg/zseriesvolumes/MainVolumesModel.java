package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTableModel;
import com.ibm.storage.console.ess.cfg.zserieslcus.LssListModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>The <code>MainVolumesModel</code> class is the model for the zSeries Volumes page.
 *
 * @see IEssDomainManagerListener
 */
public class MainVolumesModel extends EssPageModel implements IEssDomainManagerListener
    {

    /**
     * Protected so a subclass can put its own list model in the same lazy slot; getInitParams and
     * populate cast its selected ids to EssImagesListBean, so any model stored here must keep that
     * element type.
     */
    protected EssImagesListModel essComboModel;
    private LssListModel lssComboModel;
    private VolumeTableModel volumeTableModel;

    /**
     * <p>MainVolumesModel constructor.</p>
     */
  public MainVolumesModel( EssDomainManager domainManager )
        {
        // The listener is added here, and releaseResources must remove it again, or the domain
        // manager keeps this model reachable and it is not garbage collected.
        super( domainManager );
        LogUtilities.logEntry( this, "MainVolumesModel( EssDomainManager domainManager )", "" );

        if( null != getEssDomainManager() )
            getEssDomainManager().addDomainManagerListener( this );

        LogUtilities.logExit( this, "MainVolumesModel( EssDomainManager domainManager )", "" );
        }

    /**
     * <p> The getEssComboModel method returns this field's essComboModel
     * @return com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel
     * @updates essComboModel
     * @exception com.ibm.storage.console.ConsoleException
     */
    public EssImagesListModel getEssComboModel()
            throws ConsoleException
        {
        // Created on first use and reused after that, so getEssDomainManager and
        // getConsoleResource must already be usable when the getter is first called.
        if( null == essComboModel )
            essComboModel = new EssImagesListModel( getEssDomainManager(), getConsoleResource() );
        return essComboModel;
        }

    /**
     * <p>Gets the initialization parameters the page needs to populate itself:
     * the selected LSS ID, the device type and the selected ESS image ID.
     *
     * @return A Hashtable
     * @exception com.ibm.storage.console.ConsoleException
     */
    public Hashtable getInitParams()
            throws ConsoleException
        {
        Hashtable hTable = new Hashtable();
        // Hashtable rejects null values, so each entry is put only when present, and only the
        // first selected id is passed on. Callers must treat a missing key as no selection.
        if( 0 != getLssComboModel().getSelectedIds().length )
            hTable.put( "ZVOL_LSS_ID", getLssComboModel().getSelectedIds()[0] );

        if( null != getVolumeTableModel().getDeviceType() )
            hTable.put( "ZVOL_DEVICE_TYPE" , getVolumeTableModel().getDeviceType());

        if( 0 != getEssComboModel().getSelectedIds().length )
            {
            // The ESS combo's selected ids are EssImagesListBean objects, and the bean may carry a
            // null ESS id.
            NIESSID essId = (( (EssImagesListBean)getEssComboModel().getSelectedIds()[0] ).getEssId());
            if( null != essId )
                hTable.put( "CURRENT_SELECTIONS_USR.ESSID" , essId );
            }
        return hTable;
        }

    /**
     * <p> The getLssComboModel method returns this field's lssComboModel
     * @return com.ibm.storage.console.ess.cfg.zserieslcus.LssListModel
     * @updates lssComboModel
     * @exception com.ibm.storage.console.ConsoleException
     */
    public LssListModel getLssComboModel()
            throws ConsoleException
        {
        if( null == lssComboModel )
            lssComboModel = new LssListModel( getEssDomainManager(), getConsoleResource() );

        return lssComboModel;
        }

    /**
     * <p>The getVolumeTableModel method returns the volumeTableModel
     * @return com.ibm.storage.console.ess.cfg.openvolumes.VolumeTableModel
     * @updates volumeTableModel
     * @exception com.ibm.storage.console.ConsoleException
     */
    public VolumeTableModel getVolumeTableModel()
            throws ConsoleException
        {
        if( null == volumeTableModel )
            volumeTableModel = new VolumeTableModel( getEssDomainManager(), true, null, getConsoleResource() );

        return volumeTableModel;
        }

    /**
     * The deleteSelectedVolumes method deletes the selected volumes.
     * @return boolean
     * @exception com.ibm.storage.console.ConsoleException
     */
    public boolean deleteSelectedVolumes()
            throws ConsoleException, MultipleConsoleExceptions
        {
        try
            {
            return getVolumeTableModel().removeVolumeRows( this,
                                                    getVolumeTableModel().returnSelectedIDs() );
            }
        catch (NIServerException e)
            {
            // The NIServerException is converted and handed to throwError; false is returned only
            // if that call returns instead of throwing.
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
            LogUtilities.throwError( this, "deleteSelectedVolumes(  )", ce );
            return false;
            }
        }

    /**
     * The deleteSelectedVolumesLRT method is called as a Long Running Task in order to delete
     * the selected volumes.
     * @param hTable not used.
     * @return boolean returns true if the volumes were deleted successfully.
     * @exception com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException
     */
    public boolean deleteSelectedVolumesLRT( Hashtable hTable )
           throws LongRunningTaskException, ConsoleException, MultipleConsoleExceptions
       {
       LogUtilities.logEntry( this, "deleteSelectedVolumes( Hashtable hTable )", "" );
       try
           {
           // The task name, resource nickname and domain are all set before removeVolumeRows runs.
           setLongRunningTaskName( getConsoleResource().getString( "LAB_ZVOL_DELETE_VOL_TASK_NAME_LRT" ) );

           // Stays empty when the ESS has no nickname.
           String essUserName = "";

           Vector essIds = new Vector();
           essIds.addElement( getVolumeTableModel().getEssID() );
           // getEssNicknames takes a list, so a one-element list holds the table's ESS, and at
           // most its first nickname is used.
           Vector essNicks = new Vector( EssUtilities.getEssNicknames( getEssDomainManager(), essIds ) );

           if( essNicks.size() > 0 )
               essUserName = (String)( essNicks.elementAt( 0 ) );
           setLongRunningTaskResource( essUserName );

           // The result of getDomain is used without a null check, so the table's ESS must belong
           // to a domain known to the manager.
           EssDomainID domainID = getEssDomainManager().getDomain( ( getVolumeTableModel().getEssID() ) ).getId();
           setLongRunningTaskEssDomainID( domainID );

           setLongRunningTaskStatus( getConsoleResource().getString( "LAB_ZVOL_DELETE_VOL_TASK_NAME_LRT" ) );

           boolean finished = ( getVolumeTableModel().removeVolumeRows( this,
                              getVolumeTableModel().returnSelectedIDs() ) );

           isTerminated();
           if( finished )
               setLongRunningTaskStatus( getConsoleResource().getString( "LAB_OSV_CREATE_VOL_SUCCESS_LRT" ) );
           return finished;
           }
       catch( NIServerException e )
           {
           ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
           LogUtilities.throwError( this, "deleteSelectedVolumes( Hashtable hTable )", ce );
           LogUtilities.logExit( this, "deleteSelectedVolumes( Hashtable hTable )", "" );
           return false;
           }
       }

    /**
     * The onDomainAdded method is called when an <code>EssDomain</code> is added to the
     * <code>EssDomainManager</code>. The page is refreshed if no ESS is currently shown.
     * @param domain <code>EssDomain</code> the storage facility image that was added
     */
    public void onDomainAdded( EssDomain domain ) throws ConsoleException
        {
        LogUtilities.logEntry( this, "onDomainAdded(EssDomain domain)", null );

        // Refreshes only while the table shows no ESS; a page that already shows an ESS keeps its
        // view.
        if( null == getVolumeTableModel().getEssID() )
            {
            try
                {
                refresh();
                }
            catch (MultipleConsoleExceptions e)
                {
                // A refresh failure is printed and is not passed to the caller of the listener.
                e.printStackTrace();
                }
            }

        LogUtilities.logExit( this, "onDomainAdded(EssDomain domain)", null );
        }

    /**
     * The onDomainAddedBefore method is called before an <code>EssDomain</code> is added to the
     * <code>EssDomainManager</code>. Nothing is done here.
     * @param domain <code>EssDomain</code> the storage facility image that was added
     */
    public void onDomainAddedBefore( EssDomain domain ) throws ConsoleException
        {
        }

    /**
     * The onDomainRemoved method is called when an <code>EssDomain</code> is removed from the
     * <code>EssDomainManager</code>. Nothing is done here; see onDomainRemovedAfter.
     * @param domain <code>EssDomain</code> the storage facility image that was removed
     */
    public void onDomainRemoved( EssDomain domain ) throws ConsoleException
        {
        }

    /**
     * The onDomainRemovedAfter method is called after an <code>EssDomain</code> is removed from the
     * <code>EssDomainManager</code>. The page is refreshed if the removed domain contains the ESS shown.
     * @param domain <code>EssDomain</code> the storage facility image that was removed
     */
    public void onDomainRemovedAfter( EssDomain domain ) throws ConsoleException
        {
        LogUtilities.logEntry( this, "onDomainRemovedAfter(EssDomain domain)", null );

        boolean mustRefresh = false;
        // A null domain never triggers a refresh.
        if( null != domain )
            {
            // Refreshes only when the removed domain's storage facility images include the ESS
            // shown in the table.
            Vector ess = new Vector(EssDomainUtilities.getSFIs(domain));
            NIESSID currentEssId = getVolumeTableModel().getEssID();
            if( null != currentEssId )
                mustRefresh = VolumeUtilities.containsEssId(ess, currentEssId);
            }

        if( mustRefresh )
            {
            try
                {
                refresh();
                }
            catch (MultipleConsoleExceptions e)
                {
                e.printStackTrace();
                }
            }

        LogUtilities.logExit( this, "onDomainRemovedAfter(EssDomain domain)", null );
        }

    /**
     * The populate method populates the screen.
     * @exception ConsoleException
     */
    public void populate( java.util.Hashtable hTable )
      throws ConsoleException
        {
        // hTable must not be null: it is logged through toString here and read below.
        LogUtilities.logEntry( this, "populate( Hashtable hTable )", ((Object)hTable).toString() );

        NIESSID essId = null;
        // Starts from the ESS already selected in the combo; an ESS id in hTable overrides it.
        Comparable[] ids = getEssComboModel().getSelectedIds();
        if( null != ids && ids.length > 0 )
            essId = ((EssImagesListBean)ids[0]).getEssId();
        else
            essId = null;

        NIESSID essIdHash = VolumeUtilities.getEssIdParam( hTable );
        if( null != essIdHash)
            essId = essIdHash;

        // Errors from populating the ESS combo are ignored, so the LSS combo and the table are
        // still filled for essId.
        try
            {
            getEssComboModel().populate( essId );
            }
        catch( com.ibm.storage.console.MultipleConsoleExceptions _e )
            {
            ;
            }

        LogUtilities.log( this, "populate", "essId=" + essId );

        // The LSS combo lists only CKD LSSs of essId. The device type is cleared and set again
        // only if an LSS ends up selected.
        getLssComboModel().populate( essId, NIDeviceTypeCKD.Option );
        getVolumeTableModel().setDeviceType( null );

        // With no selection parameter in hTable, the first LSS is selected by default. An explicit
        // LSS id in hTable then overrides either choice.
        if( null == VolumeUtilities.getSelectionStringParam( hTable ) && getLssComboModel().getSize() > 0 )
            {
            Comparable[] lssIds = new Comparable[1];
            lssIds[0] = getLssComboModel().getIdObjectAt( 0 );
            getLssComboModel().setSelectedIds( lssIds );
            }

        if( null != VolumeUtilities.getLssIdParam( hTable ) )
            {
            Comparable[] lssIds = new Comparable[1];
            lssIds[0] = VolumeUtilities.getLssIdParam( hTable );
            getLssComboModel().setSelectedIds( lssIds );
            }

        // The table follows the first selected LSS. With none selected, its LSS and device type
        // stay null, so getInitParams leaves both keys out.
        if( 0 != getLssComboModel().getSelectedIds().length )
            {
            getVolumeTableModel().setLssID((NILSSID)getLssComboModel().getSelectedIds()[0]);
            getVolumeTableModel().setDeviceType( com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD.Option );
            }
        else
            getVolumeTableModel().setLssID( null );

        getVolumeTableModel().setVolGrpID( null );
        getVolumeTableModel().setHostAttach( null );
        getVolumeTableModel().setVolGrpType( null );
        getVolumeTableModel().setAppMode( getMode() );
        getVolumeTableModel().setEssID( essId );

        // The volume selection from hTable is applied before the table populates, so the populated
        // table starts with it.
        if( null != hTable.get( "VOLUME_IDS_ARRAY" ) )
            getVolumeTableModel().setSelectedIds( (Comparable[]) hTable.get( "VOLUME_IDS_ARRAY" ) );

        getVolumeTableModel().populate();
        LogUtilities.logExit( this, "populate( Hashtable hTable )", ((Object)hTable).toString() );
        }

    /**
     * The releaseResources method removes this object as a domain manager listener and releases the
     * listeners and elements of the combo and table models. It must be called before this object is
     * released in order for garbage collection to take place.
     */
    public void releaseResources()
        {
        LogUtilities.logEntry( this, "releaseResources(  )", "" );

        // Each getter below creates its model if it was never used. A ConsoleException skips the
        // remaining steps and is only logged.
        try
            {
            // The listener is removed first, so domain events no longer refresh the page once its
            // models are cleared.
            if( null != getEssDomainManager() )
                getEssDomainManager().removeDomainManagerListener( this );

            getEssComboModel().releaseEventListeners();
            getEssComboModel().removeAllElements();

            getVolumeTableModel().removeEventListeners( getVolumeTableModel().getEssID() );

            getLssComboModel().removeEventListener();
            getLssComboModel().removeAllElements();
            }
        catch (ConsoleException e)
            {
            LogUtilities.logError( this, "releaseResources(  )", e );
            }
        LogUtilities.logExit( this, "releaseResources(  )", "" );
        }
}
