package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;
import com.syrerio.twg.engine.TWGRemoteTaskManager;
import com.syrerio.twg.libs.LongKeyTable;
import com.syrerio.twg.libs.ServiceNode;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

/**
 * This is a bean used to provides data for a CollectorPanel. That panel
 * is used to define aspects of a set of collector tasks.
 */
public abstract class CollectorCreateBean
	implements DataBean, PMConstants
{
	/**
	 * Default duration in hours; the create constructor assigns the same value, 24, directly.
	 */
	public static final int DEFAULT_DURATION = 24;
	protected ColumnDescriptor[] m_cdDeviceTableStructure;
	
    /**
     * Constructor used when creating a collector instance.
     *
     * @param   sn              A service node used to communicate with the
     *                          service component.
     * @param   device          The device the collector is created for.
     * @param   deviceInfo      A table containing the collector's device information.
     * @param   allDeviceInfo   A table containing all collectable device information.
     */
    public CollectorCreateBean( ServiceNode sn, Device device, 
                                    String[][] deviceInfo, String[][] allDeviceInfo )
    {
        m_sn = sn;
        m_device = device;
        // filtrate devices that are not this device type
    	m_allDeviceInfo = initAllDeviceInfo( allDeviceInfo, device.getDeviceType());
        
        // m_deviceInfo must be set before initDevices, because subclasses build the device list
        // from it.
        m_deviceInfo = deviceInfo;
        m_devices = initDevices();
        initSampleFrequency( m_device );
        // This must come before initDeviceTableData, which sizes each row by the structure's
        // length. The structure needs at least two columns.
        m_cdDeviceTableStructure = m_device.getDeviceStructure();
        m_cdAddDeviceTableStructure = initAddDeviceTableStructure();
        
        m_csdDeviceTable = new ColumnSortDescriptor[0];
        initDeviceTableData();
        initAddDeviceTableData();
        
        m_dCollectorDuration = 24;
    }

    /**
     * Constructor used when modifying an existing collector.
     *
     * @param   taskInfo        The collector task information that this bean must control.
     * @param   sn              A service node used to communicate with the
     *                          service component.
     * @param   allDeviceInfo   A table containing all collectable device information.
     */
    public CollectorCreateBean( CollectorTaskInfo taskInfo, ServiceNode sn, String[][] allDeviceInfo )
    {
        m_taskInfo = taskInfo;
        m_sn = sn;  
        m_sCollectorName = taskInfo.getTaskName();
        m_sCollectorDescription = taskInfo.getDescription();
        m_sCollectorSampleFrequency = taskInfo.getSampleFrequency();
        // The cast drops fractional hours, so 2.5 becomes 2. CollectorCreateDSBean recovers the
        // minutes separately.
        m_dCollectorDuration = (int) taskInfo.getDuration();
        m_devices = taskInfo.getDevices();
        // The first device supplies the device type and sample frequencies, so the task must hold
        // at least one device.
        m_device = m_devices[0];
        // filtrate devices that are not this device type
        m_allDeviceInfo = initAllDeviceInfo( allDeviceInfo, m_devices[0].getDeviceType());
        initSampleFrequency( m_devices[0] );
        m_cdDeviceTableStructure = m_devices[0].getDeviceStructure();   
        m_cdAddDeviceTableStructure = initAddDeviceTableStructure();
        m_csdDeviceTable = new ColumnSortDescriptor[0];
        initDeviceTableData();
        initAddDeviceTableData();
        
        // The collector being modified already carries its name, so the duplicate check is
        // switched off. CollectorCreateDSBean also reads this flag to choose an update over a
        // create.
        m_validateDuplicateName = false;
    }

    /**
     * Sets a row in the add device table.
     *
     * @param   aRow    A specific row.
     * @param   values  The new value of the row.
     */
    public void setAddDeviceTableRowAt( int aRow, ItemDescriptor[] values )
        throws IllegalUserDataException
    {
        // There is no bounds check; aRow must index the current add table.
        m_idAddDeviceTable[ aRow ] = values;
    }

	/**
     * Gets the specific row of the add device table.
     *
     * @param   aRow    A specific row.
     * @return  The row's content.
     */
    public ItemDescriptor[] getAddDeviceTableRowAt( int aRow )
    {
        return m_idAddDeviceTable[ aRow ];
    }

    /**
     * Gets the row count of the add device table.
     *
     * @return  The row count of the add device table.
     */
    public int getAddDeviceTableRowCount()
    {
    	return m_idAddDeviceTable.length;
    }

    /**
     * Checks if the collector's device type is a DS device.
     *
     * @return  True if the device type is a DS device.
     */
    public boolean isDSDevice() {
    	return PMUtilities.isDSDevice(m_device.getDeviceType());
    }
    
    /**
     * Gets the row status of the add device table; it is always the same.
     *
     * @return  The row status.
     */
    public int getAddDeviceTableRowStatus()
    {
        return 3;
    }

    /**
     * Gets the structure of the add device table.
     *
     * @return  The structure of the add device table.
     */
    public ColumnDescriptor[] getAddDeviceTableRowStructure()
    {
        return m_cdAddDeviceTableStructure;
    }

    /**
     * Sets the selected rows of the add device table.
     *
     * @param   selectedAddDeviceTables The selected rows of the add device table.
     */
    public void setAddDeviceTableSelection( int[] selectedAddDeviceTables )
        throws IllegalUserDataException
    {
        m_iAddDeviceTableSelection = selectedAddDeviceTables;
    }

    /**
     * Gets the selected rows of the add device table.
     *
     * @return  The selected rows of the add device table.
     */
    public int[] getAddDeviceTableSelection()
    {
        return m_iAddDeviceTableSelection;
    }

    /**
     * Gets the capabilities of this bean; there is no capability is provided.
     */
    public Capabilities getCapabilities()
    {
        return null;
    }

    /**
     * Sets the new description of the collector.
     *
     * @param   newDescription  A new description of the collector.
     * @throws  com.ibm.ui.framework.IllegalUserDataException.
     */
    public void setCollectorDescription( String newDescription )
        throws IllegalUserDataException
    {
        // Blanks are trimmed before storing; a null argument throws.
        m_sCollectorDescription = newDescription.trim();
    }

    /**
     * Gets the description of the collector.
     *
     * @return  A description of the collector.
     */
    public String getCollectorDescription()
    {
        return m_sCollectorDescription;
    }

    /**
     * Sets the new duration of the collector.
     *
     * @param   newDuration    A new duration of the collector.(in hour)
     *
     */
    public void setCollectorDuration( int newDuration )
    {
        m_dCollectorDuration = newDuration;
        m_durationChanged = true;
    }

    /**
     * Gets the duration of the collector.
     *
     * @return  A duration of the collector.
     */
    public int getCollectorDuration()
    {
        return m_dCollectorDuration;
    }

    /**
     * Gets the duration of the collector. (override by subclass)
     * 
     * @return  A duration of the collector
     */
    protected double getTotalDuration() { return getCollectorDuration(); }

    /**
     * Sets the new name of the collector.
     *
     * @param   newName    A new name of the collector.
     *
     */
    public void setCollectorName( String newName )
    {
        // The name is trimmed, so validation and the duplicate comparison both see it without
        // leading or trailing blanks.
        m_sCollectorName = newName.trim();
    }

    /**
     * Gets the name of the collector.
     *
     * @return  A name of the collector.
     */
    public String getCollectorName()
    {
        return m_sCollectorName;
    }

    /**
     * Sets the new sample frequency of the collector.
     *
     * @param   newSampleFrequency  A new sample frequency of the collector.
     *
     * @throws  com.ibm.ui.framework.IllegalUserDataException.
     */
    public void setCollectorSampleFrequency( String newSampleFrequency )
        throws IllegalUserDataException
    {
        m_sCollectorSampleFrequency = newSampleFrequency;
    }

    /**
     * Gets the sample frequency of the collector.
     *
     * @return  A sample frequency of the collector.
     */
    public String getCollectorSampleFrequency()
    {
        return( m_sCollectorSampleFrequency );
    }

    /**
     * Gets the sample frequency list of the collector.
     *
     * @return  The sample frequency list of the collector.
     */
    public ValueDescriptor[] getCollectorSampleFrequencyList()
    {
        return m_vdCollectorSampleFrequency;
    }

    /**
     * Gets the information wrapping up all collector tasks for the panel.
     */
    public CollectorTaskInfo getCollectorTaskInfo()
    {
        // Updates the information about the collector tasks.
        m_taskInfo.setTaskName( getCollectorName() );
        // m_taskInfo must already be set, either by the modify constructor or by setTaskInfo. The
        // same object is changed in place and returned.
        m_taskInfo.setDescription( getCollectorDescription() );
        m_taskInfo.setSampleFrequency( getCollectorSampleFrequency() );
        // getTotalDuration is used so that subclasses can add a fractional part, such as minutes.
        m_taskInfo.setDuration( getTotalDuration() );
        m_taskInfo.setDevices( m_devices );
        // init runs only after every field has been updated, so it sees the new values.
        m_taskInfo.init();

        return m_taskInfo;
    }
    
    /**
     * Sets a row in the device table.
     *
     * @param   aRow    A specific row.
     * @param   values  The new value of the row.
     */
    public void setDeviceTableRowAt( int aRow, ItemDescriptor[] values )
        throws IllegalUserDataException
    {
        m_idDeviceTable[ aRow ] = values;
    }
    
    /**
     * Gets the specific row of the device table.
     *
     * @param   aRow    A specific row.
     * @return  The row's content.
     */
    public ItemDescriptor[] getDeviceTableRowAt( int aRow )
    {
        return m_idDeviceTable[ aRow ];
    }

    /**
     * Gets the row count of device table.
     *
     * @return  The row count of device table.
     */
    public int getDeviceTableRowCount()
    {
        int count = 0;
        // Returns 0 before the device table has been built.
        if( m_idDeviceTable != null )
        {
            count = m_idDeviceTable.length;
        }
        
        return count;
    }

    /**
     * Gets the row status of the device table; it is always the same.
     *
     * @return  The row status.
     */
    public int getDeviceTableRowStatus()
    {
        return 3;
    }

    /**
     * Gets the structure of device table.
     *
     * @return  The structure of device table.
     */
    public ColumnDescriptor[] getDeviceTableRowStructure()
    {
        return m_cdDeviceTableStructure;
    }

    /**
     * Sets the selected rows of device table.
     *
     * @param   selectedDeviceTables The selected rows of device table.
     */
    public void setDeviceTableSelection( int[] selectedDeviceTables )
        throws IllegalUserDataException
    {
        m_iDeviceTableSelection = selectedDeviceTables;
    }

    /**
     * Gets the selected rows of device table.
     *
     * @return  The selected rows of device table.
     */
    public int[] getDeviceTableSelection()
    {
        return m_iDeviceTableSelection;
    }

    /**
     * Sets the criteria.
     *
     * @param   criteria   The new criteria.
     */
    public void setDeviceTableSortCriteria( ColumnSortDescriptor[] criteria )
    {
        m_csdDeviceTable = criteria;
    }

    /**
     * Gets the criteria.
     *
     * @return  The criteria.
     */
    public ColumnSortDescriptor[] getDeviceTableSortCriteria()
    {
        return( m_csdDeviceTable );
    }
    
    /**
     * Sets the collector task wrapper info.
     * 
     * @param taskInfo The collector task wrapper info.
     */
    public void setTaskInfo( CollectorTaskInfo taskInfo )
    {
        m_taskInfo = taskInfo;
    }
    
    /**
     * Gets the collector task wrapper info.
     * 
     * @return The collector task wrapper info.
     */
    public CollectorTaskInfo getTaskInfo()
    {
        return m_taskInfo;
    }
    
    /**
     * Sets flag to verify duplicate collector name or not.
     * 
     * @param validateDuplicateName True, validate duplicate name;
     *      						false otherwise.
     */
    public void setValidateDuplicateName( boolean validateDuplicateName )
    {
        m_validateDuplicateName = validateDuplicateName;
    }
    
    /**
     * Queries flag to validate duplicate collector name.
     * 
     * @return True, validate duplicate name;
     *      		false otherwise.
     */
    public boolean isValidateDuplicateName()
    {
        return m_validateDuplicateName;
    }
    
    /**
     * Adds the devices selected in the add device table to the collector.
     */
    public void addDevices()
    {
         // Starts from the current devices so that new ones are appended. Selection indices refer
         // to the add table as it was last built.
         ArrayList tempDevice = new ArrayList();
         //To keep the original selected devices
         for (int i = 0; i < m_devices.length; i++)
         {
             tempDevice.add( m_devices[ i ] );
         }
    
         String deviceType = m_device.getDeviceType();
         
         //Add new selected devices into deviceTable
         for ( int i = 0; i < m_iAddDeviceTableSelection.length; i++)
         {
             int index = m_iAddDeviceTableSelection[ i ];
             boolean add = true;		
             for ( int j = 0; j < m_devices.length; j++ )
             {
             	//if the device is already in list, don't add it again
             	if (m_idAddDeviceTable[ index ][ 0 ].getTitle().equals(m_devices[j].getDeviceID()))
             	{
             		add = false;
             		break;
             	}
             }
             
             if ( add )
             {
             	 // Only ESS, SFS and SVC types create a device here; for any other type, nothing
             	 // is added.
             	 if ( deviceType.equals( "ESS" ) || deviceType.equals( "SFS" ) )
	             {
	                 tempDevice.add( new ESSDevice( m_idAddDeviceTable[ index ][ 0 ].getTitle(), 
	                                                     m_idAddDeviceTable[ index ][ 1 ].getTitle() ) );
	                                                 
	             }
	             else if ( deviceType.equals( "SVC" ) )
	             { 
	                tempDevice.add( new SVCDevice( m_idAddDeviceTable[ index ][ 0 ].getTitle(), 
	                                                     m_idAddDeviceTable[ index ][ 1 ].getTitle() ) );
	             }
             }
                 
         }
         
         m_devices = new Device[ tempDevice.size() ];
    	 m_devices = (Device[])tempDevice.toArray( new Device[0] );
    	 
         // Both tables are rebuilt, so added devices move from the add table to the device table
         // and old selection indices become stale.
         initDeviceTableData();
         initAddDeviceTableData();
    }

    /**
     * Removes the devices selected in the device table from the collector.
     */
    public void handleRemove()
    {
    	ArrayList tempDevice = new ArrayList();
    	for ( int i = 0; i < m_devices.length; i++ )
    	{
    		tempDevice.add( m_devices[ i ] );
    	}
    	
    	for (int i = 0; i < getDeviceTableSelection().length; i++ )
    	{
    		// The device table is rebuilt only after this loop, so these indices stay valid while
    		// removing.
    		int index = getDeviceTableSelection()[ i ];
    		for( int j = 0; j < m_devices.length; j++ )
    		{
    			String guiDeviceID = m_idDeviceTable[ index  ][ 0 ].getTitle();
    			String deviceID = m_devices[ j ].getDeviceID();
    			//check if their device IDs are the same or not
    			if ( guiDeviceID.equals(deviceID) )
    			{
    				tempDevice.remove( m_devices[ j ] );
    				break;
    			}
    		}	
    	}
    	
    	m_devices = new Device[ tempDevice.size() ];
    	m_devices = (Device[])tempDevice.toArray( new Device[0] );
    	
    	initDeviceTableData();
    	initAddDeviceTableData();
    	
    	//Initialize the selected devices
        setDeviceTableSelection( new int[0] );
    }

    public void load()
    {
        // Do Nothing
    }

    public void save()
    {
        // Do Nothing
    }
    
    /**
     * Validates the collector data before it is stored.
     *
     * @throws ConsoleException if there is no device or the name is invalid
     *                          or already used.
     */
    public void saveToStore()
        throws ConsoleException
    {
        // Checks run in a fixed order: no devices first, then name format, then the remote
        // duplicate lookup. The server is therefore queried only for a well-formed name.
        if( m_devices == null || m_devices.length == 0 )
        {
        	throw new ConsoleException( "NODEVICE_EXCEPTION" );
        }
        
        if( !ConsoleUtilities.validatePMName( m_sCollectorName ) )
        {
        	throw new ConsoleException( "INVALIDPMTASKNAME_EXCEPTION" );
        }
        
        if( m_validateDuplicateName && !validateTaskName() )
        {
            throw new ConsoleException( "DUPLICATETASKNAME_EXCEPTION" );
        }
        
        // A null description becomes empty, but only after every check has passed.
        if( m_sCollectorDescription == null )
        {
            m_sCollectorDescription = "";
        }
    }

    /**
     * Validate the name of a collector with the names of all other collectors
     * to ensure it is a unique name.
     */
    public boolean validateTaskName()
    {
        boolean valid = true;
        
        // Gets every task on the server, keyed by task ID.
        LongKeyTable keyTable =
            TWGRemoteTaskManager.getTasks( m_sn );
        
        // The result of this call is not used.
        TWGRemoteTaskManager.getTasks( m_sn,
        							  "com.ibm.storage.mdm.console.pm.PMConsoleExtension" );
        
        long[] keys = keyTable.GetAllKeys( );
        Object[] values = keyTable.GetAllObjects( );
        
        // Store the IDs of the collector tasks into a vector.
        Vector resultIDs =new Vector();
        String value;
        for ( int i = 0; i < values.length; i++ )
        {
            value = values[i].toString();
            // Only tasks whose string form starts with this prefix count as collectors. A
            // non-collector task may share a collector's name.
            if ( value.startsWith( "PMTask|CollectorTask|CollectorDynaTask_" ) )
            {
                resultIDs.addElement( new Long(keys[i]) );
                
            }
        }
        
        //Store the name of all tasks into an array list to validate task name.
        String name;
        ArrayList resultNames = new ArrayList();
        for ( int i = 0; i < resultIDs.size(); i++ )
        {
            // This makes one remote title lookup per collector task.
            name = TWGRemoteTaskManager.getTaskTitle( m_sn, Long.parseLong( 
                                       resultIDs.elementAt( i ).toString() )
            );
            resultNames.add( name );
            
        }
        
        //Check if the task name is unique or not
        String collectorName;
        for ( int i = 0; i < resultNames.size(); i++ )
        {
            collectorName = resultNames.get( i ).toString();
            // The comparison is exact and case-sensitive, against the already-trimmed name.
            if ( collectorName.equals( m_sCollectorName ) )
            {	
                valid = false;
                break;
            }
                
        }
        
        return valid;
    }

    /**
     * Verifies the changes to the bean iff the bean supports cancelling of
     * changes.
     *
     * @throws IllegalUserDataException if changes are erroneous.
     */
    public void verifyChanges()
        throws IllegalUserDataException
    {
        // No implementation yet. Will need to be added if this bean
        // participates in the support for changes that can be cancelled.
    }

    /**
     * Creates new collector task information from the bean's data.
     */
    protected CollectorTaskInfo initCollectorTaskInfo()
    {
        return new CollectorTaskInfo( getCollectorName( ),
                                      getCollectorDescription( ),
                                      getCollectorSampleFrequency( ),
                                      getTotalDuration(),
                                      m_devices );
    }

    /**
     * Initializes the devices (m_devices) -- responsibility of the subclasses.
     */
    abstract protected Device[] initDevices();
    
    private boolean isCollectorDevice( String deviceID )
    {
        // A null ID fails immediately instead of partway through the loop.
        if ( deviceID == null )
        {
            throw new NullPointerException ( "argument deviceID is null!" );
        }
        
        for ( int i = 0; i < m_devices.length; i++ )
        {
            if ( m_devices[i].getDeviceID().equals( deviceID ) )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Initializes the add device table data.
     */
    private void initAddDeviceTableData()
    {
        // An empty table is used when no device of this type exists; initAllDeviceInfo returns
        // null in that case.
        if ( m_allDeviceInfo == null 
          || m_allDeviceInfo.length <= 0
          || m_allDeviceInfo[0] == null )
        {
            m_idAddDeviceTable = new ItemDescriptor[0][];
            return;
        }

        ArrayList newDevices = new ArrayList();
        
        for( int i = 0; i < m_allDeviceInfo.length; i++ )
        {
            String deviceID = m_allDeviceInfo[i][0];
            String deviceIP = m_allDeviceInfo[i][1];
            
            // Devices already in the collector are left out, so this table holds only candidates.
            if ( !isCollectorDevice( deviceID ) )
            {
                // The row width comes from the first row, which initAllDeviceInfo always makes 2
                // wide: ID and IP.
                ItemDescriptor[] rowData = new ItemDescriptor[ m_allDeviceInfo[0].length ];
                rowData[0] = new ItemDescriptor( ConsoleUtilities.getName( i, 0 ), deviceID );
                rowData[1] = new ItemDescriptor( ConsoleUtilities.getName( i, 1 ), deviceIP );
                newDevices.add( rowData );
            }
        }

        m_idAddDeviceTable = new ItemDescriptor[newDevices.size()][];
        for ( int i = 0; i < newDevices.size(); i++ )
        {
            // cast to ItemDescriptor[] because 2-d arrays are array of arrays.
            m_idAddDeviceTable[i] = (ItemDescriptor[]) newDevices.get( i );
        }
    }

    /**
     * Creates the structure of the add device table.
     *
     * @return  The structure of the add device table.
     */
    private ColumnDescriptor[] initAddDeviceTableStructure()
    {
        // There are two columns, device ID and IP, both of type 0.
        ColumnDescriptor [] deviceStructure = new ColumnDescriptor [2];
        for ( int i = 0; i < deviceStructure.length; i++ )
        {
            deviceStructure[i] = new ColumnDescriptor();
            deviceStructure[i].setType( 0 );
        }

        // Column titles use the JVM default locale.
        deviceStructure[0].setTitle( new PMPkg().getString( Locale.getDefault(),
                                                            "COLLECTOR_DEVICETABLE_ID" ) );
        deviceStructure[1].setTitle( new PMPkg().getString( Locale.getDefault(),
                                                            "COLLECTOR_DEVICETABLE_IP" ) );
        
        return deviceStructure;
    }
    
    /**
     * Counts first, then copies, so the result is sized exactly. Every input row needs at least
     * three columns, with the type in column 2. For example, {A,ip1,ESS}, {B,ip2,SVC}, {C,ip3,ESS}
     * with type ESS gives {A,ip1}, {C,ip3}.
     */
    private String[][] initAllDeviceInfo( String[][] allDeviceInfo, String deviceType )
    {
    	String[][] results = null;
    	int deviceCount = 0;
    	
    	// find out the filtered row count
    	for ( int i = 0; i < allDeviceInfo.length; i++ )
    	{
    		if ( allDeviceInfo[i][2].equals( deviceType ) )
    		{
    			deviceCount++;
    		}
    	}
    	
    	if ( deviceCount > 0 )
    	{
    		// two columns: deviceID, deviceIP
    		results = new String[deviceCount][2];
    		
    		int index = 0;
    		for ( int i = 0; i < allDeviceInfo.length; i++ )
    		{
    			if ( allDeviceInfo[i][2].equals( deviceType ) )
    			{
    				results[index][0] = allDeviceInfo[i][0];
    				results[index][1] = allDeviceInfo[i][1];
    				index++;
    			}
    		}
    	}
    	
    	return results;	
    }
    
    private void initDeviceTableData()
    {  
        // m_devices and the structure must be non-null. Only columns 0 and 1 are filled; any
        // further columns stay null.
        m_idDeviceTable =
            new ItemDescriptor[ m_devices.length ][ m_cdDeviceTableStructure.length ];
        for( int i = 0; i < m_devices.length; i++ )
        {
            m_idDeviceTable[i][0] = new ItemDescriptor( ConsoleUtilities.getName( i, 0 ), 
                                                        m_devices[i].getDeviceID() );
            m_idDeviceTable[i][1] = new ItemDescriptor( ConsoleUtilities.getName( i, 1 ), 
                                                        m_devices[i].getDeviceIP() );
        }
    }

    /**
     * Initializes the sample frequency list of the collector.
     *
     * @param   device  The device providing the sample frequencies.
     */
    private void initSampleFrequency( Device device )
    {
        int[] sampleFrequency = device.getSampleFrequency();
        m_vdCollectorSampleFrequency = new ValueDescriptor[ sampleFrequency.length ];
        for( int i = 0; i < sampleFrequency.length; i++ )
        {
            // The first argument is the list index and the second is the frequency. For example,
            // {5,15} gives ("0","5") and ("1","15").
            m_vdCollectorSampleFrequency[i] = new ValueDescriptor(  new Integer( i ).toString(),
                                                                    new Integer( sampleFrequency[i] ).toString() );
        }
    }

    // instance variables. 
	protected String[][] m_deviceInfo = null;
    protected Device[] m_devices = null;
    protected int[] m_iDeviceTableSelection = null;
    protected ItemDescriptor[][] m_idDeviceTable;
    private CollectorTaskInfo m_taskInfo = null;
    private Device m_device = null;
    private ServiceNode m_sn = null;
    private String m_sCollectorDescription;
    private String m_sCollectorName = null;
    private String m_sCollectorSampleFrequency;
    private String[][] m_allDeviceInfo = null;
    private ColumnDescriptor[] m_cdAddDeviceTableStructure;
    private ColumnSortDescriptor[] m_csdDeviceTable;
    private int[] m_iAddDeviceTableSelection;
    private ItemDescriptor[][] m_idAddDeviceTable;
    private ValueDescriptor[] m_vdCollectorSampleFrequency;
    private boolean m_durationChanged = false;
    /**
     * Defaults to true, so a bean built for creation checks for duplicate names.
     */
    private boolean m_validateDuplicateName = true;
    private int m_dCollectorDuration;
}
