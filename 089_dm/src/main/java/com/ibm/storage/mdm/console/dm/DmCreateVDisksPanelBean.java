package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnFilterDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DoubleItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * This class is used to access the Create VDisks panel data and methods.
 */

public class DmCreateVDisksPanelBean extends DmPanelBean
{

    // Separator identifier used for the Itemdescriptors unique-key
    public static final String  SEPARATOR_IDENTIFIER                = "#SEPARATOR#";

    // Number of MDDisk structure columns.
    public static final int     MDISKS_TABLE_COLUMNS                = 3;

    /**
     * Table column status keys
     */
    public static final String  MDISK_TABLE_COLUMN_NAME             =
        "CREATE_VDISK_MDISKS_TABLE_NAME_COL";
    public static final String  MDISK_TABLE_COLUMN_STATUS           =
        "CREATE_VDISK_MDISKS_TABLE_STATUS_COL";
    public static final String  MDISK_TABLE_COLUMN_CAPACITY         =
        "CREATE_VDISK_MDISKS_TABLE_CAPACITY_COL";

    // Stripe Set Key
    public static final String  MDISK_GROUP                                                      = "CREATE_VDISK_MDISK_GROUP";

    // MB and GB resource key identifiers
    public static final String  MB_IDENTIFIER_FOR_UI                                             = "MB_IDENTIFIER";
    public static final String  GB_IDENTIFIER_FOR_UI                                             = "GB_IDENTIFIER";

    // A table holding the vdisk names on the target device.
    private Hashtable           m_VDiskNames;

	private Locale              m_locale;

    /**
     * The constructor for the DmCreateVDisksPanelBean class.
     * 
     * @param uisvc
     *            The target device.
     * 
     * @exception IllegalArgumentException
     *                Thrown if the provided device is null.
     */
    public DmCreateVDisksPanelBean(UISVC uisvc)
    {
        // Rejecting null here lets getSVCKey and loadFromStore dereference m_UISVC without a
        // check.
        if (uisvc == null)
        {
            throw new IllegalArgumentException("Null UISVC Object!");
        }
        m_UISVC = uisvc;
    }

    /**
     * Retrieve the capabilities for this bean.
     * 
     * @return The capabilities for this bean.
     */
    public Capabilities getCapabilities()
    {

        return null;
    }

    /**
     * Set the Capacity
     * 
     * @param sCapacity
     *            The Capacity for the VDisk.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setCapacity(String sCapacity) throws IllegalUserDataException
    {

        this.m_sCapacity = sCapacity;
    }

    /**
     * Get the Capacity
     * 
     * @return The Capacity for the VDisk.
     * 
     */
    public String getCapacity()
    {
        return m_sCapacity;
    }

    /**
     * Get the list of values for Capacity.
     * 
     * @return The list of values for Capacity.
     */
    public ValueDescriptor[] getCapacityList()
    {

        return m_vdCapacity;
    }

    /**
     * Set the control for 'format VDisk' property.
     * 
     * @param bFormatVDisk
     *            Control to format the VDisk if true, do not format it if
     *            false.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setFormatVDisk(boolean bFormatVDisk)
        throws IllegalUserDataException
    {

        this.m_bFormatVDisk = bFormatVDisk;
    }

    /**
     * Get the formatting control for 'format VDisk' property.
     * 
     * @return Control to format the VDisk if true, do not format it if false.
     */
    public boolean isFormatVDisk()
    {

        return this.m_bFormatVDisk;
    }

    /**
     * Set the list of values for hostports supported
     * 
     * @param vdHosts
     *            the hosts
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setHostPortsList(ValueDescriptor[] vdHosts)
        throws IllegalUserDataException
    {

        this.m_vdHostPorts = vdHosts;
    }

    /**
     * Get the list of values for hostports supported
     * 
     * @return The list of values for hostports supported
     */
    public ValueDescriptor[] getHostPortsList()
    {

        return this.m_vdHostPorts;
    }

    /**
     * Set the current selection of the hostports.
     * 
     * @param selHosts
     *            The current selection of the hostports.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setHostPortsSelection(ValueDescriptor[] selHosts)
        throws IllegalUserDataException
    {
        // Only the first selected value is logged, even when several hosts are selected.
        if ( selHosts != null && selHosts.length > 0 )
        {
            DMDefaultLogger.logDebug(this,
                    "setHostPortsSelection( ValueDescriptor[] selected )",
                    "Selected hosts=" + selHosts[0]);
        }
        else
        {
            DMDefaultLogger.logDebug(this,
                    "setHostPortsSelection( ValueDescriptor[] selected )",
                    "Selected hosts=null");
        }
        
        this.m_vdHostPortsSelection = selHosts;
    }

    /**
     * Get the current selection of the hostports.
     * 
     * @return The current selection of the hostports.
     */
    public ValueDescriptor[] getHostPortsSelection()
    {
        return this.m_vdHostPortsSelection;
    }

    /**
     * Set the IOGroup
     * 
     * @param sIOGroup
     *            The IO group for the VDisk.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setIOGroup(String sIOGroup) throws IllegalUserDataException
    {

        this.m_sIOGroup = sIOGroup;
    }

    /**
     * Get the IOGroup
     * 
     * @return The IOGroup for the VDisk.
     */
    public String getIOGroup()
    {
        return m_sIOGroup;
    }

    /**
     * Set the Mdisk Group
     * 
     * @param sMDiskGroup
     *            The Mdisk Group for the VDisk.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setMDiskGroup(String sMDiskGroup)
        throws IllegalUserDataException
    {

        this.m_sMDiskGroup = sMDiskGroup;
    }

    /**
     * Get the Mdisk Group
     * 
     * @return The Mdisk Group for the VDisk.
     */
    public String getMDiskGroup()
    {
        DMDefaultLogger.logDebug(this, "setMDiskGroup()", "");
        return m_sMDiskGroup;
    }

    /**
     * Get the 'filtered in' rows count for the mdisk group list associated
     * with the bean.
     * 
     * @return The number of rows that are displayed in the table with the
     *         filter criteria applied.
     */
    public int getMDiskGroupFilteredRowCount()
    {
        return 0;
    }

    /**
     * Get the list of values for Mdisk groups
     * 
     * @return The list of values for Mdisk groups
     */
    public ValueDescriptor[] getMDiskGroupList()
    {

        return m_vdMDiskGroup;
    }

    /**
     * Get the status of the MDisk Group row.
     * 
     * @return The status of the MDisk Group row.
     */
    public int getMDiskGroupRowStatus()
    {

        return 3;
    }

    /**
     * Set the filtering criteria for the managed disks.
     * 
     * @param cfdMDisks
     *            The criteria to apply for the filtering of the MDisks list.
     */
    public void setMDisksFilterCriteria(ColumnFilterDescriptor[] cfdMDisks)
    {

        this.m_cfdMDisks = cfdMDisks;
    }

    /**
     * Get the filtering criteria for the managed disks.
     * 
     * @return The criteria to apply for the filtering of the MDisks.
     */
    public ColumnFilterDescriptor[] getMDisksFilterCriteria()
    {

        return this.m_cfdMDisks;
    }

    /**
     * Get the 'filtered in' rows count for the managed disk list associated
     * with the bean.
     * 
     * @return The number of rows that are displayed in the table with the
     *         filter criteria applied.
     */
    public int getMDisksFilteredRowCount()
    {
        return 0;
    }

    /**
     * Set the row data for the managed disks table at the provided index.
     * 
     * @param iRowIndex
     *            The row index for wich the data should be set.
     * @param idRow
     *            The row data to set.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setMDisksRowAt(int iRowIndex, ItemDescriptor[] idRow)
        throws IllegalUserDataException
    {

        // The index must lie within the current table. Before loadFromStore m_idMDisks is null,
        // and an index out of range throws ArrayIndexOutOfBoundsException.
        this.m_idMDisks[iRowIndex] = idRow;
    }

    /**
     * Get the row data for the managed disks table at the provided index.
     * 
     * @param iRowIndex
     *            The row index for wich the data should be retrieved.
     * 
     * @return The row data at the provided index.
     */
    public ItemDescriptor[] getMDisksRowAt(int iRowIndex)
    {

        // Same index rule as setMDisksRowAt. The returned array is the stored row itself.
        return this.m_idMDisks[iRowIndex];
    }

    /**
     * Get the managed disks row count.
     * 
     * @return The number of rows in the list of managed disks.
     */
    public int getMDisksRowCount()
    {

        int iMDisksRowCount = 0;

        // m_idMDisks stays null until loadFromStore runs, and the count is 0 then.
        if (this.m_idMDisks != null)
        {
            iMDisksRowCount = this.m_idMDisks.length;
        }

        return iMDisksRowCount;
    }

    /**
     * Get the managed disks row status.
     * 
     * @return The status of each of the MDisks rows.
     */
    public int getMDisksRowStatus()
    {

        return 3;
    }

    /**
     * Get the managed disks rows structure.
     * 
     * @return The MDisks table row structure (nature of columns).
     */
    public ColumnDescriptor[] getMDisksRowStructure()
    {

        return this.m_cdMDisksStructure;
    }

    /**
     * Set the managed disks table selection.
     * 
     * @param iMDisksSelection
     *            The current selection in the table.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setMDisksSelection(int[] iMDisksSelection)
        throws IllegalUserDataException
    {

        this.m_iMDisksSelection = iMDisksSelection;
    }

    /**
     * Get the managed disks table selection.
     * 
     * @return The current selection in the table.
     */
    public int[] getMDisksSelection()
    {

        return this.m_iMDisksSelection;
    }

    /**
     * Set the sorting criteria for the managed disks.
     * 
     * @param csdMDisks
     *            The criteria to apply for the sorting of the MDisks list.
     */
    public void setMDisksSortCriteria(ColumnSortDescriptor[] csdMDisks)
    {

        this.m_csdMDisks = csdMDisks;
    }

    /**
     * Get the sorting criteria for the managed disks.
     * 
     * @return The criteria to apply for the sorting of the MDisks.
     */
    public ColumnSortDescriptor[] getMDisksSortCriteria()
    {

        return this.m_csdMDisks;
    }

    /**
     * Set the Max VDisk size.
     * 
     * @param iVDiskSize
     *            Set the Max VDisk size.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setMaxVDiskSize(String iVDiskSize)
        throws IllegalUserDataException
    {

        // This holds the maximum already converted to the unit chosen in the capacity combo, as
        // produced by updateBeanDataOnCapacitySelection.
        this.m_sMaxVDiskSize = iVDiskSize;
    }

    /**
     * Get the Max VDisk size.
     * 
     * @return The Max VDisk size.
     */
    public String getMaxVDiskSize()
    {

        return this.m_sMaxVDiskSize;
    }

    /**
     * This method is used to set the maximum allowed VDisk size
     * 
     * @param maxVDiskSize
     *            maxmimum allowed VDisk size
     */
    public void setMaximumAllowedVDiskSize(Long maxVDiskSize)
    {
        // The value is kept in bytes. updateBeanDataOnCapacitySelection converts it to MB or GB
        // for display.
        m_maximumAllowedVDiskSize = maxVDiskSize;

    }

    /**
     * This method is used to get the maximum allowed VDisk size.
     * 
     * @return Long m_maximumAllowedVDiskSize
     */

    public Long getMaximumAllowedVDiskSize()
    {

        return m_maximumAllowedVDiskSize;
    }

    /**
     * Get the maximum number of VDisks that are able to be created.
     * 
     * @return The maximum number of VDisks are able to be created.
     */
    public int getMaximumVDiskQuantity()
    {

        return m_maximumVDisksQuantity;
    }

    /**
     * Return the current device key.
     * 
     * @return A key corresponding to the target device.
     */
    public String getSVCKey()
    {

        return this.m_UISVC.getKey();
    }

    /**
     * Set the StripeSet
     * 
     * @param sStripeSet
     *            The Stripe Set for the VDisk.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setStripeSet(String sStripeSet) throws IllegalUserDataException
    {

        this.m_sStripeSet = sStripeSet;
    }

    /**
     * Get the StripeSet
     * 
     * @return The Stripe Set for the VDisk.
     */
    public String getStripeSet()
    {
        return m_sStripeSet;
    }

    /**
     * Set the VDiskName
     * 
     * @param sVDiskName
     *            The name of the VDisk.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setVDiskName(String sVDiskName) throws IllegalUserDataException
    {

        this.m_sVDiskName = sVDiskName;
    }

    /**
     * Get the VDisk Name
     * 
     * @return The name of the VDisk.
     */
    public String getVDiskName()
    {
        return m_sVDiskName;
    }

    /**
     * Set the VDisk quantity
     * 
     * @param dVDiskQuantity
     *            The number of VDisks that are able to be created.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setVDiskQuantity(double dVDiskQuantity)
        throws IllegalUserDataException
    {

        // The quantity is stored as given. It is not checked here against getMaximumVDiskQuantity.
        this.m_dVDiskQuantity = dVDiskQuantity;
    }

    /**
     * Get the allowed number of VDisks.
     * 
     * @return The number of VDisks that are able to be created.
     */
    public double getVDiskQuantity()
    {

        return this.m_dVDiskQuantity;
    }

    /**
     * Set the VDisk Size.
     * 
     * @param dVDiskSize
     *            The size of the VDisk.
     * 
     * @exception IllegalUserDataException
     *                Thrown in case of invalid or inconsistent user inputs.
     */
    public void setVDiskSize(double dVDiskSize)
        throws IllegalUserDataException
    {

        this.m_dVDiskSize = dVDiskSize;
    }

    /**
     * Get the Size of the VDisk.
     * 
     * @return The size of the VDisk.
     */
    public double getVDiskSize()
    {

        return this.m_dVDiskSize;
    }

    /**
     * Load the data for the bean that is needed from the model without actually
     * retrieving the actual data until it is needed.
     */
    public void load(MdmPkg pkg, Locale locale)
    {
        // This only stores the package and locale. No device data is read until loadFromStore.
        m_pkg = pkg;
		m_locale = locale;
    }

    /**
     * Load all the data for the bean.
     */
    public void load()
    { // Nothing to do here
    }

    /**
     * Retrieves all the data from the underlying model and populate the panel
     * fields.
     * 
     * @exception ConsoleException
     *                Thrown if the panel data cannot be loaded.
     */
    public void loadFromStore() throws ConsoleException
    {
        String methodName = "loadFromStore()";
        DMDefaultLogger.logEntry(this, methodName);

        // Initialize the bean values
        m_sVDiskName = "";
        m_sIOGroup = "";
        m_sStripeSet = "";
        m_bFormatVDisk = false;

        m_idMDisks = new ItemDescriptor[0][0];

        m_cdMDisksStructure = new ColumnDescriptor[0];

        m_iMDisksSelection = new int[0];

        m_cfdMDisks = new ColumnFilterDescriptor[0];

        m_csdMDisks = new ColumnSortDescriptor[0];

        // initializes the "Quantity of Volumes" in the page
        m_dVDiskQuantity = 1.00d;
        m_dVDiskSize = 1.00d;

        m_sCapacity = "";
        m_vdCapacity = initCapacityCombo();

        m_sMaxVDiskSize = "";

        m_vdMDiskGroup = new ValueDescriptor[0];

        m_vdHostPorts = new ValueDescriptor[0];
        // The host selection is cleared on every load. Host ports are listed for the whole device,
        // not per storage pool.
        m_vdHostPortsSelection = new ValueDescriptor[0];

        // The target device is required to load the panel
        if (m_UISVC == null)
        {
            DMDefaultLogger.logDebug(this, methodName,
                    "The SVC key is null.");

            throw new DMConsoleException("CANT_LOAD_PANEL_ERROR");
        }

        // Configure the MDisk list presentation
        m_cdMDisksStructure = getMDiskTableColumnDescriptors();

        // This is the only place m_VDiskNames and m_maximumVDisksQuantity are assigned.
        // vdiskNameAlreadyExists needs loadFromStore to have run first, and
        // getMaximumVDiskQuantity returns 0 until then.
        refreshCachedData(m_UISVC);

        // Retrieving the items (mdisk groups, Hosts, and capacity) for the
        // combos
        m_vdMDiskGroup = populateMDiskGroups();

        // Passing the whole group list and the whole capacity combo makes the first storage pool
        // and the first unit, MB at index 0, the initial selection. This call must come after
        // populateMDiskGroups and initCapacityCombo, because it reads both arrays. It fills the
        // MDisk table, the maximum allowed size and the stripe set text.
        updateBeanDataOnMDiskGroupSelection(m_vdMDiskGroup, m_vdCapacity);

        // The host port list comes from the whole device, so it does not change when another
        // storage pool is selected.
        m_vdHostPorts = DMUtilities.portWWPsToValueDescriptor(
                m_UISVC.getAllHostPorts(), m_pkg, m_locale);

       
        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Save all the data in the bean.
     */
    public void save()
    { // Nothing to do here
    }

    /**
     * Saves the data to the underlying data model of the bean.
     */
    public void saveToStore() throws ConsoleException
    { // Nothing to do here
    }

    /**
     * Updates the capacity of an mdisk group when a new capacity type is
     * selected in the capacity combo box
     * 
     * @param selCapacity
     *            the capacity selected in the combo box
     */
    public void updateBeanDataOnCapacitySelection(
                                                   AbstractDescriptor[] selCapacity)
    {

        String methodName = "updateBeanDataOnCapacitySelection(selCapacity)";
        DMDefaultLogger.logEntry(this, methodName);

        /*
         * A new capacity type has been selected. The new maximum allowed Vdisk
         * size should be updated accordingly
         */
        if (selCapacity != null && selCapacity.length > 0)
        {
            AbstractDescriptor currentCapacityType = selCapacity[0];
            // This holds 0 until a storage pool with a user object has been selected, so a unit
            // change before that shows a maximum of 0.
            Long maxAllowedSize = getMaximumAllowedVDiskSize();

            // Updating the maximum allowed VDisk size accroding to the new
            // capacity type
            if (currentCapacityType.getName().equals(MB_IDENTIFIER_FOR_UI))
            {
                // The divisors are decimal, 10^6 for MB and 10^9 for GB, not 2^20 and 2^30. A pool
                // of 5,000,000,000 bytes is passed with 1,000,000 here and with 1,000,000,000 in
                // the GB branch.
                setMaxVDiskSize(DMUtilities.convertBytes(maxAllowedSize,
                        1000000));
            }
            else
            {
                setMaxVDiskSize(DMUtilities.convertBytes(maxAllowedSize,
                        1000000000));
            }

        }
        else
        {
            // No capacity selected yet
            DMDefaultLogger.logDebug(this, methodName,
                    "No capacity type was selected.");
        }

        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Updates the capacity of an mdisk group when a new mdisk stripe group is
     * selected in the combo box
     * 
     * @param selMDiskGroups
     *            the mdisk group selected in the combo box
     * @param selCapacity
     *            the capacity selected in the capacity combo box
     */
    public void updateBeanDataOnMDiskGroupSelection(
                                                     AbstractDescriptor[] selMDiskGroups,
                                                     AbstractDescriptor[] selCapacity)
    {

        String methodName =
            "updatePanelOnMDiskGroupSelection()";
        DMDefaultLogger.logEntry(this, methodName);

        String currentStripeSetMDiskGroup = null;
        AbstractDescriptor currentMDiskGroup = null;

        if (selMDiskGroups != null && selMDiskGroups.length > 0)
        {

            currentMDiskGroup = selMDiskGroups[0];

            // updating the mdisks list associated to the stripe set
            Object userObj = currentMDiskGroup.getUserObject();
            if (userObj != null)
            {

                // The user object must be a UIMDiskGroup. Any other type throws ClassCastException
                // here.
                UIMDiskGroup selectedMDiskGroup = (UIMDiskGroup) userObj;
                ArrayList mdiskList = selectedMDiskGroup.getMDisks();

                ItemDescriptor[][] table = getMDiskTable(mdiskList);
                setMDiskTable(table);
                setMaximumAllowedVDiskSize(selectedMDiskGroup
                        .getTotalAvailableSpace());

                // This must run after setMaximumAllowedVDiskSize, because it rescales the value
                // just stored. Called earlier, it would show the previous group's limit in the new
                // unit.
                updateBeanDataOnCapacitySelection(selCapacity);

                currentStripeSetMDiskGroup = ((UIMDiskGroup) userObj).getName();
            }
            else
            {
                // When the selected entry carries no user object, only the stripe set text
                // changes. The MDisk table and the maximum allowed size keep the values of the
                // previous selection.
                currentStripeSetMDiskGroup = "< >";
                DMDefaultLogger
                        .logDebug(
                                this,
                                methodName,
                                "The MDiskGroup user object associated with the selection is null.");
            }

            // The group name is passed as the argument of the MDISK_GROUP resource string, so the
            // stripe set text is localized with m_locale.
            setStripeSet(m_pkg.getString(m_locale, MDISK_GROUP,
                    new Object[]
                    { currentStripeSetMDiskGroup }));
        }
        else
        {
            // No mdisk group is selected, there is nothing to update
            DMDefaultLogger.logDebug(this, methodName,
                    "No MDisk group was selected");
        }

        DMDefaultLogger.logExit(this, methodName);

    }

    /**
     * This method is used to verify whether the specified vdisk name already
     * exists.
     * 
     * @param vdiskName
     *            vdisk name
     * @return true if exists false otherwise
     */
    public boolean vdiskNameAlreadyExists(String vdiskName)
    {
        // This matches the vdisk name against the table's values, not its keys, with
        // case-sensitive String equality. A null name makes Hashtable.containsValue throw
        // NullPointerException.
        return m_VDiskNames.containsValue(vdiskName);
    }

    public void verifyChanges() throws IllegalUserDataException
    {
        // Nothing to do here
    }

    /**
     * Set the MDisk Table row data for the device containing the MDiskGroup.
     * 
     * @param table
     *            An array with two dimensions containing the MDisk table data.
     */
    protected void setMDiskTable(ItemDescriptor[][] table)
    {
        String methodName = "setMDiskTable(table)";
        DMDefaultLogger.logEntry(this, methodName);

        // The array is stored as given, so later changes made by the caller show up in this bean.
        this.m_idMDisks = table;

        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Get a 2 dimensional arrays of ItemDescriptors containig the MDisk table's
     * rows. The unique key of each ItemDescriptor is built as described in
     * the javadoc of the method "getMDiskRow(UIMDisk uiMDisk)".
     * 
     * @param arrayList
     *            arrayList of mdisks
     * @return A Two dimensional array of MDisk rows.
     */
    protected ItemDescriptor[][] getMDiskTable(ArrayList arrayList)
    {

        String methodName = "getMDiskTable(arrayList)";
        DMDefaultLogger.logEntry(this, methodName);

        // A null or empty mdisk list gives a 0 by 0 table, never null, so getMDisksRowCount
        // returns 0 for it.
        ItemDescriptor[][] returnItemDescriptor = new ItemDescriptor[0][0];

        if (arrayList != null && !arrayList.isEmpty())
        {

            // Each row array is replaced below by the one getMDiskRow returns. Every stored row
            // therefore ends up MDISKS_TABLE_COLUMNS items long.
            returnItemDescriptor =
                new ItemDescriptor[arrayList.size()][MDISKS_TABLE_COLUMNS
                        + 1];
            UIMDisk currentMDisk = null;

            for (int rowIndex = 0; rowIndex < arrayList.size(); rowIndex++)

            {
                currentMDisk = (UIMDisk) arrayList.get(rowIndex);
                // Rows keep the order of the list returned by getMDisks.
                returnItemDescriptor[rowIndex] = getMDiskRow(currentMDisk);

            }

        }

        DMDefaultLogger.logExit(this, methodName);

        return returnItemDescriptor;
    }

    /**
     * @return Returns the UIDevice containing the current storage pool.
     */
    protected UIDevice getUIDevice()
    {
        return m_UISVC;
    }



    /**
     * Get a row of the MDisk table: name, status and capacity. The name item
     * uses the mdisk key as unique key; the other items use the mdisk key
     * followed by the separator identifier and the item value.
     */
    private ItemDescriptor[] getMDiskRow(UIMDisk uiMDisk)
    {

        String methodName = "getMDiskRow(uiMDisk)";
        DMDefaultLogger.logEntry(this, methodName);

        ItemDescriptor[] returnItemDescriptor =
            new ItemDescriptor[MDISKS_TABLE_COLUMNS];

        // getting the key, name,status and capacity

        String currentKey = uiMDisk.getKey();
        String currentName = uiMDisk.getName();
        Integer currentStatus = uiMDisk.getStatus();
        String translatedStatus =
            UIMDisk.translateStatus(m_pkg, m_locale, currentStatus);
        Long currentCapacity = uiMDisk.getCapacity();
        // Capacity is always shown in decimal GB, converted with a divisor of 10^9, whatever unit
        // is picked in the capacity combo.
        double formattedCapacity =
            DMUtilities.formatNumber(DMUtilities.convertBytesTo(
                    currentCapacity, 1000000000));

        // adding the name.
        // the unique key of the mdiskDescriptionItem is equal to the unique ID
        // of the mdisk.
        ItemDescriptor itemDescriptionName =
            new ItemDescriptor(currentKey, currentName);
        itemDescriptionName.setUserObject(uiMDisk);
        // Column 0 of every row carries the UIMDisk as its user object. Only this item gives a
        // selected row back its mdisk.
        returnItemDescriptor[0] = itemDescriptionName;

        // adding the status
        returnItemDescriptor[1] =
            new ItemDescriptor(currentKey + SEPARATOR_IDENTIFIER
                    + translatedStatus, translatedStatus);

        // adding and formating the capacity
        returnItemDescriptor[2] =
            new DoubleItemDescriptor(currentKey + SEPARATOR_IDENTIFIER
                    + formattedCapacity, formattedCapacity);
        DMDefaultLogger.logExit(this, methodName);

        return returnItemDescriptor;
    }

    /**
     * Get the Managed Disk table structure.
     * 
     * @return The Managed Disk table structure.
     */
    private ColumnDescriptor[] getMDiskTableColumnDescriptors()
    {

        ColumnDescriptor[] columnStructure =
            new ColumnDescriptor[MDISKS_TABLE_COLUMNS];

        // Column ids come out as "0", "1" and "2". They match the item positions written by
        // getMDiskRow, so both methods must change together.
        int objCounter = 0; // object counter used to set the columns numbers

        // Name column
        columnStructure[0] =
            new ColumnDescriptor(String.valueOf(objCounter++), 
                m_pkg.getString(m_locale, MDISK_TABLE_COLUMN_NAME),
                     true, 0);

        // Status column
        columnStructure[1] =
            new ColumnDescriptor(String.valueOf(objCounter++),
                    m_pkg.getString(m_locale, MDISK_TABLE_COLUMN_STATUS),
                        true, 0);

        // Capacity column
        columnStructure[2] =
            new ColumnDescriptor(String.valueOf(objCounter++),
                    m_pkg.getString(m_locale, MDISK_TABLE_COLUMN_CAPACITY),
                        true, 1);

        return columnStructure;

    }





    /**
     * This method is used to initialize the content of the Capacity combo. It
     * will always contain two values: one for "MB" and one for "GB"
     * 
     * @return vdCapacity an array of value descriptor containing MB and GB.
     */
    private ValueDescriptor[] initCapacityCombo()
    {
        // The order matters: index 0 (MB) is what loadFromStore passes as the initial unit.
        ValueDescriptor[] vdCapacity = new ValueDescriptor[2];

        vdCapacity[0] =
            new ValueDescriptor(MB_IDENTIFIER_FOR_UI, "MB");
        vdCapacity[1] =
            new ValueDescriptor(GB_IDENTIFIER_FOR_UI, "GB");

        return vdCapacity;
    }

    /**
     * Retrieves from the logical model a list of mdisk groups and translate
     * them in an array of value descriptor that will be sent to the UI for
     * display.
     * 
     * @return an array of value descriptor
     */
    private ValueDescriptor[] populateMDiskGroups() throws DMConsoleException
    {

        DMDefaultLogger.logEntryExit(this, "populateMDiskGoups()");

        return DMUtilities.convertToValueDescriptor(
            m_UISVC.getStoragePools(), true, m_pkg, m_locale);
    }

    /**
     * Refresh the cached vdisk names and maximum vdisk quantity from the
     * provided device.
     * 
     * @param uisvc
     *            device to read from
     */
    private void refreshCachedData(UISVC uisvc) throws DMConsoleException
    {
        m_VDiskNames = uisvc.getVDiskNames();
        // The quantity is read once per load and is not refreshed when the selection changes.
        m_maximumVDisksQuantity = uisvc.getMaximumAllowedVDisksNumber();

    }

    // Defining the Maximum allowed capacity of a volume.
    private Long                      m_maximumAllowedVDiskSize     = new Long(
                                                                            0);
    /**
     * load(MdmPkg, Locale) must be called before loadFromStore. Column headers, status texts, the
     * stripe set text and the host list are all looked up through m_pkg and m_locale.
     */
    private MdmPkg                    m_pkg;
    private String                    m_sCapacity;
    private String                    m_sIOGroup;
    private String                    m_sMDiskGroup;
    private String                    m_sMaxVDiskSize;
    private String                    m_sStripeSet;
    private String                    m_sVDiskName;
    private UISVC                     m_UISVC                       = null;
    private ColumnDescriptor[]        m_cdMDisksStructure;
    private ColumnFilterDescriptor[]  m_cfdMDisks;
    private ColumnSortDescriptor[]    m_csdMDisks;
    private int[]                     m_iMDisksSelection;

    private ItemDescriptor[][]        m_idMDisks;
    private ValueDescriptor[]         m_vdCapacity;

    private ValueDescriptor[]         m_vdHostPorts;
    private ValueDescriptor[]         m_vdHostPortsSelection;
    private ValueDescriptor[]         m_vdMDiskGroup;
    private boolean                   m_bFormatVDisk;
    private double                    m_dVDiskQuantity;
    private double                    m_dVDiskSize;
    private int                       m_maximumVDisksQuantity;

}
