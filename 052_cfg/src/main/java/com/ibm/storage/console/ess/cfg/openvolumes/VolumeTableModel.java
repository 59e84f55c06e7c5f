package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupsUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.ca.NIVolumeClientData;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeESS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeISeriesProtected;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeISeriesUnprotected;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.List;
import java.util.Vector;

/**
 * Table model for the volumes of one ess, filtered by at most one of LSS, host attachment, volume
 * group id or volume group type, plus a device type. Volume events from the back-end keep the rows
 * up to date.
 */
public class VolumeTableModel extends EssTableModel {
    // 1 is the edit mode
    private int appMode = 1;
    private HostAttachmentBean hostAttach;
    private NIConfigurationAdvisor niAdvisor;
    private NIDeviceType deviceType;
    // essid is for the current data the table
    //  is holding.
    // Before we change it, we put it
    //  in the PreviousEssId
    private NIESSID essID;
    private NIESSID previousEssId;
    private NILSSID lssID;
    private NILogicalConfigurationService niLogicalConfigurationService;
    private NIVolumeGroupID volGrpID;
    private NIVolumeGroupType volGrpType;
    private String threadListenerName;
    private Vector volumes;
    private Vector volumesData;
    private VolumeChangedEventConsumer volumeChangedEventConsumer;
    private VolumeCreatedEventConsumer volumeCreatedEventConsumer;
    private VolumeDeletedEventConsumer volumeDeletedEventConsumer;
    private Comparable[] selectedRows;

    public VolumeTableModel( EssDomainManager domainManager ) throws ConsoleException {
        this( domainManager, false, null, null );
    }

    /**
     * Constructor
     * @param domainManager EssDomainManager object
     * @param hasIDMapping boolean
     * @param selectionModel IExtendedListSelectionListener object
     * @param consoleResource ConsoleResource object
     * @throws ConsoleException when a console error occurs
     */
    public VolumeTableModel( EssDomainManager domainManager, boolean hasIDMapping, IExtendedListSelectionListener selectionModel, ConsoleResource consoleResource ) throws ConsoleException {
        super( domainManager, hasIDMapping, selectionModel );
        // The console resource must be set before configureTableModel(), because createColumns()
        // reads every column label from it.
        setConsoleResource( consoleResource );
        configureTableModel();
    }

    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////   Getters & Setters   ///////////////////////////
    ////////////////////////////////////////////////////////////////////////////


    /**
     * @param mode int
     */
    public void setAppMode( int mode ) {
        appMode = mode;
        LogUtilities.log( this, "setAppMode( int mode )", "mode = " + mode );
    }


    /**
     * @return int
     */
    public int getAppMode() {
        return appMode;
    }


    /**
     * @param deviceType NIDeviceType object
     */
    public void setDeviceType( NIDeviceType deviceType ) {
        this.deviceType = deviceType;
    }


    /**
     * @return NIDeviceType
     */
    public NIDeviceType getDeviceType() {
        return deviceType;
    }


    /**
     * Creates a VolumeTableBean using the given volume client data
     * @param volData NIVolumeClientData object
     * @return VolumeTableBean
     */
    public VolumeTableBean getDisplayedDataFromVolume( NIVolumeClientData volData ) throws
            NIParameterInvalidCAException, NIQueryFailureCAException,
            NIConnectionCAException, NIUnknownCAException,
            NIUnauthorizedServerException, NIUnavailableServerException,
            NIUnsupportedException, NIServerException,
            ConsoleException {
        VolumeTableBean bean = null;
        String nickname = "";
        int nr = 0;
        int lssNr = 0;
        String state = "";
        double capacity = 0.0;
        double decCapacity = 0.0;
        double binCapacity = 0.0;
        String algorithmType = "";
        String raidType = "";
        String segPoolNick = "";
        String volGrpNr = "";
        boolean assignedToMapVg = false;
        int hostAttach = 0;
        String baseAlias = "";
        String volType = "";
        int baseVolNo = 0;

        // this should NOT happen, the error should be already diagnosed
        if( null == getEssID()  ) {
            // Callers must set the ess id first; the label and state lookups below need it.
            LogUtilities.throwError( this, "getDisplayedDataFromVolume( NIVolume vol )",
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, "The reference is NULL" ) );
        }

        NIVolume vol = volData.getVolume();

        // nickname
        nickname = vol.getUserName();

        // volume nr
        nr = ( ( NIVolumeID )vol.getID() ).getVolNumber();

        // base volume nr should be the nr, if volume if not alias
        baseVolNo = nr;
        // An alias shows its original base volume's number. A non-alias is its own base, so both
        // numbers match.
        if( vol.isAlias() ) {
            baseVolNo = vol.getOriginalBaseVolumeID().getVolNumber();
        }

        // lss nr
        lssNr = ( ( NIVolumeID )vol.getID() ).getLSS().getLSSNumber();

        //state
        if( 1 == getAppMode() ) {
            // In mode 1 an alias gets a marker state instead of a queried one.
            // createTableDataRow() turns the marker into a normal status cell without a state
            // link.
            if( volData.getVolume().isAlias() ) {
                state = "ALIAS_NO_STATE";
            } else {
                state = getVolumeState( vol );
            }
        } else {
            // Outside mode 1 the volume state is never queried.
            state = "OFFLINE - NO STATE";
        }

        // size
        capacity = volData.getCapacity();
        //  decimal capacity
        decCapacity = volData.getDecimalCapacityGB();
        //  binary capacity
        binCapacity = volData.getBinaryCapacityGB();

        // algorithm size
        if( null != volData.getVolumeSizeAlgorithm() ) {
            // The two iSeries algorithms use fixed label keys. Any other algorithm's label key is
            // derived from the option itself.
            if( volData.getVolumeSizeAlgorithm() instanceof NIVolumeSizeTypeISeriesUnprotected ) {
                algorithmType = getConsoleResource().getString( "LAB_OSV_ALGORITHM_I_UNPROTECTED" );
            } else if( volData.getVolumeSizeAlgorithm() instanceof NIVolumeSizeTypeISeriesProtected ) {
                algorithmType = getConsoleResource().getString( "LAB_OSV_ALGORITHM_I_PROTECTED" );
            } else {
                algorithmType = getConsoleResource().getString( EssUtilities.getNIOptionLabelKey( volData.getVolumeSizeAlgorithm() ) );
            }
        }

        // raid type
        if( null != volData.getRaidTypes() ) {
            raidType = EssUtilities.getRaidTypeString( volData.getRaidTypes(), getConsoleResource() );
        }

        // segment pool nick
        if( null != volData.getExtentPool() ) {
            segPoolNick = volData.getExtentPool().getUserName();
        }

        // volume group nr
        NIVolumeGroup[] volGroups = volData.getVolumeGroups();
        if( null != volGroups ) {
            volGrpNr = VolumeUtilities.getNoOfVolumeGroupsOrVolumeGroupNick( volGroups );
        }

        //  assigned to map volume group
        for( int i = 0; null != volGroups && i < volGroups.length; i++ ) {
            // Default volume groups are ignored. Only a non-default SCSIMap256 or SCSI520Map256
            // group marks the volume as assigned to a map group, and the first match ends the
            // loop.
            NIVolumeGroupType vGtype = volGroups[i].getType();

            // check if the volume group is one of the default volume groups
            if( VolumeGroupsUtilities.isVolumeGroupDefault( volGroups[i] ) ) {
                // do nothing
            } else {
                vGtype = volGroups[i].getType();
                // and check if the volume group is DS
                if( ( vGtype instanceof NIVolumeGroupTypeSCSIMap256 ) || ( vGtype instanceof NIVolumeGroupTypeSCSI520Map256 ) ) {
                    assignedToMapVg = true;
                    break;
                }
            }
        }

        // no. of host attachments
        hostAttach = volData.getNumberOfHostAttachments();

        // volume type
        NIDataType dataType = vol.getDataType();
        // base alias/alias
        baseAlias = getBaseAlias( vol );
        // Only the CKD data types 3380 and 3390 have a volume type label; all other volumes show
        // an empty string.
        if( ( dataType instanceof NIDataType3380 ) ||
            ( dataType instanceof NIDataType3390 ) ) {
            volType = getVolumeType( volData.getCKDVolumeType() );
        } else {
            volType = "";
        }


        NIVolumeID volId = ( NIVolumeID )vol.getID();

        bean = new VolumeTableBean( nickname, nr, lssNr
                                    , String.valueOf( state ), capacity, decCapacity
                                    , binCapacity, algorithmType, raidType
                                    , segPoolNick, volGrpNr, hostAttach, baseAlias
                                    , volType, baseVolNo, volId, assignedToMapVg );

        // determine what additional capacity to display
        if( volData.getVolumeSizeAlgorithm() instanceof NIVolumeSizeTypeDS ) {
            // A DS algorithm shows only binary GB and an ESS algorithm only decimal GB. Any other
            // algorithm, or none, shows both.
            bean.setDisplayBinary( true );
        } else if( volData.getVolumeSizeAlgorithm() instanceof NIVolumeSizeTypeESS ) {
            bean.setDisplayDecimal( true );
        } else {
            // if there is no algorithm returned display the total
            bean.setDisplayBinary( true );
            bean.setDisplayDecimal( true );
        }

        return bean;

    }


    /**
     * @param essID NIESSID object
     */
    public void setEssID( NIESSID essID ) {
        // The outgoing id is kept in previousEssId on every call, even when the new id is the same
        // object. populate() depends on this to know which ess to unregister listeners from. Each
        // call overwrites it, so only the latest change is remembered.
        setPreviousEssId( this.essID );
        this.essID = essID;
    }


    /**
     * @return NIESSID object
     */
    public NIESSID getEssID() {
        return essID;
    }


    /**
     * @param hostAttachmentBean HostAttachmentBean object
     */
    public void setHostAttach( HostAttachmentBean hostAttachmentBean ) {
        hostAttach = hostAttachmentBean;
    }


    /**
     * @return HostAttachmentBean object
     */
    public HostAttachmentBean getHostAttach() {
        return hostAttach;
    }


    /**
     * @param lssID NILSSID object
     */
    public void setLssID( NILSSID lssID ) {
        this.lssID = lssID;
    }


    /**
     * @return NILSSID object
     */
    public NILSSID getLssID() {
        return lssID;
    }


    /**
     * Sets NIConfigurationAdvisor object
     * @param advisor NIConfigurationAdvisor
     */
    public void setNiAdvisor( NIConfigurationAdvisor advisor ) {
        niAdvisor = advisor;
    }


    /**
     * Return an instance of NIConfigurationAdvisor
     * @return NIConfigurationAdvisor
     * @throws NIUnauthorizedServerException
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIServerException
     * @throws ConsoleException
     */
    public NIConfigurationAdvisor getNiAdvisor() throws NIUnauthorizedServerException, NIUnavailableServerException,
            NIUnsupportedException, NIServerException, ConsoleException {
        // Created once per ess id and cached. populate() sets this back to null so the next call
        // builds one for the new ess.
        if( null == niAdvisor ) {
            niAdvisor = VolumeUtilities.returnNIConfigurationAdvisor( getEssDomainManager(), getEssID() );
        }
        return niAdvisor;
    }


    /**
     * @param niLogicalConfigurationService NILogicalConfigurationService object
     */
    public void setNiLogicalConfigurationService( NILogicalConfigurationService niLogicalConfigurationService ) {
        this.niLogicalConfigurationService = niLogicalConfigurationService;
    }


    /**
     * @return NILogicalConfigurationService object
     */
    public NILogicalConfigurationService getNiLogicalConfigurationService() throws NIUnauthorizedServerException, NIUnavailableServerException, NIUnsupportedException, NIServerException, ConsoleException {
        // Same lazy caching as getNiAdvisor(), and populate() resets it the same way.
        if( null == niLogicalConfigurationService ) {
            niLogicalConfigurationService = VolumeUtilities.returnNILogicalConfigurationService( getEssDomainManager(), getEssID() );
        }
        return niLogicalConfigurationService;
    }


    /**
     * @param selectedIds Comparable[] with selected ids
     */
    public void setSelectedIds( Comparable[] selectedIds ) {
        selectedRows = selectedIds;
    }


    /**
     * @return Comparable[] with selected ids
     */
    public Comparable[] getSelectedIds() {
        return selectedRows;
    }


    /**
     * @return String
     */
    public String getThreadListenerName() {
        return threadListenerName;
    }


    /**
     * Stores the name of the current thread as the listener thread name
     */
    public void setThreadName() {
        // The event consumers prefix their thread name with this value, so their log lines can be
        // tied to the thread that last populated the table.
        threadListenerName = Thread.currentThread().getName();
    }


    /**
     * @param volGrpID NIVolumeGroupID object
     */
    public void setVolGrpID( NIVolumeGroupID volGrpID ) {
        this.volGrpID = volGrpID;
    }


    /**
     * @return NIVolumeGroupID object
     */
    public NIVolumeGroupID getVolGrpID() {
        return volGrpID;
    }


    /**
     * @param volGrpType NIVolumeGroupType object
     */
    public void setVolGrpType( NIVolumeGroupType volGrpType ) {
        this.volGrpType = volGrpType;
    }


    /**
     * @return NIVolumeGroupType object
     */
    public NIVolumeGroupType getVolGrpType() {
        return volGrpType;
    }


    /**
     * @return VolumeChangedEventConsumer object
     */
    public VolumeChangedEventConsumer getVolumeChangedEventConsumer() {
        // The same instance is returned on every call, so the consumer handed out for registration
        // is the one handed out again later.
        if( null == volumeChangedEventConsumer ) {
            volumeChangedEventConsumer = new VolumeChangedEventConsumer();
        }

        return volumeChangedEventConsumer;
    }


    /**
     * @return VolumeCreatedEventConsumer object
     */
    public VolumeCreatedEventConsumer getVolumeCreatedEventConsumer() {
        if( null == volumeCreatedEventConsumer ) {
            volumeCreatedEventConsumer = new VolumeCreatedEventConsumer();
        }

        return volumeCreatedEventConsumer;
    }


    /**
     * @return VolumeDeletedEventConsumer object
     */
    public VolumeDeletedEventConsumer getVolumeDeletedEventConsumer() {
        if( null == volumeDeletedEventConsumer ) {
            volumeDeletedEventConsumer = new VolumeDeletedEventConsumer();
        }

        return volumeDeletedEventConsumer;
    }


    /**
     * @param volumesVector Vector with volumes
     */
    public void setVolumes( Vector volumesVector ) {
        volumes = volumesVector;
    }


    /**
     * @return Vector with volumes
     */
    public Vector getVolumes() {
        return volumes;
    }


    /**
     * @param volumesDataVector Vector with volumes data
     */
    public void setVolumesData( Vector volumesDataVector ) {
        volumesData = volumesDataVector;
    }


    /**
     * @return Vector with volumes data
     */
    public Vector getVolumesData() {
        return volumesData;
    }


    ////////////////////////////////////////////////////////////////////////////
    ///////////////////////  updating the data & getData   /////////////////////
    ///////////////////////      from ESS backend             /////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Gets all the volumes found on the back-end that match the specified device type
     * @return Vector object
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIServerException
     * @throws ConsoleException
     */
    public Vector getVolumesFromBackendByDeviceType() throws NIUnavailableServerException,
            NIUnsupportedException,
            NIUnauthorizedServerException,
            NIServerException, ConsoleException {
        LogUtilities.logEntry( this, "getVolumesFromBackendByDeviceType(  )", "" );
        Vector returnedVolumes = new Vector();

        if( null == getEssID() ) {
            LogUtilities.throwError( this, "getVolumesFromBackendByDeviceType(  )",
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, "The reference is NULL" ) );
        }

        // have to check if it is initialized
        if( null != getDeviceType() ) {
            LogUtilities.log( this, "getVolumesFromBackendByDeviceType(  )", "getDeviceType(  )=" + getDeviceType() );
            // Without a device type nothing is queried and an empty vector is returned.
            returnedVolumes.addAll( VolumeUtilities.getVolumes( getEssID(), getEssDomainManager(), getDeviceType() ) );
            LogUtilities.log( this, "getVolumesFromBackendByDeviceType(  )", "made call to ESSNI for volumes" );
        }
        LogUtilities.logExit( this, "getVolumesFromBackendByDeviceType(  )", "" );
        return returnedVolumes;
    }


    /**
     * Gets all the volumes found on the back-end that are under a given host port group
     * @return Vector
     * @see HostUtilities#getVolumeGroupByHostAndEss
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIConnectionCAException
     * @throws NIUnknownCAException
     * @throws ConsoleException
     * @throws NIServerException
     */
    public Vector getVolumesFromBackendByHostAttachment() throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
            NIConnectionCAException, NIUnknownCAException, ConsoleException, NIServerException {
        LogUtilities.logEntry( this, "getVolumesFromBackendByHostAttachment(  )", "" );

        if( null == getEssID() ) {
            LogUtilities.throwError( this, "getVolumesFromBackendByHostAttachment(  )",
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, "The reference is NULL" ) );
        }

        NIConfigQueryResult result = null;
        Vector returnedVolumes = new Vector();

        if( null != getHostAttach() ) {
            LogUtilities.log( this, "getVolumesFromBackendByHostAttachment(  )", "getHostPortGroupID(  ) != null" );

            // A host with no volume group on this ess gives an empty table rather than an error.
            NIVolumeGroupID volGrpId = HostUtilities.getVolumeGroupByHostAndEss( getEssDomainManager(), getHostAttach(), getEssID() );
            LogUtilities.log( this, "getVolumesFromBackendByHostAttachment(  )", "after getVolumeGroupByHostAndEssl(  ) !" + "the returned value is " + volGrpId );
            Vector volIds = new Vector();

            if( null != volGrpId ) {
                volIds = new Vector( getNiAdvisor().getVolumes( volGrpId ) );
                LogUtilities.log( this, "getVolumesFromBackendByHostAttachment(  )", "Advisor returned nr of vols=" + ( null != volIds ? volIds.size() : 0 ) );

                // An empty volume id list skips the service call; only a real query that fails is
                // reported as an error.
                if( ( null != volIds ) && ( 0 != volIds.size() ) ) {
                    result = getNiLogicalConfigurationService().getVolumes( ( NIVolumeID[] )volIds.toArray( new NIVolumeID[0] ) );

                    // if the result returned not null & successful
                     // then add the vector of ids of volumes
                    if( ( null != result ) && result.isSuccessful() ) {
                        returnedVolumes = new Vector( result.getResourceList() );
                    } else {
                        LogUtilities.throwError( this, "getVolumesFromBackendByHostAttachment(  )",
                                                 new ConsoleException( ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful" ) );
                    }
                }
            }
        }

        LogUtilities.logExit( this, "getVolumesFromBackendByHostAttachment(  )", "" );
        return returnedVolumes;
    }



    /**
     * Gets all the volumes found on the back-end that are under a given LSS
     * @return Vector
     * @see NILogicalConfigurationService#getVolumes(NILSSID lssId, NIDeviceType
     *         type)
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIServerException
     * @throws ConsoleException
     */
    public Vector getVolumesFromBackendByLss() throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException,
            NIServerException, ConsoleException {
        LogUtilities.logEntry( this, "getVolumesFromBackendByLss(  )", "" );

        Vector returnedVolumes = new Vector();

        if( null == getEssID() ) {
            LogUtilities.throwError( this, "getVolumesFromBackendByLss(  )",
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, "The reference is NULL" ) );
        }

        NIConfigQueryResult result = null;

        if( getLssID() != null ) {
            LogUtilities.log( this, "getVolumesFromBackendByLss(  )", "getLssID(  ).getLSSNumber()=" + getLssID().getLSSNumber() );

            LogUtilities.log( this, "getVolumesFromBackendByLss(  )", "getDeviceType(  )=" + getDeviceType() );

            // A result that is missing or unsuccessful is reported as a fatal error instead of
            // returning an empty table.
            result = getNiLogicalConfigurationService().getVolumes( getLssID(), getDeviceType() );
            LogUtilities.log( this, "getVolumesFromBackendByLss(  )", "made call to ESSNI for volumes" );

            // if the result returned not null & successful
             // then add the vector of ids of volumes
            if( ( null != result ) && result.isSuccessful() ) {
                returnedVolumes = new Vector( result.getResourceList() );
            } else {
                LogUtilities.throwError( this, "getVolumesFromBackendByLss(  )",
                                         new ConsoleException( ConsoleConstants.FATAL_ERROR, "Collection is either NULL or has size 0" ) );
            }
        }

        LogUtilities.logExit( this, "getVolumesFromBackendByLss(  )", "" );
        return returnedVolumes;
    }



    /**
     * Gets all the volumes found on the back-end that are in a given volume group
     * @return Vector
     * @throws ConsoleException
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     * @throws NIServerException
     */
    public Vector getVolumesFromBackendByVolumeGroup() throws ConsoleException, NIUnavailableServerException,
            NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
            NIUnknownCAException, NIServerException {
        LogUtilities.logEntry( this, "getVolumesFromBackendByVolumeGroup(  )", "" );

        Vector returnedVolumes = new Vector();

        if( null == getEssID() ) {
            LogUtilities.throwError( this, "getVolumesFromBackendByVolumeGroup(  )",
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, "The reference is NULL" ) );
        }

        NIConfigQueryResult result = null;

        if( null != getVolGrpID() ) {
            LogUtilities.log( this, "getVolumesFromBackendByVolumeGroup(  )", "volgrp nr =" + getVolGrpID().getVolumeGroupNumber() );

            // The advisor filters the group's volumes by device type; a null device type is passed
            // through unchanged.
            Vector volIds = new Vector( getNiAdvisor().getVolumes( getVolGrpID(), getDeviceType() ) );
            LogUtilities.log( this, "getVolumesFromBackendByVolumeGroup(  )", "Advisor returned nr of vols=" + volIds.size() );

            NIVolumeID[] displayableVolIds = ( NIVolumeID[] )volIds.toArray( new NIVolumeID[0] );
            LogUtilities.log( this, "getVolumesFromBackendByVolumeGroup(  )", "displayableVolIds.length=" + displayableVolIds.length );
            // Returning early keeps the service from being called with an empty id array.
            if( 0 == displayableVolIds.length ) {
                LogUtilities.log( this, "getVolumesFromBackendByVolumeGroup(  )", "no volumes found" );
                return returnedVolumes;
            }

            result = getNiLogicalConfigurationService().getVolumes( displayableVolIds );

            LogUtilities.log( this, "getVolumesFromBackendByVolumeGroup(  )", "getVolGrpID(  ) != null" );

            // if the result returned not null & successful
             // then add the vector of ids of volumes
            if( ( null != result ) && result.isSuccessful() ) {
                returnedVolumes = new Vector( result.getResourceList() );
            } else {
                LogUtilities.throwError( this, "getVolumesFromBackendByVolumeGroup(  )",
                                         new ConsoleException( ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful" ) );
            }
        }

        LogUtilities.logExit( this, "getVolumesFromBackendByVolumeGroup(  )", "" );
        return returnedVolumes;
    }


    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////////  populate method  ///////////////////////////
    ////////////////////////////////////////////////////////////////////////////


    /**
     * Method called when lss changes
     * @param essId NIESSID object
     * @param deviceType NIDeviceType object
     * @param lssId NILSSID object
     * @throws ConsoleException
     */
    public void populate( NIESSID essId, NIDeviceType deviceType, NILSSID lssId ) throws ConsoleException {
        LogUtilities.logEntry( this, "populate( NIESSID essId, NIDeviceType deviceType, NILSSID lssId )", "essId = " + essId +
                               " deviceType" + deviceType +
                               " lssId" + lssId );

        // Each populate overload clears the filters it does not use. This keeps to the
        // single-filter rule that getVolumesFromBackendSystem() assumes. setEssID() comes last in
        // each overload, just before populate().
        setLssID( lssId );
        setHostAttach( null );
        setVolGrpID( null );
        setDeviceType( deviceType );
        setVolGrpType( null );
        setEssID( essId );
        populate();

        LogUtilities.logExit( this, "populate( NIESSID essId, NIDeviceType deviceType, NILSSID lssId )", "" );
    }


    /**
     * Method called when host changes
     * @param essId NIESSID object
     * @param deviceType NIDeviceType object
     * @param portGroup HostAttachmentBean object
     * @throws ConsoleException
     */
    public void populate( NIESSID essId, NIDeviceType deviceType, HostAttachmentBean portGroup ) throws ConsoleException {
        LogUtilities.logEntry( this, "populate( NIESSID essId, NIDeviceType deviceType, HostAttachmentBean portGroup )", "essId = " + essId +
                               " deviceType" + deviceType +
                               " portGroup" + portGroup );
        // Host filter: LSS, volume group id and type are cleared.
        setLssID( null );
        setDeviceType( deviceType );
        setHostAttach( portGroup );
        setVolGrpID( null );
        setVolGrpType( null );
        setEssID( essId );
        populate();

        LogUtilities.logExit( this, "populate( NIESSID essId, NIDeviceType deviceType, HostAttachmentBean portGroup )", "" );
    }


    /**
     * Method called when device type changes
     * @param essId NIESSID object
     * @param deviceType NIDeviceType object
     * @throws ConsoleException
     */
    public void populate( NIESSID essId, NIDeviceType deviceType ) throws ConsoleException {
        LogUtilities.logEntry( this, "populate( NIESSID essId, NIDeviceType deviceType )", "essId = " + essId +
                               " deviceType" + deviceType );
        // Device type only: every other filter is cleared, so the back-end query falls back to all
        // volumes of this device type.
        setLssID( null );
        setDeviceType( deviceType );
        setHostAttach( null );
        setVolGrpID( null );
        setVolGrpType( null );
        setEssID( essId );
        populate();

        LogUtilities.logExit( this, "populate( NIESSID essId, NIDeviceType deviceType )", "" );
    }


    /**
     * Method called when volumeGroup changes
     * @param essId NIESSID object
     * @param deviceType NIDeviceType object
     * @param niVolGrpId NIVolumeGroupID object
     * @throws ConsoleException
     */
    public void populate( NIESSID essId, NIDeviceType deviceType, NIVolumeGroupID niVolGrpId ) throws ConsoleException {
        LogUtilities.logEntry( this, "populate( NIESSID essId, NIDeviceType deviceType, NIVolumeGroupID niVolGrpId )", "essId = " + essId +
                               " deviceType" + deviceType +
                               " niVolGrpId" + niVolGrpId );
        // Volume group id filter: LSS, host and volume group type are cleared.
        setLssID( null );
        setDeviceType( deviceType );
        setHostAttach( null );
        setVolGrpID( niVolGrpId );
        setVolGrpType( null );
        setEssID( essId );
        populate();

        LogUtilities.logExit( this, "populate( NIESSID essId, NIDeviceType deviceType, NIVolumeGroupID niVolGrpId )", "" );
    }


    /**
     * Method called when the volumeGroupType changes
     * @param essId NIESSID object
     * @param devType NIDeviceType object
     * @param volGrpType NIVolumeGroupType object
     * @throws ConsoleException
     */
    public void populate( NIESSID essId, NIDeviceType devType, NIVolumeGroupType volGrpType ) throws ConsoleException {
        LogUtilities.logEntry( this, "populate( NIESSID essId, NIDeviceType devType, NIVolumeGroupType volGrpType )", "essId = " + essId +
                               " deviceType" + deviceType +
                               " volGrpType" + volGrpType );
        // Volume group type filter: LSS, host and volume group id are cleared.
        setLssID( null );
        setDeviceType( devType );
        setHostAttach( null );
        setVolGrpID( null );
        setVolGrpType( volGrpType );
        setEssID( essId );
        populate();

        LogUtilities.logExit( this, "populate( NIESSID essId, NIDeviceType devType, NIVolumeGroupType volGrpType )", "" );
    }


    /**
     * Called when essId changes
     * @throws ConsoleException
     */
    public void populate() throws ConsoleException {
        // Table refresh steps: unregister the old ess listeners, reset the cached services, keep
        // the selection, rebuild the rows, restore the selection, then register for the current
        // ess.
        LogUtilities.logEntry( this, "populate(  )", "" );

        // set the thread name to the panel thread
        setThreadName();

        // remove the event listeners from the
         // old ess
        removeEventListeners();

        try {
            // This line has to stay after removeEventListeners() above. Re-setting the current id
            // copies it into previousEssId. Until then previousEssId still holds the ess the table
            // showed before, so removeEventListeners() unregisters from the old ess. Swap the two
            // steps and the old ess's listeners are never removed. After this line previous equals
            // current, so a later populate() without arguments unregisters from the current ess
            // before addEventListeners() registers there again.
            setEssID( getEssID() );
            // set the NILogicalConfigurationService
             // also set the NIServives for the newly
             // found ESSID
            setNiLogicalConfigurationService( null );
            // set the NIConfigurationAdvisor with the
             // new ESSID
            setNiAdvisor( null );
            // method to get the selected ids from the
             // current table
            // these volumes will always be added to the
             // new data being displayed
            Comparable[] selectedIds = returnSelectedIDs();
            // The ids are read before removeAllRows() below, because clearing the rows would lose
            // the selection.
            LogUtilities.log( this, "populate(  )", "selectedIds.length" + selectedIds.length );

            // must remove the old rows from the table
            removeAllRows();

            // add the new data
            if( null != getEssID() ) {
                // With no ess id the table stays empty, but listeners are still handled below.
                createCells();
            }

            // restore the selected rows
            if( ( null != selectedIds ) && ( selectedIds.length > 0 ) ) {
                // Ids that are not among the new rows cannot be selected again; only ids that came
                // back from the back-end can be restored.
                restoreSelectedIDs( selectedIds );
            }

            // Listeners are added only after the new rows exist, so events are applied to the new
            // data.
            addEventListeners();
        } catch( NIServerException se ) {
            // Both back-end exception kinds are turned into a ConsoleException, the only checked
            // exception this method declares.
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( se );
            LogUtilities.throwError( this, "populate(  )", ce );
        } catch( NICAException cae ) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( cae );
            LogUtilities.throwError( this, "populate(  )", ce );
        }

        LogUtilities.logExit( this, "populate(  )", "" );
    }


    /**
     * @param essId NIESSID object
     * @param selectedIds Comparable[] with the volume ids
     * @throws ConsoleException
     */
    public void populate( NIESSID essId, Comparable[] selectedIds ) throws ConsoleException {
        LogUtilities.logEntry( this, "populate( NIESSID essId, Comparable[] selectedIds )", "essId = " + essId +
                               " selectedIds" + selectedIds );

        // This method does not remove or add event listeners and does not reset the cached
        // advisor.
        setThreadName();
        // ********* set the essId *************
        setEssID( essId );
        // remove all previous data
        removeAllRows();

        // Rows are built for exactly the given ids, with no filter applied. selectedIds must be
        // non-null whenever the ess id is set, because its length is read unconditionally.
        if( null != getEssID() ) {
            Vector modelDataRow = null;
            // get from the backend the volumes
            // based on the ids
            Vector volumeData = new Vector();
            try {
                for( int i = 0; i < selectedIds.length; i++ ) {
                    volumeData.add( VolumeUtilities.getVolumeByID( getEssDomainManager(), getEssID(), ( NIVolumeID )selectedIds[i] ) );
                }

                Vector retrievedData = getDisplayedDataFromVolumes( volumeData );
                VolumeTableBean backDataEl = null;
                for( int rowIndex = 0; rowIndex < retrievedData.size(); rowIndex++ ) {
                    backDataEl = ( VolumeTableBean )retrievedData.elementAt( rowIndex );
                    String key = generateKey();
                    // These rows get no links, unlike the rows built by createCells().
                    modelDataRow = createTableDataRowNoLinks( backDataEl, key );
                    super.addRow( modelDataRow, ( ( NIVolume )volumeData.elementAt( rowIndex ) ).getID(), key );
                }
            } catch( NIParameterInvalidCAException cae ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( cae );
                LogUtilities.throwError( this, "populate(  )", ce );
            } catch( NIQueryFailureCAException cae ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( cae );
                LogUtilities.throwError( this, "populate(  )", ce );
            } catch( NIConnectionCAException cae ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( cae );
                LogUtilities.throwError( this, "populate(  )", ce );
            } catch( NIUnknownCAException cae ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( cae );
                LogUtilities.throwError( this, "populate(  )", ce );
            } catch( NIServerException se ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( se );
                LogUtilities.throwError( this, "populate(  )", ce );
            }
        }

        LogUtilities.logExit( this, "populate( NIESSID essId, Comparable[] selectedIds )", "" );
    }


    /**
     * Fills the table with the given volumes, skipping those not assigned to any volume group
     * @param essId NIESSID object
     * @param selectedIds Comparable[] with selected ids
     * @throws ConsoleException
     */
    public void populateVG( NIESSID essId, Comparable[] selectedIds ) throws ConsoleException {
        LogUtilities.logEntry( this, "populateVG( NIESSID essId, Comparable[] selectedIds )", "essId = " + essId +
                               " selectedIds" + selectedIds );

        setThreadName();
        // ********* set the essId *************
        setEssID( essId );
        // remove all previous data
        removeAllRows();

        if( null != getEssID() ) {
            Vector modelDataRow = null;
            // get from the backend the volumes
            // based on the ids
            Vector volumeData = new Vector();
            try {
                // Every id must be an NIVolumeID; the cast fails for any other Comparable.
                for( int i = 0; i < selectedIds.length; i++ ) {
                    volumeData.add( VolumeUtilities.getVolumeByID( getEssDomainManager(), getEssID(), ( NIVolumeID )selectedIds[i] ) );
                }

                Vector retrievedData = getDisplayedDataFromVolumes( volumeData );
                VolumeTableBean backDataEl = null;
                for( int rowIndex = 0; rowIndex < retrievedData.size(); rowIndex++ ) {
                    backDataEl = ( VolumeTableBean )retrievedData.elementAt( rowIndex );
                    // Only the literal "0" is skipped. A volume with no volume groups has an empty
                    // string in this field, so its row is kept.
                    if( !backDataEl.getVolGrpNo().equals( "0" ) ) {
                        String key = generateKey();
                        modelDataRow = createTableDataRowNoLinks( backDataEl, key );
                        super.addRow( modelDataRow, ( ( NIVolume )volumeData.elementAt( rowIndex ) ).getID(), key );
                    }
                }
            } catch( NIParameterInvalidCAException cae ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( cae );
                LogUtilities.throwError( this, "populate(  )", ce );
            } catch( NIQueryFailureCAException cae ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( cae );
                LogUtilities.throwError( this, "populate(  )", ce );
            } catch( NIConnectionCAException cae ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( cae );
                LogUtilities.throwError( this, "populate(  )", ce );
            } catch( NIUnknownCAException cae ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( cae );
                LogUtilities.throwError( this, "populate(  )", ce );
            } catch( NIServerException se ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( se );
                LogUtilities.throwError( this, "populate(  )", ce );
            }
        }

        LogUtilities.logExit( this, "populateVG( NIESSID essId, Comparable[] selectedIds )", "" );
    }

    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////  remove/    register/      removeVolumeRows   ////
    ////////////////////////  unregister methods                            ////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Method that calls the removeEventListeners( NIESSID essId ) for the previous ess
     */
    public void removeEventListeners() throws ConsoleException {
        LogUtilities.logEntry( this, "removeEventListeners(  )", "" );

        // Nothing is unregistered the first time, while previousEssId is still null.
        if( null != getPreviousEssId() ) {
            removeEventListeners( getPreviousEssId() );
        }

        LogUtilities.logExit( this, "removeEventListeners(  )", "" );
    }


    /**
     * Hook for removing the volume event listeners of the given ess; does nothing here
     * @param essId -
     *        NIESSID ess id
     */
    public void removeEventListeners( NIESSID essId ) throws ConsoleException {
    }

    ////////////////////////////////////////////////////////////////////////////

    /**
     * Deletes the given volumes on the back-end and removes the deleted ones from the table
     * @param pageModel EssPageModel object
     * @param ids Comparable[] with the volume ids
     * @return boolean true if all the volumes were deleted
     */
    public boolean removeVolumeRows( EssPageModel pageModel, Comparable[] ids ) throws NIUnauthorizedServerException,
            NIUnsupportedException,
            NIServerException,
            NIUnavailableServerException, ConsoleException,
            MultipleConsoleExceptions {
        LogUtilities.logEntry( this, "removeVolumeRows( Comparable[] ids )", "ids = " + ids );

        // A null id array is reported as a fatal error instead of being treated as an empty
        // delete.
        if( null == ids ) {
            LogUtilities.throwError( this, "removeVolumeRows( Comparable[] ids )",
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter" ) );
        }

        boolean allIndicatedVolumesDeleted = true;

        // Each id must be an NIVolumeID; any other Comparable throws ClassCastException here.
        NIVolumeID[] volIds = new NIVolumeID[ids.length];
        for( int index = 0; index < ids.length; index++ ) {
            volIds[index] = ( NIVolumeID )ids[index];
        }

        NIConfigResult[] results = null;
        results = VolumeUtilities.deleteVolumes( getEssDomainManager(), getNiLogicalConfigurationService(), pageModel, volIds );
        // A null result array means nothing is known to be deleted, so the table is left
        // untouched.
        if( null == results ) {
            allIndicatedVolumesDeleted = false;
            LogUtilities.throwError( this, "removeVolumeRows( Comparable[] ids )",
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, "Array is either NULL or has size 0" ) );
        }

        Vector confirmedIds = new Vector();
        if( null != results ) {
            MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
            // One exception per result fits, so every failed volume can be reported together.
            multipleConsoleException.setMaxSize( results.length );
            for( int index = 0; index < results.length; index++ ) {
                // Only volumes the back-end confirmed as deleted are collected. A null entry in
                // results goes to the failure branch.
                if( ( null != results[index] ) && results[index].isSuccessful() ) {
                    confirmedIds.addElement( results[index].getResourceID() );
                } else {
                    NIVolumeID failedVolId = ( null == results[index] ) ? volIds[index] : ( NIVolumeID )results[index].getResourceID();
                    LogUtilities.log( this, "removeVolumeRows( Comparable[] ids )", "problem with volume number=" + failedVolId.getVolNumber() );
                    // if it does not have success; add it to the
                     // exception
                    String insert = PsUtilities.intToHexString( failedVolId.getVolNumber(), 2 );
                    // The failing volume's number is passed as the insert text, so each message
                    // names its own volume.
                    ConsoleException consoleException = ( null == results[index] )
                        ? new ConsoleException( ConsoleConstants.FATAL_ERROR, "No result returned for volume " + insert )
                        : EssUtilities.createConsoleExceptionFromESSNIReturnCode( results[index].getCode(), insert );
                    multipleConsoleException.addConsoleException( consoleException );
                    allIndicatedVolumesDeleted = false;
                }
            }

            // Confirmed rows are removed before the collected exceptions are reported, so a partly
            // failed delete still drops the deleted volumes from the table.
            removeRows( ( Comparable[] )confirmedIds.toArray( new Comparable[0] ) );

            if( multipleConsoleException.getSize() > 0 ) {
                LogUtilities.throwError( this, "removeVolumeRows( Comparable[] ids )", "", multipleConsoleException );
            }
        }

        LogUtilities.logExit( this, "removeVolumeRows( Comparable[] ids )", "all removed = " + allIndicatedVolumesDeleted );
        // False when the result array was null or any single volume failed.
        return allIndicatedVolumesDeleted;
    }


    ////////////////////////////////////////////////////////////////////////////
    ///////////////////////////  protected methods   ///////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the label of the base/alias type of the volume
     * @param vol NIVolume object
     * @return String object
     */
    protected String getBaseAlias( NIVolume vol ) throws NIUnauthorizedServerException, NIUnavailableServerException,
            NIUnsupportedException, NIServerException,
            ConsoleException {
        NIOption option = vol.getVolumeType();

        String returnVal = "";
        // A volume with no volume type option gets an empty label.
        if( null != option ) {
            returnVal = getConsoleResource().getString( EssUtilities.getNIOptionLabelKey( option ) );
        }

        return returnVal;
    }


    /**
     * @param niVolumes Vector with NIVolume objects
     * @return Vector with VolumeTableBean objects
     * @throws NIUnauthorizedServerException
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIServerException
     * @throws ConsoleException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIConnectionCAException
     * @throws NIUnknownCAException
     */
    protected Vector getDisplayedDataFromVolumes( java.util.Vector niVolumes ) throws NIParameterInvalidCAException,
            NIQueryFailureCAException,
            NIConnectionCAException, NIUnknownCAException,
            NIUnauthorizedServerException,
            NIUnavailableServerException,
            NIUnsupportedException, NIServerException,
            ConsoleException {
        Vector returnedData = new Vector();
        VolumeTableBean bean = null;

        // get the client data of all volumes with one advisor call
        NIVolume[] volumes = ( NIVolume[] )niVolumes.toArray( new NIVolume[0] );
        Vector vecVolData = new Vector( getNiAdvisor().getVolumeClientData( getEssID(), volumes ) );

        // Bean i is paired with client data i, so the advisor must return one entry per volume in
        // the order the volumes were passed. createCells() and the populate(...) methods pair row
        // i with volumeData element i for the row id, and depend on that order too.
        for( int volNr = 0; volNr < niVolumes.size(); volNr++ ) {
            NIVolumeClientData volData = ( NIVolumeClientData )vecVolData.elementAt( volNr );
            bean = getDisplayedDataFromVolume( volData );
            returnedData.addElement( bean );
        }

        // Each call replaces the stored bean list, including calls from the populate(...) methods
        // that take explicit ids.
        setVolumesData( returnedData );

        return returnedData;
    }


    /**
     * Gets the NIEventService object for the given NIESSID
     * @param essId -
     *        NIESSID object
     * @return NIEventService
     */
    protected NIEventService getEventService( NIESSID essId ) {
        LogUtilities.logEntry( this, "getEventService()", "" );
        NIEventService eventService = null;

        // Returns null when no ess id is given or the domain manager has no services for it.
        if( null != essId ) {
            NIServices services = getEssDomainManager().getNIServices( essId );
            if( null != services ) {
                eventService = services.getEventService();
            }
        }

        LogUtilities.logExit( this, "getEventService()", "" );
        return eventService;
    }


    /**
     * Returns the nickname of the volume group to which it is assigned
     * @param vol NIVolume object
     * @return String object
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIServerException
     * @throws ConsoleException
     */
    protected String getVolumeGroupNickname( NIVolume vol ) throws NIParameterInvalidCAException,
            NIQueryFailureCAException,
            NIUnknownCAException, NIUnauthorizedServerException,
            NIUnavailableServerException, NIUnsupportedException,
            NIServerException, ConsoleException {
        // get the volume groups for a volume
        String volGrpNr = "";
        // Only the first volume group's nickname is returned; an empty string means the volume is
        // in no group.
        Vector volGrpsIds = new Vector( getNiAdvisor().getVolumeGroups( ( NIVolumeID )vol.getID() ) );
        if( ( null != volGrpsIds ) && ( volGrpsIds.size() > 0 ) ) {
            NIVolumeGroup[] volGrps = VolumeUtilities.getVolumeGroupsByIds( getEssDomainManager(), getEssID(), ( NIVolumeGroupID[] )volGrpsIds.toArray( new NIVolumeGroupID[0] ) );
            if( ( null != volGrps ) && ( volGrps.length > 0 ) ) {
                volGrpNr = volGrps[0].getUserName();
            }
        }

        return volGrpNr;
    }


    /**
     * Returns the nickname of the segment pool the volume is in
     * @see VolumeUtilities#getVolumeSegmentPool
     * @param vol NIVolume object
     * @return String
     */
    protected String getVolumeSegmentPoolNickname( NIVolume vol ) throws NIUnauthorizedServerException,
            NIUnavailableServerException,
            NIUnsupportedException,
            NIServerException, ConsoleException {
        // Unlike the other label helpers, this returns null, not an empty string, when the volume
        // has no segment pool.
        String segPoolNick = null;

        NIExtentPool segPool = VolumeUtilities.getVolumeSegmentPool( getEssDomainManager(), getEssID(), ( NIVolumeID )vol.getID() );

        if( null != segPool ) {
            segPoolNick = segPool.getUserName();
        }

        return segPoolNick;
    }


    /**
     * Returns the state of the NIVolume
     * @param vol NIVolume object
     * @exception ConsoleException
     * @return String
     */
    protected String getVolumeState( NIVolume vol ) throws ConsoleException {
        if( null == vol ) {
            LogUtilities.throwError( this, "getVolumeState( NIVolume vol )",
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter" ) );
        }

        // Worked example: access 0, data 2, config 5 is normal. Access 0, data 1 is warning.
        // Access 4, data 9, config 6 is failed. Access 4, data 3, any config is inaccessible.
        // Access 4, data 9, config 0 falls through to warning.
        int accessState = vol.getAccessState();
        int dataState = vol.getDataState();
        int configState = vol.getConfigState();
        // normal access, data and configuration states
        if( ( accessState == 0 ) &&
            ( ( dataState == 0 ) || ( dataState == 2 ) ) &&
            ( ( configState == 0 ) || ( configState == 2 ) || ( configState == 5 ) ) ) {
            return "CML_ESS_TABLE_STATUS_NORMAL";
        }

        // The data states listed here never overlap the failed or inaccessible cases below, so the
        // order of these branches does not change the result.
        if( dataState == 1 ||
            dataState == 5 ||
            dataState == 6 ||
            dataState == 7 ||
            dataState == 8 ) {
            return "CML_ESS_TABLE_STATUS_WARNING";
        } else if( ( accessState == 4 ) &&
                   ( ( dataState == 9 ) ||
                     ( dataState == 10 ) ) &&
                   ( configState == 6 ) ) {
            return "CML_ESS_TABLE_STATUS_FAILED";
        } else if( accessState == 4 &&
                   dataState == 3 ) {
            return "CML_ESS_TABLE_STATUS_INACCESSIBLE";
        } else {
            // Any combination not matched above is shown as a warning rather than normal.
            return "CML_ESS_TABLE_STATUS_WARNING";
        }
    }


    /**
     * Returns the volume type of the NIVolume
     * @param ckdVolType CKDVolumeType for the volume
     * @return String
     */
    protected String getVolumeType( NICKDVolumeType ckdVolType ) throws NIUnauthorizedServerException, NIUnavailableServerException,
            NIUnsupportedException, NIServerException,
            ConsoleException, NIParameterInvalidCAException {
        NIOption option = ckdVolType;

        String returnVal = "";
        // A null CKD volume type gives an empty label.
        if( null != option ) {
            returnVal = getConsoleResource().getString( EssUtilities.getNIOptionLabelKey( option ) );
        }

        return returnVal;
    }


    /**
     * Gets all the volumes found on the back-end that are compatible to (match
     * the requirements of)
     * the specified volumegroup type
     * @return Vector
     * @throws ConsoleException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIConnectionCAException
     * @throws NIUnknownCAException
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIServerException
     */
    protected Vector getVolumesFromBackendByVolumeGroupType() throws NIParameterInvalidCAException, NIQueryFailureCAException,
            NIConnectionCAException, NIUnknownCAException,
            NIUnauthorizedServerException,
            NIUnavailableServerException,
            NIUnsupportedException, NIServerException,
            ConsoleException {
        LogUtilities.logEntry( this, "getVolumesFromBackendByVolumeGroupType(  )", "" );

        if( null == getEssID() ) {
            LogUtilities.throwError( this, "getVolumesFromBackendByVolumeGroupType(  )",
                                     new ConsoleException( ConsoleConstants.FATAL_ERROR, "The reference is NULL" ) );
        }

        Vector returnedVolumes = new Vector();
        NIVolume volume;
        List volumesList;

        volumesList = VolumeUtilities.getVolumes( getEssID(), getEssDomainManager() );
        // Only the first compatible host type is read. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        List hostTypesList = getNiAdvisor().getCompatibleHostTypes( getVolGrpType() );
        // the arch is the same for all volumes in a volume group; so take the first
        int nBlockSize = ( ( NIHostType )hostTypesList.get( 0 ) ).getLogicalSize();

        // The volume list is filtered only by data type here, and the device type filter is not
        // applied. A block size other than 512 or 520 returns an empty vector.
        if( ( Integer.parseInt( NIHostConstants.BLOCK_512 ) ) == nBlockSize ) {
            for( int i = 0; null != volumesList && i < volumesList.size(); i++ ) {
                volume = ( NIVolume )volumesList.get( i );
                if( volume.getDataType() instanceof NIDataTypeBlock512 ) {
                    returnedVolumes.addElement( volume );
                }
            }
        } else if( ( Integer.parseInt( NIHostConstants.BLOCK_520 ) ) == nBlockSize ) {
            for( int i = 0; null != volumesList && i < volumesList.size(); i++ ) {
                volume = ( NIVolume )volumesList.get( i );
                if( volume.getDataType() instanceof NIDataTypeBlock520Protected || volume.getDataType() instanceof NIDataTypeBlock520Unprotected ) {
                    returnedVolumes.addElement( volume );
                }
            }
        }

        LogUtilities.logExit( this, "getVolumesFromBackendByVolumeGroupType(  )", "nr of volumes= " + returnedVolumes.size() );
        return returnedVolumes;
    }


    /**
     * Gets volumes from the back-end system based on the current filter
     * @return Vector
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIConnectionCAException
     * @throws NIUnknownCAException
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIServerException
     * @throws ConsoleException
     */
    // at this point via the setters no more than 1 are set to not null
    // always the 1st valid is chosen as the "filter"
    protected Vector getVolumesFromBackendSystem() throws NIParameterInvalidCAException, NIQueryFailureCAException,
            NIConnectionCAException, NIUnknownCAException,
            NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException,
            NIServerException, ConsoleException {
        LogUtilities.logEntry( this, "getVolumesFromBackendSystem(  )", "" );

        Vector returnedVolumes = new Vector();

        // A non-null volumes vector wins over every filter, and none of the populate(...)
        // overloads clear it. Once setVolumes() has been given a vector, LSS, host, volume group
        // and device type are all ignored until it is set back to null.
        if( null != getVolumes() ) {
            // return the volumes already set
            returnedVolumes.addAll( getVolumes() );
            return returnedVolumes;
        }

        // start from the filter by LSS, as the filter is more focused
        if( ( getLssID() != null ) && ( null != getDeviceType() ) ) {
            returnedVolumes = getVolumesFromBackendByLss();
            return returnedVolumes;
        }

        // then by host attachment
        if( ( getHostAttach() != null ) && ( null != getDeviceType() ) ) {
            returnedVolumes = getVolumesFromBackendByHostAttachment();
            return returnedVolumes;
        }

        if( ( null != getDeviceType() ) && ( null != getVolGrpType() ) ) {
            returnedVolumes = getVolumesFromBackendByVolumeGroupType();
            return returnedVolumes;
        }

        if( getVolGrpID() != null && ( null != getDeviceType() ) ) {
            returnedVolumes = getVolumesFromBackendByVolumeGroup();
            return returnedVolumes;
        }

        if( null != getDeviceType() ) {
            returnedVolumes = getVolumesFromBackendByDeviceType();
            return returnedVolumes;
        }

        LogUtilities.log( this, "getVolumesFromBackendSystem(  )", "Do nothing, the filter has no data" );
        LogUtilities.logExit( this, "getVolumesFromBackendSystem(  )", "" );
        return returnedVolumes;
    }


    /**
     * Method that calls the addEventListeners( NIESSID ) for the current ess
     */
    protected void addEventListeners() throws ConsoleException {
        LogUtilities.logEntry( this, "addEventListeners(  )", "" );

        // Nothing is registered while no ess id is set.
        if( null != getEssID() ) {
            addEventListeners( getEssID() );
        }

        LogUtilities.logExit( this, "addEventListeners(  )", "" );
    }


    /**
     * Hook for registering the volume event listeners for the given ess; does nothing here
     * @param niESSID -
     *        NIESSID object
     */
    protected void addEventListeners( NIESSID niESSID ) throws ConsoleException {
    }


    /**
     * Checks if the given volume has the same device type as the one
     * specified for this instance
     * @param eventVolume NIVolume object
     * @return boolean
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIServerException
     * @throws ConsoleException
     */
    protected boolean checkForSameDeviceType( NIVolume eventVolume ) throws NIUnauthorizedServerException, NIUnavailableServerException,
            NIUnsupportedException, NIServerException,
            ConsoleException {
        // Device types match by class name only, so any two instances of the same device type
        // class are equal here. The device type must not be null.
        return VolumeUtilities.getDeviceTypeOfVolume( getEssDomainManager(), getEssID(), ( NIVolumeID )eventVolume.getID() ).getClass().getName().equals( getDeviceType().getClass().getName() );
    }

    ////////////////////////////////////////////////////////////////////////////
    /////////////////////////  table creation methods  /////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Sets up the columns required by the table
     */
    protected void configureTableModel() throws ConsoleException {
        createColumns();
    }


    /**
     * Adds the cells to the table
     * @throws ConsoleException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIConnectionCAException
     * @throws NIUnknownCAException
     * @throws NIServerException
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    protected synchronized void createCells() throws NIParameterInvalidCAException, NIQueryFailureCAException,
            NIConnectionCAException, NIUnknownCAException,
            NIUnauthorizedServerException,
            NIUnavailableServerException, NIUnsupportedException,
            NIServerException, ConsoleException {
        // Synchronized so that two table builds on the same model cannot add rows at the same
        // time.
        LogUtilities.logEntry( this, "createCells(  )", "" );

        Vector modelDataRow = null;
        // get from the back-end
        Vector volumeData = getVolumesFromBackendSystem();
        // restructure the data to make maximum 1 call to the ESSNI
        Vector retrievedData = getDisplayedDataFromVolumes( volumeData );

        VolumeTableBean backDataEl = null;

        for( int rowIndex = 0; rowIndex < retrievedData.size(); rowIndex++ ) {
            // Progress is logged at rows 0, 256, 512 and so on; for example, 600 rows log three
            // times.
            if( rowIndex % 256 == 0 ) {
                // progress log every 256 rows
                LogUtilities.log( this, "createCells(  )", "Creating row " + rowIndex + " of " + retrievedData.size() );
            }

            backDataEl = ( VolumeTableBean )retrievedData.elementAt( rowIndex );
            String key = generateKey();
            modelDataRow = createTableDataRow( backDataEl, key );

            // The row id comes from volumeData at the same index as the bean. This holds only
            // while getDisplayedDataFromVolumes() keeps the input order and count.
            super.addRow( modelDataRow, ( ( NIVolume )volumeData.elementAt( rowIndex ) ).getID(), key );
        }

        LogUtilities.logExit( this, "createCells(  )", "" );
    }


    /**
     * Adds the columns required by the table
     */
    protected void createColumns() throws ConsoleException {
        LogUtilities.logEntry( this, "createColumns(  )", "" );

        Vector columns = new Vector();
        EssTableColumn column = null;

        // column types: 0 string, 1 number, 5 status

        // volume nickname
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_VOL_NICKNAME" ), 0, true );
        columns.addElement( column );

        // volume id
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_VOL_NO" ), 0 );
        columns.addElement( column );

        //volume state
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_VOL_STATE" ), 5, true );
        columns.addElement( column );

        // baseAlias property
        // the baseAlias
        column = new EssTableColumn( getConsoleResource().getString( "LAB_ZVOL_MAIN_COLUMN_BASE_ALIAS" ), 0 );
        columns.addElement( column );

        //  volume type
        column = new EssTableColumn( getConsoleResource().getString( "LAB_ZVOL_MAIN_COLUMN_VOL_TYPE" ), 0 );
        columns.addElement( column );

        // volume algorithm type
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_ALG" ), 0 );
        columns.addElement( column );

        // volume binary capacity
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN" ), 1 );
        columns.addElement( column );

        // volume decimal capacity
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_DEC" ), 1 );
        columns.addElement( column );

        // volume capacity block
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BLOCKS" ), 1 );
        columns.addElement( column );

        // vol capacity cylinders
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_CYLINDERS" ), 1 );
        columns.addElement( column );

        // volume raid type
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_VOL_RAID_TYPE" ), 0 );
        columns.addElement( column );

        // segment pool nickname
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_SEG_POOL_NICKNAME" ), 0 );
        columns.addElement( column );

        // volume group nickname
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_VOL_GRP_NO" ), 0, true );
        columns.addElement( column );

        // host attach
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_HOST_ATTACH_NO" ), 1, true );
        columns.addElement( column );

        // base volume id
        column = new EssTableColumn( getConsoleResource().getString( "LAB_OSV_MAIN_COLUMN_BASE_VOL_NO" ), 0 );
        columns.addElement( column );

        // 15 columns in this order. createTableDataRow() and createTableDataRowNoLinks() must add
        // their cells in the same order and number.
        setColumns( columns );

        LogUtilities.logExit( this, "createColumns(  )", "" );
    }


    /**
     * @param bean VolumeTableBean object
     * @param key String with a value of a link parameter
     * @return Vector
     * @throws ConsoleException
     */
    protected Vector createTableDataRow( VolumeTableBean bean, String key ) throws ConsoleException {
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;
        EssTableStatusCellInfo statusCell = null;

        // Cells are added in the same order as the columns in createColumns().
        Vector modelDataRow = new Vector();

        // cell alignment: 0 left, 2 center

        // volume nick
        stringCell = new EssTableStringCellInfo( bean.getVolNickname(), 0 );

        // Only in mode 1 does the nickname link to the volume.
        if( 1 == getAppMode() ) {
            stringCell.addLinkParameter( "OSV_NICK_LINK_PARAM", key );
        }

        modelDataRow.addElement( stringCell );

        // volume hex number
        stringCell = new EssTableStringCellInfo( VolumeUtilities.makeHexVolumeNumber( bean.getLssNo(), bean.getVolNo() ), 2 );
        modelDataRow.addElement( stringCell );

        // status
        if( "ALIAS_NO_STATE".equals( bean.getState() ) ) {
            // The alias marker is shown as normal status without a state link.
            statusCell = new EssTableStatusCellInfo( "CML_ESS_TABLE_STATUS_NORMAL", true, false, getConsoleResource() );
            statusCell.setDisplayValue( true );
        } else {
            statusCell = new EssTableStatusCellInfo( bean.getState(), getConsoleResource() );
            statusCell.addLinkParameter( "OSV_STATE_LINK_PARAM", key );
        }

        modelDataRow.addElement( statusCell );

        // volume baseAlias
        stringCell = new EssTableStringCellInfo( bean.getBaseAlias(), 0 );
        modelDataRow.addElement( stringCell );

        // volume type
        stringCell = new EssTableStringCellInfo( bean.getVolType(), 0 );
        modelDataRow.addElement( stringCell );

        // volume algorithm type
        stringCell = new EssTableStringCellInfo( bean.getAlgorithmType(), 0 );
        modelDataRow.addElement( stringCell );

        // volume binary capacity
        numberCell = new EssTableNumberCellInfo( new Double( bean.getBinaryCapacity() ), 2 );
        // Capacities show exactly one fraction digit and up to six integer digits, for example
        // 16.0. Whether the value shows depends on the bean's display flags.
        numberCell.setMaximumFractionDigits( 1 );
        numberCell.setMinimumFractionDigits( 1 );
        numberCell.setMaximumIntegerDigits( 6 );
        numberCell.setMinimumIntegerDigits( 1 );
        numberCell.setDisplayValue( bean.isDisplayBinary() );
        modelDataRow.addElement( numberCell );

        // volume decimal capacity
        numberCell = new EssTableNumberCellInfo( new Double( bean.getDecimalCapacity() ), 2 );
        numberCell.setMaximumFractionDigits( 1 );
        numberCell.setMinimumFractionDigits( 1 );
        numberCell.setMaximumIntegerDigits( 6 );
        numberCell.setMinimumIntegerDigits( 1 );
        numberCell.setDisplayValue( bean.isDisplayDecimal() );
        modelDataRow.addElement( numberCell );

        // volume block capacity
        numberCell = new EssTableNumberCellInfo( new Double( bean.getCapacity() ), 2 );
        // Both the block and the cylinder columns show the same getCapacity() value, with no
        // fraction digits. Up to 12 integer digits are shown for blocks and 9 for cylinders.
        numberCell.setMaximumFractionDigits( 0 );
        numberCell.setMinimumFractionDigits( 0 );
        numberCell.setMaximumIntegerDigits( 12 );
        numberCell.setMinimumIntegerDigits( 1 );
        modelDataRow.addElement( numberCell );

        // volume cylinder capacity
        numberCell = new EssTableNumberCellInfo( new Double( bean.getCapacity() ), 2 );
        numberCell.setMaximumFractionDigits( 0 );
        numberCell.setMinimumFractionDigits( 0 );
        numberCell.setMaximumIntegerDigits( 9 );
        numberCell.setMinimumIntegerDigits( 1 );
        modelDataRow.addElement( numberCell );


        // volume raid type
        stringCell = new EssTableStringCellInfo( bean.getRaidType(), 0 );
        modelDataRow.addElement( stringCell );

        // segment pool nickname
        stringCell = new EssTableStringCellInfo( bean.getSegPoolNickname(), 0 );
        modelDataRow.addElement( stringCell );

        // volume group nickname
        try {
            // A group value that parses as an integer is centered, and anything else, such as a
            // nickname or an empty string, is left aligned.
            new Integer( bean.getVolGrpNo() );
            stringCell = new EssTableStringCellInfo( bean.getVolGrpNo(), 2 );
        } catch( NumberFormatException e ) {
            stringCell = new EssTableStringCellInfo( bean.getVolGrpNo(), 0 );
        }

        // The volume group cell always links, whatever the mode.
        stringCell.addLinkParameter( "OSV_VOL_GRP_LINK_PARAM", key );

        modelDataRow.addElement( stringCell );

        // host attach
        numberCell = new EssTableNumberCellInfo( new Integer( bean.getHostAttchNo() ), 2 );
        // The host attachment count always links, whatever the mode.
        numberCell.addLinkParameter( "OSV_HOST_ATTACH_LINK_PARAM", key );

        modelDataRow.addElement( numberCell );

        // base volume id
        stringCell = new EssTableStringCellInfo( VolumeUtilities.makeHexVolumeNumber( bean.getLssNo(), bean.getBaseVolNo() ), 2 );
        modelDataRow.addElement( stringCell );

        return modelDataRow;
    }


    /**
     * @param bean VolumeTableBean object
     * @param key String with a value of a link parameter
     * @return Vector
     * @throws ConsoleException
     */
    protected Vector createTableDataRowNoLinks( VolumeTableBean bean, String key ) throws ConsoleException {
        EssTableStringCellInfo stringCell = null;
        EssTableNumberCellInfo numberCell = null;
        EssTableStatusCellInfo statusCell = null;

        // Same cells and order as createTableDataRow(), but no cell gets a link parameter.
        Vector modelDataRow = new Vector();

        // volume nick
        stringCell = new EssTableStringCellInfo( bean.getVolNickname(), 0 );

        modelDataRow.addElement( stringCell );

        // volume hex number
        stringCell = new EssTableStringCellInfo( VolumeUtilities.makeHexVolumeNumber( bean.getLssNo(), bean.getVolNo() ), 2 );
        modelDataRow.addElement( stringCell );

        // status
        if( "ALIAS_NO_STATE".equals( bean.getState() ) ) {
            statusCell = new EssTableStatusCellInfo( "CML_ESS_TABLE_STATUS_NORMAL", true, false, getConsoleResource() );
            statusCell.setDisplayValue( true );
        } else {
            statusCell = new EssTableStatusCellInfo( bean.getState(), getConsoleResource() );
        }

        modelDataRow.addElement( statusCell );

        // volume baseAlias
        stringCell = new EssTableStringCellInfo( bean.getBaseAlias(), 0 );
        modelDataRow.addElement( stringCell );

        // volume type
        stringCell = new EssTableStringCellInfo( bean.getVolType(), 0 );
        modelDataRow.addElement( stringCell );

        // volume algorithm type
        stringCell = new EssTableStringCellInfo( bean.getAlgorithmType(), 0 );
        modelDataRow.addElement( stringCell );

        // volume binary capacity
        numberCell = new EssTableNumberCellInfo( new Double( bean.getBinaryCapacity() ), 2 );
        numberCell.setMaximumFractionDigits( 1 );
        numberCell.setMinimumFractionDigits( 1 );
        numberCell.setMaximumIntegerDigits( 6 );
        numberCell.setMinimumIntegerDigits( 1 );
        numberCell.setDisplayValue( bean.isDisplayBinary() );
        modelDataRow.addElement( numberCell );

        // volume decimal capacity
        numberCell = new EssTableNumberCellInfo( new Double( bean.getDecimalCapacity() ), 2 );
        numberCell.setMaximumFractionDigits( 1 );
        numberCell.setMinimumFractionDigits( 1 );
        numberCell.setMaximumIntegerDigits( 6 );
        numberCell.setMinimumIntegerDigits( 1 );
        numberCell.setDisplayValue( bean.isDisplayDecimal() );
        modelDataRow.addElement( numberCell );

        // volume block capacity cellinfo type - number
        numberCell = new EssTableNumberCellInfo( new Double( bean.getCapacity() ), 2 );
        numberCell.setMaximumFractionDigits( 0 );
        numberCell.setMinimumFractionDigits( 0 );
        numberCell.setMaximumIntegerDigits( 12 );
        numberCell.setMinimumIntegerDigits( 1 );
        modelDataRow.addElement( numberCell );

        // volume cylinder capacity
        numberCell = new EssTableNumberCellInfo( new Double( bean.getCapacity() ), 2 );
        numberCell.setMaximumFractionDigits( 0 );
        numberCell.setMinimumFractionDigits( 0 );
        numberCell.setMaximumIntegerDigits( 9 );
        numberCell.setMinimumIntegerDigits( 1 );
        modelDataRow.addElement( numberCell );


        // volume raid type
        stringCell = new EssTableStringCellInfo( bean.getRaidType(), 0 );
        modelDataRow.addElement( stringCell );

        // segment pool nickname
        stringCell = new EssTableStringCellInfo( bean.getSegPoolNickname(), 0 );
        modelDataRow.addElement( stringCell );

        // volume group nickname
        try {
            new Integer( bean.getVolGrpNo() );
            stringCell = new EssTableStringCellInfo( bean.getVolGrpNo(), 2 );
        } catch( NumberFormatException e ) {
            stringCell = new EssTableStringCellInfo( bean.getVolGrpNo(), 0 );
        }

        modelDataRow.addElement( stringCell );

        // host attach
        numberCell = new EssTableNumberCellInfo( new Integer( bean.getHostAttchNo() ), 2 );
        modelDataRow.addElement( numberCell );

        // base volume id
        stringCell = new EssTableStringCellInfo( VolumeUtilities.makeHexVolumeNumber( bean.getLssNo(), bean.getBaseVolNo() ), 2 );
        modelDataRow.addElement( stringCell );

        return modelDataRow;
    }

    /**
     * Sets the previous ess id that the table was using.
     */
    private void setPreviousEssId( NIESSID niessid ) {
        previousEssId = niessid;
    }

    /**
     * Gets the previous ess id that the table was using.
     */
    private NIESSID getPreviousEssId() {
        return previousEssId;
    }


    /**
     * Updates the table row of a changed volume of the current ess
     */
    private class VolumeChangedEventConsumer implements NIVolumeChangedEventListener {
        public void process( NIEvent event ) {
            String originalThreadName = Thread.currentThread().getName();
            // The listener thread name is prefixed only once. A thread already renamed on an
            // earlier event keeps its name, so the prefix does not grow with each event.
            if( !originalThreadName.startsWith( getThreadListenerName() ) ) {
                Thread.currentThread().setName( getThreadListenerName() + " " + originalThreadName );
            }

            LogUtilities.logEntry( "VolumeChangedEventConsumer", "process( NIEvent event )", "" );

            try {
                NIVolumeChangedEvent changedEvent = ( NIVolumeChangedEvent )event;
                NIVolume newVol = changedEvent.getNewResource();
                NIVolume oldVol = changedEvent.getOldResource();

                // compareTo returns non-zero for a volume on another ess. Such events are logged
                // and dropped, because the table holds only the current ess's volumes.
                if( 0 != ( ( NIVolumeID )newVol.getID() ).getESS().compareTo( getEssID() ) ) {
                    LogUtilities.log( "VolumeChangedEventConsumer", "process( NIEvent event )", "Event Volume id = " + newVol.getID() +
                                      " with the essid=" + ( ( NIVolumeID )newVol.getID() ).getESS() + " not from the same ess as table data: essid=" + getEssID() );
                    return;
                }

                NIVolume[] volArray = new NIVolume[1];
                volArray[0] = newVol;

                List volDataList = getNiAdvisor().getVolumeClientData( getEssID(), volArray );
                NIVolumeClientData[] volData = ( NIVolumeClientData[] )volDataList.toArray( new NIVolumeClientData[0] );

                VolumeTableBean bean = getDisplayedDataFromVolume( volData[0] );
                String key = generateKey();
                // The row is rebuilt with links and a fresh key. modifyRow gets both ids, so the
                // row is found by the old id and can carry the new id afterwards.
                modifyRow( createTableDataRow( bean, key ), ( NIVolumeID )oldVol.getID(), ( NIVolumeID )newVol.getID(), key );
            } catch( NIServerException e ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
                LogUtilities.logError( "VolumeChangedEventConsumer", "process( NIEvent event )", ce );
            } catch( ConsoleException e ) {
                LogUtilities.logError( "VolumeChangedEventConsumer", "process( NIEvent event )", e );
            } catch( NICAException e ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( e );
                LogUtilities.logError( "VolumeChangedEventConsumer", "process( NIEvent event )", ce );
            } catch( Exception e ) {
                LogUtilities.logError( "VolumeChangedEventConsumer", "process( NIEvent event )", new ConsoleException( "Exception", e ) );
            }

            LogUtilities.logExit( "VolumeChangedEventConsumer", "process( NIEvent event )", "" );
        }
    }


    /**
     * Adds a newly created volume of the current ess to the table when it matches the current filter
     */
    private class VolumeCreatedEventConsumer implements NIVolumeCreatedEventListener {
        public void process( NIEvent event ) {
            String originalThreadName = Thread.currentThread().getName();
            if( !originalThreadName.startsWith( getThreadListenerName() ) ) {
                Thread.currentThread().setName( getThreadListenerName() + " " + originalThreadName );
            }

            LogUtilities.logEntry( "VolumeCreatedEventConsumer", "process( NIEvent event )", "" );
            try {
                NIVolumeCreatedEvent createdEvent = ( NIVolumeCreatedEvent )event;
                NIVolume vol = createdEvent.getResourceID();
                NIVolumeID volID = ( NIVolumeID )vol.getID();

                if( 0 != ( ( NIVolumeID )vol.getID() ).getESS().compareTo( getEssID() ) ) {
                    LogUtilities.log( "VolumeCreatedEventConsumer", "process( NIEvent event )", "Event Volume id = " + vol.getID() +
                                      " with the essid=" + ( ( NIVolumeID )vol.getID() ).getESS() + " not from the same ess as table data: essid=" + getEssID() );
                    return;
                }

                boolean shouldProcessEvent = false;
                boolean shouldAddRow = false;

                // must validate if the newly created volume should added to the table
                if( null == getDeviceType() ) {
                    // With no device type set, volumes of any device type pass this first check.
                    shouldProcessEvent = true;
                } else {
                    // if not, then check the device types
                    if( checkForSameDeviceType( vol ) ) {
                        shouldProcessEvent = true;
                    }
                }

                // only processs if the volume id is new
                if( getRowIndexById( ( NIVolumeID )vol.getID() ) >= 0 ) {
                    shouldProcessEvent = false;
                }

                LogUtilities.log( "VolumeCreatedEventConsumer", "process( NIEvent event )", "shouldProcessEvent=" + shouldProcessEvent );
                // Unlike getVolumesFromBackendSystem(), the filters are checked here as LSS, host,
                // volume group type, then volume group id. A volume that matched only on device
                // type, with no further filter set, leaves shouldAddRow false and is not added.
                if( shouldProcessEvent ) {
                    // now must do the rest of the validation
                    // if LSSID != NULL then
                    if( null != getLssID() ) {
                        // if( vol.getLSSID equals getLSSId() then shoudlAddRow = true
                        if( 0 == volID.getLSS().compareTo( getLssID() ) ) {
                            shouldAddRow = true;
                            LogUtilities.log( "VolumeCreatedEventConsumer", "process( NIEvent event )", "LSS:shouldAddRow=" + shouldAddRow );
                        }
                    } else if( null != getHostAttach() ) {
                        // get the volume group of the host; then check if one of the volume groups returned from the
                          // getVolumeGroups(  ) has the same volume group id
                        NIVolumeGroupID id = HostUtilities.getVolumeGroupByHostAndEss( getEssDomainManager(), getHostAttach(), getEssID() );

                        // The new volume is added when any of its volume groups compares equal to
                        // the host's volume group. Later matches only set the same flag again.
                        Vector ids = new Vector( getNiAdvisor().getVolumeGroups( volID ) );

                        for( int volGrpIndex = 0; volGrpIndex < ids.size(); volGrpIndex++ ) {
                            if( 0 == id.compareTo( ids.elementAt( volGrpIndex ) ) ) {
                                shouldAddRow = true;
                                LogUtilities.log( "VolumeCreatedEventConsumer", "process( NIEvent event )", "Host:shouldAddRow=" + shouldAddRow );
                            }
                        }                                 // endfor
                    } else if( null != getVolGrpType() ) {
                        // if not then if volgrp type != null then
                         // get if the block size of the volumegroup type equals the block size of created volume
                         // if this is not the case remove the event and dont process
                         // nty:
                         // the except is caught higher
                        List hostTypesList = getNiAdvisor().getCompatibleHostTypes( getVolGrpType() );
                        // the arch is the same for all volumes in a volume group; so take the first
                        int blockSize = ( ( NIHostType )hostTypesList.get( 0 ) ).getLogicalSize();

                        if( ( Integer.parseInt( NIHostConstants.BLOCK_512 ) ) == blockSize ) {
                            if( vol.getDataType() instanceof NIDataTypeBlock512 ) {
                                shouldAddRow = true;
                                LogUtilities.log( "VolumeCreatedEventConsumer", "process( NIEvent event )", "shouldAddRow=" + shouldAddRow );
                            }
                        } else if( ( Integer.parseInt( NIHostConstants.BLOCK_520 ) ) == blockSize ) {
                            if( vol.getDataType() instanceof NIDataTypeBlock520Protected || vol.getDataType() instanceof NIDataTypeBlock520Unprotected ) {
                                shouldAddRow = true;
                                LogUtilities.log( "VolumeCreatedEventConsumer", "process( NIEvent event )", "VolGrpType:shouldAddRow=" + shouldAddRow );
                            }
                        }
                    } else if( null != getVolGrpID() ) {
                        // if not then check if !null volgID; if so then:
                         // get volume groups of the vol using getVolumeGroups(  )
                         // check if one of the volume groups is the same as set volume group id
                         // if so volid with this volume grp id
                         // should put the data in table; then setshouldAddRow = true and finish
                        Vector ids = new Vector( getNiAdvisor().getVolumeGroups( volID ) );
                        for( int volGrpIndex = 0; volGrpIndex < ids.size(); volGrpIndex++ ) {
                            if( 0 == getVolGrpID().compareTo( ids.elementAt( volGrpIndex ) ) ) {
                                shouldAddRow = true;
                                LogUtilities.log( "VolumeCreatedEventConsumer", "process( NIEvent event )", "VolGrpID:shouldAddRow=" + shouldAddRow );
                            }
                        }                                 // endfor
                    }                                     // endif filter check

                    LogUtilities.log( "VolumeCreatedEventConsumer", "process( NIEvent event )", "shouldAddRow=" + shouldAddRow );

                    if( shouldAddRow ) {
                        String key = generateKey();

                        NIVolume[] volArray = new NIVolume[1];
                        volArray[0] = vol;

                        List volDataList = getNiAdvisor().getVolumeClientData( getEssID(), volArray );
                        NIVolumeClientData[] volData = ( NIVolumeClientData[] )volDataList.toArray( new NIVolumeClientData[0] );

                        // volData[0] assumes the advisor returned one entry for the single volume.
                        // An empty list throws here and is only logged by the catch-all below.
                        VolumeTableBean bean = getDisplayedDataFromVolume( volData[0] );

                        // only add the row
                        addRow( createTableDataRow( bean, key ), volID, key );
                    }
                }
            } catch( NIServerException e ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
                LogUtilities.logError( "VolumeCreatedEventConsumer", "process( NIEvent event )", ce );
            } catch( ConsoleException e ) {
                LogUtilities.logError( "VolumeCreatedEventConsumer", "process( NIEvent event )", e );
            } catch( NICAException e ) {
                ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( e );
                LogUtilities.logError( "VolumeCreatedEventConsumer", "process( NIEvent event )", ce );
            } catch( Exception e ) {
                LogUtilities.logError( "VolumeCreatedEventConsumer", "process( NIEvent event )", new ConsoleException( "Exception", e ) );
            }

            LogUtilities.logExit( "VolumeCreatedEventConsumer", "process( NIEvent event )", "" );
        }
    }


    /**
     * Removes the row of a deleted volume of the current ess; events from other ess ids are
     * ignored.
     */
    private class VolumeDeletedEventConsumer implements NIVolumeDeletedEventListener {
        public void process( NIEvent event ) {
            String originalThreadName = Thread.currentThread().getName();
            if( !originalThreadName.startsWith( getThreadListenerName() ) ) {
                Thread.currentThread().setName( getThreadListenerName() + " " + originalThreadName );
            }

            LogUtilities.logEntry( "VolumeDeletedEventConsumer", "process( NIEvent event )", "" );
            try {
                NIVolumeDeletedEvent deletedEvent = ( NIVolumeDeletedEvent )event;
                NIVolume vol = deletedEvent.getResourceID();
                // Events from another ess are dropped before any row is touched.
                if( 0 != ( ( NIVolumeID )vol.getID() ).getESS().compareTo( getEssID() ) ) {
                    LogUtilities.log( "VolumeDeletedEventConsumer", "process( NIEvent event )", "Event Volume id = " + vol.getID() +
                                      " with the essid=" + ( ( NIVolumeID )vol.getID() ).getESS() + " not from the same ess as table data: essid=" + getEssID() );
                    return;
                }

                // else same essid
                removeRow( ( NIVolumeID )vol.getID() );
            } catch( ConsoleException e ) {
                LogUtilities.logError( "VolumeDeletedEventConsumer", "process( NIEvent event )", e );
            } catch( Exception e ) {
                LogUtilities.logError( "VolumeDeletedEventConsumer", "process( NIEvent event )", new ConsoleException( "Exception", e ) );
            }

            LogUtilities.logExit( "VolumeDeletedEventConsumer", "process( NIEvent event )", "" );
        }
    }
}
