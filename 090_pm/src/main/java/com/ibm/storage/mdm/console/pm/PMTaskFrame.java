package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.console.dm.DmTask;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorESS;
import com.syrerio.twg.engine.TWGGetAllAttributesCommand;
import com.syrerio.twg.engine.TWGManagedObjectEnumCommand;
import com.syrerio.twg.engine.TWGTaskActivator;
import com.syrerio.twg.libs.IntValueSet;
import com.syrerio.twg.libs.LongValueSet;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;
import com.syrerio.twg.libs.TWGString;
import com.syrerio.twg.log.TWGRas;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * <code>PMTaskFrame</code> is a base task frame that reads the attributes of
 * <i>Device Manager</i> managed objects.
 */
public abstract class PMTaskFrame extends DmTask implements PMConstants
{
	/**
	 * Create a <i>Device Manager</i> frame with no status message panel
	 */
	public PMTaskFrame()
	{
		this( false );
	}

	/**
	 * Create a <i>Device Manager</i> frame with or without status message panel
	 */
	public PMTaskFrame( boolean createStatusPanel )
	{
		super( createStatusPanel );

		String signature = "PMTaskFrame (boolean createStatusPanel)";
		ConsoleLog.logEntryExit( PMPkg.LOG_ID, this, signature );
	} // end PMTaskFrame( boolean )

	/**
	 * <p>
	 * Return configuration information for all supported subsystems on all
	 * <i>Device Managers</i> in a String[][]. The device's ID is stored at
	 * [x][0], its IP address at [x][1] and its device type at [x][2].
	 * </p>
	 */
	public String[][] getAllDeviceInfo()
	{
		String methodName = "getAllDeviceInfo()";
		ConsoleLog.logEntryExit( PMPkg.LOG_ID, this, methodName );
		// Uses the list cached by init(), without a new query.
		return getDeviceInfo( m_allAttributes );
	} // end getAllDeviceInfo

	/**
	 * <p>
	 * Query and return configuration information for all supported subsystems
	 * on all <i>Device Managers</i> in a String[][]. The device's ID is stored
	 * at [x][0], its IP address at [x][1] and its device type at [x][2].
	 * </p>
	 */
	public String[][] getAllDeviceInformation()
	{
		String methodName = "getAllDeviceInformation()";
		ConsoleLog.logEntryExit( PMPkg.LOG_ID, this, methodName );
		// Queries every MO again on each call, unlike getAllDeviceInfo().
		return getDeviceInfo( getAllMOAttributes( DM_MO ) );
	} // end getAllDeviceInformation

	/**
	 * Return all known <i>Devices</i> on all <i>Device Managers</i> to which
	 * this client can access. Will return null if communication with Director
	 * fails.
	 */
	public Device[] getAllDevices()
	{
		String methodName = "getAllDevices()";
		ConsoleLog.logEntryExit( PMPkg.LOG_ID, this, methodName );
		// Each call repeats the enumeration and the per-MO queries.
		return create( getAllMOAttributes( DM_MO ) );
	} // end getAllDevices

	/**
	 * Returns all <i>ESS</i> devices to which this client can access; the
	 * array is empty if no such device exists.
	 */
	public AdvisorESS[] getAllDevicesForAdvisor()
	{
		String methodName = "getAllDevicesForAdvisor()";

		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		Device[] devices = getAllDevices();
		ArrayList essDevices = new ArrayList();
		for ( int i = 0; devices != null && i < devices.length; i++ )
		{
			if ( PMUtilities.isESSDevice( devices[i].getDeviceType() ) )
			{
				essDevices.add( new AdvisorESS( devices[i] ) );
			}
		}

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		// Passing a typed empty array makes toArray return an AdvisorESS[], so the cast holds.
		return (AdvisorESS[]) essDevices.toArray( new AdvisorESS[0] );
	} // end getAllDevicesForAdvisor

	/**
	 * Return the attributes of all MOs of the given type whose device type is
	 * ESS, SVC, SFS, DS6000 or DS8000 in an ArrayList.
	 * 
	 * @param className
	 *            the MO type
	 */
	public ArrayList getAllMOAttributes( String className )
	{
		final String methodName = "getAllMOAttributes(String className)";
		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		ArrayList retVal = new ArrayList();
		TWGManagedObjectEnumCommand cmdget = new TWGManagedObjectEnumCommand(
				className );

		try
		{
			getTaskFrameServiceNode().SendCommand( cmdget );
			if ( cmdget.ReturnCode() == 0L )
			{
				IntValueSet moids = cmdget.getObjectIDs();
				for ( int i = 0; i < moids.Length(); i++ )
				{
					// Keep only the supported device types
					int moid = moids.GetValue( i );
					// Widens the int id to long because getMOAttributes takes a long. The sign is
					// kept.
					long longMoid = new Integer( moid ).longValue();
					Hashtable attr = getMOAttributes( longMoid );
					TWGString productID = (TWGString) attr.get( "MDM.DMType" );
					String deviceType = PMUtilities
							.getDeviceTypeFromProductId( productID );
					if ( deviceType.equals( "ESS" )
							|| deviceType.equals( "SVC" ) || deviceType
									.equals( "SFS" )
							|| deviceType.equals( "DS6000" )
							|| deviceType.equals( "DS8000" ) )
						retVal.add( getMOAttributes( longMoid ) );
				} // end for( int i = 0; i < moids.Length(); i++ )
			} // end if( cmdget.ReturnCode() == 0L )
		} // end try
		catch ( ServiceNodeClosedException snce )
		{
			// Every failure is logged and the MOs collected so far are still returned, so callers
			// get a partial or empty list, never null.
			TWGRas
					.error(
							562949953421312L,
							" error obtaining all DM MO attributes: ",
							snce );
		}
		catch ( ServiceNodeException sne )
		{
			TWGRas
					.error(
							562949953421312L,
							" error obtaining all DM MO attributes: ",
							sne );
		}
		catch ( InterruptedException ie )
		{
			TWGRas
					.error(
							562949953421312L,
							" error obtaining all DM MO attributes: ",
							ie );
		} // end try/catch

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		return retVal;
	} // end getAllMOAttributes

	/**
	 * <p>
	 * Obtain a selected device by its ID.
	 * </p>
	 * 
	 * @param deviceID
	 *            the device ID
	 * @return reference to the object that has that device ID, null if none is
	 *         found.
	 */
	public Device getDeviceByID( String deviceID )
	{
		String methodName = "getDeviceByID(String deviceID)";
		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		// The table is built once, from the selection at the first call. Later calls reuse it even
		// if the selection changes. If createDevices returns null the table stays empty and every
		// lookup returns null. A repeated device ID keeps the last device.
		if ( m_devices == null )
		{
			m_devices = new Hashtable();

			Device[] devices = createDevices();
			if ( devices != null )
			{
				for ( int i = 0; i < devices.length; i++ )
				{
					m_devices.put( devices[i].getDeviceID(), devices[i] );
				} // end for
			} // end if
		} // end if

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		return (Device) m_devices.get( deviceID );
	} // end getDeviceByID( String )

	/**
	 * Return configuration information for the subsystems described by the
	 * given MO attribute tables in a String[][]. The device's ID is stored at
	 * [x][0], its IP address at [x][1] and its device type at [x][2]. Rows of
	 * unsupported device types stay empty. Returns null if an MO has no product
	 * id.
	 */
	public String[][] getDeviceInfo( ArrayList MOAttributes )
	{
		String signature = "getDeviceInfo(ArrayList MOAttributes)";
		ConsoleLog.logEntry( PMPkg.LOG_ID, this, signature );

		int stringIndex = 0;
		// Rows fill from the top because stringIndex advances only for supported types, so skipped
		// tables leave null rows at the end. Example: for three tables whose middle one is
		// unsupported, rows 0 and 1 are filled and row 2 holds three nulls.
		String[][] results = new String[MOAttributes.size()][3];
		String key1, key2;

		Iterator it = MOAttributes.iterator();
		while ( it.hasNext() )
		{
			Hashtable attribs = (Hashtable) it.next();
			key1 = null;
			key2 = null;

			// first get the product id of the device
			TWGString tProductID = (TWGString) attribs.get( "MDM.DMType" );
			// A table without a product id discards the rows already filled and makes the whole
			// result null.
			if ( tProductID == null )
				return null;
			String deviceType = PMUtilities
					.getDeviceTypeFromProductId( tProductID );

			if ( deviceType.equals( "ESS" ) )
			{
				key1 = "CIM_ComputerSystem.Name";
				key2 = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4;IPAddressV4A";
				// Prefer the combined address attribute and fall back to the plain one when the MO
				// does not report it.
				if ( attribs.get( "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4;IPAddressV4A" ) == null )
				{
					key2 = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4";
				} // end if
			}
			else if ( deviceType.equals( "SVC" ) )
			{
				key1 = "CIM_Cluster.Name:ID";
				key2 = "CIM_Cluster.Name:IP";
			}
			else if ( deviceType.equals( "SFS" ) )
			{
				key1 = "STC_Cluster.ClusterId";
				key2 = "MDM.CIM_ServiceName";
			}
			else if ( deviceType.equals( "DS6000" ) )
			{
				key1 = "CIM_ComputerSystem.Name";
				key2 = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4SMC";
			}
			else if ( deviceType.equals( "DS8000" ) )
			{
				key1 = "CIM_ComputerSystem.Name";
				key2 = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4HMC";
			}

			if ( key1 != null )
			{
				// get and then process the MO's name, which is here used as ID
				String sZipCodeID = ( (attribs.get( key1 )) ).toString();

				results[stringIndex][0] = sZipCodeID;

				/*
				 * now go for the IP address. For SFS it is taken from the
				 * service name.
				 */
				if ( deviceType.equals( SFS_TYPE_KEY ) )
				{
					// the service name holding the address
					String sSerialID = (attribs.get( key2 )).toString();
					// drop the 8-character service prefix
					String sSerdev = sSerialID.substring( 8 );
					// end of the address part
					int ilen = sSerdev.indexOf( ":" );
					String sEndSerID = sSerdev.substring( 0, ilen );
					results[stringIndex][1] = sEndSerID;
				}
				else
				{
					// get the IP address; strip anything after a ';'
					String ipAdr = String.valueOf(attribs.get(key2));
					if(ipAdr.indexOf(";") != -1)
					{
					    results[stringIndex][1] = ipAdr.substring(0, ipAdr.indexOf(";"));
					}
					else
					{
					    results[stringIndex][1] = ipAdr;
					}
				}

				results[stringIndex][2] = deviceType;
				stringIndex++;

			} // end if( key1 != null )

		} // end while( it.hasNext() )

		ConsoleLog.logExit( PMPkg.LOG_ID, this, signature );

		return results;
	} // end getDeviceInfo(ArrayList)

	/**
	 * Return configuration information for the selected subsystems in a
	 * String[][]. The device's ID is stored at [x][0], its IP address at [x][1]
	 * and its device type at [x][2].
	 */
	public String[][] getDeviceInfo()
	{
		String methodName = "getDeviceInfo";
		ConsoleLog.logEntryExit( PMPkg.LOG_ID, this, methodName );
		return getDeviceInfo( m_attributes );
	} // end getDeviceInfo

	/**
	 * <p>
	 * Get the selected device type, e.g. ESS, SVC, or SFS
	 * </p>
	 * 
	 * @return the device type if all selected devices are of the same type
	 *         (DS devices count as one type); empty String otherwise
	 */
	public String getDeviceType()
	{
		String methodName = "getDeviceType";

		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		// The result is cached after the first call, including the empty string for mixed types,
		// so it reflects the selection at that time.
		if ( m_deviceType == null )
		{
			String types[] = getDeviceTypes();
			if ( types != null && types.length > 0
					&& validateDeviceType( types ) )
			{
				m_deviceType = types[0];
			}
			else
			{
				m_deviceType = "";
			}
		} // end if

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		return m_deviceType;
	} // end getDeviceType

	/**
	 * <p>
	 * Get a list of selected device types, e.g. ESS, SVC, or SFS
	 * </p>
	 * 
	 * @return an array of selected device types
	 */
	public String[] getDeviceTypes()
	{
		String methodName = "getDeviceTypes";

		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		// Loaded only when init() has not already filled it, so the selected MOs are queried once.
		if ( m_attributes == null )
			m_attributes = getSelectedMOAttributes();

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		return getDeviceTypes( m_attributes );
	} // end getDeviceTypes

	/**
	 * <p>
	 * Get all attribute values of the MO with the given moid
	 * </p>
	 * 
	 * @param moid
	 *            the object id of the MO
	 */
	public Hashtable getMOAttributes( long moid )
	{
		String methodName = "getMOAttributes(long moid)";

		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		Hashtable attribs = new Hashtable();

		TWGGetAllAttributesCommand cmdget = new TWGGetAllAttributesCommand(
				moid );

		try
		{
			getTaskFrameServiceNode().SendCommand( cmdget );
			// On a non-zero return code or an exception the table stays empty. An empty table has
			// no MDM.DMType, so create() then returns null for the whole batch.
			if ( cmdget.ReturnCode() == 0L )
			{
				int attrnum = cmdget.getNumAttribsReturned();
				for ( int i = 0; i < attrnum; i++ )
				{
					// Hashtable throws NullPointerException on a null ID or value, and a repeated
					// attribute ID keeps only the last value.
					attribs.put( cmdget.getAttributeID( i ), cmdget
							.getAttributeValue( i ) );
				} // end for( int i = 0; i < attrnum; i++ )
			} // end if( cmdget.ReturnCode() == 0L )
		} // end try

		catch ( ServiceNodeException snce )
		{
			TWGRas.error( 562949953421312L,
					" error obtaining DM MO attributes: ", snce );
		}
		catch ( InterruptedException ie )
		{
			TWGRas.error( 562949953421312L,
					" error obtaining DM MO attributes: ", ie );
		} // end try/catch

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		return attribs;
	} // end getMOAttributes( long )

	/**
	 * Return a reference to the <i>PMPkg</i> object for the PM.
	 */
	public MdmPkg getPackage()
	{
		String methodName = "getPackage";
		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		// Created on first use and then shared by later calls.
		if ( null == m_pkg )
		{
			m_pkg = new PMPkg();
		} // end if

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		return m_pkg;
	} // end getPackage

	/**
	 * Return all selected <i>Devices</i>. Returns null if communication with
	 * Director fails.
	 * 
	 * @return an array of type Device[] which is zero in length if none
	 *         selected
	 */
	public Device[] getSelectedDevices()
	{
		String methodName = "getSelectedDevices";
		ConsoleLog.logEntryExit( PMPkg.LOG_ID, this, methodName );
		// Re-queries the selected MOs on each call and does not use m_attributes.
		return createDevices();
	} // end getSelectedDevices

	/**
	 * Returns the selected <i>ESS</i> devices to which this client can access;
	 * the array is empty if no such device exists.
	 */
	public AdvisorESS[] getSelectedDevicesForAdvisor()
	{
		String methodName = "getSelectedDevicesForAdvisor";

		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		Device[] devices = createDevices();
		ArrayList essDevices = new ArrayList();

		// A null from createDevices yields an empty array here.
		if ( devices != null )
		{
			for ( int i = 0; i < devices.length; i++ )
			{
				if ( PMUtilities.isESSDevice( devices[i].getDeviceType() ) )
				{
					essDevices.add( new AdvisorESS( devices[i] ) );
				}
			}
		}
		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		// Passing a typed empty array makes toArray return an AdvisorESS[], so the cast holds.
		return (AdvisorESS[]) essDevices.toArray( new AdvisorESS[0] );
	} // end getSelectedDevicesForAdvisor

	/**
	 * Return the attributes of all selected MOs in an ArrayList
	 */
	public ArrayList getSelectedMOAttributes()
	{
		String methodName = "getSelectedMOAttributes";
		ConsoleLog.logEntryExit( PMPkg.LOG_ID, this, methodName );
		return getSelectedMOAttributes( getSelectedMOIDs() );
	} // end getSelectedMOAttributes

	/**
	 * Returns the object IDs of the user-selected <i>MO</i>s.
	 * 
	 * @see com.syrerio.twg.libs.LongValueSet
	 */
	public LongValueSet getSelectedMOIDs()
	{
		String methodName = "getSelectedMOIDs";
		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );
		TWGTaskActivator mta = getTaskActivator();
		ConsoleLog.logEntryExit( PMPkg.LOG_ID, this, methodName );
		// Returns the ids held by the task activator, and logs entry a second time rather than
		// exit.
		return mta.getMoid();
	} // end getSelectedMOIDs

	public Device[] createDevices()
	{
		String methodName = "createDevices";
		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );
		ArrayList attribs = getSelectedMOAttributes();
		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );
		return create( attribs );
	} // end createDevices

	/**
	 * If you overload this <code>init()</code> in a subclass, please be sure to
	 * include <code>super.init()</code> so that this method can pre-load its
	 * attribute fields.
	 */
	public void init()
	{
		final String methodName = "init";

		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		// This must come before getDeviceType() so that getDeviceTypes() reuses this list instead
		// of querying again.
		m_attributes = getSelectedMOAttributes();

		// determine the device type now
		getDeviceType();

		// getAllDeviceInfo() reads this list, so it needs init() to have run first.
		m_allAttributes = getAllMOAttributes( DM_MO );

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

	} // end init()

	/**
	 * Verifies that the given device types are all identical, or all DS
	 * devices if the first one is a DS device
	 */
	public boolean validateDeviceType( String types[] )
	{
		String methodName = "validateDeviceType(String[] types)";
		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		boolean isValid = true;

		// types must hold at least one entry, because the first one sets the rule for the rest.
		String type = types[0];
		// Only the first type decides whether DS models may mix. Example: {"DS6000","DS8000"} is
		// valid, while {"ESS","DS6000"} and {"DS8000","ESS"} are not.
		boolean hasDS = PMUtilities.isDSDevice( types[0] );

		for ( int i = 1; i < types.length; i++ )
		{
			if ( hasDS )
			{
				if ( !PMUtilities.isDSDevice( types[i] ) )
				{
					isValid = false;
					break;
				}
			}
			else
			{
				if ( !type.equals( types[i] ) )
				{
					isValid = false;
					break;
				}
			}
		} // end for

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		return isValid;
	} // end validateDeviceType( String[] )

	/**
	 * Logs a trace message
	 */
	protected void D( String methodName, String msg )
	{
		ConsoleLog.logDebug( PMPkg.LOG_ID, this, methodName, msg );
	} // end D( String, String )

	/**
	 * Logs a stack trace
	 */
	protected void D( String methodName, Exception e )
	{
		try
		{
			ConsoleLog.logDebug( PMPkg.LOG_ID, this, methodName, e );
		}
		catch ( Exception e2 )
		{
			// Used when logging itself throws. Only the original exception's text is printed and
			// e2 is dropped.
			System.err.println( this.getClass().getName() + "."
					+ methodName + ":" + e.toString() );
		}// end try catch
	} // end D( String, Exception )

	/**
	 * Traces method entry
	 */
	protected void Enter( String methodName )
	{
		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );
	} // end Enter( String )

	/**
	 * Traces method entry and exit
	 */
	protected void EnterExit( String methodName )
	{
		ConsoleLog.logEntryExit( PMPkg.LOG_ID, this, methodName );
	} // end EnterExit( String )

	/**
	 * Traces method exit
	 */
	protected void Exit( String methodName )
	{
		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );
	} // end Exit( String )

	/**
	 * <p>
	 * Get the device types of the given MO attribute tables, e.g. ESS, SVC,
	 * or SFS
	 * </p>
	 * 
	 * @return an array of device types, or null if an MO has no product id
	 */
	private String[] getDeviceTypes( ArrayList v )
	{
		String methodName = "getDeviceTypes( ArrayList MOAttributes )";

		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		if ( v == null )
			return null;

		String[] res = new String[v.size()];

		int i = 0;
		Iterator it = v.iterator();
		while ( it.hasNext() )
		{
			Hashtable attrs = (Hashtable) it.next();
			TWGString tProductID = (TWGString) attrs.get( "MDM.DMType" );
			if ( tProductID == null )
				return null;
			res[i++] = PMUtilities.getDeviceTypeFromProductId( tProductID );
		} // end while( it.hasNext() )

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		return res;
	} // end getDeviceTypes( ArrayList )

	/**
	 * General purpose method which accepts a LongValueSet of generic MO object
	 * IDs and completes a "get all attributes" command for each one, storing
	 * the table into an <code>ArrayList</code>
	 * 
	 * @param moidSet
	 * @see com.syrerio.twg.libs.LongValueSet
	 * @see java.util.ArrayList
	 * @see java.util.Hashtable
	 */
	private ArrayList getSelectedMOAttributes( LongValueSet moidSet )
	{
		String sMethodName = "getSelectedMOAttributes";

		ConsoleLog.logEntry( PMPkg.LOG_ID, this, sMethodName );

		ArrayList retVal = new ArrayList();

		// A null id set yields an empty list, which create() turns into an empty device array.
		for ( int i = 0; ( moidSet != null ) && ( i < moidSet.Length() ); i++ )
		{
			long moid = moidSet.GetValue( i );
			retVal.add( getMOAttributes( moid ) );
		} // end for( int i = 0; i < moidSet.Length(); i++ )

		ConsoleLog.logExit( PMPkg.LOG_ID, this, sMethodName );

		return retVal;
	} // end getSelectedMOAttributes( LongValueSet )

	/*
	 * General purpose method to take ArrayList of device attributes and create
	 * an array of Device[].
	 */
	private Device[] create( ArrayList list )
	{
		String methodName = "create(ArrayList list)";

		ConsoleLog.logEntry( PMPkg.LOG_ID, this, methodName );

		if ( list == null )
		{
			ConsoleLog.logDebug( PMPkg.LOG_ID, this, methodName,
					"Communication with Director failed" );
			return null;
		} // end if( list == null )

		ArrayList prelimArray = new ArrayList();

		// Any missing table or missing product id aborts the whole batch with null instead of
		// skipping that entry, so callers get all devices or none.
		for ( int i = 0; i < list.size(); i++ )
		{
			Hashtable attr = (Hashtable) list.get( i );
			if ( attr == null )
			{
				ConsoleLog.logDebug( PMPkg.LOG_ID, this, methodName,
						"Communication with Director failed" );
				return null;
			} // end if( attr == null )
			Device dev = null;
			TWGString twgType = (TWGString) attr.get( "MDM.DMType" );
			if ( twgType == null )
			{
				ConsoleLog.logDebug( PMPkg.LOG_ID, this, methodName,
						"Communication with Director failed. null MDM.DMType property returned" );
				return null;
			}// end if
			String type = twgType.toString();
			if ( type.compareTo( "2105" ) == 0 )
			{
				dev = new ESSDevice();
			} // end if( type.compareTo( "2105" ) == 0 )
			else if ( type.compareTo( "2145" ) == 0 )
			{
				dev = new SVCDevice();
			}// end if( type.compareTo( "2145" ) == 0 )
			else if ( type.compareTo( "1750" ) == 0 )
			{
				dev = new DS6000Device();
			}// end if
			else if ( type.compareTo( "2107" ) == 0 )
			{
				dev = new DS8000Device();
			}// end if
			else if ( type.compareTo( "4146" ) == 0 )
			{
				dev = new SFSDevice();
			}// end if
			dev.setAttributes( attr );
			prelimArray.add( dev );
		} // end for( int i = 0; i < list.size(); i++ )

		// Construct the final array
		Device retval[] = new Device[prelimArray.size()];
		for ( int i = 0; i < retval.length; i++ )
			retval[i] = (Device) prelimArray.get( i );

		ConsoleLog.logExit( PMPkg.LOG_ID, this, methodName );

		return retval;
	} // end create( ArrayList )

	/**
	 * The MO class name whose instances are enumerated for the all-devices queries.
	 */
	private static final String DM_MO = "com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory";

	// device type string of the SFS
	private static final String SFS_TYPE_KEY = "SFS";

	// hold the attributes for all supported MOs of DM_MO
	private ArrayList m_allAttributes = null;

	// hold the attributes for all selected MOs
	private ArrayList m_attributes = null;

	// the table keyed by IDs of all selected devices
	private Hashtable m_devices = null;

	// the selected device type, e.g. ESS, SVC or SFS
	private String m_deviceType = null;

} // end public abstract class PMTaskFrame
