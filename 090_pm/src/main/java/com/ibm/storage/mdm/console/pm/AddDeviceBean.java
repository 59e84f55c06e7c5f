/*
 * Presents a caller-supplied list of ESSDevice objects as a two-column table of device ID and IP,
 * and turns the user's row selection back into the matching devices. loadFromStore builds the rows
 * and creates an empty selected list, so it must run before the row accessors, saveToStore or
 * getSelectedDevices. saveToStore maps each selected row index to its row's first-cell title and
 * collects every device whose ID equals one of those titles. getSelectedDevices then returns that
 * collection as an array.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.ArrayList;

public class AddDeviceBean extends PMPanelBean
{
    /**
     * Separator placed between the row/column prefix and the device ID in each cell key.
     */
    private static final String TOK = ".TOK:";

    /**
     * Devices offered for selection, held as the list passed in; row i of the table describes
     * element i.
     */
    private ArrayList m_devices;
    /**
     * Filled by saveToStore in m_devices order, not in selection order.
     */
    private ArrayList m_selectedDevices;

    private ColumnDescriptor[] m_cdAvailableDevicesStructure;
    private ColumnFilterDescriptor[] m_cfdAvailableDevices;
    private ColumnSortDescriptor[] m_csdAvailableDevices;
    /**
     * Row indexes into m_idAvailableDevices; saveToStore reads them, so each must be below the row
     * count from the last loadFromStore.
     */
    private int[] m_iAvailableDevicesSelection;
    private ItemDescriptor[][] m_idAvailableDevices;

    public AddDeviceBean(ArrayList devices)
    {
        m_devices = devices;
    }

    public void setAvailableDevicesFilterCriteria(ColumnFilterDescriptor[] columnFilterDescriptorArray)
    {
        m_cfdAvailableDevices = columnFilterDescriptorArray;
    }

    public ColumnFilterDescriptor[] getAvailableDevicesFilterCriteria()
    {
        return m_cfdAvailableDevices;
    }

    public int getAvailableDevicesFilteredRowCount()
    {
        return 0;
    }

    public void setAvailableDevicesRowAt(int index, ItemDescriptor[] itemDescriptorArray)
        throws IllegalUserDataException
    {
        m_idAvailableDevices[index] = itemDescriptorArray;
    }

    public ItemDescriptor[] getAvailableDevicesRowAt(int index)
    {
        return m_idAvailableDevices[index];
    }

    public int getAvailableDevicesRowCount()
    {
        return m_idAvailableDevices.length;
    }

    public int getAvailableDevicesRowStatus()
    {
        return 3;
    }

    public ColumnDescriptor[] getAvailableDevicesRowStructure()
    {
        return m_cdAvailableDevicesStructure;
    }

    public void setAvailableDevicesSelection(int[] intArray) throws IllegalUserDataException
    {
        m_iAvailableDevicesSelection = intArray;
    }

    public int[] getAvailableDevicesSelection()
    {
        return m_iAvailableDevicesSelection;
    }

    public void setAvailableDevicesSortCriteria(ColumnSortDescriptor[] columnSortDescriptorArray)
    {
        m_csdAvailableDevices = columnSortDescriptorArray;
    }

    public ColumnSortDescriptor[] getAvailableDevicesSortCriteria()
    {
        return m_csdAvailableDevices;
    }

    public Capabilities getCapabilities()
    {
        return null;
    }

    public ESSDevice[] getSelectedDevices()
    {
        return (ESSDevice[]) m_selectedDevices.toArray(new ESSDevice[0]);
    }

    public void load()
    {
    }

    public void loadFromStore() throws ConsoleException
    {
        m_idAvailableDevices = new ItemDescriptor[m_devices.size()][];
        m_selectedDevices = new ArrayList();

        for (int i = 0; i < m_devices.size(); i++)
        {
            ESSDevice ess = (ESSDevice) m_devices.get(i);

            m_idAvailableDevices[i] = new ItemDescriptor[2];
            // Keys combine row, column and device ID: for row 2 and device ID "X" the cells get
            // "2.0.TOK:X" and "2.1.TOK:X"; the first cell holds the ID itself, which saveToStore
            // reads back with getTitle.
            m_idAvailableDevices[i][0] = new ItemDescriptor(i + ".0" + TOK + ess.getDeviceID(), ess.getDeviceID());
            m_idAvailableDevices[i][1] = new ItemDescriptor(i + ".1" + TOK + ess.getDeviceID(), ess.getDeviceIP());
        }
    }

    public void save()
    {
    }

    public void saveToStore() throws ConsoleException
    {
        ArrayList l = new ArrayList();

        // An empty or unset selection leaves m_selectedDevices as loadFromStore created it, empty.
        if (m_iAvailableDevicesSelection == null || m_iAvailableDevicesSelection.length <= 0)
            return;

        for (int i = 0; i < m_iAvailableDevicesSelection.length; i++)
        {
            ItemDescriptor[] items = m_idAvailableDevices[m_iAvailableDevicesSelection[i]];
            l.add(items[0].getTitle());
        }

        for (int i = 0; i < m_devices.size(); i++)
        {
            ESSDevice ess = (ESSDevice) m_devices.get(i);

            // Each device is compared with every collected ID, so a row index that appears twice
            // in the selection adds its device twice.
            for (int j = 0; j < l.size(); j++)
            {
                if (ess.getDeviceID().equals(l.get(j)))
                    m_selectedDevices.add(ess);
            }
        }
    }

    public void verifyChanges() throws IllegalUserDataException
    {
    }
}
