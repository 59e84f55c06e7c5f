package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * One ESS volume space (pool). Rank IDs and package keys come from refreshAttributes, and location
 * information comes later from refreshLocationInformation.
 */
public class UIESSArray extends UIArray
{

  // Constants definitions
  public final static String RANK_ID_KEY = "RankID";
  public final static String FREE_KEY = "Free";
  public final static String PACKAGE_LOCATION_KEY = "Location";
  public final static String STORAGE_TYPE_KEY = "Storagetype";

  /**
   * UIESS.getStoragePoolAttributesToRequest returns this list, so it must hold every key that
   * refreshAttributes reads. Any key left out is reported as a missing attribute.
   */
  public final static String[] ATTRIBUTES_TO_REQUEST =
    new String[]
        {
          "PoolID",
          "Redundancy",
          FREE_KEY,
          RANK_ID_KEY,
          STORAGE_TYPE_KEY
        };

  /**
   * Parallel to m_pkgsKeys: entry i is the location of package i. It stays null until
   * refreshLocationInformation runs.
   */
  private ArrayList m_locationInfo;
  /**
   * Set by refreshAttributes, and hasRankID relies on it.
   */
  private ArrayList m_rankIDs;
  private String[] m_pkgsKeys;

  /**
   * Constructor: creates a new UIESSArray object representing a volume space
   * @param key the getKey() of this volume space in the CoServer
   * @param vsAttributes the Hashtable containing the ESS volume space data
   * @param device the ESS storage device this volume space belongs to
   *
   * @exception com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  public UIESSArray( String key, Hashtable vsAttributes, UIDevice device )
    throws DMConsoleException
  {
    // Only attributes and package keys are loaded here, and reading the keys is one CoServer call
    // per array. Location information is not loaded, so formatUIVolumeSpaceID needs
    // refreshLocationInformation to run first.
    super( key, device );
    String methodName = "UIESSArray(String, Hashtable, UIDiskArray )";
    DMDefaultLogger.logEntry( this, methodName );

    // set volume space attributes in object
    refreshAttributes( vsAttributes );
    DMDefaultLogger.logExit( this, methodName );
  }

  /**
   * Returns the ESS device that this array belongs to
   */
  public UIESS getESSDevice()
  {
    return( (UIESS)getDevice() );
  }

  /**
   * Returns the physical location information for this volume space
   */
  public ArrayList getLocationInfo()
  {
    return( m_locationInfo );
  }

  /**
   * Returns the packages keys associated to this volume space
   */
  public String[] getPkgsKeys()
  {
    return( m_pkgsKeys );
  }

  /**
   * Volume deletion is not supported for this device.
   * @param volume the volume to be deleted
   * @return never returns normally
   * @exception com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  public boolean deleteVolume(UIVolume volume)
    throws DMConsoleException
  {
    // Always throws an unchecked exception, whatever the volume. UIESS.isVolumeDeletionSupported
    // returns false to match.
    throw new RuntimeException( "Operation not supported for this storage device!" );
  }

  /**
   * Builds the user friendly name of this volume space from its location information.
   *
   * @param pkg a <code>MdmPkg</code> value
   * @param locale a <code>Locale</code> value
   * @return a <code>String</code> value
   * @exception com.ibm.storage.mdm.console.dm.DMConsoleException if an error occurs
   */
  public String formatUIVolumeSpaceID( MdmPkg pkg, Locale locale )
    throws DMConsoleException
  {
    String methodName = "formatUIVolumeSpaceID( MdmPkg, Locale)";

    DMDefaultLogger.logEntry( this, methodName );

     // One friendly name per package, joined with ", ". Two packages give "name1, name2", and no
     // packages give "".
     String arrayName = "";

    // get Location related information for each rank
    for( int i = 0; i < m_locationInfo.size(); i++ )
    {
      PackageLocationInfo aLocationInfo = (PackageLocationInfo)m_locationInfo.get( i );
      if( aLocationInfo == null )
      {
        throwRuntimeException( "Location information not available for array ["
                               + getKey() + "]!" );
      }

      // add array name
      arrayName =
        arrayName + ( ( i == 0 ) ? "" : ", " )
                  + UIESS.convertToUserFriendlyArrayName( getID(), aLocationInfo, pkg, locale );
    }

    DMDefaultLogger.logExit( this, methodName );
    return( arrayName );
  }

  /**
   * Indicates whether this volume space is part of the given rank
   * @param rankID the rank ID to search for
   * @return boolean true if search succeeded, false otherwise
   */
  public boolean hasRankID( String rankID )
  {
    // A null rankID is rejected rather than searched for. Matching uses String.equals, so case and
    // spacing must agree exactly.
    if( rankID == null )
      throw new NullPointerException( "Argument [String rankID] is null!" );

    return( m_rankIDs.contains( rankID ) );
  }

  /**
   * Processes the given packages data and updates the volume space location information.
   * @param pkgsAttributes a Hashtable containing the packages keys and attributes to process
   * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  public void refreshLocationInformation( Hashtable pkgsAttributes )
    throws DMConsoleException
  {
    // The list is replaced before the loop, so a failure part way through leaves only the packages
    // processed so far. Entries follow the order of m_pkgsKeys. A key absent from pkgsAttributes
    // yields null, and the Location lookup then throws NullPointerException.
    String methodName = "refreshLocationInformation( Hashtable )";

    DMDefaultLogger.logEntry( this, methodName );

    // initialize location information array
    m_locationInfo = new ArrayList();

    // get location of each package
    for( int i = 0; i < m_pkgsKeys.length; i++ )
    {
      // retrieve current packagekey's attributes
      Hashtable pkgAttributes = (Hashtable)pkgsAttributes.get( m_pkgsKeys[i] );

      // retrieve physical package attribute Location information
      String location = (String)pkgAttributes.get( UIESSArray.PACKAGE_LOCATION_KEY );
      if( location == null )
      {
        throwRuntimeException( "Cannot find Location attribute of PhysicalPackage" );
      }

      // parse physical package location information
      PackageLocationInfo locationInfo = parseLocation( location );
      if( locationInfo == null )
      {
        throwRuntimeException( "Cannot parse Location attribute of PhysicalPackage" );
      }

      // add packagekey's location information to array
      m_locationInfo.add( locationInfo );
    }

    DMDefaultLogger.logExit( this, methodName );
  }

  /**
   * Updates the volume space attributes
   * @exception com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  public void updateAttributes()
    throws DMConsoleException
  {
    // refreshAttributes must run before readPackagesAttributes. It re-reads m_pkgsKeys, so the
    // location lookup uses the current keys.
    String methodName = "updateAttributes(  )";

    DMDefaultLogger.logEntry( this, methodName );

    // get volume space (pool) attributes from CoServer
    HashtableResult poolAttributesResult =
      readStoragePoolAttributes();
    // get Java hashtable form of these result data
    Hashtable spAttributesMap =
      retrieveStoragePoolAttributesMap( poolAttributesResult );

    // set volume space attributes in object
    refreshAttributes( spAttributesMap );

    // request location information from CoServer
    Hashtable packageData = readPackagesAttributes();
    // update object with location information
    refreshLocationInformation( packageData );

    DMDefaultLogger.logExit( this, methodName );
  }

  /**
   * Initializes volume space object with given attributes
   * @param vsAttributes attributes Hashtable to set in object
   * @exception com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  protected void refreshAttributes( Hashtable vsAttributes ) throws DMConsoleException
  {
    String methodName = "refreshAttributes(Hashtable)";
    DMDefaultLogger.logEntry( this, methodName );

    // get Pool ID
    String poolID = (String)vsAttributes.get( "PoolID" );
    // The ID is set before the remaining checks, so if a later check fails the object is left
    // partly updated.
    if( poolID == null )
    {
      throwRuntimeException( "No [Pool ID] attribute!" );
    }
    setID( poolID );

    // get Redundancy
    String redundancyString = (String)vsAttributes.get( "Redundancy" );
    if( redundancyString == null )
    {
      throwRuntimeException( "No [Redundancy] attribute!" );
    }
    setRaidLevel( getESSDevice().translateStringRAIDLevel( redundancyString ) );

    // get raid ranks
    String ranks = (String)vsAttributes.get( UIESSArray.RANK_ID_KEY );
    if( ranks == null )
    {
      throwRuntimeException( "No [Rank ID] attribute!" );
    }
    m_rankIDs = DMUtilities.DMValuesList2ArrayList( ranks );

    // get free space
    Float fFree = (Float)vsAttributes.get( UIESSArray.FREE_KEY );
    // The value must be a Float. Any other Number type fails the cast with ClassCastException.
    if( fFree == null )
    {
      throwRuntimeException( "No [free space] attribute!" );
    }
    // Converts bytes to decimal gigabytes, the reverse of the factor in UIESS.createVolume: 5.0E11
    // gives 500.0. A float holds about 7 significant digits, so large byte counts arrive already
    // rounded.
    setAvailableSpace( fFree.floatValue() / 1E09 );

    // get pkgs keys
    m_pkgsKeys = readPackagesKeys();

    // get storageType
    String storageType = (String)vsAttributes.get( UIESSArray.STORAGE_TYPE_KEY );
    // Package keys are read from the CoServer before this check, so a missing storage type is
    // found only after that remote call.
    if( storageType == null )
    {
      throwRuntimeException( "No [storageType] attribute!" );
    }
    setStorageType( storageType );

    DMDefaultLogger.logExit( this, methodName );
  }

  /**
   * @param group the group number
   * @return cluster (as a string containing either "0" or "1") as computed thanks
   * to GroupNumber parity; null on error
   */
  private static String determineCluster( String group )
  {
    // The cluster comes from the parity of the group: even gives "0" and odd gives "1", so "4"
    // gives "0" and "7" gives "1". A group that does not parse as an int gives null.
    String methodName = "determineCluster ( String )";
    DMDefaultLogger.logEntry( UIESSArray.class, methodName );

    // try parsing groupNumber as an int
    int groupInt;
    try
    {
      groupInt = Integer.parseInt( group );
    }
    catch( NumberFormatException nfe )
    {
      DMDefaultLogger.logDebug( UIESSArray.class, methodName,
                                "WARNING group could not be parsed as an int" );
      DMDefaultLogger.logExit( UIESSArray.class, methodName );
      return( null );
    }

    String res;
    // Java's % keeps the sign, so a negative odd group gives -1 and still ends up as "1".
    if( ( groupInt % 2 ) == 0 )
    {
      res = "0";
    }
    else
    {
      res = "1";
    }

    DMDefaultLogger.logExit( UIESSArray.class, methodName );
    return( res );
  }

  /**
   * @param loc Location string
   * @return PackageLocationInfo containing the 4 location info information (group, cluster, port,
   * adapter) extracted from location; null on error
   */
  private static PackageLocationInfo parseLocation( String loc )
  {
    // Fixed layout: the location must be exactly 47 characters long. Adapter, port and group are
    // single characters at indexes 13, 28 and 46, the last one. Any other length gives null.
    String methodName = "parseLocation( String )";
    DMDefaultLogger.logEntry( UIESSArray.class, methodName );

    // verify location is not null
    if( loc == null )
    {
      DMDefaultLogger.logDebug( UIESSArray.class, methodName, "warning: location is null" );
      DMDefaultLogger.logExit( UIESSArray.class, methodName );
      return( null );
    }

    // verify location is of correct format (47 chars long string)
    if( loc.length() != 47 )
    {
      DMDefaultLogger.logDebug( UIESSArray.class, methodName,
                                "warning: location not 47 chars long.  location=[" + loc + "]" );
      DMDefaultLogger.logExit( UIESSArray.class, methodName );
      return( null );
    }

    // retrieve location information from location String
    String adapter = loc.substring( 13, 14 );
    String port = loc.substring( 28, 29 );
    // The group is a single character, so only a single digit character yields a cluster.
    String group = loc.substring( 46, 47 );

    // compute cluster
    String cluster = UIESSArray.determineCluster( group );
    if( cluster == null )
    {
      DMDefaultLogger.logDebug( UIESSArray.class, methodName,
                                "ERROR: Cannot determine cluster from location ["
                              + loc + "]" );
      DMDefaultLogger.logExit( UIESSArray.class, methodName );
      return( null );
    }

    DMDefaultLogger.logExit( UIESSArray.class, methodName );
    // The constructor takes adapter, port, group, cluster, which differs from the display order in
    // UIESS.convertToUserFriendlyArrayName.
    return( new PackageLocationInfo( adapter, port, group, cluster ) );
  }

  /**
   * Reads volume space physical location information.
   * @return packages attributes Hashtable
   * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  private Hashtable readPackagesAttributes() throws DMConsoleException
  {
    // Per-array counterpart of UIESS.readPackagesAttributes, used by updateAttributes. It asks
    // only for this array's keys.
    String methodName = "readPackagesAttributes(  )";

    DMDefaultLogger.logEntry( this, methodName );

    // get packages attributes
    String[] attributesToRequest = { "Location" };
    HashtableResult pkgsResult = null;

    try
    {
      DMDefaultLogger.logDebug( this, methodName,
                                "Call to DMStorageCatalog.getAttributesFor( "
                              + "packageKey=[" + DMUtilities.convertToString( getPkgsKeys() ) + "], attributes=["
                              + DMUtilities.convertToString( attributesToRequest ) + ")" );
      pkgsResult = getDevice().getStorageCatalog().getAttributesFor( getPkgsKeys(),
                                                                     attributesToRequest );
      DMDefaultLogger.logDebug( this, methodName,
                                "DMStorageCatalog.getAttributesFor() returned package data = " +
                                DMUtilities.objectToString( pkgsResult ) );
    }
    catch( Exception e )
    {
      DMDefaultLogger.logDebug( this, methodName, e );
      UIObject.throwDMProxyException( e );
    }

    // warnings are not treated as errors
    checkResultByError( pkgsResult, false );

    // retrieve attributes from result
    Hashtable pkgsAttributes = pkgsResult.getValue();
    if( pkgsAttributes == null )
    {
      throwRuntimeException( "Coserver returned no attributesfor physical packages!" );
    }

    // return pkgs attributes
    DMDefaultLogger.logExit( this, methodName );
    return( pkgsResult.getValue() );
  }

  /**
   * Reads volume space physical packages keys.
   * @return String[] containing the packages keys values
   * @throws com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  private String[] readPackagesKeys() throws DMConsoleException
  {
    String methodName = "readPackagesKeys()";

    DMDefaultLogger.logEntry( this, methodName );

    // get physical packages keys
    String[] result;
    StringArrayResult pkgsResult = null;
    DMDefaultLogger.logDebug( this, methodName,
                              "Call StorageController.getPhysicalPackages() with key="
                            + getKey() );
    try
    {
      pkgsResult = getDevice().getStorageController().getPhysicalPackages( getKey() );
      DMDefaultLogger.logDebug( this, methodName,
                                "StorageController.getPhysicalPackages() returned ="
                              + pkgsResult );
    }
    catch( Exception e )
    {
      DMDefaultLogger.logDebug( this, methodName, e );
      UIObject.throwDMProxyException( e );
    }
    // Warnings pass here, as in the other CoServer reads in this class.
    checkResultByError( pkgsResult, false );

    // set packages keys
    result = pkgsResult.getValue();
    if( result == null )
    {
      throwRuntimeException( "Coserver returned no packages keys!" );
    }

    // for ESS 2105, exactly one package is expected
    if( result.length != 1 )
    {
      throwRuntimeException( "Number of packages returned for volumespace ["
                           + getKey() + "] is [" + result.length
                           + "]. Expected 1 for ESS 2105!" );
    }

    DMDefaultLogger.logExit( this, methodName );
    return( result );
  }

}
