package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class is the underlying data model for the device username / password entry.
 *
 */
public class DataCollectionAuthenticationBean
	extends PMPanelBean
{
	/**
	 * Separates the row and column prefix from the device ID in each cell key. For row 0 and
	 * device "D1" the keys are "0.1.key:D1" through "0.4.key:D1".
	 */
	private static final String TOK = ".key:";

	/**
	 * Devices still awaiting credentials; only these are shown in the table, searched and saved.
	 * Both lists are created only by the array constructor, so they are null after the default
	 * one.
	 */
	private ArrayList m_devices;
	private ArrayList m_devicesValidated;
	private ColumnDescriptor[] m_cdDeviceTableStructure;
	private int[] m_iDeviceTableSelection;
	private String m_sConfirmPassword;
	private ItemDescriptor[][] m_idDeviceTable;
	private String m_sPassword;
	private String m_sPort;
	private String m_sUserName;

	/**
	 * Default DataCollectionAuthenticationBean constructor.
	 */
	public DataCollectionAuthenticationBean()
	{
		super();
	}
  	
	/**
	 * DataCollectionAuthenticationBean constructor initialized with list of devices.
	 * 
	 * @param devArray  The acquired devices.
	 */
	public DataCollectionAuthenticationBean(ESSDevice[] devArray)
	{
		super();

		m_devices = new ArrayList();
		m_devicesValidated = new ArrayList();
		// Devices already validated go to the second list and never appear in the table.
		for(int x = 0; x < devArray.length; x++) {
			if(devArray[x].isValidated() == false)
			  m_devices.add(devArray[x]);
			else
			  m_devicesValidated.add(devArray[x]);
		}
	}
  
	/**
	 * Get an ArrayList of ALL acquired devices, whether or not credentials have
	 * been supplied.
	 * 
	 * @return an ArrayList of both supplied and unsupplied devices
	 */
	public ArrayList getAllDevices() {
	  // Validated devices come first, then pending ones.
	  ArrayList devs = new ArrayList();
	  if(m_devicesValidated.size() > 0)
		devs.addAll(m_devicesValidated);
	  if(m_devices.size() > 0)
		devs.addAll(m_devices);
	  return devs;
	
	}
	
	/**
	 * returns the capabilities of the DataCollectionBean.
	 * 
	 * @return the capabilities of the DataCollectionBean, null.
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}


	public void setConfirmPassword(String confirmPassword)
		throws IllegalUserDataException
	{
		m_sConfirmPassword = confirmPassword;
	}

	/**
	 * returns the confirmed password.
	 * 
	 * @return the confirmed password.
	 */
	public String getConfirmPassword()
	{
		return m_sConfirmPassword;
	}
	
	/**
	 * Returns a device from the array list
	 * @param id device id
	 * @return the matching ESSDevice, or null if the device is not found
	 */
	public ESSDevice getDevice( String id  ) {
		// Searches only the pending devices, and id must not be null. A miss rebuilds the table
		// before returning null.
		for(int x = 0; x < m_devices.size(); x++) {
			if(id.equals(((ESSDevice)m_devices.get(x)).getDeviceID())) {
				return (ESSDevice)m_devices.get(x);
			}
		}
		buildTable();
		return null;
	}
	
	
	/**
	 * sets a row of the device table.
	 * 
	 * @param row the row index.
	 * @param item the row items.
	 * @exception IllegalUserDataException If the data set is illegal. 
	 */
	public void setDeviceTableRowAt(int row, ItemDescriptor[] item)
		throws IllegalUserDataException {
		m_idDeviceTable[row] = item;
	}

	/**
	 * returns the items of a table row.
	 * 
	 * @param row the selected row.
	 * @return the selected table row.
	 */
	public ItemDescriptor[] getDeviceTableRowAt(int row) {
		return m_idDeviceTable[row];
	}

	/** 
	 * Gets the number of rows in the device table
	 * 
	 * @return the number of rows in the device table
	 */
	public int getDeviceTableRowCount() {
		if(m_idDeviceTable != null) {
			return m_idDeviceTable.length;
		} else {
			return 0;
		}
	}

	/** 
	 * Returns the status flag of the data table
	 * 
	 * @return the status flag of the data table
	 */
	public int getDeviceTableRowStatus() {
	    return 3;
	}
	
	/** 
	 * Returns the table mapping for the device data table
	 * @return the table mapping for the device data table.
	 */
	public ColumnDescriptor[] getDeviceTableRowStructure() {
		return m_cdDeviceTableStructure;
	}
	
	/**
	 * sets the table selection indices.
	 * 
	 * @param selection the actual selection indices.
	 * @exception IllegalUserDataException if the data set is illegal.
	 */
	public void setDeviceTableSelection(int[] selection)
		throws IllegalUserDataException
	{
		m_iDeviceTableSelection = selection;
	}

	/**
	 * returns the indices of the selected devices.
	 * 
	 * @return the indices of the selected devices.
	 */
	public int[] getDeviceTableSelection()
	{
		return m_iDeviceTableSelection;
	}
	
	/**
	 * sets the password.
	 * 
	 * @param password the password.
	 * @exception IllegalUserDataException If the data set is illegal. 
	 */
	public void setPassword(String password)
		throws IllegalUserDataException 
	{
		m_sPassword = password;
	}

	/**
	 * returns the password. 
	 * 
	 * @return the password. 
	 */
	public String getPassword()
	{
		return m_sPassword;
	}

	/**
	 * Sets the port number.
	 * 
	 * @param port the port number.
	 * @exception IllegalUserDataException If the data set is illegal 
	 */
	public void setPort(String port)
					throws IllegalUserDataException {
		m_sPort = port;
	}

	/**
	 * returns the port number.
	 * 
	 * @return the port number.
	 */
	public String getPort()
	{
		return m_sPort;
	}
		
	/**
	 * Gets the currently selected device from the device table
	 * @return the ESSDevice that is selected in the list.  If no device is 
	 * selected, or if more than one device is selected, null is returned.  Also
	 * may return null if there is a data lookup error in the device list.
	 */
	public ESSDevice getSelectedDevice() {
		ESSDevice selected = null;
		if( m_iDeviceTableSelection != null ) {
			if( m_iDeviceTableSelection.length == 1 ) {
				// Column 0 of a row holds the device ID, which maps the selected row back to its
				// device.
				ItemDescriptor[] itemDesc = getDeviceTableRowAt(m_iDeviceTableSelection[0]);
				selected = getDevice(itemDesc[0].getTitle());
			}
		}
		return selected;
	}

	/**
	 * sets the user name entered.
	 * 
	 * @param userName the specified user name.
	 * @exception IllegalUserDataException If the data set is illegal 
	 */
	public void setUserName(String userName)
					throws IllegalUserDataException
	{
		m_sUserName = userName;
	}

	/**
	 * returns the user name entered.
	 * 
	 * @return the user name entered.
	 */
	public String getUserName()
	{
		return m_sUserName;
	}
  
	/**
	 * Adds devices to the device array list
	 * @param data device to be added - all added devices must be ESSDevice subtypes
	 */
	public void addDevices(ESSDevice[] data)
	{
		// Appends without checking IDs; buildTable then keeps only the first device with each ID.
		m_devices.addAll(Arrays.asList(data));
		buildTable();
	}

	public boolean hasDevicesToValidate() {
		if (m_devices.size() > 0)
			return true;
		else
			return false;
	}
	
	public void load()
	{
	}

	/**
	 * resets the entries and rebuilds the device table.
	 * 
	 * @exception ConsoleException If the load failed.
	 */
	public void loadFromStore()
		throws ConsoleException
	{
		// reset the table state and the entered credentials
		m_cdDeviceTableStructure = new ColumnDescriptor[0];
		// An empty selection makes getSelectedDevice return null until a row is picked again.
		m_iDeviceTableSelection = new int[0];
		m_sUserName = "";
		m_sPassword = "";
		m_sConfirmPassword = "";
		m_sPort = "";
		buildTable();
	}
	
	/**
	 * removes a device from the array
	 * @param deviceKey the device to be removed
	 */
	public void removeDevice( String deviceKey ) {
		for(int x = 0; x < m_devices.size(); x++ ) {
			if(deviceKey.equals(((ESSDevice)m_devices.get(x)).getDeviceID())) {
				m_devices.remove(x);
			}
		}
		buildTable();
	}
	
	public void save()
	{
	}

	/**
	 * applies the current credentials to the devices and validates them.
	 * 
	 * @exception PMConsoleException If there is no device or a user name or password is missing.
	 */
	public void saveToStore()
		throws PMConsoleException
	{
		// Stored credentials are keyed by device ID; null entries are skipped, and a later entry
		// with the same ID replaces an earlier one.
		Collection devCreds = AdvisorConfiguration.getConfiguration().getCurrentDeviceCredentials();
		Iterator itr = devCreds.iterator();
		Hashtable allDevCreds = new Hashtable();
		DevCredData credData = null;

		while(itr.hasNext()) {
			credData = (DevCredData)itr.next();
			if(credData != null) {
				allDevCreds.put(credData.getDeviceId(), credData);
			}
		}
		
		if (m_devices.size() < 1)
			throw new PMConsoleException("ADVISOR_ESSONEDEVICE");

		for(int x = 0; x < m_devices.size(); x++) {
			ESSDevice device = (ESSDevice)m_devices.get(x);
			
      // Set Device Credentials
			credData = (DevCredData)allDevCreds.get(device.getDeviceIDForAuthentification());
			// Lookup uses getDeviceIDForAuthentification rather than getDeviceID; a device with no
			// stored entry keeps its current credentials.
			if (credData != null)
			  device.setDeviceCredential(credData);
			
			String dev = device.getDeviceID();
			String user = device.getUserName();
			String pass = device.getPassword();
			// Blank or whitespace-only values abort the save, but devices earlier in the list have
			// already run validateCredentialData.
			if (user == null || user.trim().length() < 1)
				throw new PMConsoleException("ADVISOR_ESS_SETUSER", dev);
			else
				user = user.trim();

			if (pass == null || pass.trim().length() < 1)
				throw new PMConsoleException("ADVISOR_ESS_SETPASS", dev);
			else
				pass = pass.trim();
			device.validateCredentialData();
		}
	}

	/**
	 * sets the entered user name and password on the selected device
	 * and updates its table row.
	 */
	public void updateSelection() {
		// Requires exactly one selected row: an empty selection throws here, and more than one
		// makes getSelectedDevice return null.
		int sel = m_iDeviceTableSelection[0];
		ItemDescriptor[] itemDesc = getDeviceTableRowAt(sel);
		ESSDevice device = getSelectedDevice();
		device.setUserName(getUserName());
		device.setPassword(getPassword());
		// Slots 2 and 3 hold the user name and masked password; the row is patched in place
		// without a rebuild.
		itemDesc[2].setTitle(device.getUserName());
		itemDesc[3].setTitle(device.getMaskPassword());
	}

	/**
	 * verifies the DataCollectionAuthenticationBean.
	 * 
	 * @exception IllegalUserDataException If the verification failed - the data set is illegal. 
	 */
	public void verifyChanges()
		throws IllegalUserDataException
	{
	}

	/**
	 * Update the device table - prevent the devices from being displayed 
	 * more than once
	 */
	private void buildTable() {
		// Keeps the first device for each ID and replaces m_devices with the de-duplicated list,
		// so table row x always matches m_devices index x.
		Hashtable activeHash = new Hashtable();
		ArrayList newdevices = new ArrayList(); 
		ArrayList tempdevices = (ArrayList)m_devices.clone();
		int columns = 4;
		for(int x = 0; x < tempdevices.size(); x++ ) {
			int columnIndex = 0;
			ItemDescriptor[] idDeviceTable = new ItemDescriptor[columns];

			ESSDevice device = (ESSDevice)tempdevices.get(x);
			if(activeHash.containsKey(device.getDeviceID()) == false) {
				activeHash.put(device.getDeviceID(), device);
				idDeviceTable[columnIndex++] = new ItemDescriptor(x+"."+columnIndex+TOK+device.getDeviceID(),device.getDeviceID());
				idDeviceTable[columnIndex++] = new ItemDescriptor(x+"."+columnIndex+TOK+device.getDeviceID(), device.getDeviceIP());
				idDeviceTable[columnIndex++] = new ItemDescriptor(x+"."+columnIndex+TOK+device.getDeviceID(),device.getUserName());
				idDeviceTable[columnIndex++] = new ItemDescriptor(x+"."+columnIndex+TOK+device.getDeviceID(),device.getMaskPassword());
				newdevices.add(idDeviceTable);
			} else {
				// Step back so the element shifted into slot x is checked next.
				tempdevices.remove(x--);
			}
		}
		m_devices = (ArrayList)tempdevices.clone();
		// The inner arrays allocated here are replaced by the collected rows; with no devices the
		// table is empty, not null.
		ItemDescriptor[][] stringArrayArray = new ItemDescriptor[newdevices.size()][columns];
		m_idDeviceTable = (ItemDescriptor[][]) newdevices.toArray(stringArrayArray);
	}
}
