/*
 * Holds the Advisor authentication form: a five-column table of devices still to be validated,
 * plus user name, password, confirm password and port fields. The array constructor splits devices
 * into unvalidated ones, which drive the table, and validated ones kept aside for getAllDevices.
 * buildTable regenerates the rows from m_devices and drops duplicate IDs. addDevices,
 * removeDevice, loadFromStore and a failed getDevice lookup all call it. updateSelection copies
 * the form fields into the single selected device and its row, and saveToStore attaches stored
 * credentials and checks each unvalidated device before validating it.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorESS;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.IntegerItemDescriptor;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class AdvisorAuthenticationBean extends PMPanelBean
{

    /**
     * Separator in cell keys between the row/column prefix and the device ID; the fifth column
     * uses "." instead.
     */
    private static final String TOK = ".key:";

    /**
     * Unvalidated devices; after each buildTable the table rows mirror this list in order.
     */
    private ArrayList m_devices;
    private ArrayList m_devicesValidated;
    private String m_sConfirmPassword;
    private String m_sPassword;
    private String m_sPort;
    private String m_sUserName;

    private ColumnDescriptor[] m_cdDeviceTableStructure;
    private int[] m_iDeviceTableSelection;
    private ItemDescriptor[][] m_idDeviceTable;

    public AdvisorAuthenticationBean()
    {
    }

    /**
     * Only this constructor creates the two lists, which later methods use without null checks.
     */
    public AdvisorAuthenticationBean(AdvisorESS[] devices)
    {
        m_devices = new ArrayList();
        m_devicesValidated = new ArrayList();

        for (int i = 0; i < devices.length; i++)
        {
            if (!devices[i].isValidated())
                m_devices.add(devices[i]);
            else
                m_devicesValidated.add(devices[i]);
        }
    }

    public ArrayList getAllDevices()
    {
        ArrayList list = new ArrayList();

        // Validated devices come first in the result, followed by unvalidated ones.
        if (m_devicesValidated.size() > 0)
            list.addAll(m_devicesValidated);

        if (m_devices.size() > 0)
            list.addAll(m_devices);

        return list;
    }

    public Capabilities getCapabilities()
    {
        return null;
    }

    public void setConfirmPassword(String s) throws IllegalUserDataException
    {
        m_sConfirmPassword = s;
    }

    public String getConfirmPassword()
    {
        return m_sConfirmPassword;
    }

    /**
     * Searches only the unvalidated devices; on a miss it rebuilds the table and returns null.
     */
    public ESSDevice getDevice(String key)
    {
        for (int i = 0; i < m_devices.size(); i++)
        {
            if (key.equals(((ESSDevice) m_devices.get(i)).getDeviceID()))
                return (ESSDevice) m_devices.get(i);
        }

        buildTable();
        return null;
    }

    public void setDeviceTableRowAt(int index, ItemDescriptor[] itemDescriptorArray)
        throws IllegalUserDataException
    {
        m_idDeviceTable[index] = itemDescriptorArray;
    }

    public ItemDescriptor[] getDeviceTableRowAt(int index)
    {
        return m_idDeviceTable[index];
    }

    public int getDeviceTableRowCount()
    {
        if (m_idDeviceTable != null)
            return m_idDeviceTable.length;
        else
            return 0;
    }

    public int getDeviceTableRowStatus()
    {
        return 3;
    }

    public ColumnDescriptor[] getDeviceTableRowStructure()
    {
        return m_cdDeviceTableStructure;
    }

    public void setDeviceTableSelection(int[] intArray) throws IllegalUserDataException
    {
        m_iDeviceTableSelection = intArray;
    }

    public int[] getDeviceTableSelection()
    {
        return m_iDeviceTableSelection;
    }

    public void setPassword(String s) throws IllegalUserDataException
    {
        m_sPassword = s;
    }

    public String getPassword()
    {
        return m_sPassword;
    }

    public void setPort(String s) throws IllegalUserDataException
    {
        m_sPort = s;
    }

    public String getPort()
    {
        return m_sPort;
    }

    public ESSDevice getSelectedDevice()
    {
        // Returns null unless exactly one row is selected; the row's first cell title is then
        // looked up as a device ID.
        if ((m_iDeviceTableSelection == null) || (m_iDeviceTableSelection.length != 1))
            return null;

        ItemDescriptor[] id = getDeviceTableRowAt(m_iDeviceTableSelection[0]);
        ESSDevice essdevice = getDevice(id[0].getTitle());
        return essdevice;
    }

    public void setUserName(String s) throws IllegalUserDataException
    {
        m_sUserName = s;
    }

    public String getUserName()
    {
        return m_sUserName;
    }

    public void addDevices(ESSDevice[] ess)
    {
        // A device whose ID is already listed is dropped by buildTable, which keeps the earlier
        // entry.
        m_devices.addAll(Arrays.asList(ess));
        buildTable();
    }

    public boolean hasDevicesToValidate()
    {
        if (m_devices.size() > 0)
            return true;
        else
            return false;
    }

    public void load()
    {

    }

    public void loadFromStore() throws ConsoleException
    {
        m_cdDeviceTableStructure = new ColumnDescriptor[0];
        m_iDeviceTableSelection = new int[0];
        m_sUserName = "";
        m_sPassword = "";
        m_sConfirmPassword = "";
        m_sPort = "";
        buildTable();
    }
    
    public void removeDevice(String key)
    {
        for (int i = 0; i < m_devices.size(); i++)
        {
            if (key.equals(((ESSDevice) m_devices.get(i)).getDeviceID()))
                m_devices.remove(i);
        }

        // Rebuilding keeps row indexes aligned with m_devices after the removal.
        buildTable();
    }

    public void save()
    {
    }

    public void saveToStore() throws PMConsoleException
    {
        Collection existingCredentials = AdvisorConfiguration.getConfiguration().getCurrentDeviceCredentials();
        Iterator itr = existingCredentials.iterator();
        // Keyed by device ID; null entries are skipped, and a later entry with the same ID
        // replaces an earlier one.
        Hashtable currentCreds = new Hashtable();
        DevCredData d = null;
        while (itr.hasNext())
        {
            d = (DevCredData)itr.next();
            if (d != null)
            {
                currentCreds.put(d.getDeviceId(), d);
            }
        }
        // With no unvalidated device the save fails before any device is touched.
        if (m_devices.size() < 1)
        {
            throw new PMConsoleException("ADVISOR_ESSONEDEVICE");
        }
        for (int i = 0; i < m_devices.size(); i++)
        {
            AdvisorESS ess = (AdvisorESS) m_devices.get(i);

            d = (DevCredData)currentCreds.get(ess.getDeviceID());
            if (d != null)
            {
                // The stored credential is set before the user name and password are read, so the
                // checks below see the device after this call.
                ess.setDeviceCredential(d);
            }
            
            String id = ess.getDeviceID();
            String name = ess.getUserName();
            String pass = ess.getPassword();
            
            // A blank or whitespace-only value throws with the device ID; devices earlier in the
            // loop have already had validateCredentialData called.
            if (name == null || name.trim().length() < 1)
                throw new PMConsoleException("ADVISOR_ESS_SETUSER", id);
            
            name = name.trim();
            
            if (pass == null || pass.trim().length() < 1)
                throw new PMConsoleException("ADVISOR_ESS_SETPASS", id);
            
            pass = pass.trim();
            ess.validateCredentialData();
        }
    }

    /**
     * Expects exactly one selected row; cells 2, 3 and 4 show user name, masked password and port.
     */
    public void updateSelection()
    {
        ItemDescriptor[] id = getDeviceTableRowAt(m_iDeviceTableSelection[0]);
        ESSDevice ess = getSelectedDevice();

        ess.setUserName(getUserName());
        ess.setPassword(getPassword());
        ess.setPort(getPort());

        id[2].setTitle(ess.getUserName());
        id[3].setTitle(ess.getMaskPassword());
        id[4].setTitle(ess.getPort());
    }

    public void verifyChanges() throws IllegalUserDataException
    {
    }

    private void buildTable()
    {
        Hashtable hash = new Hashtable();

        ArrayList ids = new ArrayList();
        // Works on a copy, so m_devices is replaced only once the deduplicated list is complete.
        ArrayList devices = (ArrayList) m_devices.clone();

        int cols = 5;

        for (int i = 0; i < devices.size(); i++)
        {
            int index = 0;
            ItemDescriptor[] idDeviceTable = new ItemDescriptor[cols];

            ESSDevice device = (ESSDevice) devices.get(i);
            // The first occurrence of an ID wins; after a removal the next device reuses this row
            // number, so key prefixes stay 0 to n-1 and match the final row positions.
            if (!hash.containsKey(device.getDeviceID()))
            {
                hash.put(device.getDeviceID(), device);

                // Java evaluates the index++ target before the right side, so each key uses the
                // already incremented index: row 0 with ID "A" gets "0.1.key:A" through
                // "0.4.key:A", and the fifth cell gets "0.5.A".
                idDeviceTable[index++] = new ItemDescriptor(i + "."
                    + (index) + TOK + device.getDeviceID(), device.getDeviceID());
                idDeviceTable[index++] = new ItemDescriptor(i + "."
                    + (index) + TOK + device.getDeviceID(), device.getDeviceIP());
                idDeviceTable[index++] = new ItemDescriptor(
                    i + "." + (index) + TOK + device.getDeviceID(), device.getUserName());
                idDeviceTable[index++] = new ItemDescriptor(i + "."
                    + (index) + TOK + device.getDeviceID(), device.getMaskPassword());
                // The fifth cell starts at a fixed integer rather than a value from the device;
                // updateSelection later sets its title from the device's port.
                idDeviceTable[index++] = new IntegerItemDescriptor(i
                    + "." + (index) + "." + device.getDeviceID(), Integer.parseInt("443"));

                ids.add(idDeviceTable);
            }
            else
            {
                // duplicate device id: drop it and recheck this position
                devices.remove(i--);
            }
        }

        m_devices = (ArrayList) devices.clone();

        ItemDescriptor[][] rows = new ItemDescriptor[ids.size()][cols];
        // Rows end up in the same order as the deduplicated m_devices.
        m_idDeviceTable = (ItemDescriptor[][]) ids.toArray(rows);
    }
}
