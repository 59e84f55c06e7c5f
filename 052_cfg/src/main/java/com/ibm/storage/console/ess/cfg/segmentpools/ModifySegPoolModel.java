package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeListModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.ConsoleUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Vector;

/**
 * 
 * The model for the modify segment pool wizard and single page form.
 * 
 * 
 */

public class ModifySegPoolModel extends EssPageModel
{

  private DefaultExtendedListModel autoSelectionModel;
  private DefaultExtendedListModel raidSelectionModel;
  private DefaultExtendedListModel unitComboModel;
  private EssPropertiesTableModel propertiesTableModel;
  /**
   * This stays null until populateRanks stores the queried rank objects.
   */
  private java.util.List ranksList;

  private NIESSID ourEss;
  private NIExtentPool ourSegmentPool;
  private NIExtentPoolID segPoolId;

  private SegPoolRankTableModel rankTableModel;

  /**
   * A new model starts online until setOnlineOrOffline changes it.
   */
  private int onlineOrOffline = ONLINE;
  private int reserveStorage;
  private int totalStorage;
  private String existingNickname;
  private String existingRaidType;
  private String existingServer;
  private String existingStorageType;
  private String nickname;
  private String raidType;
  /**
   * This starts as the ids of ranks in the pool. After createUnassignedRanks it holds only the
   * ranks to remove, while newAssociatedRanks holds the ranks to add.
   */
  private java.util.Vector associatedRanks;
  private java.util.Vector newAssociatedRanks;
  private NIRankID[] rankIds;
  private NIExtentType[] supportedStorageTypes;
  private int existingReservedStorage;
  private int existingTotalStorage;

  private int numberRanks;

  public static final int ONLINE = 1;
  public static final int OFFLINE = 0;
  /**
   * These are int sentinels. FIELD_UNCHANGED keeps the existing reserve in setPropertiesData and
   * modifySegmentPool. FIELD_UNDEFINED marks a total storage missing from the populate params.
   */
  public static final int FIELD_UNCHANGED = -1;
  public static final int FIELD_UNDEFINED = -2;
  public static final String STRING_FIELD_UNDEFINED = "undefined";
  public static final String STRING_FIELD_UNCHANGED = "unchanged";
  public static final int DEFAULT_RESERVE_STORAGE = 0;

  /*
   * constructor
   *  
   */
  public ModifySegPoolModel( EssDomainManager domainManager )
  {

    super( domainManager );
    LogUtilities.logEntry( this, "ModifySegmentPoolWizardModel()", null );

  }

  /**
   * The vector is created on first use, so callers never receive null.
   */
  public java.util.Vector getAssociatedRanks()
  {
    if ( null == associatedRanks )
    {
      associatedRanks = new java.util.Vector();

    } //end if ( null == associatedRanks )
    return associatedRanks;

  } //end getAssociatedRanks ()

  /**
   * This returns false until the rank table model has been created.
   */
  public boolean checkUpdatesByEvents() throws ConsoleException
  {
    LogUtilities.logEntry( this, "checkUpdatesByEvents()", "" );
    boolean update = false;
    if ( rankTableModel != null )
    {
      update = rankTableModel.checkUpdatesByEvents();
    }
    LogUtilities.logExit( this, "checkUpdatesByEvents()", "update=" + update );
    return update;
  }

  public void setExistingNickname( String aNickname )
  {
    LogUtilities.logEntry( this, "setExistingNickname()", aNickname );
    existingNickname = aNickname;

  } //end setExistingNickname ()

  public String getExistingNickname()
  {
    return existingNickname;

  } //end getExistingNickname ()

  public void setExistingRaidType( String aRaidType )
  {
    LogUtilities.logEntry( this, "setExistingRaidType()", String.valueOf( aRaidType ) );
    existingRaidType = aRaidType;

  } //end setExistingRaidType ()

  public String getExistingRaidType()
  {
    return existingRaidType;

  } //end getExistingRaidType ()

  public void setExistingReservedStorage( int reservedStorage )
  {

    LogUtilities.logEntry( this, "setExistingReservedStorage()", String.valueOf( reservedStorage ) );
    existingReservedStorage = reservedStorage;

  } //end setExistingReservedStorage ()

  public int getExistingReservedStorage()
  {
    return existingReservedStorage;

  } //end getExistingReservedStorage ()

  public void setExistingServer( String aServer )
  {
    LogUtilities.logEntry( this, "setExistingServer()", aServer );
    existingServer = aServer;

  } //end setExistingServer ()

  public String getExistingServer()
  {
    return existingServer;

  } //end getExistingServer ()

  public void setExistingStorageType( String aStorageType )
  {
    LogUtilities.logEntry( this, "setExistingStorageType()", aStorageType );
    existingStorageType = aStorageType;

  } //end setExistingStorageType ()

  public String getExistingStorageType()
  {
    return existingStorageType;

  } //end getExistingStorageType ()

  public void setExistingTotalStorage( int totalStorage )
  {

    LogUtilities.logEntry( this, "setExistingTotalStorage()", String.valueOf( totalStorage ) );
    existingTotalStorage = totalStorage;

  } //end setExistingTotalStorage ()

  public int getExistingTotalStorage()
  {
    return existingTotalStorage;

  } //end getExistingTotalStorage ()

  public void setNickname( String aNickname )
  {
    LogUtilities.logEntry( this, "setNickname()", aNickname );
    nickname = aNickname;

  } //end setNickname ()

  public String getNickname()
  {
    return nickname;

  } //end getNickname ()

  public void setNumberRanks( int aNumberRanks )
  {
    LogUtilities.logEntry( this, "setNumberRanks()", String.valueOf( aNumberRanks ) );
    this.numberRanks = aNumberRanks;

  } //end setNumberRanks ()

  public int getNumberRanks()
  {
    return this.numberRanks;

  } //end getNumberRanks ()

  public void setOnlineOrOffline( int anOnlineOrOffline )
  {
    LogUtilities.logEntry( this, "setOnlineOrOffline()", String.valueOf( anOnlineOrOffline ) );
    onlineOrOffline = anOnlineOrOffline;

  } //end setOnlineOrOffline ()

  public int getOnlineOrOffline()
  {
    return onlineOrOffline;

  } //end getOnlineOrOffline ()

  public void setPropertiesData() throws ConsoleException
  {
    //Log message.
    LogUtilities.logEntry( this, "setPropertiesData", "" );

    //Create table values.
    Vector values = new Vector();
    //Create a text cell.
    EssTableStringCellInfo stringCell = null;
    //Add 1st value: nickname.
    if ( STRING_FIELD_UNCHANGED.equals( getNickname() ) )
      stringCell = new EssTableStringCellInfo( getExistingNickname() );
    else
      stringCell = new EssTableStringCellInfo( getNickname() );
    values.addElement( stringCell );
    //Add 2nd value: storage type.
    stringCell = new EssTableStringCellInfo( getExistingStorageType() );
    values.addElement( stringCell );
    //Add 3rd value: RAID type.
    stringCell = new EssTableStringCellInfo( getExistingRaidType() );
    values.addElement( stringCell );
    //Add 4th value: Number of ranks.
    stringCell = new EssTableStringCellInfo( Integer.toString( getNumberRanks() ) );
    values.addElement( stringCell );
    //Add 5th value: Reserve storage.
    int effectiveReserve;
    // FIELD_UNCHANGED means the user left the reserve alone, so the value saved for the pool is
    // shown instead. The effective value is reused for the total storage cell below.
    if ( getReserveStorage() == FIELD_UNCHANGED )
      effectiveReserve = getExistingReservedStorage();
    else
      effectiveReserve = getReserveStorage();
    stringCell = new EssTableStringCellInfo( Integer.toString( effectiveReserve ) );
    values.addElement( stringCell );
    //Add 6th value: Total storage.
    stringCell = new EssTableStringCellInfo( Integer.toString( (int) ( getTotalStorage() *
                                                                     ( 1 - effectiveReserve /
                                                                       100.0 ) ) ) );
    // The cell above shows total storage minus the reserve percentage, cut toward zero by the int
    // cast. For example, 500 with a reserve of 20 gives (int)(500 * 0.8) = 400, and a reserve of 0
    // leaves 500.
    values.addElement( stringCell );
    //Set the table values.
    getPropertiesModel().setColumnValues( values );
    //Log message.
    LogUtilities.logExit( this, "setPropertiesData", null );

  }

  public EssPropertiesTableModel getPropertiesModel() throws ConsoleException
  {
    if ( null == propertiesTableModel )
    {
      propertiesTableModel = new EssPropertiesTableModel( getEssDomainManager(), getPropsAttributes(), getConsoleResource() );
    }
    return propertiesTableModel;
  }

  public void setPropertiesTableModel( EssPropertiesTableModel tableModel )
  {
    propertiesTableModel = tableModel;
  }

  /**
   * The labels here and the values in setPropertiesData are matched by position. Both must list
   * the same six fields in the same order.
   */
  public Vector getPropsAttributes()
  {
    Vector attributes = new Vector();
    //Create a text cell.
    EssTableStringCellInfo stringCell = null;
    //Add 1st atribute.
    stringCell = new EssTableStringCellInfo( getConsoleResource().getString( "LAB_NICKNAME_LABEL" ) );
    attributes.addElement( stringCell );
    //Add 2nd atribute.
    stringCell = new EssTableStringCellInfo( getConsoleResource().getString( "LAB_STORAGE_TYPE_LABEL" ) );
    attributes.addElement( stringCell );
    //Add 3rd atribute.
    stringCell = new EssTableStringCellInfo( getConsoleResource().getString( "LAB_RAID_TYPE_LABEL" ) );
    attributes.addElement( stringCell );
    //Add 4th atribute.
    stringCell = new EssTableStringCellInfo( getConsoleResource().getString( "LAB_RANK_QUANTITY_LABEL" ) );
    attributes.addElement( stringCell );
    //Add 5th atribute.
    stringCell = new EssTableStringCellInfo( getConsoleResource().getString( "LAB_RESERVE_STORAGE_LABEL" ) );
    attributes.addElement( stringCell );
    //Add 6th atribute.
    stringCell = new EssTableStringCellInfo( getConsoleResource().getString( "LAB_TOTAL_STORAGE_LABEL" ) );
    attributes.addElement( stringCell );
    return attributes;
  }

  public DefaultExtendedListModel getRAIDSelModel() throws ConsoleException
  {
    if ( null == raidSelectionModel )
    {
      raidSelectionModel = new RaidTypeListModel( getEssDomainManager(), getConsoleResource() );

    } //end if ( null == raidSelectionModel )
    return raidSelectionModel;

  } //end getRAIDSelModel

  public void setRaidType( String aRaidType )
  {
    LogUtilities.logEntry( this, "setRaidType()", aRaidType );
    raidType = aRaidType;

  } //end setRaidType ()

  public String getRaidType()
  {
    return raidType;

  } //end getRaidType

  public void setRankIds( NIRankID[] ranks )
  {
    LogUtilities.logEntry( this, "setRankIds", null );

    this.rankIds = ranks;

  }

  public NIRankID[] getRankIds()
  {

    return this.rankIds;

  }

  public SegPoolRankTableModel getRankTableModel() throws ConsoleException
  {
    if ( null == rankTableModel )
    {
      rankTableModel = new SegPoolRankTableModel( true, null, getEssDomainManager(), getConsoleResource(), getMode() );

    }
    return rankTableModel;

  } //end getRankTableModel

  public java.util.Vector getRanksRemovedFromExtentPool()
  {
    LogUtilities.logEntry( this, "getRanksRemovedFromExtentPool()", null );

    //Object varaible declaration. 
    NIRankID[] iterator;
    Vector associated = new Vector();

    NIRankID rankId;

    //Create a temporal vector.
    for ( int counter = 0; counter < getAssociatedRanks().size(); counter++ )
    {
      // The associated ranks are copied so that associatedRanks still lists every rank in the pool
      // after this method runs. The result matches what createUnassignedRanks later leaves in
      // associatedRanks.
      associated.add( getAssociatedRanks().get( counter ) );
    }

    //Get an iterator.
    iterator = getRankIds();

    //Iterate to remove the ranks included in the extent pool.
    if ( iterator != null )
    {
      //For every rank element.
      for ( int counter = 0; counter < iterator.length; counter++ )
      {
        //Extract the rank.
        rankId = iterator[ counter ];
        //Remove the rank which was included in the extent pool.
        associated.remove( rankId );
      }
    }
    LogUtilities.logExit( this, "getRanksRemovedFromExtentPool()", String.valueOf( associated ) );
    //Return the new list.
    return associated;
  }

  /**
   * A rank counts as used when it has at least one volume. Each rank costs one backend query, and
   * an empty vector returns an empty result.
   */
  public java.util.Vector getRanksWithExtents( Vector associated ) throws ConsoleException, MultipleConsoleExceptions
  {
    //Log message.
    LogUtilities.logEntry( this, "getRanksWithExtents()", null );
    //Object variable declaration.
    Vector ranksWithExtentsUsed = new Vector();
    //Local variable declaration.
    java.util.List tempVolIDList;
    //Retrieve volumes which belong to every rank.
    for ( int counter = 0; counter < associated.size(); counter++ )
    {
      //Get all the volumes of the rank.
      tempVolIDList = com.ibm.storage.console.ess.cfg.ranks.RanksUtilities.getVolumesOfRank( (NIRankID) associated.get( counter ), getLogicalConfigService() );
      //Check if any volumes exist.
      if ( tempVolIDList.size() > 0 )
      {
        //This rank has been used for volumes.
        ranksWithExtentsUsed.add( associated.get( counter ) );
      }
    }
    //Log message.
    LogUtilities.logExit( this, "getRanksWithExtents()", String.valueOf( ranksWithExtentsUsed ) );
    return ranksWithExtentsUsed;
  }

  public void setReserveStorage( int reservedStorage )
  {

    LogUtilities.logEntry( this, "setReserveStorage()", String.valueOf( reservedStorage ) );
    reserveStorage = reservedStorage;

  } //end setReserveStorage ()

  public int getReserveStorage()
  {
    return reserveStorage;

  } //end getReserveStorage ()

  public com.ibm.storage.ess.ni.application.resource.NIExtentPool getSegmentPool() throws ConsoleException
  {

    // The pool is queried once and then cached. The nickname and limit changes in
    // modifySegmentPool are made on this cached object, and that object is then sent back.
    if ( null == ourSegmentPool )
    {
      try
      {
        //create parameter array for query
        NIExtentPoolID[] args =
        { getSegmentPoolId() };

        //now call the query
        NIConfigQueryResult segPoolResult = getLogicalConfigService().getExtentPools( args );

        //now test the result, throwing exception if not successful
        if ( false == segPoolResult.isSuccessful() )
          throw new ConsoleException( CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION );

        //finally set the segment pool class field to the one from the query
        setSegmentPool(
          (NIExtentPool) segPoolResult.getResourceList().toArray()[ 0 ] );

      }

      catch ( NIServerException e )
      {
        // Backend server errors are rethrown as console exceptions. An unsuccessful query result
        // raises the query exception above.
        LogUtilities.throwError( this, "getSegmentPool",
                                 com.ibm.storage.console.ess.util.EssUtilities.createConsoleExceptionfromNIServerException( e ) );

      } //end try block

    } //end if segPool == null

    return ourSegmentPool;

  }

  /**
   * Set in populate and used to find the appropriate extent
   * pool to retrieve 
   *  
   */
  public NIExtentPoolID getSegmentPoolId()
  {

    return segPoolId;

  }

  public void setTotalStorage( int aTotalStorage )
  {
    LogUtilities.logEntry( this, "setTotalStorage()", String.valueOf( aTotalStorage ) );
    this.totalStorage = aTotalStorage;

  } //end setTotalStorage ()

  public int getTotalStorage()
  {
    return totalStorage;

  } //end getTotalStorage ()

  public DefaultExtendedListModel getUnitComboModel()
  {

    if ( null == unitComboModel )
    {
      unitComboModel = new DefaultExtendedListModel();

    } //end if ( null == unitComboModel )
    return unitComboModel;

  } //end getUnitComboModel

  /**
   * getRanks is null until populateRanks has run, so this must follow it.
   */
  public void calculateRAIDType()
  {

    java.util.List ourRanks = getRanks();
    java.util.Vector raidTypes = new java.util.Vector();

    for ( int counter = 0; counter < ourRanks.size(); counter++ )
    {
      raidTypes.add( ( (NIRank) ourRanks.get( counter ) ).getRAIDType() );

    } //end loop through ranks list

    setRaidType( EssUtilities.getRaidTypeString( raidTypes, getConsoleResource() ) );

  } //end calculateRAIDType()

  public void modifySegmentPool( ) throws ConsoleException, MultipleConsoleExceptions,LongRunningTaskException
  {
    LogUtilities.logEntry( this, "modifySegmentPool(  )", null );
    try
    {
      boolean modifySegPool = false;
      //Remove table listeners.
      getRankTableModel().removeModelEventListeners();
      //set the nickname 
      if ( null != getNickname() && ( !STRING_FIELD_UNCHANGED.equals( getNickname() ) ) )
      {
        // The nickname is sent only when it is set, is not the "unchanged" marker, and differs
        // from the existing one. A null nickname is skipped by the check above.
        if ( !getNickname().equals( getExistingNickname() ) )
        {
          getSegmentPool().setUserName( getNickname() );
          modifySegPool = true;
        }
      }
      //set the limit
      if ( getReserveStorage() != FIELD_UNCHANGED )
      {
        int rsvRate = getReserveStorage();
        // The reserve percentage becomes the fraction of the pool that may be used. For example, a
        // reserve of 20 gives (100 - 20) / 100 = 0.8, and a reserve of 0 gives 1.0.
        float aLimit = (float) ( 100.0 - rsvRate ) / (float) 100.0;
        getSegmentPool().setExtentLimit( aLimit );
        modifySegPool = true;
      }
      //Only execute the empty modifyExtent if one of the modifications
      // was made.
      if ( modifySegPool )
      {
        // A single modify call carries both the nickname and the limit changes. It is skipped when
        // neither changed, so an untouched pool causes no backend write.
        NIExtentPool[] arg =
        { getSegmentPool() };
        getLogicalConfigService().modifyExtentPool( arg );
      }

      //***************Remove the associated Ranks*********************
      //Split the selected ranks into ranks to be unassigned from
      // the extent pool and new ranks to be assigned.
      createUnassignedRanks();
      //Check if a list of ranks to be removed exists
      if ( ( null != getAssociatedRanks() ) && !getAssociatedRanks().isEmpty() )
      {
        //Create a rank array with the ranks which will
        //be unassigned from the extent pool.
        int numRanks = getAssociatedRanks().size();
        // createUnassignedRanks has just reduced associatedRanks in place. It now holds only ranks
        // that are in the pool but no longer selected, and these are unassigned before any new
        // ranks are assigned.
        NIRankID[] args = new NIRankID[ numRanks ];
        for ( int i = 0; i < numRanks; i++ )
        {
          args[ i ] = (NIRankID) getAssociatedRanks().get( i );
        }
        //Unassign and reserve the ranks.
        RanksUtilities.unassignAndReserveRanks( args, getMode(), this, getLogicalConfigService() );
      }
      //***************Add the new associated Ranks-ranks**************
      //Check if the user wants to add ranks to the xtent pool.
      if ( ( null != getNewAssociatedRanks() ) && ( !getNewAssociatedRanks().isEmpty() ) )
      {
        //Create an array of ranks to assign.
        int numAssociatedRanks = getNewAssociatedRanks().size();
        // newAssociatedRanks holds selected ranks that were not in the pool when the model was
        // populated. They are assigned to the cached pool object.
        NIRankID[] rankArgs = new NIRankID[ numAssociatedRanks ];
        for ( int i = 0; i < numAssociatedRanks; i++ )
        {
          rankArgs[ i ] = (NIRankID) getNewAssociatedRanks().get( i );
        }
        //Add the ranks to the extent pool.
        getLogicalConfigService().assignRanks( getSegmentPool(), rankArgs );
      }
    }
    catch ( NIServerException e )

    {
      LogUtilities.throwError( this, "modifySegmentPool ()", com.ibm.storage.console.ess.util.EssUtilities.createConsoleExceptionfromNIServerException( e ) );
    } //end catch

    LogUtilities.logExit( this, "modifySegmentPool()", null );

  } //end modifySegmentPool()

  /**
   * The ESS id and pool id must be set before the rank table and backend data are loaded, because
   * the services and config advisor are looked up by the ESS id. When params is null, the ids keep
   * their earlier values.
   */
  public void populate( java.util.Hashtable params ) throws ConsoleException, MultipleConsoleExceptions
  {
    //Log message.
    LogUtilities.logEntry( this, "populate()", String.valueOf( params ) );

    if ( null != params )
    {
      setEssID( (NIESSID) params.get( "CURRENT_SELECTIONS_USR.ESSID" ) );
      setSegmentPoolId( (NIExtentPoolID) params.get( "segment pool id" ) );
      retrieveSegmentPoolData( params );

    }

    //Get the rank information
    getRankTableModel().populate( getEssID() );
    // Listeners are added only after the table has been filled. modifySegmentPool and
    // releaseResources remove them again.
    getRankTableModel().addModelEventListeners();

    //populate the model with backend services
    getInitialBackendData();

    //log exiting populate method
    LogUtilities.logExit( this, "populate()", null );

  } //end populate()

  public void populateRankRaidType() throws ConsoleException
  {
    LogUtilities.logEntry( this, "populateRankTotalStorage", null );

    // The RAID type is stored as the existing value here, not as the value set by
    // calculateRAIDType.
    java.util.List ourRanks = getRanks();
    NIRaidType[] raidArray = new NIRaidType[ ourRanks.size() ];
    for ( int counter = 0; counter < ourRanks.size(); counter++ )
    {
      raidArray[ counter ] = ( (NIRank) ourRanks.get( counter ) ).getRAIDType();
    }
    String raidType = EssUtilities.getRaidTypeString( java.util.Arrays.asList( raidArray ), getConsoleResource() );
    setExistingRaidType( raidType );
  }

  public void populateRankTotalStorage() throws ConsoleException
  {
    LogUtilities.logEntry( this, "populateRankTotalStorage", null );

    // getRanks is null until populateRanks has run.
    java.util.List ourRanks = getRanks();
    int tempTotalStorage = 0;
    try
    {
      for ( int counter = 0; counter < ourRanks.size(); counter++ )
      {
        // The total is the sum of each rank's storage in GB. For example, ranks of 100 and 250
        // give 350.
        tempTotalStorage += getConfigAdvisor().getTotalStorageGB( (NIRank) ourRanks.get( counter ) );
      } //end loop through ranks list
    }

    catch ( com.ibm.storage.ess.ni.exception.NICAException e )
    {
      LogUtilities.throwError( this, "populate", com.ibm.storage.console.ess.util.EssUtilities.createConsoleExceptionfromNICAException( e ) );

    } //end catch NICAException

    // If throwError returns instead of throwing, the partial sum reached so far is stored.
    setTotalStorage( tempTotalStorage );

  } //end populateRankTotalStorage

  public void populateRanks() throws ConsoleException
  {
    LogUtilities.logEntry( this, "populateRanks", null );

    // The selected ranks in the table become the rank ids. Those ranks are then queried so that
    // the RAID type and storage can be worked out from them.
    setRankIds( RanksUtilities.convertComparablesToNIRankIDs( getRankTableModel().returnSelectedIDs() ) );

    try
    {
      //Query the selected ranks.
      NIConfigQueryResult result = getLogicalConfigService().getRanks( getRankIds() );
      //Set the rank list.
      setRanks( result.getResourceList() );
    }
    catch ( NIServerException e )
    {
      LogUtilities.throwError( this, "populateRanks", com.ibm.storage.console.ess.util.EssUtilities.createConsoleExceptionfromNIServerException( e ) );
    }

    //set the number of ranks in a member
    setNumberRanks( getRankTableModel().getSelectedModelRowCount() );
    //set the RAID type
    calculateRAIDType();

    LogUtilities.logExit( this, "populateRanks", null );

  } //end populateRanks ()

  public void releaseResources()
  {

    LogUtilities.logEntry( this, "releaseResources()", null );

    //set all vars to null to release resources for GC

    autoSelectionModel = null;
    raidSelectionModel = null;
    unitComboModel = null;
    // getRankTableModel creates a table model if none exists yet. A failure is only logged, so the
    // remaining fields below are still cleared.
    try
    {
      getRankTableModel().releaseResources();
      getRankTableModel().removeModelEventListeners();
      // The reference is dropped only when both calls above succeed.
      rankTableModel = null;
    }
    catch ( ConsoleException e )
    {
      LogUtilities.logError( this, "releaseResources(  )", e );
    }
    raidType = null;
    existingNickname = null;
    existingRaidType = null;
    existingStorageType = null;
    nickname = null;
    raidType = null;

    LogUtilities.logExit( this, "releaseResources()", null );

  } //end release resources

  /**
   * Returning null means this model takes no init params from here. Its data comes through
   * populate instead.
   */
  protected java.util.Hashtable getInitParams() throws ConsoleException
  {
    return null;

  } //end getInitParams()

  private NIConfigurationAdvisor getConfigAdvisor()
  {

    // The advisor is looked up by the current ESS id, so populate must have set that id first.
    return getEssDomainManager().getConfigurationAdvisor( getEssID() );

  }

  private void setEssID( NIESSID essID )
  {
    LogUtilities.logEntry( this, "setEssID", String.valueOf( essID ) );
    ourEss = essID;

  }

  private NIESSID getEssID()
  {
    return ourEss;

  }

  private void getInitialBackendData() throws ConsoleException
  {
    LogUtilities.logEntry( this, "getInitialBackendData()", null );

    //call the config advisor method
    try
    {
      // This replaces associatedRanks with the ranks currently in the pool. It is the baseline
      // that createUnassignedRanks compares the selection against.
      populateExistingRanks( getConfigAdvisor().getRanksInExtentPool( getSegmentPoolId() ) );
    }
    catch ( NIServerException serverException )
    {
      LogUtilities.throwError( this, "", com.ibm.storage.console.ess.util.EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );
    }
    catch ( NICAException niCAException )
    {
      LogUtilities.throwError( this, "", com.ibm.storage.console.ess.util.EssUtilities.createConsoleExceptionfromNICAException( niCAException ) );
    }
  }

  private NILogicalConfigurationService getLogicalConfigService()
  {

    return getNIServices().getLogicalConfigurationService();

  }

  private NIServices getNIServices()
  {

    return getEssDomainManager().getNIServices( getEssID() );

  }

  private java.util.Vector getNewAssociatedRanks()
  {
    if ( null == newAssociatedRanks )
    {
      newAssociatedRanks = new java.util.Vector();

    } //end if ( null == newAssociatedRanks )
    return newAssociatedRanks;

  } //end getNewAssociatedRanks ()

  private void setRanks( java.util.List rankListParam )
  {
    LogUtilities.logEntry( this, "setRanks()", String.valueOf( rankListParam ) );
    ranksList = rankListParam;
  }

  private java.util.List getRanks()
  {
    return ranksList;

  } //end getRanks

  private void setSegmentPool( NIExtentPool thisSegmentPool )
  {
    LogUtilities.logExit( this, "setSegmentPool( NIExtentPool thisSegmentPool )", String.valueOf( thisSegmentPool ) );
    this.ourSegmentPool = thisSegmentPool;

  } //end setSegmentPool

  /**
   * The id is cast to NIExtentPoolID, so any other Comparable type throws ClassCastException.
   */
  private void setSegmentPoolId( Comparable existingSegPoolId )
  {
    LogUtilities.logExit( this, "setSegmentPoolId()", "segpool id is: " + existingSegPoolId );
    segPoolId = (NIExtentPoolID) existingSegPoolId;
  }

  private void createUnassignedRanks()
  {
    //Object varaible declaration. 
    NIRankID[] iterator;
    NIRankID rankId;

    //Get an iterator.
    iterator = getRankIds();

    //Selected ranks already in the pool stay; the rest are new.
    if ( iterator != null )
    {
      //For every rank element.
      for ( int counter = 0; counter < iterator.length; counter++ )
      {
        //Extract the rank.
        rankId = iterator[ counter ];
        //Remove the rank which was included in the extent pool.
        if ( !getAssociatedRanks().remove( rankId ) )
        { //Create the list of new ranks to be added.
          // Vector.remove matches by equals, so a selected id that equals a pool rank id is kept
          // out of both lists. Any other selected id is queued to be added.
          getNewAssociatedRanks().add( iterator[ counter ] );
        }
      }
    }
  }

  private void populateExistingRanks( java.util.List ranks )
  {
    //Empty the vector
    getAssociatedRanks().clear();

    //Get the Id's
    for ( int counter = 0; counter < ranks.size(); counter++ )
    {
      //Add each rank Id.
      getAssociatedRanks().add( ( (NIRank) ranks.get( counter ) ).getID() );
    }
  }

  private void retrieveEssId( String serializedEssId ) throws ConsoleException
  {
    LogUtilities.logEntry( this, "retrieveEssId()", null );
    //unserialize the id object
    Comparable anID = (Comparable) ConsoleUtilities.restoreSerializedObject( serializedEssId );
    //Print the unserialized id.
    LogUtilities.log( this, "retrieveEssId()", "unserialized id is: " + anID );
    LogUtilities.logExit( this, "retrieveEssId()", null );
  }

  /**
   * Missing strings become empty and a missing reserve becomes 0. A missing total becomes
   * FIELD_UNDEFINED, so it can be told apart from a real total of 0.
   */
  private void retrieveSegmentPoolData( java.util.Hashtable params )
  {

    //nickname
    String nickname = (String) params.get( "Nickname" );
    if ( null == nickname )
      nickname = "";
    setExistingNickname( nickname );

    //storage type
    String storageType = (String) params.get( "Storage type" );
    if ( null == storageType )
      storageType = "";
    setExistingStorageType( storageType );

    //raid type
    String raidType = (String) params.get( "Raid type" );
    if ( null == raidType )
      raidType = "";
    setExistingRaidType( raidType );

    //server
    String existingServer = (String) params.get( "Server" );
    if ( null == existingServer )
      existingServer = "";
    setExistingServer( existingServer );

    //reserved storage
    String reservedStorage = (String) params.get( "Reserved storage" );
    int tempReservedStorage = 0;
    if ( null != reservedStorage )
    {
      // Integer.parseInt throws NumberFormatException on text that is not an integer, such as
      // "12.5".
      tempReservedStorage = Integer.parseInt( reservedStorage );
    }
    setExistingReservedStorage( tempReservedStorage );

    //total storage
    String totalStorage = (String) params.get( "Total storage" );
    int tempTotalStorage = FIELD_UNDEFINED;
    if ( null != totalStorage )
    {
      // The total may be fractional and is rounded to the nearest integer. For example, "123.6"
      // gives 124 and "123.4" gives 123.
      tempTotalStorage = Math.round( new Float( totalStorage ).floatValue() );
    }
    setExistingTotalStorage( tempTotalStorage );

  }

} //end class ModifySegPoolModel
