package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DateItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

/**
 * Performance Management Console Gauge List Bean
 *
 */
public class GaugeListBean extends PMPanelBean
{

	/**
	 * Constructor for class GaugeListBean
	 *
	 * @exception  com.ibm.storage.mdm.console.cmn.ConsoleException
	 */
	public GaugeListBean(Hashtable moIds, Device[] devices) throws ConsoleException
	{
		// The map is keyed by device type and holds arrays of managed object IDs; loadFromStore
		// makes one addGauges call per key. The device array is read by loadDeviceNames, so it
		// must not be null once loading starts.
		m_moIds = moIds;	// kept for later reference when loading the gauges
		m_devices = devices;
		setProxy(PMUtilities.getPMProxy());
	}

	/**
	 * Return the capabilities of this bean.  Return <code>null</code>.
	 *
	 * @return  com.ibm.ui.framework.Capabilities
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * Defines the filter criteria of the GaugeTable
	 *
	 * @param cfd    An array of column filter descriptors.
	 */
	public void setGaugeTableFilterCriteria(ColumnFilterDescriptor cfd[])
	{
		m_cfdGaugeTable = cfd;
	}

	/**
	 * Returns an array of column filter descriptors.
	 *
	 * @return com.ibm.ui.framework.ColumnFilterDescriptor[]
	 */
	public ColumnFilterDescriptor[] getGaugeTableFilterCriteria()
	{
		return m_cfdGaugeTable;
	}

	/**
	 * getGaugeTableFilteredRowCount
	 */
	public int getGaugeTableFilteredRowCount()
	{
		return 0;
	}

	/**
	 * Sets an ItemDescriptor array into a specifed row in GaugeTable
	 *
	 * @param iRowNo The 0-based row number where the ItemDescriptor array is to be placed
	 * @param id An array of ItemDescriptors.
	 * @exception com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setGaugeTableRowAt(int iRowNo, ItemDescriptor id[]) throws com.ibm.ui.framework.IllegalUserDataException
	{

		// Writes into the table that loadFromStore builds. The row index must lie within that
		// table's size, or an ArrayIndexOutOfBoundsException is thrown.
		m_idGaugeTable[iRowNo] = id;
		ConsoleLog.logEntryExit(PMPkg.LOG_ID, this, "setGaugeTableRowAt");
	}

	/**
	 * Returns an ItemDescriptor array located in a specifed row of GaugeTable.
	 *
	 * @param iRowNo    The 0-based row number where the ItemDescriptor array is to be placed
	 * @return          An array of ItemDescriptors.
	 */
	public ItemDescriptor[] getGaugeTableRowAt(int iRowNo)
	{
		return m_idGaugeTable[iRowNo];
	}

	/**
	 * Sets the number of rows in the GaugeTable.
	 *
	 * @param iRowCount    The number of rows in the GaugeTable
	 */
	public void setGaugeTableRowCount(int iRowCount)
	{
		m_rowCount = iRowCount;
	}

	/**
	 * Returns the number of rows in the GaugeTable.
	 *
	 * @return          The number of rows.
	 */
	public int getGaugeTableRowCount()
	{
		return m_rowCount;
	}

	/**
	 * Returns the row status of the GaugeTable.
	 */
	public int getGaugeTableRowStatus()
	{
		int iRowStatus = 3;
		return iRowStatus;
	}

	/**
	 * Returns the row structure of the GaugeTable.
	 *
	 * @return com.ibm.ui.framework.ColumnDescriptor[]
	 */
	public ColumnDescriptor[] getGaugeTableRowStructure()
	{
		return m_cdGaugeTableStructure;
	}

	/**
	 * Sets indices of rows to be selected in GaugeTable.
	 *
	 * @param iSelected    Indices of selected rows
	 * @exception com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setGaugeTableSelection(int[] iSelected) throws com.ibm.ui.framework.IllegalUserDataException
	{

		m_iGaugeTableSelection = iSelected;
	}

	/**
	 * Returns indices of rows selected in GaugeTable.
	 *
	 * @return    Indices of selected rows
	 */
	public int[] getGaugeTableSelection()
	{
		return m_iGaugeTableSelection;
	}

	/**
	 * Defines the sort criteria of the GaugeTable
	 *
	 * @param csd    An array of column sort descriptors.
	 */
	public void setGaugeTableSortCriteria(ColumnSortDescriptor[] csd)
	{
		m_csdGaugeTable = csd;
	}

	/**
	 * Returns an array of column sort descriptors.
	 *
	 * @return com.ibm.ui.framework.ColumnSortDescriptor[]
	 */
	public ColumnSortDescriptor[] getGaugeTableSortCriteria()
	{
		return m_csdGaugeTable;
	}

	/**
	 * Sets the hashtable of device type to list of managed object IDs.
	 *
	 * @param  Hashtable (String, String[])
	 */
	public void setMOIds(Hashtable moIds)
	{
		m_moIds = moIds;
	}

	/**
	 * Gets the hashtable of device type to list of managed object IDs.
	 *
	 * @return Hashtable (String, String[])
	 */
	public Hashtable getMOIds()
	{
		return m_moIds;
	}

	/**
	 * Sets the object count for assigning a unique identifier to ItemDescriptors.
	 *
	 * @param  iCount the new value for the attribute
	 */
	public void setObjCount(int iCount)
	{
		m_objCount = iCount;
	}

	/**
	 * Returns the object count for assigning a unique identifier to ItemDescriptors.
	 *
	 * @return objCount value of int
	 */
	public int getObjCount()
	{
		return m_objCount;
	}

	/**
	 * Sets the PSEJBProxy of class GaugeListBean
	 *
	 * @param  PSEJBProxy the new value for the attribute
	 */
	public void setProxy(PSEJBProxy proxy)
	{
		m_proxy = proxy;
	}

	/**
	 * Returns the PSEJBProxy of class GaugeListBean
	 *
	 * @return PSEJBProxy value of PSEJBProxy
	 */
	public PSEJBProxy getProxy()
	{
		return m_proxy;
	}

	/**
	 * Returns the definition of the selected gauge
	 *
	 * @return PMGaugeDefinBean
	 */
	public PMGaugeDefinBean getSelectedGaugeDefinBean()
	{
		int iRowSelected;
		PMGaugeDefinBean gauge = null;
		// Only the first selected index is used, so the selection must hold at least one entry.
		// Row i matches bean i because addGauges appends to both lists in the same order.
		iRowSelected = m_iGaugeTableSelection[0];
		gauge = (PMGaugeDefinBean) m_gaugeBeansList.get(iRowSelected);
		return gauge;
	}

	/**
	 * Returns the name of the selected gauge
	 *
	 * @return String : gauge name
	 */
	public String getSelectedGaugeName()
	{
		int iRowSelected;
		PMGaugeDefinBean gauge = null;
		// Same lookup as getSelectedGaugeDefinBean: the first selected index is used as an index
		// into the bean list.
		iRowSelected = m_iGaugeTableSelection[0];
		gauge = (PMGaugeDefinBean) m_gaugeBeansList.get(iRowSelected);
		return gauge.getGaugeName();
	}

	/**
	 * Sets the user name
	 *
	 * @param  String the new value for the attribute
	 */
	public void setUser(String user)
	{
		m_user = user;
	}

	/**
	 * Returns the user name
	 *
	 * @return String value of user name
	 */
	public String getUser()
	{
		return m_user;
	}
	
	/**
	 * add Gauges
	 * 
	 * @param type
	 *            String
	 * @param idArray
	 *            String[]
	 * @return void
	 */
	public void addGauges(String type, String[] idArray) throws PMConsoleException
	{
		String methodName = "addGauges( String ,String[] )";
		E(true, methodName);
		try
		{
		  D(methodName, "type is: " + type);
			// Five columns per row: name, description, type label, device, and last modified date.
			ItemDescriptor[] gaugeDescriptor	= new ItemDescriptor[5];
			PMGaugeDefinBean[] gaugeBeans		= null;
			gaugeBeans							= m_proxy.getGaugesForDevice(type, idArray);
			String key							= "gauges.type.";
			ResourceBundle rb				 		= new PMPkg().getBundle(Locale.getDefault());
			for(int i=0; i<gaugeBeans.length; i++)
			{
				// The bean list and the row list are appended together, so index i in each refers
				// to the same gauge.
				m_gaugeBeansList.add(gaugeBeans[i]);
				// A new array is needed for every gauge because m_gaugeList keeps the reference.
				// Reusing one array would make every row show the last gauge.
				gaugeDescriptor	= new ItemDescriptor[5]; //erase previous descriptor first
				PMGaugeDefinBean ptr	= gaugeBeans[i];
				// Each cell gets a unique name from the running counter, five per gauge. For
				// example, starting from 0, the second gauge's cells are named id5 to id9.
				gaugeDescriptor[0] = new ItemDescriptor("id"+m_objCount++, ptr.getGaugeName());
				gaugeDescriptor[1] = new ItemDescriptor("id"+m_objCount++, ptr.getGaugeDescription());
				// The label key is "gauges.type." plus the gauge type, for example
				// "gauges.type.PERF". A missing key throws MissingResourceException, which is
				// reported below as CANT_PERFORM_ACTION.
				String type2 = rb.getString(key + ptr.getGaugeType());
				gaugeDescriptor[2] = new ItemDescriptor("id"+m_objCount++, type2);

				String deviceName = null; // name that we display to the user

				// if device names were not loaded, value will be null and
				// we'll show the ID instead.
				if(m_deviceNames != null)
				{
					deviceName = (String)m_deviceNames.get(ptr.getDeviceId());
				}

				if(deviceName != null)
				{
					gaugeDescriptor[3] = new ItemDescriptor("id"+m_objCount++, deviceName);
				}
				else
				{
					// no name is known for this device ID, so the ID is displayed instead.
					gaugeDescriptor[3] = new ItemDescriptor("id"+m_objCount++, ptr.getDeviceId());
				}

			   // A gauge with no last-modified date shows the current time, so the date column
			   // always has a value.
			   Calendar modifiedDate = Calendar.getInstance();
			   if(ptr.getLastModfiedDate()==null){
			   	ConsoleLog.logDebug(PMPkg.LOG_ID, this, "addGauges", "getLastModified is NULL !!!!!");
			   	modifiedDate.setTime(new Date());
				}
				else{
					modifiedDate.setTime(ptr.getLastModfiedDate());
				}
			   ((Object[]) gaugeDescriptor)[4] = new DateItemDescriptor("id"+m_objCount++,modifiedDate);
			   m_gaugeList.add(gaugeDescriptor);
			   // The count grows by one per gauge, and loadFromStore uses it to size the table.
			   setGaugeTableRowCount(getGaugeTableRowCount() + 1);
			}
		}
		catch(SOAPException se)
		{
			D(methodName, se);
			// SOAP failures keep their own exception; any other failure is reported under the
			// CANT_PERFORM_ACTION key.
			throw new PMConsoleException(se);
		}
		catch(Exception e)
		{
			D(methodName, e);
			throw new PMConsoleException("CANT_PERFORM_ACTION", e);
		}
		E(false, methodName);
	}

 	/**
	 * Deletes the selected gauge
	 *
	 * @return void
	 */
	public void deleteGauge() throws PMConsoleException
	{
		String methodName = "deleteGauge(  )";
		E(true, methodName);
		String  name					= null;
		int index						= -1;
		String user 					= null;
		ItemDescriptor[] idArray		= null;
		try
		{
		    // Deletes on the server only. The local lists and the table keep the row until the
		    // next loadFromStore.
		    index = m_iGaugeTableSelection[0];
		    idArray = getGaugeTableRowAt(index);
			// The gauge name is taken from the title of the first column's item.
			name = idArray[0].getTitle();
			user = getUser();
			m_proxy.deleteGauge(name, user);
		}
		catch(SOAPException se)
		{
			D(methodName, se);
			throw new PMConsoleException(se);
		}
		catch(Exception e)
		{
			D(methodName, e);
			throw new PMConsoleException("CANT_PERFORM_ACTION", e);
		}
		E(false, methodName);
	}

	/**
	 * Load the data to be displayed on this panel
	 */
	public void load()
	{

	}
	/**
	 * Loads the device ID to display name pairs of the devices
	 */
	public void loadDeviceNames()
	{
		// The map is rebuilt on each call. Hashtable rejects null keys and values, so a device
		// with a null ID or display name throws NullPointerException.
		m_deviceNames = new Hashtable();

		for(int i = 0; i < m_devices.length; i++)
		{
		   Device device = m_devices[i];
				m_deviceNames.put(device.getDeviceID(), device.getDeviceDisplayName());
		}
	}


	/**
	 * Loads the data from the persistent store.
	 * @exception  com.ibm.storage.mdm.console.cmn.ConsoleException
	 */
	public void loadFromStore() throws PMConsoleException
	{
		String methodName = "loadFromStore(  )";
		E(true, methodName);
		Enumeration keys;
		String type				= null;
		String[] ids			= null;

		try
		{
		    // The count, the cell counter and both lists are reset so that a reload replaces the
		    // earlier rows rather than adding to them.
		    setGaugeTableRowCount(0);
		    setObjCount(0);
		    m_gaugeList 		= new ArrayList();
			m_gaugeBeansList	= new ArrayList();

			// Names must be loaded before addGauges runs, or the device column shows IDs instead
			// of names.
			loadDeviceNames();
		  	keys	= m_moIds.keys();
			while(keys.hasMoreElements())
			{
				type = (String)keys.nextElement();
				ids = (String[])m_moIds.get(type);
				addGauges(type, ids);
			}
			// The array is sized to the row count so toArray fills it in place. Row order follows
			// the Hashtable's key order, which is unspecified.
			m_idGaugeTable = new ItemDescriptor[getGaugeTableRowCount()][5];
			m_idGaugeTable = (ItemDescriptor[][]) m_gaugeList.toArray(m_idGaugeTable);
		}
		catch(PMConsoleException pmex)
		{
			// Rethrown unchanged so its own message key is kept.
			D(methodName, pmex);
			throw pmex;
		}
		catch(Exception e)
		{
			D(methodName, e);
			throw new PMConsoleException("CANT_PERFORM_ACTION", e);
		}
		E(false, methodName);
	}


	/**
	 * Save the data displayed on this panel to to class memory, but not to the persistent store.
	 */
	public void save()
	{}

	public void saveToStore() throws ConsoleException
	{}

	/**
	 * Returns the display name of the device with the given ID.
	 *
	 * @param deviceID the device ID
	 */
	public String getDeviceName (String deviceID)
	{
		String deviceName = "";
		// Returns null for an unknown ID, not the empty string. Requires loadDeviceNames to have
		// run first.
		deviceName = (String)m_deviceNames.get(deviceID);
		return deviceName;
	}

	/**
	 * Validate the changes made to this panel. Before the pane can be saved, the data
	 * on it must be accurate. If there is a problem with the data, throw an
	 * exception to stop processing this request.
	 *
	 * @param none
	 */
	public void verifyChanges() throws IllegalUserDataException
	{}

	private Device[]							m_devices;
	private Hashtable							m_deviceNames; // stores deviceID, deviceName pairs

	private int									m_rowCount = 0;
	private ArrayList							m_gaugeBeansList;
	private ArrayList							m_gaugeList;
	private com.ibm.ui.framework.ColumnDescriptor[]		m_cdGaugeTableStructure;
	private com.ibm.ui.framework.ColumnFilterDescriptor[]	m_cfdGaugeTable;
	private com.ibm.ui.framework.ColumnSortDescriptor[]	m_csdGaugeTable;
	private com.ibm.ui.framework.ItemDescriptor[][]			m_idGaugeTable;
	private int[]											m_iGaugeTableSelection;
	private Hashtable										m_moIds;
	private int												m_objCount = 0;
	private PSEJBProxy										m_proxy;
	private String											m_user;

}
