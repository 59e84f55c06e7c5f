package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Abstract view bean for the zone information panel. loadProxyData must run before getDevice and
 * loadInactiveZoneSets, because both read the coserver URL and user info. loadInactiveZoneSets
 * must run before loadActiveZoneSet, because it creates m_uiDMFabric. load(pkg, locale) must come
 * before any loader that builds descriptors or localized messages.
 */
public abstract class DmSpecifyZoneInformationPanelBean extends DmPanelBean {
			
	// specific console exceptions for that bean
	public static final String NO_INACTIVE_ZONE_SETS_AVAILABLE_ERROR = "NO_INACTIVE_ZONE_SETS_AVAILABLE";	
	public static final String NO_HOST_PORTS_SELECTED_ERROR = "NO_HOST_PORTS_SELECTED";
		

	//	storage device errors	
	public static final String NO_STORAGE_DEVICE_PORTS_AVAILABLE_ERROR = "NO_STORAGE_DEVICE_PORTS_AVAILABLE";
	public static final String NO_SVC_PORTS_SELECTED_ERROR = "NO_SVC_PORTS_SELECTED";
	public static final String NO_SVC_PORTS_AVAILABLE_ERROR = "NO_SVC_PORTS_AVAILABLE";
	public static final String NO_ACTIVE_ZONESET = "NO_ACTIVE_ZONESET";
	public static final String ACTIVE_ZONESET_NAME_ERROR = "ACTIVE_ZONESET_NAME_ERROR";


	// variables to hold the view data
	/** Available storage device ports */
	protected ValueDescriptor [] m_vdAvailablePortsB;  // to display values and comments
	protected ArrayList m_uiAvailablePortsB;
	
	/** Selected available storage device ports */
	protected ValueDescriptor [] m_vdAvailablePortsBSelection;	
	
	/** Selected Host Ports */
	protected ItemDescriptor [][] m_idSelectedPortsA;
	protected ArrayList m_uiSelectedPortsA ;
	protected int m_iSelectedPortsASelection[];
	protected int m_selectedPortsARowCount;
	protected ColumnDescriptor [] m_cdSelectedPortsAStructure;
	
	/** Zone name. */
	protected String m_sZoneSet;
	protected ValueDescriptor [] m_vdZoneSet;
	/** Inactive zone sets */
	protected ArrayList m_inactiveZones = null;
	
	/** Storage device type */
	protected String m_storageDeviceType;
	/** Secure coserver URL */
	protected URL m_coServerURL;
	/** Secure coserver user info */
	protected String [] m_coServerUserInfo;
	/** Active zoneset info */
	protected String m_sActiveZoneSet;
	/** Fabric bean*/
	protected UIDMFabric m_uiDMFabric;
	
	/** locale and pkg */
	protected MdmPkg m_pkg;
	protected Locale m_locale;
	/** Storage device management object key */
	protected String m_moKey = null;
	/** Device key */
	private String m_sDeviceKey;
	

	public abstract void loadFromStore() throws ConsoleException;

	public void setActiveZoneSet(	String activeZoneSet  )
	{
		m_sActiveZoneSet = activeZoneSet;
	}

	public String getActiveZoneSet()
	{
		return m_sActiveZoneSet;
	}


	public void setAvailablePortsBList( ValueDescriptor[] availablePortsBList ) throws IllegalUserDataException
	{	
		DMDefaultLogger.logDebug( this, "setAvailablePortsBList( ValueDescriptor[] items )","Other:" + availablePortsBList );	
		m_vdAvailablePortsB = availablePortsBList;
	}

	public ValueDescriptor[] getAvailablePortsBList()
	{
		return m_vdAvailablePortsB;
	}

	public void setAvailablePortsBSelection( ValueDescriptor [] selection ) throws IllegalUserDataException
	{
		m_vdAvailablePortsBSelection = selection;
	}

	public ValueDescriptor[] getAvailablePortsBSelection()
	{
		return m_vdAvailablePortsBSelection;
	}

	/* this bean provides no capabilities */
	public Capabilities getCapabilities()
	{	
		return null;
	}

	public void setDeviceKey( String key )
	{
		m_sDeviceKey = key;
	}

	public String getDeviceKey()
	{
		return m_sDeviceKey;
	}

	public void setMOKey( String moKey )
	{
		m_moKey = moKey;
	}

	public String getMOKey()
	{
		return m_moKey;
	}


	/* Sets a row of the selected host ports table */
	 public void setSelectedPortsARowAt( int rowIndex, ItemDescriptor[] rowData ) throws IllegalUserDataException
	 {		 
		 // m_idSelectedPortsA is not allocated in this class. It must already hold more than
		 // rowIndex rows, or an ArrayIndexOutOfBoundsException is thrown.
		 m_idSelectedPortsA[rowIndex] = rowData;
	 }
	 
	 public ItemDescriptor[] getSelectedPortsARowAt(int rowIndex)
	 {
		 String methodName = "getSelectedPortsARowAt( int = "+ rowIndex +" )";
		 DMDefaultLogger.logEntryExit( this, methodName );		 				 
		 return m_idSelectedPortsA[rowIndex];
	 }
 	  
	  /**
	  *  Returns the number of rows in the table.
	  *
	  *  @return Number of rows.
	  */
	 public int getSelectedPortsARowCount()
	 {
		 String methodName = "getSelectedPortsARowCount(  )";
		 DMDefaultLogger.logEntry( this, methodName );		 
		 DMDefaultLogger.logDebug( this, methodName, "m_selectedPortsARowCount="+m_selectedPortsARowCount );
		 DMDefaultLogger.logExit( this, methodName );
	     return m_selectedPortsARowCount;
	 }
	 
	   /** Returns the status of the table. */
	 public int getSelectedPortsARowStatus()
	 {
		   String methodName = "getSelectedPortsARowStatus(  )";
		   DMDefaultLogger.logEntryExit( this, methodName );
		   return 3;
	 }
			 

	 /**
	  *  Returns the structure of the table.
	  *
	  *  @return The table structure.
	  */
	 public ColumnDescriptor [] getSelectedPortsARowStructure()
	 {
		 String methodName = "getSelectedPortsARowStructure(  )";
		 DMDefaultLogger.logEntryExit( this, methodName );		 
		 return this.m_cdSelectedPortsAStructure;
	 }
	
	 /**
	  *  Sets selection for the host ports to be configured with SVC ports
	  */
	 public void setSelectedPortsASelection( int [] iSelectedPortsASelection )throws IllegalUserDataException
	 {
	  	 m_iSelectedPortsASelection = iSelectedPortsASelection;
	 }	

	 /**
	 *  Returns selection for the host ports to be configured with SVC ports
	  *
	  *  @return The selected row indexes.
	  */
	 public int [] getSelectedPortsASelection()
	 {
		 String methodName = "getSelectedPortsASelection(  )";
		 DMDefaultLogger.logEntry( this, methodName );
		 DMDefaultLogger.logDebug( this, methodName, "m_iSelectedPortsASelection="+m_iSelectedPortsASelection );
		 DMDefaultLogger.logExit( this, methodName );		
	 	 return m_iSelectedPortsASelection;
	 }
	

	/**
	 * @param storageDeviceType String
	 */
	public void setStorageDeviceType( String storageDeviceType )
	{
		m_storageDeviceType = storageDeviceType;
	}

	/**
	 * @param uiAvailablePortsB
	 */
	public void setUIAvailablePortsB( ArrayList uiAvailablePortsB )
	{
		m_uiAvailablePortsB = uiAvailablePortsB;		
	}

	public ArrayList getUIAvailablePortsB()
	{
		return m_uiAvailablePortsB;		
	}

	public void setUISelectedPortsA( ArrayList uiSelectedPortsA )
	{
		m_uiSelectedPortsA = uiSelectedPortsA;
	}

	public ArrayList getUISelectedPortsA()
	{
		return m_uiSelectedPortsA;
	}

	public ArrayList getUIZoneSetList()
	{
		return m_inactiveZones;
	}

	public void setZoneSet( String s ) throws IllegalUserDataException
	{
		m_sZoneSet = s;
	}

	public String getZoneSet()
	{
	   return this.m_sZoneSet;
	}
   
	public ValueDescriptor [] getZoneSetList()
	{
		return m_vdZoneSet;
	}
   
	 public void load()
	 {
		 // avoid array null references
		 m_iSelectedPortsASelection = new int[0]; 
	 }

	/**
	 * Stores the package and locale used for messages.
	 */
	public void load( MdmPkg pkg, Locale locale )
	{
		 // Both load variants reset the host port selection to an empty array, dropping any
		 // earlier selection.
		 m_pkg = pkg;
		 m_locale = locale; 
		 // avoid array null references
		 m_iSelectedPortsASelection = new int[0]; 
	}
      
	public void save()
	{
	}
   

	public void saveToStore() throws ConsoleException
	{
		DMDefaultLogger.logEntryExit( this, "saveToStore()" );
	}
	
	public void verifyChanges() throws IllegalUserDataException
	{
	}

	
	/**
	 * @return device for the current storage device type
	 * @throws DMConsoleException
	 */
	protected UIDevice getDevice() throws DMConsoleException
	{
		String methodName = "getDevice()";
		DMDefaultLogger.logEntry( this, methodName );
		UIDevice device = null;
		// need to initialize the device again - ESS or DS8k or SqS...
		if( m_storageDeviceType != null )
    	{
			// Device types are matched exactly and case-sensitively. DS6000 and DS8000 share
			// UISqS, which also receives the type string.
			if( m_storageDeviceType.equals( "ESS" ) )
			{
				// m_coServerUserInfo is indexed directly, so loadProxyData must have filled it
				// first.
				device = new UIESS( m_coServerURL, m_moKey, m_coServerUserInfo[0], m_coServerUserInfo[1],
						           2, null );			   
			}
			else if( m_storageDeviceType.equals( "DS6000" ) ||					   
					 m_storageDeviceType.equals( "DS8000" ) )
			{
				device = new UISqS( m_coServerURL, m_moKey, m_coServerUserInfo[0], m_coServerUserInfo[1],
						2, null, m_storageDeviceType  );			   
			}
			else if( m_storageDeviceType.equals( "FAStT" ) )
			{
				device = new UISSI( m_coServerURL, m_moKey, m_coServerUserInfo[0], m_coServerUserInfo[1],
						2, null  );			   
			}							
    	}
		// A null or unrecognized device type becomes COMMON_INTERNAL_ERROR instead of a null
		// device.
		if( device == null )
		{
			DMDefaultLogger.logDebug( this, methodName, "INTERNAL ERROR: invalid mo key ["+ m_moKey +"] or device type ["+ m_storageDeviceType +"]" );
		  	throw new DMConsoleException( "COMMON_INTERNAL_ERROR" );
		}
		DMDefaultLogger.logExit( this, methodName );		
		return device;
	}
	
	/**
	 * loads active zone set info
	 */
	protected void loadActiveZoneSet() throws DMConsoleException
	{
		String methodName = "loadActiveZoneSet(  )";
		DMDefaultLogger.logEntry( this, methodName );		
		
		// get active zonesets  
		UIZoneSet zs = m_uiDMFabric.getCurrentActiveZoneSet();
		
		// A missing active zone set, or one with a null name, is replaced by a localized message.
		// The panel then shows that message where a name would be.
		if( zs != null )
		{
			m_sActiveZoneSet = zs.getName();
			if( m_sActiveZoneSet == null )
			{
				DMDefaultLogger.logDebug( this, methodName, "INTERNAL ERROR: active zonesets exists, but it has invalid name" );
				m_sActiveZoneSet = m_pkg.getString( m_locale, ACTIVE_ZONESET_NAME_ERROR );
			}			
		}
		else
		{
		   // no active zonesets
		   m_sActiveZoneSet = m_pkg.getString( m_locale, NO_ACTIVE_ZONESET );
		}
		
		DMDefaultLogger.logExit( this, methodName );
	}
	
	
	/**
	 * loads available storage device ports B
	 */
	protected void loadAvailableDevicePorts() throws DMConsoleException
	{
		// need to initialize the device again - ESS or DS8k or SqS...
    	UIDevice uiDevice = getDevice();	
    	ArrayList storageDevicePorts = uiDevice.getPorts();
    	// A null or empty port list is an error, not an empty choice list.
    	if( storageDevicePorts  == null || storageDevicePorts.size() <= 0 )
    	{		
    		throw new DMConsoleException( NO_STORAGE_DEVICE_PORTS_AVAILABLE_ERROR );    	
    	}
    	setUIAvailablePortsB( storageDevicePorts );
    	// Objects and descriptors come from the same list. This keeps descriptor selections
    	// resolvable against getUIAvailablePortsB.
    	m_vdAvailablePortsB = DMUtilities.convertToValueDescriptor( storageDevicePorts, false, m_pkg, m_locale );
	}
	
	/**
	 * loads zone sets list
	 */
	protected void loadInactiveZoneSets( String subsystemName ) throws DMConsoleException
	{
		String methodName = "loadInactiveZoneSets(  )";
		DMDefaultLogger.logEntry( this, methodName );		
		
		
		//	get in-active zonesets	
		m_uiDMFabric = new UIDMFabric( m_coServerURL,
		 		m_coServerUserInfo[0],
		 		m_coServerUserInfo[1] );            
			 
		m_inactiveZones = m_uiDMFabric.getInactiveZoneSets( subsystemName ); 
		// With no inactive zone sets, the load fails instead of showing an empty list.
		if( m_inactiveZones == null || m_inactiveZones.size() <= 0 )
		{
			throw new DMConsoleException( NO_INACTIVE_ZONE_SETS_AVAILABLE_ERROR );
		}
		// Descriptors are built from m_inactiveZones. getUIZoneSetList returns that list, and the
		// panel resolves the selected ID against it.
		m_vdZoneSet = DMUtilities.convertToValueDescriptor( m_inactiveZones, false, m_pkg, m_locale );
		
		DMDefaultLogger.logExit( this, methodName );
	}
	
	/**
	 * loads server type and info
	 */
	protected void loadProxyData() throws ConsoleException
	{
		String methodName = "loadProxyData(  )";
		DMDefaultLogger.logEntry( this, methodName );
		
		m_coServerURL  = DMUtilities.getSecureCoserverURL();    	
		m_coServerUserInfo = DMUtilities.getUnsecureSOAPUserInfo();		
		
		DMDefaultLogger.logExit( this, methodName );
	}
}
