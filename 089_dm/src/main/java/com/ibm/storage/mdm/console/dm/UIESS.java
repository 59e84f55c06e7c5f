package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.HostType;
import com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt;
import com.ibm.totalstorage.vlm.coserver.proxy.DMStorageConfiguration;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;

/**
 * UI model of one ESS storage device. The constructor loads the device's data from the CoServer,
 * so building an instance makes remote calls and can fail with DMConsoleException.
 */
public class UIESS extends UIDiskArray
{
  // Constants definitions
  public final static String ESS_DEVICE_TYPE_FOR_UI = "VOLUMES_LIST_ESS";

  /**
   * Paired by index with RAID_INT_VALUES, so RAID_NAMES[i] names RAID_INT_VALUES[i]. Keep both
   * arrays the same length and in the same order.
   */
  public final static String[] RAID_NAMES =
  {
    "raid5",
    "raid10"
  };
  /**
   * The getters return these arrays themselves, so a caller that writes into one changes it for
   * every device.
   */
  public final static int[] RAID_INT_VALUES =
  {
    4,
    6
  };

  // comparator definition
  private static ESSVolumeIDComparator m_comparator = new ESSVolumeIDComparator();

  /**
   * Constructor: creates a new UIESS object representing the storage device, and populates
   * this object with its volume spaces.
   * @param coServerSoapURL the URI of the CoServer to be contacted
   * @param key the getKey() of this storage controller in the CoServer
   * @param username CoServer connection parameter
   * @param password CoServer connection parameter
   * @param infoFlags flags of the information to load
   * @param attributes the device attributes
   * @exception com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  public UIESS( URL coServerSoapURL, String key, String username, String password, int infoFlags,
                Hashtable attributes ) throws DMConsoleException
  {
    super( coServerSoapURL, key, username, password, attributes );
    String methodName = "UIESS(coServerSoapURL, key)";

    DMDefaultLogger.logEntry( this, methodName );
    DMDefaultLogger.logDebug( this, methodName, "coServerSoapURL =[" + coServerSoapURL
          + "], key =[" + key + "],infoFlags=[" + infoFlags + "]" );
    // populate the list of UIESSArray objects
    update( infoFlags );
    DMDefaultLogger.logExit( this, methodName );
  }

  /**
   * Returns the String device type value.
   */
  public String getDeviceType()
  {
    return( "ESS" );
  }

  /**
   * Returns the localized device type name.
   */
  public String getDeviceTypeForUI( MdmPkg pkg, Locale l )
  {
    return( pkg.getString( l, ESS_DEVICE_TYPE_FOR_UI ) );
  }

  /**
   * Returns the host types supported by this device.
   * @return String[] the first client type of each host type
   * @exception com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  public String[] getHostTypes()
    throws DMConsoleException
  {
    String methodName = "getHostTypes()";

    DMDefaultLogger.logEntry( this, methodName );

    // get all host types with one query to the CoServer
    DMStorageConfiguration proxy = getStorageConfigurationProxy();
    HostTypeArrayResultExt res = null;
    String id = getKey();
    try
    {
      res = proxy.getHostTypes( id );
    }
    catch( Exception e )
    {
      UIObject.throwDMProxyException( e );
    }
    if( UIObject.isErrorResult( res ) )
    {
      throw new DMConsoleException( UIObject.getDmUICmdResult( res ) );
    }

    // add host types to result array
    ArrayList al = new ArrayList();
    // Each host type gives one entry, in the order the CoServer returned them, and duplicates are
    // kept. A host type with an empty client type array makes the index below throw
    // ArrayIndexOutOfBoundsException.
    for( int i = 0; i < res.getValue().length; i++ )
    {
      HostType h = res.getValue()[i];
      al.add( String.valueOf( h.getClientTypes()[ 0 ] ) ); // use first ClientType
    }

    DMDefaultLogger.logExit( this, methodName );
    return( (String[])( al.toArray( new String[0] ) ) );
  }

  /**
   * Returns the String attribute names to request for volume spaces.
   */
  public String[] getStoragePoolAttributesToRequest()
  {
    return( UIESSArray.ATTRIBUTES_TO_REQUEST );
  }

  /**
   * Returns the supported RAID level values.
   */
  public int[] getStorageSettingOptions()
  {
    return RAID_INT_VALUES;
  }

  /**
   * Returns the supported RAID level names.
   */
  public String[] getStorageSettingOptionsStrings()
  {
    return RAID_NAMES;
  }

  /**
   * Indicates whether this device type supports volume delete
   * @return false always
   */
  public boolean isVolumeDeletionSupported()
  {
    return false;
  }

  /**
   * Returns a comparator implementation for volume IDs
   */
  public Comparator getVolumeIDComparator()
  {
    return( m_comparator );
  }

  /**
   * Converts the internal volume spaces name to a user friendly name.
   * @throws NullPointerException when 'locInfo' is null
   */
  public static String convertToUserFriendlyArrayName( String vsName, PackageLocationInfo locInfo,
                                                       MdmPkg pkg, Locale locale )
  {
    String methodName = "convertToUserFriendlyArrayName";

    // This method is static, so there is no 'this' to log with. Log records are filed under the
    // DMUtilities class, which is cached in dmUtilitiesClass on first use.
    DMDefaultLogger.logEntry( dmUtilitiesClass == null ?
            ( dmUtilitiesClass = classForName( "com.ibm.storage.mdm.console.dm.DMUtilities" ) ) :
            dmUtilitiesClass, methodName );

    String friendlyName = null;

    // This check runs after logEntry, so a null locInfo leaves an entry record with no matching
    // exit.
    if( locInfo == null )
    {
      throw new NullPointerException( "Argument [PackageLocationInfo locInfo] is null!" );
    }

    // try to parse cluster number
    try
    {
      // determineCluster yields "0" or "1", so the cluster shown is 1 or 2: "0" becomes "1" and
      // "1" becomes "2".
      int clusterNum = Integer.parseInt( locInfo.getCluster() );
      // convert cluster number to 1 or 2
      clusterNum++;
      String cluster = String.valueOf( clusterNum );

      // The VOLUMES_ARRAY_USER_FRIENDLY_FORMAT resource fixes this order: adapter, cluster, port,
      // group. Reordering these changes every displayed name.
      String[] displayableInfo = new String[]
      {
        locInfo.getAdapter(),
        cluster,
        locInfo.getPort(),
        locInfo.getGroup()
      };
      friendlyName = pkg.getString( locale, "VOLUMES_ARRAY_USER_FRIENDLY_FORMAT", displayableInfo );
    }
    catch( NumberFormatException nfe )
    {
      DMDefaultLogger.logDebug( dmUtilitiesClass == null ?
              ( dmUtilitiesClass = classForName( "com.ibm.storage.mdm.console.dm.DMUtilities" ) ) :
              dmUtilitiesClass, methodName,
              "warning: cluster name " + locInfo.getCluster() + " could not be parsed as a number" );
      // use default name
      friendlyName = vsName;
    }

    DMDefaultLogger.logExit( dmUtilitiesClass == null ?
            ( dmUtilitiesClass = classForName( "com.ibm.storage.mdm.console.dm.DMUtilities" ) ) :
            dmUtilitiesClass, methodName );

    return( friendlyName );
  }

  /**
   * Creates a logical volume on the specified volumespace
   * @param sizeGB the size in GB of the new volume
   * @param rankResourceId the rank ID of the volumespace on which to create the volume
   * @return Volume the object representing the volume created
   * @exception com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  public UIVolume createVolume( double sizeGB, String rankResourceId )
    throws DMConsoleException
  {
    String methodName = "createVolume( double, String )";

    DMDefaultLogger.logEntry( this, methodName );

    UIVolume createdVolume = null;

    // check volume spaces info was loaded
    if( ! isVolumespacesInfoAvailable() )
      throwRuntimeException( "Volumespace information was not loaded." );
    if( m_volumespaces == null )
      throwRuntimeException( "Volumespace is [null]" );
    if( rankResourceId == null )
      throwRuntimeException( "Parameter [String rankResourceId] is invalid [null] " +
                             "in method!" );

    // get the volume space (rank) on which the volume needs to be created
    UIESSArray array = null;
    int i;
    // Linear search, where the first volume space holding the rank ID wins.
    for( i = 0; i < m_volumespaces.size(); i++ )
    {
      array = (UIESSArray)m_volumespaces.get( i );
      if( array.hasRankID( rankResourceId ) )
        break;
    }

    // i equals the size only when no volume space matched, which includes an empty list.
    if( ( i == m_volumespaces.size() ) || ( array == null ) )
    {
      throwRuntimeException( "Volumespace with rankID [" + rankResourceId + "] not found!" );
    }

    // update array with available size info before creating the volume
    array.updateSupportedVolumeSizeRange();

    // compute new volume size in bytes
    double volSize = sizeGB * 1000000000d;
    // longValue drops any fractional byte. A size above Long.MAX_VALUE becomes Long.MAX_VALUE, and
    // NaN becomes 0.
    long sizeBytes = (new Double( volSize )).longValue();

    // create volume
    createdVolume = createVolume( array, sizeBytes );

    DMDefaultLogger.logExit( this, methodName );

    return( createdVolume );
  }

  /**
   * Indicates that this device type supports multiple volume formats.
   * @return true always
   */
  public boolean supportsMultipleVolumeFormats()
  {
    return true;
  }

  /**
   * Returns the name of the managed device.
   */
  protected String getPortDeviceName()
  {
    return( getKey() );
  }

  /**
   * Returns the port device type of ESS.
   */
  protected int getPortDeviceType()
  {
    return( 1 );
  }

  /**
   * Returns the String attribute names to request for volumes.
   */
  protected String[] getVolumeAttributesToRequest()
  {
    return( UIESSVolume.getAttributesToRequest() );
  }

  /**
   * Reads the ESS volume spaces (arrays) attributes and updates the UIESSArray list,
   * containing UI volume spaces (arrays) data.
   * @exception com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  protected void updateVolumespaces()
    throws DMConsoleException
  {
    // Package locations for all volume spaces are read with one catalog call. Each array then
    // takes its own entries from the shared table, whereas UIESSArray.updateAttributes reads them
    // one array at a time.
    String methodName = "updateVolumespaces()";

    DMDefaultLogger.logEntry( this, methodName );

    // Cleared first, so that if any read below throws, m_volumespaces stays null and the loaded
    // flag is not set. The checks in createVolume then see no data.
    m_volumespaces = null;
    // When the device has no volume spaces, or none survive filtering, an empty list is stored,
    // not null.
    ArrayList volumespaces = new ArrayList();

    // get volume spaces keys for this device
    String[] vsKeys = readStoragePoolsKeys();

    // check volume spaces were found
    if( vsKeys != null && vsKeys.length > 0 )
    {
      // filter unused volume spaces
      vsKeys = filterVolumespaces( vsKeys );

      // check volume spaces exist after filtering
      if( vsKeys != null && vsKeys.length > 0 )
      {
        // get volume spaces attributes data
        Hashtable vsData = readStoragePoolsAttributes( vsKeys );

        // build volume spaces arrays list
        volumespaces = buildArraysList( vsData );

        // read location information for volume spaces:
        // read list of packages keys
        String[] pkgKeys = buildPkgKeysArray( volumespaces );
        // read packages attributes with one 'getAttributesFor' call per device
        Hashtable pkgData = readPackagesAttributes( pkgKeys );
        // process packages attributes on per-volume space basis
        for( int i = 0; i < volumespaces.size(); i++ )
        {
          // get volume space
          UIESSArray array = (UIESSArray)volumespaces.get( i );
          // update its location information
          array.refreshLocationInformation( pkgData );
        }
      }
      else // no valid volume spaces found
      {
        DMDefaultLogger.logDebug( this, methodName, "The device with key=[" + this.getKey() +
                                  "] has no valid volumespaces." );
      }
    }
    else // no volume spaces were found
    {
      DMDefaultLogger.logDebug( this, methodName, "The device with key=[" + this.getKey() +
                                "] has no volumespaces." );
    }

    // set the found volume spaces array list to m_volumespaces
    m_volumespaces = volumespaces;
    // indicate that volume spaces data is now available
    setFlags( 4 );

    DMDefaultLogger.logExit( this, methodName );
  }

  /**
   * Builds the packages keys array from volume spaces' packages keys
   * @param volumespaces list of
   *        {@link com.ibm.storage.mdm.console.dm.UIESSArray UIESSArray}
   * @return keys array
   */
  private String[] buildPkgKeysArray( ArrayList volumespaces )
  {
    // Keys are concatenated in volume space order, and duplicates are kept. Every array must
    // already hold its package keys, which refreshAttributes sets.
    if( volumespaces == null )
      throw new NullPointerException( "Argument [volumespaces] is null!" );

    ArrayList pkgsKeys = new ArrayList();

    // iterate through volume spaces and add volume spaces' packages keys to list
    for( int i = 0; i < volumespaces.size(); i++ )
    {
      UIESSArray volumespace = (UIESSArray)volumespaces.get( i );
      String[] volumespacePkgsKeys = volumespace.getPkgsKeys();
      for( int j = 0; j < volumespacePkgsKeys.length; j++ )
      {
        pkgsKeys.add( volumespacePkgsKeys[ j ] );
      }
    }

    // convert list and return
    return( (String[])pkgsKeys.toArray( new String[0] ) );
  }

  /**
   * Reads attributes of the physical packages whose keys are in the given array
   * @param pkgsKeys the physical packages keys array
   * @return Hashtable containing packages attributes
   * @exception com.ibm.storage.mdm.console.dm.DMConsoleException
   */
  private Hashtable readPackagesAttributes( String[] pkgsKeys )
    throws DMConsoleException
  {
    // Batch counterpart of UIESSArray.readPackagesAttributes. It requests only the Location
    // attribute, the one that refreshLocationInformation reads.
    String methodName = "readPackagesAttributes( String[] )";

    DMDefaultLogger.logEntry( this, methodName );

    // get packages attributes
    String[] attributesToRequest = { "Location" };
    HashtableResult pkgsResult = null;

    try
    {
      DMDefaultLogger.logDebug( this, methodName,
                                "Call to DMStorageCatalog.getAttributesFor( "
                              + "packagesKey=[" + DMUtilities.convertToString( pkgsKeys )
                              + "], attributes=[" + DMUtilities.convertToString( attributesToRequest )
                              + ")" );
      pkgsResult = getStorageCatalog().getAttributesFor( pkgsKeys, attributesToRequest );
      DMDefaultLogger.logDebug( this, methodName,
                 "DMStorageCatalog.getAttributesFor() returned packages data = " + pkgsResult );
    }
    catch( Exception e )
    {
      DMDefaultLogger.logDebug( this, methodName, e );
      UIObject.throwDMProxyException( e );
    }

    // warnings are not treated as errors
    checkResultByError( pkgsResult, false );

    DMDefaultLogger.logExit( this, methodName );
    // Maps each package key to that package's own attribute table.
    return( pkgsResult.getValue() );
  }

  /**
   * Filled lazily and used for logging from the static method above.
   */
  static Class dmUtilitiesClass;
  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, so this can be called inside expressions
   * without a throws clause.
   */
  static Class classForName( String className )
  {
    try
    {
      return Class.forName( className );
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }

}
